/*
 * Stand-in for uCrop's com.yalantis.ucrop.UCrop (not served): of(source, destination) with
 * options, start(activity) opens UCropActivity for REQUEST_CROP, getOutput(result) gives the
 * cropped file's Uri. Only the members this app calls.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
    static final String EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";
    static final String EXTRA_WIDGET_COLOR = "com.yalantis.ucrop.UcropColorWidgetActive";
    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** The frame starts over the whole picture, so it has the source's aspect ratio. */
    public UCrop useSourceImageAspectRatio() {
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        final Bundle bundle = new Bundle();

        /** The frame is resized by its corners; there are no scale/rotate gestures. */
        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        }

        /** The frame is always resized freely. */
        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void setStatusBarColor(int color) {
            bundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setToolbarColor(int color) {
            bundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }

        public void setActiveWidgetColor(int color) {
            bundle.putInt(EXTRA_WIDGET_COLOR, color);
        }
    }
}
