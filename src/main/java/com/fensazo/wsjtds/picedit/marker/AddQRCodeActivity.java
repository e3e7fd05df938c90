/*
 * Reuses the sticker screen and replaces only the title and hint, the sticker type, the
 * empty-input message and the picture. Every text change and the save both call makeBitmap here,
 * which encodes the trimmed text as a QR code.
 */
package com.fensazo.wsjtds.picedit.marker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.picedit.marker.models.Sticker;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Makes a QR code sticker from the text typed in, saves it and hands it to the editor. */
public class AddQRCodeActivity extends AddStickerActivity {

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("添加二维码");
        mEditText.setHint("输入网址或文字");
    }

    @Override
    protected int stickerType() {
        return Sticker.STICKER_CODE;
    }

    @Override
    protected Bitmap makeBitmap() {
        String text = mEditText.getText().toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            // Asks for 300x300; the code below uses the matrix size that comes back.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            int w = matrix.getWidth();
            int[] pixels = new int[w * matrix.getHeight()];
            for (int i = 0; i < pixels.length; i++) {
                // Row-major fill: index i maps to column i % w and row i / w. Set modules are
                // black and the rest white.
                pixels[i] = matrix.get(i % w, i / w) ? Color.BLACK : Color.WHITE;
            }
            return Bitmap.createBitmap(pixels, w, matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    protected String emptyHint() {
        return "请输入二维码内容";
    }
}
