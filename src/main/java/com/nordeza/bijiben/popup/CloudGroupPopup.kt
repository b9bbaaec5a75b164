/*
 * Shows a list of groups anchored to the bottom of the screen, hands the name of the tapped group
 * to a listener, and then closes. The groups come in through the constructor and are given to
 * CloudGroupAdapter when the content view is created. The caller chains
 * setOnNeverTipsDismissListener, and since the listener is read only at tap time it just has to be
 * set before the tap. Tapping outside also closes the popup, and in that case no name is
 * delivered.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.CloudGroupAdapter
import com.nordeza.bijiben.bean.RecVideoGroup
import com.nordeza.bijiben.databinding.PopupGroupBinding
import com.nordeza.bijiben.viewmodel.MicroViewModel
import razerdp.basepopup.BasePopupWindow

class CloudGroupPopup(context: Context, listData: ArrayList<RecVideoGroup>) : BasePopupWindow(
    context
) {
    var popupContext: Context
    private lateinit var binding: PopupGroupBinding
    private var mViewMode: MicroViewModel? = null
    private lateinit var adapter: CloudGroupAdapter
    private val listData: ArrayList<RecVideoGroup> = listData
    private var onNeverTipsDismissListener: OnNeverTipsDismissListener? = null

    init {
        popupContext = context
        setContentView(R.layout.popup_group)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupGroupBinding.bind(contentView)
        setPopupGravity(Gravity.BOTTOM)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        initAdapter()

    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(popupContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val gridLayoutManager = GridLayoutManager(popupContext, 1)
        binding.recyclerRecord.layoutManager = gridLayoutManager

        adapter = CloudGroupAdapter(popupContext, listData)
        binding.recyclerRecord.adapter = adapter
        adapter.setOnItemClickListener(object : CloudGroupAdapter.OnItemClickListener {
            // The adapter reports the picked item by its name string rather than its
            // RecVideoGroup, so the listener receives only that name.
            override fun onItemClick(view: View?, position: Int, name: String) {
                Log.e("devlog", "name------>$name")
                onNeverTipsDismissListener?.onDismiss(name)
                dismiss()
            }

        })
    }

    /**
     * Going by the code, onDismiss carries the selected group name, and it fires only on an item
     * tap, never on an outside dismissal.
     */
    interface OnNeverTipsDismissListener {
        fun onDismiss(isNeverTips: String?)
    }

    fun setOnNeverTipsDismissListener(l: OnNeverTipsDismissListener): CloudGroupPopup {
        onNeverTipsDismissListener = l
        return this
    }
}
