/*
 * Binds each CditemBean to a row that shows its code and has a share button. Tapping the button
 * copies the code to the clipboard, then opens a text share made of the cached share URL followed
 * by a sentence that contains the code. Any exception in those steps ends in a short failure
 * toast.
 */
package com.fensazo.wsjtds.zt.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.zt.bean.CditemBean;

import java.util.List;

public class UsedAdapter extends BaseQuickAdapter<CditemBean, BaseViewHolder> {

    public UsedAdapter(int layoutResId, List<CditemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CditemBean item) {
        String cd = item.getCd();
        // An empty code skips both the text and the click listener, so a recycled row keeps its
        // earlier listener.
        if (TextUtils.isEmpty(cd))return;
        // The lambda captures cd from this bind, so each button shares the code its row was last
        // bound with.
        helper.setText(R.id.tv_jhm,""+item.getCd())
                .getView(R.id.tv_share_now).setOnClickListener(v -> {
            //一键快速分享
            try {
                //复制激活码到剪切板
                ClipboardManager cm = (ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("content", cd);
                cm.setPrimaryClip(mClipData);
                //调用分享弹窗
                String share_url = DataSaveUtils.getInstance().getUpdate().getShare_url();
                // With share URL U and code ABC the shared text is "U填写激活码：ABC即可激活会员"; the title
                // argument is empty.
                GTShareUtils.shareText(mContext,"",share_url+"填写激活码："+cd+"即可激活会员");
            }catch (Exception e){
                ToastUtils.showShortToast("分享失败");
            }
        });
    }
}
