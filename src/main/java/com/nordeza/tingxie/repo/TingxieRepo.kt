/*
 * Dictation calls whose server is chosen per method, using two TingxieApi services. One is built
 * on ApiConfig.API_AIPEN and the other on ApiConfig.API_YUNYING; each is created lazily on first
 * use and then reused. The upload token goes through executeRespCom into a CommonLiveData. Word
 * lists and submissions go through executeResp1 into a PenStateLiveData with the App-prefixed
 * token.
 */
package com.nordeza.tingxie.repo

import com.nordeza.common.base.BaseRepository
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.tingxie.bean.QiniuBean
import com.nordeza.tingxie.bean.ShurufaBean
import com.nordeza.tingxie.bean.ShurufaResult
import com.nordeza.tingxie.bean.TingxieBean
import com.nordeza.tingxie.bean.TingxieSuccess
import com.cytaren.base.api.ApiConfig

/**
 * Dictation words and records live on the pen server; the upload token comes from the
 * operations server, like the micro-lesson uploads.
 */
class TingxieRepo : BaseRepository() {
    private val penService by lazy {
        RetrofitManager.initRetrofit(ApiConfig.API_AIPEN).getService(TingxieApi::class.java)
    }
    private val yunyingService by lazy {
        RetrofitManager.initRetrofit(ApiConfig.API_YUNYING).getService(TingxieApi::class.java)
    }

    suspend fun getQiNiuToken(fileKey: String, liveData: CommonLiveData<QiniuBean>) {
        executeRespCom({ yunyingService.getQiNiuToken(fileKey) }, liveData)
    }

    suspend fun queryTingXieList(token: String, ua: String, bean: Any, liveData: PenStateLiveData<TingxieBean>) {
        executeResp1({ penService.queryTingXieList("App $token", ua, bean) }, liveData)
    }

    /**
     * Unlike the g31k calls, this method takes no token or User-Agent, and it decodes a bare
     * ShurufaResult rather than a BaseKouyuJson wrapper.
     */
    suspend fun requestShurufaData(bean: ShurufaBean, liveData: CommonLiveData<ShurufaResult>) {
        executeRespCom({ penService.requestShurufaData(bean) }, liveData)
    }

    suspend fun requestSubmit(token: String, ua: String, bean: Any, liveData: PenStateLiveData<TingxieSuccess>) {
        executeResp1({ penService.requestSubmit("App $token", ua, bean) }, liveData)
    }
}
