package com.fensazo.wsjtds.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;
import com.youth.banner.Banner;

/**
 * Binds the banner and twelve click targets. Every target routes to the single
 * ToolsFragment.onClick, which must tell them apart by view id.
 */
public class ToolsFragment_ViewBinding implements Unbinder {
  private ToolsFragment target;

  /**
   * Each bound view is kept only so unbind() can detach its listener later.
   */
  private View view7f0903b6;

  private View view7f090394;

  private View view7f09035f;

  private View view7f0903be;

  private View view7f090384;

  private View view7f0903ba;

  private View view7f0903c4;

  private View view7f090378;

  private View view7f090383;

  private View view7f09034f;

  private View view7f09036c;

  private View view7f090360;

  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from the inflated view, so every id used
    // here must exist in the fragment's layout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_tpcj, "method 'onClick'");
    view7f0903b6 = view;
    // This is a debounced listener, so a rapid double tap delivers a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pjtp, "method 'onClick'");
    view7f090394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ctpj, "method 'onClick'");
    view7f09035f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wycjt, "method 'onClick'");
    view7f0903be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lj, "method 'onClick'");
    view7f090384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tz, "method 'onClick'");
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zm, "method 'onClick'");
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hb, "method 'onClick'");
    view7f090378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jj, "method 'onClick'");
    view7f090383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bs, "method 'onClick'");
    view7f09034f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gif, "method 'onClick'");
    view7f09036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_df, "method 'onClick'");
    view7f090360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * This can be called once only. A second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    ToolsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any other cleanup so the null check above catches repeat calls.
    this.target = null;

    target.banner = null;

    // Removing the listeners means the views no longer hold the fragment through the anonymous
    // click handlers.
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f0903be.setOnClickListener(null);
    view7f0903be = null;
    view7f090384.setOnClickListener(null);
    view7f090384 = null;
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f090378.setOnClickListener(null);
    view7f090378 = null;
    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f09034f.setOnClickListener(null);
    view7f09034f = null;
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f090360.setOnClickListener(null);
    view7f090360 = null;
  }
}
