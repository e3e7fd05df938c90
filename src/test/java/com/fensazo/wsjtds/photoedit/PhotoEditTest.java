/*
 * Robolectric tests that drive the photo editor and the album picker through real clicks, scrolls
 * and touches, then check the editor's photo models, its saved files and its toasts. editor()
 * writes white 200x100 PNGs into the cache and starts ImageProcessingActivity with them and a page
 * code. photo() and edits() then read the activity's own Photo objects by reflection, so the
 * assertions see what the editor changed. Background work is awaited by waitFor(), which
 * alternates short real sleeps with advancing the main looper. Every activity started through
 * start() or added to opened is torn down after each test.
 */
package com.fensazo.wsjtds.photoedit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.easyphotos.models.album.entity.Photo;
import com.fensazo.wsjtds.easyphotos.ui.EasyPhotosActivity;
import com.fensazo.wsjtds.picedit.adapter.PhotoAdapter;
import com.fensazo.wsjtds.picedit.marker.*;
import com.fensazo.wsjtds.picedit.marker.models.*;
import com.fensazo.wsjtds.ui.fragment.ToolsFragment;
import com.fensazo.wsjtds.zt.ImageProcessingActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** The photo editor's jobs, opened as the tools tab opens it, and the album picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditTest {
    /**
     * Paths the Media provider serves; filled by the album test before the provider is registered.
     */
    private static final List<String> ALBUM = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Fake image provider: every query returns one row per ALBUM path under the requested columns,
     * ignoring selection, arguments and sort order.
     */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            for (String p : ALBUM) c.addRow(new Object[]{p});
            return c;
        }
        /**
         * Writes are not supported: there is no type, insert returns null, and delete and update
         * report zero rows.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Pauses, stops and destroys every recorded controller so no activity outlives its test.
     */
    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Runs the main-looper tasks that fall due within the next 20 ms of virtual time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Polls up to 300 times. Each round sleeps 10 ms of real time so background threads can
     * finish, then idles so the results they posted to the main thread run. A condition still
     * false after about 3 s fails the test at the final assert.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * performClick is true only when a click listener ran, so clicking a view with no handler
     * fails the test.
     */
    private static void click(View v) {
        assertTrue(v.performClick());
        idle();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Solid 200x100 PNG in the cache dir. The crop test's arithmetic relies on this size. Reusing
     * a name overwrites the earlier file.
     */
    private static File picture(String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * The class check makes the test fail if the app launched a different screen than the test
     * expects. setup() runs the activity through to resumed, and the controller is recorded for
     * teardown.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        c.setup();
        idle();
        return c.get();
    }

    /**
     * Pictures are named p0 to p(count-1), all white, and are passed as batch_photos together with
     * the page code.
     */
    private ImageProcessingActivity editor(int page, int count) throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) photos.add(new Photo(picture("p" + i, Color.WHITE).getPath()));
        return start(ImageProcessingActivity.class, new Intent(RuntimeEnvironment.getApplication(), ImageProcessingActivity.class)
                .putParcelableArrayListExtra("batch_photos", photos).putExtra("photos_edit_page", page));
    }

    /**
     * Reads the private mPhotos list, so tests get the same Photo instances the editor mutates.
     */
    private static Photo photo(ImageProcessingActivity a, int i) {
        return ReflectionHelpers.<List<Photo>>getField(a, "mPhotos").get(i);
    }

    /**
     * A photo with a null edit list counts as having zero edits.
     */
    private static int edits(ImageProcessingActivity a, int i) {
        List<PicEdit> e = photo(a, i).getPicEdits();
        return e == null ? 0 : e.size();
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position that is
     * not laid out, which would throw here.
     */
    private static View item(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Takes coordinates in x,y pairs. The first pair is sent as DOWN, later pairs as MOVE, and an
     * UP is sent at the last pair. Event times are the index, so they increase. For touch(v, 10,
     * 20, 30, 40) the view gets DOWN(10,20) at 0, MOVE(30,40) at 2 and UP(30,40) at 4. A single
     * pair is a tap.
     */
    private static void touch(View v, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        idle();
    }

    /**
     * Horizontal stroke from a quarter to three quarters of the width along the vertical middle,
     * so it passes through the centre pixel.
     */
    private static void drawAcross(Activity a) {
        View p = item(a, R.id.rv_photos, 0);
        touch(p, p.getWidth() / 4f, p.getHeight() / 2f, p.getWidth() * 3 / 4f, p.getHeight() / 2f);
    }

    /**
     * Renders the first page into a bitmap and returns its middle pixel, which shows whether a
     * stroke covers it.
     */
    private static int centre(Activity a) {
        View v = item(a, R.id.rv_photos, 0);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /**
     * Grants the read permission and registers Media under the "media" authority, which MediaStore
     * queries use. The test then hosts ToolsFragment in a bare activity and opens the album from
     * the intent the fragment starts. Picking entries 0 and 2 must return the third path as the
     * second choice. With count 1, a second pick only raises a toast, and going back returns
     * RESULT_CANCELED with no data.
     */
    @Test
    public void albumReturnsUpToCountOrNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        for (int i = 0; i < 3; i++) ALBUM.add(picture("a" + i, Color.RED).getPath());
        Robolectric.setupContentProvider(Media.class, "media");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ToolsFragment()).commitNow();
        click(host.get(), R.id.ll_lj);
        EasyPhotosActivity album = start(EasyPhotosActivity.class, shadowOf(host.get()).getNextStartedActivity());
        click(item(album, R.id.rv_album, 0));
        click(item(album, R.id.rv_album, 2));
        click(album, R.id.tv_done);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        List<Photo> chosen = shadowOf(album).getResultIntent().getParcelableArrayListExtra("keyOfEasyPhotosResult");
        assertEquals(ALBUM.get(2), chosen.get(1).path);
        EasyPhotosActivity one = start(EasyPhotosActivity.class, new Intent(album, EasyPhotosActivity.class).putExtra("count", 1));
        click(item(one, R.id.rv_album, 0));
        click(item(one, R.id.rv_album, 1));
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        one.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(one).getResultCode());
        assertNull(shadowOf(one).getResultIntent());
    }

    @Test
    public void pagesSwipeAndEditThePageShown() throws Exception {
        ImageProcessingActivity a = editor(27, 3);
        assertEquals("1/3", text(a, R.id.tv_photos_count));
        ((RecyclerView) a.findViewById(R.id.rv_photos)).smoothScrollToPosition(1);
        for (int i = 0; i < 100; i++) idle();
        assertEquals("2/3", text(a, R.id.tv_photos_count));
        click(a, R.id.tv_single);
        click(a, R.id.tv_heng);
        waitFor(() -> edits(a, 1) == 1);
        assertEquals(0, edits(a, 0));
    }

    @Test
    public void stickersAreMadeListedPlacedDeleted() throws Exception {
        ImageProcessingActivity a = editor(26, 2);
        click(a, R.id.tv_add);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("water.group", intent.getStringExtra("code"));
        AddStickerActivity add = start(AddStickerActivity.class, intent);
        ((EditText) add.findViewById(R.id.et_text)).setText("我的水印");
        click(add, R.id.tv_save);
        waitFor(() -> edits(a, 0) == 1 && edits(a, 1) == 1);
        RecyclerView saved = a.findViewById(R.id.rv_sticker);
        assertEquals(1, saved.getAdapter().getItemCount());
        click(item(a, R.id.rv_sticker, 0));
        waitFor(() -> edits(a, 1) == 2);
        item(a, R.id.rv_sticker, 0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue));
        assertEquals(0, saved.getAdapter().getItemCount());
        assertTrue(DataSupport.findAll(Sticker.class).isEmpty());
        click(item(a, R.id.bottom_recycler, 6));
        click(a, R.id.tv_add);
        AddQRCodeActivity qr = start(AddQRCodeActivity.class, shadowOf(a).getNextStartedActivity());
        ((EditText) qr.findViewById(R.id.et_text)).setText("https://example.com");
        click(qr, R.id.tv_save);
        assertEquals(1, DataSupport.where("stickerType = ?", "" + Sticker.STICKER_CODE).find(Sticker.class).size());
        waitFor(() -> edits(a, 0) == 3);
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    @Test
    public void textsAcrossOrDownEditedByTap() throws Exception {
        ImageProcessingActivity a = editor(27, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_lib_text).getVisibility());
        click(a, R.id.tv_single);
        click(a, R.id.tv_heng);
        waitFor(() -> edits(a, 0) == 1);
        click(a, R.id.tv_batch);
        click(a, R.id.tv_shu);
        waitFor(() -> edits(a, 1) == 1 && edits(a, 0) == 2);
        PicEdit down = photo(a, 1).getPicEdits().get(0);
        assertEquals(1, down.getOrientation());
        View page = item(a, R.id.rv_photos, 0);
        touch(page, page.getWidth() / 2f, page.getHeight() / 2f);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getWindow().getDecorView().findFocus()).setText("你好");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("你好", down.getText());
        click(item(a, R.id.bottom_recycler, 1));
        assertEquals(View.GONE, a.findViewById(R.id.layout_lib_text).getVisibility());
    }

    @Test
    public void paintUndoEraserAndBackUnlocks() throws Exception {
        ImageProcessingActivity a = editor(28, 2);
        RecyclerView pages = a.findViewById(R.id.rv_photos);
        assertFalse(pages.getLayoutManager().canScrollHorizontally());
        Photo photo = photo(a, 0);
        waitFor(photo::isPaintDrawMode);
        drawAcross(a);
        List<PhotoAdapter.Stroke> strokes = ((PhotoAdapter) pages.getAdapter()).getStrokes(photo);
        assertEquals(Color.BLACK, centre(a));
        click(a, R.id.tv_undo);
        waitFor(strokes::isEmpty);
        assertEquals(Color.WHITE, centre(a));
        drawAcross(a);
        click(a, R.id.iv_eraser);
        ((SeekBar) a.findViewById(R.id.seek_eraser_size)).setProgress(40);
        waitFor(() -> !photo.isPaint() && photo.getEraserSize() == 40);
        drawAcross(a);
        assertTrue(strokes.get(1).eraser);
        assertEquals(Color.WHITE, centre(a));
        a.onBackPressed();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.layout_brush).getVisibility());
        assertTrue(pages.getLayoutManager().canScrollHorizontally());
    }

    @Test
    public void filtersChangeAllOrCurrent() throws Exception {
        ImageProcessingActivity a = editor(21, 2);
        click(item(a, R.id.filter_recycler, 1));
        waitFor(() -> photo(a, 1).getFilter() instanceof GPUImageSepiaToneFilter
                && photo(a, 0).getFilter() instanceof GPUImageSepiaToneFilter);
        click(a, R.id.tv_single);
        click(item(a, R.id.filter_recycler, 0));
        waitFor(() -> photo(a, 0).getFilter() == null);
        assertTrue(photo(a, 1).getFilter() instanceof GPUImageSepiaToneFilter);
    }

    /** Drags the crop frame's bottom-right corner so that the 200x100 picture is cut to w x h. */
    private Intent crop(Intent intent, int w, int h) {
        UCropActivity crop = start(UCropActivity.class, intent);
        // The crop screen's layout root is the first child of the content view, and the crop frame
        // is its second child.
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        View frame = root.getChildAt(1);
        // The picture is fitted into the frame by scale s and centred, and x,y is its top-left
        // corner on screen. For a 400x400 frame, s = min(2, 4) = 2, x = 0 and y = 100. The corner
        // (400,300) is then dragged to (200,200) for a 100x50 cut.
        float s = Math.min(frame.getWidth() / 200f, frame.getHeight() / 100f), x = frame.getWidth() / 2f - 100 * s, y = frame.getHeight() / 2f - 50 * s;
        touch(frame, x + 200 * s, y + 100 * s, x + w * s, y + h * s);
        // Clicks the second child of the root's first child; that click must finish the screen
        // with RESULT_OK.
        click(((ViewGroup) root.getChildAt(0)).getChildAt(1));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        return shadowOf(crop).getResultIntent();
    }

    @Test
    public void cropsKeepTheirOwnPhotoCancelKeepsIt() throws Exception {
        ImageProcessingActivity a = editor(24, 2);
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent result = crop(intent, 100, 50);
        String before = photo(a, 0).path;
        shadowOf(a).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, photo(a, 0).path);
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, result);
        ((RecyclerView) a.findViewById(R.id.rv_photos)).smoothScrollToPosition(1);
        for (int i = 0; i < 100; i++) idle();
        click(item(a, R.id.bottom_recycler, 7));
        intent = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, crop(intent, 60, 90));
        click(a, R.id.tv_done);
        File[] saved = a.getExternalFilesDir("Pictures").listFiles();
        Arrays.sort(saved);
        Bitmap first = BitmapFactory.decodeFile(saved[0].getPath()), second = BitmapFactory.decodeFile(saved[1].getPath());
        assertEquals(100, first.getWidth(), 2);
        assertEquals(50, first.getHeight(), 2);
        assertEquals(60, second.getWidth(), 2);
        assertEquals(90, second.getHeight(), 2);
    }

    @Test
    public void beautifySavesItsResult() throws Exception {
        ImageProcessingActivity a = editor(23, 1);
        assertEquals(View.GONE, a.findViewById(R.id.tv_photos_count).getVisibility());
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        EnhanceActivity e = start(EnhanceActivity.class, intent);
        ((SeekBar) e.findViewById(R.id.seek_brightness)).setProgress(50);
        click(e, R.id.tv_save);
        String path = shadowOf(e).getResultIntent().getStringExtra("BLEnhanceParam_path");
        assertEquals("已保存到" + path, ShadowToast.getTextOfLatestToast());
        assertTrue(Color.red(BitmapFactory.decodeFile(path).getPixel(10, 10)) < 220);
        assertFalse(a.isFinishing());
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        assertEquals(path, photo(a, 0).path);
    }

    @Test
    public void doneSavesAllBackAsksFirst() throws Exception {
        ImageProcessingActivity a = editor(27, 2);
        click(a, R.id.tv_heng);
        waitFor(() -> edits(a, 1) == 1);
        click(a, R.id.tv_done);
        File dir = a.getExternalFilesDir("Pictures");
        assertEquals("已保存2张图片到" + dir.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(2, dir.listFiles().length);
        Bitmap out = BitmapFactory.decodeFile(dir.listFiles()[0].getPath());
        int dark = 0;
        for (int x = 0; x < 200; x++) dark += Color.red(out.getPixel(x, 50)) < 100 ? 1 : 0;
        assertTrue(dark > 0);
        a.onBackPressed();
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertTrue(a.isFinishing());
    }
}
