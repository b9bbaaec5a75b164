/*
 * Deletion response with a numeric code, an error string, and a nested result holding a success
 * flag and message.
 */
package com.nordeza.gkphotosearch.aar.pojo;

import java.io.Serializable;

/**
 * 删除搜索bean
 */
public class DelPhotoSearchBean implements Serializable {
    public int code;
    public Result result;
    public String err;

    public class Result implements Serializable {
        public boolean success;
        public String msg;
    }

}
