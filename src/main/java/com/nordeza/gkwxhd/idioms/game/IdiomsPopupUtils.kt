/*
 * Shows two short-lived popup bubbles anchored to a view, one with the player's available points
 * and one with an arbitrary score text. Each method builds a FrameLayout holding a centred
 * TextView, gives that frame a fixed dp size, passes it to the PopActions builder with the same
 * content size, shows it, and then dismisses it 1200 ms later through RxjavaUtils.delay. Only the
 * score popup reports back, through its onDismiss callback, after the timed dismissal.
 */
package com.nordeza.gkwxhd.idioms.game

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.nordeza.common.popup.actions.PopActions
import com.nordeza.gkwxhd.idioms.R
import com.cytaren.base.rxjava.RxjavaUtils
import com.pichs.common.widget.utils.XDisplayHelper

/**
弹窗工具类
 */
object IdiomsPopupUtils {

    /**
     * The score is inserted into a fixed Chinese message, so any Int prints as is, including zero
     * or negatives.
     */
    fun showScoreTips(context: Context, score: Int, anchor: View) {
        val tips = "您的当前可用积分：$score"
        FrameLayout(context).also { layout ->
            TextView(context).also { tv ->
                tv.text = tips
                tv.gravity = Gravity.CENTER
                tv.setTextColor(Color.parseColor("#32A48D"))
                // The single-argument textSize setter uses scaled pixels, unlike the explicit dip
                // unit in the score popup.
                tv.textSize = 15f
                val layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.gravity = Gravity.CENTER
                layout.addView(tv, layoutParams)
            }
            // This 180x35 dp size must match setContentWidth and setContentHeight below; changing
            // only one side leaves the frame and popup out of step.
            layout.layoutParams = ViewGroup.LayoutParams(
                XDisplayHelper.dp2px(context, 180f),
                XDisplayHelper.dp2px(context, 35f)
            )
            PopActions.Builder(context)
                .setContentView(layout)
                .setArrowHeight(XDisplayHelper.dp2px(context, 8f))
                .setArrowWidth(XDisplayHelper.dp2px(context, 16f))
                .setAnchor(anchor)
                .setDimAmountEnable(false)
                .setBackgroundColor(Color.parseColor("#CEF1E1"))
                .setContentHeight(XDisplayHelper.dp2px(context, 35f))
                .setContentWidth(XDisplayHelper.dp2px(context, 180f))
                .setAnimationStyle(R.style.XP_Animation_PopDownMenu_Center)
                .setRadius(XDisplayHelper.dp2px(context, 5f))
                .build().also { pv ->
                    pv.show()
                    // The popup closes after 1200 ms whatever the user does, and the caller gets
                    // no notice.
                    RxjavaUtils.delay(1200) {
                        pv.dismiss()
                    }
                }
        }
    }


    /**
     * 加分提示
     */
    fun showAddScoreTips(
        context: Context,
        score: String,
        anchor: View,
        onDismiss: () -> Unit,
    ) {
        FrameLayout(context).also { layout ->
            TextView(context).also { tv ->
                tv.text = score
                tv.gravity = Gravity.CENTER
                tv.setTextColor(Color.parseColor("#9E5D24"))
                // The size is set in dip, so it does not follow the system font scale.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                val layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.gravity = Gravity.CENTER
                layout.addView(tv, layoutParams)
            }
            layout.layoutParams = ViewGroup.LayoutParams(
                XDisplayHelper.dp2px(context, 80f),
                XDisplayHelper.dp2px(context, 20f)
            )
            // The zero arrow size, transparent background and zero radius leave only the text
            // floating next to the anchor, in an 80x20 dp box that matches the frame above.
            PopActions.Builder(context)
                .setContentView(layout)
                .setArrowHeight(0)
                .setArrowWidth(0)
                .setAnchor(anchor)
                .setDimAmountEnable(false)
                .setBackgroundColor(Color.TRANSPARENT)
                .setContentHeight(XDisplayHelper.dp2px(context, 20f))
                .setContentWidth(XDisplayHelper.dp2px(context, 80f))
                .setAnimationStyle(R.style.XP_Animation_PopDownMenu_Center)
                .setRadius(0)
                .build().also { pv ->
                    pv.show()
                    RxjavaUtils.delay(1200) {
                        pv.dismiss()
                        // onDismiss runs on the delayed callback only after dismiss, so callers
                        // can chain the next step after the text disappears.
                        onDismiss.invoke()
                    }
                }
        }
    }
}
