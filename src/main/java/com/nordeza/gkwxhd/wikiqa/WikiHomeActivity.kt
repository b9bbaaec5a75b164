/*
 * Runs the home screen of the wiki quiz feature: on creation it broadcasts an FM stop action, sets
 * up the embedded study view and click handling, records the blackboard's on-screen bounds, plays
 * the title animation after a short delay and starts background music. Taps on the entry rows go
 * through onClick to the rank popup, the exam screen or the study transition. The study transition
 * shrinks the title and logo, then grows the blackboard from startRect to full screen and hands
 * over to the study view; studyBackToHomePage reverses those steps. isStudyShowing decides what
 * back does, and ivBack is disabled while either transition runs.
 */
package com.nordeza.gkwxhd.wikiqa

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.TimeUtils
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.toast
import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.wikiqa.api.WikiQAApi
import com.nordeza.gkwxhd.wikiqa.databinding.WikiActivityHomeBinding
import com.nordeza.gkwxhd.wikiqa.popup.WikiRankLevelPopup
import com.nordeza.gkwxhd.wikiqa.utils.WikiMusicHelper
import com.nordeza.gkwxhd.wikiqa.view.OnWikiStudyViewListener
import com.cytaren.base.http.GlobalEvent
import com.cytaren.base.pag.Pag
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class WikiHomeActivity : BindingActivity<WikiActivityHomeBinding>(), View.OnClickListener {

    private var isPvpShowing = false
    /**
     * Set to true when the study transition starts and to false when leaving it; onBackPressed
     * reads it to choose between closing the study view and closing the activity.
     */
    private var isStudyShowing = false
    /**
     * Created on the first successful showRank call, then reused; onDestroy dismisses it.
     */
    private var wikiRankLevelPopup: WikiRankLevelPopup? = null

    /**
     * Runs before the layout is built, so the window is full screen and keeps the screen on from
     * the start.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        keepScreenOn()
    }

    override fun afterOnCreate() {
        // 通知停止 FM 播放
        sendBroadcast(Intent("FM_STOP"))
        initViews()
        // 获取黑板初始位置
        binding.clBlackboard.post {
            startRect = ViewLocationHelper.getViewRectOnScreen(binding.clBlackboard)
        }
        // 延迟展示百科问答Logo动画
        binding.ivWikiTitlePagContainer.postDelayed({
            // Kept in a field so the logo click and the return from study can replay it. Before
            // the 100 ms delay ends it is null, and those safe calls do nothing.
            wikiTitlePagShow = Pag.with(this@WikiHomeActivity)
                .load("wiki/pag/百科问答出现.pag")
                .repeatCount(1)
                .removeOtherView(true)
                .into(binding.ivWikiTitlePagContainer)
            wikiTitlePagShow?.play()
        }, 100)
        // 初始化背景音乐
        initMusic()
        // 检查 PLB
        EventBusUtils.postEvent(GlobalEvent.CheckPLB("quiz_report"))
    }

    private fun initMusic() {
        // 初始化背景音乐
        WikiMusicHelper.initBackgroundMusic(this)
        // 启动背景音乐
        WikiMusicHelper.startMusicIfNotPlaying()
        LogUtil.d("开启背景音乐：open: ${WikiMusicHelper.isBackgroundMusicEnable()} ")
    }

    private fun initViews() {
        // 初始化学习的view
        binding.wikiStudyView
            .bindActivity(this)
            .setListener(object : OnWikiStudyViewListener {
                // The study view's own back button runs the same reverse transition as the system
                // back key.
                override fun onBackClicked() {
                    studyBackToHomePage()
                }
            })
            .initData()
        // 添加点击监听
        ClickHelper.clicks(binding.ivBack, this)
        ClickHelper.clicks(binding.ivHistory, this)
        ClickHelper.clicks(binding.llStudy, this)
        ClickHelper.clicks(binding.llPvp, this)
        ClickHelper.clicks(binding.llRank, this)


        // A negative scale delta makes these two rows shrink slightly while pressed.
        ClickUtils.applyPressedViewScale(binding.llStudy, -0.06f)
        ClickUtils.applyPressedViewScale(binding.llPvp, -0.06f)

        // 点击百科问答Logo，重新播放一遍动画
        binding.ivWikiTitlePagContainer.setOnClickListener {
            wikiTitlePagShow?.into(binding.ivWikiTitlePagContainer)?.replay()
        }
        // 音乐开关
        binding.cboxHomeMusic.setChecked(WikiMusicHelper.isBackgroundMusicEnable())
        // Another sender can switch music on or off through this channel; the checkbox and the
        // player are both set to the received value.
        LiveEventUtils.get<Boolean>("gk_wikiqa_music_play_controller", Boolean::class.java).observe(this) {
            binding.cboxHomeMusic.isChecked = it
            if (it) {
                WikiMusicHelper.openBackgroundMusic()
            } else {
                WikiMusicHelper.closeBackgroundMusic()
            }
        }
        // Toggles instead of reading the new checked state, so the player stays in step only while
        // it matches the checkbox.
        binding.cboxHomeMusic.setOnCheckedChangeListener { _ ->
            WikiMusicHelper.toggleBackgroundMusic()
        }
        ViewUtil.textMarquee(binding.tvStudyData)
        ViewUtil.textMarquee(binding.tvExamData)

        // Prefixes the banner text with the current year and month as six digits.
        binding.tvWikiExamHot.text = TimeUtils.date2String(Date(), SimpleDateFormat("yyyyMM")) + "届火热招生中"
        binding.tvWikiExamHot.visible()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()

            R.id.iv_history -> {
                toast("历史记录")
            }

            R.id.ll_study -> {
                showStudyView()
            }

            R.id.ll_pvp -> {
                // The exam screen is opened only while online; otherwise a toast is shown and
                // nothing else happens.
                if (!NetWorkUtils.isOnline(this)) {
                    toast("网络断开了呢，请连接网络后再玩吧！")
                    return
                }
                startActivity(Intent(this, WikiExamActivity::class.java))
            }

            R.id.ll_rank -> {
                showRank()
            }
        }
    }

    private fun showRank() {
        // Offline, it toasts and returns before the popup is created, so the popup always exists
        // by the time it is shown, anchored to llRank.
        if (!NetWorkUtils.isOnline(this)) {
            toast("网络断开了呢，请连接网络后再玩吧！")
            return
        }
        // 等级排行
        if (wikiRankLevelPopup == null) {
            wikiRankLevelPopup = WikiRankLevelPopup(this)
        }
        wikiRankLevelPopup?.showPopupWindow(binding.llRank)
    }

    private fun showHistory() {
        if (!NetWorkUtils.isOnline(this)) {
            toast("网络断开了呢，请连接网络后再玩吧！")
        }
    }

    private fun showPvpView() {
        if (!NetWorkUtils.isOnline(this)) {
            toast("网络断开了呢，请连接网络后再玩吧！")
        }
    }

    private var wikiTitlePagShow: Pag.PagRenderEngine? = null
    var startRect = Rect()
    private fun showStudyView() {
        if (!NetWorkUtils.isOnline(this)) {
            toast("网络断开了呢，请连接网络后再玩吧！")
            return
        }
        // Set at once, not at the end of the animation, so back pressed during the transition
        // already starts the return path.
        isStudyShowing = true
        // 1. 显示动画
        // 显示黑板
        // 黑板View扩散到全屏大小
        binding.ivBack.isEnabled = false
        var wikiTitleAnimSet: AnimatorSet? = AnimatorSet()
        // Step one, 200 ms: the title container and the logo shrink to zero together.
        wikiTitleAnimSet?.playTogether(
            ObjectAnimator.ofFloat(binding.ivWikiTitlePagContainer, "scaleX", 1f, 0f),
            ObjectAnimator.ofFloat(binding.ivWikiTitlePagContainer, "scaleY", 1f, 0f),
            ObjectAnimator.ofFloat(binding.ivWikiLogo, "scaleX", 1f, 0f),
            ObjectAnimator.ofFloat(binding.ivWikiLogo, "scaleY", 1f, 0f)
        )
        wikiTitleAnimSet?.duration = 200
        wikiTitleAnimSet?.interpolator = XInterpolators.accelerate
        wikiTitleAnimSet?.start()
        wikiTitleAnimSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // The container is hidden and its scale restored, so a later replay shows it at
                // full size; the logo stays at zero scale until the return path grows it.
                binding.ivWikiTitlePagContainer.invisible()
                binding.ivWikiTitlePagContainer.scaleX = 1f
                binding.ivWikiTitlePagContainer.scaleY = 1f
                // Extra size needed to reach the full screen. For example, a 400 x 300 blackboard
                // on a 1280 x 800 screen gives diffW 880 and diffH 500.
                val diffW = XDisplayHelper.getScreenWidth(this@WikiHomeActivity) - startRect.width()
                val diffH = XDisplayHelper.getScreenHeight(this@WikiHomeActivity) - startRect.height()
                var anim: ValueAnimator? = ValueAnimator.ofFloat(
                    0f, 1f
                )
                anim?.addUpdateListener {
                    val params = binding.clBlackboard.layoutParams
                    val progress: Float = it.animatedFraction // 变动率
                    // The interpolator is linear, so at fraction 0.5 the example reaches 400 + 880
                    // × 0.5 = 840 wide and 550 high, and at 1 it reaches the exact screen size.
                    params.width = (startRect.width() + diffW * progress).toInt()
                    params.height = (startRect.height() + diffH * progress).toInt()
                    binding.clBlackboard.layoutParams = params
                }
                anim?.duration = 300
                anim?.interpolator = XInterpolators.linear
                anim?.start()
                anim?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        // Step three: the full-screen blackboard is removed and the study view
                        // plays its own entry animation on top.
                        binding.clBlackboard.gone()
                        binding.wikiStudyView.doShowAnimation()
                        // 释放动画引用
                        wikiTitleAnimSet?.cancel()
                        wikiTitleAnimSet = null
                        anim?.cancel()
                        anim = null
                        binding.ivBack.isEnabled = true
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}

                })

            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    // 返回主页面
    private fun studyBackToHomePage() {
        isStudyShowing = false
        binding.ivBack.isEnabled = false
        // The blackboard comes back only after the study view has finished its dismiss animation.
        binding.wikiStudyView.doDismissAnimation {
            // 黑板逐渐缩小到view大小
            binding.clBlackboard.visible()

            val diffW = XDisplayHelper.getScreenWidth(this@WikiHomeActivity) - startRect.width()
            val diffH = XDisplayHelper.getScreenHeight(this@WikiHomeActivity) - startRect.height()
            var anim: ValueAnimator? = ValueAnimator.ofFloat(
                1f, 0f
            )
            anim?.addUpdateListener {
                val params = binding.clBlackboard.layoutParams
                // The value runs from 1 down to 0, so the size starts at full screen and ends
                // exactly at startRect when progress reaches 0.
                val progress: Float = it.animatedValue as Float // 变动率
                params.width = (startRect.width() + diffW * progress).toInt()
                params.height = (startRect.height() + diffH * progress).toInt()
                binding.clBlackboard.layoutParams = params
            }
            anim?.duration = 300
            anim?.interpolator = XInterpolators.linear
            anim?.start()
            anim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // Back is enabled again once the blackboard is back at its size, before the
                    // title and logo have reappeared.
                    binding.ivBack.isEnabled = true
                    // 重新播放标题动画
                    wikiTitlePagShow?.into(binding.ivWikiTitlePagContainer)?.replay()
                    binding.ivWikiTitlePagContainer.visible()
                    var wikiTitleAnimSet: AnimatorSet? = AnimatorSet()
                    wikiTitleAnimSet?.playTogether(
                        ObjectAnimator.ofFloat(binding.ivWikiLogo, "scaleX", 0f, 1f),
                        ObjectAnimator.ofFloat(binding.ivWikiLogo, "scaleY", 0f, 1f)
                    )
                    wikiTitleAnimSet?.duration = 200
                    wikiTitleAnimSet?.interpolator = XInterpolators.accelerate
                    wikiTitleAnimSet?.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator) {
                            // 释放动画引用
                            anim?.cancel()
                            anim = null
                            wikiTitleAnimSet?.cancel()
                            wikiTitleAnimSet = null
                        }

                        override fun onAnimationCancel(animator: Animator) {}

                        override fun onAnimationRepeat(animator: Animator) {}

                    })
                    wikiTitleAnimSet?.start()

                }

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

            })

        }
    }

    /**
     * Each return to this screen resumes the music and reloads the study and exam figures.
     */
    override fun onResume() {
        super.onResume()
        WikiMusicHelper.resumeBackgroundMusic()
        freshData()
    }

    override fun onPause() {
        super.onPause()
        // Music stops whenever the screen leaves the foreground, including while the exam screen
        // is on top.
        WikiMusicHelper.stopBackgroundMusic()
    }

    override fun finish() {
        super.finish()
        // Music resources are released whenever the activity is closed by finish, whether from the
        // back key or ivBack.
        WikiMusicHelper.release()
    }

    override fun onBackPressed() {
        // While the study view is shown, back plays the reverse transition instead of closing the
        // activity.
        if (isStudyShowing) {
            studyBackToHomePage()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The popup is dismissed so it does not stay attached to a window that is being destroyed.
        wikiRankLevelPopup?.dismiss()
    }

    private fun freshData() {
        // Runs in lifecycleScope, so the request is dropped if the activity is destroyed first.
        lifecycleScope.launch {
            if (!NetWorkUtils.isOnline(this@WikiHomeActivity)) {
                toast("网络断开了呢~")
                return@launch
            }
            val response = WikiQAApi.getApi().wikiHome()
            // A null response or result leaves the text views as they were. Otherwise both get the
            // new values and are made visible.
            response?.result?.let {
                binding.tvStudyData.text = it.study
                binding.tvStudyData.visible()

                binding.tvExamData.text = it.exam
                binding.tvExamData.visible()
            }
            // Checked separately from the result, so a response carrying both data and an error
            // message updates the views and also shows the message.
            if (response?.err?.message?.isNotEmpty() == true) {
                toast(response?.err?.message ?: "")
            }
        }
    }


}
