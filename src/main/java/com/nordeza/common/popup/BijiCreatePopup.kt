/*
 * Confirmation dialog asking whether to bind a new physical notebook, reusing the pen-info layout
 * with fixed Chinese texts and an empty title. Either button reports its choice through BtnClick
 * and closes the popup.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.utils.ViewUtil

/**
 * 新笔记本绑定提示
 */
class BijiCreatePopup (context: Context) : BaseGKPopupWindow(context) {
    private lateinit var textBack: TextView
    private lateinit var textConnect: TextView
    private lateinit var textInfo: TextView
    private lateinit var textTitle: TextView
    private var btnClick: BtnClick? = null

    init {
        contentView = onCreateContentView()
        textBack = findViewById(R.id.text_back)
        textConnect = findViewById(R.id.text_connect)
        textInfo = findViewById(R.id.text_info)
        textTitle = findViewById(R.id.text_title)

        textTitle.text = ""
        textInfo.text = "确定要绑定一本新的实体笔记本吗？"
        textBack.text = "取消"
        textConnect.text = "是的"

        // Taps that ViewUtil.isFastClick flags are ignored entirely, with no callback and no
        // dismissal. Cancel reports 0 and confirm reports 1.
        textBack.setOnClickListener {
            if (ViewUtil.isFastClick()){
                return@setOnClickListener
            }
            btnClick?.click(0)
            dismiss()
        }
        textConnect.setOnClickListener {
            if (ViewUtil.isFastClick()){
                return@setOnClickListener
            }
            btnClick?.click(1)
            dismiss()
        }
    }

    private fun onCreateContentView(): View {
        //  设置内容view
        return createPopupById(R.layout.popup_pen_info_app)
    }


    fun setBtnClick(btnClick: BtnClick?): BijiCreatePopup {
        this.btnClick = btnClick
        return this
    }

    /**
     * This is a plain interface rather than a fun interface, so Kotlin callers must pass an object
     * expression, not a lambda.
     */
    interface BtnClick{
        fun click(type:Int)
    }
}
