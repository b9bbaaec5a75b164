package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * 识别封面bean
 */
public class TprEngineDetecBookCoverBean implements Serializable{

    /**
     * x : 识别区域
     * y : 识别区域
     * width : 识别区域
     * height : 识别区域
     * onCoverDiscern : 回调参数。返回识别结果
     * onError : 回调参数。返回错误描述
     * api : docCapture 指识别封面操作是由哪一个指令触发的
     */

    public int x;
    public int y;
    public int width;
    public int height;
    /**
     * x, y, width and height give the recognition area. onCoverDiscern receives the result, and
     * api names the triggering command, e.g. docCapture.
     */
    public String onCoverDiscern;
    public String onError;
    public String api;

}
