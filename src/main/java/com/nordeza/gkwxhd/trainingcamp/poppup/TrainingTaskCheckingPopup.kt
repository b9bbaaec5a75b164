/*
 * Shows a popup that asks the server whether a training task, or all tasks of a term, are
 * complete, plays a PAG animation while waiting, then reacts to the result. onViewCreated picks
 * the layout from taskAction, starts a countdown of maxTimeDelay and launches startCheckTask. Each
 * response is passed through continueTimer, so the outcome appears only once the countdown's
 * remaining time has passed. A completed result goes to showGoldBoxContainer, which opens the box
 * and fills taskList. After that, hideGoldBox either finishes and dismisses or, for several tasks,
 * expands the list with doRecyclerListAnim; onDismiss releases the players and cancels the
 * animators.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.timermanager.TimerManager
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.common.utils.cubicBezier0001
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCompleteBean
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingTaskCheckingBinding
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.pag.PagPlayerView
import com.cytaren.base.utils.ViewLocationHelper
import com.cytaren.base.utils.hideAllExclude
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import java.util.concurrent.TimeUnit

/**
 * taskAction selects the check mode (0, 1 or 2). justShowBox skips all checking and opens the box
 * with taskScore. endRect is the on-screen target for the score fly animation. onFinished runs
 * from both close buttons and when the box closes without a list.
 */
class TrainingTaskCheckingPopup(
    var context: AppCompatActivity,
    var taskAction: Int = 0,
    var taskId: Int = 0,
    var term_id: Int = 0,
    var endRect: Rect = Rect(),
    var taskName:String = "",
    var taskScore:Int = 0,
    var justShowBox:Boolean = false,
    var onStudyClicked: (taskId:Int) -> Unit = {},
    var onNeedToGo: () -> Unit = {  },
    var onFinished: () -> Unit
) : BasePopupWindow(context) {


    // Bound in onViewCreated; every other method reads it, so none of them may run before the
    // content view is created.
    lateinit var binding: PopupTrainingTaskCheckingBinding

    // One player is reused for the checking animation; showPagFile creates it lazily on first use.
    private var pagPlayer: PagPlayerView? = null

    // Set by the countdown's finish callback; when true, continueTimer runs its action at once.
    private var isCountDownOver = false
    // Shared by the open, stay and close box animations, each of which sets its own repeat count
    // before playing.
    private var goldBoxPagPlayer: PagPlayerView? = null
    private var timerManger: TimerManager? = null

    // The adapter is built over this same list, so showGoldBoxContainer refills it in place and
    // notifies the adapter instead of replacing it.
    private val taskList = arrayListOf<TrainingCompleteBean>()

    // The minimum time in ms the checking animation stays on screen before a result is shown.
    private val maxTimeDelay = 2000
    // Remaining delay in ms used by continueTimer. It starts at the full 2000 and is overwritten
    // by the value the timer's stop callback reports.
    private var timeProgress = 2000

    init {
        setContentView(R.layout.popup_training_task_checking)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        binding = PopupTrainingTaskCheckingBinding.bind(contentView)
        LogUtil.d("赶考训练营  taskAction："+taskAction)
        LogUtil.d("赶考训练营  justShowBox："+justShowBox)
        // In box-only mode none of the following runs: no check, no countdown, no adapter and no
        // click handlers. Any taskAction other than 0–2 keeps the inflated layout and starts no
        // server check, although the countdown still starts.
        if (justShowBox.not()) {
            when (taskAction) {
                0 -> { // 任务准备中
                    binding.flTasks.visibility = View.GONE
                    binding.ivClose.visibility = View.GONE
                    binding.pagGoldboxContainer.visibility = View.GONE
                    binding.tvTitleTaskTips.visibility = View.GONE
                    binding.tvTaskTitle.visibility = View.GONE
                    binding.clStudy.visibility = View.GONE
                    binding.llPrepare.visibility = View.VISIBLE
                    binding.pagTaskContainer.visibility = View.VISIBLE
                    binding.tvTaskChecking.visibility = View.VISIBLE

                    // Mode 0 shows only the checking text and animation, without a task title.
                    showPagFile("training/pag/任务准备中.pag")

                    startCheckTask(taskId)
                }

                1 -> { //  任务校验中
                    binding.flTasks.visibility = View.GONE
                    binding.ivClose.visibility = View.GONE
                    binding.pagGoldboxContainer.visibility = View.GONE
                    binding.clStudy.visibility = View.GONE
                    binding.llPrepare.visibility = View.VISIBLE
                    binding.pagTaskContainer.visibility = View.VISIBLE
                    // Mode 1 also shows the task title, so the user sees which task is being
                    // checked.
                    binding.tvTitleTaskTips.visibility = View.VISIBLE
                    binding.tvTaskTitle.visibility = View.VISIBLE
                    binding.tvTaskChecking.visibility = View.VISIBLE
                    binding.tvTaskTitle.text = taskName
                    binding.tvTaskChecking.text = "任务正在校验，请稍后..."
                    showPagFile("training/pag/任务准备中.pag")
                    startCheckTask(taskId)
                }
                2 -> { //  全部任务校验中
                    binding.flTasks.visibility = View.GONE
                    binding.ivClose.visibility = View.GONE
                    binding.pagGoldboxContainer.visibility = View.GONE
                    binding.tvTitleTaskTips.visibility = View.GONE
                    binding.tvTaskTitle.visibility = View.GONE
                    binding.clStudy.visibility = View.GONE
                    binding.llPrepare.visibility = View.VISIBLE
                    binding.pagTaskContainer.visibility = View.VISIBLE
                    binding.tvTaskChecking.visibility = View.VISIBLE
                    binding.tvTaskChecking.text = "系统自动监测任务完成情况，请稍后…"
                    // Mode 2 checks every task of term_id, so it plays a scan animation instead of
                    // the single-task one.
                    showPagFile("training/pag/任务扫描.pag")
                    startCheckTask(taskId)
                }
            }

            binding.recyclerTasks.layoutManager = LinearLayoutManager(context)
            binding.recyclerTasks.adapter =
                object : BaseQuickAdapter<TrainingCompleteBean,BaseViewHolder>(R.layout.item_training_checking_task,taskList) {
                    override fun convert(
                        holder: BaseViewHolder,
                        item: TrainingCompleteBean
                    ) {
                        val tvTime: TextView = holder.getView(R.id.tv_time)
                        val tvTitle: TextView = holder.getView(R.id.tv_title)
                        // The label combines the task's created_at, formatted as a Chinese
                        // year-month-day, with fixed text around it. A null title shows as an
                        // empty string.
                        tvTime.text = "您于" + TimeFormatUtils.formatChineseYearMonthDay(item.created_at) + "完成该任务"
                        tvTitle.text = item.task_title ?: ""
                    }

                }
            // 点击防抖 1 秒，并播放点击音效
            RxView.clicks(binding.tvStudy).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // The study button tells the caller which task to open and dismisses; onFinished
                // is not called on this path.
                onStudyClicked(taskId)
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }

            RxView.clicks(binding.ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // Both close buttons call onFinished before dismissing, so the caller is told the
                // same way whichever one is used.
                onFinished()
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }

            RxView.clicks(binding.ivCloseTaskList).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                onFinished()
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }

            // Only the total duration, the finish callback and the stop callback are used here.
            // The stop callback's value becomes timeProgress, which continueTimer then waits out.
            timerManger = TimerManager(
                0,
                1,
                maxTimeDelay.toLong(),
                onTimeFinish = {
                    isCountDownOver = true
                }, onTimeStop = {
                    timeProgress = it
                }
            )
            timerManger?.startTimer()
        } else {
            // With a null list, showGoldBoxContainer hides the task list. hideGoldBox then ends
            // the popup through onFinished and dismiss.
            showGoldBoxContainer(
                null,
                taskScore
            )
        }

    }

    // Reuses the single player. The container's children are removed before the new view is added,
    // so only one checking animation is ever shown.
    private fun showPagFile(pagPath: String) {
        if (pagPlayer == null) {
            pagPlayer = PagPlayerView()

            pagPlayer?.apply {
                setRepeatCount(0)
            }
        }

        val pagView = pagPlayer?.createView(context, pagPath)
        binding.pagTaskContainer.removeAllViews()
        binding.pagTaskContainer.addView(pagView)
        pagPlayer?.play()
    }

    // The taskList parameter shadows the field; this.taskList is the adapter's list. totalScore is
    // only displayed and does not change the flow.
    internal fun showGoldBoxContainer(
        taskList: ArrayList<TrainingCompleteBean>?,
        totalScore: Int

    ) {
        LogUtil.d("赶考训练营 任务完成数量：" + (taskList?.size ?: 0))
        binding.llPrepare.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
        // A score of zero or less leaves the score label as the layout set it.
        if (totalScore > 0) {
            binding.tvScoreGet.text = "积分奖励：+" + totalScore
            binding.tvScoreGet.visibility = View.VISIBLE
        }

        // The repeat count is set again after creation because hideGoldBox and stayGoldBox change
        // it on the same shared player.
        if (goldBoxPagPlayer == null) {
            goldBoxPagPlayer = PagPlayerView().apply {
                setRepeatCount(1)
            }
        }

        binding.pagGoldboxContainer.visibility = View.VISIBLE
        val pagBox = goldBoxPagPlayer?.createView(context, "training/pag/积分宝箱打开.pag")
        // The open animation is added on top of any existing children; hideGoldBox later clears
        // the container.
        binding.pagGoldboxContainer.addView(pagBox)

        goldBoxPagPlayer?.apply {
            setRepeatCount(1)
        }
        goldBoxPagPlayer?.play()

        AudioUtils.openAssetMusics(
            context,
            "training/open_box.mp3"
        )

        // List size picks the layout. An empty or null list hides the list; one item gets a 76dp
        // frame; two or more get a 111dp frame plus the list's own close button.
        if (taskList == null || taskList.size <= 1) {
            if (taskList == null || taskList.isEmpty()) {
                binding.flTasks.visibility = View.GONE
            } else {
                val layoutParams = binding.flTasks.layoutParams
                layoutParams?.apply {
                    this.height = XDisplayHelper.dp2px(context, 76f)
                    binding.flTasks.layoutParams = this
                }
                this.taskList.clear()
                this.taskList.addAll(taskList)
                binding.recyclerTasks.adapter?.notifyDataSetChanged()
                binding.flTasks.visibility = View.VISIBLE
            }
        } else {
            val layoutParams = binding.flTasks.layoutParams
            layoutParams?.apply {
                this.height = XDisplayHelper.dp2px(context, 111f)
                binding.flTasks.layoutParams = this
            }
            this.taskList.clear()
            this.taskList.addAll(taskList)
            binding.recyclerTasks.adapter?.notifyDataSetChanged()
            binding.flTasks.visibility = View.VISIBLE
            binding.ivCloseTaskList.visibility = View.VISIBLE
        }

        // After 2600 ms the close animation plays. Only a list of more than one task keeps the
        // popup open with the expanded list; one task or none ends the popup. For example, a
        // single completed task closes the popup after about 3.6 s in total.
        ThreadUtils.postDelay(2600) {

            if(this.taskList.size > 1)
                hideGoldBox(true)
            else
                hideGoldBox()
        }
    }

    // Adds the opened-box animation over the current children, plays it, then after 120 ms passes
    // the container and the new view to hideAllExclude.
    private fun stayGoldBox() {
        val pagBox = goldBoxPagPlayer?.createView(context, "training/pag/积分宝箱打开后.pag")
        binding.pagGoldboxContainer.addView(pagBox)
        goldBoxPagPlayer?.apply {
            setRepeatCount(0)
        }
        goldBoxPagPlayer?.play()

        ThreadUtils.postDelay(120) {
            hideAllExclude(binding.pagGoldboxContainer, pagBox)
        }
    }

    private fun hideGoldBox(stay: Boolean = false) {
        LogUtil.d("赶考训练营  hideGoldBox："+stay)
        LogUtil.d("赶考训练营  justShowBox："+justShowBox)
        // The close animation is added as another child of the same container, with repeat count
        // 1.
        val pagBox = goldBoxPagPlayer?.createView(context, "training/pag/积分宝箱关闭.pag")
        pagBox?.let { binding.pagGoldboxContainer.addView(it) }
        goldBoxPagPlayer?.apply {
            setRepeatCount(1)
        }

        goldBoxPagPlayer?.play()

        ThreadUtils.postDelay(120) {
            hideAllExclude(binding.pagGoldboxContainer, pagBox)
        }

        // One second after the close animation starts, the container is emptied. Then either the
        // caller is told the popup is finished, or the task list expands in its place.
        ThreadUtils.postDelay(1000) {
            binding.pagGoldboxContainer.removeAllViews()
            if (stay.not()) {
                onFinished()
                dismiss()
            } else {
                doRecyclerListAnim(stay)
            }
        }
    }

    private var taskListAnim: ObjectAnimator? = null
    // Does nothing for zero or one task, because that case never reaches the expanded list.
    private fun doRecyclerListAnim(stay: Boolean) {

        if (taskList.isEmpty()) {
            return
        }

        if (taskList.size == 1) {
            return
        }

        // Height is 67dp per task, capped at 378dp. For example, 3 tasks give 201dp, while 6 tasks
        // would give 402dp and are capped to 378dp.
        var height = XDisplayHelper.dp2px(context, 67f) * taskList.size

        height = height.coerceAtMost(XDisplayHelper.dp2px(context, 378f))

        val startRect = ViewLocationHelper.getViewRectOnScreen(binding.flTasks)
        // Moves the list so its final height is vertically centred. For example, a 2000px screen,
        // a 600px list and a current top of 1200px give 1000 - 300 - 1200 = -500, so the list
        // moves up by 500px.
        val needDy =
            (XDisplayHelper.getScreenHeight(context) / 2 - height / 2) - startRect.top

        LogUtil.d("任务列表动画： height: $height, startHeight:${startRect.height()}")

        taskListAnim = ObjectAnimator.ofPropertyValuesHolder(
            binding.flTasks,
            PropertyValuesHolder.ofFloat("translationY", 0f, needDy.toFloat()),
        )

        taskListAnim?.interpolator = cubicBezier0001
        taskListAnim?.duration = 300
        taskListAnim?.start()

        // The height grows from the list's current on-screen height to the target height. Duration
        // and interpolator match the translation, so the list moves and grows together.
        heightAnim = ValueAnimator.ofInt(startRect.height(), height)
        heightAnim?.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = binding.flTasks.layoutParams
            layoutParams.height = value
            binding.flTasks.layoutParams = layoutParams
        }
        heightAnim?.interpolator = cubicBezier0001
        heightAnim?.duration = 300
        heightAnim?.start()

    }

    private var heightAnim: ValueAnimator? = null

    // Each branch routes its outcome through continueTimer, so the result never appears before the
    // minimum checking time is up. A null response or missing data dismisses the popup.
    private fun startCheckTask(
        tid: Int,
    ) {
        context.lifecycleScope.launch {
            when (taskAction) {
                0 -> { //  检查任务是否完成
                    val response = TrainingCampApi.api.checkTask(tid)
                    val item = response?.result?.data
                    if (item != null) {
                        val isCompleted = item.status == 1
                        LogUtil.d("任务校验： $response")
                        if (isCompleted.not()) { // 未完成
                            LogUtil.d("任务校验：没完成 啥也不用干")
                            // An incomplete task in mode 0 hands control back through onNeedToGo
                            // and closes without a reward.
                            continueTimer {
                                onNeedToGo.invoke()
                                dismiss()
                            }
                        } else {
                            LogUtil.d("任务校验：完成了，瞅啥，弹宝箱啊")
                            // The stored task id is cleared only when the task is complete in mode
                            // 0. In modes 1 and 2 it is cleared right after the request, whatever
                            // the result.
                            TrainingTaskUtils.clearTaskId()
                            continueTimer {
                                showGoldBoxContainer(
                                    arrayListOf(item),
                                    item.score,
                                )
                            }
                        }
                    }

                    if (item == null) {
                        continueTimer {dismiss()}
                    }


                }

                1 -> { // 校验单个任务，完成则弹宝箱

                    val response = TrainingCampApi.api.checkTask(tid)
                    TrainingTaskUtils.clearTaskId()
                    val item = response?.result?.data
                    if (item != null) {
                        val isCompleted = item.status == 1
                        if (isCompleted.not()) { // 未完成
                            LogUtil.d("任务校验：没完成 显示继续学习")
                            // In mode 1, an incomplete task keeps the popup open. It swaps the
                            // checking text for the close and study buttons.
                            continueTimer {
                                binding.ivClose.visibility = View.VISIBLE
                                binding.clStudy.visibility = View.VISIBLE
                                binding.tvTaskChecking.visibility = View.GONE
                            }
                        } else {
                            LogUtil.d("任务校验：完成了，瞅啥，弹宝箱啊")

                            continueTimer {
                                showGoldBoxContainer(
                                    arrayListOf(item),
                                    item.score
                                )
                            }

                        }
                    }

                    if (item == null) {
                        continueTimer { dismiss() }
                    }
                }

                2 -> { //  检查所有任务完成情况

                    // tid is not used here; the whole term is checked by term_id.
                    val response = TrainingCampApi.api.checkAllTasks(term_id)

                    LogUtil.d("任务校验：完成了，response:$response")

                    TrainingTaskUtils.clearTaskId()
                    val data = response?.result?.data

                    LogUtil.d("任务校验：完成了，response:$data")
                    val list = data?.list

                    LogUtil.d("任务校验：完成了，response:$list")
                    if (list != null && list.isNotEmpty()) {
                        LogUtil.d("任务校验：完成了，瞅啥，弹宝箱啊")
                        continueTimer {
                            // The reward shown is the response's total amount, defaulting to 0.
                            // Every returned task goes into the list.
                            showGoldBoxContainer(
                                list,
                                data?.amount ?: 0,
                            )
                        }
                    } else {
                        LogUtil.d("任务校验：没完成 啥也不用干")
                        // The list is hidden at once, but the dismiss still waits for the
                        // remaining countdown.
                        binding.flTasks.visibility = View.GONE
                        continueTimer {
                            dismiss()
                        }
                    }
                }
            }

        }
    }

    // Cancels the countdown, then runs the action at once if the countdown already finished or no
    // time is left. Otherwise it waits the remaining timeProgress ms. For example, if timeProgress
    // still holds 2000, the action runs 2 s later.
    private fun continueTimer(
        onFinished: () -> Unit
    ){
        timerManger?.cancelTimer()
        if(isCountDownOver ||  timeProgress == 0)
            onFinished()
        else
            ThreadUtils.postDelay(timeProgress.toLong()) {
                onFinished()
            }
    }

    // Releases both PAG players and cancels all four animators, so nothing keeps animating a
    // dismissed view.
    override fun onDismiss() {
        super.onDismiss()
        pagPlayer?.release()
        pagPlayer = null

        goldBoxPagPlayer?.release()
        goldBoxPagPlayer = null

        scoreAnim?.cancel()
        scoreAnim = null

        boxAnim?.cancel()
        boxAnim = null

        taskListAnim?.cancel()
        taskListAnim = null

        heightAnim?.cancel()
        heightAnim = null
    }

    var scoreAnim: ObjectAnimator? = null
    private var boxAnim: ObjectAnimator? = null
    // Starts the score icon's flight from its current screen rectangle to endRect.
    private fun scoreFly() {
        val rect = ViewLocationHelper.getViewRectOnScreen(binding.ivScore)
        scoreFlyToPosition(binding.ivScore, rect, endRect)
    }

    private fun scoreFlyToPosition(scoreView: View, startRect: Rect, endRect: Rect) {
        AudioUtils.openAssetMusics(
            context,
            "idioms/gold_rewarded.mp3"
        )
        val startX = startRect.centerX()
        val startY = startRect.centerY()
        val startWidth = startRect.width()

        // 目标区域的中心位置
        val endX = endRect.centerX()
        val endY = endRect.centerY()

        val deltaX = endX - startX
        val deltaY = endY - startY

        // The scale makes the icon end at the target's width. For example, a 100px icon flying to
        // a 40px target ends at scale 0.4. The translations move the icon's centre onto the
        // target's centre.
        val scale = endRect.width().toFloat() / startWidth

        scoreAnim = ObjectAnimator.ofPropertyValuesHolder(
            scoreView,
            PropertyValuesHolder.ofFloat("scaleX", 1f, scale),
            PropertyValuesHolder.ofFloat("scaleY", 1f, scale),
            PropertyValuesHolder.ofFloat("translationX", 0f, deltaX.toFloat()),
            PropertyValuesHolder.ofFloat("translationY", 0f, deltaY.toFloat()),
        )

        scoreAnim?.duration = 300
        scoreAnim?.interpolator = XInterpolators.linear
        scoreAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                scoreView.visibility = View.GONE
                scoreAnim?.cancel()
                scoreAnim = null
            }
        })
        scoreAnim?.start()
        // 330 ms is just after the 300 ms flight, so the box starts fading once the icon has
        // arrived.
        ThreadUtils.postDelay(330) {
            hideGoldBoxView()
        }
    }

    // Fades the box container and shrinks it to a tenth of its size over 100 ms. When the
    // animation ends, it calls onFinished and dismisses the popup.
    private fun hideGoldBoxView(){
        var anim: ObjectAnimator? = ObjectAnimator.ofPropertyValuesHolder(
            binding.pagGoldboxContainer,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.1f),
        )

        anim?.addListener(object : Animator.AnimatorListener {
            // The score icon and its added-score label are hidden as soon as the fade begins.
            override fun onAnimationStart(p0: Animator) {
                binding.ivScore.visibility = View.GONE
                binding.tvScoreAdd.visibility = View.GONE
            }
            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                onFinished()
                binding.pagGoldboxContainer.visibility = View.GONE
                anim?.cancel()
                anim = null
                dismiss()

            }
        })
        anim?.duration = 100
        anim?.start()
    }

}
