/*
 * Unpaged goods request: the outer object holds only param, a ParamBean with title and category
 * strings. Both start null, and nothing here checks that either is non-empty.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class GoodsListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String title;
        private String category;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }
    }
}
