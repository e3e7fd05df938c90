/*
 * Connects WeChatCustomerActivity's annotated fields and click method to the views of its layout,
 * in ButterKnife style. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each required id, casts it and assigns it to the target, and attaches
 * debouncing listeners so that clicks on the close icon and on the copy label both reach
 * onViewClicked. unbind reverses all of this and can run only once.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class WeChatCustomerActivity_ViewBinding implements Unbinder {
  private WeChatCustomerActivity target;

  /**
   * Kept only so that unbind can remove its click listener later.
   */
  private View ivDisView;

  private View wxkfFzView;

  public WeChatCustomerActivity_ViewBinding(WeChatCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeChatCustomerActivity_ViewBinding(final WeChatCustomerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_dis, "field 'ivDis' and method 'onViewClicked'");
    target.ivDis = Utils.castView(view, R.id.iv_dis, "field 'ivDis'", ImageView.class);
    ivDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvWxkf = Utils.findRequiredViewAsType(source, R.id.tv_wxkf, "field 'tvWxkf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wxkf_fz, "field 'tvWxkfFz' and method 'onViewClicked'");
    target.tvWxkfFz = Utils.castView(view, R.id.tv_wxkf_fz, "field 'tvWxkfFz'", TextView.class);
    wxkfFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatCustomerActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDis = null;
    target.ivQrcode = null;
    target.tvWxkf = null;
    target.tvWxkfFz = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    ivDisView.setOnClickListener(null);
    ivDisView = null;
    wxkfFzView.setOnClickListener(null);
    wxkfFzView = null;
  }
}
