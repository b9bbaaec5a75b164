/*
 * Lets the user record a wrongly answered question. The user picks a subject, a source and a
 * reason from a sliding list panel, attaches a question image and an answer image, chooses
 * knowledge points, and submits through the presenter. The activity keeps the view state: list
 * positions, subject id, the local question path and whether the form was touched. Each choice is
 * forwarded to the presenter's exercise. TYPE records which image slot (1 question, 2 answer) the
 * next picture fills, so showBottomDialog must set it before any capture path runs. Captured or
 * cropped files go to present().getToken or uploadFile, the presenter calls setImageUrl to display
 * them, and upLoadSuccess finishes the screen with the subject id as its result.
 */
package com.nordeza.gkwxhd.ui.activity.upwrong

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.common.popup.OtherEdittextDialog
import com.nordeza.common.support.CameraAlbumHelper
import com.nordeza.common.support.GkDownHelper
import com.nordeza.common.support.GkKnowledgeHelper
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.FileUtils
import com.nordeza.common.utils.StringUtils
import com.nordeza.common.utils.ViewUtil
import com.nordeza.common.utils.WxUploadUtil
import com.nordeza.common.utils.android10.UImage
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.WeApplication
import com.nordeza.gkwxhd.adapter.WeScreenChildAdapter
import com.nordeza.gkwxhd.base.BaseNewActivity
import com.nordeza.gkwxhd.contract.weModular.UpWrongContract
import com.nordeza.gkwxhd.databinding.ActivityUpWrongBinding
import com.nordeza.gkwxhd.download.Utils.LogUtilH
import com.nordeza.gkwxhd.entity.SearchQuesBean
import com.nordeza.gkwxhd.hongbilu.StringHblUtils
import com.nordeza.gkwxhd.permission.CallPermissions
import com.nordeza.gkwxhd.permission.OnPermissionListener
import com.nordeza.gkwxhd.popup.SearchLikePopup
import com.nordeza.gkwxhd.presenter.weModular.UpWrongPresenter
import com.nordeza.gkwxhd.requestNet.MainVM
import com.nordeza.gkwxhd.ui.tackcamera.GlideLoader
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration
import com.nordeza.gkwxhd.util.DateUtils
import com.nordeza.gkwxhd.util.LoadingDialog
import com.nordeza.gkwxhd.util.LogUtil
import com.cytaren.base.common.data.HdConfig
import com.cytaren.base.common.dialog.BottomTwoDialog
import com.cytaren.base.common.dialog.CommonDialog
import com.cytaren.base.common.dialog.VideoPop
import com.cytaren.base.common.photoview.PhotoViewActivity
import com.cytaren.base.entity.FileInfoBean
import com.cytaren.base.entity.PhotoConfig
import com.cytaren.base.entity.SendEvent
import com.cytaren.base.entity.WhyBean
import com.cytaren.base.http.GlobalEvent
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.LogUtils
import com.cytaren.base.utils.PermissionsUtil
import com.cytaren.base.utils.SPUtils
import com.cytaren.base.utils.UiUtils
import com.cytaren.base.utils.ViewUtils.onTouchClick
import com.cytaren.base.utils.WebUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.xzh.imagepicker.ImagePicker

import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.EventBus

/**
 * Serves as the contract View for UpWrongPresenter and as the single click listener for every
 * button; onClick dispatches by view id.
 */
class UpWrongActivity : BaseNewActivity<UpWrongContract.presenter> (), UpWrongContract.View,View.OnClickListener{

    override fun initView(): Int {
        return R.layout.activity_up_wrong
    }

    companion object {
         /**
          * Request code under which newInstance starts this screen; the RESULT_OK intent built in
          * upLoadSuccess returns to the caller under it.
          */
         const val WRONG_UP_CODE = 1000
         /**
          * sid travels as a string; dealIntent keeps it only if it parses as an integer, so a
          * caller passing "abc" leaves subjectId at 0.
          */
         fun newInstance(act: Activity, sid :String, sName : String){
             val intent = Intent(act, UpWrongActivity::class.java)
             intent.putExtra("sid", sid)
             intent.putExtra("sName", sName)
             act.startActivityForResult(intent, WRONG_UP_CODE)
         }
    }

    lateinit var mDatabind: ActivityUpWrongBinding
    /**
     * Created in reqData, which initData calls after initUI; code in initUI reaches it only
     * through listeners that fire later.
     */
    lateinit var upWrongHelper:UpWrongHelper

    private var bottomTwoDialog: BottomTwoDialog? = null
    private var cameraAlbumHelper: CameraAlbumHelper? = null
    private var weScreenChildAdapter: WeScreenChildAdapter? = null
    /**
     * Which list the sliding panel currently shows: 1 subject, 2 source, 3 reason; freshResult
     * branches on it.
     */
    private var type = 0
    /**
     * Image slot for the next picture: 1 question, 2 answer. Set in showBottomDialog and read by
     * every capture, crop and download callback and by setImageUrl.
     */
    private var TYPE =  0
    /**
     * Highlighted row in the open panel; it starts at the saved position for that list and changes
     * on each item click.
     */
    private var nowPosition = 0
    /**
     * Width of the right-hand layout, measured 50 ms after initUI; both panels slide by this
     * distance and slide by 0 if opened before the measurement lands.
     */
    private var childWidth = 0f
    private var commonDialog: CommonDialog? = null
    private var videoPop: VideoPop? = null

    val RESULTTYPE = 10
    val RESULTSEASON = 20
    val RESULTSUBJECT = 30

    /**
     * 0 unless the intent carries an integer sid; setSubjectList uses it to preselect the matching
     * subject.
     */
    var subjectId = 0
    /**
     * Saved row of the reason list (type 3); -1 until a reason is chosen. seasonPosition and
     * sujectPosition play the same role for the source and subject lists.
     */
    var soursePosition = -1
    var seasonPosition = -1
    var sujectPosition = -1
    var subjectName = ""
    val subjectList:MutableList<WhyBean> = mutableListOf()

    /**
     * Local path of the current question image; written only when TYPE is 1, read by
     * showSearchTipsPopup, and overwritten in place by luban's compression.
     */
    var fileName = ""
    /**
     * Name and id of the chosen knowledge point, read when the point panel is confirmed.
     */
    var pointName = ""
    var pointId  =""
    var questionPath: String? = ""
    /**
     * True until any click other than the back icon; once false, back press asks for confirmation
     * instead of leaving.
     */
    private var isExist = true
    /**
     * Working copy of the list shown in the panel, rebuilt on each showChild.
     */
    private val dateList: MutableList<WhyBean> = mutableListOf()
    /**
     * Text entered for an "other" row, formatted as "name(value)"; cleared each time a panel opens
     * so it cannot leak into another list.
     */
    private var other = ""
    var isZhishidian = false

    /**
     * Order matters: the binding must exist before dealIntent writes tvSubject, and initUI wires
     * views before reqData creates the helper and asks the presenter for reason and source lists.
     */
    override fun initData() {
        mDatabind = DataBindingUtil.setContentView(this, initView())
        mDatabind.setLifecycleOwner(this)
        dealIntent()
        initUI()
        reqData()
        EventBusUtils.postEvent(GlobalEvent.CheckPLB("cuotiben_questionUpload"))
    }

    /**
     * Dialogs still showing are dismissed and released so none outlives the activity window; the
     * two web views in the binding are destroyed last.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomTwoDialog?.apply {
            if (this.isShowing){
                this.dismiss()
            }
        }
        bottomTwoDialog = null
        videoPop?.dismiss()
        commonDialog?.apply {
            if (this.isShowing){
                this.dismiss()
            }
        }
        commonDialog = null

       upWrongHelper.dismissLoadDialog()
        WebUtil.destroyWebView(mDatabind.uploadContentTopicWeb)
        WebUtil.destroyWebView(mDatabind.uploadContentParseWeb)
    }

    override fun initPresenter(): UpWrongContract.presenter {
        return UpWrongPresenter(this)
    }

    /**
     * When the form was touched, the confirm dialog is shown and only its right button calls
     * finish.
     */
    override fun onBackPressed() {
        if (!isExist) {
            commonDialog?.showPopupWindow()
            return
        }
        super.onBackPressed()
    }

    /**
     * A fast repeat click is ignored. Any other click except the back icon marks the form as
     * touched, even one that only opens a panel and changes nothing.
     */
    override fun onClick(v: View?) {
        if (isFastClick()){
            return
        }
        if (v?.id !=  R.id.icon_back) {
            isExist = false
        }
        when(v?.id){
            R.id.icon_back -> { //左上角返回按钮
                onBackPressed()
            }
            R.id.rl_type -> {//原因选择
                showChild(3, soursePosition, present().reasonList)
            }
            R.id.rl_season ->{ //题目来源
                showChild(2, seasonPosition, present().sourceList)
            }
            R.id.rl_subject ->{ // 科目
                showChild(1, sujectPosition, subjectList)
            }
            R.id.rl_zhishidian ->{//知识点
                upWrongHelper.showKnowledge()
            }
            R.id.btn_commit ->{ //提交错题
                present().upload()
            }
            R.id.btn_ocr ->{ //题目搜索
                showSearchTipsPopup()
            }
            // Emptiness is judged by the tip layout: while it shows, the tap asks for camera
            // permission and opens the chooser with slot 1; otherwise the stored questionTitlePic
            // opens in the photo viewer.
            R.id.img_source ->{ // 选择题目图片
                if (isSourceEmpty()) {// 题目为空，拍照上传
                    perCall(1)
                }else { // 不为空，查看原大图
                    val paths = mutableListOf<String>()
                    paths.add(present().exercise.questionTitlePic)
                    PhotoViewActivity.newInstance(
                            this,
                            PhotoConfig(paths, 0, false, false, false)
                    )
                }
            }
            R.id.img_answer ->{  // 答案图片
                if (isAnswerEmpty()) { //答案为空，拍照上传
                    perCall(2)
                } else {//答案不为空，查看原图
                    val paths = mutableListOf<String>()
                    paths.add(present().exercise.analysisPic)
                    PhotoViewActivity.newInstance(
                            this,
                            PhotoConfig(paths, 0, false, false, false)
                    )
                }
            }

            R.id.icon_point_back ->{ // 选点返回
                freshKnowledge(false)
            }
            // A point id is required only when tree selection is off; with tree selection on, the
            // panel may close with pointId empty, updating only the label.
            R.id.btn_point_commit ->{ // 选点确定
                if (!upWrongHelper.isTreeSelect){
                   if (pointId.isEmpty()){
                       toast("您还没有选择知识点哦")
                       return
                   }
                }
                if (pointId.isNotEmpty()){
                    present().setZhishidian(pointName,pointId,GkKnowledgeHelper.KNOWLEDGE_TYPE_JYW)
                }
                mDatabind.tvZhishidian.text =  pointName
                freshKnowledge(false)
            }
            R.id.ll_back ->{ //自定义筛选 返回
                freshLayout(false)
            }
            R.id.btn_web_more ->{
                upWrongHelper.searchSave()
            }
            R.id.img_source_clear ->{
                clearSource()
            }
            R.id.img_answer_clear ->{
                clearAnswer()
            }
        }

    }

    override fun showLoading(msg: String?) {
        super.showLoading(msg)
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun setBtnEneable(b: Boolean) {

    }

    /**
     * Called with the subject list from the presenter. The entry whose id equals subjectId becomes
     * selected: for ids [1, 3, 5] and subjectId 3, sujectPosition becomes 1 and that subject is
     * set on the presenter. With no match the position is left unchanged. Knowledge data is
     * initialised afterwards so it follows the chosen subject.
     */
    override fun setSubjectList(subCourseList: List<WhyBean>) {
        subjectList.clear()
        subjectList.addAll(subCourseList)
        subjectList.forEachIndexed { index, whyBean ->
            if (subjectId == whyBean.id){
                sujectPosition = index
                present().setSubject(whyBean)
            }
        }
        upWrongHelper.initKnowledge()
    }

    /**
     * Reads the launch extras: sid "12" gives subjectId 12, while an empty or non-numeric sid
     * leaves 0. The name is shown in tvSubject even when empty.
     */
    private fun dealIntent() {
        val intent = intent
        intent.getStringExtra("sid")?.run {
            if (isNotEmpty() && StringUtils.isInteger(this)){
                subjectId = this.toInt()
            }
        }
        intent.getStringExtra("sName")?.run {
            if (isNotEmpty()){
                subjectName = this
            }
        }
        mDatabind.tvSubject.setText(subjectName)
    }


    /**
     * Shared failure path for the search. It resets the presenter's cuoti id to -1, closes the
     * loading dialog if it is still showing, and toasts the message.
     */
    fun onFailure(responseObj: Any, dialog: Dialog?) {
        present().setCuotiId(-1)
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        ToastUtils.showShort(responseObj.toString())
    }

    private fun initUI(){
         mDatabind.iconBack.setOnClickListener(this) // 左上角的返回按钮
         mDatabind.rlType.setOnClickListener(this)// 原因选择
         mDatabind.rlSeason.setOnClickListener(this) // 题目来源
         mDatabind.rlSubject.setOnClickListener(this)// 选择科目
         mDatabind.rlZhishidian.setOnClickListener(this)//知识点选择
         mDatabind.btnOcr.setOnClickListener(this) //"题目搜索"的按钮
         mDatabind.imgSource.setOnClickListener(this)// 题目的图片
         mDatabind.imgSourceClear.setOnClickListener(this)// 题目图片的清除按钮
         mDatabind.imgAnswer.setOnClickListener(this) //答案图片
         mDatabind.imgAnswerClear.setOnClickListener(this)//答案图片的清除按钮
         mDatabind.btnCommit.setOnClickListener(this)//提交

        mDatabind.layoutChild.llBack.setOnClickListener(this)
        mDatabind.layoutPoint.iconPointBack.setOnClickListener(this)
        mDatabind.layoutPoint.btnPointCommit.setOnClickListener(this)
        mDatabind.includeContentTop.btnWebMore.setOnClickListener(this)
        // The panel roots also get this listener; their clicks fall into onClick with no matching
        // branch, so they are consumed there but still clear isExist.
        mDatabind.layoutPoint.layoutKnowledgePointList.setOnClickListener(this)
        mDatabind.layoutChild.layoutScreenChild.setOnClickListener(this)
        mDatabind.layoutChild.layoutScreenChild.visibility = View.GONE

        mDatabind.iconBack.onTouchClick()
        mDatabind.rlType.onTouchClick()
        mDatabind.rlSeason.onTouchClick()
        mDatabind.rlSubject.onTouchClick()
        mDatabind.rlZhishidian.onTouchClick()
        mDatabind.btnOcr.onTouchClick()
        mDatabind.imgSource.onTouchClick()
        mDatabind.imgSourceClear.onTouchClick()
        mDatabind.imgAnswer.onTouchClick()
        mDatabind.imgAnswerClear.onTouchClick()
        mDatabind.btnCommit.onTouchClick()

        mDatabind.layoutChild.llBack.onTouchClick()
        mDatabind.layoutPoint.iconPointBack.onTouchClick()
        mDatabind.layoutPoint.btnPointCommit.onTouchClick()
        mDatabind.includeContentTop.btnWebMore.onTouchClick()

        initBottomDialog()
        initComDialog()
        videoPop = VideoPop()
        // When the video prompt is confirmed, video chat is exited first and then the normal
        // camera step continues.
        videoPop?.initPop(this){
            HdConfig.exitVideoChat(this)
            toCameraNext()
        }
        // The presenter prepares its question and answer files before any capture can start, since
        // some channels capture through those files.
        present().initFileError()
        present().initFileCorrect()
        // 获取右侧布局的宽度
        mDatabind.layoutRight.run {
           // Posted with a delay so the layout has been measured; reading width directly here
           // would give 0.
           postDelayed({
               childWidth = this.width * 1f
           },50)
        }

        // Long press joins the exercise's knowledge point ids with "、" (ids 4 and 9 give "4、9"),
        // toasts the result and copies it to the clipboard.
        mDatabind.tvZhishidianLabel.setOnLongClickListener(View.OnLongClickListener { v ->
            val knowPoint = StringBuilder()
            present().exercise.knowledge?.forEach {
                if (knowPoint.isNotEmpty()) {
                    knowPoint.append("、")
                }
                knowPoint.append(it.id)
            }
            LogUtils.debugInfo("knowPoint ids : $knowPoint")
            ToastUtils.showShort(knowPoint.toString())
            StringHblUtils.copyContentToClipboard(knowPoint.toString(), this@UpWrongActivity.applicationContext)
            return@OnLongClickListener true
        })
    }

    private fun reqData(){
        upWrongHelper = UpWrongHelper(this)
        present().getReasonOrSourceList()
    }

    /**
     * Capture always starts here with slot 1 or 2. The chooser opens only after camera permission
     * is granted; a refusal shows how to enable it in system settings.
     */
    private fun perCall(type: Int) {
        PermissionsUtil.launchCamera({ result ->
            if (result) {
                showBottomDialog(type)
            } else {
                showMessage("请您在'设置-应用管理-${WeApplication.appName}'中允许访问摄像头的权限!")
            }
        }, RxPermissions(this), this)
    }

    /**
     * The dialog cannot be closed by tapping outside or by back, so the user must choose: the
     * right button finishes the activity and the left one does nothing.
     */
    private fun initComDialog() {
        commonDialog = CommonDialog(this)
        commonDialog!!.setContent("错题还未上传，确定要退出吗？")
        commonDialog!!.setLeft("继续操作")
        commonDialog!!.setRight("确定退出")
        commonDialog!!.setOutSideTouchable(false)
        commonDialog!!.setOutSideDismiss(false)
        commonDialog!!.setBackPressEnable(false)
        commonDialog!!.setConfirmListener(object : CommonDialog.OnConfirmListener{
            override fun onConfirm() {
                finish()
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Builds the three-option source chooser and the crop helper. Option one is the camera; it
     * goes through the video prompt when HdConfig reports camera focus and the prompt exists.
     */
    private fun initBottomDialog() {
        bottomTwoDialog = BottomTwoDialog(this, object : BottomTwoDialog.BottomTwoListener {
            override fun onOne() {
                if (HdConfig.isCameraFocus() && videoPop != null) {
                    videoPop?.show()
                }else {
                    toCameraNext()
                }
            }

            override fun onTwo() {
                // Phone upload: the returned string is turned into a file list and an empty list
                // aborts. The first file's URL is given to the presenter for the current slot,
                // then the file is downloaded. A returned uri is cropped and the cropped file goes
                // to getToken; without a uri the downloaded path is used.
                WxUploadUtil.showWxUploadPop(this@UpWrongActivity,{ result: Any? ->
                    (result as String).run {
                        WxUploadUtil.dealResult(this@UpWrongActivity, this) {
                            (it as List<FileInfoBean>).run {
                                if (isEmpty()) {
                                    return@dealResult
                                }
                                upWrongHelper.showLoadDialog()
                                // Only the first uploaded file is used, even if several come back.
                                val fileurl = this[0].fileurl
                                when {
                                    TYPE == 1 -> //题目
                                        present().setOnlineUrl(fileurl, "")
                                    TYPE == 2 -> //答案
                                        present().setOnlineUrl("", fileurl)
                                }
                                GkDownHelper().downOneFile(this@UpWrongActivity, fileurl) {
                                        fPath, uri -> //回调
                                    upWrongHelper.dismissLoadDialog()
                                    if (TYPE == 1){
                                        fileName = fPath
                                    }
                                    if (uri != null){
                                        val map = LinkedHashMap<String, Any>()
                                        // Options passed to the crop call, with circle crop and
                                        // crop both set off.
                                        map["circleCrop"] = false
                                        map["crop"] = "false"
                                        UImage.clipPhoto(this@UpWrongActivity, uri, object : UImage.UImageCallback {
                                            override fun onResult(uri: Uri?, intent: Intent?) {
                                                Log.e("clipPhoto", "uri: $uri, intent: ${intent?.data?.toString()}")
                                            }

                                            override fun onClip(file: File?) {
                                                Log.e("clipPhoto", "file: ${file?.absolutePath}")
                                                if (TYPE == 1){
                                                    fileName = file?.absolutePath.toString()
                                                }
                                                present().getToken(file)
                                            }
                                        }, map)
                                    }else {
                                        present().getToken(File(fPath))
                                    }

                                }


                            }

                        }
                    }
                })

            }

            override fun onThree() {
                openAlbum()
            }
        })
        bottomTwoDialog!!.setOne("拍照上传")
        // The album option is not offered for one channel; openAlbum also does nothing for that
        // channel.
        if ("puxin" != DeviceUtils.getChannel(mActivity)){
            bottomTwoDialog!!.setThree("从相册选择")
        }
        bottomTwoDialog!!.setTwo("从手机微信上传")

        cameraAlbumHelper = CameraAlbumHelper(mActivity, object : CameraAlbumHelper.ResultListener{
            override fun camera(uri: Uri?) {

            }

            override fun album(uri: Uri?, path: String?) {

            }

            // Crop results are turned into a file, recorded as the question path when the slot is
            // 1, and passed to getToken like every other capture path.
            override fun crop(uri: Uri?) {
                uri?.run {
                    val path: File = FileUtils.uriToFileApiQ(uri, mActivity, "")
                    if (TYPE == 1){
                        fileName = path.absolutePath
                    }
                    present().getToken(File(path.absolutePath))
                }
            }
        })
        cameraAlbumHelper!!.cropConfig(0, 0, 0, 0, false)
    }

    /**
     * TYPE must be set here, before the chooser opens, because every later callback reads it to
     * decide which image it is filling.
     */
    private fun showBottomDialog(i: Int) {
        TYPE = i
        present().setType(TYPE)
        bottomTwoDialog?.showDialog()
    }

    /**
     * 选择相册
     */
    private fun openAlbum() {
        // For the four listed channels the presenter re-creates the slot's file and reads the
        // album itself. Other channels open the image picker with the slot number as request code,
        // and onActivityResult handles its RESULT_OK.
        if ("puxin" != DeviceUtils.getChannel(mActivity)) {
            if (TYPE == 1){
               if ("peishengchild" == DateUtils.getChannel(mActivity) || "anwu" == DateUtils.getChannel(mActivity) || "fuying" == DateUtils.getChannel(mActivity) || "xuanshi" == DateUtils.getChannel(mActivity)){
                   present().initFileError()
               } else {
                   openLocalImg(this, 1)
               }

            }else{
                if ("peishengchild" == DateUtils.getChannel(mActivity) || "anwu" == DateUtils.getChannel(mActivity) || "fuying" == DateUtils.getChannel(mActivity) || "xuanshi" == DateUtils.getChannel(mActivity)){
                    present().initFileCorrect()
                } else {
                    openLocalImg(this, 2)
                }
            }
            if ("peishengchild" == DateUtils.getChannel(mActivity)|| "anwu" == DateUtils.getChannel(mActivity) || "fuying" == DateUtils.getChannel(mActivity) || "xuanshi" == DateUtils.getChannel(mActivity)){
                present().getImageFromAlbum()
            }

        }
    }

    /**
     * Pauses posture tracking, then takes the picture. The four listed channels use the
     * presenter's camera path; others start TakePhotoActivity with formType 2 and request 101 for
     * the question, or formType 3 and request 102 for the answer.
     */
    private fun toCameraNext(){
        HdConfig.posturePause(this)
        if (TYPE == 1){
            if ("peishengchild" == DateUtils.getChannel(mActivity)|| "anwu" == DateUtils.getChannel(mActivity)|| "fuying" == DateUtils.getChannel(mActivity)|| "xuanshi" == DateUtils.getChannel(mActivity)){
                present().initFileError()
            } else {
                val intent = Intent(this, TakePhotoActivity::class.java)
                intent.putExtra("formType", 2)
                startActivityForResult(intent, 101)
            }
        }else{
            if ("peishengchild" == DateUtils.getChannel(mActivity)|| "anwu" == DateUtils.getChannel(mActivity)|| "fuying" == DateUtils.getChannel(mActivity)|| "xuanshi" == DateUtils.getChannel(mActivity)){
                present().initFileCorrect()
            } else {
                val intent = Intent(this, TakePhotoActivity::class.java)
                intent.putExtra("formType", 3)
                startActivityForResult(intent, 102)
            }

        }
        if ("peishengchild" == DateUtils.getChannel(mActivity)|| "anwu" == DateUtils.getChannel(mActivity)|| "fuying" == DateUtils.getChannel(mActivity)|| "xuanshi" == DateUtils.getChannel(mActivity)) {
           present().getImageFromCamera()
        }

    }

    /**
     * Needs camera and storage permissions. The picker is limited to one photo, and code (1 or 2)
     * comes back as the request code.
     */
    private fun openLocalImg(context: Activity, code: Int) {
        CallPermissions.with(context)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionListener {
                    override fun onPermissionResult(
                            granted: List<String>,
                            isAll: Boolean) {
                        if (isAll) {
                            ImagePicker.getInstance().setTitle("请选择您要上传的文件").setImageLoader(GlideLoader(this@UpWrongActivity)).setMaxPhotoCount(1).
                            start(this@UpWrongActivity, code)
                        } else {
                            Toast.makeText(context, "拒绝了拍照权限", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun errorPermission(
                            denied: List<String>,
                            quick: Boolean) {
                        // A quick denial also sends the user to the app's permission settings; a
                        // plain denial only shows the toast.
                        if (quick) {
                            Toast.makeText(context, "拒绝了拍照权限", Toast.LENGTH_SHORT).show()
                            CallPermissions.gotoPermissionSettings(context)
                        } else {
                            Toast.makeText(context, "拒绝了拍照权限", Toast.LENGTH_SHORT).show()
                        }
                    }
                })
    }

    // 拍照以及相册回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The crop helper sees every result first, which is how crop() is reached. The listed
        // channels hand the rest to the presenter, where an IOException is only printed. Others
        // match request/result pairs: 101/4002 for the question, 102/4003 for the answer, plus
        // album picks.
        super.onActivityResult(requestCode, resultCode, data)
        cameraAlbumHelper?.onActivityResult(requestCode, resultCode, data)
        if ("peishengchild" == DateUtils.getChannel(mActivity)|| "anwu" == DateUtils.getChannel(mActivity) || "fuying" == DateUtils.getChannel(mActivity) || "xuanshi" == DateUtils.getChannel(mActivity)) {
            try {
                present().onActivityResult(requestCode, resultCode, data)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }else {
            LogUtils.debugInfo("这是选择了onActivityResult")
            // TakePhotoActivity's question result: the preview loads the returned data uri, and
            // the file at the "path" extra is uploaded for slot 1 and remembered in fileName.
            if (resultCode == 4002 && requestCode == 101) {
                Glide.with(this).load(data?.data).into(mDatabind.imgSource)
                fileName = data?.getStringExtra("path").toString()
                present().uploadFile(File(data?.getStringExtra("path")), 1)
            }
            if (resultCode == 4003 && requestCode == 102) {
                Glide.with(this).load(data?.data).into(mDatabind.imgAnswer)
                present().uploadFile(File(data?.getStringExtra("path")), 2)
            }
            //本地相册
            if (resultCode === RESULT_OK) {
                LogUtilH.i("resultCode == Activity.RESULT_OK")
                // Album picks from openLocalImg are not uploaded directly: the selected items go
                // through TakePhotoActivity, whose result comes back through the 101/102 branches
                // above.
                if (requestCode == 2) {
                    //从相册选择，走答案流程
                    val intent = Intent(this, TakePhotoActivity::class.java)
                    intent.putExtra("formType", 3)
                    intent.putExtra("mediaFiles", data?.getSerializableExtra("selectItems"))
                    startActivityForResult(intent, 102)
                }
                if (requestCode == 1) {
                    //从相册选择，走题流程
                    val intent = Intent(this, TakePhotoActivity::class.java)
                    intent.putExtra("formType", 2)
                    intent.putExtra("mediaFiles", data?.getSerializableExtra("selectItems"))
                    startActivityForResult(intent, 101)
                }
            }
        }
    }

    override fun launchActivity(intent: Intent, request_code_crop: Int) {
        startActivityForResult(intent,request_code_crop)
    }

    /**
     * key is a local file path decoded into the preview. A new question image shows the clear and
     * search buttons and the knowledge row, and clears any earlier search. Hiding the tip layouts
     * is what makes isSourceEmpty and isAnswerEmpty return false.
     */
    override fun setImageUrl(key: String?) {
        if (TYPE == 1) {
            mDatabind.imgSource.setImageBitmap(BitmapFactory.decodeFile(key))
            mDatabind.imgSourceClear.visibility = View.VISIBLE
            mDatabind.btnOcr.visibility = View.VISIBLE
            questionPath = key
            mDatabind.layoutSourceTip.visibility = View.GONE
            upWrongHelper.clearSearch()
            mDatabind.rlZhishidian.visibility = View.VISIBLE
        } else if (TYPE == 2) {
            mDatabind.imgAnswer.setImageBitmap(BitmapFactory.decodeFile(key))
            mDatabind.layoutAnswerTip.setVisibility(View.GONE)
            mDatabind.imgAnswerClear.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Posts SendEvent(143) and returns the subject id with RESULT_OK before closing.
     */
    override fun upLoadSuccess() {
        EventBus.getDefault().post(SendEvent(143))
        val intent = Intent()
        intent.putExtra("subjectId", subjectId)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showMessage(message: String?) {
        super.showMessage(message)
        message?.run {
            this@UpWrongActivity.toast(this)
        }
    }

    /**
     * Searches with the file at fileName. Start compresses and searches; "again" re-enters the
     * question capture through perCall(1).
     */
    private fun showSearchTipsPopup() {
        val file = File(fileName)
        //        弹出
        SearchLikePopup(mActivity, file, subjectName)
                .setOnClickListener(object : SearchLikePopup.OnClickListener {
                    override fun onStart() {
                        luban(file)
                    }

                    override fun onAgain() {
                        perCall(1)
                    }
                })
                .showPopupWindow()
    }

    /**
     * Files under 200 * 1024 = 204800 bytes are sent as they are: a 150 KB image is searched
     * directly, while a 500 KB one is compressed toward 204800 bytes first. Any exception during
     * compression falls back to the original file.
     */
    private fun luban(oldFile: File) {
        LogUtil.e("鲁班压缩！当前文件大小：" + com.blankj.utilcode.util.FileUtils.getSize(oldFile))
        if (oldFile.length() < 200 * 1024) {
            getImgSearchQues(oldFile)
            return
        }
        val bitmap = ImageUtils.getBitmap(oldFile)
        try {
            val bs: ByteArray = ImageUtils.compressByQuality(bitmap, (200 * 1024).toLong())
            // The compressed bytes are written to fileName; when called from showSearchTipsPopup
            // this is the same path as oldFile, so the original image is replaced.
            val file = File(fileName)
            //             将bs写入file
            FileIOUtils.writeFileFromBytesByStream(file, bs)
            LogUtil.e("鲁班压缩成功！当前文件大小：" + com.blankj.utilcode.util.FileUtils.getSize(file))
            getImgSearchQues(file)
        } catch (e: Exception) {
            getImgSearchQues(oldFile)
        }
    }

    /**
     * Sends the image with subject, grade and user id. Grade is read from preferences with "0" as
     * default. On success the helper handles the result and the dialog is closed if still open;
     * any failure reports a fixed no-similar-question message through onFailure.
     */
    private fun getImgSearchQues(file: File) {
        val dialog = LoadingDialog.getInstance()
                .init(mActivity, "题目搜索中。。。", false)
        dialog.show()
        val grade = SPUtils.getInstance(mActivity).getString("gradeId", "0")
        val spUserId = SPUtils.getInstance(mActivity).userId
        MainVM.requestPostPhotoSearchResultData(file, subjectId, grade.toInt(), spUserId, object : DesCallBack<SearchQuesBean> {
            override fun success(any: SearchQuesBean) {
                upWrongHelper.dealResult(any, dialog)
               if (dialog.isShowing){
                   dialog.dismiss()
               }
            }

            override fun failed(e: Throwable) {
                onFailure("暂无相似题目哦,换张图片再试试吧", dialog)
            }
        })
    }

    //清除问题
    private fun clearSource() {
        mDatabind.imgSource.setImageResource(0)
        mDatabind.btnOcr.visibility = View.GONE
        questionPath = ""
        fileName = ""
        mDatabind.layoutSourceTip.visibility = View.VISIBLE
        upWrongHelper.clearSearch()
        mDatabind.imgSourceClear.visibility = View.GONE
        present().exercise.questionTitlePic = ""
    }

    //清除答案
    private fun clearAnswer() {
        mDatabind.imgAnswer.setImageResource(0)
        mDatabind.layoutAnswerTip.visibility = View.VISIBLE
        mDatabind.imgAnswerClear.visibility = View.GONE
        present().exercise.analysisPic = ""
    }

    /**
     * Opens the sliding panel for one list. It resets the "other" text, copies the list, titles it
     * by mType and binds a fresh adapter with the saved row highlighted. Subject clicks apply at
     * once; source and reason clicks may first ask for custom text.
     */
    private fun showChild(mType: Int, pos: Int, list: List<WhyBean>) {
        freshLayout(true);
        type = mType
        nowPosition = pos
        other = ""
        var typeName = "请选择原因"

        dateList.clear();
        dateList.addAll(list)
        when(type){
            1 -> typeName = "请选择学科"
            2 -> typeName = "请选择来源"
            3 -> typeName = "请选择原因"
        }
        mDatabind.layoutChild.textSelectTitle.text = typeName
        UiUtils.configRecycleView(mDatabind.layoutChild.recyChild, LinearLayoutManager(mActivity))
        // The recycler is reused across openings, so the divider is added only once.
        if (mDatabind.layoutChild.recyChild.itemDecorationCount == 0) {
            mDatabind.layoutChild.recyChild.addItemDecoration(SpacesItemDecoration(0, 1, resources.getColor(R.color.c_999999)))
        }
        weScreenChildAdapter = WeScreenChildAdapter(dateList, nowPosition)
        mDatabind.layoutChild.recyChild.adapter = weScreenChildAdapter
        weScreenChildAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (type == 1){
                nowPosition = position
                (mDatabind.layoutChild.recyChild.adapter as WeScreenChildAdapter).changePosition(nowPosition)
                freshResult()
            }else{
                nowPosition = position
                (mDatabind.layoutChild.recyChild.adapter as WeScreenChildAdapter).changePosition(nowPosition)
                // Only the last row can ask for custom text, and only if its name is one of the
                // "other" spellings. Row "其他" with input "教辅" produces "其他(教辅)". Nothing is
                // applied until the dialog confirms, so the panel stays open meanwhile.
                if (nowPosition == dateList.size - 1) { //是在最后一个点击了。
                    val name = dateList[nowPosition].name
                    if (nameTa(name)) {
                        val dialog = OtherEdittextDialog(
                                type, mActivity
                        )
                        dialog.setOnConfrimLinstener { value ->
                            other = dateList[nowPosition].name + "(" + value + ")"
                            freshResult()
                        }

                        dialog.showPopupWindow()
                        return@setOnItemChildClickListener
                    }
                }
                freshResult()
            }

        }

    }


    /**
     * Matches the three accepted spellings of "other".
     */
    private fun nameTa(name : String): Boolean {
        return ("其他" == name || "其她" == name || "其它" == name)
    }

    /**
     * Closes the panel and applies nowPosition to the list chosen by type, updating both the label
     * and the presenter.
     */
    private fun freshResult(){
        freshLayout(false)
        if (type == 1) {
            //科目选择
            var isSubjectChange = false
            if (subjectId != subjectList[nowPosition].id){
                isSubjectChange = true
            }
            sujectPosition = nowPosition
            mDatabind.tvSubject.text = subjectList[sujectPosition].name
            subjectId = subjectList[sujectPosition].id
            subjectName = subjectList[sujectPosition].name
            present().setSubject(subjectList[sujectPosition])
            // Changing the subject after a question image exists invalidates the earlier search:
            // the user is told, the search button is shown again and the result is cleared.
            if (isSubjectChange && !isSourceEmpty()){
                showMessage("科目已修改，请重新搜相似题或识别知识点")
                mDatabind.btnOcr.visibility = View.VISIBLE
                upWrongHelper.clearSearch()
            }
        }else if (type == 2) {
            //来源
            seasonPosition = nowPosition
            mDatabind.tvSeason.text = present().sourceList.get(seasonPosition).name
            present().setSource(present().sourceList.get(seasonPosition))
            // Custom "other" text replaces the shown label and the name sent to the presenter; the
            // list entry itself is still set first.
            if (other.isNotEmpty()){
                mDatabind.tvSeason.text = other
                present().setSourceName(other)
            }
        }else if (type == 3) {
            //原因
            soursePosition = nowPosition
            mDatabind.tvType.text = present().reasonList.get(soursePosition).name
            present().setReason(present().reasonList.get(soursePosition))
            if (other.isNotEmpty()){
                mDatabind.tvType.text = other
                present().setReasonName(other)
            }
        }
    }


    /**
     * Shows the panel and slides it in from childWidth, or slides it out by childWidth and hides
     * it in the callback passed to the translation.
     */
    private fun freshLayout(show : Boolean){
        if (show){
            mDatabind.layoutChild.layoutScreenChild.visibility = View.VISIBLE
            ViewUtil.translation(mDatabind.layoutChild.layoutScreenChild, start = childWidth)
        }else {
            ViewUtil.translation(mDatabind.layoutChild.layoutScreenChild, end = childWidth) {
                mDatabind.layoutChild.layoutScreenChild.visibility = View.GONE
            }
        }
    }

    /**
     * Same slide-in and slide-out as freshLayout, applied to the knowledge point panel; public so
     * code outside this class can open or close it.
     */
    fun freshKnowledge(show : Boolean){
        if (show){
            mDatabind.layoutPoint.layoutKnowledgePointList.visibility = View.VISIBLE
            ViewUtil.translation(mDatabind.layoutPoint.layoutKnowledgePointList, start = childWidth)
        }else {
            ViewUtil.translation(mDatabind.layoutPoint.layoutKnowledgePointList, end = childWidth) {
                mDatabind.layoutPoint.layoutKnowledgePointList.visibility = View.GONE
            }
        }
    }

    /**
     * Emptiness is read from the tip layout's visibility, not from a stored path, so setImageUrl
     * and clearSource keep it in step.
     */
    private fun isSourceEmpty(): Boolean {
        return mDatabind.layoutSourceTip.visibility != View.GONE
    }

    private fun isAnswerEmpty(): Boolean {
        return mDatabind.layoutAnswerTip.visibility != View.GONE
    }


    /**
     * Returns true only for subject ids 1 and 3.
     */
    fun  isDisEnableSub() : Boolean{
        if (subjectId == 1 || subjectId == 3) {
            return true
        }

        return false
    }

    /**
     * Casts the base class's presenter to this screen's contract type.
     */
    fun present() : UpWrongContract.presenter{
        return mPresenter as UpWrongContract.presenter
    }


}
