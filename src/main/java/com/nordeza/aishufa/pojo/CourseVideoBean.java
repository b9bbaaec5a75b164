/*
 * Holds the reply's code and msg plus a resource. The resource has a study record id (-1 unless
 * set), a data url, and the Qiniu video list type from VideoPlayBean.
 */
package com.nordeza.aishufa.pojo;

import java.util.List;

/**
 * course/getResource：一个小节的视频，code "200" 为成功
 */
public class CourseVideoBean {
    public String code;
    public String msg;
    public Resource resource;

    public static class Resource {
        public long studyRecordId = -1;
        public ResourceData resourceData;
        public List<VideoPlayBean.QiniuVideo> qiniuVideo;
    }

    public static class ResourceData {
        public String url;
    }
}
