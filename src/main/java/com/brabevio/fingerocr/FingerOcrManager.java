/*
 * Offers finger OCR as a process-wide singleton with two entry points. startFingerSearch runs an
 * asynchronous recognition whose result reaches a BookListener2 on the main thread. post, the
 * CVPost hook, sends an image and blocks up to 30 seconds for a text reply. Both use one
 * FingerOcrClient, whose OcrResultListener routes each reply by intent code and by requestType,
 * which is -1 unless post is waiting; post and the listener share resultMessage, globalId and a
 * CountDownLatch the listener counts down to wake post.
 */
package com.brabevio.fingerocr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.finger.utils.FingerProTimer;
import com.allenex.cv.post.CVPost;
import com.brabevio.book.BookListener2;
import com.brabevio.common.bean.UserData;
import com.brabevio.fingerpro.collect.FingerCollectManager;
import com.brabevio.log.Logger2;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.config.FingerNoCalibrationBean;
import com.brabevio.server.config.FingerRequestConfig;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.util.FileUtils2;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FingerOcrManager implements CVPost {

    /**
     * Created by getInstance and nulled by release, so the next getInstance builds a fresh manager
     * and client.
     */
    public static FingerOcrManager instance;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String tag = FingerOcrManager.class.getName();
    public FingerOcrClient client;
    public final Context appContext;
    /**
     * False while a startFingerSearch runs; resetState sets it back.
     */
    public boolean available = true;
    public BookListener2 listener;
    /**
     * startFingerSearch sets 2, which lets dispatchResult forward results; resetState sets 0, and
     * dispatchResult drops results while it is 0 or 1.
     */
    public int state = 0;
    public UserData userData;
    public FingerNoCalibrationBean noCalibrationBean;
    /**
     * One-shot latch that post waits on; post replaces it after each wait because a counted-down
     * latch cannot be reset.
     */
    public volatile CountDownLatch latch = new CountDownLatch(1);
    /**
     * Reply text returned by post: taken from the intent parameters, empty when nothing matched,
     * null after a 40005 reply or an interrupted wait.
     */
    public String resultMessage = "";
    /**
     * Type of the post call in progress, or -1 when no post is waiting; the listener counts down
     * the latch only when it is not -1.
     */
    public int requestType = -1;
    public String globalId = "";
    public String requestGlobalId = "";

    public FingerRequestConfig requestConfig;

    /**
     * The context is checked on every call, but the context and user data are used only by the
     * first one; later calls return the existing instance unchanged.
     */
    public static FingerOcrManager getInstance(Context mContext, UserData mUserData) {
        synchronized (FingerOcrManager.class) {
            if (mContext == null) {
                throw new NullPointerException("context is null !");
            }

            if (instance == null) {
                synchronized (FingerOcrManager.class) {
                    if (instance == null) {
                        instance = new FingerOcrManager(mContext.getApplicationContext(), mUserData);
                    }
                }
            }
            return instance;
        }
    }


    /**
     * The client is given this manager's result listener and bound to the context and user data
     * before any request is made.
     */
    public FingerOcrManager(Context context, UserData mUserData) {
        Logger2.logDebug(tag, "FingerProOcrManager() called with:");
        this.userData = mUserData;
        this.appContext = context.getApplicationContext();
        client = new FingerOcrClient();
        client.registerListener(new OcrResultListener());
        client.bindContext(appContext, userData);
    }


    public void setRequestAndListener(FingerRequestConfig requestConfig, BookListener2 listener) {
        this.requestConfig = requestConfig;
        this.listener = listener;
    }

    public void release() {
        // Counting down first frees a post call blocked on the latch, so it returns at once
        // instead of waiting out its timeout.
        latch.countDown();
        client.release();
        client = null;
        instance = null;
    }

    /**
     * Starts the request off the calling thread. requestType is reset to -1, so the reply goes
     * through the main-thread dispatch path and not the latch path.
     */
    public class OcrStartThread extends Thread {

        @Override
        public void run() {
            try {
                if (client != null) {
                    listener.startOcr();
                    client.startBookRequest(requestConfig, noCalibrationBean);
                    requestType = -1;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Frees the manager for a new search if starting failed.
                resetState();
            }
        }
    }

    /**
     * A second search while one runs is rejected with error 20008. The bean, config and state are
     * set before the check, so they are replaced even on rejection.
     */
    public void startFingerSearch(FingerNoCalibrationBean bean, FingerRequestConfig requestConfig) {
        state = 2;

        this.noCalibrationBean = bean;
        this.requestConfig = requestConfig;

        if (!available) {
            listener.onError(20008, "正在执行其他指尖查词任务");
            Logger2.logError(tag, "正在执行其他指尖查词任务");
            return;
        }
        available = false;

        new OcrStartThread().start();
    }

    /**
     * Receives every reply from the client and either wakes a waiting post or hands the result to
     * the main thread.
     */
    public class OcrResultListener implements TuringOSClientListener {

        @Override
        public void onError(int code, String str) {

            // An error ends the search, so a new one may start.
            resetState();

            FingerProTimer.getInstance().endRequestNetwork();

            Logger2.logError(tag, "----onError------" + "code: " + code + "mag: " + str);

            try {
                // Wakes post only while it waits. post then returns the empty string it set at its
                // start.
                if (requestType != -1) {
                    latch.countDown();
                }
            } catch (Exception e) {

            }
            listener.onError(code, str);
        }

        @Override
        public void onResult(int code, String str, BaseResp resp, String errorMessage) {
            // A reply without an intent carries no post text and goes straight to dispatch.
            if (resp == null || resp.getNlpResponse() == null || resp.getNlpResponse().getIntent() == null) {
                mainHandler.post(()->  dispatchResult(code, str, resp, errorMessage));

                return;
            }

            globalId = resp.getGlobalId();

            BaseResp.NlpResponse.IntentBean intentBean = resp.getNlpResponse().getIntent();


            // Codes 50103 to 50105 are post replies. Only operateState 1010 fills resultMessage
            // and wakes post, preferring resultMsg over warnMsg, else "". Any other operate state
            // returns without waking post, which then returns after its 30 second wait with the
            // empty string.
            if (intentBean.getCode() == 50104 || intentBean.getCode() == 50103 || intentBean.getCode() == 50105) {
                if (intentBean.getOperateState() == 1010) {
                    Map<String, Object> parameters = intentBean.getParameters();

                    Object resultMsg = null;
                    Object warnMsg = null;
                    if (parameters.containsKey("resultMsg")) {
                        resultMsg = parameters.get("resultMsg");
                    }
                    if (parameters.containsKey("warnMsg")) {
                        warnMsg = parameters.get("warnMsg");
                    }
                    resultMessage = resultMsg != null ? resultMsg.toString() : warnMsg != null ? warnMsg.toString() : "";

                    if (requestType == 1 || requestType == 2) {
                        FingerProTimer.getInstance().endRequestNetwork();
                    }

                    if (requestType != -1) {
                        latch.countDown();
                    }

                }
                return;
            }

            // A 40005 reply while post waits goes to the listener directly on this callback
            // thread, and post returns null.
            if (intentBean.getCode() == 40005 && requestType != -1) {

                FingerProTimer.getInstance().endRequestNetwork();

                resultMessage = null;
                if (listener != null) {
                    listener.onResult(code, str, resp, errorMessage + "  GlobalId:" + resp.getGlobalId());
                }
                latch.countDown();
                return;
            }

            mainHandler.post(()-> dispatchResult(code, str, resp, errorMessage));

        }


        /**
         * Runs on the main thread. Only state 2 forwards the result, appending the global id, so
         * errorMessage "x" with id "g" becomes "x  GlobalId:g". If the listener throws, the state
         * is reset and the same text goes to onError.
         */
        private void dispatchResult(int code, String str, BaseResp resp, String errorMessage) {
            try {
                if (state == 1) {
                    //取词失败
                } else if (state == 2) {//翻译结果
                    resetState();
                    listener.onResult(code, str, resp, errorMessage + "  GlobalId:" + (resp != null ? resp.getGlobalId() : null));
                }
            } catch (Exception e) {
                resetState();
                listener.onError(code, errorMessage + "  GlobalId:" + (resp != null ? resp.getGlobalId() : null));
                e.printStackTrace();
            }
        }

    }


    /**
     * Blocks the calling thread until the listener counts down the latch or 30 seconds pass. It
     * returns null when there is no client or the file is missing or empty; requestConfig must
     * already be set.
     */
    @Override
    public String post(File file, String str, int type) {
        Logger2.logDebug(tag, "算法--> post() called with:" + (client == null) + "  type = [" + type + "] file=" + file);
        if (client == null || file == null || !file.exists()) {
            return null;
        }

        // globalId and requestGlobalId are cleared here, so requestGlobalId stays empty when str
        // has no globalId or is not valid JSON.
        resultMessage = "";
        globalId = "";
        requestGlobalId = "";
        this.requestType = type;

        byte[] bys = FileUtils2.readFileBytes(file.getAbsolutePath());
        if (bys == null || bys.length < 1) {
            return null;
        }
        {
            // Network timing starts for type 3, or for type 1 only when the app mode is 0; the
            // file size is recorded for types 1 and 2.
            if (type == 3 || (requestConfig.getAppMode() == 0 && type == 1)) {
                FingerProTimer.getInstance().startRequestNetwork();
            }
            if (type == 1 || type == 2) {

                FingerProTimer.getInstance().cropFileSize(file.length());

            }
            try {

                // str is also sent as the request parameters; its optional globalId pairs this
                // request with the reply's id for tracing.
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.has("globalId")) {
                    requestGlobalId = jsonObject.getString("globalId");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            {
                requestConfig.setParams(str);
                requestConfig.setType(type);

            }


            // The shared config now carries this call's params and type.
            client.startCvRequest(requestConfig, bys);

            try {
                boolean await = latch.await(30, TimeUnit.SECONDS);
                //当时到了三十秒，结果还未返回，相当于超时了
                if (!await) {
                    Logger2.logDebug(tag, "算法--> post()  超时未接收到云端返回");
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
                resultMessage = null;
            }

            // requestType is cleared before the latch is replaced, so a late reply to this call
            // sees -1 and cannot count down the new latch meant for the next call.
            requestType = -1;
            latch = new CountDownLatch(1);
        }

        Logger2.logDebug(tag, "post() -->算法 " + Thread.currentThread().getName());

        // Types 1 and 2 report the reply's global id, which stays empty if no reply came, together
        // with the request's id.
        if (type == 2 || type == 1) {
            FingerProTimer.getInstance().setGlobalId(globalId);
            FingerCollectManager.Companion.getInstance(appContext).refreshHDTraceIdComplete(requestGlobalId, globalId);
        }

        return resultMessage;
    }


    /**
     * Ends the current search: state 0 makes dispatchResult drop further results, and available
     * lets startFingerSearch run again.
     */
    public final void resetState() {
        state = 0;
        available = true;
    }

}
