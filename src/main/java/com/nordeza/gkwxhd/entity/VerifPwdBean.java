/*
 * Wraps a status, a message and a Data block whose iscorrect flag reports whether the check
 * passed.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class VerifPwdBean implements Serializable {

    public int status;
    public Data data;
    public String msg;

    public class Data implements Serializable{
        public boolean iscorrect;
    }
}
