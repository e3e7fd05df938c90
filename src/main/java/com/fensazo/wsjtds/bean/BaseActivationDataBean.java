/*
 * Generic activation-code reply: success flag, message and a payload of type T, read through
 * getters only.
 */
package com.fensazo.wsjtds.bean;

/**
 * 激活码接口的返回：是否成功、提示信息和数据
 */
public class BaseActivationDataBean<T> {
    private boolean issucc;
    private String msg;
    private T data;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
