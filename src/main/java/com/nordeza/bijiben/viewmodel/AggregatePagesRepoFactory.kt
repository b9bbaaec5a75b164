/*
 * Supplies AggRepo instances as a callable object: each invocation asks RetrofitManager for
 * ApiConfig.BASEURL, builds the BijibenApi service and wraps it.
 */
package com.nordeza.bijiben.viewmodel

import com.nordeza.bijiben.repo.AggRepo
import com.nordeza.bijiben.repo.BijibenApi
import com.nordeza.common.network.RetrofitManager
import com.cytaren.base.api.ApiConfig

internal object AggregatePagesRepoFactory : () -> AggRepo {
    override fun invoke(): AggRepo {
        return RetrofitManager.initRetrofit(ApiConfig.BASEURL)
            .getService(BijibenApi::class.java).run {
            AggRepo(this)
        }
    }
}
