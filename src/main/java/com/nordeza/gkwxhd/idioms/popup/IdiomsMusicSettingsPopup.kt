/*
 * Lets the player turn background music and click sound effects on or off from a centered popup.
 * Each setting has an icon with a ban overlay, and the overlay is shown while that sound is off.
 * onViewCreated first matches both overlays to the state held by IdiomsMusicHelper. It then wires
 * taps that toggle that state and redraw the overlay from the returned value, so the popup never
 * keeps its own copy of the settings.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.view.View
import android.view.animation.Animation

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsMusicSettingsBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 简介：音乐设置弹窗
 */
class IdiomsMusicSettingsPopup @JvmOverloads constructor(
    var context: AppCompatActivity
): BasePopupWindow(context) {
    private lateinit var binding: PopupIdiomsMusicSettingsBinding

    init {
        setContentView(R.layout.popup_idioms_music_settings)
    }

    override fun onViewCreated(contentView: View) {
        // Runs the base setup before binding the content view.
        super.onViewCreated(contentView)
        binding = PopupIdiomsMusicSettingsBinding.bind(contentView)
        // 背景音乐是否播放
        val isPlay = IdiomsMusicHelper.isMusicPlay()
        // A true value hides the ban overlay, and a false value shows it to mark background music
        // as off.
        if (isPlay) {
            binding.ivMusicBackgroundBan.isGone = true
        } else {
            binding.ivMusicBackgroundBan.isVisible = true
        }

        // 音效是否播放
        val isEffectPlay = IdiomsMusicHelper.isClickEffectPlay()
        if (isEffectPlay) {
            binding.ivMusicEffectBan.isGone = true
        } else {
            binding.ivMusicEffectBan.isVisible = true
        }

        // 设置点击事件
        IdiomsMusicHelper.clicks(binding.ivMusicBackground) {
            // 切换音乐开关
            val isMusicPlay = IdiomsMusicHelper.toggleBackgroundMusic()
            // Uses the value the toggle returns, which is the new state, so the icon matches what
            // the helper now holds.
            if (isMusicPlay) {
                binding.ivMusicBackgroundBan.isGone = true
            } else {
                binding.ivMusicBackgroundBan.isVisible = true
            }
        }
        IdiomsMusicHelper.clicks(binding.ivMusicEffect) {
            // 切换效果开关
            val isClickEffectPlay = IdiomsMusicHelper.toggleClickEffectPlay()
            // Follows the same mapping as the music icon: on hides the overlay and off shows it.
            if (isClickEffectPlay) {
                binding.ivMusicEffectBan.isGone = true
            } else {
                binding.ivMusicEffectBan.isVisible = true
            }
        }
        IdiomsMusicHelper.clicks(binding.ivClose) {
            // Only dismisses the popup, because each toggle has already applied its change.
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        val popupShowAnimation = AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
        return popupShowAnimation
    }

    override fun onCreateDismissAnimation(): Animation? {
        val popupDismissAnimation = AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
        return popupDismissAnimation
    }
}
