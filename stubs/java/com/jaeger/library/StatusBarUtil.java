/*
 * Stand-in for jaeger's StatusBarUtil (not served): makes the status bar translucent.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtil {

    /** alpha 0..255 of the black shade over the content under the status bar. */
    public static void setTranslucent(Activity activity, int alpha) {
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
