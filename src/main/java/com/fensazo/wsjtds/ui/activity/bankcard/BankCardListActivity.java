/*
 * Keeps bank cards in the local database through SQLdaoManager. A bank name and card number are
 * validated and inserted, every stored card is listed in a ListView, and each row's delete button
 * removes its card. After each insert or delete, refresh queries the whole list again and redraws
 * it. The adapter is built in initView, and refresh notifies it, so initView has to run before the
 * first refresh.
 */
package com.fensazo.wsjtds.ui.activity.bankcard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.BankCardBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡：添加（银行和卡号）、列表、删除
 */
public class BankCardListActivity extends BaseActivity implements View.OnClickListener {

    private EditText etBank;
    private EditText etNumber;
    /**
     * This list is replaced wholesale by each refresh; the adapter reads the field on every call,
     * so it sees the newest query result.
     */
    private List<BankCardBean> cards = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initView() {
        etBank = findViewById(R.id.et_bank);
        etNumber = findViewById(R.id.et_number);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return cards.size();
            }

            @Override
            public Object getItem(int position) {
                return cards.get(position);
            }

            @Override
            public long getItemId(int position) {
                return cards.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_bank_card, parent, false);
                }
                // Each row's listener captures its own card as final, so delete removes the card
                // shown in that row; the listener is set again on every bind, so a reused view
                // never keeps an older row's card.
                final BankCardBean card = cards.get(position);
                ((TextView) convertView.findViewById(R.id.tv_card)).setText(card.bank + "  " + card.number);
                convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SQLdaoManager.deleteBankCard(card.id);
                        refresh();
                    }
                });
                return convertView;
            }
        };
        ((ListView) findViewById(R.id.lv_card)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void refresh() {
        // A fresh query rather than an in-place edit, so after each change the screen matches the
        // database.
        cards = SQLdaoManager.queryBankCards();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_add:
                String bank = etBank.getText().toString().trim();
                // Spaces are removed anywhere in the number, so "6222 0000 1111 2222" becomes 16
                // digits, while the bank name is only trimmed at its ends.
                String number = etNumber.getText().toString().replace(" ", "");
                if (bank.isEmpty()) {
                    showToastLong("请输入银行名称");
                } else if (!number.matches("\\d{12,19}")) {
                    // Reached when the number is not 12 to 19 digits only, for example 11 digits
                    // or any letter.
                    showToastLong("请输入正确的银行卡号");
                } else {
                    SQLdaoManager.insertBankCard(bank, number);
                    // The fields are cleared only after an insert, so after an error toast the
                    // typed text stays for correction.
                    etBank.setText("");
                    etNumber.setText("");
                    refresh();
                }
                break;
            default:
                break;
        }
    }
}
