package com.fensazo.wsjtds.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.utils.HttpUtilsNew;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 新版本提示：显示版本和更新内容，立即更新时下载安装包并打开安装
 */
public class DownloadApkDialog extends Dialog {
    private final Activity activity;
    private final GetNewBean bean;
    private final String authority;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvUpdate;

    public DownloadApkDialog(Activity activity, GetNewBean bean, String authority) {
        super(activity, R.style.AgreementDialog);
        this.activity = activity;
        this.bean = bean;
        this.authority = authority;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_apk);
        ((TextView) findViewById(R.id.tv_version)).setText("发现新版本 " + bean.getVername());
        ((TextView) findViewById(R.id.tv_log)).setText(bean.getLog());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tvUpdate = findViewById(R.id.tv_update);
        tvUpdate.setOnClickListener(v -> {
            // Disabled while downloading, so a second tap cannot start another thread writing the
            // same file.
            tvUpdate.setEnabled(false);
            tvUpdate.setText("下载中...");
            new Thread(this::download).start();
        });
    }

    private void download() {
        // A fixed file that is overwritten on each download. The FileProvider for authority must
        // cover it, or getUriForFile throws.
        File apk = new File(activity.getFilesDir(), "apk/update.apk");
        apk.getParentFile().mkdirs();
        // url() returns null for a relative downurl when no backend is set. That fails inside the
        // try and shows the retry state.
        String url = HttpUtilsNew.url(bean.getDownurl());
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new Exception("HTTP " + response.code());
            }
            // The length is -1 when unknown, and then no percentage is shown.
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                long done = 0;
                // read returns -1 at the end of the stream. A 0 read also ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // For example, 5 MB of 20 MB done gives 25. percent is a new local each
                        // pass, so the lambda can capture it.
                        long percent = done * 100 / total;
                        handler.post(() -> tvUpdate.setText("下载中 " + percent + "%"));
                    }
                }
            }
            // Posted only after both streams are closed, so the installer sees the complete file.
            handler.post(() -> install(apk));
        } catch (Exception e) {
            // The button returns to its first state so the user can retry.
            handler.post(() -> {
                tvUpdate.setEnabled(true);
                tvUpdate.setText("立即更新");
                ToastUtils.showShortToast("下载失败，请重试");
            });
        }
    }

    private void install(File apk) {
        dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(activity, authority, apk), "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri. NEW_TASK is set on the intent as
        // well.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
