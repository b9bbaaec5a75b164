/*
 * Shows a short-lived hint popup filled from a HintMessageBean. It slides in from the top and
 * leaves toward the top. onViewCreated binds the content view once and fills it from the bean.
 * Each call to showPopupWindow then schedules an automatic dismiss after the bean's showduration
 * seconds. A show counter makes sure only the timer from the most recent show can close the popup.
 */
package com.nordeza.common.liteapp.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.bumptech.glide.Glide
import com.nordeza.common.R
import com.nordeza.common.databinding.PopupLiteHintMessageBinding
import com.nordeza.common.ktx.toggleShow
import com.nordeza.common.liteapp.bean.HintMessageBean
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.scheme.SchemeUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * Any image, title or message missing from the bean hides its view. A link is opened when the
 * popup is tapped.
 */
class HintMessagePopup(context: Context,var bean: HintMessageBean?) : BasePopupWindow(context) {
    var popupContext: Context
    /**
     * Increased on every show. Each delayed dismiss keeps the value it saw, so a timer from an
     * earlier show finds a newer value and does nothing.
     */
    private var showToken = 0
    init {
        popupContext = context
        setContentView(R.layout.popup_lite_hint_message)
    }

    private  lateinit var binding:PopupLiteHintMessageBinding
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding=PopupLiteHintMessageBinding.bind(contentView)
        // The image is hidden only when it is null. The title and message are also hidden when
        // they are empty.
        binding.ivImage.toggleShow(bean?.image!=null)
        binding.tvDesc.toggleShow(bean?.message.isNullOrEmpty().not())
        binding.tvTitle.toggleShow(bean?.title.isNullOrEmpty().not())
        bean?.let {
            binding.tvTitle.text=it?.title
            binding.tvDesc.text=it?.message
            it?.image?.let {
                Glide.with(popupContext)
                    .load(it) // 加载图片 URL
                    .into(binding.ivImage)
            }
            it?.link?.let { link ->
                contentView.setOnClickListener {
                    SchemeUtils.jumpToPage(link,popupContext)
                }
            }
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        val token = ++showToken
        ThreadUtils.postDelay(
            (bean?.showduration?:3) * 1000L){
            // If the popup was shown again before this timer fires, showToken has moved on and
            // this older timer leaves the popup open.
            if (token == showToken) dismiss()
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }

}
