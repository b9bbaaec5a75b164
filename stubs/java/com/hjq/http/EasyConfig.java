// Stand-in for EasyHttp's EasyConfig (com.hjq.http): the global client, server, handler and retry policy.
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static volatile EasyConfig sConfig;

    private final OkHttpClient mClient;
    private IRequestServer mServer;
    private IRequestHandler mHandler;
    private int mRetryCount;
    private long mRetryTime = 2000;

    private EasyConfig(OkHttpClient client) {
        mClient = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    static EasyConfig getInstance() {
        if (sConfig == null) {
            sConfig = new EasyConfig(new OkHttpClient());
        }
        return sConfig;
    }

    public EasyConfig setServer(IRequestServer server) {
        mServer = server;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler handler) {
        mHandler = handler;
        return this;
    }

    public EasyConfig setRetryCount(int count) {
        mRetryCount = Math.max(0, count);
        return this;
    }

    public EasyConfig setRetryTime(long millis) {
        mRetryTime = Math.max(0, millis);
        return this;
    }

    public void into() {
        sConfig = this;
    }

    OkHttpClient getClient() {
        return mClient;
    }

    IRequestServer getServer() {
        return mServer;
    }

    IRequestHandler getHandler() {
        return mHandler;
    }

    int getRetryCount() {
        return mRetryCount;
    }

    long getRetryTime() {
        return mRetryTime;
    }
}
