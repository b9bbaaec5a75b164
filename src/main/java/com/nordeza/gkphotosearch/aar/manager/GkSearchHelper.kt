/*
 * Drives the right-hand panel of the photo-search detail screen. It shows one or several search
 * results, loads the answer and question HTML into web views, and lets the user save the question
 * as a wrong-question entry with subject, source, reason, answer status and knowledge point.
 * Clicks come in through click(), because initUI makes the activity the listener for every button.
 * freshData fills the shared ExerciseItem, the pickers and the knowledge tree edit it, and upload
 * sends it; the upData observer then calls addSuccess, which resets it. Knowledge points can also
 * be recognized from a capture of the question web view (loadQueWeb, luban, reqKp, then the
 * paperKp observer in dealKp). reqRecommendList then fetches sources one point at a time, and
 * knGen makes stale replies get dropped.
 */
package com.nordeza.gkphotosearch.aar.manager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.bijiben.adapter.KPNodeAdapter
import com.nordeza.bijiben.bean.JiucuoPointBean
import com.nordeza.bijiben.bean.kp.KPModel
import com.nordeza.bijiben.popup.KnowledgeShipinPopup
import com.nordeza.bijiben.viewmodel.JicuoPopupViewModel
import com.nordeza.common.base.BaseJson
import com.nordeza.common.draw.bean.JiucuoCourse
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.visible
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.popup.OtherEdittextDialog
import com.nordeza.common.support.GkKnowledgeHelper
import com.nordeza.common.utils.StringUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.ViewUtil
import com.nordeza.common.utils.toast
import com.nordeza.common.widget.SpacesItemDecoration
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.activity.GKPhotoSearchDetailActivity
import com.nordeza.gkphotosearch.aar.activity.GkPhotoSearchTakePhotoActivity
import com.nordeza.gkphotosearch.aar.adapter.KnPointAdapter
import com.nordeza.gkphotosearch.aar.adapter.SearchChildAdapter
import com.nordeza.gkphotosearch.aar.adapter.SearchMoreAdapter
import com.nordeza.gkphotosearch.aar.pojo.GkPointBean
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchResultBean
import com.nordeza.gkphotosearch.aar.pojo.RecommendSourceBean
import com.nordeza.gkphotosearch.aar.requestNet.DesCallBack
import com.nordeza.gkphotosearch.aar.requestNet.MainVM
import com.nordeza.gkphotosearch.aar.utils.DeviceUtils
import com.nordeza.gkphotosearch.aar.weight.ProgressWebView
import com.nordeza.gkwxhd.jiucuoben.bean.SubList
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.wrong_upload.WrongUpViewModel
import com.cytaren.base.common.dialog.CommonDialog
import com.cytaren.base.entity.ExerciseItem
import com.cytaren.base.entity.ItemAft
import com.cytaren.base.entity.ItemJy
import com.cytaren.base.entity.KnowItem
import com.cytaren.base.entity.KnowledgeJyAft
import com.cytaren.base.entity.KnowledgePoint
import com.cytaren.base.entity.SaveOptionsBean
import com.cytaren.base.entity.UpExerciseList
import com.cytaren.base.entity.UpExerciseResult
import com.cytaren.base.entity.WhyBean
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.LogUtils
import com.cytaren.base.utils.SPUtils
import com.cytaren.base.utils.UiUtils
import com.cytaren.base.utils.WebUtil
import com.pichs.common.widget.roundview.XRoundFrameLayout
import com.pichs.common.widget.roundview.XRoundLinearLayout
import com.pichs.common.widget.roundview.XRoundTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import android.content.Intent
import android.widget.RelativeLayout.LayoutParams as RelLayoutParams

/**
 * Holds lazy view references into the activity and all per-question state. It has to be built
 * after the activity's layout is inflated, because init touches many of these views at once and
 * findViewById finds nothing before that.
 */
class GkSearchHelper(val act: GKPhotoSearchDetailActivity) {
    //页面结构
    val layout_screen_child by lazy { act.findViewById<XRoundLinearLayout>(R.id.layout_screen_child) }
    val ll_back by lazy { act.findViewById<LinearLayout>(R.id.ll_back) }
    val textSelectTitle by lazy { act.findViewById<TextView>(R.id.textSelectTitle) }
    val recy_child by lazy { act.findViewById<RecyclerView>(R.id.recy_child) }
    val layout_right by lazy { act.findViewById<LinearLayout>(R.id.layout_right) }
    val right_text_point by lazy { act.findViewById<TextView>(R.id.right_text_point) }
    val right_btn_yi by lazy { act.findViewById<XRoundTextView>(R.id.right_btn_yi) }
    val right_btn_course by lazy { act.findViewById<XRoundTextView>(R.id.right_btn_course) }
    val layout_result_1 by lazy { act.findViewById<LinearLayout>(R.id.layout_result_1) }
    val right_btn_to_add by lazy { act.findViewById<TextView>(R.id.right_btn_to_add) }
    val layout_add_success by lazy { act.findViewById<LinearLayout>(R.id.layout_add_success) }
    val btn_to_wrong by lazy { act.findViewById<XRoundTextView>(R.id.btn_to_wrong) }
    val layout_result_1_index by lazy { act.findViewById<LinearLayout>(R.id.layout_result_1_index) }
    val btn_index_left by lazy { act.findViewById<ImageView>(R.id.btn_index_left) }
    val tv_index by lazy { act.findViewById<TextView>(R.id.tv_index) }
    val btn_index_right by lazy { act.findViewById<ImageView>(R.id.btn_index_right) }
    val right_btn_again by lazy { act.findViewById<TextView>(R.id.right_btn_again) }
    val layout_result_2 by lazy { act.findViewById<NestedScrollView>(R.id.layout_result_2) }
    val rl_judge by lazy { act.findViewById<RelativeLayout>(R.id.rl_judge) }
    val tv_judge by lazy { act.findViewById<TextView>(R.id.tv_judge) }
    val rl_type by lazy { act.findViewById<RelativeLayout>(R.id.rl_type) }
    val tv_type by lazy { act.findViewById<TextView>(R.id.tv_type) }
    val rl_season by lazy { act.findViewById<RelativeLayout>(R.id.rl_season) }
    val tv_season by lazy { act.findViewById<TextView>(R.id.tv_season) }
    val rl_subject by lazy { act.findViewById<RelativeLayout>(R.id.rl_subject) }
    val tv_subject by lazy { act.findViewById<TextView>(R.id.tv_subject) }
    val rl_zhishdian by lazy { act.findViewById<RelativeLayout>(R.id.rl_zhishdian) }
    val tv_zhishdian by lazy { act.findViewById<TextView>(R.id.tv_zhishdian) }
    val right_btn_commit by lazy { act.findViewById<TextView>(R.id.right_btn_commit) }
    val right_btn_cancel by lazy { act.findViewById<TextView>(R.id.right_btn_cancel) }
    val layout_web_more by lazy { act.findViewById<LinearLayout>(R.id.layout_web_more) }
    val tv_web_more by lazy { act.findViewById<TextView>(R.id.tv_web_more) }
    val recycler_web_more by lazy { act.findViewById<RecyclerView>(R.id.recycler_web_more) }
    val btn_more_commit by lazy { act.findViewById<TextView>(R.id.btn_more_commit) }
    val layout_detail_right by lazy { act.findViewById<XRoundFrameLayout>(R.id.layout_detail_right) }
    val layout_top_zhishidian by lazy { act.findViewById<XRoundLinearLayout>(R.id.layout_top_zhishidian) }
    val layout_knowledge_point_list by lazy { act.findViewById<XRoundLinearLayout>(R.id.layout_knowledge_point_list) }
    val icon_point_back by lazy { act.findViewById<LinearLayout>(R.id.icon_point_back) }
    val recyclerChange by lazy { act.findViewById<RecyclerView>(R.id.recyclerChange) }
    val pointProgress by lazy { act.findViewById<ImageView>(R.id.pointProgress) }
    val btn_point_commit by lazy { act.findViewById<XRoundTextView>(R.id.btn_point_commit) }
    val layout_point_empty by lazy { act.findViewById<LinearLayout>(R.id.layout_point_empty) }
    val view_from by lazy { act.findViewById<View>(R.id.view_from) }
    val recycler_kn by lazy { act.findViewById<RecyclerView>(R.id.recycler_kn) }
    /**
     * Question web view. Its rendered pixels are drawn into a bitmap by captureWebView and become
     * the image sent for knowledge-point recognition.
     */
    val webview_que by lazy { act.findViewById<ProgressWebView>(R.id.webview_que) }
    val tv_more_tip by lazy { act.findViewById<XRoundTextView>(R.id.tv_more_tip) }

    /**
     * Read once at construction. initExercise copies it into exercise.gradeId only when it is a
     * numeric string, so null or non-numeric values leave the ExerciseItem default.
     */
    private val gradleId: String? = SPUtils.getInstance(act).getString("gradeId", "0")
    private val UserId: String? = SPUtils.getInstance(act).userId
    private val UserToken: String? = SPUtils.getInstance(act).auth_token
    private val dateList = mutableListOf<WhyBean>()
    /**
     * 1 = subject, 2 = source, 3 = reason, 4 = answer status. showChild sets it, and both the
     * picker click handler and freshResult branch on it.
     */
    private var type = 0//区别下面传入哪个父页面的子页面

    /**
     * Index in dateList of the row highlighted in the open picker; freshResult copies it into the
     * matching *Position field.
     */
    private var nowPosition = 0
    private var providerId = 0
    /**
     * Index of the next pair that pushJyAft sends. It advances on success and on failure alike, so
     * one failed request does not stop the chain.
     */
    private var jyAftPos = 0

    /**
     * Set only when the chosen picker row is the last one and has one of the names nameTa accepts.
     * It holds the row name followed by the typed text in parentheses, replaces the displayed and
     * saved name in freshResult, and is cleared on every showChild.
     */
    private var other = ""
    /**
     * soursePosition indexes reasonList and seasonPosition indexes sourceList, matching the
     * showChild calls for rl_type and rl_season. A value of -1 means nothing is picked yet.
     */
    var soursePosition = -1
    var seasonPosition = -1
    var sujectPosition = -1
    /**
     * Starts at 0, so the first judge entry ("answered wrong", id 0) is preselected and upload
     * asks for a reason until the user switches to the second entry.
     */
    var judgePosition = 0
    val reasonList = mutableListOf<WhyBean>()
    val sourceList = mutableListOf<WhyBean>()
    val subjectList = mutableListOf<WhyBean>()
    val judgeList = mutableListOf<WhyBean>()

    /**
     * False from loadWeb until the question capture finishes or noQueWeb runs. While false,
     * isKpReady is true and reqKp returns early, so recognition never starts before the image
     * exists.
     */
    var queLoad = false
    /**
     * True when the result came from a fresh photo search rather than from navigating saved
     * results. It decides which buttons show and whether noKnowledge reacts.
     */
    private var isFromSearch = false
    /**
     * upExerciseList wraps exercise for upload. initExercise replaces both with new objects after
     * a successful save instead of clearing them.
     */
    private var upExerciseList: UpExerciseList = UpExerciseList()
    private var exercise = ExerciseItem()
    var from: String = GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW
    /**
     * Ids of the knowledge points currently shown, rebuilt together with knPointList by freshData,
     * freshZhishidian and dealKp.
     */
    private val points = mutableListOf<String>()
    /**
     * Reference key of the current knowledge points. freshData overwrites it only from a knowledge
     * with a referenceKey, or falls back to from when it is empty. Once it equals
     * KNOWLEDGE_TYPE_JYW, reqKp and saveJyAft skip their work.
     */
    private var pointFrom = ""
    /**
     * Taken from the last valid knowledge in freshData: false when that knowledge's jyThird is
     * "0", which makes reqKp return early.
     */
    private var pointChange = true
    private var resultBean: PhotoSearchResultBean? = null

    /**
     * workUrl and videosDTO come from the latest recommend-source reply. The right_btn_yi and
     * right_btn_course clicks read them.
     */
    private var workUrl = ""
    private var videosDTO: List<JiucuoCourse>? = null

    /**
     * One GkPointBean per knowledge point. reqRecommendSource fills each entry's bean in turn, and
     * knPointAdapter shows the list in recycler_kn.
     */
    private val knPointList = mutableListOf<GkPointBean>()
    private val knPointAdapter by lazy { KnPointAdapter(knPointList) }
    private val searchList = mutableListOf<PhotoSearchResultBean>()
    private val searchAdapter by lazy { SearchMoreAdapter(searchList) }

    var mViewModel: WrongUpViewModel? = null
    private var weScreenChildAdapter: SearchChildAdapter? = null
    private  var commonDialog: CommonDialog? = null

    /**
     * 259dp converted to pixels as a Float. The sliding panels translate by this distance, which
     * is 1dp narrower than the 260dp right margin rlAnswer reserves.
     */
    private var childWidth = DeviceUtils.dip2px(act, 259f) * 1f
    private var childDecoration: SpacesItemDecoration? = null

    /**
     * Order matters: views and listeners are bound first, then initObserve registers the
     * view-model observers (including dealKp's), and the tip dialog is built last.
     */
    init {
        initKnPoint()
        initUI()
        initObserve()
        initComDialog()
    }
    /**
     * Dismisses any popup still showing so it does not outlive the activity. commonDialog is
     * dropped afterwards, so later tv_more_tip clicks do nothing.
     */
    fun destroy(){
        //页面销毁, 取消视频播放框
        if (knowledgeShipinPopup?.isShowing == true){
            knowledgeShipinPopup?.dismiss()
        }
        if (commonDialog?.isShowing == true){
            commonDialog?.dismiss()
        }
        commonDialog = null
    }

    /**
     * Dispatches by view id. It matches the same ids that initUI registers with the activity as
     * click listener. A null or unknown id falls through with no effect.
     */
    fun click(id: Int?) {
        when (id) {
            ll_back.id -> {
                freshLayout(false)
            }
            // Opens the URL from the latest recommend-source reply; workUrl is "" when that reply
            // had none.
            right_btn_yi.id -> {//小一
                val bundle = Bundle()
                bundle.putString("url", workUrl)
                JumpUtil.jumpActivity(act.application, "com.nordeza.gkwx.webviewurl", bundle)
            }
            // Opens the course popup only when the last reply had a first course containing
            // videos; otherwise videosDTO is null and the tap is ignored.
            right_btn_course.id -> {//课程
                if (!videosDTO.isNullOrEmpty()) {
                    showKnowledgeShipinPopup(videosDTO!!)
                }
            }
            right_btn_to_add.id -> {
                toAdd(true)
            }
            // Opens the saved wrong-question detail page for act.wrongId, which addSuccess sets
            // from the upload result.
            btn_to_wrong.id -> {
                val bundle = Bundle()
                bundle.putString(
                    "url",
                    "https://www.app.example/p-cuotiben/exerciseDetail/all/" + act.wrongId + "?showBottom=1"
                )
                bundle.putString("fromValue", WebUtil.from_GKPhotoSearch)
                JumpUtil.jumpActivity(act.application, "com.nordeza.gkwx.webviewurl", bundle)
            }
            btn_index_left.id -> {
                // The null-or-empty check also covers a null resultBean, so the !! is only reached
                // once a result is set; the activity loads the previous result by that id.
                if (!resultBean?.preSearchID.isNullOrEmpty()) {
                    act.getPhotoSearchDetailResult(resultBean!!.preSearchID)
                } else {
                    act.toast("已经是第一条了")
                }

            }
            btn_index_right.id -> {
                if (!resultBean?.nextSearchID.isNullOrEmpty()) {
                    act.getPhotoSearchDetailResult(resultBean!!.nextSearchID)
                } else {
                    act.toast("已经是最后一条了")
                }
            }
            // Starts a new photo capture and finishes this screen, so the current result and any
            // unsaved form are discarded.
            right_btn_again.id -> {
                act.startActivity(Intent(act, GkPhotoSearchTakePhotoActivity::class.java))
                act.finish()
            }
            // Each row opens the shared picker with its own type code, current selection and
            // option list. The lists come from the save-options request made on the first
            // toAdd(true).
            rl_judge.id -> {
                showChild(4, judgePosition, judgeList)
            }
            rl_season.id -> {
                showChild(2, seasonPosition, sourceList)
            }
            rl_subject.id -> {
                showChild(1, sujectPosition, subjectList)

            }
            rl_type.id -> {
                showChild(3, soursePosition, reasonList)

            }
            rl_zhishdian.id -> {
                showKnowledge()
            }
            right_btn_commit.id -> {
                upload()
            }
            right_btn_cancel.id -> {
                toAdd(false)
            }
            btn_more_commit.id -> {
                selectWeb()
            }
            icon_point_back.id -> {
                freshKnowledge(false)
            }
            btn_point_commit.id -> {
                // isTreeSelect is cleared on every showKnowledge, so committing needs either a
                // tree pick in this session or a custom point kept from before.
                if (isTreeSelect || isCustomPoint) {
                    freshZhishidian()
                    freshKnowledge(false)
                } else {
                    act.toast("您还没有选择知识点哦")
                }
            }
            // The tip dialog is shown only if it is not already showing; after destroy
            // commonDialog is null and this does nothing.
            tv_more_tip.id -> {
                LogUtils.debugInfo("dmejfbe tv_more_tip")
                if (commonDialog?.isShowing != true) {
                    commonDialog?.showPopupWindow()
                }
            }

        }
    }

    private  fun initUI() {
        // Resets the exercise first so every result starts from the default user, grade and type
        // ids.
        initExercise()
        DeviceUtils.onTouch(ll_back)
        DeviceUtils.onTouch(right_btn_yi)
        DeviceUtils.onTouch(right_btn_course)
        DeviceUtils.onTouch(right_btn_to_add)
        DeviceUtils.onTouch(btn_to_wrong)
        DeviceUtils.onTouch(btn_index_left)
        DeviceUtils.onTouch(btn_index_right)
        DeviceUtils.onTouch(right_btn_again)
        DeviceUtils.onTouch(rl_judge)
        DeviceUtils.onTouch(rl_season)
        DeviceUtils.onTouch(rl_subject)
        DeviceUtils.onTouch(rl_type)
        DeviceUtils.onTouch(rl_zhishdian)
        DeviceUtils.onTouch(right_btn_commit)
        DeviceUtils.onTouch(right_btn_cancel)
        DeviceUtils.onTouch(btn_more_commit)
        DeviceUtils.onTouch(icon_point_back)
        DeviceUtils.onTouch(btn_point_commit)
        DeviceUtils.onTouch(tv_more_tip)

        // The activity must implement View.OnClickListener; the ids registered here are the ones
        // click() handles.
        ll_back.setOnClickListener(this.act)
        right_btn_yi.setOnClickListener(this.act)
        right_btn_course.setOnClickListener(this.act)
        right_btn_to_add.setOnClickListener(this.act)
        btn_to_wrong.setOnClickListener(this.act)
        btn_index_left.setOnClickListener(this.act)
        btn_index_right.setOnClickListener(this.act)
        right_btn_again.setOnClickListener(this.act)
        rl_judge.setOnClickListener(this.act)
        rl_season.setOnClickListener(this.act)
        rl_subject.setOnClickListener(this.act)
        rl_type.setOnClickListener(this.act)
        rl_zhishdian.setOnClickListener(this.act)
        right_btn_commit.setOnClickListener(this.act)
        right_btn_cancel.setOnClickListener(this.act)
        btn_more_commit.setOnClickListener(this.act)
        icon_point_back.setOnClickListener(this.act)
        btn_point_commit.setOnClickListener(this.act)
        tv_more_tip.setOnClickListener(this.act)

        ViewUtil.textMarquee(right_text_point)
        // The knowledge tree panel starts hidden, and freshKnowledge(true) slides it in later.
        layout_knowledge_point_list.gone()


    }

    /**
     * 初始化默认题目参数
     */
    private  fun initExercise() {
        upExerciseList = UpExerciseList()
        exercise = ExerciseItem()
        // Copies ids only when they are numeric strings; a missing or non-numeric value leaves the
        // ExerciseItem default unchanged.
        if (!UserId.isNullOrEmpty() && StringUtils.isInteger(UserId)) {
            val userId = UserId.toInt()
            upExerciseList.userId = userId
            exercise.userId = userId
        }
        if (!gradleId.isNullOrEmpty() && StringUtils.isInteger(gradleId)) {
            exercise.gradeId = gradleId.toInt()
        }
        // Fixed defaults sent with every saved question: a reference key plus question type and
        // mastery level ids of 1.
        exercise.referenceKey = "paizhao"
        exercise.questionTypeId = 1
        exercise.masteryLevelId = 1
    }

    private  fun initObserve() {

        // The ViewModel is scoped to the activity, so the activity and this helper share the same
        // WrongUpViewModel instance and its LiveData.
        val vm = ViewModelProvider.AndroidViewModelFactory.getInstance(act.application)
        mViewModel =  ViewModelProvider(act, vm).get(WrongUpViewModel::class.java)
        mViewModel?.saveOptionsBean?.observe(act, Observer { data ->
            if (data == null) {
                if (!mViewModel?.errTip.isNullOrEmpty()) {
                    act.toast(mViewModel?.errTip ?: "")
                    mViewModel?.errTip = ""
                }
                return@Observer
            }
            // Each option group replaces its list only when it has options, so an empty group
            // keeps the previous entries.
            for (optionsDTO in data.saveOptions) {
                if (optionsDTO.key == "subjectId") {
                    if (!optionsDTO.options.isNullOrEmpty()) {
                        subjectList.clear()
                        subjectList.addAll(optionToBean(optionsDTO.options))
                    }
                }
                if (optionsDTO.key == "sourceId") {
                    if (!optionsDTO.options.isNullOrEmpty()) {
                        sourceList.clear()
                        sourceList.addAll(optionToBean(optionsDTO.options))
                    }
                }
                if (optionsDTO.key == "reasonId") {
                    if (!optionsDTO.options.isNullOrEmpty()) {
                        reasonList.clear()
                        reasonList.addAll(optionToBean(optionsDTO.options))
                    }
                }
                if (optionsDTO.key == "masteryLevelId") {
                    if (optionsDTO.options == null || optionsDTO.options.isEmpty()) {
                    }
                }
                if (optionsDTO.key == "questionTypeId") {
                    if (optionsDTO.options == null || optionsDTO.options.isEmpty()) {
                    }
                }
                // Runs after every option group, so once subjectList is filled, sujectPosition
                // points at the entry whose id equals act.subjectId. With no match it keeps its
                // old value, -1 at first.
                for ((index, value) in subjectList.withIndex()) {
                    if (value.id == act.subjectId) {
                        sujectPosition = index
                    }
                }
            }
            // Called after subjectList is filled, so the subject-list reply can write fromPosition
            // into these entries. Each call adds another forever-observer.
            workSubjectId()
        })
        // A non-empty result list means the save succeeded, and addSuccess switches the panel to
        // the saved state.
        mViewModel?.upData?.observe(act, Observer { data ->
            if (data.isNullOrEmpty()) {
                if (!mViewModel?.errTip.isNullOrEmpty()) {
                    act.toast(mViewModel?.errTip ?: "")
                    mViewModel?.errTip = ""
                }
                return@Observer
            }
            addSuccess(data)
        })

        // Registers the paperKp observer that handles every recognition reply started by reqKp.
        dealKp()
    }

    /**
     * 多条结果时展示供选择的列表，否则直接展示该结果
     */
    fun freshMultiple(data: List<PhotoSearchResultBean>) {
        // With more than one result the user picks one in moreHtml first; otherwise the only
        // element is shown as a fresh search.
        if (data.size > 1) {
            searchList.clear()
            searchList.addAll(data)
            moreHtml()
        } else {
            freshData(true, data[0])
        }
    }
    /**
     * 刷新搜索结果数据
     */
     fun freshData(isSearch: Boolean, data: PhotoSearchResultBean) {
        isFromSearch = isSearch

        this.resultBean = data
        // Arrows are dimmed to 0.8 alpha when there is no neighbouring result, and click() then
        // shows a toast instead of navigating.
        btn_index_left.alpha = if(resultBean?.preSearchID.isNullOrEmpty()) 0.8f else 1f
        btn_index_right.alpha = if(resultBean?.nextSearchID.isNullOrEmpty()) 0.8f else 1f
        // Shows the position as current/total, for example "3/10"; a null resultBean would print
        // "null/null".
        tv_index.text = resultBean?.currentIndex.toString() + "/" + resultBean?.totalCount

        act.imageSearchId = data.result.search_result.image_search_id
        // The subject is overridden only when the result carries both a positive id and a name;
        // otherwise the activity keeps its previous subject.
        if (data.gkSubjectId > 0 && !data.gkSubjectName.isNullOrEmpty()) {
            act.subjectId = data.gkSubjectId
            act.subjectName = data.gkSubjectName
        }
        tv_subject.text = act.subjectName
        this.from = data.from
        knPointList.clear()
        // Raising the generation makes any recommend-source reply still in flight for the old
        // points return early.
        knGen++
        val builder = StringBuilder()
        if (data.knowledges?.isNotEmpty() == true) {
            points.clear()
            knPointList.clear()
            for (knowledge in data.knowledges!!) {
                if (isKnowledge(knowledge)) {
                    points.add(knowledge.id!!)
                    knPointList.add(GkPointBean(null, knowledge))
                    if (builder.isNotEmpty()) {
                        builder.append("、")
                    }
                    builder.append(knowledge.name)
                    if (!knowledge.referenceKey.isNullOrEmpty()) {
                        pointFrom = knowledge.referenceKey
                    }
                    // Overwritten for every valid knowledge, so only the last one counts. For
                    // jyThird values "1" then "0", pointChange ends up false.
                    pointChange = knowledge.jyThird != "0"
                }
            }
        }
        knPointAdapter.notifyDataSetChanged()
        if (pointFrom.isEmpty()) {
            pointFrom = from
        }
        // For a fresh search whose points are not KNOWLEDGE_TYPE_JYW, the text is left for dealKp
        // or noKnowledge to fill once recognition answers.
        if (!isFromSearch || pointFrom == GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW) {
            right_text_point.text = builder.toString()
            tv_zhishdian.text = builder.toString()
        }
        isCustomPoint = false
        // A positive isKnow hides the answer-status row, but judgePosition keeps its value and is
        // still sent by reqRestudy.
        if (data.isKnow > 0) {
            rl_judge.gone()
        } else {
            rl_judge.visible()
        }
        layout_web_more.gone()
        btn_more_commit.gone()
        layout_add_success.gone()
        rlAnswer(true)
        layout_detail_right.visible()

        var html = data.result.search_result.answer_html_content
        loadWeb(html)
        btn_to_wrong.gone()
        layout_result_1_index.visibility = if (isFromSearch) View.GONE else View.VISIBLE
        right_btn_again.visibility = if (isFromSearch) View.VISIBLE else View.GONE
        Log.e("ejdfh", "isFromSearch:" + isFromSearch + ", isAddWrongBook: " + !act.isAddWrongBook)
        // A result already saved (reached by navigation) only hides the add controls. Otherwise
        // the exercise is rebuilt from this result so it is ready for upload.
        if (!isFromSearch && act.isAddWrongBook) {
            showAdd(!act.isAddWrongBook)
        } else {
            right_btn_to_add.visible()
            // A fixed placeholder image is used when the result has no imgUrl.
            exercise.questionTitlePic = data.imgUrl ?: "https://img.example/1c344d8fcb7349f1bc68f9d918a36425"
            exercise.questionTitle = StringUtils.htmlStr(data.htmlList?.ques ?: "")
            exercise.analysis = StringUtils.htmlStr(data.htmlList?.jiexi ?: "")
            exercise.answer = StringUtils.htmlStr(data.htmlList?.answer ?: "")
            val knowItems: MutableList<KnowItem> = ArrayList()
            if (data.knowledges?.isNotEmpty() == true) {
                for (knowledge in data.knowledges!!) {
                    if (isKnowledge(knowledge)) {
                        // Only knowledges with both id and name are copied. knowledgeTrans falls
                        // back to from for the reference key.
                        knowItems.add(knowledgeTrans(knowledge))
                    }
                }
            }
            exercise.knowledge = knowItems
            exercise.referenceId = data.result.search_result.image_search_id
            exercise.subjectId = act.subjectId
            LogUtils.debugLongInfo("ejdfh", "exercise:" + GsonUtils.toJson(exercise))
            // Usually returns early here because loadWeb has just cleared queLoad. The real
            // request comes later from the question capture.
            reqKp()

        }
        fromBg(from)
        // Points already of type KNOWLEDGE_TYPE_JYW go straight to the recommend-source chain.
        // Otherwise recognition is tried, and dealKp starts the chain once it succeeds.
        if (isReqKp()) {
            reqRecommendList(true)
        } else {
            reqKp()
        }
        tv_more_tip.visibility = if (isFromSearch) View.VISIBLE else View.GONE
    }

    /**
     * A knowledge counts only with a non-empty id and name; the others are skipped everywhere this
     * is used.
     */
    private  fun isKnowledge(knowledge: PhotoSearchResultBean.Knowledges): Boolean {
        return !knowledge.id.isNullOrEmpty() && !knowledge.name.isNullOrEmpty()
    }

    private  fun fromBg(from: String) {
        // The colour comes from GkKnowledgeHelper for the source key, so the stripe shows where
        // the current result's knowledge comes from.
        view_from.setBackgroundColor(Color.parseColor(GkKnowledgeHelper.findRgbStr(from)))
    }

    private  fun knowledgeTrans(bean: PhotoSearchResultBean.Knowledges): KnowItem {
        val item = KnowItem()
        item.id = bean.id
        item.name = bean.name
        if (!bean.referenceKey.isNullOrEmpty()) {
            item.referenceKey = bean.referenceKey
        } else {
            item.referenceKey = from
        }

        return item
    }

    /**
     * Empty HTML leaves the web views as they were. Otherwise queLoad is cleared so reqKp waits
     * for the new question capture, and dragging of act.mBehavior is turned off.
     */
    private fun loadWeb(html: String?) {
        if (html.isNullOrEmpty()) {
            return
        }
        queLoad = false
        act.answer_webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        // When the points already qualify (isReqKp), the question view is not loaded and no
        // capture runs, so queLoad stays false.
        if (!isReqKp()) {
            loadWebQue()
        }
        act.mBehavior.setDraggable(false)
    }
    private fun loadWebQue() {
        val ques = resultBean?.htmlList?.ques
        // An empty string passes both checks, so it is loaded, the delayed capture starts and
        // noQueWeb also runs. A null only runs noQueWeb.
        if (ques != null) {
            webview_que.loadDataWithBaseURL(null, ques, "text/html", "UTF-8", null)
            loadQueWeb()
        }
        if (resultBean?.htmlList?.ques.isNullOrEmpty()) {
            noQueWeb()
        }
    }
    /**
     * Previews the first match, and tapping another item previews that one. The answer margin is
     * removed while the list is showing.
     */
    private fun moreHtml() {
        layout_detail_right.gone()
        rlAnswer(false)
        layout_web_more.visible()
        btn_more_commit.visible()
        tv_web_more.setText("找到" + searchList.size + "道相似题请选择一道保存：")
        recycler_web_more.layoutManager = LinearLayoutManager(act, LinearLayoutManager.HORIZONTAL, false)
        recycler_web_more.adapter = searchAdapter

        // The adapter and listener are set again on each call, replacing the earlier listener
        // rather than adding a second one.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            searchAdapter.freshPos(position)
            var html = searchList.get(position).result.search_result.answer_html_content
            loadWeb(html)
            fromBg(searchList.get(position).from)
        }
        var html = searchList.get(0).result.search_result.answer_html_content
        loadWeb(html)
        fromBg(searchList.get(0).from)

    }

    /**
     * searchAdapter.mPos is the item last chosen with freshPos; the chosen result is then treated
     * as a fresh search.
     */
    private fun selectWeb() {
        layout_web_more.gone()
        btn_more_commit.gone()
        layout_detail_right.visible()
        rlAnswer(true)
        freshData(true, searchList.get(searchAdapter.mPos))
    }

    private fun rlAnswer(isMargin: Boolean) {
        // The margin is only changed when the parent is a RelativeLayout, since only
        // RelativeLayout.LayoutParams is handled here.
        val lp = act.rl_answer.layoutParams
        if (lp != null && lp is RelLayoutParams) {
            if (isMargin) {
                // Reserves 260dp on the right for the 259dp side panel when a single result is
                // shown.
                lp.rightMargin = DeviceUtils.dip2px(act, 260f)
            } else {
                lp.rightMargin = 0
            }
            act.rl_answer.layoutParams = lp
        }
    }

    fun upload() {

        //解答情况
        if (judgePosition < 0) {
            act.toast("请选择解答情况")
            return
        }
        //错误情况
        if (judgePosition == 0 && exercise.reasonId < 1 && exercise.reasonName.isNullOrEmpty()) {
            act.toast("请选择错题原因")
            return
        }
        //题目来源
        if (exercise.sourceId < 1 && exercise.sourceName.isNullOrEmpty()) {
            act.toast("请选择错题来源")
            return
        }

        // Only the current exercise is sent. Success arrives through the upData observer in
        // initObserve.
        val list = mutableListOf<ExerciseItem>()
        list.add(exercise)
        upExerciseList.exerciseList = list
        LogUtils.debugLongInfo("upExerciseList: " + GsonUtils.toJson(upExerciseList))
        mViewModel?.uploadWrongList(act, upExerciseList)

        // Runs right after the upload request, without waiting for its result, and only sends
        // anything when pointId and pointName are set.
        requestKnowledgeUpdate()
    }

    private  fun toAdd(isTo: Boolean) {
        layout_right.visible()
        // An empty judgeList marks the first opening. Only then are the two judge entries added,
        // the knowledge tree set up and the save options requested.
        if (isTo) {
            layout_result_2.visible()
            if (judgeList.isEmpty()) {
                judgeList.add(WhyBean(0, "我答错了"))
                judgeList.add(WhyBean(1, "我答对了"))
                initKnowledge()
                mViewModel?.getSaveOptions(act, "0")
            }
            // Slides the form in from childWidth; the cancel path slides it out and hides it when
            // the animation ends.
            ViewUtil.translation(layout_result_2, start = childWidth)
        } else {
            ViewUtil.translation(layout_result_2, end = childWidth) { layout_result_2.gone() }

        }
    }

    /**
     * Switches the panel to the saved state and marks the activity so later navigation treats this
     * result as already added.
     */
    private fun addSuccess(list: List<UpExerciseResult>) {
        right_btn_to_add.gone()
        layout_add_success.visible()
        btn_to_wrong.visible()
        layout_result_2.gone()
        freshBtnCourse()
        freshBtnYi()
        knPointAdapter.fresh(true)
        act.isAddWrongBook = true
        // Every non-null result overwrites wrongId, so the last saved id wins.
        for (result in list) {
            if (result?.result != null) {
                act.wrongId = result.result!!.savedId
            }
        }

        // Order matters: reqRestudy reads judgePosition and both requests read act.wrongId before
        // clearExercise resets the exercise and judgePosition to 0.
        reqRestudy()
        requestWrongUpdate()
        clearExercise()
    }

    private  fun clearExercise() {
        initExercise()
        initOption()
    }

    /**
     * Clears the source and reason choices. The subject text stays, and freshJude indexes
     * judgeList, so it needs the two entries added in toAdd.
     */
    private  fun initOption() {
        soursePosition = -1
        seasonPosition = -1
        sujectPosition = -1
        judgePosition = 0
        freshJude(0)
        tv_type.setText("")
        tv_season.setText("")
    }

    /**
     * With isShow true it only hides the form. With false it also swaps the add button for the
     * link to the saved entry.
     */
    fun showAdd(isShow: Boolean) {
        layout_result_2.gone()
        if (!isShow) {
            right_btn_to_add.gone()
            right_btn_again.gone()
            btn_to_wrong.visible()
        }
    }

    /**
     * Copies the list into dateList, so the adapter works on a snapshot; later changes to the
     * source list do not show until the picker is reopened.
     */
    private  fun showChild(mType: Int, pos: Int, list: List<WhyBean>) {
        freshLayout(true)
        type = mType
        nowPosition = pos
        other = ""
        dateList.clear()
        dateList.addAll(list)
        when (type) {
            1 -> textSelectTitle.setText("请选择学科")
            2 -> textSelectTitle.setText("请选择来源")
            3 -> textSelectTitle.setText("请选择原因")
            4 -> textSelectTitle.setText("请选择解答情况")
        }
        UiUtils.configRecycleView(recy_child, LinearLayoutManager(act))
        // The divider is added only once. Adding it on every opening would stack another divider
        // each time.
        if (childDecoration == null) {
            childDecoration = SpacesItemDecoration(0, 1, act.resources.getColor(R.color.c_999999))
            recy_child.addItemDecoration(childDecoration!!)
        }
        // A new adapter is created each time, starting from the stored selection, so a cancelled
        // picker keeps the earlier choice.
        weScreenChildAdapter = SearchChildAdapter(dateList, nowPosition)
        recy_child.adapter = weScreenChildAdapter
        weScreenChildAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (type == 1) {
                nowPosition = position
                (recy_child.adapter as SearchChildAdapter?)!!.changePosition(nowPosition)
                freshResult()
            } else {
                nowPosition = position
                (recy_child.adapter as SearchChildAdapter?)!!.changePosition(nowPosition)
                Log.e("dekfee", "nowPosition:" + nowPosition + ", size:" + dateList.size + ", name:" + nameTa(dateList.get(nowPosition).name))
                // Only the last row with one of the names nameTa accepts opens the text dialog.
                // For row name X and input Y, other becomes X(Y) and freshResult applies it.
                if (nowPosition == dateList.size - 1 && nameTa(dateList.get(nowPosition).name)) {
                    var dialog = OtherEdittextDialog(type, act)
                    dialog.setOnConfrimLinstener {
                        other = dateList[nowPosition].name + "(" + it + ")"
                        freshResult()
                    }
                    dialog.showPopupWindow()
                } else {
                    freshResult()
                }
            }
        }
    }

    /**
     * True when the name equals any one of three literal strings; the non-short-circuit or
     * evaluates all three.
     */
    private  fun nameTa(name: String)
        = name.equals("其他") or name.equals("其她") or name.equals("其它")


    /**
     * Copies only id and name; fromPosition keeps its default until workSubjectId fills it.
     */
    private  fun optionToBean(optionsDTOList: List<SaveOptionsBean.SaveOptionsDTO.OptionsDTO>): List<WhyBean> {
        val list = mutableListOf<WhyBean>()
        for (dto in optionsDTOList) {
            val bean = WhyBean()
            bean.id = dto.id
            bean.name = dto.name
            list.add(bean)
        }
        return list
    }

    private  fun freshResult() {
        // Closes the picker first, then applies the choice for the type that was opened.
        freshLayout(false)
        if (type == 1) {
            sujectPosition = nowPosition
            //修改科目
            val isSubjectChange = act.subjectId == subjectList.get(sujectPosition).id
            Log.e("demfe", "subjectId:" + act.subjectId + " , id:" + subjectList.get(sujectPosition).id + ", isSubjectChange:" + isSubjectChange + " , isCustomPoint:" + isCustomPoint + " ")
            act.subjectId = subjectList[sujectPosition].id
            act.subjectName = subjectList[sujectPosition].name
            tv_subject.setText(act.subjectName)
            exercise.subjectId = act.subjectId

            if (!isSubjectChange && isCustomPoint) {
                act.toast("科目已修改，请重新选择知识点")
                pointId = ""
                pointName = ""
                freshZhishidian()
            }

        } else if (type == 2) {
            seasonPosition = nowPosition
            var bean = sourceList.get(seasonPosition)
            tv_season.setText(bean.name)
            exercise.sourceId = bean.id
            exercise.sourceName = bean.name
            // With typed text the source keeps the row's id but its displayed and saved name
            // become the combined text.
            if (other.isNotEmpty()) {
                tv_season.setText(other)
                exercise.sourceName = other
            }
        } else if (type == 3) {
            soursePosition = nowPosition
            val bean = reasonList.get(soursePosition)
            tv_type.setText(bean.name)
            exercise.reasonId = bean.id
            exercise.reasonName = bean.name
            if (other.isNotEmpty()) {
                tv_type.setText(other)
                exercise.reasonName = other
            }
        } else if (type == 4) {
            freshJude(nowPosition)
        }

    }

    /**
     * pos 0 (answered wrong) shows the reason row; any other value hides it, and upload then skips
     * the reason check.
     */
    private  fun freshJude(pos: Int) {
        judgePosition = pos
        val bean: WhyBean = judgeList[pos]
        tv_judge.setText(bean.name)
        rl_type.setVisibility(if (judgePosition == 0) View.VISIBLE else View.GONE)
    }

    /**
     * Swaps the form and the picker: only one of them is visible at a time.
     */
    private  fun freshLayout(show: Boolean) {
        if (show) {
            layout_right.gone()
            layout_screen_child.visible()
        } else {
            layout_right.visible()
            layout_screen_child.gone()
        }
    }

    /**
     * Stays 0 until initKnowledge runs on the first toAdd(true). reqKp, showKnowledge and
     * workSubjectId all pass it on.
     */
    var gradeId = 0
    private var adapter: KPNodeAdapter? = null
    /**
     * Flattened tree rows shown by KPNodeAdapter. addOpenData inserts expanded children into it in
     * place.
     */
    private var list = mutableListOf<KPModel>()
    /**
     * Positions in list whose children must be inserted, collected by reSetData.
     */
    private var indexList = mutableListOf<Int>()
    var isTreeSelect = false
    /**
     * isCustomPoint survives until the next freshData, while isTreeSelect only lasts until the
     * next showKnowledge.
     */
    var isCustomPoint = false
    var pointName = ""
    var pointId = ""

    /**
     * Created in initKnowledge, so showKnowledge and workSubjectId do nothing before the first
     * toAdd(true).
     */
    private var viewModel: JicuoPopupViewModel? = null

    private  fun initKnowledge() {
        val sp = SPUtils.getInstance(act)
        val gradeStr = sp.getString("gradeId", "7")
        // Falls back to 7 when the preference is missing.
        gradeId = gradeStr?.toInt() ?: 7

        recyclerChange.layoutManager = LinearLayoutManager(act)
        adapter = KPNodeAdapter(act, list)
        adapter?.setOnItemLevelClick(object : KPNodeAdapter.OnItemLevelClick {
            override fun click(model: KPModel) {
                isCustomPoint = true
                isTreeSelect = true
                pointName = model.name
                pointId = model.orgid
            }
        })
        recyclerChange.adapter = adapter
        viewModel = ViewModelProvider(act, ViewModelProvider.AndroidViewModelFactory.getInstance(act.application)).get(
            JicuoPopupViewModel::class.java)
        // observeForever is not tied to the activity lifecycle, so this observer stays registered
        // after the screen is gone.
        viewModel?.jiucuoPenStateLiveData?.observeForever(object : Observer<JiucuoPointBean> {
            override fun onChanged(t: JiucuoPointBean) {
                // An empty or missing tree shows the empty placeholder and a toast naming the
                // current subject.
                if (t == null || t.result == null || t.result.knowpoints == null || t.result.knowpoints.isEmpty()) {
                    ToastUtil.show("当前选择科目【" + act.subjectName + "】暂无知识点哦")
                    layout_point_empty.visible()
                    pointProgress.visibility = View.GONE
                    return
                }
                indexList.clear()
                list.clear()
                list.addAll(t.result.knowpoints)

                // With a point already chosen, it is preselected, its ancestors are marked
                // expanded and their children are inserted before the adapter refreshes.
                if (pointId.isNotEmpty()) {
                    adapter?.mSelectOrgid = pointId
                    reSetData(list, pointId, 0)
                    addOpenData(list)
                }
                adapter?.notifyDataSetChanged()
                if (pointId.isNotEmpty()) {
                    for ((index, model) in list.withIndex()) {
                        if (model.orgid == pointId) {
                            // Scrolls by row index times 35dp; for index 4 that is 140dp in
                            // pixels.
                            val value: Int = index * SizeUtils.dp2px(35f)
                            recyclerChange.scrollBy(0, value)
                        }
                    }
                }
                layout_point_empty.gone()
                pointProgress.visibility = View.GONE
            }
        })

    }

    fun showKnowledge() {
        // Clears the tree and shows the spinner until the JicuoPopupViewModel observer in
        // initKnowledge gets the reply.
        isTreeSelect = false
        freshKnowledge(true)
        list.clear()
        adapter?.notifyDataSetChanged()
        pointProgress.visibility = View.VISIBLE
        var subjectId = act.subjectId
        // A positive fromPosition on the matching subject replaces the id before GkKnowledgeHelper
        // maps it; reqKp uses the same mapping.
        for (bean in subjectList) {
            if (bean.id == act.subjectId && bean.fromPosition > 0) {
                subjectId = bean.fromPosition
            }
        }
        subjectId = GkKnowledgeHelper.findSubjectId(subjectId)
        viewModel?.queryJYKnowpointTree(subjectId, CommonUtil.getXueduanByGradeId(gradeId, 6))


    }

    /**
     * Fills fromPosition on subjectList entries whose id, compared as text, equals a reply entry's
     * pivot.subject_id, and only when work_subject_id is present.
     */
    fun workSubjectId() {

        viewModel?.subListGkApiV3LiveData?.observeForever(object : Observer<BaseJson<SubList>> {
            override fun onChanged(subListBaseJson: BaseJson<SubList>) {
                for (bean in subListBaseJson.data) {
                    for ((index, optionBean) in subjectList.withIndex()) {
                        if (optionBean.id.toString() == bean.pivot.subject_id) {
                            if (bean.work_subject_id != null) {
                                optionBean.fromPosition = bean.work_subject_id.toString().toInt()

                            }
                        }
                    }
                }
            }
        })
        viewModel?.getSubjectsList(gradeId)
    }

    public fun freshKnowledge(show: Boolean) {
        if (show) {
            layout_knowledge_point_list.visible()
            ViewUtil.translation(layout_knowledge_point_list, start = childWidth)
        } else {
            // The panel slides out by childWidth and is hidden when the animation ends.
            ViewUtil.translation(layout_knowledge_point_list, end = childWidth) { layout_knowledge_point_list.gone() }

        }
    }

    /**
     * Treats an orgid prefix as ancestry. For target "0102" with top-level node "01" (index 0,
     * depth 1, n 0), "01" is marked expanded and records 1-1+0+0 = 0. Its child "0102" equals the
     * target, so it is not expanded.
     */
    private  fun reSetData(data: List<KPModel>?, orgid: String?, n: Int) {
        if (orgid == null) {
            return;
        }
        if (data != null && data.isNotEmpty()) {
            for ((index, model) in data.withIndex()) {
                model.isExpanded = orgid.startsWith(model.orgid) && orgid != model.orgid
                if (model.isExpanded) {
                    var i = model.depth - 1 + n + index
                    indexList.add(i)
                }
                if (model.subKnowPoint != null && model.subKnowPoint!!.isNotEmpty()) {
                    reSetData(model.subKnowPoint, orgid, n + index)
                }
            }
        }
    }

    /**
     * Inserts each recorded node's children right after it, in indexList order; in the example
     * above the children of list[0] go in at position 1.
     */
    private  fun addOpenData(data: MutableList<KPModel>?) {
        if (data != null && !data.isEmpty()) {
            for (i in indexList) {
                data.addAll(i + 1, data[i].subKnowPoint!!)
            }
        }
    }

    /**
     * Replaces all knowledge with the single chosen point. An empty pointId leaves
     * exercise.knowledge empty and shows an empty name.
     */
    private  fun freshZhishidian() {
        val list = mutableListOf<KnowItem>()
        points.clear()
        knPointList.clear()
        knGen++
        right_text_point.setText(pointName)
        tv_zhishdian.setText(pointName)
        if (pointId.isNotEmpty()) {
            val item = KnowItem()
            item.id = pointId
            item.name = pointName
            item.referenceKey = GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW
            list.add(item)
            points.add(pointId)
            knPointList.add(GkPointBean(null, PhotoSearchResultBean.Knowledges(item.name, item.id, item.referenceKey)))
            pointFrom = GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW
            // Marks the chosen point as KNOWLEDGE_TYPE_JYW and restarts the recommend chain with
            // showBtn false.
            reqRecommendList(false)
        }

        exercise.knowledge = list
    }

    private  var knowledgeShipinPopup: KnowledgeShipinPopup?=null
    private  fun freshBtnCourse(show: Boolean = true) {
    }

    private  fun freshBtnYi(show: Boolean = true) {
    }

    private  fun reqRestudy() {
        // The range check keeps the status tied to a real judge entry: "no" for index 0 (answered
        // wrong), "yes" otherwise.
        if (judgePosition >= 0 && judgePosition < judgeList.size) {
            val status = if (judgePosition == 0) "no" else "yes"
            val userId = SPUtils.getInstance(act).userId
            val wrongId = "${act.wrongId}"
            MainVM.requestReStudy(userId, wrongId, status, ReStudyCallBack())
        }
    }

    /**
     * The reply is ignored; only failures are logged.
     */
    private inner class ReStudyCallBack : DesCallBack<Any>() {
        override fun success(data: Any) {

         }

        override fun failed(error: Throwable) {
            LogUtils.debugInfo("requestReStudy failed : " + error.message)
        }
    }

    private  fun requestWrongUpdate() {
        val wrongId = "${act.wrongId}"
        // An unset result sends an empty search id.
        val searchId = resultBean?.searchID ?: ""
        val call = RequestWrongUpdateCallBack()
        MainVM.requestWrongUpdate(searchId, wrongId, call)
    }

    private inner class RequestWrongUpdateCallBack : DesCallBack<Any>() {
        override fun success(data: Any) {
         }

        override fun failed(error: Throwable) {
            LogUtils.debugInfo("requestWrongUpdate failed : " + error.message)
        }
    }
    private  fun requestKnowledgeUpdate() {
        // Requires both pointId and pointName, which a tree pick, dealKp or noKnowledge set. It
        // sends exercise.knowledge, not pointId itself.
        if (pointId.isNotEmpty() && pointName.isNotEmpty()) {
            val javaList = mutableListOf<KnowledgePoint>()
            for (item in exercise.knowledge) {
                val point = KnowledgePoint(item.id, item.name, item.referenceKey, item.jyThird)
                javaList.add(point)
            }
            val searchId = resultBean?.searchID ?: ""
            MainVM.requestKnowledgeUpdate(searchId, javaList, RequestKnowledgeUpdateCallBack())
        }

    }

    private inner class RequestKnowledgeUpdateCallBack : DesCallBack<Any>() {
        override fun success(data: Any) {

         }

        override fun failed(error: Throwable) {
            LogUtils.debugInfo("requestKnowledgeUpdate failed : " + error.message)
        }
    }

    /**
     * True while the capture is pending, before any result, or when the points already have the
     * KNOWLEDGE_TYPE_JYW key; any of these makes reqKp return early.
     */
    private  fun isKpReady() = !queLoad || resultBean == null || pointFrom == GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW

    /**
     * Both operands are evaluated by the non-short-circuit and; neither has side effects, so the
     * result is the same as with &&.
     */
    private  fun isReqKp() = (!exercise.knowledge.isNullOrEmpty()) and (pointFrom == GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW)


    internal fun reqKp() {
        LogUtils.debugInfo( "reqKp start")

        // Recognition runs only when the capture is done, a result exists, the points are not
        // KNOWLEDGE_TYPE_JYW and pointChange is true.
        if (isKpReady() || !pointChange) {
            LogUtils.debugInfo( "reqKp 无需请求知识点打标签")
            return
        }
        var subjectId = act.subjectId
        for (bean in subjectList) {
            if (bean.id == act.subjectId && bean.fromPosition > 0) {
                subjectId = bean.fromPosition
            }
        }
        subjectId = GkKnowledgeHelper.findSubjectId(subjectId)
        // A mapped subject id of 0 or below cancels recognition, and no error is shown.
        if (subjectId <= 0) {
            LogUtils.debugInfo( "reqKp cancel subjectId : " + subjectId)
            return
        }
        var pic: String = ""
        LogUtils.debugInfo( "reqKp start encodeBase64File")
        // The image is read and encoded on an io thread and the request is made on the main
        // thread. With mFile null, pic stays "" and the request is still sent.
        runBack({
            mFile?.let { pic = Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
        }, {
            LogUtils.debugInfo( "reqKp start mViewModel , subjectId : " + subjectId)
            mViewModel?.getPaperKp(
                pic,
                subjectId,
                CommonUtil.getXueduanByGradeId(gradeId, 6),
                act,
                true
            )})

    }

    private  fun reqRecommendList(showBtn: Boolean) {
        // Raising the generation and restarting at index 0 drops replies from any earlier chain.
        knGen++
        knPos = 0
        reqRecommendSource(showBtn)
    }

    private  var knPos = 0;
    private  var knGen = 0
    //请求知识点来源
    private  fun reqRecommendSource(showBtn: Boolean) {
        if (knPos >= knPointList.size) {
            return
        }
        // Captured per request. If the user picks a new point while a reply is pending, knGen has
        // moved on and the reply returns early.
        val gen = knGen
        val pointIds: MutableList<String> = ArrayList()
        pointIds.add(knPointList[knPos].knowledges.id)
        var referenceKey = knPointList[knPos].knowledges.referenceKey
        if (referenceKey.isNullOrEmpty()) {
            referenceKey = pointFrom
        }
        val userId: String = SPUtils.getInstance(act).userId
        MainVM.requestRecommendSource(
            userId,
            GkKnowledgeHelper.searchFrom(referenceKey),
            pointIds,
            object : DesCallBack<RecommendSourceBean>() {
                override fun success(data: RecommendSourceBean) {
                    if (gen != knGen) {
                        return
                    }
                    if (data.data != null) {
                        // Keeps the whole course list only when the first course has videos;
                        // otherwise the course button has nothing to open.
                        videosDTO = if (data.data.courses?.isNotEmpty() == true) {
                            val videos = data.data.courses[0].videos
                            if (videos?.isNotEmpty() == true) {
                                data.data.courses
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        workUrl = if (!data.data.workUrl.isNullOrEmpty()) {
                            data.data.workUrl
                        } else {
                            ""
                        }
                    } else {
                        videosDTO = null
                        workUrl = ""
                    }
                    freshBtnCourse(showBtn)
                    freshBtnYi(showBtn)
                    // Attaches the reply to the current point and switches from the plain text to
                    // the list; a null reply shows the text again.
                    if (data.data != null ) {
                        knPointList[knPos].bean = data.data
                        recycler_kn.visible()
                        right_text_point.gone()
                    } else {
                        recycler_kn.gone()
                        right_text_point.visible()
                    }

                    knPointAdapter.fresh(showBtn)
                    knPos++
                    reqRecommendSource(showBtn)
                }

                override fun failed(error: Throwable) {
                    LogUtils.debugInfo("requestReStudy failed : " + error.message)
                    // A failure skips to the next point unless a newer chain has started.
                    if (gen != knGen) {
                        return
                    }
                    knPos++
                    reqRecommendSource(showBtn)
                }
            }
        )
    }

    private  var listJy = mutableListOf<ItemJy>()
    private  var listAft = mutableListOf<ItemAft>()

    private  fun saveJyAft(list: List<KnowItem>) {
        // Returns for points that already have the KNOWLEDGE_TYPE_JYW key. Otherwise each
        // recognized item is paired with the exercise's knowledge, which dealKp has not yet
        // replaced at this point.
        if (pointFrom == GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW) {
            return
        }

        providerId = GkKnowledgeHelper.findProviderId(pointFrom)
        jyAftPos = 0
        listJy.clear()
        listAft.clear()
        for (item in list) {
            val itemJy = ItemJy(item.id, item.name)
            listJy.add(itemJy)
        }
        for (item in exercise.knowledge) {
            val itemAft = ItemAft(item.id, item.name)
            listAft.add(itemAft)
        }
        // Both lists must be non-empty, because pushJyAft reads the last element of the shorter
        // one.
        if (listJy.isNotEmpty() and listAft.isNotEmpty()) {
           pushJyAft()
        }
    }

    private  fun pushJyAft() {
        // Sends as many pairs as the longer list and repeats the last item of the shorter one.
        // Three recognized and one original give (j0,a0), (j1,a0), (j2,a0).
        if (jyAftPos < listJy.size || jyAftPos < listAft.size) {
            val jy = if (jyAftPos < listJy.size) {
                listJy[jyAftPos]
            } else {
                listJy[listJy.size - 1]
            }
            val aft = if (jyAftPos < listAft.size) {
                listAft[jyAftPos]
            } else {
                listAft[listAft.size - 1]
            }

            val jyAft = KnowledgeJyAft(providerId, jy, aft)
            MainVM.saveKnowPointToWorkTemp(jyAft, object : DesCallBack<Any>() {
                override fun success(data: Any) {
                    LogUtils.debugInfo("saveKnowPointToWorkTemp aft success : " + data)
                    jyAftPos++
                    pushJyAft()
                }

                override fun failed(error: Throwable) {
                    LogUtils.debugInfo("saveKnowPointToWorkTemp aft failed : " + error.message)
                    jyAftPos++
                    pushJyAft()
                }
            })
        }
    }

    private  fun dealKp() {
        LogUtils.debugInfo("kdeofd" + " mViewModel " + (mViewModel==null))
        // Handles recognition replies; a null reply or an empty result falls back to noKnowledge.
        mViewModel?.paperKp?.observe(act, Observer { data ->
            LogUtils.debugInfo("reqKp start result")
            LogUtils.debugInfo("kdeofd" + " " + list.size + ", " + exercise.knowledge.size + " , " + pointFrom + " ")
            if (data == null) {
                if (!mViewModel?.errTip.isNullOrEmpty()) {
                    ToastUtil.show(mViewModel?.errTip)
                    mViewModel?.errTip = ""
                }
                noKnowledge()
                return@Observer
            }
            if (data.result.isNullOrEmpty()) {
                noKnowledge()
                return@Observer
            }
            val knowItems: MutableList<KnowItem> = ArrayList()
            // Flattens the nested result lists. pointName and pointId end up as the last valid
            // item, which requestKnowledgeUpdate then needs.
            for (finals in data.result!!) {
                if (finals != null && finals.isNotEmpty()) {
                    for (f in finals) {
                        if (f != null && !f.name.isNullOrEmpty() && !f.id.isNullOrEmpty()) {
                            knowItems.add(KnowItem(f.id, f.name))
                            pointName = f.name
                            pointId = f.id
                        }
                    }
                }
            }
            // Runs before exercise.knowledge is replaced below, so the pairs link recognized
            // points to the points the search returned.
            saveJyAft(knowItems)


            val builder = StringBuilder()
            if (knowItems.isNotEmpty()) {
                exercise.knowledge.clear()
                exercise.knowledge.addAll(knowItems)

                points.clear()
                knPointList.clear()
                for (item in exercise.knowledge) {
                    points.add(item.id)
                    knPointList.add(GkPointBean(null, PhotoSearchResultBean.Knowledges(item.name, item.id, item.referenceKey)))
                    if (builder.isNotEmpty()) {
                        builder.append("、")
                    }
                    builder.append(item.name)
                }
                // After this, isReqKp is true and isKpReady makes later reqKp calls return early.
                pointFrom = GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW
                right_text_point.text = builder.toString()
                tv_zhishdian.text = builder.toString()
                reqRecommendList(true)
                requestKnowledgeUpdate()
            } else {
                noKnowledge()
            }
        })
    }

    private  fun noKnowledge() {
        LogUtils.debugInfo("noKnowledge 未识别到知识点，请手动选择")
        // Only a fresh search reacts. Each knowledge is marked jyThird "0", pointId and pointName
        // take the last item, and the search result's original names are shown.
        if (isFromSearch) {
            act.toast("未识别到知识点，请手动选择")
            for (item in exercise.knowledge) {
                item.jyThird = "0"
                pointId = item.id
                pointName = item.name
            }
            val s = listKnowName(resultBean?.knowledges ?: ArrayList<PhotoSearchResultBean.Knowledges>())
            right_text_point.text = s
            tv_zhishdian.text = s
            requestKnowledgeUpdate()
        }
    }

    private  fun listKnowName(list: List<PhotoSearchResultBean.Knowledges>): String {
        // Joins names with the same separator freshData and dealKp use.
        val builder = StringBuilder()
        for (knowledges in list) {
            if (builder.isNotEmpty()) {
                builder.append("、")
            }
            builder.append(knowledges.name)
        }
        return builder.toString()
    }

    private  fun initComDialog() {
        commonDialog = CommonDialog(act)
        commonDialog?.setContent(
            "相以度不高可能有以下因素：\n" +
                    "1、上传的图片不清晰或者图片未拍完整\n" +
                    "2、题目中有公式或者单位类的，可能会\n" +
                    "识别出数学、物理、化学等不同科目的题"

        )
        // The left button text is set to empty, so only the confirm button carries a label.
        commonDialog?.setLeft("")

        commonDialog?.setRight("我知道了")
        commonDialog?.setConfirmListener(InitComDialogListener())
    }

    /**
     * Compressed question capture. noQueWeb sets it to null, and reqKp then sends an empty image.
     */
    var mFile: File? = null
    private  fun loadQueWeb() {
        // Waits 500 ms after loading so the page can render, then captures on the main thread,
        // where drawing the view must happen.
        Observable.timer(500,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe() {

            val bitmap: Bitmap? = captureWebView()

            if (null == bitmap) {
                noQueWeb()
            } else {
                // Saving and compressing run on an io thread. queLoad and reqKp are set on the
                // main thread only after that work finishes.
                runBack ( {
                    // 题目截图保存后压缩，作为知识点识别的图片
                    val file = File(act.cacheDir, "que_capture.jpg")
                    if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) {
                        luban(file.path) {
                            mFile = it
                        }
                    }
                },{
                    queLoad = true
                    reqKp()
                })
            }

        }
    }

    /**
     * Files under 204800 bytes (200 KB) pass through unchanged. Larger ones are recompressed
     * toward that size into the same path, so a 500 KB capture is overwritten, and the original
     * file is passed on if compression throws.
     */
    fun luban(filePath: String, onCompile: (File) -> Unit) {
        val file = File(filePath)
        LogUtils.debugInfo("鲁班压缩！当前文件大小：" + FileUtils.getSize(file))
        if (file.length() < 204800L) {
            onCompile.invoke(file)
            return
        }
        val bitmap = ImageUtils.getBitmap(file)
        try {
            val bytes = ImageUtils.compressByQuality(bitmap, 204800L)
            val compressed = File(filePath)
            FileIOUtils.writeFileFromBytesByStream(compressed, bytes)
            LogUtils.debugInfo("鲁班压缩成功！当前文件大小：" + FileUtils.getSize(compressed))
            onCompile.invoke(compressed)
        } catch (e: Exception) {
            onCompile.invoke(file)
        }
    }

    /**
     * Marks the capture as finished without an image so reqKp can still run.
     */
    private  fun noQueWeb() {
        LogUtils.debugInfo("noQueWeb")
        mFile = null
        queLoad = true
        reqKp()
    }

        /**
         * 截取WebView的图片
         */
        private fun captureWebView(): Bitmap? {
            if (webview_que == null) {
                return null
            }
            try {
                // RGB_565 uses 2 bytes per pixel, so 800×600 takes 960,000 bytes. A zero width or
                // height makes createBitmap throw, which returns null and leads to noQueWeb.
                val bitmap = Bitmap.createBitmap(webview_que.width, webview_que.height, Bitmap.Config.RGB_565)
                webview_que.draw(Canvas(bitmap))
                return bitmap
            } catch (exception: Exception) {
                LogUtils.debugInfo("captureWebView Exception : " + exception)
                return null
            }
        }

    private  fun initKnPoint() {
        // Links the knowledge list to its adapter. Button taps inside each row come back through
        // the child click listener set below.
        recycler_kn.layoutManager = LinearLayoutManager(act)
        recycler_kn.adapter = knPointAdapter
        knPointAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.right_btn_yi) {
                val bundle = Bundle()
                bundle.putString("url", knPointList[position].bean.workUrl)
                JumpUtil.jumpActivity(act.application, "com.nordeza.gkwx.webviewurl", bundle)
            } else {

                val list = knPointList[position].bean.courses
                showKnowledgeShipinPopup(list)
            }
        }
    }
    private fun showKnowledgeShipinPopup( list: List<JiucuoCourse>) {
        // A new popup is built only when none is showing. A button tap opens the course detail at
        // the first video's section.
        if (knowledgeShipinPopup==null || knowledgeShipinPopup?.isShowing != true) {
            knowledgeShipinPopup = KnowledgeShipinPopup(act, list).setBtnClick {
                val bundle = Bundle()
                bundle.putString("courseid", it.courseId)
                bundle.putString("sectionId", it.videos[0].sectionId)
                JumpUtil.jumpActivity(act, "com.nordeza.gkwx.coursedetail", bundle)
            }
            knowledgeShipinPopup?.showPopupWindow()
        }
    }

    /**
     * 获取子线程数据，返回主线程
     */
    public fun runBack(call: () -> Unit, result: (String) -> Unit) {
        // Runs call on an io thread and result on the main thread with the string "1". onError is
        // empty, so if call throws, result is never invoked, and the subscription is not kept, so
        // it cannot be cancelled.
        Observable.create<String> {
                emitter ->
            call.invoke()
            emitter.onNext("1")

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<String>{
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                    result.invoke(t)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

}
