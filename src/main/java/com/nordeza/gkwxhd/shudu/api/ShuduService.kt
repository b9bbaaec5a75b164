/*
 * Declares the Retrofit calls for the sudoku feature: level lists and details, result reports,
 * spending on the elimination prop, race lists and uploads, and weekly rankings. Every call is a
 * suspend function, so it must run in a coroutine, and a network or non-2xx HTTP failure is thrown
 * there as an exception. Most replies are ShuduBaseResonse, with the payload at result.data.
 * getCurrentRank instead returns ShuduBaseResult, with the payload directly at result.
 */
package com.nordeza.gkwxhd.shudu.api

import com.nordeza.gkwxhd.shudu.bean.RankUploadResultBean
import com.nordeza.gkwxhd.shudu.bean.RankWeekItemBean
import com.nordeza.gkwxhd.shudu.bean.ShuduBaseResonse
import com.nordeza.gkwxhd.shudu.bean.ShuduBaseResult
import com.nordeza.gkwxhd.shudu.bean.ShuduLevelDetailBean
import com.nordeza.gkwxhd.shudu.bean.ShuduLevelReportBean
import com.nordeza.gkwxhd.shudu.bean.ShuduOnlyResultBean
import com.nordeza.gkwxhd.shudu.bean.ShuduRaceData
import com.nordeza.gkwxhd.shudu.bean.ShuduRankCurrentResult
import com.nordeza.gkwxhd.shudu.bean.UserLevelBean
import com.nordeza.gkwxhd.shudu.bean.UserLevelInfo
import com.nordeza.gkwxhd.shudu.bean.UserScoreResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShuduService {


    // 用户的冲关详情信息
    @GET(ShuduApi.USER_LEVEL_INFO)
    suspend fun getUserLevelInfo():ShuduBaseResonse<UserLevelInfo>

    // 用户的总的积分
    @FormUrlEncoded
    @POST(ShuduApi.USER_SCORE)
    suspend fun getTotalScore(@Field("uID")uid: String?): ShuduBaseResonse<UserScoreResponse>

    // 消费数独的消除道具
    @POST(ShuduApi.LEVEL_CONSUME_SCORE)
    suspend fun consumeScore():ShuduOnlyResultBean

    // 冲关列表的详情
    @GET(ShuduApi.LEVEL_LIST)
    suspend fun getLevelList(@Query("type")type:Int = 0,@Query("stage") gridNumber: Int): ShuduBaseResonse<UserLevelBean>

    // 冲关的单个关卡详情
    @GET(ShuduApi.LEVEL_DETAIL)
    suspend fun getLevelDetail(@Query("type")type:Int = 0,@Query("stage") gridNumber: Int,@Query("level")level:Int): ShuduBaseResonse<ShuduLevelDetailBean>

    // 冲关上报成绩结果
    @FormUrlEncoded
    @POST(ShuduApi.LEVEL_RESULT_REPORT)
    suspend fun reportLevelResult(@Field("question_id") type: Int = 0, @Field("duration") duration: Int = 0): ShuduBaseResonse<ShuduLevelReportBean>

    // 根据stage 获取数独的对战列表
    @GET(ShuduApi.PK_SUDOKU_LIST)
    suspend fun getRaceSudokuList(@Query("stage")stage: Int): ShuduBaseResonse<ArrayList<ShuduRaceData>?>

    // 上报某个关卡的时间
    @FormUrlEncoded
    @POST(ShuduApi.UPLOAD_PK_RESULT)
    suspend fun uploadRaceResult(@Field("stage")stage: Int,@Field("duration") duration:Int):ShuduBaseResonse<RankUploadResultBean>

    // 获取本周的排名
    @GET(ShuduApi.RANK_CURRENT_LIST)
    suspend fun getCurrentRank(@Query("stage")stage: Int): ShuduBaseResult<ShuduRankCurrentResult>

    // 获取排名记录
    @GET(ShuduApi.RANK_HISTORY_LIST)
    suspend fun getRankRecords(@Query("stage")stage: Int):ShuduBaseResonse<ArrayList<RankWeekItemBean>?>
}
