/*
 * Shows a themed collection page. It requests the page data for tag, then fills a header with the
 * banner, title and description. Below that it lists courses in a two-column grid, with a
 * horizontal strip of filter labels above it. The response decides the filter mode in type: one
 * scope puts its values straight into the strip after a leading "全部", while several scopes put
 * their names in the strip and each name opens a popup of that scope's values. Every filter clears
 * and refills nowListBeans from the kept copy in listBeans.
 */
package com.nordeza.bijiben.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.agg.AggregateListAdapter
import com.nordeza.bijiben.adapter.agg.AggregatePopAdapter
import com.nordeza.bijiben.adapter.agg.AggregateTypeAdapter
import com.nordeza.bijiben.bean.JuheBean
import com.nordeza.bijiben.databinding.ActivityAggregatePagesBinding
import com.nordeza.bijiben.viewmodel.AggregatePagesViewModel
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.support.IClickListener
import com.nordeza.common.utils.ToastUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class AggregatePagesActivity : BaseVmActivity<ActivityAggregatePagesBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_aggregate_pages
    }

    private val mViewModel: AggregatePagesViewModel by viewModel()

    private var listAdapter: AggregateListAdapter? = null
    private var typeAdapter: AggregateTypeAdapter? = null
    private var popAdapter: AggregatePopAdapter? = null
    private var popupWindow: PopupWindow? = null

    //页面获得来的数据
    var tag = ""
    private val listBeans: MutableList<JuheBean.ListBean> = mutableListOf()//原始数据
    private var nowListBeans: MutableList<JuheBean.ListBean> = mutableListOf()//展示数据
    private var scopeBeans: MutableList<JuheBean.ScopeListBean> = mutableListOf()
    private val typeStrList: MutableList<String> = mutableListOf()//列表标题
    private val typePopList: MutableList<String> = mutableListOf()//列表弹出集合
    private var type = 0//0不显示，1单列表，2多列表
    private var selectType = ""//选中的分级标题

    /**
     * The observer is registered and the popup built before the request is sent, so the response
     * has a listener and the popup exists before the strip can be tapped.
     */
    override fun initData() {
        registerObserve()
        initPopupWindow()
        mViewModel.getJuhePage(tag)
        mBinding?.backTv?.setOnClickListener(object : IClickListener() {
            override fun onIClick(v: View) {
                finish()
            }
        })
    }


    /**
     * Without special the response is treated as failed: its msg is shown as an error and nothing
     * on the page is filled.
     */
    private fun registerObserve() {
        //获取页面初始化数据回调监听
        mViewModel.juheGkApiV3LiveData.observe(this) { juheBeanKuyazBaseResponseBean ->
            juheBeanKuyazBaseResponseBean.data.special ?: return@observe ToastUtil.showError(
                juheBeanKuyazBaseResponseBean.msg
            )
            //赋值
            mBinding?.let {
                Glide.with(this)
                    .load(
                        if (juheBeanKuyazBaseResponseBean.data.special != null && juheBeanKuyazBaseResponseBean.data.special.banner != null)
                            juheBeanKuyazBaseResponseBean.data.special.banner
                        else
                            ""
                    )
                    .into(it.ivHead)
                //处理标题
                when (juheBeanKuyazBaseResponseBean.data.special.title) {
                    "词语听写" -> {
                        // This branch and the next show two known titles under other display text;
                        // any other title is shown as sent.
                        it.tvTitle.text = "语文同步听写"
                    }
                    "课文朗读" -> {
                        it.tvTitle.text = "语文同步朗读"
                    }
                    else -> {
                        it.tvTitle.text = juheBeanKuyazBaseResponseBean.data.special.title
                    }

                }
                it.tvContent.text = juheBeanKuyazBaseResponseBean.data.special.description
                scopeBeans = juheBeanKuyazBaseResponseBean.data.scopeList
                // Example: one scope "年级" with values ["一年级","二年级"] sets type to 1 and gives the
                // strip ["全部","一年级","二年级"]. A single scope with one value hides the strip instead.
                // With no scope at all, type stays 0 and the strip gets no labels.
                if (juheBeanKuyazBaseResponseBean.data.scopeList.size == 1) {
                    type = 1
                    if (juheBeanKuyazBaseResponseBean.data.scopeList[0].list.size > 1) {
                        typeStrList.add("全部")
                        typeStrList.addAll(juheBeanKuyazBaseResponseBean.data.scopeList[0].list)
                    } else {
                        it.rvSubjectType.visibility = View.GONE
                    }
                } else if (juheBeanKuyazBaseResponseBean.data.scopeList.size > 1) {
                    // With several scopes the strip shows the scope names, e.g. ["年级","科目"], and
                    // their values appear only in the popup.
                    type = 2
                    juheBeanKuyazBaseResponseBean.data.scopeList.forEach { scopeBean -> typeStrList.add(scopeBean.name) }
                }
                // The full list is copied into listBeans only while listBeans is still empty, so
                // it keeps the first response as the source that every filter reads from.
                if (listBeans.size <= 0)
                    listBeans.addAll(juheBeanKuyazBaseResponseBean.data.list)
                // nowListBeans becomes the response's own list. The filters below clear and refill
                // this same object in place, because listAdapter is built on it in initRecycler.
                nowListBeans = juheBeanKuyazBaseResponseBean.data.list
                initRecycler()
            }
        }
    }

    /**
     * Builds both adapters from the lists the observer has just filled, so it must run after them.
     */
    private fun initRecycler() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        listAdapter = AggregateListAdapter(nowListBeans)
        listAdapter?.let {
            // The id is read from nowListBeans, the filtered list on screen, so position matches
            // the tapped card.
            it.setOnItemChildClickListener { adapter, view, position ->
                val id = nowListBeans[position].course.id
                ARouter.getInstance().build("/video/VideoActivity")
                    .withString("courseId", "$id")
                    .navigation()
            }
        }

        typeAdapter = AggregateTypeAdapter(typeStrList)
        typeAdapter?.let {
            it.setOnItemChildClickListener { baseQuickAdapter, view, position ->
                typeAdapter?.setClickPosition(position)
                when (type) {
                    1 -> {
                        //1单列表，全部就行
                        if (position == 0) {
                            nowListBeans.clear()
                            nowListBeans.addAll(listBeans)
                            listAdapter?.notifyDataSetChanged()
                        } else {
                            switchSingleType(position)
                        }
                    }
                    // In multi-scope mode, the strip's child view at the tapped position is used
                    // as the popup's anchor.
                    2 -> {
                        //2多列表，弹出折叠列表
                        openPop(mBinding!!.rvSubjectType.getChildAt(position), position)
                    }
                }
                baseQuickAdapter.notifyDataSetChanged()

            }
        }
        //默认显示
        mBinding?.let {
            it.rvSubjectType.layoutManager = linearLayoutManager
            it.rvSubjectList.layoutManager =
                GridLayoutManager(this, 2)
            it.rvSubjectList.adapter = listAdapter
            it.rvSubjectType.adapter = typeAdapter
        }


    }


    /**
     * The single scope's name chooses the field to match: "年级" gives code 1, "科目" code 2 and "版本"
     * code 3, while any other name leaves the list as it is. pos indexes typeStrList, which holds
     * "全部" at 0, so it lines up with the strip.
     */
    private fun switchSingleType(pos: Int) {
        //单列表切换筛选
        when (scopeBeans.get(0).name) {
            "年级" -> {

                switchAddInfo(typeStrList.get(pos), 1)
            }
            "科目" -> {
                switchAddInfo(typeStrList.get(pos), 2)
            }
            "版本" -> {
                switchAddInfo(typeStrList.get(pos), 3)
            }
        }
    }

    /**
     * Rebuilds nowListBeans from listBeans, keeping courses whose grade name (code 1) or subject
     * name (code 2) equals name. The parameter type is this filter code and hides the field with
     * the same name. For example, "二年级" with code 1 keeps only courses whose course.grade.name is
     * "二年级"; if none match, the grid is left empty.
     */
    private fun switchAddInfo(name: String, type: Int) {
        nowListBeans.clear()
        listBeans.forEach { listBean ->
            if (type == 1 && name == listBean.course.grade.name)
                nowListBeans.add(listBean)
            if (type == 2 && name == listBean.course.subject.name)
                nowListBeans.add(listBean)
            //版本未验证
        }
        listAdapter!!.notifyDataSetChanged()
    }

    private fun initPopupWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_popup_grade, null, false)
        // The popup is 120dp wide and as tall as its list. Outside touches and focus let it close
        // when the user taps elsewhere.
        popupWindow = PopupWindow(view, SizeUtils.dp2px(120f), ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        val recyclerView = view.findViewById<RecyclerView>(R.id.grade_rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The popup adapter is bound once to typePopList, and openPop refills that same list
        // before each show.
        popAdapter = AggregatePopAdapter(typePopList)
        recyclerView.adapter = popAdapter
        // A value of the scope opened filters the list as the single-scope strip does.
        popAdapter!!.setOnItemChildClickListener { _, _, position ->
            when (selectType) {
                "年级" -> switchAddInfo(typePopList[position], 1)
                "科目" -> switchAddInfo(typePopList[position], 2)
                "版本" -> switchAddInfo(typePopList[position], 3)
            }
            popupWindow!!.dismiss()
        }
    }

    //list集合，name和scope来匹配出对应的list
    private fun openPop(view: View, pos: Int) {
        //pos:点击类型列表的第几个
        typePopList.clear()
        // Finds the first scope whose name equals the tapped label, records it in selectType for
        // the popup's click handler and loads its values. If no scope matches, the popup list
        // stays empty and selectType keeps its earlier value.
        for (i in 0 until scopeBeans.size) {
            if (scopeBeans.get(i).name == typeStrList.get(pos)) {
                selectType = scopeBeans.get(i).name
                typePopList.addAll(scopeBeans.get(i).list)
                break
            }
        }
        popAdapter!!.notifyDataSetChanged()
        popupWindow?.let {
            // A tap while the popup is showing closes it; otherwise the popup opens under the
            // anchor with no offset.
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            } else {
                popupWindow!!.showAsDropDown(
                    view,
                    0,
                    0,
                    android.view.Gravity.BOTTOM or android.view.Gravity.LEFT
                )

                popupWindow!!.isFocusable = true
                popupWindow!!.update()
            }
        }

    }


}
