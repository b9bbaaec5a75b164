/*
 * Pen-server reads for the dictation pages. Each method prefixes the token with App, passes ua and
 * the body to TingxieApi unchanged, and hands the call with the given PenStateLiveData to
 * BaseRepository's executeResp1. The service comes from the constructor, so the caller chooses its
 * base URL.
 */
package com.nordeza.tingxie.repo

import com.nordeza.common.base.BaseRepository
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.tingxie.bean.ResultTingxieRecord
import com.nordeza.tingxie.bean.TingxieRecordBean

class TingxiePenRepo(private val service: TingxieApi) : BaseRepository() {

    suspend fun getPageInfo(token: String, ua: String, bean: Any, liveData: PenStateLiveData<PageInfo>) {
        executeResp1({ service.getPageInfo("App $token", ua, bean) }, liveData)
    }

    suspend fun requestTingxieList(token: String, ua: String, bean: Any, liveData: PenStateLiveData<TingxieRecordBean>) {
        executeResp1({ service.requestTingxieList("App $token", ua, bean) }, liveData)
    }

    suspend fun requestUserTingxieList(token: String, ua: String, bean: Any, liveData: PenStateLiveData<ResultTingxieRecord>) {
        executeResp1({ service.requestUserTingxieList("App $token", ua, bean) }, liveData)
    }
}
