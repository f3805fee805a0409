/*
 * Paged request whose param type, ParamBean, has no fields, so only pageNum and pageSize carry
 * data. param is null unless a caller sets an empty ParamBean.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class GetHistoryListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNum;
    private int pageSize;
    private ParamBean param;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Has no fields; an instance only makes param non-null.
     */
    public static class ParamBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
