/*
 * Request body for saving one diary entry. The caller builds a ParamBean, fills its fields and
 * attaches it with setParam. The outer object then serialises as a single param object wrapped
 * around those fields.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class UpdateDiaryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Entry fields: the int fields default to 0 and content to null until set, and none of the
     * setters check their input.
     */
    public static class ParamBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String content;
        /** yyyyMMdd */
        private int date;
        /**
         * The secret flag is stored as an int rather than a boolean and reads 0 until it is set.
         */
        private int isSecret;
        /**
         * Feeling and weather are int codes with no range check here, so whatever the caller sets
         * is sent unchanged.
         */
        private int feeling;
        private int weather;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public int getIsSecret() {
            return isSecret;
        }

        public void setIsSecret(int isSecret) {
            this.isSecret = isSecret;
        }

        public int getFeeling() {
            return feeling;
        }

        public void setFeeling(int feeling) {
            this.feeling = feeling;
        }

        public int getWeather() {
            return weather;
        }

        public void setWeather(int weather) {
            this.weather = weather;
        }
    }
}
