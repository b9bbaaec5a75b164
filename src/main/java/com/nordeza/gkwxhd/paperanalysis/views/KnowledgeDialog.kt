/*
 * Shows a dialog listing items from the supplied adapter, with Confirm and Cancel buttons. All
 * setup happens in the constructor: the layout is inflated first, then the lazily found views are
 * styled and wired. Confirm runs listener and then dismisses; Cancel only dismisses.
 */
package com.nordeza.gkwxhd.paperanalysis.views

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.adapter.PaperKnowledgeInfoAdapter
import com.nordeza.gkwxhd.paperanalysis.utils.buildCornerDp
import com.nordeza.gkwxhd.paperanalysis.utils.buildSolid

class KnowledgeDialog(
    val mContext: Context,
    val adapterKnowledge: PaperKnowledgeInfoAdapter,
    val listener: () -> Unit,
) : Dialog(mContext) {

    /**
     * Looked up on first access, so it resolves only once setContentView has run.
     */
    val tvCancel: TextView by lazy {
        findViewById(R.id.tvCancel)
    }
    val tvConfirm: TextView by lazy {
        findViewById(R.id.tvConfirm)
    }
    val recyclerView: RecyclerView by lazy {
        findViewById(R.id.recyclerView)
    }

    // Runs after the lazy view delegates above are set up
    init {
        initView()
    }

    private fun initView() {
        setContentView(R.layout.dialog_knowledge)
        // Outside touches do not dismiss; the back key still can, since setCancelable is left at
        // its default.
        setCanceledOnTouchOutside(false)
        window?.decorView.apply {
            this?.setBackgroundResource(R.color.transparent)
        }
        // Both buttons get 5 dp rounded corners with a solid fill.
        tvCancel.background = GradientDrawable().buildCornerDp(5f)
            .buildSolid(ContextCompat.getColor(mContext, R.color.color_EF7B67))
        tvConfirm.background = GradientDrawable().buildCornerDp(5f)
            .buildSolid(ContextCompat.getColor(mContext, R.color.color_6942DC))

        recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = adapterKnowledge
        }

        tvConfirm.setOnClickListener {
            listener()
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    fun interface DialogListener {
        fun onClick()
    }
}
