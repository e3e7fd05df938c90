/*
 * Fills each row with a MenuBase entry's name and image resource, using the layout id given to the
 * constructor; it keeps no state of its own.
 */
package com.fensazo.wsjtds.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.MenuBase;

import java.util.List;

public class MostOftenScreenshotsAdapter extends BaseQuickAdapter<MenuBase, BaseViewHolder> {

    public MostOftenScreenshotsAdapter(int layoutResId, List<MenuBase> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBase item) {
        helper.setText(R.id.tv_item_main_often_fun, item.getName()).setImageResource(R.id.iv_item_main_often_fun, item.getImgId());
    }
}
