/*
 * Declares three suspend POST calls for Retrofit. Each must be called from a coroutine and returns
 * the parsed body wrapped in BaseJson or BaseKouyuJson.
 */
package com.nordeza.tingxie.repo

import com.nordeza.common.base.BaseJson
import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.entity.ResultDictate
import com.nordeza.tingxie.bean.CourseDetailsBean
import com.nordeza.tingxie.bean.JuheBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface DictationApi {
    /**
     * FormUrlEncoded sends tag as a form field named list.
     */
    @FormUrlEncoded
    @POST("course/getTagSpecialPage")
    suspend fun getTagSpecialPage(@Field("list") tag: String): BaseJson<JuheBean>

    @POST("recordCourse/one/{user}")
    suspend fun getRecordCourseDetails(@Path("user") user: String): BaseJson<CourseDetailsBean>

    /**
     * token and ua go in headers. bean is serialised by the Retrofit instance's converter, so any
     * type compiles.
     */
    @POST("g31k")
    suspend fun queryDictate(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<ResultDictate>
}
