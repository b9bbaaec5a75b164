package com.nordeza.gkwxhd.entity;

/**
 * A voice recording: its file and length in milliseconds.
 */
public class RecordingItem {
    private String filePath;
    private int length;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
