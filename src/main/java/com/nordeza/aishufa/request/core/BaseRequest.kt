package com.nordeza.aishufa.request.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.cytaren.base.api.ApiConfig
import com.google.gson.Gson
import com.nordeza.aishufa.requestNet.InternalOkHttpClient
import com.nordeza.aishufa.utils.LogUtil
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import java.util.concurrent.Executors

/**
 * One call of the calligraphy service: params go out as a JSON body to ApiConfig.BASEURL + path,
 * the JSON answer is read as D. request() runs in the background and reports to response on the
 * main thread (nothing when currPage has finished by then); requestAsync() blocks and gives D, or
 * null when the call or its parsing failed.
 */
abstract class BaseRequest<P, D : BaseData> @JvmOverloads constructor(
    val params: P,
    private val response: BaseResponse<in D>? = null,
    private val currPage: Activity? = null
) {

    protected abstract val path: String

    protected abstract val dataClass: Class<D>

    fun request() {
        EXECUTOR.execute {
            val data = requestAsync()
            MAIN.post {
                if (currPage != null && currPage.isFinishing) return@post
                if (data == null) response?.onResponseError(this) else response?.onResponse(this, data)
            }
        }
    }

    fun requestAsync(): D? {
        return try {
            val body = RequestBody.create(JSON, GSON.toJson(params))
            val req = Request.Builder().url(ApiConfig.BASEURL + path).post(body).build()
            InternalOkHttpClient.okhttpClient.newCall(req).execute().use { res ->
                if (!res.isSuccessful) return null
                GSON.fromJson(res.body()!!.string(), dataClass)
            }
        } catch (e: Exception) {
            LogUtil.e("BaseRequest", "$path: $e")
            null
        }
    }

    companion object {
        private val GSON = Gson()
        private val JSON = MediaType.parse("application/json; charset=utf-8")
        private val EXECUTOR = Executors.newCachedThreadPool()
        private val MAIN = Handler(Looper.getMainLooper())
    }
}
