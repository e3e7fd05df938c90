/*
 * Shows a consent AlertDialog that cannot be cancelled, unless SpUtils already holds true for
 * "is_confirm_user_agreement". A view passed in by the caller, yszc_bg, stays visible while
 * consent is missing. Agreeing stores true and hides that view. Disagreeing stores false and
 * leaves it visible, so the next call shows the dialog again. The two titles open the bundled
 * asset pages in BrowserActivity.
 */
package com.fensazo.wsjtds.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;

public class ServiceAgreementDialog {
    /**
     * Static, so it holds the last dialog built by any call. The guard below reads it, and so do
     * the button handlers.
     */
    private static AlertDialog dialog;

    public static void showServiceAgreementDialog(Activity context, View yszc_bg) {
        // A second call while the dialog is showing returns at once and leaves yszc_bg unchanged.
        if (dialog != null && dialog.isShowing()) return;
        // If the flag was never stored, it reads as false, so the dialog appears on first run.
        if (!SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false)) {
            yszc_bg.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
            TextView contentText = dialogView.findViewById(R.id.sa_content);
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            // The span offsets below are fixed numbers, so any edit to this text that moves the
            // titles means the offsets must be recalculated.
            spannableString.append("亲爱的用户，欢迎使用本软件!!!\n为了保护您的隐私和个人信息，\n在您使用本软件前请认真阅读\n《隐私政策》和《用户协议》，\n在您同意并接受全部条款后\n方可使用本软件，\n谢谢您的合作!!!");
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context,
                            BrowserActivity.class);
                    intent.putExtra("url", "file:///android_asset/help/yszc.html");
                    intent.putExtra("title", "隐私政策");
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
                    Intent intent = new Intent(context,
                            BrowserActivity.class);
                    intent.putExtra("url", "file:///android_asset/help/yhxy.html");
                    intent.putExtra("title", "用户协议");
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            // 46-52 为《隐私政策》，53-59 为《用户协议》
            spannableString.setSpan(clickableSpan1, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(clickableSpan2, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentText.setText(spannableString);
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#ff6222"));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff6222"));
            spannableString.setSpan(foregroundColorSpan1, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(foregroundColorSpan2, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //相对大小
            RelativeSizeSpan sizeSpan1 = new RelativeSizeSpan(1.2f);
            RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(1.2f);
            // Both titles are drawn at 1.2 times the size of the surrounding text.
            spannableString.setSpan(sizeSpan1, 46, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(sizeSpan2, 53, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setHighlightColor(Color.parseColor("#00000000"));
            contentText.setText(spannableString);
            builder.setView(dialogView);
            builder.setCancelable(false);
            // builder.show() creates and displays the dialog. The result is stored so the guard
            // and the button handlers can use it.
            dialog = builder.show();
            // The buttons come from the inflated layout, not the builder, so the listeners are
            // attached to them directly.
            dialogView.findViewById(R.id.sa_disagree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.getInstance().putBoolean("is_confirm_user_agreement", false);
                    yszc_bg.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
                    yszc_bg.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            });
        } else {
            // Consent was already given, so no dialog is shown and the cover view is hidden.
            yszc_bg.setVisibility(View.GONE);
        }
    }
}
