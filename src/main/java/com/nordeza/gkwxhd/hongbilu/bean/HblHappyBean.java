/*
 * Reply of the garden's levels: data groups class entries under each difficulty level, and per
 * lists class ids next to a second value. Matching a per entry to its class by classid is left to
 * the caller. No setters exist, so all values come from reflection and any list may be null.
 */
package com.nordeza.gkwxhd.hongbilu.bean;

import java.util.List;

/**
 * The garden's levels ("list"): per difficulty its classes with their question counts, and per class the questions done.
 */
public class HblHappyBean {

    private List<DataBean> data;
    private List<PerBean> per;

    public List<DataBean> getData() {
        return data;
    }

    public List<PerBean> getPer() {
        return per;
    }

    public static class DataBean {
        private String level;
        private List<ChildrenBean> children;

        public String getLevel() {
            return level;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }
    }

    public static class ChildrenBean {
        private String classid;
        private String title;
        /**
         * A string, not a number, so a caller must parse it before counting.
         */
        private String num;

        public String getClassid() {
            return classid;
        }

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }
    }

    public static class PerBean {
        private String classid;
        /**
         * Kept as a raw string and paired with its class only through classid.
         */
        private String a;

        public String getClassid() {
            return classid;
        }

        public String getA() {
            return a;
        }
    }
}
