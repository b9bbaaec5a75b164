/*
 * Runs listener callbacks on a dedicated HandlerThread: postResult and postError queue a Runnable
 * on its Handler, so callbacks run off the caller's thread in the order posted. startThread and
 * stopThread create and tear down the thread, and while it is stopped, posts are logged and
 * dropped.
 */
package com.brabevio.client;

import android.os.Handler;
import android.os.HandlerThread;

import com.brabevio.log.Logger2;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.listener.TuringOSClientListener;

public class BookCallBackThread {
    public HandlerThread thread = null;
    public Handler handler = null;
    public BookCallBackThread(String name) {
        startThread(name);
    }

    public void postResult(final TuringOSClientListener listener, final int code, final String msg, final BaseResp requestResult, final String extra) {
        // Reading the field once into a local means a concurrent stopThread nulling it between the
        // check and the post cannot cause a NullPointerException.
        final Handler h = handler;
        if (h == null) {
            Logger2.logError("BookCallBackThread","Callback Handler is Null !");
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onResult(code, msg, requestResult, extra);
                else Logger2.logError("BookCallBackThread","handlerBookListener is Null !");
            }
        });
    }
        public void postError(final TuringOSClientListener listener, final int code, final String msg) {
            final Handler h = handler;
            if (h == null) {
                Logger2.logError("BookCallBackThread","Callback Handler is Null !");
                return;
            }
            h.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onError(code, msg);
                    else  Logger2.logError("BookCallBackThread","handlerBookListener is Null !");
                }
            });
        }
        public synchronized void startThread(String name) {
        // Guarded by handler so repeated calls make no extra thread; after stopThread nulls it, a
        // new thread can be started.
        if (handler == null) {
            thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        }
        public synchronized void stopThread() {
        if (thread != null) {
            // quit drops messages still queued, so callbacks posted but not yet run are lost.
            thread.quit();
            thread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
