/*
 * Request whose param, a GoodsMeListInfo, holds only a category string. The one-argument
 * constructor lets a caller write new GoodsMeListInfo(category) and pass it straight to setParam.
 * The no-argument one leaves category null for setter-based filling.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class GoodsMeListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private GoodsMeListInfo param;

    public GoodsMeListInfo getParam() {
        return param;
    }

    public void setParam(GoodsMeListInfo param) {
        this.param = param;
    }

    public static class GoodsMeListInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String category;

        public GoodsMeListInfo() {
        }

        public GoodsMeListInfo(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }
}
