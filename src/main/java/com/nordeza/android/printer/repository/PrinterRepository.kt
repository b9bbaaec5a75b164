/*
 * Fetches daily-study, daily-picture, picture-type and picture-detail data for the printer feature
 * through PrinterApi. Each suspend method takes a request body and a typed PrinterStateLiveData,
 * then hands a deferred service call plus that LiveData to the inherited execute, so the four
 * methods differ only in endpoint and entity type.
 */
package com.nordeza.android.printer.repository

import com.nordeza.android.printer.api.PrinterApi
import com.nordeza.android.printer.entity.DailyPictureEntity
import com.nordeza.android.printer.entity.DailyStudyEntity
import com.nordeza.android.printer.entity.PictureDetailEntity
import com.nordeza.android.printer.entity.PictureTypeEntity
import com.nordeza.android.printer.livedata.PrinterStateLiveData

class PrinterRepository(private val service: PrinterApi) : BasePrinterRepository() {

    /**
     * 获取每日一文数据源
     */
    suspend fun getDailyStudySources(
        body: Any,
        liveData: PrinterStateLiveData<DailyStudyEntity>
    ) {
        // Only the lambda is passed, not its result, so service.getDailyStudySources runs only
        // when execute invokes it; body is forwarded unchanged as Any.
        execute({ service.getDailyStudySources(body) }, liveData)
    }

    /**
     * 获取每日一句数据源
     */
    suspend fun getDailyPictureSources(
        body: Any,
        liveData: PrinterStateLiveData<DailyPictureEntity>
    ) {
        execute({ service.getDailyPictureSources(body) }, liveData)
    }

    /**
     * 图片类型
     */
    suspend fun getPictureTypes(
        body: Any,
        liveData: PrinterStateLiveData<PictureTypeEntity>
    ) {
        execute({ service.getPictureTypes(body) }, liveData)
    }

    /**
     * 每日一句图片
     */
    suspend fun getPictureSources(
        body: Any,
        liveData: PrinterStateLiveData<PictureDetailEntity>
    ) {
        // Same pattern as the methods above, but typed to PictureDetailEntity, so the caller must
        // supply a LiveData of that type.
        execute({ service.getPictureSources(body) }, liveData)
    }
}
