/*
 * A tools screen fragment that shows an auto-playing banner of three bundled images above a grid
 * of tool entries. Video entries open a video picker. When an EventBus EVENT_JUMP event arrives,
 * eventBus maps its type code to the matching video activity and passes the value along as a path.
 * Image entries open the EasyPhotos album with request code 102, 103 or 105, and onActivityResult
 * sends the returned photos to the editor, puzzle or jigsaw screen. The fragment registers with
 * EventBus in initData and unregisters in onDestroy, so events are received only between those two
 * calls.
 */
package com.fensazo.wsjtds.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.Ads;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.activity.MakeGifActivity;
import com.fensazo.wsjtds.add.activity.VideoBackRunActivity;
import com.fensazo.wsjtds.add.activity.VideoCutActivity;
import com.fensazo.wsjtds.add.activity.VideoSelectActivity;
import com.fensazo.wsjtds.add.activity.VideoSpeedActivity;
import com.fensazo.wsjtds.base.BaseFragment;
import com.fensazo.wsjtds.easyphotos.EasyPhotos;
import com.fensazo.wsjtds.easyphotos.models.Setting;
import com.fensazo.wsjtds.easyphotos.models.album.entity.Photo;
import com.fensazo.wsjtds.easyphotos.utils.GlideEngine;
import com.fensazo.wsjtds.photos.activity.JigsawActivity;
import com.fensazo.wsjtds.picedit.marker.models.EventStrings;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.util.GlideImageLoader;
import com.fensazo.wsjtds.zt.ImageProcessingActivity;
import com.fensazo.wsjtds.zt.old.EditURLActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolsFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Holds the editor page picked by the last image-tool click. It is read only when request 102
     * returns, so the page sent is whichever branch last wrote it.
     */
    private int page;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tools;
    }

    @Override
    protected void initData() {
        // Events are delivered from here until the unregister in onDestroy. Subscriber methods run
        // on the main thread, as declared on eventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initview(View v) {
        // The binding has to come before setBanner, because the banner field stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, v);
        setBanner();

    }

    private void setBanner() {
        List<Ads> adsList = DataSaveUtils.getInstance().getAllAds();
        List<Integer> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        // The banner shows only these three local drawables, and the titles list stays empty, so
        // no captions appear.
        images.add(R.drawable.banner4);
        images.add(R.drawable.banner5);
        images.add(R.drawable.banner6);
        banner
                .setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .setImages(images)
                .setBannerAnimation(Transformer.DepthPage)
                .setBannerTitles(titles)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .setIndicatorGravity(6)
                .setOnBannerListener(position -> {
                    try {
                        // The ad list is read again at click time, and the banner position is used
                        // directly as an index into it. A position beyond the list's size throws,
                        // which the catch below absorbs, so that click does nothing.
                        List<Ads> adsList1 = DataSaveUtils.getInstance().getAllAds();
                        if (adsList1 != null && adsList1.size() > 0) {
                            String link = adsList1.get(position).getLink();
                            if (!TextUtils.isEmpty(link)) {
                                // A VIEW intent with the link as its data lets the system pick an
                                // app to handle it, for example a browser for an http link.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri uri = Uri.parse(link);
                                if (uri == null) {
                                    return;
                                }
                                if (!Utils.isEmpty(link)) {
                                    intent.setData(uri);
                                    startActivity(intent);
                                } else {
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception is swallowed, including an exception from startActivity
                        // when no app can open the link. The click then has no visible effect.
                        e.getMessage();
                    }
                })
                .start();
    }

    @OnClick({
            R.id.ll_hb,//海报
            R.id.ll_gif,//gif制作
            R.id.ll_tz,//图章
            R.id.ll_zm,
            R.id.ll_wycjt,
            R.id.ll_lj,//滤镜
            R.id.ll_tpcj,
            R.id.ll_bs,//视频变速
            R.id.ll_jj,//视频剪辑
            R.id.ll_df,//视频倒放
            R.id.ll_pjtp,//图片拼接
            R.id.ll_ctpj
    })
    public void onClick(View view) {
        // The video entries pass a last argument with the same codes that eventBus later switches
        // on: 1 for GIF, 3 for speed, 4 for reverse and 6 for cut.
        switch (view.getId()) {
            case R.id.ll_gif:
                VideoSelectActivity.startJump(getActivity(), 1, 3, 1);
                break;
            case R.id.ll_bs:
                VideoSelectActivity.startJump(getActivity(), 1, 3, 3);
                break;
            case R.id.ll_df:
                VideoSelectActivity.startJump(getActivity(), 1, 3, 4);
                break;
            case R.id.ll_jj:
                VideoSelectActivity.startJump(getActivity(), 1, 3, 6);
                break;
            case R.id.ll_zm:

                // The image-editing entries record which editor page to open and then launch the
                // album for up to 100 photos under request 102. onActivityResult pairs the result
                // with this stored page.
                page = ImageProcessingActivity.LANDSCAPING_TEXT;
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.js.hy.jsjt.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);

                break;
            case R.id.ll_tz://图章
                page = ImageProcessingActivity.LANDSCAPING_TEXTURE;
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.js.hy.jsjt.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.ll_wycjt:
                // This entry skips the photo picker and opens its activity directly.
                Intent intent = new Intent(getActivity(), EditURLActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_lj://滤镜
                page = ImageProcessingActivity.LANDSCAPING_FILTER;
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.js.hy.jsjt.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.ll_hb://海报
                page = ImageProcessingActivity.LANDSCAPING_GRAFFITI;
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.js.hy.jsjt.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);

                break;
            case R.id.ll_tpcj:
                page = ImageProcessingActivity.LANDSCAPING_CROP;
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.js.hy.jsjt.fileprovider")
                        .setCount(100)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(102);
                break;
            case R.id.ll_pjtp:
                // Stitching allows at most 9 photos and returns under request 103.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.js.hy.jsjt.fileprovider")
                        .setCount(9)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(103);

                break;
            case R.id.ll_ctpj:

                // This stitching mode allows at most 5 photos and returns under request 105, which
                // leads to a different activity.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.js.hy.jsjt.fileprovider")
                        .setCount(5)
                        .setNeedCount(false)
                        .setPuzzleMenu(false)
                        .start(105);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventStrings strs) {
        // Events that are null, have no event name, or are not EVENT_JUMP are ignored.
        if (strs == null || strs.getEvent() == null || !strs.getEvent().equals(EventStrings.EVENT_JUMP)) return;
        String key = strs.getValue();
        Intent intent = null;
        // Type codes other than 1, 3, 4 and 6 leave intent null, so no activity is started.
        switch (strs.getType()) {
            case 1:
                intent = new Intent(getActivity(), MakeGifActivity.class);
                break;
            case 3://变速
                intent = new Intent(getActivity(), VideoSpeedActivity.class);
                break;
            case 4://倒放
                intent = new Intent(getActivity(), VideoBackRunActivity.class);
                break;
            case 6://剪辑
                intent = new Intent(getActivity(), VideoCutActivity.class);
                break;
        }
        if (intent != null) {
            // The event's value reaches the chosen activity as the "path" extra.
            intent.putExtra("path", key);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker does nothing. On success, data is read
        // without a null check.
        if (Activity.RESULT_OK == resultCode) {
            //这个就是传回的图片了
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // The whole selection is sent to the editor together with the page saved at click
            // time. For example, tapping the filter entry stores LANDSCAPING_FILTER, and that
            // value goes out as photos_edit_page.
            if (requestCode == 102) {
                Intent intent =new Intent(getActivity(),ImageProcessingActivity.class);
                intent.putParcelableArrayListExtra("batch_photos",photos);
                intent.putExtra("photos_edit_page",page);
                startActivity(intent);
            } else if (requestCode == 103) {
                // The puzzle is given at least two photos by repeating a lone pick: a selection of
                // [A] becomes [A, A].
                if (photos.size() == 1) {
                    photos.add(photos.get(0));
                }
                // The puzzle screen returns under request 104, which this method does not handle.
                EasyPhotos.startPuzzleWithPhotos(getActivity(), photos, Key.SAVE_PATH, "puzzle", 104, false, GlideEngine.getInstance());

            } else if (requestCode == 105) {
                // The jigsaw path duplicates a single photo the same way before it forwards the
                // list.
                if (photos.size() == 1) {
                    photos.add(photos.get(0));
                }
                Log.e("TAGxx", "选择图片：" + photos.size());
                Intent intent = new Intent(getActivity(), JigsawActivity.class);
                intent.putParcelableArrayListExtra("keyOfPuzzleFiles", photos);
                // The static image engine is set before JigsawActivity starts.
                Setting.imageEngine = GlideEngine.getInstance();
                startActivity(intent);
            }
        }
    }


}
