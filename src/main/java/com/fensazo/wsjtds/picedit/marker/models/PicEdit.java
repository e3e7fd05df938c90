package com.fensazo.wsjtds.picedit.marker.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * An item placed on a photo: a text (horizontal or vertical) or a picture. Its centre is kept as
 * a fraction of the photo's width and height, so it lands in the same place on screen and in the
 * saved image.
 */
public class PicEdit {
    private ViewType type;
    private String text;
    private int textColor;
    private float scale = 1;
    private int orientation;//0横排,1竖排
    private int rotation;
    private byte[] picData;
    /**
     * Left out of serialization. getBitmap rebuilds it from picData on demand.
     */
    private transient Bitmap bitmap;
    /**
     * Fractions from 0 to 1 of the photo's width and height, so 0.5 centres a new item. For
     * example, x = 0.25 on a 1080 px wide photo puts the centre at 270 px.
     */
    public float x = 0.5f;
    public float y = 0.5f;

    public PicEdit(ViewType type, String text, int textColor, float scale, int orientation, int rotation) {
        this.type = type;
        this.text = text;
        this.textColor = textColor;
        this.scale = scale;
        this.orientation = orientation;
        this.rotation = rotation;
    }

    /**
     * Picture items keep scale 1 and a null text, with colour, orientation and rotation at 0.
     */
    public PicEdit(ViewType type, byte[] picData) {
        this.type = type;
        this.picData = picData;
    }

    public ViewType getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getScale() {
        return scale;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Decodes once and caches the result. Returns null for text items, and for bytes that fail to
     * decode, which are retried on every call.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && picData != null) {
            bitmap = BitmapFactory.decodeByteArray(picData, 0, picData.length);
        }
        return bitmap;
    }
}
