/*
 * Lock-status request: param is a ParamBean with locked as an int flag and a secret string. locked
 * reads 0 and secret null until set. Nothing in this class restricts locked to particular values.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class SetWholeLockStatusBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    public static class ParamBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int locked;
        private String secret;

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }
    }
}
