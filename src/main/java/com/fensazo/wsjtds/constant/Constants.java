package com.fensazo.wsjtds.constant;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

public class Constants {
    /** The update data of the last postUpdate, and its membership part. */
    public static UpdateBean updateBean;
    public static Vip vip;
    public static boolean isout = true;
    /** Folders under the app's external files dir, set when the app starts. */
    public static String SAVE_PATH_VIDEO;
    public static String TEMP_SAVE_PATH;
}
