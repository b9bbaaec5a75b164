package com.nordeza.common.network.rxjava

/**
 * 请求错误码：HTTP 状态码，以及本地归类的异常（1000 起）
 */
object Error {
    const val UNAUTHORIZED = 401
    const val FORBIDDEN = 403
    const val NOT_FOUND = 404
    const val REQUEST_TIMEOUT = 408
    const val INTERNAL_SERVER_ERROR = 500
    const val BAD_GATEWAY = 502
    const val SERVICE_UNAVAILABLE = 503
    const val GATEWAY_TIMEOUT = 504
    const val ACCESS_DENIED = 302
    const val HANDEL_ERROR = 417

    const val UNKNOWN = 1000
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val SSL_ERROR = 1003
    const val TIMEOUT_ERROR = 1004
    const val SSL_NOT_FOUND = 1005
    const val NULL = 1006
    const val FORMAT_ERROR = 1007
}
