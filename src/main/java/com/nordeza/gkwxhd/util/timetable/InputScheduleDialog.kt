/*
 * Shows a centered modal dialog for typing a name, with optional suggestions in course mode.
 * showDialog sets the title, hint and length limit, opens the dialog and focuses the field. Done
 * passes non-blank text to onComple but does not close the dialog. Cancel hides the keyboard and
 * closes it through dismissDialog. freshList refills mList, which the adapter shares, and tapping
 * a suggestion copies its name into the field.
 */
package com.nordeza.gkwxhd.util.timetable

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.common.utils.KeyBoardUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.gkwxhd.R
import com.cytaren.base.entity.ScheduleSubject
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.ViewUtils
import com.cytaren.base.utils.edit.EmojiInputFilter

class InputScheduleDialog(private val mContext: Context, private val onComple: (name: String)->Unit) : Dialog(mContext), View.OnClickListener {

    private val item_title by lazy { findViewById<TextView>(R.id.item_title) }
    private val item_cancel by lazy { findViewById<TextView>(R.id.item_cancel) }
    private val item_done by lazy { findViewById<TextView>(R.id.item_done) }
    private val item_edit by lazy { findViewById<EditText>(R.id.item_edit) }

    private val recycler_view by lazy { findViewById<RecyclerView>(R.id.recycler_view) }

    /**
     * Holds the same list instance given to the adapter, so freshList must change it in place for
     * the adapter to see the new rows.
     */
    private val mList: MutableList<ScheduleSubject> = mutableListOf()
    /**
     * Type 1 makes the adapter use its item_delete_subject_rv row layout.
     */
    private val mAdapter by lazy { ScheduleSubjectAdapter(1, mList) }


    init {
        setContentView(R.layout.dialog_input_schedule)
        val mDialog = window
        // Sets the window to a fixed 345dp width converted to pixels, with wrapped height and
        // centered placement.
        if (window != null){
            val layoutParams = window?.attributes
            if (layoutParams != null){
                layoutParams?.width = DeviceUtils.dip2px(345f)
                layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams?.gravity = Gravity.CENTER
                mDialog?.attributes = layoutParams
            }
        }
        setCanceledOnTouchOutside(false)
        initView()
    }

    override fun onClick(p0: View?) {
        // Returns early when DeviceUtils.isFastClick reports a repeated tap, so neither button
        // acts twice in quick succession.
        if (DeviceUtils.isFastClick()) return
        when(p0?.id){
            item_cancel.id->{
                dismissDialog()
            }

            // Empty or whitespace-only text shows a toast and leaves onClick without calling the
            // callback; otherwise the raw text, spaces included, goes to onComple.
            item_done.id->{
                getEditText().apply {
                    if (isBlank()){
                        toast("名称不能为空！")
                        return
                    }
                    onComple(this)
                }
            }

        }
    }

    private fun toast(str: String) {
        ToastUtil.show(str)
    }

    // 是否为添加课程，决定字数上限和是否显示课程列表
    var isCourse = true

    /**
     * @title 显示Dialog
     */
    fun showDialog(title: String = "添加课程", hint: String = "请输入课程名称", content: String = "") {
        // The mode comes from the title: calling showDialog() with defaults gives course mode and
        // a limit of 5, while any other title gives 10.
        isCourse = title == "添加课程"
        val len = if (isCourse) 5 else 10
        item_title.text = title
        item_edit.hint = hint + "，" + "最长${len}个字"
        item_edit.setText(content)
        item_edit.setSelection(item_edit.text.toString().length)
        // Replaces any earlier filters with one EmojiInputFilter built from the current limit, so
        // each call resets the limit for the chosen mode.
        item_edit.filters = arrayOf<InputFilter>(EmojiInputFilter(len))
        this.show()

        // Focus is enabled again on every show because dismissDialog turns it off.
        item_edit.isFocusable = true
        item_edit.isFocusableInTouchMode = true
        item_edit.requestFocus()
        showList()
    }

    /**
     * @title 隐藏Dialog
     */
    fun dismissDialog() {
        // Drops focus and hides the keyboard before dismissing, so the keyboard does not stay on
        // screen after the dialog closes.
        item_edit.isFocusable = false
        item_edit.isFocusableInTouchMode = false
        item_edit.clearFocus()
        KeyBoardUtils.hideKeyboard(item_edit)
        dismiss()
    }

    fun getEditText() = item_edit.text.toString()

    private fun showList(){
        // The suggestion row shows only in course mode and only when there is at least one
        // subject.
        recycler_view.visibility = if (mList.isEmpty() || !isCourse) View.GONE else View.VISIBLE
    }

    /**
     * Can be called before or after showDialog, since showList recomputes visibility from the
     * current isCourse.
     */
    fun freshList(pause: List<ScheduleSubject>) {
        mList.clear()
        mList.addAll(pause)
        mAdapter.notifyDataSetChanged()
        showList()
    }

    private fun initView() {
        item_cancel.setOnClickListener(this)
        item_done.setOnClickListener(this)

        ViewUtils.onTouchClick(item_cancel)
        ViewUtils.onTouchClick(item_done)

        recycler_view.layoutManager = LinearLayoutManager(mContext , LinearLayoutManager.HORIZONTAL, false)
        recycler_view.adapter = mAdapter
        // A tap on a suggestion replaces the field text with that subject's name and moves the
        // cursor to the end.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            item_edit.setText(mList[position].name)
            item_edit.setSelection(item_edit.text.toString().length)
        }
    }


}
