/*
 * Maps the version-check reply, with result typed as VersionUpdataInfo so its fields need no cast.
 * The info bundles an app configuration carried as a second JSON document inside a string, a URL,
 * a list of receiving accounts, nested update details, a remark and an update type. There are two
 * URLs: the top-level url and updateV.url, the latter being where the APK comes from.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to POST app-v/check.
 */
public class VersionUpdataResponse extends BaseResponse<VersionUpdataResponse.VersionUpdataInfo> {
    private static final long serialVersionUID = 1L;

    public static class VersionUpdataInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /** JSON text, parsed again into AppConfigBean */
        private String appConfig;
        private String url;
        private List<RecAccountList> recAccountList;
        private UpdateVInfo updateV;
        private String vRemark;
        /** "1" means the update is forced */
        private String vType;

        /**
         * Returns the raw JSON text; it has to be parsed again before any of its settings can be
         * read.
         */
        public String getAppConfig() {
            return appConfig;
        }

        public void setAppConfig(String appConfig) {
            this.appConfig = appConfig;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public List<RecAccountList> getRecAccountList() {
            return recAccountList;
        }

        public void setRecAccountList(List<RecAccountList> recAccountList) {
            this.recAccountList = recAccountList;
        }

        public UpdateVInfo getUpdateV() {
            return updateV;
        }

        public void setUpdateV(UpdateVInfo updateV) {
            this.updateV = updateV;
        }

        public String getvRemark() {
            return vRemark;
        }

        public void setvRemark(String vRemark) {
            this.vRemark = vRemark;
        }

        /**
         * A string, so the forced-update check is a text comparison against "1", not a number.
         */
        public String getvType() {
            return vType;
        }

        public void setvType(String vType) {
            this.vType = vType;
        }
    }

    /**
     * One receiving account, identified by id and labelled with its payer type. It is declared
     * beside VersionUpdataInfo rather than inside it, yet is reached only through that class's
     * recAccountList.
     */
    public static class RecAccountList implements Serializable {
        private static final long serialVersionUID = 1L;

        /** "ALI" or "WX" */
        private String payerType;
        private String id;

        public String getPayerType() {
            return payerType;
        }

        public void setPayerType(String payerType) {
            this.payerType = payerType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Nested update details, of which only the download url is mapped; other keys in that object
     * are not read.
     */
    public static class UpdateVInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /** where the new APK is downloaded from */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
