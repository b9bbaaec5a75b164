/*
 * Declares the Retrofit endpoints for the poetry feature. Each method maps to one path and returns
 * an RxJava Single: poetry calls yield a ChineseBaseBean envelope, and the hint call yields a
 * BaseJson. Filter options come from a GET. Counts, lists, keyword search, details, study records
 * and the recite, read and dictation uploads go as POST with a JSON body. ChineseCultureApi builds
 * the implementation, and its getData subscribes to these Singles.
 */
package com.nordeza.gkwxhd.recite.api

import com.nordeza.common.base.BaseJson
import com.nordeza.gkwxhd.recite.bean.ChineseBaseBean
import com.nordeza.gkwxhd.recite.bean.ChineseParamBean
import com.nordeza.gkwxhd.recite.bean.PoetryCountBean
import com.nordeza.gkwxhd.recite.bean.PoetryDetailBean
import com.nordeza.gkwxhd.recite.bean.PoetryList
import com.nordeza.gkwxhd.recite.bean.PoetryRecordBean
import com.nordeza.gkwxhd.recite.bean.PoetryRequestBean
import com.nordeza.gkwxhd.recite.bean.PoetrySuccessBean
import com.nordeza.gkwxhd.recite.bean.RandomPoetryData
import com.nordeza.gkwxhd.recite.utils.HintMessageBean
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChineseApiService {

    @GET("poetry/getAllFilterParameters")
    fun getAllFilterParams(): Single<ChineseBaseBean<ChineseParamBean>>

    @POST("poetry/getPoetryCount")
    fun getPoetryCount(@Body params: Map<String, @JvmSuppressWildcards Any>): Single<ChineseBaseBean<PoetryCountBean>>

    @POST("poetry/getPoetryList")
    fun selectPoetryList(@Body params: Map<String, @JvmSuppressWildcards Any>): Single<ChineseBaseBean<PoetryList>>

    @POST("poetry/getPoetryListByKeyWord")
    fun searchPoetryList(@Body params: Map<String, @JvmSuppressWildcards Any>): Single<ChineseBaseBean<PoetryList>>

    @POST("poetry/getOnePoetryInfo")
    fun getPoetryDetail(@Body params: Map<String, @JvmSuppressWildcards Any>): Single<ChineseBaseBean<PoetryDetailBean>>

    @POST("poetry/getRandomUnlearnedPeotry")
    fun getRandomPoetry(@Body params: PoetryRequestBean): Single<ChineseBaseBean<RandomPoetryData>>

    @POST("poetry/getStudyPoetryRecords")
    fun getStudyRecord(@Body params: Map<String, @JvmSuppressWildcards Any>): Single<ChineseBaseBean<PoetryRecordBean>>

    @POST("poetry/recordReciteInfo")
    fun uploadReciteResult(@Body params: Map<String, @JvmSuppressWildcards Any>): Single<ChineseBaseBean<PoetrySuccessBean>>

    @POST("poetry/recordReadInfo")
    fun uploadReadResult(@Body params: Map<String, @JvmSuppressWildcards Any>): Single<ChineseBaseBean<PoetrySuccessBean>>
    
    @POST("poetry/recordDictationInfo")
    fun uploadDictationResult(@Body params: Map<String, @JvmSuppressWildcards Any>): Single<ChineseBaseBean<PoetrySuccessBean>>

    /**
     * An absolute URL in the annotation makes Retrofit skip the base URL for this call only, and
     * the hint key goes in the query string.
     */
    @GET("https://apiv3.example/getPageTopHint")
    fun getHintMessage(@Query("hintKey") hintKey: String): Single<BaseJson<HintMessageBean>>
}
