/*
 * Binds ExplainActivity's WebView, back icon and title text from a root view, by default the decor
 * view, and sends debounced back-icon clicks to its onClick. unbind may run once: it nulls the
 * three fields and the back icon's listener, and a second call throws IllegalStateException.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  private View ivTitleLeftSource;

  public ExplainActivity_ViewBinding(ExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExplainActivity_ViewBinding(final ExplainActivity target, View source) {
    this.target = target;

    View view;
    // Views without a click method are found and cast in one step. The back icon is found
    // separately so its View can be kept for unbind.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left' and method 'onClick'");
    target.iv_title_left = Utils.castView(view, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
    ivTitleLeftSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title_tetxt = Utils.findRequiredViewAsType(source, R.id.tv_title_tetxt, "field 'tv_title_tetxt'", TextView.class);
  }

  @Override
  public void unbind() {
    ExplainActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.iv_title_left = null;
    target.tv_title_tetxt = null;

    ivTitleLeftSource.setOnClickListener(null);
    ivTitleLeftSource = null;
  }
}
