/*
 * Fills each grid cell from a GifBean. The bitmap goes into the picture view, and the selection
 * flag picks one of two mark drawables. After select changes, the item must be bound again, for
 * example through notifyItemChanged, before the new mark shows.
 */
package com.fensazo.wsjtds.add.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.add.bean.GifBean;

import java.util.List;

/** The video's frames in a grid, each with a mark telling whether it is selected. */
public class MakeGifAdapter extends BaseQuickAdapter<GifBean, BaseViewHolder> {

    public MakeGifAdapter(List<GifBean> data) {
        super(R.layout.item_make_gif, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GifBean item) {
        ((ImageView) helper.getView(R.id.iv_pic)).setImageBitmap(item.getBitmap());
        helper.setImageResource(R.id.iv_select, item.isSelect() ? R.drawable.gif_selected : R.drawable.gif_unselected);
    }
}
