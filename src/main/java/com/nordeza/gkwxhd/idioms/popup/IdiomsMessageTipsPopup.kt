/*
 * Shows a centered message popup with confirm and cancel buttons, and passes button taps to a
 * listener set by the caller. The constructor inflates the layout. onViewCreated binds it, fills
 * in the message and button texts, hides the never-remind row and wires the clicks. The listener
 * is read only when a button is tapped, so the chainable setter may be called before or after the
 * popup is shown. A button tap never dismisses the popup on its own.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation

import androidx.core.view.isGone

import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsTipsBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 简介：消息提示弹窗
 */
class IdiomsMessageTipsPopup @JvmOverloads constructor(
    var context: Context,
    var message: String?,
    var okBtnText: String?,
    var cancelBtnText: String?
): BasePopupWindow(context) {
    private lateinit var binding: PopupIdiomsTipsBinding
    /**
     * Stays null until setOnButtonClickListener is called, and while it is null, taps on either
     * button do nothing.
     */
    private var listener: OnButtonClickListener? = null

    init {
        setContentView(R.layout.popup_idioms_tips)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupIdiomsTipsBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        // Tapping outside dismisses the popup without calling either listener method.
        setOutSideDismiss(true)
        setOutSideTouchable(true)

        // 消息文字
        binding.tvMessage.text = message ?: ""

        // 勿再提醒
        binding.cboxNotice.isGone = true
        // The checkbox and its label are always hidden here, so no never-remind choice is offered.
        binding.tvNotice.isGone = true

        // 按钮文字
        binding.tvCancel.text = cancelBtnText
        binding.tvConfirm.text = okBtnText

        // 确认、取消按钮点击事件
        IdiomsMusicHelper.clicks(binding.tvCancel) {
            // Passes this popup so the handler can dismiss it, since nothing in this class does.
            listener?.onCancelClicked(this)
        }
        FastClickHelper.clicks(binding.tvConfirm, checkLogin = false) {
            listener?.onConfirmClicked(this)
        }

        // 判断需要显示取消按钮
        if (cancelBtnText == null) {
            // A null cancel text hides the button, so constructing with cancelBtnText = null gives
            // a confirm-only notice.
            binding.tvCancel.visibility = View.GONE
        } else {
            binding.tvCancel.visibility = View.VISIBLE
        }
    }

    /**
     * Returns this popup so the call can be chained onto the constructor.
     */
    fun setOnButtonClickListener(l: OnButtonClickListener):IdiomsMessageTipsPopup {
        listener = l
        return this
    }

    interface OnNeverTipsDismissListener {
        fun onDismiss(isNeverTips: Boolean)
    }

    /**
     * Scales in from the center, and the dismiss animation below scales back out the same way.
     */
    override fun onCreateShowAnimation(): Animation? {
        val popupShowAnimation = AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
        return popupShowAnimation
    }

    override fun onCreateDismissAnimation(): Animation? {
        val popupDismissAnimation = AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
        return popupDismissAnimation
    }

    interface OnButtonClickListener {
        fun onConfirmClicked(dialog: BasePopupWindow)
        /**
         * Has an empty default body, so implementers need only override onConfirmClicked.
         */
        fun onCancelClicked(dialog: BasePopupWindow) {}
    }

}
