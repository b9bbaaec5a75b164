/*
 * Serializable response holding an error string and a result whose list holds search history
 * entries with image URL, ids and display times.
 */
package com.nordeza.gkphotosearch.aar.pojo

import java.io.Serializable

class PhotoSearchRecordBean : Serializable {
    var err: String? = null
    var result: Result? = null


    /**
     * As an inner class, each Result holds a reference to its outer instance and can only be
     * created through one.
     */
    inner class Result : Serializable {
        var searchHistorys: List<SearchHistorys>? = null



        inner class SearchHistorys:Serializable {
            var imgUrl: String? = null
            var id = 0
            var searchID = 0
            var user_id = 0
            var created_at: String? = null
            var created_at_display: String? = null
            var update_at_display: String? = null

        }
    }
}
