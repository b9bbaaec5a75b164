/*
 * Three int constants, 0 to 2, naming device id types.
 */
package com.brabevio.license.authority;

public class DeviceIdType {
    public static final int SN = 0;
    public static final int MAC = 1;
    public static final int IMEI = 2;
}
