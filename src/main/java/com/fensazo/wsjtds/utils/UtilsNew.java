package com.fensazo.wsjtds.utils;

import android.text.TextUtils;

public class UtilsNew {

    /** 手机号中间四位打码，如 138****5678；不是手机号时原样返回，空时返回 "" */
    public static String phoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Exactly 11 digits starting with 1. Spaces or a country prefix fail the match, and the
        // number is returned unchanged.
        if (phone.matches("^1[0-9]{10}$")) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
