/*
 * A linear layout manager whose horizontal scrolling can be switched off at run time, while
 * vertical scrolling is left as it is.
 */
package com.fensazo.wsjtds.picedit.marker.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A LinearLayoutManager whose horizontal scrolling can be locked (while painting). */
public class CustomLayoutManager extends LinearLayoutManager {
    private boolean horizontalScrollEnabled = true;

    public CustomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setHorizontalScrollEnabled(boolean enabled) {
        horizontalScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both conditions must hold, so enabling the flag never makes a vertical manager scroll
        // sideways.
        return horizontalScrollEnabled && super.canScrollHorizontally();
    }
}
