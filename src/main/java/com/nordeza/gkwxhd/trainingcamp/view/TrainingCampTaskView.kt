/*
 * Shows a training camp's day strip, a horizontal list of day cards, above a ViewPager2 of task
 * pages, where one day can own several consecutive pages. The host calls onCreate with the
 * activity and view model, then refreshData for each TrainingResult. refreshData fills dayList and
 * requests the term's task list, and the LiveData emission for that request fills taskSourceList
 * and taskList, refreshes the pager and scrolls it. Swiping the pager moves the selected day card
 * through currentSelectedDay. Task clicks go through checkTask, whose popup saves the task id and
 * navigates, and onResume re-checks that id when the user comes back.
 */
package com.nordeza.gkwxhd.trainingcamp.view

import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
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
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.common.ktx.gone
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
import com.nordeza.gkwxhd.trainingcamp.bean.DayTaskResult
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTask
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskCard
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskList
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingTaskProgress
import com.nordeza.gkwxhd.trainingcamp.databinding.ViewTrainingCampStartBinding
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingScoreDetailsPopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTaskCheckingPopup
import com.nordeza.gkwxhd.trainingcamp.utils.TaskLayoutType
import com.nordeza.gkwxhd.trainingcamp.utils.TextViewUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingTaskUtils
import com.nordeza.gkwxhd.trainingcamp.utils.selector.IjkPlayerEngine
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.GlideEngine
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
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/**
 * 训练营任务列表View
 *
 */
class TrainingCampTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true while the view is constructed, so every child view exists
     * before onCreate runs.
     */
    internal val binding: ViewTrainingCampStartBinding =
        ViewTrainingCampStartBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only in onCreate; initListener, initLiveData, the popups and the providers read them, so
     * any use before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var activity: TrainingCampActivity
    lateinit var viewModel: TrainingViewModel
    /**
     * Created in initTaskDayRecyclerView over dayList; while it is still null, the notify posted
     * by refreshData does nothing.
     */
    var mDayListAdapter: BaseQuickAdapter<TrainingCampTaskCard, BaseViewHolder>? = null
    var mTaskAdapter: BaseProviderMultiAdapter<TrainingCampTaskList>? = null
    /**
     * One card per day, with day n at index n-1; refreshData and onPageSelected rely on this
     * mapping when they toggle isSelected.
     */
    val dayList: ArrayList<TrainingCampTaskCard> = ArrayList()
    /**
     * Copied from current.currentDay in refreshData; task rows whose day is greater than this are
     * drawn locked.
     */
    var today: Int = 1
    /**
     * -1 means no day is selected yet; refreshData sets it to today on a new term or while it is
     * still -1, and onDestroy puts it back to -1.
     */
    var currentSelectedDay: Int = -1// 当前选中天数

    /**
     * One entry per pager page, and several entries can share a day; the same list object is
     * handed to TaskPagerAdapter, so it is only ever cleared and refilled in place.
     */
    val taskList: ArrayList<TrainingCampTaskList> = ArrayList()
    /**
     * Raw per-day results from the last non-null emission; onResume, checkTask and the
     * first-emission check look tasks up in it by id.
     */
    var taskSourceList: ArrayList<DayTaskResult> = ArrayList()
    /**
     * 0 means no task is waiting for a re-check; onResume treats exprJumpClicked as a request to
     * reload home info and treats any other non-zero value as a task id to check again.
     */
    var clickedTaskId = 0
    /**
     * Reset to 0 together with clickedTaskId in checkTask's final callback.
     */
    var secondTaskId = 0
    /**
     * Holds the popup most recently shown by checkTask or checkTaskAll; each new call replaces the
     * reference.
     */
    var checkingPopup: BasePopupWindow? = null
    // 心得跳转返回后需刷新首页数据的标记
    internal val exprJumpClicked = -10002
    /**
     * Stays 0 until refreshData sees a term; the score-detail click and both checking popups read
     * it, and a change of id resets currentSelectedDay to today.
     */
    var currentTermId = 0
    /**
     * True only until the first non-empty task list arrives; that emission scrolls to
     * currentSelectedDay and runs one check, while later emissions keep the page the pager is
     * already on.
     */
    private var isFirstEnter = true
    /**
     * Makes the first onResume call only clear this flag, so re-checks run on later resumes only.
     */
    private var isFirstResume = true

    /**
     * Keeps the last value passed to refreshData; onDestroy sets it back to null.
     */
    internal var trainingInfo: TrainingResult? = null

    /**
     * Set after the first non-blank task_top URL is loaded, so later getTitleImages callbacks do
     * not load the title image again.
     */
    private var isTitleLoaded: Boolean = false

    /**
     * The arrow and the two score texts share one click handler through FastClickHelper. When
     * offline it shows a long toast and stops; when currentTermId is 0 it shows a toast in place
     * of the score detail popup.
     */
    private fun initListener() {
        FastClickHelper.clicks(
            binding.ivScoreDetailArrow, binding.tvCurrentRewardScore, binding.tvCurrentRewardScoreTips
        ) {
            if (!NetWorkUtils.isOnline(activity)) {
                activity.toastLong(R.string.base_network_disconnected_tips)
                return@clicks
            }
            if (currentTermId != 0) {
                TrainingScoreDetailsPopup(activity, currentTermId).showPopupWindow()
            } else {
                activity.toast("当前期未报名")
            }
        }
    }

    /**
     * Order matters: the adapters and the pager are built first, so mDayListAdapter and
     * mTaskAdapter exist before any LiveData emission reaches the observers that initLiveData
     * registers.
     */
    fun onCreate(activity: TrainingCampActivity, viewModel: TrainingViewModel) {
        this.activity = activity
        this.viewModel = viewModel
        initTaskDayRecyclerView()
        initLiveData()
        initListener()
    }

    /**
     * 初始化数据回显
     */
    private fun initLiveData() {
        // Bound to the activity's lifecycle; every emission hides the loading dialog, a null one
        // included, before the data is checked.
        viewModel.taskListLiveData.observe(activity) { list ->
            activity.hideLoadingDialog()
            if (list != null) {
                // Every non-null emission replaces taskSourceList, which task lookups by id use.
                taskSourceList.clear()
                taskSourceList.addAll(list)
            }
            // A null or empty conversion leaves taskList, the pager and the scroll position
            // exactly as they were.
            TrainingTaskUtils.convert2TrainingCampTaskParent(list)?.let { tasks ->
                if (tasks.isNotEmpty()) {
                    taskList.clear()
                    taskList.addAll(tasks)
                    LogUtil.d("任务列表：taskList：$taskList")
                    LogUtil.d("任务列表 viewPagerTask：currentSelectedDay：$currentSelectedDay")
                    // By default the pager stays on its current page, so a refresh does not jump
                    // the user back to another day.
                    var selectedItem = binding.viewPagerTask.currentItem
                    if (isFirstEnter) {
                        // Returns the first page whose day equals currentSelectedDay; for example,
                        // page days [1,1,2,3] with currentSelectedDay 2 give index 2, and no match
                        // gives -1.
                        selectedItem = findCurrentDayTaskPosition(taskList, currentSelectedDay)//查找需要滚动到的位置
                        isFirstEnter = false
                        // A non-zero TrainingTaskUtils.getTaskId() is a task saved through saveTaskId.
                        // That task is re-checked once with taskAction 1; with no saved id, the
                        // overall check runs instead.
                        if (TrainingTaskUtils.getTaskId() != 0) {
                            val task = TrainingTaskUtils.getDayTaskByTaskId(TrainingTaskUtils.getTaskId(), taskSourceList)
                            val typeable = task?.typable ?: ""
                            val title = task?.title ?: ""
                            checkTask(typeable, TrainingTaskUtils.getTaskId(), title, 1)
                        } else {
                            checkTaskAll()
                        }
                    }
                    // Repeated emissions replace the whole list, so the pager is told that every
                    // item changed.
                    mTaskAdapter?.notifyDataSetChanged()
                    // The target index is boxed in an IntRef and handed to ViewPagerTaskRunnable
                    // together with this view; it runs 30 ms later on the pager's message queue,
                    // not at once.
                    binding.viewPagerTask.postDelayed(ViewPagerTaskRunnable(Ref.IntRef().apply { element = selectedItem }, this), 30)
                }
            }
        }

        //复查任务
        LiveEventUtils.get("_complete_task_training_term_expr_", String::class.java).observe(activity) {
            // Any event on this channel reloads home info for TASK_TYPE; the String payload is not
            // read.
            viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        }
    }

    /**
     * 数据回显
     *
     * @param trainingInfo 数据
     */
    fun refreshData(trainingInfo: TrainingResult?) {
        // When current_term is null, only the title image request below runs and the day and task
        // data stay unchanged.
        this.trainingInfo = trainingInfo
        trainingInfo?.current_term?.let { current ->
            LogUtil.d("任务列表： current_term ：$current")
            today = current.currentDay
            // MAX_DAY is a shared global; the page providers compare item.day against it to pick
            // the last-day layouts.
            TrainingCampApi.MAX_DAY = current.days
            // A new term id resets the selection to today; for the same term, the day the user
            // picked is kept unless nothing was selected yet.
            if (currentTermId != current.id) {
                currentTermId = current.id
                currentSelectedDay = today
            } else if (currentSelectedDay == -1) {
                currentSelectedDay = today
            }
            LogUtil.d("任务列表 dayList：currentSelectedDay：$currentSelectedDay")

            // Cards come straight from the server, and only the selected day is forced to
            // isSelected true here; with currentSelectedDay 3, dayList[2] is marked.
            current.tasks?.let { cards ->
                dayList.clear()
                dayList.addAll(cards)

                dayList[currentSelectedDay - 1].isSelected = true
                // The notify is posted to the day list's queue, so it runs after the current call
                // has finished.
                binding.rcvDayList.post {
                    mDayListAdapter?.notifyDataSetChanged()
                }
            }

            // This request produces the taskListLiveData emission that initLiveData handles, which
            // in turn fills the pager.
            viewModel.getTaskListForTerm(current.id)

            // A null member leaves the repair-coupon count and the score text as they were shown
            // before.
            current.member?.let {
                binding.tvBukaCouponNumber.text = it.available_repair_count.toString()
                binding.tvCurrentRewardScore.text = "${it.amount}"
            }

            // Term label: the term number rendered in Chinese numerals, followed by the start and
            // end month-day in parentheses.
            val chineseDay = "第${NumberUtils.number2Chinese(current.no)}期"
            val timeStart = TimeFormatUtils.formatChineseMonthDay(current.start_time)
            val timeEnd = TimeFormatUtils.formatChineseMonthDay(current.end_time)
            val timeText = "$chineseDay（$timeStart-$timeEnd）"
            binding.tvTrainingTime.text = timeText
        }

        // A blank task_top leaves ivTitle untouched; a non-blank one is loaded once, using the
        // local drawable as both the placeholder and the error image.
        viewModel.getTitleImages {
            if (!it.task_top.isNullOrBlank()) {
                if (isTitleLoaded) {
                    return@getTitleImages
                }
                isTitleLoaded = true
                ImageLoader.with().load(it.task_top)
                    .error(R.drawable.ic_training_title_task_top)
                    .placeholder(R.drawable.ic_training_title_task_top)
                    .into(binding.ivTitle)
            }
        }
    }

    /**
     * 初始化天数列表 RecyclerView
     */
    private fun initTaskDayRecyclerView() {
        // The day strip scrolls horizontally and has its default item animator removed through
        // RecyclerViewUtils.
        binding.rcvDayList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.rcvDayList)
        // TaskDayAdapter receives this view and the same dayList object, so edits to dayList
        // appear after a notify.
        mDayListAdapter =
            TaskDayAdapter(this, R.layout.item_training_task_card, dayList)
        binding.rcvDayList.adapter = mDayListAdapter

        // Called from here so that the single onCreate call sets up both the day strip and the
        // pager.
        initViewPager2()
    }

    /**
     * The host calls this on each resume. A pending exprJumpClicked reloads home info and is
     * cleared here; a pending task id is saved and checked again with taskAction 1, and the id
     * itself is cleared only by the popup's final callback.
     */
    fun onResume() {
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        LogUtil.d("c：onResume:: clickedTaskId=>${clickedTaskId}")
        if (clickedTaskId != 0) {
            if (clickedTaskId == exprJumpClicked) {
                viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
                clickedTaskId = 0
            } else { //其他任务
                // A task id that is no longer in taskSourceList still gets checked, with an empty
                // typable and an empty title.
                val task = TrainingTaskUtils.getDayTaskByTaskId(clickedTaskId, taskSourceList)
                TrainingTaskUtils.saveTaskId(clickedTaskId)
                val typeable = task?.typable ?: ""
                val title = task?.title ?: ""
                checkTask(typeable, clickedTaskId, title, 1)
            }
        }
    }

    private fun initViewPager2() {
        // Keeps up to 100 pages alive on each side of the current one.
        binding.viewPagerTask.offscreenPageLimit = 100// 预加载界面限制 100 页
        ViewPager2Utils.neverOverScrollMode(binding.viewPagerTask)
        binding.viewPagerTask.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Two steps run on each page change. The step indicator shows the page's 1-based place
            // among the pages of its day, or is hidden when the day has one page. Then, if the
            // page's day differs from the selected one, the day selection moves; for example,
            // going from day 2 to a day 3 page clears dayList[1], marks dayList[2] and notifies
            // both items.
            override fun onPageSelected(position: Int) {
                val currentPositionDayStep = getCurrentPositionDayStep(position)
                if (currentPositionDayStep == -1) {
                    binding.stepIndicator.visibility = View.GONE
                } else {
                    binding.stepIndicator.visibility = View.VISIBLE
                    binding.stepIndicator.setCurrentStep(currentPositionDayStep)
                }
                if (taskList[position].day != currentSelectedDay) {
                    // The old index is captured before currentSelectedDay is overwritten, so the
                    // previous card can still be cleared.
                    val lastIndex = currentSelectedDay - 1
                    currentSelectedDay = taskList[position].day

                    dayList[currentSelectedDay - 1].isSelected = true
                    dayList[lastIndex].isSelected = false

                    binding.rcvDayList.adapter?.notifyItemChanged(currentSelectedDay - 1)
                    binding.rcvDayList.adapter?.notifyItemChanged(lastIndex)
                }
            }
        })
        binding.viewPagerTask.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter shares taskList, and the three registered providers cover the STUDY,
        // STUDY_OVER and EXPR page types.
        mTaskAdapter = TaskPagerAdapter(taskList)
        mTaskAdapter?.addItemProvider(TaskNormalProvider())
        mTaskAdapter?.addItemProvider(TaskFinishProvider())
        mTaskAdapter?.addItemProvider(TaskExprProvider())
        binding.viewPagerTask.adapter = mTaskAdapter
    }

    /**
     * 获取当前位置对应的天数
     *
     * @param position position
     */
    private fun getCurrentPositionDay(taskList: ArrayList<TrainingCampTaskList>, position: Int): Int {
        // Returns 0 for an empty list or an out-of-range position, and getDayPositions treats 0 as
        // matching no page.
        if (taskList.isEmpty()) {
            return 0
        }
        if (position >= taskList.size) {
            return 0
        }
        return taskList[position].day
    }

    /**
     * Tells whether the task before position is finished, which unlocks the row at position. It
     * returns true for null or empty data, a single task or position 0 or below, and false when
     * position-1 is past the end. For example, finished flags [true,false] at position 2 give
     * this[1], which is false.
     */
    fun getLastTaskFinished(data: List<TrainingCampTask>?, position: Int): Boolean {
        data.run {
            if (this.isNullOrEmpty()) {
                return true
            }
            if (this.size == 1) {
                return true
            }
            if (position <= 0) {
                return true
            }
            if (position - 1 >= this.size) {
                return false
            }
            return this[position - 1].finished
        }
    }

    /**
     * 获取当前天对应的指示器的第几项
     *
     * @param position 位置
     * @return 当前第几项
     */
    internal fun getCurrentPositionDayStep(position: Int): Int {
        // Example: page days [1,2,2,2,3] at position 3 give day 2 and positions [1,2,3], so the
        // max step becomes 3 and the result is 3. setMaxStep runs only when the day has two or
        // more pages.
        val day = getCurrentPositionDay(taskList, position)
        val dayPositions = getDayPositions(taskList, day)
        if (dayPositions.size <= 1) {
            return -1
        }
        binding.stepIndicator.setMaxStep(dayPositions.size)
        dayPositions.forEachIndexed { index, dayPosition ->
            if (position == dayPosition) {
                return index + 1
            }
        }
        return -1
    }

    /**
     * Collects every index whose day matches, in ascending order; a day of 0 returns an empty list
     * without scanning.
     */
    private fun getDayPositions(taskList: ArrayList<TrainingCampTaskList>, findDay: Int): ArrayList<Int> {
        val result = arrayListOf<Int>()
        if (findDay == 0) {
            return result
        }
        taskList.forEachIndexed { index, trainingCampTaskList ->
            if (findDay == trainingCampTaskList.day) {
                result.add(index)
            }
        }
        return result
    }

    /**
     * Returns the first page index for the day, or -1 when no page matches, as happens when
     * currentSelectedDay is still -1.
     */
    internal fun findCurrentDayTaskPosition(taskList: ArrayList<TrainingCampTaskList>, findDay: Int): Int {
        taskList.forEachIndexed { index, trainingCampTaskList ->
            LogUtil.d("任务列表：findCurrentDayTaskPosition=>findDay:$findDay--> index:$index, day:${trainingCampTaskList.day}")
            if (findDay == trainingCampTaskList.day) {
                return index
            }
        }
        return -1
    }

    /**
     * Returns the first page whose day matches, or null when none does.
     */
    internal fun findCurrentDayTaskList(taskList: ArrayList<TrainingCampTaskList>, findDay: Int): TrainingCampTaskList? {
        for (list in taskList) {
            if (findDay == list.day) {
                return list
            }
        }
        return null
    }

    /**
     * Clears the term state so that a later refreshData selects today again; activity, viewModel,
     * isFirstEnter and isFirstResume are left as they are.
     */
    fun onDestroy() {
        clickedTaskId = 0
        trainingInfo = null
        currentSelectedDay = -1
        dayList.clear()
        taskList.clear()
    }

    /**
     * 自定义PopWindow Tips
     *
     *@param anchor
     */
    fun showPopComments(anchor: View, comments: String) {
        // Builds a 210x50 dp box with centered white 14 dp text and shows it through PopActions
        // next to anchor, with an 8 dp high and 16 dp wide arrow, a translucent black background,
        // 8 dp corners and no dimming. The same size is set both on the layout params and on the
        // builder.
        val frameLayout = FrameLayout(activity)
        val textView = TextView(activity)
        textView.text = comments
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.parseColor("#ffffff"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        val textViewParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        textViewParams.gravity = Gravity.CENTER
        frameLayout.addView(textView, textViewParams)

        val dp210 = XDisplayHelper.dp2px(activity, 210f)
        val dp50 = XDisplayHelper.dp2px(activity, 50f)
        val layoutParams = ViewGroup.LayoutParams(dp210, dp50)
        frameLayout.layoutParams = layoutParams
        PopActions.Builder(activity).setContentView(frameLayout)
            .setArrowHeight(XDisplayHelper.dp2px(activity, 8f))
            .setArrowWidth(XDisplayHelper.dp2px(activity, 16f))
            .setAnchor(anchor)
            .setDimAmountEnable(false)
            .setBackgroundColor(Color.parseColor("#88000000"))
            .setContentHeight(XDisplayHelper.dp2px(activity, 50f))
            .setContentWidth(XDisplayHelper.dp2px(activity, 210f))
            .setAnimationStyle(R.style.XP_Animation_PopUpMenu_Center)
            .setRadius(XDisplayHelper.dp2px(activity, 8f))
            .build()
            .show()
    }

    /**
     * A null list opens nothing. Each URL becomes a LocalMedia, and URLs ending in .mov, checked
     * without regard to case, get the video/quicktime MIME type. The preview then opens at index
     * with looping autoplay and the cached style and engines.
     */
    fun startPreviewActivity(index: Int, exprImages: ArrayList<String>?) {
        if (exprImages == null) {
            return
        }
        val selectList = ArrayList<LocalMedia>()

        for (imgUrl in exprImages) {
            val localMedia = LocalMedia.generateHttpAsLocalMedia(imgUrl)
            if (imgUrl.endsWith(".mov", true)) {
                localMedia.mimeType = "video/quicktime"
            }
            selectList.add(localMedia)
        }
        PictureSelector.create(activity)
            .openPreview()
            .setSelectorUIStyle(wechatStyle())
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .setImageEngine(glideEngine())
            .setVideoPlayerEngine(videoPlayerEngine())
            .startActivityPreview(index, false, selectList)
    }

    /**
     * Built on the first call to wechatStyle and reused by every later preview.
     */
    private var selectorStyle: PictureSelectorStyle? = null

    /**
     * Created on the first preview and kept for the following ones.
     */
    var glideEngine: GlideEngine? = null
    private fun glideEngine(): GlideEngine {
        if (glideEngine == null) {
            glideEngine = GlideEngine.createGlideEngine()
        }
        return glideEngine!!
    }

    /**
     * Created on the first preview and kept for the following ones, like glideEngine.
     */
    var videoPlayerEngine: IjkPlayerEngine? = null
    private fun videoPlayerEngine(): IjkPlayerEngine {
        if (videoPlayerEngine == null) {
            videoPlayerEngine = IjkPlayerEngine()
        }
        return videoPlayerEngine!!
    }

    /**
     * After the first call this returns the cached style at once. The first call builds the main,
     * title-bar and bottom-bar styles, and it reads strings and colors from activity, so it needs
     * onCreate to have run.
     */
    private fun wechatStyle(): PictureSelectorStyle {
        if (selectorStyle != null) {
            return selectorStyle!!
        }
        if (selectorStyle == null) {
            selectorStyle = PictureSelectorStyle()
        }
        // 选择器主样式
        val selectMainStyle = SelectMainStyle()
        // 选择框显示数字样式
        selectMainStyle.isSelectNumberStyle = true
        // 预览页选择框不显示数字样式
        selectMainStyle.isPreviewSelectNumberStyle = false
        // 预览页底部显示已选图片列表
        selectMainStyle.isPreviewDisplaySelectGallery = true
        // 原选择框选中样式，可直接用Selector设置图片或颜色
        selectMainStyle.selectBackground = R.drawable.ps_default_num_selector
        // 预览页选中样式，可直接用Selector设置图片或颜色
        selectMainStyle.previewSelectBackground = R.drawable.ps_preview_checkbox_selector
        // 完成按钮未选中时的背景
        selectMainStyle.selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg
        // 完成按钮未选中时的文字颜色
        selectMainStyle.selectNormalTextColor =
            ContextCompat.getColor(activity, R.color.ps_color_53575e)
        // 完成按钮未选中时的文字
        selectMainStyle.selectNormalText = activity.getString(R.string.ps_send)
        // 预览页底部已选图片列表背景
        selectMainStyle.adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
        // 预览页底部已选图片列表每一项大小
        selectMainStyle.adapterPreviewGalleryItemSize = XDisplayHelper.dp2px(activity, 52)
        // 预览页选择文案
        selectMainStyle.previewSelectText = activity.getString(R.string.ps_select)
        // 预览页选择文字大小
        selectMainStyle.previewSelectTextSize = 14
        // 预览页选择文字颜色
        selectMainStyle.previewSelectTextColor =
            ContextCompat.getColor(activity, R.color.ps_color_white)
        // 预览页选择文字右边距
        selectMainStyle.previewSelectMarginRight = XDisplayHelper.dp2px(activity, 6)
        // 完成按钮选中时的背景
        selectMainStyle.selectBackgroundResources = R.drawable.ps_select_complete_bg
        selectMainStyle.selectText = activity.getString(R.string.ps_send_num)
        selectMainStyle.selectTextColor = ContextCompat.getColor(activity, R.color.ps_color_white)
        selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(activity, R.color.ps_color_black)
        selectMainStyle.isCompleteSelectRelativeTop = true
        selectMainStyle.isPreviewSelectRelativeBottom = true
        selectMainStyle.isAdapterItemIncludeEdge = false
        // 标题栏样式
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.isHideCancelButton = true
        titleBarStyle.isAlbumTitleRelativeLeft = true
        titleBarStyle.titleAlbumBackgroundResource = R.drawable.ps_album_bg
        titleBarStyle.titleDrawableRightResource = R.drawable.ps_ic_grey_arrow
        titleBarStyle.previewTitleLeftBackResource = R.drawable.ps_ic_normal_back
        // 底部导航栏样式
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomPreviewNarBarBackgroundColor =
            ContextCompat.getColor(activity, R.color.ps_color_half_grey)
        // 底部预览文案
        bottomNavBarStyle.bottomPreviewNormalText = activity.getString(R.string.ps_preview)
        bottomNavBarStyle.bottomPreviewNormalTextColor =
            ContextCompat.getColor(activity, R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewNormalTextSize = 16
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.bottomPreviewSelectText = activity.getString(R.string.ps_preview_num)
        bottomNavBarStyle.bottomPreviewSelectTextColor =
            ContextCompat.getColor(activity, R.color.ps_color_white)

        // The sub-styles are attached only during this first build; later calls return early
        // before reaching these lines.
        selectorStyle?.titleBarStyle = titleBarStyle
        selectorStyle?.bottomBarStyle = bottomNavBarStyle
        selectorStyle?.selectMainStyle = selectMainStyle

        return selectorStyle!!
    }

    /**
     * @param signupTaskId 报名打卡任务的taskId
     * @param day 打卡的天数
     */
    fun signupCheckTask(signupTaskId: Int, day: Int) {
        // Runs signupCheckTaskCoroutine in the activity's lifecycleScope, so the work is cancelled
        // when that lifecycle is destroyed.
        activity.lifecycleScope.launch {
            signupCheckTaskCoroutine(signupTaskId, day)
        }
    }

    /**
     * 静默走一遍任务检查流程
     *
     * @param taskId 任务id
     */
    fun checkTaskSilent(taskId: Int) {
        // A new CheckTaskSilent is built for the task and invoked as a function inside the
        // coroutine.
        activity.lifecycleScope.launch {
            CheckTaskSilent(taskId, this@TrainingCampTaskView)()
        }
    }

    /**
     * 检查综合训练任务
     */
    private fun checkTaskAll() {
        // Shows a checking popup anchored to the on-screen rectangle of the score text. The first
        // two callbacks are empty, and the trailing one reloads home info.
        val rect = ViewLocationHelper.getViewRectOnScreen(binding.tvCurrentRewardScore)
        val window = TrainingTaskCheckingPopup(activity, 2,
            0, currentTermId, rect,
            "", 0, false,
            {
            }, {
            }) {
            viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        }
        checkingPopup = window.apply {
            showPopupWindow()
        }
    }

    /**
     * 当某个任务被点击，先走检查流程，之后根据检查结果，走不同的逻辑
     *
     * @param taskId 任务id
     */
    fun checkTask(typable: String, taskId: Int, taskName: String, taskAction: Int = 0, mcode: String = "", schema: String? = null) {
        // The first callback only logs the studied task. The second
        // callback stores and saves the task id so onResume re-checks it after return, then
        // navigates. "goodsfor7days" uses the mcode and schema passed in; other types use the
        // task's extra from taskSourceList, and nothing happens if the task or its extra is
        // missing. The third callback clears the pending ids and reloads home info.
        val rect = ViewLocationHelper.getViewRectOnScreen(binding.tvCurrentRewardScore)
        // taskAction is passed through unchanged: clicks use the default 0, while onResume and the
        // first emission pass 1. The popup is anchored to the score text's on-screen rectangle and
        // kept in checkingPopup.
        val window = TrainingTaskCheckingPopup(
            activity, taskAction, taskId, currentTermId, rect, taskName, 0, false, {
                LogUtil.d("任务检查：typable:$typable, taskId:$it")
            }, {
            clickedTaskId = taskId
            TrainingTaskUtils.saveTaskId(clickedTaskId)
            if (typable == "goodsfor7days") {
                TrainingJumpUtils.navigationSafely(activity, mcode, schema, typable)
            } else {
                val task = TrainingTaskUtils.getDayTaskByTaskId(taskId, taskSourceList)
                task?.extra?.let { extra ->
                    TrainingJumpUtils.navigation(activity, extra.action, extra.schema, task.typable)
                }
            }
        }, {
            clickedTaskId = 0
            secondTaskId = 0
            viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
        })
        checkingPopup = window.apply {
            showPopupWindow()
        }
    }

    /**
     * Renders STUDY_OVER pages: a certificate letter that names the user, TASK_TYPE, the day and
     * the day's task titles, followed by the study block from initStudyView.
     */
    inner class TaskFinishProvider : BaseItemProvider<TrainingCampTaskList>() {
        override val itemViewType: Int
            get() {
                return TaskLayoutType.STUDY_OVER
            }
        override val layoutId: Int
            get() {
                return R.layout.item_training_task_content_finish
            }

        override fun convert(helper: BaseViewHolder, item: TrainingCampTaskList) {
            val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
            RecyclerViewUtils.removeDefaultItemAnimator(recyclerView)
            val tvCertContent = helper.getView<TextView>(R.id.tv_cert_content)
            val ivCert = helper.getView<ImageView>(R.id.iv_certificate)
            // Titles are joined with "、" and the trailing separator is dropped; for example,
            // titles A and B give "A、B".
            val contents = StringBuffer()
            item.tasks?.forEach {
                contents.append(it.title).append("、")
            }
            if (contents.endsWith("、")) {
                contents.deleteCharAt(contents.lastIndexOf("、"))
            }
            tvCertContent.text =
                "dear ${UserInfoUtils.getUserName()}\n\t\t你已经完成了${TrainingCampApi.TASK_TYPE}" +
                        "第${item.day}天：${contents}；并且成绩优异，特发此信，以资鼓励，希望你在接下来的学习过程中越来越好，收益终生！"
            // The final day gets the second certificate image and 30 dp of top padding; other days
            // reset the padding to 0, because recycled holders may still carry the last day's
            // padding.
            if (item.day == TrainingCampApi.MAX_DAY) {
                ivCert.setImageResource(R.drawable.bg_training_cert_2)
                tvCertContent.setPadding(0, XDisplayHelper.dp2px(activity, 30f), 0, 0)
            } else {
                ivCert.setImageResource(R.drawable.bg_training_cert_1)
                tvCertContent.setPadding(0, 0, 0, 0)
            }
            initStudyView(helper, item)
        }

        /**
         * 处理学习模块view，list
         *
         * @param helper 辅助类
         * @param item item对象
         */
        private fun initStudyView(helper: BaseViewHolder, item: TrainingCampTaskList) {
            // Picks one of two blocks: the final day shows the experience video or image with its
            // review status, and other days show the sign-up and reward block. Both share the
            // share button, the click wiring and the nested task list built from tempTasks.
            val btnReward = helper.getView<TextView>(R.id.tv_reward)
            val ivQuestion = helper.getView<ImageView>(R.id.iv_question)
            val clReward = helper.getView<View>(R.id.cl_reward)
            val ivPlayIcon = helper.getView<ImageView>(R.id.iv_play_icon)
            val tvRewardTitle = helper.getView<TextView>(R.id.tv_reward_title)
            val tvSignupTips = helper.getView<TextView>(R.id.tv_signup_tips)
            val tvSignUp = helper.getView<TextView>(R.id.tv_signup)
            val tvShare = helper.getView<TextView>(R.id.tv_share)
            val ivGraduationTag = helper.getView<ImageView>(R.id.iv_graduation_tag)
            val tvStatus = helper.getView<TextView>(R.id.tv_status)
            val iv_question1 = helper.getView<ImageView>(R.id.iv_question1)
            val clVideo = helper.getView<View>(R.id.cl_video)
            val ivExprCover = helper.getView<ImageView>(R.id.iv_expr_cover)
            val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
            // When the share is unfinished, the bonus text is sized 12 from index 3, right after
            // the three-character prefix, to the end; for example, shareScore 5 gives
            // "去分享（首次分享+5积分）" with everything after the prefix smaller.
            if (item.shareFinished) {
                tvShare.text = "去分享"
                tvShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            } else {
                val shareBonus = "（首次分享+${item.shareScore}积分）"
                tvShare.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                TextViewUtils.setSizeSpan(tvShare, "去分享$shareBonus", 3, "去分享$shareBonus".length, 12)
            }
            // A copy is taken so that removing training_summary tasks below does not change
            // item.tasks.
            val tempTasks = arrayListOf<TrainingCampTask>()

            item.tasks?.let {
                tempTasks.clear()
                tempTasks.addAll(it)
            }
            // On the final day, training_summary tasks are dropped from the nested list and the
            // review status is set from exprStatus: 0, 1, or any other value. The question icon is
            // shown only in the last case.
            if (item.day == TrainingCampApi.MAX_DAY) {
                val iterator = tempTasks.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().typable == "training_summary") {
                        iterator.remove()
                    }
                }
                clReward.visibility = View.GONE
                clVideo.visibility = View.VISIBLE
                if (item.exprStatus == 0) {
                    tvStatus.text = "（审核中）"
                    tvStatus.setTextColor(Color.parseColor("#FFB306"))
                    iv_question1.gone()
                } else if (item.exprStatus == 1) {
                    tvStatus.text = "（审核通过）"
                    tvStatus.setTextColor(Color.parseColor("#31C758"))
                    iv_question1.gone()
                } else {
                    tvStatus.text = "（审核失败）"
                    tvStatus.setTextColor(Color.parseColor("#FF5E04"))
                    iv_question1.visible()
                }
                LogUtil.d("任务列表6：999 exprImages： ${item.exprImages}")
                // Only the first exprImages entry becomes the cover, and a null or empty list
                // leaves the cover untouched. Branches are tried in order: .mp4 or .mov (ignoring
                // case), then exprImageType "video", then .gif (case-sensitive). The two video
                // branches load a frame URL and show the play icon; for example, "a.MP4" is
                // treated as video while "a.GIF" falls to the static branch.
                val imgUrl = item.exprImages?.firstOrNull()
                imgUrl?.let { iurl ->
                    when {
                        iurl.endsWith(".mp4", true) || iurl.endsWith(".mov", true) -> {
                            ivPlayIcon.visibility = View.VISIBLE
                            ImageLoader.with()
                                .load(iurl + "?vframe/jpg/offset/1")
                                .centerCrop()
                                .placeholder(R.mipmap.bg_video_default)
                                .error(R.mipmap.bg_video_default)
                                .into(ivExprCover)
                        }
                        item.exprImageType == "video" -> {
                            ivPlayIcon.visibility = View.VISIBLE
                            ImageLoader.with()
                                .load(iurl + "?vframe/jpg/offset/1")
                                .centerCrop()
                                .placeholder(R.mipmap.bg_video_default)
                                .error(R.mipmap.bg_video_default)
                                .into(ivExprCover)
                        }
                        iurl.endsWith(".gif") -> {
                            ImageLoader.with()
                                .load(iurl)
                                .asGif()
                                .centerCrop()
                                .placeholder(R.mipmap.bg_video_default)
                                .error(R.mipmap.bg_video_default)
                                .into(ivExprCover)
                            ivPlayIcon.visibility = View.GONE
                        }
                        else -> {
                            ivPlayIcon.visibility = View.GONE
                            ImageLoader.with()
                                .load(iurl)
                                .centerCrop()
                                .placeholder(R.mipmap.bg_video_default)
                                .error(R.mipmap.bg_video_default)
                                .into(ivExprCover)
                        }
                    }
                }
                // Each bind subscribes new throttled listeners that let through only the first
                // click in each second.
                RxView.clicks(iv_question1).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskFinishCommentClickConsumer(item, this@TrainingCampTaskView, iv_question1))
                RxView.clicks(ivExprCover).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskFinishPreviewClickConsumer(this@TrainingCampTaskView, item))

            } else {
                // Non-final days: a signed-up user sees the reward block, which either shows the
                // review state of a submitted experience or a fixed-size "record" button; a user
                // who has not signed up sees the tips and a sign-up button showing its score.
                clVideo.visibility = View.GONE
                clReward.visibility = View.VISIBLE
                ivQuestion.visibility = View.GONE
                LogUtil.d("TaskShareInfo: day:${item.day}, shareScore:${item.shareScore}, " +
                            " shareFinished:${item.shareFinished}, ")

                if (item.signupFinished) {// 已报名
                    tvSignUp.text = "训练营打卡"
                    clReward.visibility = View.VISIBLE
                    tvSignUp.visibility = View.GONE
                    tvSignupTips.visibility = View.GONE
                    if (item.exprFinished) {// 当天小心得已提交
                        tvRewardTitle.setTextColor(
                            ContextCompat.getColor(
                                activity, R.color.training_camp_countdown_text_color
                            )
                        )
                        // A submitted experience shows a text-only button, so the width switches
                        // to wrap_content and the background is removed in every status branch.
                        val layoutParams = btnReward.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        btnReward.layoutParams = layoutParams
                        if (item.exprStatus == 0) {
                            btnReward.setTextColor(Color.parseColor("#FFB306"))
                            tvRewardTitle.text = "心得已经提交成功啦！\n请耐心等待哦！"
                            btnReward.text = "心得审核中（预览）"
                            btnReward.background = null
                        } else if (item.exprStatus == 1) {
                            tvRewardTitle.text = "您的学习心得通过审核啦!\n快去心得天地查看吧！"
                            btnReward.setTextColor(ContextCompat.getColor(activity, R.color.training_camp_green))
                            btnReward.text = "心得审核通过（预览）"
                            btnReward.background = null
                        } else {
                            btnReward.setTextColor(Color.RED)
                            tvRewardTitle.text = "心得审核失败了，看看原因吧！"
                            btnReward.setTextColor(
                                ContextCompat.getColor(
                                    activity, R.color.training_list_title_color
                                )
                            )
                            btnReward.text = "审核失败（预览）"
                            btnReward.background = null
                            ivQuestion.visibility = View.VISIBLE
                        }
                    } else {
                        tvRewardTitle.text = "今天的学习收获满满吧！\n快点记录下来吧"
                        tvRewardTitle.setTextColor(
                            ContextCompat.getColor(
                                activity, R.color.training_list_title_color
                            )
                        )
                        btnReward.text = "记录收获"
                        btnReward.setTextColor(Color.WHITE)
                        btnReward.setBackgroundResource(R.drawable.bg_training_btn_green_115)
                        // The unsubmitted state restores the green background and a fixed 115x38
                        // dp size, undoing the wrap_content set by the submitted state on a
                        // recycled holder.
                        val layoutParams = btnReward.layoutParams
                        layoutParams.width = XDisplayHelper.dp2px(activity, 115f)
                        layoutParams.height = XDisplayHelper.dp2px(activity, 38f)
                        btnReward.layoutParams = layoutParams
                    }
                } else {
                    tvSignupTips.visibility = View.VISIBLE
                    clReward.visibility = View.GONE
                    tvSignUp.visibility = View.VISIBLE
                    tvSignUp.text = "训练营打卡 +${item.signupScore}"
                }
            }

            // These subscriptions run for both blocks, so hidden views also get click listeners on
            // every bind.
            RxView.clicks(ivQuestion).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskFinishQuestionClickConsumer(item, this@TrainingCampTaskView, ivQuestion))

            RxView.clicks(tvSignUp).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskFinishSignupClickConsumer(this@TrainingCampTaskView, item))
            RxView.clicks(btnReward).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskFinishExprClickConsumer(item, this@TrainingCampTaskView))
            RxView.clicks(tvShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskFinishShareClickConsumer<Any>(this@TrainingCampTaskView, item))
            RecyclerViewUtils.removeDefaultItemAnimator(recyclerView)
            // Layout manager, decoration and adapter are set again on every bind, because recycled
            // holders move between pages.
            recyclerView.layoutManager = LinearLayoutManager(activity)
            val itemDecorationCount = recyclerView.itemDecorationCount
            for (i in 0 until itemDecorationCount) {
                recyclerView.removeItemDecorationAt(i)
            }
            recyclerView.addItemDecoration(VerticalItemDecoration(activity, 10f))
            // The nested list shows tempTasks, which on the final day excludes training_summary
            // tasks.
            recyclerView.adapter = TaskFinishAdapter(
                tempTasks, this@TrainingCampTaskView, R.layout.item_training_task_over_content_list
            )
        }
    }

    /**
     * Renders EXPR pages: the content text, a throttled "see" button, the colored review status
     * and a horizontal image strip.
     */
    inner class TaskExprProvider : BaseItemProvider<TrainingCampTaskList>() {
        override val itemViewType: Int
            get() {
                return TaskLayoutType.EXPR
            }

        override val layoutId: Int
            get() {
                return R.layout.item_training_task_content_expr
            }

        override fun convert(helper: BaseViewHolder, item: TrainingCampTaskList) {
            val tvExprContent = helper.getView<TextView>(R.id.tv_expr_content)
            val tvExprProcess = helper.getView<TextView>(R.id.tv_expr_process)
            val tvSee = helper.getView<TextView>(R.id.tv_to_see)
            tvExprContent.text = item.content
            RxView.clicks(tvSee).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskExprClickConsumer(this@TrainingCampTaskView, item))
            // Each span range is fixed to its literal string, so changing a message also means
            // changing its indices; when exprFinished is false, tvExprProcess keeps whatever text
            // it already had.
            if (item.exprFinished) {
                if (item.exprStatus == 0) {
                    TextViewUtils.setColorSpan(tvExprProcess, "心得正在审核中哦!耐心等待审核结果，可以去看看其他同学的心得哦！！", 4, 7, Color.parseColor("#FFB306"))
                } else if (item.exprStatus == 1) {
                    TextViewUtils.setColorSpan(
                        tvExprProcess,
                        "您的心得审核通过啦！",
                        6,
                        10,
                        ContextCompat.getColor(activity, R.color.training_camp_green)
                    )
                } else {
                    TextViewUtils.setColorSpan(
                        tvExprProcess,
                        "您的心得审核失败啦！可以去看看其他同学的心得哦！",
                        6,
                        10,
                        ContextCompat.getColor(activity, R.color.training_camp_red)
                    )
                }
            }
            // The images come from item.exprImages through TaskExprImageAdapter, laid out
            // horizontally.
            val rcvExpr = helper.getView<RecyclerView>(R.id.rcv_expr)
            rcvExpr.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            rcvExpr.adapter = TaskExprImageAdapter(
                item, this@TrainingCampTaskView, R.layout.item_training_image, item.exprImages
            )
        }
    }

    /**
     * Renders STUDY pages: a sign-up button that is hidden on the final day and a nested task list
     * whose rows use provider type 0 or 1.
     */
    inner class TaskNormalProvider : BaseItemProvider<TrainingCampTaskList>() {
        override val itemViewType: Int
            get() {
                return TaskLayoutType.STUDY
            }
        override val layoutId: Int
            get() {
                return R.layout.item_training_task_content_start
            }

        override fun convert(helper: BaseViewHolder, item: TrainingCampTaskList) {
            val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view)
            RecyclerViewUtils.removeDefaultItemAnimator(recyclerView)
            val tvSignup = helper.getView<TextView>(R.id.tv_signup)
            if (item.day == TrainingCampApi.MAX_DAY) {
                tvSignup.visibility = View.GONE
            } else {
                tvSignup.visibility = View.VISIBLE
            }
            tvSignup.text = "训练营打卡 +${item.signupScore}"
            RxView.clicks(tvSignup).throttleFirst(1, TimeUnit.SECONDS).subscribe(NormalSignupClickConsumer<Any>(this@TrainingCampTaskView))
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // A null task list is shown as an empty nested list, not skipped.
            val taskAdapter = TrainingTaskTypeAdapter(item.tasks ?: arrayListOf())
            taskAdapter.addItemProvider(TaskNormalItemNormalDayProvider())
            taskAdapter.addItemProvider(TaskNormalItemLastDayProvider())
            recyclerView.adapter = taskAdapter
        }
    }

    /**
     * Row for a task on an ordinary day; the view type 0 must match the type that
     * TrainingTaskTypeAdapter reports for these rows.
     */
    inner class TaskNormalItemNormalDayProvider : BaseItemProvider<TrainingCampTask>() {
        override val itemViewType: Int = 0

        override val layoutId: Int
            get() {
                return R.layout.item_training_task_start_content_list
            }

        override fun convert(holder: BaseViewHolder, item: TrainingCampTask) {
            val tvStudyScore = holder.getView<TextView>(R.id.tv_study_score)
            val ivTitle = holder.getView<ImageView>(R.id.iv_title)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val btnToStudy = holder.getView<TextView>(R.id.btn_to_study)
            val groupStudyLock = holder.getView<Group>(R.id.group_study_lock)
            val ivStudyLock = holder.getView<ImageView>(R.id.iv_study_lock)
            val tvTaskTips = holder.getView<TextView>(R.id.tv_task_tips)
            val tvComments = holder.getView<TextView>(R.id.tv_comments)
            val tvWatchTimes = holder.getView<TextView>(R.id.tv_watch_times)
            // These boxes are shared by the click consumer and updateTaskProgressView, so a change
            // made by one is seen by the other.
            val isMeClicked = Ref.BooleanRef()
            val todoState = Ref.IntRef()// 任务的状态 0：未开始；1：已完成；2、3：可以去学习；4：未完成
            val signId = Ref.ObjectRef<TrainingTaskProgress?>()
            tvTitle.text = item.title.toString()
            tvComments.text = item.description
            tvStudyScore.text = item.score.toString()
            // The icon and the tip depend on the row position: the first row gets the tip and the
            // video icon, and every other row gets the other icon.
            if (holder.absoluteAdapterPosition == 0) {
                tvTaskTips.visibility = View.VISIBLE
            } else {
                tvTaskTips.visibility = View.GONE
            }
            when (holder.absoluteAdapterPosition) {
                0 -> {
                    ivTitle.setImageResource(R.drawable.ic_training_video_study)
                }
                else -> {
                    ivTitle.setImageResource(R.drawable.ic_training_ai_test)
                }
            }
            LogUtil.d("打卡任务： $today = ${item.day}")
            // State rules: a future day gives 0, a finished task gives 1, and a finished previous
            // row gives 3 when status is 0 and typable is not "video", otherwise 2; anything else
            // gives 4. For example, with today 3, an unfinished day-3 task at row 1 after a
            // finished row 0, status 0 and typable "suzhijiaoyu" gives 3.
            if (item.day <= today) {//任务是否在当天之内，未来天不能点击
                groupStudyLock.visibility = View.GONE
                btnToStudy.visibility = View.VISIBLE
                LogUtil.d("打卡任务： $today = ${item.day}")
                if (item.finished) {
                    todoState.element = 1
                } else {
                    btnToStudy.text = "去学习 +${item.score}"
                    if (getLastTaskFinished(getAdapter()?.data, holder.absoluteAdapterPosition)) {
                        todoState.element = if (item.status == 0 && item.typable != "video") {
                            3
                        } else {
                            2 // 可以去学习,
                        }
                    } else {
                        todoState.element = 4
                        btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_gray_130)
                    }
                }
            } else {
                todoState.element = 0
                groupStudyLock.visibility = View.VISIBLE
                btnToStudy.visibility = View.GONE
            }
            // States 2 and 3 render the same; the value is still passed to
            // NormalDayItemClickConsumer together with the item.
            when (todoState.element) {
                0 -> {// 未開始
                    groupStudyLock.visibility = View.VISIBLE
                    btnToStudy.visibility = View.GONE
                }
                1 -> {// 完成
                    groupStudyLock.visibility = View.GONE
                    btnToStudy.visibility = View.VISIBLE
                    btnToStudy.text = "已完成"
                    btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_yellow_130)
                }
                2 -> {// 去学习
                    btnToStudy.text = "去学习 +${item.score}"
                    btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                }
                3 -> {// 可以去学习
                    btnToStudy.text = "去学习 +${item.score}"
                    btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                }
                4 -> {// 未完成
                    btnToStudy.text = "去学习 +${item.score}"
                    btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_gray_130)
                }
            }
            RxView.clicks(ivStudyLock).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskNormalItemNormalDayLockClickConsumer<Any>(this@TrainingCampTaskView))
            RxView.clicks(btnToStudy).throttleFirst(1, TimeUnit.SECONDS).subscribe(NormalDayItemClickConsumer<Any>(this@TrainingCampTaskView, todoState, item, signId, btnToStudy))
            // Progress is loaded only for unfinished tasks on today or earlier days with one of
            // these three typables, by a coroutine launched in the activity's lifecycleScope on
            // every bind.
            if (item.day <= today && !item.finished && (item.typable == "goodsfor7days"
                            || item.typable == "video"
                            || item.typable == "suzhijiaoyu")
            ) {
                LogUtil.d("taskProgress: rrrrr item.day：${item.day}, today：$today,  item.finished:${item.finished}: ${item.typable}")
                activity.lifecycleScope.launch {
                    updateTaskProgressView(item, btnToStudy, tvWatchTimes, isMeClicked, todoState, signId, this@TrainingCampTaskView, this@TaskNormalItemNormalDayProvider, holder)
                }
            }
        }
    }

    /**
     * Row for a task on the last day, with view type 1; it has no state 3, and a finished task
     * offers to view the experience.
     */
    inner class TaskNormalItemLastDayProvider : BaseItemProvider<TrainingCampTask>() {
        override val itemViewType: Int = 1

        override val layoutId: Int
            get() {
                return R.layout.item_training_task_lastday_content_list
            }

        override fun convert(holder: BaseViewHolder, item: TrainingCampTask) {
            val tvStudyScore = holder.getView<TextView>(R.id.tv_study_score)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val btnToStudy = holder.getView<TextView>(R.id.btn_to_study)
            val groupStudyLock = holder.getView<Group>(R.id.group_study_lock)
            val tvComments = holder.getView<TextView>(R.id.tv_comments)
            val ivStudyLock = holder.getView<ImageView>(R.id.iv_study_lock)
            // INVISIBLE is used instead of GONE here, so the hidden button keeps its place in the
            // layout.
            val todoState = Ref.IntRef()// 任务的状态 0：日期未到；1：完成；2：去上传；4：未完成
            tvStudyScore.text = item.score.toString()
            tvTitle.text = item.title.toString()
            item.description?.let {
                tvComments.text = it
            }
            if (item.day <= today) {//任务是否在当天之内，未来天不能点击
                groupStudyLock.visibility = View.GONE
                btnToStudy.visibility = View.VISIBLE
                if (item.finished) {
                    btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                    todoState.element = 1
                } else {
                    if (getLastTaskFinished(getAdapter()?.data, holder.absoluteAdapterPosition)) {
                        todoState.element = 2 // 可以去学习,
                    } else {
                        todoState.element = 4
                        btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_gray_130)
                    }
                }
            } else {
                todoState.element = 0
                groupStudyLock.visibility = View.VISIBLE
                btnToStudy.visibility = View.INVISIBLE
            }
            when (todoState.element) {
                0 -> {// 未開始
                    groupStudyLock.visibility = View.VISIBLE
                    btnToStudy.visibility = View.INVISIBLE
                }
                1 -> {// 完成
                    groupStudyLock.visibility = View.INVISIBLE
                    btnToStudy.visibility = View.VISIBLE
                    btnToStudy.text = "查看心得"
                    btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_yellow_130)
                }
                2 -> {// 去学习
                    btnToStudy.text = "上传收获 +${item.score}"
                    btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_green_130)
                }
                4 -> {// 未完成
                    btnToStudy.text = "上传收获 +${item.score}"
                    btnToStudy.setBackgroundResource(R.drawable.bg_training_btn_gray_130)
                }
            }
            RxView.clicks(ivStudyLock).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskNormalItemLastDayLockClickConsumer<Any>(this@TrainingCampTaskView))
            RxView.clicks(btnToStudy).throttleFirst(1, TimeUnit.SECONDS).subscribe(TaskNormalItemLastDayStateClickConsumer<Any>(todoState, this@TrainingCampTaskView, item))
        }
    }

}
