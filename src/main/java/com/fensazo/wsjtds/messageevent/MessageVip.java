/*
 * An immutable event that carries one Vip, set at construction and read back through getVip.
 */
package com.fensazo.wsjtds.messageevent;

import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

/**
 * 会员状态事件：旧主页显示时发出，侧边菜单据此显示会员状态。
 */
public class MessageVip {
    private final Vip vip;

    public MessageVip(Vip vip) {
        this.vip = vip;
    }

    public Vip getVip() {
        return vip;
    }
}
