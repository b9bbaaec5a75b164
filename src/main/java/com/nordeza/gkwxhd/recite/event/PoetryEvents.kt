/*
 * Shared string constants that identify the read, recite and dictation pages.
 */
package com.nordeza.gkwxhd.recite.event

object PoetryEvents{
    //背和听写事件回调
    const val READ_PAGE="read_page"
    const val RECITE_PAGE="recite_page"
    const val DICTATION_PAGE="dictation_page"
}
