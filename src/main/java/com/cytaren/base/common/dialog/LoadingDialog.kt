/*
 * Shows a transparent-backed loading dialog that an outside touch does not close. Its message
 * defaults to 加载中... and setMsg can replace it.
 */
package com.cytaren.base.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.cytaren.base.R

/**
 * desc   : 加载动画的弹窗
 */
class LoadingDialog(val mContext: Context): Dialog(mContext) {
    var tv_wait_message: TextView? = null
    init {
        setContentView(R.layout.dialog_loading)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        setCanceledOnTouchOutside(false)
        tv_wait_message = findViewById<TextView?>(R.id.tv_wait_message)?.apply {
            text = "加载中..."
        }
    }

    /**
     * 动态设置对话框提示信息
     */
    fun setMsg(msg: String?) {
        // A null or empty message keeps the current text, and nothing happens if the layout had no
        // tv_wait_message.
        if (tv_wait_message != null) {
            if (!msg.isNullOrEmpty()) {
                tv_wait_message?.text = msg
            }
        }
    }

}
