/*
 * Exercises the tools tab of MainNewActivity and the video, GIF, puzzle, long-image, web-capture
 * and photo-editor screens its buttons lead to. setUp saves update data with one swt switch and
 * one ad, opens the main screen, and registers a 3-second 40x30 video at VIDEO with Robolectric's
 * media metadata shadow, made of six frames of different colours half a second apart. Buttons are
 * driven by tap, which clicks inside the fragment and pops the next started intent. Photo tools go
 * through pickPhotos, which answers the album screen with PNGs written to the cache. Outputs are
 * found by newest and checked by size, pixel colour or GIF structure.
 */
package com.fensazo.wsjtds.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.*;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.activity.*;
import com.fensazo.wsjtds.constant.Constants;
import com.fensazo.wsjtds.easyphotos.models.album.entity.Photo;
import com.fensazo.wsjtds.photos.activity.JigsawActivity;
import com.fensazo.wsjtds.store.Key;
import com.fensazo.wsjtds.ui.activity.other.BrowserActivity;
import com.fensazo.wsjtds.ui.fragment.ToolsFragment;
import com.fensazo.wsjtds.zt.ImageProcessingActivity;
import com.fensazo.wsjtds.zt.MainNewActivity;
import com.fensazo.wsjtds.zt.old.EditURLActivity;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

/** The tools tab (blocked mode) and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTabTest {
    /**
     * Path under which the video is registered; the Videos provider and the metadata shadow both
     * use it, and the tools receive it as the "path" extra.
     */
    private static final String VIDEO = "/sdcard/DCIM/clip.mp4";
    /**
     * Frame colours in order, one per half second, so frame i sits at i times 0.5 s; for example
     * index 2, blue, is the frame at 1.0 s.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.YELLOW};
    private MainNewActivity main;
    private ToolsFragment tools;

    /** The device's video list, one 3-second clip. */
    public static class Videos extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores the URI and selection and returns one row, VIDEO then 3000; MatrixCursor.addRow
         * needs one value per column, so the query must ask for exactly two columns. The picker
         * must show this row as the file name and 3 seconds.
         */
        public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            c.addRow(new Object[]{VIDEO, 3000});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void openToolsTab() {
        BackendStub.start();
        DataSaveUtils.getInstance().saveAppData(new Gson().fromJson("{issucc:true,swt:[{code:S0371000,val1:0}],"
                + "ads:[{link:'https://ad.example/a'}]}", UpdateBean.class));
        main = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        idle();
        // The tools tab must be the first fragment the main screen holds.
        tools = (ToolsFragment) main.getSupportFragmentManager().getFragments().get(0);
        // a 3 s clip of 40x30 whose frames every half second are of different colours
        addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
        addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "30");
        for (int i = 0; i < COLORS.length; i++) {
            Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            frame.eraseColor(COLORS[i]);
            // Frame times are in microseconds, so steps of 500000 put the six frames at 0, 0.5 and
            // so on up to 2.5 s.
            addFrame(VIDEO, i * 500000L, frame);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits up to 300 rounds of 20 ms, about six seconds, idling the main looper each round, then
     * fails if done is still false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(View v) {
        // performClick returns true only when a click listener ran, so a view without a handler
        // fails here.
        assertTrue(v.performClick());
        idle();
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private Intent tap(int id) {
        click(tools.getView().findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent video(Class<?> cls) {
        return new Intent(main, cls).putExtra("path", VIDEO);
    }

    /**
     * Fails at once if the intent targets another class, then creates, starts and resumes the
     * activity and drains the looper.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Picks the file that has the given prefix and the latest modification time; with equal times
     * the file listed later wins.
     */
    private static File newest(String folder, String prefix) {
        File found = null;
        for (File f : new File(folder).listFiles()) {
            if (f.getName().startsWith(prefix) && (found == null || f.lastModified() >= found.lastModified())) found = f;
        }
        assertTrue(prefix, found != null);
        return found;
    }

    /**
     * Compares the blue, green and red bytes (shifts 0, 8 and 16) with a tolerance below 16 each
     * and ignores alpha; for example, expected 0xFFFF0000 matches actual 0xFFF80404.
     */
    private static void assertColor(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xFF) - (actual >> shift & 0xFF)) < 16);
        }
    }

    private static Bitmap decode(File f) throws Exception {
        byte[] b = Files.readAllBytes(f.toPath());
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /** "frames delay colour" of a GIF the app wrote. */
    private static String gif(File f) throws Exception {
        byte[] b = Files.readAllBytes(f.toPath());
        // A GIF89a file starts with this signature and ends with the 0x3B trailer byte.
        assertEquals("GIF89a", new String(b, 0, 6));
        assertEquals(0x3B, b[b.length - 1]);
        int frames = 0, delay = -1;
        // Counts Graphic Control Extensions, the bytes 0x21 0xF9 followed by block size 4, one per
        // frame; the first one's delay is the little-endian 16-bit value at offsets 4 and 5, in
        // hundredths of a second. The colour is the pixel at (5, 5) of the decoded first frame, in
        // hex.
        for (int i = 0; i + 5 < b.length; i++) {
            if (b[i] == 0x21 && b[i + 1] == (byte) 0xF9 && b[i + 2] == 4) {
                if (frames++ == 0) delay = (b[i + 4] & 0xFF) | (b[i + 5] & 0xFF) << 8;
            }
        }
        return frames + " " + delay + " " + Integer.toHexString(BitmapFactory.decodeByteArray(b, 0, b.length).getPixel(5, 5));
    }

    /**
     * Taps the button, which must start the album picker, writes one PNG 100 pixels wide per
     * colour and height pair, and delivers the files as RESULT_OK under "keyOfEasyPhotosResult".
     * Arguments come in pairs: (RED, 50, BLUE, 100) makes a red 100x50 image and a blue 100x100
     * one. Returns the intent the app then starts with those photos.
     */
    private Intent pickPhotos(int button, int... colorsAndHeights) throws Exception {
        Intent album = tap(button);
        ArrayList<Photo> photos = new ArrayList<>();
        for (int i = 0; i < colorsAndHeights.length; i += 2) {
            Bitmap b = Bitmap.createBitmap(100, colorsAndHeights[i + 1], Bitmap.Config.ARGB_8888);
            b.eraseColor(colorsAndHeights[i]);
            // Files are named after each pair's index into the arguments (p0, p2 and so on), so
            // every photo gets its own file.
            File f = new File(main.getCacheDir(), "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new Photo(f.getPath()));
        }
        // receiveResult hands the result to the request that launched the album intent, as if the
        // picker had returned.
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void bannerPlaysTheThreePicturesAndOpensTheAdOfItsPage() {
        ViewPager pager = (ViewPager) ((ViewGroup) tools.getView().findViewById(R.id.banner)).getChildAt(0);
        // Three pages are expected although the saved data holds one ad; only the first page
        // carries a link.
        assertEquals(3, pager.getAdapter().getCount());
        click(pager.getChildAt(0));
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("https://ad.example/a", ad.getDataString());
        // Advancing the main looper's clock by 3000 ms must let the banner's autoplay move to the
        // next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        // no ad for page 2
        pager.getChildAt(1).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pickingAVideoOpensTheToolItsButtonNamed() {
        // Registering under the "media" authority routes MediaStore queries to Videos, so the
        // picker lists the single clip.
        Robolectric.setupContentProvider(Videos.class, "media");
        int[] buttons = {R.id.ll_gif, R.id.ll_bs, R.id.ll_df, R.id.ll_jj};
        Class<?>[] opened = {MakeGifActivity.class, VideoSpeedActivity.class, VideoBackRunActivity.class, VideoCutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            VideoSelectActivity select = start(VideoSelectActivity.class, tap(buttons[i]));
            ListView list = select.findViewById(R.id.lv_video);
            assertEquals("clip.mp4  3秒", list.getAdapter().getItem(0));
            list.performItemClick(list, 0, 0);
            idle();
            // Picking must finish the selector, and the next started intent must be the button's
            // tool, carrying the video path.
            assertTrue(select.isFinishing());
            Intent tool = shadowOf(main).getNextStartedActivity();
            assertEquals(opened[i].getName(), tool.getComponent().getClassName());
            assertEquals(VIDEO, tool.getStringExtra("path"));
        }
    }

    @Test
    public void gifMakerWritesTheSelectedFramesAndAsksBeforeLeaving() throws Exception {
        MakeGifActivity gif = start(MakeGifActivity.class, video(MakeGifActivity.class));
        RecyclerView grid = gif.findViewById(R.id.recyclerView);
        // Frames are extracted in the background, so the grid is polled until all six are shown.
        waitFor(() -> grid.getAdapter().getItemCount() == 6);
        TextView done = gif.findViewById(R.id.tv_done);
        click(gif.findViewById(R.id.tv_make_gif));
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());

        // Done toggles select-all and its label. With all six selected, deselecting the first one
        // flips the label back, so the GIF is made from the five remaining frames: green first,
        // each with a delay of 50 hundredths, which matches the half-second spacing.
        click(done);
        assertEquals("全不选", done.getText().toString());
        click(grid.getChildAt(0));
        assertEquals("全选", done.getText().toString());
        click(gif.findViewById(R.id.tv_make_gif));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_file) != null);
        assertEquals("5 50 ff00ff00", gif(newest(Constants.SAVE_PATH_VIDEO, "gif_")));
        TextView file = ShadowDialog.getLatestDialog().findViewById(R.id.tv_file);
        assertEquals("查看GIF", file.getText().toString());
        // Opening the file must start a viewer with a .gif path and close the maker.
        click(file);
        assertTrue(shadowOf(gif).getNextStartedActivity().getStringExtra("VIDEO_PATH").endsWith(".gif"));
        assertTrue(gif.isFinishing());

        MakeGifActivity again = start(MakeGifActivity.class, video(MakeGifActivity.class));
        // Back shows a confirm dialog: continue must keep the screen, and finish must close it.
        again.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue));
        assertFalse(again.isFinishing());
        // The temp folder is created so that its removal on finishing can be checked.
        new File(Constants.TEMP_SAVE_PATH).mkdirs();
        again.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        assertTrue(again.isFinishing());
        assertFalse(new File(Constants.TEMP_SAVE_PATH).exists());
    }

    /**
     * Fills both inputs and resets toasts, so that any toast after the click means the input was
     * refused, and returns null in that case. Otherwise it waits for the tool to finish and
     * returns the file named in the VIDEO_PATH extra of the screen it started.
     */
    private File runTool(Class<? extends Activity> cls, String first, String second) throws Exception {
        Activity tool = start(cls, video(cls));
        ((EditText) tool.findViewById(R.id.et_first)).setText(first);
        ((EditText) tool.findViewById(R.id.et_second)).setText(second);
        ShadowToast.reset();
        click(tool.findViewById(R.id.tv_make));
        if (ShadowToast.getTextOfLatestToast() != null) {
            return null;
        }
        waitFor(tool::isFinishing);
        return new File(shadowOf(tool).getNextStartedActivity().getStringExtra("VIDEO_PATH"));
    }

    @Test
    public void speedReverseAndCutWriteTheFramesInTheirOrder() throws Exception {
        // frames, delay in 1/100 s, first frame's colour
        assertEquals("6 25 ffff0000", gif(runTool(VideoSpeedActivity.class, "2", "")));
        assertEquals("6 50 ffffff00", gif(runTool(VideoBackRunActivity.class, "", "")));
        assertEquals("2 50 ff0000ff", gif(runTool(VideoCutActivity.class, "1", "2")));

        // A speed of 9 and a start after the end must both be refused with a toast and produce no
        // output.
        assertEquals(null, runTool(VideoSpeedActivity.class, "9", ""));
        assertEquals("请输入0.25到4之间的倍速", ShadowToast.getTextOfLatestToast());
        assertEquals(null, runTool(VideoCutActivity.class, "2", "1"));
        assertEquals("请输入有效的起止时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void puzzleLaysASinglePhotoTwiceSideBySide() throws Exception {
        // A single picked photo must reach the puzzle screen as two entries.
        Intent puzzle = pickPhotos(R.id.ll_pjtp, Color.RED, 100);
        assertEquals(2, puzzle.<Photo>getParcelableArrayListExtra("keyOfPuzzleFiles").size());
        start(JigsawActivity.class, puzzle);
        // The saved puzzle is 1080x540 with the photo in both halves: (800, 270) lies in the right
        // half and is red, while (540, 2) on the seam is white.
        Bitmap made = decode(newest(Key.SAVE_PATH, "puzzle_"));
        assertEquals(1080, made.getWidth());
        assertEquals(540, made.getHeight());
        assertColor(Color.RED, made.getPixel(800, 270));
        assertColor(Color.WHITE, made.getPixel(540, 2));
    }

    @Test
    public void longImageStacksThePhotosTopToBottom() throws Exception {
        // Heights of 50 and 100 stack to 150: y 20 falls in the red photo and y 120 in the blue
        // one.
        start(JigsawActivity.class, pickPhotos(R.id.ll_ctpj, Color.RED, 50, Color.BLUE, 100));
        Bitmap made = decode(newest(Key.SAVE_PATH, "jigsaw_"));
        assertEquals(150, made.getHeight());
        assertColor(Color.RED, made.getPixel(50, 20));
        assertColor(Color.BLUE, made.getPixel(50, 120));
    }

    @Test
    public void webCaptureChecksTheAddressAndSavesTheWholePage() throws Exception {
        EditURLActivity edit = start(EditURLActivity.class, tap(R.id.ll_wycjt));
        EditText address = edit.findViewById(R.id.et_content);
        click(edit.findViewById(R.id.tv_start));
        assertEquals("请输入或粘贴网址", ShadowToast.getTextOfLatestToast());
        // Text without a URL must get a different toast from the empty case.
        address.setText("not an address");
        click(edit.findViewById(R.id.tv_start));
        assertEquals("请输入或粘贴有效网址", ShadowToast.getTextOfLatestToast());
        click(edit.findViewById(R.id.tv_right));
        Intent help = shadowOf(edit).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("使用说明", help.getStringExtra("title"));

        // The URL must be picked out of the surrounding text and loaded by the capture screen.
        address.setText("看看这个 https://example.com/page 很好");
        click(edit.findViewById(R.id.tv_start));
        WebScreenShotActivity shot = start(WebScreenShotActivity.class, shadowOf(edit).getNextStartedActivity());
        WebView web = shot.findViewById(R.id.web_view);
        assertEquals("https://example.com/page", shadowOf(web).getLastLoadedUrl());
        // The page-finished callback is invoked directly, and one second of looper time lets the
        // capture run; the saved image must match the WebView's parent frame in size.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap page = decode(newest(Key.SAVE_PATH, "web_"));
        View frame = (View) web.getParent();
        assertEquals(frame.getWidth(), page.getWidth());
        assertEquals(frame.getHeight(), page.getHeight());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已保存到"));
    }

    @Test
    public void photoButtonsOpenTheEditorOnTheirPage() throws Exception {
        int[] buttons = {R.id.ll_zm, R.id.ll_tz, R.id.ll_lj, R.id.ll_hb, R.id.ll_tpcj};
        // pages[i] is the "photos_edit_page" value each button must pass to
        // ImageProcessingActivity, together with the one picked photo in "batch_photos".
        int[] pages = {27, 22, 21, 28, 24};
        for (int i = 0; i < buttons.length; i++) {
            Intent editor = pickPhotos(buttons[i], Color.RED, 10);
            assertEquals(ImageProcessingActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals(pages[i], editor.getIntExtra("photos_edit_page", 0));
            assertEquals(1, editor.<Photo>getParcelableArrayListExtra("batch_photos").size());
        }
    }
}
