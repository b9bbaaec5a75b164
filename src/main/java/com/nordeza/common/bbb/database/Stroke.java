package com.nordeza.common.bbb.database;

import java.util.List;

/**
 * One stored pen stroke (a row of the stroke table) waiting for upload.
 */
public class Stroke {
    public int _id;
    public int PageID;
    public int PageType;
    public String time;
    public List<Object> dots;
}
