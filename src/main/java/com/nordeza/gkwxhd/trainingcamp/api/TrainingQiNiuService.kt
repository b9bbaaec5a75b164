/*
 * Fetches an upload token for QiNiu storage, delivered as a Single wrapping BaseJson of QiniuBean.
 */
package com.nordeza.gkwxhd.trainingcamp.api

import com.nordeza.common.base.BaseJson
import com.nordeza.common.entity.QiniuBean

import io.reactivex.Single

import retrofit2.http.GET

interface TrainingQiNiuService {

    /**
     * 七牛上传token
     */
    @GET("upload/token4app")
    fun getQiNiuToken(): Single<BaseJson<QiniuBean>>

}
