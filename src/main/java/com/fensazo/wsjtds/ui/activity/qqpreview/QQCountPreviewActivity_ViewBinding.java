package com.fensazo.wsjtds.ui.activity.qqpreview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class QQCountPreviewActivity_ViewBinding implements Unbinder {
  private QQCountPreviewActivity target;

  public QQCountPreviewActivity_ViewBinding(QQCountPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QQCountPreviewActivity_ViewBinding(QQCountPreviewActivity target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredView(source, R.id.v_back, "field 'vBack'");
    target.tvCountcharge = Utils.findRequiredViewAsType(source, R.id.tv_countcharge, "field 'tvCountcharge'", TextView.class);
    target.tvQqcoincharge = Utils.findRequiredViewAsType(source, R.id.tv_qqcoincharge, "field 'tvQqcoincharge'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.llChargeLiner = Utils.findRequiredViewAsType(source, R.id.ll_charge_liner, "field 'llChargeLiner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QQCountPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBack = null;
    target.tvCountcharge = null;
    target.tvQqcoincharge = null;
    target.rlBg = null;
    target.llChargeLiner = null;
  }
}
