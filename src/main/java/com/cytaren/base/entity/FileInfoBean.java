/*
 * Mutable holder for one file's url, name and size, each with a getter and a setter. filesize is a
 * long, so sizes of 2 GiB and above fit, and it reads 0 until set.
 */
package com.cytaren.base.entity;

public class FileInfoBean {

    private String fileurl;
    private String filename;
    private long filesize;

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }
}
