/*
 * Shows a bottom-anchored dialog with up to three option rows and a cancel row, and reports the
 * chosen option to an optional BottomTwoListener. The init block inflates the layout before any
 * click wiring, which the lazy view lookups depend on. Setters then change the labels, and
 * showDialog displays the dialog through DialogUtil. Every accepted click, cancel included, closes
 * the dialog after any callback has run.
 */
package com.cytaren.base.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.cytaren.base.R
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.DialogUtil
import com.cytaren.base.utils.ViewUtils

/**
 * 底部弹窗
 */
class BottomTwoDialog(private val mContext: Context,private val listener: BottomTwoListener?=null): Dialog(mContext, R.style.dialog),View.OnClickListener{

    /**
     * Callbacks for the three option rows; cancel has no callback of its own.
     */
    interface BottomTwoListener{
        fun onOne()
        fun onTwo()
        fun onThree()
    }

    private val tv_one by lazy { findViewById<TextView>(R.id.tv_one) }
    private val tv_two by lazy { findViewById<TextView>(R.id.tv_two) }
    private val tv_three by lazy { findViewById<TextView>(R.id.tv_three) }
    private val tv_three_line by lazy { findViewById<View>(R.id.tv_three_line) }
    private val tv_cancel by lazy { findViewById<TextView>(R.id.tv_cancel) }


    init {
        setContentView(R.layout.dialog_bottom_two)
        // Width is 40% of the screen width, so 1080 px gives 432 px; the changed attributes are
        // assigned back so that the window applies them.
        window?.attributes?.apply {
            width = (DeviceUtils.getScreenWidth(mContext)*0.4f).toInt()
            gravity = Gravity.BOTTOM
            window?.attributes = this
        }
        setCanceledOnTouchOutside(false)
        initView()
    }
    override fun onClick(v: View?) {
        // A click that DeviceUtils.isFastClick rejects returns here without calling the listener
        // or dismissing.
        if (DeviceUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            tv_one.id->{
                listener?.onOne()
            }
            tv_two.id->{
                listener?.onTwo()
            }
            tv_three.id->{
                listener?.onThree()
            }
            // Cancel runs nothing here but still reaches the dismiss call below, as does a click
            // with no listener set.
            tv_cancel.id->{

            }
        }
        dismiss()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            DialogUtil.focusChange(this)
        }
    }

    fun showDialog() {
        DialogUtil.showNoNav(this)
    }

    /**
     * Only this setter returns the dialog for chaining; the other setters return nothing.
     */
    fun setOne(str: String): BottomTwoDialog {
        tv_one.text = str
        return this
    }

    fun setTwo(str: String) {
        tv_two.text = str
    }

    fun setThree(str: String) {
        tv_three.text = str
        // An empty string hides both the third row and its divider, and any other text shows them
        // again.
        tv_three.visibility = if (str.isEmpty()) View.GONE else View.VISIBLE
        tv_three_line.visibility = if (str.isEmpty()) View.GONE else View.VISIBLE

    }

    fun setCancel(str: String) {
        tv_cancel.text = str
    }


    private fun initView() {
        tv_one.setOnClickListener(this)
        tv_two.setOnClickListener(this)
        tv_three.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        ViewUtils.onTouchClick(tv_one)
        ViewUtils.onTouchClick(tv_two)
        ViewUtils.onTouchClick(tv_three)
        ViewUtils.onTouchClick(tv_cancel)
    }

}
