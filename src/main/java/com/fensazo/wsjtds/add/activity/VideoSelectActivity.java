/*
 * Lists the media store's videos, newest first, as file name plus whole seconds, with their paths
 * kept in a parallel list. Choosing a row posts an EventBus event with that path and the type the
 * screen was started with, then closes the screen. The screen that opened it acts on the choice
 * only if it subscribes to that event.
 */
package com.fensazo.wsjtds.add.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.picedit.marker.models.EventStrings;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's videos, newest first. Picking one posts EventStrings "event_jump" with its path and
 * the type the caller gave, which the tools tab turns into the tool to open.
 */
public class VideoSelectActivity extends BaseActivity {
    /**
     * Kept in step with the adapter's names, so list row i is paths.get(i).
     */
    private final List<String> paths = new ArrayList<>();
    private int type;

    /** The two numbers before type are the tab's own (1, 3); this list does not read them. */
    public static void startJump(Activity activity, int a, int b, int type) {
        Intent intent = new Intent(activity, VideoSelectActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_video_select;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_title)).setText("选择视频");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ListView list = findViewById(R.id.lv_video);
        list.setEmptyView(findViewById(R.id.tv_empty));
        List<String> names = new ArrayList<>();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // query can return null. try-with-resources then skips close, the loop adds nothing
            // and the empty view shows.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                paths.add(path);
                // The duration is in milliseconds, so 65400 shows as 65 after integer division.
                names.add(new File(path).getName() + "  " + cursor.getLong(1) / 1000 + "秒");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            EventBus.getDefault().post(new EventStrings(EventStrings.EVENT_JUMP, paths.get(position), type));
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}
