/*
 * Shows a centered confirm-delete dialog. Cancel and the close icon just dismiss, while the delete
 * button reports to the onDelete listener and then dismisses.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.nordeza.bijiben.R
import com.nordeza.bijiben.databinding.PopupDeleteBinding
import com.nordeza.common.clickhelper.FastClickHelper
import razerdp.basepopup.BasePopupWindow

class DeletePopup(context: Context) : BasePopupWindow(context) {
    private lateinit var binding: PopupDeleteBinding
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupDeleteBinding.bind(contentView)
        popupGravity = Gravity.CENTER
        FastClickHelper.clicks(binding.tvCancel) {
            dismiss()
        }
        FastClickHelper.clicks(binding.ivClose) {
            dismiss()
        }
        FastClickHelper.clicks(binding.tvDelete) {
            // monDelete is lateinit, so setDelete must have been called before this button is
            // tapped; the fixed string is the only argument passed.
            monDelete.tvDelete("tvDelete")
            dismiss()
        }


    }

    lateinit var monDelete: onDelete
    fun setDelete(monDelete: onDelete): DeletePopup {
        this.monDelete = monDelete
        return this
    }

    /**
     * Because this is a fun interface, callers may pass a lambda as well as an object.
     */
    fun interface onDelete {
        fun tvDelete(string: String)
    }

    init {
        setContentView(R.layout.popup_delete)

    }
}
