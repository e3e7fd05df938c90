/*
 * Every text change redraws the preview from makeBitmap. Save builds the bitmap once more, stores
 * it as PNG data in a new Sticker with a fresh name, posts it on EventBus and closes. The kind
 * comes from the launching intent's "code" extra, and stickerType reads it again each time it is
 * needed. That kind decides the title, the drawing style and the stored type. Subclasses override
 * stickerType, makeBitmap and emptyHint to reuse this screen.
 */
package com.fensazo.wsjtds.picedit.marker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.picedit.marker.models.EventStrings;
import com.fensazo.wsjtds.picedit.marker.models.Sticker;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;

/**
 * Makes a new watermark ("code" water.group), sticker (water.sticker) or label (water.tag) from a
 * text, saves it and hands it to the editor as "add_sticker".
 */
public class AddStickerActivity extends BaseActivity {
    /**
     * Protected so subclasses such as the QR screen can read the same input.
     */
    protected EditText mEditText;
    private ImageView mPreview;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_sticker;
    }

    @Override
    protected void initView() {
        mEditText = findViewById(R.id.et_text);
        mPreview = findViewById(R.id.iv_preview);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null bitmap from empty input clears the preview.
                mPreview.setImageBitmap(makeBitmap());
            }
        });
    }

    @Override
    protected void initData() {
        int type = stickerType();
        ((TextView) findViewById(R.id.tv_title)).setText(type == Sticker.STICKER_WATER_MARKER ? "添加水印"
                : type == Sticker.STICKER_LABEL ? "添加标签" : "添加贴纸");
    }

    protected int stickerType() {
        String code = getIntent().getStringExtra("code");
        if ("water.group".equals(code)) {
            return Sticker.STICKER_WATER_MARKER;
        } else if ("water.tag".equals(code)) {
            return Sticker.STICKER_LABEL;
        }
        // Any other code, or none at all, gives a plain image sticker.
        return Sticker.STICKER_IMAGE;
    }

    /** The sticker's picture: the text drawn in the type's style; null without text. */
    protected Bitmap makeBitmap() {
        String text = mEditText.getText().toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        int type = stickerType();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        paint.setFakeBoldText(type != Sticker.STICKER_WATER_MARKER);
        int pad = 24;
        // Text at 64 px with 24 px padding on every side: text that measures 200 px gives a
        // 248-wide bitmap. The height is the font's ascent-to-descent span plus 48.
        int w = (int) paint.measureText(text) + pad * 2;
        int h = (int) (paint.descent() - paint.ascent()) + pad * 2;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int theme = ContextCompat.getColor(this, R.color.themeColor);
        if (type == Sticker.STICKER_LABEL) {
            paint.setColor(theme);
            // A corner radius of half the height gives the label fully rounded ends.
            canvas.drawRoundRect(new RectF(0, 0, w, h), h / 2f, h / 2f, paint);
        }
        // White text on the label pill, the theme colour for image stickers, and translucent white
        // for watermarks.
        paint.setColor(type == Sticker.STICKER_LABEL ? Color.WHITE : type == Sticker.STICKER_IMAGE ? theme : 0xB0FFFFFF);
        // Only watermarks get a shadow: blur 4, offset 2,2, half-transparent black. A radius of 0
        // removes the shadow layer.
        paint.setShadowLayer(type == Sticker.STICKER_WATER_MARKER ? 4 : 0, 2, 2, 0x80000000);
        // ascent is negative, so pad - ascent puts the baseline low enough for the glyph tops to
        // sit pad below the top edge.
        canvas.drawText(text, pad, pad - paint.ascent(), paint);
        return bitmap;
    }

    private void save() {
        Bitmap bitmap = makeBitmap();
        if (bitmap == null) {
            showToastLong(emptyHint());
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG keeps the transparent background around the text.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        Sticker sticker = new Sticker();
        sticker.setStickerType(stickerType());
        sticker.setPicData(bos.toByteArray());
        // The name combines milliseconds and nanoseconds, so it differs between saves.
        sticker.setImageUrl("sticker_" + System.currentTimeMillis() + "_" + System.nanoTime());
        sticker.save();
        // The sticker is stored before the event is posted, then the screen closes.
        EventBus.getDefault().post(new EventStrings("add_sticker", sticker));
        finish();
    }

    protected String emptyHint() {
        return "请输入文字";
    }
}
