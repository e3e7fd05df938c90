package com.fensazo.wsjtds.picedit.marker.models;

/** What a placed item on a photo is: an editable text or a picture. */
public enum ViewType {
    /**
     * TEXT items use PicEdit's text fields. IMAGE items use its picData.
     */
    TEXT, IMAGE
}
