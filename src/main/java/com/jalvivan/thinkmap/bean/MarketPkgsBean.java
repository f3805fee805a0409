package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * An installed app market that can open this app's store page.
 */
public class MarketPkgsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String packageName;

    public MarketPkgsBean() {
    }

    public MarketPkgsBean(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
