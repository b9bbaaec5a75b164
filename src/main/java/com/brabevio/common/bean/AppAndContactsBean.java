/*
 * Holds two string-to-string maps, one for apps and one for contacts, through plain getters and
 * setters. Each map stays null until its setter runs.
 */
package com.brabevio.common.bean;

import java.util.Map;

public class AppAndContactsBean {

    private Map<String, String> appsMap;
    private Map<String, String> contactMap;

    public Map<String, String> getAppsMap() {
        return appsMap;
    }

    public Map<String, String> getContactMap() {
        return contactMap;
    }

    public void setAppsMap(Map<String, String> appsMap) {
        this.appsMap = appsMap;
    }

    public void setContactMap(Map<String, String> contactMap) {
        this.contactMap = contactMap;
    }
}
