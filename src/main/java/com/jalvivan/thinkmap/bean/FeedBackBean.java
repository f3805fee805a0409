/*
 * Holds only the feedback text; content is null until setContent, and no length or emptiness check
 * is made here.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request body of POST feedback/.
 */
public class FeedBackBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
