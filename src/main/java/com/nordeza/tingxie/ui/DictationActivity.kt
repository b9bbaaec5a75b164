/*
 * Drives the dictation home screen: it picks a language, shows filter scopes and their values,
 * filters courses by the chosen value, and lists the lessons of the chosen course with their
 * dictation status. Control runs in a chain. changeType asks the view model for a tag page.
 * listLiveData fills the scope menu, and initRecycler selects a default entry. switchAddInfo
 * filters the courses and hands them to gradePop. When a course is chosen there, a details request
 * fills courseList. freshCourse then builds the lesson list and calls requireDictate, whose reply
 * marks finished sections. Most fields are shared mutable state written and read along this chain
 * on the main thread.
 */
package com.nordeza.tingxie.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.entity.QueryDictate
import com.nordeza.common.liteapp.LiteApp
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.support.LaunchTools
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.GkUtils
import com.nordeza.common.utils.GradeUtil
import com.nordeza.common.utils.ViewUtil
import com.nordeza.tingxie.R
import com.nordeza.tingxie.adapter.AggregatePopAdapter
import com.nordeza.tingxie.adapter.DictationAdapter
import com.nordeza.tingxie.adapter.DictationTypeAdapter
import com.nordeza.tingxie.bean.CourseDetailsBean
import com.nordeza.tingxie.bean.JuheBean
import com.nordeza.tingxie.databinding.ActivityDictationBinding
import com.nordeza.tingxie.popup.BookVersionPop
import com.nordeza.tingxie.viewmodel.DictationViewModel
import com.cytaren.base.http.GlobalEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class DictationActivity : BaseVmActivity<ActivityDictationBinding>(), View.OnClickListener {

    /**
     * How the scope menu behaves: 0 until data arrives, 1 when the response has a single scope, 2
     * when it has several.
     */
    private var type = 0
    /**
     * Assigned in initGrade, which initData calls, so onClick and onDestroy rely on initData
     * having run first.
     */
    private lateinit var gradePop: BookVersionPop
    var subjectId: Int = 1 //1语文 3英语
    private var courseId: Int = 0
    private var courseName = ""

    //recycle
    private var listAdapter: DictationAdapter? = null
    private var typeAdapter: DictationTypeAdapter? = null


    //pop
    private var popAdapter: AggregatePopAdapter? = null
    private var popupWindow: PopupWindow? = null


    /**
     * Set by typeClick to the menu index last clicked; only written in this file.
     */
    var typeIndex = 0
    /**
     * Set by changeType to 1 for Chinese or 0 for English.
     */
    var typeCnEn = 1//1中文， 0英文
    /**
     * Tag string passed to getTagSpecialPage; changeType switches it between its two values.
     */
    private var tag = "ciyutingxie"
    /**
     * Own copy of the full course list from the last tag response. It stays intact when
     * nowListBeans, which aliases the response list, is cleared during filtering.
     */
    private val listBeans: MutableList<JuheBean.ListBean> = ArrayList()
    private var nowListBeans: MutableList<JuheBean.ListBean> = ArrayList()
    /**
     * Scopes from the last tag response; each has a name and the values that filter the courses.
     */
    private var scopeBeans: List<JuheBean.ScopeListBean> = ArrayList()
    private val typeStrList: MutableList<String> = ArrayList()
    /**
     * Flattened child lessons of the selected course, backing the lesson adapter.
     */
    private val courseList: MutableList<CourseDetailsBean.LessonBean.ChildBean> = ArrayList()
    private val typePopList: MutableList<String> = ArrayList()
    /**
     * Name of the scope whose values fill the popup, so a popup click filters by the matching
     * field.
     */
    private var selectType = ""
    /**
     * Last menu index clicked, or -1 if none. Only values above 0 are reused by initRecycler.
     */
    private var selectGradeId = -1//选择的下标

    override fun getLayoutId(): Int {
        return R.layout.activity_dictation
    }

    private val mViewModel: DictationViewModel by viewModel()

    /**
     * Setup order matters: the popup and observers exist before initView calls changeType and
     * triggers the first request, and gradePop is created right after.
     */
    override fun initData() {
        intent.extras?.let {
            subjectId = it.getInt("subjectId")
            courseId = it.getInt("courseId")
        }
        initPopupWindow()
        registerObserve()
        initView()
        initGrade()
        // Any subject other than 1 posts an event carrying an ENG language type. Subject 1 gets
        // its own setup in onResume.
        if (subjectId != 1) {
            EventBusUtils.postEvent(GlobalEvent.CheckPLB("aipen_asyncDictate", "{\"languageType\":\"ENG\"}"))
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the tag page is requested again and the menu is rebuilt
        // each time the screen returns. Any subjectId other than 1 maps to type 0, for example 2
        // becomes 0 and changeType then sets it to 3.
        changeType(if (subjectId == 1) 1 else 0)
        if (subjectId == 1) {
            LiteApp.create(this, "yuwensynctingxie", null, GlobalEvent.CheckPLB("aipen_asyncDictate", "{\"languageType\":\"CHN_ENG\"}"))
        }
    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        // Replaces the stored intent so later reads of intent see the new extras. courseId is not
        // re-read here.
        intent = newIntent
        newIntent?.extras?.let {
            subjectId = it.getInt("subjectId")
        }
        changeType(if (subjectId == 1) 1 else 0)
    }

    /**
     * Releases the grade popup and the LiteApp view tied to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        gradePop.destroy()
        LiteApp.removeView(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back -> {
                finish()
            }

            R.id.type_chinese -> {
                changeType(1)
            }

            R.id.type_english -> {
                changeType(0)
            }

            R.id.grade_layout -> {
                mBinding?.let {
                    gradePop.gradePopShow(it.gradeLayout, it.gradeArrow)
                }
            }
        }
    }


    //注册监听
    private fun registerObserve() {
        //获取听写课程tag recycle数据
        mViewModel.listLiveData.observe(this) { resultBeanResultCode ->
            when (resultBeanResultCode.status) {
                // Status 200 means success; any other status shows the message and ends loading.
                200 -> {
                    dismissLoading()
                    typeStrList.clear()
                    scopeBeans = resultBeanResultCode.data!!.scopeList
                    mBinding?.recyclerMenu?.visibility = View.VISIBLE
                    // With one scope, its values become the menu entries, but only if there are at
                    // least two; otherwise the menu is hidden. For example, scopeList [{"年级", [a,
                    // b, c]}] shows a, b, c. With several scopes, the menu lists the scope names
                    // instead. An empty scopeList leaves type unchanged and the menu empty.
                    if (resultBeanResultCode.data!!.scopeList.size == 1) {
                        type = 1
                        if (resultBeanResultCode.data!!.scopeList[0].list.size > 1) {
                            typeStrList.addAll(resultBeanResultCode.data!!.scopeList[0].list)
                        } else {
                            getMBinding()?.recyclerMenu?.visibility = View.GONE
                        }
                    } else if (resultBeanResultCode.data!!.scopeList.size > 1) {
                        type = 2
                        for (aa in scopeBeans) {
                            typeStrList.add(aa.name)
                        }
                    }
                    //刷新下
                    listBeans.clear()
                    listBeans.addAll(resultBeanResultCode.data!!.list)
                    nowListBeans = resultBeanResultCode.data!!.list

                    initRecycler()
                }

                else -> {
                    showToast(resultBeanResultCode.msg)
                    dismissLoading()
                }
            }
        }
        // Course details arrive after a course is chosen in gradePop. Lessons without children are
        // skipped, and the children of all the others are merged in order.
        mViewModel.detailLiveData.observe(this) { detailsBeanResultCode ->
            when (detailsBeanResultCode.status) {
                200 -> {
                    dismissLoading()
                    courseList.clear()
                    for (aa in detailsBeanResultCode.data!!.lesson) {
                        if (aa.child?.isNotEmpty() == true) {
                            courseList.addAll(aa.child)
                        }
                    }
                    freshCourse()
                }

                else -> {
                    showToast(detailsBeanResultCode.msg)
                    dismissLoading()
                }
            }
        }

        // If both errors and data are null, nothing happens. An error whose message is non-empty
        // is shown and stops processing. Errors with empty messages fall through to the data.
        mViewModel.dictateLiveData.observe(this) { queryDictate ->
            dismissLoading()
            if (queryDictate.errors == null && queryDictate.data == null) {
                return@observe
            }
            if (queryDictate.errors?.isNotEmpty() == true) {
                if (queryDictate.errors!![0].message?.isNotEmpty() == true) {
                    showToast(queryDictate.errors!![0].message)
                    return@observe
                }
            }
            if (queryDictate.data != null) {
                if (queryDictate.data!!.querySectionListIsDictate?.isNotEmpty() == true) {
                    for (aa in queryDictate.data!!.querySectionListIsDictate!!) {
                        // Only entries flagged as dictated are applied, so is_dictate is always
                        // set to "1" here. Sections missing from the reply keep their previous
                        // values.
                        if (aa.tingxie == true) {
                            for (da in courseList) {
                                // Matching is by string, because section_id is a String and
                                // sectionID is turned into one. A null errNum is stored as -1.
                                if (da.section_id == "" + aa.sectionID) {
                                    da.is_dictate = if (aa.tingxie == true) "1" else "0"
                                    da.dictateTime = aa.createdAt
                                    da.dictateError = aa.errNum ?: -1
                                }
                            }
                        }
                    }
                    listAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initView() {
        mBinding?.let {
            it.back.setOnClickListener(this)
            it.typeChinese.setOnClickListener(this)
            it.typeEnglish.setOnClickListener(this)
            it.gradeLayout.setOnClickListener(this)

            ViewUtil.onTouchClick(it.back)
            ViewUtil.onTouchClick(it.typeChinese)
            ViewUtil.onTouchClick(it.typeEnglish)
            ViewUtil.onTouchClick(it.gradeLayout)
        }
        changeType(if (subjectId == 1) 1 else 0)
    }

    /**
     * Any value other than 0 is treated as Chinese with subjectId 1, and 0 as English with
     * subjectId 3. The tabs are restyled, a new tag page is requested, and a loading indicator is
     * shown until an observer dismisses it.
     */
    private fun changeType(i: Int) {
        typeCnEn = i
        if (i == 0) {
            subjectId = 3
            mBinding?.let {
                it.typeChineseImg.visibility = View.GONE
                it.typeChineseText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                it.typeChineseText.setTextColor(Color.parseColor("#FFDEC4"))

                it.typeEnglishImg.visibility = View.VISIBLE
                it.typeEnglishText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                it.typeEnglishText.setTextColor(Color.parseColor("#FFFFFF"))
            }
            tag = "fullyytingxie"
        } else {
            subjectId = 1
            mBinding?.let {
                it.typeChineseImg.visibility = View.VISIBLE
                it.typeChineseText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                it.typeChineseText.setTextColor(Color.parseColor("#FFFFFF"))

                it.typeEnglishImg.visibility = View.GONE
                it.typeEnglishText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                it.typeEnglishText.setTextColor(Color.parseColor("#FFDEC4"))
            }
            tag = "ciyutingxie"
        }
        mViewModel.getTagSpecialPage(tag)
        showLoading()
    }

    private fun initGrade() {
        gradePop = BookVersionPop()
        gradePop.setContext(this)
        mBinding?.gradeArrow?.let {
            gradePop.initPopupWindow(it)
        }
        mBinding?.gradeLayout?.let {
            gradePop.gradePopLocation(it)
        }

        // A course chosen in the popup overrides subjectId with the course's own subject, which
        // the next onResume uses to pick the language.
        gradePop.setGradeListener(object : BookVersionPop.GradeListener {
            override fun change(position: Int, bean: JuheBean.ListBean) {
                courseId = bean.course.id
                courseName = bean.course.name
                subjectId = bean.course.subject_id
                mBinding?.gradeText?.text = courseName

                mViewModel.getRecordCourseDetails("$courseId")
            }
        })
    }

    //列表
    private fun initRecycler() {
        // Rebuilt on every tag response. The course list reuses listAdapter, which stays null
        // until the first freshCourse.
        typeAdapter = DictationTypeAdapter(typeStrList)
        typeAdapter!!.setOnItemChildClickListener { _, view, i ->
            if (ViewUtil.isFastClick()) return@setOnItemChildClickListener
            typeClick(i)
        }
        mBinding?.let {
            it.recyclerMenu.layoutManager = LinearLayoutManager(this)
            it.recyclerCourse.layoutManager = LinearLayoutManager(this)
            it.recyclerCourse.adapter = listAdapter
            it.recyclerMenu.adapter = typeAdapter
        }
        // When a grade is known, English reuses a previously clicked index above 0. Otherwise the
        // menu entry equal to the grade's name is chosen; if several match, the last one wins, and
        // if none match, index 0 is used. Without a grade, the first value of the single scope is
        // applied.
        if (LaunchTools.grade > 0) {
            if (subjectId != 1 && selectGradeId > 0) {
                typeClick(selectGradeId)
                return
            }
            val defaultType = GradeUtil.getGradeName(LaunchTools.grade.toString() + "")
            var position = 0
            for ((index, info) in typeStrList.withIndex()) {
                if (defaultType == info) {
                    position = index
                }
            }
            typeClick(position)
        } else {
            switchSingleType(0)
        }
    }

    /**
     * For a single scope the value filters directly. For several scopes a popup lists the values
     * of the clicked scope, anchored to the row view, or to the whole menu if that row is not laid
     * out.
     */
    private fun typeClick(i: Int) {
        typeIndex = i
        selectGradeId = i
        typeAdapter?.setClickPosition(i)
        if (type == 1) {
            switchSingleType(i)
        } else if (type == 2) {
            openPop(mBinding!!.recyclerMenu.layoutManager?.findViewByPosition(i) ?: mBinding!!.recyclerMenu, i)
        }
    }

    /**
     * A new adapter is made on every details reply, each with one footer added. Tapping a lesson
     * passes the course and section fields as strings in a Bundle to the target named there.
     */
    private fun freshCourse() {
        listAdapter = DictationAdapter(courseList)
        mBinding?.let {
            it.recyclerCourse.layoutManager = LinearLayoutManager(this)
            it.recyclerCourse.adapter = listAdapter
        }
        listAdapter?.setOnItemClickListener { _, _, position ->
            if (ViewUtil.isFastClick()) return@setOnItemClickListener
            val sectionId = courseList[position].section_id
            val sectionName = courseList[position].section_name

            val bundle = Bundle()
            bundle.putString("courseId", "" + courseId)
            bundle.putString("courseName", courseName)
            bundle.putString("sectionId", "" + sectionId)
            bundle.putString("sectionName", sectionName)
            bundle.putString("subjectId", "" + subjectId)
            JumpUtil.jumpActivity(this, "com.bbbpen.tingxie", bundle)
        }
        val viewNoMore = layoutInflater.inflate(com.nordeza.common.R.layout.layout_no_more, null)
        listAdapter?.addFooterView(viewNoMore)
        requireDictate()
    }


    private fun switchSingleType(i: Int) {
        // When the menu is hidden because the single scope has at most one value, the value is
        // taken from the scope's own list instead. For example, list ["x"] gives info "x". If
        // neither list has index i, nothing happens. The filter field is chosen by the first
        // scope's name.
        val info = typeStrList.getOrNull(i) ?: scopeBeans.firstOrNull()?.list?.getOrNull(i) ?: return
        when (scopeBeans[0].name) {
            "年级" -> switchAddInfo(info, 1)
            "科目" -> switchAddInfo(info, 2)
            "版本" -> switchAddInfo(info, 3)
        }
    }

    /**
     * Refills nowListBeans with courses whose grade name (mode 1) or subject name (mode 2) equals
     * info, then hands them to gradePop along with the current courseId.
     */
    private fun switchAddInfo(info: String, i: Int) {
        nowListBeans.clear()
        for (aa in listBeans) {
            if (i == 1) {//获取年级
                if (info == aa.course.grade.name) {
                    nowListBeans.add(aa)
                }
            }
            if (i == 2) {//获取科目
                if (info == aa.course.subject.name) {
                    nowListBeans.add(aa)
                }
            }
        }

        gradePop.updateList(nowListBeans, courseId)
    }

    /**
     * Built once in initData. Its item clicks filter by selectType and then close the popup.
     */
    private fun initPopupWindow() {
        val view = LayoutInflater.from(this).inflate(R.layout.layout_popup_book_version, null, false)
        popupWindow = PopupWindow(view, GkUtils.dp2px(120f, this), ViewGroup.LayoutParams.WRAP_CONTENT) // 窗口大小;
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        popAdapter = AggregatePopAdapter(typePopList)
        recyclerView.adapter = popAdapter
        popAdapter?.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>, _: View, position ->
            if (ViewUtil.isFastClick()) return@setOnItemChildClickListener
            when (selectType) {
                "年级" -> switchAddInfo(typePopList[position], 1)
                "科目" -> switchAddInfo(typePopList[position], 2)
                "版本" -> switchAddInfo(typePopList[position], 3)
            }
            popupWindow!!.dismiss()
        }
    }

    /**
     * The popup list is refilled from the scope whose name matches the clicked menu entry. If the
     * popup is already open, this click only closes it.
     */
    private fun openPop(view: View, tag: Int) {
        typePopList.clear()
        for (i in scopeBeans.indices) {
            if (scopeBeans[i].name == typeStrList[tag]) {
                selectType = scopeBeans[i].name
                typePopList.addAll(scopeBeans[i].list)
                break
            }
        }
        popAdapter?.notifyDataSetChanged()
        popupWindow?.let {
            if (it.isShowing) {
                it.dismiss()
                return
            }
            it.showAsDropDown(view, 0, 0, Gravity.BOTTOM or Gravity.LEFT)
            it.isFocusable = true
            it.update()
        }
    }

    //判断是否已经听写提交
    private fun requireDictate() {
        val params: MutableList<String> = ArrayList()
        for (aa in courseList) {
            params.add(aa.section_id)
        }
        mViewModel.queryDictate(QueryDictate(params))
    }

    /**
     * Resets the shared pen state and stops LiteApp downloads whenever the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        BBBPenHelper.bookType = 0
        BBBPenHelper.moduleType = ModuleType.NULL
        LiteApp.stopDown(this)
    }
}
