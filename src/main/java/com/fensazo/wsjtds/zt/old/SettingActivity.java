/*
 * Settings screen: it shows the VIP expiry, a customer-service number, and an optional share row,
 * and routes each row to another activity or a share sheet. initView wires the row clicks to this
 * activity and makes the close icon finish it. initData fills the labels from Constants and
 * decides whether the share row is visible from the cached Swt list. onClick then switches on the
 * view id.
 */
package com.fensazo.wsjtds.zt.old;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;

import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_vip_daoqi;
    private TextView kefu;
    private LinearLayout ll_fenxiang;

    @Override
    protected void initView() {
        // Makes the status bar fully translucent (alpha 0).
        StatusBarUtil.setTranslucent(this, 0);
        findViewById(R.id.ll_vip).setOnClickListener(this);
        findViewById(R.id.ll_help).setOnClickListener(this);
        findViewById(R.id.ll_guanyu).setOnClickListener(this);
        findViewById(R.id.ll_yijian).setOnClickListener(this);
        findViewById(R.id.ys).setOnClickListener(this);
        ll_fenxiang = findViewById(R.id.ll_fenxiang);
        ll_fenxiang.setOnClickListener(this);
        findViewById(R.id.iv_dis).setOnClickListener(v -> finish());
        tv_vip_daoqi = findViewById(R.id.tv_vip_daoqi);
        kefu = findViewById(R.id.kefu);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // Shows "未开通" when there is no VIP record or Constants.isout is set; otherwise it shows
        // the record's time string.
        if (Constants.vip == null || Constants.isout) {
            tv_vip_daoqi.setText("未开通");
        } else {
            tv_vip_daoqi.setText(Constants.vip.getTime());
        }
        //客服信息
        if (Constants.updateBean.getContract().getNum() != null)
            kefu.setText("QQ：" + Constants.updateBean.getContract().getNum());
        //是否显示分享
        List<Swt> swt = DataSaveUtils.getInstance().getUpdate().getSwt();
        if (swt == null) {
            ll_fenxiang.setVisibility(View.GONE);
        } else {
            // Every entry with the code sets the visibility, so the last match wins. val1 equal to
            // 1 shows the row and any other value hides it; with no match the layout's default
            // stays.
            for (Swt f :
                    swt) {
                if (f.getCode().equals("S0370001"))
                    if (f.getVal1() == 1) {
                        ll_fenxiang.setVisibility(View.VISIBLE);
                    } else ll_fenxiang.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_vip:
                startActivity(new Intent(this, VipActivity.class));
                break;
            case R.id.ll_help:
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.putExtra("title", "新手帮助");
                intent.putExtra("url", "http://help-site.example/h5/help/detail-37-508.html");
                startActivity(intent);
                break;
            case R.id.ll_guanyu:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.ll_yijian:
                startActivity(new Intent(this, FeedbackListActivity.class));
                break;
            case R.id.ys:
                Intent privacy = new Intent(this, BrowserActivity.class);
                privacy.putExtra("title", "隐私政策");
                privacy.putExtra("url", "file:///android_asset/help/yszc.html");
                startActivity(privacy);
                break;
            case R.id.ll_fenxiang:
                // Shares only the share URL, with an empty title.
                GTShareUtils.shareText(this, "", DataSaveUtils.getInstance().getUpdate().getShare_url());
                break;
        }
    }
}
