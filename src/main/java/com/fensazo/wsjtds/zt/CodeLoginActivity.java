/*
 * Shows one screen in two states: logged out, with the account field, code row, login and register
 * buttons, and logged in, with the saved account text and a logout button. onResume picks the
 * state from the saved "user_name" flag, and login or logout clicks switch it directly. A single
 * onClick serves the five registered views. The code button checks for an 11-digit number starting
 * with 1, asks for a verification code and starts a 59-second countdown. Login posts the account
 * and password and, on code "0", saves the flag and account in SpUtils; logout clears both, so the
 * next onResume shows the login state again.
 */
package com.fensazo.wsjtds.zt;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.utils.HttpUtilsNew;
import com.fensazo.wsjtds.utils.UtilsNew;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public class CodeLoginActivity extends BaseActivity {

    //标题
    TextView mTitleText;
    //账号
    EditText mTelEdit;
    //验证码
    EditText mCodeEdit;
    //获取验证码
    TextView mCodeText;
    /**
     * Status label: shows the saved account or "已登录" when logged in, and the login prompt when
     * logged out.
     */
    TextView dongtaima;
    private PressedTextView tv_login;
    LinearLayout ll_yzm;
    private String mCode;
    private PressedTextView tv_register;
    /**
     * Created for each successful code request and cancelled in onDestroy, so its ticks stop
     * touching the views once the activity is gone.
     */
    private TimeCount mTimeCount;
    private PressedTextView tuichu;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initView() {
        mTitleText = findViewById(R.id.title);
        mTelEdit = findViewById(R.id.et_tel);
        mCodeEdit = findViewById(R.id.et_code);
        dongtaima = findViewById(R.id.dongtaima);
        mCodeText = findViewById(R.id.tv_code);
        ll_yzm = findViewById(R.id.ll_yzm);
        tv_login = findViewById(R.id.tv_login);
        tuichu = findViewById(R.id.tuichu);
        tv_register = findViewById(R.id.tv_register);

        // All five clickable views share onClick, which dispatches on the view id.
        mCodeText.setOnClickListener(this::onClick);
        findViewById(R.id.backIcon).setOnClickListener(this::onClick);
        tv_login.setOnClickListener(this::onClick);
        tv_register.setOnClickListener(this::onClick);
        tuichu.setOnClickListener(this::onClick);
        mTitleText.setText("登录");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Status bar colouring needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for
        // setStatusBarColor to take effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏背景颜色
            window.setStatusBarColor(getResources().getColor(R.color.title));
        }

        // The saved "user_name" boolean decides which state is shown. It is read on each resume,
        // so a change made while the activity was paused shows up here.
        if (SpUtils.getInstance().getBoolean("user_name")) {
            mTelEdit.setVisibility(View.GONE);
            ll_yzm.setVisibility(View.GONE);
            tv_login.setVisibility(View.GONE);
            tv_register.setVisibility(View.GONE);
            // The formatted value only chooses between the two labels. When it is non-empty, the
            // label shows the raw saved string, not the formatted one.
            String phoneNumber = UtilsNew.phoneNumber(SpUtils.getInstance().getString("phone_number"));
            if (TextUtils.isEmpty(phoneNumber)) {
                dongtaima.setText("已登录");
            } else {
                dongtaima.setText(SpUtils.getInstance().getString("phone_number"));
            }

            tuichu.setVisibility(View.VISIBLE);
        } else {
            mTelEdit.setVisibility(View.VISIBLE);
            ll_yzm.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.VISIBLE);
            tv_register.setVisibility(View.VISIBLE);
            dongtaima.setText("邮箱账号登录");
            tuichu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {


    }

    /**
     * The code and login branches return early with a toast on bad input, before any network
     * request is made.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            // Resets the views to the same logged-out layout as the else branch in onResume and
            // clears both saved values.
            case R.id.tuichu:
                dongtaima.setText("邮箱账号登录");
                mTelEdit.setVisibility(View.VISIBLE);
                ll_yzm.setVisibility(View.VISIBLE);
                tv_login.setVisibility(View.VISIBLE);
                tv_register.setVisibility(View.VISIBLE);
                tuichu.setVisibility(View.GONE);
                SpUtils.getInstance().putBoolean("user_name", false);
                SpUtils.getInstance().putString("phone_number", "");
                ToastUtils.showLongToast("退出登录成功");
                break;
            case R.id.backIcon:
                finish();
                break;

            case R.id.tv_code:
                String phone = mTelEdit.getText().toString();
                // Example: empty input toasts and stops here, while "12345" passes this check but
                // fails isMobileNO below.
                if (Utils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }

                if (!isMobileNO(phone)) {
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }


                // The countdown starts only when the server reports success. On error or failure
                // nothing happens, so the button stays enabled for another try.
                HttpUtils.getInstance().getVarCode(phone, "STP_143624", "", new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean info) {
                        if (info != null) {
                            if (info.isIssucc()) {
                                // 59000 ms in 1000 ms steps: onTick counts the label down in whole
                                // seconds from just under 59, then onFinish restores it.
                                mTimeCount = new TimeCount(59000, 1000);
                                mTimeCount.start();
                                // Stays disabled until TimeCount.onFinish, so no second code can
                                // be requested during the countdown.
                                mCodeText.setEnabled(false);
                                mCode = info.getCode();
                                ToastUtils.showShortToast("验证码发送成功");
                            } else {
                                // A rejected request with an empty message shows no toast.
                                if (!TextUtils.isEmpty(info.getMsg())) {
                                    ToastUtils.showLongToast(info.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }
                });
                break;
            //登陆
            case R.id.tv_login:
                // The same mTelEdit field is the phone number for the code request and the account
                // for login; mCodeEdit's text is sent as the password.
                String tel = mTelEdit.getText().toString();
                String password = mCodeEdit.getText().toString();

                // Login only checks that the account and password are not empty; neither has a
                // format rule.
                if (Utils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入邮箱号");
                    return;
                }

                if (Utils.isEmpty(password)) {
                    ToastUtils.showShortToast("请输入密码");
                    return;
                }

                // Form fields sent to the login endpoint.
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("username", tel);
                paramsMap.put("password", password);
                HttpUtilsNew.getInstance().post("http://api.example/client/user/login.do", paramsMap,new BaseCallback<ResultBean>() {

                    public void onRequestBefore() {

                    }
                    @Override
                    public void onSuccess(Response response, ResultBean info) {
                        if (info != null) {
                            // Here success means ResultBean code "0", whereas the code request
                            // uses isIssucc. On success, user info is refreshed, the flag and
                            // account are saved, and the views switch to the logged-in layout that
                            // onResume also builds.
                            if (info.getCode().equals("0")) {
                                // The user-info request is not awaited, so the state below is
                                // saved right away.
                                getUpdateInfo();
                                // onResume reads these two saved values to rebuild this state
                                // later.
                                SpUtils.getInstance().putBoolean("user_name", true);
                                SpUtils.getInstance().putString("phone_number", tel);
                                ToastUtils.showShortToast("登录成功");
                                mTelEdit.setVisibility(View.GONE);
                                ll_yzm.setVisibility(View.GONE);
                                tv_login.setVisibility(View.GONE);
                                tv_register.setVisibility(View.GONE);
                                String phoneNumber1 = UtilsNew.phoneNumber(SpUtils.getInstance().getString("phone_number"));
                                dongtaima.setText(SpUtils.getInstance().getString("phone_number"));
                                tuichu.setVisibility(View.VISIBLE);
                            } else {
                                if (!TextUtils.isEmpty(info.getMsg())) {
                                    ToastUtils.showShortToast(info.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // Network failures and server errors get separate toasts; neither changes
                        // the saved state.
                        ToastUtils.showShortToast("网络连接失败");
                    }


                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastUtils.showShortToast("服务器连接失败");
                    }

                },"");

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fills the account field only when a screen started with request code 1 returns result
        // code 1 and a non-empty "account" extra. Any other result is ignored.
        if (data != null && requestCode == 1 && resultCode == 1) {
            String account = data.getStringExtra("account");
            if (!TextUtils.isEmpty(account) && mTelEdit != null) {
                mTelEdit.setText("" + account);
            }
        }
    }

    /**
     * 验证手机格式
     */
    public boolean isMobileNO(String mobiles) {
        // Exactly 11 digits, the first being 1. For example, "13800000000" passes, while
        // "1380000000" (10 digits) and "23800000000" fail.
        String telRegex = "^1[0-9]{10}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    /**
     * 获取用户信息的业务逻辑
     */
    private void getUpdateInfo() {
        //获取用户信息
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, UpdateBean info) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * 倒计时
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the label and re-enables the code button that was disabled when the countdown
         * started.
         */
        @Override
        public void onFinish() {

            mCodeText.setText("获取验证码");
            mCodeText.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division rounds down, so 45300 ms remaining shows "45s".
            mCodeText.setText((millisUntilFinished / 1000) + "s");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to mCodeText after destruction. The null
        // check covers screens where no code was ever requested.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }
}
