package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Row of the membership-benefits list.
 */
public class HyqxItemBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
