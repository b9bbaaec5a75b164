/*
 * Declares Retrofit endpoints for recorded videos and their groups, every one returning a reply
 * wrapped in BaseOtherJson. All methods but queryAllGroups send their arguments as URL query
 * parameters on GET requests; queryAllGroups alone posts form fields.
 */
package com.nordeza.bijiben.repo

import com.nordeza.bijiben.bean.CreateGroupBean
import com.nordeza.bijiben.bean.DeleteBean
import com.nordeza.bijiben.bean.DetailBean
import com.nordeza.bijiben.bean.GetQiniuTokenBean
import com.nordeza.bijiben.bean.MicroGroupBean
import com.nordeza.bijiben.bean.QueryVideosBean
import com.nordeza.bijiben.bean.RemoveGroupBean
import com.nordeza.bijiben.bean.UpdateBean
import com.nordeza.bijiben.bean.UpdateGroupBean
import com.nordeza.bijiben.bean.UploadBean
import com.nordeza.common.base.BaseOtherJson

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MicroV1Api {
    /**
     * When user_id is null, Retrofit leaves the user_id parameter out of the query string instead
     * of sending an empty value.
     */
    @GET("GKRecVideo/createGroup")
    suspend fun createGroup(
        @Query("user_id") user_id: String?, @Query("name") name: String
    ): BaseOtherJson<CreateGroupBean>

    @GET("GKRecVideo/delete")
    suspend fun delete(
        @Query("rec_video_id") rec_video_id: String, @Query("creator_uid") creator_uid: String
    ): BaseOtherJson<DeleteBean>

    @GET("GKRecVideo/detail")
    suspend fun detail(
        @Query("rec_video_id") rec_video_id: String?
    ): BaseOtherJson<DetailBean>

    /**
     * getQiniuToken, removeGroup and updateGroup use paths without the GKRecVideo/ prefix, so they
     * resolve directly under the base URL.
     */
    @GET("getQiniuToken")
    suspend fun getQiniuToken(
        @Query("filename") filename: String
    ): BaseOtherJson<GetQiniuTokenBean>

    /**
     * withCount defaults to false through a Kotlin default argument and is sent as the text true
     * or false.
     */
    @FormUrlEncoded
    @POST("GKRecVideo/queryAllGroups")
    suspend fun queryAllGroups(
        @Field("user_id") user_id: String,
        @Field("withCount") withCount: Boolean = false
    ): BaseOtherJson<MicroGroupBean>

    @GET("GKRecVideo/queryVideos")
    suspend fun queryVideos(
        @Query("creator_uid") creator_uid: String,
        @Query("groupId") groupId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseOtherJson<QueryVideosBean>

    @GET("removeGroup")
    suspend fun removeGroup(
        @Query("user_id") user_id: String, @Query("groupId") groupId: String
    ): BaseOtherJson<RemoveGroupBean>

    /**
     * Here the ids are Int, unlike the String ids of delete and detail; Retrofit writes them with
     * toString, and a null rec_video_id is omitted.
     */
    @GET("GKRecVideo/update")
    suspend fun update(
        @Query("rec_video_id") rec_video_id: Int?,
        @Query("creator_uid") creator_uid: Int,
        @Query("newName") newName: String,
        @Query("groupId") groupId: String
    ): BaseOtherJson<UpdateBean>

    @GET("updateGroup")
    suspend fun updateGroup(
        @Query("user_id") user_id: String, @Query("groupId") groupI: String,
        @Query("newName") newName: String
    ): BaseOtherJson<UpdateGroupBean>

    /**
     * Even this upload call is a GET, so saveUrl travels URL-encoded in the query string.
     */
    @GET("GKRecVideo/upload")
    suspend fun upload(
        @Query("creator_uid") user_id: String,
        @Query("knowledgeId") knowledgeId: String,
        @Query("groupId") groupId: String, @Query("name") name: String,
        @Query("saveUrl") saveUrl: String
    ): BaseOtherJson<UploadBean>
}
