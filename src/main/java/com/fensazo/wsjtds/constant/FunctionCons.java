/*
 * String keys for intent extras; the screen that puts an extra and the one that reads it should
 * use the same constant, and the values are short lowercase names grouped by screen prefix.
 */
package com.fensazo.wsjtds.constant;

/** Intent extra keys shared by the screens. */
public class FunctionCons {
    public static final String BROWSER_URL = "url";
    public static final String BROWSER_TITLE = "title";
    public static final String QRCODE_STRING = "qrcode_string";
    public static final String QQCOUNT_BGPATH = "qqcount_bgpath";
    public static final String QQCOUNT_CHARGE = "qqcount_charge";
    public static final String QQCOUNT_QQCOIN = "qqcount_qqcoin";
    public static final String MAKECASH_TIME = "makecash_time";
    public static final String MAKECASH_CHARGE = "makecash_charge";
    public static final String MAKECASH_CARDINFO = "makecash_cardinfo";
}
