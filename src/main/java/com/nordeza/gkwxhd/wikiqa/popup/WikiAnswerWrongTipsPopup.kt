/*
 * Shows a brief tip above an anchor view after a wrong answer, sliding in from the top and back
 * out to the top. The layout is set in init and configured in onViewCreated with an optional
 * message, and showPopupWindow(anchorView) dismisses it after 1000 ms.
 */
package com.nordeza.gkwxhd.wikiqa.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation

import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiAnswerWrongPopupBinding
import com.pichs.common.widget.utils.XDisplayHelper

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class WikiAnswerWrongTipsPopup(var context: Context, var message: String? = null) :
    BasePopupWindow(context) {

    private lateinit var binding: WikiAnswerWrongPopupBinding


    init {
        setContentView(R.layout.wiki_answer_wrong_popup)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = WikiAnswerWrongPopupBinding.bind(contentView)

        setBackgroundColor(Color.TRANSPARENT)
        // Sits on the anchor's top side, centred horizontally; setOffsetY below then shifts it by
        // 4 dp converted to pixels for the screen density.
        setPopupGravity(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
        )
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOffsetY(XDisplayHelper.dp2px(context, 4F))
        // A null message keeps the title text from the layout.
        message?.let { binding.tvTitle.text = it }
    }

    override fun showPopupWindow(anchorView: View) {
        super.showPopupWindow(anchorView)
        // Outside taps and the back key cannot close the tip, so this timer dismisses it.
        ThreadUtils.postDelay(1000) {
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()

    }

}
