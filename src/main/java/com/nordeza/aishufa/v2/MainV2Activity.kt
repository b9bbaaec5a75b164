/*
 * Main home screen that launches the practice modes, tracks the pen's Bluetooth state and runs the
 * pen firmware update flow. A horizontal adapter shows five entries; tapping one either jumps
 * straight to its activity or first shows a BookTipsPopup, depending on the adapter's isLight flag
 * and a saved per-entry hide flag. Connection events inherited from BaseActivity switch the layout
 * between the connected_yes and connect_pen panels. Firmware updates run in a fixed order: a
 * BBBOTA event triggers otaCheckVersion, which stores otafileurl and opens otaCheckPopup. That
 * popup requests storage permission, then startCheckOta builds an OtaUpdateManager whose
 * otaUpdateCallback drives the same popup through progress, success and failure.
 */
package com.nordeza.aishufa.v2

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrilor.bpen.blemanager.OtaUpdateManager
import com.dalrilor.bpen.callback.CheckVersionCallback
import com.dalrilor.bpen.callback.OtaUpdateCallback
import com.dalrilor.bpen.command.BiBiCommand
import com.dalrilor.bpen.service.DfuService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nordeza.aishufa.R
import com.nordeza.aishufa.ShufaApp
import com.nordeza.aishufa.pojo.UserDataBean
import com.nordeza.aishufa.requestNet.Api
import com.nordeza.aishufa.requestNet.DesCallBack
import com.nordeza.aishufa.requestNet.MainVM
import com.nordeza.aishufa.utils.Events
import com.nordeza.aishufa.utils.LogUtil
import com.nordeza.aishufa.utils.SPUtils
import com.nordeza.aishufa.v2.activity.CourseV2Activity
import com.nordeza.aishufa.v2.activity.OneWordActivity
import com.nordeza.aishufa.v2.activity.ShufaPractiseActivity
import com.nordeza.aishufa.v2.activity.StrokeRadicalActivity
import com.nordeza.aishufa.v2.activity.SyncCalligraphyActivity
import com.nordeza.aishufa.v2.activity.VideoListPlayActivity
import com.nordeza.aishufa.v2.adapter.MainV2Adapter
import com.nordeza.aishufa.v2.bean.MainV2Bean
import com.nordeza.aishufa.v2.popup.OTACheckPopup
import com.nordeza.aishufa.v2.popup.WritingLevelPopup
import com.nordeza.aishufa.v2.utils.FileUtil
import com.nordeza.common.utils.ViewUtil
import com.nordeza.aishufa.word.App
import com.nordeza.aishufa.word.BaseActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.popup.BookTipsPopup
import com.nordeza.common.popup.PenInfoPopup
import com.nordeza.common.support.Constants
import com.nordeza.common.support.Event
import com.nordeza.common.utils.MathUtil
import com.nordeza.common.utils.SettingUtil
import com.nordeza.common.utils.SizeUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.widget.ObservableScrollView
import com.google.android.material.imageview.ShapeableImageView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class MainV2Activity : BaseActivity(), View.OnClickListener {

    /**
     * Popup showing the connected pen's details; kept in a field so a disconnect event can dismiss
     * it while it is open.
     */
    var penInfo: PenInfoPopup? = null

    /**
     * Assigned in initAdapter during onCreate; showBookTipsPopup reads its isLight flag, so it
     * must be set before any entry can be tapped.
     */
    private lateinit var mainV2Adapter: MainV2Adapter

    /**
     * Currently open tips popup, if any; onPause and every pen point event dismiss it so it never
     * lingers over another screen.
     */
    var bookTipsPopup: BookTipsPopup? = null

    /**
     * Rebuilt on every startCheckOta call and bound to otaUpdateCallback.
     */
    var otaUpdateManager: OtaUpdateManager? = null
    /**
     * Firmware download address saved by otaCheckVersion and read later by startCheckOta, once the
     * user has accepted the update popup and granted permission.
     */
    var otafileurl: String? = null
    /**
     * Shared by showOTAPopup, startCheckOta and every otaUpdateCallback method; each popup update
     * checks that it exists and is showing.
     */
    private var otaCheckPopup: OTACheckPopup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView so the window flags are in place when the layout first
        // draws.
        hideStable()
        setContentView(R.layout.activity_v2_main)
        findViewById<TextView>(R.id.text_version).text = SettingUtil.getVersionName(this)
        findViewById<FrameLayout>(R.id.frame_v2_information).visibility = View.INVISIBLE
        findViewById<FrameLayout>(R.id.connect_pen).setOnClickListener(this)
        findViewById<ImageView>(R.id.backMain).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.entry_level).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.use_explanation).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.frame_v2_information)
            .setOnClickListener(this)
        findViewById<FrameLayout>(R.id.connected_yes).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.frame_lianzi).setOnClickListener(this)
        findViewById<TextView>(R.id.item_tool).setOnClickListener(this)
        findViewById<TextView>(R.id.item_posture).setOnClickListener(this)
        findViewById<TextView>(R.id.item_pen).setOnClickListener(this)
        findViewById<TextView>(R.id.item_stroke).setOnClickListener(this)
        findViewById<TextView>(R.id.item_tian).setOnClickListener(this)
        findViewById<TextView>(R.id.item_ten).setOnClickListener(this)
        ViewUtil.onTouchClick(findViewById<FrameLayout>(R.id.connect_pen))
        ViewUtil.onTouchClick(findViewById<FrameLayout>(R.id.entry_level))
        ViewUtil.onTouchClick(findViewById<LinearLayout>(R.id.use_explanation))
        ViewUtil.onTouchClick(findViewById<FrameLayout>(R.id.connected_yes))
        ViewUtil.onTouchClick(findViewById<FrameLayout>(R.id.frame_lianzi))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.item_tool))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.item_posture))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.item_pen))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.item_stroke))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.item_tian))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.item_ten))
        // Records this class name in Constants so shared code can tell which screen hosts the
        // calligraphy flow.
        Constants.setShufaActivityName(javaClass.name)
        // Adapter setup runs before init so the list is ready before connection state and level
        // are shown.
        initAdapter()
        init()
        // 前景层滚动时按比例带动背景层滚动
        findViewById<ObservableScrollView>(R.id.hsForergroundLayer).setScrollViewListener { scrollView, x, y, oldx, oldy ->
                val fgright: Int = findViewById<ObservableScrollView>(R.id.hsForergroundLayer).getChildAt(0).right -
                        SizeUtil.getScreenWidth(application)
                val bgright: Int = findViewById<ObservableScrollView>(R.id.hsBackgroundLayer).getChildAt(0).right -
                        SizeUtil.getScreenWidth(application)
                // The scroll ranges are content right edge minus screen width. The background
                // offset is x divided by MathUtil.div over the two ranges, minus 5. For example,
                // if div gives 2, foreground x = 100 moves the background to 45.
                var random =
                    (x / (MathUtil.div(fgright, bgright, 3)) - 5).toFloat()
                // Any x small enough to give a negative offset is clamped to 0, so the background
                // never scrolls left of its start.
                if (random < 0) {
                    random = 0F
                }
                findViewById<ObservableScrollView>(R.id.hsBackgroundLayer).scrollTo(
                    random.toInt(),
                    0
                )
            }

        ViewUtil.onTouchClick(findViewById<FrameLayout>(R.id.frame_v2_information))
        ViewUtil.onTouchClick(findViewById<FrameLayout>(R.id.frame_v2_information))

        //点阵笔模式下确保蓝牙已开启
        if (App.IS_PEN == 1) {
            LogUtil.w("isConnect true true")
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // enable() is only tried when the device has an adapter and it is off; on a device
            // without Bluetooth this block does nothing.
            if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) { //蓝牙未开启
                mBluetoothAdapter.enable()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // User info is fetched on every resume, so profile edits made on other screens show when
        // the user returns.
        requestUserInfo()
        ShufaApp.resetPage()
        // The level label is refreshed here because other screens can change App's level. A value
        // outside 1 to 3 leaves the existing text as it is.
        when (App.getLevel()) {
            1 -> {
                findViewById<TextView>(R.id.text_level).text = "入门级"
            }
            2 -> {
                findViewById<TextView>(R.id.text_level).text = "中等级"
            }
            3 -> {
                findViewById<TextView>(R.id.text_level).text = "大师级"
            }
        }
    }

    private fun initAdapter() {
        // Each bean holds a title, icon, subtitle and colour string. The title is what the click
        // listener below matches on, so renaming an entry here also requires changing that branch.
        var dataList = mutableListOf<MainV2Bean>()
        dataList.add(
            MainV2Bean(
                "打稳地基",
                R.mipmap.iv_home_item_2,
                "笔顺笔画专练(含控笔)",
                "#A572FE"
            )
        )
        dataList.add(
            MainV2Bean(
                "同步字帖练(描红)",
                R.mipmap.iv_home_item_1,
                "魔法练字宝典/一课一练",
                "#FEAC0B"
            )
        )
        dataList.add(
            MainV2Bean(
                "同步一字一练",
                R.mipmap.iv_home_item_3,
                "空白田字格本/一字一练",
                "#FA7632"
            )
        )
        dataList.add(
            MainV2Bean(
                "AI智能书法本",
                R.mipmap.iv_home_item_4,
                "笔顺笔画练习/范字强化",
                "#1193F9"
            )
        )
        dataList.add(
            MainV2Bean(
                "书法课程",
                R.mipmap.iv_home_item_6,
                "同步书法/硬笔书法/软笔书法",
                "#4BCE8A"
            )
        )
        findViewById<RecyclerView>(R.id.recycler_home).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mainV2Adapter = MainV2Adapter(this)
        findViewById<RecyclerView>(R.id.recycler_home).adapter = mainV2Adapter
        mainV2Adapter.setData(dataList)
        // Entries are matched with contains in the listed order, so the first branch whose text
        // appears in the name wins. The number passed to showBookTipsPopup picks the tip content
        // and its saved hide flag. The course entry skips the popup and opens directly.
        mainV2Adapter.setListener { name ->
            when {
                (name.contains("同步字帖练(描红)")) -> {
                    showBookTipsPopup(
                        2,
                        name,
                        SyncCalligraphyActivity::class.java,
                        null
                    )
                }
                (name.contains("书法课程")) -> {
                    jumpActivity(CourseV2Activity::class.java)
                }
                (name.contains("打稳地基")) -> {
                    var bundle = Bundle()
                    // The same target activity serves two entries; fromType 0 or 1 tells it which
                    // mode to open.
                    bundle.putInt("fromType", 0)
                    showBookTipsPopup(4, name, StrokeRadicalActivity::class.java, bundle)
                }
                (name.contains("AI智能书法本")) -> {
                    var bundle = Bundle()
                    bundle.putInt("fromType", 1)
                    showBookTipsPopup(1, name, StrokeRadicalActivity::class.java, bundle)
                }
                (name.contains("同步一字一练")) -> {
                    showBookTipsPopup(
                        3,
                        name,
                        OneWordActivity::class.java,
                        null
                    )
                }
            }
        }
    }

    /**
     * 初始化
     */
    private fun init() {
        findViewById<ImageView>(R.id.backMain).visibility = View.VISIBLE
        // Only an already connected pen switches the panels here; otherwise the layout's default
        // visibility is kept until a connect event arrives.
        if (BBBPenHelper.mDeviceConnected) {
            findViewById<FrameLayout>(R.id.connected_yes).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.connect_pen).visibility = View.GONE
        }
        when (App.getLevel()) {
            1 -> {
                findViewById<TextView>(R.id.text_level).text = "入门级"
            }
            2 -> {
                findViewById<TextView>(R.id.text_level).text = "中等级"
            }
            3 -> {
                findViewById<TextView>(R.id.text_level).text = "大师级"
            }
        }


    }

    override fun onClick(v: View?) {
        // Taps arriving within 800 ms of the previous one, as judged by isFastClick, are dropped
        // so a double tap cannot open a screen twice.
        if (isFastClick(800)) {
            return
        }
        when (v?.id) {
            R.id.backMain -> {
                finish()
            }
            R.id.frame_lianzi -> {
                var bundle = Bundle()
                bundle.putInt("formType", 0)
                jumpActivity(ShufaPractiseActivity::class.java, bundle)

            }
            R.id.frame_v2_information -> {

            }
            R.id.connect_pen -> {
                showStart()
            }
            R.id.entry_level -> {
                // The popup reports 1, 2 or 3; each saves that level in App and updates the label
                // at once, and any other value changes nothing.
                WritingLevelPopup(this).setBtnClick { type ->
                    when (type) {
                        1 -> {
                            App.setLevel(1)
                            findViewById<TextView>(R.id.text_level).text = "入门级"
                        }
                        2 -> {
                            App.setLevel(2)
                            findViewById<TextView>(R.id.text_level).text = "中等级"
                        }
                        3 -> {
                            App.setLevel(3)
                            findViewById<TextView>(R.id.text_level).text = "大师级"
                        }
                    }
                }.showPopupWindow()
            }
            R.id.use_explanation -> {

            }
            R.id.connected_yes -> {//智能笔信息
                showPenInfo()
            }
            R.id.item_tool -> {
                // Each course item passes a fixed section id and title; toCourse supplies the
                // shared course id.
                toCourse("45089", "书写工具")
            }
            R.id.item_posture -> {
                toCourse("45094", "书写姿势")
            }
            R.id.item_pen -> {
                toCourse("45096", "执笔方法")
            }
            R.id.item_stroke -> {
                toCourse("45100", "基本笔画篇")

            }
            R.id.item_tian -> {
                toCourse("45099", "关于“田字格”")

            }
            R.id.item_ten -> {
                toCourse("45105", "轻松练好笔画的解决方案-10字归纳法")
            }
            else -> {

            }
        }
    }

    /**
     * Opens the video list for one section of a fixed course. The course id and title are
     * hard-coded, so every item on this screen belongs to that single course.
     */
    private fun toCourse(section_id: String, section_name: String) {
        var bundle = Bundle()
        bundle.putString("courseId", "2978")
        bundle.putString("title", "硬笔书法课程")
        bundle.putString("section_id", section_id)
        bundle.putString("section_name", section_name)
        var intent = Intent(this, VideoListPlayActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun showPenInfo() {
        // The popup's button turns off Api.isZidongConnect before disconnecting, so the drop that
        // follows is not answered by reconnecting on its own.
        penInfo = PenInfoPopup(this).setBtnClick(object : PenInfoPopup.BtnClick {
            override fun click() {
                Api.isZidongConnect = false
                LogUtil.i("App.deviceName:" + BBBPenHelper.deviceName)
                if (BBBPenHelper.mDeviceConnected) {
                    try {
                        Log.w("blueDelegate", "callback myBinder.connect")
                        // myBinder is force-unwrapped; this is reached only when mDeviceConnected
                        // is true. A RemoteException from the service is caught and printed so the
                        // popup callback does not crash.
                        BBBPenHelper.myBinder!!.disconnect()
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
            }
        })
        penInfo?.showPopupWindow()
    }

    /**
     * 连接蓝牙
     */
    override fun getEvent(event: Event.DidConnect?) {
        // The base class handles the event first; this override then swaps the panels and shows
        // the connected popup.
        super.getEvent(event)
        findViewById<FrameLayout>(R.id.connected_yes).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.connect_pen).visibility = View.GONE
        showConnectedPopup();  //父类已封装
    }

    /**
     * 首次链接蓝牙
     */
    override fun getEvent(event: Events.FirstConnect?) {
        // Unlike DidConnect this does not call super; it closes the search popup and loading
        // dialog itself before confirming the connection.
        findViewById<FrameLayout>(R.id.connected_yes).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.connect_pen).visibility = View.GONE
        penSearchPopup?.dismiss();
        dismissLoading();
        ToastUtil.show("智能笔已连接")
        // Saves the address and name under last_connect_mac and last_connect_name. event is
        // force-unwrapped, so a null event throws here.
        SPUtils.getInstance(App.getContext()).put("last_connect_mac", event!!.address)
        SPUtils.getInstance(App.getContext()).put("last_connect_name", event.name)
        showBijiPopup()
    }


    override fun getEvent(event: Event.DidDisconnect?) {//接收蓝牙断开事件
        dismissLoading()
        super.getEvent(event);  //在父类已封装
        // The pen info popup is closed because its details no longer apply once the pen is gone.
        penInfo?.dismiss()
        findViewById<FrameLayout>(R.id.connected_yes).visibility = View.GONE
        findViewById<FrameLayout>(R.id.connect_pen).visibility = View.VISIBLE
    }


    override fun onPause() {
        super.onPause()
        // The tips popup ignores outside taps and the back key, so it is dismissed here to avoid
        // leaving it attached when the screen is covered.
        if (bookTipsPopup != null && bookTipsPopup!!.isShowing) {
            bookTipsPopup?.dismiss()
        }
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        Log.w("onDestroy", "关闭了首页")
        //页面销毁时置为false
        App.isBluetoothEnable = false
        super.onDestroy()
    }

    companion object {
        /**
         * Lives in the companion object, so the value is shared across instances and outlives any
         * single activity.
         */
        var videoUrlBean: Events.GetVideoUrl? = null
    }


    private fun requestUserInfo() {
        // Reads the token and user id from SPUtils. Success fills the header through setData;
        // failure is ignored, so the placeholder or last loaded data stays on screen.
        MainVM.requestUserInfo(
            SPUtils.getInstance(this).auth_token,
            SPUtils.getInstance(this).userId,
            object : DesCallBack<UserDataBean>() {
                override fun success(bean: UserDataBean) {
                    setData(bean)
                }

                override fun failed(e: Throwable) {
                }
            })
    }

    private fun setData(bean: UserDataBean) {
        // The network reply can arrive after the activity has been destroyed; Glide refuses to
        // load into a destroyed activity, so the method stops here.
        if (isDestroyed) {
            return
        }

        Glide.with(this).asBitmap()
            .load(bean.user.logo)
            .placeholder(R.mipmap.iv_logo_head)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(findViewById<ShapeableImageView>(R.id.image_user_logo))
        val textUser = findViewById<TextView>(R.id.text_user)
        // The null checks guard against layouts that lack these views.
        textUser?.let {
            textUser.text = bean.user.nick_name
        }
        val textUid = findViewById<TextView>(R.id.text_uid)
        textUid?.let {
            textUid.text = "UID:" + bean.user.id
        }

    }

    /**
     * Receives the firmware download and update callbacks from OtaUpdateManager. Popup changes are
     * posted with runOnUiThread and only happen while otaCheckPopup is showing, so a closed popup
     * simply ignores progress.
     */
    var otaUpdateCallback = object : OtaUpdateCallback {
        override fun downloadSucesscallback() {
            Log.d("OtaUpdateManager", "固件下载成功  ")
            showToast("固件下载成功  ")
        }

        override fun downloadProgresscallback(progress: Int) {
            runOnUiThread {
                // Download progress is passed to the popup's progress bar as the raw value the
                // manager reports.
                if (otaCheckPopup != null && otaCheckPopup!!.isShowing) {
                    otaCheckPopup?.setPb(progress)
                }
            }
            Log.d("OtaUpdateManager", "固件下载进度  $progress")
        }

        override fun onFirmwareValidating(address: String) {
            Log.d("OtaUpdateManager", "onFirmwareValidating  $address")
        }

        override fun onDownloadErrorCallback(code: Int, error: String) {
            Log.d("OtaUpdateManager", "onDownloadErrorCallback  $code  $error")
            showToast("固件下载失败  ")
            runOnUiThread {
                if (otaCheckPopup != null && otaCheckPopup!!.isShowing) {
                    // A download error puts the popup into its failed state, the same state
                    // onError uses.
                    otaCheckPopup?.setFail()
                }
            }
        }

        override fun onDeviceConnecting(address: String) {
            Log.d("OtaUpdateManager", "onDeviceConnecting  $address")
            showToast("设备连接中  ")
        }

        override fun onDeviceConnected(address: String) {
            Log.d("OtaUpdateManager", "onDeviceConnected  $address")
            showToast("设备连接完成  ")
        }

        override fun onDfuProcessStarting(address: String) {
            Log.d("OtaUpdateManager", "onDfuProcessStarting  $address")
            // 开始升级时切换弹窗为升级状态
            runOnUiThread {
                if (otaCheckPopup != null && otaCheckPopup!!.isShowing) {
                    otaCheckPopup?.setUpgrade()
                }
            }
            showToast("升级开始  ")
        }

        override fun onDfuProcessStarted(address: String) {
            Log.d("OtaUpdateManager", "onDfuProcessStarted  $address")
            showToast("升级结束  ")
        }

        override fun onProgressChanged(
            address: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            Log.d("OtaUpdateManager", "onProgressChanged  $address  $percent  $speed  $avgSpeed  $currentPart  $partsTotal")
        }

        override fun onDeviceDisconnecting(address: String) {
            Log.d("OtaUpdateManager", "onDeviceDisconnecting  $address")
            showToast("设备断开中  ")
        }

        override fun onDeviceDisconnected(address: String) {
            Log.d("OtaUpdateManager", "onDeviceDisconnected  $address")
            showToast("设备已经断开  ")
        }

        // Completion is the only callback that moves the popup into its success state.
        override fun onDfuCompleted(address: String) {
            Log.d("OtaUpdateManager", "onDfuCompleted  $address")
            showToast("设备完成  ")
            runOnUiThread {
                if (otaCheckPopup != null && otaCheckPopup!!.isShowing) {
                    otaCheckPopup?.setSuccess()
                }
            }
        }

        override fun onError(errorCode: Int, message: String) {
            Log.d("OtaUpdateManager", "onError  $errorCode $message")
            showToast("固件升级失败  $errorCode $message")

            runOnUiThread {
                if (otaCheckPopup != null && otaCheckPopup!!.isShowing) {
                    // A failed update also ends in the popup's failed state.
                    otaCheckPopup?.setFail()
                }
            }
        }
    }

    /**
     * 展示Toast
     */
    private fun showToast(msg: String) {
        ToastUtil.show(msg)
    }

    /**
     * Any pen point event closes the tips popup, so writing with the pen dismisses the hint
     * without a tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: Event.PointBean) {
        if (bookTipsPopup != null && bookTipsPopup!!.isShowing) {
            bookTipsPopup?.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: Events.MainV2BlueOFF) {
    }

    /**
     * The event carries the pen's current firmware version, which otaCheckVersion compares with
     * the server's latest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: Events.BBBOTA) {
        Log.w("Ota  CheckVersion", "BBBOTA")
        val version = event.version
        otaCheckVersion(version)
    }

    /**
     * Jumps straight to cls only when the adapter's isLight is true and the saved flag
     * shufaHideTips followed by the type number is set. For example, type 3 with isLight true and
     * shufaHideTips3 true opens the activity with no popup. In every other case the popup is shown
     * and its button performs the jump.
     */
    private fun showBookTipsPopup(type: Int, name: String, cls: Class<*>, bundle: Bundle?) {

        if (type == 1) {
            if (mainV2Adapter.isLight && SpUtils.getBoolean("shufaHideTips1")) {
                jump(cls, bundle)
                return
            }
        }
        if (type == 2) {
            if (mainV2Adapter.isLight && SpUtils.getBoolean("shufaHideTips2")) {
                jump(cls, bundle)
                return
            }
        }
        if (type == 3) {
            if (mainV2Adapter.isLight && SpUtils.getBoolean("shufaHideTips3")) {
                jump(cls, bundle)
                return
            }
        }
        if (type == 4) {
            if (mainV2Adapter.isLight && SpUtils.getBoolean("shufaHideTips4")) {
                jump(cls, bundle)
                return
            }
        }

        bookTipsPopup = BookTipsPopup(this, name, type)
            .setBtnClick(object : BookTipsPopup.BtnClick {
                override fun click() {
                    jump(cls, bundle)
                }
            })
        // Passes isLight to the popup so its checkbox starts in the matching state.
        bookTipsPopup?.changeCheck(mainV2Adapter.isLight)
        bookTipsPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
            }
        })
        // Outside taps and the back key cannot close it, so the user must use its button or it is
        // closed by onPause or a pen point event.
        bookTipsPopup?.setOutSideDismiss(false)
        bookTipsPopup?.setBackPressEnable(false)
        bookTipsPopup?.showPopupWindow()
    }

    /**
     * Uses the one-argument jumpActivity when no extras are given, and the Bundle form otherwise.
     */
    private fun jump(cls: Class<*>, bundle: Bundle?) {
        if (bundle != null) {
            jumpActivity(cls, bundle)
        } else {
            jumpActivity(cls)
        }
    }

    private fun otaCheckVersion(version: String) {
        // The popup is shown only when status equals 1 and the returned version differs from the
        // pen's. An equal version does nothing. Any other status is only logged. The callback may
        // run off the main thread, hence runOnUiThread for the popup.
        BiBiCommand.checkFirmwareVersion(object : CheckVersionCallback {
            override fun callback(status: Int, vewversion: String?, url: String?) {
                when (1) {
                    status -> {
                        if (version != vewversion) {
                            // The URL is stored before the popup opens because startCheckOta reads
                            // it only after the user confirms.
                            otafileurl = url
                            Log.w("Ota  CheckVersion", "vewversion $vewversion")
                            runOnUiThread { showOTAPopup() }
                        }
                    }
                    else -> {
                        Log.w("Ota  CheckVersion", "v请求固件版本失败")
                    }
                }
            }

            override fun onError(status: Int, msg: String?) {
                Log.w("checkFirmwareVersion", "onError   $status  $msg")
            }
        })
    }


    private fun showOTAPopup() {
        // Popup type 2 clears the activity stack through App.activityClear. Any other type asks
        // for the storage permission group and starts the update only when it is granted.
        otaCheckPopup = OTACheckPopup(this).setBtnClick { type: Int ->
            run {
                when (type) {
                    2 -> {
                        App.activityClear()
                    }
                    else -> {
                        XXPermissions.with(this).permission(Permission.Group.STORAGE).request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                startCheckOta()
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                // On permanent denial the system settings page is opened, since
                                // asking again would not show a dialog; a plain denial only shows
                                // a toast.
                                if (never) {
                                    ToastUtil.show("您已永久拒绝权限")
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(this@MainV2Activity, permissions)
                                } else {
                                    ToastUtil.show("获取权限失败，请授予权限后再次进入")
                                }
                            }
                        })
                    }
                }
            }
        }
        otaCheckPopup?.setOutSideDismiss(false)
        otaCheckPopup?.setBackPressEnable(false)
        otaCheckPopup?.showPopupWindow()

    }

    fun startCheckOta() {
        if (otaCheckPopup != null && otaCheckPopup!!.isShowing) {
            // The popup enters its start state before the manager is built, so early callbacks
            // have a popup to update.
            otaCheckPopup?.start()
        }

        otaUpdateManager = OtaUpdateManager(this, DfuService::class.java, otaUpdateCallback)
        // A null or empty URL leaves the new manager idle, and no download starts.
        if (otafileurl != null && otafileurl != "") {
            Log.d("OtaUpdateManager", "type  2 $otafileurl")

            // The firmware file is downloaded into FileUtil.FOLD_PATH, then the update follows
            // through otaUpdateCallback.
            val TEMP_PATH = FileUtil.FOLD_PATH;
            otaUpdateManager!!.otaUpdate(otafileurl, TEMP_PATH)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
