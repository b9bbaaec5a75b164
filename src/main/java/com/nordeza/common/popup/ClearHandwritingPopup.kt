/*
 * Asks the user to confirm clearing earlier handwriting. The title, message and button labels are
 * set when the popup is built. updateData(15) swaps in another title, an HTML instruction message
 * and a different confirm label. Confirm calls the optional listener, while cancel clears
 * BBBPenHelper.cacheData and does not tell the listener.
 */
package com.nordeza.common.popup

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.bbb.BBBPenHelper

class ClearHandwritingPopup(context: Context) : BaseGKPopupWindow(context) {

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

        textTitle.text = "清空提示"
        textInfo.text = "将会删除之前的书写记录，确认清空？"
        textBack.text = "取消"
        textConnect.text = "是的"


        textBack.setOnClickListener {
            // A cancel is never reported to btnClick.
            BBBPenHelper.cacheData.clear() // 取消时清除缓存数据
            dismiss()
        }

        textConnect.setOnClickListener {
            // With no listener set, confirm only closes the popup.
            btnClick?.click()
            dismiss()
        }
    }

    private fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_pen_info_app)
    }

    fun setBtnClick(btnClick: BtnClick?): ClearHandwritingPopup {
        this.btnClick = btnClick
        return this
    }
//    bookType 15=智能教辅
    fun updateData(bookType:Int=0){
        if (bookType==15){
            textTitle.text= "清空并重新解答"
            // The single-argument Html.fromHtml turns the markup into styled text, and each <br />
            // becomes a line break.
            textInfo.text= Html.fromHtml(
                "操作提示：<br />1、如智能笔用的是<b><font size=\"5\" color=\"blue\">铅笔款</font></font></b>笔尖，建议用<b><font size=\"5\" color=\"blue\">细橡皮</font></font></b>轻轻擦除书本上的解答笔迹，卷面更整洁<br />2、如智能笔用的是<b><font size=\"5\" color=\"red\">水笔款</font></font></b>笔尖，擦除可能损伤纸面，请在原笔迹上直接<b><font size=\"5\" color=\"red\">原地覆盖</font></font></b>二次书写（智能笔可以识别出二次覆写的新笔迹）<br />"
            )
            textBack.text= "取消"
            textConnect.text= "确定清空重写"

        }
    }




    interface BtnClick {
        /**
         * Called only when the user confirms.
         */
        fun click()
    }
}
