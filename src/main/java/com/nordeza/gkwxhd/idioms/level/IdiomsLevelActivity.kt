/*
 * Shows the level-selection screen for the idioms game and keeps it in step with the player's
 * progress from IdiomsViewModel. loadData observes the current level and the maximum level. It
 * appends level tiles to dataList up to a short window past the current level, then scrolls the
 * horizontal RecyclerView to that level. calculateScrollSize and the scroll listener share
 * recyclerScrollX, maxWidthOfRecyclerView and bgContainerWidth, and use them to pan the background
 * scroll view in proportion to the list's scroll. The remaining setup starts the decorative
 * animations (door, lanterns, river, rabbit, PAG clips) and keeps the music toggle icons in sync.
 */
package com.nordeza.gkwxhd.idioms.level

import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.router.RouterUtils
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.cubicBezier0001
import com.nordeza.common.utils.toast
import com.nordeza.common.utils.toastLong
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.ActivityIdiomsLevelBinding
import com.nordeza.gkwxhd.idioms.drawable.WaterPullDrawable
import com.nordeza.gkwxhd.idioms.game.IdiomsLevelInfoData
import com.nordeza.gkwxhd.idioms.game.IdiomsUserData
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.nordeza.gkwxhd.idioms.viewmodel.IdiomsViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.http.GlobalEvent
import com.cytaren.base.pag.PagPlayerView
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.view.XImageView
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 成语关卡页
 */
@Route(path = "/idioms/IdiomsLevelPage")
class IdiomsLevelActivity : BindingActivity<ActivityIdiomsLevelBinding>() {
    /**
     * Built and started once in initEnterAnimation, then cancelled and set to null when it ends,
     * so it never replays.
     */
    private var animSetDoor: AnimatorSet? = null
    /**
     * Set when a load fails or is skipped while offline, and cleared on a successful load;
     * onNetWorkConnected re-fetches only while it is true.
     */
    private var isNeedRefreshData = false
    private var shotArrowPagPlayer: PagPlayerView? = null // 射箭
    private var cockSwordPagPlayer: PagPlayerView? = null // 起舞
    private var waterPullDrawable: WaterPullDrawable? = null
    /**
     * How far the background can scroll horizontally: the measured container width minus the
     * screen width. It stays 0 until the post in calculateScrollSize runs.
     */
    private var bgContainerWidth = 0
    /**
     * This same list instance is handed to the adapter. loadData only ever appends to it, so tiles
     * are never removed while the screen is alive.
     */
    val dataList = arrayListOf<IdiomsLevelInfoData>()
    /**
     * The list's absolute horizontal offset in pixels. onScrolled only reports deltas, so it is
     * summed here; smoothScrollToLevel subtracts it to turn an absolute target into a relative
     * scroll.
     */
    private var recyclerScrollX = 0 // 记录RecyclerView滚动的总X

    override fun beforeOnCreate(savedInstanceState:Bundle?) {
        setFullScreen()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    val viewModel = IdiomsViewModel()

    /**
     * difficultGrade is read first because loadData and the click handlers send it. initRecycler
     * runs before loadData so the adapter is attached before the first result triggers
     * notifyDataSetChanged.
     */
    override fun afterOnCreate() {
        difficultGrade = intent.getIntExtra("difficultGrade", 1)
        initView()
        initRecycler()
        loadData()
        initEnterAnimation()
        initMusic()
        initScrollAnim()
        initListener()
        EventBusUtils.postEvent(GlobalEvent.CheckPLB("idiom_game"))
    }

    private fun initMusic() {
        // Other code can post on this channel; each post re-reads the helper's state and updates
        // both ban icons. The payload is ignored.
        LiveEventUtils.get("_background_music_idioms_state_changed_", String::class.java).observe(this) {
            if (IdiomsMusicHelper.isMusicPlay()) {
                binding.ivMusicBackgroundBan.visibility = View.GONE
            } else {
                binding.ivMusicBackgroundBan.visibility = View.VISIBLE
            }
            if (IdiomsMusicHelper.isClickEffectPlay()) {
                binding.ivMusicEffectBan.visibility = View.GONE

            } else {
                binding.ivMusicEffectBan.visibility = View.VISIBLE
            }
        }
        // Applies the current state straight away, so the icons are right without waiting for a
        // post on the channel.
        if (IdiomsMusicHelper.isMusicPlay()) {
            binding.ivMusicBackgroundBan.visibility = View.GONE
        } else {
            binding.ivMusicBackgroundBan.visibility = View.VISIBLE
        }
        if (IdiomsMusicHelper.isClickEffectPlay()) {
            binding.ivMusicEffectBan.visibility = View.GONE
        } else {
            binding.ivMusicEffectBan.visibility = View.VISIBLE
        }
        // The toggle returns the new on-state, which sets the ban icon. The post then tells every
        // observer of the channel, this screen included, to refresh.
        IdiomsMusicHelper.clicks(arrayOf<View>(binding.ivMusicBackground)) {
            if (IdiomsMusicHelper.toggleBackgroundMusic()) {
                binding.ivMusicBackgroundBan.visibility = View.GONE
            } else {
                binding.ivMusicBackgroundBan.visibility = View.VISIBLE
            }
            LiveEventUtils.get("_background_music_idioms_state_changed_", String::class.java).post("true")
        }
        IdiomsMusicHelper.clicks(arrayOf<View>(binding.ivMusicEffect)) {
            if (IdiomsMusicHelper.toggleClickEffectPlay()) {
                binding.ivMusicEffectBan.visibility = View.GONE
            } else {
                binding.ivMusicEffectBan.visibility = View.VISIBLE
            }
            LiveEventUtils.get("_background_music_idioms_state_changed_", String::class.java).post("true")
        }
    }

    private fun initListener() {
        // When level info changes elsewhere, this re-fetches the current level. The result arrives
        // through loadData's observer, which appends any new tiles and scrolls again.
        LiveEventUtils.get("_idioms_update_level_info", Int::class.java).observe(this) {
            LogUtil.d("GamePage==>.....it....")

            viewModel.getIdiomsCurrentLevel(IdiomsUserData.UID, difficultGrade)
        }
        // Stays hidden until the first successful load makes it visible.
        binding.ivBackToFirst.visibility = View.GONE
        // throttleFirst drops any further taps within one second. Scrolling to level 1 asks for an
        // offset of four tiles before the start, so RecyclerView stops at its left edge.
        RxView.clicks(binding.ivBackToFirst).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                binding.recyclerView.post {
                    smoothScrollToLevel(1)
                }
                ClickHelper.clickPlayer.playWithSoundPool()
            }
    }

    private fun initView() {
        val ivBgLevel = binding.ivBgLevel
        IdiomsMusicHelper.clicks(arrayOf<View>(binding.ivBack)) {
            finish()
        }
        IdiomsMusicHelper.clicks(arrayOf<View>(binding.tvIdiomsMeans, binding.ivIdiomsMeans)) {
            RouterUtils.build("/idioms/CyMeanPage").bundleBuilder().putInt("difficultGrade", difficultGrade).navigation(this)
        }
    }

    private fun initEnterAnimation() {
        // The door and both lanterns drop 200 px into place over 200 ms with a decelerating
        // interpolator.
        animSetDoor = AnimatorSet()
        animSetDoor?.playTogether(
            ObjectAnimator.ofFloat(binding.ivAnimDoor, "translationY", -200f, 0f),
            ObjectAnimator.ofFloat(binding.ivAnimDoorLanternLeft, "translationY", -200f, 0f),
            ObjectAnimator.ofFloat(binding.ivAnimDoorLanternRight, "translationY", -200f, 0f),
        )
        animSetDoor?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                animSetDoor?.cancel()
                animSetDoor = null
                // The lanterns first swing from 0 to 10 degrees, pivoting at their top centre (x
                // 0.5, y 0), once over one second.
                val ro1 = RotateAnimation(0f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f)
                ro1.repeatCount = 0
                ro1.duration = 1000
                ro1.fillAfter = false
                ro1.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // Then they swing between 10 and −10 degrees forever, reversing every 2 s.
                        // Both lanterns share one animation instance.
                        val ro2 = RotateAnimation(10f, -10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f)
                        ro2.repeatMode = Animation.REVERSE
                        ro2.repeatCount = Animation.INFINITE
                        ro2.duration = 2000
                        ro2.fillAfter = false
                        binding.ivAnimDoorLanternLeft.startAnimation(ro2)
                        binding.ivAnimDoorLanternRight.startAnimation(ro2)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }

                })
                binding.ivAnimDoorLanternLeft.startAnimation(ro1)
                binding.ivAnimDoorLanternRight.startAnimation(ro1)
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        animSetDoor?.interpolator = XInterpolators.decelerate
        animSetDoor?.duration = 200
        animSetDoor?.start()

        IdiomsMusicHelper.clicks(arrayOf<View>(binding.ivCaocaoSoldier)) {
            playCaocaoSoldier()
        }

        // 河水
        if (waterPullDrawable == null) {
            waterPullDrawable = WaterPullDrawable(this)
        }
        binding.ivAnimRiver.postDelayed({
            binding.ivAnimRiver.setImageDrawable(waterPullDrawable)
            waterPullDrawable?.setOneShot(false)
            waterPullDrawable?.start()
        }, 200)

        // 兔子
        binding.ivAnimRabbit.setAnimation("idioms/lottie/rabbit.json")
        // The rabbit plays once when the screen opens and plays again on each tap.
        binding.ivAnimRabbit.repeatCount = 0
        binding.ivAnimRabbit.playAnimation()
        IdiomsMusicHelper.clicks(arrayOf<View>(binding.ivAnimRabbit)) {
            binding.ivAnimRabbit.playAnimation()
        }

        // 起舞
        cockSwordPagPlayer = createPagPlayer()
        val pagView = cockSwordPagPlayer?.createView(this, "idioms/pag/闻鸡起舞.pag")
        binding.flCockSword.addView(pagView)
        IdiomsMusicHelper.clicks(arrayOf<View>(binding.flCockSword), false) {
            if (cockSwordPagPlayer != null) {
                cockSwordPagPlayer?.play()
            }
            AudioUtils.openAssetMusics(this@IdiomsLevelActivity, "idioms/pag/闻鸡起舞.mp3")
        }

        // 射箭
        shotArrowPagPlayer = createPagPlayer()
        val pagView2 = shotArrowPagPlayer?.createView(this, "idioms/pag/百发百中.pag")
        binding.flShotArrow.addView(pagView2)
        IdiomsMusicHelper.clicks(arrayOf<View>(binding.flShotArrow), false) {
            if (shotArrowPagPlayer != null) {
                shotArrowPagPlayer?.play()
            }
            AudioUtils.openAssetMusics(this@IdiomsLevelActivity, "idioms/pag/百发百中.mp3")
        }

    }

    private fun createPagPlayer(): PagPlayerView {
        return PagPlayerView().apply {
            setRepeatCount(1)
        }
    }

    /**
     * 曹操妹子
     */
    private fun playCaocaoSoldier() {
        // The first tap starts a scale-from-centre show animation. The view keeps that animation
        // attached, so later taps restart the same one.
        if (binding.ivCaocaoMeizi.animation == null) {
            val showAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
            binding.ivCaocaoMeizi.startAnimation(showAnimation)
        } else {
            binding.ivCaocaoMeizi.animation.start()
        }
    }

    private fun loadData() {
        // Hides the loading dialog. A non-null result updates the level state and extends the
        // list; a null result marks the data for refresh and shows a toast.
        viewModel.currentGameLevel.observe(this) {
            hideLoadingDialog()
            if (it != null) {
                isNeedRefreshData = false
                currentGameLevel = it.level_sort
                maxGameLevel = it.max_level
                binding.tvMaxLevel.text = "共" + maxGameLevel + "关"

                // 最多预留当前关数之后的一屏加载
                var addSize = 4
                if (currentGameLevel >= 5) {
                    addSize = currentGameLevel
                }
                addSize += 4
                if (addSize >= maxGameLevel) {
                    addSize = maxGameLevel
                }
                // Appends only the sorts from the current size + 1 up to addSize. Example: with 8
                // tiles and current level 6, addSize is 10, so tiles 9 and 10 are added. If the
                // list is already longer, the range is empty.
                val size = dataList.size + 1
                for (i in size..addSize) {
                    dataList.add(
                        IdiomsLevelInfoData(
                            sort = i,
                            isUnlock = i <= currentGameLevel
                        )
                    )
                }
                // Touch is disabled during the refresh and enabled again inside the same delayed
                // block, after the scroll is requested.
                binding.recyclerView.isEnabled = false
                binding.recyclerView.adapter?.notifyDataSetChanged()
                binding.recyclerView.postDelayed({
                    // The first load scrolls with a duration of 0 so the list lands on the level
                    // at once; later loads animate with the default 50 ms.
                    if (isFirstLoadData) {
                        smoothScrollToLevel(currentGameLevel + 1, 0)
                    } else {
                        smoothScrollToLevel(currentGameLevel + 1)
                    }
                    isFirstLoadData = false
                    // Scroll bounds change whenever tiles are added, so they are recomputed after
                    // every load.
                    calculateScrollSize()

                    binding.recyclerView.isEnabled = true
                    binding.ivBackToFirst.visibility = View.VISIBLE
                }, 10)
            }
            if (null == it) {
                isNeedRefreshData = true
                toast("数据刷新失败了，请退出重进吧")
            }
        }
        // The observer is registered before this check, so a later fetch from onNetWorkConnected
        // is still handled.
        if (!NetWorkUtils.isOnline(this)) {
            isNeedRefreshData = true
            toastLong("网络断开了哦，保证网络通畅后继续玩哦~")
            return
        }

        showLoadingDialog("更新数据中", 2000)
        viewModel.getIdiomsCurrentLevel(IdiomsUserData.UID, difficultGrade)
    }

    /**
     * Retries only when an earlier load failed or was skipped while offline.
     */
    override fun onNetWorkConnected() {
        if (isNeedRefreshData && NetWorkUtils.isOnline(this)) {
            viewModel.getIdiomsCurrentLevel(IdiomsUserData.UID, difficultGrade)
        }
    }

    override fun onNetWorkDisConnected() {
        toastLong("网络断开了哦，保证网络通畅后继续玩哦~")
    }

    private fun initRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Renders dataList, one tile per level.
        binding.recyclerView.adapter = object : BaseQuickAdapter<IdiomsLevelInfoData, BaseViewHolder>(R.layout.item_idioms_level, dataList) {
            override fun convert(holder: BaseViewHolder, item: IdiomsLevelInfoData) {
                val llItem = holder.getView<XImageView>(R.id.iv_level_icon)
                val tvLevel = holder.getView<TextView>(R.id.tv_level)
                val ivLock = holder.getView<ImageView>(R.id.iv_lock)
                val tvMoreLevel = holder.getView<TextView>(R.id.tv_more_level)

                tvLevel.text = item.sort.toString()
                tvMoreLevel.visibility = View.GONE
                // Position p is level p + 1. Example with currentGameLevel 5: positions 0–4
                // (levels 1–5) get the activated background; position 5 (level 6) is enabled with
                // the normal background; positions 6 and up show the lock.
                if (holder.absoluteAdapterPosition + 1 <= currentGameLevel) {
                    ivLock.visibility = View.GONE
                    tvLevel.visibility = View.VISIBLE
                    llItem.isEnabled = true
                    llItem.setNormalBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_idioms_level_text_bg_activated))
                    llItem.setPressedBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_idioms_level_text_bg_activited_pressed))

                } else {
                    if (currentGameLevel == holder.absoluteAdapterPosition) {
                        llItem.isEnabled = true
                        ivLock.visibility = View.GONE
                        tvLevel.visibility = View.VISIBLE
                        llItem.setNormalBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_idioms_level_text_bg_normal))
                        llItem.setPressedBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_idioms_level_text_bg_normal_pressed))
                    } else {
                        llItem.isEnabled = false
                        ivLock.visibility = View.VISIBLE
                        tvLevel.visibility = View.GONE
                    }
                    // Only tiles past the current level reach this branch. It shows the "more
                    // levels" label on the last tile while the list has not yet reached
                    // maxGameLevel.
                    if (dataList.size < maxGameLevel && dataList.size - 1 == holder.absoluteAdapterPosition) {
                        tvMoreLevel.visibility = View.VISIBLE
                    } else {
                        tvMoreLevel.visibility = View.GONE
                    }
                }
                // The listener is set on every bind. A tap at position ≤ currentGameLevel opens
                // the game page for item.sort with gameType 1; a tap on a locked tile re-fetches
                // the current level.
                IdiomsMusicHelper.clicks(arrayOf<View>(llItem)) {
                    if (!NetWorkUtils.isOnline(this@IdiomsLevelActivity)) {
                        this@IdiomsLevelActivity.toastLong("网络断开了哦，保证网络通畅后继续玩哦~")
                        return@clicks
                    }
                    if (holder.absoluteAdapterPosition <= currentGameLevel) {
                        RouterUtils.build("/idioms/IdiomsGamePage")
                            .bundleBuilder()
                            .putInt("level", item.sort)
                            .putInt("gameType", 1)
                            .putInt("difficultGrade", difficultGrade)
                            .navigation(this@IdiomsLevelActivity)
                    } else {
                        if (!NetWorkUtils.isOnline(this@IdiomsLevelActivity)) {
                            return@clicks
                        }
                        viewModel.getIdiomsCurrentLevel(IdiomsUserData.UID, difficultGrade)
                    }
                }
            }
        }
    }

    /**
     * Puts level `place` as the fifth tile from the left. Example: tiles 390 px wide, place 10,
     * recyclerScrollX 0 gives dx = 390 × 5 = 1950. The scroll is posted 10 ms later and uses
     * cubicBezier0001 for durationTime ms.
     */
    fun smoothScrollToLevel(place: Int, durationTime: Int = 50) {

        val dx: Int = XDisplayHelper.dp2px(this, levelItemWidth) * (place - 5) - recyclerScrollX

        binding.recyclerView.postDelayed({
            binding.recyclerView.smoothScrollBy(dx, 0, cubicBezier0001, durationTime)
        }, 10)
    }

    private var isFirstLoadData = true
    /**
     * Tile width in dp, converted to pixels wherever offsets are computed.
     */
    private val levelItemWidth = 130f
    /**
     * The list's maximum scroll, starting at 1 so the divisions in onScrolled and
     * calculateScrollSize have a nonzero divisor before the first calculation.
     */
    private var maxWidthOfRecyclerView = 1 // 最多滚动的距离
    /**
     * The ratio of background travel to list travel, assigned in calculateScrollSize.
     */
    private var scrollRate = 0.2f // 底图滚动比例

    fun calculateScrollSize() {
        // Total tile width minus screen width. Example: 16 tiles × 390 px − 1080 = 5160.
        maxWidthOfRecyclerView = XDisplayHelper.dp2px(this, levelItemWidth) * dataList.size - XDisplayHelper.getScreenWidth(this)
        // Posted so the container's measured width is available before it is read.
        binding.clBgContainer.post(Runnable {
            bgContainerWidth = binding.clBgContainer.getMeasuredWidth() - XDisplayHelper.getScreenWidth(this);
            scrollRate = bgContainerWidth / maxWidthOfRecyclerView.toFloat()
        })


    }

    private fun initScrollAnim() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerScrollX += dx

                // 计算底图的滚动距离
                val scrollDistance = (recyclerScrollX / maxWidthOfRecyclerView.toFloat() * bgContainerWidth).roundToInt()
                // Both directions do the same thing; a callback with dx 0 leaves the background
                // where it is.
                if (dx > 0) {
                    binding.bgScrollview.smoothScrollTo(scrollDistance, 0)
                } else if (dx < 0) {
                    binding.bgScrollview.smoothScrollTo(scrollDistance, 0)
                }
            }
        })
    }


    /**
     * Stops the lantern and door animations, releases both PAG players, stops the river drawable
     * and empties the shared list before the base teardown.
     */
    override fun onDestroy() {
        // 清除动画
        binding.ivAnimDoor.clearAnimation()
        binding.ivAnimDoorLanternRight.clearAnimation()
        binding.ivAnimDoorLanternLeft.clearAnimation()
        shotArrowPagPlayer?.release()
        cockSwordPagPlayer?.release()
        waterPullDrawable?.stop()
        waterPullDrawable = null
        dataList.clear()
        super.onDestroy()
        System.gc()
    }

    /**
     * Restores normal volume and background music, paired with onPause, which stops the music.
     */
    override fun onResume() {
        super.onResume()
        IdiomsMusicHelper.makeSoundVolumeNormal()
        IdiomsMusicHelper.resumeBackgroundMusic()
    }

    override fun onPause() {
        super.onPause()
        IdiomsMusicHelper.stopBackgroundMusic()
    }

    /**
     * Read from the intent, default 1, and sent with every fetch and navigation.
     */
    var difficultGrade = 1
    /**
     * Overwritten by each successful load; it drives tile lock state, taps and scroll targets.
     */
    var currentGameLevel = 1
    /**
     * Overwritten by each successful load; until then the list is capped at this default.
     */
    var maxGameLevel = 900
}
