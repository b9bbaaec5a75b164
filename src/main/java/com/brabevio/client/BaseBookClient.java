/*
 * Manages one WebSocketPostData connection and turns its listener events into the abstract
 * callbacks a subclass implements. startSocket opens the connection with the inner SocketListener;
 * onConnected marks the socket ready and calls onSocketReady. The subclass then sends text through
 * sendRequest or binary data through sendImage or sendBookData, and replies arrive in onResult as
 * onResult2, onTimeSync or onError2. The stopped flag decides whether a closed socket reconnects,
 * and bookState decides whether the ten-second endTimer reports a timeout.
 */
package com.brabevio.client;

import android.content.Context;
import android.text.TextUtils;

import com.brabevio.book.utils.BookTimer;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.log.Logger2;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.connector.ClientListener;
import com.brabevio.server.connector.WebSocketPostData;
import com.brabevio.util.CountDownTimer2;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

/***
 * 基本的 Socket 交互的处理操作
 * 处理图片数据的发送
 */
public abstract class BaseBookClient {
    public Context context;
    public WebSocketPostData postData;
    public  String imagePath;
    public byte[] bookData;
    public volatile boolean initDone;
    public UserData userData;
    public BookCallBackThread callBackThread;
    public String requestTag = " ";
    // 连接状态: 1 连接中, 2 已连接, 3 已断开, 5 出错
    public int socketState = 3;
    public SocketListener clientListener = new SocketListener();
    // 请求状态: 0 初始, 1 已发起, 4 已结束
    public int bookState = 0;
    public int retryCount = 0;
    public long imageSize = 0;

    public volatile boolean stopped = false;

    public  BaseBookClient() {

    }

    public abstract void onSocketReady();
    public abstract void onDataSent();
    public abstract void onError2(int error,String msg);
    public abstract void onResult2(int code, String msg, BaseResp requestResult, String string);

    public abstract void onTimeSync(long timeStamp);//时间同步需要而外处理

    public void startSocket() {
        // An existing connection object is reused; after stop has nulled it, a new one is built
        // with requestTag.
        if(postData==null)
            postData= new WebSocketPostData(requestTag);
        Logger2.logError("BaseBookClient","发送初始化请求 -------- startRequset");
        postData.start(context,clientListener);

    }

    // 请求发出后 10 秒内未结束则超时
    public final CountDownTimer2 endTimer = new CountDownTimer2(10000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks every second for ten seconds; 7400 ms remaining logs as 7.
            Logger2.logInfo("BaseBookClient","EndBook time:"+(int)((millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // finish sets bookState to 4, so a request that completed in time produces no timeout
            // error here.
            if (bookState == 1) {
                Logger2.logInfo("BaseBookClient","EndBook timeout !");
                stop();
                onError2(200018, TuringCode.getMsg(200018));
            }
        }
    };

    public final void startEndTimer() {
        endTimer.start();
    }

    public final void stopEndTimer() {
            endTimer.cancel();
    }

    /**
     * 标记本次请求结束并停止超时计时
     */
    public final synchronized void finish() {
        bookState = 4;
        stopEndTimer();
     }

    public class SocketListener implements ClientListener {
        @Override
        public void onConnected() {
            socketState = 2;
            onSocketReady();
         }

        @Override
        public void onResend() {
             Logger2.logDebug("BaseBookClient", "Resend socketStates: " + socketState);
            // Reconnects only from the closed (3) or error (5) states; setting 1 first keeps a
            // second resend from starting another connection while this one is pending.
            if (socketState != 2
                    && socketState != 1) {
                if (postData == null) return;
                socketState = 1;
                postData.start(context, clientListener);
            }
        }

        @Override
        public void onClosed(int code, String reason, boolean remote) {
            socketState = 3;
            // stop and onError set stopped, so only an unexpected close reconnects; the running
            // timeout is cancelled before the new connection starts.
            if (!stopped) {
                Logger2.logInfo("BaseBookClient","Socket resend, The last initialization request did not return");
                stopEndTimer();
                startSocket();
            }
        }

        @Override
        public void onError(int error, String message) {
            socketState = 5;
            // Setting stopped keeps a close that follows this error from triggering a reconnect.
            stopped = true;
            stopEndTimer();
            onError2(error, message);
        }

        @Override
        public void onResult(ByteBuffer byteBuffer) {

        }

        @Override
        public void onResult(int code, String msg, BaseResp requestResult) {
            // 210 is ignored and 4102 only records that initialization finished; neither changes
            // stopped, so a later close still reconnects.
            if (code == 210) return;
            if (code == 4102) {
                initDone = true;
                return;
            }
            // Every other code ends the exchange: 200 and 230 deliver a result and call finish,
            // 220 reports a time sync using the local clock, and any other code goes to onError2.
            stopped = true;
            initDone = false;
            switch (code) {
                case 200:
                case 230:
                    onResult2(code,msg,requestResult,null);
                    finish();
                    break;
                case 220:
                    onTimeSync(System.currentTimeMillis());
                    break;
                default:
                    stopped = true;
                     stopEndTimer();
                    onError2(code, msg);
            }
        }


    }

    /**
     * 发送字符串请求
     *
     */
    public void requestString(String text) {
        Logger2.logError("BaseBookClient","requestString ------  "+text);
        sendRequest(text, false);
    }

    public void sendRequest(String content, boolean isBook) {
        // Sending needs a connection object in the connected state 2; otherwise 200019 is reported
        // and nothing is sent.
        if (postData == null || socketState != 2) {
            onError2(200019, "Request status error !");
            return;
        }
        // Only book requests arm the timeout; requestString passes false, so plain text requests
        // never time out.
        if (isBook) {
            bookState = 1;
            startEndTimer();
        }
        // Cleared so a close while waiting for the reply reconnects.
        stopped = false;
        postData.sendPostData(content);
     }

    public void sendImage(){
        if(TextUtils.isEmpty(imagePath)){
            onError2(200003, "sendBookData imageByte is null!");
            return;
        }
        FileInputStream inputStream = null;
        try {
            File file = new File(imagePath);
            inputStream = new FileInputStream(file);
            FileChannel tempFc = inputStream.getChannel();
            imageSize = tempFc.size();
            Logger2.logInfo("BaseBookClient","image size"+tempFc.size());
            // The array is sized from the channel; a read that fills it is sent as is, and a short
            // read is sent as a copy trimmed to the bytes read, one sendPostData call per read.
            byte[] data = new byte[(int) imageSize];
            int totalSize = inputStream.read(data);
            // read returns -1 at end of file, ending the loop; for an empty file the array has
            // length 0, read returns 0, nothing is sent and onDataSent still runs.
            while (totalSize > 0) {
                if(totalSize == imageSize){
                    postData.sendPostData(data);

                }else {
                    postData.sendPostData(Arrays.copyOf(data, totalSize));
                }
                data = new byte[(int) imageSize];
                totalSize = inputStream.read(data);
            }
            inputStream.close();
            onDataSent();
            BookTimer.getInstance().setStep5_endSendImage();
        } catch (Exception e) {
            e.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            // Any failure, including a missing file, closes the stream and is reported as 200003.
            onError2(200003, "Read image error !");
        }
    }

    public void sendBookData( ){
        Logger2.logError("BaseBookClient","sendBookData");
        if(bookData!=null&&bookData.length>0){
        // A failure here is logged and reported through onError2.
        try {
            postData.sendPostData(bookData);
            Thread.sleep(10);
            onDataSent();
            BookTimer.getInstance().setStep5_endSendImage();
        } catch (Exception e) {
            Logger2.logError("BaseBookClient",e.toString());
            e.printStackTrace();
            onError2(200003, "Send book data error !");
        }}else {
            onError2(200003, "sendBookData imageByte is null!");
        }
    }

    /**
     *
     * 停止并关闭连接
     * */
    public synchronized void stop() {
        // Acts only while a connection exists, so later calls do nothing; stopped is set so the
        // resulting close does not reconnect.
        if (postData != null) {
            postData.stop();
            postData.close();
            postData = null;
            socketState = 3;
            stopped = true;
            stopEndTimer();
        }
    }
}
