/*
 * Serializable record holding key, secert and deviceID from its constructors. It also holds an
 * activation status and time, hardware info, eigenvalue, a code and message, a userId and a map of
 * OfflineBean entries. Only the two activation setters return this for chaining; the other setters
 * return void. toString leaves out secert, activateStatus and activateTime.
 */
package com.brabevio.common.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class UserData implements Serializable {

    /**
     * Channel values are plain ints: SERVER_ALPHA is 1, SERVER_BETA is 2 and SERVER_PRODUCT is 3.
     */
    public static final int SERVER_PRODUCT = 3;

    public static final int SERVER_ALPHA = 1;

    public static final int SERVER_BETA = 2;

    /**
     * With SOURCE retention the compiler discards this annotation, so it is absent at run time and
     * invisible to reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServerChannel {
    }

    private String key;
    private String deviceID;
    private String secert;
    private String activateStatus;
    private String activateTime;
    private String deviceHardinfo;
    private String eigenvalue;
    /**
     * Primitive ints default to 0, so an unset code or userId cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private String message;
    private int userId;
    /**
     * Maps string keys to OfflineBean entries. It stays null until setValue runs, and toString
     * prints it through the map's own toString.
     */
    private Map<String, OfflineBean> value;

    /**
     * There is no no-argument constructor, so every instance is created with at least a deviceID.
     */
    public UserData(String deviceID) {
        this.deviceID = deviceID;
    }

    public UserData(String key, String secert, String deviceID) {
        this.key = key;
        this.secert = secert;
        this.deviceID = deviceID;
    }

    public String getActivateStatus() {
        return activateStatus;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public int getCode() {
        return code;
    }

    public String getDeviceHardinfo() {
        return deviceHardinfo;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getEigenvalue() {
        return eigenvalue;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public String getSecert() {
        return secert;
    }

    public int getUserId() {
        return userId;
    }

    public Map<String, OfflineBean> getValue() {
        return value;
    }

    /**
     * Returns this, so activation status and time can be set in one chain.
     */
    public UserData setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
        return this;
    }

    public UserData setActivateTime(String activateTime) {
        this.activateTime = activateTime;
        return this;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDeviceHardinfo(String deviceHardinfo) {
        this.deviceHardinfo = deviceHardinfo;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setEigenvalue(String eigenvalue) {
        this.eigenvalue = eigenvalue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSecert(String secert) {
        this.secert = secert;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setValue(Map<String, OfflineBean> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "UserData{" +
                "key='" + key + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", deviceHardinfo='" + deviceHardinfo + '\'' +
                ", eigenvalue='" + eigenvalue + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", userId=" + userId +
                ", value=" + value +
                '}';
    }
}
