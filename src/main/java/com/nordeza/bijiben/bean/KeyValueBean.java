/*
 * Holds a position paired with a progress value; both start at zero.
 */
package com.nordeza.bijiben.bean;

public class KeyValueBean {
    public int pos;
    public int progress;
}
