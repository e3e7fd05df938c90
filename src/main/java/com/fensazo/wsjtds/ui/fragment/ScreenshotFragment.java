package com.fensazo.wsjtds.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.beans.Ads;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseFragment;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.ui.activity.main.ShotTools;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.adapter.MostOftenScreenshotsAdapter;
import com.fensazo.wsjtds.util.GlideImageLoader;
import com.fensazo.wsjtds.widget.BounceNestedScrollView;
import com.fensazo.wsjtds.zt.CodeLoginActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 截图：广告轮播、最常使用、微信/QQ/支付宝截图工具
 */
public class ScreenshotFragment extends BaseFragment {

    @BindView(R.id.fs_title)
    RelativeLayout fsTitle;
    @BindView(R.id.fs_banner)
    Banner fsBanner;
    @BindView(R.id.fs_card)
    CardView fsCard;
    @BindView(R.id.fs_most_often_screenshots)
    LinearLayout fsMostOftenScreenshots;
    @BindView(R.id.fs_most_often_screenshots_recycler)
    RecyclerView fsMostOftenScreenshotsRecycler;
    @BindView(R.id.fs_wx_screenshot)
    RecyclerView fsWxScreenshot;
    @BindView(R.id.fs_qq_screenshot)
    RecyclerView fsQqScreenshot;
    @BindView(R.id.fs_zfb_screenshot)
    RecyclerView fsZfbScreenshot;
    @BindView(R.id.fs_nested_scrollview)
    BounceNestedScrollView fsNestedScrollview;
    @BindView(R.id.denglu)
    ImageView denglu;

    private MostOftenScreenshotsAdapter mostOftenAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_screenshot;
    }

    @Override
    protected void initview(View view) {
        ShotTools.bind(fsWxScreenshot, ShotTools.list("wx"), R.layout.item_shot_empty);
        ShotTools.bind(fsQqScreenshot, ShotTools.list("qq"), R.layout.item_shot_empty);
        ShotTools.bind(fsZfbScreenshot, ShotTools.list("zfb"), R.layout.item_shot_empty);
        mostOftenAdapter = ShotTools.bind(fsMostOftenScreenshotsRecycler, ShotTools.mostOften(context), R.layout.item_often_empty);
        denglu.setOnClickListener(v -> startFragmentActivity(CodeLoginActivity.class));
    }

    @Override
    protected void initData() {
        final List<Ads> ads = DataSaveUtils.getInstance().getAllAds();
        List<String> images = new ArrayList<>();
        for (Ads ad : ads) {
            images.add(ad.getImg());
        }
        fsBanner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        fsBanner.setImageLoader(new GlideImageLoader())
                .setImages(images)
                .setDelayTime(3000)
                .setOnBannerListener(position -> {
                    String link = ads.get(position).getLink();
                    if (!TextUtils.isEmpty(link)) {
                        Intent intent = new Intent(getActivity(), BrowserActivity.class);
                        intent.putExtra(FunctionCons.BROWSER_URL, link);
                        startActivity(intent);
                    }
                })
                .start();
    }

    /** 回到主页时刷新最常使用 */
    public void up() {
        if (mostOftenAdapter != null && getActivity() != null) {
            mostOftenAdapter.setNewData(ShotTools.mostOften(getActivity()));
        }
    }

    /** 点"最常使用"收起/展开其列表 */
    @OnClick(R.id.fs_most_often_screenshots)
    public void onViewClicked() {
        fsMostOftenScreenshotsRecycler.setVisibility(
                fsMostOftenScreenshotsRecycler.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
