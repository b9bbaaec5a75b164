/*
 * Holds the endpoint paths that the WikiQAService annotations point to, and supplies that service
 * through getApi. The gkquiz constants are relative paths, joined to the base URL the service is
 * built with. The AI card constants are full URLs. All of them must stay const val, because
 * annotation arguments accept only compile-time constants.
 */
package com.nordeza.gkwxhd.wikiqa.api

import com.nordeza.common.api.BaseApi

object WikiQAApi : BaseApi<WikiQAService>() {
    /**
     * Also passed to initApi in getApi, so a change here affects service setup as well as the two
     * base strings.
     */
    private const val API_PATH = "api-yunying/"

    private const val BaseUrl_test = "https://api-test.vendor.example/$API_PATH"

    private const val BaseUrl_review = "https://api-preview.vendor.example/$API_PATH"

    private const val BaseUrl_release = "https://api.vendor.example/"

    /**
     * 百科首页数据
     */
    const val EXAM_WIKI_HOME = "gkquiz/statistics_get_main"

    /**
     * 考试列表
     */
    const val EXAM_LIST = "gkquiz/exam_get"

    /**
     * 历史考试列表
     */
    const val EXAM_QUESTION_LIST = "gkquiz/question_get_exam"

    /**
     * 排行榜单次
     */
    const val EXAM_SINGLE_LIST = "gkquiz/rank_get_single"

    /**
     * 排行榜当月
     */
    const val EXAM_MONTH_LIST = "gkquiz/rank_get_month"

    /**
     * 排行榜月榜
     */
    const val EXAM_MONTH_RANK_LIST = "gkquiz/rank_get_everyMonth"

    /**
     * 排行榜总榜
     */
    const val EXAM_ALL_LIST = "gkquiz/rank_get_all"

    /**
     * 重刷错题
     */
    const val EXAM_REPEAT_ONCE = "gkquiz/exam_redo_single"
    /**
     * 重刷全部
     */
    const val EXAM_REPEAT_ALL = "gkquiz/exam_redo_all"
    /**
     * 提交答案
     */
    const val EXAM_SUBMIT = "gkquiz/exam_create_task"

    /**
     * 题目列表
     */
    const val QUESTION_LIST = "gkquiz/question_get"

    /**
     * 调试列表
     */
    const val QUESTION_REPORT = "gkquiz/question_report"

    /**
     * 错误率信息
     */
    const val QUESTION_ACTION_INFO = "gkquiz/question_statistic_wrongRate"

    /******************************************AI卡片*********************************************/

    /**
     * AI卡片题目列表
     */
    const val AI_CARD_LIST = "https://api.vendor.example/api-words/yun/getCardWordList"

    /**
     * Because this and the other AI card constants are absolute, Retrofit uses them in place of
     * the service's base URL, whatever API_PATH is.
     */
    const val AI_CARD_CARD_SCENE = "https://api.vendor.example/api-words/yun/getCardListByScene"

    const val AI_CARD_CARD_SUMMARY = "https://api.vendor.example/api-words/yun/getCardStudySummary"

    const val AI_CARD_RESULT_SAVE = "https://api.vendor.example/api-words/yun/saveCardStudyScore"

    /**
     * Hands service construction to the inherited initApi with API_PATH. The constants above take
     * effect only through the annotations on the returned instance.
     */
    override fun getApi(): WikiQAService {
        return initApi(API_PATH)
    }
}
