package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request body of POST share/.
 */
public class ShareBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
