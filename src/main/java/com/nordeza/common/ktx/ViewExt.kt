package com.nordeza.common.ktx

import android.view.View
import android.view.ViewGroup

/**
 * 板块：View相关扩展类
 */

//region 移除自己
/**
 * View 移除自己
 *
 */
fun View?.removeSelf() {
    if (this == null) {
        return
    }
    // The parent may be a ViewParent that is not a ViewGroup, as at a window root; then the view
    // stays where it is.
    val selfParent = parent
    if (selfParent is ViewGroup) {
        selfParent.removeView(this)
    }
}
//endregion

//region 添加到布局
/**
 * View 添加到 ViewGroup
 *
 * @param parent ViewGroup 容器
 */
fun View?.addTo(parent: ViewGroup?) {
    if (this == null) return
    if (parent == null) return
    parent.addView(this)
}

/**
 * ViewGroup 添加 View
 *
 * @param view 被添加的View
 */
fun ViewGroup?.addView(view: View?) {
    if (this == null) return
    if (view == null) return
    // The view is smart-cast to non-null here, so this calls ViewGroup's own addView member, not
    // this extension, and does not recurse.
    addView(view)
}

/**
 * 展示
 */
fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * 隐藏
 */
fun View.hide() {
    this.visibility = View.GONE
}

/**
 * 隐藏
 */
fun View.invisible() {
    this.visibility = View.INVISIBLE
}

/**
 * 可见
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * 不可见
 */
fun View.gone() {
    this.visibility = View.GONE
}

/** The vararg forms: each view shown, hidden, made invisible, visible or gone. */
fun show(vararg views: View) = views.forEach { it.show() }

fun hide(vararg views: View) = views.forEach { it.hide() }

fun invisible(vararg views: View) = views.forEach { it.invisible() }

fun visible(vararg views: View) = views.forEach { it.visible() }

fun gone(vararg views: View) = views.forEach { it.gone() }

@JvmName("toggleShowOf")
fun toggleShow(view: View, isShow: Boolean, invisibleMode: Boolean = false) = view.toggleShow(isShow, invisibleMode)

/**
 * 切换展示
 *
 * @param isShow 是否展示
 * @param invisibleMode 不展示的话，是否是 invisible 的
 */
fun View.toggleShow(isShow: Boolean, invisibleMode: Boolean = false) {
    // invisibleMode only matters when isShow is false.
    this.visibility = when {
        isShow -> View.VISIBLE
        invisibleMode -> View.INVISIBLE
        else -> View.GONE
    }
}

//endregion

/**
 * 防止快速连续点击
 *
 * @param throttleDelay 防多久连续点击。默认 0.5 秒
 * @param onClick 执行的事件
 */
fun View.onThrottledClick(throttleDelay: Long = 500, onClick: (View.() -> Unit)) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            // onClick runs before clicks are disabled. If it throws, the view stays clickable.
            onClick(this@onThrottledClick)
            this@onThrottledClick.isClickable = false
            // Clicks are re-enabled on the view's message queue after throttleDelay ms.
            this@onThrottledClick.postDelayed(
                { this@onThrottledClick.setClickable(true) },
                throttleDelay
            )
        }
    })
}
