/*
 * Generic envelope with a nullable error and a nullable result of type T.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiDataBase<T>(
    var err: WikiError? = null,
    var result: T? = null
)
