/*
 * Shows a centered popup that only its own buttons can close, and reports a tap on its name button
 * to a caller-supplied listener before dismissing. The caller builds it, chains
 * setChangeGroupPopupListener, then shows it. The listener is read at click time, so setting it
 * any time before the tap is enough.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.GroupAdapter
import com.nordeza.bijiben.databinding.PopupChangeGroupBinding
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.clickhelper.FastClickHelper

class ChangeGroupPopup(context: Context) : BaseGKPopupWindow(context) {
    var popupContext = context
    private lateinit var binding: PopupChangeGroupBinding
    private var adapter: GroupAdapter? = null
    private var monChangeGroupPopupListener: onChangeGroupPopupListener? = null


    init {
        setContentView(R.layout.popup_change_group)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupChangeGroupBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        // Outside touches do not dismiss the popup, which leaves the close icon and the name
        // button as the ways to close it.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        initAdapter()
    }

    private fun initAdapter() {

        val linearLayoutManager = LinearLayoutManager(popupContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        val gridLayoutManager = GridLayoutManager(popupContext, 1)
        FastClickHelper.clicks(binding.ivClose) {
            dismiss()
        }
        FastClickHelper.clicks(binding.btName) {
            // The listener is optional; with none set, the tap still dismisses the popup.
            monChangeGroupPopupListener?.onClick(binding.btName)
            dismiss()
        }
    }

    interface onChangeGroupPopupListener {
        fun onClick(textView: View?)
    }

    fun setChangeGroupPopupListener(monChangeGroupPopupListener: onChangeGroupPopupListener): ChangeGroupPopup {
        this.monChangeGroupPopupListener = monChangeGroupPopupListener
        return this
    }
}
