package com.fensazo.wsjtds.ui.activity.main;

/**
 * QQ / 支付宝截图工具列表（"leixin" 为 qq 或 zfb）
 */
public class OtherShotListActivity extends WxShotListActivity {

    @Override
    protected String leixin() {
        // Null when the extra is missing. The parent then uses the WeChat title, and
        // ShotTools.list returns no tools.
        return getIntent().getStringExtra("leixin");
    }
}
