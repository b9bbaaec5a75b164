/*
 * Callback pair reporting either a result with code, message, parsed BaseResp and a data string,
 * or an error.
 */
package com.brabevio.server.listener;

import com.brabevio.server.config.BaseResp;

/**
 * 图灵 OSClient 回调接口
 */
public interface TuringOSClientListener {
    void onResult(int errorCode, String msg, BaseResp resultBean, String data);

    void onError(int errorCode, String msg);
}
