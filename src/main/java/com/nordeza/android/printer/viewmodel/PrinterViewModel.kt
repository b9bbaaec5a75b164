/*
 * Runs the printer screen's network calls and one image upload, and hands every result back
 * through LiveData rather than return values. Each fetch method starts a coroutine in
 * viewModelScope and passes the matching private LiveData to one of two repositories, which fills
 * it. Only the read-only getters are exposed to observers. qiniuUpload needs a token that the
 * caller supplies, for example one taken from qiniuTokenLiveData after getQiniuToken. It posts
 * either an image URL or an empty string to qiniuUploadLiveData.
 */
package com.nordeza.android.printer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.nordeza.android.printer.api.PrinterApi
import com.nordeza.android.printer.api.PrinterApiV3
import com.nordeza.android.printer.entity.ContentModule
import com.nordeza.android.printer.entity.DailyPictureEntity
import com.nordeza.android.printer.entity.DailyStudyEntity
import com.nordeza.android.printer.entity.MyPrinterEntity
import com.nordeza.android.printer.entity.PictureDetailEntity
import com.nordeza.android.printer.entity.PictureTypeEntity
import com.nordeza.android.printer.entity.PrintRecordEntity
import com.nordeza.android.printer.entity.PrinterSetting
import com.nordeza.android.printer.entity.QiniuTokenEntity
import com.nordeza.android.printer.livedata.PrinterQiniuLiveData
import com.nordeza.android.printer.livedata.PrinterStateLiveData
import com.nordeza.android.printer.livedata.PrinterStateLiveDataV3
import com.nordeza.android.printer.repository.PrinterRepository
import com.nordeza.android.printer.repository.PrinterRepositoryV3
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager

import java.io.File

import kotlinx.coroutines.launch

class PrinterViewModel : BaseViewModel() {
    private val baseUrl = "https://api.studyhub.example/api-source/"
    private val baseUrlV3 = "https://apiv3.studyhub.example/"
    /**
     * Lazy, so this Retrofit client is only built when one of the four older-API methods is first
     * called, not when the ViewModel is created.
     */
    private val repository: PrinterRepository by lazy {
        PrinterRepository(RetrofitManager.initRetrofit(baseUrl).getService(PrinterApi::class.java))
    }

    /**
     * Same lazy pattern, against the second base URL, used by the content-module, print-record,
     * setting, printer and token calls.
     */
    private val repositoryV3: PrinterRepositoryV3 by lazy {
        PrinterRepositoryV3(RetrofitManager.initRetrofit(baseUrlV3).getService(PrinterApiV3::class.java))
    }

    /**
     * These holders are written only by the repositories inside the launched coroutines; the
     * public getters below give the same instances out under a read-only name.
     */
    private val _dailyStudyLiveData = PrinterStateLiveData<DailyStudyEntity>()
    private val _dailyPictureLiveData = PrinterStateLiveData<DailyPictureEntity>()
    private val _pictureTypeLiveData = PrinterStateLiveData<PictureTypeEntity>()
    private val _pictureDetailLiveData = PrinterStateLiveData<PictureDetailEntity>()
    private val _contentModuleLiveData = PrinterStateLiveDataV3<ContentModule>()
    private val _printRecordLiveData = PrinterStateLiveDataV3<PrintRecordEntity>()
    private val _printerSettingLiveData = PrinterStateLiveDataV3<PrinterSetting>()
    private val _myPrinterLiveData = PrinterStateLiveDataV3<MyPrinterEntity>()
    /**
     * Stays null until the first qiniuUpload builds it, then is reused for later uploads.
     */
    var uploadManager: UploadManager? = null
    private val _qiniuUploadLiveData: MutableLiveData<String> = MutableLiveData()
    private val _qiniuTokenLiveData = PrinterQiniuLiveData<QiniuTokenEntity>()

    /**
     * With these values, files over 512 KB are sent in 256 KB chunks, so a 1 MB file goes up as 4
     * chunks; smaller files go in one request.
     */
    private fun configuration() {
        val configuration = Configuration.Builder()
            .chunkSize(256 * 1024) //分片上传时的分片大小：256 * 1024
            .putThreshhold(512 * 1024)  //启用分片上传门槛值：512 * 1024
            .connectTimeout(10) //链接超时，10秒
            .responseTimeout(60)   //服务器响应超时，60秒
            .build()

        uploadManager = UploadManager(configuration)
    }

    val dailyStudyLiveData: PrinterStateLiveData<DailyStudyEntity>
        get() = _dailyStudyLiveData

    val dailyPictureLiveData: PrinterStateLiveData<DailyPictureEntity>
        get() = _dailyPictureLiveData

    val pictureTypeLiveData: PrinterStateLiveData<PictureTypeEntity>
        get() = _pictureTypeLiveData

    val pictureDetailLiveData: PrinterStateLiveData<PictureDetailEntity>
        get() = _pictureDetailLiveData

    val contentModuleLiveData: PrinterStateLiveDataV3<ContentModule>
        get() = _contentModuleLiveData

    val printRecordLiveData: PrinterStateLiveDataV3<PrintRecordEntity>
        get() = _printRecordLiveData

    val printerSettingLiveData: PrinterStateLiveDataV3<PrinterSetting>
        get() = _printerSettingLiveData

    val myPrinterLiveData: PrinterStateLiveDataV3<MyPrinterEntity>
        get() = _myPrinterLiveData

    val qiniuUploadLiveData: MutableLiveData<String>
        get() = _qiniuUploadLiveData

    val qiniuTokenLiveData: PrinterQiniuLiveData<QiniuTokenEntity>
        get() = _qiniuTokenLiveData

    /**
     * The coroutine is cancelled when the ViewModel is cleared, so a call still in flight at that
     * point never updates the LiveData.
     */
    fun getDailyStudySources(body: Any) {
        viewModelScope.launch {
            repository.getDailyStudySources(body, _dailyStudyLiveData)
        }
    }

    fun getDailyPictureSources(body: Any) {
        viewModelScope.launch {
            repository.getDailyPictureSources(body, _dailyPictureLiveData)
        }
    }

    fun getPictureTypes(body: Any) {
        viewModelScope.launch {
            repository.getPictureTypes(body, _pictureTypeLiveData)
        }
    }

    fun getPictureSources(body: Any) {
        viewModelScope.launch {
            repository.getPictureSources(body, _pictureDetailLiveData)
        }
    }

    fun getContentModule(body: Any) {
        viewModelScope.launch {
            repositoryV3.getContentModule(body, _contentModuleLiveData)
        }
    }

    fun savePrintRecord(body: Any) {
        viewModelScope.launch {
            repositoryV3.savePrintRecord(body, _printRecordLiveData)
        }
    }

    fun printerSetting(body: Any) {
        viewModelScope.launch {
            repositoryV3.printerSetting(body, _printerSettingLiveData)
        }
    }

    fun getMyPrinter(body: Any) {
        viewModelScope.launch {
            repositoryV3.getMyPrinter(body, _myPrinterLiveData)
        }
    }

    /**
     * Uses an absolute URL instead of baseUrlV3, and fills the token LiveData, not a return value.
     */
    fun getQiniuToken() {
        viewModelScope.launch {
            repositoryV3.getQiniuToken("https://www.studyhub.example/upload/token4app", _qiniuTokenLiveData)
        }
    }

    /**
     * A null token or file name returns at once without posting anything, so observers of
     * qiniuUploadLiveData get no value in that case.
     */
    fun qiniuUpload(token: String?, fileName: String?) {
        if (token == null || fileName == null)
            return
        if (uploadManager == null)
            configuration()
        val file = File(fileName)
        // The object key is the stored user id, a slash and the current epoch milliseconds, e.g.
        // "u1/123456.png", so two uploads by one user only share a key within the same
        // millisecond.
        val keyRule = SpUtils.getString("user_id") + "/" + System.currentTimeMillis() + ".png"
        // 上传
        uploadManager?.put(file, keyRule, token,
            { key, responseInfo, jsonObject ->
                if (responseInfo.isOK) {
                    // A successful response with no "key" field posts nothing, so observers see
                    // neither a URL nor the failure value.
                    if (jsonObject!!.has("key")) {
                        val imageUrl = "https://img.studyimages.example/" + jsonObject.getString("key")
                        LogUtil.d("imageUrl:$imageUrl")
                        // postValue is used because it may be called from any thread, and only the
                        // latest posted value is delivered if several arrive before the main
                        // thread runs.
                        _qiniuUploadLiveData.postValue(imageUrl)
                    }
                } else {
                    // A failure posts an empty string, so observers can tell it from a pending
                    // upload.
                    LogUtil.e("upload printer image failed!")
                    _qiniuUploadLiveData.postValue("")
                }
            }, null)
    }
}
