/*
 * Singleton that builds TrainingQiNiuService against the ApiConfig.API_WEB base URL.
 */
package com.nordeza.gkwxhd.trainingcamp.api

import com.nordeza.common.api.BaseApi
import com.cytaren.base.api.ApiConfig

object TrainingQiNiuApi : BaseApi<TrainingQiNiuService>() {

    override fun getApi(): TrainingQiNiuService {
        return initApi(ApiConfig.API_WEB)
    }
}
