/*
 * Shows a popup that breaks an exam result's time into four parts: actual time, the deduction for
 * unanswered questions, the deduction for wrong answers, and the scored time. showTip inflates a
 * new layout on each call and fills the rows from item.task. It then hides the rows that do not
 * apply, sizes the window in dp and shows it below the given point. While the tip is visible,
 * further showTip calls do nothing; onDestroy dismisses and drops the window.
 */
package com.nordeza.gkwxhd.wikiqa.popup

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.nordeza.common.utils.GkUtils
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.bean.WikiExam
import com.nordeza.gkwxhd.wikiqa.utils.WikiConst

class WikiExamTip {
    private var popupWindow: PopupWindow? = null
    private var popWidth = 0
    private var popHeight = 0
    private var marginHeight = 0

    fun showTip(mContext: Context, item: WikiExam, x: Int, y: Int) {
        // A visible tip makes this call a no-op, so the old tip must be dismissed, by an outside
        // touch or by onDestroy, before a new one can appear.
        if (popupWindow != null && popupWindow!!.isShowing) return

        val view: View = LayoutInflater.from(mContext).inflate(R.layout.layout_wiki_exam_tip, null, false)
        val mRealTime: TextView = view.findViewById(R.id.item_time_real)
        val mDubTime: TextView = view.findViewById(R.id.item_time_wrong)
        val mCheatTime: TextView = view.findViewById(R.id.item_time_cw)
        val mAllTime: TextView = view.findViewById(R.id.item_time_all)

        mRealTime.text = "实际用时："+WikiConst.timeToString(item.task.realDuration) // 实际用时
        mDubTime.text = "未答扣时："+WikiConst.timeToString(item.task.deductionDuration) + "（" + item.task.notDoneCount + "题）" // 未答扣时与未答题数
        // durationSecondForWrongs is shown as a count (次) and multiplied by 3 to give the seconds
        // deducted; for example, 4 gives timeToString(12) = "00:12" followed by "（4次）".
        mCheatTime.text = "答错扣时："+WikiConst.timeToString(item.task.durationSecondForWrongs * 3L) + "（" + item.task.durationSecondForWrongs + "次）" // 答错扣时与答错次数
        mAllTime.text = "成绩用时："+WikiConst.timeToString(item.task.duration) // 成绩用时

        // Actual time is shown only when there is at least one unanswered question or one wrong
        // answer; otherwise only the scored time remains.
        mRealTime.visibility = if (item.task.notDoneCount <= 0 && item.task.durationSecondForWrongs <= 0) View.GONE else View.VISIBLE
        mDubTime.visibility = if (item.task.notDoneCount > 0) View.VISIBLE else View.GONE
        mCheatTime.visibility = if (item.task.durationSecondForWrongs > 0) View.VISIBLE else View.GONE

        popWidth = GkUtils.dp2px(200f, mContext)
        var height = 80
        // The inner test repeats the outer one, so any deduction ends at 160dp; with no deductions
        // the height stays at 80dp.
        if (item.task.notDoneCount > 0 || item.task.durationSecondForWrongs > 0) {
            height = 140
            if (item.task.notDoneCount > 0 || item.task.durationSecondForWrongs > 0) height = 160
        }
        popHeight = GkUtils.dp2px(height.toFloat(), mContext)
        // Half of 204dp, which is 102dp, is added to y so the tip opens below the given point.
        marginHeight = GkUtils.dp2px(204f, mContext) / 2

        popupWindow = PopupWindow(view, popWidth, popHeight)
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = true
        Log.e("dkeofh", "x:$x , y:$y ")
        // With NO_GRAVITY, x and y + marginHeight are used directly as the window position.
        popupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, x, y + marginHeight)
    }

    fun onDestroy() {
        if (popupWindow != null) popupWindow!!.dismiss()
        // Clearing the field lets the next showTip build a new window instead of returning early.
        popupWindow = null
    }
}
