/*
 * Inner layer of ShuduBaseResonse that holds the payload; data defaults to null.
 */
package com.nordeza.gkwxhd.shudu.bean

data class ShuduBaseResultData<T>(
    var data: T? = null
)
