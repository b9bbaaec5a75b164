/*
 * Wraps VersionBean, whose one field is the client_version string.
 */
package com.nordeza.aishufa.request;

/**
 * 书法客户端的版本信息
 */
public class ReqSysVersion {

    public static class VersionBean {
        public String client_version;
    }
}
