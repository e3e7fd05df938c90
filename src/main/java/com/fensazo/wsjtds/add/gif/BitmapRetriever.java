package com.fensazo.wsjtds.add.gif;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

/** Takes frames from a video at a fixed rate over a time range, scaled to one size. */
public class BitmapRetriever {
    private int fps = 1;
    private int begin;
    private int end;
    private int width;
    private int height;

    public void setFPS(int fps) {
        this.fps = fps;
    }

    /** The range in whole seconds. */
    public void setDuration(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The frames in time order; frames the video does not give are left out. */
    public List<Bitmap> generateBitmaps(String path) {
        List<Bitmap> bitmaps = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // At 2 fps the step is 500000 µs. An fps of 0 throws here, and the catch returns an
            // empty list.
            long step = 1000000L / fps;
            // The end is left out: 0 to 3 s at 2 fps gives 0, 0.5 … 2.5, which is 6 frames.
            for (long us = begin * 1000000L; us < end * 1000000L; us += step) {
                // OPTION_CLOSEST decodes the frame nearest the time, not just the nearest key
                // frame.
                Bitmap frame = retriever.getFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) {
                    continue;
                }
                // Scaling happens only once a size has been set; otherwise frames keep their
                // decoded size.
                if (width > 0 && height > 0 && (frame.getWidth() != width || frame.getHeight() != height)) {
                    frame = Bitmap.createScaledBitmap(frame, width, height, true);
                }
                bitmaps.add(frame);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return bitmaps;
    }
}
