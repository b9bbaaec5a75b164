package com.nordeza.gkwxhd.dotread.entity;

import java.io.Serializable;

/** One oral-arithmetic check: the photo sent and the photo marked. */
public class DotReadCorrectBean implements Serializable {

    public String err;
    public Result result;

    public static class Result implements Serializable {
        public String sourceImgUrl;
        public String correctImgUrl;
    }
}
