/*
 * Generic response envelope that holds an error string next to the payload placed directly in
 * result.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ComponentResponseBaseBean<T>(
    var err: String? = null,
    var result: T? = null
)
