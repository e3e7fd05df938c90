package com.fensazo.wsjtds.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.widget.BounceNestedScrollView;

/**
 * Binds SetUpFragment's views to its fields and sends every click on them to target.onViewClicked.
 * A binding is single use: once unbind has run, it cannot bind again, so a new view tree needs a
 * new instance.
 */
public class SetUpFragment_ViewBinding implements Unbinder {
  private SetUpFragment target;

  /**
   * Each clickable view is held here so unbind can remove its listener. This includes ll_logout,
   * which has no field on the target.
   */
  private View view6e3;

  private View view6e8;

  private View view710;

  private View view709;

  private View view6df;

  private View view6f2;

  private View view6f9;

  private View view71b;

  private View view78b;

  private View view6f1;

  private View view7ff;

  private View view805;

  private View view7a9;

  private View view7b8;

  private View view6e9;

  /**
   * Every lookup is required. A missing id, or a view that is not of the requested class, throws
   * IllegalStateException here, and the quoted description names the field or method in that
   * message. Binding stops at the first failure, so the fields after it stay unset.
   */
  public SetUpFragment_ViewBinding(final SetUpFragment target, View source) {
    this.target = target;

    View view;
    target.fsuTitle = Utils.findRequiredViewAsType(source, R.id.fsu_title, "field 'fsuTitle'", RelativeLayout.class);
    target.fusMemberStatusType = Utils.findRequiredViewAsType(source, R.id.fus_member_status_type, "field 'fusMemberStatusType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_member_centre, "field 'fmMemberCentre' and method 'onViewClicked'");
    target.fmMemberCentre = Utils.castView(view, R.id.fm_member_centre, "field 'fmMemberCentre'", LinearLayout.class);
    view6e3 = view;
    // DebouncingOnClickListener drops further clicks until the current click's re-enable post has
    // run. That guard is shared by all such listeners, so a fast double tap, or two rows tapped
    // together, reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same method, so it must tell the rows apart by the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_check_updates, "field 'fmCheckUpdates' and method 'onViewClicked'");
    target.fmCheckUpdates = Utils.castView(view, R.id.fm_check_updates, "field 'fmCheckUpdates'", LinearLayout.class);
    view6e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_feedback, "field 'fmFeedback' and method 'onViewClicked'");
    target.fmFeedback = Utils.castView(view, R.id.fm_feedback, "field 'fmFeedback'", LinearLayout.class);
    view710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_privacy_policy, "field 'fmPrivacyPolicy' and method 'onViewClicked'");
    target.fmPrivacyPolicy = Utils.castView(view, R.id.fm_privacy_policy, "field 'fmPrivacyPolicy'", LinearLayout.class);
    view709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_user_agreement, "field 'fmUserAgreement' and method 'onViewClicked'");
    target.fmUserAgreement = Utils.castView(view, R.id.fm_user_agreement, "field 'fmUserAgreement'", LinearLayout.class);
    view6df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_about_us, "field 'fmAboutUs' and method 'onViewClicked'");
    target.fmAboutUs = Utils.castView(view, R.id.fm_about_us, "field 'fmAboutUs'", LinearLayout.class);
    view6f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no click listener, like fsuTitle, fusMemberStatusType and
    // album_name.
    target.fsNestedScrollview = Utils.findRequiredViewAsType(source, R.id.fs_nested_scrollview, "field 'fsNestedScrollview'", BounceNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.fm_using_help, "field 'fmUsingHelp' and method 'onViewClicked'");
    target.fmUsingHelp = Utils.castView(view, R.id.fm_using_help, "field 'fmUsingHelp'", LinearLayout.class);
    view6f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_disclaimer, "field 'fmDisclaimer' and method 'onViewClicked'");
    target.fmDisclaimer = Utils.castView(view, R.id.fm_disclaimer, "field 'fmDisclaimer'", LinearLayout.class);
    view6e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lxkf, "field 'lxkf' and method 'onViewClicked'");
    target.lxkf = Utils.castView(view, R.id.lxkf, "field 'lxkf'", TextView.class);
    view805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_fenxiang_us, "field 'fm_fenxiang_us' and method 'onViewClicked'");
    target.fm_fenxiang_us = Utils.castView(view, R.id.fm_fenxiang_us, "field 'fm_fenxiang_us'", LinearLayout.class);
    view78b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.album_name = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'album_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_me_jhm, "field 'fm_me_jhm' and method 'onViewClicked'");
    target.fm_me_jhm = Utils.castView(view, R.id.fm_me_jhm, "field 'fm_me_jhm'", LinearLayout.class);
    view71b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_shuru_jhm, "field 'fm_shuru_jhm' and method 'onViewClicked'");
    target.fm_shuru_jhm = Utils.castView(view, R.id.fm_shuru_jhm, "field 'fm_shuru_jhm'", LinearLayout.class);
    view7a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fsu_top, "field 'fsuTop' and method 'onViewClicked'");
    target.fsuTop = Utils.castView(view, R.id.fsu_top, "field 'fsuTop'", LinearLayout.class);
    view7b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_gm_jhm, "field 'fmGmJhm' and method 'onViewClicked'");
    target.fmGmJhm = Utils.castView(view, R.id.fm_gm_jhm, "field 'fmGmJhm'", LinearLayout.class);
    view6f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here. The target has no field for this view, so it is cleared only
    // through view7ff.
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
    view7ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpFragment target = this.target;
    // Unbinding twice throws. The target reference is cleared first, so the check still holds if a
    // later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view tree without keeping those views in
    // memory.
    target.fsuTitle = null;
    target.fusMemberStatusType = null;
    target.fmMemberCentre = null;
    target.fmCheckUpdates = null;
    target.fmFeedback = null;
    target.fmPrivacyPolicy = null;
    target.fmUserAgreement = null;
    target.fmAboutUs = null;
    target.fsNestedScrollview = null;
    target.fmUsingHelp = null;
    target.fmDisclaimer = null;
    target.lxkf = null;
    target.fm_fenxiang_us = null;
    target.album_name = null;
    target.fm_me_jhm = null;
    target.fm_shuru_jhm = null;
    target.fsuTop = null;
    target.fmGmJhm = null;

    // Each listener reaches the target through its captured variable, so it is removed before the
    // view reference is dropped. Otherwise a view would keep the fragment reachable.
    view6e3.setOnClickListener(null);
    view6e3 = null;
    view6e8.setOnClickListener(null);
    view6e8 = null;
    view710.setOnClickListener(null);
    view710 = null;
    view709.setOnClickListener(null);
    view709 = null;
    view6df.setOnClickListener(null);
    view6df = null;
    view6f2.setOnClickListener(null);
    view6f2 = null;
    view6f9.setOnClickListener(null);
    view6f9 = null;
    view6e9.setOnClickListener(null);
    view6e9 = null;
    view805.setOnClickListener(null);
    view805 = null;
    view78b.setOnClickListener(null);
    view78b = null;
    view71b.setOnClickListener(null);
    view71b = null;
    view7a9.setOnClickListener(null);
    view7a9 = null;
    view7b8.setOnClickListener(null);
    view7b8 = null;
    view6f1.setOnClickListener(null);
    view6f1 = null;
    view7ff.setOnClickListener(null);
    view7ff = null;
  }
}
