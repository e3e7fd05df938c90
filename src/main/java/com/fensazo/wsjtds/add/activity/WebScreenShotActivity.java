/*
 * Opens the url extra in a WebView with JavaScript on. The first onPageFinished schedules a single
 * capture 800 ms later. The capture draws the whole page into a white bitmap as tall as the
 * content and saves it as a JPEG under Key.SAVE_PATH. It then tells the media scanner and reports
 * the result.
 */
package com.fensazo.wsjtds.add.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.FileUtils;
import com.fensazo.wsjtds.add.utils.MediaScannerConnectionUtils;
import com.fensazo.wsjtds.add.utils.TimeUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.store.Key;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

/** Loads the page at "url" and, once it has loaded, saves the whole page as one picture. */
public class WebScreenShotActivity extends BaseActivity {
    private WebView webView;
    private TextView title;
    /**
     * Set on the first finished load, so later onPageFinished calls, such as those from redirects
     * or followed links, don't capture again.
     */
    private boolean captured;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without this a WebView draws only what is on screen.
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web_screenshot;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.tv_title);
        title.setText("网页加载中...");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!captured) {
                    captured = true;
                    // Let the page lay itself out before drawing it.
                    view.postDelayed(WebScreenShotActivity.this::capture, 800);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }

    private void capture() {
        // The frame the WebView fills: its width is the page's, its height what shows at once.
        View frame = (View) webView.getParent();
        int width = frame.getWidth();
        // getContentHeight is in CSS pixels, so it is scaled by density: 3000 at density 3 gives
        // 9000 px. The frame's own height is the minimum, for short pages.
        int height = Math.max(frame.getHeight(),
                (int) (webView.getContentHeight() * getResources().getDisplayMetrics().density));
        // A capture before layout would give zero size.
        if (width <= 0 || height <= 0) {
            ToastUtils.showShortToast("截图失败");
            return;
        }
        // ARGB_8888 takes 4 bytes a pixel, so a 1080×9000 page needs about 39 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so that transparent parts of the page don't turn black in the JPEG, which
        // has no alpha.
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        String path = Key.SAVE_PATH + "/web_" + TimeUtils.now() + ".jpg";
        if (FileUtils.saveBitmap(bitmap, path)) {
            MediaScannerConnectionUtils.refresh(this, path);
            title.setText("已保存长截图");
            ToastUtils.showShortToast("已保存到 " + path);
        } else {
            ToastUtils.showShortToast("截图失败");
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
