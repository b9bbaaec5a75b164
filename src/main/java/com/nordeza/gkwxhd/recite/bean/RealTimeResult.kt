/*
 * Mutable holder for one real-time response whose nullable fields default to empty strings, zero,
 * and an empty RealtimeResultBean.
 */
package com.nordeza.gkwxhd.recite.bean

data class RealTimeResult(
    var applicationId: String? = "",
    var audioUrl: String? = "",
    var dtLastResponse: String? = "",
    var eof: Int? = 0,
    var recordId: String? = "",
    var request_id: String? = "",
    var result: RealtimeResultBean? = RealtimeResultBean()
)
