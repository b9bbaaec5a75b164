package com.nordeza.gkphotosearch;

/**
 * Screen orientation passed with the token request.
 */
public enum Orientation {
    Horizontal,//横屏
    Vertical //竖屏
}
