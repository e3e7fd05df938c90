/*
 * A four-operation decimal calculator whose keypad is built in code. Every key goes through input,
 * which edits the expression text: it replaces a trailing operator instead of adding a second one
 * and refuses a second point in the same number. The = key passes the finished text to evaluate,
 * which applies × and ÷ from left to right before + and -. The last result is kept, so an operator
 * typed on an empty expression continues from it.
 */
package com.fensazo.wsjtds.ui.activity.other.caculater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 计算器：小数的加减乘除，先乘除后加减
 */
public class CaculaterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keypad rows from top to bottom; "0" and "=" get double weight, so the two keys of the last
     * row fill the same width as four.
     */
    private static final String[][] KEYS = {{"C", "DEL", "÷", "×"}, {"7", "8", "9", "-"},
            {"4", "5", "6", "+"}, {"1", "2", "3", "."}, {"0", "="}};
    /**
     * Only membership in this string is used, through indexOf and contains.
     */
    private static final String OPS = "+-×÷";

    private TextView tvExpression;
    private TextView tvResult;
    /**
     * The expression being typed; it is cleared after each =, while tvExpression keeps showing the
     * finished one.
     */
    private StringBuilder expression = new StringBuilder();
    /**
     * Plain-string result of the last successful =; it is null after C or a division by zero, and
     * then an operator on an empty expression is ignored.
     */
    private String lastResult;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_caculater;
    }

    @Override
    protected void initView() {
        tvExpression = findViewById(R.id.tv_expression);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        LinearLayout llKeys = findViewById(R.id.ll_keys);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(this);
            for (String key : row) {
                TextView button = new TextView(this);
                button.setText(key);
                button.setTextSize(22);
                button.setGravity(android.view.Gravity.CENTER);
                button.setBackgroundResource(R.color.gray_01);
                button.setOnClickListener(this);
                // Zero width with a weight, so the keys share the row in proportion to their
                // weights.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.MATCH_PARENT, key.equals("0") || key.equals("=") ? 2 : 1);
                params.setMargins(2, 2, 2, 2);
                line.addView(button, params);
            }
            // Each row gets zero height and weight 1, so all rows are equally tall.
            llKeys.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_back) {
            finish();
            return;
        }
        // Every key is a TextView labelled with its key, so the label text is the key passed on.
        input(((TextView) v).getText().toString());
    }

    private void input(String key) {
        int len = expression.length();
        // On an empty expression this is a space, which matches no operator, so the operator
        // checks below fail.
        char last = len > 0 ? expression.charAt(len - 1) : ' ';
        if (key.equals("C")) {
            expression.setLength(0);
            lastResult = null;
            tvResult.setText("");
        } else if (key.equals("DEL")) {
            if (len > 0) expression.deleteCharAt(len - 1);
        } else if (key.equals("=")) {
            if (len == 0) return;
            // A trailing operator is dropped, so "3+" is evaluated as "3".
            String expr = OPS.indexOf(last) >= 0 ? expression.substring(0, len - 1) : expression.toString();
            // An expression that was only an operator, such as "-" left over after DEL, leaves
            // nothing to evaluate.
            if (expr.isEmpty()) return;
            try {
                lastResult = evaluate(expr).toPlainString();
                tvResult.setText(lastResult);
            } catch (ArithmeticException e) {
                lastResult = null;
                tvResult.setText("除数不能为0");
            }
            // Cleared even after an error, so the next key starts a new expression.
            expression.setLength(0);
            tvExpression.setText(expr + "=");
            return;
        } else if (OPS.contains(key)) {
            if (len == 0) {
                if (lastResult == null) return;
                // A result of 7 followed by "×" gives "7×".
                expression.append(lastResult); //接着上次的结果计算
            } else if (OPS.indexOf(last) >= 0) {
                // The trailing operator is swapped: "3+" followed by "×" becomes "3×".
                expression.deleteCharAt(len - 1);
            }
            expression.append(key);
        } else if (key.equals(".")) {
            // Scans back to the start of the current number: in "12+3.4", start stops at 3, a
            // point is found after it, and the key is ignored.
            int start = len;
            while (start > 0 && OPS.indexOf(expression.charAt(start - 1)) < 0) start--;
            if (expression.indexOf(".", start) >= 0) return;
            // A point at the start of a number gets a leading 0, so "5×" followed by "." gives
            // "5×0.".
            if (start == len) expression.append("0");
            expression.append(".");
        } else {
            expression.append(key);
        }
        tvExpression.setText(expression);
    }

    /**
     * 计算如 "1.5+2×3" 的算式，开头可带负号；除以0抛出ArithmeticException
     */
    static BigDecimal evaluate(String expr) {
        List<BigDecimal> nums = new ArrayList<>();
        List<Character> ops = new ArrayList<>();
        int start = 0;
        // Starting at index 1 keeps a leading minus, such as one from a negative last result,
        // inside the first number: "-3+2" splits into -3 and 2.
        for (int i = 1; i < expr.length(); i++) {
            char c = expr.charAt(i);
            if (OPS.indexOf(c) >= 0) {
                nums.add(new BigDecimal(expr.substring(start, i)));
                ops.add(c);
                start = i + 1;
            }
        }
        // The last number may end in a point, as in "5.", which BigDecimal reads as 5.
        nums.add(new BigDecimal(expr.substring(start)));
        List<BigDecimal> terms = new ArrayList<>();
        List<Character> signs = new ArrayList<>();
        BigDecimal current = nums.get(0);
        // × and ÷ fold into current, and + or - closes a term: "1.5+2×3-4" gives the terms 1.5, 6
        // and 4 with the signs + and -.
        for (int i = 0; i < ops.size(); i++) {
            char op = ops.get(i);
            BigDecimal n = nums.get(i + 1);
            if (op == '×') {
                current = current.multiply(n);
            } else if (op == '÷') {
                if (n.signum() == 0) throw new ArithmeticException("除数不能为0");
                // Ten decimal places, rounded half up: 1÷3 gives 0.3333333333.
                current = current.divide(n, 10, RoundingMode.HALF_UP);
            } else {
                terms.add(current);
                signs.add(op);
                current = n;
            }
        }
        terms.add(current);
        BigDecimal result = terms.get(0);
        for (int i = 0; i < signs.size(); i++) {
            // The terms are combined from left to right: 1.5 + 6 - 4 = 3.5.
            result = signs.get(i) == '+' ? result.add(terms.get(i + 1)) : result.subtract(terms.get(i + 1));
        }
        // Strips trailing zeros, so 2.50 shows as 2.5; the toPlainString in input keeps a value
        // like 100 from being shown as 1E+2.
        return result.stripTrailingZeros();
    }
}
