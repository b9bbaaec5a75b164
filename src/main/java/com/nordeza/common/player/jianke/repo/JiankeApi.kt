/*
 * Declares a Retrofit service whose calls each take a full request URL: a GET that returns an
 * IsMonitorBean and a form-encoded POST that sends the data, channel and actionID fields.
 */
package com.nordeza.common.player.jianke.repo

import com.nordeza.common.player.jianke.bean.IsMonitorBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Both methods are suspend functions, so callers must invoke them from a coroutine.
 */
interface JiankeApi {

    /**
     * 检测是否需要监控
     */
    @GET
    suspend fun requestIsMonitor(@Url url: String): IsMonitorBean

    /**
     * 上传监控数据
     */
    @FormUrlEncoded
    @POST
    suspend fun requestMonitorData(
        @Url url: String,
        @Field("data") data: String,
        @Field("channel") channel: String,
        @Field("actionID") actionID: String
    ): Any
}
