/*
 * Starts dictation-related network requests and exposes their results through three observable
 * LiveData fields. Each public method launches a coroutine in viewModelScope, so the work is
 * cancelled when the ViewModel is cleared. The method hands the shared repo both the request and
 * the LiveData the UI observes for that call.
 */
package com.nordeza.tingxie.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.common.base.BaseViewModel
import com.nordeza.common.entity.QueryDictate
import com.nordeza.common.entity.ResultDictate
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.common.network.net.QueryStateLiveData
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.tingxie.bean.CourseDetailsBean
import com.nordeza.tingxie.bean.JuheBean
import com.nordeza.tingxie.repo.DictationApi
import com.nordeza.tingxie.repo.DictationRepo
import com.cytaren.base.api.ApiConfig
import kotlinx.coroutines.launch

class DictationViewModel  : BaseViewModel() {
    val listLiveData = GkApiV3LiveData<JuheBean>()
    val detailLiveData = GkApiV3LiveData<CourseDetailsBean>()
    val dictateLiveData = QueryStateLiveData<ResultDictate>()

    /**
     * The repository and its Retrofit service are created on the first call to any request method,
     * not when the ViewModel is built. The log line therefore appears at most once per ViewModel
     * instance.
     */
    private val repo by lazy {
        LogUtil.e("延迟初始化DictationRepo")
        val service = RetrofitManager.initRetrofit(ApiConfig.BASEURL).getService(DictationApi::class.java)
        DictationRepo(service)
    }

    fun getTagSpecialPage(tag : String) {
        viewModelScope.launch {
            repo.getTagSpecialPage(tag, listLiveData)
        }
    }

    fun getRecordCourseDetails(user: String) {
        viewModelScope.launch {
            repo.getRecordCourseDetails(user, detailLiveData)
        }
    }

    fun queryDictate(data : QueryDictate) {
        viewModelScope.launch {
            // Builds a GraphQL request as JSON text. The escaped dollar signs produce the literal
            // $sectionIDList variable, and the ID list is serialized with Gson so it is embedded
            // as a JSON array. The text is then parsed back into a generic map before being passed
            // to the repo.
            val query = "{\n" +
                    "     \"query\":\"query querySectionListIsDictate(\$sectionIDList:Json!){ querySectionListIsDictate(sectionIDList:\$sectionIDList)}\",\n" +
                    "         \"variables\":{\"sectionIDList\":${GsonUtils.toJson(data.sectionIDList)}}\n" +
                    " }"
            repo.queryDictate(SpUtils.getString("auth_token"), "gankaoandroid", GsonUtils.fromJson(query,Any::class.java), dictateLiveData)
        }
    }
}
