/*
 * Runs the paper-analysis entry screen, which gathers page photos and hands them to the paper info
 * screen. On creation it copies deep-link query parameters into SPUtils and ApiConfig. It then
 * requests the paper configuration, and each result rebuilds the two selection dialogs and the
 * daily quota fields. Capture starts through toNext or a dialog callback, passes the quota,
 * unsubmitted-pages and video-chat checks, and ends in the document camera. The pictures come back
 * through onActivityResult and are added to or removed from selectPaper. A choice in either dialog
 * opens PaperInfoActivity or the camera with the selected ids.
 */
package com.nordeza.gkwxhd.ui.activity.paper

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.example.camera360.api.ResultConfig
import com.example.camera360.api.TakeDocActivity
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.WeApplication
import com.nordeza.gkwxhd.databinding.ActivityPaperMainBinding
import com.nordeza.gkwxhd.paperanalysis.cameralib.EasyCamera
import com.nordeza.gkwxhd.paperanalysis.model.Access
import com.nordeza.gkwxhd.paperanalysis.model.AddPaperData
import com.nordeza.gkwxhd.paperanalysis.ui.AnalysisRecordActivity
import com.nordeza.gkwxhd.paperanalysis.ui.PaperAnalysisDialog
import com.nordeza.gkwxhd.paperanalysis.ui.PaperBaseActivity
import com.nordeza.gkwxhd.paperanalysis.ui.PaperInfoActivity
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.utils.Constant
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.nordeza.gkwxhd.paperanalysis.utils.ImageUtils
import com.nordeza.gkwxhd.paperanalysis.utils.ViewUtils
import com.nordeza.gkwxhd.paperanalysis.utils.clickWithTrigger
import com.cytaren.base.utils.getDp2px
import com.nordeza.gkwxhd.paperanalysis.viewmodel.PaperMainViewModel
import com.nordeza.gkwxhd.paperanalysis.views.PaperGradeDialog
import com.nordeza.gkwxhd.util.ClickUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.common.data.HdConfig
import com.cytaren.base.common.dialog.VideoPop
import com.cytaren.base.common.photoview.PhotoViewActivity
import com.cytaren.base.entity.Camera360Config
import com.cytaren.base.entity.FromType
import com.cytaren.base.entity.PhotoBean
import com.cytaren.base.entity.PhotoConfig
import com.cytaren.base.entity.PhotoDoc
import com.cytaren.base.utils.SPUtils
import java.io.File

class PaperMainActivity :
    PaperBaseActivity<PaperMainViewModel, ActivityPaperMainBinding>() {

    /**
     * Selected grade id; the dialog listeners write it, with a null id stored as 0.
     */
    var gradeId = 0

    var subjectId = 0

    var typeId = 0
    /**
     * Analyses left today. It is read from Access in remain(), lowered in onResume, and toNext
     * blocks capture while it is 0 or less.
     */
    var remain = 0

    private var gName = ""
    private var sName = ""
    private var tName = ""

    /**
     * Page limit passed to the document camera; replaced by maxPaper from each config result.
     */
    private var maxPaper = 1
    /**
     * Daily limit and count used so far. Both stay at 5 until remain() parses them from the
     * server's Access values.
     */
    var total = 5
    var used = 5
    /**
     * Sent as the fileName extra when request 200 succeeds.
     */
    var filePath = ""
    private var mFileDir: String? = null
    /**
     * Confirmation popup that toPaperInfo shows while HdConfig.isCameraFocus() is true.
     */
    private var videoPop: VideoPop? = null

    override fun initView() {
        mDatabind.rootBg.setImageResource(R.mipmap.img_paper_main_bg)
        // Deep-link values are stored before getPaperInfo is called further down.
        intentData()

        // A null result shows the pending error tip once and then clears it, so a later null
        // result does not repeat the toast.
        mViewModel.recordData.observe(this) {
            if (it == null) {
                if (!mViewModel.errTip.isNullOrEmpty()) {
                    toast(mViewModel.errTip)
                    mViewModel.errTip = ""
                }
                return@observe
            }
            Constant.paperConfig = it
            mDatabind.textMsg.text = it.msg
            maxPaper = it.maxPaper
            remain(it.access)
            mDatabind.textRemain.text = it.accessMsg
            // Each config result replaces selectPaper and gradleDialog with new instances built
            // from that result.
            selectPaper = PaperAnalysisDialog(this, it).apply {

                setOnSelectListener { gradeId, gName, subjectId, sName, typeId, tName, submitList ->

                    this@PaperMainActivity.gradeId = gradeId ?: 0
                    this@PaperMainActivity.subjectId = subjectId ?: 0
                    this@PaperMainActivity.typeId = typeId ?: 0
                    // The ids are stored even when nothing is submitted, but navigation needs at
                    // least one picture.
                    if (submitList.size < 1)
                        return@setOnSelectListener
                    // Session id made of the stored user id and the current time in milliseconds.
                    Constant.uuid = "${SPUtils.getInstance(this@PaperMainActivity).userId}_${System.currentTimeMillis()}"
                    val intent = Intent(this@PaperMainActivity, PaperInfoActivity::class.java)
                    val bundle = Bundle()
                    // The bundle carries both the raw grade id as realGradeId and the value mapped
                    // by CommonUtil.getXueduanByGradeId under gradeId.
                    val xueduanId = CommonUtil.getXueduanByGradeId(gradeId ?: 0)

                    bundle.putInt("realGradeId", gradeId ?: 0)
                    bundle.putInt("gradeId", xueduanId)
                    bundle.putString("gradeName", gName)

                    bundle.putInt("subjectId", subjectId ?: 0)
                    bundle.putString("subjectName", sName)

                    bundle.putInt("typeId", typeId ?: 0)
                    bundle.putString("typeName", tName)


                    bundle.putSerializable("submitList", submitList)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }


                setOnAddListener {
                    toPaperInfo()
                }

                // Collects the non-empty urls in dialog order and opens the viewer at the position
                // passed to the listener.
                setOnViewListener {
                    val list =  ArrayList<String>()
                    selectPaper?.list?.forEach { picPaperInfo ->
                        if (!picPaperInfo.url.isNullOrEmpty())
                            list.add(picPaperInfo.url!!)
                    }
                    PhotoViewActivity.newInstance(this@PaperMainActivity, PhotoConfig(list, it, true))
                }
            }
            gradleDialog = PaperGradeDialog(this, it)
            initGradleDialog()
        }
        mViewModel.getPaperInfo(this)

        // On Android Q and later the path sits under the app's own external files dir; before Q it
        // sits under the shared storage root. It falls back to "" when the directory is null.
        mFileDir = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getExternalFilesDir("")?.let { "$it/strike/file/22.png" }
        } else
            Environment.getExternalStorageDirectory()?.let { "$it/strike/file/22.png" }) ?: ""
        videoPop = VideoPop()
        // Confirming the popup leaves the video chat and then goes to the camera, continuing the
        // flow toPaperInfo stopped.
        videoPop?.initPop(this) {
            HdConfig.exitVideoChat(this)
            toCameraNext()
        }
    }

    var selectPaper: PaperAnalysisDialog? = null

    private var gradleDialog: PaperGradeDialog? = null

    /**
     * Each count is parsed in turn, so a bad value stops the rest. With total "5", remain "x" and
     * used "2", total becomes 5 while remain and used keep their old values.
     */
    private fun remain(access: Access?) {
        if (access == null)
            return
        try {
            total = access.total.toInt()
            remain = access.remain.toInt()
            used = access.used.toInt()
        } catch (e: Exception) {
            Log.e("remain", e.toString())
        }
    }

    private fun freRemain() {
        // Rebuilds the quota sentence from the local total, used and remain counters rather than
        // the server's accessMsg.
        mDatabind.textRemain.text = "每天最多可分析${total}份试卷，今天已上传${used}份，剩余${remain}份"
    }

    /**
     * Does nothing unless the activity was started with a data URI.
     */
    private fun intentData() {
        if (intent == null || intent.data == null) return
        val uri = Uri.parse(intent.data.toString())
        // Query parameters carry login tokens and cookies, so they are left out of the log
        Log.d("dekifhn", uri.buildUpon().clearQuery().build().toString())
        // Credentials are stored only when an id, a token and a code are all present, each under
        // either its plain or its tokenuser-prefixed name.
        if ((uri.getQueryParameter("userId") != null
                    || uri.getQueryParameter("tokenuserId") != null)
            &&
            (uri.getQueryParameter("userToken") != null
                    || uri.getQueryParameter("tokenuserToken") != null)
            &&
            (uri.getQueryParameter("userCode") != null
                    || uri.getQueryParameter("tokenuserCode") != null)
        ) {
            // The plain set is chosen whenever userId exists, so its token and code are then read
            // from the plain names even if only the prefixed ones were sent.
            if (uri.getQueryParameter("userId") != null) {
                SPUtils.getInstance(this).putCode(
                    uri.getQueryParameter("userToken"),
                    uri.getQueryParameter("userId"),
                    uri.getQueryParameter("userCode")
                )
            } else {
                SPUtils.getInstance(this).putCode(
                    uri.getQueryParameter("tokenuserToken"),
                    uri.getQueryParameter("tokenuserId"),
                    uri.getQueryParameter("tokenuserCode")
                )
            }

            WeApplication.isLogin = true
            WeApplication.isExitLoginBtn = false
            SPUtils.getInstance(this).put("is_login", true)
        }

        if (uri.getQueryParameter("deviceSn") != null) {
            SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"))
        }
        if (uri.getQueryParameter("tokenuserCookie") != null) {
            SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("tokenuserCookie"))
        }
        // Checked after tokenuserCookie, so userCookie wins when both are present.
        if (uri.getQueryParameter("userCookie") != null) {
            SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("userCookie"))
        }
        if (uri.getQueryParameter("gradeId") != null) {
            val gradeId = uri.getQueryParameter("gradeId")
            SPUtils.getInstance(this).put("gradeId", gradeId)
            Log.e("gradeid", "gradeid==" + gradeId)
        }
        if (uri.getQueryParameter("showPLB") != null) {
            val showPLB = uri.getQueryParameter("showPLB")
            // The parameter is known to be non-null here. A non-numeric value leaves
            // ApiConfig.showPLB unchanged.
            showPLB!!.toIntOrNull()?.let { v -> ApiConfig.showPLB = v }
        }
        if (uri.getQueryParameter("isGrayUser") != null) {
            val isGrayUser = uri.getQueryParameter("isGrayUser")
            isGrayUser!!.toIntOrNull()?.let { v -> ApiConfig.isGrayUser = v }
        }
        if (uri.getQueryParameter("showPLBUploadPic") != null) {
            val showPLBUploadPic = uri.getQueryParameter("showPLBUploadPic")
            showPLBUploadPic!!.toIntOrNull()?.let { v -> ApiConfig.showPLBUploadPic = v }
        }
    }

    private fun openCamera() {
        // A timestamped file name in cacheDir keeps each crop output separate.
        val cropUri = "cropImage_${System.currentTimeMillis()}.png".let {
            Uri.fromFile(File(cacheDir, it))
        }
        // Fixed view ratio and edge margins; 20 and 70 are dp values converted to pixels.
        EasyCamera.create(cropUri)
            .withViewRatio(1.4141414f)
            .withMarginCameraEdge(20.getDp2px().toInt(), 70.getDp2px().toInt())
            .start(this)
    }

    private fun takePhotoBiggerThan7(absolutePath: String) {
        try {
            //设置保存参数到ContentValues中
            val contentValues = ContentValues(1)
            //设置文件类型
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            // The MediaStore row points at absolutePath, and the camera app writes into the
            // returned uri.
            contentValues.put(MediaStore.Images.Media.DATA, absolutePath)
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            //启动相机程序
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // If the insert returns null, the camera still starts but without an output location.
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                //设置视频清晰度，范围0-1，0表示低质量，1表示高质量
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            }
            // The result comes back in onActivityResult as request 200.
            startActivityForResult(intent, 200)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListener() {
        // Each button uses clickWithTrigger for its action and ClickUtils.onTouch for its touch
        // feedback.
        mDatabind.ivBack.clickWithTrigger { finish() }
        mDatabind.ivTake.clickWithTrigger {
            toNext()
        }
        mDatabind.tvRecord.clickWithTrigger { startActivity(Intent(this, AnalysisRecordActivity::class.java)) }
        ClickUtils.onTouch(mDatabind.ivBack)
        ClickUtils.onTouch(mDatabind.ivTake)
        ClickUtils.onTouch(mDatabind.tvRecord)
        ViewUtils.animAlpha(mDatabind.iconPaperCircle)
        // Sets up the document camera before toCameraNext can launch it.
        ResultConfig.initCamera360Doc(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_paper_main

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("PaperMain", "requestCode: $requestCode, resultCode: $resultCode")
        // The when branches run only for RESULT_OK; requests 200 and 300 are handled separately
        // below.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10 -> {
                    //拍照
                    val resultUri = EasyCamera.getOutput(data)
                    val imageWidth: Int = EasyCamera.getImageWidth(data)
                    val imageHeight: Int = EasyCamera.getImageHeight(data)
                    val type: Int = EasyCamera.getImageType(data)
                    Log.i(
                        TAG,
                        "imageWidth:$imageWidth, imageHeight:$imageHeight, type:$type, resultUri:$resultUri"
                    )
                    // Type 1 is split down the middle into two pages. Width 2000 gives x 0–999 and
                    // x 1000–1999, and an odd width such as 2001 drops the last column. The crop
                    // uses the reported width and height, so the compressed bitmap must be at
                    // least that large.
                    if (type == 1) {
                        val bitmap = ImageUtils.imageSizeCompress(this, resultUri)
                        bitmap?.let {
                            val left = Bitmap.createBitmap(bitmap, 0, 0, imageWidth / 2, imageHeight)
                            ImageUtils.saveFile(left, "file_${System.currentTimeMillis()}_1.jpg")
                                ?.let {file->
                                    selectPaper?.addPic(AddPaperData(file.absolutePath, ""))
                                }
                            val right = Bitmap.createBitmap(bitmap, imageWidth / 2, 0, imageWidth / 2, imageHeight)
                            ImageUtils.saveFile(right, "file_${System.currentTimeMillis()}_2.jpg")
                                ?.let {file->
                                    selectPaper?.addPic(AddPaperData(file.absolutePath, ""))
                                }
                        }
                    } else {
                        // Any other type adds the returned file path as a single page.
                        resultUri?.path?.let {
                            selectPaper?.addPic(AddPaperData(it, ""))
                        }
                    }
                }
                1000 -> {
                    // Entries with status 1 are removed from the dialog by url match; other
                    // entries are ignored.
                    if (data != null && !data.getStringExtra("list").isNullOrEmpty()) {
                        Log.d("dejd", "" + data.getStringExtra("list"))
                        val cropList: List<PhotoBean> = Gson().fromJson(
                            data.getStringExtra("list"),
                            object : TypeToken<List<PhotoBean>?>() {}.type
                        )
                        cropList.forEach { photoBean ->
                            if (photoBean.status == 1) {
                                val list = selectPaper?.list
                                if (!list.isNullOrEmpty()) {
                                    // Remove the first picture with the same url
                                    for (index in list.indices) {
                                        if (photoBean.url == list[index].url) {
                                            selectPaper?.removePic(index)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                TakeDocActivity.REQUEST_CODE-> {
                    //相机360拍摄
                    if (data != null && !data.getStringExtra("list").isNullOrEmpty()) {
                        Log.d("dejd", "" + data.getStringExtra("list"))
                        val takerDocList: List<PhotoDoc> = Gson().fromJson(
                            data.getStringExtra("list"),
                            object : TypeToken<List<PhotoDoc>?>() {}.type
                        )
                        // The dialog is shown again if it is hidden, before the returned files are
                        // added.
                        if (selectPaper != null && selectPaper?.isShowing == false)
                            selectPaper?.show()
                        takerDocList.forEach { photoDoc->
                            selectPaper?.addPic(AddPaperData(photoDoc.filepath, ""))
                        }
                        selectPaper?.sizeImg()
                    }
                    // Pairs with posturePause in toCameraNext.
                    HdConfig.postureRestart(this)
                }
            }
        }

        // A captured photo is forwarded to the TakeAppPhoto action with formType 6, and its answer
        // comes back as request 300.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            val gkwxhd = Uri.parse("scheme://nordeza/TakeAppPhoto")
            val intent = Intent(Intent.ACTION_VIEW, gkwxhd)
            intent.action = "com.nordeza.gkwx.TakeAppPhoto"
            intent.putExtra("fileName", filePath)
            intent.putExtra("formType", 6)
            startActivityForResult(intent, 300)
        }

        Log.d(
            TAG,
            " startActivityForResult:  requestCode : $requestCode resultCode :$resultCode "
        )
        // Result code 4002 carries the processed path; a missing path adds an empty entry.
        if (requestCode == 300 && resultCode == 4002) {
            val path: String = data!!.getStringExtra("path") ?: ""
            selectPaper?.addPic(AddPaperData(path, ""))
        }

        // super is called last, after every branch above has run.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing the dialogs here keeps them from outliving the activity window.
        selectPaper?.let { it.dismiss() }
        selectPaper = null
        gradleDialog?.dismiss()
        gradleDialog = null
        videoPop?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // When ViewUtils.clearPic is set, one analysis is counted as used. The clamps keep remain
        // at least 0 and used at most total, so remain 0, used 5, total 5 stays unchanged.
        if (ViewUtils.clearPic) {
            remain--
            used++
            if (remain < 0) remain = 0
            if (used > total) used = total
            freRemain()
        }

        // Runs on every resume, whether or not the flag was set.
        selectPaper?.clearPic()
        gradleDialog?.clearCache()
    }

    private fun pic(pic1: Bitmap, pic2: Bitmap) {
        FileUtils.saveToGallery(this, pic1, "111")
        FileUtils.saveToGallery(this, pic2, "222")
    }

    private fun perPaper() {
    }


    /**
     * Unlike the selectPaper listener, this one also keeps the names, then goes straight to the
     * camera through toPaperInfo.
     */
    private fun initGradleDialog() {
        gradleDialog?.let { dialog ->
            dialog.setOnSelectListener { gradeId, gName, subjectId, sName, typeId, tName ->
                this.gradeId = gradeId ?: 0
                this.subjectId = subjectId ?: 0
                this.typeId = typeId ?: 0
                this.gName = gName ?: ""
                this.sName = sName ?: ""
                this.tName = tName
                toPaperInfo()
            }
        }
    }

    private fun toNext() {
        // The quota is checked first, so an exhausted day never reaches the camera.
        if (remain <= 0) {
            toast("今天的试卷分析额度已用完，每日最多${total}份，您可以明日继续")
            return
        }
        // With no dialog the size counts as 1 and passes. A count above 1 reopens the dialog
        // instead of starting a new capture.
        if ((selectPaper?.size ?: 1) > 1) {
            //提示上次还没提交 请继续操作
            selectPaper?.let {
                if (!it.isShowing)
                    it.show()
            }
            toast("上次拍的还没提交，请继续操作")
            return
        }
        toPaperInfo()
    }

    fun toPaperInfo() {
        // Calls within 3500 ms of the previous one are ignored.
        if (isFast2Click(3500))
            return
        // While the camera is in use by video, the popup asks first, and its confirm callback runs
        // toCameraNext.
        if (HdConfig.isCameraFocus()) {
            videoPop?.show()
            return
        }
        toCameraNext()
    }

    private fun toCameraNext() {
        HdConfig.posturePause(this)
        // Passes the dialog size minus one, which is -1 when there is no dialog, together with the
        // page limit from the config.
        val size= selectPaper?.size ?: 0
        TakeDocActivity.newInstance(this, Camera360Config(size-1,maxPaper,null,false,FromType.APP,0))
    }
}
