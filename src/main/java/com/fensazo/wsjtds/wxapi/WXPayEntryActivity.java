/*
 * Activity that shows the activity_wxpay_entry layout. On creation it reads the cached update data
 * from Constants and asks DataSaveUtils for the update data when that cache is empty. It checks
 * the config's wxid but shows nothing. initData and initView do nothing.
 */
package com.fensazo.wsjtds.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.beans.Config;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;

public class WXPayEntryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        // Read from the shared static field, not from DataSaveUtils, so the branch below depends
        // on whether that field was filled earlier.
        UpdateBean updateBean = Constants.updateBean;
        if (updateBean == null){
            DataSaveUtils.getInstance().getUpdate();
        }
        if (updateBean != null){
            Config config = updateBean.getConfig();
            if (config != null && !TextUtils.isEmpty(config.getWxid())){
                config.getWxid().length();
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one delivered
        // to this instance, not the one that started it.
        setIntent(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
