/*
 * Shows a print dialog that can display a QR code for a URL, and sends a stored bitmap to the
 * Android print framework when the local button is pressed. showDialog supplies the bitmap and the
 * job name. If a URL is given, it draws the QR code first, then shows the dialog, and starts a
 * spinner only when no QR code is visible. setImgUrl can be called later to replace the spinner
 * with a QR code.
 */
package com.cytaren.base.common.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.print.PrintHelper
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.cytaren.base.R
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.DialogUtil
import com.cytaren.base.utils.QRCodeUtil
import com.cytaren.base.utils.ViewUtils
import com.pichs.common.widget.roundview.XRoundLinearLayout

/**
 * 描述 : 打印文件
 */
class LocalPrintDialog(private val mContext: Activity): Dialog(mContext),View.OnClickListener {
    private val item_title by lazy { findViewById<TextView>(R.id.item_title) }
    private val layout_load by lazy { findViewById<LinearLayout>(R.id.layout_load) }
    private val image_load by lazy { findViewById<ImageView>(R.id.image_load) }
    private val btn_local by lazy { findViewById<XRoundLinearLayout>(R.id.btn_local) }
    private val img_online by lazy { findViewById<ImageView>(R.id.img_online) }
    private val icon_close by lazy { findViewById<ImageView>(R.id.icon_close) }
    private var mPrintName: String = ""
    /**
     * Stays null until showDialog supplies a bitmap.
     */
    private var mBitmap: Bitmap? = null // 待打印的图片

    init {
        setContentView(R.layout.dialog_local_print)
        setCanceledOnTouchOutside(true)
        initView()
    }

    override fun onClick(v: View?) {
        if (DeviceUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            btn_local.id -> {
                // The dialog closes before the null check, so a missing bitmap still dismisses it
                // and then only shows a toast.
                dismissDialog()

                if (mBitmap==null){
                    ToastUtils.show("打印的文件不能为空")
                    return
                }
                val printHelper = PrintHelper(mContext)
                // SCALE_MODE_FIT scales the whole bitmap to fit the page, and mPrintName becomes
                // the print job name.
                printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
                printHelper.printBitmap(mPrintName, mBitmap!!)
            }
            icon_close.id->{
                dismissDialog()
            }
        }
    }

    /**
     * The default name is print_ followed by the current time in milliseconds.
     */
    fun showDialog(imgUrl: String = "", name: String = "print_${System.currentTimeMillis()}",bitmap: Bitmap) {
        mPrintName = name
        mBitmap=bitmap
        if (imgUrl.isNotEmpty()){
            setImgUrl(imgUrl)
        }
        DialogUtil.showNoNav(this)
        showLoad()
    }

    fun setImgUrl(imgUrl: String = "") {
        hideLoad()
        // The URL is encoded as a 134 dp square QR bitmap, converted to pixels by
        // DeviceUtils.dip2px. Glide shows the placeholder while loading and on error.
        val bitmap = QRCodeUtil.createQRCodeBitmap(imgUrl, DeviceUtils.dip2px(134f), DeviceUtils.dip2px(134f))
        // setPadding takes pixels, so this is a 4 px inset on each side.
        img_online.setPadding(4,4,4,4)
        Glide.with(mContext)
                .asBitmap()
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder)
                .load(bitmap)
                .into(img_online)
    }

    fun dismissDialog() {
        dismiss()
    }

    private fun initView() {
        btn_local.setOnClickListener(this)
        icon_close.setOnClickListener(this)
        ViewUtils.onTouchClick(btn_local)
        ViewUtils.onTouchClick(icon_close)

        layout_load.visibility = View.VISIBLE
        img_online.visibility = View.GONE
    }

    private fun showLoad() {
        // When a QR code is already visible, the spinner is skipped.
        if (img_online.visibility == View.VISIBLE) return
        layout_load.visibility = View.VISIBLE
        img_online.visibility = View.GONE
        val rotateAnimation: Animation = RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 2000
        // A repeat count of 10 plays the 2-second turn 11 times, about 22 seconds in all, and
        // fillAfter keeps the final angle.
        rotateAnimation.repeatCount = 10
        rotateAnimation.fillAfter = true
        image_load.startAnimation(rotateAnimation)
    }

    private fun hideLoad() {
        layout_load.visibility = View.GONE
        img_online.visibility = View.VISIBLE
        image_load.clearAnimation()
    }
}
