/*
 * Runs text-book recognition and parameter requests one at a time over the base client's socket.
 * getParameter and startBook each serialize a request to JSON and park it in pendingRequests under
 * a fixed key ("meessge" or "book"), then post message 1 to a dedicated handler thread. That
 * thread picks one entry, with "meessge" first, makes it the current message and opens the socket;
 * the socket callbacks send the request and, for book requests, the image or bytes plus a closing
 * request. A result or error is posted to the callback thread with the current message's listener,
 * then message 2 frees the slot and tries the queue again.
 */
package com.brabevio.textbook;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brabevio.client.BaseBookClient;
import com.brabevio.client.BookCallBackThread;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.log.Logger2;
import com.brabevio.server.RequestMessage;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.config.RequestBeanFactory;
import com.brabevio.server.config.RequestData;
import com.brabevio.server.config.RequestDataBean;
import com.brabevio.server.config.TextBookRequestConfig;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.util.ExecutorHolder;
import com.brabevio.util.FileUtils2;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class TextBookClient extends BaseBookClient implements TextBookApi<TextBookRequestConfig> {

    public TuringOSClientListener paramListener;
    public TextBookRequestConfig bookConfig;
    public TuringOSClientListener bookListener;
    public RequestMessage<TuringOSClientListener> currentMessage;
    public Handler handler;
    public HandlerThread handlerThread;
    /**
     * Cleared by release(); onResult2 and onError2 drop replies while it is false, and
     * initHandlerThread sets it back to true.
     */
    public volatile boolean available = false;
    public int parameterType = 0;
    /**
     * Zero means no blocked-request timer is running; the first refused duplicate in
     * checkRequestTimeout sets it, and it is zeroed again when a request finishes (message 2) or
     * when the timeout fires.
     */
    public long requestStartTime = 0L;
    /**
     * Holds at most two entries, "meessge" for the parameter request and "book" for recognition; a
     * present key means that kind of request is queued or running, which is how duplicates are
     * refused.
     */
    public final ConcurrentHashMap<String, RequestMessage> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Wall-clock stamps of the phases of a book request; each duration below is the gap between
     * two consecutive stamps.
     */
    public long endRequestTime = 0;
    public long completeTime = 0;
    public long sendTime = 0;
    public long receiveTime = 0;

    public long startTime = 0; // 用户发送请求时刻
    /**
     * endRequestTime - startTime; startTime is stamped only for image-path requests, so for byte
     * requests this uses whatever startTime held before.
     */
    public long endBookDuration = 0;
    /**
     * completeDuration = completeTime - endRequestTime, sendDuration = sendTime - completeTime and
     * receiveDuration = receiveTime - sendTime, all set in the callbacks below.
     */
    public long completeDuration = 0;
    public long sendDuration = 0;
    public long receiveDuration = 0;
    public long callbackDuration = 0;// 返回time到回调结束时间

    /**
     * Builds the callback and handler threads up front so requests can be queued right after
     * construction.
     */
    public TextBookClient() {
        initHandlerThread();
    }


    /**
     * Runs on the textbooktrack looper, so isIdle is only read and written on that one thread.
     * Message 1 starts the next queued request if none is running; message 2 marks the running one
     * finished.
     */
    public class TextBookHandler extends Handler {
        // 标记当前是否空闲，防止并发请求
        public boolean isIdle = true;

        public TextBookHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Logger2.logInfo("TextBookClient", "BOOK_STATE_START  isIdel " + isIdle);
                    // While a request is running, message 1 only logs; the queued entry stays in
                    // pendingRequests and is picked up when message 2 reposts message 1.
                    if (isIdle) {
                        // A parameter request takes precedence: with both keys present, "meessge"
                        // runs first and "book" waits for the next round.
                        if (pendingRequests.get("meessge") == null) {
                            if (pendingRequests.get("book") == null) {
                                // Nothing queued: the current message is cleared, so later socket
                                // callbacks find null and only log.
                                setCurrentMessage(null);
                                isIdle = true;
                                Logger2.logInfo("TextBookClient", "The requested task is complete !");
                                return;
                            }
                            isIdle = false;
                            setCurrentMessage(pendingRequests.get("book"));
                        } else {
                            isIdle = false;
                            setCurrentMessage(pendingRequests.get("meessge"));
                        }
                        startSocket();
                    } else {
                        Logger2.logInfo("TextBookClient", "Wait for other tasks to execute!");
                    }
                    break;
                case 2:
                    // The entry removed follows the current message's type: 0 removes "book",
                    // anything else, including no current message, removes "meessge". Example: a
                    // book request finishes while "meessge" was queued, so "book" is removed and
                    // the reposted message 1 starts "meessge".
                    isIdle = true;
                    requestStartTime = 0;
                    if (getCurrentRequestMessage() != null && getCurrentRequestMessage().getType() == 0) {
                        pendingRequests.remove("book");// 清理等待队列
                    } else {
                        pendingRequests.remove("meessge");// 清理等待队列
                    }
                    // 尝试下一个任务
                    sendEmptyMessage(1);
                    break;
            }
        }
    }

    /**
     * Read from socket, handler and callback paths, so currentMessage is accessed under this
     * object's lock together with setCurrentMessage.
     */
    public final synchronized RequestMessage<TuringOSClientListener> getCurrentRequestMessage() {
        return this.currentMessage;
    }

    /**
     * Idempotent: builds only the parts that are missing, so it can run before every request and
     * rebuilds the threads after release(). It also sets requestTag and marks the client available
     * again.
     */
    public final synchronized void initHandlerThread() {
        requestTag = "TEXTBOOK";
        if (callBackThread == null) {
            callBackThread = new BookCallBackThread("TextBookCallback-" + "Thread");
        }
        if (handlerThread == null) {
            handlerThread = new HandlerThread("textbooktrack");
            handlerThread.start();
        }
        if (handler == null) {
            handler = new TextBookHandler(handlerThread.getLooper());
        }
        available = true;
    }

    /**
     * Called right after the book request string is written; records completeTime, sets bookState
     * to 3 and sends the payload on a pooled executor rather than the calling thread. retryCount
     * picks the payload: 2 sends bookData if it is set, 1 sends the image, any other value sends
     * nothing.
     */
    public final synchronized void postEndBookTask() {
        completeTime = System.currentTimeMillis();
        completeDuration = completeTime - endRequestTime;
        bookState = 3;
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (retryCount == 2) {
                    if (bookData != null) {
                        sendBookData();
                    }
                } else if (retryCount == 1) {
                    sendImage();
                }
            }
        });
    }

    // 防止请求阻塞：阻塞超过 5 秒时重置等待队列
    public final synchronized void checkRequestTimeout() {
        // Called only when a duplicate is refused. The first refusal starts the clock; e.g. a
        // refusal at t=1000 stamps 1000, and one at t=7000 gives 6000 > 5000, so error 100001 goes
        // to the current request's listener through onError2 and both queue entries are dropped.
        if (requestStartTime <= 0) {
            requestStartTime = System.currentTimeMillis();
        } else {
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - requestStartTime;
            if (timeDiff > 5 * 1000) {
                Logger2.logError("TextBookClient", "resetMessage !");
                onError2(100001, TuringCode.getMsg(100001));
                pendingRequests.clear();
                requestStartTime = 0;
            }
        }
    }

    @Override
    public void initialize(Context ctx, UserData userData) {
        // Only stores the context and user data; each later request builds its JSON from this
        // userData.
        this.context = ctx;
        this.userData = userData;
    }


    @Override
    public void getParameter(int type, TuringOSClientListener listener) {
        // A null listener throws NullPointerException before anything is stored.
        Objects.requireNonNull(listener, "getParameter listener is null!");
        this.paramListener = listener;
        this.parameterType = type;
        Logger2.logDebug("TextBookClient","getParameter");
        // Only one parameter request at a time: a second call is answered with 200015 and may
        // trigger the 5-second reset.
        if (pendingRequests.get("meessge") != null) {
            listener.onError(200015,"The last request has not been completed!");
            checkRequestTimeout();
            return;
        }
        initHandlerThread();
        final RequestData requestData = RequestBeanFactory.createTextBookInitRequestBean(userData, parameterType);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        final String requestStr = gson.toJson(requestData.getRequestBean());
        // Type 1 marks a parameter request, so onSocketReady sends its JSON alone and onDataSent
        // does nothing for it.
        pendingRequests.put("meessge", new RequestMessage<>(requestStr, 1, null, paramListener));
        handler.sendEmptyMessage(1);
    }

    @Override
    public void recognizeString(String path, TextBookRequestConfig config) {
        // Type 1: a path to an image file.
        startBook(1, null, path, config);
    }

    @Override
    public void recognizeBytes(byte[] engineByts, TextBookRequestConfig config) {
        // Type 2: raw bytes, held in bookData until postEndBookTask sends them.
        startBook(2, engineByts, null, config);
    }

    @Override
    public void onSocketReady() {
// 记录事件
        endRequestTime = System.currentTimeMillis();
        endBookDuration = endRequestTime - startTime;
        // Book requests (type 0) write the request and then push the payload; parameter requests
        // send only their JSON.
        if (getCurrentRequestMessage() != null) {
            if (getCurrentRequestMessage().getType() == 0) {
                requestString(getCurrentRequestMessage().getRequest());
                postEndBookTask();
            } else {
                sendRequest(getCurrentRequestMessage().getRequest(), true);
            }
        } else {
            Logger2.logDebug("TextBookClient","sendEndBook  getCurRequestMessage is null ！");
        }
    }

    @Override
    public void onTimeSync(long timeSync) {
        // Stores the time passed by the sync callback as receiveTime and measures it against the
        // last send.
        receiveTime = timeSync;
        receiveDuration = receiveTime - sendTime;
    }

    @Override
    public void onDataSent() {
        if (getCurrentRequestMessage() != null) {
            // Only book requests get a closing message: it carries the message's UUID, which came
            // from the request's openBinarysId, as completeBinarysId.
            if (getCurrentRequestMessage().getType() == 0) {
                RequestDataBean requestDataBean = new RequestDataBean();
                RequestDataBean.BinarysStateBean binarysStateBean = new RequestDataBean.BinarysStateBean();
                binarysStateBean.setCompleteBinarysId(getCurrentRequestMessage().getUUID());
                requestDataBean.setBinarysState(binarysStateBean);
                RequestData requestData = RequestBeanFactory.createRequestData(userData, requestDataBean);
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                final String endString = gson.toJson(requestData.getRequestBean());
                sendTime = System.currentTimeMillis();
                sendDuration = sendTime - completeTime;
                bookState = 1;
                sendRequest(endString, true);
            }
        } else {
            Logger2.logDebug("TextBookClient","sendEndBook  getCurRequestMessage is null ！");
        }
    }


    @Override
    public void onResult2(int code, String message, BaseResp baseResp, String engineID) {
        // Measured before the availability check, so it is updated even when the reply is dropped.
        callbackDuration = System.currentTimeMillis() - receiveTime;
        // Locked on the class, the same lock release() takes, so a reply arriving during release
        // waits and then sees available=false; it then clears the queue and delivers nothing.
        synchronized (TextBookClient.class) {
            if (!available) {
                pendingRequests.clear();
                Logger2.logError("TextBookClient", " callbackSuccesss mAvailable: " + available);
                return;
            }
        }
        if (getCurrentRequestMessage() == null) {
            Logger2.logError("TextBookClient", " getCurRequestMessage is null!");
            return;
        }
        // Fields are copied to locals because release() can null them from another thread between
        // the check and the call.
        BookCallBackThread cb = callBackThread;
        if (cb != null) {
            cb.postResult(getCurrentRequestMessage().getTuringOSClientListener(), code, message, baseResp, engineID);
        }
        Handler h = handler;
        if (h != null) {
            // Message 2 frees the slot and tries the next queued request.
            h.sendEmptyMessage(2);
        }
    }


    @Override
    public void onError2(int code, String msg) {
        Logger2.logError("TextBookClient", " callbackError msg: " + msg);
        synchronized (TextBookClient.class) {
            if (!available) {
                pendingRequests.clear();
                Logger2.logError("TextBookClient", " callbackError mAvailable: " + available);
                return;
            }
        }
        if (getCurrentRequestMessage() == null) {
            Logger2.logError("TextBookClient", " getCurRequestMessage is null!");
            return;
        }
        // Same path as onResult2 without the timing: the error goes to the current request's
        // listener, then message 2 advances the queue.
        BookCallBackThread cb = callBackThread;
        if (cb != null) {
            cb.postError(getCurrentRequestMessage().getTuringOSClientListener(), code, msg);
        }
        Handler h = handler;
        if (h != null) {
            h.sendEmptyMessage(2);
        }
    }


    @Override
    public void release() {
        // Under the class lock: stop the base client, mark unavailable so late replies are
        // dropped, stop the callback thread, quit the looper and drop queued messages. Listeners
        // are dropped too, so registerListener must be called again before startBook.
        synchronized (TextBookClient.class) {
            stop();
            available = false;
            if (callBackThread != null) {
                callBackThread.stopThread();
                callBackThread = null;
            }
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            paramListener = null;
            bookListener = null;
            pendingRequests.clear();
        }
    }

    public final synchronized void startBook(int type, byte[] audio, String text, TextBookRequestConfig config) {
        // Requires registerListener first; a missing listener or a missing config throws
        // NullPointerException instead of calling back.
        if (bookListener == null) {
            Logger2.logError("TextBookClient", "startBook TuringOSClientListener is null !");
            throw new NullPointerException("TuringOSClientListener is null ! Register a Listener first or pass in a non-empty listener");
        }
        if (config == null) {
            Logger2.logError("TextBookClient", "startBook BookRequestConfig is null !");
            throw new NullPointerException("BookRequestConfig is null !");
        }
        // 防止重复请求
        if (pendingRequests.get("book") != null) {
            Logger2.logError("TextBookClient", "The last request has not been completed !");
            bookListener.onError(200015,"The last request has not been completed !");
            checkRequestTimeout();
            return;
        }
        initHandlerThread();
        bookConfig = config;
        // retryCount records which payload postEndBookTask sends: 2 for bytes, 1 for an image
        // path. Any other type sets neither and queues the request with no payload.
        if (type == 2) { // 二进制请求
            retryCount = 2;// 二进制
            bookData = audio;
        } else if (type == 1) { // 图片路径请求
            retryCount = 1; // 图片
            // A path failing FileUtils2.isFileWithSuffix is reported as 200003 through
            // clientListener and is never queued.
            if (!FileUtils2.isFileWithSuffix(text, null)) {
                clientListener.onError(200003,"Illegal picture !");
                Logger2.logError("TextBookClient", "Illegal picture");
                return;
            }
            imagePath = text;
            // startTime is stamped only here, so endBookDuration is measured only for image
            // requests.
            startTime = System.currentTimeMillis();
        }
        final RequestData requestData = RequestBeanFactory.createTextBookRequestBean(userData, bookConfig);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        final String requestStr = gson.toJson(requestData.getRequestBean());
        // release() clears bookListener under a different lock, so it is checked again before
        // queuing.
        if (bookListener == null) {
            Logger2.logError("TextBookClient", "handlerBookListener is null!");
            return;
        }
        // Type 0 marks a book request; the openBinarysId from the built request becomes the
        // message UUID that onDataSent sends back as completeBinarysId.
        pendingRequests.put("book", new RequestMessage<TuringOSClientListener>(requestStr, 0, requestData.getRequestDataBean().getBinarysState().getOpenBinarysId(), bookListener));
        handler.sendEmptyMessage(1);
    }


    public final synchronized void setCurrentMessage(RequestMessage<TuringOSClientListener> message) {
        currentMessage = message;
    }

    /**
     * Also rebuilds the handler threads, so calling it after release() makes the client usable
     * again; the listener then serves every startBook until the next release().
     */
    @Override
    public void registerListener(TuringOSClientListener listener) {
        initHandlerThread();
        Objects.requireNonNull(listener, "registerFingerOcrListener listener is null !");
        this.bookListener = listener;
    }
}
