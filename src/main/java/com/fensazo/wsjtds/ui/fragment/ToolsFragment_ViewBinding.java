/*
 * Binds a ToolsFragment to its layout. The constructor looks up the banner and twelve clickable
 * views in the given root view. It stores the banner on the fragment and sends each view's clicks
 * to the fragment's single onClick through a debouncing listener. It keeps its own reference to
 * every clickable view so that unbind can detach those listeners and drop the references. unbind
 * may run only once: it nulls target first, so any later call throws.
 */
package com.fensazo.wsjtds.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;
import com.youth.banner.Banner;

public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the marker that the
   * bindings were already cleared.
   */
  private ToolsFragment target;

  /**
   * Each of these view fields is held only so unbind can remove the listener it set and release
   * the view.
   */
  private View llTpcjView;

  private View llPjtpView;

  private View llCtpjView;

  private View llWycjtView;

  private View llLjView;

  private View llTzView;

  private View llZmView;

  private View llHbView;

  private View llJjView;

  private View llBsView;

  private View llGifView;

  private View llDfView;

  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is missing from source, so the layout must
    // contain the banner and every clickable id below.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_tpcj, "method 'onClick'");
    llTpcjView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All twelve views share one handler, so the fragment must tell them apart by the clicked
        // view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pjtp, "method 'onClick'");
    llPjtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ctpj, "method 'onClick'");
    llCtpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wycjt, "method 'onClick'");
    llWycjtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lj, "method 'onClick'");
    llLjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tz, "method 'onClick'");
    llTzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zm, "method 'onClick'");
    llZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hb, "method 'onClick'");
    llHbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jj, "method 'onClick'");
    llJjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bs, "method 'onClick'");
    llBsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gif, "method 'onClick'");
    llGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_df, "method 'onClick'");
    llDfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ToolsFragment target = this.target;
    // A second unbind, or one after a failed bind, fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are processed so that repeated calls are caught by the check above.
    this.target = null;

    target.banner = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the fragment, so the views no longer keep it reachable.
    llTpcjView.setOnClickListener(null);
    llTpcjView = null;
    llPjtpView.setOnClickListener(null);
    llPjtpView = null;
    llCtpjView.setOnClickListener(null);
    llCtpjView = null;
    llWycjtView.setOnClickListener(null);
    llWycjtView = null;
    llLjView.setOnClickListener(null);
    llLjView = null;
    llTzView.setOnClickListener(null);
    llTzView = null;
    llZmView.setOnClickListener(null);
    llZmView = null;
    llHbView.setOnClickListener(null);
    llHbView = null;
    llJjView.setOnClickListener(null);
    llJjView = null;
    llBsView.setOnClickListener(null);
    llBsView = null;
    llGifView.setOnClickListener(null);
    llGifView = null;
    llDfView.setOnClickListener(null);
    llDfView = null;
  }
}
