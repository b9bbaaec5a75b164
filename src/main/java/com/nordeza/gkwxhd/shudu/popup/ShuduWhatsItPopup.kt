/*
 * Shows a popup holding a WebView with an introduction page and a close button. onViewCreated
 * binds the layout, wires the close button and loads the page. The two animation overrides make
 * the popup scale in and out from its centre.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduWhatsItBinding
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/***
 * 这是什么
 *
 */
class ShuduWhatsItPopup(context: Context?) : BasePopupWindow(context) {

    private lateinit var binding: PopupShuduWhatsItBinding

    init {
        setContentView(R.layout.popup_shudu_whats_it)

    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        contentView.apply {
            // The close view is nullable in this binding, so the throttled click handler below is
            // attached only when the inflated layout contains it.
            binding = PopupShuduWhatsItBinding.bind(this)

            // 防止重复点击，1秒内只响应一次
            binding.ivClose?.let { closeView ->
                RxView.clicks(closeView)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe {
                        // Each accepted click dismisses the popup first and then plays the click
                        // sound through the shared SoundPool player.
                        dismiss()
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
            }

            binding.webView.loadUrl("http://sudoku-intro.example/sudoku_introduction.html")

        }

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
