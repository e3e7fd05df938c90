/*
 * Hosts the other-tools fragment in the content frame and does nothing else.
 */
package com.fensazo.wsjtds.ui.activity.other;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.ui.fragment.OtherToolsFragment;

/**
 * 二维码工具（旧主页面进入），即其它工具页
 */
public class QCodeActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qcode;
    }

    @Override
    protected void initView() {
        // After a recreation such as a rotation the fragment is restored, so adding only to an
        // empty frame avoids a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new OtherToolsFragment()).commit();
        }
    }

    @Override
    protected void initData() {
    }
}
