/*
 * Keeps one WebSocketManager connection to SDKConstant.URL, sends text and byte data over it, and
 * turns its callbacks into ClientListener events, with each text reply parsed as a BaseResp. start
 * records the Context and listener that restart, the callbacks and the send methods later read,
 * then connects unless a usable socket already exists. mAvailable becomes true only in
 * onConnectSuccess and is cleared by failure, closing, errors, stop, close and doConnect, so text
 * sends are refused between a connect request and its success. close sets mShouldClose, which the
 * next callback that calls checkClosed consumes to disconnect; the connect-success and message
 * callbacks then skip delivery. The instance monitor guards the manager reference, while
 * mPostStream is a separate lock for byte sends.
 */
package com.brabevio.server.connector;

import android.content.Context;

import com.google.gson.Gson;
import com.brabevio.common.SDKConstant;
import com.brabevio.common.bean.RequestBean;
import com.brabevio.log.ExceptionFormatter;
import com.brabevio.log.Logger2;
import com.brabevio.util.FeatureCheck;
import com.brabevio.server.config.BaseResp;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用来真正传输数据的 Websocket
 */
public class WebSocketPostDataOk {

    private static final int MIN_POST_DATA_SIZE = 1280;
    private String TAG = "WebSocketPostData";
    // 引用MA的Context
    private Context mContext = null;
    // 引用MA的配置文件
    private RequestBean mRequest = null;
    // Client返回的结果Listener
    private ClientListener mListener = null;
    // 传输数据的WebSocket
    private WebSocketManager mWebSocketClient = null;
    // 是否可连接
    private volatile boolean mAvailable = false;
    // 是否应当停止
    private AtomicBoolean mShouldStop = new AtomicBoolean(false);
    // 是否应当断开
    private AtomicBoolean mShouldClose = new AtomicBoolean(false);
    /**
     * Acts as the lock for byte sends and is emptied by restart; it starts with a 20 KB capacity.
     */
    private final ByteArrayOutputStream mPostStream = new ByteArrayOutputStream(20 * 1024);
    // 上次连接成功或收到消息的时间
    private volatile long pretimeout = 0;

    /**
     * 为 Log 赋予不同的TAG
     *
     * @param serialNo TAG 序列号
     */
    public WebSocketPostDataOk(String serialNo) {
        // Gives each instance its own log tag, e.g. serial "2" yields "WebSocketPostData-->2".
        TAG += "-->" + serialNo;
    }

    /**
     * Builds a fresh, unconnected manager whose callbacks keep mAvailable and pretimeout current
     * and forward events to whatever mListener holds when each callback runs.
     */
    private WebSocketManager generateWebSocketClient() {
        return new WebSocketManager(SDKConstant.URL, new IReceiveMessage() {
            @Override
            public void onConnectSuccess() {
                Logger2.logDebug(TAG, mShouldClose.get() + "============onConnectSuccess==========" + SDKConstant.URL);
                pretimeout = System.currentTimeMillis();
                Logger2.logInfo(TAG, "pretimeout： " + pretimeout);
                mAvailable = true;
                // mAvailable is set before this check, so if a close request is pending,
                // checkClosed consumes it, disconnects, and onConnected is not sent.
                if (!checkClosed() && mListener != null) {
                    mListener.onConnected();
                }
            }

            @Override
            public void onConnectFailed() {
                // checkClosed is called only for the log text, but it still consumes a pending
                // close and disconnects; the same holds in onCloseing and onClose.
                Logger2.logDebug(TAG, checkClosed() + "============onConnectFailed==========");
                mAvailable = false;
                if (mListener != null) {
                    // A failed connect reaches the listener as onClosed with code 0 and a null
                    // reason.
                    mListener.onClosed(0, null, false);
                }
            }

            @Override
            public void onCloseing(int code, String reason) {
                mAvailable = false;
                Logger2.logDebug(TAG, checkClosed() + "============onCloseing==========" + reason);
            }

            @Override
            public void onClose(int code, String reason) {
                Logger2.logDebug(TAG, checkClosed() + "============onClose==========");
                mAvailable = false;
                // Reads mListener once so the null check and the call use the same reference even
                // if clearListener runs on another thread in between.
                ClientListener listener = mListener;
                if (listener != null) {
                    listener.onClosed(code, reason, false);
                }
            }

            @Override
            public void onMessage(String text) {
                // A message arriving right after a close request is dropped, because checkClosed
                // consumes the request and disconnects first.
                if (!checkClosed()) {
                    processMessage(text);
                }
            }

            @Override
            public void onError(String text) {
                mAvailable = false;
                if (mListener != null) {
                    mListener.onError(-43, text);
                }
            }
        });
    }

    /**
     * Reuses the current manager only while it reports connected; otherwise it closes the stale
     * one and returns a new one that still needs connect().
     */
    private WebSocketManager getWebSocketClient() {
        synchronized (this) {
            if (mWebSocketClient == null || !mWebSocketClient.isConnect()) {
                if (mWebSocketClient != null) {
                    mWebSocketClient.close();
                }
                Logger2.logInfo(TAG, "new mWebSocketClient");
                mWebSocketClient = generateWebSocketClient();
            }
            return mWebSocketClient;
        }
    }

    private boolean checkClosed() {
        // compareAndSet lets just one caller act on a single close request and clears the flag in
        // the same step.
        boolean result = mShouldClose.compareAndSet(true, false);
        if (result) {
            doDisConnect();
        }
        return result;
    }

    /**
     * Closes and drops the manager only when it is connected; an unconnected one stays referenced
     * until getWebSocketClient replaces it.
     */
    private void doDisConnect() {
        synchronized (this) {
            if (mWebSocketClient != null) {
                if (mWebSocketClient.isConnect()) {
                    mWebSocketClient.close();
                    mWebSocketClient = null;
                }
            }
        }
    }

    /**
     * mAvailable counts only while a connected manager exists and no close is pending; e.g. after
     * close() this returns false until start or restart clears the flag.
     */
    private boolean isAvailable() {
        synchronized (this) {
            if (mWebSocketClient == null || !mWebSocketClient.isConnect() || mShouldClose.get()) {
                mAvailable = false;
            }
            return mAvailable;
        }
    }


    private void sendTerminatorInfo() {
        Logger2.logInfo(TAG, "sendTerminatorInfo");
    }


    /**
     * Each reply refreshes pretimeout and is parsed by a new Gson; the listener gets BaseResp's
     * code, the raw text and the parsed object. Malformed JSON makes Gson throw out of this
     * callback.
     */
    private void processMessage(String msg) {
        pretimeout = System.currentTimeMillis();
        Logger2.logInfo(TAG, "pretimeout： " + pretimeout);
        Logger2.logInfo(TAG, "message： " + msg);
        Gson gson = new Gson();
        BaseResp baseResp = gson.fromJson(msg, BaseResp.class);
        if (mListener != null) {
            mListener.onResult(baseResp.getCode(), msg, baseResp);
        }
    }

    /**
     * 重启 WebSocket
     *
     * @return <b>true : </b>重启成功; <b>false : </b>网络异常 , 连接失败
     */
    public boolean restart() {
        Logger2.logInfo(TAG, "restart websocket");
        // Both flags are cleared first so an earlier close request neither forces isAvailable to
        // false nor makes the new socket's callbacks disconnect it.
        mShouldStop.set(false);
        mShouldClose.set(false);
        synchronized (mPostStream) {
            mPostStream.reset();
        }
        synchronized (this) {
            // Connects only when FeatureCheck passes and no usable socket exists. A usable socket
            // is kept; every other case reports -42.
            if (FeatureCheck.isSupported(mContext) && isAvailable()) {
                return true;
            }
            if (FeatureCheck.isSupported(mContext) && !isAvailable()) {
                Logger2.logInfo(TAG, "net check is ok");
                // true here only means connect() was started; the real outcome arrives later
                // through onConnectSuccess, onConnectFailed or onError.
                if (doConnect()) {
                    Logger2.logInfo(TAG, "doConnect success");
                    return true;
                }
                return false;
            }
            Logger2.logError(TAG, "connect fail cause no net !");
            if (mListener != null) {
                mListener.onError(-42, "Connect fail cause no net !");
            }
            return false;
        }
    }


    /**
     * WebSocket 连接开始
     *
     * @param context {@link Context}
     */
    public void start(Context context, ClientListener listener) {
        this.mContext = context;
        this.mListener = listener;
        Logger2.logInfo(TAG, "start websocket");
        mShouldStop.set(false);
        mShouldClose.set(false);
        synchronized (this) {
            // Without FeatureCheck support no connection is tried, and the listener receives -42.
            if (!FeatureCheck.isSupported(mContext)) {
                Logger2.logError(TAG, "connect fail cause no net !");
                if (mListener != null) {
                    mListener.onError(-42, "Connect fail cause no net !");
                }
            } else {
                if (!isAvailable()) {
                    doConnect();
                } else {
                    // An already usable socket is not reconnected; the listener is told
                    // onConnected again instead.
                    if (mListener != null) {
                        mListener.onConnected();
                    }
                }
            }
        }
    }

    public boolean doConnect() {
        synchronized (this) {
            // Clearing mAvailable first makes text sends take the unavailable path until
            // onConnectSuccess sets it again.
            mAvailable = false;
            WebSocketManager web = getWebSocketClient();
            if (web != null) {
                web.connect();
                return true;
            }
            return false;
        }
    }


    /**
     * 停止 WebSocket 连接并不断开
     */
    public void stop() {
        // Marks the link unusable without closing the socket; mAvailable returns to true only on a
        // later onConnectSuccess.
        synchronized (this) {
            Logger2.logInfo(TAG, "stop postData: " + mAvailable);
            mAvailable = false;
            mShouldStop.set(true);
        }
    }

    /**
     * 关闭 WebSocket 连接
     */
    public void close() {
        synchronized (this) {
            Logger2.logInfo(TAG, "close postData: " + mAvailable);
            mAvailable = false;
            // The flag stays set after the disconnect below, so the next callback that calls
            // checkClosed consumes it and runs doDisConnect again.
            mShouldClose.set(true);
            doDisConnect();
        }
    }

    /**
     * 向 MA 服务器发送文本数据
     */
    public void sendPostData(String postData) {
        sendPostData(postData, false);

    }

    /**
     * Does nothing until a manager exists. When the link is unusable, a final send (isEndSend)
     * reports -43, and any other send calls onResend on a new thread, so the listener can send
     * again outside this call.
     */
    public void sendPostData(String postData, boolean isEndSend) {
        if (mWebSocketClient != null) {
            Logger2.logDebug(TAG, " isAvailable(): " + isAvailable() + "SendString: " + postData);
            if (!isAvailable()) {
                if (isEndSend) {
                    Logger2.logError(TAG, "ASR end and Socket close ");
                    if (mListener != null) {
                        mListener.onError(-43, "ASR end and Socket close !");
                    }
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onResend();
                            }
                        }
                    }).start();
                }
            } else {
                mWebSocketClient.sendMessage(postData);
            }
        }
    }

    /**
     * 向 MA 服务器传送语音
     */
    public void sendPostData(byte[] data) {
        // Bytes are sent without an availability check; any exception, including a
        // NullPointerException before a manager exists, is caught and only logged.
        try {
            synchronized (mPostStream) {
                mWebSocketClient.sendMessage(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError(TAG, ExceptionFormatter.formatException(e, "sendPostData error"));
        }

    }

    /**
     * After this, callbacks still update connection state but notify nobody, since every listener
     * call checks for null first.
     */
    public void clearListener() {
        mListener = null;
    }

    private void threadSleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


}
