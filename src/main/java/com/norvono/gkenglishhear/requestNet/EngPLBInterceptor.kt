/*
 * OkHttp interceptor that sends each request unchanged and then inspects the response body without
 * consuming it. When the body is a JSON object holding an __event object that has a messageKey, it
 * logs the key. It then posts the key on the default EventBus as an EngJFTips event. The response
 * is returned as received, so later readers still get the full body.
 */
package com.norvono.gkenglishhear.requestNet

import com.norvono.gkenglishhear.utls.EngBusEvent
import com.norvono.gkenglishhear.utls.LogUtil
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class EngPLBInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Building from newBuilder with no changes sends the original request as-is.
        val builder: Request.Builder = chain.request().newBuilder()
        val request: Request = builder.build()
        val response: Response = chain.proceed(request)
        val responseBody = getResponseBody(response.body())//json数据
        // A non-JSON or empty body gives null here, and the event check is skipped.
        val rootObject = try {
            JSONObject(responseBody)
        } catch (e: JSONException) {
            null
        }
        if (rootObject != null) {
            val hasKey=rootObject.has("__event")
            if(hasKey){
                val event_object=rootObject.getJSONObject("__event")
                if (event_object != null) {
                  val hasSubKey=event_object.has("messageKey")
                    if(hasSubKey){
                        val messageKey=event_object.getString("messageKey")
                        LogUtil.e("当前messageKey:"+messageKey)
                        EventBus.getDefault().post(EngBusEvent.EngJFTips(messageKey))
                    }
                }

            }
        }
        return response

    }

    @Throws(EOFException::class)
    fun getResponseBody(responseBody: ResponseBody?): String {
        if (responseBody == null) return ""
        var charset: Charset = Charset.forName("UTF-8")
        val source: BufferedSource = responseBody.source()
        try {
            // Asking for Long.MAX_VALUE bytes makes the source buffer the entire body.
            source.request(java.lang.Long.MAX_VALUE)
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
        val buffer: Buffer = source.buffer()
        val type: MediaType? = responseBody.contentType()
        if (type != null) {
            try {
                // Uses the Content-Type charset when one is present and UTF-8 otherwise; an
                // unsupported charset is logged and UTF-8 is kept.
                charset = type.charset(charset)!!
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }
        }
        val readString = buffer.clone().readString(charset)
        return readString
    }
}
