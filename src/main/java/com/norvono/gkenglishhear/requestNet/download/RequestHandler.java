/*
 * Logs each failure with the package name and exception message, then returns the very same
 * exception, so callers receive the original error unwrapped.
 */
package com.norvono.gkenglishhear.requestNet.download;

import android.app.Application;

import com.gkgk.http.config.IRequestHandler;
import com.norvono.gkenglishhear.utls.LogUtil;

/**
 * EasyHttp 请求失败时记录错误，再交回调用方
 */
public class RequestHandler implements IRequestHandler {
    /**
     * Used only to read the package name for the log text.
     */
    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Exception requestFail(Exception e) {
        LogUtil.e("RequestHandler", mApplication.getPackageName() + " request fail: " + e.getMessage());
        return e;
    }
}
