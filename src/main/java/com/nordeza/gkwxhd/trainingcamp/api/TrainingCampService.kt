/*
 * Declares the Retrofit endpoints for the training camp. These cover task verification, per-term
 * task lists, home info and images, SMS codes and sign-up, study record uploads, progress and
 * score statistics, share QR codes, paid class options, and the book list with book selection.
 * Calls come in two styles: RxJava Single methods start the request only on subscription and
 * report failures as error signals, while suspend methods must run inside a coroutine and throw on
 * transport or non-2xx HTTP errors. Most paths are relative and resolve against the base URL of
 * the Retrofit instance that builds this interface, but the absolute ones replace that base and
 * reach other hosts.
 */
package com.nordeza.gkwxhd.trainingcamp.api

import com.nordeza.common.base.BaseJson
import com.nordeza.gkwxhd.trainingcamp.bean.BookListResponse
import com.nordeza.gkwxhd.trainingcamp.bean.DayTaskResult
import com.nordeza.gkwxhd.trainingcamp.bean.SMSBodyBean
import com.nordeza.gkwxhd.trainingcamp.bean.SMSCodeResponse
import com.nordeza.gkwxhd.trainingcamp.bean.SaveBookResponse
import com.nordeza.gkwxhd.trainingcamp.bean.SignupResultBean
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCompleteBean
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCompleteData
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingDataResponse
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingPics
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResponse
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingScoreDetailBean
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingShareQRCodeBean
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingSubClassData
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingTaskProgress

import io.reactivex.Single

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TrainingCampService {

    /**
     * 训练营-结业（全部任务）
     */
    @GET("gktraining/verifyAllStudyTasks")
    suspend fun checkAllTasks(@Query("term_id") term_id: Int = 0): TrainingDataResponse<TrainingCompleteData>

    /**
     * 训练营-结业
     */
    @FormUrlEncoded
    @POST("gktraining/verifyTask")
    fun completeTask(@Field("task_id") task_id: Int, @Field("status") status: Int = 1): Single<TrainingDataResponse<TrainingCompleteBean>>

    /**
     * 训练营-结业
     */
    @FormUrlEncoded
    @POST("gktraining/verifyTask")
    suspend fun checkTask(@Field("task_id") task_id: Int, @Field("status") status: Int = 1): TrainingDataResponse<TrainingCompleteBean>

    /**
     * 训练营-获取任务列表(根据期数)
     */
    @GET("gktraining/getTasksByTerm")
    fun getTaskListForTerm(@Query("term_id") term_id: Int): Single<TrainingDataResponse<ArrayList<DayTaskResult>>>

    /**
     * 训练营-获取任务列表(根据期数)
     */
    @GET("gktraining/getTasksByTerm")
    fun getTaskListForTerm(@Query("term_id") term_id: Int, @Query("isStudy") isStudy: Int = 1): Single<TrainingDataResponse<ArrayList<DayTaskResult>>>

    /**
     * 训练营-获取首页标题图片
     */
    @GET("gktraining/getGlobalImages")
    fun getTitleImages(@Query("type") type: String): Single<TrainingDataResponse<TrainingPics>>

    /**
     * 训练营-发送验证码
     */
    @POST("https://api.studycamp.example/api-msg/gkverify/requestSmsCode")
    fun sendVerifyCode(@Body smsBody: SMSBodyBean): Single<TrainingResponse<SMSCodeResponse>>

    /**
     * 提交学习记录/公告
     */
    @FormUrlEncoded
    @POST("gktraining/createRecord")
    fun uploadRecord(
        @Field("content") content: String,
        @Field("medias") medias: List<String?>? = null,
        @Field("type") type: String,
        @Field("term_id") term_id: Int,
        @Field("member_id") member_id: Int,
        @Field("task_id") task_id: Int,
        @Field("visibleScope") visibleScope: Int
    ): Single<TrainingDataResponse<Any?>>

    /**
     * 七天任务-已报名-各期任务完成情况
     */
    @GET("gktraining/getTaskProgress")
    suspend fun getTaskProgress(@Query("task_id") task_id: Int): TrainingDataResponse<TrainingTaskProgress>

    /**
     * 七天任务-未报名-点击任意按钮(处理已报名/未报名)
     */
    @FormUrlEncoded
    @POST("gktraining/joinTerm")
    fun signUp(
        @Field("grade") grade: Int,
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("term_id") term_id: Int
    ): Single<TrainingDataResponse<SignupResultBean>>

    /**
     * 七天任务-顶部-跑马灯-动态(初始数据)
     */
    @GET("gktraining/getRecitePoemHistory")
    suspend fun getPoetryViewFlipper(): TrainingDataResponse<ArrayList<String>>

    /**
     * 七天任务-顶部-成绩单
     */
    @GET("gktraining/scoreStatistics")
    suspend fun getScoreDetails(@Query("term_id") term_id: Int): TrainingDataResponse<ArrayList<TrainingScoreDetailBean>>


    /**
     * 训练营-首页信息
     */
    @GET("gktraining/mainTermInfo")
    fun getTrainingHomeInfo(@Query("type") type: String): Single<TrainingResponse<TrainingResult>>

    /**
     * 获取二维码接口
     */
    @GET("gktraining/getQRCode")
    fun getShareQRCode(@Query("share_task_id") task_id: Int): Single<TrainingResponse<TrainingShareQRCodeBean>>

    /**
     * 获取付费报名 参数
     * zone_code 默认 7dayTaskA
     */
    @GET("https://apiv3.studycamp.example/printer/getZoneEneranceModulesForPartner")
    suspend fun getSubjectClassList(@Query("zoneCode") zoneCode: String="7dayTaskA"): BaseJson<TrainingSubClassData>

    /**
     * 获取 训练营 活动介绍
     */
    @GET("gktraining/taskDescription")
    suspend fun getTaskDescription(@Query("term_id") term_id: Int): TrainingDataResponse<String>


    /**
     * 获取 训练营 绑定的 书的列表
     */
    @FormUrlEncoded
    @POST("https://api.studycamp.example/api-words/yun/getVersionList")
    suspend fun getBookList(
            @Field("gradeId") grade: Int = 1,
            @Field("pageId") pageId: Int = 1,
            @Field("pageSize") pageSize: Int = 10
    ):BookListResponse


    /**
     * 训练营 保存绑定书籍
     * @param bookId 书籍ID
     */
    @FormUrlEncoded
    @POST("https://api.studycamp.example/api-words/yun/saveSelectedBook")
    suspend fun saveSelectedBook(
            @Field("bookId") bookId: Int
    ): BaseJson<SaveBookResponse>

}
