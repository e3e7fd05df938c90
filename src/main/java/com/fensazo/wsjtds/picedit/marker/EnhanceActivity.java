/*
 * Loads the picture named by the "path" extra, starting from the "param" extra or default values
 * when it is absent. Every slider change writes one field of mParam and re-previews the image
 * through a colour-matrix filter on the ImageView, without touching the pixels. Save draws the
 * full-size bitmap through the same matrix into a new bitmap, writes it as JPEG and returns its
 * path under BLEnhanceParam.KEY_PATH.
 */
package com.fensazo.wsjtds.picedit.marker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.picedit.marker.models.BLEnhanceParam;

import java.io.File;
import java.io.FileOutputStream;

/** 美化：亮度、对比度、饱和度调节，保存后返回新图片路径 */
public class EnhanceActivity extends BaseActivity {
    private BLEnhanceParam mParam;
    private Bitmap mBitmap;
    private ImageView mImage;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_enhance;
    }

    @Override
    protected void initView() {
        mImage = findViewById(R.id.iv_image);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        // Slider-to-value mapping: brightness is progress minus 100, so 100 means 0. Contrast and
        // saturation are progress / 100, so 150 means 1.5.
        listen(R.id.seek_brightness, p -> mParam.brightness = p - 100);
        listen(R.id.seek_contrast, p -> mParam.contrast = p / 100f);
        listen(R.id.seek_saturation, p -> mParam.saturation = p / 100f);
    }

    @Override
    protected void initData() {
        mParam = (BLEnhanceParam) getIntent().getSerializableExtra("param");
        if (mParam == null) {
            mParam = new BLEnhanceParam();
        }
        String path = getIntent().getStringExtra("path");
        // Decoded at full size with no sampling; save writes a bitmap of this same size.
        mBitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (mBitmap == null) {
            showToastLong("图片无法打开");
            finish();
            return;
        }
        ((SeekBar) findViewById(R.id.seek_brightness)).setProgress((int) mParam.brightness + 100);
        ((SeekBar) findViewById(R.id.seek_contrast)).setProgress((int) (mParam.contrast * 100));
        ((SeekBar) findViewById(R.id.seek_saturation)).setProgress((int) (mParam.saturation * 100));
        mImage.setImageBitmap(mBitmap);
        mImage.setColorFilter(new ColorMatrixColorFilter(mParam.toColorMatrix()));
    }

    private interface Change {
        void set(int progress);
    }

    private void listen(int id, Change change) {
        ((SeekBar) findViewById(id)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips changes made before initData has set mParam.
                if (mParam != null) {
                    change.set(progress);
                    mImage.setColorFilter(new ColorMatrixColorFilter(mParam.toColorMatrix()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void save() {
        // The same size as the source, with the matrix applied while drawing, so the file matches
        // the preview.
        Bitmap out = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(mParam.toColorMatrix()));
        new Canvas(out).drawBitmap(mBitmap, 0, 0, paint);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "beautify_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 95, fos);
        } catch (Exception e) {
            showToastLong("保存失败");
            return;
        }
        showToastLong("已保存到" + file.getPath());
        // The caller receives only the new path, under KEY_PATH.
        setResult(RESULT_OK, new Intent().putExtra(BLEnhanceParam.KEY_PATH, file.getPath()));
        finish();
    }
}
