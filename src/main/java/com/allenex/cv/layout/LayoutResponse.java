/*
 * Holds one detected layout region: class, confidence, corner and bounding-box points as fractions
 * of image size, timings and debug links.
 */
package com.allenex.cv.layout;

public class LayoutResponse {
    public int classID;
    public int[] nearBox;
    public boolean is_math;
    public double[][] corners; // 4个点坐标
    public int box_index;
    public double[][] box_locations; // 4个点坐标
    public double probability; // 置信度
    public long layoutT;
    public long saveT;
    public String[] debugURLs;
}
