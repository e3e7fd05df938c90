/*
 * Drives the screenshot tab of the main screen, the shot-list screens, the old main screen and its
 * settings under Robolectric, using update data fetched from BackendStub. Before any screen is
 * built, setUp resets BackendStub and stores a fresh UpdateBean in Constants.updateBean, because
 * the screens read ads, share links and tool lists from it. Clicks are checked through the queue
 * of started activities: started pops the next intent and checks its target class, so each started
 * intent must be consumed in order or a later check sees a stale one. Asynchronous work is awaited
 * by sleeping and draining the main looper in turns.
 */
package com.fensazo.wsjtds.screenshot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendStub;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.*;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.ui.activity.bankcard.BankCardListActivity;
import com.fensazo.wsjtds.ui.activity.main.*;
import com.fensazo.wsjtds.ui.activity.other.*;
import com.fensazo.wsjtds.ui.activity.other.caculater.CaculaterActivity;
import com.fensazo.wsjtds.ui.activity.person.PersonListActivity;
import com.fensazo.wsjtds.ui.activity.qqpreview.QQPreviewFormActivity;
import com.fensazo.wsjtds.ui.adapter.MostOftenScreenshotsAdapter;
import com.fensazo.wsjtds.ui.fragment.ScreenshotFragment;
import com.fensazo.wsjtds.widget.DownloadApkDialog;
import com.fensazo.wsjtds.zt.*;
import com.fensazo.wsjtds.zt.old.*;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import java.io.*;
import java.lang.reflect.Field;
import java.util.*;
import okhttp3.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The screenshot tab, the tool lists and the old main screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTabTest {
    /**
     * Text of the single placeholder item a tool list shows when it has no tools; tests compare
     * the first child's text with it.
     */
    static final String NO_TOOL = "本程序暂无该应用的截图工具";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs everything queued on the main looper, so posted callbacks and UI updates land before
     * the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fetches the update data from the backend stand-in, as the start does. */
    static void fetchUpdate() throws Exception {
        BackendStub.start();
        // One-element arrays let the anonymous callback write results, since captured locals must
        // be effectively final; done is set on success, error and failure alike, so the wait loop
        // ends on any outcome.
        final UpdateBean[] got = new UpdateBean[1];
        final boolean[] done = new boolean[1];
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            public void onRequestBefore() {}
            public void onSuccess(Response r, UpdateBean bean) { got[0] = bean; done[0] = true; }
            public void onError(Response r, int code, Exception e) { done[0] = true; }
            public void onFailure(Request r, Exception e) { done[0] = true; }
        });
        // Polls at most 100 times at 50 ms, about five seconds, and idles the main looper each
        // turn so a callback posted there can run; only a successful response fills got, so an
        // error or failure trips the assertion below.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(50);
            idle();
        }
        assertNotNull("no update data", got[0]);
        Constants.updateBean = got[0];
    }

    /**
     * Pops the next intent started from the activity and fails unless its component class is cls;
     * the intent is returned so callers can read its extras.
     */
    static Intent started(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Reads the item names from the adapter's data rather than from bound views, so items that are
     * not laid out still count; the cast requires the list to use MostOftenScreenshotsAdapter.
     */
    static List<String> names(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (MenuBase m : ((MostOftenScreenshotsAdapter) rv.getAdapter()).getData()) names.add(m.getName());
        return names;
    }

    @Before
    public void setUp() throws Exception {
        BackendStub.reset();
        fetchUpdate();
    }

    @Test
    public void tabShowsAdsToolGridsMostUsedAndLogin() {
        ActivityController<MainNewActivity> c = Robolectric.buildActivity(MainNewActivity.class).setup();
        MainNewActivity main = c.get();
        View tab = null;
        // The tab is the fragment that is a ScreenshotFragment; if none is, tab stays null and the
        // lookups below fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ScreenshotFragment) tab = f.getView();
        }

        // The banner's first child is its ViewPager, whose page count must match the ads saved in
        // DataSaveUtils; tapping page 0 must open BrowserActivity with the first ad's link as
        // "url".
        ViewPager ads = (ViewPager) ((ViewGroup) tab.findViewById(R.id.fs_banner)).getChildAt(0);
        assertEquals(DataSaveUtils.getInstance().getAllAds().size(), ads.getAdapter().getCount());
        ads.getChildAt(0).performClick();
        assertEquals(DataSaveUtils.getInstance().getAllAds().get(0).getLink(),
                started(main, BrowserActivity.class).getStringExtra("url"));

        RecyclerView wx = tab.findViewById(R.id.fs_wx_screenshot);
        RecyclerView qq = tab.findViewById(R.id.fs_qq_screenshot);
        RecyclerView often = tab.findViewById(R.id.fs_most_often_screenshots_recycler);
        assertEquals(NO_TOOL, ((TextView) wx.getChildAt(0)).getText().toString());
        wx.getChildAt(0).performClick();
        // The placeholder item has no target, so clicking it must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(2, qq.getChildCount());
        assertTrue(names(often).isEmpty());

        // QQ提现 once, QQ余额 twice: back on the main screen the most used comes first
        qq.getChildAt(1).performClick();
        assertEquals("QQ提现", started(main, QQPreviewFormActivity.class).getStringExtra(QQPreviewFormActivity.TYPE));
        // The counts are checked after a pause and resume, when the screen is expected to reload
        // the most-used list.
        c.pause().resume();
        assertEquals("[QQ提现]", names(often).toString());
        qq.getChildAt(0).performClick();
        qq.getChildAt(0).performClick();
        c.pause().resume();
        assertEquals("[QQ余额, QQ提现]", names(often).toString());

        // the 最常使用 header folds and unfolds its list
        tab.findViewById(R.id.fs_most_often_screenshots).performClick();
        // Idling after the fold lets any posted update land before the visibility is checked.
        idle();
        assertEquals(View.GONE, often.getVisibility());
        tab.findViewById(R.id.fs_most_often_screenshots).performClick();
        assertEquals(View.VISIBLE, often.getVisibility());

        // The two QQ余额 clicks started intents that were never popped; clearing the queue makes the
        // login check see only the login screen.
        shadowOf(main).clearNextStartedActivities();
        tab.findViewById(R.id.denglu).performClick();
        started(main, CodeLoginActivity.class);
    }

    /**
     * Builds OtherShotListActivity with the given "leixin" extra and returns its shot list.
     */
    RecyclerView shots(String leixin) {
        Intent i = new Intent(app, OtherShotListActivity.class).putExtra("leixin", leixin);
        return Robolectric.buildActivity(OtherShotListActivity.class, i).setup().get().findViewById(R.id.rv_shot_list);
    }

    @Test
    public void shotListScreensShowTheSameTools() {
        RecyclerView wx = Robolectric.buildActivity(WxShotListActivity.class).setup().get().findViewById(R.id.rv_shot_list);
        assertEquals(NO_TOOL, ((TextView) wx.getChildAt(0)).getText().toString());
        // With "zfb" the list holds no tools, while "qq" gives the same two entries as the tab, in
        // the same order.
        assertTrue(names(shots("zfb")).isEmpty());
        RecyclerView qq = shots("qq");
        assertEquals("[QQ余额, QQ提现]", names(qq).toString());
        qq.getChildAt(0).performClick();
        assertEquals("QQ余额", started((Activity) qq.getContext(), QQPreviewFormActivity.class)
                .getStringExtra(QQPreviewFormActivity.TYPE));
    }

    @Test
    public void oldMainScreenShowsAdsOpensItsScreensAndChecksForUpdates() throws Exception {
        // BackendStub is set to report version 9.9.9 with code 999999, and the old main screen
        // must show a DownloadApkDialog for it; the loop waits up to about five seconds for that
        // dialog.
        BackendStub.setNews(999999, "9.9.9", "修复问题", "");
        MainActiviy main = Robolectric.buildActivity(MainActiviy.class).setup().get();
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof DownloadApkDialog); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("no update offered", ShadowDialog.getLatestDialog() instanceof DownloadApkDialog);

        View banner = main.findViewById(R.id.main_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Constants.updateBean.getAds().size(),
                ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount());

        // ids, screens and leixin are parallel arrays: the button at index i must open screens[i]
        // with leixin[i] as its "leixin" extra, and null means the extra is absent, because
        // getStringExtra returns null for a missing key. For example, main_qq must open
        // OtherShotListActivity with "qq".
        int[] ids = {R.id.main_wx, R.id.main_zfb, R.id.main_qq, R.id.main_jsk, R.id.main_yhk,
                R.id.main_ewm, R.id.main_jsq, R.id.main_dxx, R.id.main_vip, R.id.main_setting};
        Class<?>[] screens = {WxShotListActivity.class, OtherShotListActivity.class, OtherShotListActivity.class,
                PersonListActivity.class, BankCardListActivity.class, QCodeActivity.class, CaculaterActivity.class,
                UpperCaseTransfromActivity.class, VipActivity.class, SettingActivity.class};
        String[] leixin = {null, "zfb", "qq", null, null, null, null, null, null, null};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(leixin[i], started(main, screens[i]).getStringExtra("leixin"));
        }
    }

    @Test
    public void oldSettingsOpenPrivacyAndShare() throws Exception {
        fetchUpdate();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.ys).performClick();
        assertEquals("隐私政策", started(s, BrowserActivity.class).getStringExtra("title"));
        s.findViewById(R.id.ll_fenxiang).performClick();
        // Sharing goes through a chooser, so the text is read from the intent wrapped in
        // EXTRA_INTENT and must equal the share URL of the update data.
        Intent share = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Constants.updateBean.getShare_url(),
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * When until is non-null, writes it as epoch milliseconds to vip.txt in the files directory;
     * when it is null, the file is left as it is. It then starts MainActiviy and reads the private
     * vipInt field of BaseActivity by reflection.
     */
    int vipIntWith(Long until) throws Exception {
        if (until != null) try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "vip.txt"))) {
            w.write(String.valueOf(until));
        }
        Field f = BaseActivity.class.getDeclaredField("vipInt");
        f.setAccessible(true);
        return f.getInt(Robolectric.buildActivity(MainActiviy.class).setup().get());
    }

    @Test
    public void expiryRuleSetsVipIntFromTheFile() throws Exception {
        // No file gives 0; an expiry one hour ahead gives 1 and keeps the file; an expiry one
        // second in the past gives 0 and removes the file.
        assertEquals(0, vipIntWith(null));
        assertEquals(1, vipIntWith(System.currentTimeMillis() + 3600_000L));
        assertTrue(new File(app.getFilesDir(), "vip.txt").exists());
        assertEquals(0, vipIntWith(System.currentTimeMillis() - 1000L));
        assertFalse("an expired file is deleted", new File(app.getFilesDir(), "vip.txt").exists());
    }
}
