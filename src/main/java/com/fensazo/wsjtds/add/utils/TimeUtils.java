package com.fensazo.wsjtds.add.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** The time now for file names, e.g. 20240131_154502_123. */
    public static String now() {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII in every locale.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
