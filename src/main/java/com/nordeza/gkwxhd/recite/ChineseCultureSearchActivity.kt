/*
 * Runs a search screen for poetry units: a scrollable page whose search box shrinks as the page
 * scrolls, a saved history of recent keywords shown as wrapping chips, and a four-column result
 * grid. Keywords entered with the keyboard's search key, the search icon or a history chip all go
 * through startSearchPoetry, which records them in the history and asks ChinesePoetryViewModel for
 * results. Results arrive through searchPoetryLiveData and are appended to mContentList. The
 * history lives in searchHistoryCacheBean and is written back to CacheHelper under CACHE_KEY after
 * every change. A shared isShowClose flag switches the history chips into a delete mode.
 */
package com.nordeza.gkwxhd.recite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.refreshlayout.RefreshUtils
import com.nordeza.common.utils.KeyBoardUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.recite.bean.PoetryScoreDetail
import com.nordeza.gkwxhd.recite.bean.SearchHistoryCacheBean
import com.nordeza.gkwxhd.recite.databinding.ActivityChineseCultureSearchBinding
import com.nordeza.gkwxhd.recite.popups.ChineseNormalMessagePop
import com.nordeza.gkwxhd.recite.popups.OnChineseNormalClickListener
import com.nordeza.gkwxhd.recite.utils.ScoreConstants
import com.nordeza.gkwxhd.recite.viewmodel.ChinesePoetryViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.internal.TextWatcherAdapter
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.cache.CacheHelper
import com.cytaren.base.mvp.ui.BaseActivity
import com.pichs.common.widget.cardview.XCardConstraintLayout
import com.pichs.common.widget.roundview.XRoundView
import com.pichs.common.widget.utils.XColorHelper
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.view.XEditText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.roundToInt
import razerdp.basepopup.BasePopupWindow

/**
 * Implements View.OnClickListener itself so ClickHelper can route the back, search, clear-history,
 * clear-keyword and root clicks to onClick.
 */
class ChineseCultureSearchActivity : BindingActivity<ActivityChineseCultureSearchBinding>(), View.OnClickListener {

    /**
     * Runs before the layout is bound and keeps the screen on while this window is shown.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setFullScreen()
    }

    /**
     * Order matters here: initViews fills the lateinit view fields that the click registrations,
     * the editor listener and initDatas all read.
     */
    override fun afterOnCreate() {
        initViews()
        ClickHelper.clicks(mRootLayout, this)
        ClickHelper.clicks(mIvBack, this)
        ClickHelper.clicks(mIvSearch, this)
        ClickHelper.clicks(mClearHistory, this)
        ClickHelper.clicks(mIvClearKeywords, this)

        // Treats the keyboard's search key as a new search and returns true to consume it. Any
        // other action returns false and gets the default handling.
        mEtSearch.setOnEditorActionListener { _, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // 处理搜索点击事件
                    startSearchPoetry(true)
                    // 收起软件盘
                    hideCloseIconIfShowing()
                    KeyBoardUtils.hideSoftInput(mEtSearch)
                    return@setOnEditorActionListener true
                }
                else -> return@setOnEditorActionListener false
            }
        }

        initDatas()
    }

    private lateinit var mIvBack: AppCompatImageView
    private lateinit var mRootLayout: View
    private lateinit var mScrollView: NestedScrollView
    private lateinit var mTvTitle: TextView
    internal lateinit var deleteGroup: View
    private lateinit var mHistoryRcv: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    internal lateinit var mEtSearch: XEditText
    private lateinit var mLlSearch: XCardConstraintLayout
    private lateinit var mIvSearch: AppCompatImageView
    private lateinit var mClearHistory: ImageView
    private lateinit var mIvClearKeywords: ImageView
    private lateinit var mContentRcv: RecyclerView
    private lateinit var mIvDeleteTipIcon: XRoundView
    private lateinit var mTvDeleteTip: TextView

    private fun initViews() {
        mIvBack = findViewById(R.id.iv_back)
        mRootLayout = findViewById<View>(R.id.root_layout)
        mScrollView = findViewById(R.id.scroll_view)
        mTvTitle = findViewById<TextView>(R.id.tv_title)
        deleteGroup = findViewById<View>(R.id.delete_group)
        mHistoryRcv = findViewById(R.id.history_recycler_view)
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // 搜索
        mEtSearch = findViewById<XEditText>(R.id.et_search)
        mLlSearch = findViewById<XCardConstraintLayout>(R.id.ll_search)
        mIvSearch = findViewById<AppCompatImageView>(R.id.iv_search)
        mIvClearKeywords = findViewById<ImageView>(R.id.iv_clear_keywords)
        // 列表部分
        mContentRcv = findViewById(R.id.content_recycler_view)
        mClearHistory = findViewById<ImageView>(R.id.clear_history)
        mIvDeleteTipIcon = findViewById<XRoundView>(R.id.view_delete_tip_icon)
        mTvDeleteTip = findViewById<TextView>(R.id.tv_delete_tip)
    }

    /**
     * Upper bound on history entries. sortSearchCache drops the oldest entry when a new keyword
     * pushes the list past it.
     */
    private val maxSearchResultCache = 20
    /**
     * The single key under which the history bean is stored as JSON. initDatas reads it, and every
     * history change rewrites it.
     */
    private val CACHE_KEY = "chinese_recite_search_history_cache_key"
    lateinit var mAdapter: BaseQuickAdapter<String, BaseViewHolder>
    lateinit var mContentAdapter: BaseQuickAdapter<PoetryScoreDetail, BaseViewHolder>
    /**
     * Holds the history newest first. It is assigned only in initDatas, so nothing may read it
     * before that call.
     */
    lateinit var searchHistoryCacheBean: SearchHistoryCacheBean

    /**
     * Restores the history, builds both adapters and layout managers, wires load-more and the
     * result observer, and installs the search-box scroll animation.
     */
    fun initDatas() {
        // 读取缓存
        var searchHistoryDataStr = CacheHelper.get().getString(CACHE_KEY)

        if (!searchHistoryDataStr.isNullOrEmpty()) {
            try {
                // A null parse result falls back to an empty bean. Malformed JSON takes the catch
                // branch instead, which also wipes the stored string so the next launch starts
                // empty.
                val data = JSON.parseObject<SearchHistoryCacheBean?>(
                    searchHistoryDataStr, SearchHistoryCacheBean::class.java)
                searchHistoryCacheBean = data ?: SearchHistoryCacheBean()
            }
            catch (e: JSONException) {
                // 数据错误就直接清空缓存
                CacheHelper.get().setString(CACHE_KEY, "")
                searchHistoryCacheBean = SearchHistoryCacheBean()
            }
        }
        else {
            searchHistoryCacheBean = SearchHistoryCacheBean()
        }

        // deleteGroup is shown only while the history holds at least one entry. sortSearchCache,
        // clearCaches and the chip close handler keep this rule on later changes.
        if (searchHistoryCacheBean.list.isEmpty()) {
            deleteGroup.setVisibility(View.GONE)
        }
        else {
            deleteGroup.setVisibility(View.VISIBLE)
        }

        RecyclerViewUtils.removeDefaultItemAnimator(mHistoryRcv)
        RecyclerViewUtils.removeDefaultItemAnimator(mContentRcv)

        // History chips. The adapter is given the bean's list, which the code changes in place and
        // then notifies the adapter about.
        mAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chinese_search_history_list,
            searchHistoryCacheBean.list) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val ivClose = helper.getView<ImageView>(R.id.iv_close)
                helper.getView<TextView>(R.id.tv_text).setText(item)
                // In delete mode each chip shows its close icon and is disabled, so a tap on the
                // chip body does not start a search.
                ivClose.setVisibility(if (isShowClose) View.VISIBLE else View.GONE)
                helper.itemView.setEnabled(!isShowClose)
                // Removes this keyword from the history, saves the shorter list and animates the
                // removal at the holder's current position. throttleFirst ignores further taps
                // within one second.
                RxView.clicks(ivClose).throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        searchHistoryCacheBean.list.remove(item)
                        CacheHelper.get().setString(CACHE_KEY, JSON.toJSONString(searchHistoryCacheBean))
                        if (searchHistoryCacheBean.list.isEmpty()) {
                            deleteGroup.setVisibility(View.GONE)
                        }
                        notifyItemRemoved(helper.absoluteAdapterPosition)
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
                })

                // A long press on any chip turns on delete mode for all chips, because
                // showCloseIconIfHidden redraws the whole list.
                helper.itemView.setOnLongClickListener {
                    showCloseIconIfHidden()
                    return@setOnLongClickListener true
                }

                // Tapping a chip copies its text into the search box and runs a new search. That
                // search also moves the keyword to the front of the history.
                RxView.clicks(helper.itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        mEtSearch.setText(item)
                        startSearchPoetry(true)
                        hideCloseIconIfShowing()
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
                })
            }
        }

        // Result cells, backed by mContentList. The LiveData observer appends to that list, and
        // startSearchPoetry clears it for a new search.
        mContentAdapter = object : BaseQuickAdapter<PoetryScoreDetail, BaseViewHolder>(
            R.layout.item_chinese_culture_list, mContentList) {
            override fun convert(helper: BaseViewHolder, item: PoetryScoreDetail) {
                // 隐藏tab
                helper.getView<View>(R.id.view_tag).setVisibility(View.GONE)
                // 设置分数
                val tvRead = helper.getView<TextView>(R.id.tv_read)
                val tvBS = helper.getView<TextView>(R.id.tv_bs)
                val tvMoXie = helper.getView<TextView>(R.id.tv_moxie)
                // 重置状态
                val viewRead = helper.getView<View>(R.id.view_read_no_score)
                val viewBs = helper.getView<View>(R.id.view_bs_no_score)
                val viewMoxie = helper.getView<View>(R.id.view_moxie_no_score)
                val tvReadScore = helper.getView<TextView>(R.id.tv_read_score)
                val tvBsScore = helper.getView<TextView>(R.id.tv_bs_score)
                val tvMoxieScore = helper.getView<TextView>(R.id.tv_moxie_score)

                // Every view is reset before the score branches because holders are reused, and
                // the moxie views stay hidden in all cases. A score of 0 counts as unscored and
                // shows the placeholder view. Any other score is turned into level text by
                // ScoreConstants.getScoreLevel.
                tvRead.setVisibility(View.VISIBLE)
                tvBS.setVisibility(View.VISIBLE)
                tvMoXie.setVisibility(View.GONE)
                tvMoxieScore.setVisibility(View.GONE)

                viewMoxie.setVisibility(View.GONE)
                viewRead.setVisibility(View.GONE)
                viewBs.setVisibility(View.GONE)
                tvReadScore.setVisibility(View.GONE)
                tvBsScore.setVisibility(View.GONE)

                // 背诵
                if (item.recite_score == 0) {
                    viewBs.setVisibility(View.VISIBLE)
                    tvBsScore.setVisibility(View.GONE)
                }
                else {
                    viewBs.setVisibility(View.GONE)
                    tvBsScore.setVisibility(View.VISIBLE)
                    tvBsScore.setText(ScoreConstants.getScoreLevel(item.recite_score))
                }
                // 阅读
                if (item.read_score == 0) {
                    viewRead.setVisibility(View.VISIBLE)
                    tvReadScore.setVisibility(View.GONE)
                }
                else {
                    viewRead.setVisibility(View.GONE)
                    tvReadScore.setVisibility(View.VISIBLE)
                    tvReadScore.setText(ScoreConstants.getScoreLevel(item.read_score))
                }

                val tvTitle = helper.getView<TextView>(R.id.tv_title)

                // Only the first occurrence of the keyword is coloured. For unit_name "Spring
                // Dawn" and keywords "Dawn", indexOf gives 7, so the span covers 7 up to 11.
                if (keywords.isNotEmpty() && !keywords.isBlank() && !TextUtils.isEmpty(item.unit_name)) {
                    val unitName = item.unit_name!!
                    if (unitName.contains(keywords)) {
                        val ss = SpannableStringBuilder(unitName)
                        // 获取高亮更新的 开始位置
                        val indexStart = unitName.indexOf(keywords)
                        if (indexStart > -1) {
                            val highLightRedColor = ContextCompat.getColor(mActivity,
                                R.color.chinese_culture_search_high_light_red_color)
                            ss.setSpan(ForegroundColorSpan(highLightRedColor), indexStart,
                                indexStart + keywords.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        tvTitle.setText(ss)
                    }
                    else {
                        tvTitle.setText(item.unit_name)
                    }
                }
                else {
                    tvTitle.setText(item.unit_name)
                }

                // Opens the detail screen for this unit, passing unit_id under the "poetryId"
                // extra.
                RxView.clicks(helper.itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : Consumer<Any> {
                    override fun accept(t: Any) {
                        // 跳转到诗词详情
                        val intent = Intent(this@ChineseCultureSearchActivity, ChinesePoetryDetailActivity::class.java)
                        intent.putExtra("poetryId", item.unit_id)
                        startActivity(intent)
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
                })
            }
        }

        // Chips run left to right and wrap onto new rows instead of scrolling sideways.
        val flexboxLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW)
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START)
        mHistoryRcv.setLayoutManager(flexboxLayoutManager)
        mHistoryRcv.setAdapter(mAdapter)
        // 内容
        mContentRcv.setLayoutManager(GridLayoutManager(this, 4))
        mContentRcv.setAdapter(mContentAdapter)

        // Pull-to-refresh stays off for good. Load-more stays off until refreshInit runs on the
        // first non-empty result.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        // Loads the next page for the current keywords, passing false as the second argument. With
        // no keywords it just ends the load-more animation.
        refreshLayout.setOnLoadMoreListener {
            if (keywords.isNotEmpty()) {
                viewModel.searchPoetry(keywords, false)
            }
            else {
                refreshLayout.finishLoadMore()
            }
        }

        // Non-empty pages are appended. If the list was empty beforehand, the whole list is
        // redrawn; otherwise only the new range is inserted, so 12 old items plus 8 new ones gives
        // notifyItemRangeInserted(12, 8). An empty page after some results ends load-more with the
        // no-more-data flag. An empty page on an empty list changes nothing, so the grid stays
        // blank.
        viewModel.searchPoetryLiveData.observe(this, {
            if (it.isNotEmpty()) {
                // isFirstLoad is never set back to true, so refreshInit runs at most once per
                // activity instance.
                if (isFirstLoad) {
                    isFirstLoad = false
                    refreshInit()
                }
                refreshLayout.finishLoadMore(0)
                val oldSize = mContentList.size
                mContentList.addAll(it)
                if (oldSize == 0) {
                    mContentAdapter.notifyDataSetChanged()
                }
                else {
                    mContentAdapter.notifyItemRangeInserted(oldSize, it.size)
                }
            }
            else {
                if (mContentList.isNotEmpty()) {
                    refreshLayout.finishLoadMore(0, true, true)
                }
            }
        })

        // ---------------------------------------------- 下面是搜索模块 ------------------------------------------

        mEtSearch.addTextChangedListener(object : TextWatcherAdapter() {
            // Keeps the clear-keywords icon visible exactly while the box holds text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 0) {
                    mIvClearKeywords.setVisibility(View.GONE)
                }
                else {
                    mIvClearKeywords.setVisibility(View.VISIBLE)
                }
            }
        })

        val context: Context = this
        // The scroll distance over which the search box animates. Past it, the box is held at its
        // shrunk size.
        val 搜索框停留在顶部的 = XDisplayHelper.dp2px(context, 120f)
        // 搜索框动画参数
        val 竖直方向_全宽时的高度 = XDisplayHelper.dp2px(context, 100f)
        val 竖直方向_收缩时的高度 = XDisplayHelper.dp2px(context, 9f)
        // Widths depend on the screen. Full width is the screen minus 2 × 80dp, and shrunk width
        // is that minus a further 2 × 180dp. At density 1 on a 1080px-wide screen this gives 920
        // and 560, a shrink distance of 360.
        var 水平方向_全宽时的宽度 = XDisplayHelper.getScreenWidth(context) - XDisplayHelper.dp2px(context, 80f) * 2
        var 水平方向_收缩时的宽度 = 水平方向_全宽时的宽度 - XDisplayHelper.dp2px(context, 180f) * 2
        var 水平方向_宽度收缩距离 = 水平方向_全宽时的宽度 - 水平方向_收缩时的宽度
        var 垂直方向_全高时的高度 = XDisplayHelper.dp2px(context, 50f)
        var 垂直方向_收缩时的高度 = XDisplayHelper.dp2px(context, 40f)
        var 垂直方向_高度收缩距离 = 垂直方向_全高时的高度 - 垂直方向_收缩时的高度

        // 搜索框的布局参数
        val ll_layoutParams = mLlSearch.layoutParams as FrameLayout.LayoutParams

        // A click disables further clicks, stops any fling and scrolls to the top. Focus and the
        // keyboard come 500 ms later, because every scroll change callback below clears focus and
        // hides the keyboard, and smoothScrollTo fires such callbacks while it runs.
        mEtSearch.setOnClickListener {
            mEtSearch.setClickable(false) // 先设置不允许点击
            mScrollView.stopNestedScroll()
            mScrollView.fling(0)
            mScrollView.smoothScrollTo(0, 0)
            mScrollView.postDelayed({
                                        // 获取焦点
                                        mEtSearch.setFocusable(true)
                                        mEtSearch.setFocusableInTouchMode(true)
                                        mEtSearch.requestFocus()
                                        mEtSearch.setSelection(mEtSearch.getText()?.length ?: 0)
                                        BaseActivity.showSoftInput(mEtSearch)
                                    }, 500L)
        }

        // Any scroll change resets the box to non-focusable and clickable, so the next tap goes
        // through the click handler above again. The same ll_layoutParams object is changed and
        // reapplied on every scroll event.
        mScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 拖动时先让输入框失去焦点 并收起键盘
            mEtSearch.clearFocus()
            mEtSearch.setFocusable(false)
            mEtSearch.setFocusableInTouchMode(false)
            mEtSearch.setClickable(true) // 设置可以点击
            KeyBoardUtils.hideSoftInput(mEtSearch)

            /**
             * 根据滑动距离计算缩放和移动
             */

            if (搜索框停留在顶部的 >= scrollY) {
                // 计算收缩的百分比
                val scrollPrecent = (搜索框停留在顶部的 - scrollY).toFloat() / 搜索框停留在顶部的.toFloat()
                val scrollPrecent2 = scrollY.toFloat() / 搜索框停留在顶部的.toFloat()

                // scrollPrecent falls from 1 to 0 as scrollY rises to the threshold, while
                // scrollPrecent2 rises from 0 to 1. At density 1 with threshold 120 and scrollY
                // 30: topMargin = max(75, 9) = 75, height = 50 − round(2.5) = 47, and on a 1080px
                // screen width = 920 − 90 = 830.
                if (scrollY > oldScrollY) {
                    ll_layoutParams.topMargin = max((竖直方向_全宽时的高度 * scrollPrecent).roundToInt(), 竖直方向_收缩时的高度)
                    ll_layoutParams.width = 水平方向_全宽时的宽度 - (水平方向_宽度收缩距离 * scrollPrecent2).roundToInt()
                    ll_layoutParams.height = 垂直方向_全高时的高度 - (垂直方向_高度收缩距离 * scrollPrecent2).roundToInt()
                }
                else {
                    ll_layoutParams.topMargin = max((竖直方向_全宽时的高度 * scrollPrecent).roundToInt(), 竖直方向_收缩时的高度)
                    ll_layoutParams.width = 水平方向_全宽时的宽度 - (水平方向_宽度收缩距离 * scrollPrecent2).roundToInt()
                    ll_layoutParams.height = 垂直方向_全高时的高度 - (垂直方向_高度收缩距离 * scrollPrecent2).roundToInt()
                }
                // 更新视图
                mLlSearch.setLayoutParams(ll_layoutParams)
            }

            // Near the top (scrollY up to 3), this snaps the box back to its exact full size,
            // since rounding in the branch above can leave it a few pixels off.
            if (scrollY <= 3 && ll_layoutParams.topMargin != 竖直方向_全宽时的高度) {
                // 恢复 全宽
                ll_layoutParams.topMargin = 竖直方向_全宽时的高度
                // 宽度变换
                ll_layoutParams.width = 水平方向_全宽时的宽度
                ll_layoutParams.height = 垂直方向_全高时的高度
                mLlSearch.setLayoutParams(ll_layoutParams)
            }

            // Past the threshold the branch above no longer runs, so the shrunk size is set here.
            // The inequality check skips reapplying it once the box is already shrunk.
            if (scrollY > 搜索框停留在顶部的 && ll_layoutParams.topMargin != 竖直方向_收缩时的高度) {
                // 收缩到固定值
                ll_layoutParams.topMargin = 竖直方向_收缩时的高度
                // 宽度变换
                ll_layoutParams.width = 水平方向_收缩时的宽度
                ll_layoutParams.height = 垂直方向_收缩时的高度
                mLlSearch.setLayoutParams(ll_layoutParams)
            }
        }
    }

    /**
     * Turns on load-more and applies the classic refresh style with a fixed colour. It is called
     * once, from the result observer.
     */
    private fun refreshInit() {
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        RefreshUtils.classic(refreshLayout, XColorHelper.parseColor("#FF946545"))
    }

    // ------------------------------------------- 下面是搜索模块代码 ---------------------------------------------
    val mContentList: MutableList<PoetryScoreDetail> = mutableListOf()

    /**
     * Constructed together with the activity, so each instance of this screen has its own view
     * model.
     */
    private val viewModel: ChinesePoetryViewModel = ChinesePoetryViewModel()
    private var isFirstLoad = true  // 是否第一次加载
    /**
     * The last submitted search text, trimmed. Load-more and the title highlighting both read it,
     * so it holds the previous search until startSearchPoetry runs again.
     */
    private var keywords: String = ""

    /**
     * Reads and trims the box text into keywords. Unless skipSortSearchCache is set, empty text
     * stops here with a toast, and non-empty text is moved to the front of the history. With
     * skipSortSearchCache set, even empty text is sent to the view model.
     */
    private fun startSearchPoetry(isNewSearch: Boolean = false, skipSortSearchCache: Boolean = false) {
        keywords = mEtSearch.getText().toString().trim()
        if (!skipSortSearchCache) {
            if (keywords.length == 0) {
                toast("请输入搜索关键字")
                return
            }
            else {
                // 只有有效的搜索词才缓存
                sortSearchCache(keywords)
            }
        }

        if (keywords.length > 0) {
            // 如果输入框没有字符串那么不让收起键盘 方便用户继续输入
            KeyBoardUtils.hideSoftInput(mEtSearch)
        }

        // Clearing before the request empties the list at once (a search without hits leaves it
        // empty) and makes the observer see oldSize == 0 and refresh the whole list.
        if (isNewSearch) {
            mContentList.clear()
            mContentAdapter.notifyDataSetChanged()
        }

        // isNewSearch is passed through unchanged. Load-more calls the same method with false.
        viewModel.searchPoetry(keywords, isNewSearch)
    }

    // 排序搜索缓存
    private fun sortSearchCache(str: String) {
        // 删除已存在的项
        if (searchHistoryCacheBean.list.isNotEmpty()) {
            // Removes every copy of str so the history never holds duplicates. For example, ["a",
            // "b", "c"] searched with "b" becomes ["a", "c"], then ["b", "a", "c"] after the
            // insert below.
            val iterator = searchHistoryCacheBean.list.iterator()
            while (iterator.hasNext()) {
                if (str == iterator.next()) {
                    iterator.remove()
                }
            }
        }
        //根据时间降序排序
        searchHistoryCacheBean.list.add(0, str)
        // One insert can exceed the cap by at most one entry, so dropping a single oldest entry
        // brings the list back to 20.
        if (searchHistoryCacheBean.list.size > maxSearchResultCache) {
            searchHistoryCacheBean.list.removeLast()
        }
        deleteGroup.setVisibility(View.VISIBLE)
        // 刷新历史列表
        mAdapter.notifyDataSetChanged()
        // 保存缓存
        CacheHelper.get().setString(CACHE_KEY, JSON.toJSONString(searchHistoryCacheBean))
    }

    /**
     * Empties the history in memory and in the cache, hides deleteGroup and redraws the empty chip
     * list. It runs only after the user confirms the dialog.
     */
    private fun clearCaches() {
        searchHistoryCacheBean.list.clear()
        CacheHelper.get().setString(CACHE_KEY, JSON.toJSONString(searchHistoryCacheBean))
        deleteGroup.setVisibility(View.GONE)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Most branches also leave delete mode, so a tap elsewhere cancels it. The root layout click
     * exists only for that purpose.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                hideCloseIconIfShowing()
                finish()
            }
            R.id.iv_search -> {
                startSearchPoetry(true)
                hideCloseIconIfShowing()
            }
            R.id.clear_history -> {
                hideCloseIconIfShowing()
                // 弹窗提示是否删除历史记录
                ChineseNormalMessagePop(
                    this,
                    "删除提醒",
                    "确定清空历史搜索记录吗？",
                    "确定",
                    "取消",
                    false
                ).setOnChineseNormalClickListener(object : OnChineseNormalClickListener() {
                    // isChecked is ignored; confirming always clears the whole history.
                    override fun onOkClick(dialog: BasePopupWindow, isChecked: Boolean) {
                        dialog.dismiss()
                        clearCaches()
                    }

                    override fun onCancelClick(dialog: BasePopupWindow) {
                        dialog.dismiss()
                    }
                }).showPopupWindow()
            }
            R.id.iv_clear_keywords -> {
                // 清空搜索关键字
                mEtSearch.setText("")
                // Clearing the text does not reset keywords or the results shown. Those change
                // only on the next search.
                mIvClearKeywords.setVisibility(View.GONE)
            }
            R.id.root_layout -> {
                hideCloseIconIfShowing()
            }
        }
    }

    /**
     * Delete mode for the history chips. convert reads it, so any change must be followed by a
     * full notify, as the two methods below do.
     */
    internal var isShowClose = false

    /**
     * Both toggles notify only when the flag actually changes, which avoids needless full rebinds.
     */
    internal fun hideCloseIconIfShowing() {
        if (isShowClose) {
            isShowClose = false
            mAdapter.notifyDataSetChanged()
        }
    }

    internal fun showCloseIconIfHidden() {
        if (!isShowClose) {
            isShowClose = true
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        KeyBoardUtils.hideSoftInput(mEtSearch)
    }

    /**
     * The home key finishes this screen and returns false, so the event is not consumed here.
     * Other keys keep the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_HOME -> {
                this@ChineseCultureSearchActivity.finish()
                false
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
