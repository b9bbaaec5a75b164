/*
 * Moves playback and result notifications off the caller's thread. The constructor starts one
 * named HandlerThread, and each notify method wraps its listener call in a Runnable posted to that
 * thread's Handler. All posts go to the same Looper, so callbacks run one at a time in posting
 * order, and the caller returns before the listener runs. Each Runnable checks its listener for
 * null only when it runs, and logs an error instead of calling it.
 */
package com.brabevio.callback;

import android.os.Handler;
import android.os.HandlerThread;

import com.brabevio.log.Logger2;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.server.listener.TuringOSClientPlayListener;

/**
 * 在独立的 HandlerThread 上分发播放与结果回调
 */
public class SingleTrackCallback {

    /**
     * Background thread whose Looper runs every callback of this instance; it is created and
     * started once, by initThread.
     */
    public HandlerThread callbackThread = null;
    /**
     * Handler bound to callbackThread's Looper; every notify method posts through it, so it must
     * be non-null before any notify call, which the constructor ensures.
     */
    public Handler callbackHandler = null;

    public SingleTrackCallback() {
        initThread();
    }

    /**
     * Creates the thread only while callbackHandler is null, so a repeated call keeps the existing
     * thread and handler. The thread is started before getLooper, because getLooper waits for the
     * looper that the running thread prepares.
     */
    public final void initThread(){
        if (callbackHandler == null) {
            callbackThread = new HandlerThread("SingleTrackCallback-Thread");
            callbackThread.start();
            callbackHandler = new Handler(callbackThread.getLooper());
        }
    }

    /**
     * The listener is captured as a final parameter, so the value passed at call time is the one
     * null-checked and called later on the callback thread.
     */
    public void notifyPlayPaused(final TuringOSClientPlayListener playListener) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != null){
                    Logger2.logInfo("SingleTrackCallBackThread", "turingOSClientListener onPlayPaused");
                    playListener.onPlayPaused();
                }else {
                    Logger2.logError("SingleTrackCallBackThread", "turingOSClientListener is  null");
                }
            }
        });
    }

    public void notifyPlayResumed(final TuringOSClientPlayListener playListener) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != null) {
                    Logger2.logInfo("SingleTrackCallBackThread", "turingOSClientListener onPlayResumed");
                    playListener.onPlayResumed();
                }else {
                    Logger2.logError("SingleTrackCallBackThread", "turingOSClientListener is  null");
                }
            }
        });
    }

    /**
     * All four result values are captured at call time and handed to onResult unchanged; a null
     * listener drops the result after an error log.
     */
    public  void notifyResult(final TuringOSClientListener listener,
                              final int resultCode,
                              final String resultString,
                              final BaseResp respData,
                              final String rawData) {

        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null){
                    Logger2.logError("SingleTrackCallBackThread", "turingOSClientListener onResult ");
                    listener.onResult(resultCode,resultString, respData, rawData);
                }else {
                    Logger2.logError("SingleTrackCallBackThread", "turingOSClientListener is  null");
                }
            }
        });
    }

    public  void notifyError(final TuringOSClientListener listener,
                             final int errorCode,
                             final String errorMessage) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null){
                    Logger2.logInfo("SingleTrackCallBackThread", "turingOSClientListener onError");
                    listener.onError(errorCode,errorMessage);
                }else {
                    Logger2.logError("SingleTrackCallBackThread", "turingOSClientListener is  null");
                }
            }
        });
    }

    /**
     * trackId is captured with the listener and delivered to onPlayStart on the callback thread,
     * after any callbacks posted earlier.
     */
    public void notifyPlayStart(final String trackId,final TuringOSClientPlayListener playListener) {

        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != null) {
                    Logger2.logInfo("SingleTrackCallBackThread", "turingOSClientListener onPlayStart");
                    playListener.onPlayStart(trackId);
                }else {
                    Logger2.logError("SingleTrackCallBackThread", "turingOSClientListener is  null");
                }
            }
        });
    }

    public void notifyPlayComplete(final TuringOSClientPlayListener playListener) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
               if (playListener != null) {
                   Logger2.logInfo("SingleTrackCallBackThread", "turingOSClientListener onPlayComplete");
                   playListener.onPlayComplete();
               }else {
                   Logger2.logError("SingleTrackCallBackThread", "turingOSClientListener is  null");
               }
            }
        });
    }

    /**
     * The non-null path calls onPlayError with no info log; only the null-listener case is logged.
     */
    public  void notifyPlayError(final  TuringOSClientPlayListener playListener,
                                        final String errorMessage) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playListener != null) {
                    playListener.onPlayError(errorMessage);
                }else {
                    Logger2.logError("SingleTrackCallBackThread", "onPlayError TuringOSClientPlayListener is null!");
                }
            }
        });
    }



}
