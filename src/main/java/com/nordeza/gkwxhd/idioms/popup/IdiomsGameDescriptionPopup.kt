/*
 * Shows a bottom-centred description sheet with a message and one confirm button that slides up on
 * show and down on dismiss. The constructor sets the layout, onViewCreated binds the views and
 * fills in the text, and a confirm tap goes to a listener set through a chainable setter. The
 * popup does not close itself on confirm; the listener receives it and decides.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsGameDescriptionBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class IdiomsGameDescriptionPopup(
    var popupContext: Context,
    var message: String?,
    var okBtnText: String?
) : BasePopupWindow(popupContext) {
    private lateinit var binding: PopupIdiomsGameDescriptionBinding

    init {
        setContentView(R.layout.popup_idioms_game_description)
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupIdiomsGameDescriptionBinding.bind(contentView)
        setPopupGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        // Passing 0 leaves the popup without a background drawable.
        setBackground(0)
        // A null argument keeps whatever text the layout already defines for that view.
        okBtnText?.let {
            binding.tvConfirm.text = it
        }
        message?.let {
            binding.tvMessage.text = it
        }
        // The lambda reads listener only when tapped, so a listener set after construction still
        // works; with none set, the tap does nothing.
        FastClickHelper.clicks(arrayOf<View>(binding.tvConfirm), false) {
            listener?.onConfirmClicked(this)
        }
    }

    fun setOnButtonClickListener(l: OnButtonClickListener?): IdiomsGameDescriptionPopup {
        this.listener = l
        return this
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    private var listener: OnButtonClickListener? = null

    fun interface OnButtonClickListener {
        fun onConfirmClicked(dialog: BasePopupWindow)
    }


}
