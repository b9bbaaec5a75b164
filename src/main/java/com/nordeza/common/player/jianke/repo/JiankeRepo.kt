/*
 * Routes JiankeApi calls into caller-supplied CommonLiveData instead of returning their results.
 * Each method passes its service call to executeRespCom from BaseRepository.
 */
package com.nordeza.common.player.jianke.repo

import com.nordeza.common.base.BaseRepository
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.player.jianke.bean.IsMonitorBean

/**
 * The service is injected, so this class never builds a Retrofit instance itself.
 */
class JiankeRepo(private val service: JiankeApi) : BaseRepository() {

    /**
     * 检测是否需要监控
     */
    suspend fun requestIsMonitor(url: String, liveData: CommonLiveData<IsMonitorBean>) {

        // The call is passed as an unevaluated lambda, so executeRespCom decides when it runs.
        executeRespCom( {service.requestIsMonitor(url)}, liveData)
    }

    /**
     * 上传监控数据
     */
    suspend fun requestMonitorData(url: String, data: String, channel: String, actionID: String, liveData: CommonLiveData<Any>) {

        // All arguments are forwarded unchanged.
        executeRespCom( {service.requestMonitorData(url, data, channel, actionID)}, liveData)
    }

}
