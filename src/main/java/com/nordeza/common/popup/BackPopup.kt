/*
 * Two-button dialog shown with the pen-info layout, whose title, message and both button labels
 * come from the constructor. The back button clears BBBPenHelper's cached data and closes; the
 * other button runs the optional BtnClick callback and closes.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.bbb.BBBPenHelper

/**
 * 返回键弹窗
 *
 */
class BackPopup (context: Context,title:String,content:String,backText:String,
                 nextText:String) : BaseGKPopupWindow(context) {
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

        textTitle.text = title
        textInfo.text = content
        textBack.text = backText
        textConnect.text = nextText

        // Back never calls btnClick, so the cached pen data is discarded with no callback.
        textBack.setOnClickListener {
            BBBPenHelper.cacheData.clear()
            dismiss()
        }
        textConnect.setOnClickListener {
            btnClick?.click()
            dismiss()
        }

    }

    private fun onCreateContentView(): View {
        //  设置内容view
        return createPopupById(R.layout.popup_pen_info_app)
    }


    /**
     * Returns this for chaining; the listener is read at tap time, so it can be set any time
     * before the user taps.
     */
    fun setBtnClick(btnClick: BtnClick?): BackPopup {
        this.btnClick = btnClick
        return this
    }

    fun interface BtnClick{
        fun click()
    }
}
