/*
 * Mutable record whose string fields and list of Section values all default to null, so readers
 * must null-check each before use.
 */
package com.nordeza.gkwxhd.idioms.api

import java.util.ArrayList

data class Definition(
    var catalog: String? = null,
    var id: String? = null,
    var level1: String? = null,
    var level2: String? = null,
    var level3: String? = null,
    var level4: String? = null,
    var level5: String? = null,
    var pinyin: String? = null,
    var pinyinlianxie: String? = null,
    var section: ArrayList<Section>? = null
)
