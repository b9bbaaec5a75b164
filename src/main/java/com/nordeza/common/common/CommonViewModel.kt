/*
 * Holds shared upload work for screens. getQiNiuToken fills qiniuTokenLiveData, and qiniuUpload
 * then reads that token and sends the file to Qiniu. On success it posts the stored key to
 * qiniuUrlLiveData, and on failure it posts an empty string. lubanFile compresses an image with
 * Luban into the external cache and posts the compressed file, or null on error, to lubanLiveData.
 * Every result update uses postValue, so updates may come from any thread.
 */
package com.nordeza.common.common

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.entity.QiniuBean
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.common.photoview.PhotoUtil
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.util.LinkedHashMap
import kotlinx.coroutines.launch
import org.json.JSONException
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class CommonViewModel : BaseViewModel() {

    /**
     * Built lazily, so no Retrofit service is created until a token is first requested.
     */
    private val webRepo by lazy {
        CommonRepo(
            RetrofitManager.initRetrofit(ApiConfig.API_WEB)
                .getService(CommonApi::class.java)
        )
    }

    val qiniuTokenLiveData = GkApiV3LiveData<QiniuBean?>()

    val qiniuUrlLiveData = CommonLiveData<String>()

    val lubanLiveData = CommonLiveData<File>()

    /**
     * 获取七牛token
     */
    fun getQiNiuToken() {
        viewModelScope.launch {
            webRepo.getQiNiuToken(qiniuTokenLiveData)
        }
    }

    fun qiniuUpload(file: File?, showToast: Boolean = true, dirStr: String = "gankaohd") {

        LogUtil.d("qiniuUpload : ${file?.absolutePath}, size:${file?.length()}, ${file?.name}")

        // A null, missing or empty file stops here with a toast even when showToast is false, and
        // nothing is posted to qiniuUrlLiveData.
        if (file == null || !file.exists() || file.length() <= 0) {
            ToastUtil.show("上传失败，文件不存在！")
            return
        }

        // A chunk size of 1024 * 256 gives blocks of 262144 bytes.
        val configuration = Configuration.Builder()
            .chunkSize(1024 * 256)//块文件上传支持，并可调该值控制块上传大小
            .connectTimeout(10)//设置连接超时
            .responseTimeout(60)// 设置请求超时
            .zone(FixedZone.zone0)
            .build()

        val manager = UploadManager(configuration)

        // The suffix joins the stored user_id and the current time in milliseconds with no
        // separator. With user id 42 at time 1000 it is _421000, passed alongside gankaohd/a.jpg
        // for a file a.jpg and the default dirStr.
        val onlineFileName = PhotoUtil.changeName(dirStr + File.separator + file.name, "_${"${SpUtils.getString("user_id")}"}${System.currentTimeMillis()}")

        LogUtil.d("qiniuUpload onlineFileName : $onlineFileName")

        // Taken from whatever the last token request left in the live data, so it is null if
        // getQiNiuToken has not yet delivered a token.
        val uptoken = qiniuTokenLiveData.value?.data?.uptoken

        manager.put(file, onlineFileName, uptoken, { key, info, response ->
            try {
                GsonUtils.toJson(info)
                if (info.isOK) {
                    // Only the response's key is posted on success. Every other outcome below
                    // posts an empty string, so observers must treat an empty value as failure.
                    if (response != null && response.has("key")) {
                        val filePath = response.getString("key")
                        LogUtil.d("上传成功:$filePath")

                        qiniuUrlLiveData.postValue(filePath)
                        return@put
                    } else if (showToast) {
                        ToastUtil.show("上传失败!1请重新上传")
                    }

                } else if (showToast) {
                    ToastUtil.show("上传失败!2请重新上传!")
                }
                qiniuUrlLiveData.postValue("")
            } catch (e: JSONException) {
                Log.i("upload", e.message + "")
                if (showToast) {
                    ToastUtil.show("上传失败!3请重新上传!")
                }
                qiniuUrlLiveData.postValue("")
            }
        }, UploadOptions(LinkedHashMap<String, String>(), null, false, null, null)
        )
    }

    /**
     * 压缩图片
     */
    fun lubanFile(mContext: Context, path: File, maxSize: Int = 300) {

        val dir_cache = File("${mContext.externalCacheDir?.absolutePath}${File.separator}luban_cache")
        if (!dir_cache.exists()) {
            dir_cache.mkdirs()
        }

        // maxSize is passed to ignoreBy, Luban's size threshold below which a file is not
        // compressed. The filter keeps empty paths and .mp4 files out of compression.
        Luban.with(mContext)
            .load(path)
            .ignoreBy(maxSize)
            .setTargetDir(dir_cache.absolutePath)
            .filter { path -> !(TextUtils.isEmpty(path) || path.endsWith(".mp4")) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    Log.d("lubanFile", "start: $path")
                }

                override fun onSuccess(index: Int, compressFile: File?) {
                    Log.d("lubanFile", "onSuccess: ${compressFile?.absolutePath}")
                    lubanLiveData.postValue(compressFile)
                }

                override fun onError(index: Int, e: Throwable?) {
                    Log.e("lubanFile", "onError: $path", e)
                    lubanLiveData.postValue(null)
                }
            }).launch()

    }
}
