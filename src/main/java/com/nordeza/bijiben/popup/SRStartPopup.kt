/*
 * Reuses the delete dialog layout as a start prompt with its own message and button label. Cancel
 * and the close icon dismiss it. The start button does not dismiss, and with no listener set that
 * tap does nothing.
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
 * Offers to start recording; the start button calls the listener, which closes the popup itself.
 */
class SRStartPopup(context: Context) : BasePopupWindow(context) {
    private lateinit var binding: PopupDeleteBinding
    private var btnClick: (() -> Unit)? = null

    init {
        setContentView(R.layout.popup_delete)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupDeleteBinding.bind(contentView)
        popupGravity = Gravity.CENTER
        binding.textContent.text = "点击开始录制微课"
        binding.tvDelete.text = "开始录制"
        FastClickHelper.clicks(binding.tvCancel) { dismiss() }
        FastClickHelper.clicks(binding.ivClose) { dismiss() }
        // There is no dismiss here, unlike the cancel and close buttons; the popup stays up until
        // something else closes it.
        FastClickHelper.clicks(binding.tvDelete) { btnClick?.invoke() }
    }

    /**
     * Returns this for chaining; the listener is read at tap time.
     */
    fun setBtnClick(btnClick: () -> Unit): SRStartPopup {
        this.btnClick = btnClick
        return this
    }
}
