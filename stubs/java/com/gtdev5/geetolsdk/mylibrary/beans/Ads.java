// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/** An advert of the update data: image and link. */
public class Ads {
    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
