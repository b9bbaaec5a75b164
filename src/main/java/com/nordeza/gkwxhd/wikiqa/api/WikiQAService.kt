/*
 * Declares the Retrofit calls for the wiki quiz and the AI word cards, each one taking its path
 * from a WikiQAApi constant, so the two files must change together. Every call except
 * getQuestionActionInfo is a suspend function that must run in a coroutine. getQuestionActionInfo
 * instead returns an RxJava Single that does nothing until it is subscribed. GET calls pass their
 * inputs as query parameters, and @Body calls hand their object to the configured converter. The
 * two form calls send named fields instead. The card beans enter here: CardRequestParams goes to
 * getAICardList, and lists of CardRequestScoreListBean go to saveAICardStudyScore or
 * getCardStudySummary.
 */
package com.nordeza.gkwxhd.wikiqa.api

import com.nordeza.common.base.BaseJson
import com.nordeza.gkwxhd.aicard.english.bean.AICardResponse
import com.nordeza.gkwxhd.wikiqa.bean.WikiDataBase
import com.nordeza.gkwxhd.wikiqa.bean.WikiDataResponse
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamRankMonth
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamRankResponse
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamResponse
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamSingle
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamSingleSubmit
import com.nordeza.gkwxhd.wikiqa.bean.WikiExamSubmit
import com.nordeza.gkwxhd.wikiqa.bean.WikiHome
import com.nordeza.gkwxhd.wikiqa.bean.WikiQA
import com.nordeza.gkwxhd.wikiqa.bean.WikiQAAction
import com.nordeza.gkwxhd.wikiqa.bean.WikiTmpResponse
import io.reactivex.Single
import java.util.ArrayList
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Kotlin fills in default arguments such as eid = 1 or testNum = 50 before the call reaches
 * Retrofit, so those requests always carry a value rather than leaving the parameter out.
 */
interface WikiQAService {
    /******************************************百科考试接口*****************************************/

    /**
     * 百科首页数据
     */
    @GET(WikiQAApi.EXAM_WIKI_HOME)
    suspend fun wikiHome(): WikiDataBase<WikiHome>

    /**
     * 考试列表
     */
    @GET(WikiQAApi.EXAM_LIST)
    suspend fun getExamList(): WikiDataBase<WikiExamResponse>

    /**
     * 题目列表
     */
    @GET(WikiQAApi.QUESTION_LIST)
    suspend fun getQuestionList(): WikiDataResponse<ArrayList<WikiQA>>

    /**
     * 题目列表
     */
    @GET(WikiQAApi.EXAM_QUESTION_LIST)
    suspend fun getExamQuestionList(
        @Query("eid") eid: Int = 1
    ): WikiDataResponse<ArrayList<WikiQA>>

    /**
     * 测试列表
     */
    @POST(WikiQAApi.EXAM_SINGLE_LIST)
    suspend fun getExamSingleList(
        @Body body: WikiExamSingleSubmit
    ): WikiDataResponse<ArrayList<WikiExamSingle>>

    /**
     * 榜单列表
     */
    @GET(WikiQAApi.EXAM_MONTH_LIST)
    suspend fun getExamMonthList(
        @Query("month") monthValue: String
    ): WikiDataBase<WikiExamRankResponse>

    /**
     * 排行榜, 总表
     */
    @GET(WikiQAApi.EXAM_ALL_LIST)
    suspend fun getExamAllList(): WikiDataBase<WikiExamRankResponse>

    /**
     * 重刷错题
     */
    @GET(WikiQAApi.EXAM_REPEAT_ONCE)
    suspend fun baiKeRepeatOnce(
        @Query("task_id") task_id: Int
    ): WikiDataBase<Any>

    /**
     * 全部重刷
     */
    @GET(WikiQAApi.EXAM_REPEAT_ALL)
    suspend fun resetAll(
    ): WikiDataBase<Any>

    /**
     * 提交成绩
     */
    @POST(WikiQAApi.EXAM_SUBMIT)
    suspend fun getExamSubmit(
        @Body body: WikiExamSubmit
    ): WikiDataBase<Any>

    /**
     * 提交成绩
     */
    @POST(WikiQAApi.QUESTION_REPORT)
    suspend fun reportResult(
        @Body map: HashMap<String, Int>
    ): WikiTmpResponse

    /**
     * 错误率相关
     */
    @GET(WikiQAApi.QUESTION_ACTION_INFO)
    fun getQuestionActionInfo(
            @Query("qid") qid: String
    ): Single<WikiDataResponse<WikiQAAction>>

    /**
     * 榜单列表
     */
    @GET(WikiQAApi.EXAM_MONTH_RANK_LIST)
    suspend fun getMonthRankList(): WikiDataResponse<List<WikiExamRankMonth>>

    /******************************************AI卡片*********************************************/
    /**
     * AI卡片题目列表
     */
    @POST(WikiQAApi.AI_CARD_LIST)
    suspend fun getAICardList(
            @Body body: CardRequestParams
    ): BaseJson<AICardResponse>

    /**
     * Form-encoded: scene and testNum go as plain fields. The testTypes list expands into one
     * field per element, so [a, b] becomes testTypes=a&testTypes=b, and an empty list adds no
     * testTypes field.
     */
    @FormUrlEncoded
    @POST(WikiQAApi.AI_CARD_CARD_SCENE)
    suspend fun getCardListByScene(
            @Field("scene") scene: String = "vocabulary",
            @Field("testNum") testNum: Int = 50,
            @Field("testTypes") testTypes: ArrayList<String>
    ): BaseJson<AICardResponse>

    /**
     * When scoreList keeps its default of null, Retrofit leaves that field out and sends only
     * scene. A non-null list adds one scoreList field per bean, each holding that bean turned into
     * a string by the configured converters.
     */
    @FormUrlEncoded
    @POST(WikiQAApi.AI_CARD_CARD_SUMMARY)
    suspend fun getCardStudySummary(
            @Field("scene") scene: String = "3days",
            @Field("scoreList") scoreList :ArrayList<CardRequestScoreListBean>?=null
    ): BaseJson<AICardResponse>

    /**
     * 提交成绩
     */
    @POST(WikiQAApi.AI_CARD_RESULT_SAVE)
    suspend fun saveAICardStudyScore(
            @Body body: ArrayList<CardRequestScoreListBean>
    ): Any
}
