// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.widget.Toast;

/** Toasts on the application context (call on the main thread). */
public class ToastUtils {
    public static void showShortToast(String msg) {
        Toast.makeText(SpUtils.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(SpUtils.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
