/*
 * Shows each saved sticker's stored picture bytes as the image of an item_sticker row, decoding
 * the bytes again every time a row is bound.
 */
package com.fensazo.wsjtds.picedit.marker.adapter;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.picedit.marker.models.Sticker;

import java.util.ArrayList;
import java.util.List;

/** The saved stickers of the open tab, each shown by its picture. */
public class AddedStickerAdapter extends BaseQuickAdapter<Sticker, BaseViewHolder> {

    public AddedStickerAdapter(List<Sticker> data) {
        // The incoming list is copied into a new ArrayList, so later changes to the caller's list
        // do not reach the adapter.
        super(R.layout.item_sticker, new ArrayList<>(data));
    }

    @Override
    protected void convert(BaseViewHolder helper, Sticker item) {
        byte[] data = item.getPicData();
        ImageView imageView = helper.getView(R.id.iv_sticker);
        // A sticker without bytes gets a null bitmap, which clears the view instead of leaving a
        // recycled row's old picture.
        imageView.setImageBitmap(data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
