/*
 * Wraps a Data payload with status, message, server time, an integer encryption flag, point data,
 * ad entries and hint info; every field is nullable.
 */
package com.nordeza.gkwxhd.hongbilu.bean

import com.cytaren.base.entity.PointData

data class HblVideoUrlBean(
    val _adDic: List<Any?>?,
    val _env: String?,
    val _pointData: PointData?,
    val data: Data?,
    val hintInfo: Any?,
    val isEncryption: Int?,
    val msg: String?,
    val serverTime: Int?,
    val status: Int?
)
