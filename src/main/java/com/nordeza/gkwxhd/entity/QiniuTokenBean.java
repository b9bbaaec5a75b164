/*
 * Holds an upload token response: data gives uptoken, cdnHost and bucket, beside a code and msg.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class QiniuTokenBean implements Serializable {
    public DataBean data;
    public int code;
    public String msg;

    public static class DataBean implements Serializable {

        public String uptoken;
        public String cdnHost;
        public String bucket;
    }
}
