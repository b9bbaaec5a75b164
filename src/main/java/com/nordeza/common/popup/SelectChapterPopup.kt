/*
 * Chapter picker popup that lists items in a RecyclerView and reports the chosen position or a
 * report link to a ChapterListener. Tapping outside does not dismiss it; only the close icon or a
 * valid selection does. setData does all the wiring: it picks the title from the first item's
 * type, creates the adapter and attaches the close and item handlers. It must therefore be called
 * before the popup is useful.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.common.R
import com.nordeza.common.adapter.ChapterListAdapter
import com.nordeza.common.draw.bean.SelectChaptersModel
import com.nordeza.common.ktx.onThrottledClick
import com.hjq.toast.ToastUtils

import razerdp.basepopup.BasePopupWindow

class SelectChapterPopup(context: Context): BasePopupWindow(context) {
    private val recyclerView: RecyclerView
    private var listener: ChapterListener? = null
    private var mView: View = createPopupById(R.layout.popup_select_chapter)
    private val ivClose:ImageView
    private val tvPopupTitle:TextView
    init{
        setContentView(mView)
        recyclerView = findViewById(R.id.recyclerView)
        ivClose = findViewById(R.id.iv_close)
        tvPopupTitle = findViewById(R.id.tv_popup_title)
        setOutSideDismiss(false)
    }

    fun <T> setData(chapterList: List<T>){
        // A String first item gives the view title; any other type, or an empty list, gives the
        // submit title.
        if (chapterList.getOrNull(0)is String)
            tvPopupTitle.text = "请选择要查看的章节"
        else
            tvPopupTitle.text = "请选择要提交的章节"
        val adapter = ChapterListAdapter(chapterList)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        ivClose.onThrottledClick {
            dismiss()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val itemData = chapterList[position]
            if (itemData is SelectChaptersModel) {
                // A SelectChaptersModel with submitStatus 1 shows a toast and keeps the popup open
                // without notifying the listener; any other item, including a plain string,
                // reports its position and dismisses.
                if (itemData.submitStatus==1) {
                    ToastUtils.show("该章节已提交")
                    return@setOnItemClickListener
                }
            }
            listener?.onSelected(position)
            dismiss()
        }
        adapter.addChildClickViewIds(R.id.tvReporter)
        // Only taps on tvReporter reach here, and only SelectChaptersModel items forward their
        // resultUrl; the popup stays open.
        adapter.setOnItemChildClickListener{ adapter, view, position ->
            val itemData = chapterList[position]
            if (itemData is SelectChaptersModel) {
                listener?.onReporter(itemData.resultUrl)
            }

        }
    }


    interface ChapterListener{
        fun onSelected(position: Int)
        fun onReporter(resultUrl: String?)
    }

    fun setOptionClick(listener: ChapterListener?) {
        this.listener = listener
    }
}
