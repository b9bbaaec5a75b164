/*
 * Shows a popup list of book versions near the top right of a DictationActivity and reports which
 * entry is selected. updateList refills gradeList and picks a starting index from a stored
 * preference or a matching course id. It sends that index through changeGrade, which marks the row
 * in the adapter, closes the popup and notifies the GradeListener. setContext and then
 * initPopupWindow must run before gradePopShow, because gradePopShow uses popupWindow with !!.
 * destroy dismisses the window and drops the activity reference.
 */
package com.nordeza.tingxie.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.common.utils.GkUtils
import com.nordeza.common.utils.SpUtils
import com.nordeza.tingxie.R
import com.nordeza.tingxie.adapter.BookVersionAdapter
import com.nordeza.tingxie.bean.JuheBean
import com.nordeza.tingxie.ui.DictationActivity
import java.lang.ref.WeakReference

class BookVersionPop {
    /**
     * Both offsets stay 0 until gradePopLocation finds the anchor laid out.
     */
    private var gradePopX = 0
    private var gradePopY = 0
    private var mdGradeAdapter: BookVersionAdapter? = null
    /**
     * This same list object is handed to BookVersionAdapter, and updateList clears and refills it
     * in place.
     */
    private val gradeList: MutableList<JuheBean.ListBean> = ArrayList()
    /**
     * Index of the selected entry; the click handler compares against it to skip reselecting the
     * same row.
     */
    private var mPos = 0
    private var gradeListener: GradeListener? = null
    private var activity: DictationActivity? = null
    private var popupWindow: PopupWindow? = null

    fun changeGrade(position: Int) {
        // A position outside gradeList, such as with an empty list, is ignored.
        if (position !in gradeList.indices) return
        mPos = position
        // The adapter and popup are null before initPopupWindow, but the listener is still
        // notified.
        mdGradeAdapter?.changePosition(position)
        popupWindow?.run { if (isShowing) dismiss() }
        val bookversion = gradeList[position]
        gradeListener?.change(position, bookversion)
    }

    fun updateList(list: List<JuheBean.ListBean>, courseId: Int = 0) {
        gradeList.clear()
        gradeList.addAll(list)
        var index = SpUtils.getInt("SP_EYE_TX_LEFT_" + activity?.typeCnEn + activity?.typeIndex, 0)
        // A nonzero courseId overrides the saved index with the first entry whose course id
        // matches; with no match the saved index stays.
        if (courseId != 0) {
            for ((i, bookversion) in gradeList.withIndex()) {
                if (bookversion.course.id == courseId) {
                    index = i
                    break
                }
            }
        }
        // A saved index beyond a shorter new list falls back to 0, e.g. saved 5 with 3 entries
        // selects entry 0.
        if (index !in gradeList.indices) index = 0
        // Runs even when index equals mPos, so the listener fires on every refill.
        changeGrade(index)
    }

    fun setContext(mContext: DictationActivity) {
        activity = WeakReference(mContext).get()
    }


    fun initPopupWindow(grade_arrow: View) {
        mdGradeAdapter = BookVersionAdapter(gradeList).apply {
            // After applying a new choice, the handler saves it under the same key that updateList
            // reads.
            setOnItemClickListener { adapter, view, i ->
                if (mPos == i) return@setOnItemClickListener
                changeGrade(i)
                SpUtils.put("SP_EYE_TX_LEFT_" + activity?.typeCnEn + activity?.typeIndex, i)
            }
        }
        // The casts to Context throw if setContext has not supplied an activity.
        val inflater = LayoutInflater.from(activity as Context)
        val view = inflater.inflate(R.layout.layout_popup_book_version, null, false)
        // Height is two thirds of the screen height, e.g. a 2400px screen gives 1600px.
        popupWindow = PopupWindow(view,
            GkUtils.dp2px(365f, activity as Context),
            GkUtils.getScreenHeight(activity as Context) * 2 / 3
        )
        popupWindow?.apply {
            isOutsideTouchable = true
            isFocusable = true
            //点击屏幕的其他区域，pop消失
            setOnDismissListener {
                // Whatever closes the window, the arrow rotates back to 0 degrees, undoing
                // gradePopShow's 180 degree turn.
                grade_arrow.animate().duration = 200L
                grade_arrow.animate().rotation(0f).start()
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity as Context)
        recyclerView.adapter = mdGradeAdapter
    }

    /**
     * 计算一次弹窗的偏移量（需等 view 布局完成）
     */
    fun gradePopLocation(view: View) {
        if (gradePopX > 0 && gradePopY > 0) {
            return
        }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Each offset is set only once the view has a positive window position and size on that
        // axis. Otherwise it stays 0 and a later call retries.
        if (location[0] > 0 && view.width > 0) {
            gradePopX = GkUtils.dp2px(35f, activity as Context)
        }

        if (location[1] > 0 && view.height > 0) {
            gradePopY = GkUtils.dp2px(55f, activity as Context)
        }
    }

    /**
     * PopupWindow显示或消失
     */
    fun gradePopShow(view: View, grade_arrow: View) {
        // A showing window is dismissed, and its dismiss listener resets the arrow.
        if (popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        } else {
            gradePopLocation(view)
            //悬浮于当前页右上角
            popupWindow?.showAtLocation(view, Gravity.TOP or Gravity.RIGHT, gradePopX, gradePopY)
            popupWindow?.isFocusable = true
            // update() applies the focus flag to the window that is already shown.
            popupWindow?.update()
            grade_arrow.animate().duration = 200L
            grade_arrow.animate().rotation(180f).start()
        }
    }

    fun destroy() {
        // Dismissing before nulling lets the dismiss listener reset the arrow.
        popupWindow?.run { if (isShowing) dismiss() }
        popupWindow = null
        activity = null
    }

    fun setGradeListener(listener: GradeListener?) {
        // A null listener makes changeGrade skip notification.
        gradeListener = listener
    }

    /**
     * 改变选中项时的回调
     */
    interface GradeListener {
        /**
         * Called after the adapter and popup have already been updated.
         */
        fun change(position: Int, item: JuheBean.ListBean)
    }

}
