/*
 * Maps any Throwable from a network request to an ApiException with a code and a Chinese
 * user-facing message, testing the exception type in a fixed order. HTTP errors keep their status
 * code and get a message chosen per code. Local failures such as parse, connection, SSL, timeout,
 * cast and null errors get a code from Error and a fixed text. Anything unmatched becomes
 * Error.UNKNOWN with a generic message.
 */
package com.norvono.gkenglishhear.requestNet

import android.net.ParseException
import android.nfc.FormatException
import android.text.TextUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

class CustomException {
    companion object {
        /**
         * 请求异常统一处理
         */
        fun handleException(e: Throwable): ApiException {
            var ex: ApiException
            if (e is HttpException) { //HTTP错误
                // The code and message come from Retrofit's HttpException, using its status and
                // reason phrase, and the original exception is kept as the cause.
                ex = ApiException(e.code(), e.message(),e)
                // The constructor just above sets code to a non-null Int, so this block runs for
                // every HTTP error.
                ex.code?.let {
                    // A status equal to one of the listed Error constants replaces the reason
                    // phrase with fixed text; any other status keeps the reason phrase.
                    when (it) {
                        Error.UNAUTHORIZED -> {
                            ex.msg("未授权的请求")
                        }
                        Error.FORBIDDEN -> {
                            ex.msg("禁止访问")
                        }
                        Error.NOT_FOUND -> {
                            ex.msg("服务器地址未找到")
                        }
                        Error.REQUEST_TIMEOUT -> {
                            ex.msg("请求超时")
                        }
                        Error.GATEWAY_TIMEOUT -> {
                            ex.msg("网关响应超时")
                        }
                        Error.INTERNAL_SERVER_ERROR -> {
                            ex.msg("服务器出错")
                        }
                        Error.BAD_GATEWAY -> {
                            ex.msg("无效的请求")
                        }
                        Error.SERVICE_UNAVAILABLE -> {
                            ex.msg("服务器不可用")
                        }
                        Error.ACCESS_DENIED -> {
                            ex.msg("网络错误")
                        }
                        Error.HANDEL_ERROR -> {
                            ex.msg("接口处理失败")
                        }
                        Error.FORMAT_ERROR -> {
                            ex.msg("格式错误")
                        }
                        else -> {
                            // An empty reason phrase falls back to the exception message, then to
                            // its localized message, and last to a generic unknown-error text.
                            if (TextUtils.isEmpty(ex.msg)) {
                                ex.msg(e.message!!)
                            }
                            if (TextUtils.isEmpty(ex.msg) && e.localizedMessage != null) ex.msg(e.localizedMessage!!)
                            if (TextUtils.isEmpty(ex.msg)) {
                                ex.msg("未知错误")
                            }
                        }
                    }
                }

            } else if (e is JSONException || e is ParseException) {	//均视为解析错误
                // JSON errors and Android ParseException share one code and one message.
                ex = ApiException(Error.PARSE_ERROR, e.message,e)
                ex.msg("解析错误")//均视为解析错误
            } else if (e is ConnectException) {//网络错误
                ex = ApiException(Error.NETWORK_ERROR, e.message,e)
                ex.msg("连接失败")
            } else if (e is SSLHandshakeException) {	//证书验证失败
                ex = ApiException(Error.SSL_ERROR, e.message,e)
                ex.msg("证书验证失败")
            } else if (e is CertPathValidatorException) {	//证书验证失败
                // Certificate-path and unverified-peer failures share SSL_NOT_FOUND but get
                // different messages.
                ex = ApiException(Error.SSL_NOT_FOUND, e.message,e)
                ex.msg("证书路径没找到")
            } else if (e is SSLPeerUnverifiedException) {	//证书验证失败
                ex = ApiException(Error.SSL_NOT_FOUND, e.message,e)
                ex.msg("无有效的SSL证书")
            } else if (e is ConnectTimeoutException) {	//连接超时
                // Apache connect timeouts and socket timeouts both map to TIMEOUT_ERROR with the
                // same text.
                ex = ApiException(Error.TIMEOUT_ERROR, e.message,e)
                ex.msg("连接超时")
            } else if (e is SocketTimeoutException) {	//连接超时
                ex = ApiException(Error.TIMEOUT_ERROR, e.message,e)
                ex.msg("连接超时")
            } else if(e is ClassCastException){
                ex = ApiException(Error.FORMAT_ERROR, e.message,e)
                ex.msg("类型转换出错")
            } else if(e is NullPointerException){
                ex = ApiException(Error.NULL, e.message,e)
                ex.msg("数据有空")
            } else if(e is FormatException){
                // Android's FormatException gets the literal code -200 rather than an Error
                // constant.
                ex=ApiException(-200, e.message,e)
                ex.msg("服务端返回数据格式异常")
            } else if(e is UnknownHostException){
                // An unresolvable host reuses Error.NOT_FOUND, so by code alone callers cannot
                // tell it apart from an HTTP status with that code.
                ex=ApiException(Error.NOT_FOUND, e.message,e)
                ex.msg("服务器地址未找到,请检查网络或Url")
            }else {   //未知错误
                // Throwables of any type not tested above end up here, including other
                // IOExceptions.
                ex = ApiException(Error.UNKNOWN, e.message,e)
                ex.msg("未知异常")
            }
            return ex
        }
    }

}
