/*
 * Holds user/license info returned by the native library, filled in one of two ways.
 * Authority.getUserInfo uses Gson, which matches JSON keys to these field names.
 * Authority.loadUserInfo sets six fields by hand. Instances are only read after filling.
 */
package com.brabevio.license.bean;

public class AuthUserInfo {

    private int code;
    private String apiKey;
    private String secret;
    private String productSN;
    private String deviceId;
    private String userId;
    /**
     * activateStatus and activateTime are filled only by the Gson path; loadUserInfo leaves them
     * null.
     */
    private String activateStatus;
    private String activateTime;

    public String getActivateStatus() {
        return activateStatus;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public String getApiKey() {
        return apiKey;
    }

    public int getCode() {
        return code;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getProductSN() {
        return productSN;
    }

    public String getSecret() {
        return secret;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * This setter and setActivateTime return this so calls can be chained. The other setters
     * return void.
     */
    public AuthUserInfo setActivateStatus(String activateStatus) {
        this.activateStatus = activateStatus;
        return this;
    }

    public AuthUserInfo setActivateTime(String activateTime) {
        this.activateTime = activateTime;
        return this;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProductSN(String productSN) {
        this.productSN = productSN;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "AuthUserInfo{" +
                "code=" + code +
                ", apiKey='" + apiKey + '\'' +
                ", secret='" + secret + '\'' +
                ", productSN='" + productSN + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userId='" + userId + '\'' +
                ", activateStatus=" + activateStatus +
                ", activateTime=" + activateTime +
                '}';
    }
}
