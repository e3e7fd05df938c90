package com.fensazo.wsjtds.ui.activity.qqpreview;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BankCardBean;
import com.fensazo.wsjtds.constant.FunctionCons;
import com.fensazo.wsjtds.dao.SQLdaoManager;
import com.fensazo.wsjtds.ui.activity.main.ShotTools;
import com.fensazo.wsjtds.util.TimeToStringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * QQ余额 / QQ提现：填写预览所需内容，再打开预览
 */
public class QQPreviewFormActivity extends BaseActivity {
    public static final String TYPE = "type";
    private static final int PICK_BG = 101;
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private boolean isCount;
    private String bgPath;
    private ImageView ivBg;
    private EditText etBalance, etQqcoin, etTime, etAmount, etCard;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qq_preview_form;
    }

    @Override
    protected void initView() {
        String type = getIntent().getStringExtra(TYPE);
        isCount = ShotTools.QQ_COUNT.equals(type);
        ((TextView) findViewById(R.id.tv_form_title)).setText(type);
        findViewById(R.id.ll_form_count).setVisibility(isCount ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_form_cash).setVisibility(isCount ? View.GONE : View.VISIBLE);
        ivBg = findViewById(R.id.iv_form_bg);
        etBalance = findViewById(R.id.et_form_balance);
        etQqcoin = findViewById(R.id.et_form_qqcoin);
        etTime = findViewById(R.id.et_form_time);
        etAmount = findViewById(R.id.et_form_amount);
        etCard = findViewById(R.id.et_form_card);
        findViewById(R.id.iv_form_back).setOnClickListener(v -> finish());
        ivBg.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_BG));
        findViewById(R.id.tv_form_card).setOnClickListener(v -> pickCard());
        findViewById(R.id.bt_form_preview).setOnClickListener(v -> preview());
    }

    @Override
    protected void initData() {
        etTime.setText(TimeToStringUtils.geFormatTime(Calendar.getInstance(), TIME_PATTERN));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_BG || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = new File(getFilesDir(), "qq_bg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            bgPath = file.getPath();
            ivBg.setImageBitmap(BitmapFactory.decodeFile(bgPath));
        } catch (Exception e) {
            showToastLong("图片读取失败");
        }
    }

    /** 从银行卡列表选一张，没有时请用户直接输入 */
    private void pickCard() {
        SQLdaoManager.init(this);
        final List<BankCardBean> cards = SQLdaoManager.queryBankCards();
        if (cards.isEmpty()) {
            showToastLong("银行卡列表为空，请直接输入");
            return;
        }
        String[] items = new String[cards.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = cards.get(i).getCardInfo();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择银行卡")
                .setItems(items, (dialog, which) -> etCard.setText(items[which]))
                .show();
    }

    private static boolean isMoney(String s) {
        return s.matches("\\d+(\\.\\d{1,2})?");
    }

    private void preview() {
        Intent intent;
        if (isCount) {
            String balance = etBalance.getText().toString().trim();
            String qqcoin = etQqcoin.getText().toString().trim();
            if (bgPath == null) {
                showToastLong("请选择背景图片");
                return;
            }
            if (!isMoney(balance) || !isMoney(qqcoin)) {
                showToastLong("请输入正确的余额和Q币");
                return;
            }
            intent = new Intent(this, QQCountPreviewActivity.class);
            intent.putExtra(FunctionCons.QQCOUNT_BGPATH, bgPath);
            intent.putExtra(FunctionCons.QQCOUNT_CHARGE, balance);
            intent.putExtra(FunctionCons.QQCOUNT_QQCOIN, qqcoin);
        } else {
            String time = etTime.getText().toString().trim();
            String amount = etAmount.getText().toString().trim();
            String card = etCard.getText().toString().trim();
            SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            if (format.parse(time, pos) == null || pos.getIndex() != time.length()) {
                showToastLong("请按 " + TIME_PATTERN + " 输入提现时间");
                return;
            }
            if (!isMoney(amount)) {
                showToastLong("请输入正确的提现金额");
                return;
            }
            if (card.isEmpty()) {
                showToastLong("请选择或输入银行卡");
                return;
            }
            intent = new Intent(this, QQMakeCashDealWithPreviewActivity.class);
            intent.putExtra(FunctionCons.MAKECASH_TIME, time);
            intent.putExtra(FunctionCons.MAKECASH_CHARGE, amount);
            intent.putExtra(FunctionCons.MAKECASH_CARDINFO, card);
        }
        startActivity(intent);
    }
}
