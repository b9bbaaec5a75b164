/*
 * Creates the IdiomsApiService under the "api-source/" path prefix and adapts its Single responses
 * to callbacks. The getData overloads pass BaseApi.getData a lambda that picks the value to
 * deliver: either result.data or the whole envelope. The constants below are the endpoint paths
 * that IdiomsApiService's annotations refer to.
 */
package com.nordeza.gkwxhd.idioms.api

import com.nordeza.common.api.BaseApi
import com.nordeza.common.api.ResultCallback

import io.reactivex.Single

object IdiomsApi : BaseApi<IdiomsApiService>() {

    /**
     * Each call to getApi passes this prefix to initApi again.
     */
    private val IDIOMS_API_PATH = "api-source/"
    override fun getApi(): IdiomsApiService {
        return initApi(IDIOMS_API_PATH)
    }

    fun <T> getData(single: Single<IdiomsResponse<T>>, resultCallback: ResultCallback<T>) {
        // Safe calls mean a null response, result or data makes the lambda return null instead of
        // throwing.
        getData(single, { it?.result?.data }, resultCallback)
    }

    fun <T> getData(single: Single<IdiomsResponse<T>>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        getData(single, { it?.result?.data }, onSuccess, onError)
    }

    fun <T> getDataResponse(single: Single<IdiomsResponse<T>>, resultCallback: ResultCallback<IdiomsResponse<T>>) {
        // The identity lambda passes the whole IdiomsResponse envelope to the callback, for
        // callers that need more than data.
        getData(single, { it }, resultCallback)
    }

    /**
     * These must be const val because Retrofit annotations in IdiomsApiService accept only
     * compile-time constants; IDIOMS_RANK_UPLOAD_RESULT is used by two service methods.
     */
    const val IDIOMS_REPORT_RESULT = "idiomRecord/generate"
    const val IDIOMS_SCORE_REPORT = "idiomRecord/givePointByToken"
    const val IDIOMS_RANK = "idiomRecord/rank"
    const val GAME_LEVEL_INFO = "idiomLevel/messages"
    const val GAME_ALL_LEVEL = "idiomLevel/all"
    const val IDIOMS_MEANS = "idiomLevel/explaination"
    const val IDIOMS_RANK_MONTH = "idiomPk/monthRank"
    const val IDIOMS_RANK_TEAM_RANK = "idiomPk/teamRank"
    const val IDIOMS_RANK_PERSONAL = "idiomPk/teamPersonRank"
    const val IDIOMS_RANK_UPLOAD_RESULT = "idiomPk/addPoints"
    const val IDIOMS_RANK_TEAM_JOIN = "idiomPk/teamInit"
    const val IDIOMS_GAME_NOTICE = "idiomRecord/notice"
    const val IDIOMS_TOTAL_PLAYER = "idiomRecord/total"
    const val GAME_LEVEL_RECORD_LIST = "idiomRecord/all"
    const val IDIOMS_ALL_MEANS_OF_LEVEL = "idiomWords/all"
    const val IDIOMS_RANK_TEAM_INFO = "idiomPk/getRecordByUid"
    const val IDIOMS_RANK_LEVEL_RANDOM = "idiomPk/getPkLevleByRandom"
    const val IDIOMS_CURRENT_MAX_LEVEL = "idiomRecord/max"
    const val IDIOMS_CONSUME_SCORE = "idiomLevel/usePoints"
    const val IDIOMS_SCORE = "idiomLevel/points"
    const val IDIOMS_RANK_HISTORY = "idiomPk/history"
    const val IDIOMS_RANK_YESTERDAY = "idiomPk/yesterdayRank"
}
