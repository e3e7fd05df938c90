/*
 * Stand-in for com.githang status-bar-compat (not served): translucent status bar.
 */
package com.githang.statusbar;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public class StatusBarCompat {

    public static void setTranslucent(Window window, boolean translucent) {
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (translucent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | flags);
        } else {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~flags);
        }
    }
}
