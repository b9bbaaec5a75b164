/*
 * Shows a popup offering three challenge levels (4, 6 and 9) and enables only the row matching
 * currentStage. The layout is set in init, and the view binding is created in onViewCreated, where
 * the click streams are attached. Tapping a level row while online dismisses the popup and passes
 * currentStage to onBtnClick. Tapping it while offline only shows a toast and keeps the popup
 * open. Scale animations centred on the view run on show and dismiss.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduChallengeStartBinding
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 *  挑战赛-开始弹框
 *
 */
class ShuduChallengeStartPopup(
    var context: AppCompatActivity,
    var currentStage: Int = 4,
    var onBtnClick: ((currentLevel: Int) -> Unit)
) : BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated, so it must not be read before the popup's content view has been
     * created.
     */
    private lateinit var binding: PopupShuduChallengeStartBinding

    /**
     * Setting the content view here makes the popup library call onViewCreated with the inflated
     * layout.
     */
    init {
        setContentView(R.layout.popup_shudu_challenge_start)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupShuduChallengeStartBinding.bind(contentView)
        // Only the row, tag, start label and description for currentStage are enabled. For a value
        // other than 4, 6 or 9, no branch runs and every view keeps its enabled state from the
        // layout.
        when (currentStage) {
            4 -> {
                binding.llLevel4.isEnabled = true
                binding.tvLevel4Tag.isEnabled = true
                binding.tvLevel4Start.isEnabled = true
                binding.tvLevel4Desc.isEnabled = true

                binding.llLevel6.isEnabled = false
                binding.tvLevel6Tag.isEnabled = false
                binding.tvLevel6Start.isEnabled = false
                binding.tvLevel6Desc.isEnabled = false

                binding.llLevel9.isEnabled = false
                binding.tvLevel9Tag.isEnabled = false
                binding.tvLevel9Start.isEnabled = false
                binding.tvLevel9Desc.isEnabled = false
            }
            6 -> {
                binding.llLevel4.isEnabled = false
                binding.tvLevel4Tag.isEnabled = false
                binding.tvLevel4Start.isEnabled = false
                binding.tvLevel4Desc.isEnabled = false

                binding.llLevel6.isEnabled = true
                binding.tvLevel6Tag.isEnabled = true
                binding.tvLevel6Start.isEnabled = true
                binding.tvLevel6Desc.isEnabled = true
                binding.llLevel9.isEnabled = false
                binding.tvLevel9Tag.isEnabled = false
                binding.tvLevel9Start.isEnabled = false
                binding.tvLevel9Desc.isEnabled = false

            }
            9 -> {
                binding.llLevel4.isEnabled = false
                binding.tvLevel4Tag.isEnabled = false
                binding.tvLevel4Start.isEnabled = false
                binding.tvLevel4Desc.isEnabled = false
                binding.llLevel6.isEnabled = false
                binding.tvLevel6Tag.isEnabled = false
                binding.tvLevel6Start.isEnabled = false
                binding.tvLevel6Desc.isEnabled = false

                binding.llLevel9.isEnabled = true
                binding.tvLevel9Tag.isEnabled = true
                binding.tvLevel9Start.isEnabled = true
                binding.tvLevel9Desc.isEnabled = true
            }
        }


        // throttleFirst drops any further taps within one second of the first, so a double tap
        // opens at most one challenge. Android does not deliver clicks to disabled views, so in
        // practice only the enabled row reaches this handler.
        RxView.clicks(binding.llLevel4).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // When offline, the popup stays open so the player can retry once connected.
                if (!NetWorkUtils.isOnline(context)) {
                    context.toast("网络断开了呢，快去检查一下网络吧！")
                } else {
                    // Dismissing before the callback closes the popup before the caller starts the
                    // challenge. The value passed is currentStage, not a level fixed to this row.
                    dismiss()
                    onBtnClick(currentStage)
                }
                // The click sound plays whether or not the network check passed.
                ClickHelper.clickPlayer.playWithSoundPool()
            }

        RxView.clicks(binding.llLevel6).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (!NetWorkUtils.isOnline(context)) {
                    context.toast("网络断开了呢，快去检查一下网络吧！")
                } else {
                    dismiss()
                    onBtnClick(currentStage)
                }
                ClickHelper.clickPlayer.playWithSoundPool()
            }

        RxView.clicks(binding.llLevel9).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (!NetWorkUtils.isOnline(context)) {
                    context.toast("网络断开了呢，快去检查一下网络吧！")
                } else {
                    dismiss()
                    onBtnClick(currentStage)
                }
                ClickHelper.clickPlayer.playWithSoundPool()
            }

        // The close button only dismisses, with no network check and no callback.
        RxView.clicks(binding.ivClose).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
    }

    /**
     * Both animations scale from the centre: the dismissal shrinks the popup and the show
     * animation grows it.
     */
    override fun onCreateDismissAnimation(): Animation =
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()

    override fun onCreateShowAnimation(): Animation =
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
}
