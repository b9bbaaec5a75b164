/*
 * Declares the recite feature's HTTP endpoints as Retrofit suspend functions: catalog and text
 * lookup, recent and paged study history, pinyin for a text, and upload of read or recite results.
 * The lookup and history calls post form fields. The uploads send a ComponentResultRequestBody as
 * the request body, and the pinyin call is a GET with query parameters. Every call returns its
 * payload wrapped in ComponentResponseBaseBean.
 */
package com.nordeza.gkwxhd.recite.components.api

import com.nordeza.gkwxhd.recite.components.bean.ArticleRecordsResponse
import com.nordeza.gkwxhd.recite.components.bean.ComponentBookListResponse
import com.nordeza.gkwxhd.recite.components.bean.ComponentDetailInfo
import com.nordeza.gkwxhd.recite.components.bean.ComponentResponseBaseBean
import com.nordeza.gkwxhd.recite.components.bean.ComponentResultRequestBody
import com.nordeza.gkwxhd.recite.components.bean.ComponentStudyHistory
import com.nordeza.gkwxhd.recite.components.bean.UploadResultBean
import com.nordeza.gkwxhd.recite.components.bean.WordsPinYinData

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ComponentApiService {

    /**
     * 获取文章目录
     *
     * @param typeable 教材||课文 book||section
     * @param typeId 教材ID||课文ID
     */
    @FormUrlEncoded
    @POST("GKRecite/loadReciteCatalogs")
    suspend fun getArticleDirs(
            @Field("typeable") typeable: String = "section",
            @Field("typeId") typeId: String? = null): ComponentResponseBaseBean<ComponentBookListResponse>

    /**
     * 获取文章详情信息
     *
     * @param typeable 教材||课文 book||section
     * @param typeId 教材ID||课文ID
     */
    @FormUrlEncoded
    @POST("GKRecite/loadReciteText")
    suspend fun getArticleInfo(
            @Field("typeable") typeable: String = "section",
            @Field("typeId") typeId: String? = null): ComponentResponseBaseBean<ComponentDetailInfo>

    /**
     * 获取文章最近的学习记录
     *
     * @param typeable 教材||课文 book||section
     * @param typeId 教材ID||课文ID
     * @param action 朗读||背诵 read:朗读 recite：背诵
     */
    @FormUrlEncoded
    @POST("GKRecite/getCatalogRecentlyStudyInfos")
    suspend fun getRecentStudyInfo(
            @Field("typeable") typeable: String = "section",
            @Field("typeId") typeId: String? = null,
            @Field("action") action: String = "read",
            @Field("count") count: Int = 5): ComponentResponseBaseBean<ArticleRecordsResponse>

    /**
     * 获取所有学习记录
     *
     * @param page 页码
     * @param limit 每页条数
     */
    @FormUrlEncoded
    @POST("GKRecite/getStudyRecords")
    suspend fun getStudyRecords(
            @Field("typeable") typeable: String = "section",
            @Field("page") page: Int = 1,
            @Field("limit") limit: Int = 20): ComponentResponseBaseBean<ComponentStudyHistory>

    /**
     * 根据文本内容获取拼音
     *
     * @param words 文本内容
     * @param sign 对文本内容生成唯一的签名
     */
    @GET("https://faas.recite.example/cnchar/spell")
    suspend fun getWordsPinyin(
            @Query("words") words: String,
            @Query("sign") sign: String): ComponentResponseBaseBean<WordsPinYinData>

    /**
     * 上传朗读结果
     */
    @POST("GKRecite/recordReadInfo")
    suspend fun uploadReadResult(@Body body: ComponentResultRequestBody): ComponentResponseBaseBean<UploadResultBean>

    /**
     * 上传背诵结果
     */
    @POST("GKRecite/recordReciteInfo")
    suspend fun uploadReciteResult(@Body body: ComponentResultRequestBody): ComponentResponseBaseBean<UploadResultBean>
}
