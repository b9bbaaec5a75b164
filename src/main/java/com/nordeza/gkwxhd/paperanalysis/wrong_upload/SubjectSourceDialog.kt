/*
 * A modal dialog in which the user picks one subject and one source from two five-column grids and
 * confirms both together. The two lists are filled through setData, and the two selected indices
 * (subjectPos, sourcePos) are the only selection state. show() preselects entries by id and
 * decides whether the dialog can be dismissed without a choice. OK checks that both indices are
 * set, closes the dialog and passes both chosen items to onCall.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.cytaren.base.entity.SaveOptionsBean.SaveOptionsDTO.OptionsDTO
import com.cytaren.base.utils.DialogUtil
import com.cytaren.base.utils.ViewUtils

class SubjectSourceDialog : Dialog, View.OnClickListener {
    constructor(
        mContext: Context,
        onCall: (subject: OptionsDTO, source: OptionsDTO) -> Unit
    ) : super(mContext, R.style.top_anim_dialog) {
        // The context and callback are assigned before initView runs, because initView builds its
        // layout managers from mContext.
        this.mContext = mContext
        this.onCall = onCall
        setContentView(R.layout.dialog_subject_source)
        this.window?.attributes?.apply {
            // The window is sized to 65% of the screen in each direction; for example, a 1920px
            // wide screen gives a width of 1248px.
            width = (CommonUtil.getScreenWidth(mContext) * 0.65f).toInt()
            height = (CommonUtil.getScreenHeight(mContext) * 0.65f).toInt()
            window?.attributes = this
        }
        setCanceledOnTouchOutside(false)
        initView()
    }

    private val recycler_subject by lazy { findViewById<RecyclerView>(R.id.recycler_subject) }
    private val recycler_source by lazy { findViewById<RecyclerView>(R.id.recycler_source) }
    private val btn_cancel by lazy { findViewById<TextView>(R.id.btn_cancel) }
    private val btn_ok by lazy { findViewById<TextView>(R.id.btn_ok) }
    private val item_title by lazy { findViewById<TextView>(R.id.item_title) }
    private val item_tip by lazy { findViewById<TextView>(R.id.item_tip) }
    private val source_tip1 by lazy { findViewById<TextView>(R.id.source_tip1) }
    private val source_tip2 by lazy { findViewById<TextView>(R.id.source_tip2) }
    private val layout_subject by lazy { findViewById<LinearLayout>(R.id.layout_subject) }
    private var subjectAdapter: SubAdapter? = null
    private var sourceAdapter: SubAdapter? = null
    /**
     * The adapters keep these same list instances, so setData refills the lists in place rather
     * than replacing them.
     */
    private val sourceList = mutableListOf<OptionsDTO>()
    private val subjectList = mutableListOf<OptionsDTO>()
    /**
     * A value of -1 means nothing is selected, and OK refuses to proceed while either index is
     * negative.
     */
    private var subjectPos = -1
    private var sourcePos = -1
    private val onCall: (subject: OptionsDTO, source: OptionsDTO) -> Unit
    private val mContext: Context

    /**
     * setData should run first, because preselection searches the current lists; if no id matches,
     * the earlier index is kept.
     */
    fun show(subjectId: Int, sourceId: Int) {
        DialogUtil.showNoNav(this)
        // A positive subject id counts as an existing choice, so the dialog can be cancelled;
        // otherwise Cancel is hidden and back-press is blocked, which forces a pick.
        if (subjectId > 0) {
            subjectList.forEachIndexed { i, it ->
                if (subjectId == it.id) subjectPos = i
            }
            setCancelable(true)
            btn_cancel.visibility = View.VISIBLE
        } else {
            btn_cancel.visibility = View.GONE
            setCancelable(false)
        }
        subjectAdapter?.freshPos(subjectPos)
        // The source is preselected only when the subject id is positive, whatever sourceId holds.
        if (subjectId > 0) {
            sourceList.forEachIndexed { i, it ->
                if (sourceId == it.id) sourcePos = i
            }
        }
        sourceAdapter?.freshPos(sourcePos)
    }

    /**
     * The selected indices are not reset here, so an old index may point into a shorter new list.
     */
    fun setData(subList: List<OptionsDTO>, sourList: List<OptionsDTO>) {
        subjectList.clear()
        subjectList.addAll(subList)
        subjectAdapter?.notifyDataSetChanged()
        sourceList.clear()
        sourceList.addAll(sourList)
        sourceAdapter?.notifyDataSetChanged()
    }

    private fun initView() {
        recycler_subject.layoutManager = GridLayoutManager(mContext, 5)
        subjectAdapter = SubAdapter(0, subjectList)
        recycler_subject.adapter = subjectAdapter
        subjectAdapter?.setOnItemClickListener { adapter, view, position ->
            subjectPos = position
            subjectAdapter?.freshPos(position)
        }
        recycler_source.layoutManager = GridLayoutManager(mContext, 5)
        sourceAdapter = SubAdapter(0, sourceList)
        recycler_source.adapter = sourceAdapter
        sourceAdapter?.setOnItemClickListener { adapter, view, position ->
            sourcePos = position
            sourceAdapter?.freshPos(position)
        }
        btn_cancel.setOnClickListener(this)
        btn_ok.setOnClickListener(this)
        ViewUtils.onTouchClick(btn_cancel)
        ViewUtils.onTouchClick(btn_ok)
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are ignored before any button is handled.
        if (ViewUtil.isFastClick()) {
            return
        }
        when (v?.id) {
            btn_cancel.id -> {
                dismiss()
            }
            btn_ok.id -> {
                // The subject is checked before the source, so only one toast is shown per tap.
                if (subjectPos < 0) {
                    return ToastUtil.show("请先选择学科")
                }
                if (sourcePos < 0) {
                    return ToastUtil.show("请先选择错题来源")
                }
                // The dialog closes before the callback runs, so onCall can open other UI on top.
                dismiss()
                onCall(subjectList[subjectPos], sourceList[sourcePos])
            }
        }
    }

}
