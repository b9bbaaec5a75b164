/*
 * Shows a fixed-size dropdown list of strings under an anchor view, highlights the current value
 * and scrolls it near the top, and reports a tapped item back together with the caller's fromType.
 * Each show call inflates a fresh view and refills the shared list, but the PopupWindow object is
 * created once and then reused.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.ZuowenPopAdapter
import com.nordeza.common.utils.GkUtils

class ZuowenSelectPop {
    private val mList = mutableListOf<String>()
    private var popupWindow: PopupWindow? = null
    /**
     * The adapter holds mList itself, so show refills that list in place rather than replacing it,
     * and notifyDataSetChanged makes the adapter pick up the new items.
     */
    private val mAdapter by lazy { ZuowenPopAdapter(mList) }

    private var manager: LinearLayoutManager? = null
    private var recyclerColor: RecyclerView? = null

    fun show(
        mContext: Context,
        targetView: View,
        fromType: Int,
        name: String,
        list: List<String>,
        onCompile: (fromType: Int, Item: String) -> Unit
    ) {

        val mView = LayoutInflater.from(mContext).inflate(R.layout.pop_zuowen_select, null, false)

        recyclerColor = mView.findViewById(R.id.recycler_color)
        mAdapter.selectName = name
        mList.clear()
        mList.addAll(list)
        mAdapter.notifyDataSetChanged()

        manager = LinearLayoutManager(mContext)
        // Scroll so that the selected item sits a few rows below the top
        mList.forEachIndexed { index, s ->
            if (name == s) {
                var mmCurrent = index
                // Example: a match at index 5 scrolls to 2, at index 2 to 1, and at index 0 it
                // stays at 0; if name appears more than once, the last match decides.
                if (mmCurrent - 3 >= 0) {
                    mmCurrent -= 3
                } else if (mmCurrent - 1 >= 0) {
                    mmCurrent -= 1
                }
                manager?.scrollToPosition(mmCurrent)
            }
        }

        recyclerColor?.apply {
            layoutManager = manager
            adapter = mAdapter
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            onCompile.invoke(fromType, mList[position])
            popupWindow?.dismiss()
        }

        // Size, outside touch and focus are set only when the window is first built; contentView
        // is reassigned below because mView is newly inflated on every call.
        popupWindow = popupWindow ?: PopupWindow(
            mView,
            GkUtils.dp2px(180f, mContext),
            GkUtils.dp2px(260f, mContext)
        ).also {
            it.isOutsideTouchable = true
            it.isFocusable = true
        }

        popupWindow?.contentView = mView
        popupWindow?.showAsDropDown(targetView, 0, 10, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }
}
