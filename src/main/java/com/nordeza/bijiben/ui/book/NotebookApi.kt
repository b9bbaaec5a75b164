/*
 * Declares three Retrofit suspend calls that all POST an untyped body to the same relative path.
 * Each call sends an authorization header and a platform value in the User-Agent header. They
 * differ only in the payload type wrapped in BaseKouyuJson.
 */
package com.nordeza.bijiben.ui.book

import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.entity.NoteBookBean
import com.nordeza.common.entity.QRBean
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 笔记本
 */
interface NotebookApi {

    @POST("g31k")
    suspend fun getPenData(
        @Header("authorization") authorization: String,
        @Header("User-Agent") platform: String,
        @Body bean: Any
    ): BaseKouyuJson<NoteBookBean>

    @POST("g31k")
    suspend fun requestEditBijiInfo(
        @Header("authorization") authorization: String,
        @Header("User-Agent") platform: String,
        @Body bean: Any
    ): BaseKouyuJson<Any>

    @POST("g31k")
    suspend fun requestGetQRCodeUrl(
        @Header("authorization") authorization: String,
        @Header("User-Agent") platform: String,
        @Body bean: Any
    ): BaseKouyuJson<QRBean>

}
