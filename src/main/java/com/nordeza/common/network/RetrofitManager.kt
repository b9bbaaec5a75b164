/*
 * Builds one shared Retrofit instance and hands out service proxies from it. It uses one of two
 * OkHttp clients, which share 10-second timeouts, connection retry and no redirects. mOkClient
 * stamps every request with auth, user, channel, time and version headers, while mOkClientV2 only
 * adds a JSON Content-Type. initRetrofit must succeed before getService, and its base URL picks
 * the client; enqueueCom skips Retrofit and always uses mOkClient.
 */
package com.nordeza.common.network

import com.nordeza.common.base.BaseApp
import com.nordeza.common.support.Constants
import com.nordeza.common.utils.GkUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.http.PLBInterceptor
import java.util.concurrent.TimeUnit
import kotlin.UninitializedPropertyAccessException
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {

    /**
     * Null until a build succeeds; each initRetrofit call replaces it.
     */
    private var mRetrofit: Retrofit? = null

    /**
     * Interceptors run in the order added, so the body logger sees each request before the common
     * headers are added, and sees the response after the later steps.
     */
    private val mOkClient =
        OkHttpClient.Builder()
                //添加超时时间
                .callTimeout(10, TimeUnit.SECONDS)
                //设置连接超时
                .connectTimeout(10, TimeUnit.SECONDS)
                //从主机读数据或向主机写数据超时时间
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                //连接失败重试
                .retryOnConnectionFailure(true)
                //是否允许重定向
                .followRedirects(false)
                //拦截器设置
                .addInterceptor(
                        //日志
                        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
                            LogUtil.d("RetrofitManager", "log: $it")
                        }).setLevel(HttpLoggingInterceptor.Level.BODY)
                )
                .addInterceptor(object : Interceptor {
                // Reads the stored token and user id on every request, so a login or logout
                // applies to the next call; an absent value becomes an empty header.
                override fun intercept(chain: Interceptor.Chain): Response {
                    //公共参数
                    val request: Request = chain.request().newBuilder()
                            .addHeader("appid", "YOUR_APP_ID")
                            .addHeader("app-type", "1")
                            .addHeader("token", SpUtils.getString("auth_token")?:"")
                            .addHeader("Authorization", SpUtils.getString("auth_token")?:"")
                            .addHeader("user-id", SpUtils.getString("user_id")?:"")
                            .addHeader("app-channel", Constants.getChannel(BaseApp.application))
                            .addHeader("timestamp", System.currentTimeMillis().toString() + "")
                            .addHeader("ime_token", System.currentTimeMillis().toString() + "")
                            .addHeader("app-version", GkUtils.versionName(BaseApp.application) + "")
                            .build()
                    // Logs the header count and names only, not their values.
                    LogUtil.d("RetrofitManager", "header: headers.size " + request.headers().size())
                    LogUtil.d("RetrofitManager", "header: " + request.headers().names())
                    return chain.proceed(request)
                }
            }
           )
                .addInterceptor(PLBInterceptor())
                .build()


    /**
     * Sends no token, user or version headers, only a JSON Content-Type.
     */
    private val mOkClientV2 =
        OkHttpClient.Builder()
                //添加超时时间
                .callTimeout(10, TimeUnit.SECONDS)
                //设置连接超时
                .connectTimeout(10, TimeUnit.SECONDS)
                //从主机读数据或向主机写数据超时时间
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                //连接失败重试
                .retryOnConnectionFailure(true)
                //是否允许重定向
                .followRedirects(false)
                //拦截器设置
                .addInterceptor(
                    //日志
                    HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
                        // Exceptions thrown by LogUtil.d are caught here so they do not fail the
                        // call.
                        try {
                            LogUtil.d("RetrofitManager", "log: $it")
                        }catch (e:Exception){
                            LogUtil.e(e.message)
                        }
                    }).setLevel(HttpLoggingInterceptor.Level.BODY)
                )
                .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    //公共参数
                    val request: Request = chain.request().newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .build()

                    return chain.proceed(request)
                }
            }
           )
                .addInterceptor(PLBInterceptor())
                .build()


    /**
     * A base URL containing "api-aipen" selects mOkClientV2, and any other URL selects mOkClient.
     * If the builder throws, for example on a base URL not ending in a slash, the error is only
     * logged and mRetrofit keeps its earlier value. Returns the object so getService can be
     * chained.
     */
    fun initRetrofit(baseUrl: String = ApiConfig.API_AIPEN): RetrofitManager {
        try {
            mRetrofit = Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .client(
                        if (baseUrl.contains("api-aipen")) {
                            mOkClientV2
                        } else {
                            mOkClient
                        }
                )
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        } catch (e: Exception) {
            LogUtil.e("========\n${e.message}\n==========")
        }
        return this
    }

    /**
     * Creates a new proxy on each call; throws until initRetrofit has succeeded once.
     */
    fun <T> getService(serviceClass: Class<T>): T =
        mRetrofit?.create(serviceClass) ?: throw  UninitializedPropertyAccessException("Retrofit必须初始化")

    /**
     * Sends a raw request asynchronously through mOkClient with its common headers, whatever base
     * URL initRetrofit chose; the callback runs on an OkHttp worker thread.
     */
    fun enqueueCom(req: Request, responseCallback: Callback) {
        mOkClient.newCall(req).enqueue(responseCallback)
    }


}
