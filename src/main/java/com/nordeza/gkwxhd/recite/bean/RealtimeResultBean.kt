/*
 * Result payload whose realtime_details list of RealtimeDetail entries stays null until assigned.
 */
package com.nordeza.gkwxhd.recite.bean

data class RealtimeResultBean(
    var eof: Int? = 0,
    var realtime_details: List<RealtimeDetail>? = null,
    var result_desc: String? = null,
    var result_type: Int? = null
)
