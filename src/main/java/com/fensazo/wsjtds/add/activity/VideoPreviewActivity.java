/*
 * Shows the file whose path comes in the VIDEO_PATH extra, with the file name as the title. Glide
 * loads the file into the preview image, where a GIF such as the ones the tools write plays as an
 * animation. The extra is required.
 */
package com.fensazo.wsjtds.add.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

import java.io.File;

/** Shows (and plays) the GIF at "VIDEO_PATH". */
public class VideoPreviewActivity extends BaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initView() {
        File file = new File(getIntent().getStringExtra("VIDEO_PATH"));
        ((TextView) findViewById(R.id.tv_title)).setText(file.getName());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        Glide.with(this).load(file).into((ImageView) findViewById(R.id.iv_preview));
    }

    @Override
    protected void initData() {
    }
}
