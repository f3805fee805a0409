/*
 * Carries the account and password as plain strings exactly as given; nothing here trims,
 * validates or hashes them, and both are null until set.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request body of POST user/register.
 */
public class RegisterBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
