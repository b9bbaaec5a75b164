/*
 * Reuses the group-rename dialog to rename a course, with recVideoId going in as the parent's
 * groupId. Overriding initClick keeps the parent's confirm handler off the button. onViewCreated
 * then retitles the dialog and attaches a confirm handler that trims the input before checking it.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.View
import com.nordeza.common.clickhelper.FastClickHelper.clicks
import com.nordeza.common.utils.ToastUtil

class UpdateNamePopup(context: Context, message: String?,recVideoId:String) : UpdateGroupPopup(context,message,recVideoId) {
    private var setCreateListener: onCreateListener? = null
    override fun onViewCreated(contentView: View) {
        // The parent's setup binds the views and calls the overriding initClick, so binding is
        // ready for the lines below.
        super.onViewCreated(contentView)
        binding.tvUpdateName.setText("重命名")
        binding.etName.setText(message)
        binding.btCreate.clicks {
            // Input of "   " trims to "" and is rejected.
            if (binding.etName.text.toString().trim( ).isEmpty()){
                ToastUtil.show("课程名称不能为空哦")
                return@clicks
            }
            // Compares the trimmed text, and the listener receives the trimmed text.
            if (binding.etName.text.toString().trim()==message){
                ToastUtil.show("课程名称不能与之前一致哦")
                return@clicks
            }
            // With no listener set, confirming only closes the popup.
            if (setCreateListener!=null){
                setCreateListener!!.onDismiss(binding.etName.text.toString().trim())
            }
            dismiss()
        }

    }

    // Replaces the group-rename click handling; the button is wired in onViewCreated
    override fun initClick() {
        binding.etName.setText(message)
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    fun setOnCreateDismissListener(l: onCreateListener?):UpdateNamePopup{
        setCreateListener = l
        return this
    }
    fun interface onCreateListener {
        fun onDismiss(newName:String)
    }
}
