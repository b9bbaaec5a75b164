/*
 * Shows subList as a vertical list of names, with the entry equal to name drawn in a highlight
 * colour. A tap takes the entry at that position, turns its two ids into Int through toInt, and
 * passes them to the listener with the name and gradePhase. The popup then closes.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.bijiben.R
import com.nordeza.gkwxhd.jiucuoben.bean.SubList
import com.nordeza.gkwxhd.jiucuoben.bean.SubListItem
import razerdp.basepopup.BasePopupWindow

/**
 * Picks the subject for the knowledge point list. The listener gets the subject name, its work
 * subject id, the course subject id and the grade phase.
 */
class KnowledgeSubPopup(context: Context, private val name: String, private val subList: SubList) :
    BasePopupWindow(context) {
    /**
     * The parameters, in order, are the name, work_subject_id, pivot.subject_id and
     * pivot.gradePhase; the listener stays null until setBtnClick.
     */
    private var btnClick: ((String, Int, Int, Int) -> Unit)? = null

    init {
        setContentView(R.layout.popup_knowledge_sub)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val recycler = contentView.findViewById<RecyclerView>(R.id.recycler_sub)
        recycler.layoutManager = LinearLayoutManager(context)
        val adapter = object : BaseQuickAdapter<SubListItem, BaseViewHolder>(
            R.layout.item_knowledge_sub, subList.toMutableList()
        ) {
            override fun convert(holder: BaseViewHolder, item: SubListItem) {
                val textView = holder.getView<TextView>(R.id.tv_name)
                textView.text = item.name
                // The match is exact string equality, so a differently spaced or cased name is not
                // highlighted.
                textView.setTextColor(Color.parseColor(if (item.name == name) "#2D8CF0" else "#333333"))
            }
        }
        // position indexes subList directly, which matches the adapter's copy because neither list
        // changes here.
        adapter.setOnItemClickListener { _, _, position ->
            val item = subList[position]
            // The two ids go through toInt; gradePhase is passed unchanged.
            btnClick?.invoke(item.name, toInt(item.work_subject_id), toInt(item.pivot.subject_id), item.pivot.gradePhase)
            dismiss()
        }
        recycler.adapter = adapter
    }

    private fun toInt(value: Any?): Int {
        // A Number is truncated (3.7 gives 3), any other value is parsed from its text ("12" gives
        // 12), and null or non-numeric text such as "abc" gives 0.
        return (value as? Number)?.toInt() ?: value?.toString()?.toIntOrNull() ?: 0
    }

    /**
     * Returns this for chaining; it can be set any time before the user taps.
     */
    fun setBtnClick(btnClick: (String, Int, Int, Int) -> Unit): KnowledgeSubPopup {
        this.btnClick = btnClick
        return this
    }
}
