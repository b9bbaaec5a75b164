/*
 * Holds one lesson video's download record as plain fields. DataSet keeps a list of these and
 * turns it to and from JSON with Gson, and other code reads records back through the getters. The
 * status, start and end setters return the record itself so calls can be chained. Nothing here
 * saves a change: a caller must pass the record to DataSet.updateDownloadInfo for the change to
 * persist.
 */
package com.nordeza.gkwxhd.ui.dowload;

import java.util.Date;

/**
 * One lesson video queued or kept for offline play. Status: 100 waiting, 200 downloading, 300 paused, 400 finished.
 */
public class DownloadInfo {
    /**
     * Gson writes and reads every field by its name. Renaming a field therefore changes its JSON
     * key, and records saved under the old key load with that field null or 0.
     */
    private String section_id;
    private String course_id;
    private String course_title;
    private String course_icon;
    private String type;
    /**
     * The video id is the key DataSet updates and removes by, and it is also part of the stored
     * file name, title-videoId.pcm.
     */
    private String videoId;
    private String title;
    private int progress;
    private String progressText;
    private int status;
    private int definition;
    private long start;
    private long end;
    private String isFree;
    private String userId;
    private Date createTime;

    public DownloadInfo(String section_id, String course_id, String course_title, String course_icon, String type,
                        String videoId, String title, int progress, String progressText, int status, int definition,
                        long start, long end, String isFree, String userId, Date createTime) {
        this.section_id = section_id;
        this.course_id = course_id;
        this.course_title = course_title;
        this.course_icon = course_icon;
        this.type = type;
        this.videoId = videoId;
        this.title = title;
        this.progress = progress;
        this.progressText = progressText;
        this.status = status;
        this.definition = definition;
        this.start = start;
        this.end = end;
        this.isFree = isFree;
        this.userId = userId;
        this.createTime = createTime;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_title() {
        return course_title;
    }

    public String getCourse_icon() {
        return course_icon;
    }

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public DownloadInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getStart() {
        return start;
    }

    public DownloadInfo setStart(long start) {
        this.start = start;
        return this;
    }

    public long getEnd() {
        return end;
    }

    public DownloadInfo setEnd(long end) {
        this.end = end;
        return this;
    }

    public String getIsFree() {
        return isFree;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
