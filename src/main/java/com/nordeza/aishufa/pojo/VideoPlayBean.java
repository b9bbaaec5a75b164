/*
 * Read-only holder filled by field name; every value is reached through getters or public fields
 * of nested types. Resource gives a study record id, which stays -1 unless the reply sets it, and
 * the Qiniu video sources. QiniuVideo is also used by CourseVideoBean. Each VideoBean names a
 * course section and its url. BishunData wraps a Bishun, which holds the pinyin list, the
 * structure string and bihua as an int.
 */
package com.nordeza.aishufa.pojo;

import java.util.List;

/**
 * 一个字的讲解视频：七牛高清视频（qiniuVideo）、课程里的视频（allVideos）与笔顺信息（bishunData）
 */
public class VideoPlayBean {
    private Resource resource;
    private List<VideoBean> allVideos;
    private BishunData bishunData;

    public Resource getResource() {
        return resource;
    }

    public List<VideoBean> getAllVideos() {
        return allVideos;
    }

    public BishunData getBishunData() {
        return bishunData;
    }

    public static class Resource {
        private long studyRecordId = -1;
        private List<QiniuVideo> qiniuVideo;

        public long getStudyRecordId() {
            return studyRecordId;
        }

        public List<QiniuVideo> getQiniuVideo() {
            return qiniuVideo;
        }
    }

    public static class QiniuVideo {
        private String src;

        public String getSrc() {
            return src;
        }
    }

    public static class VideoBean {
        public String course_id;
        public String name;
        public String section_id;
        public String sectionName;
        public String url;
    }

    public static class BishunData {
        public Bishun data;
    }

    public static class Bishun {
        public List<String> pinyin;
        public String structure;
        public int bihua;
    }
}
