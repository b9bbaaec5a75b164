/*
 * Shows the user's past paper analyses as a list split by creation day, loaded page by page
 * through PaperRecordViewModel. initView wires the adapter, registers the recordData observer and
 * requests page 1. initListener turns pull-to-refresh into a reload of page 1 and load-more into a
 * request for the next page. The observer reads the refresh layout's current state to decide
 * whether to clear paperList and times or to append, then adds a header row for each new day and
 * an item row for each record. page, paperList and times are shared by the listeners and the
 * observer.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.adapter.PaperLessonAdapter
import com.nordeza.gkwxhd.paperanalysis.databinding.ActivityAnalysisRecordBinding
import com.nordeza.gkwxhd.paperanalysis.model.PaperRecord
import com.nordeza.gkwxhd.paperanalysis.viewmodel.PaperRecordViewModel
import com.library.flowlayout.FlowLayoutManager
import com.cytaren.base.utils.SPUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class AnalysisRecordActivity : PaperBaseActivity<PaperRecordViewModel, ActivityAnalysisRecordBinding>() {

    private val list: List<String> by lazy { mutableListOf("语文", "数学", "英语") }
    /**
     * Rows for the adapter: entries built with 1 carry only the day and an id and head a day,
     * while entries built with 2 carry a paper's name, pictures and totals.
     */
    private val paperList: MutableList<PaperRecord> = mutableListOf()
    /**
     * Days that already have a header row in paperList, used to avoid a second header for the same
     * day; it is cleared together with paperList.
     */
    private val times: MutableList<String> = mutableListOf()
    private val adapter by lazy { PaperLessonAdapter(paperList) }
    /**
     * Page last requested: starts at 1, is reset on refresh and is raised before each load-more.
     */
    private var page = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_analysis_record
    }

    override fun initView() {

        val manager = FlowLayoutManager()
        mDatabind.rvRecord.layoutManager = manager
        mDatabind.rvRecord.adapter = adapter

        // Header rows also hold the record's id, so clicking either kind of row opens
        // PaperInfoActivity for that paper. position is used directly as an index into paperList,
        // and from is passed as "record".
        adapter.setOnItemChildClickListener { _, _, position ->
            val intent = Intent(this, PaperInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("paperId", paperList[position].paperId)
            bundle.putString("from", "record")
            intent.putExtras(bundle)
            startActivity(intent)
        }


        // A null value is treated as a failed request, and an empty data list as no more records.
        mViewModel.recordData.observe(this) {
            if (it != null && it.data.size >= 1) {
                // The refresh layout's state shows which action produced this response: Refreshing
                // replaces all rows, Loading appends, and any other state also just appends.
                when (mDatabind.smartRefresh.state) {
                    RefreshState.Refreshing -> {
                        paperList.clear()
                        times.clear()
                        mDatabind.smartRefresh.setEnableLoadMore(true)
                        mDatabind.smartRefresh.finishRefresh(true)
                        // A current_page at or past last_page ends paging; for example,
                        // current_page 3 with last_page 3 shows no more data. Otherwise the
                        // no-more flag is cleared so that load-more works again.
                        if (it.current_page >= it.last_page) {
                            mDatabind.smartRefresh.finishLoadMoreWithNoMoreData()
                        } else {
                            mDatabind.smartRefresh.resetNoMoreData()
                        }
                    }
                    RefreshState.Loading -> {
                        if (it.current_page >= it.last_page) {
                            mDatabind.smartRefresh.finishLoadMoreWithNoMoreData()
                        } else {
                            mDatabind.smartRefresh.resetNoMoreData()
                            mDatabind.smartRefresh.finishLoadMore(true)
                        }
                    }
                    else -> {

                    }
                }


                for (info in it.data) {
                    // Keeps only the text before the first space in created_at, so records with a
                    // time part are grouped by day; a value with no space is used whole.
                    val date: String =
                        if (info.created_at.contains(" ")) {
                            info.created_at.split(" ")[0]
                        } else {
                            info.created_at
                        }

                    val picList = mutableListOf<String>()

                    // Pictures are collected in order and stop at the first null field: with pic1
                    // and pic2 set, pic3 null and pic4 set, picList holds only pic1 and pic2.
                    info.pic1?.let { it1 ->
                        picList.add(it1)
                        info.pic2?.let { it2 ->
                            picList.add(it2)
                            info.pic3?.let { it3 ->
                                picList.add(it3)
                                info.pic4?.let { it4 ->
                                    picList.add(it4)
                                    info.pic5?.let { it5 ->
                                        picList.add(it5)
                                        info.pic6?.let { it6 ->
                                            picList.add(it6)
                                            info.pic7?.let { it7 ->
                                                picList.add(it7)
                                                info.pic8?.let { it8 ->
                                                    picList.add(it8)
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // A day already in times gets only an item row, appended at the end of
                    // paperList and not next to its header, so rows sit under the right header
                    // only when records arrive ordered by day.
                    if (times.size > 0) {
                        var flag = false
                        for (i in times) {
                            if (i == date) {
                                flag = true
                                paperList.add(
                                    PaperRecord(
                                        2,
                                        date,
                                        2,
                                        info.name,
                                        info.id,
                                        picList,
                                        info.wrongTotal,
                                        info.knowpointTotal
                                    )
                                )
                            }
                        }
                        // First record for this day in the current list: the day is added to
                        // times, then a header row and the item row are added.
                        if (!flag) {
                            times.add(date)
                            paperList.add(PaperRecord(1, date, 1, "", info.id))

                            paperList.add(
                                PaperRecord(
                                    2,
                                    date,
                                    2,
                                    info.name,
                                    info.id,
                                    picList,
                                    info.wrongTotal,
                                    info.knowpointTotal
                                )
                            )
                        }
                    } else {
                        // times is empty, for example right after a refresh cleared it, so this
                        // record always starts a new header.
                        times.add(date)
                        paperList.add(PaperRecord(1, date, 1, "", info.id))

                        paperList.add(
                            PaperRecord(
                                2,
                                date,
                                2,
                                info.name,
                                info.id,
                                picList,
                                info.wrongTotal,
                                info.knowpointTotal
                            )
                        )
                    }

                }

                // The whole list is reported as changed, since rows may have been cleared and
                // appended in one pass.
                runOnUiThread {
                    adapter.notifyDataSetChanged()
                    dismissLoading()
                }
            } else {

                // Null or empty data. A refresh clears all rows and marks no more data, so an
                // empty result after a refresh leaves the list blank.
                when (mDatabind.smartRefresh.state) {
                    RefreshState.Refreshing -> {
                        paperList.clear()
                        times.clear()
                        mDatabind.smartRefresh.finishRefresh(true)
                        mDatabind.smartRefresh.setEnableLoadMore(true)
                        mDatabind.smartRefresh.finishLoadMoreWithNoMoreData()
                    }
                    RefreshState.Loading -> {
                        // A failed request (null) may be retried for the same page; an empty page ends loading.
                        if (it == null) {
                            page--
                            mDatabind.smartRefresh.finishLoadMore(false)
                        } else {
                            mDatabind.smartRefresh.finishLoadMoreWithNoMoreData()
                        }
                    }
                    else -> {
                    }
                }

                // A fresh empty view is inflated on every null or empty response, and its
                // textJumpPhoto control closes this screen.
                val view = layoutInflater.inflate(R.layout.empty_view, null)
                view.findViewById<TextView>(R.id.textJumpPhoto).setOnClickListener {
                    finish()
                }
                adapter.setEmptyView(view)
                runOnUiThread {
                    adapter.notifyDataSetChanged()
                    dismissLoading()
                }
            }

        }

        // The loading indicator is dismissed in the observer, in both branches, once a response
        // arrives.
        showLoading()
        val uid = SPUtils.getInstance(this).userId
        mViewModel.getPaperInfo(uid, page, this)


    }

    private var dialogId: Boolean = false

    private fun toggleLoading(view: View) {
        if (dialogId) {
            showScanLoading(0, 0)
        } else {
            showAiLoading()
        }
        dialogId = !dialogId
    }

    override fun initListener() {

        mDatabind.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting page lets the observer, which sees the Refreshing state, replace all
                // rows with page 1.
                page = 1
                val uid = SPUtils.getInstance(this@AnalysisRecordActivity).userId
                mViewModel.getPaperInfo(uid, page, this@AnalysisRecordActivity)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request, and the observer's null-result branch lowers
                // it again.
                page++
                val uid = SPUtils.getInstance(this@AnalysisRecordActivity).userId
                mViewModel.getPaperInfo(uid, page, this@AnalysisRecordActivity)
            }
        })

        mDatabind.ivBack.setOnClickListener {
            finish()
        }
        mDatabind.tvSubject.setOnClickListener {
        }

    }
}
