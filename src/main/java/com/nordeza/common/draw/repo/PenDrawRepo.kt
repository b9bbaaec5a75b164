/*
 * Wraps PenDrawApi for the pen drawing page. The GraphQL calls add the "App " prefix to the token
 * and hand the suspended call, together with a PenStateLiveData, to the inherited executeResp1.
 * The recognition and OCR calls return the server reply straight to the caller. A different
 * PenDrawApi can be passed to the constructor; otherwise one is built from RetrofitManager.
 */
package com.nordeza.common.draw.repo

import com.nordeza.common.base.BaseJson
import com.nordeza.common.base.BaseRepository
import com.nordeza.common.draw.bean.AiTeachingQueryResult
import com.nordeza.common.draw.bean.AiTeachingSubmitResult
import com.nordeza.common.draw.bean.CollectBean
import com.nordeza.common.draw.bean.JiucuoAreaBind
import com.nordeza.common.draw.bean.OcrResultBean
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.bean.WritingBean
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.PenStateLiveData

/**
 * Page, stroke and AI-teaching requests of the pen drawing page.
 */
class PenDrawRepo(
    private val service: PenDrawApi = RetrofitManager.initRetrofit().getService(PenDrawApi::class.java)
) : BaseRepository() {

    suspend fun getPageInfo(token: String, ua: String, bean: Any, liveData: PenStateLiveData<PageInfo>) {
        // For token "abc" the authorization header reads "App abc". The request is passed as a
        // lambda, so executeResp1 decides when it runs.
        executeResp1({ service.getPageInfo("App $token", ua, bean) }, liveData)
    }

    suspend fun clearPageData(token: String, ua: String, bean: Any, liveData: PenStateLiveData<Any>) {
        // Clear, undo, set-last and error-props all go through requestAny, so only the bean tells
        // these operations apart on the server.
        executeResp1({ service.requestAny("App $token", ua, bean) }, liveData)
    }

    suspend fun revocationPageLastData(token: String, ua: String, bean: Any, liveData: PenStateLiveData<Any>) {
        executeResp1({ service.requestAny("App $token", ua, bean) }, liveData)
    }

    suspend fun requestJiuCuoAreaBindInfo(token: String, ua: String, bean: Any, liveData: PenStateLiveData<JiucuoAreaBind>) {
        executeResp1({ service.requestJiuCuoAreaBindInfo("App $token", ua, bean) }, liveData)
    }

    suspend fun setPageIsLast(token: String, ua: String, bean: Any, liveData: PenStateLiveData<Any>) {
        executeResp1({ service.requestAny("App $token", ua, bean) }, liveData)
    }

    suspend fun updateErrorQuestonProps(token: String, ua: String, bean: Any, liveData: PenStateLiveData<Any>) {
        executeResp1({ service.requestAny("App $token", ua, bean) }, liveData)
    }

    suspend fun submitAiTeaching(token: String, ua: String, bean: Any, liveData: PenStateLiveData<AiTeachingSubmitResult>) {
        executeResp1({ service.submitAiTeaching("App $token", ua, bean) }, liveData)
    }

    suspend fun queryAiTeaching(token: String, ua: String, bean: Any, liveData: PenStateLiveData<AiTeachingQueryResult>) {
        executeResp1({ service.queryAiTeaching("App $token", ua, bean) }, liveData)
    }

    suspend fun requestCollect(token: String, ua: String, bean: Any, liveData: PenStateLiveData<CollectBean>) {
        executeResp1({ service.requestCollect("App $token", ua, bean) }, liveData)
    }

    /**
     * Unlike the methods above, no prefix or liveData is involved, and a failed request is thrown
     * to the caller as Retrofit raises it.
     */
    suspend fun getRecognizeResult(args: Map<String, Any>): WritingBean = service.getRecognizeResult(args)

    suspend fun getOcrToken(): BaseJson<String> = service.getOcrToken()

    suspend fun ocrRecognize(token: String, args: Map<String, Any>): OcrResultBean =
        service.ocrRecognize(token, args)
}
