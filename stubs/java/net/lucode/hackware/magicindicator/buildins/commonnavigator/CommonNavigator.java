/*
 * Stand-in for MagicIndicator's CommonNavigator (not served): a row of the adapter's title views
 * (equal widths in adjust mode) that tells each title when it is selected, left or entered.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends LinearLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    /** Called by MagicIndicator.setNavigator. */
    public void build() {
        removeAllViews();
        mTitles.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            LayoutParams lp = mAdjustMode ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView((View) title, lp);
        }
        // The indicator is fetched but never shown. In the library it is drawn with the titles.
        mAdapter.getIndicator(getContext());
    }

    public void onPageScrolled(int position, float positionOffset) {
        int count = mTitles.size();
        if (positionOffset > 0 && position + 1 < count) {
            // Direction is always reported as left-to-right and the row never scrolls the title
            // into view, unlike the library.
            mTitles.get(position).onLeave(position, count, positionOffset, true);
            mTitles.get(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                mTitles.get(i).onSelected(i, count);
                mTitles.get(i).onEnter(i, count, 1f, true);
            } else {
                mTitles.get(i).onDeselected(i, count);
                mTitles.get(i).onLeave(i, count, 1f, true);
            }
        }
    }
}
