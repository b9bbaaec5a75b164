/*
 * Wraps the java-websocket client so that connecting, sending and closing all run as tasks on one
 * HandlerThread owned by each instance, in the order they were posted. The library's open, close,
 * error and message callbacks update a connected flag and forward to the given Listener; close and
 * error also stop that thread. Each public send first checks the flag, then the posted task checks
 * the socket's ready state again before writing, because the state can change while a task waits
 * in the queue.
 */
package com.brabevio.server.connector;

import android.os.Handler;
import android.os.HandlerThread;

import com.brabevio.common.TuringCode;
import com.brabevio.log.ExceptionFormatter;
import com.brabevio.log.Logger2;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

class TuringWebSocketClient extends WebSocketClient {
    private static final String TAG = "TuringWebSocketClient";

    /**
     * Set true in onOpen and false on close, error or a failed connect; volatile so isConnected
     * reads it without taking a lock.
     */
    private volatile boolean mConnected;
    /**
     * Every task posted to the handler thread runs under this lock, so a connect, a send and a
     * close never interleave.
     */
    private final Object mSendLock = new Object();
    private final Object mConFlagLock = new Object();

    /**
     * Called without a null check by every callback, so a null listener fails on the first event.
     */
    private Listener mListener = null;
    private Handler mHandler = null;
    private HandlerThread mHandlerThread = null;

    public interface Listener {
        void onOpen();

        void onMessage(String message);

        void onMessage(ByteBuffer bytes);

        void onClose(int code, String reason, boolean remote);

        void onError(Exception ex);
    }

    /**
     * Only this constructor sets the 15-second connection-lost timeout; the other two keep the
     * library's default.
     */
    public TuringWebSocketClient(URI serverUrl, Listener listener) {
        super(serverUrl);
        init(listener);
        setConnectionLostTimeout(15);
    }

    public TuringWebSocketClient(URI serverUrl, Draft draft, Listener listener) {
        super(serverUrl, draft);
        init(listener);
    }

    public TuringWebSocketClient(URI serverUrl, Map<String, String> httpHeaders, Listener listener) {
        super(serverUrl, httpHeaders);
        init(listener);
    }

    private void init(Listener listener) {
        mListener = listener;
        synchronized (mConFlagLock) {
            mConnected = false;
        }

        // Each client starts its own thread here; the thread stops in onClose, onError or
        // simpleClose, and tasks posted after that are never run.
        mHandlerThread = new HandlerThread("webSocket-thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    public boolean isConnected() {
        return mConnected;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger2.logError(TAG, "onClose hashCode:" + this.hashCode());
        Logger2.logInfo(TAG, "connection closed by " + (remote ? "remote peer " : "us, ") + "code: " + code + ", reason: " + reason);
        synchronized (mConFlagLock) {
            mConnected = false;
        }
        mListener.onClose(code, reason, remote);
        // After this, simpleConnect on the same instance posts a task that never runs.
        mHandlerThread.quit();
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        Logger2.logError(TAG, ExceptionFormatter.formatException(ex, "webSocket unknown error"));
        synchronized (mConFlagLock) {
            mConnected = false;
        }
        mListener.onError(ex);
        mHandlerThread.quit();
    }

    /**
     * Forwarded straight from the library's callback thread, not through the handler thread, so
     * listeners must handle threading themselves.
     */
    @Override
    public void onMessage(String message) {
        mListener.onMessage(message);
    }

    @Override
    public void onMessage(ByteBuffer message) {
        mListener.onMessage(message);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        Logger2.logError(TAG, "onClose hashCode:" + this.hashCode());
        Logger2.logInfo(TAG, "connection opened");
        synchronized (mConFlagLock) {
            mConnected = true;
        }
        mListener.onOpen();
    }

    //发二进制数据，超过131072字节时分片发送
    public void sendData(final byte[] data) {

        // Early drop with a log when not connected; no listener callback is made.
        synchronized (mConFlagLock) {
            if (!mConnected) {
                Logger2.logError(TAG, "mConnected is false drop data !");
                return;
            }
        }

        try {
            // With no handler the data is dropped without any callback.
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mSendLock) {
                            // The state is checked again because a close may have run between
                            // posting and this task; if it is not OPEN the data is dropped without
                            // a log.
                            if (getReadyState().equals(ReadyState.OPEN)) {
                                try {
                                    int all = data.length;
                                    if (all > 131072) {
                                        // Example: 300000 bytes gives tepNum 2, so two 131072-byte
                                        // frames, then endLen 37856 for the tail; exactly 262144
                                        // bytes gives no tail, and exactly 131072 is sent whole
                                        // through the else branch.
                                        int tepNum = all / 131072;
                                        int off = 0;
                                        for (int i = 0; i < tepNum; i++) {
                                            byte[] temp = Arrays.copyOfRange(data, off, off + 131072);
                                            off = off + 131072;
                                            send(temp);

                                            Logger2.logError(TAG, "send imageData tep:" + i + " len:131072");
                                        }
                                        int endLen = all % 131072;
                                        if (endLen > 0) {
                                            byte[] endTemp = Arrays.copyOfRange(data, off, all);
                                            Logger2.logError(TAG, "send imageData tep:end ,len:" + endLen);
                                            send(endTemp);
                                        }
                                    } else {
                                        send(data);
                                    }
                                } catch (Exception ex) {
                                    // A failed chunk stops the loop; chunks already sent stay
                                    // sent, and the error goes to the listener.
                                    mListener.onError(ex);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger2.logError(TAG, ex.toString());
        }
    }

    //发文字数据
    public void sendData(final String data) {
        // The full text is logged before the connected check, even when it is then dropped.
        Logger2.logInfo(TAG, "" + data);

        synchronized (mConFlagLock) {
            if (!mConnected) {
                Logger2.logError(TAG, "mConnected is false drop data !");
                return;
            }
        }

        try {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (mSendLock) {
                            Logger2.logInfo(TAG, "getReadyState().equals " + getReadyState());
                            if (getReadyState().equals(ReadyState.OPEN)) {
                                try {
                                    send(data);
                                } catch (Exception ex) {
                                    mListener.onError(ex);
                                }
                            } else {
                                // CLOSED or CLOSING only logs and drops the text;
                                // NOT_YET_CONNECTED is reported to the listener as an error.
                                ReadyState rs = getReadyState();
                                if (rs.equals(ReadyState.CLOSED) || rs.equals(ReadyState.CLOSING)) {
                                    Logger2.logInfo(TAG, "getReadyState is not OPEN Wait resend !");
                                } else {
                                    mListener.onError(new Exception("getReadyState().equals " + getReadyState()));
                                }
                            }
                        }
                    }
                });
            } else {
                mListener.onError(new Exception("Socket mHandler is null ! "));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger2.logError(TAG, ex.toString());
        }
    }

    /**
     * Does nothing once the flag is false and the socket is past NOT_YET_CONNECTED, for example
     * after it has closed.
     */
    public void simpleClose() {
        synchronized (mConFlagLock) {
            Logger2.logInfo(TAG, "start close webSocket: " + mConnected);
            // While a connection is still being opened, the close is queued behind the connect
            // and runs once it returns.
            if (mConnected || getReadyState() == ReadyState.NOT_YET_CONNECTED) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (mSendLock) {
                                try {
                                    if (getReadyState() == ReadyState.OPEN) {
                                        // closeBlocking waits for the close handshake, during
                                        // which onClose reports the close to the listener.
                                        closeBlocking();
                                    }
                                    // Pending tasks, such as queued sends, are discarded and the
                                    // thread is stopped even if the socket was never opened.
                                    mHandler.removeCallbacksAndMessages(null);
                                    mHandlerThread.quit();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    Logger2.logError(TAG, ExceptionFormatter.formatException(e, "webSocket close error"));
                                    mListener.onError(e);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * No flag check is made here; the connect runs on the handler thread, so any tasks posted
     * after it wait for it to finish.
     */
    public void simpleConnect() {
        Logger2.logInfo(TAG, "start connect webSocket");
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (mSendLock) {
                        try {
                            // Blocks the handler thread for up to 10 seconds; false means the
                            // socket was not open in time.
                            boolean connectOut = connectBlocking(10, TimeUnit.SECONDS);
                            Logger2.logDebug(TAG, "webSocket connect:" + connectOut);
                            if (!connectOut) {
                                // A timeout is reported as a local close (remote false) with code
                                // -44 and its message from TuringCode.
                                mConnected = false;
                                mListener.onClose(-44, TuringCode.getMsg(-44), false);
                            }
                        } catch (Exception e) {
                            // Connect exceptions, including interruption, go to onError instead.
                            e.printStackTrace();
                            Logger2.logError(TAG, ExceptionFormatter.formatException(e, "webSocket connect error"));
                            mListener.onError(e);
                        }
                    }
                }
            });
        }
    }

}
