package com.fensazo.wsjtds.model;

/** The editor's bottom bar functions, in bar order. */
public enum BottomType {
    /**
     * Declaration order is the bar order, so moving an entry moves its function on the bar.
     */
    WATER_MARKER, IMAGE_STICKER, TEXT, PAINT, LABEL, FILTER, QR_CODE, CROP, BEAUTIFY
}
