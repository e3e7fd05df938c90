/*
 * Speed tool. It keeps every frame of the first seconds (up to 15) in time order and changes only
 * the playback rate. That rate is 2 frames a second times the factor in the field, which starts at
 * 2.
 */
package com.fensazo.wsjtds.add.activity;

import android.graphics.Bitmap;

import com.fensazo.wsjtds.add.gif.BitmapRetriever;

import java.util.List;

/** 视频变速: the frames in time order, played at the chosen speed factor. */
public class VideoSpeedActivity extends VideoToolActivity {
    private float speed;

    @Override
    protected void initView() {
        super.initView();
        first.setHint("倍速 (0.25 - 4)");
        first.setText("2");
    }

    @Override
    protected String title() {
        return "视频变速";
    }

    @Override
    protected String prefix() {
        return "speed";
    }

    @Override
    protected String applySetting(BitmapRetriever retriever, int seconds) {
        speed = number(first);
        if (speed < 0.25f || speed > 4) {
            return "请输入0.25到4之间的倍速";
        }
        retriever.setDuration(0, seconds);
        return null;
    }

    @Override
    protected List<Bitmap> order(List<Bitmap> frames) {
        return frames;
    }

    @Override
    protected float frameRate() {
        // For example, factor 2 gives 4 fps, which GIFEncoder turns into a 25-hundredths delay.
        // speed is set in applySetting before the worker thread reads it.
        return FPS * speed;
    }
}
