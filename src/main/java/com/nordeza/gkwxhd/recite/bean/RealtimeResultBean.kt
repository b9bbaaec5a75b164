package com.nordeza.gkwxhd.recite.bean

import com.alibaba.fastjson.annotation.JSONCreator

/**
 * realtime_details defaults to null, so callers must handle a missing list.
 */
data class RealtimeResultBean @JSONCreator constructor(
    var eof: Int? = 0,
    var realtime_details: List<RealtimeDetail>? = null,
    var result_desc: String? = null,
    var result_type: Int? = null
)
