/*
 * Holds the user's diary entries from the list reply. Each ListBean carries the entry's date,
 * text, hidden flag, feeling and weather codes and update time, the same fields UpdateDiaryBean
 * sends plus updateTime and id.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to POST thinkmap-ext/my-list.
 */
public class GetDiaryListResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    /** the rows sit in "list" at the top level of the reply, beside success/msg/result */
    private List<ListBean> list;

    /**
     * Null when the reply has no list key; an empty array gives an empty list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        /** 1 = hidden, 0 = shown */
        private int isSecret;
        /** yyyyMMdd */
        private int date;
        /**
         * Content is the entry text, null when the key is absent. The int date above compares in
         * calendar order because of its yyyyMMdd layout.
         */
        private String content;
        /**
         * Feeling and weather are int codes that default to 0 when missing.
         */
        private int feeling;
        private int weather;
        /** "<date> <time>" */
        private String updateTime;
        /**
         * Entry id as a string. updateTime is not parsed here, so sorting on it compares text, not
         * time.
         */
        private String id;

        public int getIsSecret() {
            return isSecret;
        }

        public void setIsSecret(int isSecret) {
            this.isSecret = isSecret;
        }

        public int getDate() {
            return date;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
