/*
 * Wraps a mutable list of search-history strings, empty by default.
 */
package com.nordeza.gkwxhd.recite.bean

data class SearchHistoryCacheBean(
    var list: MutableList<String> = mutableListOf()
)
