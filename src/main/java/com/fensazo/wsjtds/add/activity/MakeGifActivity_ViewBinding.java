/*
 * Binds MakeGifActivity's views and clicks with ButterKnife. The constructor looks up the title,
 * the frame list and the done button and stores them in the activity's fields. It sends clicks on
 * done, back and make-GIF, debounced, to the activity's single onClick. unbind() undoes all of
 * this and may be called only once.
 */
package com.fensazo.wsjtds.add.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

public class MakeGifActivity_ViewBinding implements Unbinder {
  private MakeGifActivity target;

  private View backView;

  private View doneView;

  private View makeGifView;

  /**
   * Binds against the activity's whole window, so each id must be in its content view; Utils
   * throws when a required id is missing.
   */
  public MakeGifActivity_ViewBinding(MakeGifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeGifActivity_ViewBinding(final MakeGifActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onClick'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", PressedTextView.class);
    // The clickable views are kept so that unbind can detach their listeners.
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make_gif, "method 'onClick'");
    makeGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MakeGifActivity target = this.target;
    // A second unbind throws here. target is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mRecyclerView = null;
    target.tvDone = null;

    // The listeners are removed too, because each anonymous listener holds the activity.
    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;
    makeGifView.setOnClickListener(null);
    makeGifView = null;
  }
}
