/*
 * Cut tool. It reads a start and an end second from the two fields and takes frames only between
 * them, in time order, at 2 a second.
 */
package com.fensazo.wsjtds.add.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.fensazo.wsjtds.add.gif.BitmapRetriever;

import java.util.List;

/** 视频剪辑: the frames from the start to the end second chosen (at most 15 s long). */
public class VideoCutActivity extends VideoToolActivity {

    @Override
    protected void initView() {
        super.initView();
        first.setHint("开始 (秒)");
        second.setHint("结束 (秒)");
        second.setVisibility(View.VISIBLE);
    }

    @Override
    protected String title() {
        return "视频剪辑";
    }

    @Override
    protected String prefix() {
        return "cut";
    }

    @Override
    protected String applySetting(BitmapRetriever retriever, int seconds) {
        float start = number(first);
        float end = number(second);
        // number() gives -1 for text it can't parse, so an empty start fails here. For example,
        // start 3.5 and end 10.2 pass, and the range set below becomes seconds 3 to 11.
        if (start < 0 || end <= start || end > mediaInfo.vDuration || end - start > 15) {
            return "请输入有效的起止时间";
        }
        retriever.setDuration((int) start, (int) Math.ceil(end));
        return null;
    }

    @Override
    protected List<Bitmap> order(List<Bitmap> frames) {
        return frames;
    }

    @Override
    protected float frameRate() {
        return FPS;
    }
}
