/*
 * Each function gets the service, applies a fresh RxStreamHelper transformer and passes the stream
 * to deliver. deliver does not return the subscription, so a started call runs until it succeeds
 * or fails.
 */
package com.nordeza.aishufa.requestNet

import com.nordeza.aishufa.pojo.BookUrlBean
import com.nordeza.aishufa.pojo.CourseDetailsBean
import com.nordeza.aishufa.pojo.CourseVideoBean
import com.nordeza.aishufa.pojo.SendSmsCodeBean
import com.nordeza.aishufa.pojo.UserDataBean
import com.nordeza.aishufa.pojo.VideoPlayBean
import com.nordeza.aishufa.v2.bean.SyncCourseBean
import com.nordeza.aishufa.v2.bean.SyncCourseDetailBean
import com.nordeza.aishufa.v2.bean.WhiteMacBean
import io.reactivex.Observable

/**
 * Every call subscribes at once; the result reaches the DesCallBack on the main thread. Calls
 * whose answer is wrapped in BaseJson compose io_Main, the others io_MainV2.
 */
object MainVM {

    /**
     * This is a getter, not a stored value, so each access asks ApiClient.instance for the service
     * again.
     */
    private val api: ApiService
        get() = ApiClient.instance.getApiService()

    fun getAiPencilCourse(type: Int, callback: DesCallBack<SyncCourseBean>) {
        api.getAiPencilCourse(type).compose(RxStreamHelper().io_MainV2()).deliver(callback)
    }

    fun requestCourseDetail(id: String, callback: DesCallBack<SyncCourseDetailBean>) {
        api.requestCourseDetail(id).compose(RxStreamHelper().io_MainV2()).deliver(callback)
    }

    fun getBookImageUrl(userId: Int, bookId: Int, callback: DesCallBack<BookUrlBean>) {
        api.getBookImageUrl(userId, bookId).compose(RxStreamHelper().io_MainV2()).deliver(callback)
    }

    fun requestVideoPlay(title: String, callback: DesCallBack<VideoPlayBean>) {
        api.requestVideoPlay(title).compose(RxStreamHelper().io_MainV2()).deliver(callback)
    }

    fun requestUserInfo(token: String, userId: String, callback: DesCallBack<UserDataBean>) {
        // The service returns BaseJson<UserDataBean> but the callback takes UserDataBean, so
        // io_Main is what turns the wrapped stream into the bare type.
        api.requestUserInfo(token, userId).compose(RxStreamHelper().io_Main()).deliver(callback)
    }

    fun requestVideoDetail(courseId: String, callback: DesCallBack<CourseDetailsBean>) {
        api.requestVideoDetail(courseId).compose(RxStreamHelper().io_Main()).deliver(callback)
    }

    fun requestVideoUrl(courseId: String, sectionId: String, callback: DesCallBack<CourseVideoBean>) {
        api.requestVideoUrl(courseId, sectionId).compose(RxStreamHelper().io_MainV2()).deliver(callback)
    }

    fun pencilConnect(mac: String, callback: DesCallBack<WhiteMacBean>) {
        ApiClient.instance.getApiServiceV2().pencilConnect(mac).compose(RxStreamHelper().io_Main()).deliver(callback)
    }

    fun sendRegCode(phone: String, callback: DesCallBack<SendSmsCodeBean>) {
        ApiClient.instance.getApiServiceV2().sendRegCode(phone).compose(RxStreamHelper().io_Main()).deliver(callback)
    }

    /**
     * subscribe's first lambda gets each emitted value and the second gets the error. A Retrofit
     * Observable emits once, so success runs at most once. T is bound to Any, so no null is
     * emitted. handleException is not applied to errors here.
     */
    internal fun <T : Any> Observable<T>.deliver(callback: DesCallBack<T>) {
        subscribe({ callback.success(it) }, { callback.failed(it) })
    }
}
