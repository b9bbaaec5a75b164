/*
 * Declares the Retrofit POST endpoints used by the paper analysis screens. Each method takes its
 * address as a @Url argument, resolved against the base URL that RetrofitAPI sets, so the
 * interface fixes no paths. Each call returns an RxJava Flowable whose parsed body is wrapped in
 * BaseApiV3Data or BaseData. All methods except uploadWrongTopic declare a JSON content type, and
 * those with @Body send their argument through the Gson converter.
 */
package com.nordeza.gkwxhd.paperanalysis.service

import com.nordeza.gkwxhd.paperanalysis.model.BaseApiV3Data
import com.nordeza.gkwxhd.paperanalysis.model.BaseData
import com.nordeza.gkwxhd.paperanalysis.model.KpData
import com.nordeza.gkwxhd.paperanalysis.model.PaperBody
import com.nordeza.gkwxhd.paperanalysis.model.PaperConfig
import com.nordeza.gkwxhd.paperanalysis.model.PaperData
import com.nordeza.gkwxhd.paperanalysis.model.PaperKpBody
import com.nordeza.gkwxhd.paperanalysis.model.PaperMainDetail
import com.nordeza.gkwxhd.paperanalysis.model.PaperRtr
import com.nordeza.gkwxhd.paperanalysis.model.PaperSubmit
import com.nordeza.gkwxhd.paperanalysis.model.QiniuToken
import com.nordeza.gkwxhd.paperanalysis.model.RecordBean
import com.nordeza.gkwxhd.paperanalysis.model.RemoveBean
import com.nordeza.gkwxhd.paperanalysis.model.ReqRtr
import com.nordeza.gkwxhd.paperanalysis.model.SaveData

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface PaperService {

    @POST
    @Headers("Content-type: application/json; charset=utf-8")
    fun getConfig(@Url url: String): Flowable<BaseApiV3Data<PaperConfig>>

    @POST
    @Headers("Content-type: application/json; charset=utf-8")
    fun getQiniuToken(@Url url: String): Flowable<BaseApiV3Data<QiniuToken>>

    @POST
    @Headers("Content-type: application/json; charset=utf-8")
    fun submit(@Url url: String, @Body bean: PaperSubmit): Flowable<BaseApiV3Data<PaperMainDetail>>


    @POST
    @Headers("Content-type: application/json; charset=utf-8")
    fun getMainData(@Url url: String): Flowable<BaseApiV3Data<PaperMainDetail>>

    /**
     * getKp, getPaperRtr and getPhotoCut parse into BaseData instead of BaseApiV3Data, so their
     * results come in a different envelope.
     */
    @POST
    @Headers("Content-type: application/json; charset=utf-8")
    fun getKp(@Url url: String, @Body bean: PaperKpBody): Flowable<BaseData<KpData>>

    @POST
    @Headers("Content-type: application/json; charset=utf-8")
    fun getPaperRtr(@Url url: String, @Body bean: ReqRtr): Flowable<BaseData<PaperRtr>>

    /**
     * The payload is typed Any, so Gson leaves it as generic maps, lists and primitives with no
     * typed fields.
     */
    @POST
    @Headers("Content-type: application/json; charset=utf-8")
    fun removeWrongTopic(@Url url: String, @Body bean: RemoveBean): Flowable<BaseApiV3Data<Any>>

    /**
     * Sent as a form body: code and app become fields, and every entry of params is added as a
     * further field under its own key.
     */
    @FormUrlEncoded
    @POST
    fun uploadWrongTopic(
        @Url url: String,
        @Field("code") code: String,
        @Field("app") app: Int,
        @FieldMap params: MutableMap<String, String>,
    ): Flowable<BaseApiV3Data<SaveData>>


    @POST
    @Headers("Content-type: application/json; charset=utf-8")
    fun getList(@Url url: String): Flowable<BaseApiV3Data<RecordBean>>


    @POST
    @Headers("content-type: application/json; charset=utf-8")
    fun getPhotoCut(@Url url: String, @Body bean: PaperBody): Flowable<BaseData<PaperData>>

}
