/*
 * Runs the phone-number login screen. A verification code is requested from the server for the
 * typed number, and the code the server returns is kept in mCode; the login call then sends the
 * number, the typed code and mCode together. onResume and a successful login both switch the
 * layout to a logged-in state that hides the form and shows the number. exitLogin clears the
 * stored login and restores the form. A TimeCount countdown disables the send-code button for 59
 * seconds after each successful send, and onDestroy cancels it.
 */
package com.fensazo.wsjtds.zt;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

import okhttp3.Request;
import okhttp3.Response;

public class LoginActivity extends BaseActivity {

    /**
     * Login button, kept as a field because onResume and the login callback hide it once a user is
     * logged in, and exitLogin shows it again.
     */
    private PressedTextView tv_login;

    @Override
    protected void initView() {
        initStatuBar(R.color.themeColor);
        mTitleText = findViewById(R.id.title);
        mTelEdit = findViewById(R.id.et_tel);
        mCodeEdit = findViewById(R.id.et_code);
        dongtaima = findViewById(R.id.dongtaima);
        mCodeText = findViewById(R.id.tv_code);
        ll_yzm = findViewById(R.id.ll_yzm);
        mCodeText.setOnClickListener(this::onClick);
        findViewById(R.id.backIcon).setOnClickListener(this::onClick);

        tv_login = findViewById(R.id.tv_login);
        tv_login.setOnClickListener(this::onClick);
        tuichu = findViewById(R.id.tuichu);
        tuichu.setOnClickListener(this::onClick);
        mTitleText.setText("登录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // A non-empty user id means a login is already stored, so the form is replaced by the
            // number saved under "phone_number"; with no id the views keep their layout defaults.
            // Because this runs in onResume, the check repeats each time the screen returns to the
            // front.
            if (!TextUtils.isEmpty(Utils.getUserId())) {
                String string = SpUtils.getInstance().getString("phone_number");

                mTelEdit.setVisibility(View.GONE);
                ll_yzm.setVisibility(View.GONE);
                tv_login.setVisibility(View.GONE);
                dongtaima.setText(string);
                tuichu.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void initData() {

    }

    TextView mTitleText;
    EditText mTelEdit;
    EditText mCodeEdit;
    TextView mCodeText;
    TextView dongtaima;
    LinearLayout ll_yzm;
    private TimeCount mTimeCount;
    /**
     * Code returned by the server after a successful send. It stays null until then, and a login
     * attempt is refused with a toast while it is empty.
     */
    private String mCode;

    private PressedTextView tuichu;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code://获取验证码
                final String tel = mTelEdit.getText().toString();
                // Only emptiness is checked; the number is sent to the server as typed.
                if (Utils.isEmpty(tel)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                HttpUtils.getInstance().getVarCode(tel, "STP_143624", "", new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        if (bean != null && bean.isIssucc()) {
                            // 59000 ms with 1000 ms ticks gives about one label update per second
                            // until onFinish re-enables the button; each successful send builds a
                            // new TimeCount.
                            mTimeCount = new TimeCount(59000, 1000);//构造CountDownTimer对象
                            mTimeCount.start();//开始计时
                            // Disabling the button stops repeated sends while the countdown runs;
                            // TimeCount.onFinish is the only place that enables it again.
                            mCodeText.setEnabled(false);
                            mCode = bean.getCode();
                            ToastUtils.showShortToast("验证码发送成功");
                        } else {
                            ToastUtils.showShortToast("验证码发送失败");
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }

                });
                break;
            case R.id.tv_login://登录
                final String tel2 = mTelEdit.getText().toString();
                String code2 = mCodeEdit.getText().toString();
                if (Utils.isEmpty(tel2)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (Utils.isEmpty(code2)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                // All three checks must pass before the request is made. mCode is held only in
                // this screen instance, so it is empty unless a send succeeded since the screen
                // was created.
                if (Utils.isEmpty(mCode)) {
                    ToastUtils.showShortToast("验证码无效");
                    return;
                }
                HttpUtils.getInstance().userCodeLogin(tel2, code2, mCode, new BaseCallback<LoginInfoBean>() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onSuccess(Response response, LoginInfoBean bean) {
                        if (bean != null) {
                            if (bean.isIssucc()) {
                                // The number is written under USER_NAME, which exitLogin clears
                                // and other screens read, and under "phone_number", which onResume
                                // reads to show the logged-in state.
                                SpUtils.getInstance().putString(USER_NAME, tel2);
                                SpUtils.getInstance().putString("phone_number", tel2);
                                ToastUtils.showShortToast("登录成功");
                                mTelEdit.setVisibility(View.GONE);
                                ll_yzm.setVisibility(View.GONE);
                                tv_login.setVisibility(View.GONE);
                                // The number shown here comes from the login response data,
                                // whereas onResume shows the stored copy of the typed number.
                                dongtaima.setText(bean.getData().getTel());
                                tuichu.setVisibility(View.VISIBLE);
                                finish();
                            } else if (!TextUtils.isEmpty(bean.getMsg())) {
                                ToastUtils.showShortToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }

                });
                break;
            case R.id.backIcon://返回
                finish();
                break;
            case R.id.tuichu://退出登录
                exitLogin();
                break;
        }
    }

    /**
     * Asks for confirmation in a CenterDialog whose three listed ids are wired to the click
     * listener. tv_finish only dismisses the dialog, and tv_continue performs the logout.
     */
    private void exitLogin() {
        CenterDialog dialog;
        dialog = new CenterDialog(this, R.layout.dialog_exit, new int[]{R.id.tv_title, R.id.tv_finish, R.id.tv_continue},
                false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            if (view.getId() == R.id.tv_finish) {
                dialog.dismiss();
            } else if (view.getId() == R.id.tv_continue) {
                // Clears the stored login info, then puts the form back and empties USER_NAME, so
                // the next onResume finds no user id and keeps the form visible. "phone_number"
                // keeps its stored value.
                Utils.setLoginInfo("", "", "");
                dongtaima.setText("手机动态码登录");

                mTelEdit.setVisibility(View.VISIBLE);
                ll_yzm.setVisibility(View.VISIBLE);
                tv_login.setVisibility(View.VISIBLE);
                tuichu.setVisibility(View.GONE);
                SpUtils.getInstance().putString(USER_NAME, "");
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setText(R.id.tv_finish, "取消");
        dialog.setText(R.id.tv_continue, "确定");
        dialog.setText(R.id.tv_title, "确定要退出账号吗？");
    }

    /**
     * Countdown that drives the send-code button label. It is held in mTimeCount so that onDestroy
     * can cancel it.
     */
    class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 间隔时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mCodeText.setText("获取验证码");
            mCodeText.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 58400 ms left shows "58s".
            mCodeText.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick or onFinish calls on the views of a destroyed screen.
        // The null check covers a screen where no code was ever sent.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }
}
