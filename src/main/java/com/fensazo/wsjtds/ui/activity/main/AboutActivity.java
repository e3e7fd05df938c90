/*
 * Shows the app name and "V" followed by the build's version name, with a back icon that closes
 * the screen; the version text comes from the build configuration, so it follows each release
 * without code changes.
 */
package com.fensazo.wsjtds.ui.activity.main;

import android.widget.TextView;

import com.fensazo.wsjtds.BuildConfig;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

/**
 * 关于我们：应用名称和版本号。
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        initStatuBar(R.color.title);
        findViewById(R.id.iv_about_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_about_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本号：V" + BuildConfig.VERSION_NAME);
    }

    @Override
    protected void initData() {
    }
}
