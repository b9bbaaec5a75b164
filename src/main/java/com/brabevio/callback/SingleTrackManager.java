/*
 * Serializes server requests over one shared WebSocketPostData connection. The public calls
 * validate input, turn each request into a JSON string and store it in requestQueue under keys 1,
 * 2, 3 and so on, then post TAG_TASKER_START to a TaskHandler running on its own HandlerThread.
 * Once connected, ClientResultListener sends the entry at requestIndex and starts a 10-second
 * timer. Every completion, failure or timeout posts TAG_TASKER_DONE, which advances the index and
 * sends the next entry until the queue runs out and is cleared. Text responses, binary audio
 * frames and stream-end markers are routed by request type to AudioTrackManager, TtsFileManager or
 * Mp3Player.
 */
package com.brabevio.callback;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.GsonBuilder;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.log.Logger2;
import com.brabevio.server.RequestMessage;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.config.NlpRequestConfig;
import com.brabevio.server.config.RequestBeanFactory;
import com.brabevio.server.config.RequestData;
import com.brabevio.server.config.TtsRequestConfig;
import com.brabevio.server.connector.ClientListener;
import com.brabevio.server.connector.WebSocketPostData;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.server.listener.TuringOSClientPlayListener;
import com.brabevio.tts.AudioTrackManager;
import com.brabevio.tts.TtsFileInfo;
import com.brabevio.tts.TtsFileManager;
import com.brabevio.util.CountDownTimer2;
import com.brabevio.util.TextSplitter;
import com.brabevio.voicelib.player.Mp3Player;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 单通道请求管理器
 */
public class SingleTrackManager {
    private final static String TAG = "SingleTrackManager";
    /**
     * Shared by all callers through getPostData; it is created in the constructor, so it stays
     * null until the singleton is first built.
     */
    private static WebSocketPostData postData;
    /**
     * Set by init and read by every request builder in this class.
     */
    private static UserData userData;

    /**
     * Every listener notification in this class, for results, errors and playback alike, goes
     * through this one object.
     */
    private SingleTrackCallback listenerNotifier = new SingleTrackCallback();
    /**
     * Pending requests keyed by requestSeq. Keys run from 1 to size with no gaps, because entries
     * are added only by enqueueRequest and removed only all at once by clear, which also resets
     * both counters. That is why lookups first test requestIndex <= requestQueue.size().
     */
    private final ConcurrentHashMap<Integer, RequestMessage> requestQueue = new ConcurrentHashMap<>();
    /**
     * Set when the handler processes TAG_TASKER_START, not when a request is enqueued. It is
     * cleared when the queue is cleared or when the connection closes before a response. While it
     * is set, isAvailable refuses new calls.
     */
    private volatile boolean busy = false;
    // 收到服务端 4102 时置位
    private volatile boolean resetFlag = false;
    /**
     * Id of the TTS stream whose binary frames are arriving now, taken from a 260 response with
     * state 210; onResult(ByteBuffer) tags every frame with it.
     */
    private volatile String currentTtsId = null;
    /**
     * Id of the first text result of a type 8 response. Frames carrying this id go to live PCM
     * playback; frames for other ids are written to files.
     */
    private volatile String streamTtsId = null;
    /**
     * Tag shared by the chunk requests of the latest ttsPlay call. Type 6 and 8 entries whose tag
     * differs from it are skipped when the queue advances, including after a failure has set it to
     * null.
     */
    private String parentId = null;
    /**
     * ttsStreamCount is set to 1 when the first result of a type 8 response is text or voice.
     * chatStreamCount counts the text results of that response. endStreamCount counts stream-end
     * markers, and a type 8 request completes when it equals chatStreamCount.
     */
    private volatile int ttsStreamCount = 0;
    private volatile int chatStreamCount = 0;
    private volatile int endStreamCount = 0;
    /**
     * UUID tags of failed requests of types other than 6 and 8; queued type 7 chunks carrying one
     * of these tags are skipped instead of sent.
     */
    private final List<String> finishedUuids = new ArrayList<>();
    /**
     * Handed to ttsManager by ttsPlay, so PCM playback events pass straight through to the
     * listener given to resetData.
     */
    private final AudioTrackManager.PlayCallback chatPlayListener = new StreamPlayListener();
    /**
     * Receives the completion and error reports for files assembled by ttsToFile.
     */
    private final TtsFileManager.FileCallback ttsCallback;
    /**
     * Results of a type 8 response after the first one, played in order by the completion
     * callbacks of both the PCM manager and Mp3Player.
     */
    private final ConcurrentLinkedQueue<TtsFileInfo> playQueue=new ConcurrentLinkedQueue<>();
    /**
     * Item currently playing; its text or id is reported when playback starts, and ttsPlay resets
     * it to null.
     */
    private TtsFileInfo currentItem=null;
    private TuringOSClientPlayListener playListener;

    private SingleTrackManager() {
        new ChatPlayListener();
        ttsCallback = new TtsResponseListener();
        mp3PlayListener = new PlayerCallback();
        //启动消息
        handlerThread = new HandlerThread("singletrack");
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that has not started, and TaskHandler needs a real looper.
        handlerThread.start();
        handler = new TaskHandler(handlerThread.getLooper());
        clientListener = new ClientResultListener();
        // Every send starts this 10-second countdown with one-second ticks. The response branches
        // cancel it, so onFinish runs only when a request got no answer in time.
        trackTimer = new CountDownTimer2(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.logInfo(TAG, "sendTimer time:" + (int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Counts the timeout as a handled response, so a later connection close clears the
                // queue instead of resending the same request.
                resetPending = true;
                //如果队列不为空，并且当前请求项不为空时，继续请求下一项
                if (requestIndex.get() <= requestQueue.size()) {
                    RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                    if (requestMessage != null) {
                        if (requestMessage.getTuringOSClientListener() != null) {
                            TuringOSClientListener listener = (TuringOSClientListener) requestMessage.getTuringOSClientListener();
                            Logger2.logInfo(TAG, "Work OnFailed index： " + requestIndex.get());
                            listenerNotifier.notifyError(listener, 200016, TuringCode.getMsg(200016));
                        } else {
                            Logger2.logInfo(TAG, "listener is null" + requestIndex.get());
                        }
                        handler.sendEmptyMessage(TAG_TASKER_DONE);
                    }
                }
            }
        };
        // One connection object serves every queued request in turn.
        postData = new WebSocketPostData("SINGLE");
        //初始化
        ttsManager = AudioTrackManager.getInstance();
        //初始化
        ttsPlayer = TtsFileManager.getInstance();
        initData();
    }

    /**
     * Registers ttsCallback with TtsFileManager, so file results from ttsToFile come back through
     * TtsResponseListener.
     */
    private void initData() {
        //设置TTS文件回调
        ttsPlayer.setAudioManager(ttsCallback);
    }

    // ---- 消息处理器 ----
    private final Handler handler;

    private final ClientResultListener clientListener;
    private static Context context;
    public final Mp3Player.Mp3PlayerPlayListener mp3PlayListener;
    private final AudioTrackManager ttsManager;
    private final CountDownTimer2 trackTimer;
    private final TtsFileManager ttsPlayer;
    /**
     * Key of the request in flight. It is 0 before anything has been sent; onConnected or onError
     * moves it to 1.
     */
    private AtomicInteger requestIndex = new AtomicInteger(0);
    /**
     * Last key handed out by enqueueRequest. It is incremented before each put, so the first key
     * is 1.
     */
    private AtomicInteger requestSeq = new AtomicInteger(0);
    private final HandlerThread handlerThread;

    /**
     * @param requestFrags {@link TuringOSClientListener}
     * @return 当前有任务在执行时返回false, 并且给出提示
     */
    public synchronized boolean isAvailable(TuringOSClientListener requestFrags) {
        // Synchronized with enqueueRequest and the other state updates. Returns the inverse of
        // busy, and reports error 200006 only when busy and the listener is non-null.
        if (busy) {
            //发送消息提示当前无法发送
            if (requestFrags != null) {
                listenerNotifier.notifyError(requestFrags, 200006, TuringCode.getMsg(200006));

            }
        }
        return !busy;
    }


    public void stop() {
        // The queue and counters are cleared first, then the connection is stopped and closed and
        // the timeout cancelled. Audio tracks are released last; the timer is cancelled only when
        // postData exists.
        resetSingleTrackData(true);
        if (postData != null) {
            postData.stop();
            postData.close();
            trackTimer.cancel();
        }
        if (ttsManager != null) {
            ttsManager.releaseAll();
        }
    }

    /**
     * 单例持有者
     */
    private static class InstanceHolder {
        /**
         * Built on first access to InstanceHolder. The JVM runs class initialization once under
         * its own lock, so concurrent first calls share one instance.
         */
        private static SingleTrackManager instance = new SingleTrackManager();

        public static SingleTrackManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    /**
     * Returns null until the singleton has been constructed.
     */
    public static WebSocketPostData getPostData() {
        return postData;
    }

    /**
     * 初始化
     *
     * @param context  Context
     * @param userData 用户信息实体类,{@link UserData}
     * @return SingleTrackManager 单例
     */
    public static SingleTrackManager init(Context context, UserData userData) {
        // Null arguments are only logged; execution continues.
        if (null == context) Logger2.logError(TAG, "Context is null!");
        if (null == userData) Logger2.logError(TAG, "com.brabevio.os.init.UserData is null!");
        // Stored statically before the instance is fetched; the handler later opens connections
        // with this context.
        SingleTrackManager.context = context;
        SingleTrackManager.userData = userData;
        //获取TTS录播文件缓存路径
        String ttsCacheDir = context.getApplicationContext().getCacheDir().getAbsolutePath();
        // The cache path gets a trailing separator before it is handed to AudioTrackManager.
        AudioTrackManager.setCacheDir(ttsCacheDir + File.separator);
        // Every call returns the same instance; later calls only replace the stored context and
        // user data.
        return InstanceHolder.getInstance();
    }

    /**
     * 发送 osgreet 打招呼请求
     *
     * @param requestFrags {@link TuringOSClientListener}
     */
    public void greet(TuringOSClientListener requestFrags) {
        if (!isAvailable(requestFrags)) return;
        // A fixed osgreet request, queued as type 5 with no tag.
        RequestData requestBeanFactory = RequestBeanFactory.createRequestBean(userData, "osgreet", null, null, 5);
        // HTML escaping is disabled, so characters such as < and & stay literal in the JSON text
        // sent to the server.
        final String requestData = new GsonBuilder().disableHtmlEscaping().create().toJson(requestBeanFactory.getRequestBean());
        //回调存入队列
        enqueueRequest(requestData, 5, null, requestFrags);
        //发送消息
        handler.sendEmptyMessage(TAG_TASKER_START);
    }


    /**
     * 发送TTS:将文本转成语音
     *
     * @param text                  要转化成语音的文本
     * @param filePath              要保存的音频路径
     * @param turingOSClientListener {@link TuringOSClientListener}, 客户端监听器
     * @Desc 根据长文本的情况，可能会回调多次 onResult() 方法
     */
    public SparseArray<String> ttsToFile(String text, String filePath, TtsRequestConfig ttsRequestConfig, TuringOSClientListener turingOSClientListener) {
        //判断发送的文本是否为空
        if (TextUtils.isEmpty(text)) {
            // Each validation failure reports 200003 to the listener and returns null; a failed
            // split further down returns null without notifying anyone.
            Logger2.logError(TAG, "The text is empty!");
            turingOSClientListener.onError(200003, "The text is empty!");
            return null;
        }
        if (TextUtils.isEmpty(filePath)) {
            Logger2.logError(TAG, "The filepath is empty!");
            turingOSClientListener.onError(200003, "The filepath is empty!");
            return null;
        }
        if (ttsRequestConfig == null) {
            Logger2.logError(TAG, "ttsRequestConfig is null!");
            turingOSClientListener.onError(200003, "ttsRequestConfig is null!");
            return null;
        }
        //判断Format是否为空
        if (TextUtils.isEmpty(ttsRequestConfig.getFormat())) {
            Logger2.logError(TAG, "ttsRequestConfig Format must be specified!");
            turingOSClientListener.onError(200003, "ttsRequestConfig Format must be specified!");
            return null;
        }
        String format = ttsRequestConfig.getFormat();
        // Long text is split into chunks keyed 0 to n-1, and each chunk becomes its own request.
        SparseArray<String> sparseArray = TextSplitter.splitLongText(text);
        if (sparseArray.size() <= 0) {
            Logger2.logError(TAG, "Cut string error ！");
            return null;
        }
        // When busy, nothing is queued but the split chunks are still returned, so a non-null
        // result does not mean the request was accepted.
        if (isAvailable(turingOSClientListener)) {
            // A fresh UUID tags every chunk of this call. TtsFileManager expects
            // sparseArray.size() parts for it, fed through onTtsStarted, writeTtsChunk and
            // onTtsPartDone.
            String parentID = UUID.randomUUID().toString();
            //保存文件
            ttsPlayer.addTtsFile(parentID, filePath, format, sparseArray.size(), turingOSClientListener);
            //断句发送
            RequestData requestBeanFactory;
            String requestData;
            for (int i = 0; i < sparseArray.size(); i++) {
                requestBeanFactory = RequestBeanFactory.createRequestBean(userData, sparseArray.get(i), null, ttsRequestConfig, 7);
                requestData = new GsonBuilder().disableHtmlEscaping().create().toJson(requestBeanFactory.getRequestBean());
                // Type 7 entries carry the parent UUID, so a failure of one chunk lets the handler
                // skip the remaining chunks of the same file.
                enqueueRequest(requestData, 7, parentID, turingOSClientListener);
            }
            //发送消息
            handler.sendEmptyMessage(TAG_TASKER_START);
        }
        return sparseArray;
    }

    /**
     * 发送TTS:将文本转成语音且播放
     *
     * @param text                  要转化成语音的文本
     * @param ttsRequestConfig      {@link TtsRequestConfig}
     * @param turingOSClientListener {@link TuringOSClientListener}, 客户端监听器
     * @param listener              {@link TuringOSClientPlayListener}, 播放状态监听器
     * @Desc 根据长文本的情况，可能会回调多次 onResult() 方法
     */
    public SparseArray<String> ttsPlay(String text, TtsRequestConfig ttsRequestConfig, TuringOSClientListener turingOSClientListener,
                            TuringOSClientPlayListener listener) {
        //判断发送的文本是否为空
        if (TextUtils.isEmpty(text)) {
            Logger2.logError(TAG, "The text is empty!");
            turingOSClientListener.onError(200003, "The text is empty!");
            return null;
        }
        SparseArray<String> sparseArray = TextSplitter.splitLongText(text);
        if (sparseArray.size() <= 0) {
            Logger2.logError(TAG, "Cut string error ！");
            return null;
        }
        // The busy check runs before any playback state changes, so a refused call leaves current
        // playback untouched.
        if (!isAvailable(turingOSClientListener)) {
            return sparseArray;
        }
        TtsRequestConfig mtTtsRequestConfig;
        // Without a config, one is built with format PCM_16_16, tone NONE, and -1 for arousal,
        // volume, speed and pitch.
        if (null == ttsRequestConfig) {
            Logger2.logInfo(TAG, "actionTtsPlay Format parameters are automatically created! ");
            TtsRequestConfig.Builder builder = new TtsRequestConfig.Builder();
            builder.format("PCM_16_16").
                    tone("NONE").
                    arousal(-1).
                    volume(-1).
                    speed(-1).
                    pitch(-1);
            mtTtsRequestConfig = builder.build();
        } else{
            mtTtsRequestConfig = ttsRequestConfig;
        }
        // This local shadows the field; updateParentId copies it into the field, and the chunks
        // below are tagged with the field.
        String parentId = UUID.randomUUID().toString();
        //更新播放管理
        updateParentId(parentId);
        // Clears the previous response's item so its text is not reported for the new playback.
        currentItem=null;
        // 停止流放媒体
        Mp3Player.getInstance().stopPlay();
        //初始化
        ttsManager.setPlayCallback(chatPlayListener);
        //更新播放管理
        ttsManager.resetData(sparseArray.size(), parentId, listener);
        //断句发送
        RequestData requestBeanFactory;
        String requestData;
        for (int i = 0; i < sparseArray.size(); i++) {
            requestBeanFactory = RequestBeanFactory.createRequestBean(userData, sparseArray.get(i), null, mtTtsRequestConfig, 6);
            requestData = new GsonBuilder().disableHtmlEscaping().create().toJson(requestBeanFactory.getRequestBean());
            enqueueRequest(requestData, 6, this.parentId, turingOSClientListener);
        }
        //发送消息
        handler.sendEmptyMessage(TAG_TASKER_START);
        return sparseArray;
    }

    /**
     * 发送TTS:将文本转成语音
     *
     * @param text                  要转化成语音的文本
     * @param ttsRequestConfig      {@link TtsRequestConfig}
     * @param turingOSClientListener {@link TuringOSClientListener}, 客户端监听器
     * @Desc 根据长文本的情况，可能会回调多次 onResult() 方法
     */
    public SparseArray<String> textToSpeech(String text, TtsRequestConfig ttsRequestConfig, TuringOSClientListener turingOSClientListener) {
        //判断发送的文本是否为空
        if (TextUtils.isEmpty(text)) {
            Logger2.logError(TAG, "The text is empty!");
            turingOSClientListener.onError(200003, "The text is empty!");
            return null;
        }
        SparseArray<String> sparseArray = TextSplitter.splitLongText(text);
        if (sparseArray.size() <= 0) {
            Logger2.logError(TAG, "Cut string error ！");
            return null;
        }
        if (isAvailable(turingOSClientListener)) {
            //断句发送
            RequestData requestBeanFactory;
            String requestData;
            for (int i = 0; i < sparseArray.size(); i++) {
                // Type 2 entries carry no tag, so none of them is skipped by the tag checks in
                // TAG_TASKER_DONE.
                requestBeanFactory = RequestBeanFactory.createRequestBean(userData, sparseArray.get(i), null, ttsRequestConfig, 2);
                requestData = new GsonBuilder().disableHtmlEscaping().create().toJson(requestBeanFactory.getRequestBean());
                enqueueRequest(requestData, 2, null, turingOSClientListener);
            }
            //发送消息
            handler.sendEmptyMessage(TAG_TASKER_START);
        }
        return sparseArray;
    }

    /**
     * 发送文本给智能体获取回复
     * 参数说明
     *
     * @param text                  对智能体所说的话
     * @param turingOSClientListener {@link TuringOSClientListener}, 客户端监听器 （Receiver 来源）
     */
    public void sendText(String text, TuringOSClientListener turingOSClientListener) {
        // Queued as type 4 through sendRequest and its length check.
        sendRequest(text, null, null, turingOSClientListener, 4);
    }

    /**
     * 发送 osactive 请求
     * 参数说明
     *
     * @param turingOSClientListener {@link TuringOSClientListener}, 客户端监听器 （Receiver 来源）
     */
    public void sendOsActive(TuringOSClientListener turingOSClientListener) {
        if (!isAvailable(turingOSClientListener)) return;
        // Like greet but with the fixed osactive text; also type 5 with no tag.
        RequestData requestBeanFactory = RequestBeanFactory.createRequestBean(userData, "osactive", null, null, 5);
        final String requestData = new GsonBuilder().disableHtmlEscaping().create().toJson(requestBeanFactory.getRequestBean());
        //回调存入队列
       enqueueRequest(requestData, 5, null, turingOSClientListener);
        //发送消息
        handler.sendEmptyMessage(TAG_TASKER_START);
    }

    /**
     * 发送文本给智能体获取回复
     * 参数说明
     *
     * @param text                对智能体所说的话
     * @param nlpRequestConfig   当前请求的动态配置项
     * @param turingOSClientListener {@link TuringOSClientListener}, 客户端监听器 （Receiver 来源）
     */
    public void sendTextWithConfig(String text, NlpRequestConfig nlpRequestConfig, TuringOSClientListener turingOSClientListener) {
        //回调存入队列
        sendRequest(text, nlpRequestConfig, null, turingOSClientListener, 4);
    }

    private void sendRequest(String text, NlpRequestConfig nlpRequestConfig, TtsRequestConfig ttsRequestConfig, TuringOSClientListener turingOSClientListener, int requestType) {
        if (!isAvailable(turingOSClientListener))
            return;
        // && binds tighter than ||, so the length check is bypassed when the config's codes
        // contain 50102. Otherwise the text must pass TextSplitter.isShortEnough; if it fails,
        // 200003 is reported and nothing is queued.
        if (null != nlpRequestConfig && null != nlpRequestConfig.getCodes() && nlpRequestConfig.getCodes().contains(50102) || TextSplitter.isShortEnough(text)) {
            RequestData requestBeanFactory = RequestBeanFactory.createRequestBean(userData, text, nlpRequestConfig, ttsRequestConfig, requestType);
            final String requestData = new GsonBuilder().disableHtmlEscaping().create().toJson(requestBeanFactory.getRequestBean());
            //回调存入队列
            sendRequestOfType(requestData, requestType, turingOSClientListener);
            //发送消息
            handler.sendEmptyMessage(TAG_TASKER_START);
        } else {
            Logger2.logError(TAG, "The length of the text you entered is illegal, Supports up to 100 characters!");
            turingOSClientListener.onError(200003, "The length of the text you entered is illegal, Supports up to 100 characters!");
        }
    }
    private void sendRequestOfType(String requestData, int requestType, TuringOSClientListener turingOSClientListener) {
        enqueueRequest(requestData, requestType, null, turingOSClientListener);
    }

    /**
     * Under the instance lock, a request is refused with 200004 when more than 200 entries are
     * already queued. For example, size 200 is accepted as key 201, while size 201 is rejected, so
     * the queue holds at most 201.
     */
    private void enqueueRequest(String requestData, int requestType, String tag, TuringOSClientListener turingOSClientListener) {
        synchronized (this) {
            if (requestQueue.size() > 200) {
                turingOSClientListener.onError(200004, TuringCode.getMsg(200004));
                Logger2.logError(TAG, TuringCode.getMsg(200004));
                return;
            }
            // The counter is incremented before the put, so keys start at 1 and line up with
            // requestIndex after its first step from 0 to 1.
            requestSeq.incrementAndGet();
            requestQueue.put(requestSeq.get(), new RequestMessage<>(requestData, requestType, tag, turingOSClientListener));
        }
    }

    /**
     * Synchronized so the id written here is the one read by onRequestFailed, which runs under the
     * same lock.
     */
    private synchronized void updateParentId(String id) {
        Logger2.logInfo(TAG, "updateParentID lastTtsStreamID: " + id);
        parentId = id;
    }

    private synchronized void onRequestFailed(RequestMessage requestMessage, int errorCode, String errorMsg) {
        // For types 6 and 8, only a request tagged with the current parentId reaches its listener;
        // a request whose tag no longer matches is dropped with a log line. Either way parentId
        // becomes null, so every remaining chunk of that play request fails the tag check and is
        // skipped.
        if (requestMessage.getType() == 6 || requestMessage.getType() == 8) {
            if (!TextUtils.isEmpty(requestMessage.getUUID()) && requestMessage.getUUID().equals(parentId)) {
                TuringOSClientListener listener = (TuringOSClientListener) requestMessage.getTuringOSClientListener();
                if (listener != null) {
                    Logger2.logInfo(TAG, "Work Failed index： " + requestIndex.get());
                    listenerNotifier.notifyError(listener, errorCode, errorMsg);
                } else {
                    Logger2.logInfo(TAG, "listener is null" + requestIndex.get());
                }
                //执行完成后 清空 parentId
                parentId = null;
                handler.sendEmptyMessage(TAG_TASKER_DONE);
            } else {
                Logger2.logInfo(TAG, "tts 流请求 ParentID" + requestMessage.getUUID() + " 被取消不做处理 " + requestIndex.get());
                //执行完成后 清空 parentId
                parentId = null;
                handler.sendEmptyMessage(TAG_TASKER_DONE);
            }
        } else {
            // Every other type, including 7, notifies its listener when present and records its
            // UUID, which makes later type 7 chunks with the same tag skip.
            TuringOSClientListener listener = (TuringOSClientListener) requestMessage.getTuringOSClientListener();
            if (listener != null) {
                Logger2.logInfo(TAG, "Work Failed index： " + requestIndex.get());
                listenerNotifier.notifyError(listener, errorCode, errorMsg);
            } else {
                Logger2.logInfo(TAG, "listener is null" + requestIndex.get());
            }
            finishedUuids.add(requestMessage.getUUID());
            handler.sendEmptyMessage(TAG_TASKER_DONE);
        }
    }

    //设置全局状态
    private volatile boolean resetPending = false;

    /**
     * With isClear true, all entries are dropped and keys restart at 1. With false, the queue and
     * index are kept and TAG_TASKER_RESEND makes the handler reconnect and resend the current
     * entry.
     */
    private void resetSingleTrackData(boolean isClear) {
        synchronized (this) {
            Logger2.logInfo(TAG, "resetSingleTrackData isClear: " + isClear);
            //重置队列
            if (isClear) {
                requestQueue.clear();
                requestIndex = new AtomicInteger(0);
                requestSeq = new AtomicInteger(0);
                busy = false;
            } else {
                busy = false;
                handler.sendEmptyMessage(TAG_TASKER_RESEND);
            }
        }
    }

    //****************************** 事件监听 ******************************
    /**
     * 接收回调
     */
    private class ClientResultListener implements ClientListener {
        @Override
        public void onError(int code, String error) {
            // Connection-level failure. At index 0 nothing has been sent yet, so the failure is
            // charged to key 1, the first queued request.
            Logger2.logInfo(TAG, "onError: " + error);
            resetPending = true;
            trackTimer.cancel();
            if (requestIndex.get() == 0) {
                requestIndex.incrementAndGet();
            }
            Logger2.logInfo(TAG, "onError: requestQuen.size: " + requestQueue.size() + " index: " + requestIndex.get());
            //如果队列不为空，并且当前请求项不为空时，继续请求下一项
            if (requestIndex.get() <= requestQueue.size()) {
                RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                if (requestMessage != null) {
                    // Stream types go through onRequestFailed for tag handling; other types are
                    // notified here and the queue advances.
                    if (requestMessage.getType() == 6 || requestMessage.getType() == 7
                            || requestMessage.getType() == 8) {
                        onRequestFailed(requestMessage, code, error);
                    } else {
                        TuringOSClientListener listener = (TuringOSClientListener) requestMessage.getTuringOSClientListener();
                        listenerNotifier.notifyError(listener, code, error);
                        handler.sendEmptyMessage(TAG_TASKER_DONE);
                    }
                } else {
                    Logger2.logInfo(TAG, "requestMessage is null" + requestIndex.get());
                }
            }
        }

        @Override
        public void onConnected() {
            // Sends as soon as the socket is up. On the first connection of a queue this moves
            // index 0 to 1; after a resend it reuses the current index.
            if (requestIndex.get() == 0) {
                requestIndex.incrementAndGet();
            }
            //连接后无延迟发送消息
            Logger2.logInfo(TAG, "Work do index： " + requestIndex.get());
            RequestMessage requestMessage = requestQueue.get(requestIndex.get());
            if (requestMessage != null) {
                postData.sendPostData(requestMessage.getRequest());
                // Starts the 10-second timeout for the request just sent.
                trackTimer.start();
            }
        }

        @Override
        public void onClosed(int i, String s, boolean remote) {
            // A close after the current request was handled clears the whole queue; a close while
            // the request still awaits its answer keeps the queue and resends that request.
            resetSingleTrackData(resetPending);

        }

        @Override
        public void onResult(int errorCode, String errorMsg, BaseResp baseResp) {
            // 收到 4102 时只记录标志位
            if (errorCode == 4102) {
                // Returns before the timeout is cancelled or the queue advances, so the current
                // request keeps waiting.
                resetFlag = true;
                return;
            }
            switch (errorCode) {
                /**************默认数据类型******************/
                //nlp
                case 200:
                // Text results. Stream types only register their TTS ids here and do not advance
                // the queue; that waits for the 260 end marker.
                case 230:
                    resetPending = true;
                    trackTimer.cancel();
                    if (requestIndex.get() <= requestQueue.size()) {
                        RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                        if (requestMessage != null) {
                            Logger2.logInfo(TAG, "onResult type:" + requestMessage.getType());
                            switch (requestMessage.getType()) {
                                //TTS 的回调
                                case 6:
                                case 7:
                                    if (null != baseResp && null != baseResp.getNlpResponse() && baseResp.getNlpResponse().getResults().size() > 0) {
                                        StringBuffer nlpResult = new StringBuffer();
                                        for (int i = 0; i < baseResp.getNlpResponse().getResults().size(); i++) {
                                            BaseResp.NlpResponse.ResultsBean resultsBean = baseResp.getNlpResponse().getResults().get(i);
                                            String resultType = resultsBean.getResultType();
                                            if (resultType.equals("text") && resultsBean.getValues() != null) {
                                                nlpResult.append(resultsBean.getValues().getText());
                                                // Each text result's ttsStreamId is announced to the
                                                // PCM manager for type 6 or the file manager for
                                                // type 7, so the binary frames that follow have a
                                                // target.
                                                String ttsId = resultsBean.getValues().getTtsStreamId();
                                                if (requestMessage.getType() == 6) {
                                                    ttsManager.addPcmList(requestMessage.getUUID(), ttsId);
                                                } else {
                                                    ttsPlayer.onTtsStarted(requestMessage.getUUID(), ttsId);
                                                }
                                            }
                                        }
                                        TuringOSClientListener listener = (TuringOSClientListener) requestMessage.getTuringOSClientListener();
                                        if (listener != null) {
                                            listenerNotifier.notifyResult(listener, errorCode, errorMsg, baseResp, null);
                                        } else {
                                            Logger2.logInfo(TAG, "listener is null" + requestIndex.get());
                                        }
                                    } else {
                                        // A response without results fails the request instead of
                                        // leaving it to the timeout.
                                        Logger2.logInfo(TAG, "数据解析错误！");
                                        onRequestFailed(requestMessage, errorCode, errorMsg);
                                    }
                                    break;
                                case 8:
                                    // The first result starts playback at once: text streams live
                                    // as PCM under streamTtsId, and voice is played from its URL
                                    // by Mp3Player. For example, results text A, voice B, text C
                                    // give ttsStreamCount 1 and chatStreamCount 2; A plays live, B
                                    // and C go into playQueue, and C's frames are written to a
                                    // file entry.
                                    if (null != baseResp && null != baseResp.getNlpResponse() && baseResp.getNlpResponse().getResults().size() > 0) {
                                        //第一个结果直接播放，其余结果加入播放队列
                                        BaseResp.NlpResponse.ResultsBean resultsBean = baseResp.getNlpResponse().getResults().get(0);
                                        String resultType = resultsBean.getResultType();
                                        if (resultType.equals("text") && resultsBean.getValues() != null) {
                                            //统计总共的TTS流数量
                                            ttsStreamCount = 1;
                                            chatStreamCount = 1;
                                            String ttsId = resultsBean.getValues().getTtsStreamId();
                                            currentItem = new TtsFileInfo(
                                                    true,
                                                    ttsId,null,
                                                    resultsBean.getValues().getText());
                                            streamTtsId = ttsId;
                                            Logger2.logInfo(TAG, "StreamTTS TtsStreamId" + ttsId);
                                            ttsManager.addPcmList(requestMessage.getUUID(), ttsId);
                                        } else if (resultType.equals("voice") && resultsBean.getValues() != null) {
                                            ttsStreamCount = 1;
                                            String url = resultsBean.getValues().getVoice();
                                            currentItem = new TtsFileInfo(false,null,url,null);
                                            Mp3Player.getInstance().preparedUrlAndPlay(url, mp3PlayListener);
                                        }
                                        // Later results are only queued; text ones also get a file
                                        // entry, so their frames are stored until their turn to
                                        // play.
                                        for (int i = 1; i < baseResp.getNlpResponse().getResults().size(); i++) {
                                            resultsBean = baseResp.getNlpResponse().getResults().get(i);
                                            resultType = resultsBean.getResultType();
                                            if (resultType.equals("text") && resultsBean.getValues() != null) {
                                                chatStreamCount++;
                                                String ttsId = resultsBean.getValues().getTtsStreamId();
                                                TtsFileInfo playInfoExternal = new TtsFileInfo(
                                                        true,
                                                        ttsId,null,
                                                        resultsBean.getValues().getText());
                                                playQueue.add(playInfoExternal);
                                                ttsManager.addFileEntry(requestMessage.getUUID(), ttsId);
                                            } else if (resultType.equals("voice") && resultsBean.getValues() != null) {
                                                String url = resultsBean.getValues().getVoice();
                                                if (!TextUtils.isEmpty(url)) {
                                                    TtsFileInfo playInfoExternal = new TtsFileInfo(
                                                            false,null
                                                            ,url,null
                                                    );
                                                    playQueue.add(playInfoExternal);
                                                }
                                            }
                                        }
                                        TuringOSClientListener listener = (TuringOSClientListener) requestMessage.getTuringOSClientListener();
                                        if (listener != null) {
                                            listenerNotifier.notifyResult(listener, errorCode, errorMsg, baseResp, null);
                                        } else {
                                            Logger2.logInfo(TAG, "listener is null" + requestIndex.get());
                                        }
                                    } else {
                                        Logger2.logInfo(TAG, "数据解析错误！");
                                        onRequestFailed(requestMessage, errorCode, errorMsg);
                                    }
                                    break;
                                default:
                                    // Non-streaming types finish with this single response: the
                                    // listener is notified and the queue advances.
                                    TuringOSClientListener listener = (TuringOSClientListener) requestMessage.getTuringOSClientListener();
                                    if (listener != null) {
                                        Logger2.logInfo(TAG, "Work Success index： " + requestIndex.get());
                                        listenerNotifier.notifyResult(listener, errorCode, errorMsg, baseResp, null);
                                    } else {
                                        Logger2.logInfo(TAG, "listener is null" + requestIndex.get());
                                    }
                                    handler.sendEmptyMessage(TAG_TASKER_DONE);
                                    break;
                            }
                        } else {
                            Logger2.logInfo(TAG, "requestMessage is null" + requestIndex.get());
                        }
                    }
                    break;
                //正常开始
                case 210:
                // Start markers need no action here, and the timeout keeps running.
                case 220:
                    //服务端可忽略
                    break;
                /**************返回文件类型******************/
                case 260:
                    // Binary TTS stream control: state 210 begins a stream, state 200 ends it, and
                    // any other state ends it as failed.
                    resetPending = true;
                    trackTimer.cancel();
                    if (baseResp != null && baseResp.getTtsResponse() != null) {
                        String binarysId = baseResp.getTtsResponse().getBinarysId();
                        if (baseResp.getTtsResponse().getState() == 210) {
                            // Frames that follow are attributed to this id until the next 210
                            // arrives.
                            currentTtsId = binarysId;
                            RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                            if (requestMessage != null) {
                                Logger2.logInfo(TAG, "tts 流开始 parentID: " + requestMessage.getUUID() + " ttsID: " + binarysId);
                            }
                        } else if (baseResp.getTtsResponse().getState() == 200) {
                            if (requestIndex.get() <= requestQueue.size()) {
                                RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                                if (requestMessage != null) {
                                    String nextId = baseResp.getTtsResponse().getNextBinarysId();
                                    Logger2.logInfo(TAG, "tts 流结束 parentID: " + requestMessage.getUUID() + " ttsID: " + binarysId + " nextBinarysId:" + nextId);
                                    if (requestMessage.getType() == 6) {
                                        ttsManager.finishPcmList(binarysId, true);
                                    } else if (requestMessage.getType() == 7) {
                                        ttsPlayer.onTtsPartDone(requestMessage.getUUID(), binarysId, true);
                                    } else if (requestMessage.getType() == 8) {
                                        // Counts ended streams of a type 8 response. Only the live
                                        // stream matching streamTtsId is closed in the PCM
                                        // manager, because the others were written to files.
                                        endStreamCount++;
                                        //只有1个TTS流时，才直接播
                                        if (ttsStreamCount == 1) {
                                            if (!TextUtils.isEmpty(streamTtsId) && streamTtsId.equals(binarysId)) {
                                                ttsManager.finishPcmList(binarysId, true);
                                            } else {
                                                Logger2.logInfo(TAG, "tts write file");
                                            }
                                        } else {
                                            Logger2.logInfo(TAG, "tts write file");
                                        }
                                    }
                                    // Types 6 and 7 finish when the server sends no nextBinarysId;
                                    // all other types finish when endStreamCount equals
                                    // chatStreamCount. For example, with chatStreamCount 2 and
                                    // endStreamCount reaching 1 then 2, the second end marker
                                    // posts DONE.
                                    if (requestMessage.getType() != 6 && requestMessage.getType() != 7) {
                                        Logger2.logInfo(TAG, "Work chat tts stream " + " endchatStreamCount： " + endStreamCount + " chatStreamCount:" + chatStreamCount);
                                        if (endStreamCount == chatStreamCount) {
                                            Logger2.logInfo(TAG, "Work Success index： " + requestIndex.get());
                                            handler.sendEmptyMessage(TAG_TASKER_DONE);
                                        }
                                    } else if (TextUtils.isEmpty(nextId)) {
                                        Logger2.logInfo(TAG, "Work Success index： " + requestIndex.get());
                                        handler.sendEmptyMessage(TAG_TASKER_DONE);
                                    }
                                } else {
                                    Logger2.logInfo(TAG, "requestMessage is null" + requestIndex.get());
                                }
                            }
                        } else {
                            if (requestIndex.get() <= requestQueue.size()) {
                                RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                                if (requestMessage != null) {
                                    // The stream is closed with false before the request is
                                    // reported failed, so the player or file does not wait for
                                    // more data.
                                    if (requestMessage.getType() == 6) {
                                        ttsManager.finishPcmList(binarysId, false);
                                    } else if (requestMessage.getType() == 7) {
                                        ttsPlayer.onTtsPartDone(requestMessage.getUUID(), binarysId, false);
                                    } else if (requestMessage.getType() == 8) {
                                        if (ttsStreamCount == 1) {
                                            if (currentTtsId.equals(binarysId)) {
                                                ttsManager.finishPcmList(binarysId, false);
                                            } else {
                                                Logger2.logInfo(TAG, "tts write file");
                                            }
                                        } else {
                                            Logger2.logInfo(TAG, "tts write file");
                                        }
                                    }
                                    onRequestFailed(requestMessage, errorCode, errorMsg);
                                } else {
                                    Logger2.logInfo(TAG, "requestMessage is null" + requestIndex.get());
                                }
                            }
                            Logger2.logInfo(TAG, "tts 流结束异常 parentID: " + parentId + " ttsID: " + binarysId);
                        }
                    } else {
                        // A 260 response without a TTS part fails the current request.
                        RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                        if (null != requestMessage) {
                            Logger2.logInfo(TAG, "数据解析错误！");
                            onRequestFailed(requestMessage, errorCode, errorMsg);
                        } else {
                            Logger2.logInfo(TAG, "requestMessage is null" + requestIndex.get());
                        }
                    }
                    break;
                default:
                    // Any other code is an error for the current request, routed the same way as a
                    // connection error in onError.
                    resetPending = true;
                    trackTimer.cancel();
                    if (requestIndex.get() <= requestQueue.size()) {
                        RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                        if (requestMessage != null) {
                            if (requestMessage.getType() == 6 || requestMessage.getType() == 7
                                    || requestMessage.getType() == 8) {
                                onRequestFailed(requestMessage, errorCode, errorMsg);
                            } else {
                                TuringOSClientListener listener = (TuringOSClientListener) requestMessage.getTuringOSClientListener();
                                listenerNotifier.notifyError(listener, errorCode, errorMsg);
                                handler.sendEmptyMessage(TAG_TASKER_DONE);
                            }
                        } else {
                            Logger2.logInfo(TAG, "requestMessage is null" + requestIndex.get());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onResend() {
        }

        /**
         * 处理二进制类型的数据。
         *
         * @param byteBuffer
         */
        @Override
        public void onResult(ByteBuffer byteBuffer) {
            // Frames are ignored when no current request exists for the index.
            if (requestIndex.get() <= requestQueue.size()) {
                RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                if (requestMessage != null) {
                    // Copies the bytes between position and limit; for example, position 0 and
                    // limit 640 give a 640-byte array.
                    byte[] bytes = new byte[byteBuffer.limit() - byteBuffer.position()];
                    byteBuffer.get(bytes);
                    // Frames for requests of types other than 6, 7 and 8 are read but not stored.
                    if (requestMessage.getType() == 6) {
                        //将二进制流加入到TTS队列中
                        ttsManager.appendPcmData(requestMessage.getUUID(), currentTtsId, bytes);
                    } else if (requestMessage.getType() == 8) {
                        // With a single type 8 stream, frames for the live id are appended for
                        // playback and frames for any other id go to that id's file. When
                        // ttsStreamCount is 2, every frame goes to a file.
                        if (ttsStreamCount == 1) {
                            if (!TextUtils.isEmpty(streamTtsId) && streamTtsId.equals(currentTtsId)) {
                                //将二进制流加入到TTS队列中
                                ttsManager.appendPcmData(requestMessage.getUUID(), currentTtsId, bytes);
                            } else {
                                //写文件
                                ttsManager.writeFileChunk(requestMessage.getUUID(), currentTtsId, bytes);
                            }
                        } else if (ttsStreamCount == 2) {
                            //写文件
                            ttsManager.writeFileChunk(requestMessage.getUUID(), currentTtsId, bytes);
                        }
                    } else if (requestMessage.getType() == 7) {
                        ttsPlayer.writeTtsChunk(requestMessage.getUUID(), currentTtsId, bytes);
                    }
                } else {
                    Logger2.logInfo(TAG, "requestMessage is null" + requestIndex.get());
                }
            }
        }

    }

    /**
     * Forwards TtsFileManager outcomes: errors with code 0, and completion as code 200 with the
     * string as the last argument to notifyResult.
     */
    private class TtsResponseListener implements TtsFileManager.FileCallback {

        @Override
        public void onFileError(TuringOSClientListener listener, String s) {
            listenerNotifier.notifyError(listener, 0, s);
        }

        @Override
        public void onTtsFinished(TuringOSClientListener listener, String s) {
            listenerNotifier.notifyResult(listener, 200, null, null, s);
        }
    }

    private class ChatPlayListener implements AudioTrackManager.PlayCallback {

        @Override
        public void onPlayStart2(TuringOSClientPlayListener listener) {
            // The start report carries the item's source text when it is flagged, and its id
            // otherwise; it is null when nothing is current.
            String playTxt = null;
            if (currentItem != null) {
                if (currentItem.isFlag()) {
                    playTxt = currentItem.getSourceText();
                }else {
                    playTxt = currentItem.getId();
                }
            }
            listenerNotifier.notifyPlayStart(playTxt, listener);
        }

        @Override
        public void onPlayPaused(TuringOSClientPlayListener listener) {
            listenerNotifier.notifyPlayPaused(listener);
        }

        @Override
        public void onPlayResume(final TuringOSClientPlayListener listener) {
            listenerNotifier.notifyPlayResumed(listener);
        }

        @Override
        public void onPlayError2(final TuringOSClientPlayListener listener, final String s) {
            listenerNotifier.notifyPlayError(listener, s);
        }

        @Override
        public void onPlayComplete2(TuringOSClientPlayListener listener) {
            Logger2.logInfo(TAG, "ChatPlayListener onPlayComplete Mp3Player play");
            // Flagged items play from their path through the PCM manager, others by id through
            // Mp3Player. Both players' completion callbacks poll this same queue, so mixed items
            // play one after another in order.
            if (playQueue != null && !playQueue.isEmpty()) {
                currentItem = playQueue.poll();
                if (currentItem.isFlag()) {
                    ttsManager.playFile(currentItem.getPath());
                } else {
                    Mp3Player.getInstance().preparedUrlAndPlay(currentItem.getId(), mp3PlayListener);
                }
            } else {
                listenerNotifier.notifyPlayComplete(playListener);
            }
        }
    }

    /**
     * PCM playback events pass straight through with the listener the manager supplies, and no
     * text is attached at start.
     */
    private class StreamPlayListener implements AudioTrackManager.PlayCallback {

        @Override
        public void onPlayStart2(TuringOSClientPlayListener listener) {
            listenerNotifier.notifyPlayStart(null, listener);
        }

        @Override
        public void onPlayPaused(TuringOSClientPlayListener listener) {
            listenerNotifier.notifyPlayPaused(listener);
        }

        @Override
        public void onPlayResume(final TuringOSClientPlayListener listener) {
            listenerNotifier.notifyPlayResumed(listener);
        }

        @Override
        public void onPlayError2(final TuringOSClientPlayListener listener, final String s) {
            listenerNotifier.notifyPlayError(listener, s);
        }

        @Override
        public void onPlayComplete2(final TuringOSClientPlayListener listener) {
            listenerNotifier.notifyPlayComplete(listener);
        }
    }

    /**
     * Mp3Player events are reported against playListener; completion plays the next playQueue item
     * exactly as ChatPlayListener does.
     */
    private class PlayerCallback implements Mp3Player.Mp3PlayerPlayListener {

        @Override
        public void onPlayStart() {
            String playTxt = null;
            if (currentItem != null) {
                if (currentItem.isFlag()) {
                    playTxt = currentItem.getSourceText();
                }else {
                    playTxt = currentItem.getId();
                }
            }
            listenerNotifier.notifyPlayStart(playTxt,playListener);
        }

        @Override
        public void onPlayOnPaused() {
            listenerNotifier.notifyPlayPaused(playListener);
        }

        @Override
        public void onPlayOnResumed() {
            listenerNotifier.notifyPlayResumed(playListener);
        }

        @Override
        public void onPlayError(String error) {
            listenerNotifier.notifyPlayError(playListener,error);
        }

        @Override
        public void onPlayComplete() {
            Logger2.logInfo(TAG, "Mp3PlayerPlayListener onPlayComplete");
            if (playQueue != null && !playQueue.isEmpty()) {
                currentItem = playQueue.poll();
                if (currentItem.isFlag()) {
                    ttsManager.playFile(currentItem.getPath());
                } else {
                    Mp3Player.getInstance().preparedUrlAndPlay(currentItem.getId(), mp3PlayListener);
                }
            } else {
                listenerNotifier.notifyPlayComplete(playListener);
            }
        }
    }

    /**
     * Message codes for TaskHandler: START opens a connection, DONE advances to the next entry,
     * and RESEND reopens the connection for the current entry.
     */
    private final static int TAG_TASKER_START = 1;
    private final static int TAG_TASKER_DONE = 2;
    private final static int TAG_TASKER_RESEND = 3;


    /**
     * Runs on the singletrack thread, so START, DONE and RESEND are processed one message at a
     * time.
     */
    private class TaskHandler extends Handler {
        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TAG_TASKER_START: {
                    //获取任务发送任务
                    if (!busy) {
                        busy = true;
                        resetPending = false;
                        // The connection reports back through clientListener, and onConnected
                        // sends the entry at requestIndex.
                        postData.start(context, clientListener);
                    } else {
                        Logger2.logInfo(TAG, "handleMessage 开启任务标志位没有重置");
                    }
                }
                break;
                case TAG_TASKER_DONE: {
                    Logger2.logInfo(TAG, "Work Complete index： " + requestIndex.get());
                    //如果队列不为空，并且当前请求项不为空时，继续取下一项
                    requestIndex.incrementAndGet();
                    if (requestIndex.get() > requestQueue.size()) {
                        resetSingleTrackData(true);
                    } else {
                        RequestMessage requestMessage = requestQueue.get(requestIndex.get());
                        if (requestMessage != null) {
                            if (requestMessage.getType() == 6
                                    || requestMessage.getType() == 8) {
                                // Type 6 and 8 chunks are sent only while their tag equals
                                // parentId; otherwise DONE is posted again, skipping stale chunks
                                // one by one.
                                if (!TextUtils.isEmpty(parentId) && requestMessage.getUUID().equals(parentId)) {
                                    Logger2.logInfo(TAG, "Work do index： " + requestIndex.get() + "  StreamTTS");
                                    resetPending = false;
                                    postData.sendPostData(requestMessage.getRequest());
                                    trackTimer.start();
                                } else {
                                    Logger2.logInfo(TAG, "Work do index： " + requestIndex.get() + "  StreamTTS have new Task, this is lose!");
                                    handler.sendEmptyMessage(TAG_TASKER_DONE);
                                }
                            } else if (requestMessage.getType() == 7) {
                                // Type 7 chunks whose file already failed are skipped the same
                                // way.
                                if (!finishedUuids.contains(requestMessage.getUUID())) {
                                    Logger2.logInfo(TAG, "Work do index： " + requestIndex.get() + "  StreamTTS");
                                    resetPending = false;
                                    postData.sendPostData(requestMessage.getRequest());
                                    trackTimer.start();
                                } else {
                                    Logger2.logInfo(TAG, "Work do index： " + requestIndex.get() + "  StreamTTSFile have error Task, this is lose!");
                                    handler.sendEmptyMessage(TAG_TASKER_DONE);
                                }
                            } else {
                                // Other types are always sent in order, each with a fresh timeout.
                                resetPending = false;
                                Logger2.logInfo(TAG, "Work do index： " + requestIndex.get());
                                postData.sendPostData(requestMessage.getRequest());
                                trackTimer.start();
                            }
                        } else {
                            Logger2.logError(TAG, "Work Task data error！");
                        }
                    }
                }
                break;
                case TAG_TASKER_RESEND: {
                    Logger2.logInfo(TAG, "Work resend index： " + requestIndex.get());
                    // If the index has already passed the end, nothing is left to resend and the
                    // queue is cleared. Otherwise busy is set again and the new connection resends
                    // the current entry in onConnected.
                    if (requestIndex.get() > requestQueue.size()) {
                        resetSingleTrackData(true);
                    } else {
                        busy = true;
                        resetPending = false;
                        postData.start(context, clientListener);
                    }
                }
                break;
            }
        }
    }
}
