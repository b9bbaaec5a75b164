/*
 * A popup lets the user pick one Subject from a RecyclerView, shown as a three-column grid by
 * default or as a single column, inside a white panel with a 1dp border and 5dp corners. Callers
 * set it up through chained setters that each return the popup: setListData fills the shared
 * adapter, setCurrentIndex marks the selected row, and the listener setters store callbacks.
 * Tapping an item updates the adapter's selectIndex, reports that position to the click callback
 * and then dismisses the popup. Every dismissal is passed on to the dismiss callback.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.adapter.PopupSelectPaperAdapter
import com.nordeza.gkwxhd.paperanalysis.model.Subject
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.utils.buildCornerDp
import com.nordeza.gkwxhd.paperanalysis.utils.buildSolid
import com.nordeza.gkwxhd.paperanalysis.utils.buildStrokeDp
import razerdp.basepopup.BasePopupWindow

private const val TAG = "PaperSelectPopup"

class PaperSelectPopup : BasePopupWindow {
    /**
     * Called from the popup's dismiss listener on every dismissal, including the one that follows
     * an item tap.
     */
    private var onPopupDismissListener: (() -> Unit)? = null

    /**
     * Receives the tapped position; a null listener is skipped, so taps made before it is set are
     * not reported.
     */
    private var onClickItemListener: ((Int) -> Unit)? = null

    /**
     * Both constructors end in init(), so the content view, background and RecyclerView are set up
     * before any setter runs.
     */
    constructor(dialog: Dialog) : super(dialog) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    private val rootView by lazy { findViewById<FrameLayout>(R.id.frameLayout)!! }


    private val rvSelect by lazy {
        findViewById<RecyclerView>(R.id.rvSelect)!!
    }
    /**
     * Read only when a layout manager is built; init() always sees false, so the grid stays in
     * place until setLinearList is called.
     */
    private var isLinearList = false

    private fun init() {

        // The content view must be set first, because the lazy rootView and rvSelect used below
        // look up their views inside it.
        contentView = createPopupById(R.layout.popup_paper_select)
        setBackgroundColor(Color.TRANSPARENT)
        rootView.background = GradientDrawable().buildSolid(Color.WHITE)
            .buildStrokeDp(
                1f, ContextCompat.getColor(context, R.color.color_CFCCFF)
            ).buildCornerDp(5f)
        setOnDismissListener(object : OnDismissListener() {
            override fun onDismiss() {
                onPopupDismissListener?.invoke()
            }
        })

        rvSelect.apply {
            layoutManager =
                if (isLinearList) LinearLayoutManager(context) else GridLayoutManager(context, 3)
            adapter = adapterText
        }
    }

    /**
     * Created on first use inside init(); each tap stores the position as selectIndex and redraws
     * all rows before calling back and dismissing.
     */
    private val adapterText by lazy {
        PopupSelectPaperAdapter(ArrayList(), 0).apply {
            setOnItemClickListener { _, _, position ->
                selectIndex = position
                notifyDataSetChanged()
                onClickItemListener?.invoke(selectIndex)
                dismiss()
            }
        }
    }


    fun setCurrentIndex(index: Int): PaperSelectPopup {
        adapterText.selectIndex = index
        adapterText.notifyDataSetChanged()
        return this
    }

    fun setOnClickItemListener(block: (Int) -> Unit): PaperSelectPopup {
        onClickItemListener = block
        return this
    }

    fun setOnPopupDismissListener(block: () -> Unit): PaperSelectPopup {
        onPopupDismissListener = block
        return this
    }

    /**
     * 设置popup menu宽度
     */
    fun setMiniWidth(width: Int): PaperSelectPopup {
        // Takes the width in dp; with density 2.0, a value of 150 gives 300.5, which becomes 300
        // px. Only the RecyclerView's width is changed.
        rvSelect.layoutParams = rvSelect.layoutParams.apply {
            this.width = CommonUtil.dp2px(rvSelect.context, 1.0f * width).toInt()
        }
        return this
    }

    fun setListData(list: List<Subject>): PaperSelectPopup {
        adapterText.refresh(list)
        // A footer view is added only when there are more than six subjects, so seven items get
        // one footer and six get none.
        if (list.isNotEmpty() && list.size > 6) {
            val headView: View =
                LayoutInflater.from(context).inflate(R.layout.layout_paper_header, null)
            adapterText.addFooterView(headView)
        }
        return this
    }

    fun setLinearList(isLinear: Boolean): PaperSelectPopup {
        isLinearList = isLinear
        rvSelect.apply {
            // The new layout manager replaces the one installed by init(), so this switches
            // between grid and list after construction.
            layoutManager =
                if (isLinearList) LinearLayoutManager(context) else GridLayoutManager(context, 3)
        }
        return this
    }

}
