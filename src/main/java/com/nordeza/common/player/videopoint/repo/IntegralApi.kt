/*
 * Retrofit endpoints for video points: one posts a course time and section id to predict an
 * IntegralBean, the other posts study progress and returns a VideoPoint; both are form-encoded
 * suspend calls.
 */
package com.nordeza.common.player.videopoint.repo

import com.nordeza.common.base.BaseJson
import com.nordeza.common.player.videopoint.bean.IntegralBean
import com.nordeza.common.player.videopoint.bean.VideoPoint
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IntegralApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, while
     * setStudyRecord's path is appended to the base URL's path.
     */
    @FormUrlEncoded
    @POST("/point/predictVideoProxy")
    suspend fun predictVideo( @Field("courseTime")courseTime:Int,
                              @Field("sectionId")sectionId:String): BaseJson<com.nordeza.common.player.videopoint.bean.IntegralBean>

    @FormUrlEncoded
    @POST("course/setStudyRecord")
    suspend fun setStudyRecord(
        @Field("studyDuration") studyDuration: String,
        @Field("mediaLastPlayTime") mediaLastPlayTime: String,
        @Field("mediaTotalDuration") mediaTotalDuration:String,
        @Field("isCompleted") isCompleted: String,
        @Field("newIsCompleted")  newIsCompleted: String,
        @Field("studyRecordId") studyRecordId: String,
    ): BaseJson<VideoPoint>
}
