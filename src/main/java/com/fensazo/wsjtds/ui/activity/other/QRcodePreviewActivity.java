/*
 * Encodes the text passed under FunctionCons.QRCODE_STRING as a black and white QR bitmap of about
 * 600 pixels and shows it. The save button writes that bitmap as a PNG to the app's pictures
 * folder and asks the media scanner to index it. The bitmap field links the two steps: it stays
 * null if encoding fails, and save then only repeats the failure message.
 */
package com.fensazo.wsjtds.ui.activity.other;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.FunctionCons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 二维码预览与保存
 */
public class QRcodePreviewActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivQrcode;
    /**
     * Null until initData encodes successfully; save checks it before writing.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qrcode_preview;
    }

    @Override
    protected void initView() {
        ivQrcode = findViewById(R.id.iv_qrcode);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra(FunctionCons.QRCODE_STRING);
        try {
            bitmap = createQRCode(content, 600);
            // Only WriterException is handled here; in that case the image view stays blank and
            // bitmap stays null.
            ivQrcode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            showToastLong("二维码生成失败");
        }
    }

    /**
     * 用ZXing生成黑白二维码图片
     */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Leaves a quiet zone of one module instead of ZXing's default of four, so more of the
        // image is the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        // ZXing scales and centres the modules within the requested size but can return a larger
        // matrix when the code needs more modules than pixels, which is why the width and height
        // are read back.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major fill: pixel (x, y) goes to index y*width + x, so x 3, y 2 in a
                // 600-wide matrix is index 1203.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_save:
                if (bitmap == null) {
                    showToastLong("二维码生成失败");
                    return;
                }
                // Uses the app's own external pictures folder, which needs no storage permission,
                // and falls back to internal files when external storage is unavailable.
                File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) dir = getFilesDir();
                dir.mkdirs();
                // A millisecond timestamp in the name makes each save a new file instead of
                // overwriting an older one.
                File file = new File(dir, "qrcode_" + System.currentTimeMillis() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
                    showToastLong("已保存到" + file.getPath());
                } catch (IOException e) {
                    showToastLong("保存失败");
                }
                break;
            default:
                break;
        }
    }
}
