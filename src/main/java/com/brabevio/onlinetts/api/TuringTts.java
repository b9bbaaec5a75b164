/*
 * Gives callers one process-wide entry point for text-to-speech: synthesise and play, synthesise
 * to a file, or synthesise only, plus playback controls. Each synthesis call first runs
 * checkConfig, which reloads the config and user data into static fields; when either is missing,
 * it reports 200032 or 100002 to the listener and the call returns null. Otherwise the call builds
 * a TtsRequestConfig from the configured TTS ability and the isOrmeNative flag and passes it, with
 * the user data, to SingleTrackManager. Playback controls ask AudioTrackManager first and fall
 * back to Mp3Player only when it returns false.
 */
package com.brabevio.onlinetts.api;

import android.content.Context;
import android.util.SparseArray;

import com.brabevio.callback.SingleTrackManager;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.ConfigData;
import com.brabevio.common.config.TuringConfig;
import com.brabevio.server.config.RequestConfigUtil;
import com.brabevio.server.config.TtsRequestConfig;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.server.listener.TuringOSClientPlayListener;
import com.brabevio.tts.AudioTrackManager;
import com.brabevio.voicelib.player.Mp3Player;

public class TuringTts implements TuringTtsInterface {
    private static TuringTts turingTTS;
    /**
     * Static; rewritten by checkConfig before each synthesis and read right after it in the same
     * call.
     */
    private static ConfigData configData;
    private Context context;
    private static UserData userData;

    /**
     * Reads the config before the user data, so when both are missing only 200032 is reported. The
     * listener is called without a null check, so callers must pass one.
     */
    private boolean checkConfig(TuringOSClientListener turingOSClientListener) {
        configData = TuringConfig.getInstance(context).getConfigData();
        if (configData == null) {
            turingOSClientListener.onError(200032, TuringCode.getMsg(200032));
            return false;
        }
        userData = TuringConfig.getInstance(context).getUserData();
        if (userData == null) {
            turingOSClientListener.onError(100002, TuringCode.getMsg(100002));
            return false;
        }
        return true;
    }

    public static TuringTts getInstance(Context context) {
        if (turingTTS == null) {
            synchronized (TuringTts.class) {
                if (turingTTS == null) {
                    turingTTS = new TuringTts(context);
                }
            }
        }
        return turingTTS;
    }

    private TuringTts(Context context) {
        this.context = context.getApplicationContext();
        // Loaded here as well; release uses this value when no synthesis call has yet run
        // checkConfig.
        userData = TuringConfig.getInstance(this.context).getUserData();
    }

    /**
     * 调用tts接口，同时进行播放
     *
     * @param content                    需要转换音频的数据内容
     * @param turingOSClientListener     接口回调
     * @param turingOSClientPlayListener 播放回调
     */
    @Override
    public SparseArray<String> actionTtsPlay(String content, boolean isOrmeNative, TuringOSClientListener turingOSClientListener, TuringOSClientPlayListener turingOSClientPlayListener) {
        // A null return means checkConfig rejected the request; otherwise the SparseArray comes
        // from SingleTrackManager.
        if (!checkConfig(turingOSClientListener)) {
            return null;
        }
        TtsRequestConfig ttsRequestConfig = RequestConfigUtil.getTtsRequest(configData.getAbility().getTts(), isOrmeNative);
        return SingleTrackManager.init(context, userData).ttsPlay(content, ttsRequestConfig, turingOSClientListener, turingOSClientPlayListener);
    }

    /**
     * 调用tts接口，生成到固定的文件中
     *
     * @param content           需要转换音频的数据内容
     * @param filePath          音频文件的路径位置
     * @param turingTtsListener 接口回调
     */
    @Override
    public SparseArray<String> actionTtsToUri(String content, String filePath, boolean isOrmeNative, TuringOSClientListener turingTtsListener) {
        if (!checkConfig(turingTtsListener)) {
            return null;
        }
        TtsRequestConfig ttsRequestConfig = RequestConfigUtil.getTtsRequest(configData.getAbility().getTts(), isOrmeNative);
        return SingleTrackManager.init(context, userData).ttsToFile(content, filePath, ttsRequestConfig, turingTtsListener);
    }

    /**
     * 调用tts接口
     *
     * @param content           需要转换音频的数据内容
     * @param turingTtsListener 接口回调
     */
    @Override
    public SparseArray<String> actionTts(String content, boolean isOrmeNative, TuringOSClientListener turingTtsListener) {
        if (!checkConfig(turingTtsListener)) {
            return null;
        }
        TtsRequestConfig ttsRequestConfig = RequestConfigUtil.getTtsRequest(configData.getAbility().getTts(), isOrmeNative);
        return SingleTrackManager.init(context, userData).textToSpeech(content, ttsRequestConfig, turingTtsListener);
    }

    /**
     * 暂停播放音频
     *
     * @return boolean
     */
    @Override
    public boolean pausePlay() {
        // Returns true as soon as AudioTrackManager accepts the pause; Mp3Player is asked only
        // when it does not, and its answer becomes the result.
        if (AudioTrackManager.getInstance().requestPause()) {
            return true;
        }
        return Mp3Player.getInstance().pausePlay();
    }

    /**
     * 继续播放音频
     *
     * @return boolean
     */
    @Override
    public boolean resumePlay() {
        if (AudioTrackManager.getInstance().resumePlay()) {
            return true;
        }
        return Mp3Player.getInstance().resumePlay();
    }

    /**
     * 结束播放音频
     *
     * @return boolean
     */
    @Override
    public boolean stopPlay() {
        // Stopping asks AudioTrackManager.pausePlay, and falls back to Mp3Player.stopPlay only
        // when that returns false.
        if (AudioTrackManager.getInstance().pausePlay()) {
            return true;
        }
        return Mp3Player.getInstance().stopPlay();
    }

    /**
     * 判断是否正在播放
     *
     * @return boolean
     */
    @Override
    public boolean isPlaying() {
        // True if either player reports playback; AudioTrackManager is checked first.
        if (AudioTrackManager.getInstance().isPlayingNow()) {
            return true;
        }
        return Mp3Player.getInstance().isPlaying();
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        // Stops the SingleTrackManager obtained with the current static user data.
        SingleTrackManager.init(context, userData).stop();
    }
}
