/*
 * Lists the screenshot tools of one app type in a grid titled by that type. The type comes from
 * leixin(), which returns "wx" here and which subclasses override to show another app's tools.
 */
package com.fensazo.wsjtds.ui.activity.main;

import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

/**
 * 微信截图工具列表
 */
public class WxShotListActivity extends BaseActivity {

    protected String leixin() {
        return "wx";
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_shot_list;
    }

    @Override
    protected void initView() {
        String leixin = leixin();
        TextView title = findViewById(R.id.tv_shot_title);
        title.setText("qq".equals(leixin) ? "QQ截图" : "zfb".equals(leixin) ? "支付宝截图" : "微信截图");
        findViewById(R.id.iv_shot_back).setOnClickListener(v -> finish());
        // For "wx", ShotTools.list returns no tools, so this screen shows the item_shot_empty
        // layout.
        ShotTools.bind(findViewById(R.id.rv_shot_list), ShotTools.list(leixin), R.layout.item_shot_empty);
    }

    @Override
    protected void initData() {
    }
}
