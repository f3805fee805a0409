/*
 * Typed course-view reply; only the paid flag is bound from result, as an int.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;

/**
 * Reply to GET course-view/{id}.
 */
public class Get_CourseDetailInfo_SetHistory_Response extends BaseResponse<Get_CourseDetailInfo_SetHistory_Response.ResultBean> {
    private static final long serialVersionUID = 1L;

    /**
     * Any value other than 1 is not the paid code, including a missing key, which reads as 0.
     */
    public static class ResultBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /** 1 = the course is paid for */
        private int paid;

        public int getPaid() {
            return paid;
        }

        public void setPaid(int paid) {
            this.paid = paid;
        }
    }
}
