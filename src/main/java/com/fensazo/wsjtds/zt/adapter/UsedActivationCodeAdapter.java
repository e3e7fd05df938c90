/*
 * Binds each CditemBean row in a BaseQuickAdapter list by writing the item's code into the tv_jhm
 * text view.
 */
package com.fensazo.wsjtds.zt.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.zt.bean.CditemBean;

import java.util.List;

public class UsedActivationCodeAdapter extends BaseQuickAdapter<CditemBean, BaseViewHolder> {

    public UsedActivationCodeAdapter(int layoutResId, List<CditemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CditemBean item) {
        String cd = item.getCd();
        // Items with a null or empty code leave the row untouched, so a recycled row keeps the
        // text it showed before.
        if (TextUtils.isEmpty(cd))return;
        helper.setText(R.id.tv_jhm,""+item.getCd());
    }
}
