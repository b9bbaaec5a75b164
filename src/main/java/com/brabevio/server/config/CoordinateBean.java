package com.brabevio.server.config;

/**
 * A point of the finger on the picture, in pixels.
 */
public class CoordinateBean {
    public int x;
    public int y;

    @Override
    public String toString() {
        return "{x=" + x + ", y=" + y + "}";
    }
}
