/*
 * Turns camera frames into textbook recognition requests and routes the server's answers to a
 * BookListener. onConfigured builds a TextBookRequestConfig from the textbook ability settings and
 * registers serverListener with a TextBookRecognizer. Each ready frame is then encoded (saved as a
 * JPEG in debug mode, otherwise rotated to bytes) and sent, and the parsed result is dispatched by
 * its intent code. State such as config, user, idle, mirror, rotation, the timing fields and the
 * finger and resize modes is inherited from BaseBookCamera. onConfigured and onFrameReady read
 * config, so it must be set before they run.
 */
package com.brabevio.textbook2;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabevio.book.api.BookListener;
import com.brabevio.book.bean.FuncDataBean;
import com.brabevio.book.bean.TextBookParameters;
import com.brabevio.book.eventbus.MessageEvent;
import com.brabevio.book.overture.BitmapUtil;
import com.brabevio.book.utils.BookTimer;
import com.brabevio.capture.BaseBookCamera;
import com.brabevio.common.SDKConstant;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.ConfigData;
import com.brabevio.log.Logger2;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.config.BaseResponse;
import com.brabevio.server.config.NlpResponseBean;
import com.brabevio.server.config.TextBookRequestConfig;
import com.brabevio.server.listener.TuringListener;
import com.brabevio.server.listener.TuringOSClientListener;
import com.brabevio.textbook.TextBookRecognizer;

import org.json.JSONException;
import org.json.JSONObject;

public class TextBookPresenter extends BaseBookCamera {

    /**
     * Built from the stack trace of a Throwable made during field initialization, so it holds this
     * class's fully qualified name.
     */
    public String logTag2 = new Throwable().getStackTrace()[ 0 ].getClassName();
    public TextBookRequestConfig requestConfig;
    public TextBookRecognizer recognizer;
    public BookListener<NlpResponseBean<TextBookParameters>> listener;

    public TextBookPresenter(Context context) {
        this.context = context;
    }


    /**
     * Runs after configuration; until it does, requestConfig and recognizer are null, so
     * setBookSign and frame handling depend on it.
     */
    @Override
    public void onConfigured() { // 配置完成
        //初始化请求参数
        requestConfig = buildRequestConfig(config);
        recognizer = TextBookRecognizer.getInstance(context, user);
        // Every recognition result and error for this presenter arrives through serverListener.
        recognizer.registerListener(serverListener);
    }

    @Override
    public void releaseBook2() { // 释放本类
        // Locks the class object, the same lock onResult takes, so the listener cannot be cleared
        // while a result is being delivered; the lock is shared by all instances.
        synchronized (TextBookPresenter.class) {
            super.releaseBook2();
            if (recognizer != null) {
                recognizer.release();
            }
            if (container != null) {
                container.removeAllViews();
            }
            // With the listener gone, any late server result logs a message and returns at the top
            // of onResult.
            listener = null;
        }

    }

    /**
     * Only stores the values; requestConfig keeps its old settings until onConfigured rebuilds it.
     */
    public void setConfig2(ConfigData config, UserData user) { // 更新配置
        this.config = config;
        this.user = user;
    }


    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onFrameReady(byte[] data, int width, int height) {
        // 拉取配置结果
        ConfigData.Ability.BookCamera bookCamera = config.getAbility().getBookCamera();
        // Debug mode saves a JPEG and sends the file path. Otherwise the rotated bytes are sent
        // directly, and a conversion failure resets idle.
        if (config.getGlobalConfig().isDebug()) { //debug 模式，将数据存文件
            // Both image qualities come from the bookCamera settings; the saved JPEG's path, not
            // its bytes, is what gets recognized, while the bytes only reach the listener.
            BitmapUtil.saveYuvTpJpg(SDKConstant.FILE_PATH + "book_image.jpg", data, width, height, mirror, rotation, bookCamera.getImgQuality(), bookCamera.getSmallImgQuality(), new BitmapUtil.OnSaveImgListener() {
                @Override
                public void onFiled(String message) {
                    // A failed save sends no request; the only effect is resetting idle to true.
                    idle = true;
                }

                @Override
                public void onSuccess(String fileName) {
                    //绑书识别请求
                    startTime = System.currentTimeMillis();
                    // startTime, set just above, marks the request start; onResult reports request
                    // time as now minus startTime and image time as startTime minus
                    // lastMotionTime.
                    BookTimer.getInstance().setStep4_startRequest();
                    recognizer.recognizeString(fileName, requestConfig);
                }

                @Override
                public void onImageData(byte[] bitmapBytes) {
                    if (listener != null) {
                        listener.onImageData(bitmapBytes);
                    }
                }
            });
        } else {
            // In this branch onSuccess does nothing; the rotated bytes arrive in onImageData and
            // are sent from there.
            BitmapUtil.rotateYuv(data, width, height, mirror, rotation, bookCamera.getImgQuality(), bookCamera.getSmallImgQuality(), new BitmapUtil.OnSaveImgListener() {
                @Override
                public void onFiled(String message) {
                    idle = true;
                }

                @Override
                public void onSuccess(String fileName) {
                }

                @Override
                public void onImageData(byte[] bitmapBytes) {
                    // 识别bitmapBytes
                    startTime = System.currentTimeMillis();
                    // The listener gets the image before the request goes out, so it sees it even
                    // if recognition later fails.
                    if (listener != null) {
                        listener.onImageData(bitmapBytes);
                    }
                    BookTimer.getInstance().setStep4_startRequest();
                    recognizer.recognizeBytes(bitmapBytes, requestConfig);
                }

            });
        }
    }

    @Override
    public void onCameraError(int code, String briefDesc) { // 相机模式的回调事件
        if (listener != null) {
            listener.onError(code, briefDesc);
        }
    }


    @Override
    public void onCameraEvent2(MessageEvent event) { // 相机模式下的事件回调
        if (listener != null) {
            listener.onEvent(event);
        }
    }

    /**
     * Only the inherited lastCaptureTime changes; requestConfig and any book sign stay as set.
     */
    public void resetBook() { // 忘掉当前的书
        lastCaptureTime = -1;
    }

    /**
     * requestConfig exists only after onConfigured, so calling this earlier throws a
     * NullPointerException.
     */
    public void setBookSign(String bookSign) { // 绘本标记
        requestConfig.setUseBookSign(bookSign);
    }

    public final TuringOSClientListener serverListener = new TuringOSClientListener() {

        @Override
        public void onError(int code, String reason) {
            // Resets idle and forwards the error without taking the class lock that onResult uses.
            idle = true;
            if (listener != null) {
                listener.onError(code, reason);
            }
        }

        @Override
        public void onResult(int status, String traceId, BaseResp response, String originData) {
            //绑书结果回调
            synchronized (TextBookPresenter.class) {
                // This return comes before the try block, so neither idle nor the OCR-result event
                // is touched.
                if (listener == null) {
                    Logger2.logError(logTag2, "listener is null!remove this callback");
                    return;
                }
                Logger2.logError(logTag2, "onResult:" + traceId);
                BookTimer.getInstance().setStep6_serverResponse();
                try {
                    // For example, with lastMotionTime 1000, startTime 1300 and now 1800, it logs
                    // 800 in total, 500 for the request and 300 for image processing.
                    Logger2.logError(logTag2, "绘本识别耗时：" + (System.currentTimeMillis() - lastMotionTime) + ",请求耗时：" + (System.currentTimeMillis() - startTime) + ",图片处理耗时：" + (startTime - lastMotionTime));
                    // The TypeToken keeps the generic argument, so Gson deserializes the
                    // parameters as TextBookParameters and the later cast holds; the JSON body
                    // read is the traceId argument.
                    TypeToken<BaseResponse<TextBookParameters>> token = new TypeToken<BaseResponse<TextBookParameters>>() {
                    };
                    Gson gson = new Gson();
                    BaseResponse result = gson.fromJson(traceId, token.getType());
                    // Any missing link in the chain from response to intent parameters is reported
                    // as 200031, and the finally block still runs.
                    if (result == null || result.getNlpResponse() == null || result.getNlpResponse().getIntent() == null || result.getNlpResponse().getIntent().getParameters() == null) {
                        listener.onError(200031, TuringCode.getMsg(200031));
                        return;
                    }
                    BookTimer.getInstance().setGlobalId(result.getGlobalId());
                    NlpResponseBean nlpResponseBean = result.getNlpResponse();
                    TextBookParameters parameters = (TextBookParameters) nlpResponseBean.getIntent().getParameters();
                    int intentCode = parameters.getIntentCode();
                    BookTimer.getInstance().setIntentCode(intentCode);
                    // Intent codes 200, 205, 209 and 206 update the OCR and finger modes before
                    // success, 201, 207 and 208 succeed directly, and every other code, including
                    // 203 and 204, reports 200031.
                    switch (intentCode) {
                        case 200:
                        case 205:
                        case 209:
                        case 206:
                            parameters.getTitleData();
                            FuncDataBean funcDataBean = parameters.getFuncData();
                            if (funcDataBean != null) {
                                // resizeMode follows the OCR value whenever funcData is present.
                                resizeMode = funcDataBean.getOcr();
                                if (fingerMode != funcDataBean.getFinger()) {  // 改变手指模式时，需要重新初始化识别库
                                    fingerMode = funcDataBean.getFinger();
                                    updateBookRecognizer2();
                                }
                            }
                            listener.onSuccess(nlpResponseBean);
                            break;
                        case 201:
                        case 207:
                        case 208:
                            listener.onSuccess(nlpResponseBean);
                            break;
                        case 203:
                        case 204:
                        default:
                            listener.onError(200031, TuringCode.getMsg(200031));
                            break;
                    }
                } catch (Exception e) {
                    // Parse failures and a failed cast land here and are reported as 200031, like
                    // an unusable response.
                    e.printStackTrace();
                    listener.onError(200031, TuringCode.getMsg(200031));
                } finally {
                    // Runs after success, error and exception alike, so each handled result frees
                    // idle and sends a CODE_OCR_RESULT event.
                    idle = true;
                    listener.onEvent(MessageEvent.createEvent(MessageEvent.CODE_OCR_RESULT));
                }
            }


        }
    };

    public void setListener(BookListener<NlpResponseBean<TextBookParameters>> listener) { // 注册监听
        this.listener = listener;
    }

    /**
     * Reads the camera ID and debug flag from the global config and the rest from the textBook
     * ability, adding the device model from Build.MODEL; it changes no fields.
     */
    public TextBookRequestConfig buildRequestConfig(ConfigData config) {
        ConfigData.Ability.TextBook textBook = config.getAbility().getTextBook();
        TextBookRequestConfig.Builder builder = new TextBookRequestConfig.Builder()
                .cameraID(config.getGlobalConfig().getCamera().getTuringCameraId())
                .enableDebug(config.getGlobalConfig().isDebug()) // 是否显示debug信息
                .sceneMode(textBook.getSceneMode()) //场景模式
                .textFlag(textBook.getTextFlag())  // 是否需要返回纯文本
                .accessModel(textBook.getAccessMode()) //采集模式
                .osState(textBook.getOsState()) //接入状态
                .innerAudio(textBook.getInnerAudio())
                .languageOrder(textBook.getLanguageOrder())
                .categories(textBook.getCategories()) // 材料分类
                .zipUrlFlag(textBook.getZipUrlFlag())
                .audioType(textBook.getAudioType())
                .regMode(textBook.getRegMode())
                .phoneModel(Build.MODEL);
        TextBookRequestConfig requestConfig = builder.build();
        return requestConfig;

    }


    /**
     * Does nothing and never calls the listener while recognizer is null, that is, before
     * onConfigured.
     */
    public void resetState(TuringListener<String> listener) {
        if (recognizer != null) {
            // Queries parameters for the configured camera ID; the answer arrives in the anonymous
            // listener below.
            recognizer.getParameter(this.config.getGlobalConfig().getCamera().getTuringCameraId(), new TuringOSClientListener() {
                @Override
                public void onError(int code, String reason) {
                    Logger2.logError(logTag2, reason);
                    listener.onError(code, reason);
                }

                @Override
                public void onResult(int status, String traceId, BaseResp reason, String originData) {
                    Logger2.logError(logTag2, "resetState:" + traceId);
                    try {
                        JSONObject jsonObject = new JSONObject(traceId);
                        int code = jsonObject.getInt("code");
                        // Success needs code 200 and an intent operateState of 2000; any other
                        // value, or a missing key raising JSONException, reports 200034.
                        if (code == 200) {
                            JSONObject intent = jsonObject.getJSONObject("nlpResponse").getJSONObject("intent");
                            int operateState = intent.getInt("operateState");
                            if (operateState == 2000) {
                                listener.onSuccess("状态重置成功");
                            } else {
                                listener.onError(200034, TuringCode.getMsg(200034));
                            }
                        } else {
                            listener.onError(200034, TuringCode.getMsg(200034));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onError(200034, TuringCode.getMsg(200034));
                    }
                }

            });
        }
    }


}
