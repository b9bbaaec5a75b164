/*
 * Drives a two-stage paper screen: first the user goes through page images and marks each question
 * box on them as right or wrong, then the screen switches to a knowledge-point summary. Pages live
 * in paperList, each holding a PaperTopic list, while currentPosition and dsViews in the companion
 * object track the shown page and its DragScaleView boxes, so any handler that indexes paperList
 * or dsViews relies on those two being in step. Question data flows from getPaperQuestion through
 * the paperData observer into loadAgainCropView, loadCache, changeUI and initCropItemView, which
 * builds one box per question and auto-marks it. Each mark crops its box into kbBitmaps; on the
 * last page getKP stitches those crops into one image, the kpData observer writes knowledge names
 * onto the topics, saveSubmit sends everything, and the isSubmit observer ends in loadKnowledge,
 * which sets isEnd. Opening with a "from" extra skips collection and rebuilds the pages from the
 * mainData observer instead.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.adapter.PaperCollectAdapter
import com.nordeza.gkwxhd.paperanalysis.adapter.PaperKnowledgeInfoAdapter
import com.nordeza.gkwxhd.paperanalysis.databinding.ActivityPaperInfoBinding
import com.nordeza.gkwxhd.paperanalysis.model.AddPaperData
import com.nordeza.gkwxhd.paperanalysis.model.CrItem
import com.nordeza.gkwxhd.paperanalysis.model.ImageSize
import com.nordeza.gkwxhd.paperanalysis.model.KPBitmapBean
import com.nordeza.gkwxhd.paperanalysis.model.KnowledgeBean
import com.nordeza.gkwxhd.paperanalysis.model.KnowpointItem
import com.nordeza.gkwxhd.paperanalysis.model.PaperCollect
import com.nordeza.gkwxhd.paperanalysis.model.PaperSubmitPic
import com.nordeza.gkwxhd.paperanalysis.model.PaperTopic
import com.nordeza.gkwxhd.paperanalysis.model.PicInfo
import com.nordeza.gkwxhd.paperanalysis.model.QuestionsInfo
import com.nordeza.gkwxhd.paperanalysis.utils.Constant
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.nordeza.gkwxhd.paperanalysis.utils.LogUtil
import com.nordeza.gkwxhd.paperanalysis.utils.ViewUtils
import com.nordeza.gkwxhd.paperanalysis.utils.clickWithTrigger
import com.nordeza.gkwxhd.paperanalysis.viewmodel.PaperInfoViewModel
import com.nordeza.gkwxhd.paperanalysis.views.CenterLayoutManager
import com.nordeza.gkwxhd.paperanalysis.views.CommonDialog
import com.nordeza.gkwxhd.paperanalysis.views.DragScaleView
import com.nordeza.gkwxhd.paperanalysis.views.WrongDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytaren.base.utils.GlideUtils
import com.cytaren.base.utils.SPUtils

import java.io.File

@Deprecated(message = "新的已重构")
class OldPaperInfoActivity : PaperBaseActivity<PaperInfoViewModel, ActivityPaperInfoBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_paper_info

    /**
     * One PaperCollect per page, index-aligned with submitList in collection mode; paperStatus is
     * 0 for a page not yet reached, 1 for the page being shown and 2 for a finished page.
     */
    val paperList = arrayListOf<PaperCollect>()

    /**
     * Adapter for the knowledge list, installed on rvKnowledge only by loadKnowledge.
     */
    private val adapterKnowledge by lazy { PaperKnowledgeInfoAdapter() }
    /**
     * Built on first use, so submitList must already be filled; that first use is the
     * addHeaderView call in initView.
     */
    private val adapterPaperCollect by lazy {
        submitList.forEach {
            paperList.add(
                PaperCollect(
                    it.url,
                    "",
                    it.img_base64,
                    0
                )
            )
        }
        // The first page starts as the shown page; the others stay at status 0 until reached.
        paperList[0].paperStatus = 1
        PaperCollectAdapter(paperList)
    }
    /**
     * Knowledge points with a usage count in num, built from the kpData result or from a stored
     * paper, and submitted by saveSubmit.
     */
    val kbList: MutableList<KnowledgeBean> = mutableListOf()
    /**
     * Cropped question images in the order they were marked; getKP stacks them in this order and
     * the kpData observer maps result entries back to topics by the same index.
     */
    val kbBitmaps: MutableList<KPBitmapBean> = mutableListOf()
    val pointList = arrayListOf<KnowpointItem>()

    private lateinit var centerLayoutManager: CenterLayoutManager

    /**
     * Bitmap size measured on each page's first load, keyed by page index, so later reloads ask
     * Glide for the same size and the stored box coordinates keep matching.
     */
    val imgMap: MutableMap<Int, ImageSize> = hashMapOf()
    private var commonDialog: CommonDialog? = null
    private var wrongDialog: WrongDialog? = null

    /**
     * Page images handed in by the caller; assigned only in collection mode, so code that reads it
     * runs only after initView fills it.
     */
    private lateinit var submitList: ArrayList<AddPaperData>

    //设定最大框
    private var dragMaxW = 500  //最大框的宽
    private var dragMaxH = 732  //最大框的高
    /**
     * Decoded image of the current page; loadAgainCropView clears it so onResourceReady takes the
     * new page's size exactly once per load.
     */
    var dBitmap: Bitmap? = null //原图
    /**
     * Lower bounds for a question box; initCropItemView widens any box computed smaller than
     * these.
     */
    private val minW = 250  //最小框的宽
    private val minH = 42  //最小框的高

    var subjectId: Int = 0
    var gradeId: Int = 0
    var realGradeId: Int = 0
    /**
     * Topic index of the box last marked or adjusted; uploadWrong passes it to the view model.
     */
    var currentTimuPos: Int = 0
    /**
     * False while collecting, true once the summary is shown or a stored paper is opened; it
     * switches sizing, back handling and the next button's action.
     */
    private var isEnd: Boolean = false
    /**
     * Toggled by scalePaper; true means the enlarged state.
     */
    private var scale = false

    //题目总数
    var sum = 0
    /**
     * Both counters only grow: the mainData observer and saveSubmit add to them, and loadKnowledge
     * prints sum.
     */
    var correctNumber = 0

    /**
     * Fills the header and either starts loading a stored paper or prepares collection of the
     * submitted pages; the scale button is wired in both cases.
     */
    override fun initView() {
        mActivity = this
        centerLayoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val colorTips = " — 2.分析 — 3.精准提升"
        ViewUtils.colorForTextView(this@OldPaperInfoActivity, mDatabind.tvStep, "1.采集", colorTips)
        // Without extras nothing beyond the step text and the scale button is set up.
        intent?.extras?.let {
            val builder = StringBuilder()
            // Both gradeId and realGradeId are read from the "realGradeId" extra; the grade and
            // subject names are joined with a dash, e.g. a grade name and a subject name give
            // "grade-subject".
            if (it.containsKey("gradeName")) {
                gradeId = it.getInt("realGradeId")
                realGradeId = it.getInt("realGradeId")
                builder.append(it.getString("gradeName"))
            }
            if (builder.isNotEmpty()) builder.append("-")
            if (it.containsKey("subjectName")) {
                subjectId = it.getInt("subjectId")
                builder.append(it.getString("subjectName"))
            }
            mDatabind.tvGrade.text = builder.toString()
            // A "from" extra marks a stored paper: isEnd is set at once and the page data comes
            // from getMainData through the mainData observer, so none of the collection setup
            // below runs.
            if (it.containsKey("from")) {
                isEnd = true
                currentPosition = 0
                val id = it.getInt("paperId")
                mViewModel.getMainData(id, this)
                showLoading()
                return@let
            }
            submitList = it.getSerializable("submitList") as ArrayList<AddPaperData>
            // Stores each page file as base64 in img_base64; getPaperQuestion sends that string,
            // and a blank encoding leaves the field unchanged.
            submitList.forEachIndexed { index, data ->
                val base64 = FileUtils.encodeBase64File(File(data.url))
                if (!base64.isNullOrBlank()) {
                    val s = "data:image/jpeg;base64,$base64"
                    submitList[index].img_base64 = base64
                }
            }
            currentPosition = 0
            mDatabind.rvKnowledge.layoutManager = centerLayoutManager
            // The same layout inflated twice as header and footer gives the page strip padding at
            // both ends.
            val header = layoutInflater.inflate(R.layout.layout_paper_header, null)
            val footer = layoutInflater.inflate(R.layout.layout_paper_header, null)
            adapterPaperCollect.addHeaderView(header, 0, LinearLayout.HORIZONTAL)
            adapterPaperCollect.addFooterView(footer, -1, LinearLayout.HORIZONTAL)
            // Status 1 (the shown page) ignores the tap and status 0 (not yet reached) only warns,
            // so clickPos is reached only for finished pages.
            adapterPaperCollect.setOnItemClickListener { adapter, view, position ->
                val collect = paperList[position]
                if (collect.paperStatus == 1) {
                    return@setOnItemClickListener
                } else if (collect.paperStatus == 0) {
                    Toast.makeText(this@OldPaperInfoActivity, "请先完成当前图像的采集！", Toast.LENGTH_SHORT).show()
                    return@setOnItemClickListener
                }
                clickPos(position)
            }
            mDatabind.rvKnowledge.adapter = adapterPaperCollect
            // Weight 0 keeps the page strip at its own size; loadKnowledge sets weight 1 so the
            // knowledge list can fill the space.
            val params = mDatabind.rvKnowledge.layoutParams as LinearLayout.LayoutParams
            params.weight = 0f
            mDatabind.rvKnowledge.layoutParams = params

            // With a single page the first page is also the last, so the button starts in its
            // finish state.
            if (currentPosition == (submitList.size - 1)) {
                mDatabind.textNextPager.text = "采集好了"
                mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn_true)
            }

            GlideUtils.LoadImage(this, submitList[currentPosition].url, mDatabind.ivPaper)

            // Starts question detection for page 0; results arrive in the paperData observer.
            getPaperQuestion()
        }

        mDatabind.scaleAdd.setOnClickListener {
            scalePaper()
        }

    }

    /**
     * Scrolls the page strip so the current page is centred, through CenterLayoutManager.
     */
    private fun rvKnowledgeScroll() {
        centerLayoutManager.smoothScrollToPosition(mDatabind.rvKnowledge, RecyclerView.State(), currentPosition)
    }

    /**
     * Registers all click handlers and LiveData observers; the observers carry the rest of the
     * flow after each view-model call.
     */
    override fun initListener() {
        ViewUtils.onTouchClick(mDatabind.ivBack)
        ViewUtils.onTouchClick(mDatabind.textPrePager)
        ViewUtils.onTouchClick(mDatabind.textNextPager)
        ViewUtils.onTouchClick(mDatabind.viewLeft)
        ViewUtils.onTouchClick(mDatabind.viewRight)

        // A box drawn by hand becomes a new topic numbered by the current list size, e.g. the
        // fourth topic on a page with three gets 3; the rect gives its width, height and edges,
        // and the page's original size is copied in.
        mDatabind.gameView.setOnDrawListener {
            val dsViewsId = paperList[currentPosition].list.size
            val paperTopic = PaperTopic(
                "",
                "", dsViewsId, -1, arrayListOf(), 0, null,
                (it.right - it.left), (it.bottom - it.top),
                it.left, it.top, it.right, it.bottom,
                it.left, it.top,
                paperList[currentPosition].original_width,
                paperList[currentPosition].original_height
            )
            paperList[currentPosition].list.add(paperTopic)
            addSingleCropView(paperTopic)
            mDatabind.frameAdd.visibility = View.GONE
            mDatabind.imageAdd.visibility = View.VISIBLE
        }

        // Rebuilds a stored paper: header text, knowledge counts and one finished page per stored
        // picture, then shows the summary.
        mViewModel.mainData.observe(this) {
            dismissLoading()
            if (it == null) {
                dismissLoading()
                return@observe
            }
            val builder = StringBuilder()
            // Grade phrase codes "1", "2" and "3" map to three school levels; any other value
            // leaves the prefix empty, so the dash is skipped.
            val s = when (it.paper.grade_phrase) {
                "1" -> "小学"
                "2" -> "初中"
                "3" -> "高中"
                else -> ""
            }
            builder.append(s)
            if (builder.isNotEmpty()) builder.append("-")
            // subject_id is converted to Int and used directly as an index into
            // Constant.subjectList.
            builder.append(Constant.subjectList[it.paper.subject_id.toInt()])
            mDatabind.tvGrade.text = builder.toString()
            // knowpoint_infos is a JSON array of KnowledgeBean that replaces kbList.
            if (it.paper?.knowpoint_infos != null) {
                val type = object : TypeToken<List<KnowledgeBean>>() {}.type
                val list: List<KnowledgeBean> = Gson().fromJson(it.paper.knowpoint_infos, type)
                kbList.clear()
                kbList.addAll(list)
            }
            if (it.knowpoints_mastery.isNotEmpty()) {
                pointList.addAll(it.knowpoints_mastery)
                // Each mastery point whose name matches a knowledge bean gets that bean's num as
                // its parent node's sum.
                pointList.forEachIndexed { index, knowPoint ->
                    kbList.forEach { knowledgeBean ->
                        if (knowledgeBean.bean.name == knowPoint.name) {
                            pointList[index].parentNode?.sum = knowledgeBean.num
                        }
                    }
                }
            }
            // Each picture's data is a JSON array of PaperTopic; every topic adds to sum and each
            // checkStatus of 1 adds to correctNumber.
            it.pic_infos.forEach { pic: PicInfo ->
                val type = object : TypeToken<List<PaperTopic>>() {}.type
                val list: MutableList<PaperTopic> = Gson().fromJson(pic.data, type)
                sum += list.size
                list.forEach {
                    if (it.checkStatus == 1) correctNumber++
                }
                // Stored pages start with paperStatus 2, and the page bitmap size is taken from
                // the first topic, so each picture's data must hold at least one topic.
                val collect = PaperCollect(
                    pic.pic,
                    pic.pic,
                    "",
                    2,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0,
                    if (list[0].bitmap_width == 0) 0 else list[0].bitmap_width,
                    if (list[0].bitmap_height == 0) 0 else list[0].bitmap_height,
                    list
                )
                paperList.add(collect)
            }
            // Shows page 0 of the stored paper with its boxes in summary mode.
            loadKnowledge()
        }

        // 设置左右滑动
        mDatabind.viewLeft.clickWithTrigger {
            // Left and right arrows stop at the first and last page and otherwise reload the
            // neighbouring page's boxes.
            if (currentPosition == 0) {
                return@clickWithTrigger
            }
            currentPosition -= 1
            loadAgainCropView()
        }

        mDatabind.viewRight.clickWithTrigger {
            if (currentPosition == (paperList.size - 1)) {
                return@clickWithTrigger
            }
            currentPosition += 1
            loadAgainCropView()
        }

        mDatabind.ivBack.clickWithTrigger {
            onBackPressed()
        }
        //添加和移动元素
        mDatabind.imageAdd.clickWithTrigger {
            mDatabind.frameAdd.visibility = View.VISIBLE
            mDatabind.imageAdd.visibility = View.GONE
            // Sizes the drawing area to the current page box limits before the user draws.
            mDatabind.gameView.setMaxWH(dragMaxW, dragMaxH, minW, minH)
        }
        mDatabind.textAddCancel.clickWithTrigger {
            mDatabind.frameAdd.visibility = View.GONE
            mDatabind.imageAdd.visibility = View.VISIBLE
        }
        // Only a failed upload is reported; success just hides the loading state.
        mViewModel.isUpload.observe(this) {
            dismissLoading()
            if (!it) {
                Toast.makeText(this, "图片上传失败！", Toast.LENGTH_SHORT).show()
            }
        }
        // Stores the uploaded page image address on the current page; loadCache prefers it over
        // the local path and saveSubmit sends it.
        mViewModel.imgQiniu.observe(this) {
            paperList[currentPosition].imgQiniu = it.imgUrl
        }
        // The emitted value is used as an index into dsViews to clear that box's wrongId.
        mViewModel.removePos.observe(this) {
            dsViews[it].wrongId = -1
        }
        // Runs after saveSubmit's request; a null result only hides the loading state and leaves
        // the screen in collection mode.
        mViewModel.isSubmit.observe(this) {
            ViewUtils.clearPic = true
            dismissLoading()
            if (null == it) return@observe

            // Mastery points are added to pointList and matched to kbList by name, as in the
            // mainData observer.
            if (it.knowpoints_mastery.isNotEmpty()) {
                pointList.addAll(it.knowpoints_mastery)
                pointList.forEachIndexed { index, knowPoint ->
                    kbList.forEach { knowledgeBean ->
                        if (knowledgeBean.bean.name == knowPoint.name) {
                            pointList[index].parentNode?.sum = knowledgeBean.num
                        }
                    }
                    paperList.forEach {
                        it.list.forEach { topic ->
                            if (topic.topicKnowledge.contains(",")) {
                                val split = topic.topicKnowledge.split(",")[0]
                            } else {
                                topic.topicKnowledge
                            }
                        }
                    }
                }
            }

            if (mViewModel.imgSQiniu.size > 0) {
                paperList.forEach {
                    it.list.forEach { topic ->
                        if (topic.checkStatus == 2) {
                            mViewModel.imgSQiniu.forEach { imgSQiniu ->
                                if (imgSQiniu.position == topic.mPos) {

                                }
                            }
                        }
                    }
                }
            }
            // Switches to summary mode once the submission returns.
            loadKnowledge()
        }

        // show paper data info
        mViewModel.paperData.observe(this) {
            // Handles detection for the current page: first asks for an upload token for the page
            // image, then turns each returned question into a topic.
            val userId = SPUtils.getInstance(this).userId
            mViewModel.getQiniuToken(userId, paperList[currentPosition].url, 1, this, currentPosition)
            dismissScanLoading()
            showTip()
            mDatabind.imageAdd.visibility = View.VISIBLE
            if (null != it) {
                if (null != it.data) {
                    val bitmap = FileUtils.base64ToBitmap("data:image/jpeg;base64,${submitList[currentPosition].img_base64}")
                    it.data.forEach { entity ->
                        if (entity.original_width > 0) {
                            paperList[currentPosition].original_height = entity.original_height
                            paperList[currentPosition].original_width = entity.original_width
                        }
                        // A result without questions ends the observer here, so no boxes are drawn
                        // and the user can only draw boxes by hand.
                        if (entity.questions == null || entity.questions.size < 1) {
                            // 没有拿到题
                            return@observe
                        }
                        val size = entity.questions.size
                        // The question index fills both index arguments of PaperTopic, so topics
                        // on a fresh page are numbered 0, 1, 2 and line up with their list
                        // positions.
                        for (index in 0 until size) {
                            val paperTopic = PaperTopic(
                                "",
                                "",
                                index,
                                index,
                                arrayListOf(),
                                0, entity.questions[index]
                            )
                            paperTopic.original_width = entity.original_width
                            paperTopic.original_height = entity.original_height
                            paperList[currentPosition].list.add(paperTopic)
                        }
                    }
                    // Draws the new topics once the image has loaded.
                    loadAgainCropView()
                }
            }
        }

        // Receives knowledge names for the stitched image; each result entry belongs to the crop
        // at the same index in kbBitmaps.
        mViewModel.kpData.observe(this) {
            dismissLoading()
            if (!(it?.result).isNullOrEmpty()) {
                val mutableList = mutableListOf<String>()
                it?.result?.forEachIndexed { index, knowledgeData ->
                    mutableList.clear()
                    if (knowledgeData.isNotEmpty()) {
                        knowledgeData.forEach { data ->
                            if (kbList.size > 0) {
                                var isExists = false
                                // kbList counts each knowledge id once per crop it appears in;
                                // e.g. an id found in two crops ends with num 2, while a new id is
                                // added with num 1.
                                kbList.forEachIndexed { i, knowledgeBean ->
                                    if (knowledgeBean.bean.id == data.id) {
                                        isExists = true
                                        kbList[i].num++
                                    }
                                }
                                if (!isExists) {
                                    kbList.add(KnowledgeBean(1, "0", data.name, data))
                                }
                            } else {
                                kbList.add(KnowledgeBean(1, "0", data.name, data))
                            }
                            mutableList.add(data.name)
                        }
                    }
                    // Joins the names with commas, e.g. ["a","b"] gives "a,b"; no names give an
                    // empty string.
                    val builder = StringBuilder()
                    if (mutableList.isNotEmpty()) {
                        for (i in 0 until mutableList.size) {
                            if (i == mutableList.size - 1) {
                                builder.append(mutableList[i])
                            } else {
                                builder.append("${mutableList[i]},")
                            }
                        }
                    } else {
                        builder.append("")
                    }
                    // The crop's pagePos and position find the topic; a position past the end of
                    // that page's list is skipped.
                    if (kbBitmaps[index].position < paperList[kbBitmaps[index].pagePos].list.size) {
                        paperList[kbBitmaps[index].pagePos].list[kbBitmaps[index].position].topicKnowledge =
                            builder.toString()
                    }
                }
                // Submits the whole paper after every result entry has been applied.
                saveSubmit()
            }
        }

        // Leaving a page needs at least one topic and every topic marked; the loop stops at the
        // first unmarked topic and reports its 1-based number.
        mDatabind.textPrePager.clickWithTrigger {
            if (paperList[currentPosition].list.size < 1) {
                Toast.makeText(this, "没有查询到题目哦", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            for ((index, topic) in paperList[currentPosition].list.withIndex()) {
                if (paperList[currentPosition].list[index].checkStatus == 0) {
                    Toast.makeText(this, "您第${index + 1}题没有勾选哦", Toast.LENGTH_SHORT).show()
                    return@clickWithTrigger
                }
            }

            paperList[currentPosition].paperStatus = 2

            // Moving from page 1 to page 0 hides the previous button, since there is nothing
            // before page 0.
            if (currentPosition == 1) {
                //开启第一页的下箭头
                mDatabind.textPrePager.visibility = View.GONE
                mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn)
            }
            mDatabind.textNextPager.text = "采集下一页"

            // The old page is finished (2) and the new one becomes the shown page (1) before the
            // strip is redrawn.
            currentPosition -= 1

            rvKnowledgeScroll()

            paperList[currentPosition].paperStatus = 1
            adapterPaperCollect.notifyDataSetChanged()
            GlideUtils.LoadImage(this, submitList[currentPosition].url, mDatabind.ivPaper)
            // Pages that already have topics are redrawn from memory; only pages without topics
            // are sent for detection again.
            if (paperList[currentPosition].list.size > 0) {
                loadAgainCropView()
                return@clickWithTrigger
            }
            getPaperQuestion()
        }

        mDatabind.textNextPager.clickWithTrigger {
            // In summary mode the button opens the next screen with an explicit action, passing
            // the header text and the mastery points.
            if (isEnd) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("scheme://nordeza/PaperTupu"))
                intent.action = "com.nordeza.gkwx.PaperTupu"
                intent.putExtra("paperTips", mDatabind.text1.text.toString())
                intent.putExtra("pointList", pointList)
                startActivity(intent)
                return@clickWithTrigger
            }
            if (paperList[currentPosition].list.size < 1) {
                Toast.makeText(this, "没有查询到题目哦", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            // Same check as the previous button: every topic on the page must be marked before
            // moving on.
            paperList[currentPosition].list.forEachIndexed { index, paperTopic ->
                if (paperList[currentPosition].list[index].checkStatus == 0) {
                    Toast.makeText(this, "您第${index + 1}题没有勾选哦", Toast.LENGTH_SHORT).show()
                    return@clickWithTrigger
                }
            }

            paperList[currentPosition].paperStatus = 2
            // On the last page, moving on means analysing: getKP stitches the crops and starts the
            // knowledge request.
            if (currentPosition == (submitList.size - 1)) {
                adapterPaperCollect.notifyDataSetChanged()
                // 保存采集结束 并 分析完本套题
                getKP()
                return@clickWithTrigger
            }
            currentPosition += 1

            rvKnowledgeScroll()

            paperList[currentPosition].paperStatus = 1
            adapterPaperCollect.notifyDataSetChanged()

            // The previous button becomes visible once a second page exists.
            if (submitList.size > 1) {
                mDatabind.textPrePager.visibility = View.VISIBLE
            }
            GlideUtils.LoadImage(this, submitList[currentPosition].url, mDatabind.ivPaper)
            if (currentPosition == (submitList.size - 1)) {
                mDatabind.textNextPager.text = "采集好了"
                mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn_true)
            }
            // Reuses topics already collected for this page, otherwise asks for detection.
            if (paperList[currentPosition].list.size > 0) {
                loadAgainCropView()
                return@clickWithTrigger
            }
            getPaperQuestion()
        }

    }

    /**
     * Each call flips between doubling and halving both the image and its container, e.g. 500 wide
     * becomes 1000, then 500 again.
     */
    private fun scalePaper() {
        scale = !scale
        val s = if (scale) 2f else 0.5f
        // Posted so the sizes are read after pending layout work.
        mDatabind.paperLayout.post {
            val lp1 = mDatabind.ivPaper.layoutParams
            lp1.width = (lp1.width * s).toInt()
            lp1.height = (lp1.height * s).toInt()
            mDatabind.ivPaper.layoutParams = lp1

            val lp2 = mDatabind.paperLayout.layoutParams
            lp2.width = (lp2.width * s).toInt()
            lp2.height = (lp2.height * s).toInt()
            mDatabind.paperLayout.layoutParams = lp2
        }
    }

    /**
     * Clears the current boxes and sends the current page's base64 image with subject and grade;
     * the reply arrives in the paperData observer.
     */
    private fun getPaperQuestion() {
        showScanLoading(dragMaxW, dragMaxH)
        mDatabind.flPaper.removeAllViews()
        dsViews.clear()
        val list = arrayListOf<String>()
        list.add(submitList[currentPosition].img_base64)
        mViewModel.getPaperInfo(list, subjectId, gradeId, this)
    }

    /**
     * Clears the boxes and the cached bitmap, then reloads the page image, passing the size
     * measured on the first load when there is one.
     */
    private fun loadAgainCropView() {
        dBitmap = null
        mDatabind.flPaper.removeAllViews()
        dsViews.clear()
        if (imgMap.containsKey(currentPosition)) {
            imgMap[currentPosition]?.let {
                loadCache(it)
            }
        } else {
            loadCache(null)
        }
    }

    /**
     * Loads the page image with Glide and rebuilds box sizing and boxes once the image is ready.
     */
    @SuppressLint("CheckResult")
    private fun loadCache(imageSize: ImageSize?) {
        // An uploaded image address wins over the local path when it is non-empty.
        val qiniu = paperList[currentPosition].imgQiniu
        val load = Glide.with(this).load(
            if (qiniu != null && "" != qiniu) qiniu else paperList[currentPosition].url
        )
            .placeholder(R.drawable.nordeza550)
            .error(R.drawable.nordeza550)
        // A cached size is passed to override, so a reload decodes to the size measured first.
        if (imageSize != null) {
            load.override(imageSize.width, imageSize.height)
        }

        load.listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable?>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable?>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Layout changes and box creation run on the main thread.
                runOnUiThread {
                    // Sizing runs only while dBitmap is null, i.e. once per loadAgainCropView.
                    if (null == dBitmap) {
                        resource?.let {
                            dBitmap = getBitmap(it)
                            // Only the first measured size per page is kept.
                            if (!imgMap.containsKey(currentPosition)) {
                                imgMap[currentPosition] = ImageSize(dBitmap!!.width, dBitmap!!.height)
                            }
                            LogUtil.w("dBitmap w:" + dBitmap!!.width + "  h:" + dBitmap!!.height)
                        }
                        // 设置原始宽高用于显示
                        dragMaxW = if (isEnd) paperList[currentPosition].bitmap_width else dBitmap!!.width
                        dragMaxH = if (isEnd) paperList[currentPosition].bitmap_height else dBitmap!!.height
                        (mDatabind.ivPaper.layoutParams as FrameLayout.LayoutParams).apply {
                        }
                        (mDatabind.frameAdd.layoutParams as FrameLayout.LayoutParams).apply {
                            // The drawing overlay and the box container both take that size, so
                            // boxes share one coordinate space with the image.
                            width = dragMaxW
                            height = dragMaxH
                            mDatabind.frameAdd.layoutParams = this
                        }
                        (mDatabind.flPaper.layoutParams as FrameLayout.LayoutParams).apply {
                            width = dragMaxW
                            height = dragMaxH
                            mDatabind.flPaper.layoutParams = this
                        }

                        // 缩小尺寸
                        scanSizeChange(dragMaxW, dragMaxH)

                        Log.d("dragBox", "dragMaxW: $dragMaxW, dragMaxH:$dragMaxH, dBitmap_width:${dBitmap!!.width}, dBitmap_height:${dBitmap!!.height}")
                    }
                    // Builds the boxes every time an image is ready, including when dBitmap was
                    // already set.
                    changeUI()
                }
                // Returning false lets Glide still put the drawable into ivPaper.
                return false
            }
        }).into(mDatabind.ivPaper)
    }

    /**
     * Records the page bitmap size while collecting and builds one box for each info entry of each
     * topic's question; boxes drawn by hand have no question and get none here.
     */
    private fun changeUI() {
        //设置默认勾
        if (!isEnd) {
            paperList[currentPosition].bitmap_width = dBitmap!!.width
            paperList[currentPosition].bitmap_height = dBitmap!!.height
        }
        paperList[currentPosition].list.forEachIndexed { index, paperTopic ->
            paperTopic.question?.info?.forEach {
                initCropItemView(index, it)
            }
        }
        // Brings the first box to the top of the stack.
        if (dsViews.size > 0) {
            dsViews[0].bringToFront()
        }
    }

    /**
     * Maps one question's points onto the shown bitmap and adds a DragScaleView for it, with
     * handlers for marking, adjusting, raising and deleting.
     */
    private fun initCropItemView(index: Int, question: QuestionsInfo) {
        val position = question.position

        // Questions without points get no box.
        if (position == null) {
            return
        }

        val w: Float
        val h: Float
        // w and h are the ratio of the shown bitmap to the original image, e.g. a 1000 px wide
        // bitmap of a 2000 px original gives w = 0.5; in summary mode the stored bitmap size is
        // used when it is set.
        if (!isEnd) {

            w = (dBitmap!!.width * 100f / paperList[currentPosition].list[index].original_width) / 100f
            h = (dBitmap!!.height * 100f / paperList[currentPosition].list[index].original_height) / 100f
        } else {
            if (paperList[currentPosition].bitmap_width > 0) {
                w =
                    (paperList[currentPosition].bitmap_width * 100f / paperList[currentPosition].list[index].original_width) / 100f
                h =
                    (paperList[currentPosition].bitmap_height * 100f / paperList[currentPosition].list[index].original_height) / 100f
            } else {
                w = (dBitmap!!.width * 100f / paperList[currentPosition].list[index].original_width) / 100f
                h = (dBitmap!!.height * 100f / paperList[currentPosition].list[index].original_height) / 100f
            }
        }

        // The box is the scaled bounding rectangle of all points, e.g. x from 200 to 600 with w =
        // 0.5 gives minX 100 and width 200.
        var minX = position.minOf { it.x } * w
        var minY = position.minOf { it.y } * h
        var scaleW = position.maxOf { it.x } * w - minX
        var scaleH = position.maxOf { it.y } * h - minY

        // Widths and heights below the minimums are raised, so the 200 wide box above becomes 250.
        if (scaleW < minW) {
            scaleW = minW * 1f
        }
        if (scaleH < minH) {
            scaleH = minH * 1f
        }
        // A topic with a stored width already has a box from an earlier mark, so its stored edges
        // and size replace the computed ones.
        if (paperList[currentPosition].list[index].width > 0) {
            minX = paperList[currentPosition].list[index].minX.toFloat()
            val maxX = paperList[currentPosition].list[index].maxX.toFloat()
            minY = paperList[currentPosition].list[index].minY.toFloat()
            val maxY = paperList[currentPosition].list[index].maxY.toFloat()
            scaleW = paperList[currentPosition].list[index].width.toFloat()
            scaleH = paperList[currentPosition].list[index].height.toFloat()
        }

        // Each box is limited to the current drawing area and the minimum size.
        val scaleView = DragScaleView(this)
        scaleView.setMaxWH(dragMaxW, dragMaxH, minW, minH)
        scaleView.isClickable = true

        // Only the first box starts clickable; autoJumpNextQuestion moves that to later boxes.
        if (index == 0) {
            scaleView.canClickable = true
        }
        LogUtil.w("w:" + paperList[currentPosition].original_width)
        LogUtil.w("ow:" + paperList[currentPosition].list[index].original_width)
        LogUtil.w("h:" + paperList[currentPosition].original_height)
        LogUtil.w("oh:" + paperList[currentPosition].list[index].original_height)
        // Topic sizes above 10 are used as the view's screen size; smaller values fall back to the
        // page's original size.
        if (paperList[currentPosition].list[index].original_width > 10) {
            scaleView.setScreenW_H(
                paperList[currentPosition].list[index].original_width,
                paperList[currentPosition].list[index].original_height
            )
        } else scaleView.setScreenW_H(paperList[currentPosition].original_width, paperList[currentPosition].original_height)
        // Summary mode hides the adjust control.
        if (isEnd) {
            scaleView.setShowAdjust(false)
        }
        // A box already marked right (1) or wrong (2) is shown as finished.
        if (paperList[currentPosition].list[index].checkStatus == 1 || paperList[currentPosition].list[index].checkStatus == 2) {
            scaleView.setTouchEnd(true)
        }
        // The box mirrors the topic's mark and shows any knowledge names set by the kpData
        // observer.
        scaleView.selectType = paperList[currentPosition].list[index].checkStatus
        if (paperList[currentPosition].list[index].topicKnowledge.isNotEmpty()) {
            scaleView.setKnowledgePoint(paperList[currentPosition].list[index].topicKnowledge)
        }
        scaleView.labelPos = paperList[currentPosition].list[index].position
        scaleView.pos = paperList[currentPosition].list[index].position
        scaleView.setOnSingleViewClickListener(object : DragScaleView.OnSingleViewClickListener {
            // Marks the topic right, crops its area from the displayed image and adds the crop to
            // kbBitmaps.
            override fun onYesClick(pos: Int, mPos: Int) {
                this@OldPaperInfoActivity.currentTimuPos = mPos
                // The topic is found by matching position to mPos; the last match wins and no
                // match gives -1.
                val index = paperList[currentPosition].list.let {
                    var matchIndex: Int = -1
                    it.forEachIndexed { i, paperTopic ->
                        if (paperTopic.position == mPos) {
                            matchIndex = i
                        }
                    }
                    matchIndex
                }
                paperList[currentPosition].list[index].checkStatus = 1
                val drawable = mDatabind.ivPaper.drawable
                val bitmap = getBitmap(drawable)
                with(scaleView) {
                    LogUtil.e("bitmap w:" + bitmap.width + " height:" + bitmap.height)
                    // Negative edges count as 0, and the box is fitted into the bitmap, e.g. width
                    // 800 with left 700 and right 900 gives width 200 and left 600.
                    var top: Int = if (oriTop > 0) oriTop else 0
                    var left: Int =
                        if (oriLeft > 0) oriLeft else 0
                    val bottom: Int = if (oriBottom > 0) oriBottom else 0
                    val right: Int =
                        if (oriRight > 0) oriRight else 0

                    var paramW = right - left
                    if (paramW > bitmap.width) {
                        paramW = bitmap.width
                    }
                    if (left + paramW > bitmap.width) {
                        left = bitmap.width - paramW
                    }

                    var paramH = bottom - top
                    if (paramH > bitmap.height) {
                        paramH = bitmap.height
                    }
                    if (top + paramH > bitmap.height) {
                        top = bitmap.height - paramH
                    }
                    LogUtil.e("bitmap scrop w:" + paramW + " height:" + paramH + ",top:" + top + ",left:" + left)
                    // The clamped size, the view's own edges and margins, and the page bitmap size
                    // are stored on the topic at mPos so the box can be rebuilt on reload.
                    paperList[currentPosition].list[mPos].width = paramW
                    paperList[currentPosition].list[mPos].height = paramH

                    paperList[currentPosition].list[mPos].minX = this.left
                    paperList[currentPosition].list[mPos].maxX = this.right
                    paperList[currentPosition].list[mPos].minY = this.top
                    paperList[currentPosition].list[mPos].maxY = this.bottom

                    paperList[currentPosition].list[mPos].marginLeft =
                        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                    paperList[currentPosition].list[mPos].marginTop =
                        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

                    paperList[currentPosition].list[mPos].bitmap_width =
                        paperList[currentPosition].bitmap_width
                    paperList[currentPosition].list[mPos].bitmap_height =
                        paperList[currentPosition].bitmap_height

                    // A failed crop adds nothing to kbBitmaps.
                    val cropBitmap = FileUtils.cropBitmap(bitmap, left, top, paramW, paramH)
                    cropBitmap?.let { kbBitmaps.add(KPBitmapBean(currentPosition, pos, mPos, it)) }
                }

                // Moves focus to the next unmarked box.
                autoJumpNextQuestion()
            }

            // Same as a right mark but with status 2; the crop is also saved to a file and sent
            // for an upload token with page, topic and box indices.
            override fun onNoClick(pos: Int, mPos: Int) {
                this@OldPaperInfoActivity.currentTimuPos = mPos
                val index = paperList[currentPosition].list.let {
                    var matchIndex: Int = -1
                    it.forEachIndexed { i, paperTopic ->
                        if (paperTopic.position == mPos) {
                            matchIndex = i
                        }
                    }
                    matchIndex
                }
                paperList[currentPosition].list[index].checkStatus = 2
                val drawable = this@OldPaperInfoActivity.mDatabind.ivPaper.drawable
                val bitmap = getBitmap(drawable)
                with(scaleView) {
                    var paramBitmap: Bitmap? = bitmap
                    bitmap.let {
                        var top: Int = if (oriTop > 0) oriTop else 0
                        var left: Int =
                            if (oriLeft > 0) oriLeft else 0
                        val bottom: Int = if (oriBottom > 0) oriBottom else 0
                        val right: Int =
                            if (oriRight > 0) oriRight else 0

                        var paramW = right - left
                        if (paramW > it.width) {
                            paramW = it.width
                        }
                        if (left + paramW > it.width) {
                            left = it.width - paramW
                        }

                        var paramH = bottom - top
                        if (paramH > it.height) {
                            paramH = it.height
                        }
                        if (top + paramH > it.height) {
                            top = it.height - paramH
                        }
                        LogUtil.e("bitmap scrop w:" + paramW + " height:" + paramH + ",top:" + top + ",left:" + left)
                        paperList[currentPosition].list[mPos].width = paramW
                        paperList[currentPosition].list[mPos].height = paramH

                        paperList[currentPosition].list[mPos].minX = this.left
                        paperList[currentPosition].list[mPos].maxX = this.right
                        paperList[currentPosition].list[mPos].minY = this.top
                        paperList[currentPosition].list[mPos].maxY = this.bottom

                        paperList[currentPosition].list[mPos].marginLeft =
                            (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                        paperList[currentPosition].list[mPos].marginTop =
                            (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

                        paperList[currentPosition].list[mPos].bitmap_width =
                            paperList[currentPosition].bitmap_width
                        paperList[currentPosition].list[mPos].bitmap_height =
                            paperList[currentPosition].bitmap_height

                        val cropBitmap = FileUtils.cropBitmap(it, left, top, paramW, paramH)
                        paramBitmap = cropBitmap
                        cropBitmap?.let { kbBitmaps.add(KPBitmapBean(currentPosition, pos, mPos, it)) }
                    }

                    // Falls back to the full image when the crop fails.
                    paramBitmap?.let {
                        val base64 = FileUtils.saveBitmapFile(it, mPos)
                        val userId = SPUtils.getInstance(this@OldPaperInfoActivity).userId

                        mViewModel.getQiniuToken(
                            userId,
                            base64,
                            currentPosition,
                            mPos,
                            pos, this@OldPaperInfoActivity
                        )
                    }
                }
                autoJumpNextQuestion()
            }

            // Clears the topic's mark so it can be judged again and focuses this box.
            override fun onAdjustClick(pos: Int, mPos: Int) {
                this@OldPaperInfoActivity.currentTimuPos = mPos
                val index = paperList[currentPosition].list.let {
                    var matchIndex: Int = -1
                    it.forEachIndexed { i, paperTopic ->
                        if (paperTopic.position == mPos) {
                            matchIndex = i
                        }
                    }
                    matchIndex
                }
                // Un-marking a wrong topic drops its pending upload entry. The topic goes back to
                // unchecked, and the kbBitmaps entry for this page and topic is removed.
                if (paperList[currentPosition].list[index].checkStatus == 2) {
                    mViewModel.imgSQiniu.let {
                        val indexOfFirst = it.indexOfFirst { imgSQiniu -> imgSQiniu.position == mPos }
                        if (indexOfFirst != -1) {
                            it.removeAt(indexOfFirst)
                        }
                    }
                }
                // Resetting to 0 also drops the topic's crop through freshBitmap, so getKP will
                // not include it.
                paperList[currentPosition].list[index].checkStatus = 0

                freshBitmap(mPos)

                Log.d("sldkfd", "$pos,$mPos")
                jumpQuestion(mPos)
            }

            // Raising a box only changes drawing order.
            override fun onTopClick(pos: Int, mPos: Int) {
                topView(mPos)
            }

            // Deleting renumbers the remaining boxes by list index, removes the topic through
            // freshIndex and moves focus on.
            override fun onDelClick(pos: Int, mPos: Int) {
                dsViews.remove(scaleView)
                dsViews.forEachIndexed { index, dragScaleView ->
                    dragScaleView.pos = index
                    dragScaleView.delOther = true
                }
                mDatabind.flPaper.removeView(scaleView)
                freshIndex(mPos)
                autoJumpNextQuestion()
            }

        })
        // The computed box becomes the view size, with its top-left corner as margins.
        val param = FrameLayout.LayoutParams(scaleW.toInt(), scaleH.toInt())
        if (!isEnd) {
            param.topMargin = minY.toInt()
            param.leftMargin = minX.toInt()
        } else {
            param.topMargin = minY.toInt()
            param.leftMargin = minX.toInt()
        }
        LogUtil.e("$index 1 scaleView width:$scaleW, height:$scaleH, left:${param.leftMargin}, right:${param.rightMargin}, top:${param.topMargin}, bottom:${param.bottomMargin}")
        // Automatic marking runs once per topic while collecting; hasAuto stops a reload from
        // marking again or adding a second crop.
        if (!isEnd && !paperList[currentPosition].list[index].hasAuto) {
            autoYesOrNo(scaleView, question.cr, paperList[currentPosition].list[index].position, param)
            paperList[currentPosition].list[index].hasAuto = true
        }

        // dsViews keeps boxes in the order they were added, which the index-based focus methods
        // rely on.
        dsViews.add(scaleView)
        mDatabind.flPaper.addView(scaleView, param)
        LogUtil.e("$index 2 scaleView width:$scaleW, height:$scaleH, left:${param.leftMargin}, right:${param.rightMargin}, top:${param.topMargin}, bottom:${param.bottomMargin}")
    }

    /**
     * Renumbers every box, disables all of them, then enables and raises the first with selectType
     * 0; if none is unmarked, all stay disabled.
     */
    fun autoJumpNextQuestion() {
        dsViews.forEachIndexed { index, dragScaleView ->
            dragScaleView.pos = index
            dragScaleView.delOther = true
            dragScaleView.canClickable = false
        }
        for (dragScaleView in dsViews) {
            if (dragScaleView.selectType == 0) {
                dragScaleView.canClickable = true
                dragScaleView.bringToFront()
                break
            }
        }
    }

    /**
     * Enables only the box at list index pos and raises it; every other box is disabled.
     */
    fun jumpQuestion(pos: Int) {
        dsViews.forEachIndexed { index, dragScaleView ->
            if (index == pos) {
                dragScaleView.canClickable = true
                dragScaleView.bringToFront()
            } else {
                dragScaleView.canClickable = false
            }
        }
    }

    /**
     * Raises the box at list index pos without changing which box is clickable.
     */
    fun topView(pos: Int) {
        dsViews.forEachIndexed { index, dragScaleView ->
            if (index == pos) {
                dragScaleView.bringToFront()
                return@forEachIndexed
            }
        }
    }

    //自动判对错
    private fun autoYesOrNo(scaleView: DragScaleView, cr: List<CrItem>?, pos: Int, param: FrameLayout.LayoutParams) {
        // Uses only the first entry's mark: 0 marks the topic right, anything else wrong, and no
        // entries leave it unmarked.
        if (cr.isNullOrEmpty()) {
            return
        }
        //0表示正确  非0表示错误
        if (cr[0].mark == 0) {
            autoYes(pos, pos, scaleView, param)
        } else {
            autoNo(pos, pos, scaleView, param)
        }
    }

    //自动判对
    private fun autoYes(pos: Int, mPos: Int, scaleView: DragScaleView, param: FrameLayout.LayoutParams) {
        // Automatic right mark: sets status 1, stores the box from its layout params and adds the
        // crop to kbBitmaps.
        this@OldPaperInfoActivity.currentTimuPos = pos
        val index = paperList[currentPosition].list.let {
            var matchIndex: Int = -1
            it.forEachIndexed { i, paperTopic ->
                if (paperTopic.position == pos) {
                    matchIndex = i
                }
            }
            matchIndex
        }
        paperList[currentPosition].list[index].checkStatus = 1
        val drawable = this@OldPaperInfoActivity.mDatabind.ivPaper.drawable
        val bitmap = getBitmap(drawable)
        // Crops from dBitmap when it is set, otherwise from a copy of the displayed drawable.
        val paramBitmap = dBitmap ?: bitmap

        paramBitmap.let { pViews ->
            val paperTopic = paperList[currentPosition].list[mPos]
            LogUtil.e("$mPos bitmap w:" + pViews.width + " height:" + pViews.height)

            // Width and height are capped at the bitmap size, e.g. a 1200 wide box on a 1000 wide
            // bitmap crops 1000.
            val paramW = if (param.width > pViews.width) pViews.width else param.width

            val paramH = if (param.height > pViews.height) pViews.height else param.height
            LogUtil.e("bitmap scrop w:" + paramW + ", height:" + paramH)
            LogUtil.e("bitmap param width:${param.width}, height:${param.height}, leftMargin:${param.leftMargin}, topMargin:${param.topMargin}")

            with(paperTopic) {
                width = paramW
                height = paramH

                // The stored edges use the unclamped box, while width and height hold the clamped
                // crop size.
                minX = param.leftMargin
                maxX = param.leftMargin + param.width
                minY = param.topMargin
                maxY = param.topMargin + param.height

                marginLeft = param.leftMargin
                marginTop = param.topMargin

                bitmap_width = paperList[currentPosition].bitmap_width
                bitmap_height = paperList[currentPosition].bitmap_height
            }

            // The crop starts at the box margins.
            val cropBitmap = FileUtils.cropBitmap(pViews, param.leftMargin, param.topMargin, paramW, paramH)
            cropBitmap?.let {
                kbBitmaps.add(KPBitmapBean(currentPosition, pos, mPos, it))
            }
        }

        // Lets the view show its right state with the same params.
        scaleView.autoYes(param)
    }

    //自动判错
    private fun autoNo(pos: Int, mPos: Int, scaleView: DragScaleView, param: FrameLayout.LayoutParams) {
        // Automatic wrong mark: same as autoYes with status 2, plus saving the crop to a file and
        // requesting an upload token.
        this@OldPaperInfoActivity.currentTimuPos = pos
        val index = paperList[currentPosition].list.let {
            var matchIndex: Int = -1
            it.forEachIndexed { i, paperTopic ->
                if (paperTopic.position == pos) {
                    matchIndex = i
                }
            }
            matchIndex
        }
        paperList[currentPosition].list[index].checkStatus = 2
        val drawable = this@OldPaperInfoActivity.mDatabind.ivPaper.drawable
        val bitmap = getBitmap(drawable)
        val paramBitmap = dBitmap ?: bitmap

        paramBitmap.let { pViews ->
            val paperTopic = paperList[currentPosition].list[mPos]
            LogUtil.e("$mPos bitmap w:" + pViews.width + " height:" + pViews.height)
            val paramW = if (param.width > pViews.width) pViews.width else param.width
            val paramH = if (param.height > pViews.height) pViews.height else param.height
            LogUtil.e("bitmap scrop w:" + paramW + " height:" + paramH)

            with(paperTopic) {
                width = paramW
                height = paramH

                minX = param.leftMargin
                maxX = param.leftMargin + param.width
                minY = param.topMargin
                maxY = param.topMargin + param.height

                marginLeft = param.leftMargin
                marginTop = param.topMargin

                bitmap_width = paperList[currentPosition].bitmap_width
                bitmap_height = paperList[currentPosition].bitmap_height
            }

            val cropBitmap = FileUtils.cropBitmap(pViews, param.leftMargin, param.topMargin, paramW, paramH)
            cropBitmap?.let {
                kbBitmaps.add(KPBitmapBean(currentPosition, pos, mPos, cropBitmap))
            }
            // Only a successful crop is saved and sent.
            cropBitmap?.let {
                val base64 = FileUtils.saveBitmapFile(it, mPos)
                val userId = SPUtils.getInstance(this@OldPaperInfoActivity).userId

                mViewModel.getQiniuToken(userId, base64, currentPosition, mPos, pos, this@OldPaperInfoActivity)
            }
        }

        // Lets the view show its wrong state with the same params.
        scaleView.autoNo(param)
    }

    /**
     * Adds a box for a topic drawn by hand; its handlers update the topic by matching position
     * instead of cropping.
     */
    private fun addSingleCropView(paperTopic: PaperTopic) {
        val scaleView = DragScaleView(this)
        scaleView.setMaxWH(dragMaxW, dragMaxH, minW, minH)
        // The topic's original size becomes the view's screen size.
        scaleView.setScreenW_H(paperTopic.original_width, paperTopic.original_height)
        scaleView.selectType = paperTopic.checkStatus
        scaleView.labelPos = paperTopic.position
        scaleView.pos = paperTopic.position
        scaleView.setOnSingleViewClickListener(object : DragScaleView.OnSingleViewClickListener {
            override fun onYesClick(pos: Int, mPos: Int) {
                currentTimuPos = mPos
                // Every topic with a matching position gets the new mark.
                paperList[currentPosition].list.forEach {
                    if (it.position == mPos) {
                        it.checkStatus = 1
                    }
                }
                autoJumpNextQuestion()
            }

            override fun onNoClick(pos: Int, mPos: Int) {
                currentTimuPos = mPos
                paperList[currentPosition].list.forEach {
                    if (it.position == mPos) {
                        it.checkStatus = 2
                    }
                }
                autoJumpNextQuestion()
            }

            override fun onAdjustClick(pos: Int, mPos: Int) {
                currentTimuPos = mPos
                paperList[currentPosition].list.forEach {
                    if (it.position == mPos) {
                        it.checkStatus = 0
                    }
                }
                jumpQuestion(mPos)
            }

            override fun onTopClick(pos: Int, mPos: Int) {
                topView(mPos)
            }

            override fun onDelClick(pos: Int, mPos: Int) {
                dsViews.remove(scaleView)
                dsViews.forEachIndexed { index, dragScaleView ->
                    dragScaleView.pos = index
                    dragScaleView.delOther = true
                }
                mDatabind.flPaper.removeView(scaleView)
                freshIndex(mPos)
                autoJumpNextQuestion()
            }
        })
        scaleView.isClickable = true

        // Size and margins come straight from the topic built in the draw listener.
        val param = FrameLayout.LayoutParams(paperTopic.width, paperTopic.height)
        param.topMargin = paperTopic.marginTop
        param.marginStart = paperTopic.marginLeft
        // Existing boxes are renumbered first so the new one is last.
        dsViews.forEachIndexed { index, dragScaleView ->
            dragScaleView.pos = index
            dragScaleView.delOther = true
        }
        dsViews.add(scaleView)
        mDatabind.flPaper.addView(scaleView, param)
        // Focuses the new box, which sits at the last index.
        jumpQuestion(dsViews.size - 1)
    }

    /**
     * Lowers knowledge counts for the names shown on box pos; a name with count 1 is removed from
     * kbList instead.
     */
    private fun removeKnowledge(pos: Int) {
        // Comma-separated names are handled one at a time, e.g. "a,b" lowers both a and b.
        if (dsViews[pos].knowledgePoint.contains(",")) {
            val s = dsViews[pos].knowledgePoint
            val split = s.split(",").toTypedArray()
            for (i in split.indices) {
                var isExists = false
                var removeIndex = -1
                kbList.forEachIndexed { index, knowledgeBean ->
                    if (knowledgeBean.bean.name == split[i]) {
                        // When several beans share a name, all with counts above 1 are lowered,
                        // and only the last one at 1 is removed.
                        if (knowledgeBean.num > 1) {
                            kbList[index].num = kbList[index].num - 1
                        } else {
                            isExists = true
                            removeIndex = index
                        }
                    }
                }
                if (isExists && removeIndex > -1) {
                    kbList.removeAt(removeIndex)
                }
            }
        } else {
            var isExists = false
            var removeIndex = -1
            kbList.forEachIndexed { index, data ->
                if (dsViews[pos].knowledgePoint == data.bean.name) {
                    if (data.num > 1) {
                        kbList[index].num = kbList[index].num - 1
                    } else {
                        isExists = true
                        removeIndex = index
                    }
                }
            }
            if (isExists && removeIndex > -1) {
                kbList.removeAt(removeIndex)
            }
        }
    }

    /**
     * Builds the form for one wrong-question entry; the knowledge fields are included only when
     * name is non-empty.
     */
    private fun uploadWrong(key: String, name: String, id: String) {
        val token = SPUtils.getInstance(this).auth_token
        val map = hashMapOf<String, String>()
        map["contentUrl"] = key
        if (name != "") {
            map["worngKnowledge"] = name
            map["worngKnowledgeId"] = "" + id
        }
        map["public"] = "1"
        map["contentNum"] = "0"
        map["categoryId"] = "0"
        map["daanNum"] = "0"
        map["xueke"] = "" + subjectId

        // Sent with the stored auth token and currentTimuPos.
        mViewModel.uploadWoring(token, map, currentTimuPos, this)
    }

    /**
     * Stacks every crop in kbBitmaps into one white image and sends it as base64 for knowledge
     * lookup; the answer arrives in the kpData observer.
     */
    private fun getKP() {
        showLoading()
        LogUtil.e(Gson().toJson(kbBitmaps))
        // Width is the widest crop plus 100 px.
        var maxWidth = 0
        var totalHeight = 0
        kbBitmaps.forEach {
            if (it.bitmap.width > maxWidth) {
                maxWidth = it.bitmap.width
            }
            totalHeight += it.bitmap.height
        }
        // Height adds 50 px per crop plus two more, e.g. crops 100 and 200 high give 300 + 4*50 =
        // 500.
        totalHeight += (kbBitmaps.size + 2) * 50 // 位置*分割线的高度
        maxWidth += 100
        Log.d("odejf", "size:${kbBitmaps.size}, maxWidth:$maxWidth, maxHeight:$totalHeight")
        // An empty kbBitmaps gives a 100x100 canvas with no crops.
        val bitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val textPaint = Paint()
        textPaint.color = Color.WHITE
        canvas.drawRect(0F, 0F, maxWidth.toFloat(), totalHeight.toFloat(), textPaint)
        textPaint.color = Color.BLACK

        // Drawing and encoding run off the main thread, and getKp is called from that thread.
        Thread {
            var mH = 50
            for (i in kbBitmaps.indices) {
                if (i == 0) {
                    canvas.drawBitmap(kbBitmaps[i].bitmap, 50f, 50f, null)
                } else {
                    // Each later crop starts 50 px below the previous one, with a separator text
                    // line on that baseline and the crop 5 px under it; e.g. after a 100 high
                    // first crop at y 50, the next goes at y 205.
                    mH += kbBitmaps[i - 1].bitmap.height + 50
                    textPaint.apply {
                        textSize = 30f
                        strokeWidth = 10f
                    }
                    canvas.drawText(" 分分分分分分分分分分分 ", 50f, mH.toFloat(), textPaint)
                    canvas.drawBitmap(kbBitmaps[i].bitmap, 50f, mH + 5f, null)
                }
            }
            val base64 = FileUtils.bitmapToBase64(bitmap)
            mViewModel.getKp(base64, subjectId, realGradeId, SPUtils.getInstance(this).userId, this)
        }.start()

    }

    /**
     * Sends all pages at once: each page's topic list as JSON with its uploaded image address,
     * plus a copy of kbList.
     */
    private fun saveSubmit() {
        mDatabind.imageAdd.visibility = View.GONE
        showLoading()
        val dse = arrayListOf<PaperSubmitPic>()
        val dkb = arrayListOf<KnowledgeBean>()
        // Counting here adds to whatever sum and correctNumber already hold.
        paperList.forEach {
            it.list.forEachIndexed { index, paperTopic ->
                if (paperTopic.checkStatus == 1) correctNumber++
            }
            sum += it.list.size
            val json = Gson().toJson(it.list)

            //采集到的图像参数
            dse.add(PaperSubmitPic(it.imgQiniu, json))
        }
        kbList.forEach {
            dkb.add(it)
        }
        // The reply arrives in the isSubmit observer.
        mViewModel.submit(1, SPUtils.getInstance(this).userId, subjectId, gradeId, dse, dkb, this)
    }

    /**
     * Switches to summary mode: page 0 is redrawn, the arrows appear, the header counts topics and
     * knowledge points, and rvKnowledge switches from the page strip to the knowledge list.
     */
    private fun loadKnowledge() {
        isEnd = true
        currentPosition = 0
        loadAgainCropView()

        ViewUtils.colorForTextView(
            this@OldPaperInfoActivity,
            mDatabind.tvStep,
            "1.采集 — 2.分析",
            " — 3.精准提升"
        )
        mDatabind.viewLeft.visibility = View.VISIBLE
        mDatabind.viewRight.visibility = View.VISIBLE
        mDatabind.textPaperTips.visibility = View.GONE
        mDatabind.wrongTip.visibility = View.GONE

        // Shows the accumulated sum and the size of pointList.
        mDatabind.text1.text = "本卷共${sum}道题，包含${pointList.size}个知识点："
        mDatabind.text1.setBackgroundResource(R.mipmap.iv_paper_text_bg)

        mDatabind.textPrePager.visibility = View.GONE
        mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn)
        mDatabind.textNextPager.text = "开始  巩固提升学习  >"

        // The knowledge list is vertical, unlike the horizontal page strip.
        mDatabind.rvKnowledge.layoutManager = LinearLayoutManager(this)
        mDatabind.rvKnowledge.adapter = adapterKnowledge
        LogUtil.w(Gson().toJson(kbList))

        val params = mDatabind.rvKnowledge.layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        mDatabind.rvKnowledge.layoutParams = params
    }

    /**
     * State held statically, shared by every instance of this screen.
     */
    companion object {
        val headers: HashMap<String, String> = hashMapOf()
        lateinit var mActivity: OldPaperInfoActivity
        /**
         * Index of the shown page, read by nearly every handler; it is set to 0 when collection
         * starts and when the summary loads.
         */
        var currentPosition = 0
        /**
         * Boxes shown on the current page, in the same order as their topics.
         */
        val dsViews: ArrayList<DragScaleView> = arrayListOf()
    }

    /**
     * Draws the drawable into a new bitmap at its intrinsic size, using ARGB_8888 unless the
     * drawable reports itself opaque, in which case RGB_565.
     */
    fun getBitmap(drawable1: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable1.intrinsicWidth, drawable1.intrinsicHeight, if (drawable1.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable1.setBounds(0, 0, drawable1.intrinsicWidth, drawable1.intrinsicHeight)
        drawable1.draw(canvas)
        return bitmap
    }

    /**
     * Clears the shared box list and hides both dialogs.
     */
    override fun onDestroy() {
        super.onDestroy()
        dsViews.clear()
        currentTimuPos = 0

        dismissTip()
        dismissCommonDialog()
    }

    /**
     * While collecting, back asks for confirmation and the dialog's callback finishes the screen;
     * in summary mode it leaves directly.
     */
    override fun onBackPressed() {
        if (isEnd) {
            super.onBackPressed()
        } else {
            showCommonDialog()
        }
    }

    /**
     * With "first_paper" unset the inline tip shows directly; otherwise the flag is cleared and a
     * dialog is shown, whose callback then reveals the same tip.
     */
    private fun showTip() {
        if (!SPUtils.getInstance(this@OldPaperInfoActivity).getBoolean("first_paper")) {
            mDatabind.wrongTip.visibility = View.VISIBLE
        } else {
            SPUtils.getInstance(this@OldPaperInfoActivity).put("first_paper", false)
            if (null == wrongDialog) wrongDialog = WrongDialog(this) {
                mDatabind.wrongTip.visibility = View.VISIBLE
            }
            wrongDialog?.let {
                if (!it.isShowing) it.show()
            }
        }
    }

    private fun dismissTip() {
        wrongDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * The dialog is created once and reused; its callback closes the screen.
     */
    private fun showCommonDialog() {
        if (null == commonDialog) commonDialog = CommonDialog(this@OldPaperInfoActivity) {
            finish()
        }
        commonDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    private fun dismissCommonDialog() {
        commonDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * 删除后重新排序 防止索引超出范围
     */
    fun freshIndex(mPos: Int) {
        // Out-of-range mPos is ignored; otherwise the topic is removed and the rest are
        // renumbered, e.g. removing 1 from topics 0, 1, 2 leaves positions 0 and 1.
        if (paperList[currentPosition].list.isNotEmpty() && mPos in 0 until paperList[currentPosition].list.size) {
            paperList[currentPosition].list.removeAt(mPos)
            val size = paperList[currentPosition].list.size
            for (i in 0 until size) {
                paperList[currentPosition].list[i].position = i
                paperList[currentPosition].list[i].mPos = i
            }
        }
    }

    /**
     * 删除后重新排序 防止索引超出范围
     */
    fun freshBitmap(mPos: Int) {

        // The entry for topic mPos on the current page is removed; the other entries keep
        // their page and topic indices.
        val removeIndex = kbBitmaps.indexOfFirst { it.pagePos == currentPosition && it.position == mPos }
        if (removeIndex != -1) {
            kbBitmaps.removeAt(removeIndex)
        }
    }



    /**
     * Jumps from the current page to a tapped finished page, after the same all-marked check as
     * the next button.
     */
    private fun clickPos(position: Int) {
        if (paperList[currentPosition].list.size < 1) {
            Toast.makeText(this, "没有查询到题目哦", Toast.LENGTH_SHORT).show()
            return
        }
        paperList[currentPosition].list.forEachIndexed { index, paperTopic ->
            if (paperList[currentPosition].list[index].checkStatus == 0) {
                Toast.makeText(this, "您第${index + 1}题没有勾选哦", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The page being left is marked finished even though the target page was finished already.
        paperList[currentPosition].paperStatus = 2

        currentPosition = position

        // The button states for the first and last page are set here because the target can be any
        // page.
        if (currentPosition == 0) {
            //开启第一页的下箭头
            mDatabind.textPrePager.visibility = View.GONE
            mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn)
            mDatabind.textNextPager.text = "采集下一页"
        }
        if (currentPosition == (submitList.size - 1)) {
            mDatabind.textNextPager.text = "采集好了"
            mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn_true)
        }

        rvKnowledgeScroll()

        paperList[currentPosition].paperStatus = 1
        adapterPaperCollect.notifyDataSetChanged()
        GlideUtils.LoadImage(this, submitList[currentPosition].url, mDatabind.ivPaper)
        // Finished pages normally already have topics, so they are redrawn from memory.
        if (paperList[currentPosition].list.size > 0) {
            loadAgainCropView()
            return
        }
        getPaperQuestion()
    }

}
