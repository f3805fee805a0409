/*
 * Serializable holder of one nested ParamBean under param; the nested class declares no fields of
 * its own.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

public class GetNoteListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until setParam is called.
     */
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
