/*
 * Sums one course's downloads: the constructor takes the counts and byte totals, and setters let a
 * caller update start, end, count and the lesson list as downloads progress. isFree derives the
 * course's free state from its first download only.
 */
package com.nordeza.gkwxhd.entity;

import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;

import java.util.List;

/**
 * The downloaded lessons of one course, summed: how many, bytes done (start) and bytes in all (end).
 */
public class CoursePackage {
    private String icon;
    private String courseId;
    private String courseTitle;
    /**
     * Bytes downloaded so far across the course's lessons, kept next to end so a caller can show
     * progress as start of end.
     */
    private long start;
    private long end;
    private int count;
    private List<DownloadInfo> downloadInfos;
    /**
     * Not a constructor parameter, so every package starts true until setIsfinish changes it.
     */
    private boolean isfinish = true;

    public CoursePackage(String icon, String courseId, String courseTitle, long start, long end, int count,
                         List<DownloadInfo> downloadInfos) {
        this.icon = icon;
        this.courseId = courseId;
        this.courseTitle = courseTitle;
        this.start = start;
        this.end = end;
        this.count = count;
        this.downloadInfos = downloadInfos;
    }

    public String getIcon() {
        return icon;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    /** The course's size in bytes. */
    public long getSize() {
        // Returns end itself, the same value as getEnd, not what is left to download: with start
        // 300 and end 1000 it gives 1000.
        return end;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DownloadInfo> getDownloadInfos() {
        return downloadInfos;
    }

    public void setDownloadInfos(List<DownloadInfo> downloadInfos) {
        this.downloadInfos = downloadInfos;
    }

    /** A course whose lessons were downloaded as free ones. */
    public boolean isFree() {
        // Only the first lesson's flag counts. An empty list gives false, and the constant-first
        // equals gives false when that flag is null. downloadInfos must not be null.
        return !downloadInfos.isEmpty() && "1".equals(downloadInfos.get(0).getIsFree());
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }
}
