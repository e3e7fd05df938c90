/*
 * Feedback screen. initData posts the device id to feedback/list and shows each returned entry as
 * content and time on two lines. send posts the trimmed text with the same device id to
 * feedback/add. A successful send clears the box and calls initData again, so the list is rebuilt
 * from the server rather than appended locally.
 */
package com.fensazo.wsjtds.feedback.activity;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.utils.HttpUtilsNew;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 意见反馈：本机发过的反馈列表，和发送一条新的反馈。
 */
public class FeedbackListActivity extends BaseActivity {

    /** 后台返回的反馈列表 */
    public static class FeedbackList {
        public boolean issucc;
        public String msg;
        public List<Feedback> data;
    }

    public static class Feedback {
        public String content;
        public String time;
    }

    private EditText et_feedback;
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {
        initStatuBar(R.color.title);
        et_feedback = findViewById(R.id.et_feedback);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_feedback)).setAdapter(adapter);
        findViewById(R.id.iv_feedback_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_feedback_send).setOnClickListener(v -> send());
    }

    @Override
    protected void initData() {
        HttpUtilsNew.getInstance().post("feedback/list", params(), new BaseCallback<FeedbackList>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, FeedbackList list) {
                // Cleared before filling so a reload after sending replaces entries instead of
                // adding them twice; a null reply or null data leaves the list empty.
                adapter.clear();
                if (list != null && list.data != null) {
                    for (Feedback f : list.data) {
                        adapter.add(f.content + "\n" + f.time);
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Only a toast; the current list stays as it was.
                ToastUtils.showShortToast("获取反馈列表失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }
        }, "");
    }

    private void send() {
        // Trimmed first, so input of only spaces counts as empty and is never sent.
        String content = et_feedback.getText().toString().trim();
        if (Utils.isEmpty(content)) {
            ToastUtils.showShortToast("请输入反馈内容");
            return;
        }
        Map<String, String> params = params();
        params.put("content", content);
        HttpUtilsNew.getInstance().post("feedback/add", params, new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // A reply with no success flag and no message shows nothing.
                if (bean != null && bean.isIssucc()) {
                    ToastUtils.showShortToast("反馈成功，感谢您的建议");
                    et_feedback.setText("");
                    // Reloads the list so the new entry appears as the server stores it.
                    initData();
                } else if (bean != null && Utils.isNotEmpty(bean.getMsg())) {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The typed text is kept, so the user can send again.
                ToastUtils.showShortToast("反馈失败，请稍后再试");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.showShortToast("网络连接失败");
            }
        }, "");
    }

    /**
     * A new map on each call, holding the device id from SpUtils; send adds content to its own
     * copy.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("device", SpUtils.getInstance().getDeviceId());
        return params;
    }
}
