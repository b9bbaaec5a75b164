/*
 * Immutable triple of a video id, a type string and an int play position, all fixed by the
 * constructor; with no setters, recording a new position means building a new PlayBean.
 */
package com.cytaren.base.entity;

public class PlayBean {

    private String video_id;
    private String type;
    private int currentPlayPosition;

    public PlayBean(String video_id, String type, int currentPlayPosition) {
        this.video_id = video_id;
        this.type = type;
        this.currentPlayPosition = currentPlayPosition;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getType() {
        return type;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }
}
