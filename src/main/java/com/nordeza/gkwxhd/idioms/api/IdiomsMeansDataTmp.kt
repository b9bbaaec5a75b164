/*
 * Pairs an idiom id with its headword and its list of definitions.
 */
package com.nordeza.gkwxhd.idioms.api

data class IdiomsMeansDataTmp(
    var definition: ArrayList<Definition>? = null,
    var headword: Headword? = null,
    var id: String? = null      //成语id
)
