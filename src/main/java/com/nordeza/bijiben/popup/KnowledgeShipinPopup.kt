/*
 * A centred popup listing courses vertically, one row per course, each labelled with its first
 * video's course name. A tap passes the course at that position to the listener stored by
 * setBtnClick and then closes the popup. The close icon only dismisses.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.bijiben.R
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.draw.bean.JiucuoCourse
import razerdp.basepopup.BasePopupWindow

/**
 * Lists the courses of a knowledge point; tapping one hands it to the listener and closes the list.
 */
class KnowledgeShipinPopup(context: Context, private val courses: List<JiucuoCourse>) : BasePopupWindow(context) {
    /**
     * Null until setBtnClick is called; it is read at tap time, so it can be set any time before
     * the user taps.
     */
    private var btnClick: ((JiucuoCourse) -> Unit)? = null

    init {
        setContentView(R.layout.popup_knowledge_shipin)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        popupGravity = Gravity.CENTER
        val recycler = contentView.findViewById<RecyclerView>(R.id.recycler_course)
        recycler.layoutManager = LinearLayoutManager(context)
        val adapter = object : BaseQuickAdapter<JiucuoCourse, BaseViewHolder>(
            R.layout.item_knowledge_shipin, courses.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: JiucuoCourse) {
                // A course with no videos shows an empty label instead of failing.
                holder.setText(R.id.tv_name, item.videos.firstOrNull()?.courseName ?: "")
            }
        }
        // position indexes courses directly; this works because the adapter holds a copy of the
        // same list in the same order and nothing here changes it.
        adapter.setOnItemClickListener { _, _, position ->
            btnClick?.invoke(courses[position])
            // Closes after the listener returns; with no listener set, a tap still closes the
            // popup.
            dismiss()
        }
        recycler.adapter = adapter
        FastClickHelper.clicks(contentView.findViewById<ImageView>(R.id.iv_close)) { dismiss() }
    }

    /**
     * Returns this so the listener can be chained after construction.
     */
    fun setBtnClick(btnClick: (JiucuoCourse) -> Unit): KnowledgeShipinPopup {
        this.btnClick = btnClick
        return this
    }
}
