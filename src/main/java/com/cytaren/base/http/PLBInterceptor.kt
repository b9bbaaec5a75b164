/*
 * Sends each request down the OkHttp chain, then reads the response body as JSON text before
 * returning the response to the caller. getResponseBody buffers the whole body and reads from a
 * copy of that buffer, so the body can still be read after this interceptor. If the body is not
 * JSON, including when it is empty, the exception is logged and ignored. Parsing never changes or
 * replaces the response.
 */
package com.cytaren.base.http

import com.norvono.gkenglishhear.utls.EngBusEvent
import com.norvono.gkenglishhear.utls.LogUtil
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Reads `__event.messageKey` from a response (top level or under `result`)
 * and posts it on the event bus.
 */
class PLBInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is copied through newBuilder().build() with its fields unchanged.
        val response = chain.proceed(chain.request().newBuilder().build())
        val responseBody = response.body()
        try {
            val string = getResponseBody(responseBody)
            val json = JSONObject(string)
            // A top-level __event wins, and result is only looked at when it is absent; for
            // {"__event":{},"result":{"__event":{"messageKey":"k"}}} nothing is posted.
            if (json.has("__event")) {
                val eventObj = json.getJSONObject("__event")
                if (eventObj.has("messageKey")) {
                    val messageKey = eventObj.getString("messageKey")
                    LogUtil.e("当前messageKey:$messageKey")
                    EventBus.getDefault().post(EngBusEvent.EngJFTips(messageKey))
                }
            } else if (json.has("result")) {
                val resultObj = json.getJSONObject("result")
                if (resultObj.has("__event")) {
                    val eventObj = resultObj.getJSONObject("__event")
                    if (eventObj.has("messageKey")) {
                        val messageKey = eventObj.getString("messageKey")
                        LogUtil.e("当前messageKey:$messageKey")
                        EventBus.getDefault().post(EngBusEvent.EngJFTips(messageKey))
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            LogUtil.e("PLBInterceptor 异常拦截：" + e.message)
        }
        return response
    }

    @Throws(EOFException::class)
    fun getResponseBody(responseBody: ResponseBody?): String {
        if (responseBody == null) {
            return ""
        }
        // UTF-8 is used when the content type is missing or names no charset.
        var charset: Charset = Charset.forName("UTF-8")
        val source = responseBody.source()
        try {
            // Buffers the whole body first; a read failure yields an empty string.
            source.request(Long.MAX_VALUE)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        val buffer = source.buffer()
        val type = responseBody.contentType()
        if (type != null) {
            try {
                // charset(default) returns the default when no charset parameter is set; an
                // unsupported charset name leaves UTF-8 in place.
                charset = type.charset(charset)!!
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }
        }
        // Reads a clone so the source's buffer is not drained for the consumer downstream.
        return buffer.clone().readString(charset)
    }
}
