/*
 * Serializable set of eight detection parameters: camera angle, crop rate, destination height,
 * finger minimum and maximum, inner minimum and maximum, and a timer. Every value is held as a
 * String with no parsing or range checks. Any numeric use needs conversion by the caller, and an
 * unset value reads null.
 */
package com.brabevio.book.bean;

import java.io.Serializable;

public class MoveDetectParameters implements Serializable {

    private String cameraAngle;
    private String croprate;
    private String dstheight;
    /**
     * Each minimum and maximum pair is stored independently, and nothing here requires the minimum
     * not to exceed the maximum.
     */
    private String fingerMax;
    private String fingerMin;
    private String innerMax;
    private String innerMin;
    private String timer;

    public String getCameraAngle() {
        return cameraAngle;
    }

    public void setCameraAngle(String cameraAngle) {
        this.cameraAngle = cameraAngle;
    }

    public String getCroprate() {
        return croprate;
    }

    public void setCroprate(String croprate) {
        this.croprate = croprate;
    }

    public String getDstheight() {
        return dstheight;
    }

    public void setDstheight(String dstheight) {
        this.dstheight = dstheight;
    }

    public String getFingerMax() {
        return fingerMax;
    }

    public void setFingerMax(String fingerMax) {
        this.fingerMax = fingerMax;
    }

    public String getFingerMin() {
        return fingerMin;
    }

    public void setFingerMin(String fingerMin) {
        this.fingerMin = fingerMin;
    }

    public String getInnerMax() {
        return innerMax;
    }

    public void setInnerMax(String innerMax) {
        this.innerMax = innerMax;
    }

    public String getInnerMin() {
        return innerMin;
    }

    public void setInnerMin(String innerMin) {
        this.innerMin = innerMin;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }
}
