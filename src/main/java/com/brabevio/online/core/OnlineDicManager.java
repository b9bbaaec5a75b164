/*
 * Runs dictionary and poem queries over a WebSocket, and word splitting over HTTP, through one
 * shared instance. A query method stores the listener and dictType, builds requestData through
 * RequestBeanFactory and calls connectSocket. When the socket reports onConnected, SocketListener
 * marks it connected and sends requestData as JSON; its onResult later forwards the server's
 * answer, or an error, to the stored listener. Because listener, requestData and dictType are
 * single fields, a second query started before the first answers replaces them, and only the most
 * recent listener receives socket callbacks. splitWord uses none of this state and parses the HTTP
 * JSON itself.
 */
package com.brabevio.online.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.log.Logger2;
import com.brabevio.online.bean.WordInfo;
import com.brabevio.server.BaseHttpCallback;
import com.brabevio.server.HttpUserIdHelp;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.config.BaseResponse;
import com.brabevio.server.config.CommonDictParam;
import com.brabevio.server.config.DictParam;
import com.brabevio.server.config.RequestBeanFactory;
import com.brabevio.server.config.RequestData;
import com.brabevio.server.connector.ClientListener;
import com.brabevio.server.connector.WebSocketPostData;
import com.brabevio.server.listener.TuringListener;
import com.brabevio.server.listener.TuringOSClientListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineDicManager {
    /**
     * Created once by getInstance; the Context and UserData given on later calls are ignored, so
     * the first user data stays in use.
     */
    public static OnlineDicManager instance;
    public WebSocketPostData socketPostData;
    public final UserData userData;
    public Context context;
    /**
     * One listener object is reused for every connection attempt, both from connectSocket and from
     * onResend.
     */
    public SocketListener socketListener = new SocketListener();
    public RequestData requestData;
    public TuringOSClientListener listener;
    /**
     * Passed to WebSocketPostData when that object is first created; it is set to a single space
     * and never changed in this class.
     */
    public String socketParam = " ";
    // 1 连接中，2 已连接，3 初始/已关闭，5 连接失败
    public int socketState = 3;
    /**
     * Set to false when a request is sent and to true once the socket delivers an answer or an
     * error; onClosed only logs when it is still false.
     */
    public volatile boolean isInited = false;
    /**
     * Selects the result path in onResult: "common_dict" goes straight to deliverResult, while any
     * other value goes through the poem check first.
     */
    public String dictType = "common_dict";

    public OnlineDicManager(Context context, final UserData userData) {
        this.context = context;
        this.userData = userData;
    }

    public static OnlineDicManager getInstance(Context context, UserData userData) {
        // The null check runs under the lock, so a null context throws even when the instance
        // already exists.
        synchronized (OnlineDicManager.class) {
            if (null == context) {
                throw new NullPointerException("context is null !");
            }
            if (null == instance) {
                synchronized (OnlineDicManager.class) {
                    if (null == instance) {
                        instance = new OnlineDicManager(context.getApplicationContext(), userData);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * 建立socket连接
     */
    public void connectSocket() {
        // The WebSocketPostData object is created once and reused; start is called on every query
        // regardless of socketState.
        if (null == socketPostData) {
            socketPostData = new WebSocketPostData(socketParam);
        }
        socketPostData.start(context, socketListener);
    }

    public void queryOnlineDict(String word, DictParam dictParam, int flag, TuringOSClientListener listener) {
        this.listener = listener;
        dictType = "online_dict";
        // flag is the exclude value received from TuringOnlineDict.query, passed on unchanged.
        requestData = RequestBeanFactory.createOnlineDicRequestBean(userData, word, flag, dictParam);
        connectSocket();
    }

    public void queryPoem(String word, TuringOSClientListener listener) {
        this.listener = listener;
        dictType = "online_dict";
        requestData = RequestBeanFactory.createTotalPoemRequestBean(userData, word);
        connectSocket();
    }

    public void splitWord(String word, final TuringListener<List<WordInfo>> listener) {
        // Does not touch the socket or the shared listener field; the HTTP callback reports
        // straight to the listener passed here.
        HttpUserIdHelp.getInstance().getSplitWord(word, userData.getDeviceID(), userData.getKey(), userData.getSecert(), new BaseHttpCallback() {
            @Override
            public void onHttpSuccess(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    // Code 0 means success, and each element of value is converted to a WordInfo
                    // through its JSON text, keeping response order. Any other code, and any HTTP
                    // failure, report 200035, while malformed JSON reports 200036.
                    if (jo.getInt("code") == 0) {
                        List<WordInfo> list = new ArrayList<>();
                        JSONArray jsonArray = jo.getJSONArray("value");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            WordInfo wordInfo = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), WordInfo.class);
                            list.add(wordInfo);
                        }
                        listener.onSuccess(list);
                    } else {
                        listener.onError(200035, TuringCode.getMsg(200035));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError(200036, TuringCode.getMsg(200036));
                }
            }

            @Override
            public void onHttpError(String message) {
                listener.onError(200035, TuringCode.getMsg(200035));
            }
        });
    }

    public void queryCommonDict(String word, CommonDictParam commonDictParam, TuringOSClientListener listener) {
        // Returns silently without calling the listener; TuringOnlineDict already reports 200002
        // for this case before reaching here.
        if (TextUtils.isEmpty(word) || commonDictParam == null) {
            return;
        }
        dictType = "common_dict";
        this.listener = listener;
        requestData = RequestBeanFactory.createCommonDictRequestBean(userData, word, commonDictParam.dictType, commonDictParam.sourceType);
        connectSocket();
    }

    /**
     * Serialises the request bean built by the last query method; every query method sets
     * requestData before calling connectSocket, so it is in place when onConnected triggers this.
     */
    public final void sendRequestBean() {
        Gson gson = new Gson();
        String content = gson.toJson(requestData.getRequestBean());
        sendMessage(content);
    }

    public final void deliverResult(int code, String result, BaseResp baseResp) {
        if (listener != null) {
            listener.onResult(code, result, baseResp, null);
        }
    }

    public void sendMessage(String param) {
        sendMessage(param, false);
    }

    public void sendMessage(String param, boolean isAudioData) {
        Logger2.logError("test", "发送数据：" + param);
        // Sends only in state 2, which onConnected sets just before calling sendRequestBean; in
        // any other state the stored listener gets 200019 instead.
        if (null != socketPostData && socketState == 2) {
            isInited = false;
            socketPostData.sendPostData(param);
            Logger2.logError("test", "sendPostData ----------  ");
        } else {
            listener.onError(200019, "Request status error !");
        }
    }


    /**
     * Receives connection events for every request, reading and writing the outer socketState,
     * isInited, dictType and listener fields.
     */
    public class SocketListener implements ClientListener {

        @Override
        public void onConnected() {
            Logger2.logError("test", "onConnected ----------   ");
            // Must precede sendRequestBean, because sendMessage refuses to send unless socketState
            // is 2.
            socketState = 2;
            sendRequestBean();
        }

        @Override
        public void onError(int error, String message) {
            socketState = 5;
            isInited = true;
            if (listener != null) {
                listener.onError(error, message);
            }
        }

        @Override
        public void onResult(int error, String result, BaseResp baseResp) {
            Logger2.logError("test", "socket 响应： code:" + error + "  result:" + result);
            // Codes 210 and 4102 are dropped without marking the request answered and without
            // calling the listener, so the caller keeps waiting for a later message.
            if (error == 210) {
                return;
            }
            if (error == 4102) {
                return;
            }

            isInited = true;
            // Only 200 and 230 are results; any other code reaches the listener as an error.
            if (error != 200 && error != 230) {
                isInited = true;
                if (listener != null) {
                    listener.onError(error, result);
                }
                return;
            }
            isInited = true;
            // For online_dict and poem queries, a result containing both "cn_poem" and "sentence"
            // is also parsed as BaseResponse<OnlineDicBean>; the raw result string is still what
            // the listener receives in both branches.
            if (!dictType.equals("common_dict")) {
                if (result.contains("\"cn_poem\"") && result.contains("sentence")) {
                    TypeToken<BaseResponse<OnlineDicBean>> token = new TypeToken<BaseResponse<OnlineDicBean>>() {
                    };
                    BaseResponse<OnlineDicBean> baseResponse = new Gson().fromJson(result, token.getType());

                    if (baseResponse != null
                            && baseResponse.getNlpResponse() != null
                            && baseResponse.getNlpResponse().getIntent() != null
                            && baseResponse.getNlpResponse().getIntent().getParameters() != null) {
                        baseResponse.getNlpResponse().getIntent().getParameters().getParameters();
                    }
                }
                if (listener != null) {
                    listener.onResult(error, result, baseResp, null);
                }
            } else {
                deliverResult(error, result, baseResp);
            }
        }

        @Override
        public void onResult(ByteBuffer data) {
        }

        @Override
        public void onClosed(int code, String reason, boolean remote) {
            // State 3 lets a later onResend start a new connection.
            socketState = 3;
            if (!isInited) {
                Logger2.logInfo("OnlineDicManager", "Socket resend, The last initialization request did not return");
            }
        }

        @Override
        public void onResend() {
            Logger2.logDebug("OnlineDicManager", "Resend socketStates: " + socketState);
            // Prevents starting a second connection over one that is pending (1) or live (2), and
            // prevents a resend before connectSocket has created the socket object.
            if (socketState == 1
                    || socketState == 2
                    || null == socketPostData) {
                return;
            }
            // Set to 1 before start, so a repeated onResend during the attempt returns early.
            socketState = 1;
            socketPostData.start(context, socketListener);
        }
    }
}
