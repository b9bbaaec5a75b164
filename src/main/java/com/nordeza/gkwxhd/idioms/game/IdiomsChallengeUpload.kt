/*
 * An extension run when a challenge ends. After checking the network, it uploads the score, time
 * and passed levels and posts a team-info refresh event. If a result is parsed, it shows a reward
 * box popup whose dismissal opens the result popup, which finishes the activity. A missing result
 * shows a failure toast.
 */
package com.nordeza.gkwxhd.idioms.game

import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.popup.IdiomsChallengeBoxPopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsChallengeResultPopup
import com.nordeza.gkwxhd.idioms.utils.IdiomsTeamInfoUtils
import com.nordeza.gkwxhd.idioms.view.IdiomsUploadResult
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.ViewLocationHelper
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any exception from the upload or popup setup is caught here and shown as a toast; cancellation
 * is passed on to the caller.
 */
suspend fun IdiomsGameActivity.finishChallengeUpload(realUseTime: Int) {
    try {
        // When offline, it returns early with a toast, so nothing is uploaded and no refresh event
        // is posted.
        if (!NetWorkUtils.isOnline(this@finishChallengeUpload)) {
            toast("网络断开了呢，结果上传失败了！")
            return
        }
        val response = IdiomsApi.api.uploadChallengeResult(challengeTotalScore, realUseTime, passedLevel)
        // The refresh event is posted as soon as the call returns, even when the result below
        // turns out to be null.
        LiveEventUtils.get("refresh_team_info_idioms_update_event", Int::class.java).post(0)
        // If the data field holds another type, this cast throws, and the generic catch turns that
        // into the failure toast.
        val uploadResult: IdiomsUploadResult? = response?.result?.data as IdiomsUploadResult?
        if (uploadResult != null) {
            val mall = uploadResult.todayMallPointsAdded
            val box = IdiomsChallengeBoxPopup(this@finishChallengeUpload, mall, ViewLocationHelper.getViewRectOnScreen(binding.tvTotalScore))
            box.setOnDismissListener(object : razerdp.basepopup.BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // Without stored team info, the result popup gets team key 0.
                    val teamKey = IdiomsTeamInfoUtils.getTeamInfo()?.teamKey ?: 0
                    IdiomsChallengeResultPopup(
                        this@finishChallengeUpload,
                        teamKey,
                        passedLevel,
                        uploadResult.addPoints,
                        uploadResult.todayPoints
                    ) {
                        finish()
                    }.showPopupWindow()
                }
            })
            box.showPopupWindow()
        }
        if (uploadResult == null) {
            toast("结果上传失败")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (ignored: Exception) {
        toast("结果上传失败")
    }
}
