/*
 * Wraps the countdown popup as a no-argument callable: invoking it shows the popup, and dismissing
 * it restarts the activity's timer and switches the background music.
 */
package com.nordeza.gkwxhd.idioms.game

import com.nordeza.gkwxhd.idioms.popup.IdiomsGameCountDownPopup
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import razerdp.basepopup.BasePopupWindow

/** 展示倒计时弹窗，并在关闭后重新开始计时。 */
internal class CountDownPopupAction(private val activity: IdiomsGameActivity) : () -> Unit {
    override fun invoke() {
        IdiomsGameCountDownPopup(activity)
            .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    // The timer is cancelled before it is started again; if timerManger is null,
                    // both calls are skipped and no timer runs.
                    activity.timerManger?.cancelTimer()
                    activity.timerManger?.startTimer()
                    // changeMusic(MUSIC_CHALLENGE) runs only once the countdown popup is dismissed.
                    IdiomsMusicHelper.changeMusic(IdiomsMusicHelper.MUSIC_CHALLENGE)
                }
            })
            .showPopupWindow()
    }
}
