/*
 * Request body whose param is a ParamBean holding a name and content string pair. A caller builds
 * the ParamBean, fills it, then passes it to setParam. Both ParamBean fields start null, and
 * nothing here checks them for emptiness.
 */
package com.jalvivan.thinkmap.bean;

import java.io.Serializable;

/**
 * Request wrapper: the payload sits under param, which stays null until setParam is called.
 */
public class AddNodeBean implements Serializable {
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

        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
