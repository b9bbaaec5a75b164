/*
 * Wraps a list of result boxes with timestamp, code, message and a success flag. Each box gives x,
 * y, width and height plus an isRight int flag.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;
import java.util.List;

public class KousuanCorrectResultFHSBean implements Serializable {
    public long timestamp;
    public String message;
    public int code;
    public boolean success;
    public List<KousuanCorrectResultFHSBean.Result> result;

    public class Result implements Serializable {
        public int height;
        public int width;
        public int isRight;
        public int x;
        public int y;
    }
}
