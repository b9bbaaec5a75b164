/*
 * Builds a new OkHttpClient on each call, with retry on connection failure, 60-second connect,
 * read and write timeouts, and two application interceptors. They run in the order added: the
 * body-level HttpLoggingInterceptor first, then the interceptor that adds app headers and logs the
 * request. Because the logger runs first, its request log lacks those added headers.
 */
package com.nordeza.gkphotosearch.aar.requestNet

import com.nordeza.gkphotosearch.aar.GkPhotoSearchApplication
import com.nordeza.gkphotosearch.aar.utils.DeviceUtils
import com.nordeza.common.utils.LogUtil
import com.cytaren.base.utils.SPUtils
import com.cytaren.base.utils.CharactorHandler
import com.cytaren.base.utils.LogUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import java.util.concurrent.TimeUnit

class InternalOkHttpClient {
    companion object {
        fun getOkhttpClient(): OkHttpClient {
            // Building then calling newBuilder keeps the retry and timeout settings while
            // interceptors are added to the copy.
            return OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(60, TimeUnit.SECONDS) // 连接超时
                .readTimeout(60, TimeUnit.SECONDS) // 读取超时
                .writeTimeout(60, TimeUnit.SECONDS) // 写入超时
                .build()
                .newBuilder()
                .addInterceptor(HttpLoggingInterceptor( {
                    // An exception thrown from info-level logging is caught and the line is logged
                    // again at error level, so it does not reach the request.
                    try {
                        LogUtil.i("HTTP_INFO", it)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtil.e("HTTP_INFO", it)
                    }
                }).setLevel(HttpLoggingInterceptor.Level.BODY))
                .addInterceptor(object : Interceptor{
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // Header values are read from the application context and SPUtils on every
                        // request, so a token, user id or partner id stored after the client is
                        // built is still sent.
                        var request = chain.request().newBuilder()
                            .addHeader("app-version", DeviceUtils.packageName(GkPhotoSearchApplication.getContext()))
                            .addHeader("appid", "photoSearchAndroid")
                            .addHeader("app-type", "1")
                            .addHeader("Authorization", SPUtils.getInstance(GkPhotoSearchApplication.getContext()).getAuth_token())
                            .addHeader("user-id", SPUtils.getInstance(GkPhotoSearchApplication.getContext()).getUserId())
                            .addHeader("app-channel", SPUtils.getInstance(GkPhotoSearchApplication.getContext()).getString("photosearch_partnerId"))
                            .build()
                        // The body is written into this Buffer only so
                        // CharactorHandler.parseParams can show the parameters; with no body it
                        // stays empty.
                        val buffer = Buffer()
                        if (request.body() != null) {
                            request.body()!!.writeTo(buffer)
                        } else {
                            LogUtils.debugInfo("Request", "request.body() == null")
                        }
                        // 日志中不输出认证令牌
                        var info = StringBuilder()
                            .append("gkphotosearch").append("\n")
                            .append("url:").append(request.url()).append("\n")
                            .append("Params ---> ").append("\n")
                            .append(CharactorHandler.parseParams(request.body(), buffer)).append("\n")
                            .append("Headers --->").append("\n")
                            .append(request.headers().newBuilder().removeAll("Authorization").build()).append("\n")
                        LogUtils.debugLongInfo(info.toString())
                        // The rebuilt request, not the original, is passed on, so the server
                        // receives the added headers.
                        return chain.proceed(request)
                    }

                })
                .build()
        }
    }
}
