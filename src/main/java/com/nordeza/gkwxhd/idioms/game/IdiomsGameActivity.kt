/*
 * Runs an idiom-filling puzzle in two modes: level play, where levels are fetched one at a time,
 * and a timed team challenge, where a batch of levels is played against a countdown. Each level
 * arrives as a JSON matrix of strings. dealWithData turns it into IdiomsBean cells, stored both as
 * rows in dataArray and flattened in dataList for the top grid. Each blank cell is also cloned
 * into the shuffled testList that backs the bottom candidates. Tips, fly animations and the
 * selection frame all read and change these shared lists, and the changes reach the screen only
 * through notify calls on mGameAdapter and resultAdapter. resetData must clear the lists before
 * dealWithData loads the next matrix, because dealWithData only appends.
 */
package com.nordeza.gkwxhd.idioms.game

import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.router.RouterUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.timermanager.OnTimerCallback
import com.nordeza.common.timermanager.TimerManager
import com.nordeza.common.ttshelper.TTSHelper
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.common.utils.toast
import com.nordeza.common.utils.toastLong
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomsApi
import com.nordeza.gkwxhd.idioms.api.ReportResultBean
import com.nordeza.gkwxhd.idioms.api.idiomsStart
import com.nordeza.gkwxhd.idioms.databinding.ActivityIdiomsGameBinding
import com.nordeza.gkwxhd.idioms.popup.IdiomsChallengeStartPopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsMessageTipsPopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsTipsPopup
import com.nordeza.gkwxhd.idioms.popup.popfragment.IdiomsJoinResponse
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.nordeza.gkwxhd.idioms.utils.IdiomsTeamInfoUtils
import com.nordeza.gkwxhd.idioms.viewmodel.IdiomsViewModel
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.reflect.TypeToken
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.rxjava.RxjavaUtils
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.utils.XDisplayHelper.dp2px
import com.pichs.common.widget.utils.XStatusBarHelper

import java.util.Collections

import kotlinx.coroutines.launch

import kotlin.math.max
import kotlin.math.roundToInt

import kotlin.jvm.internal.Ref

import razerdp.basepopup.BasePopupWindow

/**
 * Reached through the router path below. Which mode runs, and for which level and difficulty,
 * comes from the "gameType", "level" and "difficultGrade" intent extras read in afterOnCreate.
 */
@Route(path = "/idioms/IdiomsGamePage")
class IdiomsGameActivity : BindingActivity<ActivityIdiomsGameBinding>() {
    /**
     * Easing curve used by every fly-to animation and by the floating score text, so all of them
     * move with the same timing.
     */
    private val cubicBezierInterpolator = XInterpolators.cubicBezier(0.25f, 0.1f, 0.25f, 1f)
    /**
     * Every idiom on the current board, each given as the list of its cells. dealWithData rebuilds
     * it from dataArray, and nextLevelInfoData clears it, because resetData leaves it alone.
     */
    var allIdioms = ArrayList<ArrayList<IdiomsBean>>()
    /**
     * Level number used in level mode: taken from the intent, raised by nextLevelInfoData, and
     * sent both in getLevelInfo and in the result report.
     */
    private var level = 1
    /**
     * Selects the whole flow: 1 loads single levels, 2 runs the countdown challenge. Any other
     * value makes afterOnCreate show a toast and finish.
     */
    internal var gameType = 1 //1 关卡 2 挑战
    /**
     * Board rows in matrix order. The row index becomes each bean's y and the column index its x.
     * It holds the same bean objects as dataList, so a change made through either list shows in
     * both.
     */
    private val dataArray = arrayListOf<ArrayList<IdiomsBean>>()
    /**
     * Row-major flattening of dataArray that backs the top grid. Its indexes are passed straight
     * to recyclerViewGame.getChildAt, so the code relies on the child order matching the adapter
     * positions.
     */
    val dataList = arrayListOf<IdiomsBean>()
    /**
     * Candidate characters for the bottom area. Each one is a clone of a blank top cell, so its
     * flags (isEnter, isComplete, state) change apart from the cell it answers.
     */
    internal val testList = arrayListOf<IdiomsBean>()
    /**
     * Index in dataList of the cell that holds the selection frame, or -1 when no cell is
     * selected. accurateTipsAWord and initGuide index dataList with it directly.
     */
    internal var currentSelectPosition = -1
    /**
     * Difficulty taken from the intent and passed to getLevelInfo and getAllLevel.
     */
    private var difficultGrade = 1 //难度等级
    var viewModel = IdiomsViewModel()
    /**
     * Challenge length in seconds (600). It is given to TimerManager as the total, and
     * finishChallenge subtracts cutdownTime from it to get the time used.
     */
    private var totalTime = 10 * 60 //10 mins
    /**
     * Sum of the pkPoints of every challenge level passed so far. It is shown in the challenge
     * panel and sent by finishChallenge.
     */
    internal var challengeTotalScore = 0  //挑战成功总分


    /**
     * Matrix strings of the challenge levels in play order. Index currentRaceLevel - 1 is the
     * level being played, and justAddNewLevels appends more near the end.
     */
    private var challengeDataList = arrayListOf<String>()  //所有的关卡
    /**
     * Every level record fetched for the challenge. nextChallengeInfoData reads pkPoints from it
     * by passedLevel. A record with a null matrix is kept here but adds no entry to
     * challengeDataList.
     */
    private var levelInfoList = arrayListOf<IdiomsLevelInfoData>()  //所有的关卡信息
    /**
     * Remaining seconds from the last onProgress tick. It stays 0 until the first tick, and
     * nextChallengeInfoData and onBackPressed use it to detect the last two seconds.
     */
    private var cutdownTime: Int = 0  //挑战模式在倒计时

    /**
     * Set only by finishChallenge. Once set, onBackPressed no longer shows the exit prompt.
     */
    private var isChallengeOver = false //挑战结束了
    /**
     * Makes sure dealWithData calls initGuide directly only on the first board it loads.
     */
    private var isInit = false  //第一次数组初始化动画进来后

    /**
     * In level mode it is loaded from the cache; in challenge mode it is forced to true, so
     * initGuide returns at once.
     */
    internal var isGuideShowed = false //引导页是否显示过了
    /**
     * Selection frame image inside flCheckLight. While it is null, moveToCheckedItemLight places a
     * new frame at once instead of animating one.
     */
    internal var ivLight: ImageView? = null

    /**
     * Record of the level being played. resetData and onDestroy null it, and onNetWorkConnected
     * treats null as "nothing loaded yet".
     */
    var levelInfo: IdiomsLevelInfoData? = null //游戏相关配置信息

    /**
     * Top-grid adapter, created in initRecyclerView. The network callbacks that reach dealWithData
     * run after afterOnCreate has set it.
     */
    internal lateinit var mGameAdapter: BaseQuickAdapter<IdiomsBean, BaseViewHolder>
    /**
     * Adapter for the bottom candidates over testList, created in initTestRecycler.
     */
    internal lateinit var resultAdapter: BaseQuickAdapter<IdiomsBean, BaseViewHolder>

    /**
     * Created in initRecyclerView. It is notified with each new board, shown when a level is
     * passed, and released by resetData and onDestroy.
     */
    private lateinit var idiomsXiaoxiaole: IdiomsXiaoxiaole

    /**
     * Time the level request started, kept only so the response can log how long it took.
     */
    private var timeMills = 0L
    /**
     * Id of the current level record, sent in the level result report.
     */
    var gameId = 0  //游戏ID

    /**
     * Set once the level is passed or the challenge ends, and cleared by resetData for the next
     * board.
     */
    var isOver = false //该关卡是否通关了
    /**
     * The two tip counters count tips used on the current board and go back to 0 in resetData.
     */
    private var accurateTipTimes = 0  //精准提示次数
    private var randomTipTimes = 0 //随机提示次数

    /**
     * Time of the last touch that isFastTouch accepted.
     */
    private var touchTimeMills = System.currentTimeMillis()

    /**
     * Created only in challenge mode, so in level mode every `timerManger?.` call does nothing.
     */
    internal var timerManger: TimerManager? = null
    /**
     * Number of challenge levels passed. It is shown on screen, indexes levelInfoList for points,
     * and is sent by finishChallenge.
     */
    internal var passedLevel = 0
    /**
     * 1-based number of the challenge level being played. It is always one more than passedLevel
     * until playAgainReset sets both back.
     */
    private var currentRaceLevel = 1  //当前第几关

    /**
     * Kept in a field so finishChallenge can close the prompt if time runs out while it is open.
     */
    var exitDialog: IdiomsMessageTipsPopup? = null
    /**
     * Runs before the layout is built: full screen, router field injection, and keeping the screen
     * on for the whole game.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        RouterUtils.inject(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Order matters here. The extras are read before the mode branch uses them, the observers are
     * registered before any request can post a result, and the two grids get their adapters before
     * a response reaches dealWithData.
     */
    override fun afterOnCreate() {
        initMusic()
        loadScore()
        IdiomsMusicHelper.clicks(binding.ivBack) {
            onBackPressed()
        }
        // All three extras default to 1, so a plain launch opens level 1 of level mode at grade 1.
        difficultGrade = intent.getIntExtra("difficultGrade", 1)
        gameType = intent.getIntExtra("gameType", 1)
        level = intent.getIntExtra("level", 1)

        initLiveDataObserver()

        when (gameType) {
            1 -> {
                //关卡模式的时候 引导界面保存下缓存
                isGuideShowed = CacheHelper.get().getBool("_idioms_game_guide_showed", false)
                // Level mode hides both challenge panels and titles the screen with the level
                // number.
                IdiomsMusicHelper.makeSoundVolumeLow()
                binding.clTeamScore.gone()
                binding.clChallengeInfo.gone()
                initLevelInfoData()
                binding.tvTitle.text = "第" + level + "关"
            }
            2 -> {
                // Challenge mode shows the cached team name, or an empty string, and the full
                // 10:00 before the timer starts ticking.
                binding.tvTeamName.text = IdiomsTeamInfoUtils.getTeamInfo()?.teamName ?: ""
                isGuideShowed = true
                // Background music is stopped for the challenge. onDestroy posts a music event for
                // this mode when the page closes.
                IdiomsMusicHelper.finishBackgroundMusic()
                IdiomsMusicHelper.makeSoundVolumeLow()
                binding.clTeamScore.show()
                binding.clChallengeInfo.show()
                binding.tvTitle.text = "10:00"
                // Counts down totalTime seconds. Each tick updates cutdownTime and the title;
                // finishing ends the challenge.
                timerManger = TimerManager(
                    0,
                    0,
                    totalTime,
                    object : OnTimerCallback {
                        override fun onProgress(time: Int) {
                            cutdownTime = time
                            binding.tvTitle.text = TimeFormatUtils.formatTimeSeconds(time)
                            // At 30 seconds or less the title mask is shown. The visibility check
                            // means it is shown once rather than on every tick.
                            if (time <= 30) {
                                if (!binding.viewTitleMask.isVisible) {
                                    binding.viewTitleMask.show()
                                }
                            }
                        }

                        // The countdown ran out, so showChallengeSuccessDialog(true) goes straight
                        // to finishChallenge.
                        override fun onFinish() {
                            LogUtil.d("时间倒计时结束：onFinish")
                            binding.tvTitle.text = "00:00"
                            showChallengeSuccessDialog(true)
                            binding.viewTitleMask.gone()
                        }

                        override fun onCancel() {
                            binding.viewTitleMask.gone()
                        }
                    })
                // Fetches team info and the first batch of levels. The countdown itself is not
                // started here.
                initChallengeInfoData()
            }
            else -> {
                // An unknown mode closes the page. The return skips the recycler setup, which is
                // why resetData checks idiomsXiaoxiaole.isInitialized.
                toast(this, "gameType参数不对")
                finish()
                return
            }
        }

        // Overlay layers for flying items and for the selection frame.
        binding.flAnimation.setVisibility(View.VISIBLE)
        binding.flCheckLight.setVisibility(View.VISIBLE)

        initListener()
        initRecyclerView()
        initTestRecycler()

    }

    /**
     * Keeps the two sound buttons' "banned" marks in line with IdiomsMusicHelper. Each toggle
     * posts to a shared event key, and the observer here re-reads both states whenever any poster
     * sends to that key, including this page.
     */
    private fun initMusic() {
        binding.ivMusicBackground.setVisibility(View.VISIBLE)
        LiveEventUtils.get("_background_music_idioms_state_changed_", String::class.java).observe(this) {
            if (IdiomsMusicHelper.isMusicPlay()) binding.ivMusicBackgroundBan.setVisibility(View.GONE) else binding.ivMusicBackgroundBan.setVisibility(
                View.VISIBLE
            )

            if (IdiomsMusicHelper.isClickEffectPlay()) binding.ivMusicEffectBan.setVisibility(View.GONE) else binding.ivMusicEffectBan.setVisibility(
                View.VISIBLE
            )

        }

        // Sets the marks once for the state at start-up, before any event arrives.
        if (IdiomsMusicHelper.isMusicPlay()) binding.ivMusicBackgroundBan.setVisibility(View.GONE) else binding.ivMusicBackgroundBan.setVisibility(
            View.VISIBLE
        )

        if (IdiomsMusicHelper.isClickEffectPlay()) binding.ivMusicEffectBan.setVisibility(View.GONE) else binding.ivMusicEffectBan.setVisibility(
            View.VISIBLE
        )

        IdiomsMusicHelper.clicks(binding.ivMusicBackground) {
            // The return value of toggleBackgroundMusic decides the mark: true hides the ban mark
            // and false shows it.
            if (IdiomsMusicHelper.toggleBackgroundMusic()) {
                binding.ivMusicBackgroundBan.setVisibility(View.GONE)
            } else {
                binding.ivMusicBackgroundBan.setVisibility(View.VISIBLE)
            }
            LiveEventUtils.get("_background_music_idioms_state_changed_", String::class.java).post("true")

        }
        IdiomsMusicHelper.clicks(binding.ivMusicEffect) {
            if (IdiomsMusicHelper.toggleClickEffectPlay()) binding.ivMusicEffectBan.setVisibility(View.GONE) else binding.ivMusicEffectBan.setVisibility(
                View.VISIBLE
            )
            LiveEventUtils.get("_background_music_idioms_state_changed_", String::class.java).post("true")

        }
    }

    /**
     * When a level result has been reported, level mode posts the level number so pages observing
     * that key can refresh their level info. Challenge mode only logs it.
     */
    private fun initLiveDataObserver() {


        viewModel.reportResultLiveData.observe(this) {
            LogUtil.d("GamePage==>reportResultLiveData gameType:$gameType;::=>${it}")
            if (gameType == 1) {
                LiveEventUtils.get("_idioms_update_level_info", Int::class.java).post(level)
            }
        }
    }

    /**
     * The label follows totalScoreLiveData for as long as the activity lives. The fresh load is
     * started only when online, so offline the label keeps whatever value the LiveData holds.
     */
    private fun loadScore() {
        //刷新一下分数
        IdiomsUserData.totalScoreLiveData.observe(this) {
            binding.tvTotalScore.text = "$it"
        }
        if (NetWorkUtils.isOnline(this)) {
            IdiomsUserData.loadUserScore(this)
        }
    }

    /**
     * Level mode only: the result reaches the levelInfoLiveData observer registered in
     * initLevelInfoData, and that observer rebuilds the board. Both grids stay invisible until
     * dealWithData shows them again.
     */
    fun nextLevelInfoData() {
        resetData()
        level++
        binding.tvTitle.text = "第${level}关"
        binding.recyclerViewGame.setVisibility(View.INVISIBLE)
        binding.recyclerViewResult.setVisibility(View.INVISIBLE)
        // Cleared here because resetData does not touch allIdioms.
        allIdioms.clear()
        viewModel.getLevelInfo(null, difficultGrade, level)
    }

    /**
     * A null result closes the loading dialog and shows a network toast, leaving the board empty.
     * A record stores gameId and builds the board from its matrix.
     */
    private fun initLevelInfoData() {
        viewModel.levelInfoLiveData.observe(this) {
            hideLoadingDialog()
            levelInfo = it
            LogUtil.d("网络请求时间==> 111: ${System.currentTimeMillis() - timeMills}")
            LogUtil.d("游戏界面数据： ${it?.matrix}")
            if (it == null) {
                toast(this, "网络请求失败，请检查网络")
            } else {
                gameId = it.id
                dealWithData(it.matrix)
            }

        }
        timeMills = System.currentTimeMillis()
        // Offline, no request is sent. onNetWorkConnected retries later because levelInfo is still
        // null.
        if (NetWorkUtils.isOnline(this)) {
            showLoadingDialog("加载中...", 3000)
            viewModel.getLevelInfo(null, difficultGrade, level)
        } else {
            toastLong(this, "网络断开了哦，请检查网络！")
        }
    }

    /**
     * Refetches only while levelInfo is null, that is, when nothing has loaded yet or resetData
     * has cleared it before the next level arrived. Challenge mode refetches only while no levels
     * are loaded.
     */
    override fun onNetWorkConnected() {
        // The score is reloaded on every reconnect, whether or not any level data is needed.
        IdiomsUserData.loadUserScore(this)
        if (levelInfo == null && (gameType != 2 || challengeDataList.isEmpty()) && NetWorkUtils.isOnline(this)) {
            showLoadingDialog("加载中...", 3000)
            when (gameType) {
                1 -> {
                    viewModel.getLevelInfo(null, difficultGrade, level)
                }
                2 -> {
                    // Asks for 20 challenge levels, the same request initChallengeInfoData sends.
                    viewModel.getAllLevel(2, difficultGrade, 20)
                }
            }
        }
    }

    /**
     * Only shows a toast; nothing is paused or cancelled when the connection drops.
     */
    override fun onNetWorkDisConnected() {
        toastLong(this, "网络断开了哦，请保证网络通畅后再继续玩吧~")
    }


    /**
     * Called when a challenge board is solved. It adds points, advances the counters and plays a
     * cheer, then pauses the countdown behind a popup whose confirm button loads the next matrix
     * or ends the challenge. Points come from the record at passedLevel before the increment: on
     * the first pass passedLevel is 0, levelInfoList[0].pkPoints is added, then passedLevel
     * becomes 1 and currentRaceLevel 2.
     */
    private fun nextChallengeInfoData() {
        if (passedLevel < levelInfoList.size) {
            challengeTotalScore += levelInfoList[passedLevel].pkPoints
        }

        currentRaceLevel++  //当前挑战到第几关
        passedLevel += 1  //通过几关

        binding.tvChallengeCurLevel.text = "$passedLevel"
        binding.tvChallengeCurLevelScore.text = challengeTotalScore.toString()
        var html = "累计为团队贡献：+${challengeTotalScore}分"
        var title = ""
        var value = "挑战第一关.mp3"
        // The cheer sound and title depend on the new passedLevel: 1, 2–3, 4–5, 6–8, or 9 and
        // above.
        when {
            passedLevel == 1 -> {
                value = "挑战第一关.mp3"
                title = "旗开得胜!$html"
            }
            passedLevel in 2..3 -> {
                value = "挑战2-3关.mp3"
                title = "再接再励!$html"
            }
            passedLevel in 4..5 -> {
                value = "挑战4-5关.mp3"
                title = "加把劲儿!$html"
            }
            passedLevel in 6..8 -> {
                value = "挑战6-8关.mp3"
                title = "太棒啦!$html"
            }
            passedLevel >= 9 -> {
                value = "挑战9关以后.mp3"
                title = "不可思议!$html"
            }
            else -> {
                title = "不可思议!$html"
            }
        }
        // The sound starts 200 ms after the board is solved.
        binding.recyclerViewGame.postDelayed({
            IdiomsMusicHelper.openAssetsMusic("idioms/$value")
        }, 200)

        // The countdown stays paused while the popup is open and resumes only when the next board
        // is loaded.
        timerManger?.pauseTimer() //时间倒计时暂停
        val popup = IdiomsMessageTipsPopup(mActivity, title, "继续挑战", null)
            .setOnButtonClickListener(object : IdiomsMessageTipsPopup.OnButtonClickListener {
                override fun onConfirmClicked(dialog: BasePopupWindow) {
                    dialog.dismiss()
                    // With two seconds or less left, the rest of the time is played out on the
                    // title instead of loading a board. Example: cutdownTime 2 gives a delay of
                    // 1000 ms showing "00:01"; cutdownTime 1 or 0 gives 0 ms and "00:00". After
                    // the delay the challenge is finished.
                    if (cutdownTime <= 2) {
                        var delay = max(0L, (cutdownTime - 1) * 1000L)
                        cutdownTime = 0
                        if (delay == 0L) binding.tvTitle.text = "00:00" else binding.tvTitle.text = "00:01"
                        ThreadUtils.postDelay(delay) {
                            binding.tvTitle.text = "00:00"
                            showChallengeSuccessDialog(true)
                        }
                    } else if (currentRaceLevel > challengeDataList.size) {
                        showChallengeSuccessDialog(true)
                    } else {
                        binding.tvChallengeCurLevel.text = "$passedLevel"
                        resetData()
                        // Loads the matrix for the new currentRaceLevel; level 2 reads index 1.
                        dealWithData(challengeDataList[currentRaceLevel - 1])
                        timerManger?.resumeTimer()
                    }
                }
            })
        // The popup can only be closed with its button, so the game cannot continue while the
        // countdown is paused.
        popup.setOutSideDismiss(false)
        popup.setOutSideTouchable(false)
        popup.setBackPressEnable(false)
        popup.showPopupWindow()
        // Stops the countdown in the last two seconds, so the confirm branch above, with its own
        // delay, is what finishes the challenge.
        if (cutdownTime <= 2) {
            timerManger?.cancelTimer()
        }
        // Fetches more levels once play is within three of the end of the list. Example: with 20
        // matrices loaded, reaching currentRaceLevel 17 triggers it.
        if (currentRaceLevel >= challengeDataList.size - 3) {
            justAddNewLevels()
        }
    }

    /**
     * Two independent parts. A coroutine refreshes the cached team info and the month and day
     * points, and any failure in it is swallowed, leaving those labels unchanged. The
     * allLevelLiveData observer collects the level batch, builds the first board, and shows the
     * start popup.
     */
    private fun initChallengeInfoData() {
        lifecycleScope.launch {
            try {
                if (NetWorkUtils.isOnline(this@IdiomsGameActivity)) {
                    val response = IdiomsApi.getApi().getTeamInfo()
                    // The stored value is the cast of result.data, so whatever the API returns
                    // there replaces the cached team info.
                    IdiomsTeamInfoUtils.setTeamInfo(response?.result?.data as IdiomsJoinResponse?)

                    binding.tvTeamMonthScore.text = IdiomsTeamInfoUtils.getTeamInfo()?.team?.month?.teamPoint?.toString() ?: ""
                    binding.tvTeamTodayScore.text = IdiomsTeamInfoUtils.getTeamInfo()?.team?.day?.teamPoint?.toString() ?: ""
                }
            } catch (e: Exception) {
            }
        }

        viewModel.allLevelLiveData.observe(this) {
            hideLoadingDialog()
            if (!it.isNullOrEmpty()) {
                // The first record becomes levelInfo. onNetWorkConnected also skips its refetch
                // once challengeDataList is non-empty.
                levelInfoList.addAll(it)
                levelInfo = it[0]
            }
            // Records without a matrix are skipped, so challengeDataList can be shorter than
            // levelInfoList.
            it?.forEach { item ->
                item.matrix?.let { matrix -> challengeDataList.add(matrix) }
            }

            if (challengeDataList.isEmpty()) {
                toast(this, "暂无数据")
            } else {
                // The first board is built before the start popup opens. The popup gets the team
                // key, or 0 when there is no cached team, plus actions for finishing the page and
                // for the countdown.
                dealWithData(challengeDataList[0])
                IdiomsChallengeStartPopup(this, IdiomsTeamInfoUtils.getTeamInfo()?.teamKey ?: 0,
                    FinishActivityAction(this), CountDownPopupAction(this))
                    .showPopupWindow()
            }
        }
        if (NetWorkUtils.isOnline(this)) {
            // Offline, nothing is requested here. onNetWorkConnected retries while
            // challengeDataList is still empty.
            showLoadingDialog("加载中...", 2000)
            viewModel.getAllLevel(2, difficultGrade, 20)
        } else {
            toastLong(this, "网络断开了哦，请检查网络！")
        }

    }

    /**
     * Appends ten more challenge levels to both lists. The error callback is empty, so a failed
     * request changes nothing.
     */
    private fun justAddNewLevels() {
        IdiomsApi.getApi().getAllLevel(IdiomsUserData.UID, 2, difficultGrade, 10).idiomsStart({
            if (!it.isNullOrEmpty()) {
                levelInfoList.addAll(it)
            }
            it?.forEach { item ->
                item.matrix?.let { matrix -> challengeDataList.add(matrix) }
            }
        }, {
        })
    }

    /**
     * Builds the board from a JSON array of string rows. A cell written as "[A]" becomes a blank
     * whose answer is the one character at index 1, "A", and a clone of it is added to testList.
     * Any other cell keeps its string. A null matrix skips parsing, but allIdioms is still rebuilt
     * from whatever dataArray already holds.
     */
    private fun dealWithData(matrix: String?) {
        matrix?.let {
            val arrayDatas: ArrayList<ArrayList<String>> = GsonUtils.fromJson(matrix, object : TypeToken<ArrayList<ArrayList<String>>>() {})
            arrayDatas.forEachIndexed { index1, strings ->
                val listItem: ArrayList<IdiomsBean> = arrayListOf()
                strings.forEachIndexed { index2, name ->
                    val idiomsBean = IdiomsBean()
                    idiomsBean.word = name
                    idiomsBean.x = index2
                    idiomsBean.y = index1

                    // The isEmpty check comes first, so null or empty cells never reach
                    // startsWith.
                    if (!TextUtils.isEmpty(name) && name.startsWith("[") && name.endsWith("]")) {
                        idiomsBean.word = name.substring(1, 2)
                        idiomsBean.isAlwaysStay = false
                        // Cloned after the word is cut down, so the candidate carries the single
                        // character and isAlwaysStay false.
                        testList.add(idiomsBean.clone())
                    }
                    dataList.add(idiomsBean)
                    listItem.add(idiomsBean)
                }
                dataArray.add(listItem)
            }
            // Searching from -1 gives the first cell that can be selected, or -1 when there is
            // none, in which case no cell is marked.
            currentSelectPosition = IdiomsUtils.findNextIndex(-1, dataList)
            if (currentSelectPosition != -1) {
                dataList[currentSelectPosition].isSelected = true
            }
            //打乱顺序
            Collections.shuffle(testList)
        }
        // Idioms are found from the row structure, so this must run after dataArray has been
        // filled.
        allIdioms = IdiomsUtils.findAllIdioms(dataArray)
        binding.recyclerViewGame.setVisibility(View.VISIBLE)
        binding.recyclerViewResult.setVisibility(View.VISIBLE)
        // Full refreshes are used because the whole board was replaced.
        mGameAdapter.notifyDataSetChanged()
        resultAdapter.notifyDataSetChanged()
        idiomsXiaoxiaole.notifyDataSetChanged()
        // Waits 100 ms so the grid children exist and have been measured before the selected
        // cell's screen rect is read. Because ivLight is cleared first, moveToCheckedItemLight
        // creates the frame right at that cell.
        binding.recyclerViewGame.postDelayed({
            if (currentSelectPosition != -1) {
                val startRect = getViewRectOnScreen(binding.recyclerViewGame.getChildAt(currentSelectPosition))
                ivLight = null
                ivLight?.setVisibility(View.INVISIBLE)
                moveToCheckedItemLight(startRect, Rect()) {
                    //引导页触发
                    // 初始化引导页
                    initGuide()
                }
            }
        }, 100)
        // 第一次加载数据时初始化引导页
        if (!isInit) {
            // Shows the guide on the first board. Later boards reach initGuide only through the
            // callback above.
            initGuide()
            isInit = true
        }
    }

    /**
     * Copies the first idiom that contains the selected cell onto the flGuide overlay, each cell
     * at its on-screen place. For the first blank cell it also highlights its candidate below,
     * with a finger, a frame, a spoken tip and side blockers. It expects currentSelectPosition to
     * point at a real cell.
     */
    private fun initGuide() {
        if (isGuideShowed) return
        // The overlay stays invisible while views are added and is shown at the end of the method.
        binding.flGuide.setVisibility(View.INVISIBLE)
        val bean = dataList[currentSelectPosition]
        val temp = IdiomsUtils.getAllIdiomsOfWord(bean, allIdioms)
        if (temp.isEmpty()) return
        val idiomsBeans = temp[0]
        if (idiomsBeans.isEmpty()) return

        var isFirstEmpty = true
        idiomsBeans.forEach {
            LogUtil.d("引导界面上上--》：$it")
            // Each cell is measured in a posted runnable, so its rect is read after the grid has
            // laid out.
            binding.recyclerViewGame.post {
                val index = IdiomsUtils.getIndex(dataList, it)
                val startRect = getViewRectOnScreen(binding.recyclerViewGame.getChildAt(index))
                val itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_idioms_game_layout, null, false)
                val tvWord = itemView.findViewById<TextView>(R.id.tv_game_word)
                if (it.isAlwaysStay) {
                    tvWord.text = it.word
                    tvWord.setBackgroundResource(R.drawable.bg_item_idioms_word_normal)
                    tvWord.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    tvWord.text = ""
                    tvWord.setBackgroundResource(R.drawable.bg_item_idioms_empty)
                    tvWord.setTextColor(Color.parseColor("#FFFFFF"))
                    // isFirstEmpty is changed inside the posted runnables, which run in post
                    // order, so only the first blank cell of the idiom gets the candidate prompt.
                    if (isFirstEmpty) {
                        isFirstEmpty = false
                        val index1 = IdiomsUtils.getIndex(testList, it)
                        binding.recyclerViewResult.post {
                            LogUtil.d("引导界面下下--》：$it, $startRect")
                            val endRect = getViewRectOnScreen(binding.recyclerViewResult.getChildAt(index1))
                            val itemResultView = LayoutInflater.from(mActivity).inflate(R.layout.item_idioms_game_result_layout, null, false)
                            val tvResultWord = itemResultView.findViewById<TextView>(R.id.tv_game_word)
                            tvResultWord.setBackgroundResource(R.drawable.bg_item_idioms_result)  //选测中背景
                            tvResultWord.text = it.word  //设置这个字
                            tvResultWord.setTextColor(Color.parseColor("#FFFFFF"))  //字体颜色

                            val lp1 = FrameLayout.LayoutParams(dp2px(mActivity, 61f), dp2px(mActivity, 64f))
                            lp1.gravity = Gravity.START or Gravity.TOP
                            lp1.topMargin = endRect.top
                            lp1.marginStart = endRect.left
                            binding.flGuide.addView(itemResultView, lp1)
                            val fingerView = ImageView(mActivity)
                            fingerView.setImageResource(R.drawable.bg_idimos_finger)
                            val fingerLp = FrameLayout.LayoutParams(dp2px(mActivity, 63f), dp2px(mActivity, 77f))
                            // The finger sits below the candidate, overlapping its bottom edge by
                            // 18 dp and shifted 8 dp to the right.
                            fingerLp.topMargin = endRect.bottom - dp2px(mActivity, 18f)
                            fingerLp.marginStart = endRect.left + dp2px(mActivity, 8f)
                            binding.flGuide.addView(fingerView, fingerLp)

                            //填充个框
                            val frameView = ImageView(mActivity)
                            frameView.setImageResource(R.drawable.frame_idioms_selected_word)
                            val frameLp = FrameLayout.LayoutParams(dp2px(mActivity, 67f), dp2px(mActivity, 67f))
                            frameLp.gravity = Gravity.START or Gravity.TOP
                            // A 67 dp frame moved 5 dp up and left of the cell, the same geometry
                            // moveToCheckedItemLight uses for the selection frame.
                            frameLp.topMargin = startRect.top - dp2px(mActivity, 5f)
                            frameLp.marginStart = startRect.left - dp2px(mActivity, 5f)
                            binding.flGuide.addView(frameView, frameLp)

                            val tipsTextView = TextView(mActivity)
                            tipsTextView.text = "点击‘${it.word}’字，补充成语"
                            tipsTextView.setBackgroundResource(R.drawable.bg_idioms_tips_guide)
                            tipsTextView.gravity = Gravity.CENTER_HORIZONTAL
                            tipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                            tipsTextView.setTextColor(Color.parseColor("#C57D56"))
                            tipsTextView.setPadding(0, dp2px(mActivity, 12f), 0, 0)
                            val height = dp2px(mActivity, 57f)
                            val width = dp2px(mActivity, 236f)
                            val tipsLp = FrameLayout.LayoutParams(width, height)
                            // Centres the 236 dp bubble at endRect.left + 28 dp: marginStart plus
                            // half the width cancels the -width/2 term. Its top margin puts its
                            // bottom edge on the candidate's top edge.
                            tipsLp.marginStart = endRect.left - width / 2 + dp2px(mActivity, 28f)
                            tipsLp.topMargin = endRect.top - height
                            binding.flGuide.addView(tipsTextView, tipsLp)
                            TTSHelper.playTextOnTTSGuozi(mActivity, "点击‘${it.word}’字，补充成语")

                            val layoutLeft = FrameLayout(mActivity)
                            val layoutRight = FrameLayout(mActivity)
                            layoutLeft.setClickable(true)
                            layoutRight.setClickable(true)
                            // Clickable blocks fill the width left of the candidate (endRect.left)
                            // and right of it (screen width - endRect.right), 150 dp tall from the
                            // bottom. They take taps beside the highlighted candidate while the
                            // guide is up.
                            val leftParams = FrameLayout.LayoutParams(endRect.left, dp2px(mActivity, 150f))
                            leftParams.gravity = Gravity.START or Gravity.BOTTOM
                            val rightParams =
                                FrameLayout.LayoutParams(XDisplayHelper.getScreenWidth(mActivity) - endRect.right, dp2px(mActivity, 150f))
                            rightParams.gravity = Gravity.END or Gravity.BOTTOM

                            binding.flGuide.addView(layoutLeft, leftParams)
                            binding.flGuide.addView(layoutRight, rightParams)

                        }
                    }
                }
                // A 56×58 dp copy of the grid cell is placed at the cell's screen position.
                val lp = FrameLayout.LayoutParams(dp2px(mActivity, 56.0f), dp2px(mActivity, 58.0f))
                lp.gravity = Gravity.START or Gravity.TOP
                lp.topMargin = startRect.top
                lp.marginStart = startRect.left
                binding.flGuide.addView(itemView, lp)
            }
        }
        binding.flGuide.setVisibility(View.VISIBLE)
        binding.flGuideTop.setVisibility(View.VISIBLE)
    }

    /**
     * Rejects touches that come within 200 ms of the last accepted one. Only accepted touches move
     * the timestamp: accepted at 1000, a touch at 1150 returns true, and a touch at 1210 returns
     * false and becomes the new mark.
     */
    internal fun isFastTouch(): Boolean {
        val curTime = System.currentTimeMillis()
        return if (curTime - touchTimeMills < 200) {
            true
        } else {
            touchTimeMills = curTime
            false
        }

    }

    /**
     * With the default item animators removed, the many notifyItemChanged calls redraw items
     * without RecyclerView's change animation, which would fight the overlay animations. With 16
     * columns, position p sits at row p / 16 and column p % 16. This matches dataList when every
     * matrix row has 16 entries.
     */
    private fun initRecyclerView() {
        idiomsXiaoxiaole = IdiomsXiaoxiaole(this, binding)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerViewGame)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerViewResult)
        idiomsXiaoxiaole.init()
        binding.recyclerViewGame.layoutManager = GridLayoutManager(this, 16)
        mGameAdapter = IdiomsGameAdapter(this, R.layout.item_idioms_game_layout, dataList)
        binding.recyclerViewGame.adapter = mGameAdapter

    }

    private fun initTestRecycler() {
        // Candidates wrap into centred rows, so any number of them fits without a fixed column
        // count.
        val linearLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        linearLayoutManager.justifyContent = JustifyContent.CENTER
        linearLayoutManager.alignItems = AlignItems.CENTER
        binding.recyclerViewResult.layoutManager = linearLayoutManager
        resultAdapter = IdiomsResultAdapter(this, R.layout.item_idioms_game_result_layout, testList)
        binding.recyclerViewResult.adapter = resultAdapter
    }


    /**
     * Pulses the grid cell to 1.1× and back over 500 ms while the Lottie view plays. The Lottie
     * view removes itself from its parent, if it has one, when the animation ends.
     */
    internal fun startSuccessAnimForItem(successAnimView: LottieAnimationView, itemView: View) {
        val animationBg = ObjectAnimator.ofPropertyValuesHolder(
            itemView, PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f)
        )
        animationBg.duration = 500
        animationBg.interpolator = XInterpolators.decelerate
        animationBg.start()

        successAnimView.setVisibility(View.VISIBLE)
        successAnimView.playAnimation()

        successAnimView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                var parent = successAnimView.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(successAnimView)
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

        })

    }

    /**
     * Shrinks the cell to 0.7× and back with a bounce over 500 ms, marking a wrong idiom.
     */
    internal fun startFailAnimForItem(itemView: View) {
        val animationBg = ObjectAnimator.ofPropertyValuesHolder(
            itemView, PropertyValuesHolder.ofFloat("scaleX", 1f, 0.7f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.7f, 1f)
        )
        animationBg.duration = 500
        animationBg.interpolator = XInterpolators.bounce
        animationBg.start()
    }

    /**
     * true goes straight to finishChallenge, as on timeout or when no levels are left. false
     * treats the board as solved and moves to the next level.
     */
    internal fun showChallengeSuccessDialog(onTimeEnd: Boolean = false) { //挑战成功
        if (onTimeEnd) {
            finishChallenge()
        } else {
            nextChallengeInfoData()

        }
    }

    //结束挑战了
    fun finishChallenge() {
        //挑战总分数为 challengeTotalScore
        var time = totalTime - cutdownTime  //使用的时间
        // Elapsed time is totalTime - cutdownTime, so when the clock reaches 0 the report says
        // 600. The flags set here stop the exit prompt and mark the game as over.
        isChallengeOver = true
        isOver = true
        timerManger?.cancelTimer()  //停止计时
        binding.flCheckLight.removeAllViews()
        IdiomsMusicHelper.openAssetsMusic("idioms/挑战结束.mp3")
        // An open exit prompt is closed, so it cannot leave the page while the result is being
        // sent.
        exitDialog?.dismiss()
        // Sent 200 ms later, inside a progress dialog. Offline it only shows a toast. A reply with
        // code "100" and success true updates the cached team info from result.data, if present,
        // then closes this page and opens the finish page. Any other reply, or an exception, shows
        // a failure toast. A null reply only closes the dialog.
        binding.recyclerViewGame.postDelayed({
            lifecycleScope.launch {
                val dialog = IdiomsProgressDialog(this@IdiomsGameActivity)
                dialog.show()
                try {
                    if (!NetWorkUtils.isOnline(this@IdiomsGameActivity)) {
                        dialog.dismiss()
                        toast(this@IdiomsGameActivity, "网络断开了哦，请检查网络！")
                        return@launch
                    }
                    val response = IdiomsApi.getApi().finishChallenge(challengeTotalScore, time, passedLevel)
                    if (response != null) {
                        if (response.code == "100" && response.success == true) {
                            if (response.result?.data != null) {
                                val month = response?.result?.data?.team?.month
                                val day = response?.result?.data?.team?.day
                                // The added points default to 0. A month or day ranking of 0 is
                                // stored as "50000+", and any other value as its number.
                                IdiomsTeamInfoUtils.updateTeamInfo(1, response?.result?.data?.addPoint ?: 0)
                                if (month?.currentRanking == 0) {
                                    IdiomsTeamInfoUtils.updateTeamInfo(2, "50000+")
                                } else {
                                    IdiomsTeamInfoUtils.updateTeamInfo(2, (month?.currentRanking ?: 0).toString())
                                }

                                if (day?.currentRanking == 0) {
                                    IdiomsTeamInfoUtils.updateTeamInfo(3, "50000+")
                                } else {
                                    IdiomsTeamInfoUtils.updateTeamInfo(3, (day?.currentRanking ?: 0).toString())
                                }

                                month?.let { it1 -> IdiomsTeamInfoUtils.updateTeamInfo(4, it1) }
                                day?.let { it1 -> IdiomsTeamInfoUtils.updateTeamInfo(5, it1) }
                            }
                            // This page is finished before the finish page starts, so back from
                            // the finish page does not come back to a spent challenge.
                            finish()
                            IdiomsChallengeFinishActivity.startActivity(this@IdiomsGameActivity)
                        } else {
                            toast(this@IdiomsGameActivity, "非常抱歉，加载失败！")
                        }
                    }
                } catch (e: Exception) {
                    toast(this@IdiomsGameActivity, "非常抱歉，加载失败")
                }
                dialog.dismiss()
            }

        }, 200)
    }

    /**
     * Level-mode win: clears the selection frame, plays the completion sound, runs the
     * idiomsXiaoxiaole sequence and reports the result. The reply lands in the
     * reportResultLiveData observer.
     */
    internal fun showLevelSuccessDialog() {
        binding.flCheckLight.removeAllViews()
        isOver = true
        IdiomsMusicHelper.openAssetsMusic("idioms/idioms_complete.mp3")
        binding.flCheckLight.postDelayed({
        }, 800)
        //播放 消除动画
        idiomsXiaoxiaole.show()
        viewModel.reportIdiomsResult(ReportResultBean(1, gameId, level))

    }

    /**
     * Flies a copy of testList[startIndex] from its bottom slot to a grid cell in 180 ms, moving
     * centre to centre and scaling from the start rect's size to the end rect's. Example: a
     * 100×100 start and an 80×90 end scale by 0.8 and 0.9. flAnimation is clickable only during
     * the flight.
     */
    internal fun showAnimationFlyToTop(startIndex: Int, startRect: Rect, endRect: Rect, onStart: () -> Unit, onEnd: () -> Unit) {
        val itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_idioms_game_result_layout, binding.flAnimation, false)
        val tvWord = itemView.findViewById<TextView>(R.id.tv_game_word)
        tvWord.text = testList[startIndex].word
        tvWord.setBackgroundResource(R.drawable.bg_item_idioms_result)

        val lp = FrameLayout.LayoutParams(dp2px(mActivity, 61f), dp2px(mActivity, 64f))
        lp.gravity = Gravity.START or Gravity.TOP
        lp.topMargin = startRect.top
        lp.marginStart = startRect.left
        binding.flAnimation.addView(itemView, lp)
        val startRectCenterX = startRect.centerX()
        val startRectCenterY = startRect.centerY()
        val endRectCenterX = endRect.centerX()
        val endRectCenterY = endRect.centerY()
        // Scale factors are end size divided by start size, measured in screen pixels from
        // getViewRectOnScreen.
        val waterBollScaleX = endRect.width().toFloat() / startRect.width()
        val waterBollScaleXY = endRect.height().toFloat() / startRect.height()


        val animationSet = android.view.animation.AnimationSet(true)
        val translateAnimation = android.view.animation.TranslateAnimation(
            0f, (endRectCenterX - startRectCenterX).toFloat(), 0f, (endRectCenterY - startRectCenterY).toFloat()
        )

        val scaleAnimation = android.view.animation.ScaleAnimation(
            1f,
            waterBollScaleX,
            1f,
            waterBollScaleXY,
            android.view.animation.Animation.RELATIVE_TO_SELF,
            0.5f,
            android.view.animation.Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.interpolator = cubicBezierInterpolator
        animationSet.duration = 180
        // fillAfter keeps the copy at its end transform until onAnimationEnd removes it, so it
        // does not jump back to the start for a frame.
        animationSet.fillAfter = true


        animationSet.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
            override fun onAnimationStart(animator: android.view.animation.Animation?) {
                binding.flAnimation.isClickable = true
                onStart()
            }

            override fun onAnimationEnd(animator: android.view.animation.Animation?) {
                binding.flAnimation.removeView(itemView)
                binding.flAnimation.isClickable = false
                onEnd()
            }

            override fun onAnimationRepeat(animation: android.view.animation.Animation?) {

            }
        })
        itemView.startAnimation(animationSet)

    }

    /**
     * Flies a copy of a grid cell down to a bottom slot in 180 ms. The text is the word of the
     * candidate stored in the cell's enterBean, or empty when it has none.
     */
    internal fun showAnimationFlyToBottom(startIndex: Int, startRect: Rect, endRect: Rect, onStart: () -> Unit, onEnd: () -> Unit) {
        val itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_idioms_game_layout, null, false)
        val tvWord = itemView.findViewById<TextView>(R.id.tv_game_word)
        tvWord.text = dataList[startIndex].enterBean?.word ?: ""
        tvWord.setBackgroundResource(R.drawable.bg_item_idioms_empty)
        val lp = FrameLayout.LayoutParams(dp2px(mActivity, 56.0f), dp2px(mActivity, 58.0f))
        lp.gravity = Gravity.START or Gravity.TOP
        lp.topMargin = startRect.top
        lp.marginStart = startRect.left
        binding.flAnimation.addView(itemView, lp)

        // The horizontal move is the centre distance minus the width difference. Example: centres
        // 100 → 300 with widths 56 → 61 gives 200 - 5 = 195 px. The vertical move uses the same
        // formula with heights.
        val endX = endRect.centerX() - startRect.centerX() - (endRect.width() - startRect.width()).toFloat().roundToInt()
        val endY = endRect.centerY() - startRect.centerY() - (endRect.height() - startRect.height()).toFloat().roundToInt()
        val waterBollScaleX = endRect.width().toFloat() / startRect.width()
        val waterBollScaleXY = endRect.height().toFloat() / startRect.height()


        val animationSet = AnimationSet(true)
        val animation = TranslateAnimation(
            0f,
            endX.toFloat(),
            0f,
            endY.toFloat()
        )

        val scaleAnimation = ScaleAnimation(
            1f,
            waterBollScaleX,
            1f,
            waterBollScaleXY,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animationSet.addAnimation(animation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.interpolator = cubicBezierInterpolator
        animationSet.duration = 180
        animationSet.fillAfter = true


        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animator: Animation?) {
                binding.flAnimation.isClickable = true
                onStart()
            }

            override fun onAnimationEnd(animator: Animation?) {
                // The copy is removed in a posted runnable, so it leaves the layout after this
                // animation callback has returned, not during it.
                binding.flAnimation.post {
                    binding.flAnimation.removeView(itemView)
                }
                binding.flAnimation.isClickable = false
                onEnd()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        itemView.startAnimation(animationSet)
    }


    //剩余的所有的都飞回去
    internal fun lastAllFlyToBottom() {
        // Sends back every candidate that is not locked as correct (isComplete with state 1). Its
        // flags are reset first. A candidate that no grid cell holds is skipped, because returning
        // from forEachIndexed works like continue here. The grid cell is refreshed at once, and
        // the bottom slot only after the flight lands.
        testList.forEachIndexed { index, indexIdiomsBean ->
            if (indexIdiomsBean.isComplete && indexIdiomsBean.state == 1) {
                //不需要动，没啥用
                LogUtil.d("不需要动，没啥用")
            } else {
                indexIdiomsBean.isEnter = false
                indexIdiomsBean.isComplete = false
                indexIdiomsBean.state = 0
                val indexAndBean = IdiomsUtils.getIndexAndBeanForEnterBean(dataList, indexIdiomsBean)
                if (indexAndBean.index == -1) return@forEachIndexed
                val startRect = getViewRectOnScreen(binding.recyclerViewGame.getChildAt(indexAndBean.index))
                val endRect = getViewRectOnScreen(binding.recyclerViewResult.getChildAt(index))
                // The cell is emptied before its refresh, so it redraws without the candidate.
                indexAndBean.bean?.enterBean = null
                indexAndBean.bean?.isEnter = false
                mGameAdapter.notifyItemChanged(indexAndBean.index)
                showAnimationFlyToBottom(indexAndBean.index, startRect, endRect, {
                }, {
                    //动画结束后更改底部
                    resultAdapter.notifyItemChanged(index)
                })
            }
        }

        //同时改变选择框的位置
        val lastPos = currentSelectPosition
        // If the selected cell still holds a candidate, the frame moves to the next cell that
        // findNextIdiomsIndex gives, and stays put when it returns -1.
        if (lastPos != -1 && dataList[lastPos].isEnter) {
            val bean = dataList[lastPos]
            val nextIndex = IdiomsUtils.findNextIdiomsIndex(bean, allIdioms, dataList)
            if (nextIndex != -1) {
                val recyclerView = binding.recyclerViewGame
                currentSelectPosition = nextIndex
                dataList[lastPos].isSelected = false
                dataList[currentSelectPosition].isSelected = true
                val startRectGo = getViewRectOnScreen(binding.recyclerViewGame.getChildAt(currentSelectPosition))
                val startRect = getViewRectOnScreen(recyclerView.getChildAt(lastPos))
                mGameAdapter.notifyItemChanged(lastPos)
                moveToCheckedItemLight(startRect, startRectGo) {
                    mGameAdapter.notifyItemChanged(currentSelectPosition)

                }
            }
        }
    }

    /**
     * Screen position plus measured size. A null view, such as getChildAt for a child that does
     * not exist, gives an all-zero Rect, so an animation that uses it starts or ends at the
     * screen's top-left.
     */
    fun getViewRectOnScreen(view: View?): Rect {
        if (view == null) return Rect()
        val rect = Rect()
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        rect.left = location[0]
        rect.top = location[1]

        rect.right = rect.left + view.measuredWidth
        rect.bottom = rect.top + view.measuredHeight
        return rect
    }


    /**
     * On the first call it only creates the frame at startRect; endRect and onEnd are not used. On
     * later calls it slides the current frame by the centre distance in 100 ms, then replaces it
     * with a new frame at endRect and calls onEnd. setAutoCancel stops any running animator on the
     * same frame for the same properties.
     */
    fun moveToCheckedItemLight(startRect: Rect, endRect: Rect, onEnd: () -> Unit) {
        if (ivLight == null) {
            ivLight = ImageView(mActivity)
            ivLight!!.setImageResource(R.drawable.frame_idioms_selected_word)
            val lp = FrameLayout.LayoutParams(dp2px(mActivity, 67f), dp2px(mActivity, 67f))
            lp.gravity = Gravity.START or Gravity.TOP
            // The 67 dp frame is moved 5 dp up and left so it surrounds the cell.
            lp.topMargin = startRect.top - dp2px(mActivity, 5f)
            lp.marginStart = startRect.left - dp2px(mActivity, 5f)
            binding.flCheckLight.removeAllViews()
            binding.flCheckLight.addView(ivLight, lp)
        } else {
            val endX = endRect.centerX() - startRect.centerX()
            val endY = endRect.centerY() - startRect.centerY()
            val animationBg = ObjectAnimator.ofPropertyValuesHolder(
                ivLight,
                PropertyValuesHolder.ofFloat("translationX", 0f, endX.toFloat()),
                PropertyValuesHolder.ofFloat("translationY", 0f, endY.toFloat())
            )
            animationBg.setAutoCancel(true)
            animationBg.duration = 100
            animationBg.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    binding.flCheckLight.isClickable = true
                }

                override fun onAnimationEnd(animator: Animator) {
                    // A fresh frame is built at the end position instead of clearing the old one's
                    // translation, so the next slide again starts from a translation of 0.
                    binding.flCheckLight.removeAllViews()
                    ivLight = ImageView(mActivity)
                    ivLight!!.setImageResource(R.drawable.frame_idioms_selected_word)
                    val lp = FrameLayout.LayoutParams(dp2px(mActivity, 67f), dp2px(mActivity, 67f))
                    lp.gravity = Gravity.START or Gravity.TOP
                    lp.topMargin = endRect.top - dp2px(mActivity, 5f)
                    lp.marginStart = endRect.left - dp2px(mActivity, 5f)
                    binding.flCheckLight.addView(ivLight, lp)
                    binding.flCheckLight.isClickable = false
                    // flAnimation is released here too, which ends the touch block that the tip
                    // flows switched on.
                    binding.flAnimation.isClickable = false
                    onEnd()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
            animationBg.start()
        }
    }


    /**
     * Both tip buttons follow one flow: check the score, ask once with a popup unless the user
     * opted out, block touches with flAnimation, then deduct points and run the tip. If
     * consumeScore fails, the block is lifted again. A tap on the total score shows the score
     * tips.
     */
    private fun initListener() {
        IdiomsMusicHelper.clicks(binding.cl10Score) {
            if (IdiomsUserData.getScore() < 10) {
                toast(this, "积分不足")
                return@clicks
            }
            // A stored true skips the confirmation popup from then on.
            val isNeverUsed = CacheHelper.get().getBool("idioms_is_never_tip_10_score_use", false)
            if (isNeverUsed.not()) {
                //随机提示
                IdiomsTipsPopup(this, "使用“随机提示”后将会随机帮助您填写一个正确的字并消耗您的10积分哦！\n确定要使用吗？")
                    .setOnNeverTipsDismissListener {
                        // The listener's value is stored as the opt-out, and the tip runs whenever
                        // this listener is called.
                        CacheHelper.get().setBool("idioms_is_never_tip_10_score_use", it)
                        binding.flAnimation.isClickable = true
                        //随机提示
                        RxjavaUtils.delay(100) {
                            // Points are deducted first, and the tip runs only if consumeScore
                            // reports success.
                            if (IdiomsUserData.consumeScore(10)) {
                                randomTipsAWord()
                            } else {
                                binding.flAnimation.isClickable = false
                            }
                        }
                    }.showPopupWindow()
            } else {
                binding.flAnimation.isClickable = true
                // Without the popup, a 10 ms delay still lets the touch block take effect before
                // the tip starts.
                RxjavaUtils.delay(10) {
                    if (IdiomsUserData.consumeScore(10)) {
                        binding.flAnimation.isClickable = true
                        randomTipsAWord()
                    } else {
                        binding.flAnimation.isClickable = false
                    }
                }

            }
        }
        IdiomsMusicHelper.clicks(binding.cl20Score) {
            if (IdiomsUserData.getScore() < 20) {
                toast(this, "积分不足")
                return@clicks
            }

            //精准提示
            val isNeverUsed = CacheHelper.get().getBool("idioms_is_never_tip_20_score_use", false)
            if (isNeverUsed.not()) {
                IdiomsTipsPopup(this, "使用“精准提示”后将会精准帮助您填写当前选中框的字并消耗您的20积分哦！\n确定要使用吗？")
                    .setOnNeverTipsDismissListener {
                        CacheHelper.get().setBool("idioms_is_never_tip_20_score_use", it)
                        binding.flAnimation.isClickable = true
                        RxjavaUtils.delay(100) {
                            if (IdiomsUserData.consumeScore(20)) {
                                accurateTipsAWord()
                            } else {
                                binding.flAnimation.isClickable = false
                            }
                        }
                    }.showPopupWindow()
            } else {
                binding.flAnimation.isClickable = true
                RxjavaUtils.delay(10) {
                    if (IdiomsUserData.consumeScore(20)) {
                        accurateTipsAWord()
                    } else {
                        binding.flAnimation.isClickable = false
                    }
                }
            }

        }

        IdiomsMusicHelper.clicks(binding.clTotalScore) {
            IdiomsPopupUtils.showScoreTips(mActivity, IdiomsUserData.getScore(), binding.tvTotalScore)
        }

    }

    /**
     * Fills the selected cell. It relies on currentSelectPosition not being -1.
     */
    private fun accurateTipsAWord() {
        //精准提示当前选定的
        val bean = dataList[currentSelectPosition]
        tipsAword(bean, 20)
        accurateTipTimes++
    }

    /**
     * Picks a cell that is not yet correct through IdiomsUtils. When there is none, the touch
     * block is lifted and no points are used for a tip.
     */
    private fun randomTipsAWord() {
        //随机提示一个没有填写正确的词
        val bean = IdiomsUtils.randomANotRightIndex(dataList)
        LogUtil.d("randomTipsAWord->" + bean)
        if (bean == null) {
            //所有都正确了
            binding.flAnimation.isClickable = false
            return
        }
        tipsAword(bean, 10)
        randomTipTimes++
    }

    /**
     * Locks the right candidate into topBean's cell, checks every idiom through that cell, and
     * animates the result. The candidate is the testList bean that getIndexAndBean pairs with the
     * cell. If it was sitting unconfirmed in another cell, that cell is emptied first. If the
     * target cell held a different candidate, that candidate is released and its slot remembered
     * so it can be redrawn.
     */
    private fun tipsAword(topBean: IdiomsBean?, score: Int) {
        // The position selected before the tip. The final success or fail pulse and the frame move
        // both start from it.
        val currentPosi = currentSelectPosition
        topBean?.let {
            val index = IdiomsUtils.getIndex(dataList, it)
            val indexAndBean = IdiomsUtils.getIndexAndBean(testList, it)
            if (indexAndBean.index == -1 || indexAndBean.bean == null) return@let
            val t1 = IndexIdiomsBean()
            // Only a candidate placed but not confirmed correct (state 1) is pulled out of its old
            // cell.
            if (indexAndBean.bean!!.isEnter && indexAndBean.bean!!.state != 1) {
                val t = IdiomsUtils.getIndexAndBeanForEnterBean(dataList, indexAndBean.bean!!)
                if (t.index > -1 && t.bean != null) {
                    t.bean?.enterBean = null
                    t.bean?.isEnter = false
                    t.bean?.isComplete = false
                    t.bean?.state = 0
                    mGameAdapter.notifyItemChanged(t.index)
                }
            }

            var topOldOldPosition = -1
            if (it.isEnter && it.enterBean != null) {
                val oldBean = it.enterBean!!
                oldBean.isEnter = false
                oldBean.state = 0
                oldBean.isComplete = false
                topOldOldPosition = IdiomsUtils.getIndex(testList, oldBean)
            }


            //先改变两侧位置的状态  顶部状态 和 实例对象的状态
            it.isAlwaysStay = true
            it.isComplete = true
            it.state = 0
            it.isEnter = true
            it.enterBean = indexAndBean.bean

            indexAndBean.bean?.isComplete = true  //实例里面的事实上的值
            indexAndBean.bean?.state = 1
            indexAndBean.bean?.isEnter = true

            // If the tip filled the selected cell, the selection moves on. When no next cell
            // exists, the old cell is only unmarked.
            if (index == currentPosi) {
                //搜索全局下一个 current
                val bean = it
                val newIndex = IdiomsUtils.findNextIdiomsIndex(bean, allIdioms, dataList)
                dataList[currentPosi].isSelected = false
                if (newIndex != -1) {
                    currentSelectPosition = newIndex
                    dataList[currentSelectPosition].isSelected = true
                }
            }

            // Both rects are read before any refresh runs, so they describe the board as it is
            // now.
            val startRect = getViewRectOnScreen(binding.recyclerViewResult.getChildAt(indexAndBean.index))
            val endRect = getViewRectOnScreen(binding.recyclerViewGame.getChildAt(index))
            // Each idiom containing the cell is judged. A finished, correct idiom sets state 1 on
            // its top and bottom beans. A finished, wrong one sets state 2, but never downgrades a
            // candidate already at state 1. An unfinished one resets cells to state 0, skipping
            // candidates that are complete. dataRefreshIndex keeps only the first verdict: if the
            // first idiom is right and the second wrong, it stays 1.
            val idioms = IdiomsUtils.getAllIdiomsOfWord(it, allIdioms)
            val tempState1HashSet = hashSetOf<Int>()   //需要刷新的 dataList 顶部的位置
            val stateTempHashSet = hashSetOf<Int>()   //需要刷新的 resultList 底部的位置
            val dataSource = testList
            val dataRefreshIndex = Ref.IntRef()  //0 未判定 1 正确 2 错误
            // Counts idioms. For every idiom after the first, the tipped cell is marked wrong only
            // while it is isAlwaysStay, and is left alone when that idiom is unfinished.
            var idiomIndex = 0
            idioms.forEach { idiomsBeans ->
                val state = IdiomsUtils.isIdiomsComplete(idiomsBeans)
                if (state.isComplete) {
                    if (state.isRight) {
                        idiomsBeans.forEach { bean ->
                            //全部正确
                            bean.isComplete = true
                            bean.state = 1
                            val topIndex = IdiomsUtils.getIndex(dataList, bean)
                            // Each refresh set holds an index only once, even when a cell belongs
                            // to several idioms.
                            if (topIndex >= 0 && !tempState1HashSet.contains(topIndex)) {
                                tempState1HashSet.add(topIndex)
                            }
                            val e = IdiomsUtils.getIndexAndBean(dataSource, bean)
                            if (e.index >= 0) {
                                e.bean?.isComplete = true
                                e.bean?.state = 1
                                stateTempHashSet.add(e.index)
                                if (dataRefreshIndex.element == 0) {
                                    dataRefreshIndex.element = 1
                                }
                            }
                        }
                    } else {
                        idiomsBeans.forEach { bean ->
                            //错误的成语

                            if (idiomIndex != 0 && bean == topBean) {
                                if (!bean.isAlwaysStay) {
                                } else {
                                    bean.isComplete = true
                                    bean.state = 2  //错误的橙色
                                    val topIndex = IdiomsUtils.getIndex(dataList, bean)
                                    if (topIndex >= 0 && !tempState1HashSet.contains(topIndex)) {
                                        tempState1HashSet.add(topIndex)
                                    }
                                    val e = IdiomsUtils.getIndexAndBean(dataSource, bean)
                                    if (e.index >= 0) {
                                        if (e.bean != null && e.bean!!.isComplete && e.bean?.state == 1) {
                                            //正确状态 不需要更新
                                        } else {
                                            e.bean?.isComplete = true
                                            e.bean?.state = 2  //错误的橙色
                                            stateTempHashSet.add(e.index)
                                            if (dataRefreshIndex.element == 0) {
                                                dataRefreshIndex.element = 2
                                            }
                                        }
                                    }
                                }
                            } else {
                                //改成橙色
                                bean.isComplete = true
                                bean.state = 2  //错误的橙色
                                val topIndex = IdiomsUtils.getIndex(dataList, bean)
                                if (topIndex >= 0 && !tempState1HashSet.contains(topIndex)) {
                                    tempState1HashSet.add(topIndex)
                                }
                                val e = IdiomsUtils.getIndexAndBean(dataSource, bean)
                                if (e.index >= 0) {
                                    if (e.bean != null && e.bean!!.isComplete && e.bean?.state == 1) {
                                        //正确状态 不需要更新
                                    } else {
                                        e.bean?.isComplete = true
                                        e.bean?.state = 2  //错误的橙色
                                        stateTempHashSet.add(e.index)
                                        if (dataRefreshIndex.element == 0) {
                                            dataRefreshIndex.element = 2
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else { //未完成  点击进入的除了非点击进入的修改成白色
                    idiomsBeans.forEach { bean ->
                        if (idiomIndex != 0 && bean == topBean) { //保留点击进入的动画 其它的都走常规重置
                        } else {
                            if (bean == topBean) {
                                // Whether the tipped cell is reset in an unfinished idiom is
                                // checked against tempState1HashSet, so a cell an earlier idiom
                                // already handled keeps that idiom's state.
                                if (!tempState1HashSet.contains(index)) {
                                    tempState1HashSet.add(index)
                                    val e = IdiomsUtils.getIndexAndBean(dataSource, bean)
                                    if (e.index >= 0) {
                                        if (e.bean != null && e.bean!!.isComplete) {
                                            //已完成状态 不需要更新
                                        } else {
                                            e.bean?.isComplete = false
                                            e.bean?.state = 0  //置成白色
                                            stateTempHashSet.add(e.index)
                                        }
                                    }
                                }
                            } else {
                                //改成透明
                                val topIndex = IdiomsUtils.getIndex(dataList, bean)
                                // Other cells are reset only if no earlier idiom in this pass has
                                // touched them.
                                if (topIndex >= 0 && !tempState1HashSet.contains(topIndex)) {
                                    bean.isComplete = false
                                    bean.state = 0
                                    tempState1HashSet.add(topIndex)
                                    val e = IdiomsUtils.getIndexAndBean(dataSource, bean)
                                    if (e.index >= 0) {
                                        if (e.bean != null && e.bean!!.isComplete) {
                                            //已完成状态 不需要更新
                                        } else {
                                            e.bean?.isComplete = false
                                            e.bean?.state = 0  //置成透明
                                            stateTempHashSet.add(e.index)
                                        }
                                    }
                                }

                            }
                        }

                    }
                }

                idiomIndex++
            }
            // The drop flies from the candidate's slot to the cell. The first lambda runs when it
            // lands and the second when it starts, following waterBollFlyToPosition's parameter
            // order.
            val lastStartRect = startRect
            val lastEndRect = endRect
            //顶部动画暂时模拟成水滴的
            waterBollFlyToPosition(score, lastStartRect, lastEndRect, {
                //底部的状态修改
                resultAdapter.notifyItemChanged(indexAndBean.index)
                // Redraws the slot of a candidate that was pushed out of the target cell.
                if (topOldOldPosition != -1) {
                    resultAdapter.notifyItemChanged(topOldOldPosition)
                }

                IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/falling_water.mp3")
                // A one-shot splash 65×70 dp, set 10 dp above and left of the cell. All state
                // refreshes wait until it finishes.
                val successView = LottieAnimationView(this@IdiomsGameActivity)
                successView.repeatCount = 0
                successView.setAnimation("idioms/lottie/water_boll.json")
                successView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        val parent = successView.parent
                        if (parent != null) {
                            (parent as ViewGroup).removeView(successView)
                        }
                        // The judged cells and candidates are redrawn only now, so their new
                        // colours appear after the splash.
                        stateTempHashSet.forEach { stateIndex ->
                            resultAdapter.notifyItemChanged(stateIndex)
                        }
                        tempState1HashSet.forEach { topStateIndex ->
                            mGameAdapter.notifyItemChanged(topStateIndex)
                        }

                        // The frame slides only when the tip moved the selection away from the
                        // position selected at the start.
                        if (currentPosi != -1 && currentSelectPosition != currentPosi) {
                            //选择框飞到下一个位置
                            val lastStartRects = getViewRectOnScreen(binding.recyclerViewGame.getChildAt(currentPosi))
                            val lastEndRects = getViewRectOnScreen(binding.recyclerViewGame.getChildAt(currentSelectPosition))

                            mGameAdapter.notifyItemChanged(currentPosi)
                            moveToCheckedItemLight(lastStartRects, lastEndRects) {
                                mGameAdapter.notifyItemChanged(currentSelectPosition)
                            }

                        }

                        // 1 plays a check-mark and a pulse, and 2 plays a shrink, on the child at
                        // currentPosi. getChildAt returns null for -1, and the let then skips the
                        // effect.
                        if (dataRefreshIndex.element == 1) {
                            val successView1 = LottieAnimationView(this@IdiomsGameActivity)
                            successView1.setRepeatCount(0)
                            successView1.setAnimation("idioms/lottie/right_mark_lottei.json")
                            successView1.addAnimatorListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator?) {

                                }

                                override fun onAnimationEnd(animation: Animator?) {
                                    var parent = successView1.parent
                                    if (parent != null) {
                                        (parent as ViewGroup).removeView(successView1)
                                    }
                                }

                                override fun onAnimationCancel(animation: Animator?) {

                                }

                                override fun onAnimationRepeat(animation: Animator?) {

                                }

                            })
                            binding.recyclerViewGame.getChildAt(currentPosi)?.let { itemView ->
                                startSuccessAnimForItem(successView1, itemView)
                            }
                        } else if (dataRefreshIndex.element == 2) {
                            binding.recyclerViewGame.getChildAt(currentPosi)?.let { itemView ->
                                startFailAnimForItem(itemView)
                            }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                })
                val lp = FrameLayout.LayoutParams(dp2px(this@IdiomsGameActivity, 65f), dp2px(this@IdiomsGameActivity, 70f))
                lp.topMargin = lastEndRect.top - dp2px(this@IdiomsGameActivity, 10f)
                lp.marginStart = lastEndRect.left - dp2px(this@IdiomsGameActivity, 10f)
                binding.flAnimation.addView(successView, lp)
                successView.playAnimation()
            }, {
                // Touches stay blocked from the start of the drop. flAnimation is set clickable
                // again here because waterBollFlyToPosition sets it as well.
                binding.flAnimation.isClickable = true
            })
        }
    }

    /**
     * Note the parameter order: onEnd comes before onStart. A drop icon grows from 0.5× to full
     * size while moving centre to centre in 200 ms, and is removed on landing. At the same time, a
     * red "-score" label starts at the total-score label and moves by the offset between its
     * centre and the cell's centre, doubling in size over 500 ms.
     */
    private fun waterBollFlyToPosition(score: Int, startRect: Rect, endRect: Rect, onEnd: () -> Unit, onStart: () -> Unit) {
        val itemView = FrameLayout(this)
        val iv = ImageView(this)
        val lp1 = FrameLayout.LayoutParams(dp2px(this, 30f), dp2px(this, 34f))
        lp1.gravity = Gravity.START or Gravity.TOP
        iv.setImageResource(R.drawable.ic_idioms_water_flower)
        lp1.marginStart = dp2px(this, 17f)
        lp1.leftMargin = dp2px(this, 19f)
        itemView.addView(iv, lp1)

        val lp = FrameLayout.LayoutParams(dp2px(mActivity, 50.0f), dp2px(mActivity, 52.0f))
        lp.gravity = Gravity.START or Gravity.TOP
        lp.topMargin = startRect.top
        lp.marginStart = startRect.left
        binding.flAnimation.addView(itemView, lp)
        val startRectCenterX = startRect.centerX()
        val startRectCenterY = startRect.centerY()
        val endRectCenterX = endRect.centerX()
        val endRectCenterY = endRect.centerY()

        val animationBg = ObjectAnimator.ofPropertyValuesHolder(
            itemView,
            PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f),
            PropertyValuesHolder.ofFloat("translationX", 0f, (endRectCenterX - startRectCenterX).toFloat()),
            PropertyValuesHolder.ofFloat("translationY", 0f, (endRectCenterY - startRectCenterY).toFloat())
        )
        // A new flight cancels one still running on the same view for the same properties.
        animationBg.setAutoCancel(true)
        animationBg.duration = 200

        animationBg.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                onStart()
                binding.flAnimation.isClickable = true
            }

            override fun onAnimationEnd(animator: Animator) {
                binding.flAnimation.removeView(itemView)
                // The touch block is lifted when the drop lands, before the splash and the state
                // refreshes that follow.
                binding.flAnimation.isClickable = false
                onEnd()
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        animationBg.interpolator = cubicBezierInterpolator
        animationBg.start()

        val textView = TextView(mActivity)
        textView.setTextColor(Color.RED)
        val endRect1 = getViewRectOnScreen(binding.tvTotalScore)
        textView.text = "-${score}"
        textView.setTextSize(15f)
        val lp2 = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp2.marginStart = endRect1.left
        lp2.topMargin = endRect1.top
        binding.flAnimation.addView(textView, lp2)

        // Offset from the score label's centre to the target cell's centre.
        val endX = endRect.centerX() - endRect1.centerX()
        val endY = endRect.centerY() - endRect1.centerY()
        val scoreBg = ObjectAnimator.ofPropertyValuesHolder(
            textView,
            PropertyValuesHolder.ofFloat("translationX", 0f, endX.toFloat()),
            PropertyValuesHolder.ofFloat("translationY", 0f, endY.toFloat()),
            PropertyValuesHolder.ofFloat("scaleX", 1f, 2f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 2f)
        )
        scoreBg.duration = 500
        scoreBg.interpolator = cubicBezierInterpolator
        scoreBg.start()

        scoreBg.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.flAnimation.removeView(textView)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Clears the per-board state so dealWithData can append a fresh board. allIdioms and the
     * challenge lists are kept. levelInfo is set to null, so a reconnect before the next board
     * arrives triggers a refetch. The isInitialized check covers the path where afterOnCreate
     * returned before creating idiomsXiaoxiaole.
     */
    private fun resetData() {
        accurateTipTimes = 0
        randomTipTimes = 0
        currentSelectPosition = -1
        levelInfo = null
        isOver = false
        testList.clear()
        dataArray.clear()
        dataList.clear()

        if (::idiomsXiaoxiaole.isInitialized) idiomsXiaoxiaole.release()
        System.gc()
    }

    /**
     * Puts challenge progress back to its start values: no matrices, passedLevel 0,
     * currentRaceLevel 1 and no countdown value. challengeTotalScore is left as it is.
     */
    private fun playAgainReset() {
        challengeDataList.clear()
        passedLevel = 0
        currentRaceLevel = 1
        binding.tvChallengeCurLevel.text = "$passedLevel"
        cutdownTime = 0
    }

    /**
     * Passes the focus change to XStatusBarHelper so the full-screen status-bar setup stays in
     * effect when focus returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        XStatusBarHelper.onWindowFocusChanged(this, hasFocus)
    }

    /**
     * Releases the board, the countdown, sound effects, overlays, TTS and the sound pool. In
     * challenge mode it posts a music event for the pages that observe that key.
     */
    override fun onDestroy() {
        resetData()
        levelInfo = null
        timerManger?.cancelTimer()
        IdiomsMusicHelper.finishEffectPlay()
        binding.flAnimation.removeAllViews()
        binding.flCheckLight.removeAllViews()
        TTSHelper.closeMusic()

        SoundPoolPlayer.release()
        if (gameType == 2) {
            LiveEventUtils.get("_idioms_change_change_music", String::class.java).post("true")
        }
        if (::idiomsXiaoxiaole.isInitialized) idiomsXiaoxiaole.onDestroy()
        super.onDestroy()
        System.gc()
    }

    /**
     * In challenge mode, leaving is immediate only when offline or without levels before the first
     * tick. With under
     * 2 seconds left, back is ignored because the ending flow takes over. After the challenge is
     * over, back does nothing.
     */
    override fun onBackPressed() {
        // Level mode always leaves at once. Example for challenge mode: online, levels loaded,
        // cutdownTime 0 before the first tick — the first check fails, the second returns, and
        // back is ignored.
        if (gameType == 2) {
            //无网络不弹出提示
            // An ended challenge whose result could not be sent offline may also be left.
            if ((cutdownTime == 0 || isChallengeOver) && (!NetWorkUtils.isOnline(this) || challengeDataList.isEmpty())) {
                super.onBackPressed()
                return
            }
            // Below 2 covers both "no tick yet" and the last second, so the ending flow or the
            // start is not interrupted.
            if(cutdownTime < 2){
                return
            }
            if (isChallengeOver.not()) {
                //如果是挑战模式，需弹出提示
                exitDialog = IdiomsMessageTipsPopup(this, "正在挑战中哦！如果中途退出本次挑战积累的分数会消失呦！", "坚持退出", "继续挑战")
                    .setOnButtonClickListener(object : IdiomsMessageTipsPopup.OnButtonClickListener {
                        override fun onConfirmClicked(dialog: BasePopupWindow) {
                            // Checked again because time can run down while the prompt is open.
                            if(cutdownTime < 2){
                                return
                            }
                            // The countdown is cancelled before leaving, so onFinish cannot start
                            // finishChallenge after the user has chosen to quit.
                            timerManger?.cancelTimer()
                            dialog.dismiss()
                            super@IdiomsGameActivity.onBackPressed()
                        }

                        override fun onCancelClicked(dialog: BasePopupWindow) {
                            dialog.dismiss()
                        }
                    })
                exitDialog?.setOutSideDismiss(false)
                exitDialog?.setOutSideTouchable(false)
                exitDialog?.setBackPressEnable(false)
                exitDialog?.showPopupWindow()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Each time the page returns to the foreground, sound is lowered and the background music
     * resumes. onPause stops it again.
     */
    override fun onResume() {
        super.onResume()
        IdiomsMusicHelper.makeSoundVolumeLow()
        IdiomsMusicHelper.resumeBackgroundMusic()
    }

    override fun onPause() {
        super.onPause()
        IdiomsMusicHelper.stopBackgroundMusic()
    }


}
