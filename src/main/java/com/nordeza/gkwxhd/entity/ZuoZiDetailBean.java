package com.nordeza.gkwxhd.entity;

import java.io.Serializable;

/**
 * @detail 专属坐姿 上报信息 对象
 */

public class ZuoZiDetailBean implements Serializable {


    /**
     * duration : 117
     * postureTypeId : 1
     * screenshots : 1542865506780.jpg
     * startTime : 开始时间
     */

    public int duration;
    public int postureTypeId;
    /**
     * Holds a single file name, as in the sample, despite the plural name.
     */
    public String screenshots;
    public String startTime;
}
