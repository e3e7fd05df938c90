/*
 * Tests the settings tab fragment and the about, add-setting and browser screens under
 * Robolectric. saveUpdate puts a parsed UpdateBean where the app's start puts it, in DataSaveUtils
 * and the Constants statics, and must run before a screen reads them. openTab hosts SetUpFragment
 * in a bare AppCompatActivity so its views can be clicked. click, started and browser pop started
 * intents in order and check their target and extras; SideMenuAndFeedbackTest imports these
 * helpers statically.
 */
package com.fensazo.wsjtds.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.activity.AddSettingActivity;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.fragment.SetUpFragment;
import com.fensazo.wsjtds.widget.DisclaimerDialog;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

/** Settings tab (SetUpFragment), AboutActivity, AddSettingActivity and the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    /**
     * Lenient JSON with unquoted keys and single quotes, which Gson's fromJson accepts; it
     * supplies the contract number for the service dialog, the help URL used when is_block is set,
     * and one swt switch.
     */
    static final String DATA = "{issucc:true,contract:{num:'100000009'},hpurl:'https://www.example/help.html',"
            + "swt:[{code:'S0370001',val1:1,val2:''}]}";

    /** Update data kept as the start keeps it. */
    static void saveUpdate(String json) {
        // Constants.isout becomes true when there is no vip object or its isout flag is set, so
        // data without "vip" reads as not a member.
        UpdateBean b = new Gson().fromJson(json, UpdateBean.class);
        DataSaveUtils.getInstance().saveAppData(b);
        Constants.updateBean = b;
        Constants.vip = b.getVip();
        Constants.isout = b.getVip() == null || b.getVip().isIsout();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after the click so that work posted by listeners finishes before the caller asserts.
     */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** Asserts the next started screen and returns its intent. */
    static Intent started(AppCompatActivity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * url may be null for rows whose URL is not pinned down; only the title is checked then.
     */
    static void browser(AppCompatActivity a, String title, String url) {
        Intent i = started(a, BrowserActivity.class);
        assertEquals(title, i.getStringExtra("title"));
        if (url != null) assertEquals(url, i.getStringExtra("url"));
    }

    /**
     * Controller of the host activity, kept so tests can pause and resume it to make the fragment
     * refresh.
     */
    private ActivityController<AppCompatActivity> host;
    private View root;

    private void openTab() {
        // The theme is set before setup so the AppCompat views inflate with the app theme; setup
        // then creates, starts and resumes the host.
        host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        // commitNow attaches the fragment synchronously, so its views are already inside
        // android.R.id.content when root is read.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SetUpFragment()).commitNow();
        root = host.get().findViewById(android.R.id.content);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerFollowsLoginAndHiddenRowsStayHidden() {
        saveUpdate(DATA);
        openTab();
        assertEquals("登录", text(R.id.album_name));
        // After a phone number is stored and the host is paused and resumed, the header must show
        // the logged-in form with that number.
        SpUtils.getInstance().putString("phone_number", "13800000000");
        host.pause().resume();
        assertEquals("已登录(13800000000)", text(R.id.album_name));
        for (int id : new int[]{R.id.fm_member_centre, R.id.fm_shuru_jhm, R.id.fm_me_jhm, R.id.fm_gm_jhm, R.id.fm_fenxiang_us}) {
            assertEquals(View.GONE, root.findViewById(id).getVisibility());
        }
    }

    @Test
    public void rowsOpenTheirScreens() {
        saveUpdate(DATA);
        openTab();
        AppCompatActivity a = host.get();
        click(root, R.id.fm_feedback);
        started(a, FeedbackListActivity.class);
        click(root, R.id.fm_privacy_policy);
        browser(a, "隐私政策", null);
        click(root, R.id.fm_user_agreement);
        browser(a, "用户协议", null);
        click(root, R.id.fm_using_help);
        // The help row's URL depends on the is_block preference: unset gives the fixed help page,
        // true gives hpurl from DATA.
        browser(a, "新手帮助", "http://pay.example/h5/help/detail-37-508.html");
        SpUtils.getInstance().putBoolean("is_block", true);
        click(root, R.id.fm_using_help);
        browser(a, "新手帮助", "https://www.example/help.html");

        click(root, R.id.fm_about_us);
        // The intent the row started is replayed into a real AboutActivity to check its name and
        // version text.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(a, AboutActivity.class)).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_about_name)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().contains("5.4.6"));
    }

    @Test
    public void updateDisclaimerAndServiceDialogs() {
        // The tab opens before any saveUpdate in this test; the update check must answer with the
        // up-to-date toast.
        openTab();
        click(root, R.id.fm_check_updates);
        assertEquals("当前已是最新版本~", ShadowToast.getTextOfLatestToast());
        // The agree and cancel buttons must each dismiss the disclaimer; each pass opens a fresh
        // dialog.
        for (int button : new int[]{R.id.tv_agree, R.id.tv_cancel}) {
            click(root, R.id.fm_disclaimer);
            DisclaimerDialog d = (DisclaimerDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            d.findViewById(button).performClick();
            idle();
            assertFalse(d.isShowing());
        }
        // no update data: the default number
        click(root, R.id.lxkf);
        assertEquals("QQ:100000001", message());

        saveUpdate(DATA);
        click(root, R.id.lxkf);
        assertEquals("QQ:100000009", message());
        // The positive button must copy the contract number, without the "QQ:" prefix, to the
        // clipboard.
        positive();
        ClipboardManager cbm = (ClipboardManager) host.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100000009", cbm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Clicks the positive button of the latest dialog, which must be an androidx AlertDialog, and
     * then idles.
     */
    static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Reads the latest dialog's text through the framework view android.R.id.message.
     */
    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void addSettingRowsOpenTheirScreensAndServiceDoesNothing() {
        AddSettingActivity a = Robolectric.buildActivity(AddSettingActivity.class).setup().get();
        View r = a.getWindow().getDecorView();
        click(r, R.id.setting_guanyu);
        started(a, AboutActivity.class);
        click(r, R.id.setting_yijian);
        started(a, FeedbackListActivity.class);
        click(r, R.id.yhxy);
        browser(a, "用户协议", "file:///android_asset/help/yhxy.html");
        click(r, R.id.yszc);
        browser(a, "隐私政策", "file:///android_asset/help/yszc.html");
        // The service row must start nothing.
        click(r, R.id.setting_kefu);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void browserShowsTitleLoadsLocalPageAndBackCloses() throws Exception {
        String url = "file:///android_asset/help/yszc.html";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("url", url).putExtra("title", "隐私政策");
        BrowserActivity a = Robolectric.buildActivity(BrowserActivity.class, i).setup().get();
        assertEquals("隐私政策", ((TextView) a.findViewById(R.id.tv_title_tetxt)).getText().toString());
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        // Each help page must exist under assets/help and contain a body tag; the "\A" delimiter
        // makes Scanner return the whole stream as one token.
        for (String page : new String[]{"yszc", "yhxy", "01"}) {
            try (InputStream in = a.getAssets().open("help/" + page + ".html")) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<body>"));
            }
        }
        // The left icon of the title bar acts as back and must finish the screen.
        click(a.getWindow().getDecorView(), R.id.iv_title_left);
        assertTrue(a.isFinishing());
    }
}
