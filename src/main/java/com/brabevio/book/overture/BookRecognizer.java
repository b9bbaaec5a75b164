/*
 * Joins camera frame capture to the cloud picture-book service. onConfigured builds the request
 * config and gets the book client, and onFrameReady turns each frame into an image and sends it
 * through that client with serverListener as the callback. In debug mode the frame is first saved
 * as a JPEG file; otherwise rotated YUV bytes are sent. serverListener parses the JSON reply,
 * updates the OCR, finger and last-book fields shared with the base class, and forwards results to
 * listener. setListener and onConfigured must run before frames or replies arrive, since listener,
 * bookClient and requestConfig are used without checks.
 */
package com.brabevio.book.overture;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabevio.book.api.BookListener;
import com.brabevio.book.bean.BookParameters;
import com.brabevio.book.bean.FuncDataBean;
import com.brabevio.book.bean.TitleDataBean;
import com.brabevio.book.eventbus.MessageEvent;
import com.brabevio.book2.BookClientManager;
import com.brabevio.capture.BaseBookCamera;
import com.brabevio.common.SDKConstant;
import com.brabevio.common.TuringCode;
import com.brabevio.common.bean.UserData;
import com.brabevio.common.config.ConfigData;
import com.brabevio.log.Logger2;
import com.brabevio.server.config.BaseResp;
import com.brabevio.server.config.BaseResponse;
import com.brabevio.server.config.BookRequestConfig;
import com.brabevio.server.config.NlpResponseBean;
import com.brabevio.server.listener.TuringOSClientListener;

/**
 * {@link BookRecognizer}其实就是采集数据和绘本服务的结合
 */
public class BookRecognizer extends BaseBookCamera {

    /**
     * Element 0 of a stack trace built in this initializer is always in BookRecognizer, so the tag
     * is this class's full name even in a subclass.
     */
    public String tag = new Throwable().getStackTrace()[0].getClassName();
    public BookRequestConfig requestConfig;
    public BookClientManager bookClient;
    // 该回调用于和上层应用通信
    public BookListener<NlpResponseBean<BookParameters>> listener;
    /**
     * One shared instance is passed to every bookClient request, so all replies land here.
     */
    public final TuringOSClientListener serverListener = new TuringOSClientListener() {
        @Override
        public void onError(int code, String msg) {
            // idle is set before the listener call, so it is restored even if onError throws.
            idle = true;
            listener.onError(code, msg);
        }

        @Override
        public void onResult(int state, String fromCloud, BaseResp response, String errorMsg) {
            Logger2.logError(tag, "onResult:" + fromCloud);
            bookTimer.setStep6_serverResponse();
            try {
                // Example: motion at 1000 ms, request started at 1300 ms, reply at 2000 ms logs
                // 1000 total, 700 for the request and 300 for image handling.
                Logger2.logError(tag, "绘本识别耗时：" + (System.currentTimeMillis() - lastMotionTime) + ",请求耗时：" + (System.currentTimeMillis() - startTime)
                        + ",图片处理耗时：" + (startTime - lastMotionTime));
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // BookParameters inside BaseResponse instead of plain maps.
                java.lang.reflect.Type bookType = new TypeToken<BaseResponse<BookParameters>>() {
                }.getType();

                // A null string gives null here; malformed JSON throws and is reported by the
                // catch block below.
                BaseResponse<BookParameters> baseResponse = new Gson().fromJson(fromCloud, bookType);
                // A reply missing any level, from the response down to the intent parameters, is
                // reported as error 200031.
                if (baseResponse != null && baseResponse.getNlpResponse() != null && baseResponse.getNlpResponse().getIntent() != null && baseResponse.getNlpResponse().getIntent().getParameters() != null) {
                    bookTimer.setGlobalId(baseResponse.getGlobalId());

                    NlpResponseBean<BookParameters> nlpResponse = baseResponse.getNlpResponse();
                    BookParameters parameters = nlpResponse.getIntent().getParameters();
                    int intentCode = parameters.getIntentCode();
                    bookTimer.setIntentCode(intentCode);
                    // 200, 205, 206 and 209 also update the local mode and book id; 201, 207 and
                    // 208 are passed on as they are; any other code becomes error 200031.
                    switch (intentCode) {
                        case 200:
                        case 205:
                        case 206:
                        case 209:
                            TitleDataBean titleData = parameters.getTitleData();
                            FuncDataBean funcData = parameters.getFuncData();
                            //执行本地绘本相关功能
                            if (funcData != null) {
                                // Overwritten on every such reply that has function data.
                                resizeMode = funcData.getOcr();
                                int func_finger = funcData.getFinger();
                                // The recognizer is rebuilt only when the finger mode changes: if
                                // fingerMode is 0 and the reply says 1, it becomes 1 and rebuilds
                                // once, and later replies with 1 skip this.
                                if (fingerMode != func_finger) {
                                    fingerMode = func_finger;
                                    updateBookRecognizer2();
                                }
                            }

                            if (titleData != null) {
                                String msg = intentCode + " BookID: " + titleData.getBookId() + "  BookName: " + titleData.getBookName();
                                Logger2.logDebug(tag, "book successResult:" + msg);
                                // Keeps the book id, so onFrameReady picks the id-based requests
                                // while it differs from -1L.
                                lastCaptureTime = titleData.getBookId();
                            }
                            // Called even when titleData is null.
                            listener.onSuccess(nlpResponse);
                            break;

                        case 201:
                        case 208:
                        case 207:
                            listener.onSuccess(nlpResponse);
                            break;

                        default:
                            listener.onError(200031, TuringCode.getMsg(200031));
                            break;
                    }
                } else {
                    listener.onError(200031, TuringCode.getMsg(200031));
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(200031, TuringCode.getMsg(200031));
            } finally {
                // Runs on every path, so each reply ends with idle set to true and a
                // CODE_OCR_RESULT event, after either success or error.
                idle = true;
                listener.onEvent(MessageEvent.createEvent(MessageEvent.CODE_OCR_RESULT));
            }
        }
    };


    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public BookRecognizer(Context context, ConfigData config, UserData user) {
        this.context = context;
        this.config = config;
        this.user = user;
    }

    /**
     * Same as the first constructor, and also stores the root layout in container.
     */
    public BookRecognizer(Context context, ConfigData config, UserData user, ViewGroup rootLayout) {
        this.context = context;
        this.config = config;
        this.user = user;
        this.container = rootLayout;

    }


    @Override
    public void onCameraError(int code, String msg) {
        Logger2.logError(tag, "Camera onError code:" + code + " msg:" + msg);
        // Camera errors reach the app with their original code and message.
        listener.onError(code, msg);
    }


    @Override
    public void onCameraEvent2(MessageEvent event) {
        listener.onEvent(event);
    }


    public void setListener(BookListener<NlpResponseBean<BookParameters>> bookListener) {
        listener = bookListener;
    }

    @Override
    public void onFrameReady(byte[] data, int width, int height) {
        ConfigData.Ability.BookCamera bookCamera = config.getAbility().getBookCamera();
        // 调试模式下先保存为本地图片再请求，否则直接处理YUV原始数据
        if (config.getGlobalConfig().isDebug()) {
            int imgQuality = bookCamera.getImgQuality();
            int smallImgQuality = bookCamera.getSmallImgQuality();
            // Every debug frame is written to the same file path, and the path string passed to
            // onSuccess is what gets sent.
            BitmapUtil.saveYuvTpJpg(SDKConstant.FILE_PATH + "book_image.jpg", data, width, height, mirror, rotation, imgQuality, smallImgQuality, new BitmapUtil.OnSaveImgListener() {
                @Override
                public void onSuccess(String log) {
                    startTime = System.currentTimeMillis();
                    bookTimer.setStep4_startRequest();
                    // 有图书id的话就带上图书id查询
                    if (lastCaptureTime != -1L) {
                        bookClient.actionBookByPathAndId(log, lastCaptureTime, requestConfig, serverListener);
                    } else {
                        bookClient.actionBookByPath(log, requestConfig, serverListener);
                    }
                }

                @Override
                public void onFiled(String log) {

                    idle = true;
                }

                @Override
                public void onImageData(byte[] bytes) {
                    // Shows the image bytes to the app; in this branch the request is sent from
                    // onSuccess, not from here.
                    listener.onImageData(bytes);
                }
            });
        } else {
            int imgQuality = bookCamera.getImgQuality();
            int smallImgQuality = bookCamera.getSmallImgQuality();

            // Here onSuccess does nothing; the request starts in onImageData once the rotated
            // bytes are ready.
            BitmapUtil.rotateYuv(data, width, height, mirror, rotation, imgQuality, smallImgQuality, new BitmapUtil.OnSaveImgListener() {

                @Override
                public void onSuccess(String log) {

                }

                @Override
                public void onFiled(String log) {
                    idle = true;
                }

                @Override
                public void onImageData(byte[] bytes) {
                    // startTime is set before the listener call, so the app's own handling counts
                    // toward the logged request time.
                    startTime = System.currentTimeMillis();
                    listener.onImageData(bytes);
                    bookTimer.setStep4_startRequest();
                    // 有图书id的话就带上图书id查询
                    if (lastCaptureTime != -1L) {
                        bookClient.actionBookByBytesAndId(bytes, lastCaptureTime, requestConfig, serverListener);
                    } else {
                        bookClient.actionBookByBytes(bytes, requestConfig, serverListener);
                    }
                }
            });
        }
    }

    /**
     * Copies the camera id, the debug flag and the book settings from config into the builder, and
     * adds the device model from Build.MODEL.
     */
    public BookRequestConfig buildRequestConfig(ConfigData config) {

        ConfigData.Ability.Book book = config.getAbility().getBook();

        BookRequestConfig.Builder builder = new BookRequestConfig.Builder();
        builder.cameraID(config.getGlobalConfig().getCamera().getTuringCameraId())
                .enableUseQa(book.isUseQa())
                .enableDebug(config.getGlobalConfig().isDebug())
                .type(book.getDeviceType())
                .textFlag(book.getTextFlag())
                .accessModel(book.getAccessModel())
                .imageType(book.getImageType())
                .readQuestion(book.isReadQuestion())
                .osState(book.getOsState())
                .languageOrder(book.getLanguageOrder())
                .enableInnerUrlFlag(book.isInnerUrlFlag())
                .modelOrder(book.getModelOrder())
                .phoneModel(Build.MODEL);
        return builder.build();
    }

    /**
     * 在这里进行相机配置完毕的一些初始化
     */
    @Override
    public void onConfigured() {
        // Both fields are filled only here, so onFrameReady must not run before onConfigured.
        requestConfig = buildRequestConfig(config);
        bookClient = BookClientManager.getInstance(context, user);
    }

    @Override
    public void releaseBook2() {
        // The base class is released first; the null check covers a recognizer whose onConfigured
        // never ran.
        super.releaseBook2();
        if (bookClient != null) bookClient.release();
    }
}
