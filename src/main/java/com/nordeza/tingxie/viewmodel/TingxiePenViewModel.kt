/*
 * Fetches data for smart-pen dictation from the pen API base URL and exposes it to observers
 * through LiveData fields. Each request method builds a GraphQL body as a JSON string. It parses
 * that string with Gson into a generic object and launches a viewModelScope coroutine. The
 * coroutine passes the object to the repo with the stored auth token, a fixed client string and
 * the LiveData for that result. Page details come from the global pen helper's current page id and
 * size type, not from arguments.
 */
package com.nordeza.tingxie.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.CommonLiveData
import com.nordeza.common.network.net.PenStateLiveData
import com.nordeza.common.utils.SpUtils
import com.nordeza.tingxie.bean.ResultTingxieRecord
import com.nordeza.tingxie.bean.TingxieRecordBean
import com.nordeza.tingxie.repo.TingxieApi
import com.nordeza.tingxie.repo.TingxiePenRepo
import com.cytaren.base.api.ApiConfig
import kotlinx.coroutines.launch

class TingxiePenViewModel : BaseViewModel() {
    private val repo: TingxiePenRepo

    val penInfoLiveData = PenStateLiveData<PageInfo>() //听写试卷Data
    val txListLiveData = PenStateLiveData<TingxieRecordBean>() //获取听写提交记录Data
    val txRecordLiveData = PenStateLiveData<ResultTingxieRecord>()
    val penInfo = CommonLiveData<PageInfo.MyGetPagePointInfoBean>() // 笔滑动数据

    /**
     * Holds the page id that requestData last asked for, as text. It lets observers match a result
     * to the page it belongs to.
     */
    var pageId: String = ""
    var pos: Int = 0

    /**
     * The repo is built eagerly here, against ApiConfig.API_AIPEN rather than the base URL that
     * DictationViewModel uses.
     */
    init {
        val service = RetrofitManager.initRetrofit(ApiConfig.API_AIPEN).getService(TingxieApi::class.java)
        repo = TingxiePenRepo(service)
    }

    /**获取听写的点阵码数据**/
    fun requestData() {
        // The page id is copied before the coroutine starts. The query then reads BBBPenHelper
        // again, so it uses whatever page and size type the helper holds when the string is built.
        pageId = BBBPenHelper.nowPageId.toString()
        viewModelScope.launch {
            val query = "{\n" +
                    "    \"query\":\"query my_getAipenPaperPageInfo(\$inputPaperInfo:InputPaperInfo,\$pageKey:String){ my_getAipenPaperPageInfo(inputPaperInfo:\$inputPaperInfo,pageKey:\$pageKey)}\",\n" +
                    "    \"variables\":{\n" +
                    "        \"inputPaperInfo\":{\n" +
                    "            \"pageID\":\"${BBBPenHelper.nowPageId}\",\n" +
                    "            \"sizeType\":\"${BBBPenHelper.nowSizeType}\",\n" +
                    "            \"pageType\":\"BBB\"\n" +
                    "        }\n" +
                    "    }\n" +
                    "}"
            repo.getPageInfo(SpUtils.getString("auth_token"), "gankaoandroid", GsonUtils.fromJson(query,Any::class.java), penInfoLiveData)
        }
    }

    /**获取听写提交记录**/
    fun requestTingxieList(sectionId: String) {
        // sectionId is placed directly inside the query text as the GraphQL argument, with no
        // variables block and no quoting or escaping.
        val query = "{\"query\":\"query{queryDictateRecord(sectionID:${sectionId})}\"}"
        viewModelScope.launch {
            repo.requestTingxieList(SpUtils.getString("auth_token"), "gankaoandroid", GsonUtils.fromJson(query,Any::class.java), txListLiveData)
        }
    }

    fun requestUserTingxieList(language_type: String) {
        // language_type is spliced verbatim as the JSON value of the variable, with no added
        // quotes. Whatever the caller passes becomes raw JSON text inside variables.
        val query = "{\n" +
                "     \"query\":\"query queryUserTingXieRecord(\$language_type:String!){ queryUserTingXieRecord(language_type:\$language_type)}\",\n" +
                "         \"variables\":{\"language_type\":${language_type}}\n" +
                " }"
        viewModelScope.launch {
            repo.requestUserTingxieList(SpUtils.getString("auth_token"), "gankaoandroid", GsonUtils.fromJson(query,Any::class.java), txRecordLiveData)
        }
    }
}
