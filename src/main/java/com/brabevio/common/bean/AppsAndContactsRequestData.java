/*
 * Carries four text fields (addresslist, apps, key and userid) through getters and setters.
 * Nothing is checked or defaulted, so each field stays null until it is set.
 */
package com.brabevio.common.bean;

public class AppsAndContactsRequestData {
    private String addresslist;
    private String apps;
    private String key;
    private String userid;

    public String getAddresslist() {
        return addresslist;
    }

    public String getApps() {
        return apps;
    }

    public String getKey() {
        return key;
    }

    public String getUserid() {
        return userid;
    }

    public void setAddresslist(String addresslist) {
        this.addresslist = addresslist;
    }

    public void setApps(String apps) {
        this.apps = apps;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Prints only addresslist and apps, so key and userid never appear in text built from this
     * method.
     */
    @Override
    public String toString() {
        return "AppsAndContactsRequestData{" +
                ", addresslist='" + addresslist + '\'' +
                ", apps='" + apps + '\'' +
                '}';
    }
}
