/*
 * Wraps each server call in a method that returns nothing: it gets a service from
 * ApiClient.instance, calls the matching endpoint, and subscribes with a Destiny built from the
 * caller's DesCallBack, so results reach the caller only through that callback. Every chain
 * subscribes on a new thread and observes on the Android main thread before applying an
 * RxStreamHelper transformer. The QiNiu token, video and Juhe calls use io_Main, and the SDK
 * login, kouyu and TTS calls use io_MainV2. The object holds no state of its own, and the kouyu
 * calls read EnglishHearBase.partnerId each time they run.
 */
package com.norvono.gkenglishhear.requestNet

import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.CourseDetailsBean
import com.norvono.gkenglishhear.pojo.CourseVideoBean
import com.norvono.gkenglishhear.pojo.JuheBean
import com.norvono.gkenglishhear.pojo.KouyuMainBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestResultBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestSentenceResultBean
import com.norvono.gkenglishhear.pojo.SdkUserData
import com.norvono.gkenglishhear.pojo.TTSAudioBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

object MainVM {

    fun loginSdk(
        partner_id: String,
        mark_id: String,
        timestamp: String,
        sign: String,
        callback: DesCallBack<SdkUserData>
    ) {
        // Sends the endpoint constant EngApi.APP_SDK_LOGIN and the fixed value "kouyu" ahead of
        // the caller's partner_id, mark_id, timestamp and sign; the sign is passed through as
        // given and is not computed here.
        ApiClient.instance.getApiService().loginSdk(
            EngApi.APP_SDK_LOGIN, "kouyu", partner_id, mark_id, timestamp, sign
        )
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback));
    }

    fun getQiNiuToken(callback: DesCallBack<Map<String, String>>) {
        ApiClient.instance.getApiService().getQiNiuToken()
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback));
    }

    fun requestVideoDetail(courseId: String, callback: DesCallBack<CourseDetailsBean>) {
        ApiClient.instance.getApiService().requestVideoDetail(courseId)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback));
    }

    fun requestVideoUrl(
        courseId: String,
        sectionId: String,
        callback: DesCallBack<CourseVideoBean>
    ) {
        ApiClient.instance.getApiService().requestVideoUrl(courseId, sectionId)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback));
    }

    fun requestJuhePageData(listParam: String, callback: DesCallBack<JuheBean>) {
        ApiClient.instance.getApiService().getJuhePage(listParam)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_Main()).subscribe(Destiny(callback))
    }

    /**
     * Unlike the getKouyuData overloads, this call expects a parsed BaseKouyuJson<KouyuMainBean>,
     * and the partner id comes from EnglishHearBase rather than from the caller.
     */
    fun getKouyuMainData(
        token: String, bean: KouyuMainRequestBean,
        callback: DesCallBack<BaseKouyuJson<KouyuMainBean>>
    ) {
        ApiClient.instance.getKouyuApiService()
            .getKouyuMainData(token, EnglishHearBase.partnerId, bean)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback));
    }

    /**
     * The three getKouyuData overloads differ only in the request bean type, and Kotlin picks one
     * at compile time from the argument's static type. All three deliver the raw ResponseBody, so
     * the callback must parse it.
     */
    fun getKouyuData(
        token: String, bean: KouyuMainRequestBean,
        callback: DesCallBack<ResponseBody>
    ) {
        ApiClient.instance.getKouyuApiService()
            .getKouyuData(token, EnglishHearBase.partnerId, bean)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback));
    }

    fun getKouyuData(
        token: String, bean: KouyuMainRequestResultBean,
        callback: DesCallBack<ResponseBody>
    ) {
        ApiClient.instance.getKouyuApiService()
            .getKouyuData(token, EnglishHearBase.partnerId, bean)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback));
    }

    fun getKouyuData(token: String, bean: KouyuMainRequestSentenceResultBean,
                     callback: DesCallBack<ResponseBody>
    ) {
        ApiClient.instance.getKouyuApiService()
            .getKouyuData(token, EnglishHearBase.partnerId, bean)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback));
    }

    /**
     * Passes a full URL as the first argument instead of relying on the service's base path, with
     * the fixed value 1 between text and sign; the caller supplies the sign.
     */
    fun requestTTsUrl(text: String, sign: String, callback: DesCallBack<TTSAudioBean>) {
        ApiClient.instance.getApiService().getTTSMp3(
            "https://tts.api.example/rest/baker/fetchAudioByText",
            text, 1, sign
        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxStreamHelper().io_MainV2()).subscribe(Destiny(callback))
    }
}
