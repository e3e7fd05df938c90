/*
 * Home screen: it registers itself as the click listener for a grid of entry views, and each view
 * starts a different activity. onCreate, after the base setup, starts an update check and then
 * sets the inherited vipInt flag. It does this by comparing the current time with a timestamp read
 * from the file at vipPath, and deletes that file once the time has passed. initData fills the
 * banner from the ad list in Constants.updateBean. onResume posts the current Constants.vip on the
 * EventBus each time the screen comes back to the foreground.
 */
package com.fensazo.wsjtds.zt.old;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.messageevent.MessageVip;
import com.fensazo.wsjtds.ui.activity.bankcard.BankCardListActivity;
import com.fensazo.wsjtds.ui.activity.main.OtherShotListActivity;
import com.fensazo.wsjtds.ui.activity.main.WxShotListActivity;
import com.fensazo.wsjtds.ui.activity.other.QCodeActivity;
import com.fensazo.wsjtds.ui.activity.other.UpperCaseTransfromActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.activity.other.caculater.CaculaterActivity;
import com.fensazo.wsjtds.ui.activity.person.PersonListActivity;
import com.fensazo.wsjtds.util.ClientInfo;
import com.fensazo.wsjtds.util.GlideImageLoader;
import com.fensazo.wsjtds.widget.DownloadApkDialog;
import com.fensazo.wsjtds.zt.VIPDataToFile;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 主页面
 */
public class MainActiviy extends BaseActivity implements View.OnClickListener {


    /**
     * initData only ever makes it visible, and only when at least one ad image exists.
     */
    private Banner main_banner;
    /**
     * Filled by initData with one image URL for each cached ad.
     */
    private ArrayList<String> headPicture = new ArrayList<>();

    @Override
    public void initView() {
        // Every id here must exist in the layout, or findViewById returns null and
        // setOnClickListener throws.
        findViewById(R.id.main_wx).setOnClickListener(this);
        findViewById(R.id.main_zfb).setOnClickListener(this);
        findViewById(R.id.main_qq).setOnClickListener(this);
        findViewById(R.id.main_jsk).setOnClickListener(this);
        findViewById(R.id.main_yhk).setOnClickListener(this);
        findViewById(R.id.main_ewm).setOnClickListener(this);
        findViewById(R.id.main_jsq).setOnClickListener(this);
        findViewById(R.id.main_dxx).setOnClickListener(this);
        findViewById(R.id.main_vip).setOnClickListener(this);
        findViewById(R.id.main_setting).setOnClickListener(this);
        main_banner = findViewById(R.id.main_banner);
    }

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
        initStatuBar(R.color.titlebackground_wx);
        try {
            String atring = getIntent().getStringExtra("splash");
            atring.equals("splash");
        } catch (Exception ignored) {
        }

        // The answer is handled only in the callbacks of checkNews; onCreate does not wait for it.
        checkNews();          //自动检查版本更新

        //判断会员是否到期
        long time = new Date().getTime();
        // Compared directly with Date.getTime below, so it has to be in epoch milliseconds.
        long readTZsj = VIPDataToFile.readTZsj(vipPath);

        Log.e("时间：", time + "");
        Log.e("时间：", readTZsj + "");
        Log.e("文件：", vipPath + "");

        // Example: a stored 1000 with now at 2000 takes this branch, deletes the file and resets
        // vipInt to 0. Equal values keep VIP because the comparison is strict.
        if (time > readTZsj) {
            File file = new File(vipPath);
            file.delete();
            vipInt = 0;
            // The device IDs listed here keep vipInt at 1 even after expiry; ClientInfo is created
            // anew for each comparison.
            if (new ClientInfo(this).getDeviceId().equals("866656034875064")
                    || new ClientInfo(this).getDeviceId().equals("866656034875072")) {
                vipInt = 1;
            }
            //此设备永不到期
            if (new ClientInfo(this).getDeviceId().equals("866522030926972")
                    || new ClientInfo(this).getDeviceId().equals("866522030926964")) {
                vipInt = 1;
            }
        } else {
            vipInt = 1;
        }
    }

    private void initFragment() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main4;
    }

    @Override
    public void initData() {
        // getAds() must return a list; its size bounds the loop that collects the image URLs.
        int size = Constants.updateBean.getAds().size();
        for (int i = 0; i < size; i++) {
            String img = Constants.updateBean.getAds().get(i).getImg();
            headPicture.add(img);
        }
        if (headPicture != null && headPicture.size() > 0) {
            main_banner.setVisibility(View.VISIBLE);
        }
        main_banner.setImageLoader(new GlideImageLoader());
        main_banner.setImages(headPicture);
        // 2000 ms between slides.
        main_banner.setDelayTime(2000);  //间隔
        main_banner.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume, so subscribers get the current Constants.vip after the user
        // returns from another screen.
        EventBus.getDefault().post(new MessageVip(Constants.vip));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_wx://微信截图
                startActivity(new Intent(this, WxShotListActivity.class));
                break;
            case R.id.main_zfb://支付宝
                Intent zfb = new Intent(this, OtherShotListActivity.class);
                // The "leixin" extra lets OtherShotListActivity serve both the zfb and qq entries.
                zfb.putExtra("leixin", "zfb");
                startActivity(zfb);
                break;
            case R.id.main_qq://QQ
                Intent qq = new Intent(this, OtherShotListActivity.class);
                qq.putExtra("leixin", "qq");
                startActivity(qq);
                break;
            case R.id.main_jsk://借款人
                startActivity(new Intent(this, PersonListActivity.class));
                break;
            case R.id.main_yhk://银行卡
                startActivity(new Intent(this, BankCardListActivity.class));
                break;
            case R.id.main_ewm://二维码
                startActivity(new Intent(this, QCodeActivity.class));
                break;
            case R.id.main_jsq://计算器
                startActivity(new Intent(this, CaculaterActivity.class));
                break;
            case R.id.main_dxx://大小写转换
                startActivity(new Intent(this, UpperCaseTransfromActivity.class));
                break;
            case R.id.main_vip://VIP会员
                startActivity(new Intent(this, VipActivity.class));
                break;
            case R.id.main_setting://设置
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                break;
        }
    }


    public void checkNews() {
        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, GetNewBean getNewBean) {
                // The dialog appears only when the HTTP call succeeded and the server flagged a
                // new version.
                if (response.isSuccessful() && getNewBean.isHasnew()) {
                    //有新版本的话,提醒更新
                    new DownloadApkDialog(MainActiviy.this, getNewBean, "com.fensazo.wsjtds.fileprovider").show();

                }
            }

            // Errors and failures are ignored, so a failed check just shows nothing.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }
}
