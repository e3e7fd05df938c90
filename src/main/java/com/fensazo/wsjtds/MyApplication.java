/*
 * Sets up app-wide state once per process: the preference store, the LitePal database, the DAO
 * manager and the cached update info. It also sets the two output folders, under the app's
 * external files directory, that the tools write into.
 */
package com.fensazo.wsjtds;

import android.app.Application;

import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.litepal.LitePal;

import java.io.File;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtils.getInstance().init(this);
        LitePal.initialize(this);
        SQLdaoManager.init(this);
        Constants.updateBean = DataSaveUtils.getInstance().getUpdate();
        Constants.SAVE_PATH_VIDEO = new File(getExternalFilesDir(null), "video").getPath();
        Constants.TEMP_SAVE_PATH = new File(getExternalFilesDir(null), "temp").getPath();
    }
}
