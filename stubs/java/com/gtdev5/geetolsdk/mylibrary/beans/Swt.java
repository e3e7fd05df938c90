// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/** A switch of the update data: code, val1 (1 = on) and val2 (free text). */
public class Swt {
    private String code;
    private int val1;
    private String val2;

    public String getCode() {
        return code;
    }

    public int getVal1() {
        return val1;
    }

    public String getVal2() {
        return val2;
    }
}
