/*
 * Common reply wrapper: an error value plus the payload nested at result.data.
 */
package com.nordeza.gkwxhd.shudu.bean

data class ShuduBaseResonse<T>(
    var err: Any? = null,
    var result: ShuduBaseResultData<T>? = null
)
