/*
 * The application is kept only to put its package name into the log line. That line goes out
 * through LogUtil under the tag EasyHttp before the same exception is returned.
 */
package com.nordeza.aishufa.requestNet.download;

import android.app.Application;

import com.hjq.http.config.IRequestHandler;
import com.nordeza.aishufa.utils.LogUtil;

/**
 * 下载失败时记下原因，原样交给调用方
 */
public class RequestHandler implements IRequestHandler {

    private final Application application;

    public RequestHandler(Application application) {
        this.application = application;
    }

    @Override
    public Exception requestFail(Exception e) {
        LogUtil.e("EasyHttp", application.getPackageName() + " download failed: " + e);
        return e;
    }
}
