/*
 * Binds each CdkeyGoods into a list row showing its name, its amount in two price fields and a
 * remark, and keeps exactly one row highlighted as the current choice. The chosen position lives
 * in currentlySelectedItem, and convert compares it with each holder's position to pick the
 * highlighted or plain background; the first row also gets a recommendation badge. A row tap moves
 * the highlight by repainting the old and new holders directly, then forwards the tapped item to
 * the static listener set through setOnNewClick.
 */
package com.fensazo.wsjtds.adapter;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.bean.CdkeyGoods;

import java.util.List;

public class ActivationAdapter extends BaseQuickAdapter<CdkeyGoods, BaseViewHolder> {
    private RecyclerView recyclerView;
    /**
     * Position of the highlighted row; starting at 0 means the first row is selected before any
     * tap.
     */
    private int currentlySelectedItem = 0;
    /**
     * Static, so a single listener is shared by every adapter instance and stays set until
     * replaced.
     */
    public static OnNewClick onNewClicks;

    public ActivationAdapter(int layoutResId, List<CdkeyGoods> data, RecyclerView _recyclerView) {
        super(layoutResId, data);
        recyclerView = _recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, CdkeyGoods item) {
        Log.e("ceshi", item.toString());

        helper.setText(R.id.item_name, item.getNa());
        helper.setText(R.id.item_zfb_money, item.getAt() + "");
        helper.setText(R.id.item_wx_money, item.getAt() + "");
        helper.setText(R.id.tv_beizhu, item.getRk() + "");
        // An empty remark hides the label instead of leaving a blank line in the row.
        if (item.getRk().equals("")) {
            helper.getView(R.id.tv_beizhu).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_beizhu).setVisibility(View.VISIBLE);
        }

        LinearLayout ituem_yuan = helper.getView(R.id.yuan);
        LinearLayout ituem_this = helper.getView(R.id.item_this);

        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == currentlySelectedItem) {
            ituem_this.setBackgroundResource(R.drawable.bt_jhm_t);
        } else {
            ituem_this.setBackgroundResource(R.drawable.bt_jhm_f);
        }

        if (adapterPosition == 0) {
            helper.setImageResource(R.id.tuijian, R.mipmap.jhm_tuijian);
            helper.setVisible(R.id.tuijian, true);
        } else {
            helper.setVisible(R.id.tuijian, false);
        }
        ituem_this.setOnClickListener(v -> {


            // Tapping the row that is already highlighted skips the repaint but still reaches the
            // listener below.
            if (helper.getAdapterPosition() != currentlySelectedItem) {

                int position = currentlySelectedItem;
                currentlySelectedItem = helper.getAdapterPosition();
                // findViewHolderForLayoutPosition returns null when that row is not laid out on
                // screen, so the old row is then rebound through notifyItemChanged, whose convert
                // call sees the new selection and paints it plain.
                BaseViewHolder oldholder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);

                if (oldholder != null) {
                    oldholder.setBackgroundRes(R.id.item_this, R.drawable.bt_jhm_f);
                } else {
                    notifyItemChanged(position);
                }
                BaseViewHolder nowholder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(currentlySelectedItem);
                nowholder.setBackgroundRes(R.id.item_this, R.drawable.bt_jhm_t);
            }
            if (onNewClicks != null) {
                onNewClicks.OnNewClick(item);
            }
        });
    }

    public interface OnNewClick {
        void OnNewClick(CdkeyGoods item);
    }

    public static void setOnNewClick(OnNewClick onNewClick) {
        onNewClicks = onNewClick;
    }
}
