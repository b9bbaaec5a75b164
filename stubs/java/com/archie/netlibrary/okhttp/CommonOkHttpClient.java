// Stand-in for the netlibrary OkHttp wrapper's CommonOkHttpClient (com.archie.netlibrary.okhttp): sends a request
// on a shared OkHttp 3 client and hands the reply to the listener on the main thread: the body (as a String, or
// read by Gson into the handle's class) on HTTP 2xx, otherwise the error.
package com.archie.netlibrary.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.archie.netlibrary.okhttp.listener.DisposeDataHandle;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class CommonOkHttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CommonOkHttpClient() {
    }

    public static Call get(Request request, DisposeDataHandle handle) {
        return send(request, handle);
    }

    public static Call post(Request request, DisposeDataHandle handle) {
        return send(request, handle);
    }

    private static Call send(Request request, final DisposeDataHandle handle) {
        Call call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handle, false, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        deliver(handle, false, new IOException("HTTP " + response.code() + ": " + body));
                        return;
                    }
                    Object result = body;
                    if (handle.clazz != null && handle.clazz != String.class) {
                        result = new Gson().fromJson(body, handle.clazz);
                    }
                    deliver(handle, true, result);
                } catch (IOException | RuntimeException e) {
                    deliver(handle, false, e);
                } finally {
                    response.close();
                }
            }
        });
        return call;
    }

    private static void deliver(final DisposeDataHandle handle, final boolean success, final Object obj) {
        if (handle == null || handle.listener == null) {
            return;
        }
        MAIN.post(() -> {
            if (success) {
                handle.listener.onSuccess(obj);
            } else {
                handle.listener.onFailure(obj);
            }
        });
    }
}
