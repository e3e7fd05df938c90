/*
 * Small shared helpers: splitting a comma-separated switch value into two trimmed parts, tinting a
 * private copy of a drawable, and showing the confirm-exit dialog.
 */
package com.fensazo.wsjtds.add.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.dialog.CenterDialog;

public class CommonUtils {

    /** 开关 val2 的第一部分（逗号前），如微信客服号 */
    public static String getVal2Str1(String val2) {
        if (val2 == null) {
            return "";
        }
        int i = val2.indexOf(',');
        // Only the first comma splits, e.g. "kf01, pic.png" gives "kf01"; with no comma the whole
        // trimmed value comes back.
        return (i < 0 ? val2 : val2.substring(0, i)).trim();
    }

    /** 开关 val2 的第二部分（逗号后），如客服二维码图片地址；没有时为 "" */
    public static String getVal2Str2(String val2) {
        int i = val2 == null ? -1 : val2.indexOf(',');
        // Everything after the first comma, so "a,b,c" gives "b,c".
        return i < 0 ? "" : val2.substring(i + 1).trim();
    }

    /** 给图标着色（不影响同一资源的其它使用处） */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // mutate() comes first so the tint stays on this copy.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** 退出编辑前的确认框：退出则关闭该界面，继续编辑则留下 */
    public static void showExitDialog(Activity activity) {
        CenterDialog dialog = new CenterDialog(activity, R.layout.dialog_exit, new int[]{R.id.tv_finish, R.id.tv_continue}, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            // Only tv_finish acts here; tv_continue finishes nothing.
            if (view.getId() == R.id.tv_finish) {
                activity.finish();
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_title, "确定退出编辑吗？未保存的修改将丢失");
    }
}
