package com.fensazo.wsjtds.base;

/** One screenshot tool of a menu: its name and icon. */
public class MenuBase {
    private String name;
    /**
     * imgId is a drawable resource id used as the tool's icon.
     */
    private int imgId;

    public MenuBase(String name, int imgId) {
        this.name = name;
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }
}
