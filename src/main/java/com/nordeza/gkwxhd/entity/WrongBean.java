/*
 * Holds a response made of an int code, a text message, and a nested Data object whose only field
 * is an int wrongId.
 */
package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

/**
 * 错题本
 */
public class WrongBean implements Serializable {
    /**
     * data : {"wrongId":1242533}
     * msg : 添加成功
     * code : 200
     */

    public Data data;
    public String msg;
    public int code;
    public class Data implements Serializable{
        /**
         * wrongId : 1242533
         */

        public int wrongId;
    }
}
