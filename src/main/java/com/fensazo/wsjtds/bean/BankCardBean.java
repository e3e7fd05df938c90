/*
 * Immutable bank-card row of the bank_card table.
 */
package com.fensazo.wsjtds.bean;

/**
 * 银行卡：银行名称与卡号
 */
public class BankCardBean {
    public final long id;
    public final String bank;
    public final String number;

    public BankCardBean(long id, String bank, String number) {
        this.id = id;
        this.bank = bank;
        this.number = number;
    }

    /**
     * 银行名加卡号后四位，如 招商银行(1234)
     */
    public String getCardInfo() {
        // Keeps at most the last four digits: "62221234" gives "(1234)", while a two-digit number
        // stays whole.
        return bank + "(" + number.substring(Math.max(0, number.length() - 4)) + ")";
    }
}
