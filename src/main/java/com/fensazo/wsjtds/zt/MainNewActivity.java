/*
 * Builds the main tabbed screen. initView decides whether the restricted layout is used, fills
 * matching lists of fragments and tab names, hands them to a ViewPager, then builds a
 * MagicIndicator tab bar bound to that pager. The restricted decision depends on VIP status, on
 * whether the channel string contains "HuaWei", on the inherited showWebPageByIpAddesss flag and
 * on one of two remote switches. The result is saved under "is_block" for other screens.
 * Restricted mode drops the screenshot tab and shows two tabs instead of three, and the tab-bar
 * code branches on isBlock so its icons and texts line up with the pages.
 */
package com.fensazo.wsjtds.zt;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gtdev5.geetolsdk.mylibrary.beans.Region;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.CommonUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.easyphotos.utils.string.StringUtils;
import com.fensazo.wsjtds.ui.adapter.ExamplePagerAdapter;
import com.fensazo.wsjtds.ui.fragment.OtherToolsFragment;
import com.fensazo.wsjtds.ui.fragment.ScreenshotFragment;
import com.fensazo.wsjtds.ui.fragment.SetUpFragment;
import com.fensazo.wsjtds.ui.fragment.ToolsFragment;
import com.fensazo.wsjtds.util.SwitchUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainNewActivity extends BaseActivity {


    @BindView(R.id.mn_magic_indicator1)
    MagicIndicator mnMagicIndicator1;

    @BindView(R.id.mn_view_pager)
    ViewPager mnViewPager;
    private ExamplePagerAdapter mExamplePagerAdapter;
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ScreenshotFragment screenshotFragment;
    private boolean isRestrict = false;
    /**
     * Set once in initView before any page is built. The page lists and every title-view callback
     * read it, so changing it later would leave them out of step.
     */
    private boolean isBlock = false;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private String channel;
    private boolean isHuawei;

    @Override
    protected void initView() {
        // The channel string is read through CommonUtils under the key "UMENG_CHANNEL". isHuawei
        // is true when it contains "HuaWei".
        channel = CommonUtils.getChannelValue(MainNewActivity.this, "UMENG_CHANNEL");
        isHuawei = StringUtils.containsString(channel, "HuaWei");
        // 比对地区列表与保存的IP地址
        DataSaveUtils.getInstance().getAllRegions();
        if (DataSaveUtils.getInstance().getAllRegions() != null && DataSaveUtils.getInstance().getAllRegions().size() > 0) {
            for (Region region : DataSaveUtils.getInstance().getAllRegions()) {
                if (region.getName().equals(SpUtils.getInstance().getString("ip_address", ""))) {
                    isRestrict = false;
                }
            }
        }
        // 优先级：VIP，华为，通用
        if (DataSaveUtils.getInstance().isVip()) {//开通了VIP，不再判断是否是华为
            isBlock = false;
            SpUtils.getInstance().putBoolean("is_block", false);
        } else {//未开通VIP
            //华为渠道：按IP屏蔽或开关S0371360关闭时屏蔽
            if ((showWebPageByIpAddesss || !SwitchUtils.isOpenSwitch("S0371360", true)) && isHuawei) {
                isBlock = true;
                SpUtils.getInstance().putBoolean("is_block", true);
            } else {
                //其它渠道：按IP屏蔽或开关S0371000关闭时屏蔽
                if ((showWebPageByIpAddesss || !SwitchUtils.isOpenSwitch("S0371000", true)) && !isHuawei) {
                    isBlock = true;
                    SpUtils.getInstance().putBoolean("is_block", true);
                } else {
                    isBlock = false;
                    SpUtils.getInstance().putBoolean("is_block", false);
                }
            }
        }


        // Created in both modes, so onResume can call it without checking isBlock, but it becomes
        // a page only when not restricted.
        screenshotFragment = new ScreenshotFragment();
        // fragments and mDataList are filled in lockstep, so index i of one matches index i of the
        // other when the adapter receives both.
        if (isBlock) {// 被屏蔽了
            fragments.add(new ToolsFragment());
            mDataList.add("工具");// 其他工具
            fragments.add(new SetUpFragment());
            mDataList.add("设置");// 设置
        } else {
            fragments.add(screenshotFragment);
            mDataList.add("截图");// 截图工具
            fragments.add(new OtherToolsFragment());
            mDataList.add("工具");// 其他工具
            fragments.add(new SetUpFragment());
            mDataList.add("设置");// 设置
        }

        mExamplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), mDataList, fragments);

        mnViewPager.setAdapter(mExamplePagerAdapter);

        // Must run after the lists are filled, because the navigator reads its title count from
        // mDataList.
        initMagicIndicator1();
    }


    @Override
    protected void initData() {
        UpDate();


        //只显示一次
        List<Swt> swt = DataSaveUtils.getInstance().getSwt();
        if (swt != null && !swt.equals("")) {
            // "log_in_first" defaults to true and is set to false after one scan. The val1 of
            // switch S0740588 is therefore copied to "log_in_first_status" only on that first
            // scan, and only if its val2 equals "5.4.6". If nothing matches, the flag is still
            // cleared and the status is never written. The scan is skipped, and the flag kept,
            // while the switch list is null.
            if (SpUtils.getInstance().getBoolean("log_in_first", true)) {
                for (Swt i : swt) {
                    if (i.getCode().equals("S0740588")) {
                        if (i.getVal2().equals("5.4.6")) {
                            int val1 = i.getVal1();
                            SpUtils.getInstance().putInt("log_in_first_status", val1);
                        }
                    }
                }
                SpUtils.getInstance().putBoolean("log_in_first", false);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // screenshotFragment is always set in initView, so up() runs on every resume, even in
        // restricted mode where that fragment is not a page.
        if (screenshotFragment != null) {
            screenshotFragment.up();
        }
    }

    //升级
    public void UpDate() {
    }

    private void initMagicIndicator1() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The title count follows mDataList: 2 when restricted, 3 otherwise.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates its own icon-and-text layout. titleImg and titleTv are
                // captured by the listener below, so each listener changes only its own tab.
                View view = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                final ImageView titleImg = view.findViewById(R.id.title_img);
                final TextView titleTv = view.findViewById(R.id.title_tv);
                // Texts and icons are set here per index rather than taken from mDataList, so
                // adding or reordering a page means editing this block and both listeners. In
                // unrestricted mode, index 0 starts with its selected icon and the others start
                // unselected.
                if (isBlock) {
                    if (index == 0) {
                        titleImg.setImageResource(R.mipmap.mn_qtgj_wxz);
                        titleTv.setText("工具");
                    } else if (index == 1) {
                        titleImg.setImageResource(R.mipmap.mn_sz_wxz);
                        titleTv.setText("设置");
                    }
                } else {
                    if (index == 0) {
                        titleImg.setImageResource(R.mipmap.mn_jt_xz);
                        titleTv.setText("截图");
                    } else if (index == 1) {
                        titleImg.setImageResource(R.mipmap.mn_qtgj_wxz);
                        titleTv.setText("其它工具");
                    } else {
                        titleImg.setImageResource(R.mipmap.mn_sz_wxz);
                        titleTv.setText("设置");
                    }
                }
                // Every title starts gray; onSelected switches the current one to themeColor and
                // onDeselected turns it back.
                titleTv.setTextColor(getResources().getColor(R.color.gray));
                commonPagerTitleView.setContentView(view);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        if (isBlock) {
                            if (index == 0) {
                                titleImg.setImageResource(R.mipmap.mn_qtgj_xz);
                            } else if (index == 1) {
                                titleImg.setImageResource(R.mipmap.mn_sz_xz);
                            }
                        } else {
                            if (index == 0) {
                                titleImg.setImageResource(R.mipmap.mn_jt_xz);
                            } else if (index == 1) {
                                titleImg.setImageResource(R.mipmap.mn_qtgj_xz);
                            } else {
                                titleImg.setImageResource(R.mipmap.mn_sz_xz);
                            }
                        }

                        titleTv.setTextColor(getResources().getColor(R.color.themeColor));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        if (isBlock) {
                            if (index == 0) {
                                titleImg.setImageResource(R.mipmap.mn_qtgj_wxz);
                            } else if (index == 1) {
                                titleImg.setImageResource(R.mipmap.mn_sz_wxz);
                            }
                        } else {
                            if (index == 0) {
                                titleImg.setImageResource(R.mipmap.mn_jt_wxz);
                            } else if (index == 1) {
                                titleImg.setImageResource(R.mipmap.mn_qtgj_wxz);
                            } else {
                                titleImg.setImageResource(R.mipmap.mn_sz_wxz);
                            }
                        }
                        titleTv.setTextColor(getResources().getColor(R.color.gray));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // Leaving shrinks the tab from 0.9 toward 0.7; for example, a leavePercent
                        // of 0.5 gives 0.9 - 0.1 = 0.8.
                        float scale = 0.9f + (-0.2f * leavePercent);
                        titleImg.setScaleX(scale);
                        titleImg.setScaleY(scale);

                        titleTv.setScaleX(scale);
                        titleTv.setScaleY(scale);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Entering grows the tab from 0.7 back to 0.9, mirroring onLeave, so a
                        // fully selected tab sits at 0.9.
                        float scale = 0.7f + (0.2f * enterPercent);
                        titleImg.setScaleX(scale);
                        titleImg.setScaleY(scale);

                        titleTv.setScaleX(scale);
                        titleTv.setScaleY(scale);
                    }
                });
                // Clicking a title moves the pager, and the binding made by ViewPagerHelper.bind
                // reports the change back to the navigator.
                commonPagerTitleView.setOnClickListener(v -> mnViewPager.setCurrentItem(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null supplies no indicator view, so a selected tab is marked only by
                // its icon, colour and scale.
                return null;
            }
        });
        mnMagicIndicator1.setNavigator(commonNavigator);
        // Binding makes pager scrolls and selections drive the title callbacks above.
        ViewPagerHelper.bind(mnMagicIndicator1, mnViewPager);
    }

    //    双击返回退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the first press mExitTime is 0, so the gap exceeds 2000 ms and the toast shows. A
            // second press within 2000 ms ends the process with System.exit(0).
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
                mExitTime = System.currentTimeMillis();

            } else {
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
