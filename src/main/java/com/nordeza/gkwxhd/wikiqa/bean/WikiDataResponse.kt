/*
 * Like WikiDataBase, but the payload sits one level deeper, inside WikiDataResult's data.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiDataResponse<T>(
    var err: WikiError? = null,
    var result: WikiDataResult<T>? = null
)
