/*
 * Retrofit service that fetches the Qiniu upload token with a GET request and returns it wrapped
 * in BaseJson.
 */
package com.nordeza.common.common

import com.nordeza.common.base.BaseJson
import com.nordeza.common.entity.QiniuBean
import retrofit2.http.GET

interface CommonApi {

    /**
     * 获取七牛上传token
     */
    @GET("upload/token4app")
    suspend fun getQiNiuToken() : BaseJson<QiniuBean?>

}
