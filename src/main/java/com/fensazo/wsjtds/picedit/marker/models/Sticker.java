/*
 * A sticker record stored through LitePal, holding its kind as one of four type constants, its
 * encoded picture bytes and an image URL.
 */
package com.fensazo.wsjtds.picedit.marker.models;

import org.litepal.crud.DataSupport;

/** A saved sticker (watermark, sticker, label or QR code) with its picture bytes. */
public class Sticker extends DataSupport {
    /**
     * Values meant for stickerType; nothing in this class checks that the field holds one of them.
     */
    public static final int STICKER_WATER_MARKER = 1;
    public static final int STICKER_IMAGE = 2;
    public static final int STICKER_LABEL = 3;
    public static final int STICKER_CODE = 4;

    private int stickerType;
    /**
     * Encoded image bytes; AddedStickerAdapter decodes them with BitmapFactory and shows no
     * picture when they are null.
     */
    private byte[] picData;
    private String imageUrl;

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public byte[] getPicData() {
        return picData;
    }

    public void setPicData(byte[] picData) {
        this.picData = picData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
