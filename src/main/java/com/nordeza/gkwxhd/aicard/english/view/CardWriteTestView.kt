/*
 * Holds the spelling-card state: the latest AICardResult, the small-card flag from initCardInfo
 * and the listener registered by the host view. refreshData stores the data, then takes the
 * answered or the unanswered path by isAnswered, or calls resetData when the data is null.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult
import com.nordeza.gkwxhd.wikiqa.databinding.WikiViewCardWriteTestBinding

/**
 * 拼写卡
 */
class CardWriteTestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: WikiViewCardWriteTestBinding =
        WikiViewCardWriteTestBinding.inflate(LayoutInflater.from(context), this, true)
    private var mData: AICardResult? = null
    private var callback: OnAICardResultCallBack? = null
    /**
     * Set only through initCardInfo and false by default, meaning the large card.
     */
    private var isSmallCard = false

    fun setOnCardStudyCallback(c: OnAICardResultCallBack?) {
        this.callback = c
    }

    /**
     * 初始化是否是大卡
     *  @param isSmallCard 是否是小卡
     */
    fun initCardInfo(isSmallCard: Boolean = false) {
        this.isSmallCard = isSmallCard
    }

    /**
     * 刷新数据的方式
     */
    fun refreshData(data: AICardResult?) {
        this.mData = data
        if (mData != null) {
            refreshView()
        } else {
            resetData()
        }
    }

    private fun refreshView() {
        // Reads the nullable field once into a local, so the isAnswered check works on one stable
        // non-null value.
        val data = mData ?: return
        if (data.isAnswered) {
            onQuestAnswered()
        } else {
            onQuestNotAnswered()
        }
    }

    private fun onQuestAnswered() {
    }

    private fun onQuestNotAnswered() {
    }

    private fun resetData() {
    }

    fun onSlideIn(index: Int) {
    }
}
