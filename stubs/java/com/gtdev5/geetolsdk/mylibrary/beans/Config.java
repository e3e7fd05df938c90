// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/** The app config of the update data (the WeChat pay id). */
public class Config {
    private String wxid;

    public String getWxid() {
        return wxid;
    }
}
