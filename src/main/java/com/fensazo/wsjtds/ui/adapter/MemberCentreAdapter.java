/*
 * Binds a list of Gds offers into RecyclerView rows and keeps one row highlighted as the selected
 * offer. The selected position lives in the adapter and starts at 0. A tap moves the highlight by
 * repainting the old and new rows' backgrounds directly, then passes the tapped item to a static
 * listener. Prices go through replace to drop trailing zeros before "元" is appended.
 */
package com.fensazo.wsjtds.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.fensazo.wsjtds.R;

import java.util.List;

public class MemberCentreAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {
    private RecyclerView recyclerView;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int currentlySelectedItem = 0;
    /**
     * Static, so one listener is shared by every instance of this adapter, and the latest
     * setOnNewClick call replaces it.
     */
    public static OnNewClick onNewClicks;

    public MemberCentreAdapter(int layoutResId, List<Gds> data, RecyclerView mRecyclerView) {
        super(layoutResId, data);
        this.recyclerView = mRecyclerView;
    }


    @Override
    protected void convert(BaseViewHolder helper, final Gds item) {
        if (item != null) {
            helper.setBackgroundRes(R.id.rl_yongjiu, helper.getAdapterPosition() == currentlySelectedItem ? R.mipmap.vip_beijin1 : R.mipmap.vip_beijin2);
            TextView bz = helper.getView(R.id.vip_bz);
            // Only the row at position 0 shows the vip_bz badge, whichever row is selected.
            if (helper.getAdapterPosition() == 0) {
                bz.setVisibility(View.VISIBLE);
            } else {
                bz.setVisibility(View.GONE);
            }
            helper.setText(R.id.vip_name, item.getName()).setText(R.id.vip_yuanjia,
                    replace(item.getOriginal()) + "元").setText(R.id.tv_price,
                    replace(item.getPrice() ) + "元");
            TextView view = helper.getView(R.id.vip_yuanjia);

            // 原价加删除线
            view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (helper.getAdapterPosition() != currentlySelectedItem) {
                        // 更新旧数据
                        int temp = currentlySelectedItem;
                        currentlySelectedItem = helper.getAdapterPosition();
                        // If the old row is laid out, its background is reset at once; if it is
                        // off screen the lookup returns null, and notifyItemChanged makes convert
                        // repaint it with the unselected background when it is bound again.
                        BaseViewHolder baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(temp);
                        if (baseViewHolder != null) {
                            baseViewHolder.setBackgroundRes(R.id.rl_yongjiu, R.mipmap.vip_beijin2);
                        } else {
                            notifyItemChanged(temp);
                        }
                        // 更新新数据
                        baseViewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentlySelectedItem);
                        baseViewHolder.setBackgroundRes(R.id.rl_yongjiu, R.mipmap.vip_beijin1);
                    }
                    // The listener is called on every tap, even when the tapped row was already
                    // selected.
                    if (onNewClicks != null) {
                        onNewClicks.OnNewClick(item);
                    }
                }
            });

        }
    }
    /**
     * Example: "12.50" becomes "12.5" and "12.00" becomes "12." and then "12". "100" has no dot
     * and stays whole. ".5" has its dot at index 0, so it is left as is, as are null and "".
     */
    public static String replace(String value) {
        if (!TextUtils.isEmpty(value) && value != null) {
            if (value.indexOf(".") > 0) {
                //正则表达   
                value = value.replaceAll("0+?$", "");//去掉多余的0   
                value = value.replaceAll("[.]$", "");//如最后一位是.则去掉  
            }
        }
        return value;
    }

    public static void setOnNewClick(OnNewClick onNewClick) {
        onNewClicks = onNewClick;
    }

    public interface OnNewClick {
        void OnNewClick(Gds item);
    }
}
