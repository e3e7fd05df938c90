/*
 * Converts a decimal amount typed by the user into Chinese capital numerals. onClick parses the
 * input and checks its range, and toCapital rounds it to cents and builds the words for yuan, jiao
 * and fen.
 */
package com.fensazo.wsjtds.ui.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额大小写转换
 */
public class UpperCaseTransfromActivity extends BaseActivity implements View.OnClickListener {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    /**
     * Words for each four-digit group: none for the lowest group, then 万 for 10^4 and 亿 for 10^8.
     */
    private static final String[] GROUPS = {"", "万", "亿"};

    private EditText etMoney;
    private TextView tvResult;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_upper_case_transfrom;
    }

    @Override
    protected void initView() {
        etMoney = findViewById(R.id.et_money);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        findViewById(R.id.tv_transform).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_transform:
                BigDecimal money;
                try {
                    // An empty field also throws NumberFormatException and gets the same toast as
                    // malformed text.
                    money = new BigDecimal(etMoney.getText().toString().trim());
                } catch (NumberFormatException e) {
                    showToastLong("请输入正确的金额");
                    return;
                }
                if (money.signum() < 0) {
                    showToastLong("请输入正确的金额");
                } else if (money.compareTo(new BigDecimal("1000000000000")) >= 0) {
                    // Any amount from one trillion yuan upward is refused.
                    showToastLong("金额不能超过一万亿");
                } else {
                    tvResult.setText(toCapital(money));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 如 1234.56 转为 壹仟贰佰叁拾肆元伍角陆分，100 转为 壹佰元整（四舍五入到分）
     */
    static String toCapital(BigDecimal money) {
        // Rounds half up to cents, then drops the decimal point: 1234.565 becomes 1234.57 and then
        // 123457 cents.
        long cents = money.setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        // With 123457 cents: yuan 1234, jiao 5, fen 7.
        long yuan = cents / 100;
        int jiao = (int) (cents / 10 % 10);
        int fen = (int) (cents % 10);
        StringBuilder sb = new StringBuilder();
        if (yuan > 0) {
            String s = String.valueOf(yuan);
            // Records that zeros were skipped since the last written digit, so a run of zeros
            // writes one 零 before the next non-zero digit: 1005 gives 壹仟零伍, and trailing zeros as
            // in 1000 write nothing.
            boolean zero = false;
            for (int i = 0; i < s.length(); i++) {
                int d = s.charAt(i) - '0';
                int pos = s.length() - 1 - i;
                if (d == 0) {
                    zero = true;
                } else {
                    if (zero) sb.append(DIGITS[0]);
                    zero = false;
                    sb.append(DIGITS[d]).append(UNITS[pos % 4]);
                }
                //一组(四位)的末位：这组有非零数字才写万、亿
                if (pos % 4 == 0 && pos > 0 && Long.parseLong(s.substring(Math.max(0, i - 3), i + 1)) > 0) {
                    // For example, 100000000 writes 壹 then 亿 at the first digit; at the 万 position
                    // its group "0000" is zero, so the result is 壹亿元.
                    sb.append(GROUPS[pos / 4]);
                }
            }
            sb.append("元");
        }
        if (jiao == 0 && fen == 0) {
            // Whole amounts end in 整: 100 gives 壹佰元整 and 0 gives 零元整.
            return yuan > 0 ? sb.append("整").toString() : "零元整";
        }
        if (jiao > 0) {
            sb.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            // A zero jiao between yuan and a non-zero fen becomes 零, so 1.05 gives 壹元零伍分, while
            // 0.05 gives only 伍分.
            sb.append(DIGITS[0]);
        }
        if (fen > 0) sb.append(DIGITS[fen]).append("分");
        return sb.toString();
    }
}
