/*
 * Serializable record of five public fields (details, resourceExpireDate, resourceName, release
 * and robotConfig) that also offers getters and setters. Because the fields are public, other code
 * can change them without going through the setters. robotConfig is typed Object, so whatever it
 * holds must itself be serializable for the bean to serialize.
 */
package com.brabevio.common.bean;

import java.io.Serializable;

public class OfflineBean implements Serializable {
    public String details;
    public String resourceExpireDate;
    public String resourceName;
    public boolean release;
    public Object robotConfig;

    public String getDetails() {
        return details;
    }

    public String getResourceExpireDate() {
        return resourceExpireDate;
    }

    public String getResourceName() {
        return resourceName;
    }

    public Object getRobotConfig() {
        return robotConfig;
    }

    public boolean isRelease() {
        return release;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setRelease(boolean release) {
        this.release = release;
    }

    public void setResourceExpireDate(String resourceExpireDate) {
        this.resourceExpireDate = resourceExpireDate;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setRobotConfig(Object robotConfig) {
        this.robotConfig = robotConfig;
    }
}
