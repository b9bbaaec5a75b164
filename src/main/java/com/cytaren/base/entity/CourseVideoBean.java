/*
 * Wraps a video-resource response: a msg and code pair plus a ResourceBean describing the playable
 * source. ResourceBean holds several source lists: qiniuVideo, baishanVideo, firstSource,
 * spareSource and outurl. It also holds a typed resourceData entry, study-record timing values and
 * the dictation items in resourceDataLists. Readers pick among these fields; nothing in this class
 * chooses a source.
 */
package com.cytaren.base.entity;

import java.util.List;

public class CourseVideoBean {

    private String msg;
    private String code;
    private ResourceBean resource;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    /**
     * Mixes public and private fields. sectionDuration, the two study-record times, playerCore and
     * qiniuVideo are public and can be read directly. The rest go through accessors.
     */
    public static class ResourceBean {
        public long sectionDuration;
        private String firstSource;
        private int qiniuVideo_default;
        private ResourceDataBean resourceData;
        private int resourceType;
        public long studyRecordCurrentPlayTime;
        public long studyRecordStudyDuration;
        public String playerCore;
        private long studyRecordId;
        private String videoexam;

        public int getQiniuVideo_default() {
            return qiniuVideo_default;
        }

        public void setQiniuVideo_default(int qiniuVideo_default) {
            this.qiniuVideo_default = qiniuVideo_default;
        }

        private String outurl;
        private String spareSource;
        /**
         * Public yet also exposed by getQiniuVideo/setQiniuVideo; direct access and the accessors
         * reach the same list.
         */
        public List<QiniuVideo> qiniuVideo;
        /**
         * Uses the same QiniuVideo element type as qiniuVideo, so each entry again carries a
         * version and a src.
         */
        private List<QiniuVideo> baishanVideo;
        /**
         * Reachable through two accessor pairs, getResourceDataLists/setResourceDataLists and
         * getRecourseDataLists/setRecourseDataLists.
         */
        private List<CourseDictationBean> resourceDataLists;

        public String getOuturl() {
            return outurl;
        }

        public void setOuturl(String outurl) {
            this.outurl = outurl;
        }

        public String getSpareSource() {
            return spareSource;
        }

        public void setSpareSource(String spareSource) {
            this.spareSource = spareSource;
        }

        public List<CourseDictationBean> getResourceDataLists() {
            return resourceDataLists;
        }

        public void setResourceDataLists(List<CourseDictationBean> resourceDataLists) {
            this.resourceDataLists = resourceDataLists;
        }

        public List<QiniuVideo> getBaishanVideo() {
            return baishanVideo;
        }

        public void setBaishanVideo(List<QiniuVideo> baishanVideo) {
            this.baishanVideo = baishanVideo;
        }

        public String getFirstSource() {
            return firstSource;
        }

        public void setFirstSource(String firstSource) {
            this.firstSource = firstSource;
        }

        /**
         * Reads the same resourceDataLists field as getResourceDataLists, so a value set through
         * either setter is returned by both getters.
         */
        public List<CourseDictationBean> getRecourseDataLists() {
            return resourceDataLists;
        }

        public void setRecourseDataLists(List<CourseDictationBean> resourceDataLists) {
            this.resourceDataLists = resourceDataLists;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public ResourceDataBean getResourceData() {
            return resourceData;
        }

        public void setResourceData(ResourceDataBean resourceData) {
            this.resourceData = resourceData;
        }

        public long getStudyRecordId() {
            return studyRecordId;
        }

        public void setStudyRecordId(long studyRecordId) {
            this.studyRecordId = studyRecordId;
        }

        public String getVideoexam() {
            return videoexam;
        }

        public void setVideoexam(String videoexam) {
            this.videoexam = videoexam;
        }

        public List<QiniuVideo> getQiniuVideo() {
            return qiniuVideo;
        }

        public void setQiniuVideo(List<QiniuVideo> qiniuVideo) {
            this.qiniuVideo = qiniuVideo;
        }

        /**
         * Pairs an int type with a url string; both default to 0 and null when not set.
         */
        public static class ResourceDataBean {

            private int type;
            private String url;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Has only public fields and no accessors; callers read version and src directly, and each
         * is null until assigned.
         */
        public static class QiniuVideo {

            public String version;
            public String src;
        }
    }
}
