/*
 * Holds a letter and a nullable, mutable list of strings grouped under it.
 */
package com.nordeza.gkwxhd.recite.bean

data class PoetryAuthorBeans(var letter:String="",var list: MutableList<String>? = null)
