/*
 * Shows a QQ balance preview: a background image loaded from a file path and two amount texts, all
 * taken from the starting Intent. initView binds the views, makes the back view finish the
 * activity and hooks both amount texts to the touch listener. initData then fills the background
 * and texts in. The touch listener records where a press starts and logs each movement, but moves
 * nothing itself.
 */
package com.fensazo.wsjtds.ui.activity.qqpreview;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.FunctionCons;

public class QQCountPreviewActivity extends BaseActivity implements View.OnTouchListener {


    @BindView(R.id.v_back)
    View vBack;
    @BindView(R.id.tv_countcharge)
    TextView tvCountcharge;
    @BindView(R.id.tv_qqcoincharge)
    TextView tvQqcoincharge;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ll_charge_liner)
    RelativeLayout llChargeLiner;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_qqcount_preview;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvCountcharge.setOnTouchListener(this);
        tvQqcoincharge.setOnTouchListener(this);
        vBack.setOnClickListener((view) -> {
            finish();
        });
        JumpVip();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extra is treated as a file path and decoded into a bitmap drawable that covers the
        // whole background.
        BitmapDrawable bg = new BitmapDrawable(intent.getStringExtra(FunctionCons.QQCOUNT_BGPATH));
        rlBg.setBackground(bg);

        tvCountcharge.setText(intent.getStringExtra(FunctionCons.QQCOUNT_CHARGE));
        tvQqcoincharge.setText(intent.getStringExtra(FunctionCons.QQCOUNT_QQCOIN));
        checkVipNeed();
    }

    /**
     * Position of the last press, relative to the touched text view.
     */
    float x = 0;
    float y = 0;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = motionEvent.getX();
                y = motionEvent.getY();
                Log.d("zeoy", "按下:" + motionEvent.getX() + " | " + motionEvent.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("zeoy", "移动:" + motionEvent.getX() + " | " + motionEvent.getY());
        }
        // Returning true for ACTION_DOWN is what keeps the MOVE events of the same gesture coming
        // to this listener.
        return true;
    }

    // 按偏移量移动控件位置
    private void setViewLocation(TextView view, int x, int y) {
        RelativeLayout.LayoutParams fl = (RelativeLayout.LayoutParams) llChargeLiner.getLayoutParams();
        fl.topMargin += y;
        llChargeLiner.setLayoutParams(fl);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin += x;
        view.setLayoutParams(params);
    }
}
