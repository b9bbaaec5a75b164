/*
 * Runs three idioms API calls through idiomsStart and routes each result into a SingleLiveData.
 * Score lookups and consumption write to live data supplied by the caller, and on failure they
 * post a fixed error message. Score reporting posts to its own lazily created live data.
 */
package com.nordeza.gkwxhd.idioms.viewmodel

import com.nordeza.common.support.SingleLiveData
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.api.idiomsStart
import com.nordeza.gkwxhd.idioms.game.IdiomsScoreRewardBean
import com.nordeza.gkwxhd.idioms.game.IdiomsUserData
import com.nordeza.gkwxhd.idioms.game.UserScoreResponse

class IdiomsSoreViewModel  {
    val reportScoreLiveData by lazy { SingleLiveData<IdiomsScoreRewardBean>() }

    fun getTotalScore(uid: String, liveData: SingleLiveData<UserScoreResponse>, totalScoreError: SingleLiveData<String>) {
        idiomsStart(IdiomsApi.api.getTotalScore(uid), { liveData.value = it }, { totalScoreError.value = "获取积分失败" })
    }

    /**
     * Because type comes before parameters without defaults, callers must name the later arguments
     * to omit it.
     */
    fun consumeScore(uid: String, type: Int = 1, liveData: SingleLiveData<UserScoreResponse>, totalScoreError: SingleLiveData<String>) {
        idiomsStart(IdiomsApi.api.getConsumeScore(uid, type), { liveData.value = it }, { totalScoreError.value = "消费积分失败" })
    }

    fun reportIdiomsScore(token: String) {
        // Posts null on failure so that observers can tell a failed report apart from a result.
        // The uid comes from IdiomsUserData.UID, not from a parameter.
        idiomsStart(IdiomsApi.api.reportIdiomsScore(token, IdiomsUserData.UID), { reportScoreLiveData.value = it }, { reportScoreLiveData.value = null })
    }

}
