/*
 * Serializable holder of broadcast fields, with isClose as the only int and the rest as strings.
 */
package com.nordeza.common.liteapp.bean;

import java.io.Serializable;

public class LpBroadcastBean implements Serializable {

    public String module;
    public String childToken;
    public int isClose;
    public String roomID;
    public String name;
    public String type;
    public String profile;


}
