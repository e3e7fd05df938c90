package com.fensazo.wsjtds.util;

import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

public class Utils {

    /** 后台配置了微信支付 id 时可以用微信支付 */
    public static boolean wxID(UpdateBean bean) {
        // A null bean, a null config or an empty wxid all mean no WeChat Pay.
        return bean != null && bean.getConfig() != null && !TextUtils.isEmpty(bean.getConfig().getWxid());
    }
}
