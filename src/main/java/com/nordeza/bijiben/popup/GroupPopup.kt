/*
 * Shows a bottom popup listing groups in a one-column RecyclerView. Picking a row passes that
 * RecVideoGroup to the OnGroupClickListener and closes the popup. The list and the current groupId
 * come in through the constructor and go straight to GroupAdapter, and addItem appends to that
 * same list afterwards. Subclasses can override initAdapter to build the list differently.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.GroupAdapter
import com.nordeza.bijiben.bean.RecVideoGroup
import com.nordeza.bijiben.databinding.PopupGroupBinding
import com.nordeza.common.base.BaseGKPopupWindow

open class GroupPopup(context: Context, groupId: Int, listData: ArrayList<RecVideoGroup>) :
    BaseGKPopupWindow(context) {
    private lateinit var binding: PopupGroupBinding
    var groupId: Int
    private var context: Context
    fun setContext(context: Context) {
        this.context = context
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupGroupBinding.bind(contentView)
        popupGravity = Gravity.BOTTOM
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        initAdapter()

    }


    private var listData: ArrayList<RecVideoGroup>
    private lateinit var adapter: GroupAdapter
    /**
     * Appends to the caller's own list object and redraws every row. Since adapter is lateinit,
     * this works only after onViewCreated has run initAdapter.
     */
    fun addItem(rec: RecVideoGroup) {
        listData.add(rec)
        adapter.notifyDataSetChanged()
    }

    open fun initAdapter() {
        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        // A span count of 1 makes the grid a single vertical column.
        val gridLayoutManager = GridLayoutManager(context, 1)
        binding.recyclerRecord.layoutManager = gridLayoutManager
        adapter = GroupAdapter(context, listData, groupId)
        binding.recyclerRecord.adapter = adapter
        adapter.setOnItemClickListener(object : GroupAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, bean: RecVideoGroup) {
                // A null listener is allowed; the popup still dismisses after the tap.
                onGroupPopup?.onClick(bean)
                dismiss()
            }
        })

    }


    private lateinit var monCListent: onCListent
    fun setOnListent(monCListent: onCListent): GroupPopup {
        this.monCListent = monCListent
        return this
    }

    interface onCListent {
        fun onClick(string: String)
    }

    private var onGroupPopup: OnGroupClickListener? = null
    fun seOnGroupClickListener(l: OnGroupClickListener?): GroupPopup {
        onGroupPopup = l
        return this
    }

    fun interface OnGroupClickListener {
        fun onClick(rec: RecVideoGroup)
    }

    /**
     * The fields are set before setContentView because onViewCreated, which is reached from it,
     * reads context, listData and groupId through initAdapter.
     */
    init {
        this.context = context
        this.groupId = groupId
        this.listData = listData
        setContentView(R.layout.popup_group)
    }
}
