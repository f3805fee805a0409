/*
 * Typed reply to order creation: result is an AddPayOrderInfo, and its payerType decides how
 * signOrder is read, as noted on those fields.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;

/**
 * Reply to POST order/.
 */
public class AddPayOrderResponse extends BaseResponse<AddPayOrderResponse.AddPayOrderInfo> {
    private static final long serialVersionUID = 1L;

    /**
     * All three fields are strings held as sent. Nothing here checks that payerType is one of its
     * two codes or that signOrder parses.
     */
    public static class AddPayOrderInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /** "ALI" or "WX" */
        private String payerType;
        /**
         * Order id string, null when the key is missing.
         */
        private String orderId;
        /** ALI: the order string; WX: JSON read as SignOrderBean */
        private String signOrder;

        public String getPayerType() {
            return payerType;
        }

        public void setPayerType(String payerType) {
            this.payerType = payerType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getSignOrder() {
            return signOrder;
        }

        public void setSignOrder(String signOrder) {
            this.signOrder = signOrder;
        }
    }
}
