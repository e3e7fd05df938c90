/*
 * Reverse tool. It takes frames over the whole usable length (the seconds VideoToolActivity
 * passes, capped at 15) and reverses their order in place. It writes them at the base rate of 2
 * frames a second. It needs no input, so the setting field is hidden.
 */
package com.fensazo.wsjtds.add.activity;

import android.graphics.Bitmap;

import com.fensazo.wsjtds.add.gif.BitmapRetriever;

import java.util.Collections;
import java.util.List;

/** 视频倒放: the frames from last to first. */
public class VideoBackRunActivity extends VideoToolActivity {

    @Override
    protected void initView() {
        super.initView();
        first.setVisibility(android.view.View.GONE);
    }

    @Override
    protected String title() {
        return "视频倒放";
    }

    @Override
    protected String prefix() {
        return "reverse";
    }

    @Override
    protected String applySetting(BitmapRetriever retriever, int seconds) {
        retriever.setDuration(0, seconds);
        return null;
    }

    @Override
    protected List<Bitmap> order(List<Bitmap> frames) {
        Collections.reverse(frames);
        return frames;
    }

    @Override
    protected float frameRate() {
        return FPS;
    }
}
