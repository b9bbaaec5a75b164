/*
 * Holds a course list reply, where each entry carries an id, a display name, an alias, a taocan_id
 * and a shufaCourseId.
 */
package com.nordeza.aishufa.v2.bean;

import java.util.List;

/**
 * 书法课程（教材）列表
 */
public class SyncCourseBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        /** 别名，含年级与学期，如 "三年级上册" */
        public String alias;
        public String taocan_id;
        /** 配套的书法视频课程 id，0 为没有 */
        public int shufaCourseId;
    }
}
