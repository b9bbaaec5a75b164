/*
 * Shows the outcome of a recitation test as a progress bar with right, wrong and total counts,
 * plus an exit button and a report button. refreshData stores an AICardResult and redraws from it.
 * The exit tap sends a "endcard_modi_test" result to the callback. The report tap opens the
 * result's reportUrl in a web page activity. Both buttons ignore repeat taps for one second and
 * play the click sound.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordeza.common.base.BaseApp
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.manager.JumpUtil
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult
import com.nordeza.gkwxhd.aicard.english.bean.CardCallBackResult
import com.nordeza.gkwxhd.wikiqa.databinding.WikiViewCardEndMmodiTestBinding
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

//背诵测试结果
class CardEndModiTestView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //数据类
    private var mData: AICardResult? = null

    private var isSmallCard = false

    /**
     * Receives onComplete when exit is tapped; while it is null, the tap only plays the sound.
     */
    private var callback: OnAICardResultCallBack? = null

    /**
     * Inflated and attached to this view while its property is initialized, which runs before the
     * init block below, so initView can already reach its views.
     */
    private var binding: WikiViewCardEndMmodiTestBinding =
        WikiViewCardEndMmodiTestBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnCardStudyCallback(c: OnAICardResultCallBack?) {
        this.callback = c
    }

    fun initCardInfo(isSmallCard: Boolean = false) {
        this.isSmallCard = isSmallCard
    }

    init {
        initView()
    }

    private fun initView() {
        // throttleFirst lets the first tap through and drops the rest for one second, so a double
        // tap cannot report completion twice.
        RxView.clicks(binding.tvExit).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            callback?.onComplete(CardCallBackResult("endcard_modi_test"))
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        RxView.clicks(binding.tvDetail).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Opens nothing while there is no data or no reportUrl, but the sound below still
            // plays.
            mData?.reportUrl?.let { url ->
                val bundle = Bundle()
                bundle.putString("url", url)
                // Started from the application context, not from this view's context.
                JumpUtil.jumpActivity(BaseApp.getApplication(), "com.nordeza.gkwx.webviewurl", bundle)
            }
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }


    fun refreshData(data: AICardResult?) {
        // A null result is stored too, so the report button stops opening anything until new data
        // arrives.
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
            binding.progressBar.setMaxValue(info._local_right_number_ + info._local_wrong_number_)
            binding.progressBar.progress = info._local_right_number_
            binding.tvRightNumber.text = "${info._local_right_number_}个"
            binding.tvWrongNumber.text = "${info._local_wrong_number_}个"
            binding.tvNumber.text = "${info._local_right_number_ + info._local_wrong_number_}"
        }
    }

    /**
     * 滑动进入该页面的时候会触发
     */
    fun onSlideIn(firstLoadCard: Int) {
    }
}
