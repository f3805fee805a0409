/*
 * Plain holder for the login fields, with type carrying the login kind from the code list on that
 * field. Every field stays null or 0 until its setter runs, so an unset type reads as 0, the
 * account/password kind.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Login payload, sent as the param of dragger.bean.User.
 */
public class UserInfos implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 0 = account/password, 2 = guest by device id, 3 = WeChat, 4 = QQ */
    private int type;
    private String unionInfo;
    private String account;
    /**
     * The password is held as a plain String and is written out with the other fields when this
     * object is serialised.
     */
    private String password;
    private String appId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnionInfo() {
        return unionInfo;
    }

    public void setUnionInfo(String unionInfo) {
        this.unionInfo = unionInfo;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
