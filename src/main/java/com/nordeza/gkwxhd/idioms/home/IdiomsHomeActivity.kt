/*
 * Runs the idioms game home screen. It plays an entrance animation, shows how many levels the
 * player has cleared and where their team ranks, and routes to practice (gameType 1) or the team
 * challenge (gameType 2), always with difficultGrade 1. Level data arrives through
 * IdiomsViewModel's currentGameLevel LiveData. Team data is fetched through IdiomsApi and kept in
 * IdiomsTeamInfoUtils, which the challenge button, the rule icon and requestRank all read.
 * String-keyed live events let other screens ask this one to re-query the level, reload the team
 * or reset the music. Background music follows the lifecycle: it is forced on after the first
 * resume, resumed later, stopped on pause and released on finish, which also clears the shared
 * team info.
 */
package com.nordeza.gkwxhd.idioms.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.router.RouterUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.databinding.ActivityIdiomsHomeBinding
import com.nordeza.gkwxhd.idioms.game.IdiomsUserData
import com.nordeza.gkwxhd.idioms.popup.IdiomsApplyTeamPopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsChallengeAlreadyTodayPopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsGameDescriptionPopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsRankChallengePopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsRankLevelPopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsRuleTipsPopup
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsJoinResponse
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.nordeza.gkwxhd.idioms.utils.IdiomsTeamInfoUtils
import com.nordeza.gkwxhd.idioms.view.IdiomsTeamRankInfo
import com.nordeza.gkwxhd.idioms.viewmodel.IdiomsViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.rxjava.RxjavaUtils
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.NumberUtils
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.utils.XStatusBarHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.TimeUnit

class IdiomsHomeActivity : BindingActivity<ActivityIdiomsHomeBinding>() {

    private var rankChallengePopup: IdiomsRankChallengePopup? = null // 实时战况
    private var rankLevelPopup: IdiomsRankLevelPopup? = null // 闯关排名


    private var currentGameLevel = 0 // 当前关卡

    /**
     * Built directly with the activity rather than obtained from a provider, so its LiveData lives
     * only as long as this instance.
     */
    private val viewModel = IdiomsViewModel()
    /**
     * Sent as the difficulty to the level query and to both game routes; nothing in this class
     * changes it from 1.
     */
    private var difficultGrade: Int = 1

    /**
     * setFullScreen runs here, before the content is created, and the keep-screen-on flag stays
     * for as long as this window is shown.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        //防止息屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Order matters: registerMusicLiveEvent and loadLevelData attach their observers before any
     * event or level result can arrive, and createRankPopup runs last so both rank popups already
     * exist when a click handler asks for them.
     */
    override fun afterOnCreate() {
        // A broadcast with action FM_STOP is sent every time this screen is created, before any of
        // its own audio is set up.
        sendBroadcast(Intent("FM_STOP"))
        // 加载一下音效，加快用户点击的琐事
        SoundPoolPlayer.preloadAudio(
            "poetry/click.mp3",
            "idioms/bomb.mp3",
            "idioms/idioms_success.mp3",
            "idioms/idioms_error.mp3",
            "idioms/level_fail.mp3"
        )
        // Leaving through the back arrow goes through the overridden finish(), so team info is
        // cleared and music is released.
        IdiomsMusicHelper.clicks(binding.ivBack) {
            finish()
        }
        initFirstTipsPopup()
        // 注册事件
        registerMusicLiveEvent()
        // 获取关卡信息
        loadLevelData()
        // 动画
        showAnimation()
        // 加载队伍信息
        loadTeamInfo()
        // 监听
        initListener()
        // 创建弹窗
        createRankPopup()
    }

    /**
     * The description popup keeps reappearing on later visits until its button is clicked, because
     * the cached flag is written only in that listener; closing it any other way leaves the flag
     * false.
     */
    private fun initFirstTipsPopup() {
        val isShowFirstTipsPopup = CacheHelper.get().getBool("_idioms_game_description_showed", false)
        if (!isShowFirstTipsPopup) {
            IdiomsGameDescriptionPopup(this, null, null)
                .setOnButtonClickListener {
                    CacheHelper.get().setBool("_idioms_game_description_showed", true)
                    it.dismiss()
                }
                .showPopupWindow()
            XStatusBarHelper.onWindowFocusChanged(this@IdiomsHomeActivity, true)
        }
    }

    /**
     * Keeps the two mute overlays in step with IdiomsMusicHelper: an overlay is visible exactly
     * when its sound is off. The same check runs at setup, after each toggle click, and whenever
     * the shared state-changed event fires. The observer ignores the payload and re-reads the
     * helper, so a toggle posted from anywhere else also updates this screen.
     */
    private fun initMusic() {
        // 音乐改变状态监听
        LiveEventUtils.get("_background_music_idioms_state_changed_", String::class.java)
            .observe(this) {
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
        IdiomsMusicHelper.initBackgroundMusic(this)
        // 设置禁音图标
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
        // 设置监听
        IdiomsMusicHelper.clicks(binding.ivMusicBackground) {
            // toggleBackgroundMusic returns the new state; true means music is on, so the overlay
            // is hidden. The event is posted with "true" whichever way the toggle went, since
            // observers only re-read the helper.
            if (IdiomsMusicHelper.toggleBackgroundMusic()) {
                binding.ivMusicBackgroundBan.visibility = View.GONE
            } else {
                binding.ivMusicBackgroundBan.visibility = View.VISIBLE
            }
            LiveEventUtils.get("_background_music_idioms_state_changed_", String::class.java)
                .post("true")
        }
        IdiomsMusicHelper.clicks(binding.ivMusicEffect) {
            if (IdiomsMusicHelper.toggleClickEffectPlay()) {
                binding.ivMusicEffectBan.visibility = View.GONE
            } else {
                binding.ivMusicEffectBan.visibility = View.VISIBLE
            }
            LiveEventUtils.get("_background_music_idioms_state_changed_", String::class.java)
                .post("true")
        }
    }

    private fun registerMusicLiveEvent() {

        // Resets audio to the home screen's setting: the current background track is finished, the
        // normal track is selected and the volume is restored.
        LiveEventUtils.get("_idioms_change_change_music", String::class.java).observe(this) {
            IdiomsMusicHelper.finishBackgroundMusic()
            IdiomsMusicHelper.changeMusic(IdiomsMusicHelper.MUSIC_NORMAL)
            IdiomsMusicHelper.makeSoundVolumeNormal()
        }
        // 监听闯关情况，便于更新到当前关卡信息
        LiveEventUtils.get("_idioms_update_level_info", Int::class.java)
            .observe(this) {
                // The event's Int payload is ignored; the query always uses the stored UID and
                // difficultGrade, and its result reaches the screen through the currentGameLevel
                // observer in loadLevelData.
                viewModel.getIdiomsCurrentLevel(IdiomsUserData.UID, difficultGrade)
            }
    }

    private fun loadLevelData() {
        viewModel.currentGameLevel.observe(this) {
            // A null level counts as 0; for example level_sort 12 shows 已闯12关, and a null result
            // shows 已闯0关.
            currentGameLevel = it?.level_sort ?: 0
            binding.tvCurrentLevel.text = "已闯${it?.level_sort ?: 0}关"
        }
        viewModel.getIdiomsCurrentLevel(IdiomsUserData.UID, difficultGrade)
        // A refresh event reloads team info from the server, which in turn re-runs the rank
        // request when a team is found.
        LiveEventUtils.get("refresh_team_info_idioms_update_event", Int::class.java)
            .observe(this) {
                loadTeamInfo()
            }
    }

    private fun initListener() {
        // Practice opens the level page with gameType 1; the challenge flow below opens the game
        // page with gameType 2.
        IdiomsMusicHelper.clicks(binding.tvPractice) {
            RouterUtils.build("/idioms/IdiomsLevelPage")
                .bundleBuilder()
                .putInt("difficultGrade", difficultGrade)
                .putInt("gameType", 1)
                .routerBuilder()
                .navigation(this@IdiomsHomeActivity)
        }

        // 逐梦挑战赛
        IdiomsMusicHelper.clicks(binding.tvChallenge) {
            // 无网不让点
            if (!NetWorkUtils.isOnline(this)) {
                toast("网络断开了哦，请保证网络通畅后再继续玩吧~")
                return@clicks
            }
            // A missing team record and a teamKey of 0 are handled the same way, as a player
            // without a team. For example, teamKey 0 leads to the join prompt, while teamKey 7
            // with played false opens the game.
            val teamKey = IdiomsTeamInfoUtils.getTeamInfo()?.teamKey ?: 0
            if (teamKey != 0) {
                // Because this compares with false, a null played value goes to the
                // already-challenged branch, just as true does.
                if (IdiomsTeamInfoUtils.getTeamInfo()?.played == false) {
                    // 队伍主键不为0,表示已加入队伍，并且尚未玩
                    // 跳转战场
                    RouterUtils.build("/idioms/IdiomsGamePage")
                        .bundleBuilder()
                        .putInt("difficultGrade", difficultGrade)
                        .putInt("gameType", 2)
                        .routerBuilder()
                        .navigation(this)
                } else {
                    // 弹窗 提示 已挑战
                    IdiomsChallengeAlreadyTodayPopup(this) {
                        // 查看实时战况按钮
                        if (rankChallengePopup == null) {
                            rankChallengePopup = IdiomsRankChallengePopup(this)
                        }
                        // The live-standings button inside the already-challenged popup reuses the
                        // same rank popup as the tab and anchors it at that tab.
                        rankChallengePopup?.showPopupWindow(binding.tvRankChallenge)
                    }.showPopupWindow()
                }
            } else {
                // 获取保存的队伍主键id,如果为0, 代表该用户尚未加入队伍，弹窗提示去加入队伍，再进行游戏
                IdiomsRuleTipsPopup(this,
                    getString(R.string.idioms_choose_team_content),
                    "立刻分配队伍",
                    "关闭")
                    .setOnButtonClickListener(object :
                        IdiomsRuleTipsPopup.OnButtonClickListener {
                        override fun onConfirmClicked(dialog: BasePopupWindow) {
                            dialog.dismiss()
                            // IdiomsApplyTeamPopup takes two callbacks. The first stores the join
                            // result as the shared team info, even when it is null, refreshes the
                            // rank line and shows the rule icon only for a non-null result. The
                            // second opens the challenge game with gameType 2.
                            IdiomsApplyTeamPopup(this@IdiomsHomeActivity,
                                { response: IdiomsJoinResponse? ->
                                    IdiomsTeamInfoUtils.setTeamInfo(response)
                                    // requestRank is a suspend function, so it runs in a coroutine
                                    // bound to this activity's lifecycle.
                                    lifecycleScope.launch {
                                        requestRank()
                                    }
                                    if (response != null) {
                                        binding.ivRule.show()
                                    } else {
                                        binding.ivRule.gone()
                                    }
                                },
                                {
                                    RouterUtils.build("/idioms/IdiomsGamePage")
                                        .bundleBuilder()
                                        .putInt("difficultGrade", difficultGrade)
                                        .putInt("gameType", 2)
                                        .routerBuilder()
                                        .navigation(this@IdiomsHomeActivity)
                                }).showPopupWindow()
                        }

                        override fun onCancelClicked(dialog: BasePopupWindow) {
                            dialog.dismiss()
                        }
                    })
                    .showPopupWindow()
            }
        }

        IdiomsMusicHelper.clicks(binding.tvRankLevel) {
            // createRankPopup has already built both popups, so these null checks only guard; the
            // same instance of each popup is reused and anchored under its own tab.
            if (rankLevelPopup == null) {
                rankLevelPopup = IdiomsRankLevelPopup(this)
            }
            rankLevelPopup?.showPopupWindow(binding.tvRankLevel)
        }
        IdiomsMusicHelper.clicks(binding.tvRankChallenge) {
            if (rankChallengePopup == null) {
                rankChallengePopup = IdiomsRankChallengePopup(this)
            }
            rankChallengePopup?.showPopupWindow(binding.tvRankChallenge)
        }
    }

    /**
     * True until the first onResume completes; it chooses between the delayed forced music start
     * and a plain resume.
     */
    private var isFirstResume = true


    /**
     * Fetches team info in a coroutine. When offline it returns quietly; otherwise the server
     * result replaces the shared team info, the rule icon follows whether a team exists, and
     * requestRank runs only when there is one. Exceptions are logged and dropped. The rule-icon
     * click binding below runs on every call, outside the coroutine, without waiting for the
     * request.
     */
    private fun loadTeamInfo() {
        lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(this@IdiomsHomeActivity)) {
                    return@launch
                }
                val response = IdiomsApi.api.getTeamInfo()
                // The stored value is replaced even when the response or its data is null, which
                // then hides the rule icon.
                IdiomsTeamInfoUtils.setTeamInfo(response?.result?.data)
                // 展示规则图标
                if (IdiomsTeamInfoUtils.getTeamInfo() != null) {
                    binding.ivRule.show()
                } else {
                    binding.ivRule.gone()
                }
                LogUtil.d("我的队伍信息：${IdiomsTeamInfoUtils.getTeamInfo()}")
                if (IdiomsTeamInfoUtils.getTeamInfo() != null) {
                    requestRank()
                }
            } catch (e: Exception) {
                LogUtil.d("loadTeamInfo：e: $e")
            }
        }
        // Only the first click in each one-second window gets through, so a quick double tap opens
        // a single popup. This popup has only a confirm label, and its click sound is played
        // through ClickHelper because it is not bound with IdiomsMusicHelper.clicks.
        RxView.clicks(binding.ivRule)
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                IdiomsRuleTipsPopup(this,
                    getString(R.string.idioms_choose_team_content),
                    "知道了",
                    null)
                    .setOnButtonClickListener(object :
                        IdiomsRuleTipsPopup.OnButtonClickListener {
                        override fun onConfirmClicked(dialog: BasePopupWindow) {
                            dialog.dismiss()
                        }

                        override fun onCancelClicked(dialog: BasePopupWindow) {
                            dialog.dismiss()
                        }
                    })
                    .showPopupWindow()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
    }

    /**
     * Builds both rank popups up front, so later clicks only have to show them.
     */
    private fun createRankPopup() {
        if (rankLevelPopup == null) {
            rankLevelPopup = IdiomsRankLevelPopup(this)
        }
        if (rankChallengePopup == null) {
            rankChallengePopup = IdiomsRankChallengePopup(this)
        }
    }

    /**
     * Entrance sequence, starting 500 ms after this call. The title drops from 416 dp above with a
     * bounce over 1000 ms and opens the enter music as it starts. 900 ms later the hat swings to
     * ±10 degrees twice. Meanwhile both main buttons rise from 136 dp below over 800 ms; when they
     * finish, the level and team texts appear and the rank tabs rise over another 800 ms.
     * initMusic runs right away, not after the animation.
     */
    private fun showAnimation() {
        // Everything that animates in starts hidden; the rank tabs start INVISIBLE so their height
        // is measured. Each view is made visible by its own animator.
        binding.clTitle.visibility = View.GONE
        binding.tvPractice.visibility = View.GONE
        binding.tvCurrentLevel.visibility = View.GONE
        binding.tvCurrentTeam.visibility = View.GONE
        binding.tvRankLevel.visibility = View.INVISIBLE
        binding.tvRankChallenge.visibility = View.INVISIBLE
        binding.tvChallenge.visibility = View.GONE
        window.decorView.postDelayed({
            var animSet: ObjectAnimator? = ObjectAnimator.ofPropertyValuesHolder(binding.clTitle,
                PropertyValuesHolder.ofFloat("translationY",
                    -XDisplayHelper.dp2px(mActivity, 416f).toFloat(), 0F))
            animSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    binding.clTitle.visibility = View.VISIBLE
                    IdiomsMusicHelper.openAssetsMusic("idioms/game_enter_music.mp3")
                }

                override fun onAnimationEnd(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            animSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    // The local var is captured by both listeners, so nulling it here drops the
                    // runnable's only reference to the animator after it ends.
                    animSet?.cancel()
                    animSet = null
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
            animSet?.duration = 1000L
            animSet?.interpolator = XInterpolators.bounce
            animSet?.start()

            RxjavaUtils.delay(900L) {
                // The nine keyframes are spread evenly over 800 ms, so each of the eight steps
                // takes 100 ms: 0 to 10 degrees, back to 0, to -10, back to 0, and then the same
                // again.
                var rotate: ObjectAnimator? = ObjectAnimator.ofFloat(binding.ivTitleHat,
                    "rotation",
                    0F,
                    10F,
                    0F,
                    -10F,
                    0F,
                    10F,
                    0F,
                    -10F,
                    0F)
                rotate?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {

                    }

                    override fun onAnimationEnd(animator: Animator) {
                        rotate?.cancel()
                        rotate = null
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }

                })
                rotate?.duration = 800L
                rotate?.start()
            }

            var animSetBtn: AnimatorSet? = AnimatorSet()
            animSetBtn?.playTogether(
                ObjectAnimator.ofFloat(binding.tvPractice,
                    "translationY",
                    XDisplayHelper.dp2px(mActivity, 136f).toFloat(),
                    0F),
                ObjectAnimator.ofFloat(binding.tvChallenge,
                    "translationY",
                    XDisplayHelper.dp2px(mActivity, 136f).toFloat(),
                    0F)
            )
            animSetBtn?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    binding.tvPractice.visibility = View.VISIBLE
                    binding.tvChallenge.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            animSetBtn?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                // Chains the second stage. animSetBtn is the same captured var, so the finished
                // button set is cancelled and replaced by a new set for the rank tabs, and the new
                // set's listener reaches that new set through the same var.
                override fun onAnimationEnd(animator: Animator) {
                    binding.tvCurrentLevel.visibility = View.VISIBLE
                    binding.tvCurrentTeam.visibility = View.VISIBLE
                    animSetBtn?.cancel()
                    animSetBtn = null
                    animSetBtn = AnimatorSet()
                    animSetBtn?.playTogether(
                        ObjectAnimator.ofFloat(binding.tvRankLevel,
                            "translationY",
                            binding.tvRankLevel.measuredHeight.toFloat(),
                            0F),
                        ObjectAnimator.ofFloat(binding.tvRankChallenge,
                            "translationY",
                            binding.tvRankChallenge.measuredHeight.toFloat(),
                            0F)
                    )
                    animSetBtn?.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            binding.tvRankChallenge.visibility = View.VISIBLE
                            binding.tvRankLevel.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            binding.tvRankChallenge.visibility = View.VISIBLE
                            binding.tvRankLevel.visibility = View.VISIBLE
                            animSetBtn?.cancel()
                            animSetBtn = null
                        }

                        override fun onAnimationCancel(animator: Animator) {

                        }

                        override fun onAnimationRepeat(animator: Animator) {

                        }

                    })
                    animSetBtn?.interpolator = XInterpolators.linear
                    animSetBtn?.duration = 800L
                    animSetBtn?.start()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
            // On an AnimatorSet, this duration is applied to both child animators, so the two
            // buttons move in step.
            animSetBtn?.duration = 800
            animSetBtn?.start()
        }, 500L)
        initMusic()
    }

    /**
     * The volume is normalised on every resume. The first resume waits 1500 ms and then forces
     * background music on; later resumes only resume what onPause stopped.
     */
    override fun onResume() {
        super.onResume()
        IdiomsMusicHelper.makeSoundVolumeNormal()
        if (isFirstResume) {
            ThreadUtils.postDelay(1500L) {
                IdiomsMusicHelper.openBackgroundMusicForce()
            }

        } else {

            IdiomsMusicHelper.resumeBackgroundMusic()
        }
        isFirstResume = false
    }

    override fun onPause() {

        // Music is stopped before the superclass pause runs, so it does not keep playing while the
        // screen is in the background.
        IdiomsMusicHelper.stopBackgroundMusic()
        super.onPause()
    }

    override fun finish() {
        super.finish()
        // The shared team info is reset to null on leaving, so the next visit shows no team until
        // loadTeamInfo stores a fresh result.
        IdiomsTeamInfoUtils.setTeamInfo(null)
        IdiomsMusicHelper.release()
    }

    /**
     * Fills the team line: it fetches the team rank list, finds this team's 1-based position and
     * writes the text on the main dispatcher, whichever coroutine calls it. For example, a team
     * third in the list shows its name with rank number2Chinese(3); a team not in the list shows
     * only its name. Null data or a null team name leaves the text unchanged.
     */
    private suspend fun requestRank() {
        LogUtil.d("我的队伍信息：requestRank 队伍名 = ${IdiomsTeamInfoUtils.getTeamInfo()?.teamName}")
        withContext(Dispatchers.Main) {
            val response = IdiomsApi.api.getTeamRankList("")
            val data = response?.result?.data

            data?.let {
                val rankLevel = getRankLevel(data)
                if (rankLevel > 0) {
                    if (IdiomsTeamInfoUtils.getTeamInfo() != null && IdiomsTeamInfoUtils.getTeamInfo()?.teamName != null) {
                        binding.tvCurrentTeam.text =
                            "你在${IdiomsTeamInfoUtils.getTeamInfo()?.teamName}，本月此刻排名第${
                                NumberUtils.number2Chinese(
                                    rankLevel)
                            }"
                    }
                } else {
                    if (IdiomsTeamInfoUtils.getTeamInfo() != null && IdiomsTeamInfoUtils.getTeamInfo()?.teamName != null) {
                        binding.tvCurrentTeam.text = "你在${IdiomsTeamInfoUtils.getTeamInfo()?.teamName}"
                    }
                }

            }
        }


    }

    /**
     * A linear scan compares each entry's teamId with the stored teamKey and returns the 1-based
     * index of the first match. For example, a team at index 0 gives 1. It returns -1 when nothing
     * matches, which includes an empty list.
     */
    private fun getRankLevel(data: ArrayList<IdiomsTeamRankInfo>): Int {
        for (index in data.indices) {
            if (data[index].teamId == IdiomsTeamInfoUtils.getTeamInfo()?.teamKey) {
                return index + 1
            }
        }
        return -1
    }
}
