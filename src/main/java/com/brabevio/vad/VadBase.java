/*
 * Abstract voice activity detection stage whose start() runs a fixed setup sequence and whose
 * hooks report to a VadCallback. start() asks the callback whether it is ready, initializes the
 * detector and then the pipe stream, asks the callback to start, and only then launches the worker
 * thread. When a step fails, the steps already completed before it are undone. Subclasses supply
 * detection, piping and stopping, and pass audio and state changes back through the shared
 * callback.
 */
package com.brabevio.vad;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.IntDef;

import com.brabevio.log.Logger2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class VadBase {
    private static final String TAG = "VadBase";
    public Context mContext = null;
    public VadCallback mVadCallback;

    /**
     * State codes for onVadStates, numbered 1 to 4.
     */
    public static final int VAD_BEGIN = 1;
    public static final int VAD_CONTINUE = 2;
    public static final int VAD_END = 3;
    public static final int VAD_FIBNISH = 4;

    /**
     * Source-only annotation: lint can flag ints that are not one of these four codes, but nothing
     * is checked at runtime.
     */
    @IntDef({
            VAD_BEGIN,
            VAD_CONTINUE,
            VAD_END,
            VAD_FIBNISH,
    })

    @Retention(RetentionPolicy.SOURCE)
    public @interface VadStates {

    }

    public HandlerThread mHandlerThread = null;
    public Handler mHandler = null;

    public abstract boolean initializeVad();

    public abstract void unInitializeVad();

    public abstract boolean initializePipeStream();

    public abstract void unInitializePipeStream();

    public abstract void unInitializePipeIn();

    public abstract void unInitializePipeOut();

    public abstract void setParams(int in, int out, int err, String call, String call1);

    public abstract void startThread();

    public abstract void sendVadVoice(byte[] voiceData, int len);

    public abstract void sendNoCutVadVoice(byte[] voiceData, int offset, int len);

    public abstract void stop();

    public abstract void stopQuietly();

    /**
     * Volatile so that a value written on one thread is seen by reads on another thread.
     */
    public volatile long inputSize = 0;
    public volatile long outputSize = 0;

    public VadBase(Context context, VadCallback vadCallback) {
        mContext = context;
        mVadCallback = vadCallback;
    }

    /**
     * Without a callback, readiness and start both default to true, so start() proceeds.
     */
    public boolean doVadReady() {
        if (null != mVadCallback) {
            return mVadCallback.doVadReady();
        }
        return true;
    }

    public boolean doVadStart() {
        if (null != mVadCallback) {
            return mVadCallback.doVadStart();
        }
        return true;
    }

    public void doVadStop(boolean nocut) {
        Logger2.logInfo(TAG, "doVadStop");
        if (null != mVadCallback) {
            mVadCallback.onVadStop(nocut);
        }
    }

    public boolean start() {
        Logger2.logInfo(TAG, "start vad");
        boolean result = false;
        if (doVadReady()) {
            Logger2.logInfo(TAG, "done VadReady");
            result = initializeVad();
            if (result) {
                Logger2.logInfo(TAG, "initialized Vad");
                result = initializePipeStream();
                if (result) {
                    Logger2.logInfo(TAG, "initialized PipeStream");
                    result = doVadStart();
                    if (result) {
                        Logger2.logInfo(TAG, "done VadStart");
                        startThread();
                        return true;
                    }
                    // Reached only when doVadStart refuses; both earlier steps succeeded, so both
                    // are undone.
                    unInitializeVad();
                    unInitializePipeStream();
                } else {
                    unInitializeVad();
                }
            }
        }
        return false;
    }
}
