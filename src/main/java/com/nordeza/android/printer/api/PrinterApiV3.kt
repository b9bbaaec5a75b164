/*
 * Declares the newer printer endpoints as Retrofit suspend calls that mostly wrap replies in
 * BaseApiV3Entity, whose payload sits in data. The token call instead uses BaseQiniuEntity and
 * takes its address per call rather than from a fixed path.
 */
package com.nordeza.android.printer.api

import com.nordeza.android.printer.entity.BaseApiV3Entity
import com.nordeza.android.printer.entity.BaseQiniuEntity
import com.nordeza.android.printer.entity.ContentModule
import com.nordeza.android.printer.entity.MyPrinterEntity
import com.nordeza.android.printer.entity.PrintRecordEntity
import com.nordeza.android.printer.entity.PrinterSetting
import com.nordeza.android.printer.entity.QiniuTokenEntity
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface PrinterApiV3 {

    @POST("printer/printersetting")
    suspend fun printerSetting(@Body body: Any): BaseApiV3Entity<PrinterSetting>

    /**
     * With no path in the annotation, the URL parameter supplies the whole target on each call.
     * The header sets a JSON content type even though no body is sent.
     */
    @POST
    @Headers("Content-type: application/json; charset=utf-8")
    suspend fun getQiniuToken(@Url url:String):BaseQiniuEntity<QiniuTokenEntity>

    @POST("printer/getMyPrinter")
    suspend fun getMyPrinter(@Body body: Any):BaseApiV3Entity<MyPrinterEntity>

    @POST("printer/save")
    suspend fun savePrintRecord(@Body body:Any):BaseApiV3Entity<PrintRecordEntity>

    @POST("printer/getprintablemodules")
    suspend fun getPrintableModules(@Body body:Any):BaseApiV3Entity<ContentModule>
}
