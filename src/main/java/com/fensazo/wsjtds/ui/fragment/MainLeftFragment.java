/*
 * Drives the main screen's side menu. It binds the menu rows to click handlers that open bundled
 * or remote pages in BrowserActivity, the about screen, a chat-contact dialog and a disclaimer
 * dialog. It also mirrors the membership state into two labels. Those labels change only through
 * EventBus MessageVip events, so the fragment registers with the default bus in initview and
 * unregisters in onDestroy. Events posted outside that window are not seen here.
 */
package com.fensazo.wsjtds.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseFragment;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.messageevent.MessageVip;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.widget.DisclaimerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainLeftFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_login_state, tv_vip_state, tv_vip_data;
    /**
     * The last membership object received from the bus; it stays null until the first MessageVip
     * arrives.
     */
    private Vip vip;
    private ImageView iv_user_image;
    private static final String USER_DOC_URL="http://app.helpdesk.example/h5/help/detail-2-4.html";

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mainleft_layout;
    }

    @Override
    protected void initData() {

    }

    /**
     * Runs on the main thread because it writes TextViews. A null vip, or one whose isIsout() is
     * true, puts the not-activated text in both labels. Otherwise the state label shows the
     * activated text and the date label shows vip.getTime().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataVip(MessageVip msg) {
        vip = msg.getVip();
        if (vip == null || vip.isIsout()) {
            tv_vip_state.setText("未开通");
            tv_vip_data.setText("未开通");
        } else {
            tv_vip_state.setText("已开通");
            tv_vip_data.setText(vip.getTime());
        }
    }


    @Override
    protected void initview(View view) {
        // Registration pairs with the unregister in onDestroy, and only events posted while
        // registered update the labels.
        EventBus.getDefault().register(this);
        iv_user_image = view.findViewById(R.id.iv_userimage);
        iv_user_image.setOnClickListener(this);
        view.findViewById(R.id.ll_set_myvip).setOnClickListener(this);
        view.findViewById(R.id.ll_set_vipdata).setOnClickListener(this);
        view.findViewById(R.id.ll_set_userdoc).setOnClickListener(this);
        view.findViewById(R.id.ll_set_help).setOnClickListener(this);
        view.findViewById(R.id.ll_set_usersuggetion).setOnClickListener(this);
        view.findViewById(R.id.ll_set_about).setOnClickListener(this);
        view.findViewById(R.id.ll_set_exitlogin).setOnClickListener(this);
        // If any of these three rows is absent from the inflated layout, findViewById returns null
        // and the exception is swallowed, so the rows after the failing one get no listener.
        try{
            view.findViewById(R.id.ll_set_yszc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                    intent.putExtra("url", "file:///android_asset/help/yszc.html");
                    intent.putExtra("title", "隐私政策");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.ll_set_yhxy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                    intent.putExtra("url", "file:///android_asset/help/yhxy.html");
                    intent.putExtra("title", "用户协议");
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.ll_set_mzsm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisclaimerDialog dialog = new DisclaimerDialog(getActivity());
                    // The callback dismisses the dialog whatever the confirmed flag says.
                    dialog.setOnDialogClickListener(confirmed -> dialog.dismiss());
                    dialog.show();
                }
            });
        }catch (Exception e){}


        tv_login_state = view.findViewById(R.id.tv_set_loginstate);
        tv_vip_state = view.findViewById(R.id.tv_set_myvipstate);
        tv_vip_data = view.findViewById(R.id.tv_set_vipdate);
        tv_login_state.setVisibility(View.GONE);
    }

    /**
     * Dispatches the rows that share this listener. The avatar, membership, membership-date and
     * logout views are registered too, but they reach default and do nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_set_userdoc:
                Intent intent1 = new Intent(getActivity(), BrowserActivity.class);
                intent1.putExtra("url", "file:///android_asset/help/01.html");
                intent1.putExtra("title", "用户协议");
                getActivity().startActivity(intent1);
                break;
            case R.id.ll_set_about:
                Intent intents = new Intent(getActivity(), AboutActivity.class);
                getActivity().startActivity(intents);
                break;
            case R.id.ll_set_usersuggetion:
                try {
                    // The built-in fallback number is used unless the stored update data carries a
                    // non-empty contract number. A null contract inside that check throws, and the
                    // outer catch turns that into the not-installed toast.
                    String qq = "100000000";
                    if (DataSaveUtils.getInstance().getUpdate() != null && !TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getContract().getNum())) {
                        qq = DataSaveUtils.getInstance().getUpdate().getContract().getNum();
                    }
                    // The number is appended to a chat-app URI scheme. The dialog only displays
                    // it, and launching happens on the positive button.
                    final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                    new AlertDialog.Builder(getActivity()).setTitle("联系客服").setMessage("QQ:" + qq)
                            .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_VIEW throws when no installed app handles this scheme, so the
                            // failure becomes a toast rather than a crash.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(url)));
                            } catch (Exception e) {
                                Toast.makeText(getContext(), "未安装QQ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).create().show();


                } catch (Exception e) {
                    e.getMessage();
                    Toast.makeText(getActivity(), "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_set_help:
                Intent intent3 = new Intent(getActivity(), BrowserActivity.class);
                intent3.putExtra("title", "新手帮助");
                intent3.putExtra("url", "http://pay.helpdesk.example/h5/help/detail-37-508.html");
                getActivity().startActivity(intent3);
                break;
            default:
                break;
        }
    }

    /**
     * 判断应用是否存在
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false at once. Otherwise the app counts as present unless
        // getApplicationInfo throws NameNotFoundException, and GET_UNINSTALLED_PACKAGES also
        // matches packages removed with their data kept.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the help URL from Constants.updateBean when that bean is loaded and the URL is
     * non-empty. Otherwise it shows a no-help-content toast instead of opening an empty page.
     */
    private void startHelpPage() {
        if (Constants.updateBean != null && Utils.isNotEmpty(Constants.updateBean.getHpurl())) {
            Intent intent = new Intent(getActivity(), BrowserActivity.class);
            intent.putExtra(FunctionCons.BROWSER_TITLE, "新手帮助");
            intent.putExtra(FunctionCons.BROWSER_URL, Constants.updateBean.getHpurl());
            getActivity().startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "暂无帮助内容", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must stay paired with the register call in initview so the bus drops its reference to
        // this fragment.
        EventBus.getDefault().unregister(this);
    }
}
