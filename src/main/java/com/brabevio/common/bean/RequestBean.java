/*
 * Serializable holder for four strings (data, key, service_identify and timestamp), with an
 * explicit no-argument constructor and plain accessors. Nothing is validated, so each field is
 * null until it is set.
 */
package com.brabevio.common.bean;

import java.io.Serializable;

public class RequestBean implements Serializable {
    private String data;
    private String key;
    private String service_identify;
    private String timestamp;

    public RequestBean() {

    }

    public String getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public String getService_identify() {
        return service_identify;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setService_identify(String service_identify) {
        this.service_identify = service_identify;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
