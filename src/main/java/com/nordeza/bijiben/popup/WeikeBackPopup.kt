/*
 * Shows a centered confirmation popup that reuses the delete-popup layout, with its text replaced
 * by a warning that an upload in progress will not be saved on exit. Cancel and close only dismiss
 * it, while the confirm button calls the listener given through setDelete and then dismisses.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View

import com.nordeza.bijiben.R
import com.nordeza.bijiben.databinding.PopupDeleteBinding
import com.nordeza.common.clickhelper.FastClickHelper

import razerdp.basepopup.BasePopupWindow

class WeikeBackPopup(context: Context) : BasePopupWindow(context) {
    private lateinit var binding: PopupDeleteBinding

    init {
        setContentView(R.layout.popup_delete)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupDeleteBinding.bind(contentView)

        popupGravity = Gravity.CENTER

        val binding = binding

        binding.textContent.text = "当前还有视频正在上传，推出后上传进度不会保存，是否退出？"
        binding.tvDelete.text = "退出"

        FastClickHelper.clicks(binding.tvCancel) { dismiss() }
        FastClickHelper.clicks(binding.ivClose) { dismiss() }

        FastClickHelper.clicks(binding.tvDelete) {
            // monDelete is lateinit, so setDelete must be called before confirm is tapped or this
            // access throws; the listener always receives the fixed string "tvDelete".
            monDelete.tvDelete("tvDelete")
            dismiss()
        }
    }

    lateinit var monDelete: onDelete

    fun setDelete(monDelete: onDelete) = apply { this.monDelete = monDelete }

    fun interface onDelete {
        fun tvDelete(string: String?)
    }
}
