/*
 * Shows the signed-in user's medals as tabs, one page per medal group, under a collapsing header.
 * initData wires the click handlers, loads the avatar, hooks the header scroll listener, shows
 * loading and requests data through RxPLBVM. A successful response goes to settingData, which
 * fills the totals, tab titles and fragments; the first call also creates the pager adapter and
 * links the tab layout to it. Clicks open popups that receive the totals saved from the last
 * response.
 */
package com.nordeza.gkwxhd.plb

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.ktx.divF
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.databinding.ActivityPlbListBinding
import com.nordeza.gkwxhd.plb.adapter.NewsFragmentPagerAdapter
import com.nordeza.gkwxhd.plb.api.RxPLBVM
import com.nordeza.gkwxhd.plb.bean.PLBResult
import com.nordeza.gkwxhd.plb.popup.PLBHonorPopup
import com.nordeza.gkwxhd.plb.popup.PLBRankLevelPopup
import kotlin.math.abs

class PLBListActivity : BaseVmActivity<ActivityPlbListBinding>(), View.OnClickListener{
    private val titles: ArrayList<String> = ArrayList()
    private val fragments: ArrayList<PLBFragment> = ArrayList()
    private var fragmentAdapter: NewsFragmentPagerAdapter? = null
    /**
     * Both totals stay 0 until a response arrives, so a popup opened before then receives zeros.
     */
    private var weekNum = 0
    private var allNum = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_plb_list
    }

    override fun initData() {
        getMBinding()?.apply {
            imageBack.setOnClickListener(this@PLBListActivity)
            textHonorList.setOnClickListener(this@PLBListActivity)
            llHonor.setOnClickListener(this@PLBListActivity)
            ViewUtil.onTouchClick(llHonor)
            ViewUtil.onTouchClick(imageBack)
            ViewUtil.onTouchClick(textHonorList)
            // skipMemoryCache and DiskCacheStrategy.NONE make Glide fetch the avatar afresh each
            // time instead of reusing a cached image.
            Glide.with(this@PLBListActivity).load("https://www.avatar-host.example/avater/${SpUtils.getString("user_id")}").skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageHead)
        }
        init()
        showLoading()
        // A new instance starts with an empty fragments list, so the first initData always
        // fetches; the paired dismissLoading runs in both callbacks.
        if (fragments.size< 1) {
            getPLBListData()
        }
    }

    private fun init() {
        getMBinding()?.apply {
            appbar.addOnOffsetChangedListener { _, verticalOffset ->
                val scale = abs(1f * verticalOffset) / appbar.totalScrollRange
                LogUtil.e("当前滑动的百分比:$scale")
                // Beyond half collapsed the avatar is hidden; the visibility checks skip setting a
                // value that is already current.
                if (scale > 0.5) {
                    if (imageHead.visibility == View.VISIBLE) {
                        imageHead.visibility = View.GONE
                    }
                } else {
                    if (imageHead.visibility == View.GONE) {
                        imageHead.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imageBack -> {
                finish()
            }
            R.id.textHonorList -> {
                showHonorPopup()
            }
            R.id.ll_honor -> {
                showHonorTipsPopup()
            }
        }
    }

    private fun getPLBListData() {
        RxPLBVM.getUserAllMedalList(object : DesCallBack<PLBResult?> {
            override fun success(reps: PLBResult?) {
                // A null response skips settingData but still dismisses loading; a failure only
                // dismisses loading and leaves the screen unchanged.
                reps?.let { settingData(it) }
                dismissLoading()
            }

            override fun failed(e: Throwable) {
                dismissLoading()
            }
        })
    }

    private fun settingData(res: PLBResult) {
        // Titles are rebuilt from scratch on each call so they match res.result.
        titles.clear()
        getMBinding()?.apply {
            allNum = res.medal_weight_total
            weekNum = res.medal_weight_total
            textPLBNumber.text = res.medal_achieve_total.toString()
            textHonorNumber.text = res.medal_weight_total.divF().toString()
            // Tabs are cleared, then one is added per group, so the tab count equals the number of
            // groups.
            tabPLB.removeAllTabs()
            for (i in res.result) {
                // For example, type "A" with 3 of 10 medals achieved gives the title "A(3/10)".
                titles.add(i.type + "(${i.medal_achieve_total}/${i.medal_total})")
                val fragment = PLBFragment.newInstance(i)
                fragments.add(fragment)
                // On the first call the adapter is still null, so this does nothing; the fragments
                // reach the pager through the adapter constructor below.
                fragmentAdapter?.addFragment(fragment, i.type)
                this.tabPLB.addTab(this.tabPLB.newTab())
            }
            // Text is set only after every tab exists, pairing tab i with titles[i].
            for (i in 0 until titles.size) {
                this.tabPLB.getTabAt(i)?.text = titles[i]
            }
            // The adapter is created once; later calls add pages through addFragment instead.
            if (fragmentAdapter == null) {
                fragmentAdapter = NewsFragmentPagerAdapter(supportFragmentManager, titles, fragments)
                this.vpPLB.adapter = fragmentAdapter
                // From here on, TabLayout builds its tabs from the adapter's pages and keeps them
                // in step with vpPLB.
                this.tabPLB.setupWithViewPager(vpPLB)
            }
        }
    }

    private fun showHonorPopup() {
        // The popup receives the totals saved by the latest settingData call.
        val honorPopup = PLBRankLevelPopup(this, allNum, weekNum)
        honorPopup.showPopupWindow()
    }

    private fun showHonorTipsPopup() {
        val honorPopup = PLBHonorPopup(this)
        honorPopup.showPopupWindow()
    }
}
