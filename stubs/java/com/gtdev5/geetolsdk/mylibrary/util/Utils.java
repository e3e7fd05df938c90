// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.util;

/** String checks and the logged-in user (kept in SpUtils' preferences). */
public class Utils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public static String getUserId() {
        return SpUtils.getInstance().getString("gt_user_id");
    }

    /** Stores the logged-in user; all "" logs out. */
    public static void setLoginInfo(String userId, String tel, String name) {
        SpUtils.getInstance().putString("gt_user_id", userId);
        SpUtils.getInstance().putString("gt_user_tel", tel);
        SpUtils.getInstance().putString("gt_user_name", name);
    }
}
