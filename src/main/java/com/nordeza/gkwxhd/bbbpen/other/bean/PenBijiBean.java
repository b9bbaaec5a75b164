/*
 * Holds a list of page entries, each with a page key, a thumbnail value of unspecified type, two
 * flags and a bind time string. The outer object only wraps that list through a getter and setter
 * pair. Every field keeps its default, null or false, until it is set.
 */
package com.nordeza.gkwxhd.bbbpen.other.bean;

import java.util.List;

public class PenBijiBean {

    private List<MyQueryPageByVideoIdBean> my_queryAipenPageByVideoId;

    public List<MyQueryPageByVideoIdBean> getMy_queryAipenPageByVideoId() {
        return my_queryAipenPageByVideoId;
    }

    public void setMy_queryAipenPageByVideoId(List<MyQueryPageByVideoIdBean> my_queryAipenPageByVideoId) {
        this.my_queryAipenPageByVideoId = my_queryAipenPageByVideoId;
    }


    public static class MyQueryPageByVideoIdBean {

        private String pageKey;
        /**
         * Typed as Object, so callers must check or cast whatever value was assigned.
         */
        private Object thumUrl;
        private boolean isCollect;
        private boolean islast;
        private String bindTime;

        public String getPageKey() {
            return pageKey;
        }

        public void setPageKey(String pageKey) {
            this.pageKey = pageKey;
        }

        public Object getThumUrl() {
            return thumUrl;
        }

        public void setThumUrl(Object thumUrl) {
            this.thumUrl = thumUrl;
        }

        /**
         * The getter name doubles the prefix because the boolean field itself is named isCollect.
         */
        public boolean isIsCollect() {
            return isCollect;
        }

        public void setIsCollect(boolean isCollect) {
            this.isCollect = isCollect;
        }

        public boolean isIslast() {
            return islast;
        }

        public void setIslast(boolean islast) {
            this.islast = islast;
        }

        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }
    }
}
