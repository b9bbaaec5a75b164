/*
 * Wraps each NotebookApi call in a lambda that prefixes the token with "App " and hands it, with
 * the caller's live data holder, to a BaseRepository helper: executeQuery for the notebook query,
 * executeResp1 for the two pen-state requests.
 */
package com.nordeza.bijiben.ui.book

import com.nordeza.common.base.BaseRepository
import com.nordeza.common.entity.NoteBookBean
import com.nordeza.common.entity.QRBean
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.common.network.net.QueryStateLiveData

class NotebookRepo(private val service: NotebookApi) : BaseRepository() {

    suspend fun getPenData(token: String, ua: String,bean: Any, stateLiveData: QueryStateLiveData<NoteBookBean>) {
        executeQuery(
            { service.getPenData("App ${token}", ua, bean) },
            stateLiveData
        )
    }

    /**
     * Shares the executeResp1 path with requestEditBijiInfo, so both report into a
     * PenStateLiveData rather than a QueryStateLiveData.
     */
    suspend fun requestGetQRCodeUrl(token: String, ua: String, bean: Any, stateLiveData: PenStateLiveData<QRBean>) {
        executeResp1(
            { service.requestGetQRCodeUrl("App ${token}", ua, bean) },
            stateLiveData
        )
    }

    suspend fun requestEditBijiInfo(token: String, ua: String,bean: Any, stateLiveData: PenStateLiveData<Any>) {
        executeResp1(
            { service.requestEditBijiInfo("App ${token}", ua, bean) },
            stateLiveData
        )
    }

}
