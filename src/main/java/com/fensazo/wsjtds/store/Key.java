package com.fensazo.wsjtds.store;

import android.os.Environment;

/** Where the tools save their pictures: a folder of the device's picture album. */
public class Key {
    /**
     * Computed once, when Key is first loaded. The folder is not created here.
     */
    public static final String SAVE_PATH = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getPath() + "/wsjtds";
}
