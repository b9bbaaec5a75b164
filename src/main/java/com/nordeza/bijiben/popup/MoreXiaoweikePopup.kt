/*
 * Centered menu popup with three options. Each option sends a fixed string key to the listener and
 * then closes the popup. The caller branches on that key to delete, change the group or rename.
 * The listener is optional.
 */
package com.nordeza.bijiben.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.CloudGroupAdapter
import com.nordeza.bijiben.databinding.PopupXiaoweikeMoreBinding
import com.nordeza.bijiben.viewmodel.MicroViewModel
import com.nordeza.common.clickhelper.FastClickHelper.clicks
import razerdp.basepopup.BasePopupWindow

class MoreXiaoweikePopup(var context: Context) : BasePopupWindow(context) {
    private lateinit var binding: PopupXiaoweikeMoreBinding
    private var mViewMode: MicroViewModel? = null
    private var adapter: CloudGroupAdapter? = null

    /**
     * When this is null, tapping an option only closes the popup.
     */
    private var onNeverTipsDismissListener: OnNeverTipsDismissListener? = null

    init {
        setContentView(R.layout.popup_xiaoweike_more)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The binding is made here rather than in init, so binding must not be read before the
        // view is created, or the lateinit access throws.
        binding = PopupXiaoweikeMoreBinding.bind(contentView)
        setPopupGravity(Gravity.CENTER)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        // Each option reports its own key to the listener, then closes the popup
        binding.tvDelete.clicks{
            onNeverTipsDismissListener?.onDismiss("tvDelete")
            dismiss()
        }
        binding.updateGroup.clicks{
            onNeverTipsDismissListener?.onDismiss("updateGroup")
            dismiss()
        }
        binding.tvUpdateName.clicks{
            onNeverTipsDismissListener?.onDismiss("tvUpdateName")
            dismiss()
        }
    }

    /**
     * Returns this for chaining; passing null detaches the listener.
     */
    fun setOnNeverTipsDismissListener(l: OnNeverTipsDismissListener?): MoreXiaoweikePopup {
        onNeverTipsDismissListener = l
        return this
    }


    /**
     * A fun interface so callers can pass a lambda; the argument is one of "tvDelete",
     * "updateGroup" or "tvUpdateName", whatever the parameter name suggests.
     */
    fun interface OnNeverTipsDismissListener {
        fun onDismiss(isNeverTips: String)
    }
}
