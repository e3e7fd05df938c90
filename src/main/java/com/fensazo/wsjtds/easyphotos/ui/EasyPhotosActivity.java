/*
 * Album picker screen started by EasyPhotos.start. It reads the wanted count and the counter flag
 * from the intent, asks for the image-read permission if needed, then lists image paths from
 * MediaStore, newest first, in a three-column grid. Tapping toggles a picture in an ordered
 * selection capped at the count, and each chosen cell shows its 1-based order. 完成 returns the
 * selection as RESULT_OK under RESULT_PHOTOS; back closes without a result.
 */
package com.fensazo.wsjtds.easyphotos.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.easyphotos.EasyPhotos;
import com.fensazo.wsjtds.easyphotos.models.Setting;
import com.fensazo.wsjtds.easyphotos.models.album.entity.Photo;
import com.fensazo.wsjtds.easyphotos.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/** The album: the device's pictures, newest first; tap to choose up to the count, 完成 returns them. */
public class EasyPhotosActivity extends BaseActivity {
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_NEED_COUNT = "needCount";
    /**
     * API 33 and up ask for READ_MEDIA_IMAGES, older systems for READ_EXTERNAL_STORAGE.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * The selection in tap order; its positions give the numbers shown on cells, and it is the
     * list done returns.
     */
    private final ArrayList<Photo> mSelected = new ArrayList<>();
    private BaseQuickAdapter<Photo, BaseViewHolder> mAdapter;
    private TextView mDoneText;
    private TextView mEmptyText;
    private int mCount;
    private boolean mNeedCount;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_easy_photos;
    }

    @Override
    protected void initView() {
        // Missing extras default to one picture with the counter shown.
        mCount = getIntent().getIntExtra(EXTRA_COUNT, 1);
        mNeedCount = getIntent().getBooleanExtra(EXTRA_NEED_COUNT, true);
        mDoneText = findViewById(R.id.tv_done);
        mEmptyText = findViewById(R.id.tv_empty);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mDoneText.setOnClickListener(v -> done());
        // Falls back to the shared engine when no caller set Setting.imageEngine.
        GlideEngine engine = Setting.imageEngine != null ? Setting.imageEngine : GlideEngine.getInstance();
        mAdapter = new BaseQuickAdapter<Photo, BaseViewHolder>(R.layout.item_album_photo, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Photo item) {
                engine.loadPhoto(mContext, item.path, (ImageView) helper.getView(R.id.iv_photo));
                // Cells look up their selection index by path: an unselected picture shows a blank
                // gray badge, a chosen one shows index+1 on the theme colour.
                int index = indexOf(item);
                helper.setText(R.id.tv_check, index < 0 ? "" : String.valueOf(index + 1))
                        .setBackgroundRes(R.id.tv_check, index < 0 ? R.color.gray : R.color.themeColor);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> toggle(mAdapter.getItem(position)));
        RecyclerView recyclerView = findViewById(R.id.rv_album);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(mAdapter);
        updateDoneText();
    }

    @Override
    protected void initData() {
        // BaseActivity runs initView first, so the adapter exists when loadPhotos fills it.
        if (ContextCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, as after an interrupted request, counts as a denial and shows
        // the message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            mEmptyText.setText("没有读取相册的权限");
            mEmptyText.setVisibility(View.VISIBLE);
        }
    }

    private void loadPhotos() {
        List<Photo> photos = new ArrayList<>();
        // Only the DATA path column is read, newest modification first; the query runs on the
        // calling thread.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor gives an empty list, and rows without a path are skipped.
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    photos.add(new Photo(cursor.getString(0)));
                }
            }
        }
        mAdapter.replaceData(photos);
        mEmptyText.setText("相册里没有图片");
        mEmptyText.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private int indexOf(Photo photo) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (mSelected.get(i).path.equals(photo.path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With count 3 and A, B, C chosen, tapping D only toasts; tapping B removes it and C renumbers
     * from 3 to 2, which is why every cell is redrawn.
     */
    private void toggle(Photo photo) {
        int index = indexOf(photo);
        if (index >= 0) {
            mSelected.remove(index);
        } else if (mSelected.size() >= mCount) {
            showToastLong("最多只能选择" + mCount + "张图片");
            return;
        } else {
            mSelected.add(photo);
        }
        mAdapter.notifyDataSetChanged();
        updateDoneText();
    }

    private void updateDoneText() {
        // With the counter, e.g. 完成(2/3); without it, just 完成.
        mDoneText.setText(mNeedCount ? "完成(" + mSelected.size() + "/" + mCount + ")" : "完成");
    }

    private void done() {
        // An empty selection keeps the screen open; otherwise the list is handed back and the
        // screen closes.
        if (mSelected.isEmpty()) {
            showToastLong("请选择图片");
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }
}
