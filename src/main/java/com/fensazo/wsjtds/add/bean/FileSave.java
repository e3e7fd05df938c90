package com.fensazo.wsjtds.add.bean;

import com.fensazo.wsjtds.store.Key;

/** Marker files telling that a tool has been used once. */
public interface FileSave {
    /**
     * A folder; names such as FIRST_USE_MAKE_GIF are file names inside it.
     */
    String FIRST_USE = Key.SAVE_PATH + "/.first_use/";
    String FIRST_USE_MAKE_GIF = "make_gif";
}
