/*
 * Paged request: pageNum and pageSize sit beside param, a NodeListInfo with a level int and a
 * parentId string. level reads 0 and parentId null until set, so an unset level cannot be told
 * apart from an explicit level 0.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class NodeListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNum;
    private int pageSize;
    private NodeListInfo param;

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

    public NodeListInfo getParam() {
        return param;
    }

    public void setParam(NodeListInfo param) {
        this.param = param;
    }

    public static class NodeListInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Primitive int, so it is never null and 0 is its value when no setter ran.
         */
        private int level;
        private String parentId;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }
}
