/*
 * Extracts frames from a video, lets the user pick some of them in a four-column grid and encodes
 * the picked frames into a GIF file. initView starts a background thread that samples the video at
 * 2 frames per second over at most its first 15 seconds and hands the bitmaps to the adapter on
 * the UI thread. Selection flags live on each GifBean in mPicPaths, and the tv_done button toggles
 * all of them and relabels itself. Making a GIF runs the encoder on another thread, then refreshes
 * the media scan for the new file and offers to preview it, with a progress dialog covering each
 * background job.
 */
package com.fensazo.wsjtds.add.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.adapter.MakeGifAdapter;
import com.fensazo.wsjtds.add.bean.FileSave;
import com.fensazo.wsjtds.add.bean.GifBean;
import com.fensazo.wsjtds.add.dialog.CenterDialog;
import com.fensazo.wsjtds.add.dialog.HorizontalProgressDialog;
import com.fensazo.wsjtds.add.gif.BitmapRetriever;
import com.fensazo.wsjtds.add.gif.GIFEncoder;
import com.fensazo.wsjtds.add.utils.FileUtils;
import com.fensazo.wsjtds.add.utils.MediaScannerConnectionUtils;
import com.fensazo.wsjtds.add.utils.StatusBarUtil;
import com.fensazo.wsjtds.add.utils.TimeUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.MediaInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
  制作GIF页面
 */

public class MakeGifActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_done)
    PressedTextView tvDone;

    /**
     * Backing list of the adapter; each GifBean carries one frame bitmap and its selected flag.
     */
    private List<GifBean> mPicPaths = new ArrayList<>();
    private MakeGifAdapter mAdapter;

    /**
     * One field holds whichever progress dialog is current; it is dismissed and nulled when a job
     * ends and again in onDestroy.
     */
    private HorizontalProgressDialog mHorizontalProgress;

    /**
     * Path of the source video, taken from the "path" intent extra.
     */
    private String mPath;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_make_gif;
    }

    @Override
    protected void initView() {
        mTitleText.setText("制作GIF");
        tvDone.setText("全选");
        mPath = getIntent().getStringExtra("path");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mAdapter = new MakeGifAdapter(mPicPaths);

        mRecyclerView.setAdapter(mAdapter);

        // A tap flips that frame's flag and redraws the grid, then the toggle label is synced with
        // whether every frame is now selected.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GifBean mGifBean = mPicPaths.get(position);
            if (mGifBean.isSelect()) {
                mGifBean.setSelect(false);
            } else {
                mGifBean.setSelect(true);
            }
            mAdapter.replaceData(mPicPaths);
            mAdapter.notifyDataSetChanged();
            //判断图是否全选中
            if (isAllElection()) {
                tvDone.setText("全不选");
            } else {
                tvDone.setText("全选");
            }
        });

        mHorizontalProgress = new HorizontalProgressDialog(this, "视频转图片中...");
        mHorizontalProgress.showProgressBar(false);

        // Frame extraction runs off the UI thread; when prepare() returns false nothing is posted
        // back to the UI.
        new Thread() {
            @Override
            public void run() {
                //将图片生成出来
                MediaInfo mediaInfo = new MediaInfo(mPath);

                Log.e("TAGxx", mediaInfo.toString());
                if (mediaInfo.prepare()) {
                    BitmapRetriever bitmapRetriever = new BitmapRetriever();

                    bitmapRetriever.setFPS(2);//设置2帧/秒
                    // vDuration is truncated to whole seconds and then clamped to 15, so a 42.7
                    // second video gives 15 and a 9.9 second one gives 9.
                    int duration = (int) mediaInfo.vDuration;//默认最多生成15秒的
                    bitmapRetriever.setDuration(0, duration > 15 ? 15 : duration);
                    bitmapRetriever.setSize(mediaInfo.vWidth, mediaInfo.vHeight);

                    //开始生成图片
                    List<Bitmap> bitmaps = bitmapRetriever.generateBitmaps(mPath);

                    List<GifBean> frames = new ArrayList<>();
                    for (Bitmap bitmap : bitmaps) {
                        GifBean mGifBean = new GifBean(bitmap, false);
                        frames.add(mGifBean);
                    }

                    // Because the adapter was built on mPicPaths, replaceData fills that same list
                    // with the new frames, so the selection methods below see them.
                    runOnUiThread(() -> {
                        mAdapter.replaceData(frames);
                        mAdapter.notifyDataSetChanged();
                        if (mHorizontalProgress != null) {
                            if (mHorizontalProgress.isDialogShow()) {
                                mHorizontalProgress.dismiss();
                            }
                            mHorizontalProgress = null;
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    protected void initData() {
        StatusBarUtil.setStatusBarColor(this, R.color.main_title);
    }

    private Bitmap getMatrixBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int maxSize = 400;

        if (width > maxSize || height > maxSize) {

            //压缩图片
            Matrix matrix = new Matrix();
            matrix.setScale(0.5f, 0.5f);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    @OnClick({R.id.iv_back, R.id.tv_done, R.id.tv_make_gif})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_done:
                //全选 全不选
                if (tvDone.getText().equals("全选")) {
                    setAllElection(true);
                    tvDone.setText("全不选");
                }else{
                    setAllElection(false);
                    tvDone.setText("全选");
                }
                break;
            case R.id.tv_make_gif:
                //制作GIF
                List<Bitmap> bitmaps = getSelectPics();
                if (bitmaps == null || bitmaps.size() <= 0) {
                    ToastUtils.showShortToast("请选择图片");
                    return;
                }

                mHorizontalProgress = new HorizontalProgressDialog(this, "GIF生成中...");
                mHorizontalProgress.showProgressBar(false);
                new Thread(() -> {
                    // The file name includes the current time from TimeUtils.now(), placed under
                    // SAVE_PATH_VIDEO.
                    String  makeGifPath = Constants.SAVE_PATH_VIDEO + "/gif_" + TimeUtils.now() + ".gif";

                    GIFEncoder mGifEncoder;
                    mGifEncoder = new GIFEncoder();
                    mGifEncoder.setFrameRate(2f);
                    // The first selected bitmap goes to init and the loop starts at index 1, so it
                    // is not passed to addFrame again; frames keep grid order.
                    mGifEncoder.init(bitmaps.get(0));
                    mGifEncoder.start(makeGifPath);
                    for (int i = 1; i < bitmaps.size(); i++) {
                        mGifEncoder.addFrame(bitmaps.get(i));
                    }
                    mGifEncoder.finish();

                    // Dialog, file and view work after encoding is posted to the main thread.
                    runOnUiThread(() -> {
                        if (mHorizontalProgress != null) {
                            if (mHorizontalProgress.isDialogShow()) {
                                mHorizontalProgress.dismiss();
                            }
                            mHorizontalProgress = null;
                        }
                        // The file at FIRST_USE plus FIRST_USE_MAKE_GIF is created after every
                        // GIF, and the new GIF path is then handed to
                        // MediaScannerConnectionUtils.refresh.
                        FileUtils.createFile(FileSave.FIRST_USE + FileSave.FIRST_USE_MAKE_GIF);
                        MediaScannerConnectionUtils.refresh(mActivity, makeGifPath);
                        showGIFDialog(makeGifPath);//展示生成了视频弹窗
                    });
                }).start();
                break;
        }
    }

    /**
     * Returns true for an empty list, since the loop never runs to clear the flag.
     */
    private boolean isAllElection() {
        boolean flag = true;//默认全选了
        for (GifBean mGifBean : mPicPaths) {
            if (!mGifBean.isSelect()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    //设置是否全选
    private void setAllElection(boolean flag) {
        for (GifBean mGifBean : mPicPaths) {
            mGifBean.setSelect(flag);
        }
        mAdapter.replaceData(mPicPaths);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the bitmaps of selected frames in list order, which becomes the GIF's frame order.
     */
    private List<Bitmap> getSelectPics() {
        if (mPicPaths != null && mPicPaths.size() > 0) {
            List<Bitmap> list = new ArrayList<>();
            for (GifBean mGifBean : mPicPaths) {
                if (mGifBean.isSelect()) {
                    list.add(mGifBean.getBitmap());
                }
            }
            return list;
        }
        return null;
    }

    /**
     * 展示GIF
     */
    public void showGIFDialog(String filePath) {
        // tv_title is listened to but has no branch; both other buttons close the dialog and this
        // screen, and tv_file also opens VideoPreviewActivity with the GIF path in VIDEO_PATH.
        int[] listenedItems = {R.id.tv_title, R.id.tv_home, R.id.tv_file};
        CenterDialog dialog = new CenterDialog(mActivity, R.layout.dialog_see_file, listenedItems, false);
        dialog.setOnCenterClickListener((baseDialog, view) -> {
            if (view.getId() == R.id.tv_home) {//回到首页
                dialog.dismiss();
                MakeGifActivity.this.finish();
            } else if (view.getId() == R.id.tv_file) {//查看生成的视频,关闭本页面
                dialog.dismiss();
                MakeGifActivity.this.finish();
                Intent intent = new Intent(MakeGifActivity.this, VideoPreviewActivity.class);
                intent.putExtra("VIDEO_PATH", filePath);
                startActivity(intent);
            }
        });

        dialog.show();
        dialog.setText(R.id.tv_file, "查看GIF");
        dialog.setText(R.id.tv_title, getString(R.string.about));
    }

    @Override
    protected void onDestroy() {
        // A progress dialog from an unfinished job is dismissed here so it does not outlive the
        // activity.
        if (mHorizontalProgress != null) {
            if (mHorizontalProgress.isDialogShow()) {
                mHorizontalProgress.dismiss();
            }
            mHorizontalProgress = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back, including the iv_back button, always asks first: finish deletes the TEMP_SAVE_PATH
        // directory if present and closes, while continue leaves the dialog open.
        int[] listenedItems = {R.id.tv_finish, R.id.tv_continue};
        CenterDialog dialog = new CenterDialog(this, R.layout.dialog_exit, listenedItems, false);
        dialog.setOnCenterClickListener((baseDialog, view) -> {
            if (view.getId() == R.id.tv_finish) {
                File file = new File(Constants.TEMP_SAVE_PATH);
                if (file.exists()) {
                    LanSongFileUtil.deleteDir(file);
                }
                dialog.dismiss();
                finish();
            } else if (view.getId() == R.id.tv_continue) {
            }
        });
        dialog.show();
    }
}
