/*
 * Lets the user mark wrong questions as boxes on a photographed paper (the "filePath" extra), give
 * each a subject, source and reason, and upload them. On start it Base64-encodes the photo off the
 * main thread, clears the working directory, loads the image through WrongBoxHelper and requests
 * paper data and save options; the observers set up in registerObserve take each reply. Saving
 * drops boxes without a reason, starts WrongUpHelper's upload and requests knowledge points, and
 * upLoad sends the list only once finishPic and finishKnow are both true. Image uploads go through
 * CommonViewModel as a token reply and then a URL reply, and upLoadType picks the target. A
 * successful upload hands the chosen subject id back to the caller.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.example.camera360.android.utils.FileUtil
import com.nordeza.common.base.BaseApp
import com.nordeza.common.common.CommonViewModel
import com.nordeza.common.support.Constants
import com.nordeza.common.support.GkKnowledgeHelper
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.databinding.ActivityWrongUpBinding
import com.nordeza.gkwxhd.paperanalysis.model.RtrData
import com.nordeza.gkwxhd.paperanalysis.ui.PaperBaseActivity
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.nordeza.gkwxhd.paperanalysis.utils.PaperUtil
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.common.data.HdConfig
import com.cytaren.base.common.dialog.CommonDialog
import com.cytaren.base.entity.BoxItem
import com.cytaren.base.entity.SaveOptionsBean.SaveOptionsDTO
import com.cytaren.base.entity.UpExerciseList
import com.cytaren.base.utils.SPUtils
import com.cytaren.base.utils.ViewUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference

class WrongUpActivity : PaperBaseActivity<WrongUpViewModel, ActivityWrongUpBinding>(),
    View.OnClickListener {
    /**
     * Upload gates: upLoad does nothing until both are true, and the paperKp observer sets
     * finishKnow whether or not the knowledge point request succeeded.
     */
    var finishKnow = false
    var finishPic = false
    /**
     * Knowledge point count shown in the success dialog next to numSaved.
     */
    var kpNUm = 0
    /**
     * Count of boxes whose reasonId is above -1, recomputed by freshNumSave; btnSave branches on
     * it against mList.size.
     */
    var numSaved = 0

    /**
     * Selected image tab: 0 shows the original photo, 1 shows the rtr image.
     */
    var type = 0
    /**
     * Arguments saved by loadRtr while the rtr image is fetched from the server, so the rtrData
     * observer can call loadRtr again with the same values.
     */
    var rtrChangeImage = false
    var rtrOnComple: (() -> Unit)? = null
    var tipPopHelper: TipPopHelper? = null

    var wrongUpHelper: WrongUpHelper? = null
    var wrongBoxHelper: WrongBoxHelper? = null

    var map: MutableMap<String, String> = mutableMapOf()

    /**
     * Index into mList of the box being edited; addBoxReason, tabFresh and onActivityResult all
     * use it.
     */
    var mPos = 0
    val mList: MutableList<BoxItem> = mutableListOf()
    var subjectBean = SaveOptionsDTO.OptionsDTO()
    var sourceBean = SaveOptionsDTO.OptionsDTO()
    /**
     * Filled by the saveOptions observer, with a -1 "do not save this question" entry always
     * placed first, so a box given that reason counts as not saved.
     */
    val reasonList: MutableList<SaveOptionsDTO.OptionsDTO> = mutableListOf()
    private val sourceList: MutableList<SaveOptionsDTO.OptionsDTO> = mutableListOf()
    private val subjectList: MutableList<SaveOptionsDTO.OptionsDTO> = mutableListOf()

    private var subjectSourceDialog: SubjectSourceDialog? = null

    private val upExerciseList = UpExerciseList()

    /**
     * True when the whole paper is shown, false when zoomed into one box; back, the main layout
     * click and freshNumSave zoom out again through scaleToFull.
     */
    var isFullPaper = true
    /**
     * Once true, back and save both finish at once, and finishAct returns RESULT_OK.
     */
    var upSuccess = false

    override fun getLayoutId(): Int {
        return R.layout.activity_wrong_up
    }

    override fun initView() {
        // Becomes an empty string if external storage is not available.
        fileDir = getExternalFilesDir("wrongUpList")?.absolutePath ?: ""
        log("fileDir:$fileDir ")

        intentData()
        initUI()
        registerObserve()

        reqData()
    }

    override fun initListener() {

    }

    override fun onDestroy() {
        super.onDestroy()
        wrongUpHelper?.destroyDialog()
        wrongBoxHelper?.destroy()
        tipPopHelper?.let {
            it.dismissAddTip()
            it.dismissDragTip()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the HdConfig setting made here holds only while this screen is in
        // the foreground.
        HdConfig.disEnableHome(this)
    }

    override fun onPause() {
        super.onPause()
        HdConfig.enableHome(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The two image tabs use a 300 ms debounce; every other view uses isFast2Click's
            // default.
            R.id.type_source -> if (isFast2Click(300)) return
            R.id.type_rtr -> if (isFast2Click(300)) return
            else -> if (isFast2Click()) return
        }

        when (v?.id) {
            R.id.icon_back -> doFinish()
            R.id.icon_scale -> wrongBoxHelper?.scaleToFull()
            R.id.type_source -> {
                type = 0
                changeType()
            }
            R.id.type_rtr -> {
                type = 1
                changeType()
            }
            // Reopens the picker with the current ids preselected; its callback in initUI writes
            // the new choices back.
            R.id.layout_subject,R.id.layout_source -> subjectSourceDialog?.show(subjectBean.id, sourceBean.id)
            // Enters draw mode: shows the drawing overlay and tip, and hides the add, top and
            // submit controls until cancelAddBox restores them.
            R.id.btn_add_box -> {
                wrongUpHelper?.showDrawTip()
                mDatabind.btnAddBox.visibility = View.GONE
                mDatabind.addTipLayout.visibility = View.VISIBLE
                mDatabind.gameView.visibility = View.VISIBLE
                mDatabind.includeSelect.layoutTopBtn.visibility = View.GONE
                mDatabind.layoutSubmit.visibility = View.GONE
            }
            R.id.textAddCancel -> {
                cancelAddBox()
            }
            R.id.btn_save -> btnSave()
            R.id.include_tip_scroll -> {
                mDatabind.includeTipScroll.visibility = View.GONE
                wrongUpHelper?.showReasonTip()
            }
            R.id.icon_print -> wrongBoxHelper?.print()
            R.id.layout_main -> {
                log("click layout_main")
                if (!isFullPaper) wrongBoxHelper?.scaleToFull()
            }
        }
    }

    /**
     * Replaced by the intent extra in intentData before any use.
     */
    var filePath = "/storage/emulated/0/Android/data/com.nordeza.gkwxhd/files/TakeRectangle/1673255457240.jpg"
    var filePathRtr = "/storage/emulated/0/Android/data/com.nordeza.gkwxhd/files/TakeRectangle/1673255457240_rtr.jpg"
    var fileBase64 = ""
    var fileDir = ""

    var fileUrl = ""
    var fileUrlRtr = ""
    var upLoadType = ""

    /**
     * Activity-scoped CommonViewModel that issues the upload token and receives uploaded file
     * keys.
     */
    val comViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.getApplication())
        )[CommonViewModel::class.java]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the fragment of the box currently being edited.
        wrongUpHelper?.getFragmentList()?.get(mPos)?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Before a successful upload, leaving needs confirmation; Cancel goes back to the box in
     * progress instead of closing.
     */
    private fun doFinish() {
        if (upSuccess) {
            finishAct()
            return
        }
        wrongUpHelper?.showDialog(listener = object : CommonDialog.OnConfirmListener {
            override fun onConfirm() {
                finishAct()
            }

            override fun onCancel() {
                continueNext()
            }
        })
    }

    private fun continueNext() {
        wrongBoxHelper?.let {
            // hasDoing gives the index of the box in progress, or a negative value when there is
            // none, in which case nothing happens.
            val i = wrongBoxHelper?.hasDoing() ?: -1
            if (i < 0) return
            val doing = it.dsViews[i]
            it.clickItem(doing, true)
        }
    }

    /**
     * When upSuccess is false no result is set, so the caller gets the default RESULT_CANCELED.
     */
    fun finishAct() {
        if (upSuccess) {
            val intent = Intent()
            intent.putExtra("subjectId", subjectBean.id)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    override fun onBackPressed() {
        // Back first zooms out of a single box and only asks to leave from the full-paper view.
        if (!isFullPaper) {
            wrongBoxHelper?.scaleToFull()
        } else {
            doFinish()
        }
    }

    private fun intentData() {
        filePath = intent.getStringExtra("filePath") ?: ""
        log("intentData filePath:$filePath ")
    }

    fun cancelAddBox(){
        mDatabind.btnAddBox.visibility = View.VISIBLE
        mDatabind.addTipLayout.visibility = View.GONE
        mDatabind.gameView.visibility = View.GONE
        mDatabind.includeSelect.layoutTopBtn.visibility = View.VISIBLE
        mDatabind.layoutSubmit.visibility = View.VISIBLE
    }

    /**
     * Button flow: nothing saved yet leads the user to the next step, some saved asks for
     * confirmation, all saved uploads. Example: 5 boxes with 3 reasons gives "5 in total, 3
     * collected, 2 left", and confirming removes the 2 in startSave.
     */
    private fun btnSave() {
        if (upSuccess) {
            finishAct()
            return
        }

        if (numSaved <= 0) {
            wrongBoxHelper?.let {
                val dsViews = it.dsViews
                if (dsViews.isNullOrEmpty()) {
                    toast("还没有错题哦，请手动框选错题！")
                    if (tipPopHelper != null) tipPopHelper!!.showDragTip(mDatabind.btnAddBox)
                } else {
                    // Zoomed into a box that still has no reason, so ask for one.
                    if (!isFullPaper) {
                        toast("请选择这道题的错误原因！")
                        wrongUpHelper?.showReasonTip()
                    } else {
                        // From the full view, open the box in progress, or the first box if none
                        // is in progress.
                        val i = wrongBoxHelper?.hasDoing() ?: -1
                        if (i < 0) {
                            val item = it.dsViews[0]
                            it.clickItem(item, true)
                        } else {
                            val item = it.dsViews[i]
                            it.clickItem(item, true)
                        }
                    }
                }
            }
            return
        } else if (numSaved < mList.size) {
            wrongUpHelper?.showDialog(
                "一共有 " + mList.size + " 道题，已采集 " + numSaved + " 道题，剩余 " + (mList.size - numSaved) + " 道题还未采集，未采集的题目不会保存到错题本，确定完成并上传吗？",
                "继续采集",
                "完成并上传",
                listener = object : CommonDialog.OnConfirmListener {
                    override fun onConfirm() {
                        startSave()
                    }

                    override fun onCancel() {
                        continueNext()
                    }
                })
            return
        }
        startSave()
    }

    val delList: MutableList<BoxItem> = mutableListOf()
    /**
     * Boxes with reasonId below 0 are removed before upload. Each keeps its old index in mPos,
     * stored in delList, so it can still be matched to its original position.
     */
    private fun startSave() {
        delList.clear()
        for ((index, item) in mList.withIndex()) {
            if (item.exerciseItem.reasonId < 0) {
                item.mPos = index
                delList.add(item)
            }
        }
        Log.e("dmekfede", "delList size:${delList.size}")
        if (delList.isNotEmpty()) mList.removeAll(delList)

        // Starts WrongUpHelper's image upload and then, in parallel, the knowledge point request;
        // the paperKp observer then calls upLoad.
        wrongUpHelper?.startUp()

        wrongBoxHelper?.reqPaperKp {
            // The grade id is read from preferences with "0" as the fallback and mapped to a
            // school stage before the request.
            val gradeId = SPUtils.getInstance(this).getString("gradeId", "0").toInt()
            val xueduanByGradeId = CommonUtil.getXueduanByGradeId(gradeId)
            val subjectId = GkKnowledgeHelper.findSubjectId(subjectBean.id)
            mViewModel.getPaperKp(it, subjectId, xueduanByGradeId, this, ApiConfig.isGrayUser == 1)
        }
    }

    private fun initUI() {
        mDatabind.includeSelect.iconBack.setOnClickListener(this)
        mDatabind.includeSelect.typeSource.setOnClickListener(this)
        mDatabind.includeSelect.typeRtr.setOnClickListener(this)
        mDatabind.includeSelect.iconScale.setOnClickListener(this)
        mDatabind.includeSelect.layoutSubject.setOnClickListener(this)
        mDatabind.includeSelect.layoutSource.setOnClickListener(this)
        mDatabind.btnAddBox.setOnClickListener(this)
        mDatabind.textAddCancel.setOnClickListener(this)
        mDatabind.btnSave.setOnClickListener(this)
        mDatabind.includeTipScroll.setOnClickListener(this)
        mDatabind.includeSelect.iconPrint.setOnClickListener(this)
        mDatabind.layoutMain.setOnClickListener(this)
        mDatabind.imgPaper.setOnClickListener(this)

        ViewUtils.onTouchClick(mDatabind.includeSelect.iconBack)
        ViewUtils.onTouchClick(mDatabind.includeSelect.typeSource)
        ViewUtils.onTouchClick(mDatabind.includeSelect.typeRtr)
        ViewUtils.onTouchClick(mDatabind.includeSelect.iconScale)
        ViewUtils.onTouchClick(mDatabind.includeSelect.layoutSubject)
        ViewUtils.onTouchClick(mDatabind.includeSelect.layoutSource)

        ViewUtils.onTouchClick(mDatabind.btnAddBox)
        ViewUtils.onTouchClick(mDatabind.textAddCancel)
        ViewUtils.onTouchClick(mDatabind.btnSave)
        ViewUtils.onTouchClick(mDatabind.includeTipScroll)
        ViewUtils.onTouchClick(mDatabind.includeSelect.iconPrint)

        val weakReference = WeakReference(this)
        // Both helpers get this activity, so create them before any click or observer can reach
        // them.
        wrongUpHelper = if (weakReference.get() != null) WrongUpHelper(weakReference.get()!!) else null
        wrongBoxHelper = if (weakReference.get() != null) WrongBoxHelper(weakReference.get()!!) else null

        subjectSourceDialog = SubjectSourceDialog(this) { subject, source ->
            subjectBean = subject
            sourceBean = source
            mDatabind.includeSelect.textSubject.text = subjectBean.name
            mDatabind.includeSelect.textSource.text = sourceBean.name
        }

        // Each rectangle the user finishes drawing on the overlay becomes a new box.
        mDatabind.gameView.setOnDrawListener {
            Log.e(
                TAG, "addBox left:" + it.left
                        + ", right:" + it.right
                        + ", top:" + it.top
                        + ", bottom:" + it.bottom
            )

            wrongBoxHelper?.addCustomerBox(it);
        }
        tipPopHelper = TipPopHelper(this)
    }

    /**
     * The tab text colours switch so the selected tab is white; the rtr tab may trigger a server
     * request when no local rtr file exists yet.
     */
    private fun changeType() {
        typeBg()
        if (type == 0) {
            mDatabind.includeSelect.typeSource.setTextColor(Color.parseColor("#FFFFFF"))
            mDatabind.includeSelect.typeRtr.setTextColor(Color.parseColor("#FFA632"))
            wrongBoxHelper?.loadImage()
        } else {
            mDatabind.includeSelect.typeRtr.setTextColor(Color.parseColor("#FFFFFF"))
            mDatabind.includeSelect.typeSource.setTextColor(Color.parseColor("#FFA632"))
            loadRtr(true, null)
        }
    }

    /**
     * The background drawable variant depends on isFullPaper, so call this again after zooming in
     * or out.
     */
    fun typeBg() {
        if (type == 0) {
            if (isFullPaper) mDatabind.includeSelect.typeSource.setBackgroundResource(
                R.drawable.bg_type_true
            ) else mDatabind.includeSelect.typeSource.setBackgroundResource(R.drawable.bg_type_true_99)
            mDatabind.includeSelect.typeRtr.setBackgroundResource(0)
        } else {
            mDatabind.includeSelect.typeSource.setBackgroundResource(0)
            if (isFullPaper) mDatabind.includeSelect.typeRtr.setBackgroundResource(R.drawable.bg_type_true) else mDatabind.includeSelect.typeRtr.setBackgroundResource(
                R.drawable.bg_type_true_99
            )
        }
        mDatabind.includeSelect.typeSource.text = "原图"
        mDatabind.includeSelect.typeRtr.text = "纯净版"
    }

    fun typeSubject(){
        mDatabind.includeSelect.textSubject.text = subjectBean.name
        mDatabind.includeSelect.textSource.text = sourceBean.name
    }

    /**
     * If the rtr file is present, load it and, when the first box has no rtr crop file yet, build
     * crops for every box on a background thread before calling onComple. Otherwise store the
     * arguments, show loading and request the rtr data; the rtrData observer writes the file and
     * calls back in here.
     */
    fun loadRtr(changeImage:Boolean,onComple:(()->Unit)? = null) {
        if (urlExist(filePathRtr)) {
            wrongBoxHelper?.loadImageRtr(changeImage) {
                // With no boxes there is nothing to crop.
                if (mList.isEmpty()) {
                    onComple?.invoke()
                    return@loadImageRtr
                }
                val item = mList[0]
                // Only the first box is checked, and its crop is taken to mean that all boxes
                // already have theirs.
                if (item.path_rtr.isNullOrEmpty() || !File(item.path_rtr ).exists()) {
                    runBack({
                    for ((index1, item1) in mList.withIndex()) {
                        wrongBoxHelper?.saveBoxRtr(index1, item1)
                    }
                    }) { onComple?.invoke() }
                }else{
                    onComple?.invoke()
                }
            }
        } else {
            rtrChangeImage = changeImage
            rtrOnComple = onComple
            showAiLoading()
            mViewModel.getPaperRtr(this, fileBase64)
        }
    }

    fun freshNumAll(){

    }

    /**
     * Counts only boxes with reasonId above -1, so the -1 "do not save" choice and unset reasons
     * are excluded. The button reads "完成并上传" once at least one is saved, and "开始采集" otherwise.
     */
    fun freshNumSave() {
        numSaved = 0
        for (item in mList) {
            if (item.exerciseItem.reasonId > -1) numSaved++
        }
        mDatabind.numSave.text = numSaved.toString()
        mDatabind.btnSave.text = if (numSaved > 0) "完成并上传" else "开始采集"

        // With no boxes left, the full view shows the drag tip, and a zoomed view returns to the
        // full paper.
        if(mList.isEmpty()){
            if(isFullPaper){
                tipPopHelper?.showDragTip(mDatabind.btnAddBox)
            }else{
                wrongBoxHelper?.scaleToFull()
            }
        }
    }

    fun addBoxReason(str:String){
        wrongBoxHelper?.addReason(mPos,str)
    }

    fun tabFresh(){
        wrongBoxHelper?.autoJumpIndex(mPos)
    }

    fun freshTabSelect(){
        wrongUpHelper?.tabSelect()
    }

    /**
     * True only when the path is non-empty and points to an existing file with a length above
     * zero.
     */
    fun urlExist(url: String?): Boolean {
        return !(url.isNullOrEmpty() || !File(url).exists() || !(File(url).length() > 0))
    }

    fun reqPaper() {
        val gradeId = SPUtils.getInstance(this).getString("gradeId", "0").toInt()
        val xueduanByGradeId = CommonUtil.getXueduanByGradeId(gradeId)
        // Sends the Base64 photo with the stage from the grade id; the paperData observer handles
        // the reply.
        mViewModel.getPaperInfo(fileBase64, xueduanByGradeId, this)
    }

    /**
     * Chain order: encode and clear on IO, then originSize, loadImage and reqPaper on the main
     * thread, because reqPaper needs fileBase64. runBack also calls its result after an error, so
     * reqPaper can still run with fileBase64 left empty.
     */
    private fun reqData() {

        runBack({
            fileBase64 = FileUtils.encodeBase64File(File(filePath)) ?: ""

            // Clear the working directory, creating it first if needed
            val file = File(fileDir)
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                file.mkdir()
            }
            FileUtil.deleteDirectory(file.absolutePath)

        }) {
            wrongBoxHelper?.let { helper ->
                helper.originSize {
                    helper.loadImage { reqPaper() }
                }
            }
        }

        // Issued at once, in parallel with the image chain; its observer opens the subject and
        // source dialog.
        mViewModel.getSaveOptions(this, "1")
    }

    private fun registerObserve() {
        mViewModel.saveOptionsBean.observe(this) {
            // Each observer treats null as failure, shows errTip once, then clears it so a later
            // failure without a message does not repeat an old one.
            if (it == null) {
                if (!mViewModel.errTip.isNullOrEmpty()) {
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
                return@observe
            }
            it.saveOptions.forEach {
                if (it.key == "subjectId" && !it.options.isNullOrEmpty()) {
                    subjectList.clear()
                    subjectList.addAll(it.options)
                }
                if (it.key == "sourceId" && !it.options.isNullOrEmpty()) {
                    sourceList.clear()
                    for (item in it.options) {
                        // The "other" entries are left out of the source and reason lists.
                        if (!nameTa(item.name)) sourceList.add(item)
                    }
                }
                if (it.key == "reasonId" && !it.options.isNullOrEmpty()) {
                    reasonList.clear()
                    reasonList.add(SaveOptionsDTO.OptionsDTO(-1, "不保存此题"))
                    for (item in it.options) {
                        if (!nameTa(item.name)) reasonList.add(item)
                    }
                }
                if (it.key == "masteryLevelId" && !it.options.isNullOrEmpty()) {

                }
                if (it.key == "questionTypeId" && !it.options.isNullOrEmpty()) {

                }
            }
            subjectSourceDialog?.setData(subjectList, sourceList)
            // -1 for both ids means nothing is preselected, so the user picks a subject and source
            // right after the options load.
            subjectSourceDialog?.show(-1, -1)
        }
        mViewModel.upData.observe(this) {
            dismissAiLoading()
            if (it == null) {
                if (!mViewModel.errTip.isNullOrEmpty()) {
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
                return@observe
            }

            // Set before the dialog, so back and save now skip confirmation and finish with a
            // result.
            upSuccess = true

            wrongUpHelper?.showDialog(
                "上传成功，已收录" + numSaved + "道错题、解析" + kpNUm + "个知识点，可进入错题本查看！", "",
                "我知道了", false, object : CommonDialog.OnConfirmListener {
                    override fun onConfirm() {
                        finishAct()
                    }

                    override fun onCancel() {}
                })
        }

        mViewModel.rtrData.observe(this) {
            dismissAiLoading()
            if (it.isNullOrEmpty()) {
                if (!mViewModel.errTip.isNullOrEmpty()) {
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
                return@observe
            }
            // Writes the rtr image built from the server reply next to the original, then calls
            // loadRtr again with the stored arguments so it finds the file.
            PaperUtil.rtrImage(filePath, RtrData(0, it)) { filePathRtr ->
                this.filePathRtr = filePathRtr
                loadRtr(rtrChangeImage, rtrOnComple)
            }
        }
        mViewModel.paperData.observe(this) {
            dismissAiLoading()
            if (it == null) {
                if (!mViewModel.errTip.isNullOrEmpty()) {
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
                return@observe
            }
            // The boxes come from the paper data, and its erase data builds the rtr image ahead of
            // time, so switching tabs later can skip the server call.
            wrongBoxHelper?.dealData(it)
            PaperUtil.rtrImage(filePath, it.erase) { filePathRtr ->
                this.filePathRtr = filePathRtr
            }
        }
        mViewModel.paperKp.observe(this) {
            // Set even on failure or an empty result, so a knowledge point error never blocks the
            // upload; dealKp runs only on a non-empty result.
            finishKnow = true
            if (it == null) {
                if (!mViewModel.errTip.isNullOrEmpty()) {
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
                upLoad()
                return@observe
            }
            val result = it.result
            if (result.isNullOrEmpty()) {
                upLoad()
                return@observe
            }
            wrongBoxHelper?.dealKp(it.result)
            upLoad()
        }

        // The file uploaded with each token depends on upLoadType: "1" the original photo, "2" the
        // rtr image, anything else the file WrongUpHelper is currently uploading.
        comViewModel.qiniuTokenLiveData.observe(this) {
            when (upLoadType) {
                "1" -> comViewModel.qiniuUpload(
                    File(filePath),
                    false
                )
                "2" -> comViewModel.qiniuUpload(
                    File(filePathRtr),
                    false
                )
                else -> comViewModel.qiniuUpload(
                    File(wrongUpHelper!!.upFilePath),
                    true
                )
            }
        }

        comViewModel.qiniuUrlLiveData.observe(this) {
            // The upload returns a key, and the full URL is Constants.PIC_URL followed by that
            // key.
            val url = Constants.PIC_URL + it
            Log.e(TAG, "qiniuUpload url : $url")
            when (upLoadType) {
                "1" -> {
                    fileUrl = url
                    wrongBoxHelper?.localPrintDialog?.setImgUrl(fileUrl)
                    return@observe
                }
                "2" -> {
                    fileUrlRtr = url
                    wrongBoxHelper?.localPrintDialog?.setImgUrl(fileUrlRtr)
                    return@observe
                }
                else -> {
                    if(!it.isNullOrEmpty()){
                        // upFileType 0 stores the URL as the question picture of box upIndex, and
                        // any other value stores it as the analysis picture.
                        wrongUpHelper?.let { helper->
                            if(helper.upFileType == 0) mList[helper.upIndex].exerciseItem.questionTitlePic = url
                            else mList[helper.upIndex].exerciseItem.analysisPic = url
                        }
                    }
                }
            }
            // Runs even when the key is empty, so one failed image does not stall the remaining
            // uploads.
            wrongUpHelper?.upImgNext()
        }
    }

    // Matches the "other" option in its different spellings
    private fun nameTa(name: String): Boolean {
        return "其他" == name
                || "其她" == name
                || "其它" == name
    }

    fun upLoad() {
        // The list is rebuilt from mList on each call, and fullExercise completes each exercise
        // item before it is added.
        if (finishPic && finishKnow) {

            val userId = SPUtils.getInstance(this).userId
            // Stored user id, converted to Int for the request body.
            upExerciseList.userId = userId.toInt()
            upExerciseList.exerciseList.clear()
            for (item in mList) {
                wrongBoxHelper?.fullExercise(item.exerciseItem)
                upExerciseList.exerciseList.add(item.exerciseItem)
            }
            mViewModel.uploadWrongList(this, upExerciseList)

        }
    }

    /**
     * Every message goes out under one fixed tag at error level.
     */
    private fun log(str: String) {
        Log.e("WrongUpActivity", "" + str)
    }

    // Runs call on an IO thread and delivers the result on the main thread
    fun runBack(call: () -> Unit, result: ((str: String) -> Unit)? = null) {
        // The emitter never calls onComplete, and the "1" it passes to result carries no meaning.
        // If call throws, the error is logged and result is still invoked.
        Observable.create<String> {
            // Runs on the IO scheduler, so call must not touch views; put UI work in result, which
            // runs on the main thread.
            call()
            it.onNext("1")
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    Log.d("----", "onSubscribe")
                }

                override fun onNext(str: String) {
                    Log.d("----", "onNext $str")
                    result?.invoke(str)
                }

                override fun onError(e: Throwable) {
                    Log.d("----", e.toString())
                    result?.invoke(e.toString())
                }

                override fun onComplete() {
                    Log.d("----", "onComplete")
                }
            })
    }

    companion object {
        const val WRONG_UP_CODE = 1000

        /**
         * Starts this screen for a result with WRONG_UP_CODE; after a successful upload the caller
         * receives the "subjectId" extra with RESULT_OK.
         */
        fun newInstance(act: Activity, path: String) {
            val intent = Intent(act, WrongUpActivity::class.java)
            intent.putExtra("filePath", path)

            act.startActivityForResult(intent, WRONG_UP_CODE)
        }
    }
}
