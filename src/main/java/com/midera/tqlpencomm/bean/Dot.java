// One point of the dot pen (com.midera.tqlpencomm), in whole units (x, y) and hundredths (fx, fy).
package com.midera.tqlpencomm.bean;

public class Dot {
    public int x;
    public int y;
    public int fx;
    public int fy;
}
