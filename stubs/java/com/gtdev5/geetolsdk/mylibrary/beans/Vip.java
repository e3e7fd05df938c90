// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/** The membership of this device/user: expiry time and whether it has run out. */
public class Vip {
    private String time;
    private boolean isout = true;

    public String getTime() {
        return time;
    }

    public boolean isIsout() {
        return isout;
    }
}
