package com.fensazo.wsjtds.photoedit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.easyphotos.models.album.entity.Photo;
import com.fensazo.wsjtds.easyphotos.ui.EasyPhotosActivity;
import com.fensazo.wsjtds.picedit.adapter.PhotoAdapter;
import com.fensazo.wsjtds.picedit.marker.AddQRCodeActivity;
import com.fensazo.wsjtds.picedit.marker.AddStickerActivity;
import com.fensazo.wsjtds.picedit.marker.EnhanceActivity;
import com.fensazo.wsjtds.picedit.marker.models.PicEdit;
import com.fensazo.wsjtds.picedit.marker.models.Sticker;
import com.fensazo.wsjtds.ui.fragment.ToolsFragment;
import com.fensazo.wsjtds.zt.ImageProcessingActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The photo editor's jobs, started as the tools tab starts them, and the album picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditTest {
    private static final List<String> ALBUM = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The device's pictures. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            for (String p : ALBUM) c.addRow(new Object[]{p});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(View v) {
        assertTrue(v.performClick());
        idle();
    }

    private static File picture(String name, int color, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        T a = c.setup().get();
        idle();
        return a;
    }

    private ImageProcessingActivity editor(int page, int count) throws Exception {
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) photos.add(new Photo(picture("p" + i, Color.WHITE, 200, 100).getPath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageProcessingActivity.class)
                .putParcelableArrayListExtra("batch_photos", photos).putExtra("photos_edit_page", page);
        return start(ImageProcessingActivity.class, intent);
    }

    private static List<Photo> photos(ImageProcessingActivity a) {
        return ReflectionHelpers.getField(a, "mPhotos");
    }

    private static int edits(Photo p) {
        return p.getPicEdits() == null ? 0 : p.getPicEdits().size();
    }

    private static View item(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Down at the first point, moves through the rest, up at the last. */
    private static void touch(View v, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
        idle();
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void albumReturnsTheChosenPicturesUpToTheCountAndBackReturnsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ALBUM.clear();
        for (int i = 0; i < 3; i++) ALBUM.add(picture("a" + i, Color.RED, 20, 20).getPath());
        Robolectric.setupContentProvider(Media.class, "media");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(host);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ToolsFragment()).commitNow();
        click(host.get().findViewById(R.id.ll_lj));
        Intent pick = shadowOf(host.get()).getNextStartedActivity();
        EasyPhotosActivity album = start(EasyPhotosActivity.class, pick);
        assertEquals(3, ((RecyclerView) album.findViewById(R.id.rv_album)).getAdapter().getItemCount());
        click(item(album, R.id.rv_album, 0));
        click(item(album, R.id.rv_album, 2));
        click(album.findViewById(R.id.tv_done));
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        Intent result = shadowOf(album).getResultIntent();
        ArrayList<Photo> chosen = result.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        assertEquals(ALBUM.get(0), chosen.get(0).path);
        assertEquals(ALBUM.get(2), chosen.get(1).path);
        shadowOf(host.get()).receiveResult(pick, Activity.RESULT_OK, result);
        Intent edit = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(2, edit.getParcelableArrayListExtra("batch_photos").size());
        assertEquals(21, edit.getIntExtra("photos_edit_page", 0));
        // past the count: refused; back: nothing returned
        EasyPhotosActivity one = start(EasyPhotosActivity.class, new Intent(album, EasyPhotosActivity.class).putExtra("count", 1));
        click(item(one, R.id.rv_album, 0));
        click(item(one, R.id.rv_album, 1));
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(1/1)", ((TextView) one.findViewById(R.id.tv_done)).getText().toString());
        one.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(one).getResultCode());
        assertNull(shadowOf(one).getResultIntent());
    }

    @Test
    public void pagesSwipeAndEditsGoToThePageShown() throws Exception {
        ImageProcessingActivity a = editor(27, 3);
        TextView counter = a.findViewById(R.id.tv_photos_count);
        assertEquals("1/3", counter.getText().toString());
        RecyclerView pages = a.findViewById(R.id.rv_photos);
        assertEquals(3, pages.getAdapter().getItemCount());
        pages.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2/3", counter.getText().toString());
        click(a.findViewById(R.id.tv_single));
        click(a.findViewById(R.id.tv_heng));
        waitFor(() -> edits(photos(a).get(1)) == 1);
        assertEquals(0, edits(photos(a).get(0)));
    }

    @Test
    public void stickersAreMadeListedPlacedAndDeleted() throws Exception {
        ImageProcessingActivity a = editor(26, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_lib_sticker).getVisibility());
        click(a.findViewById(R.id.tv_add));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("water.group", intent.getStringExtra("code"));
        assertEquals(photos(a).get(0).path, intent.getStringExtra("imgPath"));
        AddStickerActivity add = start(AddStickerActivity.class, intent);
        click(add.findViewById(R.id.tv_save));
        assertEquals("请输入文字或选择图片", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_text)).setText("我的水印");
        click(add.findViewById(R.id.tv_save));
        assertTrue(add.isFinishing());
        waitFor(() -> edits(photos(a).get(0)) == 1 && edits(photos(a).get(1)) == 1);
        RecyclerView saved = a.findViewById(R.id.rv_sticker);
        assertEquals(1, saved.getAdapter().getItemCount());
        click(item(a, R.id.rv_sticker, 0));
        waitFor(() -> edits(photos(a).get(1)) == 2);
        item(a, R.id.rv_sticker, 0).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_continue));
        assertEquals(0, saved.getAdapter().getItemCount());
        assertTrue(DataSupport.findAll(Sticker.class).isEmpty());
        // QR tab: its own screen and type
        click(item(a, R.id.bottom_recycler, 6));
        assertEquals("添加二维码", ((TextView) a.findViewById(R.id.tv_add)).getText().toString());
        click(a.findViewById(R.id.tv_add));
        AddQRCodeActivity qr = start(AddQRCodeActivity.class, shadowOf(a).getNextStartedActivity());
        ((EditText) qr.findViewById(R.id.et_text)).setText("https://example.com");
        click(qr.findViewById(R.id.tv_save));
        Sticker code = DataSupport.where("stickerType = ?", String.valueOf(Sticker.STICKER_CODE)).find(Sticker.class).get(0);
        assertEquals(300, BitmapFactory.decodeByteArray(code.getPicData(), 0, code.getPicData().length).getWidth());
        waitFor(() -> edits(photos(a).get(0)) == 3);
        assertEquals(1, saved.getAdapter().getItemCount());
    }

    @Test
    public void textsArePlacedAcrossOrDownAndEditedByATap() throws Exception {
        ImageProcessingActivity a = editor(27, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_lib_text).getVisibility());
        click(a.findViewById(R.id.tv_single));
        click(a.findViewById(R.id.tv_heng));
        waitFor(() -> edits(photos(a).get(0)) == 1);
        click(a.findViewById(R.id.tv_batch));
        click(a.findViewById(R.id.tv_shu));
        waitFor(() -> edits(photos(a).get(1)) == 1 && edits(photos(a).get(0)) == 2);
        PicEdit down = photos(a).get(1).getPicEdits().get(0);
        assertEquals(1, down.getOrientation());
        assertEquals(0, photos(a).get(0).getPicEdits().get(0).getOrientation());
        View page = item(a, R.id.rv_photos, 0);
        touch(page, page.getWidth() / 2f, page.getHeight() / 2f, page.getWidth() / 2f, page.getHeight() / 2f);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("你好");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("你好", down.getText());
    }

    @Test
    public void paintDrawsUndoesErasesAndBackUnlocksThePages() throws Exception {
        ImageProcessingActivity a = editor(28, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_brush).getVisibility());
        RecyclerView pages = a.findViewById(R.id.rv_photos);
        assertFalse(pages.getLayoutManager().canScrollHorizontally());
        Photo photo = photos(a).get(0);
        waitFor(photo::isPaintDrawMode);
        View page = item(a, R.id.rv_photos, 0);
        float w = page.getWidth(), h = page.getHeight();
        touch(page, w / 4, h / 2, w / 2, h / 2);
        List<PhotoAdapter.Stroke> strokes = ((PhotoAdapter) pages.getAdapter()).getStrokes(photo);
        assertEquals(1, strokes.size());
        assertEquals(Color.BLACK, centre(page));
        click(a.findViewById(R.id.tv_undo));
        waitFor(strokes::isEmpty);
        page = item(a, R.id.rv_photos, 0);
        assertEquals(Color.WHITE, centre(page));
        touch(page, w / 4, h / 2, w * 3 / 4, h / 2);
        click(a.findViewById(R.id.iv_eraser));
        ((SeekBar) a.findViewById(R.id.seek_eraser_size)).setProgress(40);
        waitFor(() -> !photo.isPaint() && photo.getEraserSize() == 40);
        touch(page, w / 4, h / 2, w * 3 / 4, h / 2);
        assertTrue(strokes.get(1).eraser);
        assertEquals(Color.WHITE, centre(page));
        a.onBackPressed();
        idle();
        assertEquals(View.GONE, a.findViewById(R.id.layout_brush).getVisibility());
        assertTrue(pages.getLayoutManager().canScrollHorizontally());
        waitFor(() -> !photo.isPaintDrawMode());
    }

    private static int centre(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    @Test
    public void filtersChangeAllPhotosOrTheCurrentOne() throws Exception {
        ImageProcessingActivity a = editor(21, 2);
        assertEquals(View.VISIBLE, a.findViewById(R.id.filter_recycler).getVisibility());
        click(item(a, R.id.filter_recycler, 1));
        waitFor(() -> photos(a).get(1).getFilter() instanceof GPUImageSepiaToneFilter
                && photos(a).get(0).getFilter() instanceof GPUImageSepiaToneFilter);
        click(a.findViewById(R.id.tv_single));
        click(item(a, R.id.filter_recycler, 0));
        waitFor(() -> photos(a).get(0).getFilter() == null);
        assertTrue(photos(a).get(1).getFilter() instanceof GPUImageSepiaToneFilter);
    }

    @Test
    public void cropReplacesThePhotoWithTheCroppedPart() throws Exception {
        ImageProcessingActivity a = editor(24, 1);
        assertEquals(View.GONE, a.findViewById(R.id.tv_photos_count).getVisibility());
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        UCropActivity crop = start(UCropActivity.class, intent);
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        View frame = root.getChildAt(1);
        float s = Math.min(frame.getWidth() / 200f, frame.getHeight() / 100f);
        float left = (frame.getWidth() - 200 * s) / 2, top = (frame.getHeight() - 100 * s) / 2;
        touch(frame, left + 200 * s, top + 100 * s, left + 150 * s, top + 75 * s, left + 100 * s, top + 50 * s);
        click(((ViewGroup) root.getChildAt(0)).getChildAt(1));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        String before = photos(a).get(0).path;
        shadowOf(a).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, photos(a).get(0).path);
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, result);
        Bitmap cropped = BitmapFactory.decodeFile(photos(a).get(0).path);
        assertEquals(UCrop.getOutput(result).getPath(), photos(a).get(0).path);
        assertEquals(100, cropped.getWidth(), 2);
        assertEquals(50, cropped.getHeight(), 2);
    }

    @Test
    public void beautifySavesTheAdjustedPhoto() throws Exception {
        ImageProcessingActivity a = editor(23, 1);
        assertTrue(a.isFinishing());
        EnhanceActivity e = start(EnhanceActivity.class, shadowOf(a).getNextStartedActivity());
        ((SeekBar) e.findViewById(R.id.seek_brightness)).setProgress(50);
        click(e.findViewById(R.id.tv_save));
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        String path = shadowOf(e).getResultIntent().getStringExtra("BLEnhanceParam_path");
        assertEquals("已保存到" + path, ShadowToast.getTextOfLatestToast());
        assertTrue(Color.red(BitmapFactory.decodeFile(path).getPixel(10, 10)) < 220);
        EnhanceActivity missing = start(EnhanceActivity.class, new Intent(a, EnhanceActivity.class).putExtra("path", "/nope.png"));
        assertTrue(missing.isFinishing());
    }

    @Test
    public void doneSavesEveryPhotoAndBackAsksBeforeLeaving() throws Exception {
        ImageProcessingActivity a = editor(27, 2);
        click(a.findViewById(R.id.tv_heng));
        waitFor(() -> edits(photos(a).get(1)) == 1);
        click(a.findViewById(R.id.tv_done));
        File dir = a.getExternalFilesDir("Pictures");
        assertEquals("已保存2张图片到" + dir.getPath(), ShadowToast.getTextOfLatestToast());
        File[] saved = dir.listFiles();
        assertEquals(2, saved.length);
        Bitmap out = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(200, out.getWidth());
        int dark = 0;
        for (int x = 0; x < 200; x++) if (Color.red(out.getPixel(x, 50)) < 100) dark++;
        assertTrue(dark > 0);
        a.onBackPressed();
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertTrue(a.isFinishing());
    }
}
