/*
 * Holds one code string, readable only through getCd.
 */
package com.fensazo.wsjtds.zt.bean;

/**
 * 一个激活码
 */
public class CditemBean {
    private String cd;

    public String getCd() {
        return cd;
    }
}
