/*
 * Lets OkHttp requests through only while NetworkUtils reports a connection; otherwise it answers
 * the call itself with a locally built 404 response and the request is never sent.
 */
package com.nordeza.common.network;

import com.blankj.utilcode.util.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils.isConnected()) {
            // The fake response carries the original request and an empty text/html body, so
            // callers get an ordinary Response instead of an IOException.
            return new Response.Builder()
                    .code(404)
                    .protocol(Protocol.HTTP_2)
                    .message("没有网络！")
                    .body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"), ""))
                    .request(chain.request())
                    .build();
        } else {
            return chain.proceed(chain.request());
        }
    }
}
