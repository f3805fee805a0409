/*
 * Maps the history/me/list reply, which holds BaseResponse's own fields plus a top-level list of
 * rows. Each row carries only a name and a cover image URL. Nothing here defaults the list to
 * empty, so getList may return null and callers must check before iterating.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to POST history/me/list.
 */
public class HistoryMeResponse extends BaseResponse<Object> {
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
     * One history row, Serializable so it can be put into an Intent or Bundle as a whole.
     */
    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String coverImgUrl;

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
    }
}
