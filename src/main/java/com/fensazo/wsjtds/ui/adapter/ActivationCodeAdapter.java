package com.fensazo.wsjtds.ui.adapter;

import android.content.Context;

import com.fensazo.wsjtds.zt.adapter.UsedAdapter;
import com.fensazo.wsjtds.zt.bean.CditemBean;

import java.util.List;

/**
 * 未使用的激活码：与 UsedAdapter 相同的行（复制并分享）
 */
public class ActivationCodeAdapter extends UsedAdapter {

    public ActivationCodeAdapter(int layoutResId, List<CditemBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }
}
