/*
 * Shows a grid of poems with each poem's recite and read score level, filtered by four tabs (all,
 * recite, read, unlearned), a horizontal score-level menu under the recite and read tabs, and a
 * grade/dynasty/author popup. Every query is built up in selectParamMap and sent through loadData
 * to viewModel.selectPoetry. One observer of selectPoetryLiveData applies each result: tab and
 * menu counts, item decoration, paging, the empty state and the adapter refresh. Startup order
 * matters: views are bound, tab 0 is selected without loading, filter params are requested,
 * adapters and menus are built, and the first page is requested 1500 ms after the door animation
 * starts. curIndex drives both the query and how each item is drawn, while resetPage and
 * isLoadingData tie each request to its result.
 */
package com.nordeza.gkwxhd.recite

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RefreshUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.recite.api.ChineseCultureApi
import com.nordeza.gkwxhd.recite.bean.ChineseSelectBeanEvent
import com.nordeza.gkwxhd.recite.bean.PoetryList
import com.nordeza.gkwxhd.recite.bean.PoetryScoreCountParameter
import com.nordeza.gkwxhd.recite.bean.PoetryScoreDetail
import com.nordeza.gkwxhd.recite.bean.PoetryScoreMenuBean
import com.nordeza.gkwxhd.recite.bean.SelectedBean
import com.nordeza.gkwxhd.recite.databinding.ActivityChineseCultureBinding
import com.nordeza.gkwxhd.recite.event.PoetryResultCallback
import com.nordeza.gkwxhd.recite.popups.ChineseGradeSelectPopup
import com.nordeza.gkwxhd.recite.popups.ChineseRandomPoetryPopup
import com.nordeza.gkwxhd.recite.popups.PopupGradeDataHelper
import com.nordeza.gkwxhd.recite.utils.HintMessageUtils
import com.nordeza.gkwxhd.recite.utils.ReadAndVideHelper
import com.nordeza.gkwxhd.recite.utils.ScoreConstants
import com.nordeza.gkwxhd.recite.view.PoetryItemDecoration
import com.nordeza.gkwxhd.recite.viewmodel.ChinesePoetryViewModel
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.pag.Pag
import com.cytaren.base.rxjava.RxjavaUtils
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.cardview.XCardTextView
import com.pichs.common.widget.utils.XColorHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow

/**
 * Registered in initListener as the click listener for the toolbar icons, the four tabs, the
 * random-poem entry, the reset button and the grade bar; onClick dispatches on the view id.
 */
class ChineseCultureActivity : BindingActivity<ActivityChineseCultureBinding>(), View.OnClickListener  {


    // 标记是否由上滑操作触发
    var isScrollDown: Boolean = false
    /**
     * Read from the launch intent in beforeOnCreate and passed to ReadAndVideHelper.initKey there
     * and to destroyKey in onDestroy, so the same value must be kept between the two calls.
     */
    private var hintKey: String = ""


    /**
     * Switches the window to full screen and keeps the screen on while this window is visible,
     * then reads and registers the hint key.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 读取引导key
        hintKey = ReadAndVideHelper.findHintKey(intent)
        ReadAndVideHelper.initKey(hintKey)
    }

    /**
     * Preloads the click sound and sends an "FM_STOP" broadcast once per creation, before any view
     * is set up.
     */
    override fun afterOnCreate() {
        SoundPoolPlayer.preloadAudio("poetry/click.mp3")
        sendBroadcast(Intent("FM_STOP"))
        initViews()
    }

    // 首次进入检查跳转逻辑
    private var isFirstEnter = true

    /**
     * Every lateinit view field is bound here first, because showIndex, initListener and
     * initRecyclerView below all touch these fields and would throw if run earlier.
     */
    private fun initViews() {
        mTvAll = findViewById(R.id.tv_all)
        mTvBeisong = findViewById(R.id.tv_beisong)
        mMenuRcv = findViewById(R.id.recycler_menu)
        mTResetSelector = findViewById(R.id.tv_reset_selector)
        mLlNodataPlaceholder = findViewById(R.id.ll_nodata_placeholder)
        mTvRead = findViewById(R.id.tv_read)
        mLlRandomPoetry = findViewById(R.id.ll_random_poetry)
        mLlTabLayout = findViewById(R.id.ll_tab_layout)
        mTvSdudyProgress = findViewById(R.id.tv_study_progress)
        mIvBack = findViewById(R.id.iv_back)
        mTvGrade = findViewById(R.id.tv_grade)
        mLLGrade = findViewById(R.id.ll_grade)
        mTvUnlearn = findViewById(R.id.tv_unlearn)
        mIvGradeArrow = findViewById(R.id.iv_grade_arrow)
        mTvTitle = findViewById(R.id.tv_title)
        mIvSearch = findViewById(R.id.iv_search)
        mIvHistory = findViewById(R.id.iv_history)
        mClToolbar = findViewById(R.id.cl_toolbar)
        mRecyclerView = findViewById(R.id.recycler_view)
        mRefreshLayout = findViewById(R.id.refresh_layout)
        tvSelectNames = findViewById(R.id.tv_select_names)

        // Only the load-more gesture is used: pulling down to refresh is disabled, and the bottom
        // load-more calls loadData(false) through the listener set in initRecyclerView.
        RefreshUtils.classic(mRefreshLayout, XColorHelper.parseColor("#FF946545"))
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setEnableLoadMore(true)

        // The order of these adds must match the tab indexes 0 to 3 that showIndex,
        // checkedIndexArr and onClick use: all, recite, read, unlearned.
        checkedTvList.add(mTvAll)
        checkedTvList.add(mTvBeisong)
        checkedTvList.add(mTvRead)
        checkedTvList.add(mTvUnlearn)

        // curIndex starts at -1, so this call passes the same-index check; it highlights tab 0 and
        // sets type and scoreLevel to "all" but does not request data, since the first request is
        // posted further down.
        showIndex(0, false)

        initListener()

        // Tab 0 has no score submenu, so the menu starts hidden; an activated grade bar marks the
        // "no filter" state, the same as loadDataForSelector sets when the filter is empty.
        mMenuRcv.visibility = View.INVISIBLE
        mTResetSelector.visibility = View.GONE
        mLLGrade.isActivated = true

        initEvent()
        initRecyclerView()
        // 清空筛选条件后请求全部筛选参数
        selectParamMap.clear()
        showLoadingDialog("加载中")
        // The loading dialog shown here is hidden by the selectPoetryLiveData observer; the filter
        // params come back through poetryParamsLiveData, which preloads the grade popup.
        viewModel.getAllFilterParams()

        initRecyclerListener()
        // 开门动画
        val pag = Pag.with(this)
            .load("poetry/pag/开门.pag")
            .repeatCount(1)
            .into(binding.pagContainer)
        pag.play()
        // The first page is requested 1500 ms after the door animation starts; by then
        // initRecyclerView has registered the observers and built the menu lists that the result
        // handler reads.
        ThreadUtils.postDelay(1500) {
            // 加载数据
            loadData(true)
        }
    }

    // 初始化事件监听
    private fun initEvent() {
        // 筛选条件变化
        LiveEventUtils.get(ChineseSelectBeanEvent::class.java)
            .observe(this) { event ->
                loadDataForSelector(event.list)
            }
        // 学习结果回调
        LiveEventUtils.get(PoetryResultCallback::class.java)
            .observe(this) { find_result ->
                if (clickJumpItemIndex >= 0 && find_result.unit_id != 0) {
                    // A study result reloads the list only when clickJumpItemIndex is a valid
                    // index into the current list and the callback carries a nonzero unit_id;
                    // otherwise nothing happens.
                    if (clickJumpItemIndex < poetryList.size) {
                        // 回到顶部并重新加载数据
                        mRecyclerView.scrollToPosition(0);
                        // The list is scrolled to the top before a first-page reload, which
                        // replaces the whole list with fresh scores.
                        loadData(true)
                    }
                }
            }
    }

    /**
     * Turns the popup's selected beans into the gradeName, dynastyName and authorName query keys,
     * reloads from tab 0, then writes the chosen values into the grade bar label.
     */
    private fun loadDataForSelector(list: List<SelectedBean>?) {
        var grade = ""
        var dynasty = ""
        var author = ""
        list?.let {
            // All three keys are removed first, so a filter missing from the new list is dropped;
            // with a null list the map is left as it was.
            selectParamMap.remove("gradeName")
            selectParamMap.remove("dynastyName")
            selectParamMap.remove("authorName")
            for (bean in list) {
                when (bean.flag) {
                    "grade" -> {
                        // A bean with a null or empty title removes its key and moves on to the
                        // next bean; continue applies to the for loop, not to the when.
                        if (bean.title == null || bean.title.isNullOrEmpty()) {
                            selectParamMap.remove("gradeName")
                            continue
                        }
                        grade = bean.title!!
                        selectParamMap["gradeName"] = bean.title!!
                    }
                    "dynasty" -> {
                        if (bean.title == null || bean.title.isNullOrEmpty()) {
                            selectParamMap.remove("dynastyName")
                            continue
                        }
                        dynasty = bean.title!!
                        selectParamMap["dynastyName"] = bean.title!!
                    }
                    "author" -> {
                        if (bean.title == null || bean.title.isNullOrEmpty()) {
                            selectParamMap.remove("authorName")
                            continue
                        }
                        author = bean.title!!
                        selectParamMap["authorName"] = bean.title!!
                    }
                }
            }
        }
        Log.e(TAG, "loadDataForSelector: $selectParamMap")
        // loadDataWithoutIndex resets every score submenu to its first entry and switches to tab
        // 0, so a new filter always starts from the "all" view.
        loadDataWithoutIndex();
        /**
         *  拼接筛选条件，显示在年级栏
         */
        val sb = StringBuffer();
        // Each non-empty value is followed by a dash, for example grade "三年级" and dynasty "唐" with
        // no author give "三年级-唐-" before the trailing dash is removed.
        if (grade.isNotEmpty()) {
            sb.append(grade).append("-")
        }
        if (dynasty.isNotEmpty()) {
            sb.append(dynasty).append("-")
        }
        if (author.isNotEmpty()) {
            sb.append(author).append("-")
        }
        // With no filter values the label falls back to "未筛选", the reset button is hidden and the
        // grade bar goes back to its activated state.
        if (sb.isEmpty()) {
            mTvGrade.text = "未筛选"
            mTvGrade.requestLayout()
            mTResetSelector.visibility = View.GONE
            mLLGrade.isActivated = true
        } else {
            // Removes the trailing dash, so "三年级-唐-" becomes "三年级-唐".
            sb.deleteCharAt(sb.lastIndex)
            mTvGrade.text = sb.toString()
            mTvGrade.requestLayout()
            mTResetSelector.visibility = View.VISIBLE
            mLLGrade.isActivated = false
        }
    }

    private fun initRecyclerListener() {
        // Fades the tab bar out on upward list movement and back in on downward movement, using
        // isScrollDown so each direction change starts only one animation.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 判断滑动方向
                if (dy > 0) { // 上滑操作
                    // The flag stops repeated positive dy values from restarting the 300 ms
                    // fade-out; the bar is set INVISIBLE only once the fade ends.
                    if (!isScrollDown) {
                        isScrollDown = true
                        // 控制TabLayout隐藏
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            duration = 300 // 动画时长
                            addUpdateListener { animation ->
                                mLlTabLayout.alpha = animation.animatedValue as Float
                            }
                            doOnEnd {
                                mLlTabLayout.visibility = View.INVISIBLE
                            }
                        }.start()
                    }
                } else if (dy < 0 && isScrollDown) { // 下滑操作且状态为向下滑
                    // Clearing the flag here lets the next upward scroll hide the bar again; the
                    // fade-in takes 200 ms and the bar becomes VISIBLE when it ends.
                    isScrollDown = false
                    // 显示层相关操作
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 200 // 动画时长
                        addUpdateListener { animation ->
                            mLlTabLayout.alpha = animation.animatedValue as Float
                        }
                        doOnEnd {
                            mLlTabLayout.visibility = View.VISIBLE
                        }
                    }.start()
                }
            }
        })
    }

    private lateinit var mClToolbar: ConstraintLayout
    /**
     * Created once by preloadGradePop, either when the filter params arrive or on the first tap of
     * the grade bar, and reused after that.
     */
    private var chineseGradeSelectPopup: ChineseGradeSelectPopup? = null
    private var gradeid: Int? = null
    private lateinit var mTvTitle: TextView
    private lateinit var mIvSearch: AppCompatImageView
    private lateinit var mTvUnlearn: XCardTextView
    private lateinit var mIvHistory: AppCompatImageView
    private lateinit var mTvAll: XCardTextView
    private lateinit var mLLGrade: LinearLayout
    private lateinit var mTvRead: XCardTextView
    private lateinit var mLlNodataPlaceholder: View
    private lateinit var mTResetSelector: TextView
    private lateinit var mTvBeisong: XCardTextView
    private lateinit var mTvGrade: TextView
    private lateinit var mLlRandomPoetry: View
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Grid adapter over poetryList, built in initRecyclerView; its convert reads curIndex, so a
     * tab change only shows once the list is notified.
     */
    lateinit private var mAdapter: BaseQuickAdapter<PoetryScoreDetail, BaseViewHolder>

    private lateinit var mIvBack: ImageView
    private lateinit var mIvGradeArrow: AppCompatImageView
    private lateinit var tvSelectNames: TextView
    private lateinit var mMenuRcv: RecyclerView
    private lateinit var mTvSdudyProgress: TextView

    /**
     * Faded out by the scroll listener and faded back in by onResume, the reset button and
     * showGradePop, each of which also clears isScrollDown.
     */
    internal lateinit var mLlTabLayout: View

    // 是否从第一页重新加载
    private var resetPage = true
    private var type: String? = null

    // 所有按钮选中集合
    var checkedIndexArr: Array<Boolean> = arrayOf(false, false, false, false)

    // 顶部标签文字框集合
    val checkedTvList: ArrayList<XCardTextView> = ArrayList()

    // 选中事项下标
    var curIndex = -1

    /**
     * Query sent to selectPoetry on every load; it holds the keys type, scoreLevel, gradeName,
     * dynastyName and authorName, and the last three are present only while a filter value is
     * chosen.
     */
    internal val selectParamMap = mutableMapOf<String, Any>()

    /**
     * Its LiveData are observed with this activity as the lifecycle owner in initRecyclerView.
     */
    private val viewModel = ChinesePoetryViewModel()
    /**
     * Holds every page loaded so far; a first-page load clears it before adding, and a load-more
     * appends to it.
     */
    private val poetryList = mutableListOf<PoetryScoreDetail>()

    // 当前显示的子菜单数据
    internal val menuList = mutableListOf<PoetryScoreMenuBean>()


    /**
     * Filled at the end of initRecyclerView with the keys all, recite, read and unLearned, so its
     * size is 4 and menuListMap.size - 1 equals 3, the unlearned tab; recite and read each hold
     * six entries in the fixed order total, A+, A, B+, B, fail.
     */
    private val menuListMap = mutableMapOf<String, MutableList<PoetryScoreMenuBean>>()

    // 点击跳转的列表项下标
    internal var clickJumpItemIndex = -1

    /**
     * Registers both ViewModel observers, the load-more listener, the poem grid adapter and the
     * score submenu; the menu lists must be built here before the first result arrives, since the
     * result handler indexes into them.
     */
    private fun initRecyclerView() {
        viewModel.selectPoetryLiveData.observe(this) {
            hideLoadingDialog()
            Log.e(TAG, "selectPoetryLiveData initRecyclerView: ${Gson().toJson(it)}")
            // The whole result is applied while holding the lock on the class object.
            synchronized(ChineseCultureActivity::class.java) {
                // Kept so showIndex can pass the latest counts along when the tab changes.
                this.poetryListBean = it

                // Counts are applied only when the result carries count_parameter; a result
                // without it leaves the tab labels and menu counts unchanged.
                it.count_parameter?.let { param ->
                    mTvAll.text = "全部(${param.all_total_count})"
                    mTvBeisong.text = "背诵(${param.recite_total_count})"
                    mTvRead.text = "朗读(${param.read_total_count})"
                    mTvUnlearn.text = "未学习(${param.unLearned_total_count})"
                    onStudyCountChanged(param)
                    // The !! lookups and fixed indexes rely on the entry order built at the end of
                    // initRecyclerView: index 0 total, 1 A+, 2 A, 3 B+, 4 B, 5 fail.
                    menuListMap["recite"]!![0].score_count = param.recite_total_count
                    menuListMap["recite"]!![1].score_count = param.recite_A2_count
                    menuListMap["recite"]!![2].score_count = param.recite_A_count
                    menuListMap["recite"]!![3].score_count = param.recite_B2_count
                    menuListMap["recite"]!![4].score_count = param.recite_B_count
                    menuListMap["recite"]!![5].score_count = param.recite_fail_count
                    menuListMap["read"]!![0].score_count = param.read_total_count
                    menuListMap["read"]!![1].score_count = param.read_A2_count
                    menuListMap["read"]!![2].score_count = param.read_A_count
                    menuListMap["read"]!![3].score_count = param.read_B2_count
                    menuListMap["read"]!![4].score_count = param.read_B_count
                    menuListMap["read"]!![5].score_count = param.read_fail_count
                    menuListMap["unLearned"]!![0].score_count = param.unLearned_total_count
                    menuListMap["all"]!![0].score_count = param.all_total_count

                    // Tabs 0 and 3 have no score submenu, so it is hidden and the grid uses the
                    // decoration built with 55f; tabs 1 and 2 switch to the one built with 90f and
                    // copy their submenu into menuList.
                    if (curIndex == 0 || curIndex == menuListMap.size - 1) {
                        mMenuRcv.visibility = View.GONE
                        // removeItemDecorationAt(0) relies on the decoration inserted at index 0
                        // in initRecyclerView, so index 0 always holds the one being swapped.
                        mRecyclerView.removeItemDecorationAt(0)
                        mRecyclerView.addItemDecoration(PoetryItemDecoration(this@ChineseCultureActivity, 55f), 0)
                        mRecyclerView.invalidateItemDecorations()
                    } else {
                        when (curIndex) {
                            1 -> {
                                mRecyclerView.removeItemDecorationAt(0)
                                mRecyclerView.addItemDecoration(PoetryItemDecoration(this@ChineseCultureActivity, 90f), 0)
                                mRecyclerView.invalidateItemDecorations()
                                menuListMap["recite"]?.let { pairs ->
                                    menuList.clear()
                                    menuList.addAll(pairs)
                                    mMenuRcv.adapter?.notifyDataSetChanged()
                                }
                            }
                            2 -> {
                                mRecyclerView.removeItemDecorationAt(0)
                                mRecyclerView.addItemDecoration(PoetryItemDecoration(this@ChineseCultureActivity, 90f), 0)
                                mRecyclerView.invalidateItemDecorations()
                                menuListMap["read"]?.let { pairs ->
                                    menuList.clear()
                                    menuList.addAll(pairs)
                                    mMenuRcv.adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                        // The submenu is made invisible and shown again after 200 ms through
                        // RxjavaUtils.delay.
                        mMenuRcv.visibility = View.INVISIBLE
                        RxjavaUtils.delay(200) {
                            mMenuRcv.visibility = View.VISIBLE
                        }
                    }
                }

                // 处理结果数据
                if (resetPage) {
                    // A first-page load drops the old rows here; a load-more keeps them, so the
                    // new page is appended.
                    poetryList.clear()
                }
                // Ends the load-more footer at once; if the list now holds at least count rows,
                // for example 30 of 30, the footer is also put into its no-more-data state.
                mRefreshLayout.finishLoadMore(0)
                it.data?.let { dataList ->
                    if (dataList.isNotEmpty()) {
                        poetryList.addAll(dataList)
                        // 按时间排序
                        sortPoetryListByTime(poetryList)
                        if (poetryList.size >= it.count) {
                            mRefreshLayout.finishLoadMore(0, true, true)
                        }
                    }
                }

                // An empty list, after a first-page load or when nothing has been loaded yet,
                // shows the placeholder and hides the refresh layout.
                if (poetryList.isEmpty()) {
                    // 显示空白标志
                    mLlNodataPlaceholder.visibility = View.VISIBLE
                    mRefreshLayout.visibility = View.GONE
                } else {
                    mLlNodataPlaceholder.visibility = View.GONE
                    mRefreshLayout.visibility = View.VISIBLE
                }

                mRecyclerView.adapter?.notifyDataSetChanged()
                // Clearing this lets the tab clicks in onClick work again, as they are ignored
                // while a load is in flight.
                isLoadingData = false

                // The launch intent is handed to HintMessageUtils only after the first result has
                // been applied, and only once per activity.
                if (isFirstEnter) {
                    // 首次进入处理跳转意图
                    HintMessageUtils.interceptIntent(this, intent)
                    isFirstEnter = false
                }
            }
        }
        // 筛选参数返回后预加载年级弹窗
        viewModel.poetryParamsLiveData.observe(this) {
            // 预加载数据
            PopupGradeDataHelper.getInstance().let { helper ->
                helper.storeData(it) {
                    Log.e(TAG, "PopupGradeDataHelper  预加载数据，优化卡顿:")
                    // The popup is built as soon as the filter data is stored, so the first tap on
                    // the grade bar finds it ready.
                    preloadGradePop()
                }
            }
        }
        // Load-more asks for the next page with resetPage false, so the result is appended to
        // poetryList.
        mRefreshLayout.setOnLoadMoreListener {
            // 加载更多
            loadData(false)
        }

        // 开始初始化数据
        mRecyclerView.setLayoutManager(GridLayoutManager(this, 4))
        // Inserted at index 0 so the result handler can always replace it with
        // removeItemDecorationAt(0).
        mRecyclerView.addItemDecoration(PoetryItemDecoration(this@ChineseCultureActivity, 55f), 0)
        // Each row shows the poem's title, a last-studied tag and, depending on curIndex, the
        // recite and read labels with either a grey placeholder or a level from
        // ScoreConstants.getScoreLevel.
        mAdapter = object : BaseQuickAdapter<PoetryScoreDetail, BaseViewHolder>(R.layout.item_chinese_culture_list, poetryList) {
            override fun convert(helper: BaseViewHolder, item: PoetryScoreDetail) {
                // 展示上次学习标志
                val viewTag = helper.getView<View>(R.id.view_tag)
                // Only items flagged isLastStudied show the tag; it is hidden again for the rest
                // because holders are reused.
                if (item.isLastStudied) {
                    viewTag.visibility = View.VISIBLE
                } else {
                    viewTag.visibility = View.GONE
                }
                val helperTvRead = helper.getView<TextView>(R.id.tv_read)
                val helperTvBs = helper.getView<TextView>(R.id.tv_bs)
                val helperTvMoxie = helper.getView<TextView>(R.id.tv_moxie)
                val helperViewReadNoScore = helper.getView<View>(R.id.view_read_no_score)
                val helperViewBsNoScore = helper.getView<View>(R.id.view_bs_no_score)
                val helperViewMoxieNoScore = helper.getView<View>(R.id.view_moxie_no_score)
                val helperTvReadScore = helper.getView<TextView>(R.id.tv_read_score)
                val helperTvBsScore = helper.getView<TextView>(R.id.tv_bs_score)
                val helperTvMoxieScore = helper.getView<TextView>(R.id.tv_moxie_score)
                // All nine label, placeholder and score views start hidden because holders are
                // reused; each tab branch below turns on only what it needs, and the moxie views
                // stay hidden in every branch.
                helperTvRead.visibility = View.GONE
                helperTvBs.visibility = View.GONE
                helperTvMoxie.visibility = View.GONE
                helperViewReadNoScore.visibility = View.GONE
                helperViewBsNoScore.visibility = View.GONE
                helperViewMoxieNoScore.visibility = View.GONE
                helperTvReadScore.visibility = View.GONE
                helperTvBsScore.visibility = View.GONE
                helperTvMoxieScore.visibility = View.GONE
                // 选中全部  curIndex : 0
                if (curIndex == 0) {
                    helperTvRead.visibility = View.VISIBLE // 朗读
                    helperTvBs.visibility = View.VISIBLE // 背诵
                    helperTvBs.text = "背诵"
                    helperViewReadNoScore.visibility = View.VISIBLE // 灰色分数
                    helperViewBsNoScore.visibility = View.VISIBLE
                    helperTvReadScore.visibility = View.VISIBLE
                    helperTvBsScore.visibility = View.VISIBLE
                    // 如果背诵得分是0，默认显示灰色,隐藏分数
                    if (item.recite_score == 0) {
                        helperViewBsNoScore.visibility = View.VISIBLE // 显示灰色未学习背景
                        helperTvBsScore.visibility = View.GONE
                    } else {
                        helperViewBsNoScore.visibility = View.GONE // 隐藏灰色的，显示分数，评级，并且展示颜色
                        helperTvBsScore.visibility = View.VISIBLE // 显示得分
                        helperTvBsScore.text = ScoreConstants.getScoreLevel(item.recite_score)
                    }
                    if (item.read_score == 0) {
                        helperViewReadNoScore.visibility = View.VISIBLE // 显示灰色未学习背景
                        helperTvReadScore.visibility = View.GONE
                    } else {
                        helperViewReadNoScore.visibility = View.GONE // 隐藏灰色的，显示分数，评级，并且展示颜色
                        helperTvReadScore.visibility = View.VISIBLE // 显示得分
                        helperTvReadScore.text = ScoreConstants.getScoreLevel(item.read_score)
                    }

                    // 如果是未学习
                    if (item.lastStudyTime.isNullOrEmpty()) {
                        helperViewBsNoScore.visibility = View.VISIBLE // 显示灰色未学习背景
                        helperTvBsScore.visibility = View.GONE // 隐藏得分
                    }
                } else if (curIndex == 1) {
                    // 背诵
                    helperTvBs.visibility = View.VISIBLE
                    helperTvRead.visibility = View.GONE
                    helperTvMoxie.visibility = View.GONE
                    helperViewBsNoScore.visibility = View.VISIBLE
                    helperViewReadNoScore.visibility = View.GONE
                    helperViewMoxieNoScore.visibility = View.GONE
                    helperTvBsScore.visibility = View.VISIBLE
                    helperTvReadScore.visibility = View.GONE
                    helperTvMoxieScore.visibility = View.GONE
                    // Tab 1 decides by lastStudyTime rather than score, so a studied item with
                    // recite_score 0 still shows getScoreLevel(0).
                    if (!item.lastStudyTime.isNullOrEmpty()) {
                        helperViewBsNoScore.visibility = View.GONE
                        helperTvBsScore.visibility = View.VISIBLE
                        helperTvBsScore.text = ScoreConstants.getScoreLevel(item.recite_score)
                    } else {
                        helperViewBsNoScore.visibility = View.VISIBLE // 显示灰色未学习背景
                        helperTvBsScore.visibility = View.GONE // 隐藏得分
                    }
                } else if (curIndex == 2) {
                    // 朗读
                    helperTvBs.visibility = View.GONE
                    helperTvRead.visibility = View.VISIBLE
                    helperTvMoxie.visibility = View.GONE
                    helperViewBsNoScore.visibility = View.GONE
                    helperViewReadNoScore.visibility = View.VISIBLE
                    helperViewMoxieNoScore.visibility = View.GONE
                    helperTvBsScore.visibility = View.GONE
                    helperTvReadScore.visibility = View.VISIBLE
                    helperTvMoxieScore.visibility = View.GONE
                    // Tab 2 follows the same rule as tab 1 with the read score.
                    if (!item.lastStudyTime.isNullOrEmpty()) {
                        helperViewReadNoScore.visibility = View.GONE
                        helperTvReadScore.visibility = View.VISIBLE
                        helperTvReadScore.text = ScoreConstants.getScoreLevel(item.read_score)
                    } else {
                        helperViewReadNoScore.visibility = View.VISIBLE // 显示灰色未学习背景
                        helperTvReadScore.visibility = View.GONE // 隐藏得分
                    }
                } else if (curIndex == 3) {
                    // 未学习
                    helperTvBs.visibility = View.VISIBLE
                    helperTvRead.visibility = View.VISIBLE
                    helperTvMoxie.visibility = View.GONE
                    helperViewBsNoScore.visibility = View.VISIBLE
                    helperViewReadNoScore.visibility = View.VISIBLE
                    helperViewMoxieNoScore.visibility = View.GONE
                    helperTvBsScore.visibility = View.GONE
                    helperTvReadScore.visibility = View.GONE
                    helperTvMoxieScore.visibility = View.GONE
                }

                helper.getView<TextView>(R.id.tv_title).let {
                    it.text = item.unit_name
                }
                // 防抖点击，1秒内只响应一次
                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(PoetryItemClickConsumer(this@ChineseCultureActivity, helper, item))
            }
        }
        mRecyclerView.setAdapter(mAdapter);


        // 初始化labels
        menuListMap["all"] = mutableListOf(PoetryScoreMenuBean(0, "全部", "all", true, "all"))
        // Each submenu starts with its first entry checked, whose scoreLevel "all" is what
        // getScoreLevelFromList returns until another level is picked.
        menuListMap["recite"] = mutableListOf(
            PoetryScoreMenuBean(0, "全部", "recite", true, "all"),
            PoetryScoreMenuBean(0, "A+", "recite", false, "A+"),
            PoetryScoreMenuBean(0, "A", "recite", false, "A"),
            PoetryScoreMenuBean(0, "B+", "recite", false, "B+"),
            PoetryScoreMenuBean(0, "B", "recite", false, "B"),
            PoetryScoreMenuBean(0, "不合格", "recite", false, "fail")
        )
        menuListMap["read"] = mutableListOf(
            PoetryScoreMenuBean(0, "全部", "read", true, "all"),
            PoetryScoreMenuBean(0, "A+", "read", false, "A+"),
            PoetryScoreMenuBean(0, "A", "read", false, "A"),
            PoetryScoreMenuBean(0, "B+", "read", false, "B+"),
            PoetryScoreMenuBean(0, "B", "read", false, "B"),
            PoetryScoreMenuBean(0, "不合格", "read", false, "fail")
        )
        // The unlearned menu's scoreLevel is empty, but showIndex and loadDataWithoutIndex send
        // "all" for tab 3 and do not read it.
        menuListMap["unLearned"] = mutableListOf(PoetryScoreMenuBean(0, "未学习", "unLearned", true, ""))

        // At this point curIndex is 0, set by showIndex in initViews, so the submenu stays
        // invisible and menuList stays empty until a recite or read result arrives.
        if (curIndex == 0 || curIndex == menuListMap.size - 1) {
            mMenuRcv.visibility = View.INVISIBLE
        } else {
            when (curIndex) {
                1 -> {
                    menuListMap["recite"]?.let { pairs ->
                        menuList.clear()
                        menuList.addAll(pairs)
                    }
                }

                2 -> {
                    menuListMap["read"]?.let { pairs ->
                        menuList.clear()
                        menuList.addAll(pairs)
                    }
                }
            }
            mMenuRcv.visibility = View.VISIBLE
        }
        mMenuRcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mMenuRcv.adapter =
            object : BaseQuickAdapter<PoetryScoreMenuBean, BaseViewHolder>(R.layout.item_layout_index_textview, menuList) {
                override fun convert(helper: BaseViewHolder, item: PoetryScoreMenuBean) {
                    val tv = helper.getView<TextView>(R.id.recycler_item_text)
                    // The count is appended only when it is above zero, for example "A+(12)",
                    // while a count of 0 shows just "A+".
                    if (item.score_count > 0) {
                        tv.text = item.title + "(${item.score_count})"
                    } else {
                        tv.text = item.title
                    }
                    tv.isActivated = item.isChecked
                    // A tap unchecks every entry in every submenu, checks this one and reloads
                    // from the first page with its scoreLevel; the highlight updates when the
                    // result handler copies the submenu and notifies the menu adapter.
                    tv.setOnClickListener {
                        resetAllScoreLevelFromList()
                        item.isChecked = true
                        selectParamMap["scoreLevel"] = item.scoreLevel
                        loadData(true)
                    }
                }
            }
    }

    /**
     * Routes the clicks on these ten views through ClickHelper to onClick.
     */
    fun initListener() {
        ClickHelper.clicks(mIvBack, this)
        ClickHelper.clicks(mIvSearch, this)
        ClickHelper.clicks(mIvHistory, this)
        ClickHelper.clicks(mTvAll, this)
        ClickHelper.clicks(mTvRead, this)
        ClickHelper.clicks(mTvBeisong, this)
        ClickHelper.clicks(mTvUnlearn, this)
        ClickHelper.clicks(mLlRandomPoetry, this)
        ClickHelper.clicks(mTResetSelector, this)
        ClickHelper.clicks(mLLGrade, this)
    }

    /**
     * 获取最新一次返回的数据
     */
    private var poetryListBean: PoetryList? = null


    /**
     * Highlights the chosen tab, sets type and scoreLevel for it and, by default, reloads from the
     * first page.
     */
    fun showIndex(index: Int, withLoadData: Boolean = true) {
        // Tapping the tab that is already selected does nothing, so no reload is sent.
        if (index == curIndex) {
            return
        }
        curIndex = index
        poetryListBean?.count_parameter?.let {
            onStudyCountChanged(it)
        }
        // Only index equal to the chosen tab is marked, so exactly one of the four tab views is
        // activated.
        for (i in checkedIndexArr.indices) {
            // 选中
            checkedIndexArr[i] = i == index
            checkedTvList[i].isActivated = i == index
        }
        when (curIndex) {
            0 -> {
                selectParamMap["type"] = "all"
                selectParamMap["scoreLevel"] = "all"
            }
            1 -> {
                selectParamMap["type"] = "recite"
                // The recite and read tabs keep the level last checked in their submenu, falling
                // back to "all".
                selectParamMap["scoreLevel"] = getScoreLevelFromList("recite")
            }
            2 -> {
                selectParamMap["type"] = "read"
                selectParamMap["scoreLevel"] = getScoreLevelFromList("read")
            }
            3 -> {
                // 未学习
                selectParamMap["type"] = "unLearned"
                selectParamMap["scoreLevel"] = "all"
            }
        }
        if (withLoadData) {
            loadData(true)
        }
    }

    /**
     * Resets the submenus and brings the query back to tab 0; when not on tab 0, showIndex(0) sets
     * the params and loads, otherwise the params are set to "all" here and a first-page load
     * follows.
     */
    fun loadDataWithoutIndex() {
        resetAllScoreLevelFromList()
        if (curIndex != 0) {
            showIndex(0)
        } else {
            when (curIndex) {
                0 -> {
                    selectParamMap["type"] = "all"
                    selectParamMap["scoreLevel"] = "all"
                }
                1 -> {
                    selectParamMap["type"] = "recite"
                    selectParamMap["scoreLevel"] = "all"
                }
                2 -> {
                    selectParamMap["type"] = "read"
                    selectParamMap["scoreLevel"] = "all"
                }
                3 -> {
                    selectParamMap["type"] = "unLearned"
                    selectParamMap["scoreLevel"] = "all"
                }
            }
            Log.e(TAG, "loadDataWithoutIndex: $selectParamMap")
            loadData(true)
        }
    }

    /**
     * Returns the scoreLevel of the first checked entry in the named submenu, or "all" when none
     * is checked or the key is absent.
     */
    fun getScoreLevelFromList(key: String): String {
        menuListMap[key]?.let { list ->
            for (bean in list) {
                if (bean.isChecked) {
                    return bean.scoreLevel
                }
            }
        }
        return "all"
    }

    /**
     * Leaves only the first entry checked in each submenu; it relies on every list in the map
     * holding at least one entry, which all four built in initRecyclerView do.
     */
    fun resetAllScoreLevelFromList() {
        menuListMap.forEach { entry ->
            entry.value.forEach {
                it.isChecked = false
            }
            entry.value[0].isChecked = true
        }
    }

    /**
     * The four tab cases return early while a load is in flight, so a tab cannot change until the
     * current result has been applied.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_search -> {
                startActivity(Intent(this, ChineseCultureSearchActivity::class.java))
            }
            R.id.iv_history -> {
                startActivity(Intent(this, ChineseCultureHistoryActivity::class.java))
            }
            R.id.tv_all -> {
                if (isLoadingData) return
                showIndex(0)
            }
            R.id.tv_beisong -> {
                if (isLoadingData) return
                showIndex(1)
            }
            R.id.tv_read -> {
                if (isLoadingData) return
                showIndex(2)
            }
            R.id.tv_unlearn -> {
                if (isLoadingData) return
                showIndex(3)
            }
            // Clears the popup's and the helper's selection, reapplies the now-reset selection
            // through loadDataForSelector, then fades the tab bar back in over 100 ms.
            R.id.tv_reset_selector -> {
                chineseGradeSelectPopup?.resetData()
                PopupGradeDataHelper.getInstance().resetSelectBeanList()
                loadDataForSelector(PopupGradeDataHelper.getInstance().selectedBeanList)

                // 显示TabLayout
                isScrollDown = false
                ValueAnimator.ofFloat(0f, 1f).apply {
                    this.duration = 100
                    addUpdateListener { animation ->
                        mLlTabLayout.alpha = animation.animatedValue as Float
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            mLlTabLayout.visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }.start()
            }
            R.id.ll_grade -> {
                // With filter data present the arrow turns from 0 to 180 degrees over 500 ms and
                // the popup opens; without it the user gets a toast and the filter params are
                // requested again.
                if (PopupGradeDataHelper.getInstance().hasData()) {
                    ObjectAnimator.ofFloat(
                        mIvGradeArrow,
                        "rotation",
                        0f,
                        90f,
                        180f
                    ).apply {
                        duration = 500
                    }.start()
                    showGradePop()
                } else {
                    toast("筛选数据请求中...")
                    viewModel.getAllFilterParams()
                }
            }
            R.id.ll_random_poetry -> {
                showRandomPoetryDialog()
            }
        }
    }

    /**
     * A new random-poem popup is created and shown on every tap.
     */
    private fun showRandomPoetryDialog() {
        val popup = ChineseRandomPoetryPopup(this)
        popup.showPopupWindow()
    }

    /**
     * Creates the grade popup only once; its dismiss listener turns the arrow back from 180 to 0
     * degrees over 500 ms, undoing the turn made when it opens.
     */
    private fun preloadGradePop() {
        if (chineseGradeSelectPopup == null) {
            chineseGradeSelectPopup = ChineseGradeSelectPopup(this)
            chineseGradeSelectPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    ObjectAnimator.ofFloat(
                        mIvGradeArrow,
                        "rotation",
                        180f,
                        90f,
                        0f
                    ).apply {
                        duration = 500
                    }.start()
                    Log.e("", "ChineseGradeSelectPopup: setOnSelectedDataCallback  onDismiss")
                }
            })
        }
    }

    /**
     * Makes sure the popup exists, shows it anchored to the toolbar and fades the tab bar back in
     * so it is not left hidden by an earlier scroll.
     */
    private fun showGradePop() {
        preloadGradePop()
        chineseGradeSelectPopup?.showPopupWindow(mClToolbar)

        // 显示TabLayout
        isScrollDown = false
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = 100
            addUpdateListener { animation ->
                mLlTabLayout.alpha = animation.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    mLlTabLayout.visibility = View.VISIBLE
                }


                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()

    }


    // 标记是否正在加载数据
    private var isLoadingData = false

    /**
     * 加载数据
     */
    internal fun loadData(resetPage: Boolean) {
        // The flag is stored so the result handler knows whether to clear poetryList before adding
        // the new page.
        this.resetPage = resetPage
        if (resetPage) {
            showLoadingDialog("加载中...")
            // A first-page load shows the loading dialog and clears any earlier no-more-data state
            // so load-more works again.
            mRefreshLayout.resetNoMoreData()
        }
        isLoadingData = true
        // isLoadingData stays true until the selectPoetryLiveData observer applies the result.
        viewModel.selectPoetry(selectParamMap, resetPage)
    }

    /**
     * ChineseCultureApi.onUnsubscribe runs before super.onDestroy, and the hint key registered in
     * beforeOnCreate is released last.
     */
    override fun onDestroy() {
        ChineseCultureApi.onUnsubscribe()
        super.onDestroy()
        ReadAndVideHelper.destroyKey(hintKey)
    }

    /**
     *  在其他界面，避免布局样式覆盖，页面切入回显之后吧页面布局按正常逻辑显示
     */

    override fun onResume() {
        // Coming back to this screen clears isScrollDown and fades the tab bar in over 100 ms, so
        // a bar hidden by scrolling before leaving is shown again.
        super.onResume()
        isScrollDown = false
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = 100
            addUpdateListener { animation ->
                mLlTabLayout.alpha = animation.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    mLlTabLayout.visibility = View.VISIBLE
                }


                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    private fun sortPoetryListByTime(poetryList: MutableList<PoetryScoreDetail>) {
    }

    private fun onStudyCountChanged(paramter: PoetryScoreCountParameter) {
    }


}
