/*
 * Lazily created single image loader; loadPhoto hands the path to Glide, bound to the given
 * context, which loads it into the view.
 */
package com.fensazo.wsjtds.easyphotos.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads the album's pictures through Glide. */
public class GlideEngine {
    private static GlideEngine instance;

    public static GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    public void loadPhoto(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
