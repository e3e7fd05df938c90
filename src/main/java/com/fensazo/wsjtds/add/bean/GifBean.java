package com.fensazo.wsjtds.add.bean;

import android.graphics.Bitmap;

/** A frame taken from the video for the GIF, and whether it is selected. */
public class GifBean {
    /**
     * The frame is fixed once made; only the selection changes.
     */
    private Bitmap bitmap;
    private boolean select;

    public GifBean(Bitmap bitmap, boolean select) {
        this.bitmap = bitmap;
        this.select = select;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
