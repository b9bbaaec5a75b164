/*
 * Generic response wrapper that pairs an error value of any type with a typed result.
 */
package com.nordeza.common.liteapp.bean;

public class BaseLiteBean<T> {
    public Object err;
    public T result;

}
