/*
 * A settings screen that binds its rows with Butter Knife, sends each tap to an activity, a
 * browser page or a dialog, and runs account deletion as three dialogs in a row. logout1 opens
 * logout2, where a verification code is requested while TimeCount counts down on the code button.
 * logout2 opens logout3, which runs loginOut, then postRegister, then postUpdate, each only after
 * the one before it succeeds. These steps share three fields: mKey holds the key from the code
 * request, mTimeCount holds the running countdown, and progressDialog is shown for the whole
 * network chain. Each callback that ends the chain dismisses progressDialog and sets it to null,
 * and onDestroyView cleans up whatever is left.
 */
package com.fensazo.wsjtds.ui.fragment;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.base.BaseFragment;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.feedback.tool.HttpHelper;
import com.fensazo.wsjtds.feedback.tool.LogoutDialog;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.widget.BounceNestedScrollView;
import com.fensazo.wsjtds.widget.DisclaimerDialog;
import com.fensazo.wsjtds.zt.ActivationCodeActivity;
import com.fensazo.wsjtds.zt.CodeLoginActivity;
import com.fensazo.wsjtds.zt.EnterTheActivationCodeActivity;
import com.fensazo.wsjtds.zt.HasBeenUsedActivity;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The rows are bound by id. A row that onViewClicked lists but that has no field here, such as
 * ll_logout, is still routed through the same switch.
 */
public class SetUpFragment extends BaseFragment {

    /**
     * One progress dialog serves the whole deletion chain. Every handler checks null and isShowing
     * before dismissing it, then sets the field to null so the next request starts clean.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.fm_privacy_policy)
    LinearLayout fmPrivacyPolicy;
    @BindView(R.id.fm_user_agreement)
    LinearLayout fmUserAgreement;

    @BindView(R.id.lxkf)
    TextView lxkf;
    @BindView(R.id.album_name)
    TextView album_name;
    @BindView(R.id.fs_nested_scrollview)
    BounceNestedScrollView fsNestedScrollview;
    @BindView(R.id.fm_member_centre)
    LinearLayout fmMemberCentre;
    @BindView(R.id.fsu_top)
    LinearLayout fsuTop;
    @BindView(R.id.fsu_title)
    RelativeLayout fsuTitle;
    @BindView(R.id.fus_member_status_type)
    TextView fusMemberStatusType;
    @BindView(R.id.fm_feedback)
    LinearLayout fmFeedback;
    @BindView(R.id.fm_check_updates)
    LinearLayout fmCheckUpdates;

    @BindView(R.id.fm_disclaimer)
    LinearLayout fmDisclaimer;
    @BindView(R.id.fm_about_us)
    LinearLayout fmAboutUs;
    @BindView(R.id.fm_shuru_jhm)
    LinearLayout fm_shuru_jhm;
    @BindView(R.id.fm_me_jhm)
    LinearLayout fm_me_jhm;
    /**
     * Verification key from the last successful code request. It is assigned only in getVarCode's
     * success branch and is read when tv_next is tapped, so it keeps its value across dialogs for
     * as long as this fragment lives.
     */
    String mKey;
    @BindView(R.id.fm_gm_jhm)
    LinearLayout fmGmJhm;
    @BindView(R.id.fm_fenxiang_us)
    LinearLayout fm_fenxiang_us;
    @BindView(R.id.fm_using_help)
    LinearLayout fmUsingHelp;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_set_up;
    }


    @Override
    protected void initview(View view) {
    }

    /**
     * A progress dialog still on screen is dismissed here so it does not outlive the fragment's
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The countdown stops with the view. Clearing the field means the next code request builds
        // a fresh timer.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }
    @Override
    protected void initData() {
        fm_fenxiang_us.setVisibility(View.GONE);
        List<Swt> swt = DataSaveUtils.getInstance().getSwt();
        if (swt != null && !swt.equals("")) {
            // The scan stops at the first switch entry whose code matches. A val1 of 1 keeps the
            // share row hidden.
            for (Swt s : swt) {
                if (s.getCode().equals("S0370001")) {
                    if (s.getVal1() == 1) {
                        fm_fenxiang_us.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Recomputes the login label and the visible rows each time the fragment resumes. It is also
     * called directly once an account has been deleted, so the screen reflects the cleared local
     * data.
     */
    @Override
    public void onResume() {
        super.onResume();
        String phoneNumber = SpUtils.getInstance().getString("phone_number");
        // The label shows the stored phone_number in brackets when it is non-empty; otherwise it
        // shows the plain login prompt.
        if (!TextUtils.isEmpty(phoneNumber)) {
            album_name.setText("已登录(" + phoneNumber + ")");
        } else {
            album_name.setText("登录");
        }
        // VIP状态
        if (SpUtils.getInstance().getBoolean("is_block", false)) {
            fusMemberStatusType.setVisibility(View.GONE);
        } else if (DataSaveUtils.getInstance().isVip()) {
            // 是vip
            try {
                String time = DataSaveUtils.getInstance().getVip().getTime();
                if (time.length() >= 10) {
                    time = time.substring(0, 10);
                }
            } catch (Exception e) {
                String time = DataSaveUtils.getInstance().getVip().getTime();
                if (time.length() >= 10) {
                    time = time.substring(0, 9);
                }
            }
        } else {
            fmGmJhm.setVisibility(View.GONE);
            fm_me_jhm.setVisibility(View.GONE);
        }

        // Both branches hide the same five rows. After onResume, the member status, member centre
        // and three activation code entries are therefore gone whatever the flag or VIP state.
        if (SpUtils.getInstance().getBoolean("is_block")) {
            fusMemberStatusType.setVisibility(View.GONE);
            fmMemberCentre.setVisibility(View.GONE);
            fm_shuru_jhm.setVisibility(View.GONE);
            fm_me_jhm.setVisibility(View.GONE);
            fmGmJhm.setVisibility(View.GONE);
        } else {
            fusMemberStatusType.setVisibility(View.GONE);
            fmMemberCentre.setVisibility(View.GONE);
            fm_shuru_jhm.setVisibility(View.GONE);
            fm_me_jhm.setVisibility(View.GONE);
            fmGmJhm.setVisibility(View.GONE);
        }
    }

    /**
     * Butter Knife calls this for every id in the list. An id left out of the list does nothing
     * when tapped, even if its view exists.
     */
    @OnClick({R.id.fsu_top, R.id.fm_feedback, R.id.fm_using_help,
            R.id.fm_check_updates,
            R.id.fm_disclaimer, R.id.fm_about_us, R.id.fm_privacy_policy,
            R.id.fm_user_agreement, R.id.fm_member_centre, R.id.ll_logout, R.id.lxkf, R.id.fm_gm_jhm, R.id.fm_shuru_jhm, R.id.fm_me_jhm, R.id.fm_fenxiang_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fm_feedback:
                startFragmentActivity(FeedbackListActivity.class);
                break;
            case R.id.fm_check_updates://检查更新
                checkNews();
                break;
            case R.id.fm_disclaimer://免 责 声 明
                // The disclaimer dialog's own click listener only closes it. No result is returned
                // to the fragment.
                DisclaimerDialog dialog = new DisclaimerDialog(getActivity());
                dialog.setOnDialogClickListener(v -> {
                    dialog.dismiss();

                });
                dialog.show();
                break;
            case R.id.fm_about_us://关于我们
                startFragmentActivity(AboutActivity.class);
                break;
            // Tapping the header block opens the code login screen, whatever the current login
            // state.
            case R.id.fsu_top:
                startFragmentActivity(CodeLoginActivity.class);
                break;
            case R.id.ll_logout://注销账号
                // Deletion starts only when Utils reports a user id. Without one, a not-logged-in
                // toast is shown and no dialog opens.
                if (Utils.isNotEmpty(Utils.getUserId())) {
                    logout1();
                } else {
                    ToastUtils.showShortToast("您还没有登录喔~");
                }
                break;
            case R.id.fm_privacy_policy:
                // BrowserActivity receives the page address in the url extra and the screen title
                // in the title extra. The user agreement case below uses the same two keys.
                Intent intent = new Intent(this.context, BrowserActivity.class);
                intent.putExtra("url", "https://doc.example/jsxx/privacy_policy.html");
                intent.putExtra("title", "隐私政策");
                this.context.startActivity(intent);
                break;
            case R.id.fm_user_agreement:
                Intent intent2 = new Intent(this.context, BrowserActivity.class);
                intent2.putExtra("url", "https://doc.example/jsxx/user_agreemen.html");
                intent2.putExtra("title", "用户协议");
                this.context.startActivity(intent2);
                break;
            case R.id.lxkf:
                // The fixed number is the default. It is replaced only when update data exists and
                // its contract number is non-empty; with no update data, the dialog shows the
                // default.
                String qq = "100000001";
                if (DataSaveUtils.getInstance().getUpdate() != null && !TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getContract().getNum())) {
                    qq = DataSaveUtils.getInstance().getUpdate().getContract().getNum();
                }
                new AlertDialog.Builder(getActivity())
                        .setTitle("联系客服")
                        .setMessage("QQ:" + qq)
                        .setPositiveButton("复制", (dialog2, which) -> {
                            // The copy button can fire after the fragment has detached, so without
                            // an activity there is no service to fetch and the tap is ignored.
                            if (getActivity() == null) {
                                return;
                            }
                            // Any exception while copying is printed and swallowed. In that case
                            // no success toast appears.
                            try {
                                ClipboardManager cbm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                cbm.setText(DataSaveUtils.getInstance().getContractNum());
                                ToastUtils.showShortToast("客服联系方式复制成功！");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.fm_gm_jhm:
                //激活码
                startFragmentActivity(ActivationCodeActivity.class);
                break;
            case R.id.fm_shuru_jhm:
                //激活码
                startFragmentActivity(EnterTheActivationCodeActivity.class);
                break;
            case R.id.fm_member_centre:
                //会员中心
                startFragmentActivity(VipActivity.class);
                break;
            case R.id.fm_me_jhm:
                //我的激活码
                startFragmentActivity(HasBeenUsedActivity.class);
                break;
            case R.id.fm_fenxiang_us://  分享

                // The share link comes from the cached update data and is shared as plain text
                // through GTShareUtils, with an empty first text argument.
                String share_url = DataSaveUtils.getInstance().getUpdate().getShare_url();
                GTShareUtils.shareText(getActivity(), "", share_url);
                break;
            case R.id.fm_using_help://新手帮助
                Intent intentHelp = new Intent(getActivity(), BrowserActivity.class);
                intentHelp.putExtra("title", "新手帮助");
                // When is_block is true, the help address is the one stored in DataSaveUtils.
                // Otherwise the fixed help page is opened.
                if (SpUtils.getInstance().getBoolean("is_block", false)) {
                    intentHelp.putExtra("url", DataSaveUtils.getInstance().getHelpUrl());
                } else {
                    intentHelp.putExtra("url", "http://pay.example/h5/help/detail-37-508.html");
                }
                startActivity(intentHelp);
                break;
        }
    }

    /**
     * Makes no request. It only shows the already-up-to-date toast.
     */
    public void checkNews() {//检查更新
        ToastUtils.showShortToast("当前已是最新版本~");
    }

    private void showActivationCode() {
        fmGmJhm.setVisibility(View.GONE);
        fm_me_jhm.setVisibility(View.GONE);
        HttpsUtils.cdkeyUsecd(new BaseCallback<BaseActivationBean>() {

            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, BaseActivationBean activationBean) {
                try {
                    if (!TextUtils.isEmpty(activationBean.toString())) {
                        if (Integer.parseInt(activationBean.getCode()) == 0) {
                            fmGmJhm.setVisibility(View.VISIBLE);
                            fm_me_jhm.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }

    /**
     * Opens the given address in whatever app handles ACTION_VIEW. An empty url returns before any
     * activity is started.
     */
    public void openActionView(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        if (content_url == null || Utils.isEmpty(url)) {
            return;
        }
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * 注销账号第一步
     */
    private void logout1() {
        // The first step shows only a cancel button and a next button.
        int ids[] = new int[]{R.id.tv_cancel, R.id.tv_next};
        CenterDialog dialog1 = new CenterDialog(getActivity(), R.layout.logout_1, ids, false);
        // The next button opens step two before closing this dialog, so the two briefly overlap.
        dialog1.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                // Dismissing is skipped while the host activity is gone or finishing, which avoids
                // touching a window that is being torn down.
                if (getActivity() == null || getActivity().isFinishing()) {

                } else {
                    dialog1.dismiss();
                }
            } else if (view.getId() == R.id.tv_next) {
                logout2();
                if (getActivity() == null || getActivity().isFinishing()) {

                } else {
                    dialog1.dismiss();
                }
            }
        });

        // The dialog is shown only while the host activity is alive and not finishing.
        if (getActivity() == null || getActivity().isFinishing()) {

        } else {
            dialog1.show();
        }
    }

    /**
     * 注销账号第二步
     */
    private void logout2() {
        // The stored login name is read once, when the dialog is built. Both the code button and
        // the next button compare the typed number against this value.
        String phone = SpUtils.getInstance().getString(BaseActivity.USER_NAME);
        // These ids are wired into LogoutDialog: the two buttons, the phone and code fields, and
        // the code button that TimeCount relabels.
        int ids[] = new int[]{R.id.tv_next, R.id.tv_cancel, R.id.et_tel, R.id.et_code, R.id.tv_code};
        LogoutDialog dialog2 = new LogoutDialog(getActivity(), R.layout.logout_2, ids, true);
        dialog2.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_code) {
                String phoneFinal = dialog2.getEditText(R.id.et_tel);
                if (Utils.isEmpty(phoneFinal)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                // The typed number must be the stored login name itself. The same rule is repeated
                // for tv_next and must stay in step with this one.
                if (!phoneFinal.equals(phone)) {
                    ToastUtils.showShortToast("请输入本机已登录的手机号");
                    return;
                }
                if (mTimeCount == null) {
                    // A timer is created only while mTimeCount is null; it is cleared when it
                    // finishes and by onDestroyView. Tapping again during the countdown still
                    // requests a code but does not restart the label. The total is
                    // 60000 - 1000 = 59000 ms with a 1000 ms tick, so the first label reads "59s".
                    mTimeCount = new TimeCount(dialog2, 60000 - 1000, 1000);
                    mTimeCount.start();
                }
                //获取验证码
                HttpUtils.getInstance().getVarCode(phoneFinal, "STP_143624", "", new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtils.showShortToast("网络连接失败");
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        // A refused request with a server message shows that message. A null bean,
                        // or one without a message, shows nothing.
                        if (bean != null && bean.isIssucc()) {
                            dialog2.setEnabled(R.id.tv_code, false);
                            mKey = bean.getCode();
                            ToastUtils.showShortToast("验证码发送成功");
                        } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                            ToastUtils.showShortToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        ToastUtils.showShortToast("服务器连接失败");
                    }
                });
            } else if (view.getId() == R.id.tv_cancel) {
                // Cancel closes only this dialog. A countdown that is running keeps going until it
                // finishes or the view is destroyed.
                if (getActivity() == null || getActivity().isFinishing()) {

                } else {
                    dialog2.dismiss();
                }
            } else if (view.getId() == R.id.tv_next) {
                // The checks run in order: phone empty, phone not equal to the login name, code
                // empty, and mKey empty. The first that fails shows its toast and returns, so step
                // three opens only when all four pass.
                String phoneFinal = dialog2.getEditText(R.id.et_tel);
                String code = dialog2.getEditText(R.id.et_code);
                if (Utils.isEmpty(phoneFinal)) {
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if (!phoneFinal.equals(phone)) {
                    ToastUtils.showShortToast("请输入本机已登录的手机号");
                    return;
                }
                if (Utils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                // An empty mKey means no code request has succeeded while this fragment has been
                // alive.
                if (Utils.isEmpty(mKey)) {
                    ToastUtils.showShortToast("验证码无效");
                    return;
                }
                // Step three receives the phone as typed, which the check above made the stored
                // login name.
                logout3(phoneFinal, code, mKey);
                // Step three is built and shown before this dialog is dismissed.
                if (getActivity() == null || getActivity().isFinishing()) {

                } else {
                    dialog2.dismiss();
                }

            }
        });

        if (getActivity() == null || getActivity().isFinishing()) {

        } else {
            dialog2.show();
        }
    }

    /**
     * 注销账号第三步
     */
    private void logout3(String phone, String code, String key) {
        // The third step asks for final confirmation. Its next button starts the network chain,
        // using the phone, code and key passed in from step two.
        int ids[] = new int[]{R.id.tv_next, R.id.tv_cancel};
        CenterDialog dialog3 = new CenterDialog(getActivity(), R.layout.logout_3, ids, false);
        dialog3.setOnCenterClickListener((dialog, view) -> {
            if (view.getId() == R.id.tv_cancel) {
                if (getActivity() == null || getActivity().isFinishing()) {

                } else {
                    dialog3.dismiss();
                }
            } else if (view.getId() == R.id.tv_next) {
                // Logout chain: loginOut, then clear local login data, then postRegister, then
                // postUpdate. The progress dialog is dismissed on every failure, error or refusal
                // along the way; a refused logout also shows why.
                HttpHelper.loginOut(phone, code, key, new BaseCallback<ResultBean>() {
                    @Override
                    public void onRequestBefore() {
                        // A progress dialog that is already showing is dismissed first, so at most
                        // one stays on screen while deletion runs.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("注销账号中...");
                        progressDialog.show();
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean bean) {
                        // Only after the server accepts the logout are the login info, the stored
                        // user name and every record in the local database cleared. A refusal
                        // leaves all of them untouched.
                        if (bean != null && bean.isIssucc()) {
                            Utils.setLoginInfo("", "", "");
                            SpUtils.getInstance().putString(BaseActivity.USER_NAME, "");

                            SQLdaoManager.deleteAll();
                            // A register call follows the local wipe. Only its success leads on to
                            // postUpdate.
                            HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
                                @Override
                                public void onRequestBefore() {

                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }

                                @Override
                                public void onSuccess(Response response, ResultBean bean) {
                                    if (bean != null && bean.isIssucc()) {
                                        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
                                            @Override
                                            public void onRequestBefore() {

                                            }

                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Response response, UpdateBean bean) {
                                                // On a successful update the toast appears, onResume
                                                // recomputes the labels, and dialog3 closes if the
                                                // activity is alive. The progress dialog is closed
                                                // last.
                                                if (bean != null && bean.getIssucc()) {
                                                    ToastUtils.showShortToast("账号注销成功！");
                                                    onResume();
                                                    if (getActivity() == null || getActivity().isFinishing()) {

                                                    } else {
                                                        dialog3.dismiss();
                                                    }

                                                    if (progressDialog != null && progressDialog.isShowing()) {
                                                        progressDialog.dismiss();
                                                        progressDialog = null;
                                                    }
                                                } else if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }

                                            @Override
                                            public void onError(Response response, int errorCode, Exception e) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                            }
                                        });
                                    } else if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            });
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                            // The server's message is shown when there is one. Otherwise the
                            // generic deletion-failed text is used; for example, a null bean shows
                            // the generic text.
                            ToastUtils.showShortToast(bean != null && !CommonUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "账号注销失败");
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                    }
                });
            }
        });

        if (getActivity() == null || getActivity().isFinishing()) {

        } else {
            dialog3.show();
        }
    }

    /**
     * Holds the countdown that is running, or null when none is. Step two starts a new timer only
     * while this is null.
     */
    private TimeCount mTimeCount;
    /**
     * Countdown that writes the remaining whole seconds onto the code button of the dialog it was
     * given, then restores that button when it finishes.
     */
    class TimeCount extends CountDownTimer {
        private LogoutDialog logoutDialog;

        public TimeCount(LogoutDialog logoutDialog, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.logoutDialog = logoutDialog;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            logoutDialog.setText(R.id.tv_code, "获取验证码");
            logoutDialog.setEnabled(R.id.tv_code, true);
            mTimeCount = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division drops the fraction. For example, 58999 ms left shows "58s", and 999
            // ms left shows "0s".
            logoutDialog.setText(R.id.tv_code, (millisUntilFinished / 1000) + "s");
        }
    }
}
