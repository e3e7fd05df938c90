// Stand-in for the backend SDK (com.gtdev5.geetolsdk), written from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/** The answer of a code login: success, message and the user. */
public class LoginInfoBean {
    private boolean issucc;
    private String msg;
    private Data data;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String userid;
        private String tel;

        public String getUserid() {
            return userid;
        }

        public String getTel() {
            return tel;
        }
    }
}
