/*
 * Serializable holder for upload settings: separate video and photo parts, each with bucket,
 * pathkey, album file limit and domain, plus an album-selection flag, a length limit and two
 * callback strings.
 */
package com.nordeza.gkwxhd.ui.tackcamera;

import java.io.Serializable;

/**
 * 获取上传图片要用到的数据封装类
 */
public class MediaCaptureBean implements Serializable
{

    public Video video;
    public Photo photo;
    public boolean canSelectFromAlbum;
    public int lengthLimit;
    public String onUploadComplete;
    public String onError;

    public class Video implements Serializable {
        public String bucket;
        public String pathkey;
        public int albumFilesLimit;
        public String domain;
    }

    public class Photo implements Serializable {
        public String bucket;
        public String pathkey;
        public int albumFilesLimit;
        public String domain;

    }
}
