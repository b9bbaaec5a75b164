// Stand-in for the dot pen SDK's Dot (com.midera.tqlpencomm): one pen point, in whole units (x, y) and hundredths (fx, fy).
package com.midera.tqlpencomm.bean;

public class Dot {
    public int x;
    public int y;
    public int fx;
    public int fy;
}
