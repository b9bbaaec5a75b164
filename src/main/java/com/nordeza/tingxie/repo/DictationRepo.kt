/*
 * Repository for dictation course data. Each suspend method wraps one DictationApi call in a
 * lambda and passes it, together with the caller's LiveData, to a BaseRepository helper
 * (executeRespApiV3 or executeQuery). The first two methods use the service given to the
 * constructor, while queryDictate builds its own service against ApiConfig.API_AIPEN on every
 * call.
 */
package com.nordeza.tingxie.repo

import com.nordeza.common.base.BaseRepository
import com.nordeza.common.entity.ResultDictate
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.network.net.GkApiV3LiveData
import com.nordeza.common.network.net.QueryStateLiveData
import com.nordeza.tingxie.bean.CourseDetailsBean
import com.nordeza.tingxie.bean.JuheBean
import com.cytaren.base.api.ApiConfig

class DictationRepo(private val service: DictationApi) : BaseRepository() {

    suspend fun getTagSpecialPage(tag: String, liveData: GkApiV3LiveData<JuheBean>) {
        executeRespApiV3({ service.getTagSpecialPage(tag) }, liveData)
    }

    suspend fun getRecordCourseDetails(user: String, liveData: GkApiV3LiveData<CourseDetailsBean>) {
        executeRespApiV3({ service.getRecordCourseDetails(user) }, liveData)
    }

    /**
     * The dictation state of the sections is a query of the pen server, not of BASEURL.
     */
    suspend fun queryDictate(token: String, ua: String, bean: Any, liveData: QueryStateLiveData<ResultDictate>) {
        executeQuery({
            val penService = RetrofitManager.initRetrofit(ApiConfig.API_AIPEN).getService(DictationApi::class.java)
            // The token gets an App prefix, so token abc reaches the service as "App abc".
            penService.queryDictate("App $token", ua, bean)
        }, liveData)
    }
}
