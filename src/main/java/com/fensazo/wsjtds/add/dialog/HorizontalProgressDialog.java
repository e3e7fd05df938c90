package com.fensazo.wsjtds.add.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** A waiting dialog with a message and a horizontal progress bar; back closes it, a touch outside does not. */
public class HorizontalProgressDialog extends ProgressDialog {

    public HorizontalProgressDialog(Context context, String message) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
        setMessage(message);
        // Back still cancels the dialog.
        setCanceledOnTouchOutside(false);
    }

    /** Shows the dialog; without a known progress the bar just runs. */
    public void showProgressBar(boolean knownProgress) {
        setIndeterminate(!knownProgress);
        // Shows the count as current/max; with an unknown progress there is no count.
        setProgressNumberFormat(knownProgress ? "%1d/%2d" : null);
        // No percentage is shown.
        setProgressPercentFormat(null);
        show();
    }

    public boolean isDialogShow() {
        return isShowing();
    }
}
