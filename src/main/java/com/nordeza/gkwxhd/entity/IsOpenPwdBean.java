/*
 * Wraps a status and message around data that holds a single int, hasPWD.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class IsOpenPwdBean implements Serializable {

    public Data data;
    public int status;
    public String msg;

    public class Data implements Serializable {
        public int hasPWD;
    }
}
