package com.fensazo.wsjtds.easyphotos;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fensazo.wsjtds.easyphotos.models.Setting;
import com.fensazo.wsjtds.easyphotos.models.album.entity.Photo;
import com.fensazo.wsjtds.easyphotos.ui.EasyPhotosActivity;
import com.fensazo.wsjtds.easyphotos.utils.GlideEngine;
import com.fensazo.wsjtds.photos.activity.JigsawActivity;

import java.util.ArrayList;

/**
 * The album picker: createAlbum(...).setCount(n).start(requestCode) lists the device's pictures;
 * the caller's onActivityResult gets the chosen ones as "keyOfEasyPhotosResult" (RESULT_OK), or
 * nothing when the user backs out.
 */
public class EasyPhotos {
    /**
     * Key of the ArrayList<Photo> in the result Intent, which EasyPhotosActivity.done() puts
     * there.
     */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    private Fragment fragment;
    private int count = 1;
    private boolean needCount = true;

    private EasyPhotos(Fragment fragment, GlideEngine imageEngine) {
        this.fragment = fragment;
        // The engine is kept statically in Setting, so the last album or puzzle started decides
        // the engine that the next screen uses.
        Setting.imageEngine = imageEngine;
    }

    public static EasyPhotos createAlbum(Fragment fragment, boolean isShowCamera, GlideEngine imageEngine) {
        return new EasyPhotos(fragment, imageEngine);
    }

    /** Authority for the camera's output file; the picker has no camera entry. */
    public EasyPhotos setFileProviderAuthority(String authority) {
        return this;
    }

    /**
     * There is no bound check here. The album caps the selection at this count, and with 0 or less
     * every tap hits the cap.
     */
    public EasyPhotos setCount(int count) {
        this.count = count;
        return this;
    }

    /** Whether the done button shows "n/count". */
    public EasyPhotos setNeedCount(boolean needCount) {
        this.needCount = needCount;
        return this;
    }

    /** The picker has no puzzle entry. */
    public EasyPhotos setPuzzleMenu(boolean puzzleMenu) {
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
        intent.putExtra(EasyPhotosActivity.EXTRA_NEED_COUNT, needCount);
        // Started from the fragment, so the result comes back to the fragment's onActivityResult
        // with this requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The tools tab's puzzle: the photos in one grid picture saved in folder as prefix_*.jpg. */
    public static void startPuzzleWithPhotos(Activity activity, ArrayList<Photo> photos, String folder,
            String prefix, int requestCode, boolean replaceCustom, GlideEngine imageEngine) {
        Setting.imageEngine = imageEngine;
        Intent intent = new Intent(activity, JigsawActivity.class);
        // Photos travel as Parcelables, so only each path arrives. Any editor state on them is
        // dropped.
        intent.putParcelableArrayListExtra("keyOfPuzzleFiles", photos);
        intent.putExtra(JigsawActivity.KEY_FOLDER, folder);
        intent.putExtra(JigsawActivity.KEY_PREFIX, prefix);
        activity.startActivityForResult(intent, requestCode);
    }
}
