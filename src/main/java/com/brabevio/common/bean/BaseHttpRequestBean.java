/*
 * Plain holder for seven string fields: apiKey, data, key, sdk_type, service_identify, timestamp
 * and userid. Each field has a getter and a setter that store and return the reference unchanged.
 * Nothing is validated or defaulted, so every field stays null until set.
 */
package com.brabevio.common.bean;

public class BaseHttpRequestBean {

    private String apiKey;
    private String data;
    private String key;
    private String sdk_type;
    private String service_identify;
    /**
     * Kept as a String rather than a number, so whoever fills it chooses its format.
     */
    private String timestamp;
    private String userid;

    public String getApiKey() {
        return apiKey;
    }

    public String getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public String getSdk_type() {
        return sdk_type;
    }

    public String getService_identify() {
        return service_identify;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUserid() {
        return userid;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSdk_type(String sdk_type) {
        this.sdk_type = sdk_type;
    }

    public void setService_identify(String service_identify) {
        this.service_identify = service_identify;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
