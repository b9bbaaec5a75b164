/*
 * Shows a question title above a three-column grid of its answer options, and colours each option
 * by whether it has been selected and whether it is right. The adapter is built once in init
 * around resultList. So refreshData must change that same list in place and then notify the
 * adapter, not assign a new list. Callers push each new WikiQA through refreshData.
 */
package com.nordeza.gkwxhd.wikiqa.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.bean.WikiAnswerResult
import com.nordeza.gkwxhd.wikiqa.bean.WikiQA
import com.nordeza.gkwxhd.wikiqa.databinding.WikiStudyPlaceholderViewBinding
import com.pichs.common.widget.cardview.XCardFrameLayout
import com.pichs.common.widget.roundview.XRoundTextView
import com.pichs.common.widget.utils.XColorHelper

class WikiStudyPlaceHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
	XCardFrameLayout(context, attrs) {

	private val binding =
		WikiStudyPlaceholderViewBinding.inflate(LayoutInflater.from(context), this, true)

	private var currentQA: WikiQA? = null
	private var resultList: ArrayList<WikiAnswerResult> = arrayListOf()

	init {

		binding.recyclerPlaceholder.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
		RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerPlaceholder)
		binding.recyclerPlaceholder.adapter =
			object : BaseQuickAdapter<WikiAnswerResult, BaseViewHolder>(R.layout.wiki_item_placeholder_result_list, resultList) {
				override fun convert(holder: BaseViewHolder, item: WikiAnswerResult) {
					val mRoundTextView = holder.getView<XRoundTextView>(R.id.tv_result)
					val mIvTag = holder.getView<ImageView>(R.id.iv_tag)
					// A null answer shows as empty text, so a recycled holder never keeps a
					// previous item's label.
					val answer1 = item.answer
					if (answer1 != null) {
						mRoundTextView.text = answer1
					} else {
						mRoundTextView.text = ""
					}
					// Every branch sets both the tag icon and the background, because recycled
					// holders would otherwise keep the last item's state.
					if (item.isSelected) {
						if (item.is_right) {
							mIvTag.show()
							mIvTag.setImageResource(R.drawable.ic_wiki_answer_ok)

							mRoundTextView.setBackgroundGradient(
								XColorHelper.parseColor("#FF0CBA81"),
								XColorHelper.parseColor("#FF0CBA81"),
								1
							)
						} else {
							mIvTag.show()
							mIvTag.setImageResource(R.drawable.ic_wiki_answer_error)

							mRoundTextView.setBackgroundGradient(
								XColorHelper.parseColor("#FFFF6D4D"),
								XColorHelper.parseColor("#FFFF6D4D"),
								1
							)
						}
					} else {
						mIvTag.invisible()

						mRoundTextView.setBackgroundGradient(
							XColorHelper.parseColor("#FF3AA6FA"),
							XColorHelper.parseColor("#FF3AA6FA"),
							1
						)
					}
				}
			}
	}

	fun refreshData(wikiQA: WikiQA?) {
		// This runs before currentQA is reassigned, so it logs the previous question.
		LogUtil.d("小卡片数据请求： changeQA：${currentQA?.question}")

		currentQA = wikiQA
		val answers = wikiQA?.answers
		answers?.let {
			resultList.clear()
			resultList.addAll(it)
			binding.recyclerPlaceholder.adapter?.notifyDataSetChanged()
			binding.recyclerPlaceholder.show()
		}
		// Only null answers clear and hide the grid. An empty but non-null list goes through the
		// let branch, so the grid stays shown with zero items.
		if (answers == null) {
			resultList.clear()
			binding.recyclerPlaceholder.adapter?.notifyDataSetChanged()
			binding.recyclerPlaceholder.invisible()
		}
		// A null wikiQA leaves the title empty.
		binding.tvPlaceholderTitle.text = currentQA?.question ?: ""
	}

}
