/*
 * Screen-size, dimension and app-info helpers that keep no state and read everything from the
 * given Context on each call. Most sizes come from the resources' display metrics, while
 * getScreenHeightFull asks the window service for the real display size.
 */
package com.nordeza.common.utils

import android.content.Context
import android.graphics.Point
import android.util.TypedValue
import android.view.WindowManager
import java.util.Calendar

object GkUtils {

    @JvmStatic
    fun dp2px(dp: Float, context: Context): Int {
        // applyDimension multiplies by the display density and toInt truncates, so 1.5 dp at
        // density 2.625 gives 3.9375 and returns 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * The real screen height, system bars included.
     */
    @JvmStatic
    fun getScreenHeightFull(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        wm.defaultDisplay.getRealSize(point)
        return point.y
    }

    @JvmStatic
    fun getNavigationHeight(context: Context): Int {
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // An id of 0 means the platform dimension was not found, so the height is reported as 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun versionName(context: Context): String? {
        // Any lookup failure gives an empty string; versionName itself can still be null.
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The school term of the current month: February to July is the second (下), the rest the first (上).
     */
    @JvmStatic
    fun currentMonth2Semester(): String {
        // Calendar.MONTH counts from zero, so January becomes 1.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        return if (month in 2..7) "下" else "上"
    }
}
