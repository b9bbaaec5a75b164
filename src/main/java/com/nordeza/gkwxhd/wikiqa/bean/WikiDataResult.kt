/*
 * Wraps a nullable payload of type T under the field name data.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiDataResult<T>(
    var data: T? = null
)
