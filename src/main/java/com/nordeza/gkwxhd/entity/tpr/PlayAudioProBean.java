package com.nordeza.gkwxhd.entity.tpr;

import java.io.Serializable;

/**
 * @detail 播放音频 参数解析
 */

public class PlayAudioProBean implements Serializable {

    /**
     * space :  空间
     * uri :  音频地址
     * startTime : 1
     * endTime : 10
     * onCanPlay :  能够播放回调
     * onLoading : 加载中回调
     * onError :  加载错误回调
     * onStart :  开始播放回调
     * onStop :  停止播放回调
     * onlyLoad :  only 仅加载音频并不去播放，默认false
     */

    public String space;
    public String uri;
    /**
     * These are boxed Doubles, so an absent time stays null rather than 0. Check before unboxing.
     */
    public Double startTime;
    public Double endTime;
    public String onCanPlay;
    public String onLoading;
    public String onError;
    public String onStart;
    public String onStop;
    /**
     * False means the audio plays once it has loaded.
     */
    public boolean onlyLoad = false;

}
