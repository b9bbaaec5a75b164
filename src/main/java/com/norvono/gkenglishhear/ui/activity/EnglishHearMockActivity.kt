/*
 * Shows a paged, filterable list of mock exams. On creation it fetches the filter options and the
 * first page of papers through MainVM.getKouyuData, and it parses each response body with Gson.
 * The filter ids city, grade and type, together with pageIndex, are shared state that every list
 * request reads when it builds its query string. Pull-to-refresh, load-more and filter selection
 * change these values and then request the list again. A reply for a page that is no longer
 * current is dropped, and the SmartRefreshLayout state is closed out after each reply.
 */
package com.norvono.gkenglishhear.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.adapter.EngMockDataAdapter
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngMockBean
import com.norvono.gkenglishhear.pojo.EngMockFilterBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.EngApi
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.EngMockSelectPopup
import com.norvono.gkenglishhear.utls.CustomToast
import com.norvono.gkenglishhear.utls.ViewUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

/**
 * Description:模考页面
 */
internal class EnglishHearMockActivity : EnglishBaseActivity(), View.OnClickListener {

    /**
     * Backing list handed to EngMockDataAdapter; the adapter holds this same list, so every change
     * here is followed by notifyDataSetChanged to show it.
     */
    private val datas = mutableListOf<EngMockBean.MyQueryTestPaperBean.DataBean>()
    private lateinit var adapter: EngMockDataAdapter
    /**
     * Filter options from requestMockFilter; this stays null until that request succeeds, and
     * while it is null showPopup shows nothing.
     */
    private var filterBean: EngMockFilterBean.MyMockBaseInfoBean? = null


    //筛选条件。默认为0
    private var city: Int = 0
    private var grade: Int = 0

    //默认请求第一页。从1开始。
    private var pageIndex: Int = 1

    /**
     * Selected type id, sent with city and grade in every list query; it is 0 until a type is
     * picked.
     */
    private var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_mock)
        // The adapter must be set up before the requests start, because their callbacks use the
        // lateinit adapter.
        this.initAdapter()
        // Both requests start back to back and run on their own; the first list load uses 0 for
        // every filter id.
        requestMockFilter()
        requestMockListsData()

        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_back))
        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_history))

    }

    override fun onClick(v: View?) {
        // Repeated taps inside the isFastClick window are ignored, so a double tap cannot open two
        // popups or two screens.
        if (isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.image_back -> finish()
            // The number passed to showPopup picks the filter list: 1 is region, 2 is grade, 3 is
            // type.
            R.id.frame_select_city -> {
                showPopup(1)
            }

            R.id.frame_select_grade -> {
                showPopup(2)
            }

            R.id.frame_select_type -> {
                showPopup(3)
            }

            R.id.image_history -> {
                val intent = Intent(this, EngWebActivity::class.java)
                val bundle = Bundle()
                // One partner id gets a fixed record page address; every other partner uses the
                // path under EngApi.APP_WEB.
                if (EnglishHearBase.partnerId == "gaotu") {
                    bundle.putString("url", "https://partner.example/p-kouyu/mock/record")
                } else {
                    bundle.putString("url", EngApi.APP_WEB + "p-kouyu/mock/record")
                }
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }


    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.recycler_mock).layoutManager = LinearLayoutManager(this)
        adapter = EngMockDataAdapter(datas)

        // The position indexes straight into datas, which the adapter shares, so the paper id and
        // name match the row that was tapped.
        adapter.setOnItemClickListener { adapter, view, position ->
            //点击item，跳转模考详情
            val intent = Intent(this, EnglishHearMockStartActivity::class.java)
            val bundle = Bundle()
            bundle.putString("paperId", datas[position].paper_id)
            bundle.putString("name", datas[position].aname)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        findViewById<RecyclerView>(R.id.recycler_mock).adapter = adapter


        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Refresh restarts from page 1, and settingData then clears the old rows before it
            // adds the new ones.
            pageIndex = 1
            requestMockListsData()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // pageIndex is raised before the request so the query asks for the next page; if that
            // request fails, the failure handler may lower it again.
            pageIndex++
            requestMockListsData()
        }
    }

    /**
     * 获取筛选条件
     */
    private fun requestMockFilter() {
        val token = EnglishHearBase.COOKIETOKEN
        val bean = KouyuMainRequestBean()
        bean.operationName = "my_mockBaseInfo"
        // variables is sent empty; the whole request is in the query text.
        bean.query = "query my_mockBaseInfo{my_mockBaseInfo}"
        bean.variables = KouyuMainRequestBean.VariablesBean()
        MainVM.getKouyuData(token, bean, object : DesCallBack<ResponseBody> {
            override fun failed(e: Throwable) {
                CustomToast.makeText(
                    this@EnglishHearMockActivity, e.message, Toast.LENGTH_SHORT, 0, 0, 0,
                    2
                ).show()
            }

            override fun success(any: ResponseBody) {
                // string() reads the body once, and the parsed my_mockBaseInfo replaces any
                // earlier filterBean.
                val requestJson = any.string()
                val pojo = Gson().fromJson<BaseKouyuJson<EngMockFilterBean>>(
                    requestJson,
                    object : TypeToken<BaseKouyuJson<EngMockFilterBean>>() {}.type
                )
                //保存筛选条件
                filterBean = pojo.data.my_mockBaseInfo
            }
        })
    }


    /**
     * 显示筛选弹窗
     */
    private fun showPopup(formType: Int) {
        val strList = mutableListOf<String>()
        var titleStr = "请选择地区"
        // formType 1 and 2 pick the region and grade titles; any other value gets the type title,
        // but only 3 fills the option list.
        when (formType) {
            1 -> titleStr = "请选择地区"
            2 -> titleStr = "请选择年级"
            else -> titleStr = "请选择类型"
        }
        filterBean?.let {
            when (formType) {
                1 -> {
                    for (regionBean in it.mockRegions) {
                        strList.add(regionBean.region_name)
                    }
                }
                2 -> {
                    for (gradesBean in it.mockGrades) {
                        strList.add(gradesBean.grade_name)
                    }
                }
                3 -> {
                    for (typesBean in it.mockTypes) {
                        strList.add(typesBean.type_name)
                    }
                }
            }
        }

        // No popup appears when the chosen option list is empty or the filter request has not yet
        // succeeded.
        if (strList.size < 1) return

        EngMockSelectPopup(this, strList, titleStr).setEngBtnClick(object : EngMockSelectPopup.EngBtnClick {
            override fun onSelectOK(msg: String, position: Int) {

                when (formType) {
                    1 -> {
                        // The popup position indexes the same list the names were built from, so
                        // the stored id matches the name that was picked.
                        city = filterBean?.mockRegions?.get(position)?.region_id!!
                        findViewById<TextView>(R.id.text_city).text = msg
                    }
                    2 -> {
                        grade = filterBean?.mockGrades?.get(position)?.grade_id!!
                        findViewById<TextView>(R.id.text_grade).text = msg
                    }
                    3 -> {
                        type = filterBean?.mockTypes?.get(position)?.type_id!!
                        findViewById<TextView>(R.id.text_type).text = msg
                    }
                }

                //筛选条件改变后，刷新页面
                pageIndex = 1
                requestMockListsData()
            }
        }).showPopupWindow()
    }


    /**
     * 获取考试列表数据
     */
    private fun requestMockListsData() {
        val token = EnglishHearBase.COOKIETOKEN
        val bean = KouyuMainRequestBean()
        bean.operationName = "my_queryTestPaper"
        // The values go straight into the query text; with the defaults this asks for start:1 with
        // 0 for region, grade and type.
        bean.query = "query my_queryTestPaper{my_queryTestPaper(start:$pageIndex,region:$city,grade:$grade,type:$type)}"
        // requestPage records which page this request was for, so the callbacks can tell whether
        // pageIndex has moved on since.
        val requestPage = pageIndex
        bean.variables = KouyuMainRequestBean.VariablesBean()
        MainVM.getKouyuData(token, bean, object : DesCallBack<ResponseBody> {
            override fun failed(e: Throwable) {
                if (pageIndex == 1) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                }
                // The load-more increment is undone only when this failed request is still the
                // latest one. For example, if page 3 fails while pageIndex is still 3, pageIndex
                // drops to 2 and the next load-more asks for page 3 again. If a refresh has since
                // set pageIndex to 1, nothing changes.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--
                }
                CustomToast.makeText(
                    this@EnglishHearMockActivity, e.message, Toast.LENGTH_SHORT, 0, 0, 0,
                    2
                ).show()
            }

            override fun success(any: ResponseBody) {
                val requestJson = any.string()
                val pojo = Gson().fromJson<BaseKouyuJson<EngMockBean>>(
                    requestJson,
                    object : TypeToken<BaseKouyuJson<EngMockBean>>() {}.type
                )
                // A reply for a page that is no longer current is dropped without touching datas;
                // it only ends the load-more spinner.
                if (requestPage != pageIndex) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    return
                }
                if (pageIndex == 1) {
                    //如果是第一页。 查看是否有数据，如果有数据，不进行处理。如果没数据，显示空白页
                    if (pojo.data.my_queryTestPaper == null) {
                        //刷新 空白页
                        datas.clear()
                        adapter.notifyDataSetChanged()
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                        // With no data there is nothing more to load, so load-more stays off until
                        // a later first-page reply with rows sets setNoMoreData(false).
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                        return
                    } else {
                        //有数据，刷新adapter
                        settingData(pojo.data)
                    }
                }else{
                    settingData(pojo.data)
                }

                if (pageIndex == 1) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    // Load-more stays enabled while fewer rows are held than total. For example,
                    // with total 25 and 10 rows after page 1 it stays on, and when a later page
                    // brings the count to 25 it is switched to no more data.
                    if (datas.size < pojo.data.my_queryTestPaper.total) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // The same total check runs after a later page, but it ends the load-more
                    // spinner instead of the refresh one.
                    if (datas.size < pojo.data.my_queryTestPaper.total) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    }
                }
            }
        })
    }

    private fun settingData(data: EngMockBean) {
        // Page 1 replaces the list and later pages append to it; this reads pageIndex, which the
        // success callback has already matched against the requested page.
        if (pageIndex == 1) {
            datas.clear()
        }

        // Rows are appended in the order the server returned them, after any earlier pages that
        // were kept.
        datas.addAll(data.my_queryTestPaper.data)
        adapter.notifyDataSetChanged()
    }

}
