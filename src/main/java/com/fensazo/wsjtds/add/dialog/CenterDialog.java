/*
 * Builds a dialog centred on screen and 4/5 of its width from one layout, and points the given
 * view ids at one click handler. The ids are wired in onCreate, and setText needs the views the
 * layout creates. Both work only once the dialog has been created or shown.
 */
package com.fensazo.wsjtds.add.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fensazo.wsjtds.R;

/**
 * A dialog in the middle of the screen showing one layout; clicks on the listened ids reach the
 * OnCenterItemClickListener. Unless keepOpen is set, such a click also closes the dialog.
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    private int layoutResID;
    private int[] listenedItems;
    private boolean keepOpen;
    private OnCenterItemClickListener listener;

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    public CenterDialog(Context context, int layoutResID, int[] listenedItems, boolean keepOpen) {
        super(context, R.style.AgreementDialog);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.keepOpen = keepOpen;
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplies before dividing: a 1080 px wide screen gives an 864 px wide dialog.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        window.setAttributes(lp);
        for (int id : listenedItems) {
            View v = findViewById(id);
            // Ids missing from the layout are skipped instead of failing.
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onClick(View view) {
        // dismiss() is called before the callback, so the listener runs with the dialog already
        // dismissed.
        if (!keepOpen) {
            dismiss();
        }
        // With no listener set, a click only closes the dialog, or does nothing when keepOpen is
        // set.
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
