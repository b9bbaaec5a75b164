/*
 * Serializable holder for one recognized character, with an int index, its text, a double
 * confidence and a float distance, all stored and returned as given; nothing here validates or
 * derives any value.
 */
package com.sdk.finger.bean;

public class OcrChar implements java.io.Serializable {
    private int index;
    private String text;
    /**
     * 置信度
     */
    private double confidence;
    private float distance;


    public double getConfidence() {
        return confidence;
    }

    public float getDistance() {
        return distance;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setText(String text) {
        this.text = text;
    }

}
