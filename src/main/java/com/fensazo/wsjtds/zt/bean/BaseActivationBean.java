package com.fensazo.wsjtds.zt.bean;

/**
 * 激活码接口的返回：是否成功、提示信息和状态码
 */
public class BaseActivationBean {
    private boolean issucc;
    private String msg;
    private String code;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
