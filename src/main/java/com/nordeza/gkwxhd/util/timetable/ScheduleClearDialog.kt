/*
 * Asks the user to confirm one of two actions, chosen by an int tag. showDialog(from) stores the
 * tag, picks the message (0 versus any other value) and shows the dialog through
 * DialogUtil.showNoNav. Done closes the dialog and passes the stored tag to onComple, while Cancel
 * only closes it.
 */
package com.nordeza.gkwxhd.util.timetable

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.nordeza.gkwxhd.R
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.DialogUtil
import com.cytaren.base.utils.ViewUtils

 class ScheduleClearDialog(private val mContext: Context, private val onComple: (tag: Int)->Unit) : Dialog(mContext), View.OnClickListener {

    private val item_content by lazy { findViewById<TextView>(R.id.item_content) }
    private val item_cancel by lazy { findViewById<TextView>(R.id.item_cancel) }
    private val item_done by lazy { findViewById<TextView>(R.id.item_done) }
    /**
     * 0 selects the clear-timetable message, and any other value selects the second message.
     */
    private var tag = 0


    init {
        setContentView(R.layout.dialog_schedule_clear)
        setCanceledOnTouchOutside(false)
        initView()
    }

    override fun onClick(p0: View?) {
        if (DeviceUtils.isFastClick()) return
        when(p0?.id){
            item_cancel.id->{
                // 取消
                dismiss()
            }

            item_done.id->{
                // 确认
                dismiss()
                // The callback runs after dismiss, with the tag from the latest showDialog call.
                onComple(tag)
            }

        }
    }

    fun showDialog(from: Int) {
        tag = from
        item_content.text = if (tag == 0) "是否确认清空课程表？" else "确认取消课程表屏保？"
        DialogUtil.showNoNav(this)
    }

    private fun initView() {
        item_cancel.setOnClickListener(this)
        item_done.setOnClickListener(this)

        ViewUtils.onTouchClick(item_cancel)
        ViewUtils.onTouchClick(item_done)
    }


}
