package com.fensazo.wsjtds.zt.bean;

import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;

/**
 * 激活码接口的返回：是否成功、提示信息和状态码，与 SDK 的 ResultBean 相同
 */
public class BaseActivationBean extends ResultBean {
}
