package com.fensazo.wsjtds.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeToStringUtils {

    /** 按格式输出时间，如 "MM-dd 23:59" */
    public static String geFormatTime(Calendar calendar, String pattern) {
        // A new formatter on each call, so nothing is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
