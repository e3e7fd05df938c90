package com.fensazo.wsjtds.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** 设备信息 */
public class ClientInfo {
    private final Context context;

    public ClientInfo(Context context) {
        this.context = context;
    }

    /** 设备号：IMEI，取不到时用 ANDROID_ID，都没有时为空串 */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceId() {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception ignored) {
        }
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }
}
