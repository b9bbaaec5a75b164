/*
 * Builds a popup from the popup_qrcode_v2 layout through BaseGKPopupWindow, looks up its
 * iv_popup_deleted image and passes it to ViewUtil.onTouchClick.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.nordeza.bijiben.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.utils.ViewUtil

class QRCodeV2Popup(context: Context?, json1: String?, bookId: String?, bitmap: Bitmap?, name: String?) : BaseGKPopupWindow(context) {
    var iv_popup_deleted : ImageView
    private var btnClick: BtnClick? = null
    init {
        // The content view has to be set first, because findViewById on the next line searches it.
        setContentView(onCreateContentView())
        iv_popup_deleted = findViewById(R.id.iv_popup_deleted)
        ViewUtil.onTouchClick(iv_popup_deleted)
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_qrcode_v2)
    }

    /**
     * Stores the callback and returns this for chaining.
     */
    fun setBtnClick(btnClick: BtnClick?): QRCodeV2Popup {
        this.btnClick = btnClick
        return this
    }

    interface BtnClick {
        fun click()
    }
}
