/*
 * Holds a code and an err string at top level and, inside result, a success flag with its message.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class DelPhotoSearchBean implements Serializable {
    public Result result;
    public int code;
    public String err;

    public class Result implements Serializable {
        public boolean success;
        public String msg;
    }
}
