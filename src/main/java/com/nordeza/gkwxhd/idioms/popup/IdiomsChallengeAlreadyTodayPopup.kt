/*
 * Shows a popup with today's cleared levels, today's points and this month's points, all read from
 * IdiomsTeamInfoUtils, and it scales in and out from its centre. Its confirm button calls the
 * supplied callback and then closes the popup.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.view.View
import android.view.animation.Animation

import androidx.appcompat.app.AppCompatActivity

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsChallengeAlreadyTodayBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsTeamInfoUtils
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class IdiomsChallengeAlreadyTodayPopup(
    context: AppCompatActivity,
    var onConfirmClicked: () -> Unit
) : BasePopupWindow(context) {

    init {
        setContentView(R.layout.popup_idioms_challenge_already_today)
    }

    override fun onViewCreated(contentView: android.view.View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsChallengeAlreadyTodayBinding.bind(contentView)
        binding.run {
            // throttleFirst keeps only the first click in each one-second window, so rapid taps
            // run the callback once. The callback runs before dismiss, and the click sound plays
            // after both.
            RxView.clicks(tvConfirm).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                onConfirmClicked()
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
            val idiomsTeamInfoUtils = IdiomsTeamInfoUtils
            var teamInfo = idiomsTeamInfoUtils.getTeamInfo()
            // Without team info, the three text views keep whatever text the layout gives them.
            if (teamInfo != null) {
                // For example, todayLevels 5 shows "5关", and todayPoints 12 shows "+12分".
                tvTodayLevel.text = teamInfo.todayLevels.toString() + "关"
                // 今日获得积分
                tvTodayScore.text = "+" + teamInfo.todayPoints + "分"
                // 本月累计积分
                tvMonthScore.text = "+" + teamInfo.monthPoints + "分"
            }
        }
    }

    /**
     * This is assigned in onViewCreated before any other use.
     */
    private lateinit var binding: PopupIdiomsChallengeAlreadyTodayBinding
    var context: AppCompatActivity = context

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }
}
