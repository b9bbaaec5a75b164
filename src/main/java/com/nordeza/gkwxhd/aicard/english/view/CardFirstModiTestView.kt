/*
 * Lets the user set up the first recitation test by choosing a direction from two options and a
 * question count from five, each shown as a radio-style grid. The selection lives in the
 * isSelected flags of the WikiSelectorBean lists. Tap handlers change those flags and rebind, and
 * the commit handler reads them back into a CardCallBackResultFirstModiTest. The lists and
 * adapters are built once, during construction. refreshData only stores the result, and the stored
 * data is not drawn on this card.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult
import com.nordeza.gkwxhd.aicard.english.bean.CardCallBackResult
import com.nordeza.gkwxhd.aicard.english.bean.CardCallBackResultFirstModiTest
import com.nordeza.gkwxhd.aicard.english.bean.WikiSelectorBean
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.databinding.WikiViewCardFirstModiTestBinding
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.view.XCheckedImageView
import java.util.concurrent.TimeUnit

//第一次背诵测试
class CardFirstModiTestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //数据类
    private var mData: AICardResult? = null

    private var isSmallCard = false

    private var callback: OnAICardResultCallBack? = null

    private var binding: WikiViewCardFirstModiTestBinding =
        WikiViewCardFirstModiTestBinding.inflate(LayoutInflater.from(context), this, true)

    //类型
    internal val questionTypes: ArrayList<WikiSelectorBean> = ArrayList()

    //个数
    internal val questionNumbers: ArrayList<WikiSelectorBean> = ArrayList()

    fun initCardInfo(isSmallCard: Boolean = false) {
        this.isSmallCard = isSmallCard
    }

    fun setOnCardStudyCallback(c: OnAICardResultCallBack?) {
        this.callback = c
    }

    init {
        initView()
    }

    private fun initView() {
        // The true flags make en2cn and 200 the starting picks, so committing without any tap
        // sends en2cn with 200 questions.
        questionTypes.add(WikiSelectorBean("英译汉", true, 0, "en2cn"))
        questionTypes.add(WikiSelectorBean("汉译英", false, 0, "cn2en"))

        questionNumbers.add(WikiSelectorBean("2", false, 2, ""))
        questionNumbers.add(WikiSelectorBean("50", false, 50, ""))
        questionNumbers.add(WikiSelectorBean("100", false, 100, ""))
        questionNumbers.add(WikiSelectorBean("200", true, 200, ""))
        questionNumbers.add(WikiSelectorBean("400", false, 400, ""))
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerQuestionType)
        // Two columns fit the two direction options in one row.
        binding.recyclerQuestionType.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerQuestionType.adapter =
            object : BaseQuickAdapter<WikiSelectorBean, BaseViewHolder>(
                R.layout.wiki_item_radio_btn_of_list,
                questionTypes
            ) {
                override fun convert(holder: BaseViewHolder, item: WikiSelectorBean) {
                    val imageView = holder.getView<XCheckedImageView>(R.id.checked_iv_icon)
                    holder.getView<TextView>(R.id.tv_title).text = item.title
                    imageView.isChecked = item.isSelected
                    // The tap makes this entry the only selected one in the list, then rebinds
                    // every row so each check image follows its flag.
                    RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                        questionTypes.forEach {
                            it.isSelected = it == item
                        }
                        notifyDataSetChanged()
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
                }
            }

        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerQuestionNumber)
        // With three columns the five count options wrap into rows of three and two.
        binding.recyclerQuestionNumber.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerQuestionNumber.adapter =
            object : BaseQuickAdapter<WikiSelectorBean, BaseViewHolder>(
                R.layout.wiki_item_radio_btn_of_list,
                questionNumbers
            ) {
                override fun convert(holder: BaseViewHolder, item: WikiSelectorBean) {
                    val imageView = holder.getView<XCheckedImageView>(R.id.checked_iv_icon)
                    holder.getView<TextView>(R.id.tv_title).text = item.title
                    imageView.isChecked = item.isSelected
                    RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                        // Same single-choice rule as the direction grid, applied to the counts.
                        questionNumbers.forEach {
                            it.isSelected = it == item
                        }
                        notifyDataSetChanged()
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
                }
            }

        RxView.clicks(binding.tvCommit).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Stays empty if no direction is selected. If several were somehow selected, the last
            // one in the list wins.
            var type = ""
            questionTypes.forEach {
                if (it.isSelected) {
                    type = it.testType
                }
            }
            // Falls back to 200 when no count is selected. For example, tapping "50" and then
            // commit with the default direction sends en2cn with 50.
            var number = 200
            questionNumbers.forEach {
                if (it.isSelected) {
                    try {
                        number = it.number
                    } catch (e: Exception) {
                    }
                }
            }
            val testObject = CardCallBackResultFirstModiTest(type, number)
            // The choice travels in the firstCardModiTestCallBackResult field under the
            // "firstcard_modi_test" tag. With no callback set, commit only plays the sound.
            callback?.onComplete(CardCallBackResult("firstcard_modi_test", firstCardModiTestCallBackResult = testObject))
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }

    fun refreshData(data: AICardResult?) {
        // This does not touch the grids, so the user's current picks survive a data refresh.
        this.mData = data
        refreshView()
    }

    private fun onQuestAnswered() {
    }

    private fun onQuestNotAnswered() {

    }

    private fun resetData() {

    }

    private fun refreshView() {
    }

    /**
     * 滑动进入该页面的时候会触发
     */
    fun onSlideIn(firstLoadCard: Int) {
    }
}
