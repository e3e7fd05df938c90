// Stand-in for the banner library (com.youth.banner 1.4.x, not served), written from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes and fills a page's view. */
public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
