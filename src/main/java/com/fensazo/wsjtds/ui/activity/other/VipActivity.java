/*
 * Shows the membership packages stored by DataSaveUtils in a vertical list and starts a purchase
 * for the one tapped. The packages are read once in initView, reversed and handed to
 * MemberCentreAdapter, and the first one is preselected into gid. A tap on a package first runs
 * the login check, then stores its gid, calls pay with it and shows the WeChat button only if that
 * package allows it. The WeChat button pays for whichever gid was stored last.
 */
package com.fensazo.wsjtds.ui.activity.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.ui.adapter.MemberCentreAdapter;
import com.fensazo.wsjtds.zt.CodeLoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//会员中心
public class VipActivity extends BaseActivity {
    private int num = 2;

    @BindView(R.id.vip_bt_kaitong)
    Button bt_kaitong;


    @BindView(R.id.vip_wx_kaitong)
    Button vip_wx_kaitong;


    @BindView(R.id.vip_rv)
    RecyclerView vipRv;

    private MemberCentreAdapter memberCentreAdapter;
    /**
     * Starts empty so the adapter can be built before the packages are loaded; it is replaced by
     * the reversed copy in initView.
     */
    private List<Gds> datas = new ArrayList<>();

    /**
     * Package id sent to pay and wxPay: first the top package of the reversed list, then whichever
     * package was tapped last. It stays 0 when no packages are stored.
     */
    private int gid;

    @Override
    protected int getLayoutID() {

        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("会员中心");
        initStatuBar(R.color.themeColor);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        vipRv.setLayoutManager(manager);
        memberCentreAdapter = new MemberCentreAdapter(R.layout.membe_information_item, datas, vipRv);
        vipRv.setAdapter(memberCentreAdapter);

        // The listener is registered through a static setter on the adapter class, not on this
        // adapter instance.
        MemberCentreAdapter.setOnNewClick(new MemberCentreAdapter.OnNewClick() {
            @Override
            public void OnNewClick(Gds gds) {
                // Any exception thrown while checking login, paying or toggling the button ends up
                // in the catch below and only shows a payment-failed toast.
                try {
                    if (isNeedLogin()) return;

                    gid = gds.getGid();
                    pay(gid);
                    if (showWx(gds)) {
                        vip_wx_kaitong.setVisibility(View.VISIBLE);
                    } else {
                        vip_wx_kaitong.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Toast.makeText(VipActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            }

        });
        if (DataSaveUtils.getInstance().getUpdate() != null) {
            List<Gds> allGds = new ArrayList<>();
            allGds.addAll(DataSaveUtils.getInstance().getAllGds());
            if (allGds.size() > 0) {
                // Reversed so the last stored package is listed and preselected first: for stored
                // packages A, B, C the list shows C, B, A and gid takes C's id.
                Collections.reverse(allGds);
                datas = allGds;
                gid = allGds.get(0).getGid();
                if (showWx(datas.get(0))) {
                    vip_wx_kaitong.setVisibility(View.VISIBLE);
                } else {
                    vip_wx_kaitong.setVisibility(View.GONE);
                }
                // Needed because datas now points to a new list, not the one the adapter was built
                // with.
                memberCentreAdapter.setNewData(datas);
            }
        }
    }

    @Override
    protected void initData() {
        // Runs the login check when the switch demands it, then pays through WeChat for the
        // package held in gid.
        vip_wx_kaitong.setOnClickListener(view -> {
            if (isNeedLogin()) return;
            if (num == 1) {
                wxPay(gid);
            } else if (num == 0) {
                wxPay(gid);
            } else {
                wxPay(gid);
            }
        });


        bt_kaitong.setOnClickListener(view ->
                ToastUtils.showLongToast("功能待开通！")
        );


    }

    /**
     * Returns true only when a WeChat id is stored and the package's payway string contains the
     * character "1". So payway "1,2" shows the button, while "2" or a null payway hides it.
     */
    private boolean showWx(Gds gds) {
        if (TextUtils.isEmpty(DataSaveUtils.getInstance().getWxId())) {
            return false;
        } else if (gds != null && gds.getPayway() != null) {
            if (gds.getPayway().contains("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true, after opening CodeLoginActivity, only when the switch list holds an entry with
     * the code checked below whose val1 is 1 and no user name is saved. A null list, other codes
     * or a saved name let the caller go on.
     */
    private boolean isNeedLogin() {
        //判断是否需要登录,需要登录弹出登录框
        List<Swt> infos = DataSaveUtils.getInstance().getSwt();
        if (infos == null || infos.equals(""))
            return false;
        for (Swt s : infos) {
            if (s.getCode().equals("S0370664")) {
                if (s.getVal1() == 1) {
                    String name = SpUtils.getInstance().getString(USER_NAME);
                    if (name == null || name.equals("")) {
                        startActivity(new Intent(this, CodeLoginActivity.class));
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
