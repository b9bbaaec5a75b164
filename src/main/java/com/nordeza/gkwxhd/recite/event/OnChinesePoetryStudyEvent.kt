/*
 * Data holder pairing an index with a studying flag, defaulting to 0 and false.
 */
package com.nordeza.gkwxhd.recite.event

data class OnChinesePoetryStudyEvent (
    var index:Int=0,
    var isStudying:Boolean=false
)
