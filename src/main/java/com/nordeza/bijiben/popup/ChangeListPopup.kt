/*
 * Shows a centered list of groups that outside taps can dismiss, and lets the user pick one while
 * rejecting the group that is already current. The list and the current groupId come in through
 * the constructor and are handed to GroupAdapter once the content view is bound. A valid pick goes
 * to the OnGroupClickListener set through the chaining seOnGroupClickListener, and then the popup
 * closes.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.GroupAdapter
import com.nordeza.bijiben.bean.RecVideoGroup
import com.nordeza.bijiben.databinding.ChangeListPopupBinding
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.utils.ToastUtil

class ChangeListPopup
    (context: Context, groupId: Int, listData: ArrayList<RecVideoGroup>) :
    BaseGKPopupWindow(context) {
    var popupContext: Context
    var groupId: Int
    private val listData: ArrayList<RecVideoGroup>
    private lateinit var adapter: GroupAdapter
    private var onGroupPopup: OnGroupClickListener? = null

    private lateinit var binding: ChangeListPopupBinding

    init {
        popupContext = context
        this.groupId = groupId
        this.listData = listData
        setContentView(R.layout.change_list_popup)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = ChangeListPopupBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        initAdapter()
    }

    fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(popupContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val gridLayoutManager = GridLayoutManager(popupContext, 1)
        binding.recyclerRecord.layoutManager = gridLayoutManager
        adapter = GroupAdapter(popupContext, listData, groupId)
        binding.recyclerRecord.adapter = adapter
        adapter.setOnItemClickListener(object : GroupAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, bean: RecVideoGroup) {
                // Picking the current group (bean.id equal to groupId) shows a toast saying the
                // new group can't be the same as the current one. The early return keeps the popup
                // open for another choice.
                if (bean.id == groupId) {
                    ToastUtil.show("修改的分组不能与当前分组一样哦")
                    return
                }
                // With no listener set, the pick is dropped, but the popup still closes.
                if (onGroupPopup != null) {
                    onGroupPopup!!.onClick(bean)
                }
                dismiss()
            }
        })
        binding.ivClose.setOnClickListener(View.OnClickListener { view -> dismiss() })
    }

    fun seOnGroupClickListener(l: OnGroupClickListener): ChangeListPopup {
        onGroupPopup = l
        return this
    }

    // As a fun interface it lets Kotlin callers pass a lambda to seOnGroupClickListener.
    fun interface OnGroupClickListener {
        fun onClick(rec: RecVideoGroup)
    }
}
