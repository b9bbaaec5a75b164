/*
 * Declares the Retrofit endpoints the pen drawing page calls. The g31k methods share one URL and
 * the same headers, and differ only in the type the reply's data is parsed into. The caller must
 * therefore pair each body with the method whose result type matches the operation it names.
 */
package com.nordeza.common.draw.repo

import com.nordeza.common.base.BaseJson
import com.nordeza.common.draw.bean.AiTeachingQueryResult
import com.nordeza.common.draw.bean.AiTeachingSubmitResult
import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.draw.bean.CollectBean
import com.nordeza.common.draw.bean.JiucuoAreaBind
import com.nordeza.common.draw.bean.OcrResultBean
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.bean.WritingBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The pen server: the POSTs to g31k are GraphQL requests, the body decides the operation.
 * Handwriting and OCR recognition are plain REST calls.
 */
interface PenDrawApi {
    /**
     * The token passed here must already carry its scheme prefix; PenDrawRepo adds "App " before
     * it.
     */
    @POST("g31k")
    suspend fun getPageInfo(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<PageInfo>

    /**
     * Used when the reply's data is not read: its data is parsed into plain Any, so several
     * operations with different bodies can share this one method.
     */
    @POST("g31k")
    suspend fun requestAny(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<Any>

    @POST("g31k")
    suspend fun requestJiuCuoAreaBindInfo(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<JiucuoAreaBind>

    @POST("g31k")
    suspend fun submitAiTeaching(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<AiTeachingSubmitResult>

    @POST("g31k")
    suspend fun queryAiTeaching(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<AiTeachingQueryResult>

    /**
     * The reply's data is a CollectBean, which tells whether the page ended up collected.
     */
    @POST("g31k")
    suspend fun requestCollect(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<CollectBean>

    /**
     * Handwriting (dot-matrix) recognition of strokes.
     */
    @POST("hwr/recognize")
    suspend fun getRecognizeResult(@Body args: Map<String, @JvmSuppressWildcards Any>): WritingBean

    /**
     * Token for the OCR service.
     */
    @GET("ocr/token")
    suspend fun getOcrToken(): BaseJson<String>

    /**
     * Text recognition of a picture (args carry the base64 image).
     */
    @POST("ocr/recognize")
    suspend fun ocrRecognize(
        @Header("token") token: String,
        @Body args: Map<String, @JvmSuppressWildcards Any>
    ): OcrResultBean
}
