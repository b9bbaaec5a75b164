/*
 * Shows a centered dialog where the user types a new group name. Tapping create checks the text
 * and, if it passes, hands it to the OnClick listener and closes. The close icon or a tap outside
 * dismisses without calling back.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.nordeza.bijiben.R
import com.nordeza.bijiben.databinding.PopupCreateGroupBinding
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.utils.ToastUtil
import razerdp.basepopup.BasePopupWindow

open class CreateGroupPopup(context: Context, var message: String?) : BasePopupWindow(context) {
    private lateinit var binding: PopupCreateGroupBinding
    private var onclick: OnClick? = null
    private var context: Context
    fun setContext(context: Context) {
        this.context = context
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupCreateGroupBinding.bind(contentView)
        popupGravity = Gravity.CENTER
        setOutSideDismiss(true)
        setOutSideTouchable(true)

        FastClickHelper.clicks(binding.ivClose) {
            dismiss()
        }
        FastClickHelper.clicks(binding.btCreate) {
            // This uses isEmpty, not isBlank, so a name made only of spaces passes this check and
            // goes on to the reserved-name test.
            if (binding.etName.text.toString().isEmpty()) {
                ToastUtil.show("请输入新建的分组名称哦")
                return@clicks
            }
            // These names are reserved for the built-in groups
            if (binding.etName.text.toString() == "未分组" || binding.etName.text.toString() == "全部") {
                ToastUtil.show("请输入正确的分组名称哦")
                return@clicks
            }
            // With no listener set, the name is dropped and the dialog still closes; the listener
            // always runs before dismiss.
            onclick?.onCreateName(binding.etName.text.toString())
            dismiss()
        }

    }

    fun setOnClick(onclick: OnClick): CreateGroupPopup {
        this.onclick = onclick
        return this
    }

    interface OnClick {
        fun onCreateName(name: String)
    }

    /**
     * Assigns the field and then inflates the layout, which leads to onViewCreated, where binding
     * is made, so binding must not be read before that.
     */
    init {
        this.context = context
        setContentView(R.layout.popup_create_group)
    }
}
