/*
 * Binds the views of a screenshot layout to fields of a ScreenshotFragment, wires one click
 * handler, and later undoes both. The constructor looks up each view by id inside the given source
 * view, checks its type, and stores it on the target. It also keeps the clickable view itself, so
 * unbind can still detach that view's listener after the target's fields are nulled. unbind may
 * run only once per binding.
 */
package com.fensazo.wsjtds.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.widget.BounceNestedScrollView;
import com.youth.banner.Banner;

public class ScreenshotFragment_ViewBinding implements Unbinder {
  private ScreenshotFragment target;

  /**
   * Kept here as well as on the target because unbind nulls the target's field before it removes
   * the listener.
   */
  private View fsMostOftenScreenshotsView;

  public ScreenshotFragment_ViewBinding(final ScreenshotFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.fsTitle = Utils.findRequiredViewAsType(source, R.id.fs_title, "field 'fsTitle'", RelativeLayout.class);
    target.fsBanner = Utils.findRequiredViewAsType(source, R.id.fs_banner, "field 'fsBanner'", Banner.class);
    target.fsCard = Utils.findRequiredViewAsType(source, R.id.fs_card, "field 'fsCard'", CardView.class);
    // Looked up as a plain View first, so one reference serves the cast, the stored copy and the
    // listener.
    view = Utils.findRequiredView(source, R.id.fs_most_often_screenshots, "field 'fsMostOftenScreenshots' and method 'onViewClicked'");
    target.fsMostOftenScreenshots = Utils.castView(view, R.id.fs_most_often_screenshots, "field 'fsMostOftenScreenshots'", LinearLayout.class);
    fsMostOftenScreenshotsView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards a click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.fsMostOftenScreenshotsRecycler = Utils.findRequiredViewAsType(source, R.id.fs_most_often_screenshots_recycler, "field 'fsMostOftenScreenshotsRecycler'", RecyclerView.class);
    target.fsWxScreenshot = Utils.findRequiredViewAsType(source, R.id.fs_wx_screenshot, "field 'fsWxScreenshot'", RecyclerView.class);
    target.fsQqScreenshot = Utils.findRequiredViewAsType(source, R.id.fs_qq_screenshot, "field 'fsQqScreenshot'", RecyclerView.class);
    target.fsZfbScreenshot = Utils.findRequiredViewAsType(source, R.id.fs_zfb_screenshot, "field 'fsZfbScreenshot'", RecyclerView.class);
    target.fsNestedScrollview = Utils.findRequiredViewAsType(source, R.id.fs_nested_scrollview, "field 'fsNestedScrollview'", BounceNestedScrollView.class);
    target.denglu = Utils.findRequiredViewAsType(source, R.id.denglu, "field 'denglu'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScreenshotFragment target = this.target;
    // A second unbind call fails here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsTitle = null;
    target.fsBanner = null;
    target.fsCard = null;
    target.fsMostOftenScreenshots = null;
    target.fsMostOftenScreenshotsRecycler = null;
    target.fsWxScreenshot = null;
    target.fsQqScreenshot = null;
    target.fsZfbScreenshot = null;
    target.fsNestedScrollview = null;
    target.denglu = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // fragment.
    fsMostOftenScreenshotsView.setOnClickListener(null);
    fsMostOftenScreenshotsView = null;
  }
}
