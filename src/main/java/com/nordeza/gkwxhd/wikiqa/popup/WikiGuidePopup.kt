/*
 * Guide overlay that loops a hand image sliding down 200dp. The animator is built and started in
 * onViewCreated, after the binding exists, and is cancelled and cleared in onDismiss. The
 * animation therefore runs only while the popup is open, and a touch outside closes it.
 */
package com.nordeza.gkwxhd.wikiqa.popup

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.view.View
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiPopupGuideBinding
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import razerdp.basepopup.BasePopupWindow

class WikiGuidePopup(var context: Context) : BasePopupWindow(context) {
    private lateinit var binding: WikiPopupGuideBinding
    private var anim: ObjectAnimator? = null

    init {
        setContentView(R.layout.wiki_popup_guide)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = WikiPopupGuideBinding.bind(contentView)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        // The hand moves from 0 to 200dp, converted to pixels; RESTART makes it jump back to the
        // top at the start of each 1200ms cycle.
        val h = PropertyValuesHolder.ofFloat(
            "translationY", 0f,
            XDisplayHelper.dp2px(context, 200f).toFloat()
        )
        anim = ObjectAnimator.ofPropertyValuesHolder(binding.ivHands, h)
        anim?.repeatCount = ObjectAnimator.INFINITE
        anim?.repeatMode = ObjectAnimator.RESTART
        anim?.duration = 1200
        anim?.interpolator = XInterpolators.linear
        anim?.start()
    }

    override fun onDismiss() {
        super.onDismiss()
        // An INFINITE animator never ends by itself, so it must be cancelled here to stop once the
        // popup closes.
        anim?.cancel()
        anim = null
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
    }
}
