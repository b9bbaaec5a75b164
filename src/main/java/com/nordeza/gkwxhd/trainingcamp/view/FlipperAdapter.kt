/*
 * BaseAdapter that renders flipper text rows from a string list it holds by reference. Callers
 * mutate that same list and then call notifyDataSetChanged. Each row view keeps a FlipperHolder in
 * its tag, so recycled views skip inflation.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.nordeza.gkwxhd.trainingcamp.R

/**
 * 轮播适配器
 */
class FlipperAdapter(
    private val flipperList: ArrayList<String>,
    private val provider: TrainingCampTaskViewPro.TaskNormalProvider
) : BaseAdapter() {

    override fun getCount(): Int {
        return flipperList.size
    }

    /**
     * Returns the position itself rather than the string at that position.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val flipperHolder: FlipperHolder
        var view = convertView
        // Only new views are inflated and given a holder; a recycled view already carries its
        // FlipperHolder in tag.
        if (view == null) {
            view = LayoutInflater.from(provider.context)
                .inflate(R.layout.item_training_flipper_layout, parent, false)
            flipperHolder = FlipperHolder(view)
            view.tag = flipperHolder
        } else {
            flipperHolder = view.tag as FlipperHolder
        }
        flipperHolder.tv.text = flipperList[position] ?: ""
        return view!!
    }

    inner class FlipperHolder(itemView: View) {
        /**
         * Lazy, so findViewById runs once per holder, on the first text assignment.
         */
        val tv by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    }
}
