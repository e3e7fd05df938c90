/*
 * Shows a QQ withdrawal record built from the Intent: a deal number derived from the request time,
 * the request time itself, an expected arrival time, the amount and the card text. The time extra
 * must be in the form yyyy-MM-dd HH:mm, because both the arrival time and the shortened display
 * time are cut from it. initQQstatubar makes the status bar translucent and sizes a spacer view to
 * its height, so the title is not drawn under it.
 */
package com.fensazo.wsjtds.ui.activity.qqpreview;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.util.MoneyUtil;
import com.fensazo.wsjtds.util.TimeToStringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class QQMakeCashDealWithPreviewActivity extends BaseActivity {


    @BindView(R.id.v_qqblacktitle)
    View vQqblacktitle;
    @BindView(R.id.tv_dealnum)
    TextView tvDealnum;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_charge1)
    TextView tvCharge1;
    @BindView(R.id.tv_charge2)
    TextView tvCharge2;
    @BindView(R.id.tv_bankcardinfo)
    TextView tvBankcardinfo;
    @BindView(R.id.tv_finsh)
    TextView tvFinsh;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qqmake_cash_deal_with_preview;
    }

    @Override
    protected void initView() {
        initQQstatubar();
        tvFinsh.setOnClickListener((v) -> {
            finish();
        });
        JumpVip();
    }

    @Override
    protected void initData()  {
        Intent intent = getIntent();
        String time = intent.getStringExtra(FunctionCons.MAKECASH_TIME);
        String dealnum = MoneyUtil.getQQDealNum(time);
        tvDealnum.setText(dealnum);

        // Computed from the full time string, before that string is shortened on the next lines.
        String possibleTime = getPossiblTime(time);
        tvTime3.setText(possibleTime);

        // Drops the first five and last three characters, so yyyy-MM-dd HH:mm becomes MM-dd HH. A
        // string shorter than eight characters throws here.
        time = time.substring(5, time.length() - 3);
        tvTime1.setText(time);
        tvTime2.setText(time);

        // A missing charge extra shows as "null元" through string concatenation.
        String cash = intent.getStringExtra(FunctionCons.MAKECASH_CHARGE)+"元";
        tvCharge1.setText(cash);
        tvCharge2.setText(cash);

        String cardinfo = intent.getStringExtra(FunctionCons.MAKECASH_CARDINFO);
        tvBankcardinfo.setText(cardinfo);
        checkVipNeed();
    }

    // 预计到账时间：申请日期的次日 23:59
    private String getPossiblTime(String timeStr){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date date = formatter.parse(timeStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar is lenient by default, so adding one to the last day of a month rolls over
            // to the first day of the next month.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+1);
            return TimeToStringUtils.geFormatTime(calendar,"MM-dd 23:59");
        }catch (ParseException ps){
            ps.printStackTrace();
            // On a parse failure the fallback uses today's date, not the next day.
            return TimeToStringUtils.geFormatTime(Calendar.getInstance(),"MM-dd 23:59");
        }

    }



    private void initQQstatubar() {
        initStatuBar();  //屏幕状态栏初始化
        setTheme(R.style.AppTheme_NoActionBar);
        // If the system dimension is not found the height stays -1, which a layout height reads as
        // MATCH_PARENT.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vQqblacktitle.getLayoutParams();
        params.height = statusBarHeight;//设置高度
        vQqblacktitle.setLayoutParams(params);
        StatusBarCompat.setTranslucent(getWindow(), true);  //沉浸式状态栏
    }


}
