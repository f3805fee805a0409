/*
 * Types result as QueryOrderInfo, so getResult() returns the order without a cast. Its only field
 * is the status string, which is compared as text, so the check is against "2" or "3", never the
 * numbers.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;

/**
 * Reply to GET order/{id}.
 */
public class QueryOrderResponse extends BaseResponse<QueryOrderResponse.QueryOrderInfo> {
    private static final long serialVersionUID = 1L;

    public static class QueryOrderInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /** "2" or "3" = paid */
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
