/*
 * Connects EnterTheActivationCodeActivity's fields to views found under a root view and routes
 * clicks on the close icon and confirm button to its onViewClicked through ButterKnife's
 * debouncing listener. The one-argument constructor uses the window's decor view as that root.
 * unbind clears the target's view fields and both listeners and may run only once; a second call
 * throws IllegalStateException.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class EnterTheActivationCodeActivity_ViewBinding implements Unbinder {
  private EnterTheActivationCodeActivity target;

  private View ivDisSource;

  private View tvDetermineSource;

  public EnterTheActivationCodeActivity_ViewBinding(EnterTheActivationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterTheActivationCodeActivity_ViewBinding(final EnterTheActivationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id, naming the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.iv_dis, "field 'ivDis' and method 'onViewClicked'");
    target.ivDis = Utils.castView(view, R.id.iv_dis, "field 'ivDis'", ImageView.class);
    // Kept so unbind can remove this listener later.
    ivDisSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etActivationCode = Utils.findRequiredViewAsType(source, R.id.et_activation_code, "field 'etActivationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_determine, "field 'tvDetermine' and method 'onViewClicked'");
    target.tvDetermine = Utils.castView(view, R.id.tv_determine, "field 'tvDetermine'", TextView.class);
    tvDetermineSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterTheActivationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.ivDis = null;
    target.etActivationCode = null;
    target.tvDetermine = null;

    ivDisSource.setOnClickListener(null);
    ivDisSource = null;
    tvDetermineSource.setOnClickListener(null);
    tvDetermineSource = null;
  }
}
