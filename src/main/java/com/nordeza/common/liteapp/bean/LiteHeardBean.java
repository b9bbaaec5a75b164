/*
 * Plain holder for three integer fields (max_usage, remain, interval) with no behavior.
 */
package com.nordeza.common.liteapp.bean;

public class LiteHeardBean {

    public int max_usage;
    public int remain;
    public int interval;
}
