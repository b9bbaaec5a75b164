/*
 * Shows the user's photo-search history as a paged six-column grid inside a pull-to-refresh
 * layout, and lets the user open a record's detail screen or delete a record after confirming.
 * onCreate builds the views, and initViews wires the clicks and the refresh listener, then starts
 * the first fetch. Every fetch goes through getRecordList, whose callback fills mList, updates the
 * adapter and decides whether load-more stays enabled. currentPage and date are state shared
 * between fetches: a refresh resets both, each successful response advances the page, and date
 * carries the last day seen into the next page. A status panel replaces the list while the first
 * page loads, when there are no records, and on error.
 */
package com.nordeza.gkphotosearch.aar.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.gkphotosearch.aar.GkPhotoSearchApplication
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.adapter.GKPhotoSeachRecordAdapter
import com.nordeza.gkphotosearch.aar.adapter.PsRecordAdapter
import com.nordeza.gkphotosearch.aar.pojo.DelPhotoSearchBean
import com.nordeza.gkphotosearch.aar.pojo.EventItemLongClickBean
import com.nordeza.gkphotosearch.aar.pojo.GKPhotoSerachRecordBean
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchRecordBean
import com.nordeza.gkphotosearch.aar.requestNet.DesCallBack
import com.nordeza.gkphotosearch.aar.requestNet.MainVM
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.SPUtils
import com.nordeza.common.utils.StringUtils
import com.nordeza.gkphotosearch.aar.weight.CommonDialog
import com.nordeza.gkphotosearch.aar.weight.CustomToast
import com.nordeza.gkphotosearch.aar.weight.LoadingPhotoDearchDialog
import com.cytaren.base.utils.DeviceUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GKPhotoSearchRecordActivity : AppCompatActivity() {

    private val TAG = "GKPhotoSearchRecordActivity"

    private var mRecyclerView: RecyclerView? = null

    private var iv_photosearch_record_back: ImageView? = null
    private var rl_result_status: RelativeLayout? = null
    private var tv_status_msg: TextView? = null
    private var photoSeachRecordAdapter: GKPhotoSeachRecordAdapter? = null

    /**
     * Day-grouped copy of the records, where each new day adds a heading item and then a group
     * item. It is handed only to photoSeachRecordAdapter, while the grid shows mList through
     * mAdapter.
     */
    private var searchHistorysList: ArrayList<GKPhotoSerachRecordBean> = ArrayList()

    /**
     * Zero-based page sent with each request. onRefresh sets it back to 0, and each successful
     * response adds one. A failed response leaves it unchanged, so the next load-more asks for the
     * same page again.
     */
    private var currentPage = 0

    /**
     * Also serves as the end-of-data test: a page with fewer than this many records is treated as
     * the last one.
     */
    private var pageSize = 30

    private var loading: Dialog? = null

    /**
     * Day of the last heading added, taken from the first ten characters of created_at. A refresh
     * resets it to this fixed value so that grouping starts over.
     */
    private var date = "2018-08-08"

    /**
     * Lazy so the adapter is built on first use in initViews. mList is declared below, and an
     * eager initializer here would read it before it is assigned.
     */
    private val mAdapter by lazy { PsRecordAdapter(mList) }
    private val mList = mutableListOf<PhotoSearchRecordBean.Result.SearchHistorys>()
    /**
     * Lazy so that findViewById runs only after setContentView. The callbacks and the status
     * helpers all reach the layout through this property.
     */
    private val fresh_layout by lazy { findViewById<SmartRefreshLayout>(R.id.fresh_layout) }

    private var delPos = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unregistered in onDestroy. The class declares a @Subscribe method, which EventBus
        // requires before it accepts a subscriber.
        EventBus.getDefault().register(this)
        val currentActivity=this
        setFullScreen(this)
        GkPhotoSearchApplication.setsActivity(currentActivity)
        setContentView(R.layout.activity_show_photosearchrecord)
        initViews()
    }


    private fun initViews() {
        iv_photosearch_record_back = findViewById(R.id.iv_photosearch_record_back)
        iv_photosearch_record_back?.setOnClickListener(View.OnClickListener {
            finish()
        })
        rl_result_status = findViewById(R.id.rl_result_status)
        tv_status_msg = findViewById(R.id.tv_status_msg)
        mRecyclerView = findViewById(R.id.rv_photosearch_record)
        photoSeachRecordAdapter = GKPhotoSeachRecordAdapter()
        mRecyclerView?.let {
            // Six columns per row.
            it.layoutManager = GridLayoutManager(this, 6)
            it.adapter = mAdapter
            addHead()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            //防连点
            if (DeviceUtils.isFastClick()) return@setOnItemClickListener
            // Opens the detail screen, passing the record's searchID as a string extra named
            // pSearchId.
            var intent = Intent(this, GKPhotoSearchDetailActivity::class.java)
            intent.putExtra("pSearchId", mList[position].searchID.toString())
            startActivity(intent)
        }
        // Remembers the position and asks to delete the record by its id, not its searchID.
        // Returning true consumes the press.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            delPos = position
            showDelDialog(mList[position].id)
            true
        }
        initFresh()
        // The status panel covers the list until the first response arrives. The first load runs
        // as a refresh with currentPage still at 0.
        showStatusLayout("记录获取中...")
        getRecordList(true)
    }

    /**
     * Builds a new two-button dialog on each call. Both buttons dismiss it first, and only the
     * positive button starts delSearchRecord.
     */
    private fun showDelDialog(searchId: Int) {
        val dialog = CommonDialog(this)
        dialog.setImageVisible(View.GONE)
        dialog.setMessage("您确认要删除该条拍题记录吗？").setTitle("删除拍题记录")
                .setNegtive("取消").setPositive("删除").setSingle(false)
                .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        dialog.dismiss()
                        delSearchRecord(searchId)
                    }

                    override fun onNegtiveClick() {
                        dialog.dismiss()
                    }
                }).show()
    }

    /**
     * With isRefresh true the results replace the list and the refresh animation finishes; with
     * false they are appended and load-more finishes. getUserId()!! throws if no user id is
     * stored.
     */
    fun getRecordList(isRefresh: Boolean) {
        if (isRefresh) date = "2018-08-08"
        val ps = SPUtils.getInstance(this)
        var userId: String
        userId = ps.getUserId()!!
        MainVM.requestSearchRecordData(userId, currentPage.toString(), pageSize.toString(), object : DesCallBack<PhotoSearchRecordBean>() {
            override fun success(any: PhotoSearchRecordBean) {
                Log.i("getRecord", GsonUtils.toJson(any))
                // There are three outcomes. A non-empty page fills the list. An empty page ends
                // load-more, or on refresh shows the empty message. An empty response shows its
                // err text.
                if (StringUtils.isNotEmpty(any)) {
                    if (StringUtils.isNotEmpty(any.result) &&
                            StringUtils.isNotEmpty(any.result?.searchHistorys) &&
                            any.result?.searchHistorys!!.size > 0) {
                        showSuccussLayout()
                        if (isRefresh) {
                            // Cleared only once a non-empty refresh arrives, so the old rows stay
                            // on screen until then. The no-more footer is removed too, since the
                            // new run may have further pages.
                            searchHistorysList!!.clear()
                            mList.clear()
                            removeFoot()
                        }

                        //处理时间标题
                        any.result?.searchHistorys?.forEach {
                            if (date != it.created_at?.substring(0, 10)) {
                                // A TYPE_NORMAL item is a day heading with no records.
                                searchHistorysList.add(GKPhotoSerachRecordBean(arrayListOf(), it.created_at?.substring(0, 10), GKPhotoSerachRecordBean.TYPE_NORMAL))
                                date = it.created_at?.substring(0, 10) ?: "2018-08-08"
                                // A TYPE_SCROLL item holds every record on this page from the same day.
                                // Records of that day on other pages are not included.
                                searchHistorysList.add(GKPhotoSerachRecordBean(any.result?.searchHistorys!!.filter {
                                    date == it.created_at?.substring(0, 10)
                                } as MutableList<PhotoSearchRecordBean.Result.SearchHistorys>, "", GKPhotoSerachRecordBean.TYPE_SCROLL))
                            }
                        }

                        any.result?.searchHistorys?.let {
                            if (it.isNotEmpty()) {
                                // Appends the raw page to mList, the list the grid shows. On
                                // refresh it was cleared above.
                                mList.addAll(it)
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                        photoSeachRecordAdapter?.setNewInstance(searchHistorysList)

                        // Example: with pageSize 30, a page of 12 records disables load-more, adds
                        // the no-more footer and still advances the page. A page of exactly 30
                        // keeps load-more on, so the following request may come back empty.
                        if ((any.result?.searchHistorys?.size ?: 0) < pageSize) {
                            //加载完毕
                            fresh_layout.setEnableLoadMore(false)
                            if (isRefresh) {
                                fresh_layout.finishRefreshWithNoMoreData()
                            } else {
                                fresh_layout.finishLoadMoreWithNoMoreData()
                            }
                            addFoot()
                            // Each branch increments before returning, because the return skips
                            // the increment at the end of success.
                            currentPage++
                            return
                        }

                        fresh_layout.setEnableLoadMore(true)
                        if (isRefresh) {
                            fresh_layout.finishRefresh()
                            currentPage++
                            return
                        }
                        fresh_layout.finishLoadMore()
                        currentPage++
                        return
                    }
                    if (!isRefresh) {
                        fresh_layout.finishLoadMore()
                    } else {
                        showStatusLayout("空空如也~\n暂时还没有搜题记录")
                        fresh_layout.finishRefresh()

                    }
                } else {
                    showStatusLayout(any.err)
                }
                // Reached after an empty page or an empty response, and it still advances the
                // page.
                currentPage++
            }

            // There is no increment here, so the next attempt requests the same page. On refresh,
            // the error message replaces the list.
            override fun failed(e: Throwable) {
                if (!isRefresh) {
                    fresh_layout.finishLoadMore()
                } else {
                    showStatusLayout(e.message)
                    fresh_layout.finishRefresh()

                }
            }
        })
    }

    /**
     * Deletes one record by id on the server. The grid changes only when the server reports
     * success, and the loading dialog is hidden on every outcome.
     */
    internal fun delSearchRecord(sid: Int) {
        showLoading(this, "删除");
        val ps = SPUtils.getInstance(this)
        var userId: String
        userId = ps.getUserId()!!
        MainVM.requestDelSearchRecordData(userId, sid.toString(), object : DesCallBack<DelPhotoSearchBean>() {
            override fun success(any: DelPhotoSearchBean) {
                hideLoading()
                if (any.result.success) {
                    CustomToast.makeText(this@GKPhotoSearchRecordActivity, "删除成功", Toast.LENGTH_SHORT, 0, 0, 0, 2).show()
                    // The list can change while the delete is running, for example after a refresh
                    // clears it. Look the record up by id before removing.
                    val delRecord = mList.firstOrNull { it.id == sid }
                    if (delRecord != null) {
                        mAdapter.remove(delRecord)
                    } else {
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    CustomToast.makeText(this@GKPhotoSearchRecordActivity, "删除失败", Toast.LENGTH_SHORT, 0, 0, 0, 1).show()
                }
            }

            override fun failed(e: Throwable) {
                hideLoading()
                CustomToast.makeText(this@GKPhotoSearchRecordActivity, e.message, Toast.LENGTH_SHORT, 0, 0, 0, 1).show()
            }
        })
    }


    /**
     * The two panels are always toggled as a pair, so that one of the list and the status message
     * is showing.
     */
    private fun showSuccussLayout() {
        fresh_layout?.visibility = View.VISIBLE
        rl_result_status?.visibility = View.GONE
    }

    private fun showStatusLayout(statusMsg: String?) {
        rl_result_status?.visibility = View.VISIBLE
        fresh_layout?.visibility = View.GONE
        tv_status_msg?.text = statusMsg
    }

    /**
     * Keeps currentPage, so it asks for the page after the last successful one.
     */
    private fun loadmoreRecord() {
        getRecordList(false)
    }

    /**
     * Sets the immersive flags again each time the window regains focus, for example after a
     * dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = window.decorView
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Builds the dialog only on the first call and reuses it afterwards, so msg takes effect only
     * that first time.
     */
    fun showLoading(context: Context, msg: String) {
        loading = loading ?: LoadingPhotoDearchDialog(context, msg)
        loading?.let { it.show() }
    }

    /**
     * Requires showLoading to have run first, because loading!! throws otherwise.
     */
    fun hideLoading() {
        loading?.takeIf { it.isShowing }?.run { loading!!.dismiss() }
        loading!!.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 设置全屏
     */
    private fun setFullScreen(context: Activity) {
        // Adds FLAG_FULLSCREEN to the window attributes and lets the layout extend past the screen
        // decorations. onCreate calls this before setContentView.
        val params = context.window.attributes
        params.flags = (params.flags
                or WindowManager.LayoutParams.FLAG_FULLSCREEN)
        context.window.attributes = params
        context.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }


    /**
     * Pull-down resets currentPage to 0 and then refreshes. Pull-up loads the next page.
     */
    private fun initFresh() {

        fresh_layout.setOnRefreshLoadMoreListener(
                object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        currentPage = 0
                        getRecordList(true)
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        loadmoreRecord()
                    }
                })
    }


    /**
     * Adds the header only once. Its item_pad view is set to 60dp high when its layout params are
     * LinearLayout params.
     */
    private fun addHead() {
        if (!mAdapter.hasHeaderLayout()) {
            val view = layoutInflater.inflate(com.nordeza.common.R.layout.layout_header, null)
            val head: View = view.findViewById(R.id.item_pad)
            if (head.layoutParams != null && head.layoutParams is LinearLayout.LayoutParams) {
                val lp = head.layoutParams as LinearLayout.LayoutParams
                lp.height = com.nordeza.gkphotosearch.aar.utils.DeviceUtils.dip2px(this, 60f)
                head.layoutParams = lp
            }
            mAdapter.addHeaderView(view)
        }
    }

    /**
     * Guarded so that repeated last pages add only one no-more footer. removeFoot takes it away on
     * the next non-empty refresh.
     */
    private fun addFoot() {
        if (!mAdapter.hasFooterLayout()) {
            val view = layoutInflater.inflate(com.nordeza.common.R.layout.layout_no_more, null)
            mAdapter.addFooterView(view)
        }
    }


    private fun removeFoot() {
        if (mAdapter.hasFooterLayout()) {
            mAdapter.removeAllFooterView()
        }
    }


    /**
     * The empty body gives EventBus the subscriber method that the registration in onCreate needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemLongClick(bean: EventItemLongClickBean) {
    }

}
