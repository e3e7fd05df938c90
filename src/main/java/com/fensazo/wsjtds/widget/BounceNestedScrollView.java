package com.fensazo.wsjtds.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * 滑到顶部或底部后继续拖动时内容跟随（阻尼一半），松手回弹
 */
public class BounceNestedScrollView extends NestedScrollView {
    private float lastY;

    public BounceNestedScrollView(Context context) {
        super(context);
    }

    public BounceNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Also set here, because a DOWN taken by a child never reaches onTouchEvent and the first
        // MOVE would otherwise jump.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) lastY = ev.getY();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View inner = getChildCount() > 0 ? getChildAt(0) : null;
        if (inner != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    float t = inner.getTranslationY();
                    // Keep following while the content is displaced, or when pulling down at the
                    // top or up at the bottom. Returning true stops the view from scrolling
                    // meanwhile.
                    if (t != 0 || (dy > 0 && !canScrollVertically(-1)) || (dy < 0 && !canScrollVertically(1))) {
                        // Half damping: a 40 px drag moves the content 20 px.
                        float nt = t + dy / 2;
                        // For example, t=6 and dy=-20 give nt=-4. That crosses zero, so nt is
                        // clamped to 0.
                        if (t * nt < 0) nt = 0; //拉回到原位后不再越过
                        inner.setTranslationY(nt);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (inner.getTranslationY() != 0) {
                        // Springs back over 300 ms. The event still goes to super so its scroll
                        // state ends.
                        inner.animate().translationY(0).setDuration(300).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
