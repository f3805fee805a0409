package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * App settings, parsed from VersionUpdataInfo.appConfig.
 */
public class AppConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** "1" = purchases and membership are on */
    private String ifPay;

    public String getIfPay() {
        return ifPay;
    }

    public void setIfPay(String ifPay) {
        this.ifPay = ifPay;
    }
}
