/*
 * Connects the dialog's cancel and agree views to its onClick through debouncing listeners and
 * removes those listeners in unbind, which may be called only once.
 */
package com.fensazo.wsjtds.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class DisclaimerDialog_ViewBinding implements Unbinder {
  private DisclaimerDialog target;

  private View tvCancelView;

  private View tvAgreeView;

  public DisclaimerDialog_ViewBinding(DisclaimerDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must already be set
    // or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public DisclaimerDialog_ViewBinding(final DisclaimerDialog target, View source) {
    this.target = target;

    View view;
    // Both ids must exist in source; a missing one makes the required lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both views call the same handler, which tells them apart by id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DisclaimerDialog target = this.target;
    // Guards against a second unbind; target is nulled before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the anonymous listeners, which capture the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
