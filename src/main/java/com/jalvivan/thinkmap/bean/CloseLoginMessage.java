/*
 * Carries one flag that starts false; setTs changes it and isLogin reads it.
 */
package com.jalvivan.thinkmap.bean;

public class CloseLoginMessage {

    private boolean ts = false;

    public boolean isLogin() {
        return ts;
    }

    public void setTs(boolean ts) {
        this.ts = ts;
    }
}
