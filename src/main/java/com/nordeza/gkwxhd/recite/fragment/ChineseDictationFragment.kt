/*
 * Builds a per-character word list for a poetry dictation page from a sticky jump event. Once the
 * view exists, afterOnCreateView subscribes to the event bus. Each delivered event stores the
 * poem, its body text and a gravity flag. loadData then rebuilds dataList from those fields.
 */
package com.nordeza.gkwxhd.recite.fragment

import android.os.Bundle
import android.view.View

import com.nordeza.common.binding.BindingFragment
import com.nordeza.gkwxhd.recite.bean.PoetryDetailInfo
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.databinding.FragmentChinesePoetryDictationBinding
import com.nordeza.gkwxhd.recite.event.PoetryJumpEvent
import com.cytaren.base.utils.LiveEventUtils

class ChineseDictationFragment : BindingFragment<FragmentChinesePoetryDictationBinding>() {

    private var poetryBean: PoetryDetailInfo? = null

    private val dataList: MutableList<ReciteWordsBean> = mutableListOf()

    private var content: String = ""

    private var mContentGravity = 0

    private var isReading = false

    override fun beforeOnCreateView(savedInstanceState: Bundle?) {
    }

    override fun afterOnCreateView(rootView: View) {
        initDatas()
        onKeyEventListener()
    }

    fun initDatas() {
        initViews()
        initLiveEvent()
    }

    private fun initLiveEvent() {
        // Sticky observation also delivers the last event posted before subscribing. Binding to
        // viewLifecycleOwner stops delivery once the view is destroyed.
        LiveEventUtils.get("dictation_page", PoetryJumpEvent::class.java).observeSticky(
                viewLifecycleOwner
        ) {
            this.poetryBean = it.poetryBean
            this.content = it.poetryContent
            // An articleStyle of 1 maps to -1, and any other value maps to 0.
            this.mContentGravity = if (it.articleStyle == 1) -1 else 0
            loadData()
        }
    }

    private fun loadData() {

        // Relies on the observer having set poetryBean just before this call; if it is null, this
        // throws.
        val poetryBean = poetryBean!!
        // One entry per character, spaces included: title "AB", dynasty "C", author "D" and
        // content "EF" give "ABC DEF", so seven entries.
        val sequence: CharSequence = "${poetryBean.title}${poetryBean.dynasty} ${poetryBean.author}$content"
        dataList.clear()
        sequence.map {
            dataList.add(
                    ReciteWordsBean(
                            "${it}",
                            "",
                            0,
                            null,
                            false,
                            false,
                            0.0,
                            1
                    )
            )
        }
    }

    private fun initViews() {
    }

    fun onKeyEventListener() {

    }

}
