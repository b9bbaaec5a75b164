/*
 * Turns any Throwable from a request into an ApiException with a numeric code from Error, the
 * original message and cause, and a short Chinese display text. Types are tested in a fixed order
 * and the first match wins. Only HttpException keeps its server status as the code, and that
 * status then picks the text. Anything unmatched ends with code Error.UNKNOWN.
 */
package com.nordeza.common.network.rxjava

import android.net.ParseException
import android.nfc.FormatException
import android.text.TextUtils
import io.reactivex.exceptions.UndeliverableException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 解析异常的类
 */
class CustomException {
    companion object {
        /**
         * Each branch builds an ApiException whose constructor message comes from e.message, then
         * overwrites msg with fixed text.
         */
        fun handleException(e: Throwable): ApiException {
            var apiException: ApiException? = null
            // Checked first, so the error wrapped inside is not classified and the result has code
            // UNKNOWN.
            return if (e is UndeliverableException) {
                apiException = ApiException(Error.UNKNOWN, e.message, e)
                apiException.msg("UndeliverableException ")
                apiException
            } else if (e is HttpException) {
                // The code is the HTTP status and msg starts as the response reason phrase; a
                // status matching one of the listed constants replaces msg with fixed text.
                apiException = ApiException(e.code(), e.message(), e)
                when (apiException.code) {
                    Error.UNAUTHORIZED -> {
                        apiException.msg("未授权的请求")
                    }
                    Error.FORBIDDEN -> {
                        apiException.msg("禁止访问")
                    }
                    Error.NOT_FOUND -> {
                        apiException.msg("服务器地址未找到")
                    }
                    Error.REQUEST_TIMEOUT -> {
                        apiException.msg("请求超时")
                    }
                    Error.GATEWAY_TIMEOUT -> {
                        apiException.msg("网关响应超时")
                    }
                    Error.INTERNAL_SERVER_ERROR -> {
                        apiException.msg("服务器出错")
                    }
                    Error.BAD_GATEWAY -> {
                        apiException.msg("无效的请求")
                    }
                    Error.SERVICE_UNAVAILABLE -> {
                        apiException.msg("服务器不可用")
                    }
                    Error.ACCESS_DENIED -> {
                        apiException.msg("网络错误")
                    }
                    Error.HANDEL_ERROR -> {
                        apiException.msg("接口处理失败")
                    }
                    Error.FORMAT_ERROR -> {
                        apiException.msg("格式错误")
                    }
                    else -> {
                        // Unlisted statuses keep the reason phrase. If it is empty, msg falls back
                        // to the throwable's message, then its localized message, then a generic
                        // unknown-error text.
                        if (TextUtils.isEmpty(apiException.msg)) {
                            apiException.msg(e.message!!)
                        }
                        if (TextUtils.isEmpty(apiException.msg) && e.localizedMessage != null) {
                            apiException.msg(e.localizedMessage)
                        }
                        if (TextUtils.isEmpty(apiException.msg)) {
                            apiException.msg("未知错误")
                        }
                    }
                }
                apiException
            } else if (e is JSONException || e is ParseException) {
                apiException = ApiException(Error.PARSE_ERROR, e.message, e)
                apiException.msg("解析错误")
                apiException
            } else if (e is ConnectException) {
                apiException = ApiException(Error.NETWORK_ERROR, e.message, e)
                apiException.msg("连接失败")
                apiException
            } else if (e is SSLHandshakeException) {
                apiException = ApiException(Error.SSL_ERROR, e.message, e)
                apiException.msg("证书验证失败")
                apiException
            } else if (e is CertPathValidatorException) {
                apiException = ApiException(Error.SSL_NOT_FOUND, e.message, e)
                apiException.msg("证书路径没找到")
                apiException
            } else if (e is SSLPeerUnverifiedException) {
                apiException = ApiException(Error.SSL_NOT_FOUND, e.message, e)
                apiException.msg("无有效的SSL证书")
                apiException
            } else if (e is ConnectTimeoutException) {
                apiException = ApiException(Error.TIMEOUT_ERROR, e.message, e)
                apiException.msg("连接超时")
                apiException
            } else if (e is SocketTimeoutException) {
                apiException = ApiException(Error.TIMEOUT_ERROR, e.message, e)
                apiException.msg("连接超时")
                apiException
            } else if (e is ClassCastException) {
                apiException = ApiException(Error.FORMAT_ERROR, e.message, e)
                apiException.msg("类型转换出错")
                apiException
            } else if (e is NullPointerException) {
                apiException = ApiException(Error.NULL, e.message, e)
                apiException.msg("数据有空")
                apiException
            } else if (e is FormatException) {
                // Uses the literal code -200 rather than an Error constant.
                apiException = ApiException(-200, e.message, e)
                apiException.msg("服务端返回数据格式异常")
                apiException
            } else if (e is UnknownHostException) {
                // Shares NOT_FOUND with the HTTP branch, so only msg tells a failed host lookup
                // from a server-side not-found.
                apiException = ApiException(Error.NOT_FOUND, e.message, e)
                apiException.msg("服务器地址未找到,请检查网络或Url")
                apiException
            } else {
                // Fallback for every other type, including a plain IOException.
                apiException = ApiException(Error.UNKNOWN, e.message, e)
                apiException.msg("未知异常")
                apiException
            }
        }
    }
}
