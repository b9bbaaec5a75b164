/*
 * Drives the wrong-question upload screen of UpWrongActivity after a photo search. dealResult
 * shows one or several similar questions in two WebViews. One second after a question page loads,
 * loadQueWeb captures it as a bitmap and saves it to the activity's questionPath. reqKnow then
 * sends that image as Base64 to WrongUpViewModel, and the initKp observer turns the reply into
 * knowledge-point labels and server uploads. A second path (initKnowledge, showKnowledge,
 * workSubjectId) loads a knowledge tree for manual choice and expands the ancestors of the
 * activity's current pointId. State such as dataBean, pointFrom and gradeId is shared between
 * these paths, so dealResult should run before reqKnow, and initKnowledge before showKnowledge.
 */
package com.nordeza.gkwxhd.ui.activity.upwrong

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.bijiben.adapter.KPNodeAdapter
import com.nordeza.bijiben.bean.JiucuoPointBean
import com.nordeza.bijiben.bean.kp.KPModel
import com.nordeza.bijiben.viewmodel.JicuoPopupViewModel
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.visible
import com.nordeza.common.support.GkKnowledgeHelper
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.gkphotosearch.aar.requestNet.DesCallBack
import com.nordeza.gkphotosearch.aar.requestNet.MainVM
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.adapter.UpSearchAdapter
import com.nordeza.gkwxhd.entity.SearchQuesBean
import com.nordeza.gkwxhd.paperanalysis.model.KpData
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.nordeza.gkwxhd.paperanalysis.utils.PaperUtil
import com.nordeza.gkwxhd.paperanalysis.wrong_upload.WrongUpViewModel
import com.nordeza.gkwxhd.util.LoadingDialog
import com.cytaren.base.entity.ItemAft
import com.cytaren.base.entity.ItemJy
import com.cytaren.base.entity.KnowledgeJyAft
import com.cytaren.base.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Holds the activity and reads and writes its binding, presenter, questionPath, pointName,
 * pointId, subjectId and subjectList directly.
 */
class UpWrongHelper(mActivity: UpWrongActivity) {

    val mActivity = mActivity

    /**
     * Created once by initKp, which reqKnow calls just before it needs the model.
     */
    private var wrongModel: WrongUpViewModel? = null
    /**
     * Both are set only by initKnowledge; until then showKnowledge clears the list but sends no
     * tree request.
     */
    private var viewModel: JicuoPopupViewModel? = null
    private var adapter: KPNodeAdapter? = null

    /**
     * Set true when a tree node is tapped, reset to false each time showKnowledge opens the tree.
     */
    var isTreeSelect = false
    /**
     * Stays 0 until initKnowledge reads the stored grade, so reqKnow called before that passes
     * grade 0 to getXueduanByGradeId.
     */
    private var gradeId = 0

    /**
     * Last search result; null means no search has been handled, which reqKnow and hasKnowledge
     * treat like a search without similar questions.
     */
    private var dataBean: SearchQuesBean? = null

    /**
     * False while a question page is shown but not yet captured; set true after capturing succeeds
     * or fails.
     */
    var queLoad = false
    /**
     * referenceKey of the first search knowledge; when it equals KNOWLEDGE_TYPE_JYW, reqKnow
     * returns at once and saveJyAft uploads nothing.
     */
    private var pointFrom = ""
    private var providerId = 0
    /**
     * Index of the next pair pushJyAft uploads.
     */
    private var jyAftPos = 0
    private var xkwPos = 0
    /**
     * listJy and listAft hold the two sides of the knowledge pairs pushJyAft uploads, filled by
     * saveJyAft.
     */
    private val listAft = arrayListOf<ItemAft>()
    private val listJy = arrayListOf<ItemJy>()
    private val listXkw = arrayListOf<ItemAft>()

    private val searchList = arrayListOf<SearchQuesBean.HtmlListBean>()
    /**
     * Built on first use from searchList, which moreHtml refills in place before attaching the
     * adapter.
     */
    private val searchAdapter :UpSearchAdapter  by lazy { UpSearchAdapter(searchList) }

    private var loadDialog :Dialog?=null

    fun getLoadDialog():Dialog?{
        return loadDialog
    }

    /**
     * The dialog is created once per helper; show and dismiss below only toggle it.
     */
    init {
        loadDialog =
            LoadingDialog.getInstance().init(mActivity, "图片处理中...", false)
    }

    /**
     * When the dialog is already showing, only a non-empty msg refreshes its text; when hidden, it
     * is shown and msg is ignored.
     */
    fun showLoadDialog(msg:String="") {
        loadDialog?.let {
            if (it.isShowing) {
                if (msg.isNotEmpty()) {
                    LoadingDialog.freshText(msg)
                }
            } else{
                it.show()
            }
        }
    }

    fun dismissLoadDialog(){
        loadDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * 搜题返回
     */
    fun dealResult(any: SearchQuesBean, dialog: Dialog?) {
        // Stored so that reqKnow, noKnowledge and hasKnowledge can later check whether this search
        // found questions or knowledge.
        dataBean = any
        with(mActivity){
            // Resets the knowledge row to its neutral style via freshZhishi.
            isZhishidian = false
            mDatabind.btnOcr.visibility = View.GONE
            // A missing source becomes "" before the colour lookup.
            mDatabind.viewFrom.setBackgroundColor(Color.parseColor(GkKnowledgeHelper.findRgbStr(dataBean?.result?.search_result?.from?:"")))
            present().setFrom(any.result?.search_result?.from)
            freshZhishi()

            // Cleared first so a source from an earlier search cannot leak into this one.
            pointFrom = ""
            if(!any.knowledges.isNullOrEmpty()){
                pointFrom = any.knowledges[0].referenceKey ?: ""
                present().setKnowledge(any.knowledges)
                // Knowledge already of the JYW type is shown directly, and reqKnow will not ask
                // for it again.
                if(pointFrom == GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW){
                    mDatabind.tvZhishidian.text = listKnowName(any.knowledges)
                    mDatabind.rlZhishidian.visibility = View.VISIBLE
                }
            }
            // -1 stands for no matched search image.
            present().setCuotiId(any.result?.search_result?.image_search_id ?:-1L)

            // With two or more candidates, the picker takes over and the single-question path
            // below is skipped.
            if(!any.htmlLists.isNullOrEmpty() && any.htmlLists.size > 1){
                moreHtml(any.htmlLists)
                return
            }

            // After the return above, this holds only when htmlLists is null or empty, so the code
            // falls back to htmlList and treats a missing or empty question body as no result.
            if (any.htmlLists.isNullOrEmpty() || any.htmlLists.size!=1) {
                if (any.htmlList == null) {
                    noHtml(any, dialog)
                    return
                }

                val content = any.htmlList.ques
                if (content.isNullOrEmpty()) {
                    noHtml(any, dialog)
                    return
                }
            }

            // The "found 1 similar question" hint appears only when the search also carried
            // knowledge points.
            if (!any.knowledges.isNullOrEmpty()) {
                with(mDatabind) {
                    includeContentTop.tvWebOne.text = "找到1道相似题"
                    includeContentTop.tvWebOne.visibility =View.VISIBLE
                }
            }


            // A one-element htmlLists wins over htmlList; otherwise htmlList is non-null here
            // because the checks above returned on null.
            if (!any.htmlLists.isNullOrEmpty() && any.htmlLists.size==1) {
                oneHtml(any.htmlLists[0])
            } else {
                oneHtml(any.htmlList)
            }



        }
    }

    /**
     * Hides every search hint, empties both WebViews and resets the presenter's id, knowledge list
     * and topic HTML.
     */
    fun clearSearch(){
        with(mActivity){
            mDatabind.includeContentTop.tvWebOne.visibility =View.GONE
            mDatabind.includeContentTop.layoutWebMore.visibility = View.GONE
            mDatabind.includeContentTop.tvWebNo.visibility = View.GONE
            mDatabind.includeContentTop.loadWebNo.visibility = View.GONE
            mDatabind.includeContentTop.iconWebNoArrow.visibility = View.GONE

            mDatabind.tvZhishidian.text = "请选择"

            mDatabind.uploadContentTopicWeb.clearHistory()
            mDatabind.uploadContentTopicWeb.gone()
            mDatabind.uploadContentParseWeb.clearHistory()
            mDatabind.uploadContentParseWeb.gone()

            present().setCuotiId(-1L)
            present().exercise.knowledge?.clear()
            present().setTopicH5("", "", "")
        }
    }

    /**
     * The id is cleared and set again only when the search carried knowledge; without knowledge,
     * reqKnow tries to recognise it from the image instead. Either way the search is reported as
     * failed, with the server error when present.
     */
    private fun noHtml(any: SearchQuesBean, dialog: Dialog?) {
        with(mActivity){
            present().setCuotiId(-1L)
            if (!any.knowledges.isNullOrEmpty()) {
                present().setCuotiId(any.result?.search_result?.image_search_id ?:-1L)
            } else {
                reqKnow()
            }

            if (any.err != null) {
                onFailure(any.err.toString(), dialog)
            } else {
                onFailure("暂无相似题目哦,换张图片再试试吧", dialog)
            }
        }
    }

    /**
     * Loads the question into the top WebView and joins analysis and answer into the second one.
     * loadQueWeb starts a one-second timer, so the capture runs after the page has had time to
     * render, and every call starts a new capture and knowledge request.
     */
    private fun oneHtml(html: SearchQuesBean.HtmlListBean) {
        queLoad = false
        with(mActivity) {

            mDatabind?.let {
                if (it.uploadContentTopicWeb != null) {
                    it.uploadContentTopicWeb.loadDataWithBaseURL(
                        null,
                        html.ques,
                        "text/html",
                        "UTF-8",
                        null
                    )
                    it.uploadContentTopicWeb.visible()
                }

                loadQueWeb()

                if (it.uploadContentParseWeb != null) {
                    it.uploadContentParseWeb.loadDataWithBaseURL(
                        null,
                        html.jiexi + html.answer,
                        "text/html",
                        "UTF-8",
                        null
                    )
                    it.uploadContentParseWeb.visible()
                }
            }

            present().setTopicH5(html.ques, html.jiexi, html.answer)
        }
    }

    /**
     * Example: three results give the text "found 3 similar questions" and a horizontal list, and
     * the first one is shown right away. Tapping another item highlights it through freshPos and
     * reloads both WebViews with that item.
     */
    private fun moreHtml(list:List<SearchQuesBean.HtmlListBean>){
        with(mActivity){
            mDatabind.includeContentTop.tvWebMore.text = "找到${list.size}道相似题\n请选择一道保存："
            mDatabind.includeContentTop.layoutWebMore.visibility = View.VISIBLE

            mDatabind.includeContentTop.recyclerWebMore.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
            searchList.clear()
            searchList.addAll(list)
            mDatabind.includeContentTop.recyclerWebMore.adapter = searchAdapter
            searchAdapter.setOnItemClickListener { adapter, view, position ->
                searchAdapter.freshPos(position)
                oneHtml(list[position])
            }

            oneHtml(list[0])
        }
    }

    /**
     * 是否需要请求知识点，只要有相似题就需要
     */
    private fun needReqKn(data: SearchQuesBean):Boolean{
        // True whenever any similar question exists, in either htmlLists or htmlList.
        return !data?.htmlLists.isNullOrEmpty() || data?.htmlList != null
    }

    /**
     * Asks the server for knowledge points of the captured question image. Every early exit ends
     * in noKnowledge, and a successful request reports back through the paperKp observer
     * registered in initKp.
     */
    fun reqKnow(){
        if(pointFrom == GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW)return
        with(mActivity){
            // Without similar questions, the loading hint is shown; the paperKp observer hides it
            // on any reply.
            if (dataBean== null || !needReqKn(dataBean!!)) {
                mDatabind?.let {
                    it.includeContentTop.loadWebNo.visibility = View.VISIBLE
                }
            }

            var xueduan = CommonUtil.getXueduanByGradeId(gradeId, 6)
            // questionPath is normally filled by the capture in loadQueWeb; without an image file
            // there is nothing to send.
            if(questionPath.isNullOrEmpty()){
                noKnowledge()
                return
            }
            var base64 = FileUtils.encodeBase64File(File(questionPath))
            if(base64.isNullOrEmpty()){
                noKnowledge()
                return
            }
            // Registers the result observer before the first request so the reply is not missed.
            initKp()
            var kp_subject_id = 0
            var subject_id = subjectId
            // Maps the activity subject to the id stored in fromPosition by workSubjectId.
            // Example: subjectId 3 whose entry has fromPosition 12 sends 12; with fromPosition 0
            // it sends 3 unchanged.
            for (subject in subjectList) {
                if (subject.id == subjectId && subject.fromPosition > 0) {
                    subject_id = subject.fromPosition
                }
            }
            kp_subject_id = subject_id

            // A non-positive subject id cannot be queried, so the manual-choice prompt is shown
            // instead.
            if(kp_subject_id<=0){
                noKnowledge()
            } else {
                wrongModel?.getPaperKp(base64,kp_subject_id,xueduan,this)
            }

        }
    }

    /**
     * Example: names "A" and "B" give "A、B"; an empty list gives "".
     */
    private fun listKnowName(knowledges:List<SearchQuesBean.KnowledgesBean>):String {
        var name = StringBuilder()
        for (data in knowledges) {
            if (name.isNotEmpty()) {
                name.append("、")
            }
            name.append(data.name)
        }
        return name.toString()
    }

    /**
     * When the search itself carried knowledge, those names are shown and the inline let returns
     * from the whole method. Otherwise the row switches to the highlighted style and the user is
     * asked to choose a point manually.
     */
    private fun noKnowledge(){
        with(mActivity){
            mDatabind.rlZhishidian.visibility = View.VISIBLE

            dataBean?.let {
                if(!it.knowledges.isNullOrEmpty()){
                    mDatabind.tvZhishidian.text = listKnowName(it.knowledges)
                    return
                }
            }

            isZhishidian = true
            freshZhishi()

            mDatabind?.let {
                it.includeContentTop.tvWebNo.text = "暂未搜到相似题以及识别到知识点，请在右侧选择"
                it.includeContentTop.tvWebNo.visibility = View.VISIBLE
                it.includeContentTop.iconWebNoArrow.visibility = View.VISIBLE
                it.includeContentTop.loadWebNo.visibility = View.GONE
            }

        }
    }

    /**
     * Shows the recognised names; the extra notice appears only when the search found no similar
     * question.
     */
    private fun hasKnowledge(name:String){
        with(mActivity){
            mDatabind?.let {
                it.rlZhishidian.visibility = View.VISIBLE
                it.tvZhishidian.text = name

                if (dataBean == null || !needReqKn(dataBean!!)) {
                    it.includeContentTop.tvWebNo.text = "知识点已识别，暂未搜到相似题"
                    it.includeContentTop.tvWebNo.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * isZhishidian true gives the orange style that asks for a manual choice; false restores the
     * neutral style.
     */
    private fun freshZhishi(){
        with(mActivity){
            mDatabind?.let {

                if(isZhishidian){
                    it.rlZhishidian.setBackgroundColor(Color.parseColor("#FFEAD1"))
                    it.tvZhishidianLabel.setTextColor(Color.parseColor("#FA9E2F"))
                    it.tvZhishidian.setTextColor(Color.parseColor("#FFC37B"))
                    it.ivZhishidianArrow.setImageResource(R.mipmap.icon_arrow_right_orange)
                } else {
                    it.rlZhishidian.setBackgroundColor(Color.parseColor("#ffffff"))
                    it.tvZhishidianLabel.setTextColor(Color.parseColor("#323232"))
                    it.tvZhishidian.setTextColor(Color.parseColor("#969696"))
                    it.ivZhishidianArrow.setImageResource(R.mipmap.icon_info_right)
                }

            }
        }
    }

    /**
     * *****************************************知识树操作************************************
     */

    private val list: ArrayList<KPModel> = arrayListOf()
    /**
     * list is the flat data shown by KPNodeAdapter; indexList holds positions of expanded
     * ancestors, written by reSetData and read by addOpenData.
     */
    private val indexList: ArrayList<Int> = arrayListOf()

    /**
     * Runs its body once, guarded by viewModel. It builds the tree list, registers the tree
     * observer and then starts the subject-id mapping request.
     */
    fun initKnowledge(){
        with(mActivity){
            if(viewModel !=null) {
                return
            }
            var grade = SpUtils.getString("user_grade", "7")
            // A missing stored grade falls back to 7.
            gradeId = if (grade == null) 7 else grade.toInt()

            mDatabind?.let {
                it.layoutPoint.recyclerChange.layoutManager = LinearLayoutManager(mActivity)
                adapter = KPNodeAdapter(mActivity, list)

                adapter?.setOnItemLevelClick(object : KPNodeAdapter.OnItemLevelClick {
                    // itemBean点击事件
                    override fun click(model: KPModel) {
                        // Tapping a node writes its name and orgid straight into the activity's
                        // current point.
                        this@UpWrongHelper.isTreeSelect = true
                        pointName = model.name
                        pointId = model.orgid
                    }
                })
                it.layoutPoint.recyclerChange.adapter = adapter
            }

            // viewModel监听
            viewModel =  ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(JicuoPopupViewModel::class.java)
            // The tree observer is registered with observeForever, so it is not tied to the
            // activity lifecycle.
            viewModel?.jiucuoPenStateLiveData?.observeForever(object : Observer<JiucuoPointBean?> {
                override fun onChanged(any: JiucuoPointBean?) {

                    // b is null when the result or its knowpoints list is missing, which goes to
                    // the same empty branch as an empty list.
                    val b = any?.result?.knowpoints?.isEmpty()
                    if (b == false) {

                        indexList.clear()
                        list.clear()
                        list.addAll(any?.result?.knowpoints!!)
                        // Ancestors are expanded only when a point is already chosen; reSetData
                        // starts at offset 0 on the fresh top-level list.
                        if (pointId.isNotEmpty()) {
                            adapter?.mSelectOrgid = pointId
                            reSetData(list, pointId, 0)
                            addOpenData(list)
                        }
                        adapter?.notifyDataSetChanged()

                        if (pointId.isNotEmpty()) {
                            // Scrolls 35 dp per row before the match; example: a match at index 4
                            // scrolls by dp2px(35) × 4 pixels, once for every row whose orgid
                            // matches.
                            for (index in list.indices) {
                                if (list[index].orgid == pointId) {
                                    val height = SizeUtils.dp2px(35f) * index
                                    mDatabind?.layoutPoint?.recyclerChange?.scrollBy(0, height)
                                }
                            }
                        }

                        mDatabind?.layoutPoint?.layoutPointEmpty?.gone()
                        mDatabind?.layoutPoint?.pointProgress?.setVisibility(View.GONE)
                    } else {
                        mDatabind?.layoutPoint?.layoutPointEmpty?.visible()
                        ToastUtil.show("当前选择科目【" + subjectName + "】暂无知识点哦")
                        mDatabind?.layoutPoint?.pointProgress?.setVisibility(View.GONE)
                    }
                }
            })


            workSubjectId()
        }
    }

    /**
     * Creates WrongUpViewModel once and observes paperKp for the activity's lifecycle. A null
     * reply shows the pending errTip once, clearing it so it is not shown again. Non-empty replies
     * are flattened, converted to JYW knowledge, uploaded in pairs, handed to the presenter and
     * shown.
     */
    private fun initKp(){
        with(mActivity){
            if(wrongModel !=null) {
                return
            }
            wrongModel =  ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(WrongUpViewModel::class.java)

            wrongModel?.let {
                it.paperKp.observe(this,androidx.lifecycle.Observer<KpData?>
                {
                    mDatabind?.let {
                        // The loading hint is hidden for every reply, successful or not.
                        it.includeContentTop.loadWebNo.visibility = View.GONE
                    }

                    if(it ==null){

                        wrongModel?.let {
                            if(!it.errTip.isNullOrEmpty()){
                                ToastUtil.show(it.errTip)
                                it.errTip = ""
                            }

                        }
                        noKnowledge()
                        return@Observer
                    }

                    val listResult = it.result
                    if(listResult.isNullOrEmpty()){
                        noKnowledge()
                        return@Observer
                    }

                    var newList = arrayListOf<SearchQuesBean.KnowledgesBean>()
                    for (data in listResult){
                        // Null or empty inner lists, and entries without a name or id, are
                        // skipped.
                        if(data.isNullOrEmpty()){
                            continue
                        }

                        for (knowledge in data) {
                            if (knowledge == null || knowledge.name.isNullOrEmpty() || knowledge.id.isNullOrEmpty()) {
                                continue
                            }
                            // Each kept entry overwrites the current point, so the last one wins;
                            // example: [[a, b], [c]] leaves c selected.
                            pointName = knowledge.name
                            pointId = knowledge.id
                            newList.add(SearchQuesBean.KnowledgesBean(knowledge.id,knowledge.name,GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW))
                        }
                    }

                    if(newList.isEmpty()){
                        noKnowledge()
                        return@Observer
                    }

                    // saveJyAft runs before setKnowledge(newList), so listAft is read from
                    // whatever the presenter's exercise holds at that moment.
                    saveJyAft(newList)
                    present().setKnowledge(newList)
                    hasKnowledge(listKnowName(newList))

                }
                )
            }
        }
    }

    /**
     * Opens the tree panel and requests the tree for the mapped subject and the grade's school
     * stage. The result arrives in the observer registered by initKnowledge. Without a stored
     * grade, only a toast is shown.
     */
    fun showKnowledge(){
        isTreeSelect = false
        mActivity.freshKnowledge(true)
        if (!SpUtils.contains("user_grade")) {
            ToastUtil.show("无法获取年级信息")
            return
        }
        list.clear()
        adapter?.notifyDataSetChanged()
        mActivity.mDatabind?.layoutPoint?.pointProgress?.setVisibility(View.VISIBLE)
        // Uses the same fromPosition mapping as reqKnow.
        var kp_subject_id = 0
        var subject_id = mActivity.subjectId
        for (subject in mActivity.subjectList) {
            if (subject.id == mActivity.subjectId && subject.fromPosition > 0) {
                subject_id = subject.fromPosition
            }
        }
        kp_subject_id = subject_id
        viewModel?.queryJYKnowpointTree(kp_subject_id, CommonUtil.getXueduanByGradeId(gradeId, 6))
    }

    /**
     * 获取知识树接口里科目id与学科网科目id的对应关系
     */
    fun workSubjectId() {
        // For each entry from the server, copies work_subject_id into fromPosition of the activity
        // subject whose id matches pivot.subject_id; reqKnow and showKnowledge read fromPosition
        // later.
        viewModel?.subListGkApiV3LiveData?.observeForever {   // 获取知识树接口里科目id与学科网科目id的对应关系
            it.data?.let { data ->
                for (item in data) {
                    for (mSubject in mActivity.subjectList) {
                        if (mSubject.id.toString() == item?.pivot?.subject_id) {
                            if (item.work_subject_id != null) mSubject.fromPosition = item.work_subject_id.toString().toInt()
                        }
                    }


                }
            }

        }
        // Fires the request the observer above waits for, using gradeId as read by initKnowledge.
        viewModel?.getSubjectsList(gradeId) // 获取知识树接口里科目id与学科网科目id的对应关系
    }

    /**
     * 记录选中项各级上级节点需要展开的位置
     *
     * @param origin 原始数据
     * @param position 选中项的orgid
     * @param depth 当前层级的位置偏移
     */
    private fun reSetData(origin: List<KPModel>?, position: String?, depth: Int) {
        // A node counts as an ancestor when the selected orgid starts with its orgid and is not
        // equal to it. Example: selection "0102" on a top-level node "01" at index 0 with depth
        // field 1 and offset 0 marks it expanded and records 1 - 1 + 0 + 0 = 0; the child "0102"
        // is not expanded. Children are searched with offset index + depth.
        if (position == null) {
            return
        }
        if (origin.isNullOrEmpty()) {
            return
        }
        for (index in origin.indices) {
            val bean = origin[index]
            val orgid = bean.orgid
            // 选中项的上级节点展开
            bean.isExpanded = (position!!.startsWith(orgid, false) && position != orgid)
            if (bean.isExpanded) {
                indexList.add(bean.depth - 1 + depth + index)
            }
            val reSetData = bean.subKnowPoint
            if (reSetData != null && !reSetData.isEmpty()) {
                reSetData(reSetData, position, index + depth)
            }
        }
    }

    /**
     * 根据上面找到的index加载二级列表的数据
     * @param origin
     */
    private fun addOpenData(origin: MutableList<KPModel>?) {
        // Inserts each recorded node's children right after it in the flat list, in the order
        // indexList was filled.
        if (origin.isNullOrEmpty()) {
            return
        }
        for (index in indexList) {
            val addData = origin[index].subKnowPoint
            origin.addAll(index + 1, addData!!)
        }
    }

    /**
     * Pairs the recognised JYW knowledge with the presenter's current knowledge and uploads the
     * pairs. Only searches whose source is set and not JYW take part; providerId comes from that
     * source. Nothing is uploaded unless both lists are non-empty.
     */
    private fun saveJyAft(list:List<SearchQuesBean.KnowledgesBean>){
        if (pointFrom == null || pointFrom.isNullOrEmpty() || pointFrom == GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW) {
            return
        }
        providerId = GkKnowledgeHelper.findProviderId(pointFrom)
        jyAftPos = 0
        listJy.clear()
        listAft.clear()

        for (data in list){
            listJy.add(ItemJy(data.id,data.name))
        }
        for (data in mActivity.present().exercise.knowledge){
            listAft.add(ItemAft(data.id,data.name))
        }

        LogUtils.debugInfo("saveJyAft listJy.size:" + listJy.size + ", listAft.size:" + listAft.size)

        if (listJy.isEmpty() || listAft.isEmpty()) {
            return
        }
        pushJyAft()
    }

    /**
     * Uploads one pair at a time and starts the next from the callback, on success and on failure
     * alike. It runs as many times as the longer list has entries, reusing the last item of the
     * shorter list. Example: three JYW items and one other give (jy0, aft0), (jy1, aft0), (jy2,
     * aft0), then it stops at position 3.
     */
    private fun pushJyAft() {
        if (jyAftPos >= listJy.size && jyAftPos >= listAft.size) {
            return
        }
        val jy = if (jyAftPos < listJy.size) listJy[jyAftPos] else listJy[listJy.size - 1]
        val aft = if (jyAftPos < listAft.size) listAft[jyAftPos] else listAft[listAft.size - 1]
        val saveAll = KnowledgeJyAft(providerId, jy, aft)
        MainVM.saveKnowPointToWorkTemp(saveAll, (object : DesCallBack<Any>() {

            override fun success(any: Any) {
                LogUtils.debugInfo("saveKnowPointToWorkTemp aft success : ${any}")
                jyAftPos++
                pushJyAft()
            }

            override fun failed(e: Throwable) {
                LogUtils.debugInfo("saveKnowPointToWorkTemp aft failed : ${e.message}")
                jyAftPos++
                pushJyAft()
            }
        }))
    }

    fun searchSave(){
    }

    /**
     * Capturing failed; reqKnow still runs with whatever questionPath already holds.
     */
    private fun noQueWeb(){
        LogUtils.debugInfo("noQueWeb")
        queLoad = true
        reqKnow()
    }

    /**
     * h5显示一秒后截图
     */
    @SuppressLint("CheckResult")
    private fun loadQueWeb() {
        // Waits one second, then captures on the main thread. PaperUtil.runBack performs the
        // gallery save in its first block and the knowledge request in its second block. The file
        // name is the current time in milliseconds.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val bitmap = captureWebView()
                if (bitmap == null) {
                    noQueWeb()
                    return@subscribe
                }

                PaperUtil.runBack({
                    mActivity.questionPath = FileUtils.saveToGallery(mActivity,bitmap,System.currentTimeMillis().toString(),"",false).absolutePath
                },{
                    LogUtils.debugInfo("loadQueWeb mFile ${mActivity.questionPath}")
                    queLoad = true

                    reqKnow()
                })

            }
    }

    /**
     * Draws the WebView at its current size into an RGB_565 bitmap. A view not laid out yet has
     * width or height 0, which makes createBitmap throw; that exception is caught and null is
     * returned, as it is when the binding or WebView is missing.
     */
    private fun captureWebView(): Bitmap?{
        with(mActivity){
            mDatabind?.uploadContentTopicWeb?.let {
                try {
                    val bitmap = Bitmap.createBitmap(
                        it.width,
                        it.height,
                        Bitmap.Config.RGB_565
                    )
                    val canvas = Canvas(bitmap)
                    it.draw(canvas)
                    return bitmap
                } catch (e: Exception) {
                    LogUtils.debugInfo("captureWebView Exception : ${e}")
                    return null
                }
            }
            return null
        }
    }

}
