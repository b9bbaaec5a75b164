/*
 * Holds one text segment with its annotation and translation, plus an isEndOfLine flag that
 * defaults to false.
 */
package com.nordeza.gkwxhd.recite.bean

data class PoetryMainBody (var annotation:String?=null,var content:String?=null,var isEndOfLine: Boolean = false
                      ,var translation:String?=null)
