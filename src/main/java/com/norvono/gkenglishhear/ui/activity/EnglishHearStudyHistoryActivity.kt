/*
 * Shows the user's exercise history as a paged list with pull-to-refresh and load-more. Each page
 * is fetched with a query that carries the current pageIndex and the stored cookie token. The
 * reply is parsed with Gson, replies for pages no longer current are dropped, and settingData
 * either replaces or extends the list. pageIndex is the shared state: refresh resets it, load-more
 * raises it, and a failed load-more lowers it again. Tapping a row opens the detail screen with
 * the record id and a type code taken from its title.
 */
package com.norvono.gkenglishhear.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.adapter.StudyHistoryAdapter
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.pojo.StudyRecordBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.utls.ViewUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

class EnglishHearStudyHistoryActivity : EnglishBaseActivity(), View.OnClickListener {
    /**
     * Assigned in initAdapter before the first request, so settingData can always notify it.
     */
    private lateinit var adapter: StudyHistoryAdapter
    /**
     * One-based number of the page most recently requested.
     */
    private var pageIndex = 1
    /**
     * Backs the adapter directly; it is changed in place and the adapter is then notified.
     */
    private val datas = ArrayList<StudyRecordBean.ExerciseQueryRecordBean.EdgesBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_study_history)
        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_back))
        initAdapter()
        requestBookLessonsData()
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.recycler_history).layoutManager = LinearLayoutManager(this)
        adapter = StudyHistoryAdapter(datas)
        adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(
                this@EnglishHearStudyHistoryActivity,
                EnglishHearStudyHistoryDetailActivity::class.java
            ).also {
                val bundle = Bundle()
                // The three title checks run in order, so a title with more than one keyword keeps
                // the last match (3 wins over 2, and 2 over 1). A title with none of them sends no
                // fromType.
                if (datas[position].node.title.contains("单词")) {
                    bundle.putInt("fromType", 1)
                }
                if (datas[position].node.title.contains("句子")) {
                    bundle.putInt("fromType", 2)
                }
                if (datas[position].node.title.contains("角色")) {
                    bundle.putInt("fromType", 3)
                }
                bundle.putString("userStudyResultId", datas[position].node.id)
                it.putExtras(bundle)
            })
        }
        findViewById<RecyclerView>(R.id.recycler_history).adapter = adapter
        // Shown while datas is empty, for example when the first page returns no edges.
        adapter.setEmptyView(R.layout.eng_empty_view)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener {
                pageIndex = 1
                requestBookLessonsData()
            }
            setOnLoadMoreListener {
                // Raised before the request so the query asks for the next page, for example going
                // from 1 to 2.
                pageIndex++
                requestBookLessonsData()
            }
        }
    }

    override fun onClick(it: View?) {
        when (it?.id) {
            R.id.image_back -> {
                finish()
            }
        }
    }

    private fun requestBookLessonsData() {
        val COOKIETOKEN = EnglishHearBase.COOKIETOKEN
        val bean = KouyuMainRequestBean().apply {
            operationName = "exerciseQueryRecord"
            query =
                "query exerciseQueryRecord {\nexerciseQueryRecord(pageSize: 20, pageIndex: $pageIndex)\n}"
            variables = KouyuMainRequestBean.VariablesBean()
        }
        // Captures the page at send time, since the field may change while the request is in
        // flight.
        val requestPage = pageIndex
        MainVM.getKouyuData(COOKIETOKEN, bean, object : DesCallBack<ResponseBody> {
            override fun success(any: ResponseBody) {
                // Reads the whole body as text; a ResponseBody can be consumed only once.
                val jsonStr = any.string()
                val bean =
                    Gson().fromJson<BaseKouyuJson<StudyRecordBean>>(
                        jsonStr,
                        object : TypeToken<BaseKouyuJson<StudyRecordBean>>() {}.getType()
                    )
                // A reply for a page that a later refresh replaced is dropped.
                if (requestPage != pageIndex) {
                    // Ends the pending load-more state even though the data is discarded.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    return
                }
                settingData(bean.data)
                // The first page also ends the refresh. Both branches then set the footer from
                // hasNextPage, so a refresh reopens loading after an earlier end of list.
                if (pageIndex == 1) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    if (bean.data.exerciseQueryRecord.pageInfo.isHasNextPage) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (bean.data.exerciseQueryRecord.pageInfo.isHasNextPage) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    }
                }
            }

            override fun failed(e: Throwable) {
                if (pageIndex == 1) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                } else {
                    // Rolls back so the next load-more asks for the same page again. For example,
                    // page 3 fails, the index drops to 2, and the next pull requests 3. This is
                    // skipped if a refresh has already moved the index.
                    if (requestPage == pageIndex) pageIndex--
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
            }

        })
    }

    private fun settingData(data: StudyRecordBean) {
        // Page 1 replaces the list and later pages extend it. Here pageIndex equals the page that
        // was answered, because stale replies return earlier.
        if (pageIndex == 1) {
            datas.clear()
        }
        datas.addAll(data.exerciseQueryRecord.edges)
        adapter.notifyDataSetChanged()
    }
}
