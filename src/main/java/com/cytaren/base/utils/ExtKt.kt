/*
 * Reflection helpers, dp and sp conversion, click throttling, child-view pruning, text underline
 * toggles and a popup dismiss helper, all as top-level or extension functions. Click throttling
 * keeps its state in two view tags: clickWithTrigger stores the delay, and clickEnable reads that
 * delay, compares it with the stored last-click time and then overwrites that time.
 */
package com.cytaren.base.utils

import android.content.res.Resources
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.iterator
import com.cytaren.base.R
import razerdp.basepopup.BasePopupWindow
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * 解析子类的泛型参数(即子类定义时设置的父类的泛型)是什么类型的
 */
fun <T> getFirstGenericClazz(obj: Any): Class<T> {
    // Only the direct superclass is inspected, so a generic parameter declared further up the
    // hierarchy is not found.
    val type = obj.javaClass.genericSuperclass
    if (type is ParameterizedType) {
        for (clzz in type.actualTypeArguments) {
            try {
                // A type argument that is not a plain Class, such as a nested parameterized type,
                // fails this cast and the loop moves to the next argument.
                return clzz as Class<T>
            } catch (e: NoSuchMethodException) {
                // 尝试下一个泛型参数
            } catch (e: ClassCastException) {
                // 不是Class类型, 尝试下一个泛型参数
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
    }
    // Reached when the superclass is not parameterized or none of its arguments is a Class.
    throw NullPointerException("Cannot find genericSuperclass, please check your code is not wrong")
}

/**
 * Uses system display metrics rather than a Context, so the result follows the device density,
 * e.g. 8f at density 2.0 gives 16f.
 */
fun Float.getDp2px(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun Int.getDp2px(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

fun Int.getSp2px(): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics)

private fun <T : View> T.getTriggerLastTime(): Long {
    // Zero means no click has been recorded yet, so the first click is always enabled.
    return if (getTag(R.id.triggerLastTimeKey) != null) getTag(R.id.triggerLastTimeKey) as Long else 0
}

private fun <T : View> T.setTriggerLastTime(value: Long) {
    setTag(R.id.triggerLastTimeKey, value)
}

private fun <T : View> T.getTriggerDelay(): Long {
    // Views never passed to clickWithTrigger fall back to a 500 ms gap.
    return if (getTag(R.id.triggerDelayKey) != null) getTag(R.id.triggerDelayKey) as Long else 500
}

private fun <T : View> T.setTriggerDelay(value: Long) {
    setTag(R.id.triggerDelayKey, value)
}

fun <T : View> T.clickEnable(): Boolean {
    val currentTime: Long = System.currentTimeMillis()
    val lastTime: Long = currentTime - this.getTriggerLastTime()
    val enable: Boolean = lastTime >= this.getTriggerDelay()
    // The time is stored even when the click is rejected, so rapid taps extend the lockout: with
    // delay 500, taps at 0, 300 and 700 ms give enabled, disabled, disabled (700 - 300 = 400).
    this.setTriggerLastTime(currentTime)
    return enable
}

/**
 * 为给定的View设置一个防止重复点击事件的OnClickListener。默认的点击事件间隔时间为500毫秒。
 *
 * @param delay 点击间隔时间，默认为500。
 * @param block 点击事件触发后的回调。block函数的参数为view，即给定的View。
 */
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: (T) -> Unit) {
    // The delay must be in the tag before any click, since clickEnable reads it from there.
    setTriggerDelay(delay)
    setOnClickListener {
        if (clickEnable()) {
            block(this)
        }
    }
}

fun View.delay(timeMills: Long, block: () -> Unit) {
    postDelayed({ block() }, timeMills)
}

/**
 * 1,如果参数为null,则清空其所有下属子view
 * 2,如果参数非null, 则清空其所有下属子view,但剔除参数view;
 * 3,如果不存在, 则不作为;
 */
fun ViewGroup.removeAllExclude(view: View?) {


    if (view === null) {
        this.removeAllViews()
        return
    }
    if (childCount == 0) {
        return
    }

    val iterator = this.iterator()
    while (iterator.hasNext()) {
        // Compared with equals, so every child other than the given view is removed through the
        // iterator.
        if (iterator.next() != view) {
            iterator.remove()
        }
    }
}

/**
 * 1,如果参数为null,则清空其所有下属子view;
 * 2,如果参数非null, 则清空其所有下属子view,但保留该类型的view;
 * 3,如果不存在, 则不作为;
 */
fun <T : View> ViewGroup.removeAllExclude(clz: Class<T>?) {


    if (clz == null) {
        this.removeAllViews()
        return
    }
    if (childCount == 0) {
        return
    }

    val iterator = this.iterator()
    while (iterator.hasNext()) {
        // Exact class match: subclasses of clz are removed too.
        if (iterator.next()::class.java != clz) {
            iterator.remove()
        }
    }
}

/**
 * 1,如果参数为null,则清空其所有下属子view;
 * 2,如果参数非null, 则隐藏其所有下属子view,但剔除参数view;
 * 3,如果不存在, 则不作为;
 */
/** The same, with the group as first argument. */
@JvmName("hideAllExcludeIn")
fun hideAllExclude(group: ViewGroup, view: View?) = group.hideAllExclude(view)

/**
 * A null view removes the children instead of hiding them. Children other than view become
 * INVISIBLE and keep their layout space, and view's own visibility is left unchanged.
 */
fun ViewGroup.hideAllExclude(view: View?) {


    if (view === null) {
        this.removeAllViews()
        return
    }
    if (childCount == 0) {
        return
    }

    val iterator = this.iterator()
    while (iterator.hasNext()) {
        val next = iterator.next()
        if (next != view) {
            next.visibility = View.INVISIBLE
        }
    }
}

fun TextView.showUnderLine() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.hideUnderLine() {
    // Clears only the underline bit and leaves the other paint flags as they were.
    paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
}

// 确保泛型
fun <T : BasePopupWindow> T.setOnDismissListener(block: () -> Unit): T = this.apply {
    // A member function wins over an extension in Kotlin, so this calls the popup's own setter and
    // does not recurse, while the extension returns T for chaining.
    setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            block()
        }
    })
}
