package com.fensazo.wsjtds.util;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.wsjtds.bean.BaseActivationDataBean;
import com.fensazo.wsjtds.bean.CdkeyGoods;
import com.fensazo.wsjtds.utils.HttpUtilsNew;
import com.fensazo.wsjtds.zt.bean.BaseActivationBean;
import com.fensazo.wsjtds.zt.bean.CditemBean;

import java.util.List;
import java.util.Map;

/**
 * 激活码接口
 */
public class HttpsUtils {

    /** 使用激活码 */
    public static void cdkeyAct(String code, BaseCallback<BaseActivationBean> callback) {
        // params() already holds device and userid; code goes on top. A null code is left out of
        // the form by post().
        Map<String, String> params = HttpUtilsNew.params();
        params.put("code", code);
        // The last argument is the request tag; it is empty for every call in this class.
        HttpUtilsNew.getInstance().post("cdkey/act", params, callback, "");
    }

    /** 我的激活码：type 1 未使用，2 已使用 */
    public static void cdkeyCditem(int type, BaseCallback<BaseActivationDataBean<List<CditemBean>>> callback) {
        Map<String, String> params = HttpUtilsNew.params();
        // Sent as a decimal string: 1 for unused, 2 for used.
        params.put("type", String.valueOf(type));
        HttpUtilsNew.getInstance().post("cdkey/list", params, callback, "");
    }

    /** 可购买的激活码商品 */
    public static void cdkeyGoods(BaseCallback<BaseActivationDataBean<List<CdkeyGoods>>> callback) {
        // Only device and userid are sent.
        HttpUtilsNew.getInstance().post("cdkey/goods", HttpUtilsNew.params(), callback, "");
    }

    /** 激活码功能是否开放（code 为 "0" 时开放） */
    public static void cdkeyUsecd(BaseCallback<BaseActivationBean> callback) {
        HttpUtilsNew.getInstance().post("cdkey/usecd", HttpUtilsNew.params(), callback, "");
    }
}
