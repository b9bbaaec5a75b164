/*
 * Reuses the delete dialog layout as a confirm prompt by replacing its message and confirm label
 * in onViewCreated. Cancel and the close icon only dismiss. Confirm dismisses and then calls the
 * listener, which can be set through setBtnClick any time before the tap.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.nordeza.bijiben.R
import com.nordeza.bijiben.databinding.PopupDeleteBinding
import com.nordeza.common.clickhelper.FastClickHelper
import razerdp.basepopup.BasePopupWindow

/**
 * Asks before leaving the recording screen; confirming drops the recording.
 */
class SRClearPopup(context: Context) : BasePopupWindow(context) {
    private lateinit var binding: PopupDeleteBinding
    private var btnClick: (() -> Unit)? = null

    init {
        setContentView(R.layout.popup_delete)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupDeleteBinding.bind(contentView)
        popupGravity = Gravity.CENTER
        binding.textContent.text = "返回后本次录屏将不会保存，确认返回吗？"
        binding.tvDelete.text = "确认"
        FastClickHelper.clicks(binding.tvCancel) { dismiss() }
        FastClickHelper.clicks(binding.ivClose) { dismiss() }
        // The popup is dismissed before the listener runs, so the listener acts with this popup
        // already closing; with no listener, confirm just closes.
        FastClickHelper.clicks(binding.tvDelete) {
            dismiss()
            btnClick?.invoke()
        }
    }

    /**
     * Returns this so the listener can be chained after construction.
     */
    fun setBtnClick(btnClick: () -> Unit): SRClearPopup {
        this.btnClick = btnClick
        return this
    }
}
