package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request body of POST thinkmap/.
 */
public class AddDiaryBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
