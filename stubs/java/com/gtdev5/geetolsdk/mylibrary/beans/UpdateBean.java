// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/** The update data: membership, switches, ads, goods, contact, share and help links, config, regions. */
public class UpdateBean {
    private boolean issucc;
    private String msg;
    private Vip vip;
    private List<Swt> swt;
    private List<Ads> ads;
    private List<Gds> gds;
    private Contract contract;
    private String share_url;
    private String hpurl;
    private Config config;
    private List<Region> regions;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public Vip getVip() {
        return vip;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public List<Ads> getAds() {
        return ads;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public Contract getContract() {
        return contract;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getHpurl() {
        return hpurl;
    }

    public Config getConfig() {
        return config;
    }

    public List<Region> getRegions() {
        return regions;
    }

    /** The contact of the service (a QQ number). */
    public static class Contract {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
