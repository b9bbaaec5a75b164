package com.nordeza.aishufa.database;

import java.util.List;

/**
 * One stored stroke of a character cell (hwrScoreID) waiting for upload; each dot is "x,y,force".
 */
public class Stroke {
    public int _id;
    public int s, o, n, p;
    public String hwrScoreID;
    public List<String> dots;
}
