/*
 * Turns any request error into an ApiException. An existing ApiException is returned unchanged,
 * and any other error is wrapped with a code and a fixed text for its kind.
 */
package com.nordeza.gkphotosearch.aar.requestNet

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Maps a request failure to an ApiException with a user-facing text chosen by exception type.
 */
class CustomException {
    companion object {
        /**
         * Codes for the non-HTTP cases; HTTP errors keep their status code, such as 404.
         */
        const val UNKNOWN = 1000
        const val PARSE_ERROR = 1001
        const val NETWORK_ERROR = 1002
        const val TIMEOUT_ERROR = 1004

        /**
         * 请求异常统一处理
         */
        fun handleException(e: Throwable): ApiException {
            val ex: ApiException
            // Checked first so that an error already mapped is not wrapped again.
            if (e is ApiException) {
                ex = e
            } else if (e is HttpException) {
                ex = ApiException(e.code(), e.message(), e)
                // The fixed network-error text is given only when the HTTP reason phrase is empty.
                if (ex.msg.isNullOrEmpty()) ex.msg("网络错误")
            } else if (e is JSONException || e is JsonParseException) {
                // Parse errors from org.json and from Gson share PARSE_ERROR.
                ex = ApiException(PARSE_ERROR, e.message, e)
                ex.msg("解析错误")
            } else if (e is ConnectException || e is UnknownHostException) {
                ex = ApiException(NETWORK_ERROR, e.message, e)
                ex.msg("连接失败")
            } else if (e is SocketTimeoutException) {
                ex = ApiException(TIMEOUT_ERROR, e.message, e)
                ex.msg("连接超时")
            } else {
                // Any other throwable gets UNKNOWN (1000), so every input yields an ApiException.
                ex = ApiException(UNKNOWN, e.message, e)
                ex.msg("未知异常")
            }
            return ex
        }
    }
}
