/*
 * Maps member-level replies: BaseResponse's fields plus a top-level list of levels. Each level has
 * a code, an original and a current price, and a goods id. Both endpoints are read through this
 * one class. Only list is typed, and result stays an untyped Object, so anything the server puts
 * there needs a cast.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to GET member-level/list and GET member-level/{id}.
 */
public class MemberLevelResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    /** the rows sit in "list" at the top level of the reply, beside success/msg/result */
    private List<MemberLevelInfo> list;

    public List<MemberLevelInfo> getList() {
        return list;
    }

    public void setList(List<MemberLevelInfo> list) {
        this.list = list;
    }

    /**
     * One purchasable level. Both prices are whole fen, so 2990 means 29.90 yuan and must be
     * divided by 100 for display. The int fields read 0 when the reply leaves them out, so a
     * missing price cannot be told apart from a free one.
     */
    public static class MemberLevelInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /** level code, e.g. "2", "4", "9" */
        private String code;
        /** in fen */
        private int originalPrice;
        /** in fen */
        private int price;
        private String goodId;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }
    }
}
