/*
 * Modal dialog that lists VisitableCard items in a vertical RecyclerView and reports confirmation
 * through the listener lambda. The constructor inflates the layout, sizes and centres the window,
 * and wires the buttons and list. showTip then refills the shared mList, refreshes the adapter and
 * shows the dialog. Either button closes it, but only OK runs the listener.
 */
package com.nordeza.gkwxhd.popup

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.adapter.ListTipAdapter
import com.jess.arms.utils.DeviceUtils
import com.cytaren.base.entity.VisitableCard
import com.cytaren.base.utils.DialogUtil
import com.cytaren.base.utils.ViewUtils

class ListTipDialog constructor(
    private val mContext: Context,
    private val listener: () -> Unit
) : Dialog(mContext, R.style.dialog), View.OnClickListener {
    private val btn_cancel: TextView by lazy { findViewById(R.id.btn_cancel) }
    private val btn_ok: TextView by lazy { findViewById(R.id.btn_ok) }
    private val recycler_view: RecyclerView by lazy { findViewById(R.id.recycler_view) }

    /**
     * showTip fills this list in place and then notifies mAdapter, which was built from it.
     */
    private val mList: MutableList<VisitableCard> = mutableListOf()
    private val mAdapter: ListTipAdapter by lazy { ListTipAdapter(mList) }

    init {
        setContentView(R.layout.dialog_list_tip)
        window?.apply {
            attributes?.let {
                // Example: screen sizes of 1920 by 1200 give a 1152 by 720 window, and toInt drops
                // any fraction.
                it.width = (DeviceUtils.getScreenWidth(mContext) * 0.6f).toInt()
                it.height = (DeviceUtils.getScreenHeight(mContext) * 0.6f).toInt()
                it.gravity = Gravity.CENTER
                window?.attributes = it
            }
        }
        // Outside touches do not close it, so it closes through the buttons or the back key.
        setCanceledOnTouchOutside(false)
        initView()
    }

    override fun onClick(v: View?) {
        // A click that ViewUtil.isFastClick flags returns here, so the listener does not run and
        // the dialog stays open.
        if (ViewUtil.isFastClick()) {
            return
        }
        when (v?.id) {
            btn_ok.id -> {
                listener.invoke()
            }
            btn_cancel.id -> {

            }
        }
        // This runs after either branch, so the cancel branch needs no code of its own.
        dismiss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            DialogUtil.focusChange(this)
        }
    }

    fun showTip(data: List<VisitableCard>) {
        with(mList) {
            clear()
            addAll(data)
        }
        mAdapter.notifyDataSetChanged()
        DialogUtil.showNoNav(this)
    }

    private fun initView() {
        btn_ok.setOnClickListener(this)
        btn_cancel.setOnClickListener(this)
        ViewUtils.onTouchClick(btn_ok)
        ViewUtils.onTouchClick(btn_cancel)
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        recycler_view.adapter = mAdapter
    }
}
