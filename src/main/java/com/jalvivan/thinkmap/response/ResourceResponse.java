/*
 * Maps the resource list replies: BaseResponse's fields plus a top-level list of resources. Each
 * resource carries an id, name, cover, view count, star code and content fields.
 * StarListResponse's row class extends ListBean, so fields added, renamed or removed here also
 * change how collected items are read.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to POST res-ext/list and POST res-ext/top-list.
 */
public class ResourceResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    /** the rows sit in "list" at the top level of the reply, beside success/msg/result */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One resource row, Serializable so it can be put into an Intent or Bundle. Its int fields are
     * 0 until set, so a star of 0 also appears when the reply omits the key.
     */
    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        private String coverImgUrl;
        private int viewTimes;
        /** 1 = starred, 0 or 2 = not */
        private int star;
        private String content;
        private String contentType;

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

        /**
         * Returns the raw code unchanged. Since both 0 and 2 mean not starred, a caller must test
         * for 1 rather than for non-zero.
         */
        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
    }
}
