// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
// Init (once per Application.onCreate, before any other SDK call): SpUtils.getInstance().init(context);
// DataSaveUtils, ToastUtils, Utils and HttpUtils all work through it.
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The app's one SharedPreferences. */
public class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();
    private Context context;
    private SharedPreferences sp;

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        sp = this.context.getSharedPreferences("gt_sdk_data", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    /** A random id made on first use and kept for the install. */
    public String getDeviceId() {
        String id = getString("device_id");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            putString("device_id", id);
        }
        return id;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
