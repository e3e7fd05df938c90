// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
// Talks to the backend named by the system property "wsjtds.backend" (base URL); with no
// property set every call ends in onFailure. Paths: see backend.BackendStub (test sources).
package com.gtdev5.geetolsdk.mylibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The SDK's requests: form POSTs answered with JSON, callbacks on the main thread. */
public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    /** Registers this install (its device id) with the backend. */
    public void postRegister(BaseCallback<ResultBean> callback) {
        post("app/register", params(), callback, null);
    }

    /** Fetches the update data; a good answer is saved in DataSaveUtils. */
    public void postUpdate(BaseCallback<UpdateBean> callback) {
        post("app/update", params(), callback, bean -> {
            if (bean != null && bean.getIssucc()) {
                DataSaveUtils.getInstance().saveAppData(bean);
            }
        });
    }

    /** Asks whether a version newer than this install's exists. */
    public void postNews(BaseCallback<GetNewBean> callback) {
        Map<String, String> p = params();
        long code = 0;
        try {
            Context c = SpUtils.getInstance().getContext();
            code = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
        } catch (Exception ignored) {
        }
        p.put("vercode", String.valueOf(code));
        post("app/news", p, callback, null);
    }

    /** Sends an SMS code to tel; the answer's code is the key that userCodeLogin must return. */
    public void getVarCode(String tel, String tpl, String sign, BaseCallback<ResultBean> callback) {
        Map<String, String> p = params();
        p.put("tel", tel);
        p.put("tpl", tpl);
        p.put("sign", sign);
        post("sms/code", p, callback, null);
    }

    /** Logs in with an SMS code; on success the user is stored (Utils.setLoginInfo). */
    public void userCodeLogin(String tel, String code, String key, BaseCallback<LoginInfoBean> callback) {
        Map<String, String> p = params();
        p.put("tel", tel);
        p.put("code", code);
        p.put("key", key);
        post("user/codelogin", p, callback, bean -> {
            if (bean != null && bean.isIssucc() && bean.getData() != null) {
                Utils.setLoginInfo(bean.getData().getUserid(), bean.getData().getTel(), bean.getData().getTel());
            }
        });
    }

    private Map<String, String> params() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("device", SpUtils.getInstance().getDeviceId());
        p.put("userid", Utils.getUserId());
        return p;
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private interface OnParsed<T> {
        void parsed(T bean);
    }

    private <T> void post(String path, Map<String, String> params, BaseCallback<T> callback, OnParsed<T> onParsed) {
        callback.onRequestBefore();
        String base = System.getProperty("wsjtds.backend");
        if (base == null || base.isEmpty()) {
            onMain(() -> callback.onFailure(null, new IOException("no backend set (wsjtds.backend)")));
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder()
                .url(base.replaceAll("/+$", "") + "/" + path).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    onMain(() -> callback.onError(response, response.code(), null));
                    return;
                }
                try {
                    T bean = gson.fromJson(response.body().string(), callback.mType);
                    if (onParsed != null) {
                        onParsed.parsed(bean);
                    }
                    onMain(() -> callback.onSuccess(response, bean));
                } catch (Exception e) {
                    onMain(() -> callback.onError(response, response.code(), e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
