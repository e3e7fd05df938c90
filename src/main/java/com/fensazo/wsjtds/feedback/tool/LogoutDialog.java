package com.fensazo.wsjtds.feedback.tool;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;

/**
 * 注销账号时输入手机号和验证码的弹窗：点击不自动关闭（获取验证码按钮在弹窗里倒计时）
 */
public class LogoutDialog extends CenterDialog {
    private OnCenterItemClickListener listener;

    public LogoutDialog(Context context, int layoutResID, int[] listenedItems, boolean keepOpen) {
        super(context, layoutResID, listenedItems, keepOpen);
    }

    @Override
    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        super.setOnCenterClickListener(listener);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }

    public String getEditText(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    public void setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }
}
