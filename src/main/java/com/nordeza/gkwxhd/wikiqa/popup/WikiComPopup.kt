/*
 * Shows a centered confirm dialog with an HTML title and body and OK and Cancel buttons, and
 * reports the user's choice through WikiComListener. onViewCreated binds the layout and wires the
 * buttons; setWikiComListener writes into that binding, so it must run after the content view is
 * created. Either button dismisses the popup, calls the listener and plays a click sound. Show and
 * dismiss use scale animations about the centre.
 */
package com.nordeza.gkwxhd.wikiqa.popup

import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ClickUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.GkUtils
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.PopupWikiComBinding
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class WikiComPopup : BasePopupWindow {
    var activity: AppCompatActivity
    private lateinit var binding: PopupWikiComBinding
    private var listener: WikiComListener? = null

    constructor(activity: AppCompatActivity) : super(activity) {
        this.activity = activity
        setContentView(R.layout.popup_wiki_com)
    }

    fun setWikiComListener(
        title: String, content: String,
        cancel: String, ok: String,
        lis: WikiComListener? = null,
        isContentList: Boolean = false
    ) {
        // A null listener is allowed; clicks then only dismiss the popup and play the sound.
        listener = lis
        // Title and content are parsed as HTML so they can carry markup, while the button labels
        // are set as plain text.
        binding.itemTitle.text = Html.fromHtml(title)
        binding.itemContent.text = Html.fromHtml(content)
        // List-style content is left aligned with a 50dp left inset, converted to pixels for this
        // activity; otherwise it is centered with padding reset to zero, so a popup that is filled
        // again does not keep the earlier inset.
        if (isContentList) {
            binding.itemContent.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            binding.itemContent.setPadding(GkUtils.dp2px(50f, activity), 0, 0, 0)
        } else {
            binding.itemContent.gravity = Gravity.CENTER
            binding.itemContent.setPadding( 0, 0, 0, 0)
        }
        binding.itemOk.text = ok
        binding.itemCancel.text = cancel
        // An empty cancel label hides the Cancel button, leaving a single-button dialog.
        binding.itemCancel.visibility = if (cancel.isEmpty()) View.GONE else View.VISIBLE
        Log.e("WikiCom", "content:$content")
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        // Touches outside the popup neither pass through to the views below nor dismiss it, so it
        // closes only through its buttons.
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        binding = PopupWikiComBinding.bind(contentView)
        // Clicks are throttled to one per second
        RxView.clicks(binding.itemCancel).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            dismiss()
            listener?.onCancel()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(binding.itemOk).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            dismiss()
            listener?.onOk()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // Both buttons shrink by about 6% while pressed.
        ClickUtils.applyPressedViewScale(binding.itemCancel, -0.06f)
        ClickUtils.applyPressedViewScale(binding.itemOk, -0.06f)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }

    /**
     * Each callback fires after dismiss() has been called, and at most once per second for its
     * button.
     */
    interface WikiComListener {
        fun onCancel()
        fun onOk()
    }
}
