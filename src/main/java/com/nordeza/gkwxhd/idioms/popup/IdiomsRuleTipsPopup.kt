/*
 * Shows a centered popup over a blurred background, with a message, a confirm button and an
 * optional cancel button, and passes button taps on to a listener. The layout is set in init, and
 * the popup library calls onViewCreated with the inflated view. That is where the binding, the
 * texts and the click handlers are set up. The handlers read listener only when tapped, so a
 * listener set after construction still receives taps. Both showing and dismissing scale from the
 * center.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsRuleTipsBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class IdiomsRuleTipsPopup(var popupContext: Context, var message: String?, var okBtnText: String?, var cancelBtnText: String?) : BasePopupWindow(popupContext) {

    /**
     * Lateinit and assigned only in onViewCreated, so reading it before the content view exists
     * throws.
     */
    private lateinit var binding: PopupIdiomsRuleTipsBinding
    private var listener: OnButtonClickListener?= null

    init {
        setContentView(R.layout.popup_idioms_rule_tips)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupIdiomsRuleTipsBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        setBlurBackgroundEnable(true)
        // A null message shows as empty text instead of failing.
        binding.tvMessage.text = message?:""
        binding.tvCancel.text = cancelBtnText
        binding.tvConfirm.text = okBtnText
        // The click handlers here never call dismiss, so the listener must close the popup through
        // the dialog it is given.
        IdiomsMusicHelper.clicks(arrayOf(binding.tvCancel)) {
            listener?.onCancelClicked(this@IdiomsRuleTipsPopup)
        }
        FastClickHelper.clicks(arrayOf(binding.tvConfirm), false) {
            listener?.onConfirmClicked(this@IdiomsRuleTipsPopup)
        }
        // The cancel button is only shown when a text for it was given
        binding.tvCancel.visibility = if (cancelBtnText == null) View.GONE else View.VISIBLE
    }

    /**
     * Returns this so it can be chained after the constructor; a later call replaces the earlier
     * listener.
     */
    fun setOnButtonClickListener(l: OnButtonClickListener): IdiomsRuleTipsPopup {
        listener = l
        return this
    }

    interface OnButtonClickListener{
        fun onConfirmClicked(dialog: BasePopupWindow)
        /**
         * The empty default body means an implementer only has to handle confirm.
         */
        fun onCancelClicked(dialog: BasePopupWindow){}
    }

    interface OnNeverTipsDismissListener{
        fun onDismiss(isNeverTips: Boolean)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toDismiss()
    }
}
