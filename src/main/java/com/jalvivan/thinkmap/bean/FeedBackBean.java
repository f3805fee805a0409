package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request body of POST feedback/.
 */
public class FeedBackBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
