/*
 * Lists brush colours in item_color cells, framing the one at mCurrentPosition.
 */
package com.fensazo.wsjtds.easyphotos.models.sticker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;

import java.util.List;

/** The brush colours; the chosen one is framed. */
public class PaintColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Starts at 0, so the first colour is framed until a position is set.
     */
    private int mCurrentPosition;

    public PaintColorAdapter(List<Integer> data) {
        super(R.layout.item_color, data);
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        // The whole list is refreshed so the old frame is cleared as the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        boolean selected = helper.getLayoutPosition() == mCurrentPosition;
        helper.getView(R.id.v_color).setBackgroundColor(item);
        helper.itemView.setBackgroundColor(selected ? 0xFFFF6222 : 0x00000000);
    }
}
