/*
 * Screen that lists activation-code goods fetched from the server and lets the user pay for the
 * one selected. initView wires the click handlers and shows the membership expiry. onResume shows
 * a masked user name. initData requests the goods, fills the list and makes the first item the
 * default. gid carries the selected goods id from the list callbacks to the pay buttons. The
 * WeChat pay button is shown only when the wxid flag is set and the selected item's pw contains
 * "1".
 */
package com.fensazo.wsjtds.zt;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.adapter.ActivationAdapter;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.bean.CdkeyGoods;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.util.Utils;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

// 激活码 激活
public class ActivationCodeActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recycler_view;
    private TextView yonghu;
    private TextView wx_pay;
    private TextView tv_hyzt;
    /**
     * -1 means no goods have loaded yet; both pay buttons check for it and show a toast instead of
     * paying.
     */
    private int gid = -1;
    private List<CdkeyGoods> cdkeyGoods1;
    /**
     * Result of Utils.wxID on the update data; together with an item's pw it decides whether the
     * WeChat pay button is visible.
     */
    private boolean wxid = false;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        wxid = Utils.wxID(DataSaveUtils.getInstance().getUpdate());
        findViewById(R.id.iv_dis).setOnClickListener(view -> finish());
        recycler_view = findViewById(R.id.recycler_view);
        yonghu = findViewById(R.id.yonghu);
        wx_pay = findViewById(R.id.wx_pay);
        tv_hyzt = findViewById(R.id.tv_hyzt);
        wx_pay.setOnClickListener(this);
        yonghu.setOnClickListener(this);
        findViewById(R.id.zfb_pay).setOnClickListener(this);
        findViewById(R.id.wx_kefu).setOnClickListener(this);
        findViewById(R.id.me_jihuoma).setOnClickListener(this);
        if (DataSaveUtils.getInstance().isVip()) {
            String time = DataSaveUtils.getInstance().getVip().getTime();
            // Longer values are cut to their first 10 characters, so a 19-character value shows
            // only its first 10; shorter values are shown whole.
            if (time.length() >= 10) {
                tv_hyzt.setText("到期时间:" + time.substring(0, 10));
            } else {
                tv_hyzt.setText("到期时间:" + time);

            }
        } else {
            tv_hyzt.setText("未开通会员");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String name = SpUtils.getInstance().getString(USER_NAME);
        if (!TextUtils.isEmpty(name)) {
            // Keeps characters 0 to 2 and everything from index 7 onward, so "abcdefghijk" shows
            // as "abc****hijk"; the name must have at least 7 characters for these substrings.
            yonghu.setText(name.substring(0, 3) + "****" + name.substring(7));
        }
    }

    @Override
    protected void initData() {
        HttpsUtils.cdkeyGoods(new BaseCallback<BaseActivationDataBean<List<CdkeyGoods>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failures are only logged, so gid stays -1 and the pay buttons keep showing the
                // retry toast.
                Log.e("TAGxx", "222222222222");
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CdkeyGoods>> data) {
                // Runs only when the response reports success; a null or failed response goes to
                // the message branch below.
                if (data != null && data.isIssucc()) {
                    // 成功
                    Log.e("TAGxx", data.toString());
                    cdkeyGoods1 = data.getData();
                    Log.e("TAGxx", cdkeyGoods1.toString());
                    // The first item becomes the default selection, so a successful response is
                    // expected to hold at least one item.
                    gid = cdkeyGoods1.get(0).getId();
                    String pw = cdkeyGoods1.get(0).getPw();
                    if (wxid && pw.contains("1")) {
                        wx_pay.setVisibility(View.VISIBLE);
                    } else {
                        wx_pay.setVisibility(View.GONE);
                    }
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(ActivationCodeActivity.this);
                    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recycler_view.setLayoutManager(mLayoutManager);
                    ActivationAdapter adapter = new ActivationAdapter(R.layout.item_activation, cdkeyGoods1, recycler_view);
                    adapter.replaceData(cdkeyGoods1);
                    recycler_view.setAdapter(adapter);
                    // Registered through a static method on the adapter class. Choosing an item
                    // updates gid and the WeChat button's visibility, then starts the same payAC
                    // call that the zfb_pay button makes.
                    ActivationAdapter.setOnNewClick(cdkeyGoods -> {
                        gid = cdkeyGoods.getId();
                        if (wxid && cdkeyGoods.getPw().contains("1")) {
                            wx_pay.setVisibility(View.VISIBLE);
                        } else {
                            wx_pay.setVisibility(View.GONE);
                        }
                        payAC(gid);
                    });
                } else {
                    // A toast appears only when a message is present; null data or an empty
                    // message fails silently.
                    if (data != null && !CommonUtils.isEmpty(data.getMsg())) {
                        ToastUtils.showShortToast(data.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                Log.e("TAGxx", "请求失败");
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_jihuoma:
                // Finishing after the launch removes this screen from the back stack.
                startActivityS(HasBeenUsedActivity.class);
                finish();
                break;
            case R.id.yonghu:
                startActivityS(LoginActivity.class);
                break;
            case R.id.wx_pay:
                // Blocks payment until a goods list has loaded and set a real id.
                if (gid == -1) {
                    Toast.makeText(mContext, "支付信息获取失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    wxPayAC(gid);
                }
                break;
            case R.id.zfb_pay:
                if (gid == -1) {
                    Toast.makeText(mContext, "支付信息获取失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    payAC(gid);
                }
                break;
            case R.id.wx_kefu:
                startActivityS(WeChatCustomerActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_activation_code;
    }
}
