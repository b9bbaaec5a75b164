/*
 * Response with a numeric code, a message, and data carrying an integer wrongId.
 */
package com.nordeza.gkphotosearch.aar.pojo;

import java.io.Serializable;

public class WrongBean implements Serializable {

    public int code;
    public Data data;
    public String msg;

    public class Data implements Serializable {
        public int wrongId;
    }

}
