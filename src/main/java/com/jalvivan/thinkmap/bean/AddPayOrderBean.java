/*
 * Payment-order request: the outer object carries only param, an AddPayOrderInfo with order text
 * fields, a currency type, a receiving account, a total amount and a list of GoodsListInfo lines.
 * Callers fill the info, attach the goods list, then call setParam. Amounts and prices are plain
 * ints in fen, so a price of 12.50 yuan is stored as 1250.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class AddPayOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private AddPayOrderInfo param;

    public AddPayOrderInfo getParam() {
        return param;
    }

    public void setParam(AddPayOrderInfo param) {
        this.param = param;
    }

    public static class AddPayOrderInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String channel;
        private String subject;
        private String body;
        /**
         * Stays null until setGoodsList; the setter stores the list reference as given, so later
         * changes to that list show up here.
         */
        private List<GoodsListInfo> goodsList;
        private String currencyType;
        private String recAccount;
        /** in fen */
        private int amount;

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public List<GoodsListInfo> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListInfo> goodsList) {
            this.goodsList = goodsList;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public String getRecAccount() {
            return recAccount;
        }

        public void setRecAccount(String recAccount) {
            this.recAccount = recAccount;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * Accepts any int, including zero or negative values; nothing here sums goodsList, so
         * lines of 990 and 1000 need the caller to set 1990 itself. The int top, 2147483647 fen,
         * is about 21.47 million yuan.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    public static class GoodsListInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String productCode;
        /** in fen */
        private int price;
        private String id;

        /**
         * Leaves productCode and id null and price 0, for code that fills the line through
         * setters.
         */
        public GoodsListInfo() {
        }

        /**
         * Builds a complete line in one call, for example a price argument of 990 for a 9.90 yuan
         * item.
         */
        public GoodsListInfo(String productCode, int price, String id) {
            this.productCode = productCode;
            this.price = price;
            this.id = id;
        }

        public String getProductCode() {
            return productCode;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
