/*
 * Turns actions on a pen-written paper page into GraphQL requests whose results are published
 * through live data fields. Each request method builds a JSON body by string concatenation, parses
 * it with GsonUtils, reads the auth token from SpUtils and passes the body, token, a fixed client
 * string and a target live data object to PenDrawRepo inside viewModelScope. No method returns a
 * value, so callers observe the live data handed to the repo. Some methods read shared state
 * (pageKey for submitAiTeaching, queryAiTeaching and requestCollect, areas for
 * requestJiuCuoAreaBindInfo), so callers must set those values before calling them.
 */
package com.nordeza.common.draw.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.draw.bean.AiTeachingQueryResult
import com.nordeza.common.draw.bean.AiTeachingSubmitResult
import com.nordeza.common.draw.bean.CollectBean
import com.nordeza.common.draw.bean.JiucuoAreaBind
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.MyQueryCurPageInputHotSpot
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.repo.PenDrawRepo
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.common.utils.SpUtils
import kotlinx.coroutines.launch

class PenDrawViewModel: BaseViewModel() {

    /**
     * Built lazily, so no repo exists until the first request is made.
     */
    private val repo: PenDrawRepo by lazy { PenDrawRepo() }

    /**
     * Filled by both requestPageInfo overloads, so observers cannot tell which overload produced a
     * given result.
     */
    val penInfoLiveData = PenStateLiveData<PageInfo>()
    val penInfo = CommonLiveData<PageInfo.MyGetPagePointInfoBean>()

    val hotSpotInfo = CommonLiveData<MyQueryCurPageInputHotSpot>()

    /**
     * Read with value.toString(), so if it is unset the literal text null is sent as the page key.
     */
    val pageKey = CommonLiveData<String>()

    val prePageKey = CommonLiveData<String>()
    val nextPageKey = CommonLiveData<String>()

    val clearLiveData = PenStateLiveData<Any>()
    val revLiveData = PenStateLiveData<Any>()

    val jiucuoAreaBindLiveData = PenStateLiveData<JiucuoAreaBind>()
    val isLastBindLiveData = PenStateLiveData<Any>()
    val hotBindLiveData = PenStateLiveData<Any>()

    /**
     * Holds the last json fragment given to updateErrorQuestonProps.
     */
    var hotString :String = ""

    val submitAiTeachingLiveData = PenStateLiveData<AiTeachingSubmitResult>()
    val queryAiTeachingLiveData = PenStateLiveData<AiTeachingQueryResult>()
    val collectLiveData = PenStateLiveData<CollectBean>()
    /**
     * Its value is spliced into the areaIDs variable when requestJiuCuoAreaBindInfo runs; when
     * unset, the text null is sent.
     */
    val areas = CommonLiveData<String>()

    val myGetJiuCuoAreaBindInfos :MutableList<MyGetJiuCuoAreaBindInfo> = mutableListOf()

    /**
     * The page key is inserted raw between quotes, so it must not contain quotes or backslashes or
     * the JSON will not parse.
     */
    fun clearPageData(pageKey:String) {
        viewModelScope.launch {
            val query = "{\n" +
                    "\"query\":\"mutation my_clearMyAipenPaperHwr(\$pageKey:String!){ my_clearMyAipenPaperHwr(pageKey:\$pageKey) }\",\n" +
                    "\"variables\":{\"pageKey\":\"$pageKey"+"\"}\n" +
                    "}"
            // Parsing to Any yields Gson's generic map form of the body. Malformed text throws
            // inside the coroutine, and the repo is then never called.
            val params = GsonUtils.fromJson(query, Any::class.java)
            // The token is read on every call, so a token saved between requests is used by the
            // next one.
            val token = SpUtils.getString("auth_token")
            repo.clearPageData(token,"gankaoandroid",params,clearLiveData)
        }
    }

    fun revocationPageLastData(pageKey:String) {
        viewModelScope.launch {
            val query = "{\n" +
                    "\"query\":\"mutation my_revocationMyAiPenPaperHwr(\$pageKey:String!){ my_revocationMyAiPenPaperHwr(pageKey:\$pageKey) }\",\n" +
                    "\"variables\":{\"pageKey\":\"$pageKey"+"\"}\n" +
                    "}"
            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.revocationPageLastData(token,"gankaoandroid",params,revLiveData)
        }
    }

    /**
     * Identifies the page by number rather than by key, sending no pageKey. For example, pageId
     * 123 and sizeType 2 become "pageID":"123" and "sizeType":"2" as strings, with pageType always
     * fixed.
     */
    fun requestPageInfo(pageId:Long,sizeType:Int) {

        viewModelScope.launch {
            val query = "{\n" +
                    "    \"query\":\"query my_getAipenPaperPageInfo(\$inputPaperInfo:InputPaperInfo,\$pageKey:String){" +
                    " my_getAipenPaperPageInfo(inputPaperInfo:\$inputPaperInfo,pageKey:\$pageKey)}\",\n" +
                    "    \"variables\":{\n" +
                    "        \"inputPaperInfo\":{\n" +
                    "            \"pageID\":\"$pageId\",\n" +
                    "            \"sizeType\":\"$sizeType\",\n" +
                    "            \"pageType\":\"BBB\"\n" +
                    "        }\n" +
                    "    }\n" +
                    "}"
            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.getPageInfo(token,"gankaoandroid",params,penInfoLiveData)
        }
    }

    /**
     * Sends bookId as the pageKey variable and omits inputPaperInfo, the reverse of the numeric
     * overload above.
     */
    fun requestPageInfo(bookId:String) {

        viewModelScope.launch {
            val query = "{\n" +
                    "\"query\":\"query my_getAipenPaperPageInfo(\$inputPaperInfo:InputPaperInfo,\$pageKey:String){ my_getAipenPaperPageInfo(inputPaperInfo:\$inputPaperInfo,pageKey:\$pageKey)}\",\n" +
                    "\"variables\":{\"pageKey\":\"$bookId"+"\"}\n" +
                    "}"
            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.getPageInfo(token,"gankaoandroid",params,penInfoLiveData)
        }
    }

    /**
     * areas.value is read when the coroutine body runs, not when this method is called.
     */
    fun requestJiuCuoAreaBindInfo() {
        viewModelScope.launch {
            val query = "{\n" +
                    "\"query\":\"query my_getJiuCuoAreaBindInfoV2(\$areaIDs:String!){my_getJiuCuoAreaBindInfoV2(areaIDs:\$areaIDs)}\",\n" +
                    "\"variables\":{\"areaIDs\":\"${areas.value}"+"\"}\n" +
                    "}"

            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.requestJiuCuoAreaBindInfo(token,"gankaoandroid",params,jiucuoAreaBindLiveData)
        }
    }

    fun setPageIsLast(pageKey: String){
        viewModelScope.launch {
            val query = "{\n" +
                    "\"query\":\"mutation my_setPageIsLast(\$pageKey:String!){my_setPageIsLast(pageKey:\$pageKey)}\",\n" +
                    "\"variables\":{\"pageKey\":\"$pageKey"+"\"}\n" +
                    "}"

            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.setPageIsLast(token,"gankaoandroid",params,isLastBindLiveData)
        }
    }

    /**
     * json must be a non-empty run of key/value pairs without braces. For example,
     * "qSource":"x","qReason":"y" with areaID A1 gives variables
     * {"areaID":"A1","qSource":"x","qReason":"y"}.
     */
    fun updateErrorQuestonProps(areaID:String,json:String){
        viewModelScope.launch {

            val query = "{\n" +
                    "\"query\":\"mutation my_updateErrorQuestonPropsV2(\$areaID:String!, \$qSource:String, \$qReason:String,\$qFx:String){my_updateErrorQuestonPropsV2(areaID:\$areaID,qSource:\$qSource,qReason:\$qReason,qFx:\$qFx)}\",\n" +
                    "\"variables\":{\"areaID\":\"${areaID}\",${json}}\n" +
                    "}"

            // Set before the body is parsed or sent, so it changes even when the request later
            // fails.
            hotString = json

            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.updateErrorQuestonProps(token,"gankaoandroid",params,hotBindLiveData)
        }
    }

    /**
     * details is inserted raw as a JSON value, so it must already be valid JSON such as an object
     * or array.
     */
    fun submitAiTeaching(details: String) {
        // Captured on the calling thread before launch, so a later change to pageKey does not
        // affect this request.
        val pageKey = pageKey.value.toString()
        viewModelScope.launch {
            val query = "{\n" +
                    "\"query\":\"mutation my_submitAiJiaoFuResult(\$pageKey:String!,\$details:Json!){my_submitAiJiaoFuResult(pageKey:\$pageKey,details:\$details)}\",\n" +
                    "\"variables\":{\"pageKey\":\"$pageKey\",\"details\":$details}\n" +
                    "}"

            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.submitAiTeaching(token,"gankaoandroid",params,submitAiTeachingLiveData)
        }
    }

    /**
     * params is inserted raw as JSON, and checkChapter is always sent as true.
     */
    fun submitAiTeachingWithBrotherPages(params: String) {
        viewModelScope.launch {
            val query = "{\n" +
                    "\"query\":\"mutation my_submitAiJiaoFu(\$params:Json!,\$checkChapter:Boolean){my_submitAiJiaoFu(params:\$params,checkChapter:\$checkChapter)}\",\n" +
                    "\"variables\":{\"checkChapter\": true, \"params\":$params}\n" +
                    "}"

            // This local shadows the string argument of the same name, so from here on params
            // means the parsed body.
            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            // The three submit methods all publish to submitAiTeachingLiveData, so one observer
            // receives results of all three kinds.
            repo.submitAiTeaching(token,"gankaoandroid",params,submitAiTeachingLiveData)
        }
    }

    /**
     * selectChapter must be valid JSON text, because it is placed unquoted into variables.
     */
    fun submitAiTeachingBySubChapter(selectChapter: String) {
        viewModelScope.launch {
            val query = "{\n" +
                    "\"query\":\"mutation my_submitAiJiaoFuBySubChapter(\$selectChapter:Json!){my_submitAiJiaoFuBySubChapter(selectChapter:\$selectChapter)}\",\n" +
                    "\"variables\":{\"selectChapter\":$selectChapter}\n" +
                    "}"

            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.submitAiTeaching(token,"gankaoandroid",params,submitAiTeachingLiveData)
        }
    }

    /**
     * Sends the current-page hot-spot query for the captured pageKey. The result goes to
     * queryAiTeachingLiveData, not to hotSpotInfo.
     */
    fun queryAiTeaching() {
        val pageKey = pageKey.value.toString()
        viewModelScope.launch {
            val query = "{\n" +
                    "\"query\":\"query my_queryCurPageInputHotSpot(\$pageKey:String!){my_queryCurPageInputHotSpot(pageKey:\$pageKey)}\",\n" +
                    "\"variables\":{\"pageKey\":\"$pageKey"+"\"}\n" +
                    "}"

            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.queryAiTeaching(token, "gankaoandroid",params,queryAiTeachingLiveData)
        }
    }

    fun requestCollect(){
        // Captured before launch, like pageKey in submitAiTeaching.
        val pageKey  = pageKey.value.toString()
        viewModelScope.launch {
            // The extra spaces in this body are JSON whitespace and do not change the parsed map.
            val query = "{\n" +
            "     \"query\":\"mutation my_setPageIsCollect(\$pageKey:String!){my_setPageIsCollect(pageKey:\$pageKey)}\",\n" +
                    "         \"variables\":{\"pageKey\":\"$pageKey"+"\"}\n" +
                    " }"
            val params = GsonUtils.fromJson(query, Any::class.java)
            val token = SpUtils.getString("auth_token")
            repo.requestCollect(token,"gankaoandroid",params,collectLiveData)
        }
    }

}
