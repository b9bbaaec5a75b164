/*
 * Drives the mistake-upload screen of WrongUpActivity: a ViewPager2 of WrongUpFragment pages with
 * numbered tabs, its dialogs and popup, and a one-item-at-a-time image upload chain. Pages are
 * kept in titles and fragmentList, index-aligned with mContext.mList. freshList, addBoxItem and
 * dealBox edit those lists and then notify the adapter. Tab selection writes mContext.mPos.
 * startUp resets the counters and begins upImgNext, which walks mList by upIndex and ends by
 * calling mContext.upLoad.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.views.DrawTipDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cytaren.base.common.dialog.CommonDialog
import com.cytaren.base.entity.BoxItem
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.DialogUtil
import java.io.File

class WrongUpHelper(private val mContext: WrongUpActivity) {
    private var commonDialog: CommonDialog? = null
    private var drawTipDialog: DrawTipDialog? = null
    private var popupWindow: PopupWindow? = null
    private lateinit var fragmentAdapter: FragmentStateAdapter
    /**
     * Cached popup Y offset in window pixels; 0 means not yet measured, so gradePopLocation tries
     * again.
     */
    var gradePopY = 0
    /**
     * Position in mContext.mList that upImgNext is examining.
     */
    var upIndex = 0
    /**
     * Kind of file picked by upImgNext: 0 for the question image path, 1 for the analysis image.
     */
    var upFileType = 0
    var upFilePath = ""
    /**
     * Reset by startUp so that each upload run requests a token once before its first upload.
     */
    private var tokenAsked = false
    private val titles = mutableListOf<String>()
    private val fragmentList = mutableListOf<WrongUpFragment>()

    init {
        initDialog()
        initViewPager()

        upFilePath = ""
    }

    fun getFragmentList(): List<WrongUpFragment> = fragmentList

    // viewPager
    fun freshList() {
        // Rebuilds all pages from mList, discarding the previous fragments.
        titles.clear()
        fragmentList.clear()
        mContext.mList.forEachIndexed { index, boxItem -> addOne(index, boxItem) }

        with(mContext.mDatabind) {
            // The page limit is kept at 1 or more, since ViewPager2 rejects 0, which an empty list
            // would otherwise give.
            includeTop.viewPager.offscreenPageLimit = fragmentList.size.coerceAtLeast(1)
        }
        fragmentAdapter.notifyDataSetChanged()
    }

    // 添加一个条目
    fun addBoxItem(boxItem: BoxItem) {
        // The new page takes the current count as its index: with 3 pages it gets index 3 and the
        // title "4", and notifyItemInserted(3) follows.
        addOne(titles.size, boxItem)
        with(mContext.mDatabind) {
            includeTop.viewPager.offscreenPageLimit = fragmentList.size
        }
        fragmentAdapter.notifyItemInserted(titles.size - 1)

        // The tab colours are redrawn because the mediator builds the new tab without running
        // tabItem.
        freshAllTab()
    }

    fun notifyBoxItem(index: Int) {
        fragmentList[index].freshData()
    }

    fun dealBox(index: Int) {
        // titles and fragmentList are removed at the same index so they stay aligned.
        this.titles.removeAt(index)
        this.fragmentList.removeAt(index)
        this.fragmentAdapter.notifyItemRemoved(index)
        freshAllTab()
    }

    private fun addOne(index: Int, boxItem: BoxItem) {
        this.titles.add("" + (index + 1))
        this.fragmentList.add(WrongUpFragment.newInstance(index))
    }

    fun turnPage(index: Int, smoothScroll: Boolean = true) {
        log("turnPage index:$index , mList.size:${mContext.mList.size}")
        if (index in 0 until mContext.mList.size) {
            with(mContext.mDatabind) {
                includeTop.viewPager.setCurrentItem(index, smoothScroll)
            }
        }
    }

    fun tabSelect() {
        val tab =
            mContext.mDatabind.includeTop.tabLayout.getTabAt(mContext.mPos)
        tab?.select()
    }

    fun showReasonTip() {
        fragmentList[mContext.mPos].showReasonTip()
    }

    private fun initViewPager() {
        // Item ids are fragment hash codes, so a page is identified by its fragment object, not by
        // its position.
        fragmentAdapter = object : FragmentStateAdapter(mContext) {
            // Ids of fragments handed out by createFragment, so containsItem reports only those
            // created here and still in fragmentList.
            private val createID = HashSet<Long>()

            override fun createFragment(position: Int): Fragment {
                createID.add(fragmentList[position].hashCode().toLong())
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size;
            }

            override fun getItemId(position: Int): Long {
                return fragmentList[position].hashCode().toLong();
            }

            override fun containsItem(itemId: Long): Boolean {
                // A removed fragment fails the second check, so the adapter drops its saved state
                // after dealBox or freshList.
                return createID.contains(itemId) && fragmentList.any { it.hashCode().toLong() == itemId }
            }
        }
        with(mContext.mDatabind) {
            includeTop.viewPager.adapter = fragmentAdapter

        }

        TabLayoutMediator(
            mContext.mDatabind.includeTop.tabLayout,
            mContext.mDatabind.includeTop.viewPager
        ) { tab, position ->
            //这里可以自定义TabView
            val tabItemView: View =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_wrong_up_tab, tab.parent as ViewGroup?, false)
            tab.customView = tabItemView
            val itemTxv: TextView = tabItemView.findViewById(R.id.item_num)
            // The tab label is the 1-based position, matching the titles built in addOne.
            itemTxv.text = "" + (position + 1)
        }.attach()
        with(mContext.mDatabind) {
            includeTop.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    log("tabLayout onTabSelected position: ${tab?.position}")
                    tab?.position?.let { position ->
                        if (position >= 0 && position < mContext.mList.size) {
                            mContext.mPos = position
                        }
                    }
                    tabItem(tab)
                    mContext.tabFresh()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    log("tabLayout onTabUnselected ${tab?.position}")
                    tabItem(tab)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    log("tabLayout onTabReselected ${tab?.position}")
                    tabItem(tab)
                }

            })
        }

    }

    private fun tabItem(tab: TabLayout.Tab?) {
        val itemTxv: TextView? = tab?.customView?.findViewById(R.id.item_num)
        tab?.position?.let { it ->
            if (it >= 0 && it < mContext.mList.size && mContext.mList[it].exerciseItem.reasonId > -1) {
                itemTxv?.setBackgroundResource(R.drawable.bg_circle_true)
                itemTxv?.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                itemTxv?.setBackgroundResource(R.drawable.bg_circle_false)
                itemTxv?.setTextColor(Color.parseColor("#666666"))
            }
        }
    }

    private fun freshAllTab() {
        with(mContext.mDatabind.includeTop.tabLayout) {
            // Every tab is recoloured, because a removal or insertion shifts positions relative to
            // mList.
            for (index in 0 until tabCount) {
                tabItem(getTabAt(index))
            }
        }
    }

    // dialog
    fun showDialog(
        content: String = "采集的错题还没有保存，确定要退出吗？",
        left: String = "继续采集",
        right: String = "确定退出",
        outCancel: Boolean = true,
        listener: CommonDialog.OnConfirmListener? = null
    ) {
        // The single dialog built in initDialog is refilled and reused; after destroyDialog it is
        // null and this call does nothing.
        commonDialog?.let {
            it.setContent(content)
            it.setLeft(left)
            it.setRight(right)
            it.setOutCancel(outCancel)
            it.setConfirmListener(listener)
            // Only show when not already visible, so a repeat call just updates the text and
            // listener.
            if (!it.isShowing) {
                it.showPopupWindow()
            }
        }
    }

    fun destroyDialog() {
        commonDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // Each reference is nulled after dismissing, so later show calls become no-ops, except
            // showAddTip, which builds a new popup.
            commonDialog = null
        }
        dismissDrawTip()
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            popupWindow = null
        }
    }

    private fun initDialog() {
        commonDialog = CommonDialog(mContext).apply {
            // Outside touches and the back key are disabled, so the dialog closes only through its
            // buttons.
            setOutSideTouchable(false)
            setOutSideDismiss(false)
            setBackPressEnable(false)
        }
        //重绘提示弹窗
        drawTipDialog = DrawTipDialog(mContext) { }
    }

    fun showDrawTip() {
        // WrongUpConfig.drawTip decides whether the tip is shown at all.
        if (!WrongUpConfig.drawTip(mContext)) return
        drawTipDialog?.let {
            if (!it.isShowing) {
                DialogUtil.showNoNav(it)
            }
        }
    }

    private fun dismissDrawTip() {
        drawTipDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            drawTipDialog = null
        }
    }

    /**
     * 一键上传
     */
    fun startUp() {
        if (DeviceUtils.netIsConnected(mContext)) {
            mContext.apply {
                // upLoadType is cleared before the chain starts.
                upLoadType = ""
            }
            upIndex = 0
            tokenAsked = false
            upImgNext()
        } else {
            mContext.toast("网络连接已断开，请先连接网络！")
        }
    }

    fun upImgNext() {
        if (upIndex in 0 until mContext.mList.size) {
            val item = mContext.mList[upIndex]
            // An is_rtr of 0 uses the original path, any other value uses path_rtr.
            val path = if (item.is_rtr == 0) item.path else item.path_rtr
            if (item.exerciseItem.reasonId > -1 && item.exerciseItem.questionTitlePic.isNullOrEmpty()
                && mContext.urlExist(path)
            ) {
                upFilePath = path
                upFileType = 0
            } else if (item.exerciseItem.reasonId > -1 && item.exerciseItem.analysisPic.isNullOrEmpty()
                && mContext.urlExist(item.path_analysis)
            ) {
                upFilePath = item.path_analysis
                upFileType = 1
            } else {
                // An item with nothing left to upload is skipped by recursion, one call per
                // skipped item, until a match or the end of the list.
                upIndex++
                upImgNext()
                return
            }
            // While upIndex is still 0, or no token has been requested yet, a token is requested
            // first and the file is not uploaded here; later calls upload directly.
            if (upIndex == 0 || !tokenAsked) {
                tokenAsked = true
                mContext.showAiLoading()
                mContext.comViewModel.getQiNiuToken()
            } else {
                mContext.comViewModel.qiniuUpload(File(upFilePath), true)
            }
        } else {
            // Reached once upIndex passes the end: finishPic is set and the activity's upLoad
            // runs.
            log("错题、解析全部上传完成")
            mContext.finishPic = true
            mContext.upLoad()
        }
    }

    /**
     * 显示提示弹窗
     */
    fun showAddTip(addView: View) {
        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.layout_popup_reason_tip, null, false)
        // A new 480 by 100 dp popup is created on each call, replacing the previous reference.
        popupWindow = PopupWindow(
            contentView,
            DeviceUtils.dip2px(480F),
            DeviceUtils.dip2px(100F)
        )
        // Tapping the popup's content closes it.
        contentView.setOnClickListener {
            popupWindow?.dismiss()
        }
        popupWindow?.apply {
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener {
            }
            if (!popupWindow!!.isShowing) {
                //在指定位置显示pop
                gradePopLocation(addView)
                // Anchored at the top, centred horizontally, with gradePopY as the downward
                // offset.
                showAtLocation(addView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, gradePopY)
                popupWindow!!.isFocusable = true
                popupWindow!!.update()
            }
        }
    }

    fun gradePopLocation(view: View) {
        // Measured only once; later calls reuse the cached offset.
        if (gradePopY > 0) return
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // A zero height or Y means the view has not been laid out, so nothing is cached and the
        // next call tries again.
        if (location[1] > 0 && view.height > 0) {
            // Puts the popup's 100 dp height plus a 10 dp gap above the view; at density 2 with
            // the view at y 900 px: 900 - 200 - 20 = 680.
            gradePopY =
                location[1] - DeviceUtils.dip2px(100F) - DeviceUtils.dip2px(10F)
        }
    }

    private fun log(str: String) {
        // Logged at error level under the WrongUpHelper tag.
        Log.e("WrongUpHelper", str)
    }
}
