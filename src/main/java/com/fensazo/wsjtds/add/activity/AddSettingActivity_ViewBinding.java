/*
 * Connects AddSettingActivity's five annotated fields to views found under a root view and routes
 * each one's clicks to onViewClicked. The constructor looks up every required view by id, casts it
 * to the field's type and installs a debouncing click listener, keeping its own reference to each
 * view so that unbind can later detach the listeners. unbind clears the target fields and
 * listeners, and works only once: a second call throws.
 */
package com.fensazo.wsjtds.add.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

public class AddSettingActivity_ViewBinding implements Unbinder {
  private AddSettingActivity target;

  private View settingGuanyuView;
  private View settingYijianView;
  private View settingKefuView;
  private View yhxyView;
  private View yszcView;

  public AddSettingActivity_ViewBinding(AddSettingActivity target) {
    // Single-argument form uses the window's decor view as the search root, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddSettingActivity_ViewBinding(final AddSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string names the
    // field and method so that error says what was being bound.
    view = Utils.findRequiredView(source, R.id.setting_guanyu, "field 'settingGuanyu' and method 'onViewClicked'");
    target.settingGuanyu = Utils.castView(view, R.id.setting_guanyu, "field 'settingGuanyu'", LinearLayout.class);
    settingGuanyuView = view;
    // The debouncing listener ignores a quick repeat click while an earlier one is being handled,
    // so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_yijian, "field 'settingYijian' and method 'onViewClicked'");
    target.settingYijian = Utils.castView(view, R.id.setting_yijian, "field 'settingYijian'", LinearLayout.class);
    settingYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_kefu, "field 'settingKefu' and method 'onViewClicked'");
    target.settingKefu = Utils.castView(view, R.id.setting_kefu, "field 'settingKefu'", LinearLayout.class);
    settingKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'onViewClicked'");
    target.yhxy = Utils.castView(view, R.id.yhxy, "field 'yhxy'", TextView.class);
    yhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'onViewClicked'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", TextView.class);
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSettingActivity target = this.target;
    // A null target marks bindings that were already cleared, which is what makes unbind
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingGuanyu = null;
    target.settingYijian = null;
    target.settingKefu = null;
    target.yhxy = null;
    target.yszc = null;

    // Listeners are removed through the views saved here, since the target fields were cleared
    // just above.
    settingGuanyuView.setOnClickListener(null);
    settingGuanyuView = null;
    settingYijianView.setOnClickListener(null);
    settingYijianView = null;
    settingKefuView.setOnClickListener(null);
    settingKefuView = null;
    yhxyView.setOnClickListener(null);
    yhxyView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
  }
}
