package com.fensazo.wsjtds.zt.old;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.activity.WebScreenShotActivity;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;

public class EditURLActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText mContentEdit;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_webscreenset;
    }

    @Override
    protected void initView() {
        initStatuBar(R.color.themeColor);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_start, R.id.iv_back,R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                //使用说明
                Intent web = new Intent(mContext, BrowserActivity.class);
                web.putExtra("url", "https://docs-site.example/jthelp.html");
                web.putExtra("title", "使用说明");
                startActivity(web);
                break;
            case R.id.tv_start:
                String url = mContentEdit.getText().toString();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShortToast("请输入或粘贴网址");
                    return;
                }
                // Uses contains rather than startsWith, so text with a scheme anywhere in it gets
                // no prefix.
                if (!url.contains("http://") && !url.contains("https://")) {
                    url = "http://" + url;
                }
                //从带空格的分享文本中截取网址
                if (url.contains(" ")) {
                    String substring;
                    // https is preferred when both schemes appear in the text.
                    if (url.contains("https://")) {
                        substring = url.substring(url.indexOf("https://"));
                    } else {
                        substring = url.substring(url.indexOf("http://"));
                    }
                    // url is replaced only when a space follows the address; otherwise it keeps
                    // the whole original text.
                    if (substring.contains(" ")) {
                        url = substring.substring(0, substring.indexOf(" "));
                    }
                }
                // Anything still not shaped like a web URL after the trimming is rejected here.
                if (!Patterns.WEB_URL.matcher(url).matches()) {
                    ToastUtils.showShortToast("请输入或粘贴有效网址");
                    return;
                }
                Intent intent = new Intent(this, WebScreenShotActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }
}
