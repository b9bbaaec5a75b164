/*
 * Runs the Chinese composition marking entry screen: it shows the monthly remaining-use count,
 * which is refreshed on every resume, opens the help and history pages in a web activity, and
 * starts a composition either blank or prefilled from recognized text. An image path set in
 * filePath, either from a result list under request code 1000 or from a cropped album image, is
 * uploaded through comViewModel after a token request. The resulting URL then goes to
 * mViewModel.imgToText, while files uploaded through WeChat skip the upload and go straight to
 * imgToText. The recognized title and body open ZwContentActivity. Observers are registered once
 * in reqData, so initData must run before any upload starts.
 */
package com.nordeza.gkwxhd.ui.activity.composition

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.camera360.api.TakeDocActivity
import com.nordeza.bijiben.bean.zuowen.OcrResult
import com.nordeza.bijiben.ui.zuowen.ZwContentActivity
import com.nordeza.bijiben.viewmodel.ZuowenViewModel
import com.nordeza.common.base.BaseApp
import com.nordeza.common.common.CommonViewModel
import com.nordeza.common.support.CameraAlbumHelper
import com.nordeza.common.support.Constants
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.FileUtils
import com.nordeza.common.utils.WxUploadUtil
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.WeApplication
import com.nordeza.gkwxhd.base.BaseNewActivity
import com.nordeza.gkwxhd.databinding.ActivityCompositionChineseBinding
import com.nordeza.gkwxhd.download.Utils.GsonUtils
import com.nordeza.gkwxhd.download.Utils.LogUtilH
import com.nordeza.gkwxhd.popup.ListTipDialog
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity
import com.nordeza.gkwxhd.util.AESUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.api.ApiManager
import com.cytaren.base.common.dialog.BottomTwoDialog
import com.cytaren.base.common.photoview.PhotoViewActivity
import com.cytaren.base.entity.BaseJson
import com.cytaren.base.entity.CameraConfig
import com.cytaren.base.entity.FileInfoBean
import com.cytaren.base.entity.FromType
import com.cytaren.base.entity.PhotoBean
import com.cytaren.base.entity.PhotoConfig
import com.cytaren.base.entity.PhotoDoc
import com.cytaren.base.entity.VisitableCard
import com.cytaren.base.entity.ZuowenVipInfo
import com.cytaren.base.http.ApiSubscriberCallBack
import com.cytaren.base.http.GlobalEvent
import com.cytaren.base.mvp.base.BasePresenter
import com.cytaren.base.utils.SPUtils
import com.cytaren.base.utils.ViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class CompositionChineseActivity : BaseNewActivity<BasePresenter>(), View.OnClickListener {
    /**
     * Scoped to this activity and created on first access, which happens in reqData when the
     * upload observers are attached.
     */
    val comViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.application)).get(CommonViewModel::class.java)
    }

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.application)).get(ZuowenViewModel::class.java)
    }
    private lateinit var mDatabind: ActivityCompositionChineseBinding
    private val url_record = ApiConfig.API_WEB + "p-aienglish/chinese/pigailist"
    private val url_help = ApiConfig.API_WEB + "p-aienglish/chinese/pigaihelp"
    private val url_edit = ApiConfig.API_WEB + "p-aienglish/chinese/pigaiindex_check"
    /**
     * Remaining uses for this month. It starts at 0, so the camera and manual-input buttons stay
     * blocked until reqConfig succeeds. A failed request keeps whatever value the last success
     * set.
     */
    private var allRemain = 0
    private var cameraAlbumHelper: CameraAlbumHelper? = null
    private var bottomTwoDialog: BottomTwoDialog? = null
    private var listTipDialog: ListTipDialog? = null

    /**
     * Shared between the image sources and the token observer. It must be set before reqQiniu,
     * because the observer reads it when the token arrives.
     */
    private var filePath = ""
    /**
     * Cards shown by listTipDialog. reqConfig replaces them on every successful response.
     */
    private val mList = mutableListOf<VisitableCard>()
    /**
     * Refreshing here updates the remaining count and card list whenever the user returns, for
     * example after submitting a composition.
     */
    override fun onResume() {
        super.onResume()
        reqConfig()
    }

    override fun initData() {
        initUI()
        reqData()
        // The event is posted after initUI and reqData, so the views and observers already exist
        // when it goes out.
        EventBusUtils.postEvent(GlobalEvent.CheckPLB("aienglish_chineseMarking"))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog only if it is still showing, then drops the reference so the
        // destroyed activity is not held by it.
        if (bottomTwoDialog != null && bottomTwoDialog!!.isShowing) {
            bottomTwoDialog?.dismiss()
        }
        bottomTwoDialog = null
        if (listTipDialog != null && listTipDialog!!.isShowing) {
            listTipDialog?.dismiss()
        }
        listTipDialog = null
    }


    override fun onClick(v: View?) {
        // Returns early when isFastClick() reports true, so a quick repeated tap does not open a
        // screen or dialog twice.
        if(isFastClick()) return
        when (v?.id) {
            R.id.icon_back -> finish()
            //使用帮助
            R.id.btn_help -> {
                gotoWeb(url_help)
            }
            //历史记录
            R.id.btn_history -> {
                gotoWeb(url_record)
            }
            //拍照上传
            R.id.btn_camera -> {
                // Both the camera and manual-input paths require allRemain above 0. With allRemain
                // 0 or negative, only a toast appears.
                if (allRemain <= 0) {
                    toast(this, "本月剩余次数为0，暂不可使用！")
                    return
                }
                bottomTwoDialog?.showDialog()

            }
            //手动输入
            R.id.btn_input -> {
                if (allRemain <= 0) {
                    toast(this, "本月剩余次数为0，暂不可使用！")
                    return
                }
                // Empty title and body make gotoSubmit open the editor without an "ocr" extra, so
                // the user starts from a blank composition.
                gotoSubmit("", "")
            }
            //剩余说明
            R.id.img_count, R.id.layout_count -> {
                listTipDialog?.showTip(mList)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("CompositionChinese", "requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Every result is forwarded to cameraAlbumHelper first, so its crop callback can fire for
        // album picks regardless of the branches below.
        cameraAlbumHelper?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TakeDocActivity.REQUEST_CODE) {
            val data = data?.getStringExtra("list")
            if (data.isNullOrEmpty()) {
                return
            }
            // The document camera returns a JSON list under "list". Only the first document's path
            // is shown in the photo viewer, and nothing is uploaded from this branch.
            val docList: MutableList<PhotoDoc> = GsonUtils.toObject(data, object : TypeToken<List<PhotoDoc>>() {}.type)
            if (docList.isNullOrEmpty()) {
                return
            }
            val filepath: String = docList[0].filepath
            Log.d("resultCamera360", "path: $filepath ")
            val list: MutableList<String> = arrayListOf()
            list.add(filepath)
            PhotoViewActivity.newInstance(this, PhotoConfig(list, 0, true, false, false))
        } else if (requestCode == 1000) {
            val str = data?.getStringExtra("list")
            if (str.isNullOrEmpty()) {
                return
            }
            // Entries whose status is 1 are left out. For statuses 1, 0 and 2, the second and
            // third newUrl values are kept, but only the second becomes filePath and gets
            // uploaded.
            val mOcrList: MutableList<PhotoBean> = Gson().fromJson(str, object : TypeToken<List<PhotoBean>>() {}.type)
            val selectList: MutableList<String> = arrayListOf()
            mOcrList.forEach {
                if (it.status != 1) {
                    selectList.add(it.newUrl)
                }
            }
            if (selectList.isEmpty()) return
            filePath = selectList[0]
            reqQiniu()
        }
    }

    private fun initUI() {
        mDatabind = DataBindingUtil.setContentView(this, initView())
        mDatabind.lifecycleOwner = this

        mDatabind.iconBack.setOnClickListener(this)
        mDatabind.btnHelp.setOnClickListener(this)
        mDatabind.btnHistory.setOnClickListener(this)
        mDatabind.btnCamera.setOnClickListener(this)
        mDatabind.btnInput.setOnClickListener(this)
        mDatabind.imgCount.setOnClickListener(this)
        mDatabind.layoutCount.setOnClickListener(this)
        ViewUtils.onTouchClick(mDatabind.iconBack)
        ViewUtils.onTouchClick(mDatabind.btnHelp)
        ViewUtils.onTouchClick(mDatabind.btnHistory)
        ViewUtils.onTouchClick(mDatabind.btnCamera)
        ViewUtils.onTouchClick(mDatabind.btnInput)
        ViewUtils.onTouchClick(mDatabind.imgCount)
        ViewUtils.onTouchClick(mDatabind.layoutCount)
        // Only the crop callback acts. The camera and album callbacks are left empty, so album
        // images reach recognition only after cropping.
        cameraAlbumHelper = CameraAlbumHelper(mActivity, object : CameraAlbumHelper.ResultListener {
            override fun camera(imgUri: Uri?) {

            }


            override fun crop(cropImageUri: Uri?) {
                if (cropImageUri == null) {
                    return
                }
                // The cropped URI is turned into a File so that its absolute path can feed the
                // upload in reqQiniu.
                val file: File = FileUtils.uriToFileApiQ(cropImageUri, mActivity, "")
                val path = file.absolutePath
                filePath = path
                reqQiniu()
            }

            override fun album(cropImageUri: Uri?, path: String?) {

            }

        })
        cameraAlbumHelper?.cropConfig(0, 0, 0, 0, false)

        bottomTwoDialog = BottomTwoDialog(this, object : BottomTwoDialog.BottomTwoListener {
            override fun onOne() {
                // Option one opens the document camera with the default configuration marked as
                // coming from the app. Its result returns through onActivityResult under
                // TakeDocActivity.REQUEST_CODE.
                var cameraConfig = CameraConfig.default
                cameraConfig.fromType = FromType.APP
                TakeDocActivity.newInstance(this@CompositionChineseActivity,cameraConfig)
            }

            override fun onTwo() {
                WxUploadUtil.showWxUploadPop(this@CompositionChineseActivity){
                    WxUploadUtil.dealResult(this@CompositionChineseActivity, it as String) {
                         // The WeChat picker already yields remote file URLs, so the first file's
                         // URL goes straight to recognition without the upload step.
                         var selectList = it as MutableList<FileInfoBean>

                        if (selectList.isNotEmpty()) {
                            showLoading("AI识别中...")
                            mViewModel.imgToText(selectList[0].fileurl)
                        }
                    }
                }
            }

            override fun onThree() {
                // Opens the album. The chosen image comes back through cameraAlbumHelper's crop
                // callback, once the result is forwarded in onActivityResult.
                cameraAlbumHelper?.openAlbum(true)
            }

        })
        bottomTwoDialog?.setOne("拍照上传")
        bottomTwoDialog?.setThree("从相册选择")
        bottomTwoDialog?.setTwo("从手机微信上传")
        listTipDialog = ListTipDialog(this) {}
    }

    private fun reqData() {
        // Each token delivery triggers an upload of the file at filePath. The token value itself
        // is not read in this observer.
        comViewModel.qiniuTokenLiveData.observe(this, Observer { json ->
            comViewModel.qiniuUpload(File(filePath), true)
        })
        comViewModel.qiniuUrlLiveData.observe(this, Observer { url ->
            if (url.isNullOrEmpty()) {
                hideLoading()
                return@Observer
            }
            // The relative URL from the upload is prefixed with Constants.PIC_URL before it is
            // sent for text recognition.
            val imgurl = Constants.PIC_URL + url
            Log.e(TAG, "qiniuUpload url : $imgurl")
            mViewModel.imgToText(imgurl)
        })

        mViewModel.imgToTextLiveData.observe(this, Observer { json ->
            if (json.data == null) {
                hideLoading()
                if (!json.errors.isNullOrEmpty() && !json.errors[0].message.isNullOrEmpty()) {
                    toast(this, json.errors[0].message)
                }
                return@Observer
            }
            val myZuoWenOcr = json.data.my_zuoWenOcr
            // If the result has no my_zuoWenOcr, no editor opens and only the loading indicator is
            // hidden. Null title or body fields become empty strings.
            myZuoWenOcr?.let {
                val title = myZuoWenOcr.piGaiTitle ?: ""
                val content = myZuoWenOcr.piGaiBody ?: ""
                gotoSubmit(title, content)
            }
            hideLoading()

        })

    }

    /**
     * Passes the page address to WebUrlActivity under the "url" key.
     */
    fun gotoWeb(url: String) {
        val bundle = Bundle()
        bundle.putString("url", url)
        val intent = Intent(mActivity, WebUrlActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun gotoSubmit(title: String, content: String) {
        val intent = Intent(mActivity, ZwContentActivity::class.java)
        intent.putExtra("from", 1)
        intent.putExtra("type", "normal")
        // The OCR payload is attached only when at least one of title and content is non-empty. A
        // recognition that returns both blank therefore opens the same blank editor as manual
        // input.
        if (title.isNotEmpty() || content.isNotEmpty()) {
            val ocrResult = OcrResult()
            val my_zuoWenOcrResult = OcrResult.MyZuoWenOcrResultBean()
            my_zuoWenOcrResult.piGaiID = ""
            my_zuoWenOcrResult.piGaiTitle = title
            my_zuoWenOcrResult.piGaiBody = content
            ocrResult.my_zuoWenOcrResult = my_zuoWenOcrResult
            intent.putExtra("ocr", GsonUtils.toJson(ocrResult))
        }
        startActivity(intent)
    }

    private fun reqQiniu() {
        // Shows the loading indicator before the token request. The observers in reqData hide it
        // on failure or after recognition.
        showLoading("AI识别中...")
        comViewModel.getQiNiuToken()
    }

    private fun reqConfig() {
        // The request carries the login flag, auth token and user id, runs on a new thread and
        // delivers its result on the main thread, so updating the views in onSuccess is allowed.
        ApiManager.getInstance(this).addHeardToken(WeApplication.isLogin, SPUtils.getInstance(this).getAuth_token(), SPUtils.getInstance(this).getUserId())
            .zuowenConfig("aichinese2")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseJson<String>>() {
                override fun onSuccess(baseJson: BaseJson<String>) {
                    LogUtilH.e("reqConfig code=" + baseJson.code + ", msg=" + baseJson.msg)
                    if (baseJson.isSuccess) {
                        // The response data arrives encrypted. It is decrypted with AESUtils
                        // before being parsed as ZuowenVipInfo.
                        val data = AESUtils.decrypt("AES_KEY_PLACEHOLDER",baseJson.data, "AES_IV_PLACEHOLDER")
                        LogUtilH.d("reqConfig info : $data")
                        val info = GsonUtils.fromJson(data, ZuowenVipInfo::class.java)
                        mList.clear()
                        val visitableCards = info?.vipInfo?.visitableCards
                        // Null cards are skipped, so listTipDialog only receives real entries.
                        if (!visitableCards.isNullOrEmpty()) {
                            for (item in visitableCards) {
                                if (item != null) {
                                    mList.add(item)
                                }
                            }
                        }

                        // A missing vipInfo gives 0, which blocks the camera and input buttons.
                        // For allRemain 3, the label reads "本月还剩余3次机会哦~".
                        allRemain = info?.vipInfo?.allRemain ?: 0
                        mDatabind.textCount.text = "本月还剩余${info?.vipInfo?.allRemain ?: 0}次机会哦~"
                    }
                }

                // A failure is only logged, so the count and card list keep their previous values.
                override fun onFailure(t: Throwable) {
                    LogUtilH.e("reqConfig", t.message)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * The layout ID that initUI passes to DataBindingUtil.setContentView.
     */
    override fun initView(): Int = R.layout.activity_composition_chinese


}
