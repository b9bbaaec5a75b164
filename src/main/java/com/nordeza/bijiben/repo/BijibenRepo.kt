/*
 * Wraps calls to the BijibenApi Retrofit service so that each suspend method runs one request and
 * publishes its outcome to a caller-supplied LiveData. Each method hands a lambda that makes the
 * request, together with that LiveData, to a BaseRepository executor: executeRespApiV3 for
 * GkApiV3LiveData, executeRespCom for CommonLiveData, and executeResp1 for PenStateLiveData. The
 * PenStateLiveData methods pass the token with an "App " prefix, the ua string unchanged and an
 * untyped request body. The only state held is the injected service, and callers must invoke these
 * methods from a coroutine.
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
import com.nordeza.common.base.BaseRepository
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.common.popup.bean.BijiChangeListBean
import com.nordeza.common.popup.bean.NoteBookDetail
import com.nordeza.gkwxhd.jiucuoben.bean.SubList
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.entity.ZuowenBean
import com.cytaren.base.entity.ZuowenPigaiBean

/**
 * The service defaults to a BijibenApi built from RetrofitManager's default Retrofit, and passing
 * another implementation redirects every method except requestVideoUrl, which builds its own.
 */
class BijibenRepo constructor(private val service: BijibenApi = RetrofitManager.initRetrofit().getService(BijibenApi::class.java)) :
    BaseRepository() {

    /**
     * 获取科目列表
     */
    suspend fun getSubjectsList(url: String, liveData: GkApiV3LiveData<SubList>) {
        // The request is wrapped in a lambda rather than called here, so executeRespApiV3 decides
        // when it runs and how its result or error reaches liveData.
        executeRespApiV3({
            service.getSubjectsList(url)
        }, liveData)
    }

    /**
     * 查询知识点树
     */
    suspend fun queryJYKnowpointTree(
        url: String,
        liveData: CommonLiveData<JiucuoPointBean>
    ) {
        // The knowledge-point tree is the only call routed through executeRespCom, matching its
        // CommonLiveData type.
        executeRespCom(
            {
                service.queryJYKnowpointTree(url)
            }, liveData
        )
    }

    /**
     * 绑定ai伏羲
     */
    suspend fun bindAiFuxi(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<BindAiFuxi>
    ) {
        // The token gets an "App " prefix, so a token of abc is sent as "App abc"; ua and bean are
        // forwarded unchanged.
        executeResp1({ service.bindAiFuxi("App $token", ua, bean) }, stateLiveData)
    }

    /**
     * 获取聚合页
     */
    suspend fun getJuhePage(
        tag: String,
        liveData: GkApiV3LiveData<JuheBean>
    ) {
        executeRespApiV3({ service.getJuhePage(tag) }, liveData)
    }

    /**
     * 作文基础信息
     */
    suspend fun requestZuowenBase(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<ZuowenBaseResult>
    ) {
        // Like the other PenStateLiveData methods, this sends the same prefixed token and ua with
        // an untyped body, and only the result type differs.
        executeResp1(
            { service.requestZuowenBase("App $token", ua, bean) },
            stateLiveData
        )
    }

    /**
     * ocr
     */
    suspend fun requestOcr(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<OcrResult>
    ) {
        executeResp1({ service.requestOcr("App $token", ua, bean) }, stateLiveData)
    }

    /**
     * 语文批改
     */
    suspend fun yuwenSubmit(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<PigaiResult>
    ) {
        executeResp1({ service.yuwenSubmit("App $token", ua, bean) }, stateLiveData)
    }

    /**
     * 英语批改
     */
    suspend fun engSubmit(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<PigaiResult>
    ) {
        executeResp1({ service.engSubmit("App $token", ua, bean) }, stateLiveData)
    }

    /**
     * 获取页面信息
     */
    suspend fun getPageInfo(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<PageInfo>
    ) {
        // Page info is fetched through the service's getPenData call and delivered as a PageInfo.
        executeResp1({ service.getPenData("App $token", ua, bean) }, stateLiveData)
    }

    suspend fun requestVideoUrl(
        courseId: String,
        sectionId: String,
        liveData: GkApiV3LiveData<CourseVideoBean>
    ) {
        // executeRespApiV3 runs this whole block as the request, so building the service happens
        // inside it as well.
        executeRespApiV3({
            // This local service shadows the class field and is built on ApiConfig.BASEURL, so
            // this request uses that base URL instead of the default one, and the injected service
            // is ignored.
            val service = RetrofitManager.initRetrofit(ApiConfig.BASEURL).getService(BijibenApi::class.java)
            service.requestVideoUrl(
                courseId, sectionId
            )
        }, liveData)
    }

    /**
     * The page key response is parsed as a NoteBookDetail.
     */
    suspend fun getPageKey(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<NoteBookDetail>
    ) {
        executeResp1({ service.getPageKey("App $token", ua, bean) }, stateLiveData)
    }

    suspend fun requestPageVideo(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<BijiVideoBean>
    ) {
        executeResp1({ service.requestPageVideo("App $token", ua, bean) }, stateLiveData)
    }

    suspend fun requestBookList(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<BijiChangeListBean>
    ) {
        executeResp1({ service.requestBookList("App $token", ua, bean) }, stateLiveData)
    }

    /**
     * A PenStateLiveData of Any means the caller receives the payload without a fixed type.
     */
    suspend fun requestCreateNewBook(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<Any>
    ) {
        executeResp1({ service.requestCreateNewBook("App $token", ua, bean) }, stateLiveData)
    }

    suspend fun requestSettingBook(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<Any>
    ) {
        executeResp1({ service.requestSettingBook("App $token", ua, bean) }, stateLiveData)
    }

    suspend fun requestGetQRCodeUrl(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<Any>
    ) {
        executeResp1({ service.requestGetQRCodeUrl("App $token", ua, bean) }, stateLiveData)
    }

    suspend fun updateErrorQuestonProps(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<Any>
    ) {
        executeResp1({ service.requestGetQRCodeUrl("App $token", ua, bean) }, stateLiveData)
    }

    suspend fun bindAttachments(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<Any>
    ) {
        executeResp1({ service.requestGetQRCodeUrl("App $token", ua, bean) }, stateLiveData)
    }

    suspend fun queryCurPageBindAttachments(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<PenScreenshotBean>
    ) {
        // Attachments bound to the current page are returned as a PenScreenshotBean.
        executeResp1(
            { service.queryCurPageBindAttachments("App $token", ua, bean) },
            stateLiveData
        )
    }

    suspend fun imgToText(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<ZuowenBean>
    ) {
        // The image-to-text result comes back as a ZuowenBean from the base library's entity
        // package.
        executeResp1({ service.imgToText("App $token", ua, bean) }, stateLiveData)
    }

    suspend fun cnEnSubmit(
        token: String,
        ua: String,
        bean: Any,
        stateLiveData: PenStateLiveData<ZuowenPigaiBean>
    ) {
        // The combined Chinese/English submission yields a ZuowenPigaiBean, unlike yuwenSubmit and
        // engSubmit, which yield PigaiResult.
        executeResp1({ service.cnEnSubmit("App $token", ua, bean) }, stateLiveData)
    }
}
