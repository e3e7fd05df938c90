/*
 * Decodes every photo passed under keyOfPuzzleFiles at a reduced size, drops the ones it cannot
 * read, and joins the rest into one new bitmap. A missing KEY_PREFIX selects stitch, which saves
 * under Key.SAVE_PATH with the name jigsaw; a given prefix selects grid, which saves in the
 * KEY_FOLDER folder. The result is shown first and then written. After a successful write, the
 * media scanner is told about the file and the activity result carries the path under "path". A
 * failed write only shows a toast.
 */
package com.fensazo.wsjtds.photos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.utils.FileUtils;
import com.fensazo.wsjtds.add.utils.MediaScannerConnectionUtils;
import com.fensazo.wsjtds.add.utils.TimeUtils;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.easyphotos.models.album.entity.Photo;
import com.fensazo.wsjtds.store.Key;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the photos of "keyOfPuzzleFiles" into one picture, saves and shows it: top to bottom at
 * one width (long image), or, when started by EasyPhotos.startPuzzleWithPhotos, in a grid of
 * square cells saved in its folder with its name prefix. The result carries the saved path.
 */
public class JigsawActivity extends BaseActivity {
    /**
     * Intent extra with the folder for grid results; it is read only when KEY_PREFIX is present.
     */
    public static final String KEY_FOLDER = "keyOfPuzzleFolder";
    /**
     * Intent extra whose presence switches from long-image mode to grid mode and names the file.
     */
    public static final String KEY_PREFIX = "keyOfPuzzlePrefix";
    /**
     * Target width: decode stops halving before a source would drop below it, and grid divides it
     * among the columns. stitch instead uses the first decoded photo's width.
     */
    private static final int WIDTH = 1080;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jigsaw;
    }

    @Override
    protected void initView() {
        // A null prefix means long-image mode; the same test later picks the layout, the folder
        // and the file name.
        String prefix = getIntent().getStringExtra(KEY_PREFIX);
        ((TextView) findViewById(R.id.tv_title)).setText(prefix == null ? "长图拼接" : "拼图");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        List<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<Photo> photos = getIntent().getParcelableArrayListExtra("keyOfPuzzleFiles");
        for (Photo photo : photos) {
            Bitmap bitmap = decode(photo.getPath());
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        // With no readable photo, nothing is drawn or saved and no result is set here.
        if (bitmaps.isEmpty()) {
            ToastUtils.showShortToast("图片读取失败");
            return;
        }
        Bitmap result = prefix == null ? stitch(bitmaps) : grid(bitmaps);
        String folder = prefix == null ? Key.SAVE_PATH : getIntent().getStringExtra(KEY_FOLDER);
        // The name is the prefix (or jigsaw), an underscore, the TimeUtils.now value and .jpg,
        // inside the chosen folder.
        String path = folder + "/" + (prefix == null ? "jigsaw" : prefix) + "_" + TimeUtils.now() + ".jpg";
        ((ImageView) findViewById(R.id.iv_result)).setImageBitmap(result);
        // The preview is already set, so it stays on screen even when the save fails.
        if (FileUtils.saveBitmap(result, path)) {
            MediaScannerConnectionUtils.refresh(this, path);
            ToastUtils.showShortToast("已保存到 " + path);
            setResult(Activity.RESULT_OK, new Intent().putExtra("path", path));
        } else {
            ToastUtils.showShortToast("保存失败");
        }
    }

    @Override
    protected void initData() {
    }

    /** The picture at path, shrunk by powers of two to at most about WIDTH wide; null if unreadable. */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Two passes over the same file. The bounds pass reads only the size into outWidth, the
        // loop below picks the sample size from it, and the second pass decodes the pixels and
        // returns.
        for (boolean bounds : new boolean[]{true, false}) {
            options.inJustDecodeBounds = bounds;
            try (InputStream in = new FileInputStream(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                if (!bounds) {
                    return bitmap;
                }
            } catch (IOException e) {
                // A file that cannot be opened on either pass gives null, which initView skips.
                return null;
            }
            // The sample size doubles only while the next halving would still be at least WIDTH
            // wide. For a 4000-wide photo: 4000/2 = 2000 gives 2, then 4000/4 = 1000 < 1080 stops,
            // so it decodes 2000 wide. Sources narrower than 2160 stay at full size.
            while (options.outWidth / (options.inSampleSize * 2) >= WIDTH) {
                options.inSampleSize *= 2;
            }
        }
        return null;
    }

    /** Top to bottom, each scaled to the first one's width. */
    private static Bitmap stitch(List<Bitmap> bitmaps) {
        // Every photo is scaled to this width, and each height uses integer division. With a first
        // photo 1080 wide, a 540x960 one becomes 960*1080/540 = 1920 tall.
        int width = bitmaps.get(0).getWidth();
        int height = 0;
        for (Bitmap b : bitmaps) {
            height += b.getHeight() * width / b.getWidth();
        }
        // The canvas height is the sum of all scaled heights, so many tall photos make one very
        // large ARGB bitmap at 4 bytes per pixel.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int top = 0;
        for (Bitmap b : bitmaps) {
            int h = b.getHeight() * width / b.getWidth();
            // A null source rect draws the whole photo, stretched into its strip at the running
            // top.
            canvas.drawBitmap(b, null, new Rect(0, top, width, top + h), null);
            top += h;
        }
        return result;
    }

    /** Square cells, as many columns as rows or one more, each photo's middle cut to fill one. */
    private static Bitmap grid(List<Bitmap> bitmaps) {
        int n = bitmaps.size();
        // Example with n = 5: columns = ceil(2.236) = 3, rows = (5+2)/3 = 2, cell = 1080/3 = 360,
        // output 1080x720. The unused sixth cell stays white.
        int columns = (int) Math.ceil(Math.sqrt(n));
        int rows = (n + columns - 1) / columns;
        // Integer division can leave the output a few pixels narrower than WIDTH; 7 columns give
        // 154 * 7 = 1078.
        int cell = WIDTH / columns;
        // Each photo is inset by gap on all four sides, so neighbours sit 2*gap apart with white
        // between them.
        int gap = 6;
        Bitmap result = Bitmap.createBitmap(cell * columns, cell * rows, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < n; i++) {
            Bitmap b = bitmaps.get(i);
            // Centre square crop: an 800x600 photo gives side 600, x = 100, y = 0.
            int side = Math.min(b.getWidth(), b.getHeight());
            int x = (b.getWidth() - side) / 2;
            int y = (b.getHeight() - side) / 2;
            // Row-major placement: with 3 columns, index 4 is column 1, row 1, so left = 360 and
            // top = 360.
            int left = i % columns * cell;
            int top = i / columns * cell;
            canvas.drawBitmap(b, new Rect(x, y, x + side, y + side),
                    new Rect(left + gap, top + gap, left + cell - gap, top + cell - gap), null);
        }
        return result;
    }
}
