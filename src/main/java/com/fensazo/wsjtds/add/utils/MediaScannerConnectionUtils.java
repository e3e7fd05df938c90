package com.fensazo.wsjtds.add.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScannerConnectionUtils {
    /** Lets the album see a file just written. */
    public static void refresh(Context context, String path) {
        // The application context keeps the scan from holding an activity; a null type lets the
        // scanner work it out from the file.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
