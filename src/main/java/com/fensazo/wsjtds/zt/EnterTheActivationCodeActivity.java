/*
 * Lets the user enter an activation code and sends it through HttpsUtils.cdkeyAct, unless
 * DataSaveUtils already reports VIP status. ButterKnife binds the views in initView and sends both
 * clicks to onViewClicked. After a successful activation, updataVip1 fetches fresh app data and
 * stores it in DataSaveUtils, in Constants and in SpUtils under "app_vip", and only then closes
 * the screen. A failed activation shows the server message or a default one and leaves the screen
 * open.
 */
package com.fensazo.wsjtds.zt;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;

import okhttp3.Request;
import okhttp3.Response;

public class EnterTheActivationCodeActivity extends BaseActivity {
    //输入激活码
    @BindView(R.id.et_activation_code)
    EditText etActivationCode;
    //确定
    @BindView(R.id.tv_determine)
    TextView tvDetermine;
    @BindView(R.id.iv_dis)
    ImageView ivDis;


    @Override
    protected int getLayoutID() {

        return R.layout.activity_enter_code;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is used: it fills etActivationCode, tvDetermine and
        // ivDis and attaches the click listeners.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

    }

    @Override
    protected void initData() {

    }

    /**
     * One handler for the close icon and the confirm button, told apart by view id.
     */
    @OnClick({R.id.iv_dis, R.id.tv_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dis:
                finish();
                break;
            case R.id.tv_determine:

                String activationCode = etActivationCode.getText().toString();
                // Empty input stops here, without a request.
                if (TextUtils.isEmpty(activationCode)) {
                    ToastUtils.showLongToast("请先输入激活码");
                    return;
                }

                //VIP判断
                if (DataSaveUtils.getInstance().isVip()) {
                    showToastLong("您当前已经是会员了");
                    return;
                }
                if (DataSaveUtils.getInstance().isVip()) {
                    showToastLong("您当前已是会员了");
                    return;
                }

                // Reached only with non-empty input from a user not marked as VIP.
                HttpsUtils.cdkeyAct(activationCode, new BaseCallback<BaseActivationBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onSuccess(Response response, BaseActivationBean activationBean) {
                        if (activationBean != null && activationBean.isIssucc()) {
                            ToastUtils.showShortToast("邀请成功");
                            updataVip1(true);
                        } else {
                            // Falls back to "激活会员失败" when the bean or its message is null. Any
                            // "推荐码" in the server text becomes "激活码" before display, e.g. "推荐码无效"
                            // is shown as "激活码无效".
                            String msg = activationBean == null || activationBean.getMsg() == null ? "激活会员失败" : activationBean.getMsg();
                            if (msg.contains("推荐码")) {
                                msg = msg.replace("推荐码", "激活码");
                                showToastLong(msg);
                            } else {

                                showToastLong(msg);
                            }

                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        ToastUtils.showShortToast("激活会员失败");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtils.showShortToast("网络连接失败");
                    }
                });
                break;
        }
    }

    /**
     * 激活码激活
     *
     * @param b
     */
    protected void updataVip1(boolean b) {

        // With false nothing is sent; the caller in this class passes true.
        if (b) {
            HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onSuccess(Response response, UpdateBean info) {
                    // The steps below run only on a successful refresh. Errors and failures do
                    // nothing, so the screen stays open.
                    if (info != null && info.getIssucc()) {
                        DataSaveUtils.getInstance().saveAppData(info);
                        Constants.vip = info.getVip();
                        Constants.updateBean = info;
                        Gson gson = new Gson();
                        // The VIP part is also cached as JSON under "app_vip", besides the
                        // in-memory copies in Constants.
                        String json = gson.toJson(info.getVip());
                        SpUtils.getInstance().putString("app_vip", json);
                        // The screen closes only after the new data has been saved.
                        finish();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }
            });
        }
    }
}
