/*
 * A popup that shows a QR code drawn on the device for a web link. The link is built from
 * ApiConfig.API_WEB plus term_id, member_id and task_id. onViewCreated blocks dismissal by outside
 * touch, keeps back press enabled, wires the back icon and renders the code through freshQr.
 * Showing and dismissing the popup animate its scale and alpha.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.ViewUtil
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.utils.QRCodeUtil
import com.pichs.common.widget.cardview.XCardImageView

import java.util.concurrent.TimeUnit

import org.xutils.common.util.DensityUtil

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 训练营手机扫码记录二维码弹窗
 */
class TrainingRecordByPhonePopup(context: Context, var term_id: Int, var task_id: Int, var member_id: Int) :
    BasePopupWindow(context) {

    /**
     * Held for Glide in freshQr.
     */
    private var context: Context

    /**
     * Looked up on first use from the popup's content view, which happens in onViewCreated.
     */
    private val icon_back by lazy {
        findViewById<ImageView>(com.nordeza.gkwxhd.trainingcamp.R.id.icon_back)
    }

    private val icon_qr by lazy {
        findViewById<XCardImageView>(com.nordeza.gkwxhd.trainingcamp.R.id.iv_qrcode)
    }

    init {
        this.context = context
        setContentView(com.nordeza.gkwxhd.trainingcamp.R.layout.popup_training_expr_phone_record)
    }


    public override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackPressEnable(true)
        setOverlayMask(true)

        // 防止一秒内重复点击
        icon_back?.let {
            // throttleFirst accepts the first click and drops any others within the next second.
            // Each accepted click dismisses the popup and then plays the click sound.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        ViewUtil.onTouchClick(icon_back)

        // The ids go into the query in the order term_id, member_id, task_id.
        freshQr(ApiConfig.API_WEB + "p-miniapp/clockin/attainment_edit?term_id=${term_id}&member_id=${member_id}&task_id=${task_id}")

    }

    /**
     * Encodes qrString into a 219dp square bitmap, converted to pixels, and loads it into icon_qr
     * through Glide. Callers can call it again to replace the code.
     */
    fun freshQr(qrString:String){
        var bitmap = QRCodeUtil.createQRCodeBitmap(qrString, DensityUtil.dip2px(219f), DensityUtil.dip2px(219f))

        Glide.with(context).asBitmap().load(bitmap).into(icon_qr)

    }


    override fun onCreateDismissAnimation(): Animation {
        // Both animations scale between 0.3 and full size about the centre while fading.
        return AnimationHelper.asAnimation().withScale(ScaleConfig().scale(0.3f, 1f))
            .withAlpha(AlphaConfig.OUT)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig().scale(0.3f, 1f))
            .withAlpha(AlphaConfig.IN)
            .toShow()
    }


}
