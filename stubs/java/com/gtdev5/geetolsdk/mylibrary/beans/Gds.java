// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/** A membership good: id, name, original and current price, pay ways ("1" = WeChat, "2" = Alipay). */
public class Gds {
    private int gid;
    private String name;
    private String original;
    private String price;
    private String payway;

    public int getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getOriginal() {
        return original;
    }

    public String getPrice() {
        return price;
    }

    public String getPayway() {
        return payway;
    }
}
