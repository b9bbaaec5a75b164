/*
 * A centred popup on the popup_qr_code2 layout showing a bitmap over a caption, closed by its
 * close icon. The binding is made in onViewCreated from the layout set in init. A null bitmap
 * clears the image and a null name leaves the caption empty.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import com.nordeza.bijiben.R
import com.nordeza.bijiben.databinding.PopupQrCode2Binding
import com.nordeza.common.clickhelper.FastClickHelper
import razerdp.basepopup.BasePopupWindow

/**
 * The context may be null and is passed to BasePopupWindow unchanged.
 */
class ShareQRCodePopup(context: Context?, private val bitmap: Bitmap?, private val name: String?) : BasePopupWindow(context) {
    private lateinit var binding: PopupQrCode2Binding

    init {
        setContentView(R.layout.popup_qr_code2)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupQrCode2Binding.bind(contentView)
        popupGravity = Gravity.CENTER
        binding.ivQrCode.setImageBitmap(bitmap)
        binding.tvName.text = name ?: ""
        FastClickHelper.clicks(binding.ivClose) { dismiss() }
    }
}
