/*
 * Popup that shows an optional message and a seconds count, sliding in from the top. Outside
 * touches and the back press do not close it.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.Animation

import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.databinding.PopupComponentLayoutAreYouOkBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class AreYouOkPopup(
    // 单独的 JVM getter 名，避免与 BasePopupWindow#getContext 冲突
    @get:JvmName("getContext_2") var context: Context,
    var message: String? = null
) :
    BasePopupWindow(context) {

    /**
     * Bound in onViewCreated, which must run before showPopupWindow(progress) writes the time
     * text.
     */
    private lateinit var binding: PopupComponentLayoutAreYouOkBinding

    init {
        setContentView(R.layout.popup_component_layout_are_you_ok)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setBackgroundColor(Color.TRANSPARENT)
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        binding = PopupComponentLayoutAreYouOkBinding.bind(contentView)
        // A null message keeps the layout's own text.
        if (message != null) {
            binding.tvMessage.text = message
        }
    }

    fun showPopupWindow(progress: Int) {
        super.showPopupWindow()
        // The time text is set after showing, so a progress of 5 shows as 5s.
        binding.tvTime.text = "${progress}s"
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }
}
