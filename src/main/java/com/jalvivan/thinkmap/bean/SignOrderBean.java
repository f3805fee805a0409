/*
 * Holds the three fields the app reads from the WeChat prepay reply; each has a plain getter and
 * setter, so a key missing from the JSON leaves its field null.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * WeChat prepay reply, parsed from AddPayOrderInfo.signOrder.
 */
public class SignOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String return_code;
    private String return_msg;
    /**
     * The underscore names mirror the reply's keys, so the JSON binds to these fields by name
     * without any renaming.
     */
    private String prepay_id;

    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }
}
