/*
 * Builds an OkHttpClient with 15-second connect, read and write timeouts and a 30-second limit on
 * a whole call. It then adds three interceptors that run in the order added: body-level logging, a
 * header stamper and PLBInterceptor. Each read of okhttpClient builds a new client rather than
 * reusing one. Because the logger runs first, the request it prints does not yet carry the headers
 * added after it.
 */
package com.nordeza.gkwxhd.requestNet

import com.nordeza.gkwxhd.WeApplication
import com.nordeza.gkwxhd.util.DateUtils
import com.nordeza.gkwxhd.util.LogUtil
import com.cytaren.base.http.PLBInterceptor
import com.cytaren.base.utils.SPUtils
import com.cytaren.base.utils.UiUtils
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

internal class InternalOkHttpClient {

    companion object {
        val okhttpClient: OkHttpClient
            get() {
                val client = OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15L, TimeUnit.SECONDS)
                    .readTimeout(15L, TimeUnit.SECONDS)
                    .writeTimeout(15L, TimeUnit.SECONDS)
                    .callTimeout(30L, TimeUnit.SECONDS)
                    .build()
                // The first build only serves as a template; newBuilder copies its timeouts and
                // retry setting.
                val build = client.newBuilder()
                    .addInterceptor(
                        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
                            // If LogUtil.i throws, the same line is written again through
                            // LogUtil.e so it is not dropped silently.
                            try {
                                LogUtil.i("HTTP_INFO", it)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                LogUtil.e("HTTP_INFO", it)
                            }
                        })
                            .setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                    .addInterceptor(object : Interceptor {
                        // Reads token, user id and channel on every request, so a changed login
                        // applies to the next call without rebuilding the client; addHeader
                        // appends, leaving any same-named header already on the request in place.
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val requestBuilder = chain
                                .request()
                                .newBuilder()
                                // 请求头
                                .addHeader("app-version", UiUtils.packageName(WeApplication.getContext()))
                                .addHeader("appid", "YOUR_APP_ID")
                                .addHeader("app-type", "1")
                                .addHeader("token", SPUtils.getInstance(WeApplication.getContext()).auth_token)
                                .addHeader("Authorization", SPUtils.getInstance(WeApplication.getContext()).auth_token)
                                .addHeader("user-id", SPUtils.getInstance(WeApplication.getContext()).userId)
                                .addHeader("app-channel", DateUtils.getChannel(WeApplication.getContext()))
                                .addHeader("timestamp", System.currentTimeMillis().toString() + "")
                                .addHeader("ime_token", System.currentTimeMillis().toString() + "")
                            return chain.proceed(requestBuilder.build())
                        }
                    })
                    .addInterceptor(PLBInterceptor())
                return build.build()
            }
    }
}
