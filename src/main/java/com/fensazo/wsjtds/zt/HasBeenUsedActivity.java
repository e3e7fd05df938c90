package com.fensazo.wsjtds.zt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.util.HttpsUtils;
import com.fensazo.wsjtds.zt.adapter.UsedActivationCodeAdapter;
import com.fensazo.wsjtds.zt.bean.CditemBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的激活码：已使用的激活码，未使用的在 ViewActivationCodeActivity
 */
public class HasBeenUsedActivity extends BaseActivity {
    private UsedActivationCodeAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_has_been_used;
    }

    @Override
    protected void initView() {
        initStatuBar(R.color.yqm_title);
        findViewById(R.id.iv_dis).setOnClickListener(v -> finish());
        // This page lists type 2, and ViewActivationCodeActivity lists the unused ones.
        findViewById(R.id.tv_unused).setOnClickListener(v -> startActivityS(ViewActivationCodeActivity.class));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UsedActivationCodeAdapter(R.layout.item_used_code, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        // The empty layout shows whenever the list is empty, including before data arrives.
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected void initData() {
        HttpsUtils.cdkeyCditem(2, new BaseCallback<BaseActivationDataBean<List<CditemBean>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, BaseActivationDataBean<List<CditemBean>> bean) {
                // A null bean, from an empty body, or a failed answer without a message shows
                // nothing.
                if (bean != null && bean.isIssucc()) {
                    adapter.replaceData(bean.getData());
                } else if (bean != null && !CommonUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Comes from a non-2xx status or an unparsable body. onFailure covers no
                // connection or no backend address.
                ToastUtils.showShortToast("服务器连接失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }
        });
    }
}
