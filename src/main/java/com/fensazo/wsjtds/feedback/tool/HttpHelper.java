/*
 * Sends the account-cancellation request as a POST to user/logout, with the phone, code and key
 * under the fields tel, code and key, and gives the ResultBean to the callback.
 */
package com.fensazo.wsjtds.feedback.tool;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.fensazo.wsjtds.utils.HttpUtilsNew;

import java.util.Map;

public class HttpHelper {

    /** 注销账号：手机号、短信验证码和发送验证码时返回的 key */
    public static void loginOut(String phone, String code, String key, BaseCallback<ResultBean> callback) {
        // The three fields are added on top of whatever params() already puts in the map.
        Map<String, String> params = HttpUtilsNew.params();
        params.put("tel", phone);
        params.put("code", code);
        params.put("key", key);
        HttpUtilsNew.getInstance().post("user/logout", params, callback, "");
    }
}
