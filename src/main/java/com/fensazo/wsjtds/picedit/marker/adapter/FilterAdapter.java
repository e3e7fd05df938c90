/*
 * Lists filters with their names and preview images, and colours the name at the current position
 * with the theme colour while every other name is gray. setCurrentPosition moves the mark and
 * rebinds all rows.
 */
package com.fensazo.wsjtds.picedit.marker.adapter;

import androidx.core.content.ContextCompat;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.picedit.marker.models.Filter;

import java.util.List;

/** The editor's filter list; the chosen filter's name is highlighted. */
public class FilterAdapter extends BaseQuickAdapter<Filter, BaseViewHolder> {
    /**
     * Left at 0 by the constructor, so the first filter is marked until setCurrentPosition is
     * called.
     */
    private int mCurrentPosition;

    public FilterAdapter(List<Filter> data) {
        super(R.layout.item_filter, data);
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Filter item) {
        helper.setText(R.id.tv_name, item.getName()).setImageResource(R.id.iv_filter, item.getImage());
        // The colour is chosen again on every bind, so a reused row loses any highlight from its
        // previous position.
        helper.<TextView>getView(R.id.tv_name).setTextColor(ContextCompat.getColor(mContext,
                helper.getLayoutPosition() == mCurrentPosition ? R.color.themeColor : R.color.gray));
    }
}
