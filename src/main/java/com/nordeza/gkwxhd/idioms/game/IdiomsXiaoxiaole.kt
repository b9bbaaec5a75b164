/*
 * Runs the board-clearing stage of an idiom level: a 16-column grid built from activity.dataList,
 * where the player presses a start character and drags across cells to light up a whole idiom.
 * init must run first, because it installs the adapter, the touch listener and the observers for
 * score and meanings. notifyDataSetChanged then copies the level's idioms into tmpAllIdioms and
 * collects their start characters, and show/dismiss switch the grid, tips and guide overlay.
 * During a drag, the candidate idioms in allRightStartList are narrowed cell by cell. When the
 * last character of the single remaining candidate lights, a result popup opens and timed steps
 * reset the cells and remove that idiom, and an empty tmpAllIdioms ends the level. Cell state
 * lives in each IdiomsBean's isBomb and bombState, which the touch code writes and the adapter's
 * convert reads.
 */
package com.nordeza.gkwxhd.idioms.game

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.ttshelper.TTSHelper
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.api.IdiomMeansWord
import com.nordeza.gkwxhd.idioms.databinding.ActivityIdiomsGameBinding
import com.nordeza.gkwxhd.idioms.popup.IdiomsAnswerSuccessPopup
import com.nordeza.gkwxhd.idioms.popup.IdiomsXiaoxiaolePopup
import com.nordeza.gkwxhd.idioms.utils.IdiomsMusicHelper
import com.nordeza.gkwxhd.idioms.viewmodel.IdiomsSoreViewModel
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.cardview.XCardTextView
import com.pichs.common.widget.utils.XDisplayHelper

import razerdp.basepopup.BasePopupWindow

/**
 * Reads activity.dataList, allIdioms, levelInfo, gameId and viewModel directly, so the activity
 * must have these ready before the matching calls here run.
 */
class IdiomsXiaoxiaole(
    var activity: IdiomsGameActivity,
    var binding: ActivityIdiomsGameBinding
) {

    // 上一次经过的item
    var lastChild: View? = null

    /**
     * Set true only by an accepted press on a start character, and set back to false once a
     * finished idiom has been removed. While it is false, ACTION_MOVE does nothing.
     */
    private var isPressedDown// 是否按着着状态（默认否）
            = false

    /**
     * Created directly here. Its reportScoreLiveData is observed in init and is fed by
     * reportIdiomsScore when a box reward is claimed.
     */
    private val scoreModel = IdiomsSoreViewModel()

    // 选中的消八个的所有可以走的路线 （非空格）
    private var allRightStartList = ArrayList<ArrayList<IdiomsBean>>()

    // 待选的八个子列表数据（非空格，包括所有成语）
    internal var tmpAllIdioms = ArrayList<ArrayList<IdiomsBean>>()

    // 待选的八个可选择的（非空格）首字词
    private val firstWordsList = ArrayList<IdiomsBean>()

    // 成语词义列表
    val idiomsMeaningList = ArrayList<IdiomMeansWord>()

    // 积分盒子列表
    val boxList = ArrayList<IdiomsLevelScoreChoseBean>()


    // 是否显示了新手引导
    private var isXiaoxiaoleGuideShowed = false

    // 消消乐的adapter
    private var mAdapter: BaseQuickAdapter<IdiomsBean, BaseViewHolder>? = null

    // 引导手指的动画
    private var guideAnimator: ObjectAnimator? = null

    // 消八个， recyclerview 数据
    fun show() {
        // Cleared so that the check at the end of this method builds the guide again for this
        // level.
        isXiaoxiaoleGuideShowed = false
        binding.recyclerViewEnd.visibility = VISIBLE
        // The end grid appears at once, and the game and result grids are hidden 500 ms later.
        binding.recyclerViewEnd.postDelayed({
            binding.recyclerViewGame.visibility = GONE
            binding.recyclerViewResult.visibility = GONE

            binding.goupXiaoxiaoleDisappear.visibility = INVISIBLE
            binding.idiomsXiaoxiaoleTips.visibility = VISIBLE
        }, 500)
        // If levelInfo or its points are null, boxList keeps whatever it held before.
        activity.levelInfo?.let {
            it.points?.let { points ->
                LogUtil.d("getScoreOfIdiomsList :points:${GsonUtils.toJson(points)} ")
                this@IdiomsXiaoxiaole.boxList.clear()
                this@IdiomsXiaoxiaole.boxList.addAll(points)
            }
        }

        if (!isXiaoxiaoleGuideShowed) {
            initXiaoxiaoleGuide()
        }

    }

    /**
     * Clears the per-level lists and hides the grid and tips. The adapter and activity.dataList
     * are left as they are.
     */
    fun dismiss() {
        boxList.clear()
        idiomsMeaningList.clear()
        firstWordsList.clear()
        tmpAllIdioms.clear()
        allRightStartList.clear()
        isXiaoxiaoleGuideShowed = false
        lastChild = null
        binding.recyclerViewEnd.visibility = GONE
        binding.idiomsXiaoxiaoleTips.visibility = GONE


        // Shows the group that show set to INVISIBLE.
        binding.goupXiaoxiaoleDisappear.visibility = VISIBLE

    }

    /**
     * Must be called after activity.allIdioms holds the level's idioms. firstWordsList is not
     * cleared here, so earlier entries stay unless dismiss or release ran first.
     */
    fun notifyDataSetChanged() {
        tmpAllIdioms.clear()
        tmpAllIdioms.addAll(activity.allIdioms)
        lastChild = null
        binding.recyclerViewEnd.adapter?.notifyDataSetChanged()

        // 初始化第一列可选择等成语首词
        for (sonIdioms in tmpAllIdioms) {
            // Index 0 is taken as the idiom's start character, so every inner list must be
            // non-empty.
            if (!firstWordsList.contains(sonIdioms[0])) {
                firstWordsList.add(sonIdioms[0])
            }
        }
        // 获取本关的成语词义
        activity.viewModel.getIdiomsMeansOfLevel(activity.gameId)

    }

    fun init() {

        // After a reward report, this refreshes the stored total score and shows a "+offset_point"
        // tip near tvTotalScore. The tip's callback then writes current_point into that view.
        scoreModel.reportScoreLiveData.observe(activity) {
            LogUtil.d("getScoreOfIdiomsList 获得积分接口reportScoreLiveData：${GsonUtils.toJson(it)}")

            IdiomsUserData.refreshTotalScore()

            it?.let {
                IdiomsPopupUtils.showAddScoreTips(
                    activity, "+${it.offset_point}", binding.tvTotalScore
                ) {
                    binding.tvTotalScore.text = it.current_point.toString()
                }
            }
        }

        // Stays hidden until show makes it visible.
        binding.recyclerViewEnd.visibility = INVISIBLE
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerViewEnd)
        // Sixteen spans per row with one span per cell, so a data index maps to row index/16 and
        // column index%16. For example, cell 35 sits in row 2, column 3.
        binding.recyclerViewEnd.layoutManager = GridLayoutManager(activity, 16)
        mAdapter = object : BaseQuickAdapter<IdiomsBean, BaseViewHolder>(
            R.layout.item_idioms_game_layout, activity.dataList
        ) {
            override fun convert(holder: BaseViewHolder, item: IdiomsBean) {
                // The touch listener reads this tag as the dataList index of the cell under the
                // finger, so it has to be set on every bind.
                holder.itemView.tag = holder.absoluteAdapterPosition
                val itemBottomText = holder.getView<XCardTextView>(R.id.tv_game_word)
                holder.getView<TextView>(R.id.tv_lnglat).visibility = GONE

                // A bean with an empty word is a blank gap in the grid and can never be pressed.
                if (item.word.isEmpty()) {
                    itemBottomText.text = ""
                    itemBottomText.setBackgroundResource(R.drawable.bg_item_idioms_normal)
                } else {
                    itemBottomText.setTextColor(Color.parseColor("#ffffff"))
                    itemBottomText.text = item.word
                    // 状态1：消除中
                    if (item.isBomb && item.bombState == 1) {
                        var animation: ObjectAnimator? =
                            ObjectAnimator.ofPropertyValuesHolder(itemBottomText,
                                PropertyValuesHolder.ofFloat(
                                    "scaleX", 1f, 1.1f
                                ),
                                PropertyValuesHolder.ofFloat(
                                    "scaleY", 1f, 1.1f
                                )
                            )
                        animation?.addListener(object : android.animation.Animator.AnimatorListener {
                            override fun onAnimationStart(animator: android.animation.Animator) {}

                            override fun onAnimationEnd(animator: android.animation.Animator) {
                                itemBottomText.setBackgroundResource(R.drawable.bg_item_idioms_empty)
                                itemBottomText.setTextColor(Color.parseColor("#FFFFFF"))
                                animation?.cancel()
                                animation = null
                            }

                            override fun onAnimationCancel(animator: android.animation.Animator) {}
                            override fun onAnimationRepeat(animator: android.animation.Animator) {}
                        })
                        animation?.duration = 0
                        animation?.start()
                    } else if (!item.isBomb && item.bombState == -1) {
                        var animation: ObjectAnimator? =
                            ObjectAnimator.ofPropertyValuesHolder(itemBottomText,
                                PropertyValuesHolder.ofFloat(
                                    "scaleX", 1.1f, 1f
                                ),
                                PropertyValuesHolder.ofFloat(
                                    "scaleY", 1.1f, 1f
                                )
                            )
                        animation?.addListener(object : android.animation.Animator.AnimatorListener {
                            override fun onAnimationStart(animator: android.animation.Animator) {}

                            override fun onAnimationEnd(animator: android.animation.Animator) {
                                itemBottomText.setBackgroundResource(R.drawable.bg_item_idioms_word_normal)
                                itemBottomText.setTextColor(Color.WHITE)
                                animation?.cancel()
                                animation = null
                            }

                            override fun onAnimationCancel(animator: android.animation.Animator) {}
                            override fun onAnimationRepeat(animator: android.animation.Animator) {}
                        })
                        animation?.duration = 0
                        animation?.start()
                    } else if (!item.isBomb && item.bombState == -2) {
                        itemBottomText.text = ""
                        itemBottomText.setBackgroundResource(R.drawable.bg_item_idioms_normal)
                        itemBottomText.scaleX = 1f
                        itemBottomText.scaleY = 1f
                    } else {
                        itemBottomText.setBackgroundResource(R.drawable.bg_item_idioms_word_normal)
                        itemBottomText.setTextColor(Color.WHITE)
                    }
                }
            }

        }
        binding.recyclerViewEnd.adapter = mAdapter
        // Captured by the touch listener. It blocks move handling while the result popup is open
        // and is cleared in the popup's onDismiss.
        var isDialogShowing = false
        // Handles every event dispatched to the grid and returns true to consume it. On the first
        // event it removes the guide overlay and its animator, and it repeats that cleanup 100 ms
        // later.
        binding.recyclerViewEnd.setDispatchTouchListener {
            if (!isXiaoxiaoleGuideShowed) {
                isXiaoxiaoleGuideShowed = true
                binding.flGuide.visibility = GONE
                guideAnimator?.cancel()
                binding.flGuide.removeAllViews()
                ThreadUtils.postDelay(100) {
                    guideAnimator?.cancel()
                    guideAnimator = null
                    binding.flGuide.removeAllViews()
                }
            }
            if (it == null) return@setDispatchTouchListener false
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // findChildViewUnder takes coordinates relative to the RecyclerView, which is
                    // what the event carries.
                    binding.recyclerViewEnd.findChildViewUnder(it.x, it.y)?.let { child ->
                        val cellIndex = child.tag as Int
                        if (activity.dataList[cellIndex].word.isNotEmpty()) {
                            // Only a non-empty bean in firstWordsList can start a drag. Pressing
                            // any other cell leaves isPressedDown as it was.
                            if (firstWordsList.contains(activity.dataList[cellIndex])) {
                                val clickBean = activity.dataList[cellIndex]
                                // 如果等于-2 且 isBomb 等于false 则禁止按下
                                if (clickBean.bombState == -2 && !clickBean.isBomb) return@setDispatchTouchListener true
                                clickBean.isBomb = true
                                clickBean.bombState = 1
                                lastChild = child

                                // This becomes the set of candidate idioms for the drag, chosen
                                // from the idioms still in tmpAllIdioms.
                                allRightStartList = IdiomsUtils.getAllIdiomsStartOfWord(
                                    clickBean,
                                    tmpAllIdioms
                                )
                                isPressedDown = true
                                // Stops any running effect so that the press sound plays on its
                                // own.
                                IdiomsMusicHelper.finishEffectPlay()
                                mAdapter?.notifyItemChanged(cellIndex)
                                IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/bomb.mp3")
                            }
                        }
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moves are ignored until an accepted press, and while the result popup is
                    // open.
                    if (!isPressedDown) return@setDispatchTouchListener true
                    if (isDialogShowing) return@setDispatchTouchListener true
                    binding.recyclerViewEnd.findChildViewUnder(it.x, it.y)?.let { child ->
                        if (isDialogShowing) return@setDispatchTouchListener true
                        // Acts only when the finger enters a different cell, so repeated moves
                        // inside the same cell change nothing.
                        if (lastChild != child) {
                            lastChild = child
                            val cellIndex = child.tag as Int
                            val currentBean = activity.dataList[cellIndex]
                            // 如果等于-2 且 isBomb 等于false 则禁止按下
                            if (currentBean.bombState == -2 && !currentBean.isBomb) return@setDispatchTouchListener true
                            // Drops every candidate that does not contain the entered bean. For
                            // example, with two idioms sharing the pressed start, entering a cell
                            // only the second contains leaves one candidate. If no candidate
                            // contains the bean, the list becomes empty and later moves do
                            // nothing. Once one candidate is left, no further filtering happens.
                            if (allRightStartList.size > 1) {
                                val iterator = allRightStartList.iterator()
                                while (iterator.hasNext()) {
                                    if (!iterator.next().contains(currentBean)) {
                                        iterator.remove()
                                    }
                                }
                            }
                            if (allRightStartList.size == 1) {
                                if (isDialogShowing) return@setDispatchTouchListener true
                                if (allRightStartList[0].contains(currentBean)) {
                                    // The position of the entered bean within the remaining idiom.
                                    // Index 0 is the start cell, which was already lit at press
                                    // time.
                                    val index =
                                        IdiomsUtils.getIndex(allRightStartList[0], currentBean)
                                    //如果存在自己，标识正确
                                    if (index > 0) {
                                        // Entering a cell of this idiom that is already lit
                                        // changes nothing.
                                        if (allRightStartList[0][index].isBomb && currentBean.bombState == 1) {
                                            return@setDispatchTouchListener true
                                        }
                                        // 如果上一个已经bomb，则可以设置自己 bomb
                                        if (allRightStartList[0][index - 1].isBomb) {
                                            currentBean.isBomb = true
                                            currentBean.bombState = 1
                                            mAdapter?.notifyItemChanged(cellIndex)
                                            IdiomsMusicHelper.openAssetsMusicWithSoundPool("idioms/bomb.mp3")
                                            // 成语的最后一个字也已bomb
                                            if (index == allRightStartList[0].size - 1) {
                                                // 收集该成语每个字在屏幕上的位置
                                                val localTmpData = arrayListOf<Rect>()
                                                // Uses each bean's dataList index as a child index
                                                // of the RecyclerView. The rectangles are correct
                                                // when its children start at position 0.
                                                allRightStartList[0].forEach Item@{ bean ->
                                                    val tmpIndex =
                                                        IdiomsUtils.getIndex(activity.dataList, bean)
                                                    localTmpData.add(
                                                        activity.getViewRectOnScreen(
                                                            binding.recyclerViewEnd.getChildAt(
                                                                tmpIndex
                                                            )
                                                        )
                                                    )
                                                }
                                                // Stops a second popup from opening if a finished
                                                // idiom is reached again before the flag is cleared.
                                                if (isDialogShowing) return@setDispatchTouchListener true
                                                isDialogShowing = true
                                                val totalScoreRect =
                                                    ViewLocationHelper.getViewRectOnScreen(binding.ivTotalScore)

                                                // Non-null when the idiom's joined text matches a
                                                // box name in boxList.
                                                val boxScoreInfoBean =
                                                    getScoreOfIdiomsList(allRightStartList[0])
                                                LogUtil.d("getScoreOfIdiomsList：=》该成语有宝箱吗：${boxScoreInfoBean != null}=> boxScoreInfoBean: $boxScoreInfoBean")
                                                // Without a box, the popup gets a value of 0 and the
                                                // token stays empty.
                                                val int_value = boxScoreInfoBean?.value ?: 0
                                                val token = boxScoreInfoBean?.token ?: ""

                                                IdiomsMusicHelper.finishEffectPlay()

                                                // Turned off while the popup is open, and turned
                                                // back on in onDismiss or on ACTION_UP.
                                                binding.recyclerViewEnd.isEnabled = false
                                                IdiomsXiaoxiaolePopup(
                                                    activity,
                                                    localTmpData,
                                                    allRightStartList[0],
                                                    IdiomsUtils.getMeansOfIdioms(
                                                        idiomsMeaningList,
                                                        allRightStartList[0]
                                                    ),
                                                    totalScoreRect,
                                                    int_value,
                                                    boxScoreInfoBean != null,
                                                    {
                                                        // The popup calls back with a number. A value of 1
                                                        // or more reports the box token to claim its score,
                                                        // and the result comes back through
                                                        // reportScoreLiveData.
                                                        if (it >= 1) {
                                                            scoreModel.reportIdiomsScore(token)
                                                        }
                                                    }
                                                ).setOnDismissListener(object :
                                                    BasePopupWindow.OnDismissListener() {
                                                    // tmpAllIdioms is emptied by the delayed steps below
                                                    // when the last idiom is removed, and that is when
                                                    // the level-success popup is offered here.
                                                    override fun onDismiss() {
                                                        binding.recyclerViewEnd.isEnabled = true
                                                        isDialogShowing = false
                                                        if (tmpAllIdioms.isEmpty()) {
                                                            // 所有都消除完了
                                                            IdiomsMusicHelper.openAssetsMusic("idioms/level_success.mp3")
                                                            // The success popup opens 50 ms after the success
                                                            // sound starts.
                                                            binding.recyclerViewEnd.postDelayed({
                                                                IdiomsAnswerSuccessPopup(
                                                                    activity,
                                                                    activity.gameId
                                                                ).setOnClickPopupItemListener(object :
                                                                    IdiomsAnswerSuccessPopup.OnClickPopupItemListener {
                                                                    // Loads the next level and then resets this stage's
                                                                    // lists and views through dismiss.
                                                                    override fun onOkClick() {
                                                                        //进入关卡
                                                                        activity.nextLevelInfoData()
                                                                        dismiss()
                                                                    }

                                                                    // Leaves the game by closing the activity.
                                                                    override fun onHomeClick() {
                                                                        // 退出
                                                                        activity.finish()
                                                                    }

                                                                }).showPopupWindow()

                                                            }, 50)
                                                        }
                                                    }
                                                }).showPopupWindow()
                                                /**
                                                 * 1、150ms后，开始消隐这个成语的字，
                                                 * 2、再100ms后，从待选成语中删除这个成语，
                                                 * 3、再100ms后，处理全部消除完成
                                                 */
                                                if (IdiomsUtils.isAllIdiomsBomb(allRightStartList[0])) {
                                                    // After 150 ms each bean of the idiom is reset. With
                                                    // crossTimes 1, a bean drops to 0 and state -1, so
                                                    // it stays as a word for another idiom. With
                                                    // crossTimes 0, it becomes -2 and is drawn blank.
                                                    ThreadUtils.postDelay(150) {
                                                        allRightStartList[0].forEach Item@{ bean ->

                                                            //消除后，如果交换词的次数大于0，将词设置为状态为-1，找回词状态、消除状态。

                                                            if (bean.crossTimes <= 0) {
                                                                bean.isBomb = false
                                                                bean.bombState = -2
                                                            } else {
                                                                bean.crossTimes -= 1
                                                                bean.isBomb = false
                                                                bean.bombState = -1
                                                            }
                                                            mAdapter?.notifyItemChanged(
                                                                IdiomsUtils.getIndex(
                                                                    activity.dataList,
                                                                    bean
                                                                )
                                                            )
                                                        }
                                                        // Runs 100 ms after the reset, so the start cell's
                                                        // new state can be checked before firstWordsList is
                                                        // changed.
                                                        ThreadUtils.postDelay(100) {
                                                            // A start character is dropped from firstWordsList only
                                                            // once its cell is cleared (-2); a shared one stays (-1)
                                                            // and starts the idioms left.
                                                            if(allRightStartList[0][0].bombState == -2){
                                                                firstWordsList.removeAt(
                                                                    IdiomsUtils.getIndex(
                                                                        firstWordsList,
                                                                        allRightStartList[0][0]
                                                                    )
                                                                )
                                                            }

                                                            // Takes the finished idiom out of the candidates, so
                                                            // later presses cannot find it.
                                                            IdiomsUtils.removeIdiomsFromAllIdioms(
                                                                tmpAllIdioms,
                                                                allRightStartList[0]
                                                            )
                                                            // Resets the drag state, so the next press starts
                                                            // with a fresh candidate list.
                                                            allRightStartList.clear()
                                                            lastChild = null
                                                            isPressedDown = false
                                                            // Another 100 ms later, if no idioms remain, every
                                                            // word cell is set to -2, which blanks the whole
                                                            // grid.
                                                            ThreadUtils.postDelay(100) {
                                                                if (tmpAllIdioms.isEmpty()) {
                                                                    // 所有都消除完了： 则重置非空格文字
                                                                    activity.dataList.forEach {
                                                                        if (it.word.isNotEmpty()) {
                                                                            it.isBomb = false
                                                                            it.bombState = -2
                                                                        }
                                                                    }
                                                                    mAdapter?.notifyDataSetChanged()
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Ends handling of this move once the idiom is
                                                // complete.
                                                return@setDispatchTouchListener true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Re-enables the grid in case a finished idiom turned it off during this
                    // gesture.
                    binding.recyclerViewEnd.isEnabled = true
                    // On release with one unfinished idiom, lit cells go back to -1. While several
                    // candidates remain, or none, every lit cell goes back to -1.
                    if (allRightStartList.isNotEmpty() && allRightStartList.size == 1) {
                        // Cells of a fully lit idiom are left for the delayed reset above and are
                        // not changed here.
                        if (!IdiomsUtils.isAllIdiomsBomb(allRightStartList[0])) {
                            allRightStartList[0].forEach Item@{ bean ->
                                if (bean.isBomb && bean.bombState == 1) {
                                    bean.bombState = -1
                                    bean.isBomb = false
                                    val index = IdiomsUtils
                                        .getIndex(activity.dataList, bean)
                                    mAdapter?.notifyItemChanged(index)
                                }
                            }
                        }

                    } else {
                        // With zero or several candidates, the whole dataList is scanned, and each
                        // lit cell goes back to -1.
                        activity.dataList.forEachIndexed { index, bean ->
                            if (bean.isBomb && bean.bombState == 1) {
                                bean.bombState = -1
                                bean.isBomb = false
                                mAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
            // Every event, handled or not, is consumed by the grid.
            true
        }

        // A null or empty result keeps the previous meanings. Each meaning is preloaded for speech
        // as "name，meaning", with a fixed placeholder text used when the meaning is null.
        activity.viewModel.idiomsMeansOfLevelLiveData.observe(activity) {
            if (!it.isNullOrEmpty()) {
                idiomsMeaningList.clear()
                idiomsMeaningList.addAll(it)
                for (bean in it) {
                    TTSHelper.preloadOnTTS(
                        "${bean.name ?: ""}，${bean.meaning ?: "暂无释义"}".trim()
                    )
                }
            }
            // Posted on every delivery, including an empty one, so listeners get the current list
            // either way.
            LiveEventUtils.get("_idioms_meanings_refresh_complete")
                .post(idiomsMeaningList)
        }
        // A string event on this channel triggers a fresh request for the current level's
        // meanings.
        LiveEventUtils.get("_idioms_notify_refresh_idioms_meanings", String::class.java)
            .observe(activity) {
                activity.viewModel.getIdiomsMeansOfLevel(
                    activity.gameId
                )
            }
    }

    /**
     * Draws copies of the first idiom's cells on flGuide at their screen positions, with a finger
     * image sliding from the first character to the fourth. It requires activity.allIdioms to be
     * non-empty, because index 0 is read directly.
     */
    private fun initXiaoxiaoleGuide() {
        binding.flGuide.visibility = INVISIBLE
        // 清除原有的所有视图
        binding.flGuide.removeAllViews()
        val guideData = activity.allIdioms[0]
        if (guideData.isEmpty()) return
        // Runs after the next layout pass, so the grid's children exist and have screen positions.
        binding.recyclerViewEnd.post {
            binding.flGuide.removeAllViews()
            var childOneRect: Rect? = null
            var childFourRect: Rect? = null
            // 第一张引导的数据为 allIdioms的第1个数据
            guideData.forEachIndexed { index, bean ->
                val cellIndex = IdiomsUtils.getIndex(activity.dataList, bean)
                // Maps the data index to a child index, as the popup code does, which holds when
                // the grid's children start at position 0.
                val child = binding.recyclerViewEnd.getChildAt(cellIndex)
                val childRect = ViewLocationHelper.getViewRectOnScreen(child)
                // 只关注第一个和第四个
                if (index == 0) {
                    childOneRect = childRect
                } else if (index == 3) {
                    childFourRect = childRect
                }
                val itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_idioms_game_layout, null, false)
                val tvItemCard = itemView.findViewById<TextView>(R.id.tv_game_word)
                tvItemCard.text = bean.word
                tvItemCard.setBackgroundResource(R.drawable.bg_item_idioms_word_normal)
                tvItemCard.setTextColor(Color.parseColor("#ffffff"))

                val params = FrameLayout.LayoutParams(
                    XDisplayHelper.dp2px(this@IdiomsXiaoxiaole.activity, 56f),
                    XDisplayHelper.dp2px(this@IdiomsXiaoxiaole.activity, 58f)
                )
                params.gravity = Gravity.TOP or Gravity.START
                // Screen coordinates are used as margins from flGuide's top-start corner.
                params.topMargin = childRect.top
                params.marginStart = childRect.left
                this@IdiomsXiaoxiaole.binding.flGuide.addView(itemView, params)

            }
            if (childOneRect != null && childFourRect != null) {
                val imageView = ImageView(this@IdiomsXiaoxiaole.activity)
                imageView.setImageResource(R.drawable.bg_idimos_finger)
                val params = FrameLayout.LayoutParams(
                    XDisplayHelper.dp2px(this@IdiomsXiaoxiaole.activity, 57f),
                    XDisplayHelper.dp2px(this@IdiomsXiaoxiaole.activity, 69f)
                )
                // The finger sits 18 dp below and 8 dp right of the first cell's top-left corner.
                params.topMargin = childOneRect!!.top + XDisplayHelper.dp2px(
                    this@IdiomsXiaoxiaole.activity,
                    18f
                )
                params.marginStart = childOneRect!!.left + XDisplayHelper.dp2px(
                    this@IdiomsXiaoxiaole.activity,
                    8f
                )
                // Slides by the gap between the two centers. For example, with centers at y=400
                // and y=700 it moves 300 px down every 1000 ms, then jumps back and repeats.
                val viewAnimation =
                    ObjectAnimator.ofPropertyValuesHolder(imageView,
                        PropertyValuesHolder.ofFloat(
                            "translationY", 0f, (childFourRect!!.centerY() - childOneRect!!.centerY()).toFloat()
                        )
                    )
                viewAnimation.repeatCount =
                    ValueAnimator.INFINITE
                viewAnimation.repeatMode = ValueAnimator.RESTART
                viewAnimation.setDuration(1000)

                // Cancels any earlier finger animation so that only one runs at a time.
                guideAnimator?.cancel()
                guideAnimator = viewAnimation
                viewAnimation.start()
                this@IdiomsXiaoxiaole.binding.flGuide.addView(imageView, params)
            }
        }
        // Set here without waiting, while the cells and finger are added later by the posted
        // block.
        binding.flGuide.visibility = VISIBLE
    }


    /**
     * 该成语是否有宝箱值
     */

    fun getScoreOfIdiomsList(idiomsList: ArrayList<IdiomsBean>): IdiomsLevelScoreChoseBean? {
        // Joins the words in idiom order. For example, beans 一, 心, 一, 意 give "一心一意", which is
        // compared with each box name, and the first equal name is returned.
        var idiom = ""
        for (bean in idiomsList) {
            idiom += bean.word
        }
        LogUtil.d("getScoreOfIdiomsList：=》idiom: $idiom")
        for (bean in boxList) {
            if (bean.name == idiom) {
                return bean
            }
        }
        return null
    }

    /**
     * Besides clearing the lists, this closes speech playback and stops the endlessly repeating
     * guide animation.
     */
    fun onDestroy() {
        tmpAllIdioms.clear()
        firstWordsList.clear()
        idiomsMeaningList.clear()
        boxList.clear()
        TTSHelper.closeMusic()
        guideAnimator?.cancel()
        guideAnimator = null
    }

    /**
     * Clears the same lists as onDestroy but leaves the guide animator and speech playback
     * untouched.
     */
    fun release() {
        tmpAllIdioms.clear()
        firstWordsList.clear()
        idiomsMeaningList.clear()
        boxList.clear()
    }

}
