/*
 * Builds GraphQL request bodies for essay features and sends each one through BijibenRepo inside
 * viewModelScope. The features are page info, grading base info, OCR, Chinese and English grading
 * submits, image-to-text and a combined submit. Each body is written as a JSON string, parsed by
 * GsonUtils into a generic object, and passed to the repository with the stored auth token, a
 * fixed client string and the LiveData field that matches the request. zuowenBaseResult must be
 * assigned before getStrList or the list getters run, and initList must size list before
 * requestPageInfo indexes it.
 */
package com.nordeza.bijiben.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.bijiben.bean.zuowen.EngPigaiBean
import com.nordeza.bijiben.bean.zuowen.OcrResult
import com.nordeza.bijiben.bean.zuowen.PigaiResult
import com.nordeza.bijiben.bean.zuowen.YuwenPigaiBean
import com.nordeza.bijiben.bean.zuowen.ZuowenBaseResult
import com.nordeza.bijiben.repo.BijibenRepo
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.common.utils.SpUtils
import com.nordeza.gkwxhd.jiucuoben.bean.SubList
import com.cytaren.base.entity.ZuowenBean
import com.cytaren.base.entity.ZuowenPigaiBean
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class ZuowenViewModel : BaseViewModel() {
    /**
     * Nothing in this class assigns it, so a caller must set it. Reading it first in getStrList,
     * yuwenList, engList or the getters throws UninitializedPropertyAccessException.
     */
    lateinit var zuowenBaseResult: ZuowenBaseResult
    private val repo: BijibenRepo by lazy { BijibenRepo() }
    val penInfoLiveData = PenStateLiveData<ResponseBody>()

    /**
     * Private and only read through getPageId. The pageId parameter of requestPageInfo shadows it
     * and does not write it.
     */
    private var pageId: Long = 0
    var subListGkApiV3LiveData = GkApiV3LiveData<SubList>()

    //批改基础信息请求
    var zuowenBaseLiveData = PenStateLiveData<ZuowenBaseResult>()

    //ocr结果
    var ocrResultBaseLiveData = PenStateLiveData<OcrResult>()

    //语文作文提交
    var yuwenSubmitLiveData = PenStateLiveData<PigaiResult>()

    //英语作文提交
    var engSubmitLiveData = PenStateLiveData<PigaiResult>()

    //图片转文字
    var imgToTextLiveData = PenStateLiveData<ZuowenBean>()

    //中英作文提交
    var cnEnSubmitLiveData = PenStateLiveData<ZuowenPigaiBean>()


     /**
      * Holds one LiveData per page slot, addressed by the index argument of requestPageInfo.
      */
     var list = mutableListOf<PenStateLiveData<PageInfo>>()

    /**
     * Only appends and never clears, so calling initList(3) twice leaves six entries.
     */
    fun initList(size: Int) {
        for (i in 0 until size) {
            list.add(PenStateLiveData())
        }
    }

    //请求pageInfo
    fun requestPageInfo(pageId: Long, sizeType: Int, index: Int) {
        // Each request runs as its own coroutine, so several calls can be in flight at once.
        viewModelScope.launch {
            // ${'$'} emits a literal dollar sign for GraphQL variables. pageId and sizeType are
            // written as quoted strings, and pageType is fixed.
            val body = GsonUtils.fromJson<Any>(
                """{
    "query":"query my_getAipenPaperPageInfo(${'$'}inputPaperInfo:InputPaperInfo,${'$'}pageKey:String){ my_getAipenPaperPageInfo(inputPaperInfo:${'$'}inputPaperInfo,pageKey:${'$'}pageKey)}",
    "variables":{
        "inputPaperInfo":{
            "pageID":"${pageId}",
            "sizeType":"${sizeType}",
            "pageType":"BBB"
        }
    }
}""", Any::class.java
            )
            // The element is fetched inside the coroutine, so an index at or past the list size
            // throws there instead of at the call site.
            repo.getPageInfo(SpUtils.getString("auth_token"), "gankaoandroid", body, list[index])
        }

    }

    //获取作文类型
    fun requestZuowenBase() {
        viewModelScope.launch {
            val body = GsonUtils.fromJson<Any>(
                """{
"query":"query my_zuoWenPiGaiBaseInfo{my_zuoWenPiGaiBaseInfo}"}""", Any::class.java
            )
            repo.requestZuowenBase(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                body,
                zuowenBaseLiveData
            )
        }
    }

    //请求ocr结果
    fun requestOcr(json: String) {
        viewModelScope.launch {
            // json is inserted unescaped and must itself be a valid JSON value, or parsing the
            // body fails.
            val body = GsonUtils.fromJson<Any>(
                """{
"query":"mutation my_zuoWenOcrResult(${'$'}zuowenNoteBookPageRange:Json!){my_zuoWenOcrResult(zuowenNoteBookPageRange:${'$'}zuowenNoteBookPageRange)}",
"variables":{"zuowenNoteBookPageRange":${json}}
}""", Any::class.java
            )
            repo.requestOcr(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                body,
                ocrResultBaseLiveData
            )
        }
    }

    //语文作文提交
    fun yuwenSubmit(
        piGaiID: String?,
        piGaiTitle: String?,
        piGaiBody: String?,
        piGaiGrade: String?,
        piGaiPost: String?,
        piGaiZiShu: Int
    ) {
        viewModelScope.launch {
            // Here variables are produced by serializing YuwenPigaiBean, so Gson escapes any
            // quotes in the title or body text.
            val body = GsonUtils.fromJson<Any>(
                """{
"query":"mutation my_zuoWenPiGai(${'$'}piGaiID:String!,${'$'}piGaiTitle:String!,${'$'}piGaiBody:String!,${'$'}piGaiGrade:String,${'$'}piGaiPost:String,${'$'}piGaiZiShu:Int){my_zuoWenPiGai(piGaiID:${'$'}piGaiID,piGaiTitle:${'$'}piGaiTitle,piGaiBody:${'$'}piGaiBody,piGaiGrade:${'$'}piGaiGrade,piGaiPost:${'$'}piGaiPost,piGaiZiShu:${'$'}piGaiZiShu)}",
"variables":${
                    GsonUtils.toJson(
                        YuwenPigaiBean(
                            piGaiID,
                            piGaiTitle,
                            piGaiBody,
                            piGaiGrade,
                            piGaiPost,
                            piGaiZiShu
                        )
                    )
                }}""", Any::class.java
            )
            repo.yuwenSubmit(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                body,
                yuwenSubmitLiveData
            )
        }
    }

    //英语作文提交
    fun engSubmit(piGaiID: String?, contentTxt: String?, grade: Int) {
        viewModelScope.launch {
            // The variables object comes from serializing EngPigaiBean built from the three
            // arguments.
            val body = GsonUtils.fromJson<Any>(
                """{
"query":"mutation my_submitEnglishZuoWenPiGai(${'$'}piGaiID:String!,${'$'}grade:Int!, ${'$'}contentTxt:String!,${'$'}zuowenType:Int!){my_submitEnglishZuoWenPiGai(piGaiID:${'$'}piGaiID,grade:${'$'}grade,contentTxt:${'$'}contentTxt,zuowenType:${'$'}zuowenType)}",
"variables":${
                    GsonUtils.toJson(
                        EngPigaiBean(
                            piGaiID,
                            contentTxt,
                            grade
                        )
                    )
                }}""", Any::class.java
            )
            repo.engSubmit(SpUtils.getString("auth_token"), "gankaoandroid", body, engSubmitLiveData)
        }
    }

    /**
     * Picks the option strings by type. For example, (1,1) returns grade values, (1,2) returns
     * English grade names, and (0, anything) returns posts.
     */
    fun getStrList(fromType: Int, from: Int): List<String> {
        return if (fromType == 1) {
            //语文
            if (from == 1) {
                yuwenList()
            } else {
                engList()
            }
        } else {
            zuowenBaseResult.my_zuoWenPiGaiBaseInfo.posts
        }
    }

    /**
     * Copies the value field of each gradeList entry, keeping their order.
     */
    private fun yuwenList(): List<String> {
        val list: MutableList<String> = mutableListOf()
        for (i in 0 until zuowenBaseResult.my_zuoWenPiGaiBaseInfo.gradeList.size) {
            list.add(zuowenBaseResult.my_zuoWenPiGaiBaseInfo.gradeList[i].value)
        }
        return list
    }

    /**
     * Same as yuwenList but reads the name field of each englishGradeList entry.
     */
    private fun engList(): List<String> {
        val list: MutableList<String> = mutableListOf()
        for (i in 0 until zuowenBaseResult.my_zuoWenPiGaiBaseInfo.englishGradeList.size) {
            list.add(zuowenBaseResult.my_zuoWenPiGaiBaseInfo.englishGradeList[i].name)
        }
        return list
    }


    //获取语文list
    val yuwenList: List<ZuowenBaseResult.MyZuoWenPiGaiBaseInfoBean.GradeListBean> get() {
        // Returns the same list object held by zuowenBaseResult, not a copy.
        return zuowenBaseResult.my_zuoWenPiGaiBaseInfo.gradeList
    }

    //获取英语list
    val engList: List<ZuowenBaseResult.MyZuoWenPiGaiBaseInfoBean.EnglishGradeListBean> get() {
        return zuowenBaseResult.my_zuoWenPiGaiBaseInfo.englishGradeList
    }

    /**
     * Returns the private field, which this class never changes from its starting 0.
     */
    fun getPageId(): Long {
        return pageId
    }


    //图片转文字
    fun imgToText(imgUrl: String) {
        viewModelScope.launch {
            // imgUrl is written as an escaped JSON string literal
            val body = GsonUtils.fromJson<Any>(
                """{"query":"mutation my_zuoWenOcr(${'$'}imgUrl:String!){my_zuoWenOcr(imgUrl:${'$'}imgUrl)}","variables":{"imgUrl":${GsonUtils.toJson(imgUrl)}}}
""", Any::class.java
            )
            repo.imgToText(
                SpUtils.getString("auth_token"),
                "gankaoandroid",
                body,
                imgToTextLiveData
            )
        }
    }

    //中英作文提交
    fun cnEnSubmit(jsonStr: String) {
        viewModelScope.launch {
            // jsonStr is placed unescaped as the whole variables object. It must be a JSON object
            // whose keys match the declared variables, and zuowenType is required by the query.
            val body = GsonUtils.fromJson<Any>(
                """{"query":"mutation my_reqZuoWenPiGai(${'$'}piGaiTitle:String,${'$'}piGaiBody:String,${'$'}piGaiGrade:String,${'$'}piGaiPost:String,${'$'}piGaiZiShu:Int,${'$'}from:String,${'$'}zuowenType:String!){my_reqZuoWenPiGai(piGaiTitle:${'$'}piGaiTitle,piGaiBody:${'$'}piGaiBody,piGaiGrade:${'$'}piGaiGrade,piGaiPost:${'$'}piGaiPost,piGaiZiShu:${'$'}piGaiZiShu,from:${'$'}from,zuowenType:${'$'}zuowenType)}","variables":$jsonStr}""",
                Any::class.java
            )
            // The result goes to cnEnSubmitLiveData, separate from the LiveData fields used by the
            // other submit methods.
            repo.cnEnSubmit(SpUtils.getString("auth_token"), "gankaoandroid", body, cnEnSubmitLiveData)
        }
    }


}
