/*
 * Robolectric tests of the form screen that checks typed or picked values and opens one of two
 * preview screens, and of the membership gate on those previews. Each test resets BackendStub.
 * Membership is granted at the stub for this device and then pulled into the app with fetchUpdate.
 * preview() clicks the form's button and builds the screen whose intent started() returns, both
 * helpers coming from ScreenshotTabTest.
 */
package com.fensazo.wsjtds.screenshot;

import static com.fensazo.wsjtds.screenshot.ScreenshotTabTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import backend.BackendStub;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.ui.activity.other.VipActivity;
import com.fensazo.wsjtds.ui.activity.qqpreview.*;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import java.io.File;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The QQ balance and withdrawal previews, their form and the membership gate. */
@RunWith(RobolectricTestRunner.class)
public class QQPreviewTest {

    @Before
    public void setUp() {
        BackendStub.reset();
    }

    /**
     * Registers this device's id as a member at the stub with a far-off expiry. fetchUpdate is
     * needed so the app picks the status up.
     */
    static void grantMembership() throws Exception {
        BackendStub.grantVip(SpUtils.getInstance().getDeviceId(), "2099-12-31 23:59:59");
        fetchUpdate();
    }

    /**
     * The TYPE extra picks which form, and therefore which preview, is shown; the tests use two
     * type strings.
     */
    static QQPreviewFormActivity form(String type) {
        return Robolectric.buildActivity(QQPreviewFormActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                QQPreviewFormActivity.class).putExtra(QQPreviewFormActivity.TYPE, type)).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Does not advance the looper; the tests read the toast or the started intent straight after.
     */
    static void click(Activity form) {
        form.findViewById(R.id.bt_form_preview).performClick();
    }

    static <T extends Activity> T preview(Activity form, Class<T> cls) {
        click(form);
        return Robolectric.buildActivity(cls, started(form, cls)).setup().get();
    }

    @Test
    public void balancePreviewShowsPictureBalanceAndCoins() throws Exception {
        grantMembership();
        QQPreviewFormActivity form = form("QQ余额");
        form.findViewById(R.id.iv_form_bg).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("src/main/res/mipmap/shot_qq_count.png"))));
        shadowOf(form).clearNextStartedActivities();
        type(form, R.id.et_form_balance, "1234.56");
        type(form, R.id.et_form_qqcoin, "88");

        QQCountPreviewActivity p = preview(form, QQCountPreviewActivity.class);
        assertEquals("1234.56", text(p, R.id.tv_countcharge));
        assertEquals("88", text(p, R.id.tv_qqcoincharge));
        assertNotNull(((BitmapDrawable) p.findViewById(R.id.rl_bg).getBackground()).getBitmap());
        assertFalse(p.isFinishing());
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void withdrawalPreviewShowsDealTimesAmountAndCard() throws Exception {
        grantMembership();
        SQLdaoManager.init(RuntimeEnvironment.getApplication());
        SQLdaoManager.insertBankCard("招商银行", "6225880112341234");
        QQPreviewFormActivity form = form("QQ提现");
        form.findViewById(R.id.tv_form_card).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("招商银行(1234)", text(form, R.id.et_form_card));
        type(form, R.id.et_form_time, "2024-01-31 10:20:30");
        type(form, R.id.et_form_amount, "100");

        QQMakeCashDealWithPreviewActivity p = preview(form, QQMakeCashDealWithPreviewActivity.class);
        assertTrue(text(p, R.id.tv_dealnum), text(p, R.id.tv_dealnum).matches("1020240131102030\\d{10}"));
        assertEquals("01-31 10:20", text(p, R.id.tv_time1));
        assertEquals("01-31 10:20", text(p, R.id.tv_time2));
        assertEquals("02-01 23:59", text(p, R.id.tv_time3));
        assertEquals("100元", text(p, R.id.tv_charge1));
        assertEquals("100元", text(p, R.id.tv_charge2));
        assertEquals("招商银行(1234)", text(p, R.id.tv_bankcardinfo));
        assertFalse(p.isFinishing());
    }

    @Test
    public void formRefusesMissingOrBadInput() {
        QQPreviewFormActivity count = form("QQ余额");
        type(count, R.id.et_form_balance, "10");
        type(count, R.id.et_form_qqcoin, "1");
        click(count);
        assertEquals("请选择背景图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(count).getNextStartedActivity());

        QQPreviewFormActivity cash = form("QQ提现");
        type(cash, R.id.et_form_card, "工商银行(8888)");
        click(cash);
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        type(cash, R.id.et_form_amount, "50");
        type(cash, R.id.et_form_time, "2024-02-30 10:00:00");
        click(cash);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("提现时间"));
        type(cash, R.id.et_form_time, "2024-02-29 10:00:00");
        type(cash, R.id.et_form_card, "");
        click(cash);
        assertEquals("请选择或输入银行卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cash).getNextStartedActivity());
    }

    @Test
    public void nonMemberIsLedToMembershipCentreWithoutPreview() throws Exception {
        fetchUpdate();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QQMakeCashDealWithPreviewActivity.class)
                .putExtra("makecash_time", "2024-01-31 10:20:30").putExtra("makecash_charge", "100");
        QQMakeCashDealWithPreviewActivity cash = Robolectric.buildActivity(QQMakeCashDealWithPreviewActivity.class, i).setup().get();
        started(cash, VipActivity.class);
        assertTrue(cash.isFinishing());
    }
}
