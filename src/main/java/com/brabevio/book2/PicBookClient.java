/*
 * Runs book-recognition requests one at a time over a socket from BaseBookClient. An action method
 * stores the listener and book id; startRequest then builds a JSON request, puts it under the key
 * "book" in messages and posts what 1 to a handler on its own HandlerThread. The handler picks the
 * current message and opens the socket. onSocketReady sends the request and, for book requests,
 * the image path or bytes; onDataSent then sends a completion request. onResult2 or onError2 hands
 * the outcome to the listener through the callback thread and posts what 2, which removes the
 * finished entry and polls for the next.
 */
package com.brabevio.book2;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.gson.GsonBuilder;
import com.brabevio.client.BaseBookClient;
import com.brabevio.client.BookCallBackThread;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.log.Logger2;
import com.brabevio.util.ExecutorHolder;
import com.brabevio.util.FileUtils2;
import com.brabevio.server.RequestMessage;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.config.BookRequestConfig;
import com.brabevio.server.config.RequestBeanFactory;
import com.brabevio.server.config.RequestData;
import com.brabevio.server.config.RequestDataBean;
import com.brabevio.server.listener.TuringOSClientListener;

import java.util.concurrent.ConcurrentHashMap;

public class PicBookClient extends BaseBookClient implements BookClient<BookRequestConfig> {
    /**
     * Set by startThreads and cleared by release; the result and error callbacks read it under the
     * class lock and, when it is false, drop the callback and empty the queue.
     */
    public volatile boolean available = false;

    public BookRequestConfig config;
    public HandlerThread workThread;
    public Handler handler;

    /**
     * Starts at -1, which the action methods that take an id refuse; the methods without an id
     * leave it at the last stored value.
     */
    public long bookId = -1;
    public TuringOSClientListener listener;
    /**
     * Holds pending requests by kind: startRequest puts type 0 requests under "book", and the
     * handler also serves a "meessge" entry. Being a map keyed this way, it holds at most one
     * entry per kind.
     */
    public ConcurrentHashMap<String, RequestMessage> messages = new ConcurrentHashMap<>();
    /**
     * The message being served: its listener gets the callbacks and its type decides which key is
     * removed when it finishes. It is read and written only through the synchronized getter and
     * setter.
     */
    public RequestMessage<TuringOSClientListener> currentMessage;
    /**
     * Time of the first refused request since the last accepted one, used by checkTimeout; 0 means
     * none is recorded.
     */
    public long resetTimestamp = 0;

    /**
     * 使用handler进行排队处理任务
     */
    public class BookTrackHandler extends Handler {

        /**
         * False while a message is in flight, so a what 1 that arrives meanwhile only logs and
         * waits; what 2 sets it back to true before polling again.
         */
        public boolean isReady = true;

        public BookTrackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // what 1 polls for the next entry and what 2 marks the current one finished; both run
            // on the booktrack looper, so they never overlap.
            switch (msg.what) {
                case 1:
                    if (isReady) {
                        // A "meessge" entry is checked first and so is served before a waiting
                        // "book" entry; when neither exists the handler goes idle and clears the
                        // current message.
                        if (messages.get("meessge") == null) {
                            if (messages.get("book") == null) {
                                isReady = true;
                                setCurrentMessage(null);
                                Logger2.logInfo("PicBookClient", "The requested task is complete !");
                            } else {
                                isReady = false;
                                setCurrentMessage(messages.get("book"));
                                sendBookStep();
                            }
                        } else {
                            isReady = false;
                            setCurrentMessage(messages.get("meessge"));
                            sendMessageStep();
                        }
                    } else {
                        Logger2.logInfo("PicBookClient", "Wait for other tasks to execute!");
                    }
                    break;
                case 2:
                    isReady = true;
                    // Type 0 marks a book request, so its "book" entry is removed; any other type,
                    // or a null current message, removes "meessge". Example: after a book result,
                    // what 2 removes "book", then what 1 finds both keys empty and goes idle.
                    if (getCurrentMessage() != null && getCurrentMessage().getType() == 0) {
                        messages.remove("book");
                    } else {
                        messages.remove("meessge");
                    }
                    this.sendEmptyMessage(1);
                    break;
            }
        }
    }

    /**
     * Both steps only open the socket; what gets sent is chosen later in onSocketReady from the
     * current message's type.
     */
    private void sendMessageStep() {
        startSocket();
    }

    private void sendBookStep() {
        startSocket();
    }

    public final synchronized void setCurrentMessage(RequestMessage<TuringOSClientListener> message) {
        this.currentMessage = message;
    }

    public final synchronized RequestMessage<TuringOSClientListener> getCurrentMessage() {
        return currentMessage;
    }

    /**
     * Each of the three workers is created only if missing, so repeated requests reuse them, and
     * after release nulls them the next request rebuilds them. The handler is made after
     * workThread.start because getLooper needs the running thread.
     */
    public final synchronized void startThreads() {
        // init threads
        requestTag = "BOOK";
        if (callBackThread == null) {
            callBackThread = new BookCallBackThread("BookCallback-Thread");
        }
        if (workThread == null) {
            workThread = new HandlerThread("booktrack");
            workThread.start();
        }
        if (handler == null) {
            handler = new BookTrackHandler(workThread.getLooper());
        }
        available = true;
    }

    /**
     * Sets bookState to 3 and sends the payload off the caller's thread. retryCount holds the mode
     * chosen in startRequest: 1 sends the stored image path, 2 sends the stored bytes if there are
     * any, and any other value sends nothing.
     */
    public final synchronized void scheduleCheck() {
        bookState = 3;
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 1 为图片路径方式，2 为图像数据方式
                switch (retryCount) {
                    case 1:
                        sendImage();
                        break;
                    case 2:
                        if (bookData != null) {
                            sendBookData();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called when a request is refused because one is still pending. The first call only records
     * the time; a later call more than 5000 ms after it passes code 100001 and its message text to
     * onError2, empties the queue and resets the timer. Example: refusals at t and t+3000 do
     * nothing more, but one at t+6000 clears the stuck entry, so the next startRequest no longer
     * finds "book".
     */
    public final synchronized void checkTimeout() {
        if (resetTimestamp <= 0) {
            resetTimestamp = System.currentTimeMillis();
        } else {
            long currentTimestamp = System.currentTimeMillis();
            if (currentTimestamp - resetTimestamp > 5000) {
                Logger2.logError("PicBookClient", "resetMessage !");
                onError2(100001, TuringCode.getMsg(100001));
                messages.clear();
                resetTimestamp = 0;
            }
        }
    }

    @Override
    public synchronized void init(Context context, UserData userData) {
        // Only stores the Context and UserData; the threads are created lazily by startRequest.
        this.context = context;
        this.userData = userData;
    }

    @Override
    public void onResult2(int requestType, String bookId, BaseResp data, String imagePath) {
        // The handler is read under the same class lock that release holds while nulling it, so a
        // callback either sees a live handler or finds available false and returns.
        Handler current;
        synchronized (PicBookClient.class) {
            if (!available) {
                messages.clear();
                Logger2.logError("PicBookClient", " callbackSuccesss mAvailable: " + available);
                return;
            }
            current = handler;
        }

        // 回调数据
        if (getCurrentMessage() == null) {
            Logger2.logError("PicBookClient", " getCurRequestMessage is null!");
            return;
        }

        // The result goes to the listener through the callback thread, so listener code does not
        // run on the thread that called onResult2.
        if (callBackThread != null) {
            callBackThread.postResult(getCurrentMessage().getTuringOSClientListener(), requestType, bookId, data, imagePath);
        }
        // 任务完成，轮循messages，找下一条消息
        current.sendEmptyMessage(2);
    }

    /**
     * Mirrors onResult2 but posts an error instead; checkTimeout also calls it, passing code
     * 100001 as the first argument and the message text as the second.
     */
    @Override
    public void onError2(int requestType, String bookId) {
        Handler current;
        synchronized (PicBookClient.class) {
            if (!available) {
                messages.clear();
                Logger2.logError("PicBookClient", " callbackError mAvailable: " + available);
                return;
            }
            current = handler;
        }

        // 回调异常
        if (getCurrentMessage() == null) {
            Logger2.logError("PicBookClient", " getCurRequestMessage is null!");
            return;
        }

        if (callBackThread != null) {
            callBackThread.postError(getCurrentMessage().getTuringOSClientListener(), requestType, bookId);
        }
        // 任务完成，轮循messages，找下一条消息
        current.sendEmptyMessage(2);
    }

    /**
     * After a book request's payload is sent, this builds a follow-up that marks the current
     * message's UUID as the completed binarys id, sets bookState to 1 and sends it as JSON.
     * Messages of any other type get no follow-up.
     */
    @Override
    public synchronized void onDataSent() {
        if (getCurrentMessage() != null) {
            if (getCurrentMessage().getType() == 0) {
                String bookId = getCurrentMessage().getUUID();
                RequestDataBean requestDataBean = new RequestDataBean();
                RequestDataBean.BinarysStateBean binarysState = new RequestDataBean.BinarysStateBean();
                binarysState.setCompleteBinarysId(bookId);
                requestDataBean.setBinarysState(binarysState);
                RequestData requestData = RequestBeanFactory.createRequestData(super.userData, requestDataBean);
                String jstr = new GsonBuilder().disableHtmlEscaping().create().toJson(requestData.getRequestBean());
                bookState = 1;
                Logger2.logError("PicBookClient", "sendEndBook");
                sendRequest(jstr, true);
            }
        } else {
            Logger2.logDebug("PicBookClient", "sendEndBook  getCurRequestMessage is null ！");
        }

    }

    @Override
    public void onTimeSync(long syncTime) {
        // 对时回调在这里不处理
    }

    /**
     * Runs once the socket opened by startSocket is ready. A book request (type 0) is sent with
     * requestString, then scheduleCheck sends its image or bytes on the executor; any other
     * message is sent whole with sendRequest.
     */
    @Override
    public void onSocketReady() {
        if (getCurrentMessage() != null) {
            if (getCurrentMessage().getType() == 0) {
                Logger2.logError("PicBookClient", "sendInitBook");
                requestString(getCurrentMessage().getRequest());
                scheduleCheck();
            } else {
                // 消息
                sendRequest(getCurrentMessage().getRequest(), true);
            }
        } else {
            Logger2.logDebug("PicBookClient", "sendEndBook  getCurRequestMessage is null ！");
        }
    }

    /**
     * A listener must already be stored and config must not be null, or NullPointerException is
     * thrown. Only one book request may be pending: while "book" is present the caller gets error
     * 200015 and the stall timer moves on.
     */
    public final synchronized void startRequest(int readType, byte[] yuvData, String picPath, BookRequestConfig config) {

        // 参数检测
        if (listener == null) {
            Logger2.logError("PicBookClient", "startBook TuringOSClientListener is null !");
            throw new NullPointerException("TuringOSClientListener is null ! Register a Listener first or pass in a non-empty listener");
        }

        if (config == null) {
            Logger2.logError("PicBookClient", "startBook BookRequestConfig is null !");
            throw new NullPointerException("BookRequestConfig is null !");
        }

        if (messages.get("book") != null) {
            Logger2.logError("PicBookClient", "The last request has not been completed !");
            listener.onError(200015, "The last request has not been completed !");
            checkTimeout();
            return;
        }
        // An accepted request restarts the stall timer, so only refusals after it count toward the
        // 5000 ms limit.
        resetTimestamp = 0;

        // The threads start before the path check, so a refused picture still leaves them running
        // until release.
        startThreads();

        this.config = config;

        // 决定是直接传yuv数据还是传图
        if (readType == 2) {
            retryCount = 2;
            this.bookData = yuvData;
        } else if (readType == 1) {
            retryCount = 1;
            if (!FileUtils2.isFileWithSuffix(picPath, null)) {
                listener.onError(200003, "Illegal picture !");
                Logger2.logError("PicBookClient", "Illegal picture");
                return;
            }

            this.imagePath = picPath;
        }

        // The request uses this.bookId as last set by an action method; its open binarys id
        // becomes the message UUID, which onDataSent later sends back as the completed id.
        RequestData data = RequestBeanFactory.createBookRequestBean(userData, bookId, this.config);
        String jstr = new GsonBuilder().disableHtmlEscaping().create().toJson(data.getRequestBean());
        // The listener is captured in the message, so a later call that replaces this.listener
        // does not redirect this request's callbacks.
        messages.put("book", new RequestMessage<>(jstr,
                0,
                data.getRequestDataBean().getBinarysState().getOpenBinarysId(), this.listener));
        // Posting what 1 only queues a poll; if a message is already in flight, the handler waits
        // for that message's what 2.
        handler.sendEmptyMessage(1);
    }

    /***
     * 通过file
     */
    @Override
    public void actionBookByPathAndId(String picPath, long bookId,
                                      BookRequestConfig config, TuringOSClientListener listener) {
        // All four action methods lock on the class object, so requests from every PicBookClient
        // instance run one after another; startRequest then also takes this instance's lock.
        synchronized (PicBookClient.class) {
            // 一次请求检测
            if (listener == null) {
                // A null listener argument keeps the one stored by an earlier call; this throws
                // only when none is stored, as at first use or after release.
                if (this.listener == null) {
                    throw new NullPointerException(" actionBook TuringOSClientListener is null !");
                }
            } else {
                this.listener = listener;
            }
            // -1 is the unset id, so it is refused with error 200003 and nothing is stored or
            // queued.
            if (bookId == -1) {
                Logger2.logError("PicBookClient", "bookID Can't to -1 !");
                this.listener.onError(200003, "actionBook bookID Can't to -1 !");
                return;
            } else {
                this.bookId = bookId;
            }
            startRequest(1, null, picPath, config);
        }
    }

    /**
     * Leaves bookId untouched, so the request carries the id from the last call that took an id,
     * or -1 if there was none.
     */
    @Override
    public void actionBookByPath(String picPath, BookRequestConfig config, TuringOSClientListener listener) {
        synchronized (PicBookClient.class) {
            // 一次请求检测
            if (listener == null) {
                if (this.listener == null) {
                    throw new NullPointerException(" actionBook TuringOSClientListener is null !");
                }
            } else {
                this.listener = listener;
            }
            startRequest(1, null, picPath, config);
        }
    }

    /***
     * 通过图像数据
     */
    @Override
    public void actionBookByBytesAndId(byte[] data, long bookId, BookRequestConfig config, TuringOSClientListener listener) {
        // Same listener and id checks as the path variant, but the bytes go to startRequest with
        // readType 2.
        synchronized (PicBookClient.class) {
            // 一次请求检测
            if (listener == null) {
                if (this.listener == null) {
                    throw new NullPointerException(" actionBook TuringOSClientListener is null !");
                }
            } else {
                this.listener = listener;
            }
            if (bookId == -1) {
                this.listener.onError(200003, "actionBook bookID Can't to -1 !");
                return;
            } else {
                this.bookId = bookId;
            }
            startRequest(2, data, null, config);
        }
    }

    /**
     * Like actionBookByPath, this reuses the stored bookId.
     */
    @Override
    public void actionBookByBytes(byte[] data, BookRequestConfig config, TuringOSClientListener listener) {
        synchronized (PicBookClient.class) {
            // 一次请求检测
            if (listener == null) {
                if (this.listener == null) {
                    throw new NullPointerException(" actionBook TuringOSClientListener is null !");
                }
            } else {
                this.listener = listener;
            }
            startRequest(2, data, null, config);
        }
    }

    /**
     * available is cleared first, inside the lock, so callbacks racing with teardown drop their
     * results and empty the queue. Pending handler messages are removed before the handler is
     * dropped, so no poll runs after release.
     */
    @Override
    public void release() {
        synchronized (PicBookClient.class) {
            stop();
            available = false;
            if (callBackThread != null) {
                callBackThread.stopThread();
                callBackThread = null;
            }
            if (workThread != null) {
                workThread.quit();
                workThread = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            messages.clear();
            this.listener = null;
        }
        // Runs outside the lock. With resetTimestamp at 0 it only records the time; if an earlier
        // refusal started the timer more than 5000 ms ago, the onError2 call finds available false
        // and just clears the queue.
        checkTimeout();
    }
}
