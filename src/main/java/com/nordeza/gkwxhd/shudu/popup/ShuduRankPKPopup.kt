/*
 * Shows a bottom-aligned rank popup with three tabs for 4, 6 and 9 grids, each backed by a
 * ShuduRankFragment page in a ViewPager2. Page setup is deferred 300 ms after the view is created,
 * and the tab row stays invisible until then. Tabs and pages stay in step through one path: a tab
 * click sets the pager's current item, and the pager's page callback restyles the tabs. Dismissing
 * resets the pager to the user's current grid size, and every show after the first broadcasts a
 * reload event to the rank pages.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.refreshlayout.ViewPager2Utils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduRankPkBinding
import com.nordeza.gkwxhd.shudu.popup.rank.ShuduRankFragment
import com.nordeza.gkwxhd.shudu.utils.ShuduInfoUtils
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ShuduRankPKPopup(var activity: AppCompatActivity) : BasePopupWindow(activity) {

    init {
        setContentView(R.layout.popup_shudu_rank_pk)
    }

    /**
     * Starts at 0 to match the initial tab styling in initViews. If the default page is 0,
     * changeTab returns early, which is correct because the styling already fits.
     */
    private var curIndex: Int = 0
    /**
     * Only read and flipped inside the delayed block in showPopupWindow.
     */
    private var isFirstLoad = true
    internal val fragments = ArrayList<Fragment>()
    private lateinit var binding: PopupShuduRankPkBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupShuduRankPkBinding.bind(contentView)
        setPopupGravity(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
        binding.apply {
            clTabs.invisible()
            ThreadUtils.postDelay(300) {
                clTabs.show()
                initViews()
            }

        }
    }

    private fun initViews() {
        // Throttled to one click per second, so a double tap dismisses and plays the sound once.
        RxView.clicks(binding.llRank)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        // isActivated is inverted here: it is false for the selected tab and true for the others,
        // the same rule changeTab applies.
        binding.tvLevel4.isActivated = false
        binding.tvLevel6.isActivated = true
        binding.tvLevel9.isActivated = true
        // Each page is told its grid size, and the list order must match the tab indexes 0, 1 and
        // 2 used in initListeners and getDefaultPosition.
        fragments.add(ShuduRankFragment(4))
        fragments.add(ShuduRankFragment(6))
        fragments.add(ShuduRankFragment(9))
        ViewPager2Utils.neverOverScrollMode(binding.viewPager2)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                changeTab(position)
            }
        })
        // Swiping is off, so only the tab clicks and the default-position resets change the page.
        binding.viewPager2.isUserInputEnabled = false
        // A limit of 10 is above the three pages, so all of them stay alive while the popup is
        // shown.
        binding.viewPager2.offscreenPageLimit = 10
        binding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager2.adapter = object : FragmentStateAdapter(activity) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // This assignment runs after the callback is registered, so a non-zero default page also
        // updates the tab styling through changeTab.
        binding.viewPager2.currentItem = getDefaultPosition()

        initListeners()
    }

    private fun getDefaultPosition(): Int {
        // Maps grid size to page index, for example 6 gives page 1; any size other than 4, 6 or 9
        // falls back to page 0.
        val d = when (ShuduInfoUtils.getUserCurrentRaceGridNumber()) {
            4 -> 0
            6 -> 1
            9 -> 2
            else -> 0
        }
        return d
    }

    private fun initListeners() {
        FastClickHelper.clicks(binding.tvLevel4) {
            binding.viewPager2.currentItem = 0
        }
        FastClickHelper.clicks(binding.tvLevel6) {
            binding.viewPager2.currentItem = 1
        }
        FastClickHelper.clicks(binding.tvLevel9) {
            binding.viewPager2.currentItem = 2
        }
    }


    private fun changeTab(index: Int) {
        // Skips restyling when the page did not change, so curIndex must always track the page on
        // screen.
        if (curIndex == index) {
            return
        }
        curIndex = index
        binding.tvLevel4.isActivated = index != 0
        binding.tvLevel6.isActivated = index != 1
        binding.tvLevel9.isActivated = index != 2
        // The indexes 0, 1 and 2 each show at most one of line33 and line66, and index 1 hides
        // both.
        when (index) {
            2 -> {
                binding.line33.show()
                binding.line66.gone()
            }

            1 -> {
                binding.line33.gone()
                binding.line66.gone()
            }

            0 -> {
                binding.line33.gone()
                binding.line66.show()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // This uses the same page callback as a tab click, so the tab styling resets too.
        binding.viewPager2.currentItem = getDefaultPosition()
    }

    override fun showPopupWindow(anchorView: View?) {
        super.showPopupWindow(anchorView)
        // Every show after the first asks the rank pages to reload their data
        ThreadUtils.postDelay(300) {
            // The first show skips the event because the pages have just been created.
            if (isFirstLoad) {
                isFirstLoad = false
            } else {
                LiveEventUtils.get("update_shudu_rank_pk_data", String::class.java)
                    .post("update")
            }
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        val animation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
        // The show animation uses the same 300 ms and interpolator, so the slide in and the slide
        // out are symmetric.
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
