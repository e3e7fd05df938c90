package com.fensazo.wsjtds.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限检查与申请
 */
public class PermissionUtils {

    public static final int REQUEST_STORAGE = 100;

    /**
     * 读取相册的权限：有则返回true，没有则申请并返回false
     */
    public static boolean checkPermission(Activity activity) {
        // From API 33, reading images needs READ_MEDIA_IMAGES. Older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer arrives in the activity's onRequestPermissionsResult with REQUEST_STORAGE.
        // Hand it to onRequestPermissionResult.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_STORAGE);
        return false;
    }

    /**
     * 处理权限申请结果
     */
    public static void onRequestPermissionResult(Activity activity, String permission, int[] grantResults,
                                                 PermissionCheckCallBack callBack) {
        // Only the first result is checked, so request one permission at a time. An empty array,
        // as from a cancelled request, counts as refused.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callBack.onHasPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            callBack.onUserHasAlreadyTurnedDown(permission);
        } else {
            callBack.onUserHasAlreadyTurnedDownAndDontAsk(permission);
        }
    }

    /**
     * 打开本应用的设置页
     */
    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-activity context start the settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }
}
