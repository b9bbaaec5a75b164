/*
 * Repository that passes the token request, together with the live data meant to receive its
 * result, to BaseRepository's executeRespApiV3.
 */
package com.nordeza.common.common

import com.nordeza.common.base.BaseRepository
import com.nordeza.common.entity.QiniuBean
import com.nordeza.common.network.net.GkApiV3LiveData

class CommonRepo(private val service: CommonApi): BaseRepository() {

    suspend fun getQiNiuToken(stateLiveData: GkApiV3LiveData<QiniuBean?>) {
        executeRespApiV3({ service.getQiNiuToken()} , stateLiveData)
    }
}
