/*
 * Keeps the photo list and a separate stroke list for each Photo, and shows every photo as a
 * PageView. render is the single drawing routine for both the screen and saveBitmap. Stroke
 * points, stroke widths and item positions are stored as fractions of the picture, so edits come
 * out in the same place at any size. A PageView keeps its decoded bitmap until the path or filter
 * changes. Its touches either append stroke points or move and edit PicEdits in place. Undo takes
 * effect at bind time rather than when requested.
 */
package com.fensazo.wsjtds.picedit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.wsjtds.easyphotos.models.album.entity.Photo;
import com.fensazo.wsjtds.picedit.marker.models.PicEdit;
import com.fensazo.wsjtds.picedit.marker.models.ViewType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The editor's pages: one per photo, each drawing the photo with its filter, its brush and eraser
 * strokes and its placed stickers and texts. In draw mode a finger paints; otherwise it drags a
 * placed item, and a tap on a text edits it. saveBitmap writes every photo as edited.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {
    /**
     * Longest side loadBitmap allows. Saved files are built from loadBitmap too, so they are also
     * at most this size rather than the original's.
     */
    private static final int MAX_SIDE = 1440;
    private final Context mContext;
    private final List<Photo> mPhotos;
    /**
     * Strokes are looked up by Photo as a map key, not by position.
     */
    private final Map<Photo, List<Stroke>> mStrokes = new HashMap<>();
    /**
     * Set by the caller before a redraw. onBindViewHolder undoes only when both this flag and the
     * photo's own flag are set.
     */
    private boolean mCanUndo;
    private boolean mIsBatch = true;

    public PhotoAdapter(Context context, List<Photo> photos) {
        mContext = context;
        mPhotos = photos;
    }

    /** Redraws one page, or every page for -1. */
    public void setChange(int position) {
        // Any negative position, not only -1, rebinds every page, which also applies any pending
        // undo on each one.
        if (position < 0) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }
    }

    public void setCanUndo(boolean canUndo) {
        mCanUndo = canUndo;
    }

    public void setIsBatch(boolean isBatch) {
        mIsBatch = isBatch;
    }

    public Photo getItem(int position) {
        return mPhotos.get(position);
    }

    /** Puts a new picture (crop or beautify result) on a page; strokes of the old one are dropped. */
    public void setData(int position, Photo photo) {
        mPhotos.set(position, photo);
        // Clears any strokes stored under the incoming photo, so the new picture starts without
        // strokes.
        mStrokes.remove(photo);
        notifyItemChanged(position);
    }

    /**
     * Never returns null. On first request it stores an empty list, so the list returned is the
     * live one that touches append to and render reads.
     */
    public List<Stroke> getStrokes(Photo photo) {
        List<Stroke> strokes = mStrokes.get(photo);
        if (strokes == null) {
            strokes = new ArrayList<>();
            mStrokes.put(photo, strokes);
        }
        return strokes;
    }

    /** Saves every photo with its edits as a JPEG in the app's picture folder and says where. */
    public void saveBitmap() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // One timestamp per call, so files from one save share a stem numbered from 1 in page
        // order: edit_<time>_1.jpg, edit_<time>_2.jpg, and so on.
        long time = System.currentTimeMillis();
        List<String> saved = new ArrayList<>();
        for (int i = 0; i < mPhotos.size(); i++) {
            Photo photo = mPhotos.get(i);
            Bitmap base = loadBitmap(mContext, photo);
            // An unreadable photo, a null external dir or a folder that cannot be created skips
            // only this page; the others still save.
            if (base == null || dir == null || (!dir.exists() && !dir.mkdirs())) {
                continue;
            }
            // The output has loadBitmap's size, and render fills it edge to edge. Since edits are
            // fractions, strokes and items land where they were on screen.
            Bitmap out = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
            render(new Canvas(out), base, new RectF(0, 0, out.getWidth(), out.getHeight()), photo, getStrokes(photo));
            File file = new File(dir, "edit_" + time + "_" + (i + 1) + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                out.compress(Bitmap.CompressFormat.JPEG, 95, fos);
                saved.add(file.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (saved.isEmpty()) {
            Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
        } else {
            // dir is not null here, because a path is added only after the dir check has passed.
            Toast.makeText(mContext, "已保存" + saved.size() + "张图片到" + dir.getPath(), Toast.LENGTH_LONG).show();
        }
    }

    /** The photo's picture (at most MAX_SIDE a side) with its filter, or null if it can't be read. */
    static Bitmap loadBitmap(Context context, Photo photo) {
        if (photo.getPath() == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: it fills outWidth and outHeight without decoding pixels. For an
        // unreadable file they come back as -1, the loop below stops at 1, and the decode then
        // returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), options);
        options.inSampleSize = 1;
        // Halves until the longest side fits. For 4000x3000: 4000 > 1440 gives 2, 2000 > 1440
        // gives 4, 1000 stops, so it decodes 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath(), options);
        GPUImageFilter filter = photo.getFilter();
        if (bitmap == null || filter == null) {
            return bitmap;
        }
        try {
            GPUImage gpuImage = new GPUImage(context);
            gpuImage.setFilter(filter);
            Bitmap filtered = gpuImage.getBitmapWithFilterApplied(bitmap);
            // If the filter pass returns null, the unfiltered picture is used.
            return filtered != null ? filtered : bitmap;
        } catch (Throwable e) {
            // No OpenGL ES 2 here: the filter stays on the photo's state, the picture is shown as is.
            return bitmap;
        }
    }

    /**
     * Text size scales with the picture's width. A 1200-wide rect at scale 1 gives 100 px, so text
     * keeps its proportion between the screen and the saved file.
     */
    static float textSize(PicEdit e, RectF r) {
        return r.width() / 12 * e.getScale();
    }

    /** Where a placed item lies (before its rotation) inside the picture drawn in r. */
    static RectF bounds(PicEdit e, RectF r, Paint paint) {
        float w;
        float h;
        if (e.getType() == ViewType.IMAGE) {
            Bitmap b = e.getBitmap();
            // An image item is a third of the picture width times its scale, with height kept to
            // the bitmap's aspect. On a 1200 rect at scale 1, a 200x100 sticker gives 400x200.
            w = r.width() / 3 * e.getScale();
            h = b == null ? 0 : w * b.getHeight() / b.getWidth();
        } else {
            String text = e.getText() == null ? "" : e.getText();
            // Leaves the paint at this text size. render's drawText relies on that right after
            // calling bounds.
            paint.setTextSize(textSize(e, r));
            // Orientation 1 stacks the characters vertically: one text size wide and one text size
            // per character tall.
            w = e.getOrientation() == 1 ? paint.getTextSize() : paint.measureText(text);
            h = e.getOrientation() == 1 ? paint.getTextSize() * text.length() : paint.getTextSize();
        }
        // x and y are the item's centre as fractions of the picture, so the box is centred on that
        // point.
        float cx = r.left + e.x * r.width();
        float cy = r.top + e.y * r.height();
        return new RectF(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    /** Draws the picture into r, the strokes over it (the eraser clears strokes only), then the items. */
    static void render(Canvas c, Bitmap base, RectF r, Photo photo, List<Stroke> strokes) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        c.drawBitmap(base, null, r, paint);
        // Strokes go into an offscreen layer the size of r. CLEAR then empties only stroke pixels
        // in that layer, and the photo drawn below shows through. Drawn straight onto c, the
        // eraser would clear the photo as well.
        int save = c.saveLayer(r, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Stroke s : strokes) {
            paint.setColor(s.color);
            // Width scales with the picture: a stored 0.01 on a 1000-wide rect draws 10 px.
            paint.setStrokeWidth(s.width * r.width());
            paint.setXfermode(s.eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            Path path = new Path();
            // Points alternate x and y; an odd trailing value is ignored.
            for (int i = 0; i + 1 < s.points.size(); i += 2) {
                float x = r.left + s.points.get(i) * r.width();
                float y = r.top + s.points.get(i + 1) * r.height();
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            // A tap leaves a single point, and a one-point path would draw nothing. The 0.1 px
            // segment, with its round cap, makes a dot.
            if (s.points.size() == 2) {
                path.lineTo(r.left + s.points.get(0) * r.width() + 0.1f, r.top + s.points.get(1) * r.height());
            }
            c.drawPath(path, paint);
        }
        // Cleared so the items below are not drawn with the last stroke's eraser mode.
        paint.setXfermode(null);
        c.restoreToCount(save);
        if (photo.getPicEdits() == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        for (PicEdit e : photo.getPicEdits()) {
            // bounds also sets the text size on this paint, and the drawText calls below use it.
            RectF b = bounds(e, r, paint);
            c.save();
            // Each item rotates about its own box centre, and the restore keeps the rotation from
            // carrying over to the next item.
            c.rotate(e.getRotation(), b.centerX(), b.centerY());
            if (e.getType() == ViewType.IMAGE) {
                if (e.getBitmap() != null) {
                    c.drawBitmap(e.getBitmap(), null, b, paint);
                }
            } else if (e.getText() != null) {
                paint.setColor(e.getTextColor());
                float size = paint.getTextSize();
                if (e.getOrientation() == 1) {
                    for (int i = 0; i < e.getText().length(); i++) {
                        String ch = e.getText().substring(i, i + 1);
                        // Each character is centred on the box's vertical axis. Its baseline is
                        // one text size lower per character, raised by the descent so glyphs stay
                        // inside the box.
                        c.drawText(ch, b.centerX() - paint.measureText(ch) / 2, b.top + size * (i + 1) - paint.descent(), paint);
                    }
                } else {
                    // The baseline is the box bottom minus the descent, so descenders stay inside
                    // the box.
                    c.drawText(e.getText(), b.left, b.bottom - paint.descent(), paint);
                }
            }
            c.restore();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Pages are built in code and fill the RecyclerView.
        PageView view = new PageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Photo photo = mPhotos.get(position);
        List<Stroke> strokes = getStrokes(photo);
        // Removes at most one stroke and then clears the photo's flag, so later binds of the same
        // photo do not keep undoing.
        if (mCanUndo && photo.isCanUndo()) {
            if (!strokes.isEmpty()) {
                strokes.remove(strokes.size() - 1);
            }
            photo.setCanUndo(false);
        }
        holder.page.bind(photo, strokes);
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final PageView page;

        Holder(PageView view) {
            super(view);
            page = view;
        }
    }

    /** One brush or eraser line; points and width are fractions of the picture's size. */
    public static class Stroke {
        public final boolean eraser;
        final int color;
        final float width;
        /**
         * Flat list x0, y0, x1, y1, ... in 0..1 fractions of the picture, appended during the
         * gesture.
         */
        final List<Float> points = new ArrayList<>();

        Stroke(boolean eraser, int color, float width) {
            this.eraser = eraser;
            this.color = color;
            this.width = width;
        }
    }

    /** A page: the photo fitted in the middle of the view, drawn by render. */
    public static class PageView extends View {
        private Photo photo;
        private List<Stroke> strokes;
        private Bitmap bitmap;
        /**
         * Path and filter the current bitmap was built from. bind compares against them so it
         * reloads only when one changes.
         */
        private String shownPath;
        private GPUImageFilter shownFilter;
        /**
         * Drag state for one gesture, reset on every ACTION_DOWN outside draw mode.
         */
        private PicEdit dragged;
        private float downX;
        private float downY;
        private boolean moved;
        /**
         * A separate paint for hit tests, so the text size bounds sets on it does not touch the
         * paint used for drawing.
         */
        private final Paint measure = new Paint(Paint.ANTI_ALIAS_FLAG);

        public PageView(Context context) {
            super(context);
        }

        void bind(Photo photo, List<Stroke> strokes) {
            this.photo = photo;
            this.strokes = strokes;
            // A null path always reloads, and loadBitmap then gives null. The filter is compared
            // by reference, so a new filter object reloads even with the same settings.
            if (bitmap == null || photo.getPath() == null || !photo.getPath().equals(shownPath) || photo.getFilter() != shownFilter) {
                bitmap = loadBitmap(getContext(), photo);
                shownPath = photo.getPath();
                shownFilter = photo.getFilter();
            }
            invalidate();
        }

        /** Where the picture is drawn: fitted and centred in the view. */
        RectF imageRect() {
            // Null before layout or without a decoded picture. onDraw then draws nothing, and
            // touches are not consumed.
            if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
                return null;
            }
            // Fit and centre. With a 1080x1920 view and a 1000x750 bitmap, scale = 1.08, giving
            // 1080x810 with top = (1920-810)/2 = 555.
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF r = imageRect();
            if (r != null) {
                render(canvas, bitmap, r, photo, strokes);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            RectF r = imageRect();
            if (r == null || photo == null) {
                return false;
            }
            // Touch position as picture fractions. It can fall outside 0..1 when the finger is
            // outside the picture.
            float fx = (event.getX() - r.left) / r.width();
            float fy = (event.getY() - r.top) / r.height();
            if (photo.isPaintDrawMode()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // In draw mode, isPaint false means eraser. The eraser's black never shows,
                    // because CLEAR ignores the colour.
                    boolean eraser = !photo.isPaint();
                    // Opacity percent to alpha: 50 gives 50*255/100 = 127.
                    int alpha = photo.getOpacity() * 255 / 100;
                    // Keeps the paint colour's RGB and replaces its alpha with the opacity.
                    int color = eraser ? Color.BLACK : (photo.getPaintColor() & 0xFFFFFF) | (alpha << 24);
                    int size = eraser ? photo.getEraserSize() : photo.getPaintSize();
                    // Size in view pixels at the current fit becomes a fraction: a 20 px brush on
                    // a 1000 px-wide picture stores 0.02.
                    strokes.add(new Stroke(eraser, color, size / r.width()));
                }
                // Every event except CANCEL, including DOWN and UP, adds the current point to the
                // newest stroke.
                if (!strokes.isEmpty() && event.getAction() != MotionEvent.ACTION_CANCEL) {
                    strokes.get(strokes.size() - 1).points.add(fx);
                    strokes.get(strokes.size() - 1).points.add(fy);
                }
                // Keeps ancestors from intercepting the gesture while drawing.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragged = null;
                    moved = false;
                    downX = event.getX();
                    downY = event.getY();
                    if (photo.getPicEdits() != null) {
                        // The hit test uses the unrotated box. The loop keeps the last match,
                        // which is also the item render draws last.
                        for (PicEdit e : photo.getPicEdits()) {
                            if (bounds(e, r, measure).contains(event.getX(), event.getY())) {
                                dragged = e;//最上面的一个
                            }
                        }
                    }
                    // Returning false on a miss lets the parent handle the gesture.
                    if (dragged == null) {
                        return false;
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A 10 px slop must be passed before a press counts as a drag. After that,
                    // every MOVE follows the finger.
                    if (dragged != null && (moved || Math.hypot(event.getX() - downX, event.getY() - downY) > 10)) {
                        moved = true;
                        // The item's centre follows the finger, clamped to the picture's edges.
                        dragged.x = Math.max(0, Math.min(1, fx));
                        dragged.y = Math.max(0, Math.min(1, fy));
                        invalidate();
                    }
                    return dragged != null;
                case MotionEvent.ACTION_UP:
                    // A press released without moving on a text item opens the editor; image items
                    // just stay where they are.
                    if (dragged != null && !moved && dragged.getType() == ViewType.TEXT) {
                        editText(dragged);
                    }
                    return dragged != null;
                default:
                    return dragged != null;
            }
        }

        private void editText(PicEdit e) {
            EditText editText = new EditText(getContext());
            editText.setText(e.getText());
            new AlertDialog.Builder(getContext())
                    .setTitle("编辑文字")
                    .setView(editText)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        // Empty input keeps the old text.
                        if (editText.getText().length() > 0) {
                            e.setText(editText.getText().toString());
                            invalidate();
                        }
                    })
                    .show();
        }
    }
}
