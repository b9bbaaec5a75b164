/*
 * Callback that ignores its string argument and passes the shared Base64 text and shared id to the
 * view model's getPaperKp, along with a value derived from gradeId, the activity and a gray-user
 * flag. Both values are read from Ref holders when invoked, so they reflect whatever other actions
 * assigned last.
 */
package com.nordeza.gkphotosearch.aar.manager

import android.content.Context

import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.utils.LogUtils

import kotlin.jvm.internal.Ref

internal class ReqKpPaperCallback(
    private val base64Str: Ref.ObjectRef<String>,
    private val helper: GkSearchHelper,
    private val id: Ref.IntRef
) : (String) -> Unit {
    override fun invoke(it: String) {
        // Skips the request when the text is null or empty, for example when encoding produced "".
        if (base64Str.element?.isNotEmpty() == true) {
            LogUtils.debugInfo("reqKp start getPaperKp")
            // isGray is true only when isGrayUser equals 1; 0 or any other value gives false.
            val isGray = if ((ApiConfig.isGrayUser == 1)) true else false
            // If mViewModel is null, the safe call skips the request without any notice.
            helper.mViewModel?.getPaperKp(
                base64Str.element,
                id.element,
                CommonUtil.getXueduanByGradeId(helper.gradeId),
                helper.act,
                isGray
            )
        }
    }

}
