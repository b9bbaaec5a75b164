/*
 * Describes one media file by name, local path, absolute path and time; the upload flag starts
 * false, and the group, key, save name, progress and video fields are filled in after
 * construction.
 */
package com.nordeza.bijiben.bean;

public class MediaBean {
    public String groupId;
    public String path; //本地获取存储地址
    public String mediaName;
    public String saveName;
    public String key;
    public String time;
    public boolean isUploadSuccess=false;
    public RecVideo recVideo;
    public String absPath;
    public int progress;

    public MediaBean(String mediaName, String path, String absPath, String time) {
        this.mediaName = mediaName;
        this.path = path;
        this.time = time;
        this.absPath = absPath;
    }
}
