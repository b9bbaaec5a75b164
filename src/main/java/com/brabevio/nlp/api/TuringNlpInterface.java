/*
 * Contract for the conversation actions TuringNlp implements; each action reports its outcome
 * through the given TuringOSClientListener.
 */
package com.brabevio.nlp.api;

import com.brabevio.server.listener.TuringOSClientListener;

public interface TuringNlpInterface {

    /**
     * 主动激活轮询
     *
     * @param response 监听
     */
    void actionAutoConversion(TuringOSClientListener response);

    /**
     * 首次事件轮询
     *
     * @param response 监听
     */
    void actionFirstConversion(TuringOSClientListener response);

    /**
     * 手动触发/后台触发
     */
    void actionNlp(String text, boolean edit, TuringOSClientListener response);


    /**
     * In TuringNlp, stops the conversation manager without a config check.
     */
    void release();
}
