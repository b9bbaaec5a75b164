/*
 * Shows the end-of-session card with the number of words learned today and a PAG animation.
 * refreshData with a non-null AICardResult sets the text and starts the animation, while null only
 * clears the stored data. The animation plays an opening clip once and, after a fixed delay, loads
 * the ending clip into the same container and plays it again. Each refresh starts the sequence
 * from the beginning.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult
import com.nordeza.gkwxhd.wikiqa.databinding.WikiViewCardEndNormalBinding
import com.cytaren.base.pag.Pag

//背诵测试完成
class CardEndNormalTestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //数据类
    private var mData: AICardResult? = null

    private var isSmallCard = false

    private var callback: OnAICardResultCallBack? = null

    /**
     * This binding is public, unlike the other cards', so outside code can reach these views.
     */
    val binding: WikiViewCardEndNormalBinding =
        WikiViewCardEndNormalBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnCardStudyCallback(c: OnAICardResultCallBack?) {
        this.callback = c
    }

    fun initCardInfo(isSmallCard: Boolean = false) {
        this.isSmallCard = isSmallCard
    }

    /**
     * The delayed task reads this field when it runs, not when it is posted, so a refresh within
     * two seconds makes the earlier pending switch act on the newer engine.
     */
    private var pagEngine: Pag.PagRenderEngine? = null


    fun refreshData(data: AICardResult?) {
        this.mData = data
        if (data != null) {
            refreshView()
        } else {
            resetData()
        }
    }

    private fun resetData() {

    }

    private fun refreshView() {
        if (mData == null) {
            return
        }
        mData?.let { info ->
            binding.tvResult.text = "今日已学习单词：${info._local_total_number_}"
            // Runs on every non-null refresh, so refreshing again restarts the opening clip.
            playAnim()
        }
    }

    private fun playAnim() {
        // The repeat count of 1 plays the opening clip a single time before the delayed switch.
        pagEngine = Pag.with(context)
            .load("wiki/pag/背单词结束动画始.pag")
            .repeatCount(1)
            .into(binding.pagContainer)
        pagEngine?.replay()

        // 开始动画播放后切换到循环的结束动画
        ThreadUtils.postDelay(2000) {
            pagEngine?.repeatCount(0)
            // The safe-call chain skips the load if the engine is null, and play below is then
            // also a no-op.
            pagEngine?.load("wiki/pag/背单词结束动画止.pag")?.removeOtherView(true)
                ?.into(binding.pagContainer)
            pagEngine?.play()
        }
    }

    /**
     * 滑动进入该页面的时候会触发
     */
    fun onSlideIn(firstLoadCard: Int) {
    }
}
