package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request body of POST thinkmap-secret/ (diary password).
 */
public class SetDiarySecretBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** the password to set, or the current one when changing it */
    private String secret;
    /** the new password when changing it */
    private String newSecret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getNewSecret() {
        return newSecret;
    }

    public void setNewSecret(String newSecret) {
        this.newSecret = newSecret;
    }
}
