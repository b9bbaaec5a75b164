/*
 * Shows a centered tip popup with a message and a "don't show again" checkbox. Tapping outside the
 * popup or tapping cancel closes it without telling anyone. Confirm first reports the checkbox
 * state to the optional listener and then dismisses. The binding and the click handlers are set up
 * in onViewCreated, after init has set the layout.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsTipsBinding
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class IdiomsTipsPopup(var popupContext: Context, var message: String?) : BasePopupWindow(popupContext) {
    /**
     * Lateinit and assigned only in onViewCreated, so reading it earlier throws.
     */
    private lateinit var binding: PopupIdiomsTipsBinding
    private var onNeverTipsDismissListener: OnNeverTipsDismissListener?= null

    init {
        setContentView(R.layout.popup_idioms_tips)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupIdiomsTipsBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        // Together with the next line, a tap outside closes the popup without calling the
        // listener.
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        binding.tvMessage.text = message?:""
        // Cancel closes without reporting the checkbox, so a checked box is ignored on this path.
        IdiomsMusicHelper.clicks(arrayOf(binding.tvCancel)) {
            dismiss()
        }
        // Reports whether "don't show again" was checked before closing
        FastClickHelper.clicks(arrayOf(binding.tvConfirm), false){
            // The listener is called before dismiss so it reads the live checkbox state; with no
            // listener, confirm only dismisses.
            onNeverTipsDismissListener?.onDismiss(binding.cboxNotice.isChecked)
            dismiss()
        }
    }

    /**
     * Accepts null to clear the listener, and returns this for chaining.
     */
    fun setOnNeverTipsDismissListener(l: OnNeverTipsDismissListener?): IdiomsTipsPopup {
        onNeverTipsDismissListener = l
        return this
    }

    /**
     * A fun interface, so callers can pass a lambda taking the checkbox state.
     */
    fun interface OnNeverTipsDismissListener{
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
