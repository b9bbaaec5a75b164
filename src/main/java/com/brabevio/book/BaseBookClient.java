/*
 * Drives one request over a WebSocket connection. startRequset creates WebSocketPostData and
 * starts it with the inner SocketListener, and onConnected marks the socket open and calls the
 * subclass's sendInitBook. The subclass then sends JSON through sendRequestString and image bytes
 * through readImageFile, which ends with sendEndBook. Sending with sendEndBook=true sets the book
 * state to END and starts a ten-second timer that releases the connection and reports 200022
 * unless a success arrives first. isCallback records whether the latest request got an answer, and
 * onClosed reconnects while it is false.
 */
package com.brabevio.book;

import android.content.Context;

import com.sdk.finger.utils.FingerTimer;
import com.brabevio.client.BookCallBackThread;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.log.Logger2;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.connector.ClientListener;
import com.brabevio.server.connector.WebSocketPostData;
import com.brabevio.util.CountDownTimer2;

import java.nio.ByteBuffer;

public abstract class BaseBookClient {
    private static final String TAG = "BaseBookClient";
    public static final int BOOK_MODEL_FILE = 1;

    /**
     * readImageFile reads this value: 1 records the small-image send time, and any other value
     * records the big-image send time.
     */
    public  int mStep;
    /**
     * Passed to the WebSocketPostData constructor when a connection object is created.
     */
    public String socketFlag = " ";
    /**
     * Written by the listener callbacks and baseRelease, and checked by sendRequestString and
     * onResend before acting.
     */
    public int socketStates = SOCKET_STATES_CLOSED;
    public int bookStates = BOOK_STATE_NONE;
    public UserData mUserData;
    public Context mContext;
    public long imageSize = 0;
    public BookCallBackThread bookCallBackThread;
    /**
     * Image payload sent by readImageFile; it must be set before that call.
     */
    public byte[] bytes;
    private WebSocketPostData bookWebsocketPostData;
    public SocketListener bookInnerListener = new SocketListener();

    /**
     * webscoket 的四个状态
     */
    public static final int SOCKET_STATES_OPENING = 1;
    public static final int SOCKET_STATES_OPEN = 2;
    public static final int SOCKET_STATES_CLOSED = 3;
    public static final int SOCKET_STATES_ERROR = 5;

    /**
     * 书籍请求的状态
     */
    public static final int BOOK_STATE_NONE = 0;
    public static final int BOOK_STATE_END = 1;
    public static final int BOOK_STATE_START = 2;
    public static final int BOOK_STATE_SENDING = 3;
    public static final int BOOK_STATE_ENDSUECCESS = 4;

    /**
     * False after each send and true once a result, an error or a release arrives. volatile makes
     * writes from listener callbacks visible to other threads.
     */
    private volatile boolean isCallback = false;

    public static final int initBookTime = 10;

    /**
     * 停止并关闭连接
     */
    public synchronized void baseRelease(){
        // The null check makes repeated release calls a no-op.
        if (bookWebsocketPostData != null) {
            socketStates = SOCKET_STATES_CLOSED;
            bookWebsocketPostData.stop();
            bookWebsocketPostData.close();
            bookWebsocketPostData = null;
            isCallback = true; //废弃之前的请求  不必返回
            cancelEndBookTimer();
        }
    }

    /**
     * Sends the bytes and then calls sendEndBook straight away. Null or empty bytes report 200003
     * and still call sendEndBook. If the connection has been released, sendPostData throws and
     * that is also reported as 200003.
     */
    public synchronized void readImageFile(){
        if (bytes != null && bytes.length != 0){
            try {
                Logger2.logError(TAG,"发送图片 -------  长度: " + bytes.length / 1024 + "kb");
                bookWebsocketPostData.sendPostData(bytes);
                sendEndBook();
               if (mStep == 1){
                   FingerTimer.getInstance(). setFinishSendSmallImg();
               }else {
                   FingerTimer.getInstance().setFinishSendBigImg();
               }
            } catch (Exception e) {
                e.printStackTrace();
                callbackError(200003, "send image request error !");
            }
        }else {
            callbackError(200003, "sendBookData imageByte is null!");
            sendEndBook();
        }
    }


    /**
     * 发送json 请求
     *
     * @param  data json
     */
    public void sendRequestString(String data) {
        sendRequestString(data, false);
    }


    /**
     * 启动连接
     *
     * @param bookId socket 标记
     */
    public void startRequset(String bookId){
        if (bookWebsocketPostData == null) {
            bookWebsocketPostData = new WebSocketPostData(socketFlag, bookId);
        }
        bookWebsocketPostData.start(mContext, bookInnerListener);
    }

    /**
     * onClosed calls this overload to reconnect; the reused object keeps the flag it was created
     * with.
     */
    public void startRequset(){
        if (bookWebsocketPostData == null) {
            bookWebsocketPostData = new WebSocketPostData(socketFlag);
        }
        bookWebsocketPostData.start(mContext, bookInnerListener);
    }

    /**
     * 发送数据
     *
     * @param data json
     */
    public void sendRequestString(String data ,boolean sendEndBook){
        Logger2.logError(TAG,"发送数据：" + data );
        // Sends only while the socket is open. Otherwise it reports 200019, and the END state and
        // the timer are left alone.
        if (bookWebsocketPostData != null && socketStates == SOCKET_STATES_OPEN){
            if (sendEndBook){
                bookStates = BOOK_STATE_END;
                //开启endrequest 超时timer
                startEndBookTimer();
            }
            // Reset before sending, so a close that comes before the answer makes onClosed
            // reconnect.
            isCallback = false;
            bookWebsocketPostData.sendPostData(data);
        } else {
            callbackError(200019, "Request status error !");
        }
    }


    public class SocketListener implements ClientListener {

        @Override
        public void onConnected() {
            socketStates = SOCKET_STATES_OPEN;
            sendInitBook();
        }

        @Override
        public void onResult(int code, String msg, BaseResp bean) {
            // 210 is ignored. 4102 reports an error but leaves isCallback unchanged, so a later
            // close can still trigger a reconnect.
            if (code == 210) {
                return;
            } else if (code == 4102) {
                callbackError(code, msg);
                return;
            }
            isCallback = true;
            // 200 and 230 count as success and move the state to ENDSUECCESS, which stops the
            // timer. 220 only reports a timestamp and leaves the timer running. Any other code
            // stops the timer and reports an error.
            if (code == 200 || code ==230) {
                isCallback = true;
                callbackSuccesss(code, msg, bean, null);
                endBookSuccess();
            }else {
                isCallback = true;
                if (code == 220){
                    callback220(System.currentTimeMillis());
                }else {
                    cancelEndBookTimer();
                    callbackError(code, msg);
                }
            }
        }

        @Override
        public void onResult(ByteBuffer result) {
        }

        /**
         * 自动重连
         */
        @Override
        public void onResend() {
            Logger2.logDebug(TAG, "Resend socketStates: " + socketStates);
            // Restarts only from CLOSED or ERROR with a live connection object. Setting OPENING
            // first keeps repeated onResend calls from starting twice.
            if (socketStates != SOCKET_STATES_OPENING
                    && socketStates != SOCKET_STATES_OPEN
                    && bookWebsocketPostData != null) {
                socketStates = SOCKET_STATES_OPENING;
                bookWebsocketPostData.start(mContext, bookInnerListener);
            }
        }


        @Override
        public void onClosed(int code, String reason, boolean remote) {
            socketStates = SOCKET_STATES_CLOSED;
            // baseRelease sets isCallback to true, so a close caused by a release does not
            // reconnect. After a reconnect, onConnected calls sendInitBook again.
            if (!isCallback){
                Logger2.logInfo(TAG,"Socket resend, The last initialization request did not return");
                cancelEndBookTimer();
                startRequset();
            }
        }

        @Override
        public void onError(int code, String msg) {
            // Setting isCallback here means a close that follows an error does not reconnect.
            socketStates = SOCKET_STATES_ERROR;
            isCallback = true;
            cancelEndBookTimer();
            callbackError(code, msg);
        }
    }


    /**
     * 获取到成功结果
     * @param code 返回码
     * @param msg  返回信息
     * @param bean 基本信息
     * @param object 附加结果
     */
    public abstract void callbackSuccesss(int code, String msg, BaseResp bean, String object);


    /**
     * 错误回调
     * @param code 返回码
     * @param msg  返回信息
     */
    public abstract void callbackError(int code, String msg);


    /**
     * 220 回调
     * @param timestamp 当前时间
     */
    public abstract void callback220(long timestamp);

    /**
     * Called from onConnected each time the socket opens, including after reconnects.
     */
    public abstract void sendInitBook();

    /**
     * Called by readImageFile after it sends the image, and also after it reports missing bytes.
     */
    public abstract void sendEndBook();

    /**
     * Runs for 10 s in total and logs the seconds left once per second.
     */
    private final CountDownTimer2 endBookTimer = new CountDownTimer2((long) (10 * 1000), 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Logger2.logInfo(TAG, "EndBook time:" + (int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Acts only while the state is still END; a success moves the state to ENDSUECCESS and
            // cancels the timer.
            if (bookStates == BOOK_STATE_END) {
                Logger2.logInfo(TAG, "EndBook timeout !");
                // Released before the error callback, so the callback sees the connection already
                // closed.
                baseRelease();
                callbackError(200022, TuringCode.getMsg(200022));
            }
        }
    };


    private void startEndBookTimer() {
        endBookTimer.start();
    }


    private void cancelEndBookTimer() {
        endBookTimer.cancel();
    }

    /**
     * Synchronized like baseRelease and readImageFile, so the state change does not interleave
     * with them.
     */
    private synchronized void endBookSuccess(){
        bookStates = BOOK_STATE_ENDSUECCESS;
        cancelEndBookTimer();
    }
}
