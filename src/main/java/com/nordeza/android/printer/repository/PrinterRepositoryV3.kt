/*
 * Fetches printable modules, saves print records, sends printer settings and reads bound printers
 * through PrinterApiV3, and obtains a Qiniu upload token. Four methods pass a deferred service
 * call and a PrinterStateLiveDataV3 to the inherited executeV3. getQiniuToken instead uses
 * executeQiniu with a PrinterQiniuLiveData, and it takes a URL string rather than a body.
 */
package com.nordeza.android.printer.repository

import com.nordeza.android.printer.api.PrinterApiV3
import com.nordeza.android.printer.entity.ContentModule
import com.nordeza.android.printer.entity.MyPrinterEntity
import com.nordeza.android.printer.entity.PrintRecordEntity
import com.nordeza.android.printer.entity.PrinterSetting
import com.nordeza.android.printer.entity.QiniuTokenEntity
import com.nordeza.android.printer.livedata.PrinterQiniuLiveData
import com.nordeza.android.printer.livedata.PrinterStateLiveDataV3

class PrinterRepositoryV3(private val service: PrinterApiV3) : BasePrinterRepository(){

    /**
     * 获取可打印项目集合
     */
    suspend fun getContentModule(
        body: Any,
        liveData: PrinterStateLiveDataV3<ContentModule>
    ) {
        // The API method is getPrintableModules, not getContentModule, so search by that name when
        // tracing this endpoint.
        executeV3({ service.getPrintableModules(body) }, liveData)
    }

    /**
     * 保存打印记录
     */
    suspend fun savePrintRecord(
        body: Any,
        liveData: PrinterStateLiveDataV3<PrintRecordEntity>
    ) {
        // This call writes a record rather than reading data, yet it takes the same executeV3 path
        // as the queries.
        executeV3({ service.savePrintRecord(body) }, liveData)
    }

    /**
     * 获取七牛token
     */
    suspend fun getQiniuToken(
        url: String,
        liveData: PrinterQiniuLiveData<QiniuTokenEntity>
    ) {
        // Unlike the other methods here, the argument is a url String, passed untouched to
        // service.getQiniuToken.
        executeQiniu({ service.getQiniuToken(url) }, liveData)
    }

    /**
     * 打印机台设备设置接口
     */
    suspend fun printerSetting(
        body: Any,
        liveData: PrinterStateLiveDataV3<PrinterSetting>
    ) {
        executeV3({ service.printerSetting(body) }, liveData)
    }

    /**
     * 获取我的绑定链接
     */
    suspend fun getMyPrinter(
        body: Any,
        liveData: PrinterStateLiveDataV3<MyPrinterEntity>
    ) {
        executeV3({ service.getMyPrinter(body) }, liveData)
    }
}
