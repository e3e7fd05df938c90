// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.content.Context;

/** The SDK's centre dialog: the same as the app's own add.dialog.CenterDialog. */
public class CenterDialog extends com.fensazo.wsjtds.add.dialog.CenterDialog {
    public CenterDialog(Context context, int layoutResID, int[] listenedItems, boolean keepOpen) {
        super(context, layoutResID, listenedItems, keepOpen);
    }
}
