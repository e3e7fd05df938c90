package com.fensazo.wsjtds.easyphotos.utils.string;

public class StringUtils {

    /** Whether a holds b; false when either is null. */
    public static boolean containsString(String a, String b) {
        // Case-sensitive, so containsString("Abc", "ab") is false.
        return a != null && b != null && a.contains(b);
    }
}
