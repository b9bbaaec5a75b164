/*
 * Shows an image file in a CropImageView and, on confirm, overwrites that same file with the
 * cropped bitmap before closing. Both buttons get a 5 dp rounded solid background and their click
 * handlers in init. The file is decoded into the crop view as the last step.
 */
package com.cytaren.base.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cytaren.base.R
import com.cytaren.base.common.crop.CropImageView
import com.cytaren.base.utils.ImageUtil
import com.cytaren.base.utils.ViewUtils
import com.cytaren.base.utils.buildCornerDp
import com.cytaren.base.utils.buildSolid
import com.cytaren.base.utils.clickWithTrigger

/**
 * desc   : 图片裁剪弹窗
 */
class CropDialog(val mContext: Context,val path: String): Dialog(mContext) {

    val cropImage by lazy { findViewById<CropImageView>(R.id.crop_image) }
    val tvCancel by lazy { findViewById<TextView>(R.id.tvCancel) }
    val tvConfirm by lazy { findViewById<TextView>(R.id.tvConfirm) }

    /**
     * The file path that the dialog both reads and writes; it is set once from the constructor
     * argument.
     */
    private var imgPath = ""

    init {
        imgPath = path
        setContentView(R.layout.dialog_crop)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        setCanceledOnTouchOutside(false)

        // 改变背景(圆角)
        tvCancel.background = GradientDrawable().buildCornerDp(5f).buildSolid(ContextCompat.getColor(mContext,R.color.color_EF7B67))
        tvConfirm.background = GradientDrawable().buildCornerDp(5f).buildSolid(ContextCompat.getColor(mContext,R.color.color_6942DC))
        ViewUtils.onTouchClick(tvCancel)
        ViewUtils.onTouchClick(tvConfirm)
        tvCancel.clickWithTrigger {
            dismiss()
        }
        // The cropped bitmap is saved through ImageUtil.saveBitmap, and only its callback reloads
        // the crop view from the rewritten file and dismisses; cancel leaves the file untouched.
        tvConfirm.clickWithTrigger {
            ImageUtil.saveBitmap(cropImage.croppedImage.bitmap, imgPath) {
                cropImage.setBitmap(BitmapFactory.decodeFile(imgPath))
                dismiss()
            }
        }
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        cropImage.setBitmap(BitmapFactory.decodeFile(imgPath))
    }

}
