/*
 * Shows a customer-service contact ID and a QR image, both read from the cached Swt switch list,
 * and lets the user copy that ID to the clipboard. initView binds the annotated views and makes
 * the status bar transparent with light icons. initData then looks for the first Swt entry with a
 * fixed code, splits its val2 through CommonUtils into the ID and an image URL, and fills the text
 * and image views. The ID kept in wechatId is shared with the click handler, which refuses to copy
 * while it is still empty.
 */
package com.fensazo.wsjtds.zt;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.view.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;

import java.util.List;

/**
 * 微信客服页
 */
public class WeChatCustomerActivity extends BaseActivity {

    @BindView(R.id.iv_dis)
    ImageView ivDis;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_wxkf)
    TextView tvWxkf;
    @BindView(R.id.tv_wxkf_fz)
    TextView tvWxkfFz;

    /**
     * Stays empty when no matching Swt entry is found; the copy button checks this before touching
     * the clipboard.
     */
    private String wechatId = "";
    /**
     * Only handed to Glide when it is not empty.
     */
    private String qrcodeUrl = "";

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

    }

    @Override
    protected void initData() {
        List<Swt> swt = DataSaveUtils.getInstance().getSwt();
        // A null list returns here and leaves both fields empty and the views as the layout
        // defines them; an empty list simply runs the loop zero times with the same result.
        if (swt == null || "".equals(swt)) {
            return;
        }
        for (Swt f : swt) {
            // Stops at the first entry with this code, so any later entries with the same code are
            // ignored.
            if (f.getCode().equals("S0371028")) {
                wechatId = CommonUtils.getVal2Str1(f.getVal2());
                qrcodeUrl = CommonUtils.getVal2Str2(f.getVal2());
                tvWxkf.setText(wechatId);
                // When the URL is empty, Glide is skipped and the image view keeps whatever the
                // layout gives it.
                if (!"".equals(qrcodeUrl)) {
                    Glide.with(mContext).load(qrcodeUrl).into(ivQrcode);
                }
                break;
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_we_chat_customer;
    }


    @OnClick({R.id.iv_dis, R.id.tv_wxkf_fz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dis:
                finish();
                break;
            case R.id.tv_wxkf_fz:
                // Covers the case where initData found no matching entry, so nothing empty reaches
                // the clipboard.
                if (TextUtils.isEmpty(wechatId)){
                    showToastLong("微信客服数据异常");
                    return;
                }
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("content", wechatId);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShortToast("内容已复制到剪切板");
                break;
        }
    }
}
