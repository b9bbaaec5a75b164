/*
 * Recite-mode chooser with a blur option and an exact option. reciteExactly holds the selection,
 * starting at blur, and only the ok button hands it to onConfirm. Each clickable is throttled to
 * one click per second and plays the click sound. Cancel dismisses without calling onConfirm.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.databinding.PopupComponentBlurReciteBinding
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow

/**
 * CheckResult is suppressed because the subscribe results are discarded.
 */
@SuppressLint("CheckResult")
class ComponentBlurRecitePopup(
    // 单独的 JVM getter 名，避免与 BasePopupWindow#getContext 冲突
    @get:JvmName("getContext_2") var context: Context,
    var onConfirm: (exactly: Boolean) -> Unit
) :
    BasePopupWindow(context) {
    private lateinit var binding: PopupComponentBlurReciteBinding
    /**
     * False means blur mode, matching the option that changeIndex disables.
     */
    private var reciteExactly = false

    init {
        setContentView(R.layout.popup_component_blur_recite)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupComponentBlurReciteBinding.bind(contentView)
        // The default selection is blur, so pressing ok without choosing passes false.
        changeIndex(false)
        RxView.clicks(binding.tvCancel).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(binding.tvOk).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // dismiss runs before onConfirm, so the callback acts with the popup already closing.
            dismiss()
            onConfirm.invoke(reciteExactly)
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(binding.llBlur).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            changeIndex(false)
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(binding.llExact).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            changeIndex(true)
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

    /**
     * 切换背诵模式的选中状态
     */
    private fun changeIndex(isExactly: Boolean) {
        reciteExactly = isExactly
        // The chosen option's row and texts are disabled and the other option's are enabled.
        // Tapping the already chosen row therefore fires no click.
        if (isExactly) {
            binding.llBlur.isEnabled = true
            binding.tvBlurDesc.isEnabled = true
            binding.tvBlurTitle.isEnabled = true
            binding.llExact.isEnabled = false
            binding.tvExactDesc.isEnabled = false
            binding.tvExactTitle.isEnabled = false
        } else {
            binding.llBlur.isEnabled = false
            binding.tvBlurDesc.isEnabled = false
            binding.tvBlurTitle.isEnabled = false
            binding.llExact.isEnabled = true
            binding.tvExactDesc.isEnabled = true
            binding.tvExactTitle.isEnabled = true
        }
    }
}
