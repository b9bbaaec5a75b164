/*
 * Carries an update result as a single success flag, plus an Err block with a code, a message and
 * extra detail.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class UpdateSnBean implements Serializable {

    public Result result;
    public Err err;

    public class Result implements Serializable {
        public boolean success;
    }

    public class Err implements Serializable {
        public int code;
        public String message;
        public String more;
    }
}
