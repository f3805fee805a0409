/*
 * Carries the new membership level and due time as strings; both are null until set, and nothing
 * here parses or checks their format.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * EventBus event posted after the membership changes.
 */
public class EventBusMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String level;
    private String dueTime;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }
}
