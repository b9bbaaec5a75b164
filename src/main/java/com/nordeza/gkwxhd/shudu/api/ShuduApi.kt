/*
 * Holds the endpoint paths for the sudoku feature and supplies the service that calls them.
 * ShuduService's Retrofit annotations read these constants, so each must stay a compile-time
 * constant. The relative paths resolve against the base URL the API is built with. USER_SCORE is
 * an absolute URL, so Retrofit sends that call to its own host.
 */
package com.nordeza.gkwxhd.shudu.api

import com.nordeza.common.api.BaseApi

object ShuduApi:BaseApi<ShuduService>() {


    // 数独

    // 数独的冲关列表详情接口
    const val LEVEL_LIST = "gksudoku/question_list"
    // 数独的冲关详情接口
    const val LEVEL_DETAIL = "gksudoku/question_get"
    // 数独的冲关通关结果上报接口
    const val LEVEL_RESULT_REPORT = "gksudoku/result_report"
    // 数独的积分消费接口
    const val LEVEL_CONSUME_SCORE = "gksudoku/arrow_use"
    // 用户的冲关详情信息
    const val USER_LEVEL_INFO = "gksudoku/question_statistic"
    // 数独的PK列表接口
    const val PK_SUDOKU_LIST = "gksudoku/question_get_race"
    // 数独的PK上报成绩接口
    const val UPLOAD_PK_RESULT = "gksudoku/race_report"
    // 数独的PK排名接口
    const val RANK_CURRENT_LIST = "gksudoku/rank_get_race"
    // 数独的PK排名记录接口
    const val RANK_HISTORY_LIST = "gksudoku/rank_history_race"
    // 游戏的积分接口
    const val USER_SCORE = "https://api.studyapp.example/api-source/idiomLevel/points"

    override fun getApi(): ShuduService {
        return initApi("api-yunying/")
    }
}
