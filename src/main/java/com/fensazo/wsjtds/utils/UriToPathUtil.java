package com.fensazo.wsjtds.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/** The file path of a file Uri (null for any other Uri). */
public class UriToPathUtil {
    public static String getRealFilePath(Context context, Uri uri) {
        // Only file Uris give a path. content Uris give null, and context is not used.
        return uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : null;
    }
}
