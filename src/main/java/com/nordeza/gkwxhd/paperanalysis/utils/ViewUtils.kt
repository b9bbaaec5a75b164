/*
 * Small view helpers: one renders a laid-out view into a bitmap, one dims a view while it is
 * pressed, one colours a title and a body differently in a single TextView, and one runs a looping
 * alpha pulse tied to the view's window attachment. Each helper works only on the view it is
 * given. The one shared piece of state is the clearPic flag, and none of these helpers reads it.
 */
package com.nordeza.gkwxhd.paperanalysis.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nordeza.gkwxhd.paperanalysis.R

internal object ViewUtils {
    var clearPic = false

    /**
     * view转bitmap
     */
    fun convertViewToBitmap(view: View): Bitmap {
        // The view must already be measured and laid out, because a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * 点击透明度渐变
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onTouchClick(view: View) {
        view.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> view.alpha = 0.8f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
                else -> {
                }
            }
            // Returning false leaves the event unconsumed, so the view's normal click handling
            // still runs after the alpha change.
            false
        }
    }

    /**
     * 不同颜色TextView
     */
    fun colorForTextView(context: Context, tv: TextView, title: String, content: String, titleColorID: Int = R.color.color_FF8B54, contentColorID: Int = R.color.white) {
        val colorTitle = ForegroundColorSpan(ContextCompat.getColor(context, titleColorID))
        val colorContent = ForegroundColorSpan(ContextCompat.getColor(context, contentColorID))
        val ssb = SpannableStringBuilder()
        ssb.append(title)
        val tL = ssb.length
        // The title span covers 0 up to tL; for example, a 7-character title gives 0 to 7, and the
        // content span then starts at 7.
        ssb.setSpan(colorTitle, 0, ssb.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.append(content)
        ssb.setSpan(colorContent, tL, ssb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    fun animAlpha(view: View) {
        // The alpha goes 0.2 to 1 to 0.2 over 2000 ms, so each fade takes 1000 ms and every cycle
        // restarts at 0.2.
        val anim = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1f, 0.2f)
        anim.duration = 2000
        anim.interpolator = LinearInterpolator()
        anim.repeatMode = ValueAnimator.RESTART
        anim.repeatCount = ValueAnimator.INFINITE
        anim.start()
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Detaching cancels the animator, so reattaching starts the pulse again from the
                // beginning.
                if (!anim.isStarted) anim.start()
            }

            override fun onViewDetachedFromWindow(v: View) {
                anim.cancel()
            }
        })
    }


}
