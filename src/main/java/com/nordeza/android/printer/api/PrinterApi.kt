/*
 * Declares the older printer endpoints as Retrofit suspend calls, each posting a body of any type
 * for the client's converter to serialize. Each reply is parsed into a BaseEntity envelope, with
 * the payload in result and failures in err.
 */
package com.nordeza.android.printer.api

import com.nordeza.android.printer.entity.BaseEntity
import com.nordeza.android.printer.entity.DailyPictureEntity
import com.nordeza.android.printer.entity.DailyStudyEntity
import com.nordeza.android.printer.entity.PictureDetailEntity
import com.nordeza.android.printer.entity.PictureTypeEntity
import retrofit2.http.Body
import retrofit2.http.POST

interface PrinterApi {

    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance that
     * creates this interface.
     */
    @POST("printer/getPictureTypes")
    suspend fun getPictureTypes(@Body body: Any): BaseEntity<PictureTypeEntity>

    @POST("printer/getPictureSources")
    suspend fun getPictureSources(@Body body: Any): BaseEntity<PictureDetailEntity>

    @POST("printer/getDailyPictureSources")
    suspend fun getDailyPictureSources(@Body body: Any): BaseEntity<DailyPictureEntity>

    @POST("printer/getDailyStudySources")
    suspend fun getDailyStudySources(@Body body: Any): BaseEntity<DailyStudyEntity>
}
