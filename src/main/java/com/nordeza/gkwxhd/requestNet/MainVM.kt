/*
 * Each method takes a service from the shared ApiClient, applies one of two RxStreamHelper
 * transformers, and subscribes a Destiny wrapping the caller's DesCallBack. Nothing is returned,
 * so callers hold no Disposable for these requests. io_Main is used for every endpoint wrapped in
 * BaseJson, and io_MainV2 for every one returning a bare bean or body.
 */
package com.nordeza.gkwxhd.requestNet

import com.cytaren.base.entity.CourseVideoBean
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.player.jianke.bean.IsMonitorBean
import com.nordeza.common.network.rxjava.Destiny
import com.nordeza.common.network.rxjava.RxStreamHelper
import com.nordeza.gkwxhd.bbbpen.other.bean.CourseList
import com.cytaren.base.api.ApiConfig
import com.nordeza.gkwxhd.bbbpen.other.bean.WhiteMacBean
import com.nordeza.gkwxhd.entity.SearchQuesBean
import com.nordeza.gkwxhd.other.log.LogBean
import com.nordeza.gkwxhd.shurufa.bean.ShurufaBean
import com.nordeza.gkwxhd.shurufa.bean.ShurufaResult
import okhttp3.ResponseBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Requests run on the io scheduler; the callback gets the result on the main thread.
 */
object MainVM {

    /*校验智能笔是否在白名单*/
    fun pencilConnect(address: String, callback: DesCallBack<WhiteMacBean>) {
        // The address is sent as the pen_mac query parameter.
        ApiClient.instance.apiService.pencilConnect(address).compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback))
    }

    /*上报错误日志*/
    fun addError(logBean: LogBean, callback: DesCallBack<Any>) {
        // The log bean is the whole request body.
        ApiClient.instance.apiService.addErrorLog(logBean).compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback))
    }

    /*手写识别*/
    fun requestShurufaData(shurufaBean: ShurufaBean, callback: DesCallBack<ShurufaResult>) {
        ApiClient.instance.apiService.requestShurufaData(shurufaBean).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /*课程视频地址*/
    fun requestVideoUrl(courseId: String, sectionId: String, callback: DesCallBack<CourseVideoBean>) {
        ApiClient.instance.apiService.requestVideoUrl(courseId, sectionId).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /*课程列表（思维导图书）*/
    fun getCourseList(url: String, callback: DesCallBack<@JvmSuppressWildcards List<CourseList>>) {
        // @JvmSuppressWildcards keeps the JVM signature as List<CourseList>, with no wildcard, so
        // it matches the Java endpoint's type.
        ApiClient.instance.apiService.getCourseList(url).compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback))
    }

    /*智能笔笔记：按视频查页*/
    fun getKouyuMainData(token: String, body: Any, callback: DesCallBack<ResponseBody>) {
        // Goes through kouyuApiService, not apiService. The token is passed unchanged as the
        // authorization header.
        ApiClient.instance.kouyuApiService.getKouyuMainData(token, body).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /*拍照搜题：错题上传时按图片找相似题*/
    fun requestPostPhotoSearchResultData(file: File, subjectId: Int, gradeId: Int, userId: String, callback: DesCallBack<SearchQuesBean>) {
        val pic = MultipartBody.Part.createFormData("pic", file.name, RequestBody.create(MediaType.parse("image/*"), file))
        // The full address is built from ApiConfig.API_IMG plus the path, and @Url makes it
        // replace the client's base URL.
        ApiClient.instance.apiService.requestPostPhotoSearchResultData(ApiConfig.API_IMG + "searchQues/imgSearchQues", pic, subjectId, gradeId, userId)
            .compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }

    /*是否有监考组件*/
    fun requestIsMonitor(url: String, callback: DesCallBack<IsMonitorBean>) {
        // The caller supplies the complete address.
        ApiClient.instance.apiService.requestIsMonitor(url).compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }
}
