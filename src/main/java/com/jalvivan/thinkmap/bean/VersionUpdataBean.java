/*
 * Request body for a version check: a VersionUpdataInfo carrying the app id and version name goes
 * under param through setParam. The inner object can also be built in one step with its
 * two-argument constructor.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class VersionUpdataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private VersionUpdataInfo param;

    public VersionUpdataInfo getParam() {
        return param;
    }

    public void setParam(VersionUpdataInfo param) {
        this.param = param;
    }

    public static class VersionUpdataInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String appId;
        private String versionName;

        /**
         * The no-argument constructor lets a JSON library create the object first and then fill it
         * through the setters.
         */
        public VersionUpdataInfo() {
        }

        /**
         * Sets both fields at once; null values are stored as given.
         */
        public VersionUpdataInfo(String appId, String versionName) {
            this.appId = appId;
            this.versionName = versionName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }
}
