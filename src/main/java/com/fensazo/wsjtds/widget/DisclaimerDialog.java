/*
 * Modal disclaimer dialog that inflates its layout, binds the cancel and agree views with Butter
 * Knife, and passes the user's choice to an optional listener: cancel gives false and agree gives
 * true. Back presses and outside touches are disabled, and onClick never dismisses the dialog, so
 * the listener has to close it.
 */
package com.fensazo.wsjtds.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.wsjtds.R;

/**
 * 免责声明弹窗
 */
public class DisclaimerDialog extends Dialog {
    private Context context;
    private OnDialogClickListener onDialogClickListener;

    public DisclaimerDialog(Context context) {
        super(context, R.style.AgreementDialog);
        this.context = context;
    }

    public interface OnDialogClickListener {
        void onClick(boolean isAgree);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; its width and height come from the window attributes set below.
        @SuppressLint("InflateParams") View v = View.inflate(context, R.layout.dialog_disclaimer, null);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window w = getWindow();
        w.setContentView(v);
        // Must follow setContentView so the bound ids can be found inside v.
        ButterKnife.bind(this, v);

        w.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = w.getAttributes();
        // Spans the full screen width; the height follows the content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_agree})
    public void onClick(View v) {
        // Only the two bound ids are handled; any other id falls through and nothing happens.
        switch (v.getId()) {
            case R.id.tv_cancel:
                // With no listener set, neither button has any effect and the dialog stays open.
                if (onDialogClickListener != null)
                    onDialogClickListener.onClick(false);
                break;
            case R.id.tv_agree:
                if (onDialogClickListener != null)
                    onDialogClickListener.onClick(true);
                break;
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }
}
