/*
 * Typed reply for one note: result is a ResultBean holding only the note's content string.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;

/**
 * Reply to GET note/{id}.
 */
public class GetNoteResponse extends BaseResponse<GetNoteResponse.ResultBean> {
    private static final long serialVersionUID = 1L;

    public static class ResultBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Null when the server sends no content key.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
