/*
 * Shared shape for both goods-list replies: rows come from the top-level list, each a
 * GoodsListResponseInfo describing one item for sale. An item holds prices, texts, an image URL
 * string and reference ids, plus a select flag that exists only on the client.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to POST goods/list and POST goods/me/list.
 */
public class GoodsListResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    /** the rows sit in "list" at the top level of the reply, beside success/msg/result */
    private List<GoodsListResponseInfo> list;

    /**
     * Null when the key is missing, so check before iterating.
     */
    public List<GoodsListResponseInfo> getList() {
        return list;
    }

    public void setList(List<GoodsListResponseInfo> list) {
        this.list = list;
    }

    /**
     * Prices are whole fen in ints, so 1990 fen is 19.90 yuan. Dividing by 100 must use floating
     * or decimal arithmetic to keep the cents.
     */
    public static class GoodsListResponseInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * id and category are strings, and category codes compare with equals, so case matters.
         */
        private String id;
        /** "MEMB" or "COURSE" */
        private String category;
        /** in fen */
        private int price;
        /** in fen */
        private int originalPrice;
        /**
         * Display texts are stored as sent and may be null.
         */
        private String title;
        private String subTitle;
        private String detail;
        private String imgUrl;
        /**
         * productCode and refId are opaque strings here; nothing in this class ties refId to a
         * course or membership.
         */
        private String productCode;
        private String refId;
        /** client-side selection state */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        /**
         * select starts false for every row from the reply. It is also written out when the object
         * is serialised, since it has a getter.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
