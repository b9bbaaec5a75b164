/*
 * Holds a result with a success flag and message. The inner Result is non-static, so constructing
 * it directly needs an enclosing instance.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

public class SetYesOrNo implements Serializable {
    public Result result;

    public class Result implements Serializable {
        public String msg;
        public boolean success;
    }
}
