/*
 * Base for the app's screens: onCreate fills the context fields and vip file path, works out the
 * region flag, sets the subclass layout, binds views, then calls initView and initData in that
 * order. Subclasses provide the layout id and those two hooks, and use the helpers for status-bar
 * colour, long toasts, starting screens and membership checks. The four payment methods all send
 * one order request whose answer only appears as a toast.
 */
package com.fensazo.wsjtds.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.utils.HttpUtilsNew;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.gtdev5.geetolsdk.mylibrary.beans.Region;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseActivity extends AppCompatActivity {
    /** The key both login screens write the logged-in phone number under. */
    public static final String USER_NAME = "phone_number";

    /**
     * Both refer to this activity and are set first in onCreate, so initView and initData may use
     * them.
     */
    protected Context mContext;
    protected Activity mActivity;
    /** File of the trial start time that VIPDataToFile reads. */
    protected String vipPath;
    protected int vipInt;
    /** True when the saved "ip_address" names one of the update data's regions. */
    protected boolean showWebPageByIpAddesss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        vipPath = new File(getFilesDir(), "vip.txt").getPath();
        // Worked out before the layout is set, so the flag is ready when initView runs.
        showWebPageByIpAddesss = isRegionBlocked();
        setContentView(getLayoutID());
        // Binding must follow setContentView, and initView and initData run after it so bound
        // views exist when they do.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Compares the stored ip_address with each region name of the saved update data using
     * case-sensitive equals; a null list or no match gives false.
     */
    private boolean isRegionBlocked() {
        String ip = SpUtils.getInstance().getString("ip_address", "");
        List<Region> regions = DataSaveUtils.getInstance().getAllRegions();
        if (regions != null) {
            for (Region region : regions) {
                if (region.getName() != null && region.getName().equals(ip)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract void initData();

    protected void initStatuBar(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    protected void initStatuBar() {
        initStatuBar(R.color.themeColor);
    }

    protected void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected void startActivityS(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Membership gate of the previews: a non-member is led to the membership centre. */
    protected void JumpVip() {
        // Members pass with nothing done; for others the caller keeps running after the screen
        // starts, since this neither returns a result nor finishes.
        if (!DataSaveUtils.getInstance().isVip()) {
            showToastLong("开通会员后即可生成预览");
            startActivity(new Intent(this, VipActivity.class));
        }
    }

    /** A non-member does not get the preview. */
    protected void checkVipNeed() {
        if (!DataSaveUtils.getInstance().isVip()) {
            // finish() does not leave the calling method, so code after checkVipNeed still runs.
            finish();
        }
    }

    /** 支付宝开通会员 */
    protected void pay(int gid) {
        order(gid, "2");
    }

    /** 微信开通会员 */
    protected void wxPay(int gid) {
        order(gid, "1");
    }

    /** 支付宝购买激活码 */
    protected void payAC(int gid) {
        order(gid, "2");
    }

    /** 微信购买激活码 */
    protected void wxPayAC(int gid) {
        order(gid, "1");
    }

    /** 向后台下单，把后台的回答（如未支付）告诉用户 */
    private void order(int gid, String pway) {
        Map<String, String> params = HttpUtilsNew.params();
        params.put("gid", String.valueOf(gid));
        params.put("pway", pway);
        HttpUtilsNew.getInstance().post("order/create", params, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtils.showLongToast(bean == null || TextUtils.isEmpty(bean.getMsg()) ? "支付失败" : bean.getMsg());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("支付失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }
        }, "");
    }
}
