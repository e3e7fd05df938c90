/*
 * Runs the account screens end to end against BackendStub under Robolectric. It covers SMS and
 * email login and logout, account deletion from the settings fragment, the membership and
 * activation-code purchase screens, code entry, owned-code lists, the customer-service copy button
 * and the old main screen's update check. Replies arrive in real time, so tick sleeps and then
 * advances the main looper, and until polls a condition for up to 250 ticks. click clears the last
 * toast first, so a toast read afterwards comes from that click. update fetches the SDK's update
 * data into Constants.updateBean, which the purchase and service screens read.
 */
package com.fensazo.wsjtds.account;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.feedback.tool.LogoutDialog;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.fragment.SetUpFragment;
import com.fensazo.wsjtds.widget.DownloadApkDialog;
import com.fensazo.wsjtds.zt.*;
import com.fensazo.wsjtds.zt.old.MainActiviy;
import com.google.gson.JsonObject;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs through the real screens and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * One fixed phone number is used for every SMS flow; BackendStub.lastSmsCode looks up the sent
     * code by this number.
     */
    private static final String TEL = "13800000001";

    @Before
    public void setUp() {
        BackendStub.start();
        BackendStub.reset();
    }

    /** Lets the backend answer, then runs the callbacks posted to the main thread. */
    private static void tick() {
        // The 20 ms sleep gives the backend real time to answer; idleFor then moves the looper
        // clock 20 ms so callbacks delayed up to that point also run.
        try {
            Thread.sleep(20);
        } catch (InterruptedException ignored) {
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void until(BooleanSupplier done) {
        // 250 ticks of at least 20 ms each allow roughly five seconds or more. The condition is
        // checked once more after the loop, so one met on the last tick still passes.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            tick();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(View v) {
        // Clearing the toast stops untilToast from matching a stale toast with the same text from
        // an earlier click.
        ShadowToast.reset();
        // performClick returns true only when a click listener ran, so this also asserts that the
        // view is wired.
        assertTrue(v.performClick());
        shadowOf(getMainLooper()).idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> c) {
        // setupActivity runs the activity up to resumed; the idle then runs what its lifecycle
        // posted.
        T a = Robolectric.setupActivity(c);
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Fetches the update data as the start does (saved by the SDK). */
    private static void update() {
        // A one-element array lets the anonymous callback set a flag that the lambda can read,
        // because captured locals must be effectively final.
        boolean[] done = {false};
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            public void onRequestBefore() {
            }

            public void onSuccess(Response r, UpdateBean b) {
                // Stores the bean where the app keeps it, so screens opened afterwards see current
                // backend data, including switch changes made since the last fetch.
                Constants.updateBean = b;
                done[0] = true;
            }

            // Errors and failures leave done false, so until ends with its timed-out assertion.
            public void onError(Response r, int c, Exception e) {
            }

            public void onFailure(Request r, Exception e) {
            }
        });
        until(() -> done[0]);
    }

    /**
     * Sends a code to TEL and types back whatever code BackendStub recorded for that number.
     * Returns once the login-success toast has appeared.
     */
    private static LoginActivity smsLogin() {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.et_tel, TEL);
        click(a, R.id.tv_code);
        untilToast("验证码发送成功");
        type(a, R.id.et_code, BackendStub.lastSmsCode(TEL));
        click(a, R.id.tv_login);
        untilToast("登录成功");
        return a;
    }

    private static View row(RecyclerView rv, int i) {
        // findViewByPosition gives null for a position that is not laid out; the tests only ask
        // for rows already on screen.
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item in the primary clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static JsonObject lastOrder() {
        // Orders are appended in placement order, so the last one belongs to the latest purchase
        // click.
        List<JsonObject> orders = BackendStub.orders();
        return orders.get(orders.size() - 1);
    }

    @Test
    public void smsLoginAndLogout() {
        LoginActivity a = open(LoginActivity.class);
        // With the phone field empty, the code button shows the enter-phone toast at once.
        click(a, R.id.tv_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_tel, TEL);
        click(a, R.id.tv_code);
        untilToast("验证码发送成功");
        // After a successful send the code button stays disabled.
        assertFalse(a.findViewById(R.id.tv_code).isEnabled());
        // Picks a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(a, R.id.et_code, "000000".equals(BackendStub.lastSmsCode(TEL)) ? "111111" : "000000");
        click(a, R.id.tv_login);
        untilToast("验证码错误");

        a = smsLogin();
        // After login, dongtaima shows the phone number, the activity finishes and a user id is
        // stored.
        assertEquals(TEL, text(a.getWindow().getDecorView(), R.id.dongtaima));
        assertTrue(a.isFinishing());
        assertFalse(Utils.getUserId().isEmpty());

        // A second LoginActivity opened while logged in offers tuichu. Confirming with tv_continue
        // clears the user id and shows tv_login again.
        LoginActivity b = open(LoginActivity.class);
        click(b, R.id.tuichu);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue));
        assertEquals("", Utils.getUserId());
        assertEquals(View.VISIBLE, b.findViewById(R.id.tv_login).getVisibility());
    }

    /**
     * The host is kept in a field so tests can pause and resume it after SetUpFragment is
     * attached.
     */
    private ActivityController<AppCompatActivity> host;

    private SetUpFragment settings() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        SetUpFragment f = new SetUpFragment();
        // commitNow attaches the fragment synchronously, so getView is non-null when this returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    @Test
    public void emailLoginFromSettingsHeader() {
        SetUpFragment f = settings();
        // While logged out, the fsu_top header starts CodeLoginActivity; the test builds that
        // activity from the started intent.
        click(f.getView().findViewById(R.id.fsu_top));
        Intent i = shadowOf(host.get()).getNextStartedActivity();
        CodeLoginActivity c = Robolectric.buildActivity(CodeLoginActivity.class, i).setup().get();
        click(c, R.id.tv_login);
        assertEquals("请输入邮箱号", ShadowToast.getTextOfLatestToast());
        // An all-digit entry is treated as a phone number and rejected by the code button.
        type(c, R.id.et_tel, "1380000");
        click(c, R.id.tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(c, R.id.et_tel, "user@example.com");
        type(c, R.id.et_code, "bad");
        click(c, R.id.tv_login);
        // A wrong code reaches the backend and comes back as the account-or-password-error toast.
        untilToast("账号或密码错误");
        type(c, R.id.et_code, "123456");
        click(c, R.id.tv_login);
        untilToast("登录成功");
        // The header is read after a pause and resume of the host, which is when the fragment
        // shows the new login state.
        host.pause().resume();
        assertEquals("已登录(user@example.com)", text(f.getView(), R.id.album_name));
        click(c, R.id.tuichu);
        // Logout from the same CodeLoginActivity toasts at once, without waiting on the backend.
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        host.pause().resume();
        assertEquals("登录", text(f.getView(), R.id.album_name));
    }

    @Test
    public void accountDeletionFromSettings() {
        // The database must be initialised before the insert; the inserted person lets the test
        // check later that deletion clears local rows.
        SQLdaoManager.init(RuntimeEnvironment.getApplication());
        SQLdaoManager.insertPerson("张三", "");
        SetUpFragment f = settings();
        click(f.getView().findViewById(R.id.ll_logout));
        // Logged out, the deletion entry only toasts.
        assertEquals("您还没有登录喔~", ShadowToast.getTextOfLatestToast());

        smsLogin();
        click(f.getView().findViewById(R.id.ll_logout));
        // tv_next on the first dialog opens the LogoutDialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        LogoutDialog d = (LogoutDialog) ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_tel)).setText("13900000000");
        // A number other than the logged-in one is refused before any code is sent.
        click(d.findViewById(R.id.tv_code));
        assertEquals("请输入本机已登录的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) d.findViewById(R.id.et_tel)).setText(TEL);
        click(d.findViewById(R.id.tv_code));
        untilToast("验证码发送成功");
        ((TextView) d.findViewById(R.id.et_code)).setText("000000");
        // A wrong code gets past the dialog and opens a confirmation dialog; it fails only once
        // that dialog's tv_next sends the request.
        click(d.findViewById(R.id.tv_next));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_next));
        untilToast("验证码错误");
        // The progress dialog shown during the request must be closed once the error toast
        // appears.
        assertFalse("progress left showing", ShadowDialog.getLatestDialog().isShowing());
        // After cancelling, the flow is restarted from ll_logout, this time with the code
        // BackendStub recorded.
        click(confirm.findViewById(R.id.tv_cancel));
        click(f.getView().findViewById(R.id.ll_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        d = (LogoutDialog) ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.et_tel)).setText(TEL);
        ((TextView) d.findViewById(R.id.et_code)).setText(BackendStub.lastSmsCode(TEL));
        click(d.findViewById(R.id.tv_next));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_next));
        untilToast("账号注销成功！");
        // After a successful deletion the backend no longer has the account and the local user id
        // is empty. The persons table is cleared and the backend last saw this device id. The
        // settings header shows the logged-out label again.
        assertFalse(BackendStub.hasAccount(TEL));
        assertEquals("", Utils.getUserId());
        assertTrue(SQLdaoManager.queryPersons().isEmpty());
        assertEquals(SpUtils.getInstance().getDeviceId(), BackendStub.lastDevice());
        assertEquals("登录", text(f.getView(), R.id.album_name));
    }

    @Test
    public void membershipCentre() {
        // The update data must be fetched before VipActivity opens, or the list has nothing to
        // show.
        update();
        VipActivity v = open(VipActivity.class);
        RecyclerView rv = v.findViewById(R.id.vip_rv);
        // Row 0 starts selected with the vip_beijin1 background, and vip_wx_kaitong is hidden
        // while it is selected.
        assertEquals("永久会员", text(row(rv, 0), R.id.vip_name));
        assertEquals(R.mipmap.vip_beijin1, shadowOf(row(rv, 0).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, v.findViewById(R.id.vip_wx_kaitong).getVisibility());
        // Tapping row 1 places an order for gid 102, which BackendStub reports as unpaid. The two
        // rows swap backgrounds, and vip_wx_kaitong becomes visible.
        click(row(rv, 1));
        untilToast("订单未支付");
        assertEquals(102, lastOrder().get("gid").getAsInt());
        assertEquals(R.mipmap.vip_beijin1, shadowOf(row(rv, 1).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.vip_beijin2, shadowOf(row(rv, 0).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, v.findViewById(R.id.vip_wx_kaitong).getVisibility());
        // vip_wx_kaitong orders with pway "1".
        click(v, R.id.vip_wx_kaitong);
        untilToast("订单未支付");
        assertEquals("1", lastOrder().get("pway").getAsString());

        // With S0370664 at 1 and the data fetched again, tapping a row opens CodeLoginActivity,
        // and the unchanged order count shows that no order was placed.
        BackendStub.setSwitch("S0370664", 1, "");
        update();
        int orders = BackendStub.orders().size();
        VipActivity gated = open(VipActivity.class);
        click(row(gated.findViewById(R.id.vip_rv), 0));
        assertEquals(CodeLoginActivity.class.getName(), next(gated));
        assertEquals(orders, BackendStub.orders().size());
    }

    @Test
    public void buyActivationCode() {
        update();
        ActivationCodeActivity a = open(ActivationCodeActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Waits until both goods rows are bound before reading them.
        until(() -> rv.getChildCount() == 2);
        // Before any purchase, tv_hyzt shows the not-a-member text, row 0 has the bt_jhm_t
        // background and wx_pay is visible.
        assertEquals("未开通会员", text(a.getWindow().getDecorView(), R.id.tv_hyzt));
        assertEquals(R.drawable.bt_jhm_t, shadowOf(row(rv, 0).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, a.findViewById(R.id.wx_pay).getVisibility());
        // zfb_pay orders the selected row, which is gid 201. Tapping row 1 orders gid 202 directly
        // and hides wx_pay.
        click(a, R.id.zfb_pay);
        untilToast("订单未支付");
        assertEquals(201, lastOrder().get("gid").getAsInt());
        click(row(rv, 1));
        untilToast("订单未支付");
        assertEquals(202, lastOrder().get("gid").getAsInt());
        assertEquals(View.GONE, a.findViewById(R.id.wx_pay).getVisibility());
    }

    @Test
    public void enterActivationCode() throws Exception {
        EnterTheActivationCodeActivity a = open(EnterTheActivationCodeActivity.class);
        // An empty code only toasts.
        click(a, R.id.tv_determine);
        assertEquals("请先输入激活码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_activation_code, "ABCD-1234");
        // An unknown code gets the invalid-code toast and the screen stays open.
        click(a, R.id.tv_determine);
        untilToast("激活码无效");
        assertFalse(a.isFinishing());
        // A bare server on a port chosen by the OS answers every request with an empty JSON
        // object. Pointing BackendStub.PROPERTY at it gives the next activation a reply without
        // any success data, which the screen reports as a failure.
        HttpServer blank = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        blank.createContext("/", ex -> {
            // 2 is the byte length of the "{}" body written next.
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("{}".getBytes());
            ex.close();
        });
        blank.start();
        System.setProperty(BackendStub.PROPERTY, "http://127.0.0.1:" + blank.getAddress().getPort() + "/");
        click(a, R.id.tv_determine);
        untilToast("激活会员失败");
        blank.stop(0);
        // BackendStub is started again before the steps that grant membership and refetch the
        // update data.
        BackendStub.start();
        BackendStub.grantVip(SpUtils.getInstance().getDeviceId(), "2099-01-01 00:00:00");
        update();
        click(a, R.id.tv_determine);
        // With an active grant and fresh update data, the button shows the already-a-member toast
        // at once.
        assertEquals("您当前已经是会员了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myActivationCodes() {
        update();
        String device = SpUtils.getInstance().getDeviceId();
        // The boolean marks the code as used or unused: the code given true shows on
        // HasBeenUsedActivity, and the code given false shows on ViewActivationCodeActivity.
        BackendStub.grantCodes(device, true, "USED-1");
        BackendStub.grantCodes(device, false, "FREE-1");
        HasBeenUsedActivity h = open(HasBeenUsedActivity.class);
        RecyclerView used = h.findViewById(R.id.recyclerView);
        // Waits until the row exists and has its tv_jhm bound, since the list may lay out before
        // the data arrives.
        until(() -> used.getChildCount() == 1 && row(used, 0).findViewById(R.id.tv_jhm) != null);
        assertEquals("USED-1", text(row(used, 0), R.id.tv_jhm));
        // tv_unused leads to the unused-codes screen.
        click(h, R.id.tv_unused);
        assertEquals(ViewActivationCodeActivity.class.getName(), next(h));

        ViewActivationCodeActivity v = open(ViewActivationCodeActivity.class);
        RecyclerView unused = v.findViewById(R.id.recyclerView);
        until(() -> row(unused, 0).findViewById(R.id.tv_jhm) != null);
        assertEquals("FREE-1", text(row(unused, 0), R.id.tv_jhm));
        // Sharing copies the code to the clipboard and then opens the system chooser.
        click(row(unused, 0).findViewById(R.id.tv_share_now));
        assertEquals("FREE-1", clip());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(v).getNextStartedActivity().getAction());
    }

    @Test
    public void weChatService() {
        WeChatCustomerActivity empty = open(WeChatCustomerActivity.class);
        // Without update data, the copy button shows the data-error toast.
        click(empty, R.id.tv_wxkf_fz);
        assertEquals("微信客服数据异常", ShadowToast.getTextOfLatestToast());
        update();
        WeChatCustomerActivity a = open(WeChatCustomerActivity.class);
        // Once the data is fetched, the screen shows the service id and copies it unchanged.
        assertEquals("wsjtds_kefu", text(a.getWindow().getDecorView(), R.id.tv_wxkf));
        click(a, R.id.tv_wxkf_fz);
        assertEquals("wsjtds_kefu", clip());
    }

    @Test
    public void updateCheckOnOldMainScreen() {
        update();
        // A news entry with version number 999 makes MainActiviy show a DownloadApkDialog whose
        // title contains the version name.
        BackendStub.setNews(999, "9.9.9", "修复问题", "apk/app.apk");
        open(MainActiviy.class);
        until(() -> ShadowDialog.getLatestDialog() instanceof DownloadApkDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 9.9.9", text(d.getWindow().getDecorView(), R.id.tv_version));

        // Dialogs are reset so the earlier download dialog cannot count. With version number 0 no
        // dialog may appear, and absence can only be checked after a fixed 25 ticks.
        ShadowDialog.reset();
        BackendStub.setNews(0, "1.0", "", "");
        open(MainActiviy.class);
        for (int i = 0; i < 25; i++) {
            tick();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
