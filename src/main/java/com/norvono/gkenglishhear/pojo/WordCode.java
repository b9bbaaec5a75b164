/*
 * Holds text and charText strings, a score, a refScore and a video flag, all reached through
 * getters and setters.
 */
package com.norvono.gkenglishhear.pojo;

import java.io.Serializable;

public class WordCode implements Serializable {
    private String text;
    private String charText;
    private double score;
    /**
     * Starts at -999 rather than 0, so a caller can tell an unset refScore from a real score of 0;
     * score itself has no such marker.
     */
    private double refScore = -999;

    /**
     * The accessors are isHaveVideo and setHaveVideo, so bean tools see the property as haveVideo.
     */
    private boolean isHaveVideo = false;

    public boolean isHaveVideo() {
        return isHaveVideo;
    }

    public void setHaveVideo(boolean haveVideo) {
        isHaveVideo = haveVideo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCharText() {
        return charText;
    }

    public void setCharText(String charText) {
        this.charText = charText;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getRefScore() {
        return refScore;
    }

    public void setRefScore(double refScore) {
        this.refScore = refScore;
    }
}
