/*
 * Centered dialog for renaming a group. The text field is filled with the current name, message.
 * On confirm, the new text is checked, then passed with groupId to the listener, and the popup
 * closes. The class is open, and UpdateNamePopup overrides initClick to change what confirm does.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.nordeza.bijiben.R
import com.nordeza.bijiben.databinding.PopupUpdateGroupBinding
import com.nordeza.common.clickhelper.FastClickHelper.clicks
import com.nordeza.common.utils.ToastUtil
import razerdp.basepopup.BasePopupWindow

open class UpdateGroupPopup(var context: Context,var message: String?,var groupId:String) : BasePopupWindow(context) {
    /**
     * Not private so that subclasses can reach the views; it is set only in onViewCreated.
     */
    lateinit var binding: PopupUpdateGroupBinding
    private var mUpdataGroupListener: UpdataGroupListener?=null

    init {
        setContentView(R.layout.popup_update_group)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupUpdateGroupBinding.bind(contentView)
        binding.etName.setText(message)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        // Called after the binding exists so an override can use it; the close button below is
        // wired whether or not initClick is overridden.
        initClick()
        binding.ivClose.clicks {
            dismiss()
        }
    }

    open fun initClick(){
        binding.btCreate.clicks {
            // Checks are untrimmed, so "A " differs from "A"; a blank name of spaces is rejected.
            if (binding.etName.text.toString().isBlank()){
                ToastUtil.show("分组名称不能为空哦")
                return@clicks
            }
            if (binding.etName.text.toString()==message){
                ToastUtil.show("分组名称不能与之前一致哦")
                return@clicks
            }

            // The name is passed untrimmed, as typed.
            mUpdataGroupListener?.onUpdateName(groupId,binding.etName.text.toString())
            dismiss()
        }
    }


    /**
     * Registers the rename listener and returns this; without it, a valid confirm only closes the
     * popup.
     */
    fun changeGround(mUpdataGroupListener: UpdataGroupListener):UpdateGroupPopup{
        this.mUpdataGroupListener=mUpdataGroupListener
        return this;
    }
    interface  UpdataGroupListener{
        fun onUpdateName(groupId:String,name:String)
    }
}
