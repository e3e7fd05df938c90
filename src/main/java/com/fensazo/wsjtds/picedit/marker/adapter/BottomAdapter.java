/*
 * Renders the bottom bar entries, giving the row whose layout position equals the stored current
 * position its selected icon and a theme-coloured title, and every other row its unselected icon
 * and a gray title. Callers move the highlight with setCurrentPosition, which rebinds all rows.
 */
package com.fensazo.wsjtds.picedit.marker.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.picedit.marker.models.BottomFuc;

import java.util.List;

/** The editor's bottom bar; the current entry shows its selected icon. */
public class BottomAdapter extends BaseQuickAdapter<BottomFuc, BaseViewHolder> {
    /**
     * Index of the highlighted entry; it is not checked against the list size, so an index outside
     * the list highlights no entry.
     */
    private int mCurrentPosition;

    public BottomAdapter(Context context, List<BottomFuc> data, int currentPosition) {
        super(R.layout.item_bottom, data);
        // Fills the inherited mContext that convert uses to resolve the title colours.
        mContext = context;
        mCurrentPosition = currentPosition;
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        // Every row is redrawn because both the previously highlighted row and the new one have to
        // change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomFuc item) {
        boolean selected = helper.getLayoutPosition() == mCurrentPosition;
        helper.setText(R.id.tv_title, item.getTitle())
                .setImageResource(R.id.iv_icon, selected ? item.getSelectRes() : item.getUnSelectRes());
        helper.<android.widget.TextView>getView(R.id.tv_title)
                .setTextColor(ContextCompat.getColor(mContext, selected ? R.color.themeColor : R.color.gray));
    }
}
