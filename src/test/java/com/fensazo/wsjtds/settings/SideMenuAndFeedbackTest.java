/*
 * Covers the old settings screen, the side menu of the old main screen, feedback and
 * WXPayEntryActivity, reusing the saveUpdate, click, started, browser, message and positive
 * helpers of SettingsTabTest. saveUpdate writes membership into static Constants fields, so
 * noMember clears them after each test.
 */
package com.fensazo.wsjtds.settings;

import static com.fensazo.wsjtds.settings.SettingsTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.feedback.activity.FeedbackListActivity;
import com.fensazo.wsjtds.ui.activity.main.AboutActivity;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.widget.DisclaimerDialog;
import com.fensazo.wsjtds.wxapi.WXPayEntryActivity;
import com.fensazo.wsjtds.zt.old.MainActiviy;
import com.fensazo.wsjtds.zt.old.SettingActivity;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Old settings screen, the side menu on the old main screen, feedback and WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuAndFeedbackTest {
    /**
     * JSON fragment with a vip object whose isout is false, so saveUpdate sets Constants.isout to
     * false; its time string is what the screens must show as the expiry.
     */
    private static final String MEMBER = "vip:{time:'2030-01-01 00:00:00',isout:false},";

    /**
     * Constants.vip and isout are statics that saveUpdate sets; resetting them keeps one test's
     * membership from carrying into the next.
     */
    @After
    public void noMember() {
        Constants.vip = null;
        Constants.isout = true;
    }

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void oldSettingsShowsMembershipServiceShareAndOpensRows() {
        // The swt entry's val1 is 0 here and 1 in the second half; the share row must be hidden
        // the first time and visible the second.
        saveUpdate("{contract:{num:'100000009'},swt:[{code:'S0370001',val1:0}]}");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("未开通", text(a, R.id.tv_vip_daoqi));
        assertEquals("QQ：100000009", text(a, R.id.kefu));
        assertEquals(View.GONE, a.findViewById(R.id.ll_fenxiang).getVisibility());
        View r = a.getWindow().getDecorView();
        click(r, R.id.ll_vip);
        started(a, VipActivity.class);
        click(r, R.id.ll_help);
        browser(a, "新手帮助", null);
        click(r, R.id.ll_guanyu);
        started(a, AboutActivity.class);
        click(r, R.id.ll_yijian);
        started(a, FeedbackListActivity.class);

        saveUpdate("{" + MEMBER + "contract:{num:'100000009'},swt:[{code:'S0370001',val1:1}]}");
        // A new screen is built after the new data is saved, so that the expiry and the share row
        // come from that data.
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("2030-01-01 00:00:00", text(a, R.id.tv_vip_daoqi));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_fenxiang).getVisibility());
    }

    @Test
    public void sideMenuHearsMembershipWhenOldMainScreenShows() {
        saveUpdate("{ads:[],contract:{num:'100000009'}}");
        ActivityController<MainActiviy> c = Robolectric.buildActivity(MainActiviy.class).setup();
        assertEquals("未开通", text(c.get(), R.id.tv_set_myvipstate));
        assertEquals("未开通", text(c.get(), R.id.tv_set_vipdate));
        saveUpdate("{" + MEMBER + "ads:[]}");
        // After a pause and resume, the side menu must show the membership and its expiry time.
        c.pause().resume();
        assertEquals("已开通", text(c.get(), R.id.tv_set_myvipstate));
        assertEquals("2030-01-01 00:00:00", text(c.get(), R.id.tv_set_vipdate));
    }

    @Test
    public void sideMenuRowsOpenTheirPagesAndQqDialog() {
        saveUpdate("{ads:[],contract:{num:'100000009'}}");
        MainActiviy a = Robolectric.buildActivity(MainActiviy.class).setup().get();
        View r = a.getWindow().getDecorView();
        click(r, R.id.ll_set_userdoc);
        // Two rows open user-agreement pages, but from different assets, 01.html and yhxy.html.
        browser(a, "用户协议", "file:///android_asset/help/01.html");
        click(r, R.id.ll_set_yszc);
        browser(a, "隐私政策", "file:///android_asset/help/yszc.html");
        click(r, R.id.ll_set_yhxy);
        browser(a, "用户协议", "file:///android_asset/help/yhxy.html");
        click(r, R.id.ll_set_help);
        browser(a, "新手帮助", null);
        click(r, R.id.ll_set_about);
        started(a, AboutActivity.class);
        click(r, R.id.ll_set_mzsm);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DisclaimerDialog);

        click(r, R.id.ll_set_usersuggetion);
        assertEquals("QQ:100000009", message());
        positive();
        // Confirming the QQ dialog must start an intent whose data is the mqqwpa chat link for the
        // contract number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000009", shadowOf(a).getNextStartedActivity().getDataString());
        // nothing on the device opens the QQ link
        shadowOf(a.getApplication()).checkActivities(true);
        click(r, R.id.ll_set_usersuggetion);
        positive();
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackListsWhatThisDeviceSentAndRefusesEmptyText() throws Exception {
        // BackendStub is started and then reset, so the feedback list opens against an empty
        // store.
        BackendStub.start();
        BackendStub.reset();
        FeedbackListActivity a = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lv_feedback);
        EditText et = a.findViewById(R.id.et_feedback);
        // Text of spaces only counts as empty and must be refused with a toast.
        et.setText("  ");
        click(a.getWindow().getDecorView(), R.id.tv_feedback_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        et.setText("希望增加更多模板");
        click(a.getWindow().getDecorView(), R.id.tv_feedback_send);
        // Sending is asynchronous, so the list is polled until its one entry arrives; the input
        // field must be cleared afterwards.
        waitFor(() -> list.getCount() == 1);
        assertTrue(list.getItemAtPosition(0).toString().startsWith("希望增加更多模板"));
        assertEquals("", et.getText().toString());

        // another device sees only its own
        SpUtils.getInstance().putString("device_id", "another-device");
        a = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        ListView other = a.findViewById(R.id.lv_feedback);
        ((EditText) a.findViewById(R.id.et_feedback)).setText("B");
        click(a.getWindow().getDecorView(), R.id.tv_feedback_send);
        // The wait ends once the last entry of the new list is "B"; a count of one then shows that
        // the first device's entry is absent.
        waitFor(() -> other.getCount() > 0 && other.getItemAtPosition(other.getCount() - 1).toString().startsWith("B"));
        assertEquals(1, other.getCount());
    }

    @Test
    public void wxPayEntryOpens() {
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertFalse(a.isFinishing());
    }

    /**
     * Polls every 20 ms, idling the main looper after each failed check, and fails once ten
     * seconds have passed.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
