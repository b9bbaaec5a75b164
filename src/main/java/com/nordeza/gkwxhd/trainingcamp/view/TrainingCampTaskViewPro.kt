/*
 * Renders a training-camp term as one custom view: a horizontal strip of day cards above a
 * horizontal pager whose pages each show one slice of a day's tasks. The host must call onCreate
 * first, then refreshData with each home result. refreshData fills the day strip, picks the
 * selected day and asks the view model for the term's task list. The taskListLiveData observer
 * turns that list into pages and scrolls to the right one. Page changes keep the day strip and the
 * step indicator in sync. Task buttons go through checkTask, which shows a checking popup and may
 * navigate away. On return, onResume uses clickedTaskId to re-check that task or to refresh the
 * home data.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterViewFlipper
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper.clicks
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.visible
import com.nordeza.common.popup.actions.PopActions
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.refreshlayout.VerticalItemDecoration
import com.nordeza.common.refreshlayout.ViewPager2Utils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.common.utils.toast
import com.nordeza.common.utils.toastLong
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.TrainingCampActivity
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.DayTask
import com.nordeza.gkwxhd.trainingcamp.bean.DayTaskResult
import com.nordeza.gkwxhd.trainingcamp.bean.TaskResultExtra
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskCard
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskListPro
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import com.nordeza.gkwxhd.trainingcamp.databinding.ViewTrainingCampStartProBinding
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingCourseChoosePopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingScoreDetailsPopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTaskCheckingPopup
import com.nordeza.gkwxhd.trainingcamp.utils.TaskItemLayoutType
import com.nordeza.gkwxhd.trainingcamp.utils.TaskLayoutType
import com.nordeza.gkwxhd.trainingcamp.utils.TextViewUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils
import com.nordeza.gkwxhd.trainingcamp.utils.selector.IjkPlayerEngine
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingViewModel
import com.cytaren.base.utils.GlideEngine
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.LiveEventUtils
import com.cytaren.base.utils.NumberUtils
import com.cytaren.base.utils.UserInfoUtils
import com.cytaren.base.utils.ViewLocationHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.pichs.common.widget.utils.XDisplayHelper

import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

/**
 * Each of activity and viewModel is lateinit and set only in onCreate, so any listener, adapter or
 * popup code run before onCreate throws UninitializedPropertyAccessException. The inflated layout
 * is attached to this ConstraintLayout itself, so the binding's views are children of this view
 * from construction on.
 */
class TrainingCampTaskViewPro @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * attachToParent is true, so the inflated children are added straight into this
     * ConstraintLayout and need no further addView call.
     */
    internal val binding = ViewTrainingCampStartProBinding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Used as the lifecycle owner for LiveData observers and coroutines, as the context for popups
     * and toasts, and as the navigation source.
     */
    internal lateinit var activity: TrainingCampActivity
    /**
     * Built in initTaskDayRecyclerView over dayList; refreshData and onPageSelected notify it
     * after changing the isSelected flags.
     */
    var mDayListAdapter: BaseQuickAdapter<TrainingCampTaskCard, BaseViewHolder>? = null
    internal lateinit var viewModel: TrainingViewModel

    /**
     * Backed directly by taskList, so code clears and refills taskList in place and then notifies
     * this adapter rather than swapping lists.
     */
    var mTaskAdapter: BaseProviderMultiAdapter<TrainingCampTaskListPro>? = null

    /**
     * Code indexes this list as dayList[day - 1], so the card at index i must be day i + 1. A
     * selected day beyond the list size would throw IndexOutOfBoundsException.
     */
    internal val dayList = arrayListOf<TrainingCampTaskCard>()
    /**
     * Holds the last result passed to refreshData. The progress query reads the current term id
     * from here, falling back to 0 when it is null.
     */
    internal var trainingInfo: TrainingResult? = null

    /**
     * 0 means no term has been seen yet. In that state the score-detail click only shows a toast,
     * and popups receive 0 as the term id.
     */
    internal var currentTermId = 0
    /**
     * 1-based current day of the term. Task rows whose day is <= today are unlocked, and later
     * days show the lock group.
     */
    internal var today = 1
    /**
     * -1 means no day is chosen yet. refreshData sets it to today on the first term or on a term
     * change. onPageSelected moves it when the pager crosses into another day.
     */
    var currentSelectedDay = -1
    /**
     * One pager page per entry. Several consecutive entries may carry the same day, which is what
     * makes the step indicator appear.
     */
    val taskList = ArrayList<TrainingCampTaskListPro>()
    internal var checkingPopup: BasePopupWindow? = null
    /**
     * Raw task list from the last non-null LiveData emission. getDayTaskByTaskId searches it to
     * recover a task's typable, title and jump extra from a bare id.
     */
    internal var taskSourceList = arrayListOf<DayTaskResult>()
    /**
     * 0 means nothing is pending. exprJumpClicked means the user left to view experience records.
     * Any other value is the id of the task the user left to do. onResume acts on it.
     */
    internal var clickedTaskId = 0
    /**
     * Negative sentinel stored in clickedTaskId. When onResume sees it, it only refreshes the home
     * info and skips the task re-check.
     */
    internal val exprJumpClicked = -10002
    /**
     * Makes the first task-list emission jump to the selected day's first page and run the initial
     * task check. Later emissions keep the current page.
     */
    internal var isFirstEnter = true
    /**
     * onResume skips its first call so the initial load is not followed by a task re-check.
     */
    internal var isFirstResume = true
    internal var secondTaskId = 0;

    /**
     * Built lazily by glideEngine() and then reused for every media preview.
     */
    var glideEngine: GlideEngine? = null
    /**
     * Built lazily by videoPlayerEngine() and then reused for every media preview.
     */
    var videoPlayerEngine: IjkPlayerEngine? = null
    /**
     * Cached by wechatStyle(), so the preview style is built only on the first preview.
     */
    internal var selectorStyle: PictureSelectorStyle? = null

    /**
     * Order matters. initTaskDayRecyclerView also builds the pager adapter through initViewPager2,
     * so mTaskAdapter exists before initLiveData registers an observer that may deliver a stored
     * value at once and call mTaskAdapter?.notifyDataSetChanged().
     */
    fun onCreate(activity: TrainingCampActivity, viewModel: TrainingViewModel) {
        this.activity = activity
        this.viewModel = viewModel
        initTaskDayRecyclerView()
        initLiveData()
        initListener()
    }

    /**
     * Three views share one handler, so the arrow, the score value and its tip label all open the
     * same score-detail popup.
     */
    @SuppressLint("CheckResult")
    private fun initListener() {
        // 当前期的奖励积分，点击查看积分明细
        FastClickHelper.clicks(
            binding.ivScoreDetailArrow,
            binding.tvCurrentRewardScore,
            binding.tvCurrentRewardScoreTips,
        ) {
            // Checked first, so an offline tap shows only the network toast and never builds the
            // popup.
            if (!NetWorkUtils.isOnline(activity)) {
                activity.toastLong(R.string.base_network_disconnected_tips)
                return@clicks
            }
            // currentTermId is non-zero only after refreshData has seen a current term, so the
            // popup always gets a real term id.
            if (currentTermId != 0) {
                val scoreDetailsPopup =
                    TrainingScoreDetailsPopup(activity, currentTermId)
                scoreDetailsPopup.showPopupWindow()
            } else {
                activity.toast("当前期未报名")
            }
        }
    }

    private fun initLiveData() {
        // Observed with the activity as lifecycle owner. The loading dialog is hidden on every
        // emission, even a null or empty one, so a failed load does not leave the dialog up.
        viewModel.taskListLiveData.observe(activity) {
            activity.hideLoadingDialog()
            // Every non-null list replaces this lookup source, which is used to find a task's
            // extra and typable by id.
            if (it != null) {
                taskSourceList.clear()
                taskSourceList.addAll(it)
            }
            // When the converted list is null or empty, the old pages and taskList stay as they
            // were, although taskSourceList may already hold the new raw data.
            val taskPro: ArrayList<TrainingCampTaskListPro>? = TrainingTaskUtils.convertTaskPro(it)
            if (taskPro.isNullOrEmpty()) {
                return@observe
            }
            taskList.clear()
            taskList.addAll(taskPro)
            LogUtil.d("任务列表：taskList：${taskList}")
            LogUtil.d("任务列表 viewPagerTask：currentSelectedDay：${currentSelectedDay}")
            // 使用currentSelectedDay，计算第一个entity的索引
            var scrollPosition = binding.viewPagerTask.currentItem
            // refreshData sets currentSelectedDay before it requests this list. The first emission
            // can therefore jump to that day's first page. When no page has that day the position
            // is -1, and ViewPager2 clamps it to the first page.
            if (isFirstEnter) {
                scrollPosition = findCurrentDayTaskPosition(taskList, currentSelectedDay)
                isFirstEnter = false
                // 有保存的任务id时，查询该任务的状态
                if (TrainingTaskUtils.getTaskId() != 0) {
                    val findTask =
                        TrainingTaskUtils.getDayTaskByTaskId(TrainingTaskUtils.getTaskId(), taskSourceList)
                    checkTask(
                        findTask?.typable ?: "",
                        TrainingTaskUtils.getTaskId(),
                        findTask?.title ?: "",
                        1
                    )
                } else {
                    // 只有第一次进入时查询全部任务
                    checkTaskAll()
                }
            }
            // The adapter is notified first and the jump is posted 30 ms later. This gives the
            // pager time to apply the new page count before setCurrentItem runs against it.
            mTaskAdapter?.notifyDataSetChanged()
            binding.viewPagerTask.postDelayed({
                LogUtil.d("设置任务列表index: $scrollPosition")
                binding.viewPagerTask.setCurrentItem(scrollPosition, false)
            }, 30)
        }
        // Any completion event posted on this key triggers a fresh home-info request. The event's
        // string payload is ignored.
        LiveEventUtils.get("_complete_task_training_term_expr_", String::class.java).observe(activity) {
            viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        }
    }

    //加载数据
    fun refreshData(trainingInfo: TrainingResult?) {
        // Stores the result, then updates day state, day cards, member numbers and the term label,
        // and requests the term's task list. Nothing happens when there is no current term, except
        // that the title image request below still runs.
        this.trainingInfo = trainingInfo
        trainingInfo?.current_term?.let { currentTermAct ->
            LogUtil.d("任务列表： current_term ：${currentTermAct}")
            // MAX_DAY is a shared static value. Each page provider compares bean.day with it to
            // treat the term's last day differently, so it must be set before those pages bind.
            today = currentTermAct.currentDay
            TrainingCampApi.MAX_DAY = currentTermAct.days
            // 本期与当前的期不一致, 重置了选择天为当天
            if (this.currentTermId != currentTermAct.id) {
                this.currentTermId = currentTermAct.id
                currentSelectedDay = today
                // 本期与当前的期一致, 如果没有选中的当前天, 就设置为当前天
            } else if (currentSelectedDay == -1) {
                currentSelectedDay = today
            }
            LogUtil.d("任务列表 dayList：currentSelectedDay：${currentSelectedDay}")
            // The list is refilled from the new cards and only the selected day's flag is set
            // here, so the selected day must not exceed the number of cards. Example: selected day
            // 3 sets dayList[2].isSelected.
            currentTermAct.tasks?.let {
                dayList.clear()
                dayList.addAll(it)
                dayList[currentSelectedDay - 1].isSelected = true
                // Posted to the strip so the notify runs after the current layout pass instead of
                // during it.
                binding.rcvDayList.post {
                    mDayListAdapter?.notifyDataSetChanged()
                }
            }

            // 请求本期的任务列表
            viewModel.getTaskListForTerm(currentTermAct.id)


            // The member block is optional. Without it the coupon count and the score keep their
            // previous text.
            currentTermAct.member?.let { member ->
                // 补卡券个数和当前奖励积分
                binding.tvBukaCouponNumber.text = "${member.available_repair_count}"
                binding.tvCurrentRewardScore.text = "${member.amount}"
            }

            // Builds the term label as the term number in Chinese numerals followed by the start
            // and end month-day in full-width brackets.
            val currentPhase = "第${NumberUtils.number2Chinese(currentTermAct.no)}期"
            val termStartTime = TimeFormatUtils.formatChineseMonthDay(currentTermAct.start_time)
            val termEndTime = TimeFormatUtils.formatChineseMonthDay(currentTermAct.end_time)
            binding.tvTrainingTime.text =
                currentPhase + "（" + termStartTime + "-" + termEndTime + "）"
        }
        // isTitleLoaded makes the header image load at most once per view instance. A blank URL is
        // skipped and does not set the flag, so a later non-blank URL can still load.
        viewModel.getTitleImages {
            it.task_top?.let { topImageUrl ->
                if (topImageUrl.trim().isEmpty() || isTitleLoaded) return@getTitleImages
                isTitleLoaded = true
                ImageLoader.with().load(topImageUrl)
                    .error(R.drawable.ic_training_title_task_top)
                    .placeholder(R.drawable.ic_training_title_task_top)
                    .into(binding.ivTitle)
            }
        }
    }

    /**
     * Read and set only by the title-image callback in refreshData.
     */
    private var isTitleLoaded = false

    /**
     * 日期列表
     */
    @SuppressLint("SetTextI18n")
    private fun initTaskDayRecyclerView() {
        // Sets up the horizontal day strip, one card per dayList entry, and then the task pager.
        binding.rcvDayList.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL, false
        )
        RecyclerViewUtils.removeDefaultItemAnimator(binding.rcvDayList)

        mDayListAdapter =
            object :
                BaseQuickAdapter<TrainingCampTaskCard, BaseViewHolder>(
                    R.layout.item_training_task_card,
                    dayList
                ) {
                // Cards are recycled, so both the selected and unselected backgrounds are set
                // explicitly on each bind.
                override fun convert(holder: BaseViewHolder, item: TrainingCampTaskCard) {
                    val tvTaskDateWeek = holder.getView<TextView>(R.id.tv_task_date_week)
                    val tvTaskDateDay = holder.getView<TextView>(R.id.tv_task_date_day)
                    val rootTaskDate = holder.getView<View>(R.id.root_task_date)
                    tvTaskDateWeek.text = "第${item.day}天"
                    tvTaskDateDay.text = TimeFormatUtils.formatTimeDot(item.day_at)
                    if (item.isSelected) {
                        rootTaskDate.setBackgroundResource(R.drawable.round_rect_fff2da)
                    } else {
                        rootTaskDate.setBackgroundResource(R.drawable.ic_round_rect_ffffff)
                    }
                    // Tapping the already-selected day does nothing. Otherwise only the pager
                    // moves, and onPageSelected updates the strip's selection. A day with no pages
                    // gives -1 and leaves both unchanged.
                    rootTaskDate.clicks {
                        if (currentSelectedDay == item.day) return@clicks
                        LogUtil.d("选中的dayList：dayList：${item.day}")
                        // 切换到这一天的第一个任务，天的选中状态在页面切换回调中更新
                        val dayTaskPosition = findCurrentDayTaskPosition(taskList, item.day)
                        if (dayTaskPosition >= 0) {
                            binding.viewPagerTask.setCurrentItem(dayTaskPosition, false)
                        }
                    }
                }
            }
        binding.rcvDayList.adapter = mDayListAdapter
        // The pager and its adapter are created here, which is why onCreate must run this before
        // initLiveData.
        initViewPager2()
    }

    private fun initViewPager2() {
        // Keeps up to 100 pages on each side of the current one attached, so their nested lists
        // and any launched progress queries stay bound while the user swipes.
        binding.viewPagerTask.offscreenPageLimit = 100
        ViewPager2Utils.neverOverScrollMode(binding.viewPagerTask)
        // 切换滚动条的索引
        binding.viewPagerTask.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Runs for every page change, whether from a swipe, a day-card tap or the observer's
            // scroll. The indicator is hidden when the page's day has a single page or when the
            // position cannot be mapped.
            override fun onPageSelected(position: Int) {
                val currentDayStep = getCurrentPositionDayStep(position)
                if (currentDayStep == -1) {
                    binding.stepIndicator.visibility = GONE
                } else {
                    binding.stepIndicator.visibility = VISIBLE
                    binding.stepIndicator.setCurrentStep(currentDayStep)
                }
                // The indicator is handled before this check because getCurrentPositionDayStep
                // already returns -1 on an empty list.
                if (taskList.isEmpty()) return
                // 页面切换到其他天的任务时，同步更新日期列表的选中状态
                if (taskList[position].day != currentSelectedDay) {
                    val oldSelectDay = currentSelectedDay
                    // 当前viewPager选中的天
                    currentSelectedDay = taskList[position].day
                    dayList[currentSelectedDay - 1].isSelected = true
                    dayList[oldSelectDay - 1].isSelected = false
                    binding.rcvDayList.adapter?.notifyItemChanged(currentSelectedDay - 1)
                    binding.rcvDayList.adapter?.notifyItemChanged(oldSelectDay - 1)
                }
            }
        })
        binding.viewPagerTask.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The page type is taken straight from each entry's layoutType, so every value must equal
        // the itemViewType of one of the three providers added below, or the adapter has no
        // provider for that page.
        mTaskAdapter = object : BaseProviderMultiAdapter<TrainingCampTaskListPro>(taskList) {
            override fun getItemType(data: List<TrainingCampTaskListPro>, position: Int): Int {
                return data[position].layoutType
            }
        }
        mTaskAdapter?.addItemProvider(TaskNormalProvider())
        mTaskAdapter?.addItemProvider(TaskFinishProvider())
        mTaskAdapter?.addItemProvider(TaskExprProvider())
        binding.viewPagerTask.adapter = mTaskAdapter
    }

    /**
     * Returns -1 for -1, for an empty list or for a position past the end. Otherwise it returns
     * the day of that page.
     */
    internal fun getCurrentPositionDay(
        taskList: ArrayList<TrainingCampTaskListPro>,
        scrollPosition: Int
    ): Int {
        return when {
            scrollPosition == -1 -> -1
            taskList.isNullOrEmpty() -> -1
            scrollPosition >= taskList.size -> -1
            else -> taskList[scrollPosition].day
        }
    }

    /**
     * Returns the page's 1-based step within its day, or -1 when the day has fewer than two pages.
     * It also sets the indicator's max step as a side effect. Example: day 2 occupies pages [3, 4,
     * 5], and position 4 is index 1 in that list, so the result is step 2 of 3.
     */
    internal fun getCurrentPositionDayStep(position: Int): Int {
        when {
            position < 0 -> return -1
            else -> {
                val currentPositionDay = getCurrentPositionDay(taskList, position)
                val dayPositions = getDayPositions(taskList, currentPositionDay)
                if (dayPositions.size <= 1) {
                    return -1
                } else {
                    binding.stepIndicator.setMaxStep(dayPositions.size)
                    dayPositions.forEachIndexed { index, i ->
                        if (position == i) {
                            return index + 1
                        }
                    }
                    return -1
                }
            }
        }
    }

    /**
     * Collects every page index whose day equals findDay. A findDay of 0 or less, including the -1
     * for an unknown page, gives an empty list.
     */
    internal fun getDayPositions(
        taskList: ArrayList<TrainingCampTaskListPro>,
        findDay: Int
    ): ArrayList<Int> {
        val indexList = arrayListOf<Int>()
        if (findDay <= 0) {
            return indexList
        }
        taskList.forEachIndexed { index, d ->
            if (findDay == d.day) {
                indexList.add(index)
            }
        }
        return indexList
    }


    /**
     * 从任务列表中查找此天的第一个任务的索引
     * @param taskList ArrayList<TrainingCampTaskListPro>
     * @param findDay Int
     * @return Int 找不到时为-1
     */
    internal fun findCurrentDayTaskPosition(
        taskList: ArrayList<TrainingCampTaskListPro>,
        findDay: Int
    ): Int {
        // A linear scan that returns the first matching page, which is the day's first step when a
        // day's pages are consecutive.
        taskList.forEachIndexed { index, d ->
            LogUtil.d("任务列表：findCurrentDayTaskPosition=>findDay:$findDay--> index:$index, day:${d.day}")
            if (findDay == d.day) {
                return index
            }
        }
        return -1
    }

    /**
     * 从任务列表里面，找到对应类型和天的任务
     * @param taskList ArrayList<TrainingCampTaskListPro>
     * @param typable String
     * @param findDay Int
     * @return DayTask?
     */
    internal fun findCurrentDayTaskList(
        taskList: ArrayList<TrainingCampTaskListPro>,
        typable: String,
        findDay: Int
    ): DayTask? {
        // Only otherTasks of each matching page is searched, not listTasks. The first task with
        // the same typable wins.
        taskList.forEach { d ->
            if (findDay == d.day) {
                d.otherTasks.forEach { dayTask ->
                    if (typable == dayTask.typable) {
                        return dayTask
                    }
                }
            }
        }
        return null
    }

    /**
     * 启动图片预览界面
     * @param position Int 当前position
     * @param exprImages ArrayList<String>?
     */
    internal fun startPreviewActivity(position: Int, exprImages: ArrayList<String>?) {
        // A null list opens nothing. Each URL becomes a LocalMedia, and .mov files (any case) get
        // an explicit video/quicktime mime type so the previewer treats them as video.
        exprImages?.let { images ->
            val imagesTemp = arrayListOf<LocalMedia>()
            images.forEach {
                val localMedia = LocalMedia.generateHttpAsLocalMedia(it)
                if (it.endsWith(".mov", true)) {
                    localMedia.mimeType = "video/quicktime"
                }
                imagesTemp.add(localMedia)
            }
            // The style and both engines come from the lazy getters, so repeated previews reuse
            // the same instances.
            PictureSelector.create(activity).openPreview()
                .setSelectorUIStyle(wechatStyle())
                .isAutoVideoPlay(true)
                .isLoopAutoVideoPlay(true)
                .setImageEngine(glideEngine())
                .setVideoPlayerEngine(videoPlayerEngine())
                .startActivityPreview(position, false, imagesTemp)
        }
    }

    /**
     * Shows a check comment in a dark bubble with an arrow pointing at the anchor. The content is
     * a fixed 210 x 50 dp box with centred white 14 dp text, and that size is given both as layout
     * params and to the builder.
     */
    internal fun showPopComments(anchor: View, comments: String) {
        val contentLayout = FrameLayout(activity)
        val contentView = TextView(activity).apply {
            text = comments
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#ffffff"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        contentLayout.addView(
            contentView,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        )
        val width = XDisplayHelper.dp2px(activity, 210f)
        val height = XDisplayHelper.dp2px(activity, 50f)
        contentLayout.layoutParams = ViewGroup.LayoutParams(width, height)
        PopActions.Builder(activity)
            .setContentView(contentLayout)
            .setArrowHeight(XDisplayHelper.dp2px(activity, 8f))
            .setArrowWidth(XDisplayHelper.dp2px(activity, 16f))
            .setAnchor(anchor)
            .setDimAmountEnable(false)
            .setBackgroundColor(Color.parseColor("#88000000"))
            .setContentHeight(XDisplayHelper.dp2px(activity, 50f))
            .setContentWidth(XDisplayHelper.dp2px(activity, 210f))
            .setAnimationStyle(R.style.XP_Animation_PopUpMenu_Center)
            .setRadius(XDisplayHelper.dp2px(activity, 8f))
            .build().show()
    }

    /**
     * The task id and day are only logged. The coroutine hides the loading dialog that the
     * check-in click showed and then requests the home info again, which leads to the pages being
     * rebuilt with the new state.
     */
    internal fun signupCheckTask(signupTaskId: Int, day: Int) {
        activity.lifecycleScope.launch {
            LogUtil.d("签到任务：taskId:$signupTaskId, day:$day")
            activity.hideLoadingDialog()
            viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        }
    }

    /**
     * 上一个任务是否已完成，第一个任务或只有一个任务时视为已完成
     */
    fun getLastTaskFinished(data: List<DayTask>?, position: Int): Boolean {
        // Example: tasks [A finished, B unfinished, C] at position 2 check B and return false. A
        // position past the end returns false.
        if (data.isNullOrEmpty()) {
            return true
        }
        if (data.size == 1) {
            return true
        }
        if (position <= 0) {
            return true
        }
        val lastPosition = position - 1
        if (lastPosition >= data.size) {
            return false
        }
        return data[lastPosition].finished
    }

    /**
     * On later resumes, the sentinel only refreshes the home info and is cleared. A real task id
     * is saved and re-checked with action 1. In that case clickedTaskId stays set here;
     * checkTask's last popup callback or onDestroy clears it.
     */
    fun onResume() {
        if (isFirstResume) {
            isFirstResume = false
        } else {
            LogUtil.d("c：onResume:: clickedTaskId=>$clickedTaskId")
            if (clickedTaskId != 0) {
                if (clickedTaskId == exprJumpClicked) {
                    viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
                    clickedTaskId = 0
                } else {
                    val dayTaskByTaskId =
                        TrainingTaskUtils.getDayTaskByTaskId(clickedTaskId, taskSourceList)
                    TrainingTaskUtils.saveTaskId(clickedTaskId)
                    checkTask(
                        dayTaskByTaskId?.typable ?: "",
                        clickedTaskId,
                        dayTaskByTaskId?.title ?: "",
                        1
                    )
                }
            }
        }
    }

    /**
     * Like signupCheckTask, the id is only logged. The call just requests home info again inside
     * the activity's lifecycle scope.
     */
    internal fun checkTaskSilent(taskId: Int) {
        activity.lifecycleScope.launch {
            LogUtil.d("checkTaskSilent: taskId:$taskId")
            viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        }
    }

    /**
     * 普通型item 的数据提供者
     */
    inner class TaskNormalProvider : BaseItemProvider<TrainingCampTaskListPro>() {
        /**
         * Binds pages of type STUDY. The page has the check-in button, the poem strip, and a
         * nested list of the day's main tasks.
         */
        override val itemViewType: Int
            get() = TaskLayoutType.STUDY
        override val layoutId: Int
            get() = R.layout.item_training_task_content_start

        /**
         * Pages are recycled, so visibility is set on every branch, and a fresh nested adapter is
         * built on each bind over bean.listTasks.
         */
        override fun convert(helper: BaseViewHolder, bean: TrainingCampTaskListPro) {
            val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
            val viewFlipper = helper.getView<AdapterViewFlipper>(R.id.view_flipper)
            val bottomFlipper = helper.getView<View>(R.id.cl_bottom_flipper)
            RecyclerViewUtils.removeDefaultItemAnimator(recyclerView)
            val signupTask = helper.getView<TextView>(R.id.tv_signup)
            // The last day never shows the check-in button. Other days show it only when a
            // check-in task exists among otherTasks, with that task's score in the label.
            if (bean.day == TrainingCampApi.MAX_DAY) {
                signupTask.visibility = GONE
            } else {
                val taskSignupInfo =
                    TrainingTaskUtils.getDayTask("training_signing", bean.otherTasks)
                if (taskSignupInfo != null) {
                    signupTask.visibility = VISIBLE
                    signupTask.text = "训练营打卡 +${taskSignupInfo.score}"
                } else {
                    signupTask.visibility = GONE
                }
            }

            //加载诗词轮播信息
            val taskPoemRotation =
                TrainingTaskUtils.getDayTask("poem_rotation", bean.otherTasks)
            if (taskPoemRotation != null) {
                loadFlipperData(viewFlipper, bottomFlipper)
            } else {
                bottomFlipper.gone()
            }
            // The check-in button opens the check-all popup, not a check of the check-in task
            // alone.
            signupTask.clicks {
                checkTaskAll()
            }
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // A day with exactly one task gets item type 1 and every other day gets 0. These must
            // equal the itemViewType of the last-day and normal-day providers added below.
            val taskAdapter = object : BaseProviderMultiAdapter<DayTask>(bean.listTasks) {
                override fun getItemType(data: List<DayTask>, position: Int): Int {
                    return if (data.size == 1) {
                        1
                    } else {
                        0
                    }
                }
            }
            taskAdapter.addItemProvider(TaskNormalItemNormalDayProvider())
            taskAdapter.addItemProvider(TaskNormalItemLastDayProvider())
            recyclerView.adapter = taskAdapter
        }


        /**
         * The adapter reuses a recycled ImageView when one is given. The launched block then shows
         * or hides the flipper container from the current size of poemImages, and notifies the
         * adapter only when it has items.
         */
        private fun loadFlipperData(viewFlipper: AdapterViewFlipper, clBottomFlipper: View) {
            val poemImages = ArrayList<String>()
            val flipperAdapter = object : BaseAdapter() {
                override fun getCount(): Int = poemImages.size

                override fun getItem(position: Int): Any = poemImages[position]

                override fun getItemId(position: Int): Long = position.toLong()

                override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                    val imageView = convertView as? ImageView ?: ImageView(activity).apply {
                        scaleType = ImageView.ScaleType.FIT_XY
                    }
                    ImageLoader.with().load(poemImages[position]).into(imageView)
                    return imageView
                }
            }
            viewFlipper.adapter = flipperAdapter
            activity.lifecycleScope.launch {
                if (poemImages.isEmpty()) {
                    clBottomFlipper.gone()
                } else {
                    clBottomFlipper.show()
                    flipperAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 完成型的数据提供者
     */
    inner class TaskFinishProvider : BaseItemProvider<TrainingCampTaskListPro>() {
        /**
         * Binds pages of type STUDY_OVER for a finished day. The page shows a certificate, a
         * reward or summary section, a share button and the list of completed tasks.
         */
        override val itemViewType: Int
            get() = TaskLayoutType.STUDY_OVER
        override val layoutId: Int
            get() = R.layout.item_training_task_content_finish

        /**
         * The holder may be reused for another day, so each section's visibility, padding and
         * texts are set again on every bind.
         */
        override fun convert(helper: BaseViewHolder, bean: TrainingCampTaskListPro) {
            val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
            val clRward = helper.getView<View>(R.id.cl_reward)
            val tvCertContent = helper.getView<TextView>(R.id.tv_cert_content)
            val ivCert = helper.getView<ImageView>(R.id.iv_certificate)
            // Joins task titles with the Chinese enumeration comma and drops the last one.
            // Example: titles A and B give "A、B、", which becomes "A、B".
            val tasks = StringBuffer()
            val taskList = bean.listTasks
            taskList.forEach {
                tasks.append(it.title).append("、")
            }
            if (tasks.endsWith("、")) {
                tasks.deleteCharAt(tasks.lastIndexOf("、"))
            }
            tvCertContent.text =
                "dear ${UserInfoUtils.getUserName()}\n\t\t你已经完成了${TrainingCampApi.TASK_TYPE}第${bean.day}天：" +
                        "$tasks；并且成绩优异，特发此信，以资鼓励，希望你在接下来的学习过程中越来越好，收益终生！"
            //不同的天数显示不同的证书内容
            if (bean.day == TrainingCampApi.MAX_DAY) {
                ivCert.setImageResource(R.drawable.bg_training_cert_2)
                tvCertContent.setPadding(0, XDisplayHelper.dp2px(activity, 30f), 0, 0)
            } else {
                ivCert.setImageResource(R.drawable.bg_training_cert_1)
                tvCertContent.setPadding(0, 0, 0, 0)
            }

            val tvReward = helper.getView<TextView>(R.id.tv_reward)
            //训练营任务记录问号
            val dayTaskQuestion = helper.getView<ImageView>(R.id.iv_question)
            val trainingVideoPlay = helper.getView<ImageView>(R.id.iv_play_icon)
            val taskRewardTitle = helper.getView<TextView>(R.id.tv_reward_title)
            //签到打卡
            val tvSignupTips = helper.getView<TextView>(R.id.tv_signup_tips)
            val tvSignupTask = helper.getView<TextView>(R.id.tv_signup)
            val tvShare = helper.getView<TextView>(R.id.tv_share)
            val ivGraduationTag = helper.getView<ImageView>(R.id.iv_graduation_tag)
            val tvStatus = helper.getView<TextView>(R.id.tv_status)
            val dayTaskQuestion1 = helper.getView<ImageView>(R.id.iv_question1)
            val clVideo = helper.getView<View>(R.id.cl_video)
            val videoCover = helper.getView<ImageView>(R.id.iv_expr_cover)
            //毕业的心得媒体
            clVideo.gone()
            clRward.gone()

            // 分享的内容
            val dayTaskShare: DayTask? = TrainingTaskUtils.getDayTask("training_share", bean.otherTasks)
            if (dayTaskShare != null) {
                tvShare.show()
                // 已完成只显示去分享，未完成时显示首次分享的积分
                if (dayTaskShare.finished) {
                    tvShare.text = "去分享"
                    tvShare.textSize = 15f
                } else {
                    val taskShareInfoTips = "（首次分享+${dayTaskShare.score}积分）"
                    tvShare.textSize = 15f
                    // The first three characters are the fixed share label. The span from index 3
                    // to the end resizes only the bracketed first-share score tip.
                    TextViewUtils.setSizeSpan(
                        tvShare,
                        "去分享$taskShareInfoTips",
                        3,
                        "去分享$taskShareInfoTips".length,
                        12
                    )
                }
                LogUtil.d("TaskShareInfo: day:${bean.day}, shareScore:${dayTaskShare.score}, " +
                            " shareFinished:${dayTaskShare.finished}, ")
            } else {
                tvShare.gone()
            }

            // Declared as var outside the branches because the question and reward click handlers
            // below read it. It holds the summary task on the last day and the record task on
            // other days.
            var dayTaskRecord: DayTask? = null
            val listDays = arrayListOf<DayTask>()
            listDays.clear()
            listDays.addAll(bean.listTasks)
            // 最后一天显示总结，其他天显示心得记录
            if (bean.day == TrainingCampApi.MAX_DAY) {
                dayTaskRecord = TrainingTaskUtils.getDayTask("training_summary", bean.otherTasks)
                if (dayTaskRecord == null) {
                    clVideo.gone()
                } else {
                    clVideo.show()
                    clRward.visibility = GONE
                    clVideo.visibility = VISIBLE
                    // A missing record counts as status 0, so it shows as under review. Status 1
                    // shows as passed. Any other value shows as failed and reveals the question
                    // icon for the check comment.
                    val taskStatus = dayTaskRecord.training_task_result?.training_record?.status
                        ?: 0
                    when (taskStatus) {
                        0 -> {
                            tvStatus.text = "（审核中）"
                            tvStatus.setTextColor(Color.parseColor("#FFB306"))
                            dayTaskQuestion1.gone()
                        }
                        1 -> {
                            tvStatus.text = "（审核通过）"
                            tvStatus.setTextColor(Color.parseColor("#31C758"))
                            dayTaskQuestion1.gone()
                        }
                        else -> {
                            tvStatus.text = "（审核失败）"
                            tvStatus.setTextColor(Color.parseColor("#FF5E04"))
                            dayTaskQuestion1.visible()
                        }
                    }

                    // Only the first media is used for the cover. An empty medias list gives no
                    // cover.
                    val videoUrl: String? = dayTaskRecord.training_task_result?.training_record?.medias?.firstOrNull()
                    if (videoUrl != null) {
                        if (videoUrl.endsWith(".mp4", true) ||
                            videoUrl.endsWith(".mov", true)) {
                            trainingVideoPlay.visibility = VISIBLE
                            ImageLoader.with()
                                .load(videoUrl + "?vframe/jpg/offset/1")
                                .centerCrop()
                                .placeholder(R.mipmap.bg_video_default)
                                .error(R.mipmap.bg_video_default)
                                .into(videoCover)
                        } else if (dayTaskRecord.training_task_result?.training_record?.type == "video"){
                            trainingVideoPlay.visibility = VISIBLE
                            ImageLoader.with()
                                .load("$videoUrl?vframe/jpg/offset/1")
                                .centerCrop()
                                .placeholder(R.mipmap.bg_video_default)
                                .error(R.mipmap.bg_video_default)
                                .into(videoCover)
                        } else if (videoUrl.endsWith(".gif")) {
                            // gif图的预览
                            ImageLoader.with()
                                .load(videoUrl)
                                .asGif()
                                .centerCrop()
                                .placeholder(R.mipmap.bg_video_default)
                                .error(R.mipmap.bg_video_default)
                                .into(videoCover)
                            trainingVideoPlay.visibility = GONE
                        } else {
                            trainingVideoPlay.visibility = GONE
                            ImageLoader.with()
                                .load(videoUrl)
                                .centerCrop()
                                .placeholder(R.mipmap.bg_video_default)
                                .error(R.mipmap.bg_video_default)
                                .into(videoCover)
                        }
                    }

                    val exprImages = dayTaskRecord.training_task_result?.training_record?.medias
                    LogUtil.d("任务列表6：999 exprImages： $exprImages")
                    // The handler reads the comment at tap time through dayTaskRecord, so it shows
                    // the record captured in this bind.
                    dayTaskQuestion1.clicks {
                        showPopComments(
                            dayTaskQuestion1,
                            dayTaskRecord?.training_task_result?.training_record?.checkComment ?: ""
                        )
                    }
                    // Always opens the preview at the first media, matching the cover.
                    videoCover.clicks {
                        startPreviewActivity(
                            0,
                            dayTaskRecord?.training_task_result?.training_record?.medias
                        )
                    }

                }
            } else {
                // Days before the last show the record section in place of the summary video. The
                // check-in task decides whether the section or the check-in button is shown.
                dayTaskRecord = TrainingTaskUtils.getDayTask("training_record", bean.otherTasks)
                val dayTaskSignup = TrainingTaskUtils.getDayTask(
                    "training_signing",
                    bean.otherTasks
                )
                clVideo.visibility = GONE
                clRward.visibility = VISIBLE
                dayTaskQuestion.visibility = GONE
                // 打卡任务不存在，隐藏打卡提示
                if (dayTaskSignup == null) {
                    tvSignupTask.visibility = GONE
                    tvSignupTips.visibility = GONE
                    // 有心得记录时显示审核状态，没有时引导记录收获
                    if (dayTaskRecord != null) {
                        clRward.visibility = VISIBLE
                        // 根据训练记录的状态，来判断具体显示内容
                        if (dayTaskRecord.finished) {
                            taskRewardTitle.setTextColor(ContextCompat.getColor(activity, R.color.training_camp_countdown_text_color))
                            val layoutParams = tvReward.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            tvReward.layoutParams = layoutParams
                            val status = dayTaskRecord.training_task_result?.training_record?.status == 0
                            if (status) {
                                tvReward.setTextColor(Color.parseColor("#FFB306"))
                                taskRewardTitle.text = "心得已经提交成功啦！\n请耐心等待哦！"
                                tvReward.text = "心得审核中（预览）"
                                tvReward.background = null
                            } else {
                                val statusSuccess = dayTaskRecord.training_task_result?.training_record?.status == 1
                                if (statusSuccess) {
                                    taskRewardTitle.text = "您的学习心得通过审核啦!\n快去心得天地查看吧！"
                                    tvReward.setTextColor(ContextCompat.getColor(activity, R.color.training_camp_green))
                                    tvReward.text = "心得审核通过（预览）"
                                    tvReward.background = null
                                } else {
                                    tvReward.setTextColor(Color.RED)
                                    taskRewardTitle.text = "心得审核失败了，看看原因吧！"
                                    tvReward.setTextColor(ContextCompat.getColor(activity, R.color.training_list_title_color))
                                    tvReward.text = "审核失败（预览）"
                                    tvReward.background = null
                                    dayTaskQuestion.visibility = VISIBLE
                                }
                            }
                        } else {
                            taskRewardTitle.text = "今天的学习收获满满吧！\n快点记录下来吧"
                            taskRewardTitle.setTextColor(ContextCompat.getColor(activity, R.color.training_list_title_color))
                            tvReward.text = "记录收获"
                            tvReward.setTextColor(Color.WHITE)
                            tvReward.setBackgroundResource(R.drawable.bg_training_btn_green_115)
                            val layoutParams = tvReward.layoutParams
                            layoutParams.width = XDisplayHelper.dp2px(activity, 115f)
                            layoutParams.height = XDisplayHelper.dp2px(activity, 38f)
                            tvReward.layoutParams = layoutParams
                        }
                    } else {
                        clRward.visibility = GONE
                    }
                } else {
                    // 打卡已完成时，显示心得记录的信息
                    if (dayTaskSignup.finished) {
                        tvSignupTask.text = "训练营打卡"
                        tvSignupTask.visibility = GONE
                        tvSignupTips.visibility = GONE
                        // 有心得记录时显示审核状态，没有时引导记录收获
                        if (dayTaskRecord != null) {
                            clRward.visibility = VISIBLE
                            // 根据训练记录的状态，来判断具体显示内容
                            if (dayTaskRecord.finished) {
                                taskRewardTitle.setTextColor(ContextCompat.getColor(activity, R.color.training_camp_countdown_text_color))
                                val layoutParams = tvReward.layoutParams
                                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                tvReward.layoutParams = layoutParams
                                val status =
                                    dayTaskRecord.training_task_result?.training_record?.status == 0
                                if (status) {
                                    tvReward.setTextColor(Color.parseColor("#FFB306"))
                                    taskRewardTitle.text =
                                        "心得已经提交成功啦！\n请耐心等待哦！"
                                    tvReward.text = "心得审核中（预览）"
                                    tvReward.background = null
                                } else {
                                    val statusSuccess =
                                        dayTaskRecord.training_task_result?.training_record?.status == 1
                                    if (statusSuccess) {
                                        taskRewardTitle.text = "您的学习心得通过审核啦!\n快去心得天地查看吧！"
                                        tvReward.setTextColor(
                                            ContextCompat.getColor(
                                                activity,
                                                R.color.training_camp_green
                                            )
                                        )
                                        tvReward.text = "心得审核通过（预览）"
                                        tvReward.background = null
                                    } else {
                                        tvReward.setTextColor(Color.RED)
                                        taskRewardTitle.text =
                                            "心得审核失败了，看看原因吧！"
                                        tvReward.setTextColor(
                                            ContextCompat.getColor(
                                                activity,
                                                R.color.training_list_title_color
                                            )
                                        )
                                        tvReward.text = "审核失败（预览）"
                                        tvReward.background = null
                                        dayTaskQuestion.visibility = VISIBLE
                                    }
                                }
                            } else {
                                taskRewardTitle.text = "今天的学习收获满满吧！\n快点记录下来吧"
                                taskRewardTitle.setTextColor(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.training_list_title_color
                                    )
                                )
                                tvReward.text = "记录收获"
                                tvReward.setTextColor(Color.WHITE)
                                tvReward.setBackgroundResource(R.drawable.bg_training_btn_green_115)
                                val layoutParams = tvReward.layoutParams
                                layoutParams.width = XDisplayHelper.dp2px(activity, 115f)
                                layoutParams.height = XDisplayHelper.dp2px(activity, 38f)
                                tvReward.layoutParams = layoutParams
                            }
                        } else {
                            clRward.visibility = GONE
                        }
                    } else {
                        clRward.visibility = GONE
                        tvSignupTips.visibility = VISIBLE
                        tvSignupTask.visibility = VISIBLE
                        tvSignupTask.text = "训练营打卡 +${dayTaskSignup.score}"
                    }

                    // The loading dialog shown here is hidden by signupCheckTask. The day is
                    // passed zero-based, so day 3 is sent as 2.
                    tvSignupTask.clicks {
                        activity.showLoadingDialog("")
                        signupCheckTask(
                            dayTaskSignup.id,
                            bean.day - 1
                        )
                    }
                }
            }
            // Bound on every path, but the icon is only visible when a record has failed review.
            dayTaskQuestion.clicks {
                showPopComments(
                    dayTaskQuestion,
                    dayTaskRecord?.training_task_result?.training_record?.checkComment ?: ""
                )
            }
            //心得记录
            tvReward.clicks {
                dayTaskRecord?.let {
                    checkTask(it.typable, it.id, it.title)
                }
            }

            // 分享的点击
            if (dayTaskShare != null) {
                tvShare.clicks {
                    LogUtil.d("TaskShareClick: day:${bean.day}, taskId:${dayTaskShare.id}")
                    checkTask(dayTaskShare.typable, dayTaskShare.id, dayTaskShare.title)
                }
            }
            RecyclerViewUtils.removeDefaultItemAnimator(recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // Existing decorations are removed before one is added, so rebinding a recycled holder
            // does not stack extra spacing.
            for (index in 0 until recyclerView.itemDecorationCount) {
                recyclerView.removeItemDecorationAt(index)
            }
            recyclerView.addItemDecoration(VerticalItemDecoration(activity, 10f))
            // Tasks typed "poem_rotation" get type 2 and all others 0. These must equal the
            // itemViewType of the poetry and normal finished-item providers added below.
            val taskAdapter = object : BaseProviderMultiAdapter<DayTask>(listDays) {
                override fun getItemType(data: List<DayTask>, position: Int): Int {
                    return if (data[position].typable == "poem_rotation") {
                        2
                    } else {
                        0
                    }
                }
            }
            taskAdapter.addItemProvider(TaskFinishItemNormalDayProvider())
            taskAdapter.addItemProvider(TaskFinishItemPoetryProvider())
            recyclerView.adapter = taskAdapter

        }
    }

    /**
     * 心得型的数据提供者
     */
    inner class TaskExprProvider : BaseItemProvider<TrainingCampTaskListPro>() {
        /**
         * Binds pages of type EXPR: the text, review status and media of the day's record task,
         * plus a button to see other records.
         */
        override val itemViewType: Int
            get() = TaskLayoutType.EXPR
        override val layoutId: Int
            get() = R.layout.item_training_task_content_expr

        @SuppressLint("CheckResult")
        override fun convert(helper: BaseViewHolder, bean: TrainingCampTaskListPro) {
            val tvExprContent = helper.getView<TextView>(R.id.tv_expr_content)
            val tvExprProcess = helper.getView<TextView>(R.id.tv_expr_process)
            val tvToSee = helper.getView<TextView>(R.id.tv_to_see)

            // 当前这一天的，心得数据
            val dayTaskRecord: DayTask? = TrainingTaskUtils.getDayTask("training_record", bean.otherTasks)
            // Only a record task that has a training record fills the views. Without one, the
            // content, status and media list are left as they were.
            dayTaskRecord?.training_task_result?.training_record?.let { record ->
                tvExprContent.text = record.content
                // A status line is set only for a finished record. Each case colours a fixed
                // character range of its sentence: 0 for pending, 1 for passed, anything else for
                // failed.
                if (dayTaskRecord.finished) {
                    when (record.status) {
                        0 -> {
                            TextViewUtils.setColorSpan(
                                tvExprProcess,
                                "心得正在审核中哦!耐心等待审核结果，可以去看看其他同学的心得哦！！",
                                4,
                                7,
                                Color.parseColor("#FFB306")
                            )
                        }
                        1 -> {
                            TextViewUtils.setColorSpan(
                                tvExprProcess,
                                "您的心得审核通过啦！",
                                6,
                                10,
                                ContextCompat.getColor(activity, R.color.training_camp_green)
                            )
                        }
                        else -> {
                            TextViewUtils.setColorSpan(
                                tvExprProcess,
                                "您的心得审核失败啦！可以去看看其他同学的心得哦！",
                                6,
                                10,
                                ContextCompat.getColor(activity, R.color.training_camp_red)
                            )
                        }
                    }

                }

                // 心得图片们
                val exprRecyclerView = helper.getView<RecyclerView>(R.id.rcv_expr)
                exprRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                // Thumbnails scroll horizontally. Tapping one opens the shared preview at that
                // thumbnail's position over the same media list.
                exprRecyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(
                    R.layout.item_training_image,
                    record.medias
                ) {

                    override fun convert(holder: BaseViewHolder, item: String) {
                        val imageView = holder.getView<ImageView>(R.id.ivShopImage)
                        ImageLoader.with()
                            .load(item)
                            .centerCrop()
                            .into(imageView)
                        holder.itemView.clicks {
                            startPreviewActivity(holder.absoluteAdapterPosition, record.medias)
                        }
                    }

                }
            }
            // The sentinel is set before navigating, so onResume refreshes the home info on
            // return. It is set even when the record has no jump extra and nothing opens.
            tvToSee.clicks {
                LogUtil.d("心得查看：day:${bean.day}")
                clickedTaskId = exprJumpClicked
                dayTaskRecord?.extra?.let { extra ->
                    TrainingJumpUtils.navigation(
                        activity,
                        extra.action,
                        extra.schema,
                        dayTaskRecord.typable
                    )
                }
            }

        }



    }

    /**
     * 任务数据
     */
    inner class TaskNormalItemNormalDayProvider : BaseItemProvider<DayTask>() {
        /**
         * Binds each task row of a day that has more than one task. The row shows a lock, a study
         * button, and a progress line for some task types.
         */
        override val itemViewType = TaskItemLayoutType.NORMAL
        override val layoutId: Int
            get() =
                R.layout.item_training_task_start_content_list

        /**
         * The task state is worked out once per bind and captured by the click handler. An async
         * progress query may later change the button's look, but it does not change that state.
         */
        @SuppressLint("SetTextI18n", "CheckResult")
        override fun convert(holder: BaseViewHolder, item: DayTask) {
            val tvStudyScore = holder.getView<TextView>(R.id.tv_study_score)
            val ivTitle = holder.getView<ImageView>(R.id.iv_title)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvToStudy = holder.getView<TextView>(R.id.btn_to_study)
            val vLock = holder.getView<Group>(R.id.group_study_lock)
            val vStudyLock = holder.getView<ImageView>(R.id.iv_study_lock)
            // 只有第一个任务显示提示
            val visibility = holder.getView<TextView>(R.id.tv_task_tips)
            val tvComments = holder.getView<TextView>(R.id.tv_comments)
            val tvWatchTimes = holder.getView<TextView>(R.id.tv_watch_times)
            var isProgressReady = false
            var progressText: String? = null
            tvTitle.text = item.title.toString()
            tvComments.text = item.description
            tvStudyScore.text = "${item.score}"
            if (getAdapter()?.data?.size == 1) {
                visibility.gone()
            } else {
                visibility.show()
                if (holder.absoluteAdapterPosition == 0) {
                    visibility.visibility = VISIBLE
                } else {
                    visibility.visibility = GONE
                }
            }

            if (holder.absoluteAdapterPosition == 0) {
                ivTitle.setImageResource(R.drawable.ic_training_video_study)
            } else {
                ivTitle.setImageResource(R.drawable.ic_training_ai_test)
            }
            // 0:未到任务日期 1:已完成 2、3:可以去学习 4:上一个任务未完成
            LogUtil.d("打卡任务： $today = ${item.day}")
            // This expression both sets the lock and button visibility and yields the state.
            // Example: today 2 and a task on day 3 give state 0 and a locked row. A task on day 2
            // that is unfinished, with its previous task finished, gives state 2 or 3.
            val taskState =
                if (item.day <= today) {
                    // 可以去完成的任务
                    vLock.visibility = GONE
                    tvToStudy.visibility = VISIBLE
                    LogUtil.d("打卡任务： $today = ${item.day}")
                    if (item.finished) {
                        // 已完成的任务
                        1
                    } else {
                        tvToStudy.text = "去学习 +${item.score}"
                        // 上一个任务已完成
                        if (getLastTaskFinished(getAdapter()?.data, holder.absoluteAdapterPosition)) {
                            // The elvis operator binds tighter than ==, so a missing result counts
                            // as -1 and not as 0. State 3 means a result with status 0 on a task
                            // that is not of type "video".
                            if (item.training_task_result?.status ?: -1 == 0 && item.typable != "video") {
                                3
                            } else {
                                2
                            }
                        } else {
                            // 上一个任务未完成
                            tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_gray_130)
                            4
                        }
                    }
                } else {
                    vLock.visibility = VISIBLE
                    tvToStudy.visibility = GONE
                    // 未来的天数任务
                    0
                }
            // State 0 needs no case here because the lock and the hidden button were already set
            // while the state was worked out. States 2 and 3 look the same.
            when (taskState) {
                1 -> {
                    vLock.visibility = GONE
                    tvToStudy.visibility = VISIBLE
                    tvToStudy.text = "已完成"
                    tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_yellow_130)
                }

                2 -> {
                    tvToStudy.text = "去学习 +${item.score}"
                    tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                }
                3 -> {
                    tvToStudy.text = "去学习 +${item.score}"
                    tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                }

                4 -> {
                    tvToStudy.text = "去学习 +${item.score}"
                    tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_gray_130)

                }
            }

            vStudyLock.clicks {
                activity.toast("没到任务日期哦~")
            }
            // taskState is captured from this bind. State 0 does nothing, since the button is
            // hidden then.
            tvToStudy.clicks {
                LogUtil.d("taskClick: ${tvToStudy.text}, progress:$progressText, ready:$isProgressReady")
                when (taskState) {
                    1 -> {
                        checkTask(item.typable, item.id, item.title)
                    }
                    2, 3 -> {
                        // A course task is checked with the course the user picks first
                        if (item.typable == "goodsfor7days") {
                            TrainingCourseChoosePopup(activity) { mcode, schema ->
                                checkTask(item.typable, item.id, item.title, 0, mcode, schema)
                            }.showPopupWindow()
                        } else {
                            checkTask(item.typable, item.id, item.title)
                        }
                    }
                    4 -> {
                        activity.toast("上一个课程未完成~")
                    }
                }
            }
            // 可以学习且未完成的这几类任务，查询学习进度
            if (item.day <= today && !item.finished && (item.typable == "goodsfor7days" || item.typable == "video" || item.typable == "suzhijiaoyu")) {
                LogUtil.d("taskProgress: rrrrr item.day：${item.day}, today：$today,  item.finished:${item.finished}: ${item.typable}")
                // The query runs in the activity's scope and writes to this holder's views when it
                // finishes. isProgressReady and progressText are only read by the click log.
                activity.lifecycleScope.launch {
                    // 获取进度
                    val progressData =
                        TrainingTaskUtils.getTaskProgress(
                            item.typable,
                            trainingInfo?.current_term?.id ?: 0,
                            item.id,
                            "taskNormalPro",
                            8*3000L
                        )
                    // At 0.95 or more the row shows 100% and the green study label. From 0.85 up
                    // to 0.95 it shows the rounded-down percent and the complete label. Example:
                    // 0.87 shows 87%. Below 0.85 it shows a grey button.
                    if (progressData != null && progressData.process >= 0.95) {
                        isProgressReady = true
                        progressText = "进度：100%（已完成）"
                        LogUtil.d("taskProgress:进度 100")
                        tvWatchTimes.text = progressText
                        tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                        tvToStudy.text = "去学习 +${item.score}"
                    } else if (progressData != null && holder.absoluteAdapterPosition < getAdapter()?.data?.size ?: 0) {
                        if (progressData.process >= 0.85) {
                            isProgressReady = true
                            progressText =
                                "进度：${(progressData.process * 100).toInt()}%（可完成）"
                            tvWatchTimes.text = progressText
                            tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                            tvToStudy.text = "去完成 ${item.score}"
                        } else {
                            progressText = "进度：${(progressData.process * 100).toInt()}%"
                            tvWatchTimes.text = progressText
                            tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_gray_130)
                            if (item.typable == "goodsfor7days") {
                                tvToStudy.text = "未完成 +${item.score}"
                            } else {
                                tvToStudy.text = "去学习 +${item.score}"
                            }
                        }
                    }
                }
            }

        }


    }


    /**
     * 最后一个任务，特别的type=1的定义
     */
    inner class TaskNormalItemLastDayProvider : BaseItemProvider<DayTask>() {
        /**
         * Binds the single task row of a day with exactly one task. Its button opens the record or
         * uploads a harvest instead of studying.
         */
        override val itemViewType: Int
            get() = TaskItemLayoutType.TRAINING_SUMMERY
        override val layoutId: Int
            get() =
                R.layout.item_training_task_lastday_content_list

        /**
         * Unlike the normal row, a locked row hides the button with INVISIBLE, so it keeps its
         * space in the layout.
         */
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: DayTask) {
            val tvStudyScore = holder.getView<TextView>(R.id.tv_study_score)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvToStudy = holder.getView<TextView>(R.id.btn_to_study)
            val vLock = holder.getView<Group>(R.id.group_study_lock)
            val tvDesc = holder.getView<TextView>(R.id.tv_comments)
            val vStudyLock = holder.getView<ImageView>(R.id.iv_study_lock)
            tvStudyScore.text = "${item.score}"
            tvTitle.text = "${item.title}"
            item.description?.let {
                tvDesc.text = it
            }
            // 0:未到任务日期 1:已完成 2:可以去完成 4:上一个任务未完成
            var taskState = 0;
            // Example: today 7 and a task on day 7 that is not finished, with no earlier task in
            // the list, gives state 2. getLastTaskFinished returns true for a single-item list.
            taskState = if (item.day <= today) {
                // 可以去完成的任务
                vLock.visibility = GONE
                tvToStudy.visibility = VISIBLE

                if (item.finished) {
                    // 已完成的任务
                    tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                    1
                } else {
                    // 上一个任务已完成
                    if (getLastTaskFinished(getAdapter()?.data, holder.absoluteAdapterPosition)) {
                        2
                    } else {
                        // 上一个任务未完成
                        tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_gray_130)
                        4
                    }
                }
            } else {
                // 未来的天数任务
                vLock.visibility = VISIBLE
                tvToStudy.visibility = INVISIBLE
                0
            }
            when (taskState) {
                0 -> {
                    vLock.visibility = VISIBLE
                    tvToStudy.visibility = INVISIBLE
                }

                1 -> {
                    vLock.visibility = INVISIBLE
                    tvToStudy.visibility = VISIBLE
                    tvToStudy.text = "查看心得"
                    tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_yellow_130)
                }

                2 -> {
                    tvToStudy.text = "上传收获 +${item.score}"
                    tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                }

                4 -> {
                    tvToStudy.text = "上传收获 +${item.score}"
                    tvToStudy.setBackgroundResource(R.drawable.bg_training_btn_gray_130)
                }
            }
            vStudyLock.clicks {
                activity.toast("没到任务日期哦~")
            }
            // State 2 opens the check popup. State 1 sets the sentinel and jumps through the
            // task's extra, so the home info refreshes on return. States 0 and 4 do nothing on
            // tap.
            tvToStudy.clicks {
                when (taskState) {
                    2 -> {
                        // 进行时，直接去任务
                        checkTask(item.typable, item.id, item.title)
                    }

                    1 -> {
                        // 查看心得，返回时刷新首页
                        clickedTaskId = exprJumpClicked
                        item.extra?.let {
                            TrainingJumpUtils.navigation(activity, it.action, it.schema, item.typable)
                        }
                    }
                }
            }

        }


    }

    /**
     * 完成型的，完成信息的提供者
     */
    inner class TaskFinishItemNormalDayProvider : BaseItemProvider<DayTask>() {
        /**
         * Binds one completed task on a finished day. It shows a description taken from the
         * result's JSON extra, or the completion time when there is none.
         */
        override val itemViewType = TaskItemLayoutType.NORMAL
        override val layoutId: Int
            get() = R.layout.item_training_task_over_content_list

        @SuppressLint("CheckResult")
        override fun convert(holder: BaseViewHolder, item: DayTask) {
            val ivTitle = holder.getView<ImageView>(R.id.iv_title)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            val tvSeeAgain = holder.getView<TextView>(R.id.tv_see_again)
            tvTitle.text = "${item.title}"
            if (holder.absoluteAdapterPosition == 0) {
                ivTitle.setImageResource(R.drawable.ic_training_video_study)
            } else {
                ivTitle.setImageResource(R.drawable.ic_training_ai_test)
            }
            val extraStr = item.training_task_result?.extra
            var des: String? = null
            if (extraStr != null) {
                // The extra is parsed as TaskResultExtra. A description found there replaces the
                // completion-time text.
                val taskResultExtra = GsonUtils.fromJson(extraStr, TaskResultExtra::class.java)
                des = taskResultExtra?.description
                if (des != null) {
                    tvDesc.text = des
                }
            }

            // 没有描述时，显示完成时间
            if (des == null) {
                // Example: an extra without a description leaves des null, so the row shows the
                // dot-formatted created_at instead. A missing created_at is passed as an empty
                // string.
                val finishTime = item.training_task_result?.created_at ?: ""
                tvDesc.text = "完成于${TimeFormatUtils.formatTimeDot(finishTime)}"
            }
            if (extraStr == null) {
                val finishTime = item.training_task_result?.created_at ?: ""
                tvDesc.text = "完成于${TimeFormatUtils.formatTimeDot(finishTime)}"
            }

            // 已经完成的任务，再次查看
            tvSeeAgain.clicks {
                checkTask(item.typable, item.id, item.title)
            }
        }

    }

    /**
     * 完成型的，诗词任务完成信息的提供者
     */
    inner class TaskFinishItemPoetryProvider : BaseItemProvider<DayTask>() {
        /**
         * Binds finished "poem_rotation" tasks with the poetry layout. The description and
         * completion-time rules are the same as for the normal finished row.
         */
        override val itemViewType: Int
            get() = TaskItemLayoutType.POETRY_STUDY
        override val layoutId: Int
            get() = R.layout.item_training_task_over_list_poetry

        @SuppressLint("CheckResult")
        override fun convert(holder: BaseViewHolder, item: DayTask) {
            val ivTitle = holder.getView<ImageView>(R.id.iv_title)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            val tvSeeAgain = holder.getView<TextView>(R.id.tv_see_again)
            tvTitle.text = "${item.title}"
            if (holder.absoluteAdapterPosition == 0) {
                ivTitle.setImageResource(R.drawable.ic_training_video_study)
            } else {
                ivTitle.setImageResource(R.drawable.ic_training_ai_test)
            }
            val extraStr = item.training_task_result?.extra

            var des: String? = null
            if (extraStr != null) {
                // The same parsing as the normal finished row: the description from the extra wins
                // over the completion time.
                val taskResultExtra = GsonUtils.fromJson(extraStr, TaskResultExtra::class.java)
                des = taskResultExtra?.description
                if (des != null) {
                    tvDesc.text = des
                }
            }

            // 没有描述时，显示完成时间
            if (des == null) {
                val finishTime = item.training_task_result?.created_at ?: ""
                tvDesc.text = "完成于${TimeFormatUtils.formatTimeDot(finishTime)}"
            }
            if (extraStr == null) {
                val finishTime = item.training_task_result?.created_at ?: ""
                tvDesc.text = "完成于${TimeFormatUtils.formatTimeDot(finishTime)}"
            }

            // 已经完成的任务，再次查看
            tvSeeAgain.clicks {
                checkTask(item.typable, item.id, item.title)
            }
        }

    }

    /**
     * Opens the check popup with action 2 and task id 0 for the whole term, anchored to the
     * reward-score text. Only its last callback does anything: it requests home info again so the
     * pages pick up new results.
     */
    private fun checkTaskAll() {
        val targetRect = ViewLocationHelper.getViewRectOnScreen(binding.tvCurrentRewardScore)
        val showTaskPopup = TrainingTaskCheckingPopup(
            activity,
            2,
            0,
            currentTermId,
            targetRect,
            "",
            0,
            false,
            {},
            {},
            {
                viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
            }
        )
        checkingPopup = showTaskPopup
        showTaskPopup.showPopupWindow()
    }

    /**
     * Shows the check popup for one task. taskAction is 0 for a tap, and 1 when re-checking a
     * saved or just-left task from the first load or onResume. The course picker passes its mcode
     * and schema through to the jump.
     */
    internal fun checkTask(
        typable: String?,
        taskId: Int,
        taskName: String?,
        taskAction: Int = 0,
        mcode: String = "",
        schema: String? = null
    ) {
        // The on-screen rect of the reward-score text is passed to the popup, so it is positioned
        // relative to the member's score.
        val targetRect = ViewLocationHelper.getViewRectOnScreen(binding.tvCurrentRewardScore)
        val showTaskPopup = TrainingTaskCheckingPopup(
            activity,
            taskAction,
            taskId,
            currentTermId,
            targetRect,
            taskName ?: "",
            0,
            false,
            {
                // The popup's first callback only logs the result.
                LogUtil.d("任务检查：typable:$typable, currentTermId:$currentTermId, result:$it")
            },
            {
                // 确认后跳转到任务
                clickedTaskId = taskId
                TrainingTaskUtils.saveTaskId(clickedTaskId)
                // Course tasks jump with the course code and schema picked in
                // TrainingCourseChoosePopup. Other tasks jump through the extra found for this id
                // in taskSourceList, and nothing opens when that lookup has no extra.
                if (typable == "goodsfor7days") {
                    TrainingJumpUtils.navigationSafely(activity, mcode, schema, typable)
                } else {
                    val dayTaskByTaskId =
                        TrainingTaskUtils.getDayTaskByTaskId(taskId, taskSourceList)
                    dayTaskByTaskId?.extra?.let {
                        TrainingJumpUtils.navigation(
                            activity,
                            it.action,
                            it.schema,
                            dayTaskByTaskId.typable
                        )
                    }
                }
            },
            {
                // 重新请求一下接口，根据最新的进度进行显示
                clickedTaskId = 0
                // Clearing clickedTaskId here stops the next onResume from checking the same task
                // again.
                secondTaskId = 0;
                viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
            }
        )
        checkingPopup = showTaskPopup
        showTaskPopup.showPopupWindow()
    }

    /**
     * Clears the pending task, the data and the selection. isFirstEnter, isFirstResume,
     * currentTermId and isTitleLoaded keep their values.
     */
    fun onDestroy() {
        clickedTaskId = 0
        trainingInfo = null
        currentSelectedDay = -1
        dayList.clear()
        taskList.clear()
    }

    /**
     * Builds the image engine on first use and returns the same instance afterwards.
     */
    private fun glideEngine(): GlideEngine {
        if (glideEngine == null) {
            glideEngine = GlideEngine.createGlideEngine()
        }
        return glideEngine!!
    }

    /**
     * Builds the video engine on first use and returns the same instance afterwards.
     */
    private fun videoPlayerEngine(): IjkPlayerEngine {
        if (videoPlayerEngine == null) {
            videoPlayerEngine = IjkPlayerEngine()
        }
        return videoPlayerEngine!!
    }


    /**
     * Returns the cached style when one exists. Otherwise it builds the select, title-bar and
     * bottom-bar styles once, using activity resources, and stores them on the new selectorStyle.
     */
    private fun wechatStyle(): PictureSelectorStyle {
        if (selectorStyle != null) {
            return selectorStyle as PictureSelectorStyle
        }
        if (selectorStyle == null) {
            selectorStyle = PictureSelectorStyle()
        }
        // steup 1
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.isSelectNumberStyle = true
        selectMainStyle.isPreviewSelectNumberStyle = false
        selectMainStyle.isPreviewDisplaySelectGallery = true
        selectMainStyle.selectBackground = R.drawable.ps_default_num_selector
        selectMainStyle.previewSelectBackground = R.drawable.ps_preview_checkbox_selector
        selectMainStyle.selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(
            activity,
            R.color.ps_color_53575e
        )
        selectMainStyle.selectNormalText = activity.getString(R.string.ps_send)
        selectMainStyle.adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
        selectMainStyle.adapterPreviewGalleryItemSize = XDisplayHelper.dp2px(activity, 52)
        selectMainStyle.previewSelectText = activity.getString(R.string.ps_select)
        selectMainStyle.previewSelectTextSize = 14
        selectMainStyle.previewSelectTextColor = ContextCompat.getColor(
            activity,
            R.color.ps_color_white
        )
        selectMainStyle.previewSelectMarginRight = XDisplayHelper.dp2px(activity, 6)
        selectMainStyle.selectBackgroundResources = R.drawable.ps_select_complete_bg
        selectMainStyle.selectText = activity.getString(R.string.ps_send_num)
        selectMainStyle.selectTextColor = ContextCompat.getColor(
            activity,
            R.color.ps_color_white
        )
        selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(
            activity,
            R.color.ps_color_black
        )
        selectMainStyle.isCompleteSelectRelativeTop = true
        selectMainStyle.isPreviewSelectRelativeBottom = true
        selectMainStyle.isAdapterItemIncludeEdge = false

        // setp 2
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.isHideCancelButton = true
        titleBarStyle.isAlbumTitleRelativeLeft = true
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg)
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow)
        titleBarStyle.previewTitleLeftBackResource = R.drawable.ps_ic_normal_back

        // style 3
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomPreviewNarBarBackgroundColor = ContextCompat.getColor(
            activity,
            R.color.ps_color_half_grey
        )
        bottomNavBarStyle.bottomPreviewNormalText = activity.getString(R.string.ps_preview)
        bottomNavBarStyle.bottomPreviewNormalTextColor = ContextCompat.getColor(
            activity,
            R.color.ps_color_9b
        )
        bottomNavBarStyle.bottomPreviewNormalTextSize = 16
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.bottomPreviewSelectText = activity.getString(R.string.ps_preview_num)
        bottomNavBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(
            activity,
            R.color.ps_color_white
        )

        // The three sub-styles are attached only after all of them are filled in, and the same
        // object is then returned on every later call.
        selectorStyle?.titleBarStyle = titleBarStyle
        selectorStyle?.bottomBarStyle = bottomNavBarStyle
        selectorStyle?.selectMainStyle = selectMainStyle
        return selectorStyle as PictureSelectorStyle
    }
}
