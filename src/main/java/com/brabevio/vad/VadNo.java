/*
 * Pass-through VadBase that performs no detection: setup steps succeed immediately and no worker
 * thread is started. Every audio chunk is forwarded whole to the callback as a copy, and stop,
 * stopQuietly and unInitializePipeStream all report onVadStop(true).
 */
package com.brabevio.vad;

import android.content.Context;

import java.util.Arrays;

import com.brabevio.log.Logger2;

public class VadNo extends VadBase {
    private static final String TAG = "VadNo";

    public VadNo(Context context, VadCallback vadCallback) {
        super(context, vadCallback);
    }

    @Override
    public boolean initializeVad() {
        return true;
    }

    @Override
    public void unInitializeVad() {
    }

    @Override
    public boolean initializePipeStream() {
        return true;
    }

    /**
     * Also reached from VadBase.start() when doVadStart refuses, so in that case the callback sees
     * onVadStop(true) as well.
     */
    @Override
    public void unInitializePipeStream() {
        Logger2.logInfo(TAG, "unInitializePipeStream()");
        mVadCallback.onVadStop(true);
    }

    @Override
    public void unInitializePipeIn() {
    }

    @Override
    public void unInitializePipeOut() {
    }

    @Override
    public void setParams(int in, int out, int err, String call, String call1) {
    }

    @Override
    public void startThread() {
    }

    @Override
    public void sendVadVoice(byte[] voiceData, int len) {
        // Sends a copy of the first len bytes, so the caller may reuse its
        // buffer.
        mVadCallback.onVadData(Arrays.copyOf(voiceData, len));
    }

    @Override
    public void sendNoCutVadVoice(byte[] voiceData, int offset, int len) {
        // Copies bytes from offset up to offset+len-1. For offset 4 and len 10, that is indices 4
        // through 13, zero-padded if the array is shorter.
        mVadCallback.onVadData(Arrays.copyOfRange(voiceData, offset, offset + len));
    }

    @Override
    public void stop() {
        Logger2.logInfo(TAG, "stop()");
        mVadCallback.onVadStop(true);
    }

    @Override
    public void stopQuietly() {
        Logger2.logInfo(TAG, "stopQuietly()");
        mVadCallback.onVadStop(true);
    }
}
