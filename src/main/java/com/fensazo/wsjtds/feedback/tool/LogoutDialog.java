/*
 * A CenterDialog whose layout, listened item ids and keep-open flag pass unchanged to the
 * superclass, with two helpers that read or enable a view by id.
 */
package com.fensazo.wsjtds.feedback.tool;

import android.content.Context;
import android.widget.EditText;

import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;

/**
 * 注销账号时输入手机号和验证码的弹窗
 */
public class LogoutDialog extends CenterDialog {
    public LogoutDialog(Context context, int layoutResID, int[] listenedItems, boolean keepOpen) {
        super(context, layoutResID, listenedItems, keepOpen);
    }

    public String getEditText(int id) {
        // The cast is unchecked, so id must name an EditText in this dialog's layout.
        return ((EditText) findViewById(id)).getText().toString();
    }

    public void setEnabled(int id, boolean enabled) {
        findViewById(id).setEnabled(enabled);
    }
}
