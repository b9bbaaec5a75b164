/*
 * Collects view helpers: drawing a laid-out view into a bitmap, press feedback on touch,
 * two-colour spanned text, and alpha fades driven by ObjectAnimator. The 3D flip helpers run two
 * Rotate3DAnimation passes on the same view, one after the other. The first turns it from from1 to
 * from2. Its end callback fires onMid and starts the second pass, from from3 to from4, whose end
 * fires onEnd. A caller's onMid work therefore happens between the two halves, before the second
 * one starts.
 */
package com.cytaren.base.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.norvono.gkenglishhear.utls.LogUtil
import com.cytaren.base.R

/**
 * @Description: view 工具
 */
object ViewUtils {

    var clearPic = false

    /**
     * Width and height must be non-zero, so call this only after layout, because
     * Bitmap.createBitmap throws for a 0 size. ARGB_8888 uses 4 bytes per pixel, so a 1080x1920
     * view takes about 8.3 MB.
     */
    fun convertViewToBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * JvmName avoids a JVM signature clash, since this extension and onTouchClick(View) would both
     * compile to a static onTouchClick(View).
     */
    @JvmName("onTouchClickOf")
    fun View.onTouchClick() = onTouchClick(this)

    @SuppressLint("ClickableViewAccessibility")
    fun onTouchClick(view: View) {
        // A view holds a single touch listener, so this replaces any listener set on it earlier.
        view.setOnTouchListener { v, event ->
            when(event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    v?.alpha = 0.8f
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    v?.alpha = 1f
                }
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs after the alpha change.
            false
        }
    }

    /**
     * Title and content are joined with no separator, so title "Name: " and content "Tom" show as
     * "Name: Tom", with the first 6 characters in the title colour and the rest in the content
     * colour.
     */
    fun colorForTextView(context: Context, tv: TextView, title: String, content: String, @ColorRes titleColorID: Int = R.color.color_FF8B54, @ColorRes contentColorID: Int = R.color.white) {
        val builder = SpannableStringBuilder()
        val titleColor = ForegroundColorSpan(ContextCompat.getColor(context, titleColorID))
        val contentColor = ForegroundColorSpan(ContextCompat.getColor(context, contentColorID))
        builder.append(title)
        // The title length is the boundary: the title span covers [0, titleLength) and the content
        // span covers [titleLength, end).
        val titleLength = builder.length
        builder.setSpan(titleColor, 0, titleLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.append(content)
        builder.setSpan(contentColor, titleLength, builder.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv.setText(builder, TextView.BufferType.SPANNABLE)
    }

    /**
     * 左右来回翻动
     * @param view View
     * @param onCompile Rotate3dListener?
     */
    fun anim3dLR(view: View, onCompile: Rotate3dListener? = null) {
        // The first half goes 0 to 90 and the second 270 to 360 on the rotateY axis string, each
        // taking 200 ms, so the whole flip takes about 400 ms.
        animRotate3d(view, 0f, 90f, 270f, 360f, "rotateY", 200, onCompile)
    }

    /**
     * 上下来回翻动
     * @param view View
     * @param onCompile Rotate3dListener
     */
    fun anim3dTB(view: View, onCompile: Rotate3dListener? = null) {
        // Uses the same angles and timing as anim3dLR, but with the rotateX axis string.
        animRotate3d(view, 0f, 90f, 270f, 360f, "rotateX", 200, onCompile)
    }

    fun animRotate3d(
        view: View,
        from1: Float, from2: Float, from3: Float, from4: Float,
        rotate: String, duration: Long,
        onCompile: Rotate3dListener? = null) {
        // The pivot is read once from the current size and reused by both halves, so a view that
        // is not laid out yet, with width 0, pivots at 0,0.
        val centerX = view.width / 2f
        val centerY = view.height / 2f
        LogUtil.d("animRotate3d centerX:$centerX, centerY:$centerY, "
                + "from1:$from1, from2:$from2, from3:$from3, from4:$from4, rotate:$rotate, duration:$duration ")
        val rotate3DAnimation = Rotate3DAnimation(view.context, from1, from2, centerX, centerY, 0f, false, rotate)
        rotate3DAnimation.duration = duration
        rotate3DAnimation.interpolator = AccelerateInterpolator()
        // fillAfter holds the view at the end of the first half until the second half is started.
        rotate3DAnimation.fillAfter = true

        rotate3DAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                LogUtil.d("animRotate3d onAnimationEnd from1 from2")
                onCompile?.onMid()
                // The second half is built only once the first ends. It passes true instead of
                // false as the seventh argument and keeps the default interpolator instead of the
                // accelerating one.
                val rotate3DAnimation1 = Rotate3DAnimation(view.context, from3, from4, centerX, centerY, 0f, true, rotate)
                rotate3DAnimation1.duration = duration
                // fillAfter false lets the view drop back to its unanimated state once the flip
                // finishes.
                rotate3DAnimation1.fillAfter = false

                rotate3DAnimation1.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        LogUtil.d("animRotate3d onAnimationEnd from3 from4")
                        onCompile?.onEnd()
                    }

                    override fun onAnimationStart(animation: Animation) {

                    }

                })

                view.startAnimation(rotate3DAnimation1)

            }

            override fun onAnimationStart(animation: Animation) {

            }

        })

        view.startAnimation(rotate3DAnimation)
    }

    /**
     * Alpha is forced to 0 at the start, even if the view was already visible, and then rises to
     * 1.
     */
    fun showAlphaView(view: View, duration: Long = 300, onCompile: (() -> Unit)? = null) {
        val anim = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f)
        anim.duration = duration
        anim.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                // ObjectAnimator also calls onAnimationEnd after a cancel, so onCompile runs in
                // that case too.
                onCompile?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        anim.start()
    }

    /**
     * Unlike showAlphaView, the duration here is a fixed 300 ms. Visibility is not changed, so the
     * view stays in the layout at alpha 0.
     */
    fun hideAlphaView(view: View, onCompile: (() -> Unit)? = null) {
        val anim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f)
        anim.duration = 300
        anim.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                onCompile?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })
        anim.start()
    }

    /**
     * Callback for animRotate3d: onMid runs after the first half ends and before the second
     * starts, and onEnd runs after the second half ends.
     */
    interface Rotate3dListener {
        fun onMid()
        fun onEnd()
    }

}
