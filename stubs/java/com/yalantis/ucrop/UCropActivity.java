/*
 * Stand-in for uCrop's crop screen (not served): shows the picture with a frame that starts over
 * all of it; dragging a corner resizes the frame freely.
 * 完成 writes the part inside the frame to the output Uri as a JPEG and returns RESULT_OK;
 * 取消 or back returns RESULT_CANCELED; a picture that can't be read returns UCrop.RESULT_ERROR.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The picture is decoded at full size and its EXIF orientation is not applied, so a
        // rotated photo is shown and cropped as stored. uCrop itself samples large pictures down
        // and turns them upright.
        try (InputStream in = getContentResolver().openInputStream((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            Toast.makeText(this, "图片无法打开", Toast.LENGTH_SHORT).show();
            // RESULT_ERROR comes back with no data Intent, so the caller gets no error extra,
            // unlike uCrop, which attaches one.
            setResult(UCrop.RESULT_ERROR);
            finish();
            return;
        }
        int barColor = intent.getIntExtra(UCrop.EXTRA_TOOLBAR_COLOR, Color.BLACK);
        getWindow().setStatusBarColor(intent.getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, barColor));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(barColor);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> finish());
        TextView done = button("完成");
        done.setOnClickListener(v -> crop());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(done, new LinearLayout.LayoutParams(0, -2, 1));
        cropView = new CropView(this, bitmap, intent.getIntExtra(UCrop.EXTRA_WIDGET_COLOR, Color.WHITE));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        root.addView(cropView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    private TextView button(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 32, 24, 32);
        return view;
    }

    private void crop() {
        RectF f = cropView.frame;
        Bitmap out = Bitmap.createBitmap(bitmap, Math.round(f.left), Math.round(f.top),
                Math.max(1, Math.round(f.width())), Math.max(1, Math.round(f.height())));
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream os = getContentResolver().openOutputStream(output)) {
            // Always JPEG at quality 95. uCrop defaults to JPEG at 90 and lets Options change it,
            // which this stub's Options cannot do.
            out.compress(Bitmap.CompressFormat.JPEG, 95, os);
        } catch (Exception e) {
            Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show();
            setResult(UCrop.RESULT_ERROR);
            finish();
            return;
        }
        // Only the output Uri is returned. uCrop also puts the crop's aspect ratio, size and
        // offsets in the result.
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    /** The picture fitted in the view, with the frame kept in the picture's own pixels. */
    static class CropView extends View {
        final RectF frame;
        private final Bitmap bitmap;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int frameColor;
        private int corner = -1;//0左上,1右上,2右下,3左下

        CropView(Context context, Bitmap bitmap, int frameColor) {
            super(context);
            this.bitmap = bitmap;
            this.frameColor = frameColor;
            frame = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            setBackgroundColor(Color.BLACK);
        }

        private float scale() {
            return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        }

        private float left() {
            return (getWidth() - bitmap.getWidth() * scale()) / 2;
        }

        private float top() {
            return (getHeight() - bitmap.getHeight() * scale()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            RectF shown = new RectF(left(), top(), left() + bitmap.getWidth() * s, top() + bitmap.getHeight() * s);
            canvas.drawBitmap(bitmap, null, shown, paint);
            RectF f = new RectF(left() + frame.left * s, top() + frame.top * s, left() + frame.right * s, top() + frame.bottom * s);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(frameColor);
            canvas.drawRect(f, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float s = scale();
            float x = (event.getX() - left()) / s;
            float y = (event.getY() - top()) / s;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float touch = 48 / s;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.right, frame.bottom}, {frame.left, frame.bottom}};
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) < touch) {
                        corner = i;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && corner >= 0) {
                float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
                x = Math.max(0, Math.min(bitmap.getWidth(), x));
                y = Math.max(0, Math.min(bitmap.getHeight(), y));
                if (corner == 0 || corner == 3) frame.left = Math.min(x, frame.right - min);
                else frame.right = Math.max(x, frame.left + min);
                if (corner < 2) frame.top = Math.min(y, frame.bottom - min);
                else frame.bottom = Math.max(y, frame.top + min);
                invalidate();
            }
            return corner >= 0;
        }
    }
}
