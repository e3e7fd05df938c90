package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the banner library's image loader (library not served): makes and fills a page's view. */
public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
