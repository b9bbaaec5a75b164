/*
 * Shows a horizontal list of level tiles, unlocked up to the player's progress, over two
 * background layers that cannot be scrolled by hand and follow the list instead. afterOnCreate
 * reads type and gridNumber from the intent, then sets up scroll syncing, the adapter, loading,
 * event observers and the music switch. loadData fetches the level counts, rebuilds dataList as
 * levels 1..question_count, refreshes the adapter and recomputes the scroll extents. Each list
 * scroll is mapped onto the background width, so both layers move in proportion. Tapping an
 * available tile opens the game page with the level, type, grid size and level count.
 */
package com.nordeza.gkwxhd.shudu

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.router.RouterUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.toastLong
import com.nordeza.gkwxhd.shudu.api.ShuduApi
import com.nordeza.gkwxhd.shudu.bean.ShuduLevelBean
import com.nordeza.gkwxhd.shudu.databinding.ShuduActivityLevelBinding
import com.nordeza.gkwxhd.shudu.utils.ShuduMusicHelper
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.view.XImageView

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

@Route(path = "/shudu/LevelPage")
class ShuduLevelActivity : BindingActivity<ShuduActivityLevelBinding>() {

    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        // 全面屏代码
        setFullScreen()
        keepScreenOn()
    }

    var type: Int = 0
    val dataList = arrayListOf<ShuduLevelBean>()
    /**
     * Replaced by result_count after each successful load; tiles whose level is at most this value
     * are drawn as unlocked.
     */
    var currentGameLevel: Int = 1 //userInfoResult.data.result_count
    var maxGameLevel = 30 //userInfoResult.data.question_count
    var gridNumber: Int = 4

    /**
     * Starts at 1 so the division in onScrolled has a non-zero divisor before calculateScrollSize
     * has run.
     */
    private var maxWidthOfRecyclerView = 1  //recyclerView的滑动载体
    /**
     * Used only to estimate the list's full pixel length in calculateScrollSize.
     */
    private val levelItemWidth = 130f // 列表表单项的宽度 dp

    override fun afterOnCreate() {
        // Falls back to 9 when the caller passes no grid size.
        gridNumber = intent.getIntExtra("gridNumber", 9)
        type = intent.getIntExtra("type", 0)
        LogUtil.d("ShuduLevelActivity gridNumber: $gridNumber")
        // throttleFirst drops any further taps within one second of the first.
        RxView.clicks(binding.ivBack).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            finish()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // The layers are moved only by smoothScrollTo calls from the list's scroll listener.
        binding.fgScrollview.scrollable = false
        binding.bgScrollview.scrollable = false

        initScrollAnim()
        initRecyclerView()
        loadData()
        initEvent()
        initMusic()
    }

    private fun initMusic() {
        binding.cboxGameMusic.isChecked = ShuduMusicHelper.isBackgroundMusicEnable()   //初始化音乐开关状态
        // Toggling posts on the shared event, and the observer below sets the checkbox from that
        // same event, so posts from other pages also update it.
        binding.cboxGameMusic.setOnCheckedChangeListener { checked ->
            LiveEventUtils.get("gk_shudu_music_play_event", Boolean::class.java).post(checked)
        }

        LiveEventUtils.get("gk_shudu_music_play_event", Boolean::class.java).observe(this) {
            binding.cboxGameMusic.isChecked = it
        }
    }

    private fun initEvent() {
        // Another page reporting progress triggers a reload without the loading dialog, so the
        // unlock state is refreshed.
        LiveEventUtils.get("shudu_update_info_event", Int::class.java).observe(this) {
            loadData(false)
        }
        LiveEventUtils.get("shudu_close_level_page_event", String::class.java).observe(this) {
           finish()
        }
    }

    private fun loadData(isShowLoading: Boolean = true) {
        lifecycleScope.launch {
            if (isShowLoading) showLoadingDialog("加载中...", 1200L)
            // If any link in this chain is null, the list stays unchanged, but the dialog is still
            // hidden afterwards.
            ShuduApi.api.getLevelList(type, gridNumber)?.result?.data?.run {
                maxGameLevel = question_count
                currentGameLevel = result_count
                dataList.clear()
                // A question_count of 0 leaves the list empty.
                for (i in 1..maxGameLevel) {
                    dataList.add(ShuduLevelBean(i))
                }
                binding.recyclerView.adapter?.notifyDataSetChanged()
                // Must run after dataList is filled, because the scroll length depends on its
                // size.
                calculateScrollSize()
            }
            if (isShowLoading) hideLoadingDialog()
        }
    }


    private fun initRecyclerView() {
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ShuduLevelActivity, RecyclerView.HORIZONTAL, false)
            adapter = object : BaseQuickAdapter<ShuduLevelBean, BaseViewHolder>(R.layout.item_shudu_level_list, dataList) {
                override fun convert(holder: BaseViewHolder, item: ShuduLevelBean) {
                    val flIconCover: XImageView = holder.getView(R.id.iv_level_icon)
                    val tvLevel: TextView = holder.getView(R.id.tv_level)
                    val ivLock: ImageView = holder.getView(R.id.iv_lock)
                    val tvMoreLevel: TextView = holder.getView(R.id.tv_more_level)

                    tvLevel.text = item.level.toString()
                    tvMoreLevel.visibility = View.GONE
                    if (item.level <= currentGameLevel) {  //当前关卡之前解锁的
                        ivLock.visibility = View.GONE
                        tvLevel.visibility = View.VISIBLE
                        flIconCover.isEnabled = true
                        flIconCover.normalBackground = ContextCompat.getDrawable(mActivity, R.drawable.bg_shudu_item_level_list_normal)
                        flIconCover.pressedBackground = ContextCompat.getDrawable(mActivity, R.drawable.bg_shudu_item_level_list_pressed)
                    } else {
                        // This compares the 0-based position with a 1-based level: with
                        // currentGameLevel 5, position 5 is level 6, so the tile right after the
                        // last unlocked one is enabled but uses the disabled backgrounds.
                        if (currentGameLevel == holder.absoluteAdapterPosition) { //最新的一关  变相解锁的
                            flIconCover.isEnabled = true
                            ivLock.visibility = View.GONE
                            tvLevel.visibility = View.VISIBLE
                            flIconCover.normalBackground = ContextCompat.getDrawable(mActivity, R.drawable.bg_shudu_item_level_list_disabled)
                            flIconCover.pressedBackground = ContextCompat.getDrawable(mActivity, R.drawable.bg_shudu_item_level_list_disabled_pressed)
                        } else {
                            flIconCover.isEnabled = false
                            ivLock.visibility = View.VISIBLE
                            tvLevel.visibility = View.GONE
                        }
                    }
                    // Offline taps only show a toast. Otherwise the page opens when position <=
                    // currentGameLevel, which, for the same 0-based reason, also admits level
                    // currentGameLevel+1. The click sound plays in every case.
                    RxView.clicks(flIconCover).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                        if (!NetWorkUtils.isOnline(mActivity)) {
                            toastLong("网络断开了哦，保证网络通畅后继续玩哦~")
                        } else if (holder.absoluteAdapterPosition <= currentGameLevel) {
                            RouterUtils.build("/shudu/GamePage")
                                .bundleBuilder()
                                .putInt("level", item.level)
                                .putInt("type", type)
                                .putInt("gridNumber", gridNumber)
                                .putInt("maxLevel", maxGameLevel)
                                .navigation(mActivity)
                        }
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
                }
            }
        }

    }

    private fun initScrollAnim() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // onScrolled reports only deltas, so the total offset is summed here.
                recyclerScrollX += dx
                // Scales the list offset to the background range; for example, offset 400 with
                // maxWidthOfRecyclerView 1000 and bgContainerWidth 500 gives moveX 200.
                val moveX: Int = (recyclerScrollX / maxWidthOfRecyclerView.toFloat() * bgContainerWidth.toFloat() ).roundToInt()
                binding.bgScrollview.smoothScrollTo(moveX, 0)
                binding.fgScrollview.smoothScrollTo(moveX, 0)
            }
        })
    }

    //每一页滚动的总的横向距离
    private var bgContainerWidth = 0
    private var recyclerScrollX = 0 //总层滑动距离

    private fun calculateScrollSize() {
        // The list length minus one screen width is how far the list can scroll; for example, 30
        // items at 260px each on a 1920px screen give 7800 - 1920 = 5880.
        maxWidthOfRecyclerView = XDisplayHelper.dp2px(this, levelItemWidth) * dataList.size - XDisplayHelper.getScreenWidth(this)
        // post defers the read until layout has run, so that measuredWidth holds the measured
        // size; until then bgContainerWidth stays 0 and the layers do not move.
        binding.clBgContainer.post {
            bgContainerWidth = binding.clBgContainer.measuredWidth - XDisplayHelper.getScreenWidth(this)
        }
    }
}
