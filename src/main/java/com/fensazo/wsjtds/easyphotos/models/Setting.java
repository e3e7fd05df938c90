package com.fensazo.wsjtds.easyphotos.models;

import com.fensazo.wsjtds.easyphotos.utils.GlideEngine;

/** The album's settings shared with the screens it opens. */
public class Setting {
    /**
     * Static and null until an EasyPhotos call sets it. The album falls back to
     * GlideEngine.getInstance() when it is null.
     */
    public static GlideEngine imageEngine;
}
