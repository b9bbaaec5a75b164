/*
 * Full-screen activity that keeps the screen on and shows two ChineseRecordFragment pages
 * (arguments 0 and 1) in a ViewPager2 under the read and beisong tabs. afterOnCreate calls
 * initDatas, which binds the views, fills the fragment list and selects page 0. Tab clicks go
 * through showIndex and swipes go through the page callback. Both keep curIndex, checkedIndexArr
 * and the activated tab in step.
 */
package com.nordeza.gkwxhd.recite

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.recite.databinding.ActivityChineseCultureHistoryBinding
import com.nordeza.gkwxhd.recite.view.history.ChineseRecordFragment
import com.pichs.common.widget.view.XTextView

/**
 * 背诵历史
 */
class ChineseCultureHistoryActivity : BindingActivity<ActivityChineseCultureHistoryBinding>(),
    View.OnClickListener {

    private lateinit var mIvBack: AppCompatImageView
    private lateinit var mTvBeisong: XTextView
    private lateinit var mViewPager2: ViewPager2
    private lateinit var mTvRead: XTextView
    private lateinit var mTvMoxie: XTextView

    /**
     * FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun afterOnCreate() {
        initDatas()
    }

    private fun initViews() {
        mIvBack = findViewById(R.id.iv_back)
        mTvBeisong = findViewById(R.id.tv_beisong)
        mViewPager2 = findViewById(R.id.view_pager2)
        mTvRead = findViewById(R.id.tv_read)
        mTvMoxie = findViewById(R.id.tv_moxie)

        // The add order sets the tab index: 0 is mTvRead and 1 is mTvBeisong. Both loops index
        // this list over checkedIndexArr.indices, so it needs one entry per slot.
        checkedTvList.add(mTvRead)
        checkedTvList.add(mTvBeisong)
        ClickHelper.clicks(mIvBack, this)
        ClickHelper.clicks(mTvRead, this)
        ClickHelper.clicks(mTvBeisong, this)


        mViewPager2.adapter = VAdapter(this)
        mViewPager2.offscreenPageLimit = 4
        mViewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // When showIndex has already set curIndex before changing currentItem, this return
                // skips repeating the highlight loop.
                if (position == curIndex) return
                curIndex = position
                for (i in checkedIndexArr.indices) {
                    checkedIndexArr[i] = i == position
                    val view = checkedTvList[i]
                    view.isActivated = i == position
                }
            }
        })
    }

    inner class VAdapter(var activity: AppCompatActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * This returns the instance built in initDatas for each position instead of creating a new
         * one.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }


    private val fragments = ArrayList<Fragment>()
    fun initDatas() {
        initViews()
        fragments.add(ChineseRecordFragment(0))
        fragments.add(ChineseRecordFragment(1))
        showIndex(0)
    }

    /**
     * -1 matches no page, so the guard in showIndex does not skip the first showIndex(0).
     */
    var curIndex = -1
    var checkedIndexArr = arrayOf(false, false)
    val checkedTvList = ArrayList<XTextView>()

    /**
     * Example: from page 1, showIndex(0) sets curIndex to 0, marks slot 0 and mTvRead active,
     * clears slot 1 and mTvBeisong, then moves the pager to page 0.
     */
    fun showIndex(index: Int) {
        if (index == curIndex) return
        curIndex = index
        for (i in checkedIndexArr.indices) {
            checkedIndexArr[i] = i == index
            checkedTvList[i].isActivated = i == index
        }
        mViewPager2.currentItem = curIndex
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                this.finish()
            }
            R.id.tv_read -> {
                showIndex(0)
            }
            R.id.tv_beisong -> {
                showIndex(1)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_HOME -> {
                this.finish()
                // Returning false reports the key as unhandled, although the activity is already
                // finishing.
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
