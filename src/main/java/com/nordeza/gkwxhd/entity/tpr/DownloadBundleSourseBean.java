package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * @detail 下载资源 参数解析
 */

public class DownloadBundleSourseBean implements Serializable {

    /**
     * space :  空间
     * sourcename :  资源包名称
     * zipUrl :  资源包下载地址
     * onSchedule :  进度
     * onSuccess :  成功的回调
     * onError :  错误的回调
     */

    public String space;
    public String sourcename;
    public String zipUrl;
    /**
     * onSchedule names the progress callback. Like the other callbacks, it is a string, not a
     * handler.
     */
    public String onSchedule;
    public String onSuccess;
    public String onError;



}
