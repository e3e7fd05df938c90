/*
 * Carries one album picture and the photo editor's per-picture settings. Across a Parcel only the
 * path survives: createFromParcel builds a fresh Photo, so brush size 10, opacity 100, eraser 10,
 * paint on, colour 0 and null edits and filter come back as defaults.
 */
package com.fensazo.wsjtds.easyphotos.models.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fensazo.wsjtds.picedit.marker.models.PicEdit;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A picture picked in the album. Only the path travels in a Parcel; the rest is the photo
 * editor's state for this picture (filter, placed items, brush settings).
 */
public class Photo implements Parcelable {
    /**
     * Public as well as behind the getter and setter; the album compares selections by this path.
     */
    public String path;
    private boolean canUndo;
    private boolean paint = true;
    private boolean paintDrawMode;
    private int paintSize = 10;
    private int opacity = 100;
    private int paintColor;
    private int eraserSize = 10;
    /**
     * Null until setPicEdits; the setter keeps the caller's list reference, so later changes to
     * that list show here.
     */
    private List<PicEdit> picEdits;
    /**
     * A live filter object, held only in memory.
     */
    private GPUImageFilter filter;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCanUndo() {
        return canUndo;
    }

    public void setCanUndo(boolean canUndo) {
        this.canUndo = canUndo;
    }

    public boolean isPaint() {
        return paint;
    }

    public void setPaint(boolean paint) {
        this.paint = paint;
    }

    public boolean isPaintDrawMode() {
        return paintDrawMode;
    }

    public void setPaintDrawMode(boolean paintDrawMode) {
        this.paintDrawMode = paintDrawMode;
    }

    public int getPaintSize() {
        return paintSize;
    }

    public void setPaintSize(int paintSize) {
        this.paintSize = paintSize;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public int getEraserSize() {
        return eraserSize;
    }

    public void setEraserSize(int eraserSize) {
        this.eraserSize = eraserSize;
    }

    public List<PicEdit> getPicEdits() {
        return picEdits;
    }

    public void setPicEdits(List<PicEdit> picEdits) {
        this.picEdits = picEdits;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Override
    public int describeContents() {
        // 0, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only path is written; this must stay in step with createFromParcel, which reads exactly
        // one string.
        dest.writeString(path);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in.readString());
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
