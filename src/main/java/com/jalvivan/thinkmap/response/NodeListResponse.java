/*
 * Maps the course/list reply: BaseResponse's fields plus a top-level list of nodes. Each node
 * carries an id, a name, a level, a cover URL, a view count and a content string. Nothing defaults
 * the list to empty, so getList may return null.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to POST course/list.
 */
public class NodeListResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    /** the rows sit in "list" at the top level of the reply, beside success/msg/result */
    private List<NodeListBean> list;

    public List<NodeListBean> getList() {
        return list;
    }

    public void setList(List<NodeListBean> list) {
        this.list = list;
    }

    /**
     * One row of the course list. The level code tells a course from a chapter, so code that shows
     * or opens a row should branch on it rather than on position.
     */
    public static class NodeListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        /** 1 = course, 2 = chapter */
        private int level;
        private String coverImgUrl;
        /**
         * Plain int, so it reads 0 when unset rather than null, and a zero count looks the same as
         * a missing one.
         */
        private int viewTimes;
        private String resContent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public int getViewTimes() {
            return viewTimes;
        }

        public void setViewTimes(int viewTimes) {
            this.viewTimes = viewTimes;
        }

        public String getResContent() {
            return resContent;
        }

        public void setResContent(String resContent) {
            this.resContent = resContent;
        }
    }
}
