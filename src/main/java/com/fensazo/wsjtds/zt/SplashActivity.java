package com.fensazo.wsjtds.zt;

import android.content.Intent;
import android.view.View;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.ui.dialog.ServiceAgreementDialog;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 启动页：先征得用户同意隐私政策与用户协议，再注册设备、拉取配置数据，然后进入主页。
 */
public class SplashActivity extends BaseActivity {
    private View yszc_bg;
    /**
     * Guards against starting twice, from initData and again from the focus callback.
     */
    private boolean started;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        yszc_bg = findViewById(R.id.yszc_bg);
    }

    @Override
    protected void initData() {
        // If consent was given before, startIfAgreed goes on at once. Otherwise it waits for focus
        // to return after the dialog.
        ServiceAgreementDialog.showServiceAgreementDialog(this, yszc_bg);
        startIfAgreed();
    }

    // The consent dialog gives focus back when it closes.
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            startIfAgreed();
        }
    }

    private void startIfAgreed() {
        // The key must match the one the consent dialog writes.
        if (started || !SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false)) {
            return;
        }
        started = true;
        // Register first, then update. Update runs even when register fails, because onDone gets
        // null.
        HttpUtils.getInstance().postRegister(new Callback<ResultBean>() {
            @Override
            void onDone(ResultBean result) {
                HttpUtils.getInstance().postUpdate(new Callback<UpdateBean>() {
                    @Override
                    void onDone(UpdateBean bean) {
                        // After a failed update the saved data and Constants stay as they were,
                        // and the main page opens anyway.
                        if (bean != null && bean.getIssucc()) {
                            DataSaveUtils.getInstance().saveAppData(bean);
                            Constants.updateBean = bean;
                            Constants.vip = bean.getVip();
                            // A missing vip counts as out.
                            Constants.isout = bean.getVip() == null || bean.getVip().isIsout();
                        }
                        Intent intent = new Intent(SplashActivity.this, MainNewActivity.class);
                        intent.putExtra("splash", true);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    /** Goes on whatever the answer: without one the app runs on the data saved last time. */
    private abstract static class Callback<T> extends BaseCallback<T> {
        /**
         * Gets null on error or failure, so implementations must handle null.
         */
        abstract void onDone(T t);

        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onSuccess(Response response, T t) {
            onDone(t);
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            onDone(null);
        }

        @Override
        public void onFailure(Request request, Exception e) {
            onDone(null);
        }
    }
}
