/*
 * Retrofit service declaring the remote calls for module time limits, usage time, heartbeats, page
 * hints and medal info, each returning an RxJava Observable of a wrapped bean.
 */
package com.nordeza.common.liteapp

import com.nordeza.common.base.BaseJson
import com.nordeza.common.liteapp.bean.BaseLiteBean
import com.nordeza.common.liteapp.bean.HintMessageBean
import com.nordeza.common.liteapp.bean.LiteHeardBean
import com.nordeza.common.liteapp.bean.LiteModuleBean
import com.nordeza.common.liteapp.bean.PLBResult

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LiteApi {
    @GET("time/moduleInfo")
    fun getModuleLimitSeconds(
        @Query("mcode") mcode: String,
        @Query("version_number") version_number: Int
    ): Observable<BaseLiteBean<LiteModuleBean>>

    @GET("time/addTime")
    fun addTime(
        @Query("module") module: String,
        @Query("seconds") seconds: Int
    ): Observable<BaseLiteBean<Any>>

    @GET("time/heartBeat")
    fun heartBeat(
        @Query("module") module: String,
        @Query("isFirst") isFirst: Int
    ): Observable<BaseLiteBean<LiteHeardBean>>

    /**
     * No fixed path: the caller passes the full URL, which Retrofit uses in place of the base URL
     * plus a relative path.
     */
    @GET
    fun getHintMessage(
        @Url uri: String,
        @Query("hintKey") hintKey: String
    ): Observable<BaseJson<HintMessageBean>>

    /**
     * Form-encoded POST, so mCode travels in the request body, not the query string.
     */
    @POST
    @FormUrlEncoded
    fun getMedalInfoByMCode(
        @Url uri: String,
        @Field("mCode") mCode: String
    ): Observable<BaseJson<PLBResult>>
}
