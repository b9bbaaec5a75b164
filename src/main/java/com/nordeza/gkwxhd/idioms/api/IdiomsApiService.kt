/*
 * Declares the idioms HTTP endpoints for Retrofit, with paths taken from IdiomsApi's constants.
 * Methods that return Single send nothing until subscribed and are meant to go through
 * IdiomsApi.getData or idiomsStart, which unwrap result.data. Suspend methods return the
 * IdiomsResponse envelope directly. They must be called from a coroutine, and the caller reads
 * result.data and handles thrown errors. GET methods send their arguments as query parameters, and
 * @FormUrlEncoded POSTs send them as form fields. reportIdiomsResult sends ReportResultBean as a
 * request body through the configured converter. uploadChallengeResult and finishChallenge use the
 * same path and the same fields, so they send identical requests.
 */
package com.nordeza.gkwxhd.idioms.api

import com.nordeza.gkwxhd.idioms.game.IdiomsLevelInfoData
import com.nordeza.gkwxhd.idioms.game.IdiomsScoreRewardBean
import com.nordeza.gkwxhd.idioms.game.UserScoreResponse
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsJoinResponse
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsMonthRanks
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsTeamPersonRankBean
import com.nordeza.gkwxhd.idioms.view.IdiomsTeamRankHistory
import com.nordeza.gkwxhd.idioms.view.IdiomsTeamRankInfo
import com.nordeza.gkwxhd.idioms.view.IdiomsUploadResult

import io.reactivex.Single

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IdiomsApiService {
    /**
     * Every parameter here is non-null, so each call sends uID, type, level and count in the form
     * body.
     */
    @FormUrlEncoded
    @POST(IdiomsApi.GAME_ALL_LEVEL)
    fun getAllLevel(@Field("uID") uid: String,
                    @Field("type") type: Int,
                    @Field("level") level: Int,
                    @Field("count") count: Int): Single<IdiomsResponse<ArrayList<IdiomsLevelInfoData>>>
    /**
     * The Kotlin names do not match the sent keys: the argument named type goes out as the level
     * field, and the one named level goes out as sort. Null arguments are left out of the form, so
     * getLevelsInfo(id = 5) sends only id=5.
     */
    @FormUrlEncoded
    @POST(IdiomsApi.GAME_LEVEL_INFO)
    fun getLevelsInfo(@Field("id")  id: Int? = null,
                      @Field("level") type: Int? = null,
                      @Field("sort") level: Int? = null): Single<IdiomsResponse<IdiomsLevelInfoData>>

    /**
     * 上报游戏中的积分
     */
    @GET(IdiomsApi.IDIOMS_SCORE_REPORT)
    fun reportIdiomsScore(@Query("token") token: String,
                          @Query("uID") uid: String): Single<IdiomsResponse<IdiomsScoreRewardBean>>


    /**
     * 上报游戏结果
     */
    @POST(IdiomsApi.IDIOMS_REPORT_RESULT)
    fun reportIdiomsResult(@Body body: ReportResultBean): Single<IdiomsResponse<ReportResultResponse>>

    /**
     * 获取排行榜排名信息
     */
    @GET(IdiomsApi.IDIOMS_RANK)
    suspend fun getIdiomsRank(@Query("level") level: Int,
                              @Query("type") type: Int,
                              @Query("rankType") rankType: Int = 1): IdiomsResponse<ArrayList<IdiomsRank>>

    /**
     * 根据成语获取释义
     */
    @GET(IdiomsApi.IDIOMS_MEANS)
    fun getIdiomsMeansByWords(@Query("words") words: String): Single<IdiomsResponse<IdiomsMeansBean>>

    /**
     * 获取月排名
     */
    @GET(IdiomsApi.IDIOMS_RANK_MONTH)
    suspend fun getMonthRankList(): IdiomsResponse<ArrayList<IdiomsMonthRanks>>

    /**
     * 获得班级排名
     */
    @GET(IdiomsApi.IDIOMS_RANK_TEAM_RANK)
    suspend fun getTeamRankList(@Query("month") month: String? = null): IdiomsResponse<ArrayList<IdiomsTeamRankInfo>>

    /**
     * 获取某班级的个人排名
     */
    @GET(IdiomsApi.IDIOMS_RANK_PERSONAL)
    suspend fun getTeamPersonalRank(@Query("teamKey") teamKey: Int? = null,
                                         @Query("month") month: String? = null): IdiomsResponse<ArrayList<IdiomsTeamPersonRankBean>>

    /**
     * 上传挑战成绩
     */
    @FormUrlEncoded
    @POST(IdiomsApi.IDIOMS_RANK_UPLOAD_RESULT)
    suspend fun uploadChallengeResult(@Field("points") points: Int,
                                      @Field("time") time: Int,
                                      @Field("levels") level: Int): IdiomsResponse<IdiomsUploadResult>

    /**
     * 结束挑战：上传成绩，返回本次加分与队伍的月、日排名
     */
    @FormUrlEncoded
    @POST(IdiomsApi.IDIOMS_RANK_UPLOAD_RESULT)
    suspend fun finishChallenge(@Field("points") points: Int,
                                @Field("time") time: Int,
                                @Field("levels") level: Int): IdiomsResponse<IdiomsUploadResult>

    /**
     * 加入班级，返回班级信息
     */
    @POST(IdiomsApi.IDIOMS_RANK_TEAM_JOIN)
    suspend fun joinTeam(): IdiomsResponse<IdiomsJoinResponse>

    /**
     * 获取班级信息
     */
    @POST(IdiomsApi.IDIOMS_RANK_TEAM_INFO)
    suspend fun getTeamInfo(): IdiomsResponse<IdiomsJoinResponse>

    /**
    首页跑马灯
     */
    @GET(IdiomsApi.IDIOMS_GAME_NOTICE)
    fun getFlipperData() : Single<IdiomsResponse<ArrayList<IdiomsRank>>>

    /**
     * 获取某游戏难度挑战人数
     */
    @GET(IdiomsApi.IDIOMS_TOTAL_PLAYER)
    fun getJoinNumber(@Query("difficulty") difficulty: Int) : Single<IdiomsResponse<PlayerCount>>

    /**
     * 获取用户某种游戏难度下的所有通关记录
     */
    @GET(IdiomsApi.GAME_LEVEL_RECORD_LIST)
    fun getLevelRecordList(@Query("uID") uID: String,
                           @Query("result") result: Int,
                           @Query("type") type: Int,
                           @Query("difficulty") difficulty: Int) : Single<IdiomsResponse<ArrayList<IdiomsMeansData>>>

    /**
     * 获取某关卡全部成语意思
     */
    @GET(IdiomsApi.IDIOMS_ALL_MEANS_OF_LEVEL)
    fun getAllIdiomsMeansOfLevel(@Query("level_id") id: Int): Single<IdiomsResponse<ArrayList<IdiomMeansWord>>>

    /**
     * 获取已完关卡数和下一关信息
     */
    @GET(IdiomsApi.IDIOMS_CURRENT_MAX_LEVEL)
    fun getCurrentLevel(@Query("uID") uid: String,@Query("level") grade: Int): Single<IdiomsResponse<CurrentGameLevel>>

    /**
     * 获取成语副本中可使用游戏分数
     */
    @FormUrlEncoded
    @POST(IdiomsApi.IDIOMS_CONSUME_SCORE)
    fun getConsumeScore(@Field("uID") uid: String,@Field("type") type: Int): Single<IdiomsResponse<UserScoreResponse>>

    /**
     * 获取用户成语总积分
     */
    @FormUrlEncoded
    @POST(IdiomsApi.IDIOMS_SCORE)
    fun getTotalScore(@Field("uID") uid: String): Single<IdiomsResponse<UserScoreResponse>>

    /**
     * 获取昨日的班级积分排行
     */
    @GET(IdiomsApi.IDIOMS_RANK_YESTERDAY)
    suspend fun getYesterdayTeamRankList(): IdiomsResponse<ArrayList<IdiomsTeamRankInfo>>

    /**
     * 获取班级历史排名
     */
    @POST(IdiomsApi.IDIOMS_RANK_HISTORY)
    suspend fun getTeamRankHistory(): IdiomsResponse<ArrayList<IdiomsTeamRankHistory>>
}
