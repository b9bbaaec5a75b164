// Stand-in for the ImagePicker fork's MediaFile (com.xzh.imagepicker.bean): a picked photo or video.
package com.xzh.imagepicker.bean;

import java.io.Serializable;

public class MediaFile implements Serializable {
    private String path;
    private String name;
    private long size;

    public MediaFile(String path, String name, long size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
