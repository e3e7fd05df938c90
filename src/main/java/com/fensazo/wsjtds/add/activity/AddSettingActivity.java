/*
 * Settings screen whose rows open the about page, the feedback list, or an in-app browser showing
 * a bundled user agreement or privacy policy page. Views are bound by ButterKnife in onCreate
 * after the base class call, and every tap goes through onViewClicked, which switches on the
 * clicked view's id to decide which screen to start.
 */
package com.fensazo.wsjtds.add.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.StatusBarUtil;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;

public class AddSettingActivity extends BaseActivity {

    @BindView(R.id.setting_guanyu)
    LinearLayout settingGuanyu;
    @BindView(R.id.setting_yijian)
    LinearLayout settingYijian;
    @BindView(R.id.setting_kefu)
    LinearLayout settingKefu;

    @BindView(R.id.yhxy)
    TextView yhxy;

    @BindView(R.id.yszc)
    TextView yszc;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting_add;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Only tints the status bar; there is no data to load for this screen.
        StatusBarUtil.setStatusBarColor(this, R.color.main_title);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so it has to run after super.onCreate, once
        // the layout is in the window; the annotated fields are null before this line.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.setting_guanyu, R.id.setting_yijian, R.id.setting_kefu,R.id.yhxy,R.id.yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_guanyu:
               startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.setting_yijian:
                startActivity(new Intent(this, FeedbackListActivity.class));                break;
            // The customer-service row is bound and clickable but its case does nothing.
            case R.id.setting_kefu:
                break;
            case R.id.yhxy:
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.putExtra("url", "file:///android_asset/help/yhxy.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.yszc:
                Intent intent1 = new Intent(this, BrowserActivity.class);
                intent1.putExtra("url", "file:///android_asset/help/yszc.html");
                intent1.putExtra("title", "隐私政策");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
}
