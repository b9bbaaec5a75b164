/*
 * The Sudoku home screen: it starts background music and keeps the music checkbox in sync with it,
 * wires throttled click handlers that open popups or route to the game page, and loads the user's
 * stage progress from the server. loadData runs once on create and again each time
 * "shudu_update_info_event" is posted. Each run refills dataList, which the study popup is given,
 * picks the latest unlocked stage to fill the progress bar and labels, and stores that stage
 * through ShuduInfoUtils. The rank popup is created once and reused, and finish stops the music
 * and dismisses that popup.
 */
package com.nordeza.gkwxhd.shudu

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.visible
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.toast
import com.nordeza.common.router.RouterUtils
import com.nordeza.gkwxhd.shudu.api.ShuduApi
import com.nordeza.gkwxhd.shudu.bean.UserLevelBean
import com.nordeza.gkwxhd.shudu.databinding.ShuduActivityMainBinding
import com.nordeza.gkwxhd.shudu.popup.ShuduChallengeStartPopup
import com.nordeza.gkwxhd.shudu.popup.ShuduLevelChoosePopup
import com.nordeza.gkwxhd.shudu.popup.ShuduRankOverPopup
import com.nordeza.gkwxhd.shudu.popup.ShuduRankPKPopup
import com.nordeza.gkwxhd.shudu.popup.ShuduWhatsItPopup
import com.nordeza.gkwxhd.shudu.utils.ShuduInfoUtils
import com.nordeza.gkwxhd.shudu.utils.ShuduMusicHelper
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class ShuduActivity : BindingActivity<ShuduActivityMainBinding>() {
    //初始化
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        keepScreenOn()
    }

    /**
     * Filled only by loadData, so until the first successful load the study popup receives an
     * empty list; a response without a list leaves the previous contents in place.
     */
    private val dataList = ArrayList<UserLevelBean>()

    override fun afterOnCreate() {
        initMusic()
        binding.ivBack?.let { view ->
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                finish()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        binding.tvWhatsSudoku?.let { view ->
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                ShuduWhatsItPopup(this).showPopupWindow()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        binding.clStudy?.let { view ->
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // The stage list comes from the server, so the level chooser opens only while
                // online.
                if (!NetWorkUtils.isOnline(this)) {
                    toast("网络断开了呢，快去检查一下网络吧！")
                } else {
                    ShuduLevelChoosePopup(mActivity, dataList).showPopupWindow()
                }
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        binding.clPk?.let { view ->
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // The callback receives the chosen grid number as it; if today's ranked match is
                // already done, the over popup is shown instead and leads to the rank list,
                // otherwise the game page opens with type 1.
                ShuduChallengeStartPopup(mActivity, ShuduInfoUtils.getUserCurrentRaceGridNumber(), {
                    if (ShuduInfoUtils.isTodayRankComplete()) {//今日排位赛已完成
                        ShuduRankOverPopup(mActivity, {
                            showRankPopup()
                        }).showPopupWindow()
                    } else {

                        RouterUtils.build("/shudu/GamePage")
                            .bundleBuilder()
                            .putInt("gridNumber", it)
                            .putInt("type", 1)
                            .navigation(mActivity)
                    }
                }).showPopupWindow()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        binding.llRank?.let { view ->
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                showRankPopup()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        loadData()
        initEvent()
    }


    private fun initMusic() {
        //初始化背景音乐
        ShuduMusicHelper.initBackgroundMusic(this)
        //如果背景音乐没有播放，则进行播放。
        ShuduMusicHelper.startMusicIfNotPlaying()

        // The initial state is set before the change listener is attached, so this assignment does
        // not trigger a toggle.
        binding.cboxHomeMusic.isChecked = ShuduMusicHelper.isBackgroundMusicEnable()
        //配置监听
        LiveEventUtils.get("gk_shudu_music_play_event", Boolean::class.java)
            .observe(this) {
                binding.cboxHomeMusic.isChecked = it
                if (it) {
                    ShuduMusicHelper.openBackgroundMusic()//打开背景音乐
                } else {
                    ShuduMusicHelper.closeBackgroundMusic()//关闭背景音乐
                }
            }


        //设置点击监听
        binding.cboxHomeMusic.setOnCheckedChangeListener { _ ->
            //点击改变状态
            ShuduMusicHelper.toggleBackgroundMusic()
        }
    }

    private var rankPopup: ShuduRankPKPopup? = null
    /**
     * Creates the popup on first use and reuses the same instance afterwards; it is anchored to
     * llRank.
     */
    internal fun showRankPopup() {
        if (rankPopup == null) {
            rankPopup = ShuduRankPKPopup(this)
        }
        rankPopup?.showPopupWindow(binding.llRank)
    }

    private fun initEvent() {
        // The Int payload is ignored; any post of this event reloads the data.
        LiveEventUtils.get("shudu_update_info_event", Int::class.java).observe(this) {
            loadData()
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            try {
                // Offline loads stop here, so the screen keeps whatever it last showed.
                if (!NetWorkUtils.isOnline(mActivity)) {
                    toast("网络断开了呢，快去检查一下网络吧！")
                    return@launch
                }
                //获取段位
                val resonse = ShuduApi.api.getUserLevelInfo() ?: return@launch
                val userLevelInfo = resonse.result?.data ?: return@launch
                var list = userLevelInfo.list
                if (list != null) {
                    dataList.clear()
                    dataList.addAll(list)
                }
                val unlockBean = getUnlockLevelBean(dataList)
                LogUtil.d("数独段位：unlockBean=$unlockBean")
                unlockBean ?: return@launch

                // Percent is completed over total, rounded; for example result_count 3 of
                // question_count 8 gives 300 / 8 = 37.5, shown as "38%".
                binding.tvProgress.text = ((unlockBean.result_count * 100f / unlockBean.question_count).roundToInt()).toString() + "%"
                binding.progressBar.setMaxValue(unlockBean.question_count)
                binding.progressBar.setProgress(unlockBean.result_count, false)
                // Only stage 9 with every question completed hides the progress views and shows
                // full clearance; any stage value other than 9 or 6 is labelled as the four-grid
                // stage.
                if (unlockBean.stage == 9) {
                    if (unlockBean.result_count == unlockBean.question_count) {
                        binding.tvNextLevel.text = "全通关"
                        binding.tvNextLevel.visible()
                        binding.progressBar.gone()
                        binding.tvProgress.gone()
                        binding.tvCurrentLevelTips.gone()
                        binding.tvCurrentLevel.gone()
                    } else {
                        binding.tvCurrentLevel.text = "九宫段"
                        binding.tvNextLevel.text = "\t\t"
                    }
                } else if (unlockBean.stage == 6) {
                    binding.tvCurrentLevel.text = "六宫段"
                    binding.tvNextLevel.text = "九宫段"
                } else {
                    binding.tvCurrentLevel.text = "四宫段"
                    binding.tvNextLevel.text = "六宫段"
                }
                // currentLevel holds the completed count, not a level index.
                userLevelInfo.currentStage = unlockBean.stage
                userLevelInfo.currentLevel = unlockBean.result_count
                userLevelInfo.currentStageMaxLevel = unlockBean.question_count
                ShuduInfoUtils.setUserCurrentLevelInfo(userLevelInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //获取最新解锁段位的条目
    private fun getUnlockLevelBean(list: ArrayList<UserLevelBean>): UserLevelBean? {
        LogUtil.d("数独段位: list.size: ${list.size}")
        // Walks from the last stage back and returns the highest index above 0 that has progress
        // or whose previous stage is fully cleared; with entries 5/5, 0/10, 0/12 as
        // result_count/question_count, index 2 fails both tests and index 1 is returned because
        // index 0 is complete.
        for (i in list.size - 1 downTo 0) {
            val item = list[i]
            LogUtil.d("数独段位: index:$i, $item")
            if (i > 0) {
                if (item.result_count > 0) {//已经有通关局数
                    LogUtil.d("数独段位: return index:$i")
                    return item
                }
                //上一段位已全部通关
                else if (list[i - 1].result_count == list[i - 1].question_count) {
                    LogUtil.d("数独段位: return index:$i")
                    return item
                }
            }
        }
        //默认返回第一条
        return list[0]
    }


    /**
     * Stops all music and the background track, then dismisses the cached rank popup if one was
     * ever created.
     */
    override fun finish() {
        super.finish()
        AudioUtils.closeMusics()
        ShuduMusicHelper.finishBackgroundMusic()
        rankPopup?.dismiss()
    }
}
