/*
 * Hands out the ComponentApiService that BaseApi.initApi builds against one base URL, and keeps
 * the endpoint paths as named constants.
 */
package com.nordeza.gkwxhd.recite.components.api

import com.nordeza.common.api.BaseApi

object ComponentReciteApi : BaseApi<ComponentApiService>() {

    private const val BaseUrl = "https://api.recite.example/api-lubo/"

    /**
     * These repeat the relative paths in ComponentApiService's annotations, so both must change
     * together.
     */
    const val GET_ARTICLE_DIRS = "GKRecite/loadReciteCatalogs"
    const val GET_ARTICLE_INFO = "GKRecite/loadReciteText"
    const val GET_RECENT_STUDY_INFO = "GKRecite/getCatalogRecentlyStudyInfos"
    const val STUDY_RECORD = "GKRecite/getStudyRecords"
    const val UPLOAD_READ_RESULT = "GKRecite/recordReadInfo"
    const val UPLOAD_RECITE_RESULT = "GKRecite/recordReciteInfo"

    override fun getApi(): ComponentApiService {
        return initApi(BaseUrl)
    }
}
