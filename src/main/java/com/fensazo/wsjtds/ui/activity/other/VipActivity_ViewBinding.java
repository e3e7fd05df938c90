/*
 * Binds VipActivity's two buttons and its package list to the views with their ids. It searches
 * the window's decor view unless another root is passed, and clears the fields again on unbind.
 */
package com.fensazo.wsjtds.ui.activity.other;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is not of the given class.
    target.bt_kaitong = Utils.findRequiredViewAsType(source, R.id.vip_bt_kaitong, "field 'bt_kaitong'", Button.class);
    target.vip_wx_kaitong = Utils.findRequiredViewAsType(source, R.id.vip_wx_kaitong, "field 'vip_wx_kaitong'", Button.class);
    target.vipRv = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'vipRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind throws, since target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_kaitong = null;
    target.vip_wx_kaitong = null;
    target.vipRv = null;
  }
}
