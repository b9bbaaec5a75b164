/*
 * Shared helpers kept on a singleton: grade lookups against the mutable paperConfig, escaping of
 * percent and plus signs, screen and system-bar sizes, dp and px conversion, a cached image width,
 * a global fast-click guard, touch feedback and a grade-to-stage mapping. The object keeps state
 * between calls. paperConfig must be assigned before the grade lookups can find anything. imgW is
 * computed once and then reused. lastClickTime is shared by every caller of isFastClick.
 */
package com.nordeza.gkwxhd.paperanalysis.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.nordeza.gkwxhd.paperanalysis.cameralib.util.DisplayUtil
import com.nordeza.gkwxhd.paperanalysis.model.PaperConfig
import kotlin.math.abs

/**
 * 工具类
 */
object CommonUtil {


    /**
     * 根据年级id获取名称
     * @param id String
     * @return String
     */
    fun getNameByGradeId(id: String): String {
        // Scans paperConfig.gradeList in order and compares each id as text; a null config, an
        // empty list or no match all return an empty string.
        paperConfig?.let {
            if (!it.gradeList.isNullOrEmpty()) {
                for (subject in it.gradeList) {
                    if (id == subject.id.toString()) {
                        return subject.name
                    }
                }
            }
        }
        return ""
    }

    /**
     * 根据年级名称获取id
     * @param name String
     * @return Int
     */
    fun getGradeIdByName(name: String): Int {
        // Requires an exact name match; with no match or no config it returns 1, which looks the
        // same as a real grade whose id is 1.
        paperConfig?.let {
            if (!it.gradeList.isNullOrEmpty()) {
                for (subject in it.gradeList) {
                    if (name == subject.name) {
                        return subject.id
                    }
                }
            }
        }
        return 1
    }


    /**
     * 过滤无效字符进行编码
     *
     * @param str
     *
     * @return
     */
    fun replacer(str: String): String {
        var result: String = str
        try {
            // A percent sign not followed by two hex digits becomes %25 while existing escapes
            // stay; then every plus becomes %2B, so "50%+a%20b" gives "50%25%2Ba%20b".
            result = result.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")
            result = result.replace("\\+".toRegex(), "%2B")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

    private const val MIN_DELAY_TIME = 500L
    /**
     * Shared by all isFastClick callers, so an accepted click anywhere starts the window for the
     * next one.
     */
    private var lastClickTime: Long = 0L
    /**
     * Zero means not yet computed; imgWidth fills it once.
     */
    private var imgW: Int = 0

    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val dm = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        return dm
    }


    fun getScreenHeight(context: Context): Float {
        return getDisplayMetrics(context).heightPixels.toFloat()
    }


    fun getScreenWidth(context: Context): Float {
        return DisplayUtil.getDisplayMetrics(context).widthPixels.toFloat()
    }


    /**
     * 获取屏幕高度（包括标题栏+导航栏）
     *
     * @param context 上下文
     */
    fun getFullHeight(context: Context): Int {
        // Adds the navigation bar height to the display height taken from the window metrics.
        return getScreenHeight(context).toInt() + getNavigationHeight(context)
    }


    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     */
    fun getStatusbarHeight(context: Context): Int {
        var navigationBarHeight = 16
        return try {
            val resources = context.resources
            // getIdentifier returns 0 when the dimension does not exist, and getDimensionPixelSize
            // then throws, so the catch returns the 16 px default.
            val navigationBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
            navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightId)
            navigationBarHeight
        } catch (e: Exception) {
            Log.d("FullScreenHeight", e.toString())
            navigationBarHeight
        }
    }


    /**
     * 获取导航栏高度
     *
     * @param context 上下文
     */
    fun getNavigationHeight(context: Context): Int {
        var navigationBarHeight = 32
        return try {
            val resources = context.resources
            // Same fallback pattern as the status bar: a missing resource makes the lookup throw
            // and 32 px is returned.
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            navigationBarHeight = resources.getDimensionPixelSize(resourceId)
            navigationBarHeight
        } catch (e: Exception) {
            Log.d("FullScreenHeight", e.toString())
            navigationBarHeight
        }
    }


    /**
     * 单位px转dp
     *
     * @param context 上下文
     * @return
     */
    fun px2dp(context: Context, pxValue: Float): Float {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 so that a later toInt rounds to the nearest value; the returned float still
        // includes that offset.
        return pxValue / scale + 0.5f
    }


    /**
     * 单位dp转px
     *
     * @param context 上下文
     * @return
     */
    fun dp2px(context: Context, dipValue: Float): Float {
        val m = context.resources.displayMetrics.density
        // With density 3.0, 10 dp gives 30.5 and toInt yields 30, while 10.2 dp gives 31.1 and
        // yields 31.
        return dipValue * m + 0.5f
    }


    /**
     * 计算缩放后的图片宽度
     */
    fun imgWidth(mContext: Context): Int {
        if (imgW <= 0) {
            // Screen width minus 100 dp minus 40 px. At 1080 px and density 3.0 this is 1080 -
            // 300.5 - 40 = 739.5, stored as 739. Later calls return this value even when given
            // another context.
            imgW = ((CommonUtil.getScreenWidth(mContext) - CommonUtil.dp2px(mContext, 100f) - 40).toInt())
        }
        return imgW
    }

    /**
     *  是否快速点击遍历
     */
    fun isFastClick(delayTime: Long = MIN_DELAY_TIME): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeD = currentTime - lastClickTime
        // abs keeps a backwards clock jump inside the window. lastClickTime moves only on accepted
        // clicks: with 500 ms and an accepted click at 1000, clicks at 1300 and 1600 return true
        // and false.
        return if (abs(timeD) < delayTime) {
            true
        } else {
            lastClickTime = currentTime
            false
        }
    }

    /**
     * Assigned from outside and read by the grade lookups above; this is a separate field from
     * Constant.paperConfig.
     */
    var paperConfig: PaperConfig? = null

    fun onTouchClick(view: View) {
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the alpha change.
        view.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                v.alpha = 0.8f
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                v.alpha = 1.0f
            }
            false
        }
    }

    /**
     * 获取学段
     */
    fun getXueduanByGradeId(id: Int, smallValue: Int = 7): Int {
        // Ids below smallValue give 1, ids below 10 or exactly 62 give 2, and all others give 3;
        // with the default 7, ids 5, 8, 62 and 12 map to 1, 2, 2 and 3.
        return if (id < smallValue) 1 else if (id < 10 || id == 62) 2 else 3
    }


}
