/*
 * Paged request with pageNum and pageSize beside param, whose BookListParam filters by resType and
 * contentType. Both paging ints read 0 and both filters null until set. The nested BookListParam
 * shares its simple name with the one in GetBSListBean but has different fields, so an import must
 * name the right outer class.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class GetBookListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNum;
    private int pageSize;
    private BookListParam param;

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

    public BookListParam getParam() {
        return param;
    }

    public void setParam(BookListParam param) {
        this.param = param;
    }

    public static class BookListParam implements Serializable {
        private static final long serialVersionUID = 1L;

        private String resType;
        private String contentType;

        public String getResType() {
            return resType;
        }

        public void setResType(String resType) {
            this.resType = resType;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
    }
}
