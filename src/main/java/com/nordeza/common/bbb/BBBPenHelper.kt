/*
 * Connects the app to a smart-pen service over AIDL, turns the pen's callbacks into app state and
 * event-bus events, and decides where each written point goes. bind3Bang starts the binding, and
 * conn then stores myBinder and registers blueDelegate. notifyPageInfo fills bbbPageSizeBeanList,
 * and notifyRealTimePointData uses it to pick a module at each stroke start. Each point is then
 * dropped, buffered in cacheData, or forwarded through sendAndUploadPoint. A CheckBookPopup
 * settles a switch to a different book type. Offline batches collect in local, and
 * BijiUploadThread uploads the strokes stored in DbManager one at a time.
 */
package com.nordeza.common.bbb

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import android.view.Window
import androidx.lifecycle.MutableLiveData
import com.dalrilor.bpen.BBBDelegates
import com.dalrilor.bpen.delegate.BlueAidlDelegate
import com.dalrilor.bpen.model.BleDevice
import com.dalrilor.bpen.model.PointData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.nordeza.common.bbb.bean.BBBPageSizeBean
import com.nordeza.common.bbb.bean.UploadBean
import com.nordeza.common.bbb.bean.UploadPointBean
import com.nordeza.common.bbb.database.DbManager
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.repo.UploadApi
import com.nordeza.common.manager.DrawViewManager
import com.nordeza.common.manager.LocalDataManager
import com.nordeza.common.manager.PageJumpManager
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.popup.CheckBookPopup
import com.nordeza.common.support.Event
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.RxTimerUtil
import com.nordeza.common.utils.SpUtils
import com.google.gson.reflect.TypeToken
import com.cytaren.base.common.data.HdConfig
import com.cytaren.base.mvp.base.BaseApp
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import razerdp.basepopup.BasePopupWindow

/**
 * All state lives in this process-wide object and lasts for the life of the process.
 */
@SuppressLint("StaticFieldLeak")
object BBBPenHelper {

    private const val TAG = "BBBPenHelper"
    var currentTime: Long = 0L //获取当前时间
    /**
     * While this is non-zero, notifyRealTimePointData skips every incoming point and shows a toast
     * for each one. reset() sets it back to 0.
     */
    var isNotePlayBack: Int = 0 //是否是笔记回放 非0：回放中
    /**
     * Set during playback when a point arrives for a page other than nowPageId. Until the next
     * stroke start outside playback clears it, every point is dropped.
     */
    var isPlayBackPoint: Boolean = false //是否点到回放页面
    /**
     * A value of 0 means no book is chosen, so the next stroke start jumps through PageJumpManager
     * instead of checking for a type mismatch. The mind-map and ruler areas set it back to 0.
     */
    var bookType: Int = 0 // 当前页面书本类型
    /**
     * Written only by sendAndUploadPoint. Comparing it with each point's page_id decides whether
     * the posted PointBean is marked as a page change.
     */
    var nowPageId: Long = 0L //当前页面Id
    var mRealTimeDots: ArrayList<Any>? = null
    /**
     * Incremented on every didConnect and never reset in this object.
     */
    var mConnectNumber: Int = 0 //当前连接次数
    /**
     * Only the value 2 has an effect here: it makes notifyBatchPointData ignore the whole batch.
     * Connect and disconnect set it to 0.
     */
    var mLocalUpload: Int = 0 //本地数据上传状态
    /**
     * Becomes true only when notifySyncComplete finds points in local. A new batch or a disconnect
     * sets it back to false.
     */
    var mLocalDataLoadSuccess: Boolean = false //本地数据是否接收完毕
    var mDeviceConnected: Boolean = false //设备是否连接
    var deviceName: String = "" //设备别名
    var deviceMac: String = "" //设备mac
    var deviceBattery: String = "" //设备电量
    var screenshotImgUri: String = "" //截图uri
    var isNeedUpload: Boolean = false //是否需要上传点数据
    /**
     * Stays null until onServiceConnected stores the remote interface. Most calls use ?., so they
     * do nothing while the service is unbound.
     */
    var myBinder: BBBDelegates? = null //AIDL

    /**
     * Set to false when the pen writes in the BIJIBEN or TINGXIE module while a different activity
     * is in front. Set back to true by a later stroke start in the matching activity, or by
     * reset().
     */
    var isRun: Boolean = true //如果没有确认笔记本，暂停运行  true运行状态  false暂停状态
    /**
     * NEEDCHECK means a book-switch popup is waiting for an answer, and points are buffered in
     * cacheData until then.
     */
    var moduleType: ModuleType = ModuleType.NULL //当前模块类型
    /**
     * Saved before entering NEEDCHECK. It is restored when the user cancels, or when the pen goes
     * back to the book type already in use.
     */
    var lastModuleType: ModuleType = ModuleType.NULL //上一次模块类型
    /**
     * Prevents a second popup while one is open. It is cleared when the popup is dismissed, or
     * when the pen returns to the current book type.
     */
    private var isShowingCheckPopup: Boolean = false //检查弹窗显示中的标识
    /**
     * Holds the book type of the last popup. If the next popup has a different type, the points
     * buffered for the previous one are thrown away.
     */
    private var tempType: Int = 0//临时的bookType
    /**
     * Holds the page of the last popup, and works like tempType but for page changes. 0 means no
     * popup has been shown yet.
     */
    private var tempPageId: Long = 0//临时的pageID
    /**
     * Each entry maps a sizeType and a page_id range to a bookType. notifyPageInfo fills the list
     * and getCurrentClickBookType reads it.
     */
    val bbbPageSizeBeanList: MutableList<BBBPageSizeBean> = mutableListOf() //书本类型 范围 尺码
    /**
     * Binder callbacks and the popup on the UI thread both change this list. The popup holds its
     * lock while it iterates over it.
     */
    val cacheData: MutableList<PointData> = Collections.synchronizedList(mutableListOf()) // 接点数据
    /**
     * Offline batch points collected by notifyBatchPointData. notifySyncComplete starts an upload
     * only if this list is not empty.
     */
    val local: MutableList<PointData> = mutableListOf() // 本地点数据

    var allDrawData: LinkedList<MutableList<Any>> = LinkedList()//所有绘制数据
    var drawColor: String = "#000000" //画笔颜色
    /**
     * initAiPenSettings copies this and lastThickness back into the active pen settings when the
     * book type changes.
     */
    var lastBookPenColor: String = "#000000" //上一页的画笔颜色
    var thickness: Int = 2 //线条宽度
    var lastThickness: Int = 2 //上一页的线条宽度


    var pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean? = null
    /**
     * Read fresh on every access; null when pageInfo or its book is null.
     */
    val bookId: String? get() = pageInfo?.book?.id //当前页所属书本ID

    var isBrotherJump: Boolean = false //是否是兄弟页面跳转
    var nowSizeType: Int = 0 //当前尺码类型
    var nowActPageType: Int = 0 //当前页码类型
    var isBigLangdu: Boolean = false //是否是大格本
    var subjectId: String? = null //书|笔记本ID
    var sectionId: String? = null //小节ID
    var videoUrl: String? = null //视频文件地址
    var titleName: String? = null //标题

    var isBound: Boolean = false //是否绑定

    var courseId: String? = null
    var courseName: String? = null
    var courseThumurl: String? = null


    /**
     * While this is true and the module is BIJIBEN, live points are buffered in cacheData instead
     * of being sent.
     */
    var isLoadingAct = true // 本页面是否是在读取中

    /**
     * Shows the offline-data popup, starts the offline upload and receives the upload thread's
     * progress reports.
     */
    var localDataManager = LocalDataManager()

    /**
     * The popup posts a value here when the user confirms a book switch, and the observer applies
     * the pen settings for that type on the main thread.
     */
    private val bookTypeLiveData: MutableLiveData<Int> = MutableLiveData()


    /**
     * Runs once, the first time the object is accessed. The observer is never removed, so
     * initAiPenSettings runs for every posted type.
     */
    init {
        // observeForever must be called on the main thread, so the first access to this object has
        // to happen there.
        bookTypeLiveData.observeForever { initAiPenSettings(it) }
    }


    /**
     * Type 15 forces a thickness of 1 and leaves the colour alone. Any other type restores the
     * previous page's colour and thickness; for example, type 3 with lastThickness 4 gives
     * thickness 4.
     */
    private fun initAiPenSettings(type: Int) {
        //恢复线条颜色
        if (type != 15) {
            drawColor = lastBookPenColor//上一页的画笔颜色
            thickness = lastThickness
        } else {
            thickness = 1
        }
    }

    /**
     * Clears only the run and playback flags and the subject, which is set to an empty string
     * rather than null. Module and device fields stay as they are.
     */
    fun reset() {
        isRun = true
        subjectId = ""
        isNotePlayBack = 0 //停止回放
    }

    /**
     * The listener that addListen registers with the service and removeListen unregisters. Its
     * callbacks come in from the remote side, which is why UI work goes through the event bus or
     * runOnUiThread.
     */
    val blueDelegate: BlueAidlDelegate.Stub = object : BlueAidlDelegate.Stub() {

        /**
         * 扫描到设备
         */
        override fun didDiscoverWithPen(device: BleDevice?, rssi: Int) {
            // Scan results with a null device are dropped.
            if (device != null) {
                EventBusUtils.postEvent(Event.SendDevices(device))
            }
        }

        /**
         * 设备连接失败回调
         */
        override fun didConnectFail(deviceAddress: String, rssi: Int, state: Int) {
            // Only shows a toast; no connection state changes.
            ToastUtils.showShort("didConnectFail连接失败")
        }

        /**
         * 连接成功回调
         */
        override fun didConnect(device: BleDevice?, rssi: Int, state: Int) {
            // These two fields update on every connect, whatever rssi and state hold.
            mDeviceConnected = true
            mConnectNumber += 1

            // The toast and the reset of mLocalUpload are skipped only when both rssi and state
            // are 1. For example, rssi 1 with state 0 still shows the toast.
            if (rssi != 1 || state != 1) {
                mLocalUpload = 0
                ToastUtils.showShort("智能笔连接成功！")
            }
            // With a null device the name, the MAC, the saved "pen_address" and the DidConnect
            // event are all skipped, but the device still counts as connected.
            if (device != null) {
                deviceName = device.name
                deviceMac = device.mac
                SpUtils.put("pen_address", deviceMac)
                EventBusUtils.postEvent(Event.DidConnect(device))
            }
        }

        /**
         * 断开连接回调
         */
        override fun didDisconnect(device: BleDevice?, rssi: Int, state: Int) {
            // The device name and MAC are kept after a disconnect; only clear() wipes them.
            mLocalUpload = 0
            mDeviceConnected = false
            mLocalDataLoadSuccess = false
            EventBusUtils.postEvent(Event.DidDisconnect())
        }

        /**
         * 获取设备电量回调
         */
        override fun notifyBattery(battery: Int) {
            deviceBattery = battery.toString()
            EventBusUtils.postEvent(Event.NotifyBattery())
        }

        /**
         * 实时点数据回调
         * 返回的实时点数组
         */
        override fun notifyRealTimePointData(loadData: MutableList<PointData>?) {
            // Points are handled in order: the playback gate, then module selection at stroke
            // starts, then the drop gates, then routing by moduleType.
            if (loadData == null) return
            for (data in loadData) {
                Log.d(
                    TAG,
                    "Old  X:${data.get_x()}  Y:${data.get_y()}  pageID:${data.page_id}  end:${data.isStroke_end}  start:${data.isStroke_start} force:${data.getlinewidth()}"
                )
                if (isNotePlayBack != 0) {
                    if (data.page_id != nowPageId && !isPlayBackPoint) {
                        //回放点不属于当前页面
                        isPlayBackPoint = true
                    }

                    val activity = AppUtil.getActivity()
                    if (activity != null && activity.localClassName.contains("PenRecord")) {
                        ToastUtils.showShort("当前录屏已结束")
                    } else {
                        ToastUtils.showShort("当前正在回放")
                    }
                    continue //笔记回放 忽略接点
                }
                // Only a stroke's first point can change the module. Its middle and end points
                // follow whatever module that first point chose.
                if (data.isStroke_start) { // 落笔点 切换模块
                    isPlayBackPoint = false
                    // Returns -1 when no range matches, or when fewer than two page-size entries
                    // are known.
                    val btype = getCurrentClickBookType(data) //触点当前所属的子项类型
                    // The starting point of a mind-map or ruler stroke goes only to the event bus.
                    // Its later points reach the routing below, where MINDMAP and RULER drop them.
                    if (btype == 11) { // 点到思维导图
                        bookType = 0
                        moduleType = ModuleType.MINDMAP
                        EventBusUtils.postEvent(Event.UseMindMapOrRulerBean(data, btype))
                        continue
                    } else if (btype == 9) {// 点到尺子
                        bookType = 0
                        EventBusUtils.postEvent(Event.UseMindMapOrRulerBean(data, btype))
                        moduleType = ModuleType.RULER
                        continue
                    } else {
                        // Here moduleType comes from PageJumpManager; this branch does not change
                        // bookType itself.
                        if (bookType == 0) { //bookType为空 跳转书页面
                            moduleType = PageJumpManager.jumpActivity(data, btype)
                        } else {
                            //bookType不为空 继续书写
                            // 如果点到的敏感区域和本子类型对应不上，则弹窗选择是否切换子项
                            if (bookType != btype) { //说明子类型发生了切换 弹窗
                                // lastModuleType is saved only when the module is not already
                                // NEEDCHECK. Two mismatched strokes in a row therefore keep the
                                // original module, for example BIJIBEN, ready to restore.
                                if (!isShowingCheckPopup) { //保证动画不会重复弹窗
                                    showCheckPopup(data, btype)
                                }
                                if (moduleType != ModuleType.NEEDCHECK) {
                                    lastModuleType = moduleType
                                }
                                moduleType = ModuleType.NEEDCHECK
                            } else {
                                //动画收起，并继续接收书写点
                                if (isShowingCheckPopup) {
                                    isShowingCheckPopup = false
                                    cacheData.clear()
                                    LogUtil.w(TAG, "cacheData.clear()  1 落笔点  弹窗显示中")
                                    EventBusUtils.postEvent(Event.CloseCheckPop())
                                    moduleType = lastModuleType
                                    if (moduleType == ModuleType.SHUFA) {
                                        EventBusUtils.postEvent(Event.UseShufaBean(data, bookType))
                                    }
                                } else {
                                    //动画收起，并继续接收书写点
                                    AppUtil.getActivity()?.apply {
                                        // 如果当前模块是笔记本跳转界面|备份界面的标题 但是当前界面不是当前模块 则禁止运行
                                        if (moduleType == ModuleType.BIJIBEN && !(this.localClassName.contains(
                                                "Bijiben"
                                            ) || this.localClassName.contains(
                                                "PenRecord"
                                            ))
                                        ) {
                                            // 点到非书写功能区域时直接结束本次处理
                                            if (DrawViewManager.checkNonWrittenFunc(
                                                    data.get_x(),
                                                    data.get_y(),
                                                    pageInfo,
                                                    bookType
                                                )
                                            ) {
                                                // return leaves the whole callback, so the rest of
                                                // this batch is dropped as well. On this path isRun
                                                // is not changed.
                                                return
                                            }
                                            isRun = false
                                            ToastUtils.showShort("请回到书写页面再操作哦")
                                            // This return also drops the rest of the batch, and
                                            // isRun stays false until a stroke start arrives in
                                            // the right activity.
                                            return
                                        }
                                        // In dictation, writing counts only while an activity
                                        // whose class name contains "Tingxie" is in front.
                                        if (moduleType == ModuleType.TINGXIE && !this.localClassName.contains(
                                                "Tingxie"
                                            )
                                        ) {
                                            isRun = false
                                            ToastUtils.showShort("请选择小节进行听写")
                                            return
                                        }
                                        isRun = true
                                    }
                                }
                            }
                        }
                    }
                }
                Log.w(TAG, "moduleType:${moduleType}")
                // Every gate below skips the point with continue, so the next point in the batch
                // is still processed.
                if (isPlayBackPoint) {
                    Log.w(TAG, "isPlayBackPoint 数据不增加")
                    continue
                }
                if (!isRun) {
                    Log.w(TAG, "isRun 数据不增加")
                    continue//如果isRun为false  则跳过
                }
                // MINDMAP and RULER drop points. NEEDCHECK, NULL and a loading BIJIBEN buffer
                // them. SHUFA posts them directly, BIJIBEN and TINGXIE go to sendAndUploadPoint,
                // and any other module only logs.
                if (moduleType == ModuleType.MINDMAP || moduleType == ModuleType.RULER) {
                    //思维导图或者尺子状态下不处理点数据
                    Log.w(TAG, "OTHER 数据不增加")
                } else if (moduleType == ModuleType.NEEDCHECK) {
                    //如果处于待确认状态，则存入缓存点数据中
                    cacheData.add(data)
                    Log.w(TAG, "cacheData add :" + cacheData.size)
                } else if (moduleType == ModuleType.NULL) {
                    cacheData.add(data)
                    Log.w(TAG, "cacheData null :" + cacheData.size)
                } else if (isLoadingAct && moduleType == ModuleType.BIJIBEN) {
                    cacheData.add(data)
                    Log.w(TAG, "cacheData loading :" + cacheData.size)
                } else {
                    if (moduleType == ModuleType.SHUFA) {
                        EventBusUtils.postEvent(Event.UseShufaBean(data, bookType))
                    } else {
                        if (moduleType == ModuleType.TINGXIE) {
                            // Each live dictation point empties the buffer, so points held from
                            // NEEDCHECK or NULL are lost once dictation starts receiving.
                            cacheData.clear() //每次有效触点进入  清空临时数据
                            LogUtil.w(TAG, "cacheData.clear()  2 听写")
                            Log.w(TAG, "数据清空")
                        }
                        //除上述模块外，都按照普通点流程处理
                        if (moduleType == ModuleType.BIJIBEN || moduleType == ModuleType.TINGXIE) {
                            sendAndUploadPoint(data)
                        } else {
                            Log.w(TAG, "数据不增加")
                        }
                    }

                }
            }
        }

        /**
         * 离线点数据同步 个数-同步进度
         */
        override fun unsynchronizedDataWithPercentage(percent: Float) {
        }

        /**
         * 同步完成 开始上传本地数据
         */
        override fun notifySyncComplete() {
            LogUtil.w(TAG, "notifySyncComplete")
            // An empty local list leaves mLocalDataLoadSuccess unchanged and starts no upload.
            if (local.size < 1) {
                return
            }
            mLocalDataLoadSuccess = true
            localDataManager.startUpload()
        }

        /**
         * 自定义指令回调
         */
        override fun setRulerFunc(state: String, msg: String) {
            // "globalData" and "networkState" go to HdConfig; every other state string is handed
            // to DrawViewManager.executeFunc together with msg.
            if (state == "globalData") {//上报平板硬件信息
                HdConfig.dealGlobalData(msg)
            } else if ("networkState" == state) {
                HdConfig.networkState(msg)
            } else {
                DrawViewManager.executeFunc(state, msg)
            }
        }

        /**
         * 批量加载点数据
         */
        override fun loadData(loadData: MutableList<PointData>?) {
            // Appends to the buffer without any module or page checks.
            loadData?.let { cacheData.addAll(it) }
        }

        /**
         * 批量点数据回调
         */
        override fun notifyBatchPointData(loadData: MutableList<PointData>?) {
            // Each batch that is not ignored schedules its own popup 1.5 s later, so several quick
            // batches show the popup several times.
            mLocalDataLoadSuccess = false
            LogUtil.w(TAG, "notifyBatchPointData")
            if (mLocalUpload != 2) {
                if (!loadData.isNullOrEmpty()) {
                    local.addAll(loadData)
                }
                RxTimerUtil.delay(1500, object : RxTimerUtil.IRxNext {
                    override fun doNext(number: Long) {
                        localDataManager.showPop()
                    }
                })

            }
        }


        /**
         *  界面信息
         */
        override fun notifyPageInfo(pageInfoStr: String?) {
            LogUtil.w("notifyPageInfo:$pageInfoStr")
            // With no string from the pen, the saved "pageList" replaces the list. With nothing
            // saved, the current list is kept.
            if (pageInfoStr == null) {
                // 如果没有拿到笔发过来的界面信息，则使用本地已保存的界面信息
                if (SpUtils.contains("pageList")) {
                    val savedPageSizes: MutableList<BBBPageSizeBean> =
                        GsonUtils.fromJson<MutableList<BBBPageSizeBean>>(
                            SpUtils.getString("pageList"),
                            object :
                                TypeToken<MutableList<BBBPageSizeBean>>() {}.type
                        )
                    bbbPageSizeBeanList.clear()
                    bbbPageSizeBeanList.addAll(savedPageSizes)
                    SpUtils.put("pageList", SpUtils.getString("pageList"))
                }
            } else {
                val pageSizes: MutableList<BBBPageSizeBean>? =
                    GsonUtils.fromJson<MutableList<BBBPageSizeBean>>(
                        pageInfoStr,
                        object :
                            TypeToken<MutableList<BBBPageSizeBean>>() {}.type
                    )
                // If the parse gives null or an empty list, both the list in memory and the saved
                // copy stay as they were.
                if (pageSizes.isNullOrEmpty()) {
                    return
                } else {
                    bbbPageSizeBeanList.clear()
                    bbbPageSizeBeanList.addAll(pageSizes)
                    SpUtils.put("pageList", pageInfoStr)
                }
            }
        }


        /**
         * 连接最近绑定的设备
         */
        override fun connectedDevice(device: BleDevice?) {
        }

        /**
         * 继续反馈到服务器成功
         */
        override fun notifyContinueToUseSuccess() {
        }

        /**
         * 继续反馈到服务器失败
         */
        override fun notifyContinueToUseFail() {
        }

        /**
         * 关闭
         */
        override fun closeApp() {
            // After clearing the loaded URI and notifying the service and the video screen, it
            // unbinds, which also runs reset().
            DrawViewManager.lastLoadUri = ""
            myBinder?.sendHDFunc("")
            EventBusUtils.postEvent(Event.CloseVideo())
            unBind3Bang()
        }

        /**
         * 开始截图
         */
        override fun startScreenshot() {
            // Sends the PNG bytes of the current screen back to the service. screenshotView needs
            // an activity in the foreground.
            myBinder?.shareScreenshot(screenshotView())
        }

        /**
         * 截图完成
         */
        override fun notifyScreenshotUri(screenshotUri: String?, toModule: Long) {
            // A null URI keeps the previous screenshotImgUri, but the event is still posted with
            // null. Because it is sticky, subscribers that register later also receive it.
            if (screenshotUri != null) {
                screenshotImgUri = screenshotUri
            }
            EventBusUtils.postStickyEvent(Event.ScreenshotBean(screenshotUri, toModule))
        }

        /**
         * 已绑定的手机号码
         */
        override fun notifyBoundMobile(boundMobile: String?) {
        }

        /**
         * 笔型号
         */
        override fun notifyModel(model: String?) {
        }

        /**
         * 笔是否有新版本（OTA升级）
         */
        override fun notifyFirmwareWithNewVersion(version: String?) {
        }

        /**
         * 数据同步模式
         */
        override fun notifyDataSynchronizationMode(mode: Int) {
        }
    }


    //点数据上传线程
    private val mUploadThread = BijiUploadThread()

    /**
     * The thread object is created once, and Thread.start throws IllegalThreadStateException on a
     * second call, so this may run only once.
     */
    fun startUploadThread() {
        mUploadThread.start()
    }


    /**
     * 专用于上传笔记模块的点数据
     */
    class BijiUploadThread : Thread() {
        /**
         * Each pass reads all stored strokes, uploads only the first one and reads the table
         * again. A null result ends the thread for good.
         */
        override fun run() {
            while (!isInterrupted) {
                val strokes = DbManager.getInstance().strokes

                if (strokes == null) {
                    return
                } else {
                    // 每轮只上传第一条笔画，然后重新读取
                    val iterator = strokes.iterator()
                    if (iterator.hasNext()) {
                        val e = iterator.next()
                        val apiService =
                            RetrofitManager.initRetrofit().getService(UploadApi::class.java)
                        val uploadBean = UploadBean()
                        // A GraphQL mutation. pageType is always "BBB", pageID comes from the
                        // stroke's PageID, sizeType from its PageType, and coordinate is its dots.
                        uploadBean.setQuery("mutation my_uploadAiPenPaperHwr(\$pageType:PageType!,\$pageID:String!,\$sizeType:String!,\$coordinate:Json!){my_uploadAiPenPaperHwr(pageType:\$pageType,pageID:\$pageID,sizeType:\$sizeType,coordinate:\$coordinate)}")
                        val uploadVbean = UploadBean.VariablesBean()
                        uploadVbean.setPageID("" + e.PageID)
                        uploadVbean.setPageType("BBB")
                        uploadVbean.setSizeType("" + e.PageType)
                        uploadVbean.setCoordinate(e.dots)
                        uploadBean.setVariables(uploadVbean)
                        // The Authorization value is "App " followed by the saved auth_token.
                        // execute() below runs the request synchronously on this thread.
                        val call = apiService.UploadPenBiji(
                            "App " + SpUtils.getString(
                                "auth_token"
                            ), "gankaoandroid", uploadBean
                        )
                        try {
                            val response = call.execute().body()
                            if (response != null) {
                                val rsp: BaseKouyuJson<UploadPointBean> =
                                    GsonUtils.fromJson<BaseKouyuJson<UploadPointBean>>(
                                        response.string(),
                                        object :
                                            TypeToken<BaseKouyuJson<UploadPointBean>>() {}.type
                                    )
                                // The stroke is deleted only when the server returns true.
                                // Otherwise it stays first in the table and is sent again on the
                                // next pass.
                                if (rsp.data != null && rsp.data.my_uploadAiPenPaperHwr) {
                                    DbManager.getInstance().delStroke(e._id)
                                }
                                // Progress is reported after every attempt: on success, on a
                                // rejected upload, on a null body and on an IOException.
                                localDataManager.postProgress()
                            } else {
                                localDataManager.postProgress()
                            }
                        } catch (ioException: IOException) {
                            ioException.printStackTrace()
                            localDataManager.postProgress()
                        }
                    }
                }
                try {
                    // The thread sleeps only when the table is empty; while strokes remain, it
                    // goes straight to the next upload.
                    if (strokes.isEmpty()) {
                        sleep(500)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }


    /**
     * 触点当前所属的子项类型或模块类型
     * @param pointData 触点数据
     */
    private fun getCurrentClickBookType(pointData: PointData): Int {
        // The first matching entry wins. For example, entries {sizeType 2, 100..199, bookType 3}
        // with a point of paper_type 2 on page 150 give 3. With a single entry the result is -1
        // and no toast is shown.
        if (bbbPageSizeBeanList.size > 1) {
            for (i in bbbPageSizeBeanList.indices) {
                val start = bbbPageSizeBeanList[i].start.toInt()
                val end = bbbPageSizeBeanList[i].end.toInt()
                val sizeType = bbbPageSizeBeanList[i].sizeType.toInt()

                //如果sizeType相等且pageId在区间内，则返回对应的子项类型
                if (sizeType == pointData.paper_type && pointData.page_id >= start && pointData.page_id <= end) {
                    return bbbPageSizeBeanList[i].bookType
                }
            }
            ToastUtils.showShort("请使用正确的笔记本哦")
        }
        return -1
    }

    /**
     * 显示弹窗
     * @param pointData 触点数据
     * @param btype 点击的子项类型
     */
    private fun showCheckPopup(pointData: PointData, btype: Int) {
        //本子类型发生切换 或与临时pageid不同时 清空缓存点数据
        if (tempType != 0 && tempType != btype) {
            cacheData.clear()
            LogUtil.w(
                TAG,
                "cacheData.clear()  3 落笔点 ${pointData.isStroke_start}  本子类型不一致"
            )
        }
        if (tempPageId != 0.toLong() && tempPageId != pointData.page_id) {
            cacheData.clear()
            LogUtil.w(
                TAG,
                "cacheData.clear()  4 落笔点  页码不一致"
            )
            // Only the page-change branch moves tempPageId to the new page; the check below fills
            // it on the first popup.
            tempPageId = pointData.page_id
        }
        if (tempPageId == 0.toLong()) {//当临时pageID 为空时，使用当前pageID
            tempPageId = pointData.page_id
        }
        // The popup has to be built on the UI thread. With no activity nothing is shown and
        // isShowingCheckPopup stays false, so the next mismatched stroke start tries again.
        AppUtil.getActivity()?.apply {
            runOnUiThread {
                val pop = CheckBookPopup(this, btype)
                pop.setBtnClick(object : CheckBookPopup.BtnClick {
                    override fun click(state: Int) {
                        // State 1 means the user confirmed the switch. Any other state cancels it.
                        if (state == 1) {
                            moduleType = PageJumpManager.jumpActivity(pointData, btype)
                            lastModuleType = moduleType
                            // 如果是书法模块则发送缓存的点数据
                            if (moduleType == ModuleType.SHUFA) {
                                AppUtil.getActivity()?.apply {
                                    // An open PenRecord screen is closed before handwriting mode
                                    // starts.
                                    if (this.localClassName.contains("PenRecord")) {
                                        finish()
                                    }
                                }
                                EventBusUtils.postEvent(Event.ShufaInit())
                                // Holding the list's lock keeps binder-thread writes out while it
                                // is being iterated. For btype 3 only the first buffered point is
                                // replayed; other types replay them all.
                                if (cacheData.size > 0) synchronized(cacheData) {
                                    if (btype == 3) {
                                        EventBusUtils.postEvent(
                                            Event.UseShufaBean(
                                                cacheData[0],
                                                btype
                                            )
                                        )
                                    } else {
                                        for (msg in cacheData) {
                                            EventBusUtils.postEvent(Event.UseShufaBean(msg, btype))
                                        }
                                    }
                                    LogUtil.w(
                                        TAG,
                                        "cacheData.clear()  5 弹窗结束  跳书法"
                                    )
                                    cacheData.clear()
                                }
                            }
                            // Other modules leave cacheData as it is at this point. The LiveData
                            // post makes initAiPenSettings run for btype on the main thread.
                            EventBusUtils.postEvent(Event.SwitchBookBean(btype))
                            bookTypeLiveData.postValue(btype)
                        } else {
                            //清空临时数据
                            cacheData.clear()
                            LogUtil.w(
                                TAG,
                                "cacheData.clear()  6 弹窗点击返回 "
                            )
                            //恢复之前的模块
                            moduleType = lastModuleType
                        }
                    }
                }).setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    // Dismissing the popup clears the open flag, so a later mismatch can show it
                    // again.
                    override fun onDismiss() {
                        isShowingCheckPopup = false
                        pop.stopTime()
                    }
                }).showPopupWindow()
                //记录上一个点的类型
                tempType = btype
                //设为弹窗显示中标识
                isShowingCheckPopup = true
                //发射提示检查弹窗
                EventBusUtils.postEvent(Event.CheckPopup())
            }
        }
    }


    // 发送点数据
    fun sendAndUploadPoint(it: PointData) {
        // Same page with isBrotherJump posts the point with true once and clears the flag. Same
        // page otherwise posts false. A new page updates nowPageId and nowSizeType and posts true
        // only on a stroke start. For example, a mid-stroke point on page 7 updates the page
        // without posting anything, and the next page-7 point posts false.
        Log.w(TAG, "SEND")
        if (nowPageId == it.page_id){
            if (isBrotherJump){
                nowPageId = it.page_id
                nowSizeType = it.paper_type
                EventBusUtils.postEvent(
                    Event.PointBean(
                        it,
                        bookType,
                        true
                    )
                )
                isBrotherJump =false
            }else{
                EventBusUtils.postEvent(
                    Event.PointBean(
                        it,
                        bookType,
                        false
                    )
                )
            }

        }else{
            nowPageId = it.page_id
            nowSizeType = it.paper_type
            if (it.isStroke_start){
                EventBusUtils.postEvent(
                    Event.PointBean(
                        it,
                        bookType,
                        true
                    )
                )
            }


        }

        val btype = ModuleType.BIJIBEN
    }

    /**
     * Two decimals each, joined by a comma. For example 1.234f, 5.6f gives "1.23,5.60", with a dot
     * for the decimal mark whatever the device locale.
     */
    fun formatCoordinate(x: Float, y: Float): String =
        String.format(Locale.US, "%1$.2f,%2$.2f", x, y)

    /**
     * The service must already be bound, since myBinder is dereferenced with !! and only
     * RemoteException is caught. The context parameter is not used.
     */
    fun connect(context: Context, str: String) {
        try {
            myBinder!!.connect(str)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    fun updatePrinterQueue(state: String) {
        // For example, state "3" sends "updatePrinterQueue@3".
        val value = "updatePrinterQueue@" + state
        try {
            myBinder?.sendHDFunc(value)
        } catch (e: Exception) {
            LogUtil.e(TAG, "Exception:$e")
        }
    }

    /**
     * Returns null when the service is unbound or when the remote call throws.
     */
    fun getPrinterQueueLocation(): String? {
        try {
            return myBinder?.printerQueueLocation
        } catch (e: Exception) {
            LogUtil.e(TAG, "Exception:$e")
        }
        return null
    }


    var conn: ServiceConnection = object : ServiceConnection {
        // The steps run in order: store the binder, mark it bound, register blueDelegate, set the
        // access name, report the foreground activity's class name, then announce the connection.
        // A RemoteException skips every step after it.
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            Log.d("Scanactivity", "conn+++++++++++++++  $blueDelegate")
            myBinder = BBBDelegates.Stub.asInterface(iBinder)
            isBound = true
            try {
                myBinder?.addListen(blueDelegate)
                myBinder?.setAccessName("hd")
                AppUtil.getActivity()?.apply {
                    if (myBinder != null){
                        try {
                            myBinder!!.setNowPage(this.localClassName)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                }
                myBinder?.sendHDFunc("onServiceConnected")
            } catch (e: RemoteException) {
                Log.d("Scanactivity", "conn+++++++++++++++  ${e.message}")
                e.printStackTrace()
            }
        }

        // Only the flag is cleared; myBinder keeps the old reference.
        override fun onServiceDisconnected(componentName: ComponentName) {
            isBound = false
        }
    }

    /**
     * Binds by action and package. BIND_AUTO_CREATE starts the service if it is not running, and
     * the result arrives in conn.
     */
    fun bind3Bang() {
        Log.d("Scanactivity", "conn++++++++++++bind3Bang ")
        val intent = Intent()
        intent.action = "alauncher.cn.xplauncher.server.AidlServer"
        intent.setPackage("alauncher.cn.xplauncher") //绑定service 服务端包名
        BaseApp.getApplication().bindService(intent, conn, Context.BIND_AUTO_CREATE)
    }

    /**
     * reset() runs and mDeviceConnected is cleared on every call. Unbinding happens only while
     * isBound is true, so a second call skips it.
     */
    fun unBind3Bang() {
        reset()
        if (isBound) {
            isBound = false
            try {
                Log.d("onDestroy", "removeListen2    onDes")
                bookType = 0
                moduleType = ModuleType.NULL
                myBinder?.removeListen(blueDelegate)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            BaseApp.getApplication().unbindService(conn)
        }
        mDeviceConnected = false
    }

    /**
     * Wipes the device identity and flags but keeps the service binding.
     */
    fun clear() {
        reset()
        deviceName = ""
        deviceMac = ""
        deviceBattery = ""
        mDeviceConnected = false
    }


    /**
     * 屏幕截图的方法
     */
    fun screenshotView(): ByteArray? {
        // Needs a foreground activity because of the !!, and its decor view must be laid out:
        // createBitmap throws when the width or height is 0.
        val window: Window = AppUtil.getActivity()!!.window
        val decorView = window.decorView
        // 获取视图的大小
        val width = decorView.width
        val height = decorView.height
        // 创建一个位图
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // 创建一个画布
        val canvas = Canvas(bitmap)
        // 绘制视图到画布
        decorView.draw(canvas)
        // 返回截图
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }
}
