/*
 * Connects AgreementDialog's three TextView fields to the views with matching ids under a root
 * view. Taps on the two buttons are routed to the dialog's onClick through ButterKnife debouncing
 * listeners. unbind clears the fields and listeners and can be called only once.
 */
package com.fensazo.wsjtds.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View saDisagreeView;

  private View saAgreeView;

  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // Uses the dialog window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    View view;
    target.mHintText = Utils.findRequiredViewAsType(source, R.id.sa_content, "field 'mHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sa_disagree, "field 'mCancelText' and method 'onClick'");
    target.mCancelText = Utils.castView(view, R.id.sa_disagree, "field 'mCancelText'", TextView.class);
    saDisagreeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onClick runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sa_agree, "field 'mAgreeText' and method 'onClick'");
    target.mAgreeText = Utils.castView(view, R.id.sa_agree, "field 'mAgreeText'", TextView.class);
    saAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementDialog target = this.target;
    // target is set to null below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHintText = null;
    target.mCancelText = null;
    target.mAgreeText = null;

    saDisagreeView.setOnClickListener(null);
    saDisagreeView = null;
    saAgreeView.setOnClickListener(null);
    saAgreeView = null;
  }
}
