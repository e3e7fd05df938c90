/*
 * Two small helpers: a blank-string test, and a lookup of a string meta-data entry in the app's
 * own manifest application element.
 */
package com.fensazo.wsjtds.add.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CommonUtils {

    public static boolean isEmpty(String s) {
        // A string of only whitespace counts as empty.
        return s == null || s.trim().length() == 0;
    }

    /** A meta-data value of the manifest's application, or null. */
    public static String getChannelValue(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
