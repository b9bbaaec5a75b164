package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

/**
 * A downloaded live class replay: its download id, the live number and its cover image.
 */
public class LiveDownloadBean implements Serializable {
    private final String downLoadId;
    private final String number;
    private final String img;

    public LiveDownloadBean(String downLoadId, String number, String img) {
        this.downLoadId = downLoadId;
        this.number = number;
        this.img = img;
    }

    public String getDownLoadId() {
        return downLoadId;
    }

    public String getNumber() {
        return number;
    }

    public String getImg() {
        return img;
    }
}
