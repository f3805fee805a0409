/*
 * Wraps a LearningTimeInfo under param; the nested class holds a course id string and an integer
 * costTime, set through its constructor and replaceable through setters.
 */
package com.jalvivan.thinkmap.bean;

public class LearningTimeBean {

    /**
     * Stays null until setParam is called, and getParam then returns that same object.
     */
    private LearningTimeInfo param;

    public LearningTimeInfo getParam() {
        return param;
    }

    public void setParam(LearningTimeInfo param) {
        this.param = param;
    }

    public static class LearningTimeInfo {

        private String courseId;
        private int costTime;

        public LearningTimeInfo(String courseId, int costTime, int length) {
            this.courseId = courseId;
            this.costTime = costTime;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getCostTime() {
            return costTime;
        }

        public void setCostTime(int costTime) {
            this.costTime = costTime;
        }
    }
}
