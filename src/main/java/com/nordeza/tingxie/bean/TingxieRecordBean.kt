/*
 * An optional list of record groups; each record has an id, an integer accuracy and two optional
 * time strings.
 */
package com.nordeza.tingxie.bean

data class TingxieRecordBean(
    val queryDictateRecord: List<QueryDictateRecordBean>?
) {
    data class QueryDictateRecordBean(
        val list: List<ListBean>
    ) {
        data class ListBean(
            val recordId: Int,
            val accuracy: Int,
            val timeFormat: String?,
            val submitTime: String?
        )
    }
}
