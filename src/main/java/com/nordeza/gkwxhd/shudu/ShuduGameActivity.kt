/*
 * Runs one sudoku game screen. It reads the board size, mode and level from the intent, downloads
 * either a single level or a list of race puzzles, and turns each puzzle's JSON rows into cell
 * beans in dataList. Keyboard digits are written into the selected cell as a value or as notes.
 * After each change, calculateGameSpaceLast recounts the open cells; once none remain it checks
 * the answers, then reports the level result or moves to the next race round. A bomb item, paid
 * for with score, fills a box, row or column around the selected cell, and the timer runs from
 * board load until a result is reached.
 */
package com.nordeza.gkwxhd.shudu

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.toggleShow
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.timermanager.TimerManager
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.shudu.api.ShuduApi
import com.nordeza.gkwxhd.shudu.bean.ShuduGameBean
import com.nordeza.gkwxhd.shudu.bean.ShuduKeyBoardBean
import com.nordeza.gkwxhd.shudu.bean.ShuduLevelDetailBean
import com.nordeza.gkwxhd.shudu.bean.ShuduRaceData
import com.nordeza.gkwxhd.shudu.databinding.ShuduActivityGameBinding
import com.nordeza.gkwxhd.shudu.popup.ShuduBombZoneChoosePopup
import com.nordeza.gkwxhd.shudu.popup.ShuduGoldBoxPopup
import com.nordeza.gkwxhd.shudu.popup.ShuduLevelResultPopup
import com.nordeza.gkwxhd.shudu.popup.ShuduMessagePopup
import com.nordeza.gkwxhd.shudu.popup.ShuduRaceResultPopup
import com.nordeza.gkwxhd.shudu.popup.ShuduRoundCountPopup
import com.nordeza.gkwxhd.shudu.utils.ShuduMusicHelper
import com.nordeza.gkwxhd.shudu.utils.ShuduUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.UserInfoUtils
import com.cytaren.base.utils.ViewLocationHelper
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.TimeUnit

/**
 * Registered under this router path. Callers may pass gridNumber, type, level and maxLevel extras;
 * any that are missing take the defaults read in afterOnCreate.
 */
@Route(path = "/shudu/GamePage")
class ShuduGameActivity : BindingActivity<ShuduActivityGameBinding>() {

    /**
     * Number of blank cells (bracketed entries) in the loaded puzzle. It is the denominator of the
     * progress display and is reset to 0 before each board is parsed.
     */
    private var maxSpaceCount = 0
    /**
     * Game mode from the intent: 1 loads a list of race puzzles and any other value loads one
     * level. When a board is solved, 0 reports the result and any other value goes to
     * nextLevelForRace.
     */
    private var type = 0
    /**
     * When true, keyboard digits are added to the selected cell as candidate notes instead of
     * replacing its value.
     */
    var noteMode = false
    /**
     * Keys for digits 1 to 9. The key for digit n sits at index n - 1, which every
     * notifyItemChanged(number - 1) call here relies on.
     */
    private val keyboardList = ArrayList<ShuduKeyBoardBean>()
    /**
     * Every cell of the board in row-major order, as built by dealWithData; positions in this list
     * are the board adapter's positions.
     */
    val dataList = ArrayList<ShuduGameBean>()
    private var mTimer: TimerManager? = null
    /**
     * Elapsed seconds as last reported by the timer; it is sent with the level result and passed
     * to the result popups.
     */
    private var duration = 0
    /**
     * Raw puzzle rows parsed from the content JSON, one list of strings per row; a bracketed
     * string marks a blank whose answer is inside the brackets.
     */
    private val mData = ArrayList<ArrayList<String>>()

    //详情信息
    private var detailInfo: ShuduLevelDetailBean? = null
    /**
     * Set while a solved level's result is being reported; the bomb button does nothing while it
     * is true. Each load and nextLevel clear it, as does the final race round.
     */
    private var isCommitting = false
    private var audioPlayer: AudioIjkPlayer? = null
    /**
     * Race puzzles from the server, played in order; currentRaceLevel is a 1-based index into this
     * list.
     */
    private val mRaceData = ArrayList<ShuduRaceData>()
    private var currentRaceLevel = 1

    /**
     * Runs before the layout is set, so full-screen and keep-screen-on are applied to the window
     * first.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        keepScreenOn()
    }

    /**
     * Zone highlighted in the bomb popup, set by its callback and reset to 0 each time the popup
     * opens.
     */
    var bombZoneIndex = 0//火箭爆炸区域index
    private var bombZonePopup: ShuduBombZoneChoosePopup? = null
    /**
     * Rows in the current puzzle, set from mData.size before dealWithData, which passes it to
     * ShuduUtils.getGridNumber to get each cell's box number.
     */
    var lineCount = 4//几行几列
    /**
     * Position in dataList of the selected cell, or -1 when none; each method here that reads
     * dataList[currentIndex] checks for -1 and for the list size first.
     */
    var currentIndex = -1
    /**
     * Board size from the intent, 4 by default. It decides which keyboard digits are flagged, how
     * large the board is, and whether the note toggle is shown.
     */
    var gridNumber = 4
    /**
     * True from the moment the bomb popup opens until the bombing request or the cancel path
     * finishes; each of those paths sets it back to false.
     */
    var enterBombMode = false

    /**
     * Current level number; nextLevel increments it before downloading the next board.
     */
    private var level = 1
    private var maxLevel = 1
    /**
     * User's score as last fetched by updateUserScore; the bomb button needs at least 20.
     */
    private var totalScore = 0


    /**
     * Reads the intent extras and hides the board until data arrives. It then starts the load for
     * the mode and sets up the board, keyboard, listeners, score and music.
     */
    override fun afterOnCreate() {
        //gridNumber 决定格子数,同时牵扯到 格子内数字的排列展示
        gridNumber = intent.getIntExtra("gridNumber", 4)
        type = intent.getIntExtra("type", 0)
        level = intent.getIntExtra("level", 1)
        maxLevel = intent.getIntExtra("maxLevel", 1)
        audioPlayer = AudioIjkPlayer(this).isNeedProgress(false)

        LogUtil.d("ShuduGameActivity gridNumber: ${gridNumber}")

        // Back icon clicks are throttled to one per second and lead to the same exit confirmation
        // as the system back key.
        RxView.clicks(binding.ivBack).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            onBackPressed()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        // Race mode titles show round/total, level mode shows the level number.
        if (type == 1) {
            binding.tvLevelTitle.text = "1/1"
        } else {
            binding.tvLevelTitle.text = "第${level}关"
        }
        initTimer()
        // The board, keyboard, timer and title stay hidden until dealWithData has built the cells
        // and calls showAllUI(true).
        showAllUI(false)
        if (type == 1) {
            loadRaceData()
        } else {
            loadData()
        }

        binding.progressBtn.setState(1)
        initGameRecycler()
        initGameKeyBorad()
        initListener()
        updateUserScore()
        initMusic()

    }

    /**
     * The checkbox starts from ShuduMusicHelper's current setting and broadcasts each change as an
     * event instead of driving a player here.
     */
    private fun initMusic() {
        binding.cboxGameMusic.isChecked = ShuduMusicHelper.isBackgroundMusicEnable()
        binding.cboxGameMusic.setOnCheckedChangeListener { isChecked ->

            LiveEventUtils.get("gk_shudu_music_play_event", Boolean::class.java).post(isChecked)
        }
    }

    /**
     * Passing false hides all game views and the note toggle. Passing true also hides the bomb
     * button in race mode (type 1) and keeps the note toggle invisible on a 4-cell board, so notes
     * are offered only on larger boards.
     */
    private fun showAllUI(isShow: Boolean) {
        binding.recyclerView.toggleShow(isShow)
        binding.recyclerKeyboard.toggleShow(isShow)
        binding.clProgressBar.toggleShow(isShow)
        binding.tvTime.toggleShow(isShow)
        binding.tvLevelTitle.toggleShow(isShow)
        binding.llNote.toggleShow(isShow)
        if (isShow) {
            if (type == 1) {
                binding.llShot.invisible()
                //非四宫格显示手写数字
                if (gridNumber == 4) {
                    binding.llNote.invisible()
                } else {
                    binding.llNote.show()
                }
            } else {
                binding.llShot.show()
                if (gridNumber == 4) {
                    binding.llNote.invisible()
                } else {
                    binding.llNote.show()
                }
            }
        } else {
            binding.llNote.invisible()
        }
    }

    /**
     * Fetches the total score in a coroutine. A missing point_offset counts as 0, a null response
     * leaves totalScore unchanged, and failures are only printed.
     */
    fun updateUserScore() {
        lifecycleScope.launch {
            try {
                ShuduApi.api.getTotalScore(UserInfoUtils.getUserId())?.also {
                    it.result?.data?.let {
                        it.data?.let {
                            totalScore = it.point_offset ?: 0
                            binding.tvScore.text = totalScore.toString()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun playAudio(assetsName: String) {
        audioPlayer?.openAssetsMusic(assetsName)
    }

    private fun stopPlayAudio() {
        audioPlayer?.finishPlay()
    }

    private fun initListener() {
        // Flipping the note toggle only refreshes key highlights for the selected cell. With no
        // selection every key is cleared; otherwise the result depends on the new mode and on how
        // many notes the cell holds.
        binding.ivNote.setOnCheckedChangeListener {
            noteMode = it

            if (currentIndex == -1 || currentIndex >= dataList.size) {
                keyboardList.forEach {
                    it.isSelected = false
                    binding.recyclerKeyboard.adapter?.notifyItemChanged(it.number - 1)
                }
            } else {
                val gameBean = dataList[currentIndex]
                if (noteMode) {
                    // Zero or one note: the current selections are kept and the keys are only
                    // redrawn.
                    if (gameBean.notesList.size <= 1) {
                        keyboardList.forEach {
                            binding.recyclerKeyboard.adapter?.notifyItemChanged(it.number - 1)
                        }
                    } else {
                        //设置选中状态
                        gameBean.notesList.forEach {
                            // Notes hold digits starting at 1, so digit n marks key index n - 1.
                            keyboardList[it - 1].isSelected = true
                        }
                        //刷新指定键盘序列
                        keyboardList.forEach {
                            binding.recyclerKeyboard.adapter?.notifyItemChanged(it.number - 1)
                        }
                    }
                } else {
                    //只在已填入数时被选中
                    if (gameBean.notesList.size == 1) {//表示当前已填入数的数字时选中
                        keyboardList.forEach {
                            binding.recyclerKeyboard.adapter?.notifyItemChanged(it.number - 1)
                        }
                    } else {
                        //表示未填入数时 取消所有选中
                        keyboardList.forEach {
                            //取消所有选择
                            it.isSelected = false
                            binding.recyclerKeyboard.adapter?.notifyItemChanged(it.number - 1)
                        }
                    }
                }
            }


        }

        // The popup callback records the highlighted zone and redraws the board. The dismiss
        // listener receives the chosen zone (0 box, 1 column, 2 row, anything else cancel) and
        // starts the matching bombing request.
        bombZonePopup =
            ShuduBombZoneChoosePopup(mActivity, gridNumber) {
                bombZoneIndex = it
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }.setOnDismissListenerOverride {
                // With no network the bombing is dropped before any score request, bomb mode ends,
                // and the board is redrawn without the zone.
                if (!NetWorkUtils.isOnline(this@ShuduGameActivity)) {
                    toast("网络断开了呢，快去检查一下网络吧！")
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    enterBombMode = false
                    return@setOnDismissListenerOverride
                }
                when (it) {
                    0 -> {
                        bombingGrid()
                    }
                    1 -> {
                        bombingColumn()
                    }
                    2 -> {
                        bombingRow()
                    }
                    else -> {
                        //用户点其他区域关闭
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                        enterBombMode = false
                    }
                }
            }
        // The bomb button needs a selected cell and at least 20 points locally; the consumeScore
        // request in the bombing methods can still refuse. The popup opens with zone 0
        // preselected, and the board is redrawn so the zone can show.
        RxView.clicks(binding.llShot).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (currentIndex == -1) {
                toast("请先选择一个要填写的格子，便于确定道具使用区域！")
            } else {
                if (totalScore < 20) {
                    toast("您当前积分不足，无法使用穿云箭！")
                } else {
                    // Ignored while a result is being reported, so the board cannot change after
                    // it is solved.
                    if (!isCommitting) {
                        enterBombMode = true
                        bombZoneIndex = 0
                        bombZonePopup?.showPopupWindow()
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                }
            }
            ClickHelper.clickPlayer.playWithSoundPool()
        }
    }


    /**
     * Each tick stores the elapsed seconds in duration and formats them into tvTime; the load,
     * race and commit paths start, pause, resume and cancel the timer.
     */
    private fun initTimer() {
        mTimer = TimerManager(onTimeChangeListener = {
            duration = it
            binding.tvTime.text = TimeFormatUtils.formatTimeSeconds(it)
        })

    }

    /**
     * Cells are placed by a wrapping flexbox centred both ways, so row breaks come from the board
     * size set below and the cell sizes, not from a fixed column count.
     */
    private fun initGameRecycler() {
        val mRecyclerView = binding.recyclerView
        RecyclerViewUtils.removeDefaultItemAnimator(mRecyclerView)
        val flexBoxManager = FlexboxLayoutManager(this, FlexDirection.ROW)
        flexBoxManager.flexWrap = FlexWrap.WRAP
        flexBoxManager.justifyContent = JustifyContent.CENTER//水平居中
        flexBoxManager.alignItems = AlignItems.CENTER//垂直居中
        binding.recyclerView.layoutManager = flexBoxManager
        //设置棋盘区域尺寸
        val recyclerViewSize = ShuduUtils.getMyRecyclerViewSize(gridNumber, this)
        //设置宽高
        val layoutParams = binding.recyclerView.layoutParams
        layoutParams.width = recyclerViewSize[0]
        layoutParams.height = recyclerViewSize[1]
        binding.recyclerView.layoutParams = layoutParams
        LogUtil.d("数独棋盘：${"width:${binding.recyclerView.layoutParams.width}, height:${binding.recyclerView.layoutParams.height}, " +
                "padding:${binding.recyclerView.paddingTop}"} ")
        binding.recyclerView.adapter =
            ShuduGameRecyclerAdapter(this, R.layout.item_shudu_recycler_game, dataList)

    }

    /**
     * Turns the string grid into cells: the row index becomes x, the column index becomes y, and
     * each cell gets a box number. A bracketed string is a blank counted into maxSpaceCount; any
     * other string is a given digit. Cells are appended, so dataList must be empty first, as it is
     * at start and after resetData.
     */
    private fun dealWithData(data: ArrayList<ArrayList<String>>) {
        if (data.isEmpty()) {
            return
        }
        maxSpaceCount = 0
        data.forEachIndexed { index, strings: ArrayList<String> ->
            strings.forEachIndexed { index1, str: String ->
                LogUtil.d("数独游戏：str:${str}")
                // This local gridNumber is the cell's box number and shadows the board-size field
                // of the same name.
                val gridNumber = ShuduUtils.getGridNumber(lineCount, index, index1)
                val element = ShuduGameBean(x = index, y = index1, gridNumber = gridNumber)
                // For "[7]" the brackets are stripped to "7", content becomes 7 and the cell stays
                // open for the player.
                if (!TextUtils.isEmpty(str) && str.startsWith("[") && str.endsWith("]")) {
                    element.content =
                        str.replace("[", "").replace("]", "").toInt()
                    element.isAlwaysStay = false
                    maxSpaceCount++
                } else {
                    // An empty or non-numeric string fails the test above and reaches toInt here,
                    // which throws NumberFormatException; in loadData and loadRaceData the
                    // surrounding catch logs it.
                    element.content = str.toInt()
                    element.isAlwaysStay = true
                }
                LogUtil.d("数独游戏：str.toInt:${element.content}")
                dataList.add(element)
            }
        }
        // Progress runs from 0 to the blank count, and with every blank still open
        // changeProgressUI shows 0/maxSpaceCount.
        binding.progressBtn.setMaxProgress(maxSpaceCount)
        binding.progressBtn.setMinProgress(0)
        changeProgressUI(maxSpaceCount)

        binding.recyclerView.adapter?.notifyDataSetChanged()
        showAllUI(true)
    }

    //基于设置的最大游戏数，初始化数独展示key
    private fun initGameKeyBorad() {
        keyboardList.clear()
        (1 until 10).forEach {
            if (it > gridNumber) {
                keyboardList.add(ShuduKeyBoardBean(it, false, true))
            } else {
                keyboardList.add(ShuduKeyBoardBean(it, false))
            }
        }
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerKeyboard)
        binding.recyclerKeyboard.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerKeyboard.adapter =
            ShuduKeyBoardAdapter(this, R.layout.item_shudu_key_board, keyboardList)
    }

    //更新选中状态
    fun refreshKeyboardBy(shuduGameBean: ShuduGameBean?) {
        keyboardList.forEach {
            it.isSelected = false
            binding.recyclerKeyboard.adapter?.notifyItemChanged(it.number - 1)
        }
        if (noteMode) {
            shuduGameBean?.notesList?.forEach {
                keyboardList[it - 1].isSelected = true
                binding.recyclerKeyboard.adapter?.notifyItemChanged(it - 1)
            }
        } else {
            if (shuduGameBean?.isEnter == true) {
                if (shuduGameBean.enterContent != 0) {
                    keyboardList[shuduGameBean.enterContent - 1].isSelected = true
                    binding.recyclerKeyboard.adapter?.notifyItemChanged(shuduGameBean.enterContent - 1)
                }
            }
        }
    }

    /**
     * Removes a digit from the selected cell and rebuilds its state from what is left. No notes
     * means empty, one note becomes the entered value, and two or more keep the cell entered with
     * enterContent 0. For example, notes [2, 5] minus 5 leave [2], so enterContent becomes 2.
     */
    fun outNumber2Game(number: Int) {
        if (currentIndex == -1 || currentIndex >= dataList.size) {
            return
        }
        val gameBean = dataList[currentIndex]
        gameBean.notesList.remove(number)
        LogUtil.d("疯狂数独：outNumber2Game：nodesList.size=${gameBean.notesList.size}")
        if (gameBean.notesList.isEmpty()) {
            gameBean.isEnter = false
            gameBean.enterContent = 0
        } else if (gameBean.notesList.size == 1) {
            gameBean.isEnter = true
            gameBean.enterContent = gameBean.notesList.first()
        } else {
            gameBean.isEnter = true
            gameBean.enterContent = 0
        }

        // Recounted before the redraw so the progress and any completion check see the new state.
        calculateGameSpaceLast()
        binding.recyclerView.adapter?.notifyItemChanged(currentIndex)
        keyboardList[number - 1].isSelected = false
        binding.recyclerKeyboard.adapter?.notifyItemChanged(number - 1)
    }

    /**
     * Outside note mode the notes are cleared, so the digit replaces any earlier value; in note
     * mode it is appended as another candidate. One note becomes the entered value, while more
     * than one leaves enterContent 0.
     */
    fun enterNumber2Game(number: Int) {
        if (currentIndex == -1 || currentIndex >= dataList.size) {
            return
        }
        val gameBean = dataList[currentIndex]
        if (!noteMode) {
            gameBean.notesList.clear()
        }
        // In note mode, notes [3] plus key 6 give [3, 6], so enterContent becomes 0 and
        // calculateGameSpaceLast counts the cell as open again.
        gameBean.notesList.add(number)
        gameBean.isEnter = true
        if (gameBean.notesList.size == 1) {
            gameBean.enterContent = gameBean.notesList.first()
        } else {
            gameBean.enterContent = 0
        }
        refreshKeyboardBy(gameBean)
        calculateGameSpaceLast()
        binding.recyclerView.adapter?.notifyItemChanged(currentIndex)
    }


    /**
     * Called when a race board is solved. After the last round it stops the timer and shows the
     * race result with the duration. Otherwise it advances the round, clears the board without
     * cancelling the timer, parses the next puzzle, pauses the timer and shows the round popup.
     */
    private fun nextLevelForRace() {
        if (currentRaceLevel == mRaceData.size) {
            isCommitting = false
            mTimer?.cancelTimer()
            refreshKeyboardBy(null)
            ShuduRaceResultPopup(mActivity, gridNumber, duration, onBack = {
                finish()
            }).showPopupWindow()
        } else {
            if (currentRaceLevel < mRaceData.size) {
                currentRaceLevel++
                binding.tvLevelTitle.text = "${currentRaceLevel}/${mRaceData.size}"
                // false keeps the timer alive, so it is paused and resumed rather than restarted
                // between rounds.
                resetData(false)
                // currentRaceLevel is 1-based, hence the - 1 when indexing mRaceData.
                val question = mRaceData[currentRaceLevel - 1].question
                detailInfo = question
                question?.apply {
                    content?.let { con ->
                        val stringList = GsonUtils.fromJson<ArrayList<ArrayList<String>>>(
                            con,
                            object : TypeToken<ArrayList<ArrayList<String>>>() {}
                        )
                        mData.clear()
                        mData.addAll(stringList)
                        lineCount = mData.size
                        dealWithData(mData)
                        mTimer?.pauseTimer()
                        startRaceGame()
                    }

                }
            }

        }

    }

    /**
     * Level mode only: moves to the next level number, clears the board and cancels the timer,
     * then downloads the new board.
     */
    private fun nextLevel() {
        isCommitting = false
        level++
        resetData()
        loadData()

    }

    /**
     * Downloads the current level's board. If the response, its data or its content is null,
     * nothing is built and the board stays hidden. Network and parsing failures are only logged,
     * and the timer starts only after the board is built.
     */
    private fun loadData() {
        if (!NetWorkUtils.isOnline(this)) {
            toast("网络断开了呢，请退出重试！")
            return
        }
        isCommitting = false
        lifecycleScope.launch {
            try {
                val response = ShuduApi.api.getLevelDetail(type, gridNumber, level)
                detailInfo = response?.result?.data
                detailInfo?.apply {
                    content?.let { con ->
                        val stringList = GsonUtils.fromJson<ArrayList<ArrayList<String>>>(
                            con,
                            object : TypeToken<ArrayList<ArrayList<String>>>() {}
                        )
                        mData.clear()
                        mData.addAll(stringList)
                        lineCount = mData.size
                        binding.tvLevelTitle.text = "第${level}关"
                        dealWithData(mData)
                        mTimer?.startTimer()
                    }

                }
            } catch (e: Exception) {
                LogUtil.d("数据加载：异常：${e}")
            }
        }
        hideLoadingDialog()
    }

    /**
     * Downloads all race puzzles for this board size and starts round 1. An empty list only sets
     * the title to 1/0 and builds no board.
     */
    private fun loadRaceData() {
        if (!NetWorkUtils.isOnline(this)) {
            toast("网络断开了呢，请退出重试！")
            return
        }
        isCommitting = false
        lifecycleScope.launch {
            try {
                val response = ShuduApi.api.getRaceSudokuList(gridNumber)
                response?.result?.data?.let {
                    mRaceData.clear()
                    mRaceData.addAll(it)
                    binding.tvLevelTitle.text = "1/${mRaceData.size}"
                    if (mRaceData.isNotEmpty()) {
                        detailInfo = mRaceData[0].question
                        currentRaceLevel = 1
                        detailInfo?.apply {
                            content?.let { con ->
                                val stringList = GsonUtils.fromJson<ArrayList<ArrayList<String>>>(
                                    con,
                                    object : TypeToken<ArrayList<ArrayList<String>>>() {}
                                )
                                mData.clear()
                                mData.addAll(stringList)
                                lineCount = mData.size
                                dealWithData(mData)
                                startRaceGame()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("数独比赛数据请求：${e}")
            }
        }
        hideLoadingDialog()
    }

    /**
     * Shows the round popup. The timer starts for round 1 and resumes for later rounds only when
     * the popup is dismissed, so time spent on the popup is not counted.
     */
    private fun startRaceGame() {
        ShuduRoundCountPopup(mActivity, currentRaceLevel)
            .setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    if (currentRaceLevel == 1) {
                        mTimer?.startTimer()
                    } else {
                        mTimer?.resumeTimer()
                    }
                }
            }).showPopupWindow()
    }

    /**
     * Clears cells, selection, note mode, progress and key highlights before another board; close
     * = true also cancels the timer.
     */
    private fun resetData(close: Boolean = true) {
        dataList.clear()
        currentIndex = -1
        duration = 0
        noteMode = false
        maxSpaceCount = 0
        binding.tvWrongResult.gone()
        binding.clProgressBar.show()
        binding.ivNote.isChecked = false
        if (close) {
            mTimer?.cancelTimer()
        }
        binding.progressBtn.setProgressText("", 0f)
        refreshKeyboardBy(null)
    }

    /**
     * True when a cell shares the selected cell's row (x), column (y) or box, where a box number
     * of 0 never matches. With no valid selection, no cell is in the zone.
     */
    fun isBombingZone(gameBean: ShuduGameBean): Boolean {
        if (currentIndex == -1 || currentIndex >= dataList.size) {
            return false
        }
        val nowElement = dataList[currentIndex]
        if (gameBean.x == nowElement.x
            || gameBean.y == nowElement.y
            || (gameBean.gridNumber != 0 && gameBean.gridNumber == nowElement.gridNumber)
        ) {
            return true
        }
        return false
    }

    /**
     * Box test only; a cell whose gridNumber is 0 is never part of a box zone.
     */
    fun isBombingGrid(gameBean: ShuduGameBean): Boolean {
        if (currentIndex == -1 || currentIndex >= dataList.size) {
            return false
        }
        val nowElement = dataList[currentIndex]
        if ((gameBean.gridNumber != 0 && gameBean.gridNumber == nowElement.gridNumber)
        ) {
            return true
        }
        return false
    }

    /**
     * Column test compares y, the index within a row that dealWithData assigned.
     */
    fun isBombingColumn(gameBean: ShuduGameBean): Boolean {
        if (currentIndex == -1 || currentIndex >= dataList.size) {
            return false
        }
        val nowElement = dataList[currentIndex]
        if (
            gameBean.y == nowElement.y
        ) {
            return true
        }
        return false
    }

    /**
     * Row test compares x, the row index that dealWithData assigned.
     */
    fun isBombingRow(gameBean: ShuduGameBean): Boolean {
        if (currentIndex == -1 || currentIndex >= dataList.size) {
            return false
        }
        val nowElement = dataList[currentIndex]
        if (
            gameBean.x == nowElement.x
        ) {
            return true
        }
        return false
    }

    /**
     * Pays for a box bombing through consumeScore, then turns every open cell in the selected
     * cell's box into a given cell. isAlwaysStay becomes true and the entry is cleared, while
     * content, the answer, is kept, so calculateGameSpaceLast stops counting the cell.
     */
    private fun bombingGrid() {//爆破格子
        if (currentIndex == -1 || currentIndex >= dataList.size) {
            enterBombMode = false
            return
        }
        lifecycleScope.launch {
            try {
                val consumeResult = ShuduApi.api.consumeScore()
                // Success means a non-null response with no err. Any other response or an
                // exception leaves the board unchanged and only shows a toast.
                if (consumeResult != null && consumeResult.err == null) {
                    updateUserScore()
                    LogUtil.e("e: 消耗积分： 成功：${GsonUtils.toJson(consumeResult)}")
                    // The selected cell is read before currentIndex is cleared, because the loop
                    // needs it as the zone centre.
                    val nowElement = dataList[currentIndex]
                    currentIndex = -1
                    dataList.forEachIndexed { indexBreak, it ->
                        if (nowElement.gridNumber != 0 && (it.gridNumber == nowElement.gridNumber)) {
                            // Given cells keep their state; only open cells are converted, but
                            // every cell in the zone gets the animation flag.
                            if (!it.isAlwaysStay) {
                                it.isAlwaysStay = true
                                it.isEnter = false
                                it.enterContent = 0
                                it.isSelected = false
                            }
                            it.doBombAnimation = true
                        }
                        // Every position is notified, not only the zone, so the old selection
                        // highlight is redrawn as well.
                        binding.recyclerView.adapter?.notifyItemChanged(indexBreak)
                    }
                    // The recount may finish the board, which then runs the pass check and the
                    // result flow.
                    calculateGameSpaceLast()
                    refreshKeyboardBy(null)
                    playAudio("shudu/audio/穿云箭.mp3")
                    enterBombMode = false
                } else {
                    LogUtil.e("e: 消耗积分： 失败：${consumeResult?.err}")
                    toast("积分不足")
                    enterBombMode = false
                }
            } catch (e: Exception) {
                LogUtil.e("e: 消耗积分： 异常：${e}")
                toast("积分不足")
                enterBombMode = false
            }
        }
    }


    /**
     * Same flow as bombingGrid, applied to every cell whose x equals the selected cell's row.
     */
    private fun bombingRow() {
        if (currentIndex == -1 || currentIndex >= dataList.size) {
            enterBombMode = false
            return
        }
        lifecycleScope.launch {
            try {
                val consumeResult = ShuduApi.api.consumeScore()
                if (consumeResult != null && consumeResult.err == null) {
                    updateUserScore()
                    LogUtil.e("e: 消耗积分： 成功：${GsonUtils.toJson(consumeResult)}")
                    val nowElement = dataList[currentIndex]
                    currentIndex = -1
                    dataList.forEachIndexed { indexBreak, it ->
                        if (it.x == nowElement.x) {
                            if (!it.isAlwaysStay) {
                                it.isAlwaysStay = true
                                it.isEnter = false
                                it.enterContent = 0
                                it.isSelected = false
                            }
                            it.doBombAnimation = true
                        }
                        binding.recyclerView.adapter?.notifyItemChanged(indexBreak)
                    }
                    calculateGameSpaceLast()
                    refreshKeyboardBy(null)
                    playAudio("shudu/audio/穿云箭.mp3")
                    enterBombMode = false
                } else {
                    LogUtil.e("e: 消耗积分： 失败：${consumeResult?.err}")
                    toast("积分不足")
                    enterBombMode = false
                }
            } catch (e: Exception) {
                LogUtil.e("e: 消耗积分： 异常：${e}")
                toast("积分不足")
                enterBombMode = false
            }
        }
    }

    /**
     * Same flow as bombingGrid, applied to every cell whose y equals the selected cell's column.
     */
    private fun bombingColumn() {
        if (currentIndex == -1 || currentIndex >= dataList.size) {
            enterBombMode = false
            return
        }
        lifecycleScope.launch {
            try {
                val consumeResult = ShuduApi.api.consumeScore()
                if (consumeResult != null && consumeResult.err == null) {
                    updateUserScore()
                    LogUtil.e("e: 消耗积分： 成功：${GsonUtils.toJson(consumeResult)}")
                    val nowElement = dataList[currentIndex]
                    currentIndex = -1
                    dataList.forEachIndexed { indexBreak, it ->
                        if (it.y == nowElement.y) {
                            if (!it.isAlwaysStay) {
                                it.isAlwaysStay = true
                                it.isEnter = false
                                it.enterContent = 0
                                it.isSelected = false
                            }
                            it.doBombAnimation = true
                        }
                        binding.recyclerView.adapter?.notifyItemChanged(indexBreak)
                    }
                    calculateGameSpaceLast()
                    refreshKeyboardBy(null)
                    playAudio("shudu/audio/穿云箭.mp3")
                    enterBombMode = false
                } else {
                    LogUtil.e("e: 消耗积分： 失败：${consumeResult?.err}")
                    toast("积分不足")
                    enterBombMode = false
                }
            } catch (e: Exception) {
                LogUtil.e("e: 消耗积分： 异常：${e}")
                toast("积分不足")
                enterBombMode = false
            }
        }
    }

    /**
     * Counts open cells, skipping given cells; a cell counts when nothing is entered or it holds
     * two or more notes. For 6 blanks with 4 single digits and 1 two-note cell, the count is 2.
     * The count drives the progress text, and at 0 the answers are checked.
     */
    private fun calculateGameSpaceLast(): Int {
        //计算空白位置
        var count = 0
        dataList.forEach {
            if (it.isAlwaysStay) {
                //题目自带的数字不计入
            } else if (!it.isEnter) {
                count++
            } else {
                if (it.isEnter) {
                    if (it.notesList.size > 1) {
                        count++
                    }
                }
            }
        }
        changeProgressUI(count)
        if (count == 0) {//数据检查
            when (calculateGamePass()) {
                // Solved: the selection is cleared, then type 0 reports the result and any other
                // type advances the race.
                0 -> {//全部正确
                    binding.tvProgress.text = "全部正确"
                    currentIndex = -1
                    dataList.forEachIndexed { it, _ ->
                        dataList[it].isSelected = false
                        binding.recyclerView.adapter?.notifyItemChanged(it)
                    }
                    if (type == 0) {
                        commitResult()
                    } else {
                        nextLevelForRace()
                    }
                    binding.clProgressBar.show()
                    binding.tvWrongResult.gone()
                }
                -1 -> {//格子没有填写完毕
                    binding.clProgressBar.show()
                    binding.tvWrongResult.gone()
                }
                else -> {//有错误
                    audioPlayer?.openAssetsMusic("shudu/pag/还有错误.mp3")
                    binding.clProgressBar.invisible()
                    binding.tvWrongResult.show()
                    binding.tvWrongResult.text = "还有错误哦"
                }
            }
        } else {//格子没有填写完毕
            binding.clProgressBar.show()
            binding.tvWrongResult.gone()
        }
        return count
    }

    /**
     * Shows filled = maxSpaceCount - spaceCount; with 10 blanks and 3 still open, the text reads
     * 7/10 and the bar is at 7.
     */
    private fun changeProgressUI(spaceCount: Int) {
        binding.progressBtn.setProgressText("", (maxSpaceCount - spaceCount).toFloat())
        binding.tvProgress.text = "${maxSpaceCount - spaceCount}/$maxSpaceCount"
    }

    /**
     * Returns -1 if the board is empty or any open cell lacks a single entered digit; otherwise it
     * returns the number of entries that differ from the stored answers. When there are
     * mismatches, a 0 from ShuduUtils.calculateGamePass over the whole board clears the count, so
     * the board still passes.
     */
    private fun calculateGamePass(): Int {
        // -1 格子没有填写完毕 大于0 错误个数 0 通关
        if (dataList.isEmpty()) {
            return -1
        }
        var wrongCount = 0
        dataList.forEach {
            if (it.isAlwaysStay) {

            } else {
                if (!it.isEnter || it.enterContent == 0) {
                    // This return leaves calculateGamePass itself, because forEach is inline.
                    return -1
                } else {
                    if (it.enterContent != it.content) {
                        wrongCount++
                    }
                }
            }
        }
        //验证  行 or 列 or 宫格
        if (wrongCount <= 0) {
            return wrongCount
        } else {
            if (ShuduUtils.calculateGamePass(dataList) == 0) {//通关
                wrongCount = 0
            }
            return wrongCount
        }
    }

    /**
     * Stops the timer and blocks the bomb button, then reports the level id (0 if missing) and the
     * duration. A coin reward first shows the gold box popup, whose dismiss listener gets the
     * response; with no coins the result popup opens at once. No network, a null result or an
     * exception ends the screen after a toast.
     */
    private fun commitResult() {//提交成绩
        mTimer?.cancelTimer()
        isCommitting = true
        lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(mActivity)) {
                    toast("网络断开了呢，请连接网络后重新玩吧")
                    finish()
                    return@launch
                }
                val response = ShuduApi.api.reportLevelResult(detailInfo?.id ?: 0, duration)
                response?.result?.data?.let {
                    //积分奖励
                    LiveEventUtils.get("shudu_update_info_event", Int::class.java)
                        .post(1)
                    if (it.coin > 0) {
                        ShuduGoldBoxPopup(
                            mActivity,
                            it.coin,
                            ViewLocationHelper.getViewRectOnScreen(binding.tvScore)
                        )
                            .setOnDismissListener(CommitResultDismissListener(this@ShuduGameActivity, it))
                            .showPopupWindow()
                        return@launch
                    } else {
                        showResultPopup(it.proportion, false)
                    }
                } ?: run {
                    toast("成绩上报失败，请稍后重新玩吧")
                    finish()
                }
            } catch (e: Exception) {
                LogUtil.e("数独上报结果出错了：${e}")
                toast("成绩上报失败，请稍后重新玩吧")
                finish()
            }
        }

    }

    /**
     * Shows the level result. In the first callback, true posts the close-level-page event and
     * ends this screen, and false plays the next level on this screen; the second callback just
     * finishes.
     */
    fun showResultPopup(moreThan: Int, showUpLevel: Boolean) {
        ShuduLevelResultPopup(mActivity,
            type,
            gridNumber,
            duration,
            level,
            maxLevel,
            moreThan,
            showUpLevel,
            dataList,
            {
                if (it) {
                    //返回给上一个页面
                    LiveEventUtils.get("shudu_close_level_page_event", String::class.java)
                        .post("true")
                    finish()
                } else {
                    //下一题
                    nextLevel()
                }
            },
            {
                finish()
            }).showPopupWindow()
    }

    /**
     * Cancels the timer and audio on every exit path, including the result and error paths above
     * that call finish.
     */
    override fun finish() {
        super.finish()
        mTimer?.cancelTimer()
        stopPlayAudio()
    }

    /**
     * Back always asks for confirmation; only the second button finishes the screen.
     */
    override fun onBackPressed() {
        ShuduMessagePopup(this, "正在游戏中，确定要退出吗？", "继续游戏", "坚持退出",
            {
                it.dismiss()
            }, {
                it.dismiss()
                finish()
            }).showPopupWindow()
    }
}
