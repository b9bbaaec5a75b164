/*
 * Declares the MVP contract for the debug screen: the presenter runs the pad check, loads and
 * uploads the check report, and renders a scroll view to a bitmap, while the view receives the
 * check data and the uploaded url.
 */
package com.nordeza.gkwxhd.util.debugtools

import android.app.Activity
import android.graphics.Bitmap
import androidx.core.widget.NestedScrollView
import com.cytaren.base.entity.DebugInfoBean
import com.cytaren.base.entity.PadCheckBean
import com.cytaren.base.mvp.base.BasePresenter
import com.cytaren.base.mvp.base.IBaseView

interface GkDebugContract {
    interface Presenter : BasePresenter {
        fun padCheck()
        fun getPadCheckReport()
        fun freshInfo(list: MutableList<DebugInfoBean>, act: Activity)
        fun upPadCheckReport(check_img: String , data: PadCheckBean)

        fun viewToBitmap(view: NestedScrollView): Bitmap
    }

    interface View : IBaseView {
        fun freshPad(data: PadCheckBean)
        fun upSuccess(url:String)
    }
}
