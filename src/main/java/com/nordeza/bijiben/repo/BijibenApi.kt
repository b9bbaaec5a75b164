/*
 * Declares Retrofit suspend endpoints. Every @POST method hits the same relative path with an
 * authorization token header, a User-Agent header and an untyped body, so on the wire those calls
 * differ only in the body the caller builds and in the type the BaseKouyuJson reply is parsed
 * into. The @GET methods take their address from the caller, and the two form-encoded posts send
 * named fields and use the BaseJson wrapper instead.
 */
package com.nordeza.bijiben.repo

import com.nordeza.bijiben.bean.BijiVideoBean
import com.nordeza.bijiben.bean.BindAiFuxi
import com.nordeza.bijiben.bean.CourseVideoBean
import com.nordeza.bijiben.bean.JiucuoPointBean
import com.nordeza.bijiben.bean.JuheBean
import com.nordeza.bijiben.bean.PenScreenshotBean
import com.nordeza.bijiben.bean.zuowen.OcrResult
import com.nordeza.bijiben.bean.zuowen.PigaiResult
import com.nordeza.bijiben.bean.zuowen.ZuowenBaseResult
import com.nordeza.common.base.BaseJson
import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.draw.bean.CourseList
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.popup.bean.BijiChangeListBean
import com.nordeza.common.popup.bean.NoteBookDetail
import com.nordeza.gkwxhd.jiucuoben.bean.SubList
import com.cytaren.base.entity.ZuowenBean
import com.cytaren.base.entity.ZuowenPigaiBean

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface BijibenApi {
    /**
     * bean is typed Any, so the configured converter serializes whatever object the caller passes
     * and nothing here constrains its fields; the token goes into the authorization header exactly
     * as given, with no prefix added.
     */
    @POST("g31k")
    suspend fun requestBookList(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<BijiChangeListBean>

    @POST("g31k")
    suspend fun requestCreateNewBook(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<Any>

    @POST("g31k")
    suspend fun requestSettingBook(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<Any>

    @POST("g31k")
    suspend fun bindAiFuxi(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<BindAiFuxi>

    @POST("g31k")
    suspend fun bindAttachments(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<Any>

    @POST("g31k")
    suspend fun getPenData(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<PageInfo>

    /**
     * requestOcr and imgToText below share path and parameters but are parsed into different
     * result types, OcrResult and ZuowenBean, so a caller must pick the method whose type matches
     * the reply its body produces.
     */
    @POST("g31k")
    suspend fun requestOcr(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<OcrResult>

    @POST("g31k")
    suspend fun requestPageVideo(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<BijiVideoBean>

    @POST("g31k")
    suspend fun requestGetQRCodeUrl(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<Any>

    @POST("g31k")
    suspend fun queryCurPageBindAttachments(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<PenScreenshotBean>

    @POST("g31k")
    suspend fun imgToText(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<ZuowenBean>

    @POST("g31k")
    suspend fun requestZuowenBase(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<ZuowenBaseResult>

    /**
     * yuwenSubmit and engSubmit both parse into PigaiResult, while cnEnSubmit parses into
     * ZuowenPigaiBean.
     */
    @POST("g31k")
    suspend fun yuwenSubmit(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<PigaiResult>

    @POST("g31k")
    suspend fun engSubmit(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<PigaiResult>

    @POST("g31k")
    suspend fun cnEnSubmit(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<ZuowenPigaiBean>

    @POST("g31k")
    suspend fun getPageKey(
        @Header("authorization") token: String,
        @Header("User-Agent") ua: String,
        @Body bean: Any
    ): BaseKouyuJson<NoteBookDetail>

    @GET
    suspend fun getCourseList(
        @Url url: String,
    ): BaseJson<List<CourseList>>


    /**
     * Unlike the other methods, the response is parsed straight into JiucuoPointBean with no
     * BaseJson or BaseKouyuJson wrapper.
     */
    @GET
    suspend fun queryJYKnowpointTree(
        @Url url: String,
    ): JiucuoPointBean


    @GET
    suspend fun getSubjectsList(
        @Url url: String,
    ): BaseJson<SubList>

    @FormUrlEncoded
    @POST("course/getTagSpecialPage")
    suspend fun getJuhePage(@Field("list") tag: String): BaseJson<JuheBean>

    @FormUrlEncoded
    @POST("course/getResource")
    suspend fun requestVideoUrl(
        @Field("courseId") courseId: String,
        @Field("sectionId") sectionId: String
    ): BaseJson<CourseVideoBean>
}
