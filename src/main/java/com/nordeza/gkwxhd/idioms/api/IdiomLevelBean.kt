/*
 * Groups a nullable id and name with a list of IdiomMeansWord entries.
 */
package com.nordeza.gkwxhd.idioms.api

import java.util.ArrayList

data class IdiomLevelBean(
    var id: Int? = null,
    var idiom_words: ArrayList<IdiomMeansWord>? = null,
    var name: String? = null
)
