/*
 * Shows a centred popup that grows out of its centre and shrinks back into it. Touching anywhere
 * on its root view closes it, as does a tap outside.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsMeanLeadingBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class IdiomsMeanLeadingPopup(var popupContext: Context, var message: String?) :
    BasePopupWindow(popupContext) {
    private lateinit var binding: PopupIdiomsMeanLeadingBinding

    init {
        setContentView(R.layout.popup_idioms_mean_leading)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsMeanLeadingBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        setOutSideTouchable(true)

        // Returning true consumes the event, so child views get no touches. The first event of a
        // gesture already dismisses the popup.
        binding.rootView.setOnTouchListener { v, event ->
            dismiss()
            true
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER)
            .toDismiss()
    }

}
