/*
 * Runs a photographed test-paper flow in three stages: collecting pages, marking each recognised
 * question right or wrong, and showing the knowledge points the server returns. Pages come either
 * from a submitList of local images, base64-encoded in initView, or, when "from" is in the extras,
 * from a stored paper loaded through mViewModel.getMainData. Each page is a PaperCollect in
 * paperList, and its topics become DragScaleView boxes over the page image in flPaper, tracked in
 * the companion dsViews with the companion currentPosition as page index. ViewModel observers feed
 * recognition, uploads, knowledge and submit results, and isEnd switches the screen to read-only
 * analysis.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.adapter.PaperCollectAdapter
import com.nordeza.gkwxhd.paperanalysis.adapter.PaperKnowledgeInfoAdapter
import com.nordeza.gkwxhd.paperanalysis.adapter.PaperRvAdapter
import com.nordeza.gkwxhd.paperanalysis.base.BaseDialog
import com.nordeza.gkwxhd.paperanalysis.databinding.ActivityPaperInfoBinding
import com.nordeza.gkwxhd.paperanalysis.model.AddPaperData
import com.nordeza.gkwxhd.paperanalysis.model.CrItem
import com.nordeza.gkwxhd.paperanalysis.model.ImageSize
import com.nordeza.gkwxhd.paperanalysis.model.KnowledgeBean
import com.nordeza.gkwxhd.paperanalysis.model.KnowpointItem
import com.nordeza.gkwxhd.paperanalysis.model.KpData
import com.nordeza.gkwxhd.paperanalysis.model.PaperCollect
import com.nordeza.gkwxhd.paperanalysis.model.PaperData
import com.nordeza.gkwxhd.paperanalysis.model.PaperMainDetail
import com.nordeza.gkwxhd.paperanalysis.model.PaperSubmitPic
import com.nordeza.gkwxhd.paperanalysis.model.PaperTopic
import com.nordeza.gkwxhd.paperanalysis.model.Position
import com.nordeza.gkwxhd.paperanalysis.model.QuestionsInfo
import com.nordeza.gkwxhd.paperanalysis.model.RtrData
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.utils.Constant
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.nordeza.gkwxhd.paperanalysis.utils.LogUtil
import com.nordeza.gkwxhd.paperanalysis.utils.PaperUtil
import com.nordeza.gkwxhd.paperanalysis.utils.ViewUtils
import com.nordeza.gkwxhd.paperanalysis.utils.clickEnable
import com.nordeza.gkwxhd.paperanalysis.utils.clickWithTrigger
import com.nordeza.gkwxhd.paperanalysis.viewmodel.PaperInfoViewModel
import com.nordeza.gkwxhd.paperanalysis.views.A3CutDialog
import com.nordeza.gkwxhd.paperanalysis.views.CenterLayoutManager
import com.nordeza.gkwxhd.paperanalysis.views.CommonDialog
import com.nordeza.gkwxhd.paperanalysis.views.DragScaleView
import com.nordeza.gkwxhd.paperanalysis.views.DrawTipDialog
import com.nordeza.gkwxhd.paperanalysis.views.KnowledgeDialog
import com.nordeza.gkwxhd.paperanalysis.views.PaperGradeDialog
import com.nordeza.gkwxhd.paperanalysis.views.QuestionDialog
import com.nordeza.gkwxhd.paperanalysis.views.ShareQrDialog
import com.nordeza.gkwxhd.paperanalysis.views.WrongDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PaperInfoActivity : PaperBaseActivity<PaperInfoViewModel, ActivityPaperInfoBinding>() {
    /**
     * Hold the two interval subscriptions started by scrollTopDown and scrollDown; each one
     * disposes itself after its seventh tick, and onDestroy disposes both in case the screen
     * closes mid-sweep.
     */
    var disp: Disposable? = null
    var dispTop: Disposable? = null
    /**
     * flPaper and ivPaper are not created here; AdapterRvInitListener.convert assigns them when
     * PaperRvAdapter binds its item, so layoutUI and addCropView only work after that binding.
     */
    var flPaper: FrameLayout? = null
    lateinit var ivPaper: ImageView
    private var centerLayoutManager: CenterLayoutManager? = null
    private var commonDialog: CommonDialog? = null
    private var queDialog: BaseDialog? = null
    private var wrongDialog: WrongDialog? = null
    private var drawTipDialog: DrawTipDialog? = null
    private var shareQrDialog: ShareQrDialog? = null
    /**
     * dBitmap is the copy of the displayed page made in layoutUI; its size sets the drag limits
     * and autoYes/autoNo cut topic crops from it. dBitmapRtr is the alternative page image loaded
     * by dealErase, used for the bitmapRtr crops when present.
     */
    var dBitmap: Bitmap? = null
    var dBitmapRtr: Bitmap? = null
    private var scale = false
    /**
     * Changed only through freshWrongNum while collecting (plus one per wrong mark, minus a
     * removed page's wrong marks); fromList instead counts it from stored topics with checkStatus
     * 2.
     */
    private var wrongCount = 0
    var sum = 0
    var correctNumber = 0
    var gradeId = 0
    var schoolType = 0
    var subjectId = 0
    var typeId = 0
    private var paperID = 0
    /**
     * False while collecting. fromList and loadKnowledge set it true; after that boxes lose their
     * adjust handles, page deletes are ignored, back exits without asking, page taps only redraw,
     * and the next button opens the graph screen.
     */
    private var isEnd = false
    /**
     * Kept parallel to paperList while collecting: removePage removes the same index from both and
     * getPaperQuestion reads submitList[currentPosition], so both lists must keep the same order
     * and length.
     */
    private var submitList: MutableList<AddPaperData> = mutableListOf()
    val paperList:MutableList<PaperCollect> = mutableListOf()
    val kbList = mutableListOf<KnowledgeBean>()
    val pointList = ArrayList<KnowpointItem>()
    /**
     * Index of the topic most recently marked by autoYes or autoNo; uploadWrong sends it along
     * with the wrong-question upload.
     */
    var currentTimuPos = 0
    private var gradleDialog: PaperGradeDialog? = null
    private var mKnowledgeDialog: KnowledgeDialog? = null
    private var a3CutDialog: A3CutDialog? = null
    var isScrollTopDown = false
    private var imgType = 0 //0原文 1切片 2 word
    internal var isWrongRtr = false //高清切片时：错误用切片，默认false，用这个变量记录后面真实使用的是哪个
    /**
     * Start values that layoutUI replaces with dBitmap's width and height; every new DragScaleView
     * and the drawing view get them as the outer bounds, with minW and minH as the smallest box
     * allowed.
     */
    private var dragMaxW = 809
    private var dragMaxH = 1333
    private val minW = 250
    private val minH = 42
    /**
     * Request code for goTupu; onActivityResult only accepts a result with this code and
     * resultCode 12.
     */
    private val TUPU_CODE = 2135
    /**
     * Created when the activity is constructed; dealDistance reads its first visible item to
     * derive scrollY, which turns on-screen coordinates into page coordinates.
     */
    private val rvLayoutManager = LinearLayoutManager(this)
    val rvList = mutableListOf<String>()
    private val adapterRv: PaperRvAdapter by lazy {
        PaperRvAdapter(rvList, AdapterRvInitListener())
    }
    private val adapterKnowledge: PaperKnowledgeInfoAdapter by lazy {
        PaperKnowledgeInfoAdapter(pointList)
    }
    /**
     * Built lazily from submitList on first access, so submitList must already hold the pages and
     * their base64 data by then; initView first touches it in initUI, after both steps. Each
     * AddPaperData becomes a PaperCollect carrying its url, base64 string and size, with the other
     * counters at 0.
     */
    internal val adapterPaperCollect: PaperCollectAdapter by lazy {
        for (data in submitList) {
            paperList.add(
                PaperCollect(
                    data.url,
                    "",
                    data.img_base64,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    data.width,
                    data.height
            ))
        }
        // The first page starts in the "being collected" state; changePaper sets the same status
        // on whichever page it opens later.
        if (paperList.isNotEmpty()) {
            paperList[0].paperStatus = 1
        }
        PaperCollectAdapter(paperList)
    }
    private var scrollY: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_paper_info
    }

    override fun initView() {
        mActivity = this
        centerLayoutManager = CenterLayoutManager(this, RecyclerView.VERTICAL, false)
        // Step indicator starts on step one; loadKnowledge rewrites it with the first two steps as
        // the leading part once analysis begins.
        ViewUtils.colorForTextView(this, mDatabind.tvStep, "1.采集",
            " — 2.分析 — 3.精准提升")
        mDatabind.scaleAdd.setOnClickListener {
            scalePaper()
        }
        scrollListener()
        //获取传值
        val extras = intent?.extras
        // Everything after the step label depends on the extras; with no extras no pages are
        // loaded and the lists stay empty.
        if (extras != null) {
           // "realGradeId" is stored as gradeId and "gradeId" as schoolType; recognition and
           // knowledge requests later send schoolType, while the grade dialog and graph screen use
           // gradeId.
           if(extras.containsKey("gradeName")){
                gradeId = extras.getInt("realGradeId")
                schoolType = extras.getInt("gradeId")
                mDatabind.tvSubject.text = extras.getString("gradeName")
            }
            val builder = StringBuilder()
            if(extras.containsKey("subjectName")){
                subjectId = extras.getInt("subjectId")
                builder.append(extras.getString("subjectName"))
            }
            // The dash is added only when a subject name was appended, e.g. "Math" and "Unit test"
            // give "Math-Unit test"; with only a type there is no dash, and with only a subject
            // the text ends in a dash.
            if(builder.isNotEmpty()){
                builder.append("-")
            }
            if(extras.containsKey("typeName")){
                builder.append(extras.getString("typeName"))
                typeId = extras.getInt("typeId")
            }
            mDatabind.tvGrade.text = builder.toString()
            Log.d("deojd", "$typeId,$subjectId,$gradeId,$schoolType")
            // Called before submitList is read because it only wires listeners and the page
            // adapter; adapterPaperCollect is used there only inside click lambdas, not at setup
            // time.
            btnClick()
            if (extras.containsKey("submitList")) {
                submitList = extras.getSerializable("submitList") as ArrayList<AddPaperData>
            }
            // Each page file is encoded to base64 in place on the main thread; a null or blank
            // result leaves the page's existing img_base64 unchanged.
            for(data in submitList){
                val s = FileUtils.encodeBase64File(File(data.url))
                if(!s.isNullOrBlank()){
                    data.img_base64 = s
                }
            }
            // Must follow the base64 step, since initUI is the first to touch adapterPaperCollect
            // and its lazy builder copies img_base64 at that moment.
            initUI()
            // With "from", the stored paper "paperId" is fetched and fromList fills paperList when
            // it arrives; otherwise collection opens page 0 without running checkList on a
            // previous page.
            if (extras.containsKey("from")) {
                paperID = extras.getInt("paperId")
                fromList()
            } else {
                changePaper(0, false)
            }
        }
    }

    private fun initUI() {
        mDatabind.rvKnowledge.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapterPaperCollect.setOnItemClickListener { adapter, view, position ->
            if (!view.clickEnable()) return@setOnItemClickListener
            // While collecting, a tap goes through changePaper, which runs checkList first and may
            // refuse to leave an unfinished page; in analysis mode the page is switched directly
            // and its boxes redrawn.
            if (currentPosition != position) { //手动点击跳转
                if (!isEnd) {
                    changePaper(position)
                } else {
                    currentPosition = position
                    adapterPaperCollect.notifyPos(currentPosition)
                    loadAgainCropView()
                }
            }
        }
        // Child clicks open the delete confirmation only while collecting; tag 2 removes the
        // tapped position rather than the current page.
        adapterPaperCollect.setOnItemChildClickListener { adapter, view, position ->
            if (!view.clickEnable()) return@setOnItemChildClickListener
            if(isEnd) return@setOnItemChildClickListener
            showCommonDialog(2, position)
        }
        mDatabind.rvKnowledge.adapter = adapterPaperCollect
    }

    private fun btnClick() {
        mDatabind.rv.layoutManager = rvLayoutManager
        mDatabind.rv.adapter = adapterRv
        ViewUtils.onTouchClick(mDatabind.submitBtn)
        ViewUtils.onTouchClick(mDatabind.reviewBtn)
        ViewUtils.onTouchClick(mDatabind.knowledgeBtn)
        ViewUtils.onTouchClick(mDatabind.reviewLayout)
        ViewUtils.onTouchClick(mDatabind.editGrade)
        // Submit passes three gates in order, each with its own prompt: pages exist, the current
        // page is finished (checkList), and every page is finished (checkPage). Only then are
        // crops stitched and sent by getKP.
        mDatabind.submitBtn.clickWithTrigger {
            if (paperList.isEmpty()) {
                return@clickWithTrigger
            }
            if (checkList()) {
                return@clickWithTrigger
            }
            if (checkPage()) {
                return@clickWithTrigger
            }
            adapterPaperCollect.notifyDataSetChanged()
            getKP()
        }
        // Builds the wrong-question web address from paperID and subjectId and URL-encodes it so
        // the whole address survives as a single url parameter of the custom-scheme intent; if
        // encoding throws, the unencoded address is used.
        mDatabind.reviewBtn.clickWithTrigger {
            val intent = Intent()
            intent.action = "com.nordeza.gkwx.webviewurl"
            var url =
                "https://apiv3.paperapp.example/paperanalysis/gotoWrongBook?paper_id=$paperID&subject_id=$subjectId"
            try {
                url = URLEncoder.encode(url, "utf-8")
            } catch (e: UnsupportedEncodingException) {
            }
            intent.data = Uri.parse("paperapp://web?url=$url")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        mDatabind.knowledgeBtn.clickWithTrigger { goTupu() }
        mDatabind.reviewLayout.clickWithTrigger { showKlDialog() }
        mDatabind.editGrade.clickWithTrigger {
            gradleDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
        // The grade dialog exists only when Constant.paperConfig is set; otherwise the edit button
        // does nothing and the select listener below is never attached.
        if (Constant.paperConfig != null) {
            gradleDialog = PaperGradeDialog(
                this,
                Constant.paperConfig!!,
                gradeId,
                subjectId,
                typeId
            )
        }
        // Null ids from the dialog become 0. This label puts the type name first and the subject
        // second, adding the dash only when the type name is not empty.
        gradleDialog?.setOnSelectListener { gId, gName, sId, sName, tId, tName ->
            gradeId = gId ?: 0
            subjectId = sId ?: 0
            typeId = tId ?: 0
            val builder = StringBuilder()
            builder.append(tName)
            if(builder.isNotEmpty()){
                builder.append("-")
            }
            builder.append(sName)
            mDatabind.tvGrade.text = builder.toString()
            mDatabind.tvSubject.text = gName
        }
        // The source and alternative-image tabs ignore a tap on the tab already selected;
        // otherwise changeImgType restyles the tabs and reloads the page with pageUrl.
        mDatabind.imgSource.clickWithTrigger {
            if (imgType == 0) return@clickWithTrigger
            imgType = 0
            changeImgType()
        }
        mDatabind.imgRtr.clickWithTrigger {
            if (imgType == 1) return@clickWithTrigger
            imgType = 1
            changeImgType()
        }
        mDatabind.textShare.clickWithTrigger {
            showShareDialog()
        }
    }

    private fun fromList() {
        // isEnd is set and the adapter told before any data arrives, so the page list shows the
        // finished state from the start; the observer is registered before getMainData is called.
        isEnd = true
        adapterPaperCollect.notifyEnd()
        currentPosition = 0
        mViewModel.mainData.observe(this) { paperMainDetail: PaperMainDetail? ->
            dismissAiLoading()
            // A null detail means the request failed; errTip is shown once and cleared so a later
            // failure does not repeat the old message.
            if (paperMainDetail == null) {
                dismissAiLoading()
                if(!mViewModel.errTip.isNullOrEmpty()){
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
                return@observe
            }
            val paper = paperMainDetail.paper
            mDatabind.tvSubject.text = CommonUtil.getNameByGradeId(paper.grade_id)
            val builder = StringBuilder()
            // Subject and type names come from indexing Constant.subjectList and typeList with the
            // server's ids, which arrive as strings and are parsed with toInt.
            builder.append(Constant.subjectList[paper.subject_id.toInt()])
            if(builder.isNotEmpty()){
                builder.append("-")
            }
            builder.append(Constant.typeList[paper.type.toInt()])
            mDatabind.tvGrade.text = builder.toString()
            schoolType = paper.grade_phrase.toInt()
            gradeId = paper.grade_id.toInt()
            subjectId = paper.subject_id.toInt()
            typeId = paper.type.toInt()
            // knowpoint_infos is a JSON string parsed into a KnowledgeBean list that replaces
            // kbList.
            if (paper.knowpoint_infos != null) {
                val type = object : TypeToken<List<KnowledgeBean>>() {}.type
                val kb = Gson().fromJson<List<KnowledgeBean>>(paper.knowpoint_infos, type)
                kbList.clear()
                kbList.addAll(kb)
            }
            if (paperMainDetail.knowpoints_mastery.isNotEmpty()) {
                for (kp in paperMainDetail.knowpoints_mastery) {
                    pointList.add(kp)
                }
                // For each mastery item, a kbList entry with the same name copies its num into the
                // item's parentNode.sum when a parentNode exists; e.g. a bean "Fractions" with num
                // 3 sets sum to 3, and if several beans match, the last one wins.
                pointList.forEachIndexed { index, knowpointItem ->
                    kbList.forEach {
                        if (it.bean.name == knowpointItem.name) {
                            if (pointList[index].parentNode != null)
                                pointList[index].parentNode!!.sum = it.num
                        }
                    }
                }
            }
            // Each picture's data is a JSON list of PaperTopic. sum grows by the topic count,
            // checkStatus 1 adds to correctNumber and 2 to wrongCount; the page's displayed size
            // is taken from the first topic, or 0 when there are no topics or it is 0.
            for (item in paperMainDetail.pic_infos) {
                val type = object : TypeToken<List<PaperTopic>>() {}.type
                val topicList: MutableList<PaperTopic> = Gson().fromJson(item.data, type)
                sum += topicList.size
                for (info in topicList) {
                    if(info.checkStatus == 1){
                        correctNumber++
                    }else if(info.checkStatus == 2){
                        wrongCount++
                    }
                }
                // Stored pages use the same picture address for url and imgQiniu and start with
                // paperStatus 2, the finished state.
                val paperCollect = PaperCollect(
                    item.pic,
                    item.pic,
                    "",
                    2,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    if (topicList.isNotEmpty() && topicList[0].bitmap_width != 0) topicList[0].bitmap_width else 0,
                    if (topicList.isNotEmpty() && topicList[0].bitmap_height != 0) topicList[0].bitmap_height else 0,
                    topicList
                )
                if(!item.urlRtrQiniu.isNullOrEmpty())
                    paperCollect.urlRtrQiniu = item.urlRtrQiniu
                if(!item.urlWordQiniu.isNullOrEmpty())
                    paperCollect.urlWordQiniu = item.urlWordQiniu
                paperList.add(paperCollect)
            }
            // Guarded because both calls index paperList[currentPosition], which fails on an empty
            // list.
            if (paperList.isNotEmpty()) {
                changeTypeVis()
                changeShareVis(paperList[currentPosition])
            }
            // loadKnowledge applies the analysis UI and redraws page 0, which is why the pages
            // must be added first.
            loadKnowledge()
        }
        mViewModel.getMainData(paperID, this)
        showAiLoading()
    }

    override fun initListener() {
        ViewUtils.onTouchClick(mDatabind.ivBack)
        ViewUtils.onTouchClick(mDatabind.textPrePager)
        ViewUtils.onTouchClick(mDatabind.textNextPager)
        ViewUtils.onTouchClick(mDatabind.viewLeft)
        ViewUtils.onTouchClick(mDatabind.viewRight)
        // The drawn rect is in view coordinates; adding scrollY moves it into page coordinates,
        // e.g. a top of 100 with scrollY 400 is stored as 500. The new topic takes the next
        // position, starts unmarked and copies the page's original size for later scaling.
        mDatabind.gameView.setOnDrawListener { rect ->
            Log.e(
                "dsdjf", "scrollY: " + scrollY
                    + ",left:" + rect.left
                    + ", right:" + rect.right
                    + ", top:" + rect.top
                    + ", bottom:" + rect.bottom
            )
            rect.top += scrollY
            rect.bottom += scrollY
            val collect = paperList[currentPosition]
            val size = collect.list.size
            val topic = PaperTopic().apply {
                position = size
                checkStatus = 0
                width = rect.width()
                height = rect.height()
                minX = rect.left
                minY = rect.top
                maxX = rect.right
                maxY = rect.bottom
                marginLeft = rect.left
                marginTop = rect.top
                original_width = collect.original_width
                original_height = collect.original_height
            }
            collect.list.add(topic)
            // The index is that of the topic just appended; afterwards the drawing overlay and
            // hint are hidden and the add button shown again.
            addSingleCropView(collect.list.size - 1)
            mDatabind.frameAdd.visibility = View.GONE
            mDatabind.addTipLayout.visibility = View.GONE
            mDatabind.imageAdd.visibility = View.VISIBLE
        }
        // The side arrows change page without checkList and stop at either end; loadAgainCropView
        // rebuilds the boxes for the new page.
        mDatabind.viewLeft.clickWithTrigger {
            // 上一页
            if (currentPosition == 0) {
                return@clickWithTrigger
            }
            currentPosition--
            loadAgainCropView()
        }
        mDatabind.viewRight.clickWithTrigger {
            // 下一页
            if (currentPosition == paperList.size - 1) {
                return@clickWithTrigger
            }
            currentPosition++
            loadAgainCropView()
        }
        mDatabind.ivBack.clickWithTrigger { onBackPressed() }
        // Shows the drawing hint on first use, then reveals the drawing overlay limited to the
        // current page image size and the minimum box size.
        mDatabind.imageAdd.clickWithTrigger {
            //添加框选
            showDrawTip()
            mDatabind.frameAdd.visibility = View.VISIBLE
            mDatabind.addTipLayout.visibility = View.VISIBLE
            mDatabind.imageAdd.visibility = View.GONE
            mDatabind.gameView.setMaxWH(dragMaxW, dragMaxH,minW,minH)
        }
        mDatabind.textAddCancel.clickWithTrigger {
            mDatabind.frameAdd.visibility = View.GONE
            mDatabind.addTipLayout.visibility = View.GONE
            mDatabind.imageAdd.visibility = View.VISIBLE
        }
        // Only logs a failed image upload; the paper flow continues regardless.
        mViewModel.isUpload.observe(this) {
            if (!it)
                Log.e("isUpload", "图片上传失败！")
        }
        // Upload results: type 2 is the alternative page image, anything else the original page.
        // Each URL is stored only if the page has none yet, so the first one stays, and positions
        // beyond the list are ignored. The share button is refreshed because it depends on these
        // URLs.
        mViewModel.imgQiniu.observe(this) {
            if(it.type == 2){
                //高清
                if(it.position < paperList.size){
                    val urlRtrQiniu = paperList[it.position].urlRtrQiniu
                    if(urlRtrQiniu.isNullOrEmpty()){
                        paperList[it.position].urlRtrQiniu = it.imgUrl
                    }
                }
            }else{
                if(it.position < paperList.size){
                    val imgQiniu = paperList[it.position].imgQiniu
                    if(imgQiniu.isNullOrEmpty()){
                        paperList[it.position].imgQiniu = it.imgUrl
                    }
                    changeShareVis(paperList[it.position])
                }
            }
        }
        // Submit result. On success the new paper id replaces paperID, so the review and graph
        // screens use it, and mastery points are appended to pointList with parentNode sums copied
        // from kbList by name, as in fromList.
        mViewModel.isSubmit.observe(this) {
            ViewUtils.clearPic = true
            dismissAiLoading()
            if (it == null) {
                if(!mViewModel.errTip.isNullOrEmpty()){
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
            }
            if (it != null) {
                it.paper?.id?.let { id -> paperID = id }
                if (it.knowpoints_mastery.isNotEmpty()) {
                    for (kp in it.knowpoints_mastery) {
                        pointList.add(kp)
                    }
                    pointList.forEachIndexed { index, knowpointItem ->
                        kbList.forEach { kb ->
                            if (kb.bean.name == knowpointItem.name) {
                                if (pointList[index].parentNode != null)
                                    pointList[index].parentNode!!.sum = kb.num
                            }
                        }
                        for (collect in paperList) {
                            for (topic in collect.list) {
                                if (topic.topicKnowledge.contains(",")) {
                                    val split = topic.topicKnowledge.split(",")
                                    val itemKl = split[0]
                                }
                            }
                        }
                    }
                }
                //画知识点
                loadKnowledge()
                // The toast reports wrongCount and the number of knowledge points gathered.
                toast("提交成功！成功收录" + wrongCount + "道错题、解析" + pointList.size + "个知识点，去提升吧")
            }
        }
        // Recognition result for the current page. When PaperUtil.isCutA3 detects a double page
        // the user chooses whether to split it; otherwise topics are built directly by
        // dealPaperData.
        mViewModel.paperData.observe(this) { paperData: PaperData? ->
            dismissScanLoading()
            if (paperData == null) {
                if(!mViewModel.errTip.isNullOrEmpty()){
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
                return@observe
            }
            val isA3 = PaperUtil.isCutA3(paperData.data)
            Log.e(TAG, "isA3 : $isA3")
            if(isA3){
                dealA3(paperData)
            }else{
                dealPaperData(paperData)
            }
        }
        // Knowledge result: one list per stitched crop, in the order getKP assigned
        // bitmapPosition. A null or empty result ends loading and shows the error once; nothing is
        // submitted then.
        mViewModel.kpData.observe(this) { result: KpData? ->
            if(result?.result.isNullOrEmpty()){
                dismissAiLoading()
                if(!mViewModel.errTip.isNullOrEmpty()){
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
            }
            val data = result?.result
            if (!data.isNullOrEmpty()) {
                val ls = mutableListOf<String>()
                // Each item is counted into kbList by id: a known id increments num, a new one is
                // added with num 1. Names are joined with commas, e.g. ["Ratio", "Area"] gives
                // "Ratio,Area"; ls is reused, so it is cleared for every crop.
                data.forEachIndexed { index, kbs ->
                    ls.clear()
                    if (kbs.isNotEmpty()) {
                        kbs.forEach {
                            var has = false
                            kbList.forEachIndexed outer2@{ i, o ->
                                if (o.bean.id == it.id) {
                                    kbList[i].num++
                                    has = true
                                    return@outer2
                                }
                            }
                            if (!has) {
                                kbList.add(KnowledgeBean(1, "0", it.name, it))
                            }
                            ls.add(it.name)
                        }
                    }
                    val builder = StringBuilder("")
                    ls.forEachIndexed { ind, item ->
                        if (ind == ls.size - 1) builder.append(item)
                        else builder.append("$item,")
                    }
                    // Every topic whose bitmapPosition equals this crop's index gets the joined
                    // names and a fresh copy of the items in origKnowledges.
                    for (collect in paperList) {
                        for (topic in collect.list) {
                            if (topic.bitmapPosition == index) {
                                topic.topicKnowledge = builder.toString()
                                if(topic.origKnowledges.isNullOrEmpty()){
                                    topic.origKnowledges = mutableListOf()
                                }else{
                                    topic.origKnowledges.clear()
                                }
                                topic.origKnowledges.addAll(kbs)
                                Log.d("paper", "0 topicKnowledge: $builder, bitmapPosition:$index")
                            }
                        }
                    }
                }
                // Before submitting, every crop bitmap is recycled and dropped; imageOnlineUrl is
                // blanked on each topic whose checkStatus is not 2, so only topics marked wrong
                // keep their uploaded crop address.
                for (paperCollect in paperList) {
                    for (topicListItem in paperCollect.list) {
                        if(topicListItem.checkStatus != 2 && !topicListItem.imageOnlineUrl.isNullOrEmpty())
                            topicListItem.imageOnlineUrl = ""
                        topicListItem.bitmap?.recycle()
                        topicListItem.bitmap = null
                        topicListItem.bitmapRtr?.recycle()
                        topicListItem.bitmapRtr = null
                    }
                }
                saveSubmit()
            }
        }
        // The previous button goes through changePaper with the check on, so the current page must
        // be finished before moving back.
        mDatabind.textPrePager.clickWithTrigger { changePaper(currentPosition - 1) }
        // In analysis mode this opens the graph screen. Otherwise checkList gates first; on the
        // last page checkPage must also pass and then getKP submits; on other pages the next page
        // opens without a second check.
        mDatabind.textNextPager.clickWithTrigger {
            // currentPosition是从0开始的，比处理的纸张少一页，所以最后一页处理完成时，currentPosition找到的页数和总页数是一样的
            if (isEnd) {
                goTupu()
                return@clickWithTrigger
            }
            if (checkList()) {
                return@clickWithTrigger
            }
            if (currentPosition == paperList.size - 1) {
                if (checkPage()) {
                    return@clickWithTrigger
                }
                // 提交
                adapterPaperCollect.notifyDataSetChanged()
                getKP()
                return@clickWithTrigger
            }
            changePaper(currentPosition + 1,false)
        }
        // Pending crop URLs are applied to the topics of the page they were cut from, and applied
        // entries are removed. Entries whose topic index is out of range stay queued.
        mViewModel.imageOnlineUrl.observe(this){
            // An iterator is used so applied entries can be removed during the walk; null entries
            // are skipped and stay in the list.
            val iterator = mViewModel.imgSQiniu.listIterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if(next != null){
                    if(!next.imgUrl.isNullOrEmpty() && next.page < paperList.size && next.position < paperList[next.page].list.size){
                        paperList[next.page].list[next.position].imageOnlineUrl = next.imgUrl
                        iterator.remove()
                    }
                }
            }
        }
    }

    /**
     * Returns the id of the first kbList bean whose name matches, or an empty string when none
     * does.
     */
    private fun getIdByName(name: String): String {
        for (bean in kbList) {
            if (bean.name == name) {
                return bean.bean.id
            }
        }
        return ""
    }

    /**
     * Passes the tips text, the point list, the paper id, grade and subject; it starts for a
     * result so changes to the point list come back through onActivityResult.
     */
    private fun goTupu() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("scheme://paperapp/PaperTupu"))
        intent.action = "com.nordeza.gkwx.PaperTupu"
        intent.putExtra("paperTips", mDatabind.text1.text.toString())
        intent.putExtra("topTips", CommonUtil.paperConfig?.graphHint)
        intent.putExtra("pointList", pointList as Serializable)
        intent.putExtra("paperId", paperID)
        intent.putExtra("gradeid", gradeId)
        intent.putExtra("subjectId", subjectId)
        startActivityForResult(intent, TUPU_CODE)
    }

    /*****
     * 请求接口确定有无题目
     */
    private fun getPaperQuestion() {
        // Existing boxes are cleared before the request and only the current page's base64 image
        // is sent; the answer arrives in the paperData observer. It reads submitList at
        // currentPosition, which depends on both lists staying parallel.
        mDatabind.imageAdd.visibility = View.GONE
        showScanLoading(CommonUtil.imgWidth(this),CommonUtil.getScreenHeight(this).toInt())
        flPaper?.removeAllViews()
        dsViews.clear()
        val list = mutableListOf<String>()
        list.add(submitList[currentPosition].img_base64)
        mViewModel.getPaperInfo(list, subjectId,schoolType,this)
    }

    // just clear then add
    private fun loadAgainCropView() {
        // The boxes are rebuilt in loadCache's image callback, after the page image has loaded.
        flPaper?.removeAllViews()
        dsViews.clear()
        loadCache(getSize())
    }

    /**
     * Prefers the displayed bitmap size recorded during collection, falls back to the original
     * image size, and returns null when neither is positive.
     */
    private fun getSize():ImageSize?{
        val collect = paperList[currentPosition]
        var size:ImageSize? = null
        if (paperList.isNotEmpty() && currentPosition < paperList.size) {
            if (collect.bitmap_width > 0 && collect.bitmap_height > 0) {
                size = ImageSize(collect.bitmap_width, collect.bitmap_height)
            }
        }
        if (size == null) {
            if (paperList.isNotEmpty() && currentPosition < paperList.size) {
                if (collect.original_width > 0 && collect.original_height > 0) {
                    size = ImageSize(collect.original_width, collect.original_height)
                }
            }
        }
        return size
    }
    /**
     * Out-of-range positions only log and return. The adapter loads pageUrl at the given size; the
     * callback is run on the UI thread before layoutUI and changeUI touch views.
     */
    private fun loadCache(imageSize: ImageSize?) {
        if(currentPosition >= paperList.size){
            Log.d("img url ", "currentPosition:$currentPosition, size:${paperList.size}")
            return
        }
        Log.d("img url ", "qiniu:${paperList[currentPosition].imgQiniu}, url:${paperList[currentPosition].url}")
        adapterRv.notifyOne(imageSize, pageUrl(), object : PaperRvAdapter.GlideListener{
            override fun resourceReady(resource: Bitmap) {
                runOnUiThread {
                    layoutUI(resource)
                    changeUI()
                }
            }
        })
        notifyRv()
    }

    /**
     * With a resource it is copied into dBitmap; without one the existing dBitmap is reused, which
     * AdapterRvInitListener.layout relies on, so dBitmap must already be set. The image, box
     * container and drag limits all take the bitmap's size, while the drawing overlay takes the
     * full screen height.
     */
    private fun layoutUI(resource: Bitmap? = null) {
        if (resource != null) {
            dBitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height)
            LogUtil.w("dBitmap w:${dBitmap!!.width}  h:${dBitmap!!.height}")
        }
        dragMaxW = dBitmap!!.width
        dragMaxH = dBitmap!!.height
        val params = ivPaper.layoutParams as FrameLayout.LayoutParams
        params.width = dragMaxW
        params.height = dragMaxH
        ivPaper.layoutParams = params
        val params1 = mDatabind.frameAdd.layoutParams as FrameLayout.LayoutParams
        params1.width = dragMaxW
        params1.height = CommonUtil.getFullHeight(this)
        mDatabind.frameAdd.layoutParams = params1
        val params2 = flPaper?.layoutParams as FrameLayout.LayoutParams
        params2.width = dragMaxW
        params2.height = dragMaxH
        flPaper?.layoutParams = params2
        Log.d(
            "dragBox",
            "dragMaxW: $dragMaxW, dragMaxH:$dragMaxH, dBitmap_width:" + dBitmap!!.width + ", dBitmap_height:" + dBitmap!!.height
                    + ", bitmap_width:" + paperList[currentPosition].bitmap_width
                    + ", bitmap_height:" + paperList[currentPosition].bitmap_height
        )
        Log.d(
            "dragBox", "paperParam: width:" + params.width + ", height:" + params.height
                    + ", params width:" + params2.width + ", height:" + params2.height
        )
        Log.d(
            "dragBox", "window: width:" + CommonUtil.getScreenWidth(this) + ", height:" + CommonUtil.getScreenHeight(this)
                    + ", 0.7w : " + CommonUtil.getScreenWidth(this) * 0.7 + ", 1333px=" + CommonUtil.px2dp(
                this,
                1333f
            ) + "dp"
        )
        Log.d("dragBox", "dragMaxH:$dragMaxH, px:${CommonUtil.px2dp(this, dragMaxH.toFloat())}dp")
    }

    /**
     * A topic with recognised question info gets one box per info entry; a topic without info but
     * with a stored width, such as a hand-drawn box, gets one box from its stored geometry; a
     * topic with neither gets no box.
     */
    private fun changeUI() {
        LogUtil.e("dekfedef currentPosition : $currentPosition, list: ${paperList[currentPosition].list.size}")
        paperList[currentPosition].list.forEachIndexed { index, item ->
            if (item.question?.info?.isNotEmpty() == true) {
                item.question?.info?.let {
                    it.forEach { info ->
                        initCropItemView(index, info)
                    }
                }
            }
            if (item.question?.info.isNullOrEmpty() && item.width > 0) { //同一张图中有原图切割的图片
                initCropItemView(index)
            }
        }
    }

    /**
     * Scale factors map original-image coordinates onto the displayed bitmap: during collection
     * from dBitmap, in analysis from the stored bitmap size when present. E.g. original width 2000
     * shown at 1000 gives ffw 0.5, so points at x 400 and 1200 become minX 200, maxX 600, width
     * 400.
     */
    private fun initCropItemView(index: Int, item: QuestionsInfo? = null){
        var ffw = 1f
        var ffh = 1f
        val topic = paperList[currentPosition].list[index]
        if (topic.original_width > 0 && topic.original_height > 0) {
            if (!isEnd) {
                ffw = dBitmap!!.width * 100f / topic.original_width /100f
                ffh = dBitmap!!.height * 100f / topic.original_height /100f
            } else {
                if (paperList[currentPosition].bitmap_width > 0) {
                    ffw = paperList[currentPosition].bitmap_width * 100f / topic.original_width /100f
                    ffh = paperList[currentPosition].bitmap_height * 100f / topic.original_height /100f
                } else {
                    ffw = dBitmap!!.width * 100f / topic.original_width /100f
                    ffh = dBitmap!!.height * 100f / topic.original_height /100f
                }
            }
        }
        // Without info a single point at (0, 0) is used, giving zero width and height before the
        // minimum size is applied.
        val ls :List<Position> = item?.position ?: mutableListOf(Position(0f, 0f))
        Log.d("dragBox", "initCropItemView  "+ GsonUtils.toJson(ls))
        var minX = ls.minOf { it.x } * ffw
        var minY = ls.minOf { it.y } * ffh
        var maxX = ls.maxOf { it.x } * ffw
        var maxY = ls.maxOf { it.y } * ffh
        var width = (maxX -minX)
        var height = (maxY - minY)
        // Boxes below the minimum are widened, e.g. a width of 120 becomes minW 250 and a height
        // of 30 becomes minH 42.
        if(width < minW) width = minW.toFloat()
        if(height < minH) height = minH.toFloat()
        // For a topic without a stored box, the recognised left edge replaces the stored one only
        // when it is positive and differs by more than 3 px. This keeps small rounding drift from moving the box.
        if(topic.width <= 0 && minX > 0 && abs(minX - topic.minX) > 3){
            topic.minX = minX.toInt()
            topic.marginLeft = topic.minX
        }
        // Once a topic has a stored width (it was marked or drawn), its stored geometry replaces
        // the scaled recognition box.
        if(topic.width > 0){
            minX =topic.minX.toFloat()
            minY =topic.minY.toFloat()
            maxX =topic.maxX.toFloat()
            maxY =topic.maxY.toFloat()
            width =topic.width.toFloat()
            height =topic.height.toFloat()
        }
        Log.d(
            "dragBox", "initCropItemView  ffw" + ffw
                    + ", ffh:" + ffh + ", item.width:" + topic.width + ", item.height:" + topic.height
                    + ", minX:" + minX + ", minY:" + minY + ", maxX:" + maxX + ", maxY:" + maxY
                    + ", width:" + width + ", height:" + height
        )
        // The rect array is left, top, width, height; addCropView uses the topic's stored fields
        // when no rect is given.
        addCropView(index,item?.cr,if(width <= 0) null else intArrayOf(minX.toInt(), minY.toInt(), width.toInt(), height.toInt()))
    }

    /**
     * Renumbers every box, locks all of them, then unlocks and brings forward the first one still
     * unmarked (selectType 0) and scrolls to it without animation; toastNext then reports whether
     * the page is complete.
     */
    fun autoJumpNextQuestion() {
        dsViews.forEachIndexed { index, dsView ->
            dsView.pos = index
            dsView.delOther = true
            dsView.isCanClickable = false
        }
        for (dragScaleView in dsViews) {
            if (dragScaleView.selectType == 0) {
                dragScaleView.isCanClickable = true
                dragScaleView.bringToFront()
                scrollDrag(dragScaleView, false)
                break
            }
        }
        toastNext()
    }
    /**
     * Same search as autoJumpNextQuestion, but without renumbering, locking the others or the
     * completion toast.
     */
    private fun firstUndone() {
        for (dragScaleView in dsViews) {
            if (dragScaleView.selectType == 0) {
                dragScaleView.isCanClickable = true
                dragScaleView.bringToFront()
                scrollDrag(dragScaleView, false)
                break
            }
        }
    }
    /**
     * Makes only the box at pos clickable and brings it to the front; every other box is locked.
     */
    internal fun jumpQuestion(pos: Int) {
        dsViews.forEachIndexed { index, dsView ->
            if (index == pos) {
                dsView.isCanClickable = true
                dsView.bringToFront()
            } else {
                dsView.isCanClickable = false
            }
        }
    }
    internal fun topView(pos: Int) {
        dsViews.forEachIndexed { index, view ->
            if (index == pos) {
                view.bringToFront()
                return
            }
        }
    }

    /**
     * The first cr entry decides: mark 0 marks the topic right, any other value marks it wrong; a
     * null or empty list leaves the topic unmarked.
     */
    private fun autoYesOrNo(
        dragScaleView: DragScaleView,
        cr: List<CrItem>?,
        pos: Int,
        frameLayout: FrameLayout.LayoutParams
    ) {
        if(cr.isNullOrEmpty()) return
        if(cr[0].mark == 0){
            autoYes(pos,dragScaleView,frameLayout)
        }else{
            autoNo(pos,dragScaleView,frameLayout)
        }
    }
    /**
     * Records the box from its layout params and crops from dBitmap, so layoutUI must have run.
     * The crop size is clamped to the bitmap while maxX keeps the unclamped width, e.g. params
     * width 900 on an 809-wide bitmap gives width 809 and maxX left+900. A second crop comes from
     * dBitmapRtr when loaded.
     */
    private fun autoYes(position: Int, dragScaleView: DragScaleView, param: FrameLayout.LayoutParams){
        currentTimuPos = position
        val list = paperList[currentPosition].list
        list[position].checkStatus = 1
        val bitmap = dBitmap!!
        val topic = list[position]
        LogUtil.e(position.toString() + " bitmap w:" + bitmap.width + " height:" + bitmap.height)
        var w = param.width
        var h = param.height
        if (param.width > bitmap.width) w = bitmap.width
        if (param.height > bitmap.height) h = bitmap.height
        LogUtil.e("bitmap scrop w:$w, height:$h")
        LogUtil.e(
            "bitmap param width:" + param.width + ", height:" + param.height +
                    ", leftMargin:" + param.leftMargin + ", topMargin:" + param.topMargin
        )
        topic.width = w
        topic.height = h
        topic.minX = param.leftMargin
        topic.maxX = param.leftMargin + param.width
        topic.minY = param.topMargin
        topic.maxY = param.topMargin + param.height
        topic.marginLeft = param.leftMargin
        topic.marginTop = param.topMargin
        topic.bitmap_width = paperList[currentPosition].bitmap_width
        topic.bitmap_height = paperList[currentPosition].bitmap_height
        val bitmapN = FileUtils.cropBitmap(bitmap, param.leftMargin, param.topMargin, w, h)
        if (bitmapN != null) {
            list[position].bitmap = bitmapN
        }
        //切片
        if(dBitmapRtr != null){
            val bitmapN2 = FileUtils.cropBitmap(
                dBitmapRtr!!,
                param.leftMargin, param.topMargin, w, h
            )
            if (bitmapN2 != null) {
                list[position].bitmapRtr = bitmapN2
            }
        }
        dragScaleView.autoYes(param)
    }
    /**
     * Like autoYes, plus it adds one wrong and the alternative crop falls back to the page bitmap.
     * The saved crop is the alternative one when isWrongRtr is set and it exists; its upload
     * carries page and topic index so the imageOnlineUrl observer can place the URL.
     */
    private fun autoNo(position: Int, dragScaleView: DragScaleView, param: FrameLayout.LayoutParams){
        //答错
        freshWrongNum(1)
        currentTimuPos = position
        val list = paperList[currentPosition].list
        list[position].checkStatus = 2
        val b = dBitmap!!
        val topic = list[position]
        LogUtil.e(position.toString() + " bitmap w:" + b.width + " height:" + b.height)
        var w = param.width
        var h = param.height
        if (param.width > b.width) w = b.width
        if (param.height > b.height) h = b.height
        LogUtil.e("bitmap scrop w:$w height:$h, ${GsonUtils.toJson(param)}")
        topic.width = w
        topic.height = h
        topic.minX = param.leftMargin
        topic.maxX = param.leftMargin + param.width
        topic.minY = param.topMargin
        topic.maxY = param.topMargin + param.height
        topic.marginLeft = param.leftMargin
        topic.marginTop = param.topMargin
        topic.bitmap_width = paperList[currentPosition].bitmap_width
        topic.bitmap_height = paperList[currentPosition].bitmap_height
        val bitmapN = FileUtils.cropBitmap(b, param.leftMargin, param.topMargin, w, h)
        if (bitmapN != null) {
            list[position].bitmap = bitmapN
        }
        val bitmapRtr = dBitmapRtr
        val bitmapN1 = FileUtils.cropBitmap(
            bitmapRtr ?: b, param.leftMargin, param.topMargin, w, h
        )
        if (bitmapN1 != null) {
            list[position].bitmapRtr = bitmapN1
        }
        if (bitmapN != null) {
            val use = if(isWrongRtr && bitmapN1 != null) bitmapN1 else bitmapN
            val s = FileUtils.saveBitmapFile(use, position)

            mViewModel.getQiniuToken(
                SPUtils.getInstance(this).userId, s,currentPosition,position,0,this
            )
        }
        dragScaleView.autoNo(param)
    }
    /**
     * Renumbers the existing boxes, adds the new one and then makes it, the last in dsViews, the
     * only clickable box.
     */
    private fun addSingleCropView(index: Int) {
        dsViews.forEachIndexed { ind, dsView ->
            dsView.pos = ind
            dsView.delOther = true
        }
        addCropView(index)
        jumpQuestion(dsViews.size - 1)
    }

    /**
     * The first topic's box starts clickable, marked topics start finished, and analysis mode
     * hides the adjust handles. Geometry comes from rect when given, otherwise from the topic's
     * stored fields.
     */
    private fun addCropView(index: Int, cr: List<CrItem>? = null, rect:IntArray? = null) {
        val list = paperList[currentPosition].list
        val topic = list[index]
        val dragScaleView = DragScaleView(this)
        dragScaleView.setMaxWH(dragMaxW, dragMaxH,minW,minH)
        dragScaleView.selectType = topic.checkStatus
        dragScaleView.isClickable = true
        dragScaleView.pos = topic.position
        if (index == 0) {
            dragScaleView.isCanClickable = true
        }
        if (isEnd) {
            dragScaleView.showAdjust = false
        }
        if (topic.checkStatus == 1 || topic.checkStatus == 2) {
            //已选则true
            dragScaleView.touchEnd = true
        }
        if (!topic.topicKnowledge.isNullOrEmpty()) {
            //展示知识点
            dragScaleView.knowledgePoint = topic.topicKnowledge
        }
        dragScaleView.setOnSingleViewClickListener(PaperInfoCropClickListener(dragScaleView, this, list))
        val hasRect = rect != null && rect.isNotEmpty()
        val w :Int = if (hasRect) rect!![2] else topic.width
        val h :Int = if (hasRect) rect!![3] else topic.height
        val params = FrameLayout.LayoutParams(w, h)
        params.topMargin = if (hasRect) rect!![1] else topic.minY
        params.leftMargin = if (hasRect) rect!![0] else topic.minX
        //采集的数据用已选的
        if (!isEnd && !topic.hasAuto) {
            // Auto-marking from recognition runs once per topic while collecting (hasAuto), so
            // returning to a page keeps the user's own marks.
            autoYesOrNo(dragScaleView, cr, list[index].position, params)
            topic.hasAuto = true
        }
        // Boxes are added in topic order so dsViews[i] matches list[i], which checkList and the
        // click listener rely on.
        dsViews.add(dragScaleView)
        flPaper?.addView(dragScaleView, params)
    }

    /**
     * The flag is true when every topic on the page has a mark; an empty page also counts as
     * complete here. The message differs for the last page and the others.
     */
    private fun toastNext(){
        val isUndoneList = paperList[currentPosition].list.all { it.checkStatus != 0 }
        if(isUndoneList){
            if (currentPosition == paperList.size - 1){
                toast("太棒了，采集完成，检查无误就点击提交吧")
            }else{
                toast("本页处理完，先检查一下哦，在右侧可以选择下一页")
            }
        }
    }
    /**
     * An empty key only logs and returns. The knowledge name and id are sent only when the name is
     * not empty, and the upload is tagged with currentTimuPos.
     */
    private fun uploadWrong(key: String, name: String,id:String) {
        if (key.isEmpty()) {
            Log.d("paper", "错题: worngKnowledge=$name , worngKnowledgeId=$id ,contentUrl=$key")
            return
        }
        val map = HashMap<String, String>()
        map["contentUrl"] = key
        if(name != "") {
            map["worngKnowledge"] = name
            map["worngKnowledgeId"] = "$id"
        }
        map["public"] = "1"
        map["contentNum"] = "0"
        map["categoryId"] = "0"
        map["daanNum"] = "0"
        map["xueke"] = "$subjectId"
        mViewModel.uploadWoring(
            SPUtils.getInstance(this).auth_token, map,currentTimuPos,this
        )
    }

    /**
     * Every topic holding a crop bitmap gets bitmapPosition in stitch order across all pages, so
     * index i of the knowledge result matches crop i. Canvas width is the widest crop plus 100,
     * height the sum plus (n+2)*50; crops 300x100 and 500x200 give 600 by 500.
     */
    private fun getKP() {
        showAiLoading()
        val tempList = mutableListOf<Bitmap>()
        var maxWidth = 0
        var maxHeight = 0
        var index = 0
        paperList.forEach{
            collect -> collect.list.forEach{
                topic -> topic.bitmap?.let { topic.bitmapPosition = index++
                tempList.add(it)
                if(it.width > maxWidth) maxWidth = it.width
                maxHeight += it.height
            }
            }
        }
        maxWidth += 100
        maxHeight += (tempList.size+2)*50
        Log.d("odejf","size:${tempList.size}, maxWidth:$maxWidth, maxHeight:$maxHeight")
        val temp = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
        val mCanvas = Canvas(temp)
        val p = Paint()
        p.color = Color.WHITE
        mCanvas.drawRect(0f,0f,maxWidth.toFloat(),maxHeight.toFloat(),p)
        p.color = Color.BLACK
        // Drawing, encoding and the request run on a background thread. The first crop sits at
        // (50, 50); each later one goes at all+5 after all grows by the previous height plus 50,
        // e.g. after a 100-tall crop all is 200, the text line sits at 200 and the next crop at
        // 205.
        Thread{
            var all = 50
            tempList.forEachIndexed { ind, bitmap->
                if(ind == 0){
                    mCanvas.drawBitmap(bitmap, 50f, 50f,null)
                }else{
                    all += tempList[ind-1].height + 50
                    p.textSize = 30f
                    p.strokeWidth = 10f
                    // A fixed text line is drawn above every crop after the first, between
                    // stitched crops.
                    mCanvas.drawText(" 分分分分分分分分分分分 ",50f, 0f + all,p)
                    mCanvas.drawBitmap(bitmap, 50f, 5f + all,null)
                }
            }
            val cropBase64 = FileUtils.bitmapToBase64(temp)
            Log.d("odejf", "cropBase64 size:" + cropBase64.length + " ")
            mViewModel.getKp(cropBase64, subjectId, schoolType, SPUtils.getInstance(this).userId,this)
        }.start()
    }

    /**
     * Each page's topics are serialized to JSON, passed through CommonUtil.replacer and sent with
     * its uploaded image addresses, together with every kbList entry; sum and correctNumber
     * accumulate here, and the reply arrives in the isSubmit observer.
     */
    private fun saveSubmit() {
        mDatabind.imageAdd.visibility = View.GONE
        showAiLoading()
        val list = mutableListOf<PaperSubmitPic>()
        val list2 = mutableListOf<KnowledgeBean>()
        for (collect in paperList) {
            for (topic in collect.list) {
                if (topic.checkStatus == 1) {
                    //正确
                    correctNumber++
                }
            }
            sum += collect.list.size
            val gson = Gson().toJson(collect.list)
            val json = CommonUtil.replacer(gson)
            list.add(PaperSubmitPic(collect.imgQiniu, json, collect.urlRtrQiniu, collect.urlWordQiniu))
        }
        kbList.forEach {
            list2.add(it)
        }
        mViewModel.submit(
            typeId,
            SPUtils.getInstance(this).userId,
            subjectId, schoolType, list, list2,this
        )
    }

    /**
     * Switches to analysis mode and redraws page 0; freshWrongNum(0) only refreshes the counters.
     * The knowledge dialog is created here, so showKlDialog does nothing before this runs.
     */
    private fun loadKnowledge() {
        isEnd = true
        adapterPaperCollect.notifyEnd()
        currentPosition = 0
        loadAgainCropView()
        ViewUtils.colorForTextView(this, mDatabind.tvStep, "1.采集 — 2.分析",
            " — 3.精准提升")
        mDatabind.textPaperTips.visibility = View.GONE
        mDatabind.wrongTip.visibility = View.GONE
        mDatabind.text1.text = "本卷共包含${pointList.size}个知识点："
        mDatabind.text1.setBackgroundResource(R.mipmap.iv_paper_text_bg)
        mDatabind.textPrePager.visibility = View.GONE
        mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn)
        mDatabind.textNextPager.text = "开始  巩固提升学习  >"
        mKnowledgeDialog = KnowledgeDialog(this, adapterKnowledge){ goTupu()}
        mDatabind.wrongLayout.visibility = View.GONE
        mDatabind.wrongLayout1.visibility = View.VISIBLE
        if(wrongCount > 0)
            mDatabind.wrongLayout2.visibility = View.VISIBLE
        if(pointList.isNotEmpty())
            mDatabind.knowledgeLayout.visibility = View.VISIBLE
        mDatabind.knowledgeNum1.text = "+"+pointList.size.toString()
        freshWrongNum(0)
        adapterPaperCollect.notifyPos(currentPosition)
    }
    
    /**
     * num is a delta: 1 for a wrong mark, 0 to refresh the labels, and a negative count when a
     * page is removed.
     */
    internal fun freshWrongNum(num: Int){
        wrongCount +=  num
        mDatabind.wrongNum.text = "+$wrongCount"
        mDatabind.wrongNum1.text = "+$wrongCount"
    }

    /**
     * Renders the drawable at its intrinsic size, using RGB_565 when opaque and ARGB_8888
     * otherwise; the intrinsic size must be positive or createBitmap throws.
     */
    private fun getBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onDestroy() {
        super.onDestroy()
        // dsViews lives in the companion and outlives this activity, so it is cleared here along
        // with the dialogs and both interval subscriptions.
        dsViews.clear()
        currentTimuPos = 0
        dismissTip()
        dismissDrawTip()
        dismissQueDialog()
        dismissCommonDialog()
        dismissKlDialog()
        gradleDialog?.dismiss()
        gradleDialog = null
        dismissShareDialog()
        dismissA3CutDialog()
        dispTop?.dispose()
        disp?.dispose()
    }

    override fun onBackPressed() {
        // While collecting, back asks for confirmation through the exit dialog (tag 0) instead of
        // leaving.
        if(isEnd)
            super.onBackPressed()
        else
            showCommonDialog(0)
    }

    private fun showTip(){
        // Shown only while the stored "first_paper" flag is true, and the flag is cleared at once,
        // so it appears on first use. When it closes on a page with no topics, the question dialog
        // follows.
        if(!SPUtils.getInstance(this).getBoolean("first_paper")) return
        SPUtils.getInstance(this).put("first_paper", false)
        if(wrongDialog == null)
            wrongDialog = WrongDialog(this){
            }
        wrongDialog?.setOnDismissListener{
            if (paperList[currentPosition].list.isEmpty()) {
                showQueDialog()
            }
        }
        wrongDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    private fun dismissTip(){
        if (wrongDialog != null && wrongDialog!!.isShowing) {
            wrongDialog!!.dismiss()
        }
    }

    private fun showDrawTip(){
        // Same first-use pattern as showTip, with its own "first_draw" flag.
        if(!SPUtils.getInstance(this).getBoolean("first_draw")) return
        SPUtils.getInstance(this).put("first_draw", false)
        if(drawTipDialog == null)
            drawTipDialog = DrawTipDialog(this){
            }
        drawTipDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    private fun dismissDrawTip(){
        drawTipDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    private fun showQueDialog(pos: Int = 0) {
        // Built once and reused; choice 0 starts drawing a box through the add button, choice 2
        // removes the current page.
        if (queDialog == null) {
            queDialog = QuestionDialog.Builder(this@PaperInfoActivity){ which ->
                when (which) {
                    0 -> {
                        mDatabind.imageAdd.performClick()
                    }
                    2 -> {
                        removePage(currentPosition)
                    }
                }
            }.create()
        }
        queDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    private fun dismissQueDialog() {
        if (queDialog != null && queDialog!!.isShowing) {
            queDialog!!.dismiss()
        }
    }

    private fun showCommonDialog(tag: Int, pos: Int = 0) {
        // A new dialog is built on every call: tag 0 exits the screen, tag 1 removes the current
        // page, any other tag removes the page at pos; the lambda holds the confirmed action.
        commonDialog = when (tag) {
            0 -> {
                CommonDialog(this){ finish() }
                    .setMsg("试卷采集尚未完成，是否退出？")
                    .setLeft("确定退出")
                    .setRight("继续采集")
            }
            1 -> {
                CommonDialog(this){removePage(currentPosition)}.setMsg("当前页没有采集题目，是否移除本页？")
                    .setLeft("删除本页")
                    .setRight("继续采集")
            }
            else -> {
                CommonDialog(this){removePage(pos)}.setMsg("确定要删除吗？")
                    .setLeft("确定")
                    .setRight("取消")
            }
        }
        commonDialog?.let {
            if (!it.isShowing) it.show()
        }
    }
    private fun dismissCommonDialog(){
        commonDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }
    private fun showKlDialog() {
        mKnowledgeDialog?.let {
            if (!it.isShowing) it.show()
        }
    }
    private fun dismissKlDialog() {
        if(mKnowledgeDialog != null && mKnowledgeDialog!!.isShowing)
            mKnowledgeDialog!!.dismiss()
        mKnowledgeDialog = null
    }
    private fun showShareDialog(){
        // Sharing needs at least one uploaded page address; until then a waiting message is shown
        // and nothing opens.
        val collect = paperList[currentPosition]
        if(shareQrDialog == null)
            shareQrDialog = ShareQrDialog(this, null)
        if(collect.imgQiniu.isNullOrEmpty() && collect.urlRtrQiniu.isNullOrEmpty()){
            toast("二维码生成中，请稍后再试")
            return
        }
        shareQrDialog?.showShare(collect.imgQiniu, collect.urlRtrQiniu,"")
    }

    private fun dismissShareDialog(){
        if(shareQrDialog != null && shareQrDialog!!.isShowing)
            shareQrDialog!!.dismiss()
        shareQrDialog = null
    }

     private fun showA3CutDialog(listener: A3CutDialog.DialogListener) {
        // Any earlier A3 dialog is dismissed first, so one is shown at a time with the new
        // listener.
        dismissA3CutDialog()
        a3CutDialog = A3CutDialog(this,listener)
        a3CutDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    private fun dismissA3CutDialog(){
        if(a3CutDialog != null && a3CutDialog!!.isShowing)
            a3CutDialog!!.dismiss()
        a3CutDialog = null
    }

    /**
     * Removes the topic and renumbers position so it equals each topic's index again; a position
     * out of range changes nothing.
     */
    fun freshIndex(position: Int) {
        val list = paperList[currentPosition].list
        if(list.isNotEmpty() && position >= 0 && position < list.size){
            list.removeAt(position)
            for(i in list.indices){
                list[i].position = i
            }
        }
    }

    /**
     * Removes the first pending upload entry whose topic position matches, whichever page it came
     * from; no match leaves the list unchanged.
     */
    internal fun freshImgSQiniu(position: Int){
        var foundIndex = -1
        mViewModel.imgSQiniu.forEachIndexed outer2@{ i, o ->
            if (foundIndex < 0 && o.position == position) {
                foundIndex = i
                return@outer2
            }
        }
        if(foundIndex < 0) return
        mViewModel.imgSQiniu.removeAt(foundIndex)
    }

    /**
     * Returns true when the caller must stop. An empty page prompts removal. With marks [1, 0, 0]
     * and box 2 clickable it scrolls to box 2; with no unmarked box clickable it scrolls to box 1,
     * the first unmarked. A fully marked page becomes paperStatus 2.
     */
    private fun checkList():Boolean{
        val collect = paperList[currentPosition]
        if(collect.list.size < 1){
            showCommonDialog(1)
            return true
        }
        var firstUndoneIndex = -1
        var isCurrentUndone = false
        for (index in collect.list.indices){
            if(collect.list[index].checkStatus == 0){
                if(firstUndoneIndex < 0) firstUndoneIndex = index
                if(index<dsViews.size)
                    isCurrentUndone = dsViews[index].isCanClickable
            }
            if(isCurrentUndone){ // 当前选中的还未做答
                scrollDrag(dsViews[index])
                return true
            }
            if(index == collect.list.size - 1 && firstUndoneIndex >= 0){
                // 第一个未完成的
                scrollDrag(dsViews[firstUndoneIndex])
                return true
            }
        }
        collect.paperStatus = 2 //这一页采集完成
        return false
    }
    /**
     * The first page, counted from 1, that is empty or has an unmarked topic gets a toast and
     * stops the caller.
     */
    private fun checkPage():Boolean{
        paperList.forEachIndexed{index, collect->
            val showIndex = index+1
            if(collect.list.isEmpty()){
                toast("您第${showIndex}页还没采集哦")
                return true
            }
            collect.list.forEach {
                if(it.checkStatus == 0){
                    toast("您第${showIndex}页还没采集哦")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Optionally checks the page being left, then loads the new one. During collection the
     * displayed size is recorded; pages with topics are redrawn, going through dealPaperData with
     * no new data when localSplitType is 1, while pages without topics are sent for recognition.
     */
    private fun changePaper(position:Int, isCheck:Boolean = true){
        if(isCheck && checkList()){  // 切换之前检查当前页
            return
        }
        currentPosition = position
        val item = paperList[position]
        mDatabind.textPrePager.visibility =
            if (currentPosition == 0) View.GONE else View.VISIBLE
        if (currentPosition == paperList.size - 1) {
            mDatabind.textNextPager.text = "采集好了"
            mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn_true)
        } else {
            mDatabind.textNextPager.text = "采集下一页"
            mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn)
        }
        item.paperStatus = 1 //正在采集
        adapterPaperCollect.notifyDataSetChanged()
        adapterRv.notifyOne(getSize(), pageUrl(), object : PaperRvAdapter.GlideListener{
            override fun resourceReady(resource: Bitmap) {
                layoutUI(resource)
                if (!isEnd) {
                    paperList[currentPosition].bitmap_width = dBitmap!!.width
                    paperList[currentPosition].bitmap_height = dBitmap!!.height
                }
                if (item.list.size > 0) {
                    if(item.localSplitType == 1){ //采集
                        dealPaperData(null)
                    }else{ //渲染
                        flPaper?.removeAllViews()
                        dsViews.clear()
                        changeUI()
                    }
                }else{ //请求接口
                    getPaperQuestion()
                }
            }
        })
        notifyRv()
    }

    /**
     * Refreshes only when the list is idle and not laying out; otherwise it retries once after 100
     * ms and skips if the activity is finishing or the list is still busy.
     */
    private fun notifyRv(){
        if(enableNofity()){
            adapterRv.notifyDataSetChanged()
        }else{
            mDatabind.rv.postDelayed({
                if(this@PaperInfoActivity.isFinishing) return@postDelayed
                if(mDatabind.rv != null && enableNofity()){
                    adapterRv.notifyDataSetChanged()
                }
            },100)
        }
    }
    /**
     * A scroll state of 0 is RecyclerView.SCROLL_STATE_IDLE.
     */
    private fun enableNofity():Boolean{
        return mDatabind.rv.scrollState.let { return@let it == 0 && !mDatabind.rv.isComputingLayout }
    }

    /**
     * With pages 0 to 3 and current 2, removing 1 moves current to 1, still the same page;
     * removing 2 opens the page that slid into index 2; removing the last page while on it opens
     * the one before. An empty list finishes the activity.
     */
    private fun removePage(position: Int) {
        var wrongC = 0
        for (topic in paperList[position].list) {
            if (topic.checkStatus == 2) {
                wrongC++
            }
        }
        freshWrongNum(0-wrongC)
        paperList.removeAt(position)
        submitList.removeAt(position)
        if (paperList.isEmpty()) {
            finish()
            return
        }
        if(position < paperList.size){
            if(position == currentPosition)
                changePaper(position,false) // 当前页被删除了 检查那一页
            else{
                if(position < currentPosition)
                    currentPosition -= 1 // 此页之前的被删除了，前进一页
                adapterPaperCollect.notifyDataSetChanged()
            }
        }else{
            if(position == currentPosition){
                changePaper(position-1,false) // 当前页被删除了 检查那一页
            }else{
                adapterPaperCollect.notifyDataSetChanged()
            }
        }
    }

    private fun scalePaper() {
        // Toggles between doubling and halving, so two calls return the image and layout to their
        // starting size apart from integer rounding; posting defers the change until the layout is
        // ready.
        scale = !scale
        val i = if (scale) 2f else 0.5f
        mDatabind.paperLayout.post {
            var params: ViewGroup.LayoutParams = ivPaper.layoutParams
            params.width = (params.width * i).toInt()
            params.height = (params.height * i).toInt()
            ivPaper.layoutParams = params
            params = mDatabind.paperLayout.layoutParams
            params.width = (params.width * i).toInt()
            params.height = (params.height * i).toInt()
            mDatabind.paperLayout.layoutParams = params
        }
    }

    private fun scrollListener() {
        // The scroll-view listener exists only from API 23; the list's idle state recomputes
        // scrollY in dealDistance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                this.scrollY = scrollY
                Log.e("dsdjf", "scrollY: $scrollY")
            }
        }
        mDatabind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dealDistance()
                    Log.e("dsdjf", "onScrollStateChanged scrollY: $scrollY")
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * scrollY is the negated top of the first visible item, e.g. a top of -350 gives 350; it
     * shifts drawn rects into page coordinates.
     */
    private fun dealDistance() {
        val firstVisibleItemPosition = rvLayoutManager.findFirstVisibleItemPosition()
        val firstVisibleView = rvLayoutManager.findViewByPosition(firstVisibleItemPosition)
        val distance = firstVisibleView?.top ?: 0
        scrollY = 0 - distance
        Log.e("dsdjf", "scrollY: $scrollY")
    }

    /**
     * Sweeps down then up before the listener runs. itemH = h*100/500+1, e.g. original height 3000
     * on a 2000 screen gives h 1000 and itemH 201. Ticks 0 to 6 each scroll by itemH; tick 6 also
     * starts scrollDown and disposes this one.
     */
    private fun scrollTopDown(listener: () -> Unit) {
        val h = paperList[currentPosition].original_height - CommonUtil.getScreenHeight(this).toInt()
        val itemH = h * 100 / 500 + 1
        Log.d("scrollTopDown", "original_height：" + paperList[currentPosition].original_height + ", getScreenHeight:" + CommonUtil.getScreenHeight(
                this
            ).toInt() + ", h:" + h + ",itemH:" + itemH)
        dispTop = Observable.interval(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.d("scrollTopDown", "$it")
                if (it > 5L) {
                    scrollDown(itemH, listener)
                    dispTop?.dispose()
                }
                mDatabind.rv.smoothScrollBy(0, itemH)
            }
    }

    /**
     * Mirrors the downward sweep: seven upward scrolls of itemH; on the seventh tick it disposes
     * itself, sets isScrollTopDown and runs the listener.
     */
    private fun scrollDown(itemH: Int, listener: () -> Unit) {
        disp = Observable.interval(50, 100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Log.d("scrollTopDown 2", "$it")
                if (it > 5L) {
                    disp?.dispose()
                    isScrollTopDown = true
                    listener()
                }
                mDatabind.rv.smoothScrollBy(0, -itemH)
            }
    }

    /**
     * The margin is half the free screen height capped at 200. A box above the scrolled position
     * scrolls up to sit that far below the top, e.g. scrollY 1000 and top 800 scroll by -400; a
     * box past the screen bottom scrolls down by the overflow plus the margin.
     */
    private fun scrollDrag(view: DragScaleView, isAnim: Boolean = true) {
        if(isAnim){
            view.animScale()
            toast("闪动的题目还没采集哦，请选择对了、错了或忽略！")
        }

        var h: Int = ((CommonUtil.getScreenHeight(this) - view.height) / 2).toInt()
        if (h > 200) {
            h = 200
        }
        if (scrollY >= view.top) {
            mDatabind.rv.smoothScrollBy(0, -(h + scrollY - view.top))
        } else {
            var dis = view.bottom - CommonUtil.getScreenHeight(this).toInt() - scrollY
            if (dis > 0) {
                dis = h + dis
                mDatabind.rv.smoothScrollBy(0, dis)
            }
        }
    }
    /**
     * With a local alternative image already made, it is uploaded if that has not happened yet,
     * else only the tabs refresh. Otherwise PaperUtil.rtrImage builds one from the page and erase
     * data; an empty path only refreshes the tabs, else it is stored, uploaded and loaded into
     * dBitmapRtr for crops.
     */
    private fun dealErase(erase: RtrData?){
        if(!paperList[currentPosition].urlRtr.isNullOrEmpty()){
            if(paperList[currentPosition].urlRtrQiniu.isNullOrEmpty()){
                dealUrlRtr()
            }else{
                changeTypeVis()
            }
        }else{
            PaperUtil.rtrImage(paperList[currentPosition].url, erase) { filePath: String ->
                if (filePath.isEmpty()) {
                    changeTypeVis()
                    return@rtrImage
                }
                paperList[currentPosition].urlRtr = filePath
                dealUrlRtr()
                PaperUtil.glideBitmap(this@PaperInfoActivity, getSize(), paperList[currentPosition].urlRtr) {
                    dBitmapRtr = it
                }
            }
        }
    }
    /**
     * Upload type 2 makes the imgQiniu observer store the returned address as urlRtrQiniu for this
     * page.
     */
    private fun dealUrlRtr(){
        changeTypeVis()
        mViewModel.getQiniuToken(SPUtils.getInstance(this).userId, paperList[currentPosition].urlRtr, 2, this,
            currentPosition)
    }
    /**
     * Highlights the tab matching imgType; load false only restyles, true also reloads the page
     * with pageUrl.
     */
    private fun changeImgType(load:Boolean = true) {
        mDatabind.imgSource.setTextColor(if(imgType == 0) Color.parseColor("#6D41EF") else Color.parseColor("#FFFFFF"))
        mDatabind.imgRtr.setTextColor(if(imgType == 1) Color.parseColor("#6D41EF") else Color.parseColor("#FFFFFF"))
        mDatabind.imgWord.setTextColor(if(imgType == 2) Color.parseColor("#6D41EF") else Color.parseColor("#FFFFFF"))

        mDatabind.imgSource.setBackgroundResource(if(imgType == 0) R.drawable.bg_paper_left_true else R.drawable.bg_paper_left_false)
        mDatabind.imgRtr.setBackgroundResource(if(imgType == 1) R.drawable.bg_paper_right_true else R.drawable.bg_paper_right_false)

        if(load){
            adapterRv.notifyImg(pageUrl())
            notifyRv()
        }
    }
    /**
     * Uses the source address unless imgType 1 or 2 asks for another image and that address
     * exists, so a missing alternative falls back to the source.
     */
    private fun pageUrl():String{
        val collect = paperList[currentPosition]
        var url = PaperUtil.urlSource(collect)
        if(imgType == 1){
            if(!PaperUtil.urlRtr(collect).isNullOrEmpty()) url = PaperUtil.urlRtr(collect)!!
        }
        if(imgType == 2){
            if(!PaperUtil.urlWord(collect).isNullOrEmpty()) url = PaperUtil.urlWord(collect)!!
        }
        LogUtil.e("pageUrl"," url: $url")
        return url
    }

    /**
     * The tab switcher shows only when the configuration allows it and the page has an alternative
     * or word image address.
     */
    private fun changeTypeVis(){
        if(!Constant.showRtr()) return
        val collect = paperList[currentPosition]
        val vis =
            (!PaperUtil.urlRtr(collect).isNullOrEmpty() || !PaperUtil.urlWord(collect).isNullOrEmpty())
        mDatabind.imgTypeLayout.visibility = if(vis) View.VISIBLE else View.GONE
        changeImgType(false)
    }

    private fun changeShareVis(item: PaperCollect){
        val vis =
            PaperUtil.isShowShare(item)
        mDatabind.textShare.visibility = if(vis) View.VISIBLE else View.GONE
    }

    /**
     * Left keeps the page whole; right lets PaperUtil.dealA3 split it in paperList and submitList,
     * then clears both cached bitmaps so the reload builds fresh ones.
     */
    private fun dealA3(paperData: PaperData){
        showA3CutDialog(object :A3CutDialog.DialogListener{
            override fun onLeft() {
                dealPaperData(paperData)
            }

            override fun onRight() {
                showAiLoading()
                PaperUtil.dealA3(paperData,paperList,submitList,currentPosition) {
                    dBitmap = null
                    dBitmapRtr = null
                    loadCache(getSize())
                    dismissAiLoading()
                }
            }

        })
    }
    /**
     * Marks the page localSplitType 2, uploads the original (type 1, stored as imgQiniu), turns
     * the data into topics and redraws. An empty page opens the question dialog unless the tip
     * dialog is showing, whose dismiss listener opens it. The sweep then ends with erase handling
     * and focus on the first unmarked box.
     */
    internal fun dealPaperData(paperData: PaperData?){
        mDatabind.imageAdd.visibility = View.VISIBLE
        showTip()
        paperList[currentPosition].localSplitType = 2
        mViewModel.getQiniuToken(SPUtils.getInstance(this).userId, paperList[currentPosition].url, 1, this,
            currentPosition)
        PaperUtil.dealPaperDataEntity(paperData?.data,paperList,currentPosition,0)
        loadAgainCropView()
        val list = paperList[currentPosition].list
        if (list.isEmpty()) {
            if (wrongDialog != null) {
                if (!wrongDialog!!.isShowing)
                    showQueDialog()
            } else {
                showQueDialog()
            }
        }
        scrollTopDown {
            dealErase(paperData?.erase)
            firstUndone()
        }
    }
    /**
     * A non-empty returned list replaces pointList, parentNode sums are copied again from kbList
     * by name, and the knowledge list refreshes; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TUPU_CODE && resultCode == 12) {
            val obj = data?.getSerializableExtra("pointList")
            if (obj != null && obj is ArrayList<*>) {
                val list = obj as ArrayList<KnowpointItem>
                if (list.isNotEmpty()) {
                    pointList.clear()
                    pointList.addAll(list)
                    pointList.forEachIndexed { index, knowpointItem ->
                        kbList.forEach {
                            if (it.bean.name == knowpointItem.name) {
                                if (pointList[index].parentNode != null)
                                    pointList[index].parentNode!!.sum = it.num
                            }
                        }
                    }
                    adapterKnowledge.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Shared through the companion so other classes such as the crop click listener reach the
     * boxes, the activity and the page index; mActivity is set in initView, and onDestroy clears
     * dsViews but leaves currentPosition.
     */
    companion object {
        val dsViews: ArrayList<DragScaleView> = ArrayList()
        val headers = HashMap<String, String>()
        lateinit var mActivity: PaperInfoActivity
        var currentPosition = 0 //当前选择的页码
    }
    
    /**
     * The page adapter hands over its ImageView and container here; layout() reapplies layoutUI
     * using the existing dBitmap.
     */
    inner class AdapterRvInitListener:PaperRvAdapter.InitListener{
        override fun convert(iv: ImageView, flPaper: FrameLayout) {
            ivPaper = iv
            this@PaperInfoActivity.flPaper = flPaper
        }
        fun layout() {
            layoutUI()
        }

    }
}
