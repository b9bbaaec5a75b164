/*
 * Builds one tab view per title and pairs each tab index with the fragment at the same index.
 * setTabData replaces all tabs and the fragment manager, then selects tab 0. Every change to
 * currentTab, whether from a click or from code, switches the shown fragment and marks only that
 * child selected. Only clicks notify the listener.
 */
package com.nordeza.android.printer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.utils.FragmentChangeManager
import com.nordeza.android.printer.databinding.LayoutPictureTabBinding

/**
 * A row of picture-type tabs (layout_picture_tab each); the selected tab's fragment is shown in
 * the container the caller names, the others are hidden.
 */
class PictureTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: OnTabSelectListener? = null
    private var fragmentChangeManager: FragmentChangeManager? = null

    /**
     * If set before setTabData, this only marks the child views, because there is no fragment
     * manager yet.
     */
    var currentTab = 0
        set(value) {
            field = value
            fragmentChangeManager?.setFragments(value)
            for (i in 0 until childCount) {
                getChildAt(i).isSelected = i == value
            }
        }

    fun setTabData(
        titles: ArrayList<String>,
        activity: FragmentActivity,
        containerViewId: Int,
        fragments: ArrayList<Fragment>
    ) {
        fragmentChangeManager = FragmentChangeManager(activity.supportFragmentManager, containerViewId, fragments)
        removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = LayoutPictureTabBinding.inflate(LayoutInflater.from(context), this, false)
            tab.tvTabTitle.text = title
            tab.root.setOnClickListener {
                // Tapping the current tab reports a reselect and leaves the fragments alone.
                // Tapping another tab switches first and reports after, so the listener sees the
                // new currentTab.
                if (index == currentTab) {
                    listener?.onTabReselect(index)
                } else {
                    currentTab = index
                    listener?.onTabSelect(index)
                }
            }
            addView(tab.root)
        }
        // Assigned even when currentTab is already 0, so the setter shows the first fragment of
        // the new manager.
        currentTab = 0
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }
}
