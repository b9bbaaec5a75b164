/*
 * Hosts eight card child views from one inflated layout and shows at most one of them, picked by
 * the cardType string of the AICardResult passed to refreshData. In init, every child gets the
 * same internal callback. That callback hands each CardCallBackResult to whatever listener
 * setOnCarsStudyCallback holds when the result arrives. initCardInfo passes the small-card flag to
 * all children, and onSlideIn goes to all of them whether visible or not. Before any data, or
 * after null data, all children are gone and the cover drawable is the background.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult
import com.nordeza.gkwxhd.aicard.english.bean.CardCallBackResult
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiViewCardStudyBinding

/**
 * 同一页面需要动态切换不同模板
 * 管理所有模板的显示和数据
 */
class CardStudyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the card views become children of this FrameLayout
     * itself. This initializer and the callback property run before the init block because Kotlin
     * runs them in declaration order, so initCallback and hideAll can use them.
     */
    private val binding: WikiViewCardStudyBinding =
        WikiViewCardStudyBinding.inflate(LayoutInflater.from(context), this, true)

    private var mData: AICardResult? = null
    /**
     * The outer listener may be null or replaced at any time, because the shared callback reads
     * this field on each result instead of capturing it; while it is null, results are dropped.
     */
    private var mCallback: OnAICardResultCallBack? = null

    /*
     * 卡片太多，统一一个回调，内部传结果，外部根据不同类型做处理
     */
    private val callback = OnAICardResultCallBack { result: CardCallBackResult ->
        mCallback?.onComplete(result)
    }

    /**
     * Wiring the callback and hiding every child here means a freshly created view shows only the
     * cover until refreshData gets non-null data.
     */
    init {
        initCallback()
        hideAll()
    }

    fun setOnCarsStudyCallback(l: OnAICardResultCallBack?) {
        this.mCallback = l
    }

    /**
     * All eight children share one forwarding callback; the read card registers through
     * setOnAICardResultCallBack, the others through setOnCardStudyCallback.
     */
    private fun initCallback() {
        binding.cardChoose.setOnCardStudyCallback(callback)
        binding.cardLook.setOnCardStudyCallback(callback)
        binding.cardRead.setOnAICardResultCallBack(callback)
        binding.cardWrite.setOnCardStudyCallback(callback)
        binding.cardHear.setOnCardStudyCallback(callback)
        binding.cardFirstModi.setOnCardStudyCallback(callback)
        binding.cardEndModi.setOnCardStudyCallback(callback)
        binding.cardEndNormal.setOnCardStudyCallback(callback)
    }

    /**
     * 初始化是否是大卡
     *  @param isSmallCard 是否是小卡
     */
    fun initCardInfo(isSmallCard: Boolean = false) {
        binding.cardChoose.initCardInfo(isSmallCard)
        binding.cardLook.initCardInfo(isSmallCard)
        // The read card takes the same flag through setPlaceHolderMode instead of initCardInfo.
        binding.cardRead.setPlaceHolderMode(isSmallCard)
        binding.cardWrite.initCardInfo(isSmallCard)
        binding.cardHear.initCardInfo(isSmallCard)
        binding.cardEndModi.initCardInfo(isSmallCard)
        binding.cardFirstModi.initCardInfo(isSmallCard)
        binding.cardEndNormal.initCardInfo(isSmallCard)
    }

    /**
     * 刷新数据的方式
     */
    fun refreshData(data: AICardResult?) {
        // The data is stored even when null. Null hides every child and restores the cover;
        // non-null data picks the child by cardType.
        this.mData = data
        if (mData != null) {
            showViewByType()
        } else {
            hideAll()
        }
    }

    private fun hideAll() {
        gone(binding.cardChoose)
        gone(binding.cardLook)
        gone(binding.cardRead)
        gone(binding.cardWrite)
        gone(binding.cardHear)
        gone(binding.cardFirstModi)
        gone(binding.cardEndModi)
        gone(binding.cardEndNormal)
        // The cover is only the background while no child is shown; showViewByType replaces it
        // with a transparent background.
        setBackgroundResource(R.drawable.bg_wiki_ai_english_words_card_cover)
    }

    private fun showViewByType() {
        if (mData == null) return
        // Only one child is visible at a time. Everything is hidden first, then the child matching
        // cardType is shown on a clear background in place of the cover.
        hideAll()
        setBackgroundColor(Color.TRANSPARENT)
        // A null or unknown cardType falls into the empty else branch, leaving every child gone on
        // a transparent background with no cover. The types ren_du_ce, en_to_cn and cn_to_en all
        // show cardChoose and pass it the full result.
        when (mData?.cardType) {
            //人读学
            "ren_du_xue" -> {
                show(binding.cardLook)
                binding.cardLook.refreshData(mData)
            }

            "ren_du_ce" -> {
                show(binding.cardChoose)
                binding.cardChoose.refreshData(mData)
            }

            //口语学
            "kou_yu_xue" -> {
                show(binding.cardRead)
                binding.cardRead.refreshData(mData)
            }

            "pin_xie_ce" -> {
                show(binding.cardWrite)
                binding.cardWrite.refreshData(mData)
            }

            "kou_yu_ce" -> {
                show(binding.cardHear)
                binding.cardHear.refreshData(mData)
            }

            "endcard_modi_test" -> {
                show(binding.cardEndModi)
                binding.cardEndModi.refreshData(mData)
            }

            "firstcard_modi_test" -> {
                show(binding.cardFirstModi)
                binding.cardFirstModi.refreshData(mData)
            }

            "endcard_normal" -> {
                show(binding.cardEndNormal)
                binding.cardEndNormal.refreshData(mData)
            }

            "en_to_cn" -> {
                show(binding.cardChoose)
                binding.cardChoose.refreshData(mData)
            }
            "cn_to_en" -> {
                show(binding.cardChoose)
                binding.cardChoose.refreshData(mData)
            }
            else -> {}
        }
    }

    /**
     * 告知所有子卡片做响应处理
     */
    fun onSlideIn(index: Int) {
        // Sent to every child, including hidden ones, so whether to react to this index is left to
        // each child.
        binding.cardLook.onSlideIn(index)
        binding.cardRead.onSlideIn(index)
        binding.cardChoose.onSlideIn(index)
        binding.cardHear.onSlideIn(index)
        binding.cardWrite.onSlideIn(index)
        binding.cardEndModi.onSlideIn(index)
        binding.cardFirstModi.onSlideIn(index)
        binding.cardEndNormal.onSlideIn(index)
    }
}
