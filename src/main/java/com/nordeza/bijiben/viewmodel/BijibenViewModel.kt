/*
 * Builds GraphQL requests for notebooks, pages, videos, sharing, AI review binding and page
 * attachments, and hands them to a lazily created repository that posts each result into the
 * matching LiveData field. Each request is a JSON string assembled by concatenation, parsed by
 * GsonUtils into a generic object, and sent with the token stored under "auth_token" and a fixed
 * client string. The pen-checking methods read stroke points from BBBPenHelper.allDrawData and
 * compare them with the areas and hotspots in pageInfo, then send error-question properties for
 * areaId. They rely on order: bindAiFuxi sets areaId and pageInfo must be assigned before
 * checkJiucuobenAllData or checkJiucuobenPoint can find anything.
 */
package com.nordeza.bijiben.viewmodel

import android.graphics.RectF
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.bijiben.bean.BijiVideoBean
import com.nordeza.bijiben.bean.BindAiFuxi
import com.nordeza.bijiben.bean.CourseVideoBean
import com.nordeza.bijiben.bean.PenScreenshotBean
import com.nordeza.bijiben.repo.BijibenApi
import com.nordeza.bijiben.repo.BijibenRepo
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.common.popup.bean.BijiChangeListBean
import com.nordeza.common.popup.bean.NoteBookDetail
import com.nordeza.common.popup.bean.NoteBookDetailPage
import com.nordeza.common.utils.SpUtils
import kotlinx.coroutines.launch

class BijibenViewModel : BaseViewModel() {

    /**
     * Built on first use from the Retrofit service, so no network objects exist until the first
     * request method runs.
     */
    private val repo by lazy {
        val apiService = RetrofitManager.initRetrofit().getService(BijibenApi::class.java)
        BijibenRepo(apiService)
    }

    //视频播放地址
    var courseGkApiV3LiveData = GkApiV3LiveData<CourseVideoBean>()
        set(value) {
            // requestVideoUrl passes whatever instance this field holds when it is called, so
            // replacing it sends later results to the new object only.
            field = value
        }

    /**
     * Area and hotspot layout that checkJiucuobenPoint tests points against; while null, both
     * pen-checking methods do nothing.
     */
    var pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean? = null
        set(value) {
            field = value
        }

    var myGetJiuCuoAreaBindInfos = CommonLiveData<List<MyGetJiuCuoAreaBindInfo>>()
        set(value) {
            field = value
        }

    //AI复习绑定结果
    val bindAiFuxiLiveData = PenStateLiveData<BindAiFuxi>()

    val bookDetailLiveData = PenStateLiveData<NoteBookDetail>()

    val fromPenBookDetailLiveData = PenStateLiveData<NoteBookDetail>()

    val bijichangeLiveData = PenStateLiveData<BijiChangeListBean>()

    val pageVideoLiveData = PenStateLiveData<BijiVideoBean>()

    val createBookLiveData = PenStateLiveData<Any>()

    val settingBookLiveData = PenStateLiveData<Any>()

    val isLastBindLiveData = PenStateLiveData<Any>()

    val isBindAttachLiveData = PenStateLiveData<Any>()

    val curPageBindAttachLiveData = PenStateLiveData<PenScreenshotBean>()

    val shareLiveData = PenStateLiveData<Any>()

    /**
     * Written by bindAiFuxi and read by checkJiucuobenPoint, both to pick the matching area and as
     * the areaID sent by updateErrorQuestonProps.
     */
    var areaId: String = ""

    val beans: MutableList<NoteBookDetailPage> = mutableListOf<NoteBookDetailPage>()

    //课程视频播放进度
    var nowVideoTime: Long = 0

    //课程视频播放课程id
    var nowVideoCourseId: String = ""

    //课程视频播放课程小节id
    var nowVideoSectionId: String = ""

    //绑定区域的AI复习信息
    fun bindAiFuxi(areaId: String, subjectId: Int, questionTypeId: Int, knowledge: String) {
        // Assigned before the coroutine starts, so point checks made right after this call already
        // use the new area even if the request has not finished.
        this.areaId = areaId
        viewModelScope.launch {
            // knowledge is spliced in unquoted, so it must already be JSON text such as an object
            // or array; areaId is placed between quotes without escaping, so it must hold no quote
            // or backslash for the string to parse.
            val jsonStr = "{\"query\":\"mutation my_bindAIFuXiV2(\$areaID:String!, \$subjectId:Int!,\$knowledge:Json, \$questionTypeId:Int){my_bindAIFuXiV2(areaID:\$areaID,subjectId:\$subjectId,knowledge:\$knowledge,questionTypeId:\$questionTypeId)}\",\"variables\":{\"areaID\":\"" +
                    areaId + "\",\"subjectId\":" + subjectId + ",\"knowledge\":" + knowledge +
                    ",\"questionTypeId\":" + questionTypeId + "}}\n"
            // Parsing with Any as the target gives a generic map tree that the repo can serialise
            // as the body; a string that is not valid JSON makes this call throw inside the
            // coroutine.
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            repo.bindAiFuxi(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                requestBody,
                bindAiFuxiLiveData
            )
        }
    }

    //获取笔记内页面列表
    fun getPageKey(bookId: String) {
        viewModelScope.launch {
            val jsonStr = "{\"query\":\"query my_aiPenPaperDetail(\$myAiPenPaperID:String!){my_aiPenPaperDetail(myAiPenPaperID:\$myAiPenPaperID)}\",\"variables\":{\"myAiPenPaperID\":\"" +
                    bookId + "\"}}\n"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            // Same query as getFromPenPageKey; the two differ only in which LiveData receives the
            // notebook detail, so separate observers can each get their own result.
            repo.getPageKey(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                requestBody,
                bookDetailLiveData
            )
        }
    }

    //获取笔记本页面列表，结果发送到fromPenBookDetailLiveData
    fun getFromPenPageKey(bookId: String) {
        viewModelScope.launch {
            val jsonStr = "{\"query\":\"query my_aiPenPaperDetail(\$myAiPenPaperID:String!){my_aiPenPaperDetail(myAiPenPaperID:\$myAiPenPaperID)}\",\"variables\":{\"myAiPenPaperID\":\"" +
                    bookId + "\"}}\n"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            // Results go to fromPenBookDetailLiveData, leaving observers of bookDetailLiveData
            // untouched.
            repo.getPageKey(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                requestBody,
                fromPenBookDetailLiveData
            )
        }
    }

    //根据页面key查询该页面关联的视频
    fun requestPageVideo(pageKey: String) {
        viewModelScope.launch {
            // The newlines and spaces sit outside JSON strings, so the parser ignores them and the
            // body matches the single-line form used elsewhere.
            val jsonStr = "{\n     \"query\":\"query my_getCurPageVideos(\$pageKey:String!){my_getCurPageVideos(pageKey:\$pageKey)}\",\n         \"variables\":{\"pageKey\":\"" +
                    pageKey + "\"}\n }"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            repo.requestPageVideo(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                requestBody,
                pageVideoLiveData
            )
        }
    }

    //根据bookId获取笔记本列表
    fun requestBookList(bookId: String) {
        viewModelScope.launch {
            val jsonStr = "{\n     \"query\":\"query my_aiPenPaperListByBookId(\$bookId:String!){my_aiPenPaperListByBookId(bookId:\$bookId)}\",\n         \"variables\":{\"bookId\":\"" +
                    bookId + "\"}\n }"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            repo.requestBookList(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                requestBody,
                bijichangeLiveData
            )
        }
    }

    //添加本子
    fun requestCreateNewBook(bookId: String) {
        viewModelScope.launch {
            val jsonStr = "{\n     \"query\":\"mutation my_createMyAiPenPaper(\$bookId:String!){my_createMyAiPenPaper(bookId:\$bookId)}\",\n         \"variables\":{\"bookId\":\"" +
                    bookId + "\"}\n }"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            repo.requestCreateNewBook(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                requestBody,
                createBookLiveData
            )
        }
    }

    //设置笔记本
    fun requestSettingBook(noteBookId: String) {
        viewModelScope.launch {
            val jsonStr = "{\n     \"query\":\"mutation  my_activateMyAiPenPaper(\$myAiPenPaperID:String!){ my_activateMyAiPenPaper(myAiPenPaperID:\$myAiPenPaperID)}\",\n         \"variables\":{\"myAiPenPaperID\":\"" +
                    noteBookId + "\"}\n }"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            repo.requestSettingBook(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                requestBody,
                settingBookLiveData
            )
        }
    }

    //获取分享二维码
    fun requestGetQRCodeUrl(type: Int, bookId: String, json: String) {
        viewModelScope.launch {
            // type is an Int but is written between quotes, so shareType is sent as a string such
            // as "2"; json is spliced raw and must be JSON text, for example a list of page keys.
            val jsonStr = "{\n     \"query\":\"mutation my_createAiPenPaperShareLink(\$shareType:String!, \$sharePageKeys:Json, \$shareBookId:String!){ my_createAiPenPaperShareLink(shareType:\$shareType,sharePageKeys:\$sharePageKeys,shareBookId:\$shareBookId)}\",\n         \"variables\":{\"shareType\":\"" +
                    type + "\",\"shareBookId\":\"" + bookId + "\",\"sharePageKeys\":" + json + "}\n }"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            repo.requestGetQRCodeUrl(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                requestBody,
                shareLiveData
            )
        }
    }

    //获取视频源地址
    fun requestVideoUrl(courseId: String, sectionId: String, time: Long) {
        viewModelScope.launch {
            // Course and section are recorded before the request so other code can read which
            // video is playing.
            nowVideoCourseId = courseId
            nowVideoSectionId = sectionId
            // Unlike the other calls, no token or client string is passed here; the repo is given
            // only the ids and the target LiveData.
            repo.requestVideoUrl(courseId, sectionId, courseGkApiV3LiveData)
        }
    }

    //检测历史笔迹
    fun checkJiucuobenAllData() {

        // Without a page layout there is nothing to test points against.
        pageInfo ?: return

        if (BBBPenHelper.allDrawData.size <= 0) return

        // Each entry is one stroke; only its first element is examined, so at most one point per
        // stroke is checked.
        val drawData = BBBPenHelper.allDrawData

        for (data in drawData) {
            if (data.size > 0) {
                val itemStr: String = data[0].toString()
                // Elements whose text contains a brace are structured records, not coordinates,
                // and are skipped.
                if (itemStr.contains("{")) {//非坐标数据
                    continue
                }

                // A coordinate element must read as "x,y", so text without a comma is skipped as
                // well.
                if (!itemStr.contains(",") || itemStr.contains("{")) {//无x,y坐标
                    continue
                }

                // For "12.5,30.0" this gives x 12.5 and y 30.0; text after the comma that is not a
                // number makes toFloat throw.
                val items = itemStr.split(",")
                val x = items[0].toFloat()

                // Points with x equal to zero are not checked.
                if (x != 0f) {
                    checkJiucuobenPoint(x, items[1].toFloat())
                }
            }
        }
    }

    //检测点
    fun checkJiucuobenPoint(x: Float, y: Float) {

        // Each kind starts empty; only a kind that ends non-empty is sent, and when several
        // hotspots match the same kind, the last one in list order wins.
        var qSource = ""
        var qReason = ""
        var qFx = ""

        // Only the area whose id equals areaId is examined; every other area on the page is passed
        // over.
        pageInfo?.apply {
            for (i in areas.indices) {
                val mArea = areas[i]
                if (areaId == mArea.id) {
                    //1、获取area，检测是否在area区域范围内
                    val areaRect =
                        RectF(
                            mArea.getX1().toFloat(),
                            mArea.getY1().toFloat(),
                            mArea.getX2().toFloat(),
                            mArea.getY2().toFloat()
                        )
                    //2、检测坐标点是否在区域内
                    if (areaRect.contains(x, y)) {//3、在区域内，检测hotSpot区域
                        // An area without hotspots is skipped, moving on to the next area.
                        if (mArea.hotSpots == null) {
                            continue
                        }
                        for (j in mArea.hotSpots.indices) {
                            //4、获取hoSpot，检测是否在hotSpot区域范围内
                            val hotSpot = mArea.hotSpots[j]
                            val hotSpotRect = RectF(
                                hotSpot.getX1().toFloat(),
                                hotSpot.getY1().toFloat(),
                                hotSpot.getX2().toFloat(),
                                hotSpot.getY2().toFloat()
                            )
                            // RectF.contains includes the left and top edges but excludes the
                            // right and bottom, so a point exactly on the far edge is outside.
                            if (hotSpotRect.contains(x, y)) {
                                // Hotspots of type "Input" are not handled here; only command
                                // hotspots set a property.
                                if (hotSpot.getH_type() != "Input") {
                                    //不是input类型
                                    if (hotSpot.command == null) {
                                        continue
                                    }

                                    val command = hotSpot.command.toString()
                                    var infoStr: String = ""
                                    if (hotSpot.bussinessProps != null) {
                                        // The business properties are converted to a fastjson
                                        // JSONObject so each value can be read by key.
                                        val infoJson = JSONObject.toJSON(hotSpot.bussinessProps) as JSONObject
                                        if (command.contains("SetQSource")) {
                                            // This builds a key and value fragment rather than a
                                            // whole object, for example qSource "book" becomes
                                            // "qSource":"book", ready to be spliced into the
                                            // variables object.
                                            infoStr = "\"qSource\":\"" + infoJson.getString("qSource") + "\""
                                        }else if (command.contains("SetQReason")) {
                                            infoStr = "\"qReason\":\"" + infoJson.getString("qReason") + "\""
                                        }else if (command.contains("qFx")) {
                                            infoStr = "\"qFx\":\"" + infoJson.getString("qFx") + "\""
                                        }else {
                                            if (infoJson.containsKey(command)) {
                                                infoStr = infoJson.getString(command) ?: ""
                                            }
                                        }
                                    }

                                    // The command text picks which of the three properties this
                                    // fragment fills; a command matching none of them leaves all
                                    // three unchanged.
                                    if (command.contains("SetQSource")) {
                                        qSource = infoStr
                                    } else if (command.contains("SetQReason")) {
                                        qReason = infoStr
                                    } else if (command.contains("qFx")) {
                                        qFx = infoStr
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Each non-empty property sends its own mutation, so one point can launch up to three
        // requests, and all their results land in isLastBindLiveData.
        if (qSource.length > 0) {
            updateErrorQuestonProps(areaId, qSource)
        }

        if (qReason.length > 0) {
            updateErrorQuestonProps(areaId, qReason)
        }
        if (qFx.length > 0) {
            updateErrorQuestonProps(areaId, qFx)
        }
    }

    /**
     * json is a key and value fragment placed after areaID inside the variables object, so with
     * "qReason":"careless" the variables become areaID plus qReason, and the other two nullable
     * variables are left out.
     */
    fun updateErrorQuestonProps(areaID: String, json: String) {
        viewModelScope.launch {
            val jsonStr = "{\n\"query\":\"mutation my_updateErrorQuestonPropsV2(\$areaID:String!, \$qSource:String, \$qReason:String,\$qFx:String){my_updateErrorQuestonPropsV2(areaID:\$areaID,qSource:\$qSource,qReason:\$qReason,qFx:\$qFx)}\",\n\"variables\":{\"areaID\":\"" +
                    areaID + "\"," + json + "}\n}"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            repo.updateErrorQuestonProps(SpUtils.getString("auth_token"), "gankaoandroid", requestBody,
                isLastBindLiveData
            )
        }
    }

    fun bindAttachments(uri: String,pageKey: String) {
        // An empty uri means there is nothing new to bind, so the page's current attachments are
        // queried instead.
        if(uri.length == 0)  {
            queryCurPageBindAttachments(pageKey)
            return
        }
        // The single uri is wrapped in a one-element list and serialised, so attachments is sent
        // as a JSON array.
        var list = ArrayList<String>()
        list.add(uri)
        val attachments = GsonUtils.toJson(list)
        // The helper's screenshot uri is cleared synchronously, before the request is launched.
        BBBPenHelper.screenshotImgUri = ""
        viewModelScope.launch {
            val jsonStr = "{\n\"query\":\"mutation my_bindAttachments(\$pageKey:String!,\$attachments:Json!){my_bindAttachments(pageKey:\$pageKey,attachments:\$attachments)}\",\n\"variables\":{\"pageKey\":\"" +
                    pageKey + "\",\"attachments\":" + attachments + "}\n}"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            repo.bindAttachments(SpUtils.getString("auth_token"), "gankaoandroid", requestBody,
                isBindAttachLiveData
            )
        }
    }

    /**
     * pageKey is nullable, and Kotlin string concatenation turns null into the text null, which
     * would be sent as the key "null".
     */
    fun queryCurPageBindAttachments(pageKey: String?) {
        viewModelScope.launch {
            val jsonStr = "{\n\"query\":\"query my_queryCurPageBindAttachments(\$pageKey:String!){my_queryCurPageBindAttachments(pageKey:\$pageKey)}\",\n\"variables\":{\"pageKey\":\"" +
                    pageKey + "\"}\n}"
            val requestBody = GsonUtils.fromJson(jsonStr, Any::class.java)
            repo.queryCurPageBindAttachments(
                SpUtils.getString("auth_token"),
            "gankaoandroid",
            requestBody,
            curPageBindAttachLiveData
            )
        }
    }

}
