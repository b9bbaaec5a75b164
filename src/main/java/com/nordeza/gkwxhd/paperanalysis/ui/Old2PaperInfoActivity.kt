/*
 * Runs a multi-page exam-paper capture screen: each page image is shown with draggable crop boxes
 * (DragScaleView) around questions, and each question is marked correct or wrong before the pages
 * go on to knowledge-point analysis. paperList holds one PaperCollect per page with its PaperTopic
 * crops, and currentPosition picks the page that dBitmap, imgMap and the crop views describe. On
 * the capture path, changePaper loads a page and requests auto-detected questions, the LiveData
 * observers in initListener turn replies into crop views, getKP stitches marked crops for
 * knowledge lookup and saveSubmit sends it all. Once isEnd is true, the screen is a read-only
 * result view.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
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
import com.nordeza.gkwxhd.paperanalysis.model.KnowledgeBean
import com.nordeza.gkwxhd.paperanalysis.model.KnowpointItem
import com.nordeza.gkwxhd.paperanalysis.model.PaperCollect
import com.nordeza.gkwxhd.paperanalysis.model.PaperSubmitPic
import com.nordeza.gkwxhd.paperanalysis.model.PaperTopic
import com.nordeza.gkwxhd.paperanalysis.model.Position
import com.nordeza.gkwxhd.paperanalysis.model.QuestionsInfo
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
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
import com.cytaren.base.utils.SPUtils
import java.io.File
import java.io.Serializable

class Old2PaperInfoActivity : PaperBaseActivity<PaperInfoViewModel, ActivityPaperInfoBinding>() {

    /**
     * Held on the companion, so these outlive any single instance; dsViews mirrors, in add order,
     * the DragScaleView children of flPaper and is cleared together with them.
     */
    companion object {
        lateinit var mActivity: Old2PaperInfoActivity
        val headers: HashMap<String, String> = HashMap()
        val dsViews: ArrayList<DragScaleView> = ArrayList() //存放裁切
        /**
         * Index into paperList (and into submitList on the capture path) of the page being shown;
         * every load, crop and bitmap routine reads it.
         */
        var currentPosition: Int = 0  /**当前图片索引**/
    }

    /**
     * False while capturing and true once results are shown (set by fromList or loadKnowledge); it
     * hides crop adjustment, lets back finish at once, turns the next button into the graph link
     * and makes layoutUI use stored bitmap sizes.
     */
    private var isEnd: Boolean = false

    /**
     * Index of the topic most recently marked by autoYes or autoNo; uploadWrong passes it to
     * uploadWoring.
     */
    var currentTimuPos: Int = 0
    /**
     * gradeId and realGradeId are both filled from the "realGradeId" extra; gradeId goes to
     * getPaperInfo and submit, realGradeId to getKp.
     */
    var gradeId: Int = 0
    var realGradeId: Int = 0
    var subjectId: Int = 0
    /**
     * One entry per page, built lazily from submitList by adapterPaperCollect on the capture path
     * or by the fromList observer.
     */
    val paperList: MutableList<PaperCollect> = ArrayList()
    /**
     * Knowledge points with their question counts; the getKpData observer increments num once per
     * question that names the point.
     */
    val kbList: MutableList<KnowledgeBean> = ArrayList()
    /**
     * Mastery items; each one's parentNode.sum is copied from the kbList entry with the same name.
     */
    val pointList: ArrayList<KnowpointItem> = ArrayList()
    /**
     * Page index to the size of its first loaded bitmap; loadCache reuses it as a Glide override
     * so crop coordinates keep one scale on every revisit.
     */
    val imgMap: MutableMap<Int, ImageSize> = HashMap()

    private var scale: Boolean = false
    /**
     * The current page rendered from the Glide drawable; autoYes and autoNo crop from it and
     * initCropItemView scales by its size, so it must be set by layoutUI before those run.
     */
    var dBitmap: Bitmap? = null
    /**
     * Bounds for crop boxes; layoutUI overwrites both with the page size each time an image is
     * ready.
     */
    private var dragMaxW = 809//拖动控件最大宽度
    private var dragMaxH = 1333//拖动控件最大高度
    /**
     * Smallest crop box; initCropItemView raises smaller detected boxes to 250×42 and
     * DragScaleView gets the same limits.
     */
    private val minW = 250
    private val minH = 42
    /**
     * sum counts questions and correctNumber counts topics with checkStatus 1; loadKnowledge shows
     * sum.
     */
    var sum: Int = 0
    var correctNumber = 0
    /**
     * Set only on the capture path; adapterPaperCollect, getPaperQuestion and changePaper read it
     * by page index.
     */
    private lateinit var submitList: ArrayList<AddPaperData>
    /**
     * Last vertical offset of scrollView, updated by scrollListener; it converts viewport
     * coordinates of a drawn box into page coordinates.
     */
    private var scrollY = 0
    private var commonDialog: CommonDialog? = null
    private var wrongDialog: WrongDialog? = null
    private lateinit var centerLayoutManager: CenterLayoutManager

    override fun getLayoutId(): Int = R.layout.activity_paper_info_old

    /**
     * Extras pick the mode: a "from" key loads a saved paper through fromList, otherwise the
     * submitList pages are captured. The grade label is built as grade, dash, subject, and the
     * dash is added only when the grade part is not empty. With no extras nothing is loaded.
     */
    override fun initView() {
        mActivity = this
        centerLayoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL,false)
        ViewUtils.colorForTextView(
            this, mDatabind.tvStep, "1.采集", " — 2.分析 — 3.精准提升"
        )
        mDatabind.scaleAdd.setOnClickListener {
            scalePaper()
        }
        scrollListener()

        val extras = this.intent.extras
        if (extras != null) {
            val sb = StringBuilder()
            if (extras.containsKey("gradeName")) {
                gradeId = extras.getInt("realGradeId")
                realGradeId = extras.getInt("realGradeId")
                sb.append(extras.getString("gradeName"))
            }
            if (sb.isNotEmpty()) sb.append("-")
            if (extras.containsKey("subjectName")) {
                subjectId = extras.getInt("subjectId")
                sb.append(extras.getString("subjectName"))
            }
            mDatabind.tvGrade.text = sb.toString()

            if (extras.containsKey("from")) {
                val paperId = extras.getInt("paperId")
                fromList(paperId)
            } else {
                // Each page file is Base64-encoded before initUI because getPaperQuestion sends
                // img_base64 to detection; a blank result keeps whatever value the item already
                // had.
                submitList = extras.getSerializable("submitList") as ArrayList<AddPaperData>
                submitList.forEach {
                    val base64 = FileUtils.encodeBase64File(File(it.url))
                    if (!base64.isNullOrBlank()) {
                        it.img_base64 = base64
                    }
                }
                initUI()
            }
        }
    }

    /**
     * The first read of adapterPaperCollect here runs its lazy block, which builds paperList from
     * submitList, so submitList must already be assigned.
     */
    private fun initUI() {
        val recyclerView = mDatabind.rvKnowledge
        recyclerView.layoutManager = centerLayoutManager
        val headerView = layoutInflater.inflate(R.layout.layout_paper_header, null)
        val footView = layoutInflater.inflate(R.layout.layout_paper_header, null)
        adapterPaperCollect.addHeaderView(headerView, 0, LinearLayout.HORIZONTAL)
        adapterPaperCollect.addFooterView(footView, -1, LinearLayout.HORIZONTAL)
        adapterPaperCollect.setOnItemClickListener { _, _, i ->
            changePaper(i)
        }
        // The page strip lives in rvKnowledge until loadKnowledge swaps it for the knowledge list.
        recyclerView.adapter = adapterPaperCollect

        /*将知识点界面的权重恢复初始值*/
        val lp = mDatabind.rvKnowledge.layoutParams as LinearLayout.LayoutParams
        lp.weight = 0f
        mDatabind.rvKnowledge.layoutParams = lp

        // checkList is skipped because no page has crops yet; this load starts detection for page
        // 0.
        changePaper(0, false)
    }

    /**
     * isEnd is set before data arrives so layoutUI sizes boxes from stored bitmap sizes, and the
     * observer is registered before the request is made.
     */
    private fun fromList(paperId: Int) {
        isEnd = true
        currentPosition = 0
        //已采集
        mViewModel.getMainData().observe(this) {
            dismissLoading()
            if (it == null) {
                dismissLoading()
                return@observe
            }
            // grade_phrase "1", "2" and "3" pick the three school-level names; any other value
            // gives empty text and so no dash.
            val sb = StringBuilder()
            sb.append(
                when (it.paper.grade_phrase) {
                    "1" -> "小学"
                    "2" -> "初中"
                    "3" -> "高中"
                    else -> ""
                }
            )
            if (sb.isNotEmpty()) sb.append("-")
            // subject_id is used directly as an index into Constant.subjectList.
            sb.append(Constant.subjectList[it.paper.subject_id.toInt()])
            mDatabind.tvGrade.text = sb.toString()
            // knowpoint_infos is a JSON list of KnowledgeBean and, when present, replaces kbList.
            if (it.paper.knowpoint_infos != null) {
                val dataListType1 = object : TypeToken<ArrayList<KnowledgeBean>>() {}.type
                val dataList = Gson().fromJson<ArrayList<KnowledgeBean>>(
                    it.paper.knowpoint_infos, dataListType1
                )
                kbList.clear()
                kbList.addAll(dataList)
            }
            if (it.knowpoints_mastery.isNotEmpty()) {
                pointList.addAll(it.knowpoints_mastery)
                pointList.forEachIndexed { index, point ->
                    kbList.forEach { kb ->
                        if (kb.bean.name == point.name) {
                            pointList[index].parentNode?.sum = kb.num
                        }
                    }
                }
            }

            // Each pic_infos entry becomes one page: its data is a JSON PaperTopic list whose size
            // is added to sum and whose checkStatus 1 items are counted. The page size comes from
            // the first topic, so each data list must hold at least one topic.
            it.pic_infos.forEachIndexed { _, p ->
                val dataListType = object : TypeToken<ArrayList<PaperTopic>>() {}.type
                val dataList = Gson().fromJson<ArrayList<PaperTopic>>(p.data, dataListType)
                sum += dataList.size
                dataList.forEach { data ->
                    if (data.checkStatus == 1) {
                        correctNumber++
                    }
                }
                // url and imgQiniu are both the uploaded pic, so loadCache loads that image.
                val pv = PaperCollect(
                    p.pic, p.pic, "", 2,
                    bitmap_width =
                    if (dataList[0].bitmap_width != 0) dataList[0].bitmap_width else 0,
                    bitmap_height =
                    if (dataList[0].bitmap_height != 0) dataList[0].bitmap_height else 0,
                    list = dataList
                )
                paperList.add(pv)
            }
            loadKnowledge()
        }
        mViewModel.getMainData(paperId, this)
        showLoading()
    }

    override fun initListener() {

        ViewUtils.onTouchClick(mDatabind.ivBack)
        ViewUtils.onTouchClick(mDatabind.textPrePager)
        ViewUtils.onTouchClick(mDatabind.textNextPager)
        ViewUtils.onTouchClick(mDatabind.viewLeft)
        ViewUtils.onTouchClick(mDatabind.viewRight)
        //添加裁切
        mDatabind.gameView.setOnDrawListener { bounds: Rect ->
            bounds.top += scrollY
            bounds.bottom += scrollY
            // The new manual topic takes position equal to the current list size, so positions
            // stay 0..n-1 in list order.
            val paperCollect = paperList[currentPosition]
            val pos = paperCollect.list.size
            val topic = PaperTopic(
                width = bounds.right - bounds.left,
                height = bounds.bottom - bounds.top,
                minX = bounds.left,
                minY = bounds.top,
                maxX = bounds.right,
                maxY = bounds.bottom,
                tx = bounds.left,
                ty = bounds.top,
                original_width = paperCollect.original_width,
                original_height = paperCollect.original_height,
                position = pos
            )
            paperCollect.list.add(topic)
            addSingleCropView(paperCollect.list.size - 1)
            mDatabind.frameAdd.setVisibility(View.GONE)
            mDatabind.addTipLayout.setVisibility(View.GONE)
            mDatabind.imageAdd.setVisibility(View.VISIBLE)
        }
        //前一张
        mDatabind.viewLeft.clickWithTrigger {
            if (currentPosition == 0) return@clickWithTrigger
            currentPosition--
            loadAgainCropView()
        }
        //后一张
        mDatabind.viewRight.clickWithTrigger {
            if (currentPosition == paperList.size - 1) return@clickWithTrigger
            currentPosition++
            loadAgainCropView()
        }
        mDatabind.ivBack.clickWithTrigger { onBackPressed() }
        // Entering draw mode limits height by the scroll offset so a box started at the current
        // scroll cannot run past the page bottom.
        mDatabind.imageAdd.clickWithTrigger {
            mDatabind.frameAdd.setVisibility(View.VISIBLE)
            mDatabind.addTipLayout.setVisibility(View.VISIBLE)
            mDatabind.imageAdd.setVisibility(View.GONE)
            mDatabind.gameView.setMaxWH(dragMaxW, dragMaxH - scrollY, minW, minH)
        }
        mDatabind.textAddCancel.clickWithTrigger {
            mDatabind.frameAdd.setVisibility(View.GONE)
            mDatabind.addTipLayout.setVisibility(View.GONE)
            mDatabind.imageAdd.setVisibility(View.VISIBLE)
        }

        mViewModel.isUpload().observe(this) { res ->
            dismissLoading()
            if (!res) {
                Log.e("isUpload", "图片上传失败！")
            }
        }

        //图片保存到本地后去七牛上传-拿到上传的链接
        mViewModel.getImgQiniu().observe(this) {
            // The uploaded URL is stored on whichever page is current when the reply arrives;
            // loadCache and saveSubmit read it.
            paperList[currentPosition].imgQiniu = it.imgUrl
        }
        //提交信息回调
        mViewModel.isSubmit().observe(this) {
            ViewUtils.clearPic = true
            dismissLoading()
            // After submit, mastery items are appended to pointList and get their sums from kbList
            // by name, then loadKnowledge switches the screen to result mode.
            if (it != null) {
                if (it.knowpoints_mastery.isNotEmpty()) {
                    pointList.addAll(it.knowpoints_mastery)
                    pointList.forEachIndexed { i, point ->
                        kbList.forEach { kb ->
                            if (kb.bean.name == point.name) {
                                pointList[i].parentNode?.sum = kb.num
                            }
                        }
                        paperList.forEach { p ->
                            p.list.forEach { list ->
                                val knowledge = if (list.topicKnowledge.contains(",")) {
                                    list.topicKnowledge.split(",")[0]
                                } else {
                                    list.topicKnowledge
                                }
                            }
                        }
                    }
                }
                paperList.forEach { collect ->
                    collect.list.forEach { li ->
                        when (li.checkStatus) {
                            1 -> {
                            }

                            2 -> {
                            }
                        }
                    }
                }
                loadKnowledge()
            }
        }

        // Detection reply for the current page: an upload token is requested for the page file
        // first, then each info entry copies its original size onto the page and adds one
        // PaperTopic per question, with position and tempId equal to the question index.
        // loadAgainCropView then builds crop views from those topics.
        mViewModel.getPaperData().observe(this) {
            mViewModel.getQiniuToken(
                SPUtils.getInstance(this).userId,
                paperList[currentPosition].url, 1, this@Old2PaperInfoActivity, currentPosition
            )
            dismissScanLoading()
            showTip()
            mDatabind.imageAdd.setVisibility(View.VISIBLE)
            if (it != null) {
                if (it.data != null) {
                    val info = it.data
                    for (inf in info!!) {
                        if (inf.original_width > 0) {
                            paperList[currentPosition].original_height = inf.original_height
                            paperList[currentPosition].original_width = inf.original_width
                        }
                        if (inf.questions == null || inf.questions.size == 0) return@observe
                        for (i in inf.questions.indices) {
                            val topic = PaperTopic(
                            question = inf.questions[i],
                            list = ArrayList(),
                            position = i,
                            tempId = i
                            )
                            topic.original_width = inf.original_width
                            topic.original_height = inf.original_height
                            paperList[currentPosition].list.add(topic)
                        }
                    }
                }
            }
            loadAgainCropView() //加载剪切工具
        }
        //知识点数据回调
        mViewModel.getKpData().observe(this) {
            dismissLoading()

            // result is read parallel to the stitched image: entry i belongs to the topic whose
            // bitmapPosition is i, set in getKP. Each named point bumps the count of kbList
            // entries with its id or adds a new entry with count 1. Example: result[2] of points A
            // and B gives that topic topicKnowledge "A,B". saveSubmit follows.
            if (it?.result.isNullOrEmpty()) return@observe
            // temp is reused and cleared for each result index, so names never carry over between
            // topics.
            val temp = ArrayList<String>()
            it?.result?.forEachIndexed { i, kpData ->
                temp.clear()
                if (kpData.isNotEmpty()) {
                    for (k in kpData) {
                        for (kn in kbList.indices) {
                            if (kbList[kn].bean.id == k.id) {
                                kbList[kn].num++
                            }
                        }

                        // A new entry is created only when no entry matched the id, so the first
                        // occurrence starts at 1 and later ones are counted by the loop above.
                        val belong = kbList.filter {
                            it.bean.id == k.id
                        }
                        if (belong.isEmpty()) {
                            val newK = KnowledgeBean(1, "0", k.name, k)
                            kbList.add(newK)
                        }
                        temp.add(k.name)
                    }
                }
                // Joins the names with commas and no trailing comma.
                val stringBuilder = StringBuilder("")
                for (index in temp.indices) {
                    if (index == temp.size - 1) stringBuilder.append(temp[index])
                    else stringBuilder.append(temp[index] + ",")
                }
                paperList.forEach { p ->
                    p.list.forEach { li ->
                        if (li.bitmapPosition == i) {
                            li.topicKnowledge = stringBuilder.toString()
                            Log.d(
                                "paper",
                                "0 topicKnowledge: $stringBuilder, bitmapPosition:$i"
                            )
                        }
                    }
                }
            }
            saveSubmit()
        }
        //上一页
        mDatabind.textPrePager.clickWithTrigger {
            // changePaper validates the current page with checkList before moving.
            changePaper(currentPosition - 1)
        }
        //下一页
        mDatabind.textNextPager.clickWithTrigger {
            //end->查看图谱
            if (isEnd) {
                // In result mode the button opens the graph screen through an implicit intent
                // whose action is replaced, passing the summary text and pointList.
                val uri = Uri.parse("scheme://nordeza/PaperTupu")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.action = "com.nordeza.gkwx.PaperTupu"
                intent.putExtra("paperTips", mDatabind.text1.text.toString())
                intent.putExtra("pointList", pointList as Serializable)
                startActivity(intent)
                return@clickWithTrigger
            }
            //开始->获取知识点信息
            //检测图片是否数量为0
            if (checkList()) return@clickWithTrigger
            // On the last page the button starts knowledge lookup instead of paging.
            if (currentPosition == paperList.size - 1) {
                adapterPaperCollect.notifyDataSetChanged()
                getKP()
                return@clickWithTrigger
            }
            // isCheck is false because checkList has just passed.
            changePaper(currentPosition + 1, false)
        }

        // Applies uploaded crop URLs to the topics of the page they were cut from, by position.
        // Entries that were applied are removed. Entries whose position is beyond the list stay
        // for a later callback.
        mViewModel.getImageOnlineUrl().observe(this) {
            val iterator = mViewModel.getImgSQiniu().listIterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                if (element == null) continue
                if (element.imgUrl.isNullOrEmpty()) continue
                if (element.page < paperList.size && element.position < paperList[element.page].list.size) {
                    paperList[element.page].list[element.position].imageOnlineUrl =
                        element.imgUrl
                    iterator.remove()
                }
            }
        }
    }

    /**
     * Shows the scan animation at 70% of screen width and full height, clears the crop layer, and
     * sends the current page's Base64 image to getPaperInfo; the reply arrives in the getPaperData
     * observer.
     */
    private fun getPaperQuestion() {
        showScanLoading(
            (CommonUtil.getScreenWidth(this) * 0.7).toInt(),
            CommonUtil.getScreenHeight(this).toInt()
        )
        mDatabind.flPaper.removeAllViews()
        dsViews.clear()
        val list: ArrayList<String> = ArrayList()
        // Reads submitList by currentPosition, so submitList and paperList must stay
        // index-aligned; removePage removes from both.
        list.add(submitList[currentPosition].img_base64)
        mViewModel.getPaperInfo(list, subjectId, gradeId, this)
    }

    /**
     * 根据图片索引添加裁切控件
     */
    private fun loadAgainCropView() {
        // Views are cleared before the reload so crop views are never added twice. With a cached
        // size, the image loads at that size; without one, it loads at its natural fitted size.
        mDatabind.flPaper.removeAllViews()
        dsViews.clear()
        if (imgMap.containsKey(currentPosition)) {
            val value = imgMap[currentPosition]
            if (value != null) loadCache(value)
        } else {
            loadCache(null)
        }
    }

    /**
     * Prefers the uploaded image URL over the local file. Returning false from both callbacks lets
     * Glide still show the drawable or error image in ivPaper.
     */
    private fun loadCache(value: ImageSize?) {
        val image = paperList[currentPosition].imgQiniu
        val imageRequest = when {
            !image.isNullOrEmpty() -> image
            else -> paperList[currentPosition].url
        }
        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(this).load(imageRequest).placeholder(R.drawable.nordeza550)
                .error(R.drawable.nordeza550)
                .fitCenter()
        if (value != null) requestBuilder.override(value.width, value.height)
        requestBuilder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Crop views are built only after the image is ready, because their scale depends
                // on dBitmap.
                runOnUiThread {
                    layoutUI(resource)
                    changeUI()
                }
                return false
            }
        }).into(mDatabind.ivPaper)
    }

    /**
     * Rasterizes the drawable into dBitmap and records its size only on the first load of a page.
     * The image, draw layer and crop layer are all set to dragMaxW×dragMaxH, so crop margins map
     * 1:1 onto dBitmap pixels in capture mode; result mode uses the stored bitmap_width and
     * bitmap_height.
     */
    private fun layoutUI(resource: Drawable?) {
        if (resource != null) {
            dBitmap = getBitmap(resource)
            if (!imgMap.containsKey(currentPosition)) imgMap[currentPosition] =
                ImageSize(dBitmap!!.width, dBitmap!!.height)
            LogUtil.w("dBitmap w:" + dBitmap!!.width + "  h:" + dBitmap!!.height)
        }
        if (isEnd) {
            dragMaxW = paperList[currentPosition].bitmap_width
            dragMaxH = paperList[currentPosition].bitmap_height
        } else {
            dragMaxW = dBitmap!!.width
            dragMaxH = dBitmap!!.height
        }
        val params = mDatabind.ivPaper.layoutParams as FrameLayout.LayoutParams
        params.width = dragMaxW
        params.height = dragMaxH
        mDatabind.ivPaper.layoutParams = params
        val frameParams = mDatabind.frameAdd.layoutParams as FrameLayout.LayoutParams
        frameParams.width = dragMaxW
        frameParams.height = dragMaxH
        mDatabind.frameAdd.layoutParams = frameParams
        val paperParams = mDatabind.flPaper.layoutParams as FrameLayout.LayoutParams
        paperParams.width = dragMaxW
        paperParams.height = dragMaxH
        mDatabind.flPaper.layoutParams = paperParams

        // 调整扫描动画的位置
        scanSizeChange(dragMaxW, dragMaxH)
        Log.d(
            "dragBox",
            "dragMaxW: $dragMaxW, dragMaxH:$dragMaxH, dBitmap_width:${dBitmap!!.width}, dBitmap_height:${dBitmap!!.height}, bitmap_width:${paperList[currentPosition].bitmap_width}, bitmap_height:${paperList[currentPosition].bitmap_height}"
        )
        Log.d(
            "dragBox",
            "paperParam: width:${params.width}, height:${params.height}, params width:${paperParams.width}, height:${paperParams.height}"
        )
        val pWidth = CommonUtil.getScreenWidth(this)
        Log.d(
            "dragBox",
            "window: width:$pWidth, height:${CommonUtil.getScreenHeight(this)}, 0.7w : ${pWidth * 0.7}, 1333px=${CommonUtil.px2dp(this, 1333f)}dp"
        )
        Log.d(
            "dragBox",
            "dragMaxH:$dragMaxH, px:${CommonUtil.px2dp(this, dragMaxH * 1.0f)}dp"
        )

    }

    /**
     * In capture mode the page's bitmap size is saved so autoYes and autoNo can copy it onto
     * topics. Each detected info gets its own crop view; a manual topic, with no info and width
     * above 0, gets one. The first view is then raised.
     */
    private fun changeUI() {
        if (!isEnd) {
            paperList[currentPosition].bitmap_width = dBitmap!!.width
            paperList[currentPosition].bitmap_height = dBitmap!!.height
        }
        paperList[currentPosition].list.forEachIndexed { i, p ->
            if (p.question?.info != null) {
                p.question?.info?.forEach {
                    initCropItemView(i, it)
                }
            }
            //这是手动裁切的
            if (p.question?.info.isNullOrEmpty() && p.width > 0) {
                initCropItemView(i, null)
            }
        }
        if (dsViews.size > 0) {
            dsViews[0].bringToFront()
        }
    }

    /**
     * Scale is current bitmap size over the size detection used; the *100f and /100f cancel out,
     * so 800 px shown of a 1600 px original gives 0.5. The polygon's bounding box is scaled,
     * raised to the minimum size, and replaced by the saved box when the topic already has a
     * width.
     */
    private fun initCropItemView(index: Int, it: QuestionsInfo?) {
        val xScale: Float
        val yScale: Float

        // With no info a single point (0,0) is used, so the zero-sized box is raised to 250×42 at
        // the origin unless a saved box replaces it.
        val poss = it?.position ?: mutableListOf(Position(0f, 0f))
        //裁切数据
        val topic = paperList[currentPosition].list[index]
        if (!isEnd) {
            xScale = dBitmap!!.width * 100f / topic.original_width / 100f
            yScale = dBitmap!!.height * 100f / topic.original_height / 100f
        } else {
            if (paperList[currentPosition].bitmap_width > 0) {
                xScale = paperList[currentPosition].bitmap_width * 100f / topic.original_width / 100f
                yScale = paperList[currentPosition].bitmap_height * 100f / topic.original_height / 100f
            } else {
                xScale = dBitmap!!.width * 100f / topic.original_width / 100f
                yScale = dBitmap!!.height * 100f / topic.original_height / 100f
            }
        }
        //题目区域的外接矩形，换算到当前图片尺寸
        var x = poss.minOf { p -> p.x } * xScale
        var y = poss.minOf { p -> p.y } * yScale
        val maxX = poss.maxOf { p -> p.x } * xScale
        val maxY = poss.maxOf { p -> p.y } * yScale
        var layoutWidth = maxX - x
        var layoutHeight = maxY - y
        if (layoutWidth < minW) layoutWidth = minW * 1f
        if (layoutHeight < minH) layoutHeight = minH * 1f
        //已有裁切尺寸时使用保存的位置和大小
        if (topic.width > 0) {
            x = topic.minX.toFloat()
            y = topic.minY.toFloat()
            layoutWidth = topic.width.toFloat()
            layoutHeight = topic.height.toFloat()
        }
        // The array holds x, y, width and height in the order addCropView reads it.
        addCropView(
            index,
            it?.cr,
            if (layoutWidth <= 0f) null
            else intArrayOf(x.toInt(), y.toInt(), layoutWidth.toInt(), layoutHeight.toInt())
        )
    }

    /**
     * Renumbers every view by list index and disables it, then enables and raises only the first
     * view with selectType 0; if every view is marked, all stay disabled.
     */
    fun autoJumpNextQuestion() {
        dsViews.forEachIndexed { index, dragScaleView ->
            dragScaleView.setPos(index)
            dragScaleView.setDelOther(true)
            dragScaleView.setCanClickable(false)
        }
        for (dragScaleView in dsViews) {
            //没操作
            if (dragScaleView.selectType == 0) {
                dragScaleView.setCanClickable(true)
                dragScaleView.bringToFront()
                break
            }
        }
    }

    /**
     * Only the view at pos stays clickable, and it is raised above the others.
     */
    fun jumpQuestion(pos: Int) {
        dsViews.forEachIndexed { index, dragScaleView ->
            if (index == pos) {
                dragScaleView.setCanClickable(true)
                dragScaleView.bringToFront()
            } else {
                dragScaleView.setCanClickable(false)
            }
        }
    }

    /**
     * return leaves topView from the inline forEach once the view at pos is raised.
     */
    fun topView(pos: Int) {
        dsViews.forEachIndexed { index, dragScaleView ->
            if (index == pos) {
                dragScaleView.bringToFront()
                return
            }
        }
    }

    /**
     * The first cr item's mark decides: 0 marks correct, any other value marks wrong, and no items
     * leaves the topic unmarked.
     */
    private fun autoYesOrNo(
        dragScaleView: DragScaleView,
        cr: List<CrItem>?,
        pos: Int,
        frameLayout: FrameLayout.LayoutParams
    ) {
        if (cr.isNullOrEmpty()) return
        val status = cr[0].mark
        if (status == 0) autoYes(pos, dragScaleView, frameLayout)
        else autoNo(pos, dragScaleView, frameLayout)
    }

    /**
     * Marks correct (checkStatus 1) and stores the box in page pixels; width and height are capped
     * at the bitmap size while maxX and maxY use the uncapped size, so a 900-wide box on an
     * 809-wide bitmap stores width 809 and maxX left+900. The crop is kept on the topic for getKP.
     */
    private fun autoYes(position: Int, dragScaleView: DragScaleView, param: FrameLayout.LayoutParams) {
        currentTimuPos = position
        val list = paperList[currentPosition].list
        list[position].checkStatus = 1
        val bm = dBitmap!!
        val topic = list[position]
        var pw = 0
        var ph = 0
        LogUtil.e("$position bitmap w:" + bm.width + " height:" + bm.height)
        pw = if (param.width > bm.width) bm.width else param.width
        ph = if (param.height > bm.height) bm.height else param.height
        LogUtil.e(
            "bitmap scrop w:" + pw + ", height:" + ph
        )
        LogUtil.e("bitmap param width:" + param.width + ", height:" + param.height + ", leftMargin:" + param.leftMargin + ", topMargin:" + param.topMargin)
        topic.width = pw
        topic.height = ph
        topic.minX = param.leftMargin
        topic.maxX = param.leftMargin + param.width
        topic.minY = param.topMargin
        topic.maxY = param.topMargin + param.height

        topic.marginLeft = param.leftMargin
        topic.marginTop = param.topMargin

        topic.bitmap_width = paperList[currentPosition].bitmap_width
        topic.bitmap_height = paperList[currentPosition].bitmap_height
        val cropBitmap = FileUtils.cropBitmap(bm, param.leftMargin, param.topMargin, pw, ph)
        // A failed crop leaves any earlier bitmap on the topic unchanged.
        if (cropBitmap != null) list[position].bitmap = cropBitmap

        dragScaleView.autoYes(param)
    }

    /**
     * Same box recording as autoYes with checkStatus 2; in addition a successful crop is saved to
     * a file and an upload token is requested with the page and topic index, and getImageOnlineUrl
     * later writes the URL back by those indexes.
     */
    private fun autoNo(position: Int, dragScaleView: DragScaleView, param: FrameLayout.LayoutParams) {
        currentTimuPos = position
        val list = paperList[currentPosition].list
        list[position].checkStatus = 2
        val bm = dBitmap!!

        val topic = list[position]
        var pw = 0
        var ph = 0
        LogUtil.e("$position bitmap w:" + bm.width + " height:" + bm.height)
        pw = if (param.width > bm.width) bm.width else param.width
        ph = if (param.height > bm.height) bm.height else param.height
        LogUtil.e("bitmap scrop w:" + pw + " height:" + ph)
        topic.width = pw
        topic.height = ph
        topic.minX = param.leftMargin
        topic.maxX = param.leftMargin + param.width
        topic.minY = param.topMargin
        topic.maxY = param.topMargin + param.height

        topic.marginLeft = param.leftMargin
        topic.marginTop = param.topMargin
        topic.bitmap_width = paperList[currentPosition].bitmap_width
        topic.bitmap_height = paperList[currentPosition].bitmap_height
        val cropBitmap = FileUtils.cropBitmap(bm, param.leftMargin, param.topMargin, pw, ph)
        if (cropBitmap != null) list[position].bitmap = cropBitmap

        //添加错题
        if (cropBitmap != null) {
            val fileName = FileUtils.saveBitmapFile(cropBitmap, position)
            mViewModel.getQiniuToken(
                SPUtils.getInstance(this).userId,
                fileName, currentPosition, position, 0, this
            )
        }

        dragScaleView.autoNo(param)
    }

    /**
     * 添加裁切控件
     */
    private fun addSingleCropView(index: Int) {
        dsViews.forEachIndexed { ds, dragScaleView ->
            dragScaleView.setPos(ds)
            dragScaleView.setDelOther(true)
        }
        addCropView(index)
        jumpQuestion(dsViews.size - 1)
    }

    /**
     * The view's first state comes from the topic: select type from checkStatus, pos from
     * position, only index 0 clickable at first, adjustment hidden in result mode, and marked
     * topics locked with setTouchEnd. The layout comes from rect when given, otherwise from the
     * stored box. The auto mark runs with the same params before the view is added.
     */
    private fun addCropView(index: Int, cr: List<CrItem>? = null, rect: IntArray? = null) {
        val list = paperList[currentPosition].list
        val topic = list[index]
        val dragScaleView = DragScaleView(this)
        dragScaleView.setMaxWH(dragMaxW, dragMaxH, minW, minH)
        dragScaleView.setSelectType(topic.checkStatus)
        dragScaleView.isClickable = true
        dragScaleView.setPos(topic.position)
        if (index == 0) dragScaleView.setCanClickable(true)
        if (isEnd) dragScaleView.setShowAdjust(false)
        if (topic.checkStatus == 1 || topic.checkStatus == 2) {
            dragScaleView.setTouchEnd(true)
        }
        if (!topic.topicKnowledge.isNullOrEmpty()) {
            dragScaleView.setKnowledgePoint(topic.topicKnowledge) //设置知识点
        }
        dragScaleView.setOnSingleViewClickListener(
            addCropViewClickListener(dragScaleView, this, list)
        )
        val frameLayout = FrameLayout.LayoutParams(
            if (rect != null && rect.isNotEmpty()) rect[2] else topic.width,
            if (rect != null && rect.isNotEmpty()) rect[3] else topic.height
        )
        frameLayout.topMargin = if (rect == null || rect.isEmpty()) topic.minY else rect[1]
        frameLayout.leftMargin = if (rect == null || rect.isEmpty()) topic.minX else rect[0]
        autoYesOrNo(dragScaleView, cr, list[index].position, frameLayout)

        dsViews.add(dragScaleView)
        mDatabind.flPaper.addView(dragScaleView, frameLayout)
    }

    /*这里是点击了错题，需要上传接口，参数worngKnowledge:知识点名称，worngKnowledgeId:知识点ID， contentUrl：采集原图URL
    * */
    private fun uploadWrong(key: String?, name: String, id: String?) {
        if (key.isNullOrEmpty()) {
            Log.d(
                "paper", "错题: worngKnowledge=$name , worngKnowledgeId=$id ,contentUrl=$key"
            )
            return
        }
        val auth_token = SPUtils.getInstance(this).auth_token
        val map = HashMap<String, String>()
        map["contentUrl"] = key
        if (name != "") {
            map["worngKnowledge"] = name
            map["worngKnowledgeId"] = id.toString() + ""
        }
        map["public"] = "1"
        map["contentNum"] = "0"
        map["categoryId"] = "0"
        map["daanNum"] = "0"
        map["xueke"] = subjectId.toString() + ""
        mViewModel.uploadWoring(auth_token, map, currentTimuPos, this)
    }

    /**
     * Each topic with a crop gets bitmapPosition equal to its index in stitch order across all
     * pages, which the getKpData observer matches to result indexes. The canvas is the widest crop
     * plus two gaps wide, and the summed heights plus one gap per crop plus two gaps tall: crops
     * 400×100 and 300×200 give 500×500, and no crops give a blank 100×100.
     */
    private fun getKP() {
        showLoading()
        //需要将所有单题拼成一张图
        var maxWidth = 0
        var maxHeight = 0
        var size = 0
        val bitmaps: ArrayList<Bitmap> = ArrayList()
        paperList.forEach {
            it.list.forEach { list ->
                if (list.bitmap != null) {
                    list.bitmapPosition = size
                    size++
                    bitmaps.add(list.bitmap!!)
                    if (list.bitmap!!.width > maxWidth) maxWidth = list.bitmap!!.width
                    maxHeight += list.bitmap!!.height
                }
            }
        }
        val GAP = 50// bitmap 上下左右预留
        maxWidth += 2 * GAP
        maxHeight += bitmaps.size * GAP + 2 * GAP

        Log.d("odejf", "size:${bitmaps.size}, maxWidth:$maxWidth, maxHeight:$maxHeight")

        val bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        //设置画笔颜色
        var paint = Paint()
        paint.color = Color.WHITE
        canvas.drawRect(0f, 0f, maxWidth.toFloat(), maxHeight.toFloat(), paint)
        paint.color = Color.BLACK
        // Drawing, Base64 encoding and the getKp call run on a new thread. The first crop goes at
        // (50,50); each later offset adds the previous height and a gap, with a fixed text line
        // drawn at the offset and the crop 5 px below it, so the second crop above gets text at
        // 200 and image at 205.
        Thread {
            var offsetHeight = GAP
            for ((i, image) in bitmaps.withIndex()) {
                if (i == 0) {
                    canvas.drawBitmap(image, GAP.toFloat(), GAP.toFloat(), null)
                    continue
                }
                offsetHeight += bitmaps[i - 1].height + GAP
                paint.textSize = 30f
                paint.strokeWidth = 10f
                canvas.drawText(" 分分分分分分分分分分分 ", GAP.toFloat(), 0f + offsetHeight, paint)
                canvas.drawBitmap(image, GAP.toFloat(), offsetHeight + 5f, null)
            }
            var base64New = FileUtils.bitmapToBase64(bitmap)
            mViewModel.getKp(
                base64New, subjectId, realGradeId,
                SPUtils.getInstance(this).userId, this
            )
        }.start()
    }

    /**
     * 提交信息
     */
    private fun saveSubmit() {
        mDatabind.imageAdd.setVisibility(View.GONE)
        showLoading()
        val submitPicList = ArrayList<PaperSubmitPic>()
        val knowledgeBeans = ArrayList<KnowledgeBean>()
        paperList.forEach {
            it.list.forEach { topic ->
                if (topic.checkStatus == 1) {
                    correctNumber++
                }
            }
            sum += it.list.size
            val picJ = Gson().toJson(it.list)
            val base64 = CommonUtil.replacer(picJ)
            val imgQiniu = it.imgQiniu
            submitPicList.add(PaperSubmitPic(imgQiniu, base64))
        }
        kbList.forEach {
            knowledgeBeans.add(it)
        }
        mViewModel.submit(
            1, SPUtils.getInstance(this).userId, subjectId, gradeId, submitPicList, knowledgeBeans,
            this
        )
    }

    /**
     * 知识点加载
     */
    private fun loadKnowledge() {
        // Switches to result mode: isEnd is set, page 0 is reloaded without adjustment, the step
        // text highlights the first two steps, the page arrows appear and the summary shows sum
        // and pointList.size.
        isEnd = true
        currentPosition = 0
        loadAgainCropView()
        ViewUtils.colorForTextView(
            this,
            mDatabind.tvStep, "1.采集 — 2.分析", " — 3.精准提升"
        )
        mDatabind.viewLeft.setVisibility(View.VISIBLE)
        mDatabind.viewRight.setVisibility(View.VISIBLE)
        mDatabind.textPaperTips.setVisibility(View.GONE)
        mDatabind.wrongTip.setVisibility(View.GONE)
        mDatabind.text1.text =
            "本卷共" + sum + "道题，包含" + pointList.size + "个知识点："
        mDatabind.text1.setBackgroundResource(R.mipmap.iv_paper_text_bg)
        mDatabind.textPrePager.setVisibility(View.GONE)
        mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn)
        mDatabind.textNextPager.setText("开始  巩固提升学习  >")
        val recyclerView = mDatabind.rvKnowledge
        // rvKnowledge changes from the horizontal page strip to a vertical knowledge list, and
        // weight 1 lets it fill the remaining space, undoing the 0 set in initUI.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapterKnowledge
        LogUtil.w(Gson().toJson(kbList))
        val lp = mDatabind.rvKnowledge.layoutParams as LinearLayout.LayoutParams
        lp.weight = 1f
        mDatabind.rvKnowledge.layoutParams = lp
    }

    private val adapterKnowledge: PaperKnowledgeInfoAdapter by lazy {
        PaperKnowledgeInfoAdapter()
    }

    /**
     * The first access must come after submitList is assigned, since reading a lateinit property
     * earlier throws. paperStatus is 0 on creation, 1 when a page is shown and 2 once checkList
     * passes; page 0 starts at 1.
     */
    private val adapterPaperCollect: PaperCollectAdapter by lazy {
        submitList.forEach {
            val pv = PaperCollect(
                it.url, "", it.img_base64,
                0
            )
            paperList.add(pv)
        }
        paperList[0].paperStatus = 1
        PaperCollectAdapter(paperList)
    }

    /**
     * Draws the drawable at its intrinsic size, using ARGB_8888 unless it is opaque, which uses
     * RGB_565; createBitmap throws when a drawable reports no intrinsic size.
     */
    fun getBitmap(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * dsViews is a companion list, so it is cleared here to drop this screen's crop views.
     */
    override fun onDestroy() {
        super.onDestroy()
        dsViews.clear()
        currentTimuPos = 0
        dismissTip()
        dismissCommonDialog()
    }

    /**
     * While capturing, back opens the exit confirmation instead of leaving.
     */
    override fun onBackPressed() {
        if (isEnd) {
            super.onBackPressed()
        } else showCommonDialog(0)
    }

    /**
     * When "first_paper" reads false, the inline tip is shown. Otherwise the flag is set to false
     * and the dialog is shown, with the inline tip shown when it closes.
     */
    private fun showTip() {
        if (!SPUtils.getInstance(this).getBoolean("first_paper")) {
            mDatabind.wrongTip.visibility = View.VISIBLE
        } else {
            SPUtils.getInstance(this).put("first_paper", false)
            if (wrongDialog == null) {
                wrongDialog = WrongDialog(this) {
                    mDatabind.wrongTip.setVisibility(View.VISIBLE)
                }
            }
            wrongDialog?.setOnDismissListener {
                mDatabind.wrongTip.setVisibility(View.VISIBLE)
            }
            if (wrongDialog != null && !wrongDialog!!.isShowing)
                wrongDialog?.show()
        }
    }

    private fun dismissTip() {
        if (wrongDialog != null && wrongDialog!!.isShowing) {
            wrongDialog?.dismiss()
        }
    }

    /**
     * Tag 0 confirms leaving and calls finish; any other tag confirms removing the current page
     * and calls removePage. Each call builds a new dialog.
     */
    private fun showCommonDialog(tag: Int) {
        if (tag == 0) {
            commonDialog = CommonDialog(this) { finish() }
                .setMsg("试卷采集尚未完成，是否退出？")
                .setLeft("确定退出").setRight("继续采集")
        } else {
            commonDialog =
                CommonDialog(this) { removePage() }.setMsg("当前页没有采集题目，是否移除本页？")
                    .setLeft("删除本页").setRight("继续采集")
        }
        if (commonDialog != null && !commonDialog!!.isShowing) {
            commonDialog?.show()
        }
    }

    private fun dismissCommonDialog() {
        if (commonDialog != null && commonDialog!!.isShowing) {
            commonDialog?.dismiss()
        }
    }

    /**
     * Removes one topic from the current page and renumbers the rest to 0..n-1, so positions keep
     * matching list indexes as the draw listener expects; an out-of-range position is ignored.
     */
    fun freshIndex(position: Int) {
        val list = paperList[currentPosition].list
        if (list.isNotEmpty() && position >= 0 && position < list.size) {
            list.removeAt(position)
            list.forEachIndexed { index, paperTopic ->
                list[index].position = index
            }
        }
    }

    /**
     * Removes the last pending upload entry whose position matches; nothing happens when none
     * matches.
     */
    fun freshImgSQiniu(position: Int) {
        var removeP = -1
        mViewModel.getImgSQiniu().forEachIndexed { index, imageQiniu ->
            if (imageQiniu.position == position) removeP = index
        }
        if (removeP < 0) return
        mViewModel.getImgSQiniu().removeAt(removeP)
    }

    /**
     * Returns true and stops paging when the page is empty (dialog) or at the first unmarked topic
     * (toast with its 1-based number); otherwise the page gets status 2 and false is returned.
     */
    private fun checkList(): Boolean {
        val li = paperList[currentPosition]
        if (li.list.size < 1) {
            showCommonDialog(1)
            return true
        }
        li.list.forEachIndexed { index, data ->
            when (data.checkStatus) {
                0 -> {
                    toast("您第${index + 1}题没有勾选哦")
                    return true
                }
            }
        }
        li.paperStatus = 2
        return false
    }

    /**
     * With isCheck true the current page must pass checkList first. Pending crop uploads are
     * cleared, pages that already have topics rebuild their crop views, and empty pages run
     * detection.
     */
    private fun changePaper(position: Int, isCheck: Boolean = true) {
        if (isCheck && checkList()) return
        currentPosition = position
        val li = paperList[position]
        mDatabind.textPrePager.setVisibility(
            when (currentPosition) {
                0 -> View.GONE
                else -> View.VISIBLE
            }
        )
        // On the last page the next button changes label and background to show that capture can
        // finish.
        if (currentPosition == paperList.size - 1) {
            mDatabind.textNextPager.text = "采集好了"
            mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn_true)
        } else {
            mDatabind.textNextPager.text = "采集下一页"
            mDatabind.textNextPager.setBackgroundResource(R.drawable.bg_next_btn)
        }
        centerLayoutManager.smoothScrollToPosition(mDatabind.rvKnowledge, RecyclerView.State(), currentPosition)
        li.paperStatus = 1
        adapterPaperCollect.notifyDataSetChanged()
        // The local file is shown at once until detection or the cached load replaces it.
        Glide.with(this).load(submitList[currentPosition].url).fitCenter()
            .into(mDatabind.ivPaper)
        mViewModel.getImgSQiniu().clear()
        if (li.list.size > 0) {
            loadAgainCropView()
            return
        }
        //没有采集数据，添加固定扫描头
        getPaperQuestion()
    }

    /**
     * Removes the page from both lists, then shifts imgMap keys above it down by one in ascending
     * order so none is overwritten: keys 0 to 3 with page 1 removed become 0, 1, 2. With no pages
     * left the screen closes; otherwise it shows the page now at that index, or the previous one
     * if the last page was removed.
     */
    private fun removePage() {
        paperList.removeAt(currentPosition)
        submitList.removeAt(currentPosition)
        imgMap.remove(currentPosition)
        imgMap.keys.filter { it > currentPosition }.sorted().forEach { imgMap[it - 1] = imgMap.remove(it)!! }
        if (paperList.isEmpty()) {
            ViewUtils.clearPic = true
            finish()
            return
        }
        if (currentPosition < paperList.size) {
            changePaper(currentPosition, false)
        } else {
            changePaper(currentPosition - 1, false)
        }
    }

    /**
     * Each toggle doubles or halves the width and height of ivPaper and paperLayout after the next
     * layout pass, so 400 becomes 800 and then 400 again.
     */
    private fun scalePaper() {
        scale = !scale
        var s = 0
        when (scale) {
            true -> s = 2
            false -> s = 2
        }
        mDatabind.paperLayout.post {
            mDatabind.ivPaper.layoutParams.run {
                width = if (scale) width * s else width / s
                height = if (scale) height * s else height / s
                mDatabind.ivPaper.layoutParams = this
            }
            mDatabind.paperLayout.layoutParams.run {
                width = if (scale) width * s else width / s
                height = if (scale) height * s else height / s
                mDatabind.paperLayout.layoutParams = this
            }
        }
    }

    /**
     * setOnScrollChangeListener exists only from API 23, so on older devices scrollY stays 0.
     */
    private fun scrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.scrollView.setOnScrollChangeListener { _, scX, scY, oldScX, oldScY ->
                scrollY = scY
                Log.d(
                    "scrollListener",
                    "scrollX:$scX, scrollY:$scY, oldScrollX:$oldScX, oldScrollY:$oldScY"
                )
            }
        }
    }

}
