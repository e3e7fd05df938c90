package com.fensazo.wsjtds.zt;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.wsjtds.R;

/**
 * Binds the activity's views and click handlers, and unbind reverses it. A missing id or a view of
 * the wrong type throws IllegalStateException while binding.
 */
public class ImageProcessingActivity_ViewBinding implements Unbinder {
  private ImageProcessingActivity target;

  private View ivBackSource;

  private View tvDoneSource;

  private View tvAddSource;

  private View tvHengSource;

  private View tvShuSource;

  private View tvBatchSource;

  private View tvSingleSource;

  private View tvUndoSource;

  private View ivPaintSource;

  private View ivEraserSource;

  public ImageProcessingActivity_ViewBinding(ImageProcessingActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ImageProcessingActivity_ViewBinding(final ImageProcessingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions appear only in the error message when a view is missing.
    target.mPhotosRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'mPhotosRecyclerView'", RecyclerView.class);
    target.mBottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottom_recycler, "field 'mBottomRecyclerView'", RecyclerView.class);
    target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_recycler, "field 'mFilterRecyclerView'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootLayout'", RelativeLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mTitleLayout'", RelativeLayout.class);
    // Views with click handlers are also kept in the Source fields so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mAddText' and method 'onClick'");
    target.mAddText = Utils.castView(view, R.id.tv_add, "field 'mAddText'", TextView.class);
    tvAddSource = view;
    // Debounced, so a double tap runs onClick once. onClick must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStickerLibLayout = Utils.findRequiredViewAsType(source, R.id.layout_lib_sticker, "field 'mStickerLibLayout'", LinearLayout.class);
    target.mTextLibLayout = Utils.findRequiredViewAsType(source, R.id.layout_lib_text, "field 'mTextLibLayout'", LinearLayout.class);
    target.mStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'mStickerRecyclerView'", RecyclerView.class);
    target.mPhotosCountText = Utils.findRequiredViewAsType(source, R.id.tv_photos_count, "field 'mPhotosCountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_single, "field 'mSingleText' and method 'onClick'");
    target.mSingleText = Utils.castView(view, R.id.tv_single, "field 'mSingleText'", TextView.class);
    tvSingleSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'mBatchText' and method 'onClick'");
    target.mBatchText = Utils.castView(view, R.id.tv_batch, "field 'mBatchText'", TextView.class);
    tvBatchSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBrushLayout = Utils.findRequiredViewAsType(source, R.id.layout_brush, "field 'mBrushLayout'", LinearLayout.class);
    target.mColorRecyclerView = Utils.findRequiredViewAsType(source, R.id.color_recycler, "field 'mColorRecyclerView'", RecyclerView.class);
    target.mCheckColorLayout = Utils.findRequiredViewAsType(source, R.id.ll_check_color, "field 'mCheckColorLayout'", LinearLayout.class);
    target.mOpacityLayout = Utils.findRequiredViewAsType(source, R.id.ll_opacity, "field 'mOpacityLayout'", LinearLayout.class);
    target.mSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_eraser_size, "field 'mSizeSeekBar'", SeekBar.class);
    target.mOpacitySeekBar = Utils.findRequiredViewAsType(source, R.id.seek_paint_opacity, "field 'mOpacitySeekBar'", SeekBar.class);
    // Eraser, paint and undo go to onPaintClick. All other clickable views go to onClick.
    view = Utils.findRequiredView(source, R.id.iv_eraser, "field 'mEraserImage' and method 'onPaintClick'");
    target.mEraserImage = Utils.castView(view, R.id.iv_eraser, "field 'mEraserImage'", ImageView.class);
    ivEraserSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaintClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_paint, "field 'mPaintImage' and method 'onPaintClick'");
    target.mPaintImage = Utils.castView(view, R.id.iv_paint, "field 'mPaintImage'", ImageView.class);
    ivPaintSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaintClick(p0);
      }
    });
    // Back, done, heng and shu have only click handlers and no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onClick'");
    tvDoneSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heng, "method 'onClick'");
    tvHengSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shu, "method 'onClick'");
    tvShuSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_undo, "method 'onPaintClick'");
    tvUndoSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaintClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageProcessingActivity target = this.target;
    // unbind works once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields read after unbind are null.
    target.mPhotosRecyclerView = null;
    target.mBottomRecyclerView = null;
    target.mFilterRecyclerView = null;
    target.mRootLayout = null;
    target.mTitleLayout = null;
    target.mAddText = null;
    target.mStickerLibLayout = null;
    target.mTextLibLayout = null;
    target.mStickerRecyclerView = null;
    target.mPhotosCountText = null;
    target.mSingleText = null;
    target.mBatchText = null;
    target.mBrushLayout = null;
    target.mColorRecyclerView = null;
    target.mCheckColorLayout = null;
    target.mOpacityLayout = null;
    target.mSizeSeekBar = null;
    target.mOpacitySeekBar = null;
    target.mEraserImage = null;
    target.mPaintImage = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    ivBackSource.setOnClickListener(null);
    ivBackSource = null;
    tvDoneSource.setOnClickListener(null);
    tvDoneSource = null;
    tvAddSource.setOnClickListener(null);
    tvAddSource = null;
    tvHengSource.setOnClickListener(null);
    tvHengSource = null;
    tvShuSource.setOnClickListener(null);
    tvShuSource = null;
    tvBatchSource.setOnClickListener(null);
    tvBatchSource = null;
    tvSingleSource.setOnClickListener(null);
    tvSingleSource = null;
    tvUndoSource.setOnClickListener(null);
    tvUndoSource = null;
    ivPaintSource.setOnClickListener(null);
    ivPaintSource = null;
    ivEraserSource.setOnClickListener(null);
    ivEraserSource = null;
  }
}
