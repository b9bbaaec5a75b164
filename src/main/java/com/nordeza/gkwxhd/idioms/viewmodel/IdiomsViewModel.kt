/*
 * Pairs each idioms-game backend request with its own lazily created SingleLiveData holder. Every
 * fetch method passes an IdiomsApi.api call and two lambdas to idiomsStart; the first lambda
 * stores the decoded result in the matching holder and the second resets that holder. Callers
 * observe a holder and then call its fetch method, and these holders are the only state the class
 * keeps. Most resets post null, but the join count posts zero instead.
 */
package com.nordeza.gkwxhd.idioms.viewmodel

import com.nordeza.common.support.SingleLiveData
import com.nordeza.gkwxhd.idioms.api.CurrentGameLevel
import com.nordeza.gkwxhd.idioms.api.IdiomMeansWord
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.api.IdiomsMeansBean
import com.nordeza.gkwxhd.idioms.api.IdiomsMeansData
import com.nordeza.gkwxhd.idioms.api.IdiomsRank
import com.nordeza.gkwxhd.idioms.api.ReportResultBean
import com.nordeza.gkwxhd.idioms.api.ReportResultResponse
import com.nordeza.gkwxhd.idioms.api.idiomsStart
import com.nordeza.gkwxhd.idioms.game.IdiomsLevelInfoData
import com.nordeza.gkwxhd.idioms.game.IdiomsUserData

class IdiomsViewModel {
    /**
     * The lazy delegate creates the holder on first access, so observing it before any fetch
     * creates an empty holder that the fetch later fills.
     */
    val allLevelLiveData by lazy { SingleLiveData<ArrayList<IdiomsLevelInfoData>>() }

    /**
     * The user id is read from IdiomsUserData.UID at call time, and with no arguments the request
     * uses type 1, grade 1 and count 20.
     */
    fun getAllLevel(
        type: Int = 1,
        difficultGrade: Int = 1,
        count: Int = 20
    ) = idiomsStart(
        IdiomsApi.api.getAllLevel(IdiomsUserData.UID, type, difficultGrade, count),
        {
            allLevelLiveData.value = it
        }, {
            allLevelLiveData.value = null
        })

    val levelInfoLiveData by lazy { SingleLiveData<IdiomsLevelInfoData>() }

    /**
     * All three filters default to null and go to the request unchanged, so callers choose which
     * filters to supply.
     */
    fun getLevelInfo(id: Int? = null, difficultGrade: Int? = null, level: Int? = null) =
        idiomsStart(
            IdiomsApi.api.getLevelsInfo(id, difficultGrade, level),
            {
                levelInfoLiveData.value = it
            }, {
                levelInfoLiveData.value = null
            })


    val levelRecordLiveData by lazy { SingleLiveData<ArrayList<IdiomsMeansData>>() }

    fun getLevelRecordList(
        type: Int = 1,
        isSuccessLevel: Boolean = true,
        difficultGrade: Int = 1
    ) =
        idiomsStart(
            IdiomsApi.api.getLevelRecordList(
                IdiomsUserData.UID,
                if (isSuccessLevel) {
                    // The Boolean is sent as an integer flag: true sends 1 and false sends 0.
                    1
                } else {
                    0
                },
                type,
                difficultGrade
            ),
            {
                levelRecordLiveData.value = it
            }, {
                levelRecordLiveData.value = null
            })


    val idiomsMeansByWordsLiveData by lazy { SingleLiveData<IdiomsMeansBean>() }

    fun getIdiomsMeans(
        words: String
    ) =
        idiomsStart(
            IdiomsApi.api.getIdiomsMeansByWords(words),
            {
                idiomsMeansByWordsLiveData.value = it
            }, {
                idiomsMeansByWordsLiveData.value = null
            })

    val currentGameLevel by lazy { SingleLiveData<CurrentGameLevel>() }

    /**
     * Unlike the other user-scoped calls, the caller supplies the uid instead of it being read
     * from IdiomsUserData.UID.
     */
    fun getIdiomsCurrentLevel(
        uid: String,
        difficultGrade: Int
    ) =
        idiomsStart(
            IdiomsApi.api.getCurrentLevel(uid, difficultGrade),
            {
                currentGameLevel.value = it
            }, {
                currentGameLevel.value = null
            })

    val flipperLiveData by lazy { SingleLiveData<ArrayList<IdiomsRank>>() }

    fun getFlipperData() = idiomsStart(
        IdiomsApi.api.getFlipperData(),
        {
            flipperLiveData.value = it
        }, {
            flipperLiveData.value = null
        })


    val joinNumberLiveData by lazy { SingleLiveData<Int>() }

    fun getJoinNumber(
        difficulty: Int = 1
    ) = idiomsStart(
        IdiomsApi.api.getJoinNumber(
            difficulty
        ),
        {
            // Observers never receive null here, because a null response or a null count both
            // become 0; a response with count 12 posts 12.
            joinNumberLiveData.value = it?.count ?: 0
        }, {
            // The reset path also posts 0, so observers cannot tell it apart from a real count of
            // zero.
            joinNumberLiveData.value = 0
        })

    val idiomsMeansOfLevelLiveData by lazy { SingleLiveData<ArrayList<IdiomMeansWord>>() }

    fun getIdiomsMeansOfLevel(
        id: Int
    ) = idiomsStart(
        IdiomsApi.api.getAllIdiomsMeansOfLevel(
            id
        ),
        {
            idiomsMeansOfLevelLiveData.value = it
        }, {
            idiomsMeansOfLevelLiveData.value = null
        })

    val reportResultLiveData by lazy { SingleLiveData<ReportResultResponse>() }

    fun reportIdiomsResult(
        body: ReportResultBean
    ) = idiomsStart(
        IdiomsApi.api.reportIdiomsResult(body),
        {
            reportResultLiveData.value = it
        }, {
            reportResultLiveData.value = null
        })
}
