/*
 * Reads the play-list reply: rows come from a top-level list field beside the base reply's fields.
 * Each row is a BookListInfo holding server data plus a playing flag that the client sets itself.
 */
package com.jalvivan.thinkmap.response;

import com.jalvivan.thinkmap.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to POST res-ext/list when read as a play list.
 */
public class DailyReadingListResponse extends BaseResponse<Object> {
    private static final long serialVersionUID = 1L;

    /**
     * Null, not empty, when the reply has no list key, so callers must check before iterating.
     */
    private List<BookListInfo> list;

    public List<BookListInfo> getList() {
        return list;
    }

    public void setList(List<BookListInfo> list) {
        this.list = list;
    }

    /**
     * playing is not part of the reply and begins false. Since it has a getter and setter, it is
     * also written out when the object is serialised.
     */
    public static class BookListInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        /**
         * Counts are plain ints with no range check, and a missing key leaves 0.
         */
        private int leafNodeCount;
        /** length in seconds */
        private int time;
        /**
         * The star value is an int that reads 0 when the key is absent.
         */
        private int star;
        /** client-side state */
        private boolean playing;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLeafNodeCount() {
            return leafNodeCount;
        }

        public void setLeafNodeCount(int leafNodeCount) {
            this.leafNodeCount = leafNodeCount;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }
    }
}
