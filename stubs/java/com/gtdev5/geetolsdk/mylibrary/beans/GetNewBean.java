// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/** The answer of the version check: whether a newer version exists, its name, notes and download link. */
public class GetNewBean {
    private boolean hasnew;
    private String vername;
    private String log;
    private String downurl;

    public boolean isHasnew() {
        return hasnew;
    }

    public String getVername() {
        return vername;
    }

    public String getLog() {
        return log;
    }

    public String getDownurl() {
        return downurl;
    }
}
