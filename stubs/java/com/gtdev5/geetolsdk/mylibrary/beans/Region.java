// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/** A region named by the update data. */
public class Region {
    private String name;

    public String getName() {
        return name;
    }
}
