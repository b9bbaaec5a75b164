/*
 * Kotlin extension helpers: reflective lookup of a superclass type argument, dp and sp to pixel
 * conversion using the system display metrics, and a per-view click throttle whose last click time
 * and delay are stored in the view's tags.
 */
package com.nordeza.gkwxhd.paperanalysis.utils

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import com.nordeza.gkwxhd.paperanalysis.R
import java.lang.reflect.ParameterizedType

/**
 * 获取对象父类的第一个泛型参数类型
 */
fun <T> getClazz(obj: Any): T {
    // Works only when obj's direct superclass is parameterized; otherwise the cast throws
    // ClassCastException. The result is cast to T without a check.
    val superClass = obj.javaClass.genericSuperclass
    val type = superClass as ParameterizedType
    return type.actualTypeArguments[0] as T
}

//Float 扩展 dp转px
val Float.dp2px
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

//Int 扩展 dp转px
val Int.dp2px
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

//Int 扩展 sp转px
val Int.sp2px
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * View的扩展,用来设置点击间隔时间,防重复点击
 * **/
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(R.id.triggerLastTimeKey) != null)
        /**
         * Tags hold boxed Longs; an unset tag reads as 0, so the first click always passes.
         */
        getTag(R.id.triggerLastTimeKey) as Long
    else 0
    set(value) {
        setTag(R.id.triggerLastTimeKey, value)
    }
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(R.id.triggerDelayKey) != null)
        /**
         * Defaults to 500 ms when clickWithTrigger has not stored a delay.
         */
        getTag(R.id.triggerDelayKey) as Long
    else 500
    set(value) {
        setTag(R.id.triggerDelayKey, value)
    }

//获取View最后一次点击的时间和设置
fun <T : View> T.clickEnable(): Boolean {
    //获取当前时间
    val currentClickTime = System.currentTimeMillis()
    //当前时间 与 最后一次点击的时间差
    val flag = currentClickTime - triggerLastTime >= triggerDelay
    // The time is recorded even when a click is refused, so each tap is measured from the previous
    // tap: after an accepted tap at 0 ms, taps at 300 and 700 ms are both refused with a 500 ms
    // delay.
    triggerLastTime = currentClickTime
    return flag
}

//设置View的点击事件,增加了点击间隔限制
fun <T : View> T.clickWithTrigger(delay: Long = 500, block: (T) -> Unit) {
    // The delay is stored on the view before the listener is set, so clickEnable reads it on every
    // click; calling this again replaces both.
    triggerDelay = delay
    setOnClickListener {
        if (clickEnable()) block(this)
    }
}
