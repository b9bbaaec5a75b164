/*
 * Holds string key constants naming app version, channel, device serial, device id and name, MAC
 * address, phone model and system version fields.
 */
package com.cytaren.base.utils;

public class HeardConstance {

    public static final String APPVERSION = "appVersion";
    public static final String CHANNEL = "channel";
    public static final String DEVICESN = "device_sn";
    public static final String DEVID = "devId";
    public static final String DEVNAME= "devName";
    public static final String MACADDR= "macaddr";
    public static final String PHONEMODEL= "phoneModel";
    public static final String SYSTEMVER= "systemVer";
    public static final String SYSTEMVERID= "systemVerID";

}
