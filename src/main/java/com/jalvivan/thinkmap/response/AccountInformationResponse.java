/*
 * Wraps the account data in the shared base reply, with the typed result being an
 * AccountInformationInfo. All three of its fields are strings, so level and due time must be
 * parsed by callers before any numeric or date use.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;

/**
 * Reply to GET user/me/: result is the signed-in account.
 */
public class AccountInformationResponse extends BaseResponse<AccountInformationResponse.AccountInformationInfo> {
    private static final long serialVersionUID = 1L;

    public static class AccountInformationInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Each field stays null when the reply omits its key.
         */
        private String id;
        /** membership level code, e.g. "2", "4", "9" */
        private String level;
        /** membership end time */
        private String dueTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDueTime() {
            return dueTime;
        }

        public void setDueTime(String dueTime) {
            this.dueTime = dueTime;
        }
    }
}
