package com.nordeza.common.singsound;

import com.constraint.ResultBody;
import com.xs.impl.ResultListener;

import org.json.JSONObject;

/**
 * The scoring engine's callbacks with empty bodies, so a listener overrides only what it needs;
 * adds the recorder's error and the real-time results.
 */
public class SimpleResultListener implements ResultListener {
    @Override
    public void onBegin() {
    }

    @Override
    public void onUpdateVolume(int volume) {
    }

    @Override
    public void onFrontVadTimeOut() {
    }

    @Override
    public void onBackVadTimeOut() {
    }

    @Override
    public void onRecordingBuffer(byte[] data, int size) {
    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onRecordLengthOut() {
    }

    @Override
    public void onResult(JSONObject result) {
    }

    @Override
    public void onEnd(ResultBody body) {
    }

    @Override
    public void onReady() {
    }

    public void onRealTimeEval(JSONObject result) {
    }

    public void onAudioError(int errorCode) {
    }
}
