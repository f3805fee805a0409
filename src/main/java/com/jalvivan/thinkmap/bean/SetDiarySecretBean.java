package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request body of POST thinkmap-secret/ (diary password).
 */
public class SetDiarySecretBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
