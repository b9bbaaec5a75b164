/*
 * Runs one OCR request at a time over the connection inherited from BaseBookClient, keeping
 * pending requests in requestMap under the keys "book" and "meessge". startBookRequest and
 * startCvRequest store a "book" RequestMessage and post message 1 to a private handler thread,
 * which makes the next entry current and starts it. The base class then drives sendInitBook,
 * sendEndBook, callback220 and the result callbacks. Each success or error goes to the current
 * message's listener through BookCallBackThread and posts message 2, which drops the finished
 * entry and triggers message 1 again.
 */
package com.brabevio.fingerocr;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.sdk.finger.utils.FingerTimer;
import com.brabevio.book.BaseBookClient;
import com.brabevio.client.BookCallBackThread;
import com.brabevio.common.bean.UserData;
import com.brabevio.fingerpro.collect.FingerCollectManager;
import com.brabevio.log.FileLogger;
import com.brabevio.log.Logger2;
import com.brabevio.server.RequestMessage;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.config.FingerNoCalibrationBean;
import com.brabevio.server.config.FingerRequestConfig;
import com.brabevio.server.config.RequestBeanFactory;
import com.brabevio.server.config.RequestData;
import com.brabevio.server.config.RequestDataBean;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.util.ExecutorHolder;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class FingerOcrClient extends BaseBookClient {

    /**
     * Given to every RequestMessage the start methods create; set by registerListener, which
     * rejects null.
     */
    public TuringOSClientListener listener;
    /**
     * Cleared by release and set by initThreads; while false, callbacks discard every queued
     * request instead of notifying a listener.
     */
    public volatile boolean available = false;
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * The request in flight; null lets the handler start the next queued one. In this class it is
     * read and written only through the synchronized accessors at the end.
     */
    public RequestMessage<TuringOSClientListener> curRequestMessage;
    /**
     * Holds at most one pending request per key, so a new start call replaces a not-yet-started
     * one under the same key. In this class only "book" entries are added.
     */
    public final ConcurrentHashMap<String, RequestMessage> requestMap = new ConcurrentHashMap<>();

    /**
     * Phase timestamps and durations in milliseconds, chained so each phase starts where the
     * previous ended: openTime = initStartTime - startupTime, initTime = stepOneTime -
     * initStartTime, sendBytesTime = endBookTime - stepOneTime, wait220Time = reply220Time -
     * endBookTime. For example, startup at 1000, init at 1200, step one at 1250 and end at 1900
     * give 200, 50 and 650.
     */
    public long initStartTime = 0L, stepOneTime = 0L, endBookTime = 0L, reply220Time = 0L, startupTime = 0L, openTime = 0L, initTime = 0L, sendBytesTime = 0L, wait220Time = 0L, waitResultTime = 0L;

    public FingerOcrClient() {
        super();
        initThreads();
    }

    @Override
    public void callback220(long time) {
        // Kept so callbackSuccesss can measure how long the final result took after the 220 reply.
        reply220Time = time;
        wait220Time = time - endBookTime;
    }


    @Override
    public void callbackError(int code, String str) {
        Logger2.logError("FingerProClient", " callbackError msg: " + str);

        // Once the client has been released, queued requests are dropped and no listener is
        // notified.
        synchronized (FingerOcrClient.class) {
            if (!available) {
                requestMap.clear();
                Logger2.logError("FingerProClient", " callbackError mAvailable: " + available);
                return;
            }
        }

        // The error belongs to the message in flight; without one there is no listener to tell.
        RequestMessage<TuringOSClientListener> current = getCurRequestMessage();
        if (current == null) {
            Logger2.logError("FingerProClient", " getCurRequestMessage is null!");
            return;
        }

        synchronized (FingerOcrClient.class) {
            if (bookCallBackThread != null) {
                bookCallBackThread.postError(current.getTuringOSClientListener(), code, str);
            }
            if (handler != null) {
                // Message 2 retires the current request and lets the handler start the next queued
                // one.
                handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public void callbackSuccesss(int code, String str, BaseResp resp, String transText) {
        // Measured from the 220 reply to now; allTime sums all five phases, e.g. 200 + 50 + 650 +
        // 300 + 400 = 1600.
        waitResultTime = System.currentTimeMillis() - reply220Time;
        long allTime = openTime + initTime + sendBytesTime + wait220Time + waitResultTime;


        String timeStr = resp.getGlobalId() + "\t openTime\uff1a" + openTime + "\t initTime: " + initTime + "\t sendBytes: " + sendBytesTime + "\t wait220: " + wait220Time + "\t waitResult: " + waitResultTime + "\t all: " + allTime + "\t imageSize: " + imageSize;
        Logger2.logError("FingerProClient", timeStr);
        FileLogger.write(timeStr);
        FileLogger.write("\n");

        synchronized (FingerOcrClient.class) {
            if (!available) {
                requestMap.clear();
                Logger2.logError("FingerProClient", " callbackSuccesss mAvailable: " + available);
                return;
            }
        }

        RequestMessage<TuringOSClientListener> current = getCurRequestMessage();
        if (current == null) {
            Logger2.logError("FingerProClient", " getCurRequestMessage is null!");
            return;
        }

        synchronized (FingerOcrClient.class) {
            if (bookCallBackThread != null) {
                // The listener is taken from the current message, not from the listener field, so
                // a result reaches the listener that was registered when the request was queued.
                bookCallBackThread.postResult(current.getTuringOSClientListener(), code, str, resp, transText);
            }
            if (handler != null) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Releases the base connection first, then, under the class lock, marks the client unavailable
     * so late callbacks are dropped, forgets the current request and stops both threads.
     * registerListener calls initThreads, which can recreate them afterwards.
     */
    public void release() {
        baseRelease();
        synchronized (FingerOcrClient.class) {
            available = false;
            updateCurRequestMessage(null);
            if (bookCallBackThread != null) {
                bookCallBackThread.stopThread();
                bookCallBackThread = null;
            }
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
            if (handler != null) {
                // Pending messages 1 and 2 are discarded, so no further queued request starts.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }
    }

    /**
     * 绑定context
     *
     * @param context context
     */
    public void bindContext(final Context context, UserData userData) {
        // Both start methods build requests from mContext and mUserData, so this must run before
        // either is called.
        this.mContext = context;
        this.mUserData = userData;
    }

    /**
     * Runs on handlerThread and serialises scheduling: message 1 starts the next queued request if
     * none is in flight, and message 2 finishes the current one.
     */
    public class CallbackHandler extends Handler {
        public CallbackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A request is already in flight; when it ends it sends message 2, which
                    // re-enters this case.
                    if (getCurRequestMessage() != null) {
                        break;
                    }
                    // Entries under "meessge" take priority over "book" and are opened against a
                    // fixed address; "book" entries call startRequset with no address.
                    if (requestMap.get("meessge") == null) {
                        if (requestMap.get("book") == null) {
                            // Nothing is queued, so the loop stops until a start method posts
                            // message 1 again.
                            updateCurRequestMessage(null);
                            Logger2.logInfo("FingerProClient", "The requested task is complete !");
                        } else {
                            updateCurRequestMessage(requestMap.get("book"));

                            // Start of the openTime phase, which sendInitBook closes.
                            startupTime = System.currentTimeMillis();

                            startRequset();
                        }
                    } else {
                        updateCurRequestMessage(requestMap.get("meessge"));
                        startRequset("wss://ws-api.ocrservice.example/api/v2");
                    }
                    break;
                case 2:
                    // Type 0 messages live under "book" and other types under "meessge". The
                    // two-argument remove deletes the entry only while it still maps to this
                    // message, so a newer request queued under the same key survives.
                    if (getCurRequestMessage() != null && getCurRequestMessage().getType() == 0) {
                        requestMap.remove("book", getCurRequestMessage());
                    } else {
                        requestMap.remove("meessge", getCurRequestMessage());
                    }
                    updateCurRequestMessage(null);
                    // Schedules the next queued request, if any.
                    sendEmptyMessage(1);
                    break;
            }
        }
    }

    /**
     * Creates the callback thread, handler thread and handler only where absent, so it can run
     * again after release; available becomes true only after all three exist.
     */
    public final synchronized void initThreads() {
        socketFlag = "FINGEROCR";
        if (bookCallBackThread == null) {
            bookCallBackThread = new BookCallBackThread("TextBookCallback-Thread");
        }

        if (handlerThread == null) {
            handlerThread = new HandlerThread("textbooktrack");
            handlerThread.start();
        }

        if (handler == null) {
            // Bound to handlerThread's looper, so handleMessage runs on that thread.
            handler = new CallbackHandler(handlerThread.getLooper());
        }
        available = true;
    }

    /**
     * 开始识别
     *
     * @param requestConfig request
     * @param unBinding     无参数的模型
     */
    public void startBookRequest(FingerRequestConfig requestConfig, FingerNoCalibrationBean unBinding) {

        FingerCollectManager.Companion.getInstance(mContext).startNetworkRequest();

        FingerTimer.getInstance().setStartSendBigImg();


        //设置二进制图片
        bytes = unBinding.getBytes();

        //组装图片请求数据
        RequestData request = RequestBeanFactory.createFingerNoCalibrationRequestBean(mUserData, requestConfig, unBinding);
        String requestJson = new GsonBuilder().disableHtmlEscaping().create().toJson(request.getRequestBean());

        //添加后期执行队列
        RequestMessage<TuringOSClientListener> message =
                new RequestMessage<>(requestJson, 0, request.getRequestDataBean().getBinarysState().getOpenBinarysId(), listener);
        // Replaces any not-yet-started "book" request. Message 1 starts it at once unless another
        // request is in flight.
        requestMap.put("book", message);

        handler.sendEmptyMessage(1);
    }

    public void startCvRequest(FingerRequestConfig requestConfig, byte[] bytes) {

        FingerCollectManager.Companion.getInstance(mContext).startNetworkRequest();

        // Stored in the base-class bytes field, which every start call overwrites.
        this.bytes = bytes;

        //组装图片请求数据
        RequestData request = RequestBeanFactory.createFingerCV(mUserData, requestConfig, true);
        String requestJson = new GsonBuilder().disableHtmlEscaping().create().toJson(request.getRequestBean());

        //添加后期执行队列
        RequestMessage<TuringOSClientListener> message =
                new RequestMessage<>(requestJson, 0, request.getRequestDataBean().getBinarysState().getOpenBinarysId(), listener);
        requestMap.put("book", message);

        handler.sendEmptyMessage(1);
    }

    public void registerListener(TuringOSClientListener listener) {
        // Threads are created first, so registering after release makes the client usable again.
        initThreads();
        Objects.requireNonNull(listener, "registerFingerOcrListener listener is null !");
        this.listener = listener;
    }

    /**
     * Sends the closing frame naming the current request's UUID as completeBinarysId. endBookTime
     * closes the sendBytes phase and opens wait220.
     */
    @Override
    public void sendEndBook() {
        if (getCurRequestMessage() != null) {
            String openBinarysId = getCurRequestMessage().getUUID();

            RequestDataBean dataBean = new RequestDataBean();
            RequestDataBean.BinarysStateBean binarysState = new RequestDataBean.BinarysStateBean();
            binarysState.setCompleteBinarysId(openBinarysId);
            dataBean.setBinarysState(binarysState);

            RequestData lastRequestData = RequestBeanFactory.createRequestData(mUserData, dataBean);

            String json2 = new GsonBuilder().disableHtmlEscaping().create().toJson(lastRequestData.getRequestBean());
            endBookTime = System.currentTimeMillis();

            sendBytesTime = endBookTime - stepOneTime;
            Logger2.logError("test", "文件结束------");
            sendRequestString(json2, true);

        } else {
            Logger2.logDebug("FingerProClient", "sendEndBook  getCurRequestMessage is null ！");
        }
    }

    /**
     * Type 0 messages send their JSON and then move straight to initStepOneSuccess to send the
     * image. Other types use the overload with true and have no image step. Both start methods
     * create type 0 messages.
     */
    @Override
    public void sendInitBook() {
        initStartTime = System.currentTimeMillis();
        openTime = initStartTime - startupTime;
        if (getCurRequestMessage() != null) {
            if (getCurRequestMessage().getType() == 0) {

                sendRequestString(getCurRequestMessage().getRequest());
                Logger2.logError("FingerProClient", "step:" + mStep);

                initStepOneSuccess();
            } else {
                sendRequestString(getCurRequestMessage().getRequest(), true);
            }
        } else {
            Logger2.logDebug("FingerProClient", "sendEndBook  getCurRequestMessage is null ！");
        }
    }


    /**
     * 第一步已经完成，请求数据已发送。可以发数据了。
     */
    public final synchronized void initStepOneSuccess() {
        // stepOneTime closes the init phase and opens sendBytes. readImageFile runs on the shared
        // executor, so this method returns at once.
        stepOneTime = System.currentTimeMillis();
        initTime = stepOneTime - initStartTime;
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                readImageFile();
            }
        });
    }


    /**
     * Synchronized on the instance so the handler thread, callback paths and start path all see
     * the same current request.
     */
    public final synchronized void updateCurRequestMessage(RequestMessage<TuringOSClientListener> mRequestMessage) {
        this.curRequestMessage = mRequestMessage;
    }

    public final synchronized RequestMessage<TuringOSClientListener> getCurRequestMessage() {
        return this.curRequestMessage;
    }


}
