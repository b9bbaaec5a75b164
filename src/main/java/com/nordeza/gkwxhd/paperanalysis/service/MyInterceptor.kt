/*
 * Adds the stored auth token, under two header names, and the user id to each outgoing OkHttp
 * request before passing it on.
 */
package com.nordeza.gkwxhd.paperanalysis.service

import android.content.Context
import com.cytaren.base.utils.SPUtils
import okhttp3.Interceptor
import okhttp3.Response

/** Signs each paper request with the signed-in user's token and id. */
class MyInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The values are read on every request, so a token saved after login applies from the next
        // call.
        val sp = SPUtils.getInstance(context)
        return chain.proceed(
            chain.request().newBuilder()
                .header("token", sp.auth_token)
                .header("Authorization", sp.auth_token)
                .header("user-id", sp.userId)
                .build()
        )
    }
}
