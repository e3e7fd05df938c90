/*
 * Drives the consent, launch and main-screen path under Robolectric. Each test resets BackendStub
 * and reaches MainNewActivity through StartRun.launch. The tests then check how many tabs the
 * backend switches and a VIP grant produce, tab colouring on tap and swipe, the values left in the
 * SDK preferences, and back-key handling. A last test checks the agreement and disclaimer dialogs
 * on their own.
 */
package com.fensazo.wsjtds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fensazo.wsjtds.ui.dialog.AgreementDialog;
import com.fensazo.wsjtds.widget.DisclaimerDialog;
import com.fensazo.wsjtds.zt.MainNewActivity;
import com.fensazo.wsjtds.zt.SplashActivity;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every test begins from a reset backend, so switches, grants and orders set by an earlier
        // test do not carry over.
        BackendStub.start();
        BackendStub.reset();
    }

    /**
     * Consents on the splash, asserts that the intent it started targets MainNewActivity with
     * splash=true, builds the main screen from that same intent and drains the main looper before
     * returning.
     */
    private MainNewActivity openMain() throws Exception {
        Intent next = StartRun.launch(true);
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("splash", false));
        MainNewActivity main = Robolectric.buildActivity(MainNewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The first child of mn_magic_indicator1 is the navigator container, and child i of that
     * container is tab i, whose title_tv is returned.
     */
    private static TextView tab(MainNewActivity main, int i) {
        ViewGroup navigator = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mn_magic_indicator1)).getChildAt(0);
        return navigator.getChildAt(i).findViewById(R.id.title_tv);
    }

    @Test
    public void consentLeadsToThreeTabsThatSwitchByTapAndSwipe() throws Exception {
        // The value 3 given to this switch is the one read back later from log_in_first_status.
        BackendStub.setSwitch("S0740588", 3, "5.4.6");
        MainNewActivity main = openMain();
        assertEquals("[截图, 其它工具, 设置]", StartRun.tabTitles(main).toString());
        int theme = app.getColor(R.color.themeColor);
        int gray = app.getColor(R.color.gray);
        // Tab 0 starts selected and is drawn in the theme colour, while the others are gray.
        assertEquals(theme, tab(main, 0).getCurrentTextColor());

        // The click goes to the tab view two levels above its title. It must move the pager to
        // item 2 and swap the colours. Setting the pager directly, as a swipe does, must recolour
        // the tabs too.
        ViewPager pager = main.findViewById(R.id.mn_view_pager);
        ((View) tab(main, 2).getParent().getParent()).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(theme, tab(main, 2).getCurrentTextColor());
        assertEquals(gray, tab(main, 0).getCurrentTextColor());
        pager.setCurrentItem(1);
        assertEquals(theme, tab(main, 1).getCurrentTextColor());
        assertEquals(gray, tab(main, 2).getCurrentTextColor());

        // gt_sdk_data is the SDK preference file; after the main screen opens it holds
        // log_in_first_status 3 and log_in_first false.
        SharedPreferences sp = app.getSharedPreferences("gt_sdk_data", Context.MODE_PRIVATE);
        assertEquals(3, sp.getInt("log_in_first_status", 0));
        assertFalse(sp.getBoolean("log_in_first", true));

        // The first back press is consumed and shows the press-again toast. The activity does not
        // finish.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void switchesBlockToTwoTabsUnlessMember() throws Exception {
        // A 0 on this switch leaves only two tabs.
        BackendStub.setSwitch("S0371000", 0, "");
        assertEquals("[工具, 设置]", StartRun.tabTitles(openMain()).toString());

        // S0371360 only counts on a HuaWei channel
        BackendStub.setSwitch("S0371000", 1, "");
        // With the first switch at 1, a 0 here still gives three tabs on the default channel. It
        // gives two once the UMENG_CHANNEL meta-data carries the channel named above.
        BackendStub.setSwitch("S0371360", 0, "");
        assertEquals(3, StartRun.tabTitles(openMain()).size());
        Bundle meta = new Bundle();
        meta.putString("UMENG_CHANNEL", "HuaWei");
        // The meta-data is written straight into the installed package info, so the next openMain
        // reads the new channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("[工具, 设置]", StartRun.tabTitles(openMain()).toString());

        // A grant for this device id with a far-off expiry brings back three tabs, even with both
        // blocking switches still set.
        BackendStub.grantVip(SpUtils.getInstance().getDeviceId(), "2099-01-01 00:00:00");
        assertEquals(3, StartRun.tabTitles(openMain()).size());
    }

    @Test
    public void refusingKeepsTheBackdropAndAsksAgain() throws Exception {
        // Refusing starts nothing. A fresh SplashActivity must show yszc_bg again and reopen the
        // consent dialog, and the stored agreement flag must be false.
        assertNull(StartRun.launch(false));
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.yszc_bg).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SpUtils.getInstance().getBoolean("is_confirm_user_agreement", true));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void dialogsReportTheirButtons() {
        // A plain Activity hosts both dialogs, so they are checked apart from the splash flow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> said = new ArrayList<>();
        AgreementDialog agreement = new AgreementDialog(host, new AgreementDialog.onDialogClickListener() {
            @Override
            public void onCancel() {
                said.add("cancel");
            }

            @Override
            public void onConfirm() {
                said.add("confirm");
            }
        });
        agreement.show();
        // Agree stores is_confirm_user_agreement as true and reports confirm. Disagree stores
        // false, reports cancel and closes the dialog.
        agreement.findViewById(R.id.sa_agree).performClick();
        assertTrue(SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false));
        // Idling lets any work posted by the click run before the dialog is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        agreement.show();
        agreement.findViewById(R.id.sa_disagree).performClick();
        assertFalse(SpUtils.getInstance().getBoolean("is_confirm_user_agreement", true));
        assertFalse(agreement.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        DisclaimerDialog disclaimer = new DisclaimerDialog(host);
        // The disclaimer listener gets a boolean: true for tv_agree and false for tv_cancel.
        disclaimer.setOnDialogClickListener(agree -> said.add("disclaimer " + agree));
        disclaimer.show();
        disclaimer.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        disclaimer.findViewById(R.id.tv_cancel).performClick();
        // The list proves that each click fired exactly one callback, in click order.
        assertArrayEquals(new String[]{"confirm", "cancel", "disclaimer true", "disclaimer false"}, said.toArray());
    }
}
