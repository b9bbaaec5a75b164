/*
 * Generic wrapper that keeps any payload in one mutable, nullable data field.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ComponentDataBean<T>(
    var data: T?=null
)
