/*
 * Displays a web page whose address and optional title come from the launching Intent's "url" and
 * "title" extras. initView colours the status bar, sets the title only when one was passed, and
 * configures the WebView for single-column, fit-to-width, zoomable pages with JavaScript before
 * loading the URL. The back icon gets a listener from initData and another from the @OnClick
 * binding, and either one finishes the activity.
 */
package com.fensazo.wsjtds.zt;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

public class ExplainActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_title_left)
    ImageView iv_title_left;
    @BindView(R.id.tv_title_tetxt)
    TextView tv_title_tetxt;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_explain;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        initStatuBar(R.color.title);
        if (title != null) {
            tv_title_tetxt.setText(title);
        }
        initWebView();
    }

    @Override
    protected void initData() {
        iv_title_left.setOnClickListener((view)->{finish();});
    }

    private void initWebView() {
        // 使图片合适webView的大小
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A wide viewport plus overview mode scales the page to fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        // 支持放大缩小
        mWebView.getSettings().setSupportZoom(true);
        // 支持JavaScript代码
        mWebView.getSettings().setJavaScriptEnabled(true);

        String url = getIntent().getStringExtra("url");

        mWebView.loadUrl(url);
    }

    @OnClick(R.id.iv_title_left)
    public void onClick(View view) {
        finish();
    }
}
