/*
 * Declares the Retrofit endpoints for the medal feature: medal lists and details, pre-processing
 * and upload of medal results, check info, event results and three rank lists. Each method returns
 * an RxJava Observable that sends its request when subscribed. The form-encoded POSTs send their
 * @Field values as body fields, while getEventResult is a GET that puts eventID in the query
 * string. Every method except getEventResult wraps its payload in BaseJson; getEventResult yields
 * GlobalBean directly.
 */
package com.nordeza.gkwxhd.plb.api

import com.nordeza.common.base.BaseJson
import com.nordeza.gkwxhd.plb.bean.GlobalBean
import com.nordeza.gkwxhd.plb.bean.PLBCheck
import com.nordeza.gkwxhd.plb.bean.PLBRank
import com.nordeza.gkwxhd.plb.bean.PLBResult
import com.nordeza.gkwxhd.plb.bean.PLBValue
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * RxPLBVM obtains instances through RxApiClient.instance.getService, and the relative paths
 * resolve against the base URL of the Retrofit instance that builds them; the two parameterless
 * rank calls are not form-encoded and post no fields.
 */
interface PLBApi {

    /***获取用户的所有奖牌*/
    @POST("medal/getUserAllMedalList")
    @FormUrlEncoded
    fun getUserAllMedalList(@Field("medal_grade") medal_grade: Int): Observable<BaseJson<PLBResult>>

    /***获取奖牌详情*/
    @POST("medal/getMedalDetails")
    @FormUrlEncoded
    fun getMedalDetails(@Field("mid") mid: String): Observable<BaseJson<MutableList<PLBValue>>>

    /***处理奖牌预处理器前端方法*/
    @POST("medal/handleMedalPreProcessor")
    @FormUrlEncoded
    fun handleMedalPreProcessor(@Field("action") action: String,
                                @Field("props") props: String): Observable<BaseJson<PLBCheck>>

    /***service/getEventResult */
    @GET("service/getEventResult")
    fun getEventResult(@Query("eventID") eventID: String): Observable<GlobalBean>

    /***medal/uploadMedalResult */
    @POST("medal/uploadMedalResult")
    @FormUrlEncoded
    fun uploadMedalResult(@Field("action") action: String,
                                      @Field("cover") cover: String,
                                      @Field("mid") mid: String,
                                      @Field("type") type: Int): Observable<BaseJson<Any?>>

    /*** 获取总排行榜 */
    @POST("medal/getUserMedalWeightRank")
    fun getUserMedalWeightRank(): Observable<BaseJson<MutableList<PLBRank>>>

    /*** 获取周排行榜 */
    @POST("medal/getUserMedalWeightRankByWeek")
    fun getUserMedalWeightRankByWeek(): Observable<BaseJson<MutableList<PLBRank>>>

    /*** 获取速度榜 */
    @POST("medal/getUserMedalSpeedRank")
    @FormUrlEncoded
    fun getUserMedalSpeedRank(@Field("mid") mid: String): Observable<BaseJson<MutableList<PLBRank>>>

    /***获取奖牌检测信息*/
    @POST("medal/getMedalCheckInfo")
    @FormUrlEncoded
    fun getMedalCheckInfo(@Field("mid") mid: String): Observable<BaseJson<PLBCheck>>

}
