/*
 * Lists the logged-in user's unused activation codes. initData shows the stored user name masked
 * and sets up a vertical RecyclerView with an empty view. cdkeyCditem then fetches the codes and
 * replaces the adapter's data, and request or connection failures are reported with toasts.
 */
package com.fensazo.wsjtds.zt;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.ui.adapter.ActivationCodeAdapter;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.bean.CditemBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ViewActivationCodeActivity extends BaseActivity {

    private ImageView iv_dis;

    private TextView yonghu;
    private RecyclerView recyclerview;
    private List<CditemBean> cditemBeans = new ArrayList<>();
    private ActivationCodeAdapter adapter;
    private TextView title_name;

    @Override
    protected void initView() {
        initStatuBar(R.color.yqm_title);
        iv_dis = findViewById(R.id.iv_dis);

        yonghu = findViewById(R.id.yonghu);
        recyclerview = findViewById(R.id.recyclerView);
        title_name = findViewById(R.id.title_name);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_view_activationcode;
    }

    @Override
    protected void initData() {
        title_name.setText("未使用激活码");
        String s = SpUtils.getInstance().getString(USER_NAME);
        if (!TextUtils.isEmpty(s)) {
            // Keeps the first three characters and everything from index 7 on, so "12345678901"
            // shows as "123****8901". The value comes from USER_NAME, which the login screen fills
            // with the phone number.
            yonghu.setText(s.substring(0, 3) + "****" + s.substring(7));
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // The adapter starts with the empty cditemBeans list; replaceData later swaps in the
        // fetched list.
        adapter = new ActivationCodeAdapter(R.layout.item_activation_code, cditemBeans, mContext);
        adapter.bindToRecyclerView(recyclerview);
        // The empty layout shows whenever the list has no items, both before the request returns
        // and when the server sends none.
        adapter.setEmptyView(R.layout.layout_empty);
        cdkeyCditem();
        iv_dis.setOnClickListener(v -> finish());
    }

    private void cdkeyCditem() {

        HttpsUtils.cdkeyCditem(1, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> bean) {
                if (bean != null && bean.isIssucc()) {

                    // A successful response replaces the whole list. An unsuccessful one leaves
                    // the current items and shows the server message when there is one.
                    List<CditemBean> data = bean.getData();
                    adapter.replaceData(data);

                } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Server errors and connection failures get different toasts, following the
                // BaseCallback method that is called.
                ToastUtils.showShortToast("服务器连接失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }
        });
    }
}
