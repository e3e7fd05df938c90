/*
 * Sets an activity's status-bar colour after turning the colour resource id into a colour value.
 */
package com.fensazo.wsjtds.add.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
