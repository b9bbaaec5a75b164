/*
 * Reuses the update-group layout as a save dialog: the title and button text are replaced and the
 * edit field is prefilled with name. Saving trims the text; an empty result shows a toast and
 * keeps the popup open. Otherwise the popup closes and reports the name.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.nordeza.bijiben.R
import com.nordeza.bijiben.databinding.PopupUpdateGroupBinding
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.utils.ToastUtil
import razerdp.basepopup.BasePopupWindow

/**
 * Names the finished recording before it is kept; the name starts as the one passed in.
 */
class SRSaveEditPopup(context: Context, private val name: String) : BasePopupWindow(context) {
    private lateinit var binding: PopupUpdateGroupBinding
    /**
     * Gets the trimmed name and a flag; this popup always passes false for the flag.
     */
    private var btnClick: ((String, Boolean) -> Unit)? = null

    init {
        setContentView(R.layout.popup_update_group)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupUpdateGroupBinding.bind(contentView)
        popupGravity = Gravity.CENTER
        binding.tvUpdateName.text = "保存录屏"
        binding.etName.setText(name)
        binding.btCreate.text = "保存"
        FastClickHelper.clicks(binding.ivClose) { dismiss() }
        FastClickHelper.clicks(binding.btCreate) {
            // Trimmed, so "  clip " is saved as "clip" and input of only spaces counts as empty.
            val newName = binding.etName.text.toString().trim()
            if (newName.isEmpty()) {
                ToastUtil.show("名称不能为空哦")
                // Returns from the click lambda only, leaving the popup open so the user can type
                // again.
                return@clicks
            }
            dismiss()
            // Closes first and then reports; with no listener, the name is dropped.
            btnClick?.invoke(newName, false)
        }
    }

    fun setBtnClick(btnClick: (String, Boolean) -> Unit): SRSaveEditPopup {
        this.btnClick = btnClick
        return this
    }
}
