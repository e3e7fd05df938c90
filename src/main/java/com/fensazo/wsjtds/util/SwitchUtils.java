package com.fensazo.wsjtds.util;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.util.List;

public class SwitchUtils {

    /** Whether the switch of this code is on (val1 == 1); def when the update data has no such switch. */
    public static boolean isOpenSwitch(String code, boolean def) {
        // The first switch with a matching code wins, and any val1 other than 1 is off. code must
        // not be null.
        List<Swt> swts = DataSaveUtils.getInstance().getSwt();
        if (swts != null) {
            for (Swt swt : swts) {
                if (code.equals(swt.getCode())) {
                    return swt.getVal1() == 1;
                }
            }
        }
        return def;
    }
}
