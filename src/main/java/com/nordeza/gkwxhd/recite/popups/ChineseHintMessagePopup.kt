/*
 * Shows a popup built from a HintMessageBean that slides in from the top and hides itself after a
 * delay. The constructor sets the layout, and onViewCreated binds it, hiding the title, message
 * and image views whose bean values are missing, loading the image with Glide and making a tap on
 * the whole content open the link. showPopupWindow then schedules dismiss through ThreadUtils.
 * popupContext, which setContext can replace, is the context used for the image load and the link
 * jump.
 */
package com.nordeza.gkwxhd.recite.popups

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.bumptech.glide.Glide
import com.nordeza.common.ktx.toggleShow
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.scheme.SchemeUtils
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.databinding.PopupChineseHintMessageBinding
import com.nordeza.gkwxhd.recite.utils.HintMessageBean
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ChineseHintMessagePopup(context: Context, var bean: HintMessageBean?) :
    BasePopupWindow(context) {
    /**
     * Assigned only in onViewCreated, so any use before the content view is created throws.
     */
    private lateinit var binding: PopupChineseHintMessageBinding

    private var popupContext: Context = context

    init {
        setContentView(R.layout.popup_chinese_hint_message)
    }

    fun getContext_2(): Context = popupContext

    /**
     * Only affects image loading and link jumps that run after this call, since onViewCreated and
     * a tap read popupContext at that time.
     */
    fun setContext(context: Context) {
        popupContext = context
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupChineseHintMessageBinding.bind(contentView)
        // The image is hidden only when it is null, while the title and message are also hidden
        // when empty.
        binding.ivImage.toggleShow(bean?.image != null)
        binding.tvDesc.toggleShow(!bean?.message.isNullOrEmpty())
        binding.tvTitle.toggleShow(!bean?.title.isNullOrEmpty())
        bean?.let {
            binding.tvTitle.text = it.title
            binding.tvDesc.text = it.message
            it.image?.run {
                Glide.with(popupContext).load(this)
                    .into(binding.ivImage)
            }
            // The link is opened when the popup is tapped.
            it.link?.run {
                contentView.setOnClickListener { _ ->
                    SchemeUtils.jumpToPage(this, popupContext)
                }
            }
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Dismiss automatically after showduration seconds (3 when there is no bean)
        ThreadUtils.postDelay((bean?.showduration ?: 3) * 1000L) {
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
    }
}
