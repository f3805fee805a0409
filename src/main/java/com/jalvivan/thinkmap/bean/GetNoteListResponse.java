/*
 * Note-list reply: extends the common envelope with Object as result's type and adds list, holding
 * rows of name, content and update time. The rows arrive beside success, msg and result rather
 * than inside result, so callers read getList, not getResult, for them.
 */
package com.jalvivan.thinkmap.bean;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to POST note/me/list.
 */
public class GetNoteListResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    /** the rows sit in "list" at the top level of the reply, beside success/msg/result */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String content;
        /**
         * Kept as the raw string from the reply; nothing here parses it into a time value.
         */
        private String updateTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
