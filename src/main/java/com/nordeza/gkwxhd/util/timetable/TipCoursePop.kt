/*
 * Shows a popup beside a tapped timetable cell, listing the owning TimeTableActivity's subjects in
 * a four-column grid, with add and edit buttons that switch the adapter's edit mode. init must run
 * before show: it inflates the layout, wires the click handlers, fixes the popup size in pixels
 * and reads the screen size. show resets edit mode, places the left or right arrow, copies the
 * activity's subList into mList and positions the window. Item and delete taps go out through
 * PopListener, while freshAdd and freshDelete change the activity list and the adapter together so
 * their positions match.
 */
package com.nordeza.gkwxhd.util.timetable

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.common.utils.GkUtils
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.ScheduleSubject
import java.lang.ref.WeakReference

class TipCoursePop {
    private var activity: TimeTableActivity? = null
    private var popupWindow: PopupWindow? = null

    private val mList = mutableListOf<ScheduleSubject>()
    /**
     * The adapter is built over mList itself, so any change to mList needs a notify call before
     * the grid reflects it.
     */
    private val mAdapter by lazy { ScheduleSubjectAdapter(0, mList) }

    private var icon_arrow: ImageView? = null
    private var icon_arrow_bottom: ImageView? = null
    private var icon_arrow_left: ImageView? = null
    private var icon_arrow_right: ImageView? = null

    private var item_add: TextView? = null
    private var item_edit: TextView? = null

    private var recycler_view: RecyclerView? = null

    private var popWidth = 0
    private var popHeight = 0
    private var arrowHeight = 0
    private var screenWidth = 0
    private var screenHeight = 0

    private var popListener: PopListener? = null
    fun setListener(listener: PopListener) {
        this.popListener = listener
    }

    fun init(mContext: TimeTableActivity) {
        // The weak reference is dereferenced at once, so this field holds a strong reference until
        // destroy sets it to null.
        this.activity = WeakReference(mContext).get()

        val view = LayoutInflater.from(activity!!).inflate(
            R.layout.layout_tip_course_pop,
            null,
            false
        )

        icon_arrow = view.findViewById(R.id.icon_arrow)
        icon_arrow_bottom = view.findViewById(R.id.icon_arrow_bottom)
        icon_arrow_left = view.findViewById(R.id.icon_arrow_left)
        icon_arrow_right = view.findViewById(R.id.icon_arrow_right)

        item_add = view.findViewById(R.id.item_add)
        item_edit = view.findViewById(R.id.item_edit)
        item_add?.setOnClickListener {
            // In edit mode the add button acts as cancel and leaves edit mode without closing the
            // popup; otherwise it closes the popup and asks the activity to add a course.
            if (mAdapter.isEdit) {
                mAdapter.freshEdit(false)
                freshUI(item_add!!, item_edit!!)
            } else {
                dismiss()
                activity?.addCourse()
            }
        }

        item_edit?.setOnClickListener {
            mAdapter.freshEdit(!mAdapter.isEdit)

            freshUI(item_add!!, item_edit!!)
        }

        recycler_view = view.findViewById(R.id.recycler_view)
        recycler_view?.layoutManager = GridLayoutManager(activity!!, 4)
        recycler_view?.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.isEdit) return@setOnItemClickListener
            popListener?.click(position, mList[position])
        }

        // 监听子控件消息
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.icon_delete) {
                // Only reports the request; the item is removed later, when freshDelete is called.
                popListener?.delete(position, mList[position])
            }
        }

        // pop窗口 宽高固定 dp
        popWidth = GkUtils.dp2px(435f, activity!!)
        popHeight = GkUtils.dp2px(230f, activity!!)
        arrowHeight = GkUtils.dp2px(34f, activity!!)

        // 屏幕的宽高 px
        screenWidth = GkUtils.getScreenWidth(activity!!)
        screenHeight = GkUtils.getScreenHeight(activity!!)

        // Focusable and outside-touchable together let a tap outside the window dismiss it, which
        // fires the listener below.
        popupWindow = PopupWindow(view, popWidth, popHeight)
        popupWindow?.let {
            it.isOutsideTouchable = true
            it.isFocusable = true

            activity?.apply {
                it.setOnDismissListener {
                    popListener?.dismiss()
                    stopPopMask()
                }
            }
        }
    }

    fun show(
        view: View,
        x: Int,
        y: Int,
        itemWidth: Int,
        itemHeight: Int,
        isRight: Boolean
    ) {
        /**
         * 点击左边显示左箭头
         * 点击右边显示右箭头
         * y坐标跟随height拉宽
         */

        mAdapter.freshEdit(false)
        freshUI(item_add!!, item_edit!!)

        icon_arrow_left?.visibility = View.GONE
        icon_arrow_right?.visibility = View.GONE
        // 箭头跟随pop的位置
        if (!isRight && icon_arrow_left?.layoutParams != null && icon_arrow_left?.layoutParams is RelativeLayout.LayoutParams) {
            val params =
                icon_arrow_left?.layoutParams as RelativeLayout.LayoutParams
            // topValue is how far the popup would run past the bottom of the screen. Example:
            // y=1000, popHeight=600, screenHeight=1400, itemHeight=100, arrowHeight=68 give
            // topValue=200, which is at least (100-68)/2=16, so topMargin=216. With y=500,
            // topValue=-300 is below 16, so the base becomes 0 and topMargin=16.
            val topValue = y + popHeight - screenHeight
            // 固定pop的位置后、箭头保持居中
            params.topMargin =
                if (topValue < (itemHeight - arrowHeight) / 2) {
                    // Cells 60 px high or shorter get an extra 6 px of margin.
                    if (itemHeight > 60) 0 else 6
                } else {
                    topValue
                } + (itemHeight - arrowHeight) / 2
            icon_arrow_left?.apply {
                layoutParams = params
            }
            icon_arrow_left?.visibility = View.VISIBLE
        }
        // Same margin calculation as the left arrow, applied when the popup opens to the cell's
        // left.
        if (isRight && icon_arrow_right?.layoutParams != null && icon_arrow_right?.layoutParams is RelativeLayout.LayoutParams) {
            val params =
                icon_arrow_right?.layoutParams as RelativeLayout.LayoutParams
            val topValue = y + popHeight - screenHeight
            // 固定pop的位置后、箭头保持居中
            params.topMargin =
                if (topValue < (itemHeight - arrowHeight) / 2) {
                    if (itemHeight > 60) 0 else 6
                } else {
                    topValue
                } + (itemHeight - arrowHeight) / 2
            icon_arrow_right?.apply {
                layoutParams = params
            }
            icon_arrow_right?.visibility = View.VISIBLE
        }

        freshList()
        // An empty list makes the activity request the subjects.
        if (mList.isEmpty()) activity?.reqSubList()

        // The popup goes to the left of the cell when isRight is true and to its right otherwise,
        // e.g. x=1500, popWidth=870 gives 630, and x=100, itemWidth=200 gives 300.
        val updateX = if (isRight) (x - popWidth) else (x + itemWidth)
        Log.d(
            "dekjfn",
            "x=$x , y=$y , updateX=$updateX , isRight=$isRight , itemWidth=$itemWidth , itemHeight=$itemHeight , arrowHeight:$arrowHeight , popWidth=$popWidth, popHeight=$popHeight , screenWidth=$screenWidth , topValue:${y + popHeight - screenHeight}"
        )

        popupWindow?.apply {
            if (isShowing) {
                // A popup that is already visible is only moved, so its scroll position is kept; a
                // new show scrolls back to the top.
                update(updateX, y, popWidth, popHeight)
            } else {
                // Gravity 0 makes updateX and y offsets from the top-left corner.
                showAtLocation(view, 0, updateX, y)
                backTop()
            }
        }

        // 开启 pop mask
        activity?.startPopMask()
    }

    // pop返回顶部
    private fun backTop() {
        recycler_view?.apply {
            // Posted so the scroll runs after the list has been laid out.
            post(Runnable { scrollToPosition(0) })
        }
    }

    /**
     * False before init and after destroy.
     */
    val isShowing: Boolean
        get() = (popupWindow != null) && popupWindow!!.isShowing

    fun dismiss() {
        if ((popupWindow != null) && popupWindow!!.isShowing) popupWindow!!.dismiss()
    }

    fun destroy() {
        // Dismissing first lets the dismiss listener run while the activity is still referenced.
        dismiss()
        popupWindow = null
        activity = null
    }

    // 刷新列表
    fun freshList() {
        // Does nothing after destroy.
        val activity = activity ?: return
        mList.clear()
        mList.addAll(activity.subList)
        mAdapter.notifyDataSetChanged()
    }

    // 删除成功刷新
    fun freshDelete(position: Int) {
        // The same position is removed from both lists so their indices stay aligned, so it must
        // be valid in both.
        activity?.subList?.removeAt(position)
        mAdapter.removeAt(position)
    }

    // 添加成功刷新
    fun freshAdd(data: ScheduleSubject) {
        activity?.subList?.add(data)
        mAdapter.addData(data)
    }

    interface PopListener {
        fun click(position: Int, item: ScheduleSubject)
        fun delete(position: Int, item: ScheduleSubject)
        fun dismiss()
    }

    // ui
    private fun freshUI(item_add: TextView, item_edit: TextView) {
        // Only the add button's colour changes: grey in edit mode, blue otherwise.
        if (mAdapter.isEdit) {
            item_add.text = "取消"
            item_edit.text = "完成"
            item_add.setTextColor(Color.parseColor("#999999"))
        } else {
            item_add.text = "添加"
            item_edit.text = "编辑"
            item_add.setTextColor(Color.parseColor("#37A4FF"))
        }
    }
}
