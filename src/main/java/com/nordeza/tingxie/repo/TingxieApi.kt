/*
 * Retrofit description used by TingxiePenRepo and TingxieRepo. Five suspend methods POST an
 * untyped body to g31k with authorization and User-Agent headers, and they differ only in the
 * BaseKouyuJson payload type they decode. The other two are a recognition POST with a typed body
 * and a GET that takes a file name as a query parameter. The base URL a call reaches depends on
 * the Retrofit instance the caller built the service from.
 */
package com.nordeza.tingxie.repo

import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.tingxie.bean.QiniuBean
import com.nordeza.tingxie.bean.ResultTingxieRecord
import com.nordeza.tingxie.bean.ShurufaBean
import com.nordeza.tingxie.bean.ShurufaResult
import com.nordeza.tingxie.bean.TingxieBean
import com.nordeza.tingxie.bean.TingxieRecordBean
import com.nordeza.tingxie.bean.TingxieSuccess
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The POSTs to g31k are GraphQL requests of the pen server; the body decides the operation.
 */
interface TingxieApi {
    /**
     * Because the body is Any, the caller composes the whole request, and the converter of the
     * Retrofit instance serialises it.
     */
    @POST("g31k")
    suspend fun getPageInfo(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<PageInfo>

    @POST("g31k")
    suspend fun requestTingxieList(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<TingxieRecordBean>

    @POST("g31k")
    suspend fun requestUserTingxieList(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<ResultTingxieRecord>

    @POST("g31k")
    suspend fun queryTingXieList(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<TingxieBean>

    @POST("g31k")
    suspend fun requestSubmit(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<TingxieSuccess>

    /**
     * Handwriting recognition of one character.
     */
    @POST("hwr/recognize")
    suspend fun requestShurufaData(@Body bean: ShurufaBean): ShurufaResult

    /**
     * Retrofit appends the value URL-encoded, so filename a.png becomes
     * getQiniuToken?filename=a.png.
     */
    @GET("getQiniuToken")
    suspend fun getQiNiuToken(@Query("filename") filename: String): QiniuBean
}
