/*
 * Runs the English composition marking entry screen: it shows this month's remaining uses, lets
 * the user pick an image from the camera, the album or a WeChat upload, or type text by hand, and
 * opens ZwContentActivity with the recognized title and body. An album or crop result stores a
 * local path in filePath, and reqQiniu then asks CommonViewModel for a Qiniu token. The token
 * observer uploads that file, and the URL observer passes the hosted address to
 * ZuowenViewModel.imgToText. The imgToText observer then hands the OCR text to gotoSubmit.
 * Observers must be registered in reqData before any upload starts, and allRemain, filled by
 * reqConfig on every resume, gates the camera and input buttons.
 */
package com.nordeza.gkwxhd.ui.activity.composition

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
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
import com.nordeza.common.utils.toast
import com.nordeza.common.utils.WxUploadUtil
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.WeApplication
import com.nordeza.gkwxhd.base.BaseNewActivity
import com.nordeza.gkwxhd.databinding.ActivityCompositionEnglishBinding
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
import java.lang.reflect.Type

/**
 * Handles every button click itself, and drives the upload-and-recognize flow through two view
 * models and the activity-result callback.
 */
class CompositionEnglishActivity : BaseNewActivity<BasePresenter>(), View.OnClickListener {

    /**
     * Assigned in initUI; reqConfig's success callback writes the count text through it, so initUI
     * must have run before that callback arrives.
     */
    private lateinit var mDatabind: ActivityCompositionEnglishBinding
    private var bottomTwoDialog: BottomTwoDialog? = null
    private var cameraAlbumHelper: CameraAlbumHelper? = null
    private var listTipDialog: ListTipDialog? = null

    /**
     * Web pages opened in WebUrlActivity through gotoWeb, built on ApiConfig.API_WEB.
     */
    private val url_record = ApiConfig.API_WEB + "p-aienglish/english/searchrecord"
    private val url_help = ApiConfig.API_WEB + "p-aienglish/english/explain"
    private val url_edit = ApiConfig.API_WEB + "p-aienglish/"

    /**
     * Local path of the image to upload; set by the crop callback or the request-code 1000 result,
     * and read only when the Qiniu token arrives.
     */
    private var filePath = ""

    /**
     * Starts at 0, so the camera and input buttons refuse to proceed until a successful reqConfig
     * reports a positive remaining count.
     */
    private var allRemain = 0
    /**
     * Visitable cards from the last successful config response; cleared and refilled each time,
     * and shown by listTipDialog.
     */
    private val mList = mutableListOf<VisitableCard>()

    /**
     * Created lazily on first access, which is normally the observe calls in reqData.
     */
    val comViewModel: CommonViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.application)
        ).get(CommonViewModel::class.java)
    }

    private val mViewModel: ZuowenViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.application)
        ).get(ZuowenViewModel::class.java)
    }

    /**
     * initUI must come first because it sets the content view and creates the dialogs and helper
     * that later steps use.
     */
    override fun initData() {
        initUI()
        reqData()
        EventBusUtils.postEvent(GlobalEvent.CheckPLB("aienglish_englishMarking"))
    }

    override fun initView(): Int {
        return R.layout.activity_composition_english
    }

    /**
     * Refreshes the remaining count each time the screen returns to the front, for example after
     * ZwContentActivity finishes, so allRemain reflects recent use.
     */
    override fun onResume() {
        super.onResume()
        reqConfig()
    }

    /**
     * Dismisses any showing dialog before dropping the reference, so no dialog window outlives the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        bottomTwoDialog?.run {
            if (isShowing) this.dismiss()
        }
        bottomTwoDialog = null

        listTipDialog?.run {
            if (isShowing) this.dismiss()
        }
        listTipDialog = null
    }

    override fun onClick(v: View?) {
        // Drops the click when isFastClick reports a rapid repeat, so one tap cannot open two
        // dialogs or screens.
        if (isFastClick()) return
        when (v?.id) {
            R.id.icon_back -> finish()
            R.id.btn_help -> {
                gotoWeb(url_help)
            }
            R.id.btn_history -> {
                gotoWeb(url_record)
            }
            R.id.btn_camera -> {
                // Zero or negative remaining uses, including the default 0 before the config has
                // loaded, shows a toast and stops here.
                if (allRemain <= 0) {
                    toast(this, "本月剩余次数为0，暂不可使用！")
                    return
                }
                bottomTwoDialog?.run {
                    if (!isShowing) showDialog()
                }
            }
            R.id.btn_input -> {
                if (allRemain <= 0) {
                    toast(this, "本月剩余次数为0，暂不可使用！")
                    return
                }
                // Empty title and body make gotoSubmit attach no "ocr" extra, so the entry screen
                // opens blank for manual typing.
                gotoSubmit("", "")
            }
            R.id.img_count -> {
                listTipDialog?.showTip(mList)
            }
            R.id.text_count -> {
                listTipDialog?.showTip(mList)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("CompositionEnglish", "requestCode:$requestCode, resultCode:$resultCode")
        // Every result goes to the helper first, which is how album and crop results reach the
        // crop callback set up in initUI.
        cameraAlbumHelper?.onActivityResult(requestCode, resultCode, data)
        // A TakeDocActivity result carries a JSON list of PhotoDoc under "list"; only the first
        // filepath is used, and it is shown in PhotoViewActivity rather than uploaded from here.
        if (requestCode == TakeDocActivity.REQUEST_CODE) {
            val result = data?.getStringExtra("list") ?: ""
            if (result.isEmpty()) return
            val type: Type = object : TypeToken<List<PhotoDoc>>() {}.type
            val list = GsonUtils.toObject<List<PhotoDoc>>(result, type)
            if (list.isNullOrEmpty()) return
            val path = list[0].filepath
            Log.d("resultCamera360", "path: $path ")
            val mList = mutableListOf<String>()
            mList.add(path)
            PhotoViewActivity.newInstance(
                this, PhotoConfig(mList, 0, true, false, false)
            )
        } else if (requestCode == 1000) {
            // For request code 1000, entries whose status is not 1 supply their newUrl; the first
            // of these becomes filePath and the upload starts. For example, statuses [1, 0, 0]
            // select the second entry's newUrl.
            val result = data?.getStringExtra("list") ?: ""
            if (result.isEmpty()) return
            val type: Type = object : TypeToken<List<PhotoBean>>() {}.type
            val list = Gson().fromJson<List<PhotoBean>>(result, type)
            val mList = mutableListOf<String>()
            list.forEach {
                if (it.status != 1) {
                    mList.add(it.newUrl)
                }
            }
            if (mList.isEmpty()) return
            filePath = mList[0]
            reqQiniu()
        }
    }

    /**
     * 初始化UI
     */
    private fun initUI() {
        // Binds the layout id from initView as the content view, with this activity as lifecycle
        // owner.
        mDatabind = DataBindingUtil.setContentView(this, initView())
        mDatabind.lifecycleOwner = this
        setFullScreen()

        mDatabind.iconBack.setOnClickListener(this)
        mDatabind.btnHelp.setOnClickListener(this)
        mDatabind.btnHistory.setOnClickListener(this)
        mDatabind.btnCamera.setOnClickListener(this)
        mDatabind.btnInput.setOnClickListener(this)
        mDatabind.imgCount.setOnClickListener(this)
        mDatabind.textCount.setOnClickListener(this)

        ViewUtils.onTouchClick(mDatabind.iconBack)
        ViewUtils.onTouchClick(mDatabind.btnHelp)
        ViewUtils.onTouchClick(mDatabind.btnHistory)
        ViewUtils.onTouchClick(mDatabind.btnCamera)
        ViewUtils.onTouchClick(mDatabind.btnInput)
        ViewUtils.onTouchClick(mDatabind.imgCount)
        ViewUtils.onTouchClick(mDatabind.textCount)

        /**
         * 图片相关
         */
        cameraAlbumHelper = CameraAlbumHelper(mActivity, object : CameraAlbumHelper.ResultListener {
            override fun camera(uri: Uri?) {

            }

            override fun album(uri: Uri?, fileName: String?) {

            }

            // Only this callback of the three acts: a null uri is ignored, otherwise the uri
            // becomes a file whose absolute path is stored and uploaded.
            override fun crop(uri: Uri?) {
                if (uri == null) return
                val file: File = FileUtils.uriToFileApiQ(
                    uri, mActivity, ""
                )
                filePath = file.getAbsolutePath()
                reqQiniu()
            }

        })
        cameraAlbumHelper?.cropConfig(0, 0, 0, 0, false)

        val mContext = this
        bottomTwoDialog = BottomTwoDialog(mContext, object : BottomTwoDialog.BottomTwoListener {
            // Opens TakeDocActivity with the default CameraConfig marked as coming from the app;
            // its result comes back through onActivityResult under TakeDocActivity.REQUEST_CODE.
            override fun onOne() {
                val config = CameraConfig.default
                config.fromType = FromType.APP
                TakeDocActivity.newInstance(this@CompositionEnglishActivity, config)
            }

            // WeChat files are already hosted, so this path skips Qiniu and sends the first file's
            // fileurl straight to imgToText; the imgToText observer hides the loading view.
            override fun onTwo() {
                WxUploadUtil.showWxUploadPop(this@CompositionEnglishActivity) { str ->
                    WxUploadUtil.dealResult(this@CompositionEnglishActivity, str as String) { list ->
                        val mList = list as List<FileInfoBean>
                        if (mList.isNotEmpty()) {
                            showLoading("AI识别中...")
                            mViewModel.imgToText(mList[0].fileurl)
                        }
                    }
                }
            }

            // Opens the album through the helper; its result arrives in onActivityResult, which
            // forwards it back to the helper.
            override fun onThree() {
                cameraAlbumHelper?.openAlbum(true)
            }
        })
        // Labels line up with the listener: one is the camera, two is WeChat upload, three is the
        // album.
        bottomTwoDialog?.run {
            setOne("拍照上传")
            setThree("从相册选择")
            setTwo("从手机微信上传")
        }

        listTipDialog = ListTipDialog(mContext) {

        }
    }

    /**
     * 请求数据
     */
    private fun reqData() {
        // A token arrival triggers the upload of filePath, so filePath must already be set when
        // reqQiniu runs; the token value itself is not read here.
        comViewModel.qiniuTokenLiveData.observe(this) {
            comViewModel.qiniuUpload(File(filePath), true)
        }
        // A non-empty uploaded key is prefixed with Constants.PIC_URL to make the full address
        // sent for recognition; an empty one only hides the loading view, with no message.
        comViewModel.qiniuUrlLiveData.observe(this) {
            if (!it.isNullOrEmpty()) {
                val url = Constants.PIC_URL + it
                Log.e(TAG, "qiniuUpload url : $url")
                mViewModel.imgToText(url)
            } else {
                hideLoading()
            }
        }

        //从相册、拍照上传识别
        mViewModel.imgToTextLiveData.observe(this) {
            // Loading is hidden first for any outcome. With data and an OCR object, null title or
            // body becomes "" before gotoSubmit. With no data, only the first error message is
            // toasted, and only if it is non-empty.
            hideLoading()
            if (it.data != null) {
                val zuowenBean = it.data
                if (zuowenBean.my_zuoWenOcr != null) {
                    val title = zuowenBean.my_zuoWenOcr?.piGaiTitle ?: ""
                    val content = zuowenBean.my_zuoWenOcr?.piGaiBody ?: ""
                    gotoSubmit(title, content)
                }
            } else {
                if(!it.errors.isNullOrEmpty()) {
                    val msg = it.errors[0].message
                    if(!msg.isNullOrEmpty()) {
                        toast(this, msg)
                    }
                }
            }
        }
    }

    /**
     * 跳转web页面
     */
    fun gotoWeb(url: String) {
        // WebUrlActivity reads the address from the "url" extra.
        val bundle = Bundle()
        bundle.putString("url", url)
        val intent = Intent(mActivity, WebUrlActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 跳转到ZwContent录入界面
     */
    private fun gotoSubmit(title: String, content: String) {
        // "from" = 0 and "type" = "normal" are always sent, whether or not OCR text is attached.
        val intent = Intent(mActivity, ZwContentActivity::class.java)
        intent.putExtra("from", 0)
        intent.putExtra("type", "normal")
        // The "ocr" extra is attached when at least one part is non-empty; for example, an empty
        // title with body "Hello" still sends an OcrResult JSON with an empty piGaiID.
        if((title.isNotEmpty()) or (content.isNotEmpty())) {
            val myZuoWenOcrResultBean = OcrResult.MyZuoWenOcrResultBean()
            myZuoWenOcrResultBean.setPiGaiID("")
            myZuoWenOcrResultBean.setPiGaiTitle(title)
            myZuoWenOcrResultBean.setPiGaiBody(content)
            val ocr = OcrResult()
            ocr.setMy_zuoWenOcrResult(myZuoWenOcrResultBean)
            intent.putExtra("ocr", GsonUtils.toJson(ocr))
        }
        startActivity(intent)
    }

    /**
     * 请求七牛
     */
    private fun reqQiniu() {
        // The loading view shown here is hidden later by the URL observer when the upload yields
        // nothing, or by the imgToText observer.
        showLoading("AI识别中...")
        comViewModel.getQiNiuToken()
    }

    /**
     * 获取拍照次数
     */
    private fun reqConfig() {
        // Sends the login state, auth token and user id as headers and asks for the "aienglish2"
        // config; the request runs on a new thread and the callbacks run on the main thread.
        ApiManager.getInstance(this)
            .addHeardToken(
                WeApplication.isLogin,
                SPUtils.getInstance(this).auth_token,
                SPUtils.getInstance(this).userId
            )
            .zuowenConfig("aienglish2")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriberCallBack<BaseJson<String>>() {
                override fun onSuccess(baseJson: BaseJson<String>) {
                    LogUtilH.e("reqConfig code=${baseJson.code}, msg=${baseJson.msg}")
                    if (baseJson.isSuccess) {
                        // The data field arrives encrypted; it is decrypted with AESUtils and the
                        // resulting text is parsed as ZuowenVipInfo JSON.
                        val info =
                            AESUtils.decrypt(
                                "AES_KEY_PLACEHOLDER",
                                baseJson.data,
                                "1111111111111112"
                            )
                        LogUtilH.d("reqConfig info : $info")
                        val bean =
                            GsonUtils.fromJson(info, ZuowenVipInfo::class.java)
                        // Rebuilds the card list from scratch on each success, skipping null
                        // entries.
                        mList.clear()
                        bean.vipInfo?.visitableCards?.forEach {
                            if (it != null) mList.add(it)
                        }
                        allRemain = bean?.vipInfo?.allRemain ?: 0
                        // Missing counts show as 0. For example, allNum 10 and allRemain 3 give
                        // "本月共10次，还剩余3次机会哦~".
                        mDatabind.textCount.text =
                            "本月共" + (bean?.vipInfo?.allNum
                                ?: 0) + "次，还剩余" + (bean?.vipInfo?.allRemain ?: 0) + "次机会哦~"
                    }
                }

                // Failure is only logged; allRemain, the card list and the count text keep their
                // previous values.
                override fun onFailure(t: Throwable) {
                    LogUtilH.e("reqConfig", t.message)
                }

                override fun onComplete() {
                    super.onComplete()
                }

            })
    }
}
