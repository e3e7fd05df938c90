package com.fensazo.wsjtds.picedit.marker.models;

/** One filter of the editor's filter list: name, preview image and GPUImageUtil type. */
public class Filter {
    private String name;
    private int image;
    private int type;

    public Filter(String name, int image, int type) {
        this.name = name;
        this.image = image;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    /**
     * A drawable resource id, passed to setImageResource by FilterAdapter.
     */
    public int getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}
