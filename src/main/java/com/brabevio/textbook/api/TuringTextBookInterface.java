/*
 * Public contract for textbook recognition. It covers lifecycle control (release, pause, resume
 * and preview), frame submission, listener setup, the book sign, and changes to request
 * parameters, with results and errors delivered through listener callbacks.
 */
package com.brabevio.textbook.api;

import android.view.ViewGroup;

import com.brabevio.book.api.BookListener;
import com.brabevio.book.api.TextBookParamListener;
import com.brabevio.book.bean.TextBookParameters;
import com.brabevio.server.config.NlpResponseBean;
import com.brabevio.server.listener.TuringListener;

/**
 * 描述：课本题
 */
public interface TuringTextBookInterface {

    /**
     * 停止并释放课本题所有资源
     */
    void release();

    void pause();

    void resume();

    void resumePreview();

    void stopPreview();

    /**
     * Errors are reported through the listener rather than thrown.
     */
    void resetBookState(TuringListener<String> listener);

    /**
     * 开始拍照测角度
     */
    void startBookDetect(byte[] imageInfo);

    /**
     * 设置回调监听
     */
    void setBookOcrListener(BookListener<NlpResponseBean<TextBookParameters>> listener);

    /**
     * 拍照识别答案
     */
    void startTextBookOcr(ViewGroup previewContainer, BookListener<NlpResponseBean<TextBookParameters>> listener);

    /**
     * The outcome is delivered through the TuringListener<Boolean> callback rather than returned.
     */
    void updatePriorityRecognition(int bussinessId, String questionType, boolean isPriority, TuringListener<Boolean> listener);

    /**
     * 设置课本名字和页码
     */
    boolean setBookSign(String bookSignPage);

    /**
     * 可以用来更改拍照算法请求服务的参数
     */
    void postBookParam(TextBookParamListener listener);
}
