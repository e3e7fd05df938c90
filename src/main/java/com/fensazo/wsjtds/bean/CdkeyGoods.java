/*
 * Read-only goods entry; every field is reached by getters alone, with amount and payment methods
 * kept as plain strings for callers to read.
 */
package com.fensazo.wsjtds.bean;

/**
 * 激活码商品：id、名称(na)、金额(at)、备注(rk)、支付方式(pw，含"1"可微信支付)
 */
public class CdkeyGoods {
    private int id;
    private String na;
    private String at;
    private String rk;
    private String pw;

    public int getId() {
        return id;
    }

    public String getNa() {
        return na;
    }

    public String getAt() {
        return at;
    }

    public String getRk() {
        return rk;
    }

    public String getPw() {
        return pw;
    }
}
