package com.brabevio.onlinetts.api;

import android.util.SparseArray;

import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.server.listener.TuringOSClientPlayListener;

/**
 * Online speech synthesis API. The three action methods report missing config or user data to the
 * listener and then return null. isOrmeNative is passed on to RequestConfigUtil when building the
 * request config.
 */
public interface TuringTtsInterface {
    /**
     * 调用tts接口，同时进行播放
     *
     * @param content                    需要转换音频的数据内容
     * @param turingOSClientListener     接口回调
     * @param turingOSClientPlayListener 播放回调
     */
    SparseArray<String> actionTtsPlay(String content, boolean isOrmeNative, TuringOSClientListener turingOSClientListener, TuringOSClientPlayListener turingOSClientPlayListener);

    /**
     * 调用tts接口，生成到固定的文件中
     *
     * @param content                需要转换音频的数据内容
     * @param filePath               音频文件的路径位置
     * @param turingOSClientListener 接口回调
     */
    SparseArray<String> actionTtsToUri(String content, String filePath, boolean isOrmeNative, TuringOSClientListener turingOSClientListener);

    /**
     * 调用tts接口
     *
     * @param content                需要转换音频的数据内容
     * @param turingOSClientListener 接口回调
     */
    SparseArray<String> actionTts(String content, boolean isOrmeNative, TuringOSClientListener turingOSClientListener);

    /**
     * 暂停播放音频
     */
    boolean pausePlay();

    /**
     * 继续播放音频
     */

    boolean resumePlay();

    /**
     * 结束播放
     */

    boolean stopPlay();

    /**
     * 判断是否正在播放
     *
     * @return boolean
     */
    boolean isPlaying();

    /**
     * 释放资源
     */
    void release();

}
