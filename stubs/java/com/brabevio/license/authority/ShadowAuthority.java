// Stand-in for the native part of the Turing licence (libtulingAuthAndroid with libcrypto/libssl), which this machine
// lacks: every init refuses with code 40008 and GetAuthErrorMessage says why, so Authority stays unauthorised and its
// queries answer nothing. Registered with the host (src/test/resources/robolectric.properties), which then runs
// Authority's Java code with these methods in place of the library.
package com.brabevio.license.authority;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Authority.class)
public class ShadowAuthority {
    /** The code the SDK reads as "refused, see GetAuthErrorMessage". */
    public static final int REFUSED = 40008;

    @Implementation
    protected int TLInit(String apiKey, String secret, String deviceId, int openDebugInfo, String vVersion, int timeOutSeconds) {
        return REFUSED;
    }

    @Implementation
    protected int TLInitNormal(String apiKey, String secret, int openDebugInfo, String vVersion, int timeOutSeconds) {
        return REFUSED;
    }

    @Implementation
    protected int TLInitNormalV2(String apiKey, String secret, int openDebugInfo, String vVersion, String productSN, int timeOutSeconds) {
        return REFUSED;
    }

    @Implementation
    protected int TLInitNormalV3(String apiKey, String secret, int openDebugInfo, String vVersion, String deviceID, String productSN,
                                 int timeOutSeconds) {
        return REFUSED;
    }

    @Implementation
    protected void setTLAUTHPATHFILE(String path) {
    }

    @Implementation
    protected void setTLUUIDPATHFILE(String path) {
    }

    @Implementation
    protected String GetAuthInfoByCode(int code) {
        return "{\"code\":" + REFUSED + ",\"authResult\":\"0\"}";
    }

    @Implementation
    protected String GetAuthUserInfo() {
        return "{\"code\":" + REFUSED + "}";
    }

    @Implementation
    protected static String GetAuthErrorMessage() {
        return "设备未获授权(no licence for this device)";
    }
}
