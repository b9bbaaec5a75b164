/*
 * Hosts a two-tab ranking screen for one grid size, with ShuduRankCurrentFragment and
 * ShuduRankWeekFragment in a ViewPager2 under a MagicIndicator tab strip. afterOnCreateView first
 * builds the titles, navigator, child fragments and pager. It then listens for a live event, keyed
 * by the grid size, that rewrites the first tab's title. The titles and fragments lists are
 * shared: the navigator reads titles by index and the pager adapter serves fragments by position,
 * so both must hold two entries before the tab strip is bound.
 */
package com.nordeza.gkwxhd.shudu.popup.rank

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.nordeza.common.binding.BindingLazyFragment
import com.nordeza.common.refreshlayout.ViewPager2Utils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.FragmentShuduRankBinding
import com.nordeza.gkwxhd.shudu.utils.ViewPager2Helper
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.utils.XDisplayHelper
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * @className ShuduRankFragment 排行榜
 */
class ShuduRankFragment() : BindingLazyFragment<FragmentShuduRankBinding>() {

    // The grid size is kept in the arguments, which the framework gives back when it recreates
    // the fragment.
    constructor(gridNumber: Int) : this() {
        arguments = Bundle().apply { putInt("gridNumber", gridNumber) }
    }

    /**
     * requireArguments throws IllegalStateException if the fragment was built with the no-argument
     * constructor and never given arguments.
     */
    val gridNumber: Int
        get() = requireArguments().getInt("gridNumber")

    private var navigator: CommonNavigator? = null

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    override fun beforeOnCreateView(savedInstanceState: Bundle?) {

    }

    /**
     * initViews has to run before the observer is registered, because the observer writes
     * titles[0] and that entry exists only after initViews adds it.
     */
    override fun afterOnCreateView(rootView: View) {

        initViews()

        // The key ends with the grid size, so for grid 9 it is
        // update_rank_current_shudu_title_of_gridnumber9, and only events for this grid reach this
        // fragment.
        LiveEventUtils.get(
            "update_rank_current_shudu_title_of_gridnumber" + gridNumber,
            Int::class.java
        ).observe(this) {
            titles[0] = "当前进行（第${it}周）"
            // The navigator rebuilds its title views from titles, so the new week number shows
            // without touching the pager.
            navigator?.notifyDataSetChanged()
        }
    }


    private fun initViews() {
        titles.add("当前进行")
        titles.add("列周前十")
        navigator = CommonNavigator(mActivity)
        navigator!!.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Fixed at two to match the two titles and two fragments added in this method; a
                // larger count would index past the end of titles.
                return 2
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = AppCompatTextView(mActivity)
                view.text = titles[index]
                view.gravity = Gravity.CENTER
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                view.setTypeface(ResourcesCompat.getFont(mActivity, R.font.huakang7p), Typeface.NORMAL)

                val o: CommonPagerTitleView = object : CommonPagerTitleView(context) {
                    // A selected tab grows from 12 to 15 dip and turns white, and onDeselected
                    // puts back 12 dip and the unselected colour.
                    override fun onSelected(index: Int, totalCount: Int) {
                        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                        view.setTextColor(Color.WHITE)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                        view.setTextColor(Color.parseColor("#80ffffff"))
                    }
                }
                o.setContentView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                o.setOnClickListener { binding.viewPager.setCurrentItem(index) }
                return o
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setColors(Color.WHITE)
                // MODE_EXACTLY makes the line use the fixed lineWidth set below, 20 dp, rather
                // than the tab's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                //设置y方向宽度
                indicator.lineHeight = XDisplayHelper.dp2px(context, 2f).toFloat()
                //设置x方向宽度
                indicator.lineWidth = XDisplayHelper.dp2px(context, 20f).toFloat()
                indicator.roundRadius = XDisplayHelper.dp2px(context, 1f).toFloat()
                return indicator
            }
        }

        fragments.add(ShuduRankCurrentFragment(gridNumber))
        fragments.add(ShuduRankWeekFragment(gridNumber))

        // Adjust mode spreads the two tabs across the strip's width instead of sizing them to
        // their text.
        navigator?.isAdjustMode = true
        navigator!!.leftPadding = XDisplayHelper.dp2px(mActivity, 16f)
        navigator!!.rightPadding = XDisplayHelper.dp2px(mActivity, 0f)
        binding.tabLayout.navigator = navigator as IPagerNavigator
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter hands out the instances already held in fragments rather than creating new
        // ones, so each position returns the object built in this method.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }

        ViewPager2Helper.bind(binding.tabLayout,binding.viewPager)

        ViewPager2Utils.neverOverScrollMode(binding.viewPager)

    }


}
