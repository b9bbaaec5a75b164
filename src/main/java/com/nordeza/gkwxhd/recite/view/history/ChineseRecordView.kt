/*
 * Shows one of three record histories (read, recite or dictation) as a paged list. initData picks
 * the mode, sets the header labels and summary template, and requests the first page. The LiveData
 * observer then replaces or extends dataList according to resetPage, refreshes the adapter and
 * writes the summary line. Pull-up loading clears resetPage so the next page is appended, while a
 * PoetryResultCallback event or another initData call sets it again and reloads from the start.
 */
package com.nordeza.gkwxhd.recite.view.history

import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.refreshlayout.RefreshUtils
import com.nordeza.gkwxhd.recite.ChinesePoetryDetailActivity
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.bean.PoetryRecordBean
import com.nordeza.gkwxhd.recite.bean.PoetryRecordItem
import com.nordeza.gkwxhd.recite.event.PoetryResultCallback
import com.nordeza.gkwxhd.recite.utils.ScoreConstants
import com.nordeza.gkwxhd.recite.viewmodel.ChinesePoetryRecordViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.utils.XColorHelper

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * The FragmentActivity is the lifecycle owner for both LiveData observers and the context used to
 * launch the detail screen.
 */
class ChineseRecordView @JvmOverloads constructor(
    var activity: androidx.fragment.app.FragmentActivity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(activity, attrs, defStyleAttr) {
    private lateinit var mRecyclerView: androidx.recyclerview.widget.RecyclerView
    private lateinit var mRefreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout
    /**
     * Backing list handed to the adapter by reference; it is changed in place, and the adapter is
     * then told with notifyDataSetChanged.
     */
    private val dataList = mutableListOf<PoetryRecordItem>()
    private val viewModel = ChinesePoetryRecordViewModel()
    private var poetryRecordBean: PoetryRecordBean? = null
    private lateinit var mRootBg: View
    private lateinit var tv_title_times: TextView      //文案发生变化
    private lateinit var tv_title_score: TextView      //最近一次成绩
    private lateinit var tv_title_update_time: TextView//完成时间
    private lateinit var mTvReadCount: TextView        //顶部朗读总数
    /**
     * Position in params for the current mode; it must be 0, 1 or 2, since params[index] throws
     * for any other value.
     */
    private var index = 0
    //                                               朗读         背诵          默写
    private var params = arrayOf("read","recite","dictation")
    /**
     * Summary template whose two %d slots take the total count and the count graded A or above;
     * initData swaps in the wording for the chosen mode.
     */
    private var totalScoreAString = "总共朗读了%d首诗词，得分A以上的共%d首"
    /**
     * True when the next result should replace the list (first page), false when it should be
     * appended (load more).
     */
    private var resetPage:Boolean = true

    init {
        inflate(activity,R.layout.chinese_history_view_layout, this)
        initView()
        initListener()
    }

    private fun initListener() {
        LiveEventUtils.get(PoetryResultCallback::class.java).observe(activity, Observer {
            // Clearing the no-more-data state lets pull-up loading work again once the list
            // reloads from page one for the current mode.
            mRefreshLayout.resetNoMoreData()
            resetPage = true
            viewModel.getPoetryRecordData(params[index],true)
        })
    }

    private fun initView() {
        mRecyclerView = findViewById(R.id.recycler_view)
        mRefreshLayout = findViewById(R.id.refresh_layout)
        mRootBg = findViewById(R.id.root_bg)
        mTvReadCount = findViewById(R.id.tv_read_count)
        tv_title_times = findViewById(R.id.tv_title_times)
        tv_title_score = findViewById(R.id.tv_title_score)
        tv_title_update_time = findViewById(R.id.tv_title_update_time)
        mRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        RecyclerViewUtils.removeDefaultItemAnimator(mRecyclerView);
        mRecyclerView.adapter = object : BaseQuickAdapter<PoetryRecordItem,com.chad.library.adapter.base.viewholder.BaseViewHolder>(R.layout.item_chinese_history,dataList){
            override fun convert(helper: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: PoetryRecordItem) {
                val tv_poetry_title= helper.getView<TextView>(R.id.tv_poetry_title)
                val tv_update_time = helper.getView<TextView>(R.id.tv_update_time)
                val tv_score = helper.getView<TextView>(R.id.tv_score)
                val tv_times = helper.getView<TextView>(R.id.tv_times)
                tv_poetry_title.text = item?.name
                tv_update_time.text = item?.created_at
                tv_times.text = "${item.totalCount}次"
                tv_score.text = ScoreConstants.getScoreLevel(item.score)
                // throttle repeated clicks to one per second
                helper.itemView?.let {
                    RxView.clicks(it).throttleFirst(1L, TimeUnit.SECONDS).subscribe(Consumer<Any> {
                        val intent = Intent(activity, ChinesePoetryDetailActivity::class.java)
                        intent.putExtra("poetryId", item.unit_id)
                        activity.startActivity(intent)
                        ClickHelper.clickPlayer.playWithSoundPool()
                    })
                }
            }
        }

        viewModel.poetryRecordLiveData.observe(activity, Observer { poetryRecordBean: PoetryRecordBean ->
            this.poetryRecordBean = poetryRecordBean
            // A null or empty page finishes loading at once (0 ms delay) and marks no more data;
            // a reset request also clears the rows already shown.
            if (poetryRecordBean?.data.isNullOrEmpty()){
                mRefreshLayout.finishLoadMore(0,true,true)
                // When resetting, an empty result must also empty the list, otherwise rows from
                // the earlier request stay visible.
                if (resetPage){
                    dataList.clear()
                    mRecyclerView.adapter?.notifyDataSetChanged()
                }
            }else {
                mRefreshLayout.finishLoadMore(true)//设置上拉加载更多成功
                // On a reset the new page replaces the old rows; on load more it is added after
                // them.
                if (resetPage){
                    dataList.clear()
                }
                poetryRecordBean?.data?.apply {
                    dataList.addAll(this)
                }
                mRecyclerView.adapter?.notifyDataSetChanged()
            }
            // The summary updates for any non-null result, empty or not; for example, count 12 and
            // score_A_count 5 fill the template's slots in that order.
            poetryRecordBean?.let {
                //后台返回的总条数
                //大于等于A的条数
             var totalStr =   String.format(totalScoreAString,it.count,it.score_A_count)
                mTvReadCount.text = totalStr
            }
        })
        RefreshUtils.classic(mRefreshLayout, XColorHelper.parseColor("#FF946545"))
        RefreshUtils.bounceHeader(mRefreshLayout)
        // Load more appends the next page; if the request fails, the callback ends the load-more
        // state as unsuccessful.
        mRefreshLayout.setOnLoadMoreListener {
            resetPage = false
            viewModel.getPoetryRecordData(params[index],false) { mRefreshLayout.finishLoadMore(false) }
        }
    }

    /**
     * Chooses the mode after construction, because init requests nothing itself. Only mode 1
     * replaces the background image. An index outside 0 to 2 changes no labels and then fails on
     * params[index].
     */
    fun initData(index:Int) {
        this.index = index
        when(index){
            0 ->{
                 tv_title_times.text = "朗读次数"
                tv_title_score.text = "最近一次朗读得分"
                tv_title_update_time.text = "最后一次朗读时间"
                totalScoreAString = "总共朗读%d首诗词，得分A以上的共%d首"
            }
            1->{
                tv_title_times.text = "背诵次数"
                tv_title_score.text = "最近一次背诵得分"
                tv_title_update_time.text = "最后一次背诵时间"
                mRootBg.setBackgroundResource(R.mipmap.chinese_culture_recod_bg2)
                totalScoreAString = "总共背诵%d首诗词，得分A以上的共%d首"
            }
            2->{
                tv_title_times.text = "默写次数"
                tv_title_score.text = "最近一次默写得分"
                tv_title_update_time.text = "最后一次默写时间"
                totalScoreAString = "总共默写%d首诗词，得分A以上的共%d首"
            }
        }
        // A mode change always starts from page one and replaces what was shown.
        resetPage = true
        viewModel.getPoetryRecordData(params[index],true)
    }

}
