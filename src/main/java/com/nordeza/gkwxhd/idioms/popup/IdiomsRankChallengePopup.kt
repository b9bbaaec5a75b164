/*
 * A ranking popup that slides up from the bottom. It shows three pages (current, yesterday,
 * history) in a ViewPager2 that can only be switched with three tab views, plus a button that
 * closes it. The pager is built 500 ms after the first showPopupWindow. Every later opening
 * instead posts the current page index on a LiveEvent channel. Tab state is held by the tabs'
 * isActivated flags and the visibility of two divider lines. Each tab click and onDismiss set
 * these together, and onDismiss puts the popup back on the current tab.
 */
package com.nordeza.gkwxhd.idioms.popup

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.view.animation.Animation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.common.refreshlayout.ViewPager2Utils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.PopupIdiomsRankChallengeBinding
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsRankChallengeCurrentFragment
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsRankChallengeHistoryFragment
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsRankChallengeYesterdayFragment
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils

import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 排行榜弹窗
 */
class IdiomsRankChallengePopup(activity: AppCompatActivity) : BasePopupWindow(activity) {

    /**
     * Bound in onViewCreated. The delayed task in showPopupWindow and onDismiss both read it, so
     * the content view must be created before either runs.
     */
    private lateinit var binding: PopupIdiomsRankChallengeBinding

    var activity: AppCompatActivity = activity

    /**
     * Makes the first delayed task build the pager and every later one only post a refresh. It is
     * cleared once that first task has run.
     */
    private var isFirstLoad: Boolean = true

    private var animator: ObjectAnimator? = null

    init {
        setContentView(R.layout.popup_idioms_rank_challenge)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupIdiomsRankChallengeBinding.bind(contentView)

        initViews()

        // Places the popup below the anchor view, centred horizontally.
        setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    /**
     * The adapter reads from this list. initViewPager2 clears it and refills it with three
     * fragments, whose indexes 0, 1 and 2 match the currentItem values the tab clicks set.
     */
    private val fragments = arrayListOf<Fragment>()


    private fun initViewPager2() {
        // 初始化实例
        fragments.clear()
        fragments.add(IdiomsRankChallengeCurrentFragment())
        fragments.add(IdiomsRankChallengeYesterdayFragment())
        fragments.add(IdiomsRankChallengeHistoryFragment())

        ViewPager2Utils.neverOverScrollMode(binding.viewPager2)
        // Page 0 gets its own background, while pages 1 and 2 share the month background.
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    binding.ivBg.setImageResource(R.drawable.bg_idioms_rank_current)
                } else {
                    binding.ivBg.setImageResource(R.drawable.bg_idioms_rank_month)
                }
            }
        })

        // Swiping is off, so pages change only through the tab clicks, which keep the flags and
        // lines in step with the page.
        binding.viewPager2.isUserInputEnabled = false
        // A limit of 5 is larger than the three pages, so all of them stay alive once created.
        binding.viewPager2.offscreenPageLimit = 5
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter is tied to the host activity's fragment manager and lifecycle.
        binding.viewPager2.adapter = object : FragmentStateAdapter(
            activity.supportFragmentManager, activity.lifecycle
        ) {

            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        // Left line hidden with right line shown marks the current tab. The click handlers and
        // onDismiss repeat the same pattern.
        binding.lineLeft.invisible()
        binding.lineRight.visible()
        binding.tvRankNoData.gone()
        binding.ivRankNoData.gone()
        binding.viewPager2.setCurrentItem(0)
    }

    private fun initViews() {
        binding.tvCurrentRank.isActivated = true
        binding.tvHistoryRank.isActivated = false

        binding.tvCurrentRank?.let {
            // throttleFirst drops any further taps within one second of an accepted one. The click
            // sound plays on every accepted tap, even when the tab is already active.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (binding.tvCurrentRank.isActivated.not()) {
                    binding.tvCurrentRank.isActivated = true
                    binding.tvHistoryRank.isActivated = false
                    binding.tvYesterdayRank.isActivated = false
                    binding.viewPager2.currentItem = 0
                    binding.lineLeft.invisible()
                    binding.lineRight.visible()
                }
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        binding.tvYesterdayRank?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (binding.tvYesterdayRank.isActivated.not()) {
                    binding.tvYesterdayRank.isActivated = true
                    binding.tvCurrentRank.isActivated = false
                    binding.tvHistoryRank.isActivated = false
                    // The middle tab hides both divider lines.
                    binding.viewPager2.currentItem = 1

                    binding.lineLeft.invisible()
                    binding.lineRight.invisible()
                }

                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        binding.tvHistoryRank?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if (binding.tvHistoryRank.isActivated.not()) {
                    binding.tvCurrentRank.isActivated = false
                    binding.tvYesterdayRank.isActivated = false
                    binding.tvHistoryRank.isActivated = true
                    binding.viewPager2.currentItem = 2

                    binding.lineLeft.visible()
                    binding.lineRight.invisible()
                }

                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        binding.tvRankChallenge?.let {
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // Dismissing runs onDismiss, which resets the tabs before the next opening.
                dismiss()

                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
    }

    override fun showPopupWindow(anchorView: View?) {
        super.showPopupWindow(anchorView)

        // Example: the user closes the popup on the history tab. onDismiss resets the pager to
        // page 0, so on reopening this task posts 0 after 500 ms.
        ThreadUtils.postDelay(500) {
            if (isFirstLoad) {
                initViewPager2()
            } else { // 重新打开重新加载数据，不对选择的tab 不处理
                LiveEventUtils.get("update_team_rank_info_on_open_rank_popup", Int::class.java).post(binding.viewPager2.currentItem)
            }
            isFirstLoad = false
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        animator?.cancel()
        animator = null

        // When the current tab is already active, nothing needs resetting. Otherwise the flags,
        // page and lines are restored to the page 0 state.
        if (binding.tvCurrentRank.isActivated) {
            return
        }
        binding.tvCurrentRank.isActivated = true
        binding.tvHistoryRank.isActivated = false
        binding.tvYesterdayRank.isActivated = false
        binding.viewPager2.currentItem = 0

        binding.lineLeft.invisible()
        binding.lineRight.visible()
    }

    /**
     * Slides the popup off toward the bottom over 300 ms, with the same interpolator as the show
     * animation.
     */
    override fun onCreateDismissAnimation(): Animation {
        val animation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
        animation.duration = 300
        animation.interpolator = cubicFastSlowInterpolator
        return animation
    }

    override fun onCreateShowAnimation(): Animation {
        val animation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
        animation.duration = 300
        animation.interpolator = cubicFastSlowInterpolator
        return animation
    }
}
