package com.fensazo.wsjtds.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App 自己的请求：表单 POST，返回的 JSON 解析成回调的类型，回调在主线程。
 * 设置了系统属性 wsjtds.backend 时，请求发往该地址（绝对地址只保留路径）。
 */
public class HttpUtilsNew {
    public static final String BACKEND = "wsjtds.backend";
    private static HttpUtilsNew instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * Synchronized, so concurrent first calls still make one instance and one shared OkHttpClient.
     */
    public static synchronized HttpUtilsNew getInstance() {
        if (instance == null) {
            instance = new HttpUtilsNew();
        }
        return instance;
    }

    /** 相对路径接在后台地址后面；绝对地址在设置了后台地址时改发到那里 */
    public static String url(String url) {
        // With no backend set, only absolute urls pass and a relative one gives null. With a
        // backend, a relative "cdkey/act" becomes base + "/cdkey/act".
        String base = System.getProperty(BACKEND);
        HttpUrl absolute = HttpUrl.parse(url);
        if (base == null) {
            return absolute != null ? url : null;
        }
        if (!base.endsWith("/")) {
            base += "/";
        }
        // The leading "/" of the path is dropped because base already ends in one. An absolute url
        // with path /a/b and query c=1 becomes base + "a/b?c=1", and its host is discarded.
        String path = absolute == null ? url : absolute.encodedPath().substring(1)
                + (absolute.encodedQuery() == null ? "" : "?" + absolute.encodedQuery());
        return base + path;
    }

    /** 每个请求都带上的设备号和用户 id */
    public static Map<String, String> params() {
        // A new mutable map on each call, so callers can add fields.
        Map<String, String> p = new HashMap<>();
        p.put("device", SpUtils.getInstance().getDeviceId());
        p.put("userid", Utils.getUserId());
        return p;
    }

    public <T> void post(String url, Map<String, String> params, BaseCallback<T> callback, String tag) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are left out of the form.
                if (e.getValue() != null) {
                    body.add(e.getKey(), e.getValue());
                }
            }
        }
        // Runs on the caller's thread, before any other callback and even when the url is
        // unusable.
        callback.onRequestBefore();
        String target = url(url);
        if (target == null) {
            // Posted, like every later callback, so callbacks always arrive on the main thread.
            // The request is null here.
            handler.post(() -> callback.onFailure(null, new IOException("后台地址未设置")));
            return;
        }
        Request request = new Request.Builder().url(target).post(body.build()).tag(tag).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check. For a non-2xx answer onError gets
                    // a null exception and no bean.
                    String text = response.body().string();
                    if (!response.isSuccessful()) {
                        handler.post(() -> callback.onError(response, response.code(), null));
                        return;
                    }
                    // Gson parses into the callback's mType. An empty body yields null, so
                    // onSuccess can get a null bean.
                    T bean = gson.fromJson(text, callback.mType);
                    handler.post(() -> callback.onSuccess(response, bean));
                } catch (Exception e) {
                    // A body read error or a JSON parse error both end here.
                    handler.post(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }
}
