package com.fensazo.wsjtds.picedit.marker.models;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;

import com.fensazo.wsjtds.picedit.marker.EnhanceActivity;

import java.io.Serializable;

/**
 * The beautify settings: brightness (-100..100), contrast and saturation (1 = unchanged).
 * startActivity opens the beautify screen on a picture for request 16; it saves its result and
 * hands the file back as "BLEnhanceParam_path".
 */
public class BLEnhanceParam implements Serializable {
    public static final int REQUEST_CODE = 16;
    public static final String KEY_PATH = "BLEnhanceParam_path";
    public float brightness = 0;
    public float contrast = 1;
    public float saturation = 1;

    public static void startActivity(Activity activity, String path, BLEnhanceParam param) {
        Intent intent = new Intent(activity, EnhanceActivity.class);
        intent.putExtra("path", path);
        // param travels as a Serializable extra, so the screen receives its own copy.
        intent.putExtra("param", param);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * With the defaults (0, 1, 1) the result leaves colours unchanged.
     */
    public ColorMatrix toColorMatrix() {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation comes first. postConcat applies the contrast and brightness matrix after it.
        matrix.setSaturation(saturation);
        // t keeps mid-gray 128 fixed while contrast scales around it, then adds brightness. For
        // example, contrast 1.5 and brightness 10 give t = -64 + 10 = -54, so 128 maps to 192 - 54
        // = 138.
        float t = 128 * (1 - contrast) + brightness;
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, t,
                0, contrast, 0, 0, t,
                0, 0, contrast, 0, t,
                0, 0, 0, 1, 0}));
        return matrix;
    }
}
