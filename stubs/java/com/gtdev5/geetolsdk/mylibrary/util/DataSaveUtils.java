// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Ads;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.Region;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.util.ArrayList;
import java.util.List;

/** Keeps the last update data as JSON in SpUtils' preferences and reads its parts. */
public class DataSaveUtils {
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();
    private static final String KEY = "app_update_data";

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    public void saveAppData(UpdateBean bean) {
        SpUtils.getInstance().putString(KEY, bean == null ? "" : new Gson().toJson(bean));
    }

    /** The saved update data, null when none was saved. */
    public UpdateBean getUpdate() {
        String json = SpUtils.getInstance().getString(KEY);
        return json.isEmpty() ? null : new Gson().fromJson(json, UpdateBean.class);
    }

    public List<Swt> getSwt() {
        UpdateBean b = getUpdate();
        return b == null ? new ArrayList<>() : orEmpty(b.getSwt());
    }

    public List<Ads> getAllAds() {
        UpdateBean b = getUpdate();
        return b == null ? new ArrayList<>() : orEmpty(b.getAds());
    }

    public List<Gds> getAllGds() {
        UpdateBean b = getUpdate();
        return b == null ? new ArrayList<>() : orEmpty(b.getGds());
    }

    public List<Region> getAllRegions() {
        UpdateBean b = getUpdate();
        return b == null ? new ArrayList<>() : orEmpty(b.getRegions());
    }

    public Vip getVip() {
        UpdateBean b = getUpdate();
        return b == null ? null : b.getVip();
    }

    /** A membership is held when the update data names one that has not run out. */
    public boolean isVip() {
        Vip vip = getVip();
        return vip != null && !vip.isIsout();
    }

    public String getWxId() {
        UpdateBean b = getUpdate();
        return b == null || b.getConfig() == null ? "" : b.getConfig().getWxid();
    }

    public String getContractNum() {
        UpdateBean b = getUpdate();
        return b == null || b.getContract() == null ? "" : b.getContract().getNum();
    }

    public String getHelpUrl() {
        UpdateBean b = getUpdate();
        return b == null ? "" : b.getHpurl();
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
