/*
 * Response envelope like ComponentResponseBaseBean, but result nests the payload one level deeper,
 * under ComponentDataBean.data.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ComponentResponseBean<T>(
    var err: String? = null,
    var result: ComponentDataBean<T>? = null
)
