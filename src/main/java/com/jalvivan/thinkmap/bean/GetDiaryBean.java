/*
 * Paged diary query: pageNum and pageSize sit beside param, a ParamBean filtering by feeling and a
 * date range. Dates are ints in yyyyMMdd form, so comparing two such ints orders them by calendar
 * day.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class GetDiaryBean implements Serializable {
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

    public static class ParamBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /** null leaves the key out, so every feeling matches */
        private Integer feeling;
        /** yyyyMMdd */
        private int dateStart;
        /** yyyyMMdd */
        private int dateEnd;

        /**
         * Returns the boxed value, which may be null; unboxing it into an int throws
         * NullPointerException when no feeling was set.
         */
        public Integer getFeeling() {
            return feeling;
        }

        public void setFeeling(Integer feeling) {
            this.feeling = feeling;
        }

        public int getDateStart() {
            return dateStart;
        }

        /**
         * No check here that start is not after end or that the value is a real yyyyMMdd day; both
         * bounds default to 0.
         */
        public void setDateStart(int dateStart) {
            this.dateStart = dateStart;
        }

        public int getDateEnd() {
            return dateEnd;
        }

        public void setDateEnd(int dateEnd) {
            this.dateEnd = dateEnd;
        }
    }
}
