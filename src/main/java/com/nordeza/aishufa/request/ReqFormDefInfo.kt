/*
 * Request on shufa/formDefInfo that sends course, section, taocan and user ids. The reply's
 * DefInfo carries a form_base_page_id and a form_def_id. defInfo and both of its values are
 * nullable, so callers must check them before use.
 */
package com.nordeza.aishufa.request

import android.app.Activity
import com.nordeza.aishufa.request.core.BaseData
import com.nordeza.aishufa.request.core.BaseRequest
import com.nordeza.aishufa.request.core.BaseResponse

/**
 * 一个字（课程小节）在书法本上的书写单元：所在页与单元 id
 */
class ReqFormDefInfo(
    params: Params,
    response: BaseResponse<in Data>?,
    currPage: Activity?
) : BaseRequest<ReqFormDefInfo.Params, ReqFormDefInfo.Data>(params, response, currPage) {

    override val path: String
        get() = "shufa/formDefInfo"

    override val dataClass: Class<Data>
        get() = Data::class.java

    class Params(
        val course_id: String,
        val section_id: String,
        val taocan_id: String,
        val user_id: Int
    )

    class Data : BaseData() {
        var defInfo: DefInfo? = null
    }

    class DefInfo {
        var form_base_page_id: Int? = null
        var form_def_id: Int? = null
    }
}
