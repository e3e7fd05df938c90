/*
 * Binds the settings fragment's layout views into its fields, sends every clickable row's click to
 * the fragment's single onViewClicked handler, and undoes both in unbind. The constructor looks up
 * each view by id under the given root view. The lookup throws if a required id is missing or the
 * view has the wrong type, so one layout mismatch stops the whole binding. For each view that gets
 * a listener, a private reference is kept so unbind can detach it. unbind may run only once after
 * construction; a second call throws because target is already null.
 */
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

public class SetUpFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled first thing in unbind, and
   * that null is how a repeated unbind is detected.
   */
  private SetUpFragment target;

  /**
   * Each *View field holds the raw view that received a click listener. It is kept apart from the
   * target's typed field because unbind clears the target fields before it removes the listeners.
   */
  private View fmMemberCentreView;

  private View fmCheckUpdatesView;

  private View fmFeedbackView;

  private View fmPrivacyPolicyView;

  private View fmUserAgreementView;

  private View fmAboutUsView;

  private View fmUsingHelpView;

  private View fmMeJhmView;

  private View fmFenxiangUsView;

  private View fmGmJhmView;

  /**
   * Unlike the other listener views, the logout row has no matching field on the target, so this
   * is its only reference.
   */
  private View llLogoutView;

  private View lxkfView;

  private View fmShuruJhmView;

  private View fsuTopView;

  private View fmDisclaimerView;

  /**
   * The source is the root view searched for every id. The description strings passed below appear
   * in the exception message when a lookup fails, naming the field and method that needed the
   * view.
   */
  public SetUpFragment_ViewBinding(final SetUpFragment target, View source) {
    this.target = target;

    View view;
    // Views that only need a field and no listener are found and cast in one call, and no private
    // reference is kept for them.
    target.fsuTitle = Utils.findRequiredViewAsType(source, R.id.fsu_title, "field 'fsuTitle'", RelativeLayout.class);
    target.fusMemberStatusType = Utils.findRequiredViewAsType(source, R.id.fus_member_status_type, "field 'fusMemberStatusType'", TextView.class);
    // The clickable rows all follow the same steps: find the view untyped, cast it to the field's
    // type for the target, keep the raw view, and then attach a debouncing listener.
    view = Utils.findRequiredView(source, R.id.fm_member_centre, "field 'fmMemberCentre' and method 'onViewClicked'");
    target.fmMemberCentre = Utils.castView(view, R.id.fm_member_centre, "field 'fmMemberCentre'", LinearLayout.class);
    fmMemberCentreView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view itself, so onViewClicked has to tell the rows
        // apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_check_updates, "field 'fmCheckUpdates' and method 'onViewClicked'");
    target.fmCheckUpdates = Utils.castView(view, R.id.fm_check_updates, "field 'fmCheckUpdates'", LinearLayout.class);
    fmCheckUpdatesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_feedback, "field 'fmFeedback' and method 'onViewClicked'");
    target.fmFeedback = Utils.castView(view, R.id.fm_feedback, "field 'fmFeedback'", LinearLayout.class);
    fmFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_privacy_policy, "field 'fmPrivacyPolicy' and method 'onViewClicked'");
    target.fmPrivacyPolicy = Utils.castView(view, R.id.fm_privacy_policy, "field 'fmPrivacyPolicy'", LinearLayout.class);
    fmPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_user_agreement, "field 'fmUserAgreement' and method 'onViewClicked'");
    target.fmUserAgreement = Utils.castView(view, R.id.fm_user_agreement, "field 'fmUserAgreement'", LinearLayout.class);
    fmUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_about_us, "field 'fmAboutUs' and method 'onViewClicked'");
    target.fmAboutUs = Utils.castView(view, R.id.fm_about_us, "field 'fmAboutUs'", LinearLayout.class);
    fmAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll container gets a field but no click listener.
    target.fsNestedScrollview = Utils.findRequiredViewAsType(source, R.id.fs_nested_scrollview, "field 'fsNestedScrollview'", BounceNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.fm_using_help, "field 'fmUsingHelp' and method 'onViewClicked'");
    target.fmUsingHelp = Utils.castView(view, R.id.fm_using_help, "field 'fmUsingHelp'", LinearLayout.class);
    fmUsingHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_disclaimer, "field 'fmDisclaimer' and method 'onViewClicked'");
    target.fmDisclaimer = Utils.castView(view, R.id.fm_disclaimer, "field 'fmDisclaimer'", LinearLayout.class);
    fmDisclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lxkf, "field 'lxkf' and method 'onViewClicked'");
    // This clickable view is cast to TextView, not LinearLayout like the other rows, so the
    // target's field must be declared with a compatible type.
    target.lxkf = Utils.castView(view, R.id.lxkf, "field 'lxkf'", TextView.class);
    lxkfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_fenxiang_us, "field 'fm_fenxiang_us' and method 'onViewClicked'");
    target.fm_fenxiang_us = Utils.castView(view, R.id.fm_fenxiang_us, "field 'fm_fenxiang_us'", LinearLayout.class);
    fmFenxiangUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // album_name is a text field with no click handling, so no private reference is stored for it.
    target.album_name = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'album_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_me_jhm, "field 'fm_me_jhm' and method 'onViewClicked'");
    target.fm_me_jhm = Utils.castView(view, R.id.fm_me_jhm, "field 'fm_me_jhm'", LinearLayout.class);
    fmMeJhmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_shuru_jhm, "field 'fm_shuru_jhm' and method 'onViewClicked'");
    target.fm_shuru_jhm = Utils.castView(view, R.id.fm_shuru_jhm, "field 'fm_shuru_jhm'", LinearLayout.class);
    fmShuruJhmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fsu_top, "field 'fsuTop' and method 'onViewClicked'");
    target.fsuTop = Utils.castView(view, R.id.fsu_top, "field 'fsuTop'", LinearLayout.class);
    fsuTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_gm_jhm, "field 'fmGmJhm' and method 'onViewClicked'");
    target.fmGmJhm = Utils.castView(view, R.id.fm_gm_jhm, "field 'fmGmJhm'", LinearLayout.class);
    fmGmJhmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here. The target has no field for this view, so it is cleared only
    // through llLogoutView.
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
    llLogoutView = view;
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
    // A second unbind, or an unbind on a binding whose target was already cleared, fails here
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so the guard above catches any later
    // call.
    this.target = null;

    // Clearing the fragment's view fields stops it from holding views after the binding ends. The
    // views bound without listeners are cleared only here.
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

    // Each anonymous listener captures target, so removing it drops the view's reference back to
    // the fragment. The stored references are then nulled.
    fmMemberCentreView.setOnClickListener(null);
    fmMemberCentreView = null;
    fmCheckUpdatesView.setOnClickListener(null);
    fmCheckUpdatesView = null;
    fmFeedbackView.setOnClickListener(null);
    fmFeedbackView = null;
    fmPrivacyPolicyView.setOnClickListener(null);
    fmPrivacyPolicyView = null;
    fmUserAgreementView.setOnClickListener(null);
    fmUserAgreementView = null;
    fmAboutUsView.setOnClickListener(null);
    fmAboutUsView = null;
    fmUsingHelpView.setOnClickListener(null);
    fmUsingHelpView = null;
    fmDisclaimerView.setOnClickListener(null);
    fmDisclaimerView = null;
    lxkfView.setOnClickListener(null);
    lxkfView = null;
    fmFenxiangUsView.setOnClickListener(null);
    fmFenxiangUsView = null;
    fmMeJhmView.setOnClickListener(null);
    fmMeJhmView = null;
    fmShuruJhmView.setOnClickListener(null);
    fmShuruJhmView = null;
    fsuTopView.setOnClickListener(null);
    fsuTopView = null;
    fmGmJhmView.setOnClickListener(null);
    fmGmJhmView = null;
    // The logout row is released the same way as the others, even though no target field was ever
    // set for it.
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
  }
}
