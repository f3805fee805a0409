package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.util.List;

/**
 * Reply to POST res-ext/star-list.
 */
public class StarListResponse extends BaseResponse<Object> {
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
     * A collected resource: the same item as ResourceResponse.ListBean (it is opened the same way), plus a client-side flag.
     */
    public static class ListBean extends ResourceResponse.ListBean {
        private static final long serialVersionUID = 1L;

        /** client-side flag */
        private boolean mIsLast;

        public boolean ismIsLast() {
            return mIsLast;
        }

        public void setmIsLast(boolean mIsLast) {
            this.mIsLast = mIsLast;
        }
    }
}
