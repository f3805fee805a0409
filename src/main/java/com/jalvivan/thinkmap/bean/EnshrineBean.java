/*
 * Wraps an EnshrineInfo under param; the nested class pairs a course id string with an integer
 * starType, both given to its only constructor and replaceable through setters.
 */
package com.jalvivan.thinkmap.bean;

public class EnshrineBean {

    /**
     * Stays null until setParam is called; getParam returns it unchanged.
     */
    private EnshrineInfo param;

    public EnshrineInfo getParam() {
        return param;
    }

    public void setParam(EnshrineInfo param) {
        this.param = param;
    }

    public static class EnshrineInfo {

        private String courseId;
        private int starType;

        public EnshrineInfo(String courseId, int starType) {
            this.courseId = courseId;
            this.starType = starType;
        }

        public int getStarType() {
            return starType;
        }

        public void setStarType(int starType) {
            this.starType = starType;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }
}
