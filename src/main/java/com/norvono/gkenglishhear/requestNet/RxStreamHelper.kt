/*
 * Builds RxJava transformers that run network calls on the io scheduler, deliver results on the
 * Android main thread and turn server envelopes into plain values or errors. io_Main and io_MainV3
 * unwrap two envelope shapes, emitting data or an ApiException; io_MainV2 leaves items unchanged
 * and only scans their JSON for an __event.messageKey to post on EventBus. All three send upstream
 * failures through CustomException.handleException before unwrapping, so errors raised while
 * unwrapping are not remapped by it. getResponseBody reads a ResponseBody's text without consuming
 * it, which io_MainV2 relies on.
 */
package com.norvono.gkenglishhear.requestNet

import com.norvono.gkenglishhear.pojo.BaseJson
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.utls.EngBusEvent
import com.norvono.gkenglishhear.utls.GsonUtils
import com.norvono.gkenglishhear.utls.LogUtil
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException

class RxStreamHelper {

    /**
     * 线程切换
     * 错误变换
     * 来自服务器的数据进行预处理
     */
    fun <T> io_Main(): ObservableTransformer<BaseJson<T>, T> {
        // observeOn comes last so both data and errors, including those raised in flatMap, reach
        // the subscriber on the main thread.
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    //拦截异常
                    .onErrorResumeNext(Function<Throwable, Observable<BaseJson<T>>> { throwable -> Observable.error(CustomException.handleException(throwable)) })
                    // 来自服务器的数据进行预处理
                    .flatMap { tBaseModel ->
                        //判断请求是否成功 (200 或带数据的 401 均放行)
                        if ((tBaseModel.status == 200 || tBaseModel.status == 401) && !(tBaseModel.status == 401 && tBaseModel.data == null)) {
                            // Status 401 with data is let through like 200. A null data with 200
                            // makes !! throw, and flatMap turns that into an error.
                            Observable.just(tBaseModel.data!!)
                        }else {
                            // Any other status, or 401 with null data, fails with the server's
                            // status and msg; for example status 500 becomes ApiException(500,
                            // msg).
                            Observable.error(ApiException(tBaseModel.status, tBaseModel.msg!!))
                        }
                    }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun <T> io_MainV2(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                    //拦截异常
                    .onErrorResumeNext(Function<Throwable, Observable<T>> {
                        throwable ->
                        Observable.error(CustomException.handleException(throwable))
                    })
                    // 来自服务器的数据进行预处理
                    .flatMap { o ->
                        try {
                            // A raw body is read through getResponseBody, whose cloned buffer
                            // leaves the body still readable by the subscriber that receives it.
                            if(o is ResponseBody){
                                val string = getResponseBody(o)
                                val json = JSONObject(string)
                                if(json.has("__event")){
                                    val event = json.getJSONObject("__event")
                                    if(event.has("messageKey")){
                                        val messageKey = event.getString("messageKey")
                                        LogUtil.e("当前messageKey:"+messageKey)
                                        EventBus.getDefault().post(EngBusEvent.EngJFTips(messageKey))
                                    }
                                }
                            }else  {
                                // Other items are serialized with Gson and reparsed so the same
                                // __event lookup works on typed objects.
                                val str = GsonUtils.toJson(o)
                                val json = JSONObject(str)
                                if(json.has("__event")){
                                    val event = json.getJSONObject("__event")
                                    if(event.has("messageKey")){
                                        val messageKey = event.getString("messageKey")
                                        LogUtil.e("当前messageKey1:"+messageKey)
                                        EventBus.getDefault().post(EngBusEvent.EngJFTips(messageKey))
                                    }
                                }
                            }
                        }catch (e:Exception){}
                        // Parse or lookup failures are caught above and ignored, so the item is
                        // emitted unchanged whether or not an event was found.
                        Observable.just(o)
                    }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun <T> io_MainV3(): ObservableTransformer<BaseKouyuJson<T>, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io())
                //拦截异常
                .onErrorResumeNext(Function<Throwable, Observable<BaseKouyuJson<T>>> { throwable -> Observable.error(CustomException.handleException(throwable)) })
                // 来自服务器的数据进行预处理
                .flatMap { tBaseModel ->
                    //判断请求是否成功
                    if (tBaseModel.errors != null) {
                        // Only the first entry of a non-null errors list decides the ApiException
                        // code and message.
                        Observable.error(ApiException(tBaseModel.errors[0].gkerror.code, tBaseModel.errors[0].gkerror.message!!))
                    }else {
                        Observable.just(tBaseModel.data)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    @Throws(EOFException::class)
    fun getResponseBody(responseBody: ResponseBody): String {
        var charset = Charset.forName("UTF-8")
        val source = responseBody.source()
        try {
            // Requesting Long.MAX_VALUE buffers the whole body; an IOException is only printed,
            // and reading continues with whatever was buffered.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val buffer = source.buffer()
        val contentType = responseBody.contentType()
        if (contentType != null) {
            try {
                // charset(charset) returns the UTF-8 default when the content type names no
                // charset, so the body is decoded as UTF-8 in that case.
                charset = contentType.charset(charset)!!
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }

        }
        // Reading a clone consumes only the copy, so the source buffer still holds the full body.
        return buffer.clone().readString(charset)
    }

}
