/*
 * Shows a tree of KPModel nodes as a flat list that is edited in place. Expanding a node inserts
 * its direct children right after it in kpData. Collapsing removes the block of deeper rows that
 * follows it and marks all its descendants as collapsed. Nodes with children use the arrow layout
 * and leaves use the end layout. Tapping a leaf stores its orgid in mSelectOrgid, notifies
 * onLevelClick and rebinds every row so only that leaf is highlighted.
 */
package com.nordeza.bijiben.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.bijiben.R
import com.nordeza.bijiben.bean.kp.KPModel
import com.nordeza.bijiben.databinding.ItemKpTreeBinding
import com.nordeza.bijiben.databinding.ItemKpTreeEndBinding

class KPNodeAdapter(
    private val context: Context,
    private val kpData: MutableList<KPModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the orgid of the last tapped leaf; leaf rows compare against it while binding to
     * decide their highlight.
     */
    var mSelectOrgid = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and 2 share the expandable layout and 3 is the leaf layout; any other value
        // falls back to the expandable layout.
        when (viewType) {
            1, 2 -> {
                return FirstViewHolder(
                    ItemKpTreeBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            3 -> {
                return EndViewHolder(
                    ItemKpTreeEndBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                return FirstViewHolder(
                    ItemKpTreeBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    // 只有一级为1， 有子节点的为2，没有子节点的为3
    override fun getItemViewType(position: Int): Int {
        // A depth-1 node is always type 1, even without children; a deeper node is 2 if
        // subKnowPoint is non-empty, otherwise 3. For example, depth 2 with an empty list gives 3.
        return if (kpData[position].depth == 1) {
            1
        } else if (kpData[position].subKnowPoint != null && kpData[position].subKnowPoint!!.isNotEmpty()) {
            2
        } else {
            3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FirstViewHolder) {
            val item: KPModel = kpData[holder.absoluteAdapterPosition]
            holder.binding.textName.text = item.name
            // The indent grows with depth: depth 3 gives 3*2*10 = 60 px of left padding.
            holder.binding.textName.setPadding(item.depth * 2 * 10, 0, 0, 0)
            // The arrow angle comes from isExpanded; opening is not animated and relies on
            // notifyItemChanged in onOpen to rebind the row at 180.
            if (item.isExpanded) {
                holder.binding.imageArrow.rotation = 180F
            } else {
                holder.binding.imageArrow.rotation = 0F
            }
            holder.itemView.setOnClickListener {
                // Tapping a node without children does nothing, for example a depth-1 node whose
                // subKnowPoint is null.
                if (item.subKnowPoint != null && item.subKnowPoint!!.size > 0) {
                    if (item.isExpanded) {
                        ViewCompat.animate(holder.binding.imageArrow).setDuration(200L)
                            .setInterpolator(
                                DecelerateInterpolator()
                            ).rotation(0F).start()
                        // The arrow animates back to 0 before the child rows are removed.
                        onClose(item, holder.absoluteAdapterPosition)
                    } else {
                        onOpen(item, holder.absoluteAdapterPosition)
                    }
                }
            }
        } else if (holder is EndViewHolder) {
            val item: KPModel = kpData[holder.absoluteAdapterPosition]
            holder.binding.textName.text = item.name
            holder.binding.textName.setPadding(item.depth * 2 * 10, 0, 0, 0)
            if (item.orgid == mSelectOrgid) {
                holder.binding.imageIcon.setImageResource(R.mipmap.icon_expandable_on)
                holder.binding.textName.setTextColor(Color.parseColor("#40ADFF"))
            } else {
                holder.binding.imageIcon.setImageResource(R.mipmap.icon_expandable_off)
                holder.binding.textName.setTextColor(Color.parseColor("#333333"))
            }
            holder.itemView.setOnClickListener {
                mSelectOrgid = item.orgid
                onLevelClick?.click(item)
                // Every row is rebound so the previously highlighted leaf switches back to the off
                // icon and grey text.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return kpData.size
    }

    inner class FirstViewHolder(val binding: ItemKpTreeBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class EndViewHolder(val binding: ItemKpTreeEndBinding) :
        RecyclerView.ViewHolder(binding.root)

    // 从点击节点的下一项开始，移除所有深度大于该节点的连续子项
    private fun onClose(itemData: KPModel, getPosition: Int) {
        /**
         * Example: depths [1,2,3,2,1] with row 0 expanded. The scan stops at index 4 (depth 1 <=
         * 1), so endIndex is 3. Rows 1..3 are cleared and notifyItemRangeRemoved(1, 3) is called.
         * endIndex - getPosition equals the removed count because startIndex is getPosition + 1.
         * With no shallower row, endIndex stays the last index.
         */
        if (itemData.subKnowPoint == null || itemData.subKnowPoint!!.isEmpty()) return
        var endIndex = kpData.size - 1
        val startIndex: Int
        if (kpData.size > getPosition + 1) {
            startIndex = getPosition + 1
            for (i in startIndex until kpData.size) {
                // 遍历直到与父节点相同的等级为止
                if (kpData[i].depth <= kpData[getPosition].depth) {
                    endIndex = i - 1
                    break
                }
            }
            // Descendants must be marked collapsed, because onOpen reinserts only direct children;
            // a child still flagged as expanded would show an up arrow with no rows under it.
            closeChild(kpData[getPosition])
            // isExpanded is cleared only when at least one row was removed.
            if (endIndex > getPosition) {
                kpData.subList(startIndex, endIndex + 1).clear()
                itemData.isExpanded = false
                notifyItemRangeRemoved(startIndex, endIndex - getPosition)
                notifyItemChanged(getPosition)
            }
        }
    }

    /**
     * Only direct children are inserted; grandchildren appear when each child is opened. Example:
     * a node at row 2 with 3 children fills rows 3..5 and calls notifyItemRangeInserted(3, 3).
     */
    private fun onOpen(itemData: KPModel, getPosition: Int) {
        if (itemData.subKnowPoint != null && !itemData.subKnowPoint!!.isEmpty()) {
            val startIndex = getPosition + 1
            kpData.addAll(startIndex, itemData.subKnowPoint!!)
            itemData.isExpanded = true
            notifyItemRangeInserted(startIndex, itemData.subKnowPoint!!.size)
            notifyItemChanged(getPosition)
        }
    }

    /**
     * Recurses through every descendant, so the call depth equals the depth of the subtree.
     */
    private fun closeChild(itemData: KPModel) {
        if (itemData.subKnowPoint != null) {
            for (item in itemData.subKnowPoint!!) {
                item.isExpanded = false
                closeChild(item)
            }
        }
    }

    /**
     * Passing null removes the callback, so leaf taps then only update the highlight.
     */
    fun setOnItemLevelClick(onLevelClick: OnItemLevelClick?) {
        this.onLevelClick = onLevelClick
    }

    private var onLevelClick: OnItemLevelClick? = null

    interface OnItemLevelClick {
        fun click(model: KPModel)
    }
}
