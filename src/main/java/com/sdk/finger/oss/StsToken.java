package com.sdk.finger.oss;

/**
 * The temporary OSS credentials the service hands out for uploads.
 */
public class StsToken {
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }
}
