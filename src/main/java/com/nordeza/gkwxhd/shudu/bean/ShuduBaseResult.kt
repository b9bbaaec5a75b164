/*
 * Flatter reply wrapper used by getCurrentRank: the payload sits directly in result.
 */
package com.nordeza.gkwxhd.shudu.bean

data class ShuduBaseResult<T>(
    var result:T? = null ,
    var err:Any? = null
)
