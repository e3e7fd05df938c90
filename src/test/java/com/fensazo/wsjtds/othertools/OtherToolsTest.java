/*
 * Checks the other-tools screens under Robolectric with native graphics, so bitmaps hold real
 * pixels. It covers QR generation and saving, QR scanning from a gallery pick, the
 * camera-permission branch, the calculator, money in Chinese capitals, and the persons and
 * bank-card lists kept through SQLdaoManager. It also checks that the entry buttons open their
 * screens. Gallery is registered as a content provider so that a picked URI resolves to a file
 * path the test controls, and decode reads back, with ZXing, what the app rendered.
 */
package com.fensazo.wsjtds.othertools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.ui.activity.bankcard.BankCardListActivity;
import com.fensazo.wsjtds.ui.activity.other.QCodeActivity;
import com.fensazo.wsjtds.ui.activity.other.QRcodePreviewActivity;
import com.fensazo.wsjtds.ui.activity.other.UpperCaseTransfromActivity;
import com.fensazo.wsjtds.ui.activity.other.caculater.CaculaterActivity;
import com.fensazo.wsjtds.ui.activity.person.PersonListActivity;
import com.fensazo.wsjtds.zt.old.MainActiviy;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.common.HybridBinarizer;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStub;

/** The other-tools tab (hosted by QCodeActivity as the old main screen opens it) and its screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherToolsTest {

    /** Gallery for the fragment's path lookup: every image's DATA column is {@link #path}. */
    public static class Gallery extends ContentProvider {
        /**
         * The path is set before each pick; the provider ignores the URI and all query arguments.
         */
        static String path;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The cursor has one DATA column and one row, so any lookup finds exactly this path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Idling after the click runs whatever the click posted before the caller asserts.
     */
    private static void click(Activity a, int id) { a.findViewById(id).performClick(); idle(); }

    private static void type(Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * Consumes the next started intent and fails when none was started or when it targets another
     * class.
     */
    private static Intent started(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * QCodeActivity hosts the tools fragment in fl_content, as the old main screen opens it.
     */
    private static QCodeActivity tab() { return Robolectric.buildActivity(QCodeActivity.class).setup().get(); }

    private static File png(Bitmap b) throws Exception {
        // Writes the bitmap losslessly to a fresh temp file; PNG ignores the quality value.
        File f = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return f;
    }

    private static String decode(Bitmap b) throws Exception {
        // Copies the pixels row by row, with the stride equal to the width, and binarises them for
        // MultiFormatReader. That reader throws when it finds no code.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void generateQrCodeOnEachTabAndSaveIt() throws Exception {
        QCodeActivity a = tab();
        click(a, R.id.fot_generate_qr_code);
        // With the card fields empty, only the fill-in toast appears.
        assertEquals("请先填入名片内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_phone, "13800000000");
        click(a, R.id.fot_generate_qr_code);
        Intent i = started(a, QRcodePreviewActivity.class);
        // Name and phone are joined as MECARD:N:<name>;TEL:<phone>;; and passed under
        // QRCODE_STRING.
        assertEquals("MECARD:N:张三;TEL:13800000000;;", i.getStringExtra(FunctionCons.QRCODE_STRING));

        click(a, R.id.fot_url);
        // fot_url swaps the panels, showing fot_wy and hiding fot_mp, and an empty entry gets the
        // enter-content toast.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fot_wy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fot_mp).getVisibility());
        click(a, R.id.fot_generate_qr_code);
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        click(a, R.id.fot_text);
        type(a, R.id.fot_wz, "你好 QR");
        click(a, R.id.fot_generate_qr_code);
        i = started(a, QRcodePreviewActivity.class);

        QRcodePreviewActivity p = Robolectric.buildActivity(QRcodePreviewActivity.class, i).setup().get();
        // Decoding the preview image back to the typed text proves the round trip, including the
        // non-ASCII characters.
        assertEquals("你好 QR", decode(((BitmapDrawable) ((ImageView) p.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap()));
        click(p, R.id.tv_save);
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存到"));
        // The toast is a four-character prefix followed by the saved path; substring(4) keeps only
        // the path, and the file there must decode to the same text.
        assertEquals("你好 QR", decode(BitmapFactory.decodeFile(toast.substring(4))));
    }

    @Test
    public void scanQrCodeFromGalleryPicture() throws Exception {
        QCodeActivity a = tab();
        click(a, R.id.fot_scan_qr_code); // no permission: it is asked for, nothing picked
        // The first click must not start a gallery pick.
        assertNotEquals(Intent.ACTION_PICK, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // The permission requested is READ_MEDIA_IMAGES.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // The authority registered here matches the content URI that pickAndWait returns as the
        // pick result.
        Robolectric.setupContentProvider(Gallery.class, "othertools.gallery");
        // The app's own createQRCode renders a 500-pixel code, which is saved as a PNG whose path
        // Gallery serves.
        Gallery.path = png(QRcodePreviewActivity.createQRCode("https://example.com/扫码", 500)).getPath();
        // A successful scan is reported by an AlertDialog; its title is returned and its message
        // must carry the decoded text.
        assertEquals("识别内容", pickAndWait(a));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("https://example.com/扫码", ((TextView) d.findViewById(android.R.id.message)).getText().toString());

        // A blank white 300 by 300 image has no code, and a path to a file that does not exist
        // gives the same not-recognised toast.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xFFFFFFFF);
        Gallery.path = png(blank).getPath();
        assertEquals("未识别到二维码", pickAndWait(a));
        Gallery.path = new File(a.getCacheDir(), "deleted.png").getPath();
        assertEquals("未识别到二维码", pickAndWait(a));
        // The dialog the scan opened last must be closed by the time the toast shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Scans a gallery pick of Gallery.path; returns the toast or dialog title. */
    private static String pickAndWait(QCodeActivity a) throws Exception {
        // Both are reset so a toast or dialog from an earlier pick is not taken as this pick's
        // answer.
        ShadowToast.reset();
        ShadowDialog.reset();
        click(a, R.id.fot_scan_qr_code);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns a gallery result whose URI is under Gallery's authority, so the fragment's path
        // lookup reaches Gallery.path.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://othertools.gallery/1")));
        // Polls up to 200 times, idling and then sleeping 50 ms (about 10 s in all), because the
        // decode finishes in real time. A toast wins over a dialog, and dialogs that are not an
        // AlertDialog are passed over.
        for (int n = 0; n < 200; n++) {
            idle();
            if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof AlertDialog) return ((TextView) d.findViewById(R.id.alertTitle)).getText().toString();
            Thread.sleep(50);
        }
        throw new AssertionError("no answer from the decode");
    }

    @Test
    public void cameraPathOpensTheScannerOrTheSettings() {
        QCodeActivity a = tab();
        // Permission results go straight to the fragment in fl_content; 666 is the request code it
        // handles here.
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        String[] camera = {Manifest.permission.CAMERA};
        // Granted opens CaptureActivity for a result; denied shows the camera-permission toast and
        // opens the app's details settings.
        f.onRequestPermissionsResult(666, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        f.onRequestPermissionsResult(666, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("我需要获取拍照权限才能继续使用哦", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    private static void keys(CaculaterActivity c, String... keys) {
        // Searches every row of ll_keys and clicks each button whose label equals the key, failing
        // if no button matches.
        ViewGroup pad = c.findViewById(R.id.ll_keys);
        for (String k : keys) {
            boolean found = false;
            for (int r = 0; r < pad.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) pad.getChildAt(r);
                for (int j = 0; j < row.getChildCount(); j++) {
                    TextView b = (TextView) row.getChildAt(j);
                    if (b.getText().toString().equals(k)) { b.performClick(); found = true; }
                }
            }
            assertTrue(k, found);
        }
    }

    @Test
    public void calculatorDoesDecimalArithmeticClearDeleteAndDivisionByZero() {
        CaculaterActivity c = Robolectric.buildActivity(CaculaterActivity.class).setup().get();
        // The result must be 0.3, not the 0.30000000000000004 that adding these as doubles gives.
        keys(c, "0", ".", "1", "+", "0", ".", "2", "=");
        assertEquals("0.3", text(c, R.id.tv_result));
        // Multiplication and division bind first: 1.5 + 6 − 3.5 = 4. Working strictly left to
        // right would give ((1.5 + 2) × 3 − 7) ÷ 2 = 1.75.
        keys(c, "1", ".", "5", "+", "2", "×", "3", "-", "7", "÷", "2", "=");
        assertEquals("4", text(c, R.id.tv_result));
        // Starting with an operator continues from the last result: 4 − 9 = −5.
        keys(c, "-", "9", "=");  // on from the last result
        assertEquals("-5", text(c, R.id.tv_result));
        // 12 then DEL leaves 1, and the later × replaces the ÷ just before it, so 1 × 3 = 3.
        keys(c, "1", "2", "DEL", "÷", "×", "3", "=");  // DEL drops the 2, × replaces ÷
        assertEquals("3", text(c, R.id.tv_result));
        // Dividing by zero shows a message in tv_result instead of a number.
        keys(c, "1", "÷", "0", "=");
        assertEquals("除数不能为0", text(c, R.id.tv_result));
        // C empties both the expression and the result.
        keys(c, "5", "C");
        assertEquals("", text(c, R.id.tv_expression) + text(c, R.id.tv_result));
    }

    @Test
    public void caseConversionToChineseCapitalMoney() {
        UpperCaseTransfromActivity u = Robolectric.buildActivity(UpperCaseTransfromActivity.class).setup().get();
        // The cases cover a run of zeros inside the number written once as 零, the 万 unit kept
        // before 零, a zero 角 written as 零 before 分, no 元 when the whole part is 0, and 整 added
        // when there is no fraction.
        String[][] cases = {{"1234.56", "壹仟贰佰叁拾肆元伍角陆分"}, {"100", "壹佰元整"}, {"100000001", "壹亿零壹元整"},
                {"12000005", "壹仟贰佰万零伍元整"}, {"1.05", "壹元零伍分"}, {"0.5", "伍角"}, {"0", "零元整"}};
        for (String[] c : cases) {
            type(u, R.id.et_money, c[0]);
            click(u, R.id.tv_transform);
            assertEquals(c[0], c[1], text(u, R.id.tv_result));
        }
        // Input that is not a number only toasts.
        type(u, R.id.et_money, "12a");
        click(u, R.id.tv_transform);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleLibraryAddsListsKeepsAndDeletesPersons() throws Exception {
        PersonListActivity p = Robolectric.buildActivity(PersonListActivity.class).setup().get();
        // Both a name and a head picture are required; the picture comes back as an activity
        // result holding a file URI to a 20 by 20 PNG.
        click(p, R.id.tv_add);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_name, "李四");
        click(p, R.id.tv_add);
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        click(p, R.id.tv_pick);
        Intent pick = shadowOf(p).getNextStartedActivityForResult().intent;
        Bitmap head = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(head))));
        click(p, R.id.tv_add);

        // A new activity instance must list the row from the database. The stored head file must
        // exist and must be removed along with the row.
        p = Robolectric.buildActivity(PersonListActivity.class).setup().get(); // kept in SQLite
        ListView list = p.findViewById(R.id.lv_person);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        File copy = new File(SQLdaoManager.queryPersons().get(0).head);
        assertTrue(copy.exists());
        // Deleting updates the adapter immediately, without a reload.
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(copy.exists());
    }

    @Test
    public void bankCardsAddListDeleteAndDeleteAllClearsBothTables() {
        BankCardListActivity b = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        // The bank name is checked first. A five-digit number is rejected, and a number typed with
        // spaces is stored without them and shown after the bank name and two spaces.
        type(b, R.id.et_number, "6225880012341234");
        click(b, R.id.tv_add);
        assertEquals("请输入银行名称", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_bank, "招商银行");
        type(b, R.id.et_number, "62258");
        click(b, R.id.tv_add);
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        type(b, R.id.et_number, "6225 8800 1234 1234");
        click(b, R.id.tv_add);
        ListView list = b.findViewById(R.id.lv_card);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("招商银行  6225880012341234", ((TextView) row.findViewById(R.id.tv_card)).getText().toString());
        row.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());

        SQLdaoManager.insertBankCard("工商银行", "6222000011112222");
        SQLdaoManager.insertPerson("王五", null);
        // deleteAll empties the bank-card table and the persons table.
        SQLdaoManager.deleteAll();
        assertTrue(SQLdaoManager.queryBankCards().isEmpty());
        assertTrue(SQLdaoManager.queryPersons().isEmpty());
    }

    @Test
    public void toolEntriesOpenTheirScreensFromTheTabAndTheOldMainScreen() {
        QCodeActivity a = tab();
        // Parallel arrays: each entry id must open the screen at the same index.
        int[] ids = {R.id.fot_calculator, R.id.fot_case_conversion, R.id.fot_role_library, R.id.fot_silver_card};
        Class<?>[] screens = {CaculaterActivity.class, UpperCaseTransfromActivity.class, PersonListActivity.class, BankCardListActivity.class};
        for (int k = 0; k < ids.length; k++) {
            click(a, ids[k]);
            started(a, screens[k]);
        }
        // The old main screen needs BackendStub running and a non-null updateBean. A minimal bean
        // is parsed from JSON with unquoted names, which Gson's lenient reader accepts.
        BackendStub.start();
        Constants.updateBean = new Gson().fromJson("{issucc:true,ads:[]}", UpdateBean.class);
        MainActiviy old = Robolectric.buildActivity(MainActiviy.class).setup().get();
        // main_ewm on the old main screen opens QCodeActivity.
        click(old, R.id.main_ewm);
        started(old, QCodeActivity.class);
    }
}
