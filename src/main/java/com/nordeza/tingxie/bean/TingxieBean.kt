/*
 * An optional list of dictation entries, each with id, audio, hanzi, pinyin and nested string
 * lists in hanzi_pinyin.
 */
package com.nordeza.tingxie.bean

data class TingxieBean(
    val queryTingXieList: List<QueryTingXieListBean>?
) {
    data class QueryTingXieListBean(
        val tingxieId: Int,
        val audio: String,
        val _hanzi: String,
        val _pinyin: String,
        val hanzi_pinyin: List<List<String>>
    )
}
