package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request body of POST tag-res/list.
 */
public class GetTagResBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
