/*
 * Shows a modal popup after a training upload that tells the user how many points a review may
 * earn, with a back icon and a confirm button. The layout is set in init, and the view fields look
 * up their views lazily from it. onViewCreated turns off dismissal by outside touch, fills in the
 * message and wires both buttons. The confirm button posts a completion event, runs the caller's
 * onSuccess callback and then closes the popup. Opening scales up with a fade-in, and closing uses
 * the same scale settings with a fade-out.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.content.Context
import android.text.Html
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.trainingcamp.R
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils

import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class TrainingUploadResultPopup(
    @get:JvmName("getContext_2")
    var context: Context,
    var task_score:Int,
    var onSuccess:()->Unit,
) : BasePopupWindow(context) {

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // Only the back key or the two buttons can close the popup, because touches outside it
        // neither pass through nor dismiss it.
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackPressEnable(true)
        setOverlayMask(true)
        // The message is HTML, so task_score is shown in bold in a colored font, for example
        // "50积分" when task_score is 50.
        result_text.text=Html.fromHtml("若您的心得通过我们的审核，您将获得<b><font color='#BF350D'>${task_score}积分</font></b>的奖励，请留意消息通知")

        icon_back?.let {
            // throttleFirst drops any further taps within one second of an accepted one, so a
            // double tap cannot run dismiss twice.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    dismiss()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
        btn_submit?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // The event is posted before onSuccess and dismiss, so observers of this key
                    // hear about the completion even if the callback throws.
                    LiveEventUtils.get("_complete_task_training_term_expr_", String::class.java).post("true")
                    onSuccess()
                    dismiss()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }

        ViewUtil.onTouchClick(icon_back)
        ViewUtil.onTouchClick(btn_submit)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.3f, 1f))
            .withAlpha(AlphaConfig.IN)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.3f, 1f))
            .withAlpha(AlphaConfig.OUT)
            .toDismiss()
    }
    /**
     * These lookups run on first access, which must come after the layout is set in init, or
     * findViewById has no content to search.
     */
    private val icon_back by lazy {
        findViewById<ImageView>(R.id.icon_back)
    }
    private val btn_submit by lazy {
        findViewById<FrameLayout>(R.id.btn_submit)
    }

    private val result_text by lazy {
        findViewById<TextView>(R.id.result_text)
    }

    init {
        setContentView(R.layout.popup_training_upload_result)
    }
}
