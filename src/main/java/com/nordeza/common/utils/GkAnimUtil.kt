/*
 * Makes a view bob without end: it moves down 20 px and back, then up 20 px and back, each leg
 * taking one second at a linear rate. Each animator's end listener starts the other one, so the
 * cycle never stops on its own.
 */
package com.nordeza.common.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.pichs.common.widget.interpolator.XInterpolators

object GkAnimUtil {

    /**
     * Each call builds a new pair of animators; calling it twice on one view leaves two loops
     * writing translationY at once.
     */
    fun upDown(view: View) {
        // 创建向下移动的动画
        val downAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, 20f, 0f)

        // 创建向上移动的动画
        val upAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, -20f, 0f)

        // 设置动画持续时间
        downAnim.duration = 1000
        upAnim.duration = 1000
        downAnim.interpolator = XInterpolators.linear
        upAnim.interpolator = XInterpolators.linear

        // 设置动画监听器
        downAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // 动画结束后开始向上移动的动画
                upAnim.start()
            }
        })

        upAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // 动画结束后开始向下移动的动画
                downAnim.start()
            }
        })

        // 开始向下移动的动画
        downAnim.start()
    }
}
