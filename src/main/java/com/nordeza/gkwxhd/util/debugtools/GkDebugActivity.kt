/*
 * Runs a device diagnostic page. After asking for storage and location permissions it has the
 * presenter run padCheck, and freshPad fills the video, API, web and log lists that back the
 * adapters. It also exposes toNextApi, toNextWeb, loadWeb and upLog for stepping through the later
 * stages, then uploads a capture of the whole page and shows the report URL as a QR image. Every
 * upload has two steps: getQiNiuToken, whose result makes upFile upload mFile, and a URL that
 * qiniuTag routes to the web adapter, the log sequence or the final report, so callers set mFile
 * and qiniuTag before asking for a token. File work goes through runBack, which does it on an io
 * thread and follows up on the main thread.
 */
package com.nordeza.gkwxhd.util.debugtools

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nordeza.common.base.BaseApp
import com.nordeza.common.common.CommonViewModel
import com.nordeza.common.support.Constants
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.FileUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.base.BaseNewActivity
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils as PaperFileUtils
import com.nordeza.gkwxhd.popup.ComQrDialog
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.cytaren.base.common.dialog.CommonDialog
import com.cytaren.base.entity.DebugInfoBean
import com.cytaren.base.entity.EventData
import com.cytaren.base.entity.PadCheckBean
import com.cytaren.base.entity.TwoBean
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.ZipHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.URLDecoder
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * debug 检测工具
 */
class GkDebugActivity : BaseNewActivity<GkDebugContract.Presenter>(), GkDebugContract.View {
    /**
     * The whole scrolling page, which onComplete renders to a bitmap for the report screenshot.
     */
    val root_layout : NestedScrollView by lazy { findViewById(R.id.root_layout) }
    val icon_back : LinearLayout by lazy { findViewById(R.id.icon_back) }
    val item_img : ImageView by lazy { findViewById(R.id.item_img) }
    val start_debug : TextView by lazy { findViewById(R.id.start_debug) }
    val title_video : TextView by lazy { findViewById(R.id.title_video) }
    val title_api : TextView by lazy { findViewById(R.id.title_api) }
    val title_web : TextView by lazy { findViewById(R.id.title_web) }
    val title_log : TextView by lazy { findViewById(R.id.title_log) }
    val report_id : TextView by lazy { findViewById(R.id.report_id) }
    val recycler_video : RecyclerView by lazy { findViewById(R.id.recycler_video) }
    val recycler_api : RecyclerView by lazy { findViewById(R.id.recycler_api) }
    val recycler_web : RecyclerView by lazy { findViewById(R.id.recycler_web) }
    val recycler_info : RecyclerView by lazy { findViewById(R.id.recycler_info) }
    val recycler_log : RecyclerView by lazy { findViewById(R.id.recycler_log) }

    val web_view : ProgressWebView by lazy { findViewById(R.id.web_view) }
    val text_load : TextView by lazy { findViewById(R.id.text_load) }
    /**
     * Folder for web and page screenshots; initData deletes it in the background at start, so
     * captures from an earlier run are not kept.
     */
    val savePath: String =  DeviceUtils.getSDCardPath()  + "GkHDFileDownload/debug_pause" + File.separator

    private var infoAdapter: DebugInfoAdapter? = null
    private var apiAdapter: DebugApiAdapter? = null
    private var videoAdapter: DebugVideoAdapter? = null
    private var webAdapter: DebugWebAdapter? = null
    private var logAdapter: DebugLogAdapter? = null

    /**
     * These lists are handed to the adapters in initUI, so they are changed in place and followed
     * by a notify call; onComplete writes them back into data for the report.
     */
    private val videoList: MutableList<PadCheckBean.VideoUrlDTO> = ArrayList()
    private val apiList: MutableList<PadCheckBean.APIUrlDTO> = ArrayList()
    private val webList: MutableList<PadCheckBean.WEBViewDTO> = ArrayList()
    private val infoList: MutableList<DebugInfoBean> = ArrayList()
    private val comViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(
                BaseApp.application
            )
        )[CommonViewModel::class.java]
    }
    /**
     * Check plan, null until freshPad stores it; onEvent refreshes info only once it is set.
     */
    private var data: PadCheckBean? = null
    private var webHelper: WebHelper? = null
    /**
     * Chooses what the qiniuUrlLiveData observer does with an uploaded URL: "screenShot" sends the
     * report, "fileLog" continues the log sequence, and any other value, such as "screenWeb", goes
     * to webAdapter.freshState.
     */
    internal var qiniuTag:String = ""
    /**
     * Empty until the report upload succeeds or exit is confirmed; while empty, back and exit open
     * the confirmation dialog.
     */
    private var resultUrl: String = ""
    /**
     * File that the next upFile call uploads; callers set it before each token request, and log
     * mode sets it from logList.
     */
    internal var mFile: File? = null
    private val logList: MutableList<PadCheckBean.XzyLog> = ArrayList()
    /**
     * addLogFile fills this on the io thread and it is merged into logList on the main thread, so
     * the adapter's list changes only on the main thread.
     */
    private val zipLogList: MutableList<PadCheckBean.XzyLog> = ArrayList()
    private var shotDisposable: Disposable? = null
    /**
     * Position in logList of the log being uploaded; the URL observer advances it until the last
     * entry.
     */
    private var logIndex: Int = 0

    private var commonDialog: CommonDialog? = null

    private var comQrDialog: ComQrDialog? = null

    override fun initView() = R.layout.activity_gk_debug

    override fun initData() {
        initUI()
        start_debug.setOnClickListener {
            start_debug.visibility = View.GONE
            videoAdapter?.nowIndex = 0
            videoAdapter?.notifyDataSetChanged()
        }
        // getQiNiuToken posts here and upFile then uploads mFile; the token value itself is not
        // read.
        comViewModel.qiniuTokenLiveData.observe(this) {
            //token获取成功,开始上传文件
            upFile()
        }
        comViewModel.qiniuUrlLiveData.observe(this) {
            //七牛上传成功,返回文件url
            val url = Constants.PIC_URL + it
            Log.e(TAG, "qiniuUpload url : $url")
            // Example with two logs: index 0 uploads, gets status 3 and logIndex becomes 1, then
            // upFile runs again without a new token; after index 1 (size - 1) onComplete starts
            // the report.
            if (qiniuTag == "screenShot"){
                data?.let {data-> mPresenter.upPadCheckReport(url,data) }
            }else if (qiniuTag == "fileLog"){
                logList[logIndex].fileUrl = url
                logList[logIndex].status = 3
                logAdapter?.notifyItemChanged(logIndex)
                // Deletes this log's folder and zip in the background once its URL is stored.
                dealZip(logList[logIndex])
                if (logIndex < logList.size - 1){
                    logIndex++
                    upFile()
                }else{
                    onComplete()
                }
            }else {
                webAdapter?.freshState(url)
            }
        }
        runBack({
            //清理上次保存的截图目录
            val result: Boolean = FileUtils.deleteDirectory(savePath)
            Log.e(TAG, "delete $savePath , result:$result ")
        },{

        })
        startDebug()
    }

    private fun upFile() {
        // In log mode the file comes from the current log entry; in the other modes the caller has
        // already set mFile.
        if (qiniuTag == "fileLog") mFile = File(logList[logIndex].filePath)
        //若需要七牛则调用此方法
        comViewModel.qiniuUpload(mFile, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        comQrDialog?.dismiss()
        comQrDialog = null
        webHelper?.destroy()
        commonDialog?.dismiss()
        // Cancels a pending page capture, so screenShot does not run after the page is destroyed.
        shotDisposable?.dispose()
    }

    override fun killMyself() {
        super.killMyself()
        // Confirming the dialog sets resultUrl to "1" before calling this again, so the second
        // call reaches finish().
        if (resultUrl.isEmpty()){
            commonDialog?.showPopupWindow()
        }else{
            finish()
        }

    }

    override fun onBackPressed() {
        // The same gate as killMyself: while no report URL exists, back opens the exit dialog
        // instead of leaving.
        if (resultUrl.isEmpty()){
            commonDialog?.showPopupWindow()
        }else{
            super.onBackPressed()
        }

    }

    override fun initPresenter(): GkDebugContract.Presenter {
        return GkDebugPresenter(this)
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        ToastUtils.show(message)
    }

    private fun startDebug() {
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // padCheck runs here only when every requested permission is granted; onDenied
                    // also runs it, after a toast saying some checks will fail.
                    if (all) mPresenter.padCheck()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    toast(this@GkDebugActivity,DeviceUtils.getAppName(this@GkDebugActivity)+"缺少【存储】或【位置】权限，部分功能检测将失败！")
                    mPresenter.padCheck()
                }
            })
    }



    private fun initUI() {
        icon_back.setOnClickListener { killMyself() }

        recycler_video.layoutManager = LinearLayoutManager(this)
        videoAdapter = DebugVideoAdapter(this, videoList)
        recycler_video.adapter = videoAdapter

        recycler_api.layoutManager = LinearLayoutManager(this)
        apiAdapter = DebugApiAdapter(this, apiList)
        recycler_api.adapter = apiAdapter

        recycler_web.layoutManager = LinearLayoutManager(this)
        webAdapter = DebugWebAdapter(this, webList)
        recycler_web.adapter = webAdapter

        recycler_log.layoutManager = LinearLayoutManager(this)
        logAdapter = DebugLogAdapter(this, logList)
        recycler_log.adapter = logAdapter

        recycler_info.layoutManager = LinearLayoutManager(this)
        infoAdapter = DebugInfoAdapter(infoList)
        recycler_info.adapter = infoAdapter
        comQrDialog = ComQrDialog(this)
        webHelper = WebHelper(this, web_view)
        commonDialog = CommonDialog(this)
        // Outside touches and back cannot close the dialog; onConfirm marks resultUrl and exits,
        // while onCancel does nothing and the diagnosis continues.
        commonDialog?.setContent("退出后诊断将结束，确定要退出吗？")
        commonDialog?.setLeft("继续诊断")
        commonDialog?.setRight("确定退出")
        commonDialog?.setOutSideTouchable(false)
        commonDialog?.setOutSideDismiss(false)
        commonDialog?.setBackPressEnable(false)
        commonDialog?.setConfirmListener(object : CommonDialog.OnConfirmListener {
            override fun onConfirm() {
                resultUrl = "1"
                killMyself()
            }

            override fun onCancel() {

            }


        })
    }

    private fun freshUI() {
        // Section numbers follow the info entries: with 2 entries, video is 3, API 4, web 5 and
        // log 6; the log title is set only once logs exist.
        title_video.text = (infoList.size + 1).toString() + ".视频加速通道检查"
        title_api.text = (infoList.size + 2).toString()+".API线路检查"
        title_web.text = (infoList.size + 3).toString()+".Web检查"
        if (logList.isNotEmpty()) title_log.text = (infoList.size + 4).toString()+".日志分析"
    }

    override fun freshPad(data: PadCheckBean) {
        this.data = data
        freshInfo()

        // Only video entries whose type is "url" are added; the others are dropped.
        if (!data.videoUrl.isNullOrEmpty()) {
            for (item in data.videoUrl!!) {
                if (item.type == "url"){
                    videoList.add(item)
                }
            }
            videoAdapter?.notifyDataSetChanged()
        }
        if (!data.getAPIUrl().isNullOrEmpty()) {
            apiList.addAll(data.getAPIUrl()!!)
            apiAdapter?.notifyDataSetChanged()
        }
        if (!data.getWEBView().isNullOrEmpty()) {
            webList.addAll(data.getWEBView()!!)
            webAdapter?.notifyDataSetChanged()
        }

        report_id.text = "报告ID："+data.padCheckUniqid
        start_debug.visibility = View.GONE
        // Setting nowIndex to 0 and rebinding starts the video stage, as the start_debug click
        // also does.
        videoAdapter?.nowIndex = 0
        videoAdapter?.notifyDataSetChanged()
        // Zipping runs off the main thread; the result block then moves the zips into logList and
        // sets the log title, which freshUI skipped while logList was empty.
        runBack({
            //开始压缩文件
            addLogFile(Environment.getExternalStorageDirectory().absolutePath + File.separator + "XZYLog")
            addLogFile(Environment.getExternalStorageDirectory().absolutePath + File.separator + "LogFile")
        },{
            logList.addAll(zipLogList)
            zipLogList.clear()
            logAdapter?.notifyDataSetChanged()
            if (logList.isNotEmpty()) title_log.text = (infoList.size + 4).toString()+".日志分析"
        })

    }

    private fun addLogFile(logDir: String) {
        val logFile = File(logDir)
        Log.e("defjhwe","exists: "+logFile.exists())
        if (logFile.exists()){
            Log.e("defjhwe","listFiles: "+logFile.listFiles())
        }

        // A missing, non-directory or empty folder adds nothing, and so does an empty path from
        // ZipFolder; the last argument is the folder name, e.g. XZYLog for .../XZYLog.
        if (logFile.exists() && logFile.isDirectory && !logFile.listFiles().isNullOrEmpty()) {
            val mOutputPath = ZipHelper.ZipFolder(logFile.absolutePath, "")
            if (mOutputPath.isNotEmpty())
                zipLogList.add(
                    PadCheckBean.XzyLog(
                        mOutputPath,
                        "",
                    logDir,
                        logDir.substring(logDir.lastIndexOf(File.separator) + 1)
                    )
                )

        }
    }

    private fun freshInfo() {
        mPresenter.freshInfo(infoList, this)
        // Binding rows go into the second info entry, so they are skipped when there are fewer
        // than two entries; the MDM rows are added only when lc_info is present.
        if (infoList.size > 1){
            val bindList =  infoList[1].list
            bindList.add(TwoBean("设备绑定状态",if (data?.mdmStates == 1) "已绑定" else "未绑定"))
            val mdmInfo = data?.getMDMInfo()
            val lcInfo = mdmInfo?.lc_info
            if (lcInfo != null) {
                bindList.add(TwoBean("管控",""))
                bindList.add(TwoBean("",""))
                bindList.add(TwoBean("手机号",lcInfo.master_account))
                bindList.add(TwoBean("设备号",lcInfo.s_swdid))
                bindList.add(TwoBean("激活码",lcInfo.activecode))
                bindList.add(TwoBean("pad_sn",mdmInfo?.pad_sn))
            }
        }

        // Each permission becomes a row holding its name and "created_at，expiration_time"; the
        // group is appended as a new info entry.
        if (!data?.userPower.isNullOrEmpty()){
            val ls: MutableList<TwoBean> = ArrayList()
            data?.userPower?.forEach {dto->
                val v1 = ""+dto.name
                val v2 = dto.created_at +"，"+dto.expiration_time
                ls.add(TwoBean(v1,v2))
            }
            infoList.add(DebugInfoBean("1","账号权限","","",ls))
        }
        infoAdapter?.notifyDataSetChanged()
        freshUI()
    }

    override fun upSuccess(url: String) {
        // Storing the URL lets back and exit leave without the dialog.
        resultUrl = url
        hideLoading()
        Log.e(TAG, "上报检测报告完成:$url" )
        text_load.text = "诊断已完成，请分享底部二维码给相关技术人员，随后可退出页面！"
        text_load.setBackgroundColor(Color.parseColor("#7F109A10"))
        val qr = comQrDialog?.showQr(url)
        // item_img is made visible only when showQr returns an image; Glide shows the launcher
        // icon while loading or on failure.
        if (qr != null){
            item_img.visibility = View.VISIBLE
            Glide.with(this).asBitmap().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).load(qr).into(item_img)
        }
    }

    fun loadWeb(position: Int, item: PadCheckBean.WEBViewDTO) {
        // The row is marked status 1 after 200 ms, on the main thread through the view's handler.
        recycler_web.postDelayed({
            item.status = 1
            webAdapter?.notifyItemChanged(position)
        }, 200L)
        var tempUrl: String = item.url
        try {
            val decode: String = URLDecoder.decode(item.url, "UTF-8")
            tempUrl = decode.replace("\\", "")
        } catch (e: Exception) {
            Log.e(TAG, "loadWeb Exception : $e")
        }
        Log.e(TAG, "url:${item.url}, decode:$tempUrl")
        webHelper?.load(item.tm, tempUrl, object : WebHelper.WebCallListener {
            override fun callResult(bitmap: Bitmap?) {
                // A missing capture passes an empty URL to freshState, as a failed save also does
                // below.
                if (bitmap == null) {
                    webAdapter?.freshState("")
                    return
                }
                // saved is written on the io thread and read in the result block, which runs on
                // the main thread after call has returned.
                var saved: File? = null
                runBack({
                    try {
                        //保存网页截图
                        saved = PaperFileUtils.saveToGallery(
                            this@GkDebugActivity,
                            bitmap,
                            "" + System.currentTimeMillis(),
                            savePath,
                            false
                        )
                    } catch (e: Exception) {
                        Log.e(TAG, "" + e)
                    }
                },{
                    if (saved == null) {
                        webAdapter?.freshState("")
                    } else {
                        mFile = saved
                        // "screenWeb" sends the uploaded URL to the observer's else branch,
                        // webAdapter.freshState.
                        qiniuTag = "screenWeb"
                        comViewModel.getQiNiuToken()
                    }
                })
            }

        })
    }

    fun toNextApi() {
        // Starts the API stage by resetting the adapter's nowIndex and rebinding; toNextWeb does
        // the same for the web stage.
        apiAdapter?.nowIndex = 0
        apiAdapter?.notifyDataSetChanged()
    }

    fun toNextWeb() {
        webAdapter?.nowIndex = 0
        webAdapter?.notifyDataSetChanged()
    }

    fun upLog() {
        // With no logs the log stage is skipped and the report starts at once; otherwise the token
        // observer's upFile begins at logIndex.
        if (logList.isEmpty()){
            onComplete()
            return
        }
        qiniuTag = "fileLog"
        comViewModel.getQiNiuToken()
    }

    private fun dealZip(item: PadCheckBean.XzyLog) {
        runBack({
            //删除已上传的日志目录和压缩包
            val result: Boolean = FileUtils.deleteDirectory(item.logDir)
            Log.e(TAG, "delete " + item.logDir + " , result:$result ")
            val fileResult: Boolean = FileUtils.deleteFile(item.filePath)
            Log.e(TAG, "delete " + item.filePath + " , result:$fileResult ")
        },{

        })

    }

    fun onComplete() {
        Log.e(TAG, "检测完成,开始上报 ")
        web_view.visibility = View.GONE
        // The results gathered in the lists are written back into data, which the "screenShot"
        // upload sends through upPadCheckReport.
        data?.setAPIUrl(apiList)
        data?.videoUrl = videoList
        data?.setWEBView(webList)
        data?.xzyLogs = logList
        // The capture runs 300 ms later on the main thread, after web_view has been hidden; the
        // disposable lets onDestroy cancel it.
        shotDisposable = Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                screenShot(mPresenter.viewToBitmap(root_layout))
            }
    }

    private fun screenShot(bitmap: Bitmap) {
        runBack({
            try {
                //保存页面截图
                mFile = PaperFileUtils.saveToGallery(
                    this@GkDebugActivity,
                    bitmap,
                    "" + System.currentTimeMillis(),
                    savePath
                )
            } catch (e: Exception) {
                Log.e(TAG, "" + e)
            }
        },{
            // The "screenShot" tag makes the URL observer call upPadCheckReport with this image's
            // URL and data.
            qiniuTag = "screenShot"
            comViewModel.getQiNiuToken()
        })
    }

    /**
     * call runs on an io thread, then result runs on the main thread with "1"; if call throws, the
     * error is only logged and result is not called.
     */
    fun runBack(call : () -> Unit , result : (str:String) -> Unit) {
        Observable.create<String> {
            call()
            it.onNext("1")

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    Log.d("----", "onSubscribe")
                }

                override fun onNext(str: String) {
                    Log.d("----", "onNext $str")
                    result(str)
                }


                override fun onError(e: Throwable) {
                    Log.d("----", e.toString())
                }

                override fun onComplete() {
                    Log.d("----", "onComplete")
                }

            })
    }

    override fun onStart() {
        super.onStart()
        // The event subscription lasts from onStart to onStop.
        EventBusUtils.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBusUtils.unRegister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventData.CommonBean) {
        Log.e(TAG, "event "+event.key+" , data:"+(data != null))
        // GlobalData rebuilds the info rows, but only after freshPad has set data.
        if (event.key == "GlobalData" && data != null){
            freshInfo()
        }

    }
}
