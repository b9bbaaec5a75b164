/*
 * Lets a user finish an essay and submit it for grading, in a Chinese mode (from == 1, with title
 * and essay type) or an English mode (from == 0, ASCII-only text). initData reads the launch
 * extras, fills the editors from an optional OCR JSON, wires watchers, observers and clicks, then
 * requests the base lists; their reply sets the grade label, the word-count tip and the default
 * type. Images come in through a bottom dialog. Camera or crop results set filePath, reqQiniu
 * fetches a token, the token observer uploads that file, and the returned key goes to imgToText,
 * whose text is appended to the editor. Submitting calls one of three ViewModel methods, and each
 * success opens the result link in a web page and finishes.
 */
package com.nordeza.bijiben.ui.zuowen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.nordeza.bijiben.R
import com.nordeza.bijiben.bean.zuowen.OcrResult
import com.nordeza.bijiben.bean.zuowen.PigaiResult
import com.nordeza.bijiben.bean.zuowen.ZuowenBaseResult
import com.nordeza.bijiben.databinding.ActivityZwContentBinding
import com.nordeza.bijiben.popup.ZuowenSelectPop
import com.nordeza.bijiben.viewmodel.ZuowenViewModel
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.common.CommonViewModel
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.support.CameraAlbumHelper
import com.nordeza.common.support.Constants
import com.nordeza.common.support.Event
import com.nordeza.common.support.IClickListener
import com.nordeza.common.support.Zuowen
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.FileUtils
import com.nordeza.common.utils.GradeUtil
import com.nordeza.common.utils.KeyBoardUtils
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.StringUtils
import com.nordeza.common.utils.WxUploadUtil
import com.nordeza.common.utils.toast
import com.norvono.gkenglishhear.utls.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytaren.base.common.data.HdConfig
import com.cytaren.base.common.dialog.BottomTwoDialog
import com.cytaren.base.common.photoview.PhotoViewActivity
import com.cytaren.base.entity.CameraConfig
import com.cytaren.base.entity.CnEnPigaiBean
import com.cytaren.base.entity.FileInfoBean
import com.cytaren.base.entity.FromType
import com.cytaren.base.entity.PhotoBean
import com.cytaren.base.entity.PhotoConfig
import com.cytaren.base.entity.PhotoDoc
import com.cytaren.base.entity.ZuowenBean
import com.cytaren.base.entity.ZuowenPigaiBean
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * 作文完善
 */
class ZwContentActivity : BaseVmActivity<ActivityZwContentBinding>() {

    /**
     * Character count of editContent, taken from the Editable length, so spaces and newlines count
     * too. It is refreshed in afterTextChanged, and the submit thresholds of 50 (Chinese) and 10
     * (English) are checked against it.
     */
    var number = 0
    /**
     * Word-count hint copied from the matching yuwenList entry in setBase. It stays empty in
     * English mode, so the count label then leaves it out.
     */
    var tips: String = ""
    /**
     * Read from the "from" extra. Bundle.getInt returns 0 for a missing key, so a bundle without
     * it opens English mode, while no extras at all keeps 1.
     */
    var from = 1//1:语文，0:英语

    /**
     * Raised to 3 in initData when no OCR JSON was passed. After an OCR start, only 2 more images
     * can be recognized.
     */
    var maxCount: Int = 2//最多上传图片数
    /**
     * Grows only for OCR replies that carry my_zuoWenOcr, so failed or empty recognitions do not
     * use up the limit checked by iconCamera.
     */
    var imgCount: Int = 0//拍照/相册上传图片数

    /**
     * JSON of an earlier OCR result from the "ocr" extra. setInfo parses it for correctId, title
     * and body, and whether it is empty decides maxCount.
     */
    var ocr: String = ""
    /**
     * In Chinese mode this holds a grade label matched against yuwenList values. In English mode
     * it holds 小学, 初中 or 高中, matched against engList names. The popup callback overwrites it.
     */
    var gradeName: String = ""//年级名称
    /**
     * Looked up by name in engList just before an English submit. If no entry matches, it keeps
     * its previous value, which is 0 at first.
     */
    var gradeId: Int = 0
    /**
     * Taken from the OCR JSON and sent with engSubmit and yuwenSubmit. It stays empty when no OCR
     * data was passed.
     */
    var correctId: String = "" // 批改id

    /**
     * Only the value "normal" changes behaviour: isTypeNormal then routes submit to submitNormal
     * instead of the language-specific calls.
     */
    var type = ""

    /**
     * Receives every result forwarded from onActivityResult. Only its crop callback acts, by
     * uploading the cropped file.
     */
    private var cameraAlbumHelper: CameraAlbumHelper? = null
    private var bottomTwoDialog: BottomTwoDialog? = null//七牛上传

    /**
     * Local file shared between the code that picks an image and the token observer that uploads
     * it. It must be set before reqQiniu, because the upload reads it only once the token arrives.
     */
    private var filePath: String = ""

    /**
     * Injected through the Koin viewModel delegate. It holds the base lists (yuwenList, engList,
     * zuowenBaseResult) and the LiveData for submits and OCR.
     */
    val mViewModel: ZuowenViewModel by viewModel()

    /**
     * Built lazily with the application factory but scoped to this activity. It supplies the
     * upload token and the upload result.
     */
    val comViewModel: CommonViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.application)
        ).get(CommonViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.activity_zw_content

    /**
     * Order matters here. The extras come first because from decides the labels and the watcher
     * behaviour. setInfo runs after the watchers are attached, so the OCR text it sets is already
     * counted.
     */
    override fun initData() {
        if (intent.extras != null) {
            val bundle = intent.extras!!
            from = bundle.getInt("from")
            ocr = bundle.getString("ocr", "")
            type = bundle.getString("type", "")
        }

        // With no OCR result on launch, three images are allowed instead of two.
        if (ocr.isEmpty()) {
            maxCount = 3
        }

        // The stored grade defaults to "7". The when below renames three labels to short forms;
        // any other label is kept as returned.
        gradeName = GradeUtil.getGradeName(SpUtils.getString("user_grade", "7"))
        when (gradeName) {
            "七年级" -> {
                gradeName = "初一"
            }
            "九年级" -> {
                gradeName = "初三"
            }
            "八年级" -> {
                gradeName = "初二"
            }
            else -> {

            }
        }

        // Chinese mode shows the type and title rows. The English branch hides them and replaces
        // gradeName with a school-stage label.
        if (from == 1) {
            mBinding?.apply {
                textGrade.text = gradeName
                linearType.visibility = View.VISIBLE
                linearTitle.visibility = View.VISIBLE

                textTitle.text = "语文作文批改"
            }
        } else {
            val gradeStr = SpUtils.getString("user_grade", "7")
            // The stored grade must be a numeric string here. For example, "8" gives 初中 since 8 <=
            // 9, while a value above 12 matches no branch and leaves gradeName as set above.
            val grade = gradeStr!!.toInt()
            mBinding?.apply {
                textTitle.text = "英语作文批改"
                when {
                    grade <= 6 -> {
                        gradeName = "小学"
                    }
                    grade <= 9 -> {
                        gradeName = "初中"
                    }
                    grade <= 12 -> {
                        gradeName = "高中"
                    }
                }
                textGrade.text = gradeName

                linearType.visibility = View.GONE//英语没有作文类型
                linearTitle.visibility = View.GONE//英语没有标题
            }
        }

        mBinding?.apply {
            editContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // English mode only: when a single inserted character is one of the full-width
                    // marks below, it is swapped for its ASCII form. replace re-enters this
                    // watcher, but the ASCII character matches no case, so the recursion stops
                    // there. A paste such as "Hi。" is a longer range and is left alone, and
                    // changeText then flags it.
                    if (from == 0) {
                        // count is the number of inserted characters, so pure deletions (count 0)
                        // skip the check.
                        if (count > 0) {
                            val end = start + count
                            when (s.subSequence(start, end).toString()) {
                                "。" -> {
                                    editContent.text.replace(start, end, ".")
                                }
                                "？" -> {
                                    editContent.text.replace(start, end, "?")
                                }
                                "《" -> {
                                    editContent.text.replace(start, end, "<")
                                }
                                "》" -> {
                                    editContent.text.replace(start, end, ">")
                                }
                                "【" -> {
                                    editContent.text.replace(start, end, "[")
                                }
                                "】" -> {
                                    editContent.text.replace(start, end, "]")
                                }
                                "，" -> {
                                    editContent.text.replace(start, end, ",")
                                }
                                "；" -> {
                                    editContent.text.replace(start, end, ";")
                                }
                                "‘" -> {
                                    editContent.text.replace(start, end, "'")
                                }
                                "”" -> {
                                    editContent.text.replace(start, end, "\"")
                                }
                                else -> {

                                }
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    // Runs after every edit, including setText from setInfo and from OCR replies,
                    // so number and the label always follow the editor.
                    number = s.length
                    if (tips.isNotEmpty()) {
                        textNumber.text = "($tips，当前作文字数：$number)"
                    } else {
                        textNumber.text = "(当前作文字数：$number)"
                    }

                    //更新按钮
                    changeText()
                }
            })
            // Only toggles the clear icon; the title affects neither number nor the submit button.
            editTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    if (s.isNotEmpty()) {
                        iconTitleClear.visibility = View.VISIBLE
                    } else {
                        iconTitleClear.visibility = View.GONE
                    }
                }
            })
        }

        setInfo()

        initObserver()
        initClick()

        // Loading is dismissed by the zuowenBaseLiveData observer, whether the reply has errors or
        // not.
        showLoading()
        mViewModel.requestZuowenBase()
    }


    /**
     * Hides the keyboard of both editors whenever the activity leaves the foreground, for example
     * when the camera, album or web page opens.
     */
    override fun onPause() {
        super.onPause()
        mBinding?.apply {
            KeyBoardUtils.hideSoftInput(editContent)
            KeyBoardUtils.hideSoftInput(editTitle)
        }
    }

    /**
     * Dismisses the upload dialog if it is still showing, so its window does not outlive the
     * activity, then drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (bottomTwoDialog?.isShowing == true) {
            bottomTwoDialog?.dismiss()
        }
        bottomTwoDialog = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("CompositionChinese", "requestCode:$requestCode, resultCode:$resultCode")
        // Every result goes to cameraAlbumHelper first, so album and crop results reach its
        // listener before the request codes below are checked.
        cameraAlbumHelper?.onActivityResult(requestCode, resultCode, data)

        // Both handled codes expect a JSON list in the "list" extra; a missing or empty extra does
        // nothing.
        val list = data?.getStringExtra("list")
        when (requestCode) {
            1000 -> {
                if (!list.isNullOrEmpty()) {
                    val photos = Gson().fromJson<List<PhotoBean>>(
                        list,
                        object : TypeToken<List<PhotoBean?>?>() {}.type
                    )
                    val paths = ArrayList<String>()
                    for (photo in photos) {
                        // Photos with status 1 are skipped, and only the first remaining newUrl is
                        // uploaded. For example, three photos with statuses 1, 0, 0 upload the
                        // second one.
                        if (photo.status != 1) {
                            paths.add(photo.newUrl)
                        }
                    }
                    // With nothing uploadable, it returns before any loading is shown.
                    if (paths.isEmpty()) {
                        return
                    }
                    filePath = paths[0]
                    reqQiniu()
                }
            }

            // Opens the first scanned document's filepath in PhotoViewActivity; no upload starts
            // from this branch.
            1015 -> {
                if (!list.isNullOrEmpty()) {
                    val listCameraScan = GsonUtils.toObject(
                        list,
                        object : TypeToken<List<PhotoDoc?>?>() {}.type
                    ) as List<PhotoDoc>?
                    if (listCameraScan != null && listCameraScan.isNotEmpty()) {
                        val path = listCameraScan[0].filepath
                        Log.d("resultCamera360", "path: $path ")

                        val paths: MutableList<String> = ArrayList()
                        paths.add(path)
                        PhotoViewActivity.newInstance(
                            this,
                            PhotoConfig(paths, 0, true, false, false)
                        )
                    }
                }
            }
        }
    }

    /**
     * 设置初始化数据
     */
    private fun setInfo() {
        // If parsing yields nothing or lacks my_zuoWenOcrResult, title and content stay empty and
        // correctId keeps its value.
        val ocrResult = GsonUtils.fromJson(ocr, OcrResult::class.java)
        var title = ""
        var content = ""
        if (ocrResult != null && ocrResult.my_zuoWenOcrResult != null) {
            correctId = ocrResult.my_zuoWenOcrResult.piGaiID
            title = ocrResult.my_zuoWenOcrResult.piGaiTitle
            content = ocrResult.my_zuoWenOcrResult.piGaiBody
        }
        mBinding?.apply {
            if (from == 1) {//语文有标题
                // The title is filled only in Chinese mode, where its row is visible.
                editTitle.setText(title)
            }

            if (from == 0) {
                content = StringUtils.checkEngStr(content)
            }
            // setText fires the content watcher, which sets number and the count label and calls
            // changeText. English content first passes through StringUtils.checkEngStr.
            editContent.setText(content)

            if (tips.isNotEmpty()) {
                textNumber.text = "($tips，当前作文字数：$number)"
            }

        }
        changeText()
    }

    /**
     * 初始化观察者
     */
    private fun initObserver() {
        // On errors this only hides loading. Otherwise it stores the result behind the ViewModel
        // lists, matches the grade via setBase and preselects the first entry of list 2, the list
        // the type popup uses.
        mViewModel.zuowenBaseLiveData.observe(this) {
            dismissLoading()

            if (it.errors != null) {
                return@observe
            }

            mViewModel.zuowenBaseResult = it.data as ZuowenBaseResult
            setBase()

            mBinding?.apply {
                textZuowenType.text = mViewModel.getStrList(2, from)[0]
            }

        }
        //提交 英语作文
        mViewModel.engSubmitLiveData.observe(this) {
            dismissLoading()

            if (it == null) return@observe
            if (it.errors != null) {
                return@observe
            }

            // On success, opens the result link and clears the shared English lists in Zuowen;
            // jumpWeb has already finished the activity by then.
            val resultLink: String = (it.data as PigaiResult).my_submitEnglishZuoWenPiGai.resultLink
            jumpWeb(resultLink)
            Zuowen.zuowenEngCorrectBeans.clear()
            Zuowen.zuowenEngIds.clear()
        }

        //提交 语文作文
        mViewModel.yuwenSubmitLiveData.observe(this) {
            dismissLoading()

            if (it.errors != null) {
                return@observe
            }

            // Same as the English reply, but it reads my_zuoWenPiGai and clears the Chinese lists
            // in Zuowen.
            val resultLink: String = (it.data as PigaiResult).my_zuoWenPiGai.resultLink
            jumpWeb(resultLink)
            Zuowen.zuowenCorrectBeans.clear()
            Zuowen.zuowenIds.clear()

        }

        //批改 状态点
        mViewModel.cnEnSubmitLiveData.observe(this) {
            // Reply to submitNormal: hides loading, and opens the link only when data and a
            // non-empty resultLink exist. Otherwise the user stays on the page with no message.
            dismissLoading()
            if (it.data != null) {
                val my_req = (it.data as ZuowenPigaiBean).my_reqZuoWenPiGai
                val resultLink: String? = my_req?.resultLink

                if (resultLink?.isNotEmpty() == true) {
                    jumpWeb(resultLink!!)
                }
            }
        }

        // Each token delivery uploads whatever filePath holds at that moment; the delivered value
        // itself is not passed on here.
        comViewModel.qiniuTokenLiveData.observe(this) {
            comViewModel.qiniuUpload(File(filePath), true)
        }
        comViewModel.qiniuUrlLiveData.observe(this) {
            // An empty key ends the flow with loading hidden. Otherwise, Constants.PIC_URL plus
            // the key forms the URL sent to imgToText, whose observer hides loading later.
            if (it.isNullOrEmpty()) {
                dismissLoading()
                return@observe
            }

            val fileUrl = Constants.PIC_URL + it
            Log.e(TAG, "qiniuUpload url : $fileUrl")

            mViewModel.imgToText(fileUrl)
        }

        mViewModel.imgToTextLiveData.observe(this) {
            dismissLoading()

            val data = it.data
            // With no data, the first error message is shown as a toast if it is non-empty, and
            // nothing else changes.
            if (data == null) {
                if (it.errors?.isNotEmpty() == true) {
                    val message = it.errors[0].message
                    if (message.isNullOrEmpty()) return@observe

                    toast(message)
                }
                return@observe
            }

            if ((it.data as ZuowenBean).my_zuoWenOcr != null) {
                val myZuoWenOcr = (it.data as ZuowenBean).my_zuoWenOcr
                val title = myZuoWenOcr?.piGaiTitle ?: ""
                var content = (it.data as ZuowenBean).my_zuoWenOcr?.piGaiBody ?: ""

                if (from == 0) {
                    content = StringUtils.checkEngStr(content)
                }

                mBinding?.apply {
                    // Appending keeps text already typed or recognized from earlier images. For
                    // example, "abc" plus "def" becomes "abc\ndef", while an empty editor gets
                    // "def" alone.
                    val old = StringBuilder(editContent.text.toString())
                    if (old.isNotEmpty()) {
                        old.append("\n")
                    }
                    editContent.setText(old.append(content).toString())


                    // A title already typed, or recognized from an earlier image, is kept.
                    val str = editTitle.text.toString()
                    if (str.isEmpty()) {
                        editTitle.setText(title)
                    }
                }
                imgCount++
            }
        }
    }


    private fun initClick() {
        mBinding?.apply {

            imageBack.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {
                    finish()
                }
            })


            // Popup type 1 lists grades and type 2 lists essay types; both lists come from
            // getStrList for the current mode.
            layoutGrade.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {
                    showSelectPopup(v, 1)
                }
            })

            layoutType.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {
                    showSelectPopup(v, 2)
                }
            })

            textSubmit.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {

                    // These are silent guards. Below 50 characters in Chinese mode or 10 in
                    // English mode, the click does nothing, and changeText already shows the
                    // reason on the button.
                    var count = 10
                    if (from == 1) {
                        count = 50
                    }
                    if (number < count) return

                    if (from != 1) {
                        // [^\x00-\xff] matches any character outside Latin-1. For example, "中"
                        // blocks submit, while "é" (U+00E9) does not.
                        val p = java.util.regex.Pattern.compile("[^\\x00-\\xff]")
                        val m = p.matcher(editContent.text.toString())
                        if (m.find()) {
                            return
                        }
                    }

                    // A type of "normal" takes precedence over both language paths.
                    if (isTypeNormal()) {
                        //普通提交
                        submitNormal()
                        return
                    }


                    if (from != 1) {//英语提交
                        // gradeId follows the stage name currently shown; if nothing matches, the
                        // old id is sent.
                        for (i in 0 until mViewModel.engList.size) {
                            if (gradeName == mViewModel.engList[i].name) {
                                gradeId = mViewModel.engList[i].id
                                break
                            }
                        }
                        showLoading()
                        mViewModel.engSubmit(
                            correctId,
                            editContent.text.toString(),
                            gradeId
                        )
                    } else {//语文提交
                        showLoading()
                        // The Chinese submit sends the grade name and the type label as text, with
                        // number as the count.
                        mViewModel.yuwenSubmit(
                            correctId,
                            editTitle.text.toString(),
                            editContent.text.toString(),
                            gradeName,
                            textZuowenType.text.toString(),
                            number
                        )
                    }
                }
            })

            iconCamera.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {
                    // imgCount counts successful recognitions only, so a failed image can be
                    // retried without using up the limit.
                    if (imgCount >= maxCount) {
                        toast("最多上传3张图片识别！")
                        return
                    }

                    bottomTwoDialog?.showDialog()
                }
            })

            iconTitleClear.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {
                    editTitle.setText("")
                }
            })

        }

        // Only crop is handled. The cropped URI is turned into a file by FileUtils.uriToFileApiQ,
        // and that path is uploaded; the album and camera callbacks do nothing themselves.
        cameraAlbumHelper =
            CameraAlbumHelper(this, object : CameraAlbumHelper.ResultListener {
                override fun album(uri: Uri?, path: String?) {

                }

                override fun camera(uri: Uri?) {

                }

                override fun crop(uri: Uri?) {
                    if (uri == null) return
                    val file = FileUtils.uriToFileApiQ(uri, this@ZwContentActivity, "")
                    filePath = file.absolutePath
                    reqQiniu()
                }
            })
        cameraAlbumHelper?.cropConfig(0, 0, 0, 0, false)

        //七牛上传弹框
        bottomTwoDialog = BottomTwoDialog(this, object : BottomTwoDialog.BottomTwoListener {
            override fun onOne() {
                // Opens the camera through HdConfig.toCamera360 with CameraConfig.default marked
                // as FromType.APP.
                var config = CameraConfig.default
                config.fromType = FromType.APP
                HdConfig.toCamera360(this@ZwContentActivity, config)
            }

            override fun onTwo() {
                // This path needs no token or upload: the first returned file's fileurl goes
                // straight to imgToText.
                WxUploadUtil.showWxUploadPop(this@ZwContentActivity) {
                    WxUploadUtil.dealResult(this@ZwContentActivity, it as String) {
                        val fileInfos = it as List<FileInfoBean>
                        if (fileInfos.isNotEmpty()) {
                            showLoading()
                            mViewModel.imgToText(fileInfos[0].fileurl)
                        }
                    }
                }
            }

            override fun onThree() {
                // Its results reach cameraAlbumHelper through the forwarding in onActivityResult.
                cameraAlbumHelper?.openAlbum(true)
            }
        })

        // Each label matches the handler of the same slot above.
        bottomTwoDialog?.apply {
            setOne("拍照上传")
            setThree("从相册选择")
            setTwo("从手机微信上传")
        }

    }

    /**
     * 普通提交
     */
    private fun submitNormal() {
        // Only Chinese mode requires a title. An empty one shows a toast before loading starts.
        if (from == 1) {
            var error = mBinding?.editTitle?.text.toString().isEmpty()
            if (error) {
                toast("请输入作文标题")
                return
            }
        }

        showLoading()

        if (from == 0) {
            for (i in 0 until mViewModel.engList.size) {
                if (gradeName == mViewModel.engList[i].name) {
                    gradeId = mViewModel.engList[i].id
                    break
                }
            }
        }

        val cnEnPigaiBean = CnEnPigaiBean()

        mBinding?.apply {
            cnEnPigaiBean.piGaiTitle = editTitle.text.toString()
            cnEnPigaiBean.piGaiBody = editContent.text.toString()
            cnEnPigaiBean.piGaiPost = textZuowenType.text.toString()
        }
        // English sends the numeric gradeId as a string, and Chinese sends the grade name. For
        // example, gradeId 3 gives "3".
        cnEnPigaiBean.piGaiGrade = if (from == 0) {//英语的用id，国文的用name
            "" + this.gradeId
        } else {
            "" + this.gradeName
        }
        cnEnPigaiBean.piGaiZiShu = number
        cnEnPigaiBean.from = ""
        // Maps from to the opposite digit: Chinese (from 1) sends "0", and English (from 0) sends
        // "1".
        cnEnPigaiBean.zuowenType = "" + Math.abs(from - 1)
        // The whole bean goes to cnEnSubmit as one JSON string. piGaiPost carries the type label
        // even in English mode, where the type row is hidden.
        val json = GsonUtils.toJson<Any>(cnEnPigaiBean)
        mViewModel.cnEnSubmit(json)
    }

    /**
     * 更改提交按钮的文案
     */
    private fun changeText() {
        // Button text and background mirror the guards in the submit click. The bfbeea drawable
        // marks the states where a click does nothing, and the 928ffa drawable marks the state
        // where it submits.
        mBinding?.apply {
            if (from == 1) {
                if (number < 50) {
                    textSubmit.text = "提交测评（作文字数最少50个字哦）"
                    textSubmit.setBackgroundResource(R.drawable.shape_bg_bfbeea_5)
                } else {
                    textSubmit.text = "提交测评"
                    textSubmit.setBackgroundResource(R.drawable.shape_bg_928ffa_5)
                }
            } else {
                // In English mode, a non-Latin-1 character takes priority over the length check
                // for the message shown.
                val p = java.util.regex.Pattern.compile("[^\\x00-\\xff]")
                val m = p.matcher(editContent.text.toString())
                if (m.find()) {
                    textSubmit.text = "提示: 含中文无法批改"
                    textSubmit.setBackgroundResource(R.drawable.shape_bg_bfbeea_5)
                } else {
                    if (number < 10) {
                        textSubmit.text = "提交测评（作文字数最少10个字母哦）"
                        textSubmit.setBackgroundResource(R.drawable.shape_bg_bfbeea_5)
                    } else {
                        textSubmit.text = "提交测评"
                        textSubmit.setBackgroundResource(R.drawable.shape_bg_928ffa_5)
                    }
                }
            }
        }
    }

    /**
     * 跳转到评价页面
     */
    private fun jumpWeb(url: String) {
        // The web page is started by an action string through JumpUtil with the application
        // context, and gets the link in the "url" extra. CloseBean("CloseCorrect") is then posted
        // to the event bus before this activity finishes.
        val bd = Bundle()
        bd.putString("url", url)
        JumpUtil.jumpActivity(
            BaseApp.application,
            "com.nordeza.gkwx.webviewurl", bd
        )
        EventBusUtils.postEvent(Event.CloseBean("CloseCorrect"))
        finish()
    }

    /**
     * 设置年级或者作文类型
     */
    private fun showSelectPopup(view: View?, fromType: Int) {
        // The popup marks the current value: the grade name for type 1, and the shown type label
        // otherwise.
        val name = if (fromType == 1) {
            this.gradeName
        } else {
            mBinding?.textZuowenType?.text.toString()
        }

        view?.apply {
            ZuowenSelectPop().show(
                this@ZwContentActivity,
                this,
                fromType,
                name,
                mViewModel.getStrList(
                    fromType,
                    from
                )
            ) { type, content ->
                if (type == 1) {
                    // A newly picked grade is rematched by setBase, which refreshes the grade
                    // label and, in Chinese mode, the tips.
                    gradeName = content
                    setBase()
                } else {
                    mBinding?.textZuowenType?.text = content
                }
            }
        }
    }

    /**
     * Chinese mode matches gradeName against yuwenList values and shows that entry's name and word
     * tip. English mode matches engList names. With no match nothing changes, tips included.
     */
    private fun setBase() {
        //设置cn和ey显示样式
        if (from == 1) {
            for (i in 0 until mViewModel.yuwenList.size) {

                if (gradeName == mViewModel.yuwenList[i].value) {
                    mBinding?.apply {
                        textGrade.text =
                            mViewModel.yuwenList[i].name
                        tips = mViewModel.yuwenList[i].wordObj.name
                        textNumber.text = "($tips,当前作文字数：$number)"
                    }
                    break
                }
            }
        } else {
            for (i in 0 until mViewModel.engList.size) {

                if (gradeName == (mViewModel.engList[i] as ZuowenBaseResult.MyZuoWenPiGaiBaseInfoBean.EnglishGradeListBean?)?.name) {
                    mBinding?.apply {
                        textGrade.text =
                            (mViewModel.engList[i] as ZuowenBaseResult.MyZuoWenPiGaiBaseInfoBean.EnglishGradeListBean?)?.name
                        textNumber.text = "(当前作文字数：$number)"

                    }
                    break
                }
            }
        }
    }

    private fun isTypeNormal() = "normal" == type

    /**
     * Only asks for a token. The upload itself starts in the qiniuTokenLiveData observer, which
     * reads filePath.
     */
    private fun reqQiniu() {
        showLoading()
        comViewModel.getQiNiuToken()
    }
}
