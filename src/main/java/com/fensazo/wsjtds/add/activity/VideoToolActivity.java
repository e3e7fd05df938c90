/*
 * Base for the video tools. initView reads the video at the path extra and enables the make button
 * only if the video's info loads. On a click, the subclass checks its setting and sets the time
 * range, and the frame size is scaled down. A worker thread then takes the frames, lets the
 * subclass reorder them and encodes them as a GIF at the subclass's rate into the video folder.
 * Back on the UI thread, the dialog closes and the preview opens, or a failure toast shows.
 */
package com.fensazo.wsjtds.add.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.dialog.HorizontalProgressDialog;
import com.fensazo.wsjtds.add.gif.BitmapRetriever;
import com.fensazo.wsjtds.add.gif.GIFEncoder;
import com.fensazo.wsjtds.add.utils.MediaScannerConnectionUtils;
import com.fensazo.wsjtds.add.utils.TimeUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.lansosdk.videoeditor.MediaInfo;

import java.util.List;

/**
 * What the speed, reverse and cut tools share: the video at "path", one setting, and the frames at
 * 2 per second (as the GIF maker takes them, at most 15 s, at most 400 px a side) written as a GIF
 * that VideoPreviewActivity then shows.
 */
public abstract class VideoToolActivity extends BaseActivity {
    protected static final int FPS = 2;
    /**
     * Set in initView. Subclasses read vDuration and the sizes only from make, which can be
     * reached only after prepare succeeded.
     */
    protected MediaInfo mediaInfo;
    protected EditText first;
    protected EditText second;
    private String path;

    /** The title, the file name prefix. */
    protected abstract String title();

    protected abstract String prefix();

    /** Reads the setting into the retriever's range; returns the error to show, or null. */
    protected abstract String applySetting(BitmapRetriever retriever, int seconds);

    /** The frames to write (in their order) and the GIF's frame rate. */
    protected abstract List<Bitmap> order(List<Bitmap> frames);

    protected abstract float frameRate();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_video_tool;
    }

    @Override
    protected void initView() {
        path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        first = findViewById(R.id.et_first);
        second = findViewById(R.id.et_second);
        mediaInfo = new MediaInfo(path);
        TextView info = findViewById(R.id.tv_info);
        if (mediaInfo.prepare()) {
            info.setText(String.format("时长 %.1f 秒  %d×%d", mediaInfo.vDuration, mediaInfo.vWidth, mediaInfo.vHeight));
            findViewById(R.id.tv_make).setOnClickListener(this::make);
        } else {
            info.setText("视频无法读取");
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * Parses the field's trimmed text. Any non-number, including empty text, gives -1, which the
     * cut and speed range checks both reject.
     */
    protected static float number(EditText edit) {
        try {
            return Float.parseFloat(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void make(View view) {
        BitmapRetriever retriever = new BitmapRetriever();
        retriever.setFPS(FPS);
        // Caps the range at 15 whole seconds. For example, a 9.8 s video gives 9, so frames are
        // taken at 0, 0.5 … 8.5 s: 18 frames.
        String error = applySetting(retriever, Math.min((int) mediaInfo.vDuration, 15));
        if (error != null) {
            ToastUtils.showShortToast(error);
            return;
        }
        int w = mediaInfo.vWidth;
        int h = mediaInfo.vHeight;
        // Halves both sides until each fits in 400 px, keeping the aspect ratio: 1920×1080 becomes
        // 240×135 after three halvings.
        while (w > 400 || h > 400) {
            w /= 2;
            h /= 2;
        }
        retriever.setSize(w, h);
        HorizontalProgressDialog progress = new HorizontalProgressDialog(this, "视频处理中...");
        progress.showProgressBar(false);
        // Grabbing and encoding the frames block, so they run off the UI thread. The results come
        // back through runOnUiThread.
        new Thread(() -> {
            List<Bitmap> frames = order(retriever.generateBitmaps(path));
            String out = Constants.SAVE_PATH_VIDEO + "/" + prefix() + "_" + TimeUtils.now() + ".gif";
            GIFEncoder encoder = new GIFEncoder();
            encoder.setFrameRate(frameRate());
            // With no frames, the encoder is never started and no file is created; this counts as
            // a failure.
            boolean ok = !frames.isEmpty();
            if (ok) {
                encoder.init(frames.get(0));
                ok = encoder.start(out);
                // start already wrote frame 0, so adding begins at 1. The first failed frame stops
                // the loop.
                for (int i = 1; ok && i < frames.size(); i++) {
                    ok = encoder.addFrame(frames.get(i));
                }
                // finish runs even after a failed frame so the file gets closed. It is called
                // first, so && can't skip it.
                ok = encoder.finish() && ok;
            }
            boolean done = ok;
            runOnUiThread(() -> {
                if (progress.isDialogShow()) {
                    progress.dismiss();
                }
                if (!done) {
                    ToastUtils.showShortToast("处理失败");
                    return;
                }
                MediaScannerConnectionUtils.refresh(this, out);
                Intent intent = new Intent(this, VideoPreviewActivity.class);
                intent.putExtra("VIDEO_PATH", out);
                startActivity(intent);
                finish();
            });
        }).start();
    }
}
