package com.fensazo.wsjtds.picedit.marker.models;

/** One entry of the editor's bottom bar: title and its selected/unselected icons. */
public class BottomFuc {
    private String title;
    private int selectRes;
    private int unSelectRes;

    /**
     * Both are drawable resource ids. BottomAdapter uses selectRes only for the entry at its
     * current position.
     */
    public BottomFuc(String title, int selectRes, int unSelectRes) {
        this.title = title;
        this.selectRes = selectRes;
        this.unSelectRes = unSelectRes;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectRes() {
        return selectRes;
    }

    public int getUnSelectRes() {
        return unSelectRes;
    }
}
