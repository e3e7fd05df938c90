/*
 * A full-width dialog that cannot be cancelled and shows the privacy and user agreement notice
 * with two orange, clickable titles that open BrowserActivity. Its two buttons write the consent
 * flag "is_confirm_user_agreement" to SpUtils, call an optional listener, then dismiss.
 * ButterKnife binds the views in onCreate, so the bound TextViews are null until the dialog has
 * been created. saveStatus controls whether onCreate builds the linked notice and whether agreeing
 * stores true.
 */
package com.fensazo.wsjtds.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;

public class AgreementDialog extends Dialog {
    private Context context;
    /**
     * Defaults to true, so the linked notice is built and agreeing stores the flag unless
     * setButtonText changes it.
     */
    private boolean saveStatus =  true ;
    public AgreementDialog(Context context) {
        super(context, R.style.AgreementDialog);
        this.context = context;
    }

    public AgreementDialog(Context context, onDialogClickListener mOnDialogClickListener) {
        super(context, R.style.AgreementDialog);
        this.context = context;
        this.mOnDialogClickListener = mOnDialogClickListener;

    }

    public onDialogClickListener getOnDialogClickListener() {
        return mOnDialogClickListener;
    }

    public void setOnDialogClickListener(onDialogClickListener mOnDialogClickListener) {
        this.mOnDialogClickListener = mOnDialogClickListener;
    }

    private onDialogClickListener mOnDialogClickListener;

    @BindView(R.id.sa_content) TextView mHintText;
    @BindView(R.id.sa_disagree) TextView mCancelText;
    @BindView(R.id.sa_agree) TextView mAgreeText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(context, R.layout.dialog_agreement, null);
        // With both calls, neither the back key nor a touch outside closes the dialog, so it only
        // closes through one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(view);
        ButterKnife.bind(this, view);
        dialogWindow.setGravity(Gravity.CENTER);
        // The width and height are applied after setContentView, so the dialog spans the screen
        // width and is as tall as its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        if (saveStatus){
            initTextView();
        }

    }

    private void initTextView() {
        String content = getContext().getString(R.string.dialog_hint1)+getContext().getString(R.string.app_name)+getContext().getString(R.string.dialog_hint2);
        // Both titles must occur in the joined strings, since indexOf returns -1 otherwise.
        int privacy = content.indexOf("《隐私政策》");
        int agreement = content.indexOf("《用户协议》");

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(content);
        // Each span starts BrowserActivity with "url" and "title" extras. updateDrawState turns
        // off the underline, so only the colour marks the link.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent( context,
                        BrowserActivity.class);
                intent.putExtra("url","https://docs.example/app/privacy_policy.html");
                intent.putExtra("title","隐私政策");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent( context,
                        BrowserActivity.class);
                intent.putExtra("url","https://docs.example/app/user_agreemen.html");
                intent.putExtra("title","用户协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Each title is 6 characters including the brackets, so the span covers just the title.
        spannableString.setSpan(clickableSpan1, privacy, privacy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, agreement, agreement + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text is set once here and again at the end. The last setText shows the builder with
        // both the click spans and the colour spans.
        mHintText.setText(spannableString);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ff6222"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff6222"));
        spannableString.setSpan(foregroundColorSpan1, privacy, privacy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, agreement, agreement + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        mHintText.setMovementMethod(LinkMovementMethod.getInstance());
        mHintText.setText(spannableString);
        // The highlight is fully transparent, so a tapped title is not shaded.
        mHintText.setHighlightColor(Color.parseColor("#00000000"));
    }

    @OnClick({R.id.sa_disagree, R.id.sa_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            // Disagreeing always writes false. Agreeing writes true only while saveStatus is true.
            case R.id.sa_disagree:
                SpUtils.getInstance().putBoolean("is_confirm_user_agreement", false);
                if (mOnDialogClickListener != null){
                    mOnDialogClickListener.onCancel();
                }
                dismiss();
                break;
            case R.id.sa_agree:
                if (saveStatus){
                    SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
                }
                if (mOnDialogClickListener != null){
                    mOnDialogClickListener.onConfirm();
                }
                dismiss();
                break;
        }
    }
    /**
     * Uses the bound views, so it must be called after onCreate, once the dialog is shown. It also
     * replaces the linked notice with plain text.
     */
    public void setButtonText(
            String cancel,
            String confirm,
            boolean saveStatus,
            String text
           ) {
        mCancelText.setText(cancel);
        mAgreeText.setText(confirm);
        this.saveStatus = saveStatus;
        mHintText.setText(text);
    }
    public interface onDialogClickListener {
        void onCancel();

        void onConfirm();
    }

}
