/*
 * Runs the printer home screen, which shows daily study cards, picture material tabs and content
 * modules, and manages the Bluetooth printer connection. On start it wires click handlers and
 * LiveData observers, then asks PrinterViewModel for the three lists and calls
 * PrinterManager.autoConnect. Each response rebuilds its section, except that a daily study
 * response arriving once cards exist is handled as a refresh of the selected card. Connection
 * changes arrive as PrinterState events on the main thread and switch the top bar between
 * connected and disconnected layouts. Battery level is polled through PrinterManager, and several
 * popups are rebuilt each time they are shown.
 */
package com.nordeza.android.printer.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nordeza.android.printer.PrinterApp
import com.nordeza.android.printer.R
import com.nordeza.android.printer.adapter.ContentModuleAdapter
import com.nordeza.android.printer.adapter.MyStudyPagerAdapter
import com.nordeza.android.printer.databinding.ActivityPrinterHomeBinding
import com.nordeza.android.printer.entity.BaseApiV3Entity
import com.nordeza.android.printer.entity.BaseEntity
import com.nordeza.android.printer.entity.ContentModule
import com.nordeza.android.printer.entity.DailyStudyEntity
import com.nordeza.android.printer.entity.ModuleEntity
import com.nordeza.android.printer.entity.PictureTypeEntity
import com.nordeza.android.printer.entity.PrinterBatteryState
import com.nordeza.android.printer.entity.PrinterState
import com.nordeza.android.printer.fragment.PictureListFragment
import com.nordeza.android.printer.fragment.SimpleCardFragment
import com.nordeza.android.printer.interfaces.PrinterActionListener
import com.nordeza.android.printer.interfaces.PrinterQrCodeListener
import com.nordeza.android.printer.interfaces.PrinterScanListener
import com.nordeza.android.printer.listener.MyViewPagerListener
import com.nordeza.android.printer.listener.TabSelectListener
import com.nordeza.android.printer.popup.PrinterAlertPopup
import com.nordeza.android.printer.popup.PrinterInfoPopup
import com.nordeza.android.printer.popup.PrinterQRCodePopup
import com.nordeza.android.printer.popup.PrinterScanPopup
import com.nordeza.android.printer.popup.PrinterSearchPopup
import com.nordeza.android.printer.utils.JumpPageUtils
import com.nordeza.android.printer.utils.PrinterManager
import com.nordeza.android.printer.viewmodel.PrinterViewModel
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.entity.PrintBean
import com.nordeza.common.ktx.isValidMac
import com.nordeza.common.ktx.onThrottledClick
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.cytaren.base.api.ApiConfig
import com.landarix.printkit.QuinApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifImageView

class PrinterHomeActivity : BaseVmActivity<ActivityPrinterHomeBinding>() {

    /**
     * Lazily created through the AndroidViewModelFactory and scoped to this activity, so every
     * observer and request in this screen shares one PrinterViewModel.
     */
    private val mViewModel: PrinterViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        )[PrinterViewModel::class.java]
    }

    private var printerSearchPopup: PrinterSearchPopup? = null
    private var printerAlertPopup: PrinterAlertPopup? = null
    private var printerScanPopup: PrinterScanPopup? = null
    private var printerQRCodePopup: PrinterQRCodePopup? = null
    private var printerInfoPopup: PrinterInfoPopup? = null
    /**
     * Holds the same objects as the cards in dailyStudyFragments, in the same order; the print
     * button and the refresh observer both index it by currentTab.
     */
    private var dailyStudyList: MutableList<DailyStudyEntity.DataDTO>? = null
    private var pictureTypeList: MutableList<String>? = null
    /**
     * Index of the selected daily study card. Both the ViewPager page listener and the sliding tab
     * listener write it, and printing and refreshing read it.
     */
    private var currentTab = 0
    /**
     * Selected picture tab. It is passed to PrinterMaterialActivity by the more button and
     * restored whenever the picture tabs are rebuilt.
     */
    private var currentPictureTab = 0
    private val titles = ArrayList<String>()
    private val dailyStudyFragments = ArrayList<SimpleCardFragment>()
    /**
     * True only between onResume and onPause; showPrinterAlertPopup does nothing while it is
     * false.
     */
    private var isResume = false
    /**
     * Set when a single-card refresh starts and cleared by the daily study observer, so repeated
     * taps on the update button send only one request at a time.
     */
    private var isRefreshing = false

    override fun getLayoutId(): Int {
        return R.layout.activity_printer_home
    }

    /**
     * Listeners and observers are set up before requestData runs, so responses and clicks always
     * find their handlers. The connected UI is applied before autoConnect is called, in case a
     * printer is already linked.
     */
    override fun initData() {
        initListener()
        initLiveDataListener()
        queryPrinterConnectState()
        requestData()
    }

    private fun initListener() {
        getMBinding()?.apply {
            ivClose.onThrottledClick {
                finish()
            }
            // When a printer is connected this shows its status popup. Otherwise a PrintBean
            // asking for the search popup is posted as a sticky event before
            // PrinterManagerActivity starts.
            tvBluetooth.onThrottledClick {
                if (PrinterManager.isConnected()) {
                    showPrinterInfoPopup()
                } else {
                    val event = PrintBean().apply {
                        this.type = "text"
                        this.content = ""
                        this.popupType = PrinterManagerActivity.POPUP_TYPE_SEARCH_PRINTER
                    }
                    EventBusUtils.postStickyEvent(event)
                    PrinterManagerActivity.start(this@PrinterHomeActivity)
                }
            }
            tvScanQrCode.onThrottledClick {
                showPrinterQRCodePopup()
            }
            tvUpdateDaily.onThrottledClick {
                refreshDailyStudy()
            }
            tvMore.onThrottledClick {
                PrinterMaterialActivity.start(this@PrinterHomeActivity, currentPictureTab)
            }
            // Prints the text of the selected daily study card. The content is null when the list
            // is missing or currentTab is out of range, and the preview event is still posted with
            // it.
            ivPrint.onThrottledClick {
                val content = dailyStudyList?.getOrNull(currentTab)?.content
                val event = PrintBean().apply {
                    this.type = "text"
                    this.content = content
                    this.popupType = PrinterManagerActivity.POPUP_TYPE_PRINTER_PREVIEW
                }
                EventBusUtils.postStickyEvent(event)
                PrinterManagerActivity.start(this@PrinterHomeActivity)
            }
            tvRecord.onThrottledClick {
                // Opens the printing records web page with an empty title; the URL is
                // ApiConfig.API_WEB followed by a fixed path.
                val title = ""
                val url = ApiConfig.API_WEB + "p-miniapp/printer/printing_records"
                JumpPageUtils.goto_(this@PrinterHomeActivity,title,url)
            }
        }
    }

    private fun initLiveDataListener() {
        // If cards already exist, the response is treated as a refresh of the selected card: the
        // returned item whose name matches the card's current name replaces the card data and the
        // entry at currentTab in dailyStudyList. Otherwise the whole pager is built from the
        // response.
        mViewModel.dailyStudyLiveData.observe(this) {
            if (dailyStudyFragments.isNotEmpty() && currentTab < dailyStudyFragments.size){
                val fragment = dailyStudyFragments[currentTab]
                val curName = fragment.data?.name
                val curContent = it.result?.data?.find {
                    it.name == curName
                }
                // When no returned item has the same name, the card keeps its old data, but the
                // loading image is still hidden and isRefreshing is still cleared below.
                if(curContent != null){
                    fragment.data = curContent
                    dailyStudyList?.apply {
                        if (this.isNotEmpty()){
                            if (currentTab < this.size){
                                this.removeAt(currentTab)
                                this.add(currentTab,curContent)
                            }
                        }
                    }
                }
                findViewById<GifImageView>(R.id.ivLoading).visibility = View.GONE
                isRefreshing = false
            }else{
                setDailyStudyAdapter(it)
            }
        }
        mViewModel.pictureTypeLiveData.observe(this) {
            setPictureTypeAdapter(it)
        }
        mViewModel.contentModuleLiveData.observe(this) {
            setContentModuleAdapter(it)
        }
    }

    private fun queryPrinterConnectState() {
        if (PrinterManager.isConnected()){
            updatePrinterUIState(true)
        }
    }

    /**
     * One empty parameter map is shared by all three requests, so each one fetches its default
     * data.
     */
    private fun requestData(){
        val param: MutableMap<String, Any> = LinkedHashMap()
        mViewModel.getDailyStudySources(param)
        mViewModel.getPictureTypes(param)
        mViewModel.getContentModule(param)
        PrinterManager.autoConnect()
    }

    /**
     * 刷新每日学习
     */
    private fun refreshDailyStudy(){
        // An empty fragment list means nothing has loaded yet. A plain request then rebuilds the
        // pager through the observer's else branch without setting isRefreshing. A card with null
        // data makes the tap do nothing.
        if (isRefreshing) return
        if (dailyStudyFragments.isEmpty()) {
            val param: MutableMap<String, Any> = LinkedHashMap()
            mViewModel.getDailyStudySources(param)
            return
        }
        if (currentTab >= dailyStudyFragments.size) return
        dailyStudyFragments[currentTab].data?.let {
            isRefreshing = true
            this.findViewById<GifImageView>(R.id.ivLoading).visibility = View.VISIBLE
            this.findViewById<GifImageView>(R.id.ivLoading).setImageResource(R.drawable.icon_daily_update_loading)
            val param: MutableMap<String, Any> = LinkedHashMap()
            // For example, a card with bookId 5 and contentId 12 sends randomBookIds [5] and
            // currentContentIds [12], each a list of one element.
            param["randomBookIds"] = mutableListOf(it.bookId)
            param["currentContentIds"] = mutableListOf(it.contentId)
            mViewModel.getDailyStudySources(param)
        }
    }

    /**
     * Each type string becomes both a tab title and a PictureListFragment created with that type
     * and 1. With no types the method returns early and imageGroup stays visible.
     */
    private fun setPictureTypeAdapter(baseEntity: BaseEntity<PictureTypeEntity>){
        pictureTypeList = baseEntity.result?.data
        val tabList = ArrayList<String>()
        val fragmentList = ArrayList<Fragment>()
        baseEntity.result?.data?.forEach {
            tabList.add(it)
            fragmentList.add(PictureListFragment.getInstance(it,1))
        }
        if (tabList.isEmpty()){
            return
        }
        getMBinding()?.apply {
            imageGroup.visibility = View.GONE
            tabLayout.setTabData(tabList, this@PrinterHomeActivity,R.id.flContainer, fragmentList)
            tabLayout.setOnTabSelectListener(TabSelectListener {
                currentPictureTab = it
            })
            // Reapplies the remembered selection, so a rebuild keeps the tab the user last chose
            // when that index still exists.
            tabLayout.currentTab = currentPictureTab
        }
    }

    /**
     * An empty or missing list leaves rvModule without an adapter. Item taps are dropped while
     * isFastClick reports a fast click, then open the tapped module.
     */
    private fun setContentModuleAdapter(baseEntity: BaseApiV3Entity<ContentModule>){
       val contentList = baseEntity.data?.list
        if(contentList.isNullOrEmpty())return

        val adapter =  ContentModuleAdapter(contentList)
        adapter.setOnItemClickListener { _, _, position ->
            if (isFastClick()){
                return@setOnItemClickListener
            }
            jumpToTargetModule(contentList[position])
        }
        getMBinding()?.rvModule?.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(PrinterApp.context, LinearLayoutManager.HORIZONTAL,false)
        }
    }

    /**
     * Uses the module's schema as the target URL and derives the page title from its code through
     * JumpPageUtils.getAction.
     */
    private fun jumpToTargetModule(moduleEntity: ModuleEntity){
        val url = moduleEntity.schema
        val type = moduleEntity.code
        val title = JumpPageUtils.getAction(type)
        JumpPageUtils.goto_(this@PrinterHomeActivity, title, url)
    }

    /**
     * Clears the old card fragments and creates one SimpleCardFragment per returned item. A title
     * is added only for items whose name is not null.
     */
    private fun setDailyStudyAdapter(baseEntity: BaseEntity<DailyStudyEntity>){
        dailyStudyList = baseEntity.result?.data
        if (dailyStudyFragments.isNotEmpty()){
            dailyStudyFragments.clear()
        }
        baseEntity.result?.data?.forEach {
            it.name?.apply {
                titles.add(this)
            }
            val fragment = SimpleCardFragment.getInstance(it)
            dailyStudyFragments.add(fragment)
        }
        getMBinding()?.apply {
            textGroup.visibility = View.GONE
            viewPager.adapter = MyStudyPagerAdapter(dailyStudyFragments, titles, supportFragmentManager)
            // The pager listener and the tab listener both update currentTab, so the card index
            // stays right whether the user swipes or taps a tab.
            viewPager.addOnPageChangeListener(MyViewPagerListener{
                currentTab = it
            })
            slidingTabLayout.setViewPager(viewPager)
            slidingTabLayout.setOnTabSelectListener(TabSelectListener {
                currentTab = it
            })
            slidingTabLayout.currentTab = currentTab
        }
    }

    /**
     * Needs camera and both location permissions. Only when all are granted, and after
     * PrinterManager.checkBluetooth runs its callback, does the scanner activity start. On denial
     * a toast is shown and the app's permission settings are opened.
     */
    private fun startScanQrCode() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        PrinterManager.checkBluetooth(this@PrinterHomeActivity) {
                            JumpPageUtils.startPrinterScanActivity(this@PrinterHomeActivity)
                        }
                    }
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    ToastUtil.show("扫码连接需要相机权和蓝牙权限，请授权")
                    XXPermissions.startPermissionActivity(BaseApp.application, permissions)
                }
            })
    }

    /**
     * Defaults to the disconnected layout. The connected layout hides the scan button, shows the
     * nickname and starts battery polling; the disconnected layout hides the battery label and
     * restores the scan button and its label.
     */
    private fun updatePrinterUIState(isConnect:Boolean = false){
        if (isConnect){
            getMBinding()!!.tvScanQrCode.visibility = View.GONE
            getMBinding()!!.tvBluetooth.apply {
                text = getNickname() ?: ""
                val drawable = this.resources.getDrawable(R.drawable.icon_printer_connect_small,null)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its own minimum size before it is placed above the text.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                this.setCompoundDrawables(null, drawable, null, null)
            }
            startBatteryTask()
        }else{
            getMBinding()!!.tvBattery.visibility = View.GONE
            getMBinding()!!.tvScanQrCode.visibility = View.VISIBLE
            getMBinding()!!.tvBluetooth.apply {
                text = "蓝牙连接"
                val drawable = this.resources.getDrawable(R.drawable.icon_printer_bluetooth,null)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                this.setCompoundDrawables(null, drawable, null, null)
            }
        }
    }

    /**
     * The first read is a one-off check: at 10 percent or less the low battery banner shows for 5
     * seconds. At 11 percent or more the banner is kept invisible.
     */
    private fun startBatteryTask(){
        PrinterManager.getBattery {
            this.lifecycleScope.launch(Dispatchers.Main){
                if (it <= 10){
                    getMBinding()!!.rlLowPower.visibility = View.VISIBLE
                    getMBinding()!!.tvLowBattery.text ="电量过低！（${it}%）"
                    this@PrinterHomeActivity.lifecycleScope.launch(Dispatchers.IO){
                        delay(5 * 1000L)
                        withContext(Dispatchers.Main){
                            getMBinding()!!.rlLowPower.visibility = View.INVISIBLE
                        }
                    }
                }else{
                    getMBinding()!!.rlLowPower.visibility = View.INVISIBLE
                }
            }
        }

        // Polls once every 60 seconds for as long as lifecycleScope lives. It reads the battery
        // only while connected and switches to Main before touching views. For example, 20 selects
        // the orange background and 21 the green one.
        this.lifecycleScope.launch(Dispatchers.IO) {
            while (true){
                if (PrinterManager.isConnected()){
                    PrinterManager.getBattery {
                        LogUtil.d("PrinterHomeActivity","printer battery: $it")
                        this@PrinterHomeActivity.lifecycleScope.launch(Dispatchers.Main){
                            getMBinding()!!.tvBattery.visibility = View.VISIBLE
                            getMBinding()!!.tvBattery.text = "${it}%"
                            if (it <= 20){
                                getMBinding()!!.tvBattery.setBackgroundResource(R.drawable.icon_printer_battery_orange)
                            }else{
                                getMBinding()!!.tvBattery.setBackgroundResource(R.drawable.icon_printer_battery_green)
                            }
                        }
                    }
                }
                delay(60 * 1000L)
            }
        }
    }

    /**
     * The ZXing result passes the scanned text to parseMacAddress only when the scan returned
     * RESULT_OK. For request code 666, RESULT_OK opens the scanner activity and any other result
     * shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)
                if (result != null) {
                    parseMacAddress(result.contents)
                }
            }
        }else if(requestCode == 666){
            if (resultCode == Activity.RESULT_OK) {
                JumpPageUtils.startPrinterScanActivity(this)
            }else{
                ToastUtil.show("请手动打开蓝牙")
            }
        }
    }

    /**
     * Accepts only text that begins with the expected URL prefix and holds exactly one '='. The
     * part after it gets a colon after every second character except the last. For example,
     * AABBCCDDEEFF gives AA:BB:CC:DD:EE:FF, which must pass isValidMac before the search popup
     * opens with it. Every failure shows the same toast.
     */
    private fun parseMacAddress(macAddress: String?) {
        LogUtil.e(TAG,"macAddress: $macAddress")
        if (!macAddress.isNullOrEmpty()){
            if (macAddress.startsWith("https://www.vendor.example/miniprint")) {
                //提取mac地址信息
                val macStrList = macAddress.split("=")
                if (macStrList.size == 2) {
                    val sb = StringBuilder()
                    for ((index, i) in macStrList[1].withIndex()) {
                        sb.append(i)
                        if (index % 2 == 1) {
                            if (index != macStrList[1].length - 1) {
                                sb.append(":")
                            }
                        }
                    }
                    val resultMac = sb.toString()
                    if (resultMac.isValidMac()){
                       showSearchPrinterPop(resultMac)
                    }else{
                        ToastUtil.show("请扫码正确的二维码")
                    }
                } else {
                    ToastUtil.show("请扫码正确的二维码")
                }
            } else {
               ToastUtil.show("请扫码正确的二维码")
            }
        }else{
            ToastUtil.show("请扫码正确的二维码")
        }

    }

    /**
     * An already showing scan popup is dismissed and replaced, so the field always refers to the
     * newest one; its scan again action restarts the permission flow.
     */
    private fun showPrinterScanPopup(mac: String) {
        if (printerScanPopup != null) {
            if (printerScanPopup!!.isShowing) {
                printerScanPopup!!.dismiss()
            }
        }
        printerScanPopup = PrinterScanPopup(this)
        printerScanPopup!!.setListener(object : PrinterScanListener {
            override fun scanAgain() {
                startScanQrCode()
            }
        })
        printerScanPopup!!.updateData(mac)
        printerScanPopup!!.showPopupWindow()
    }

    /**
     * 展示打印机二维码
     */
    private fun showPrinterQRCodePopup() {
        // Rebuilt on every call, like the other popups; the popup's scan action leads into
        // startScanQrCode.
        if (printerQRCodePopup != null) {
            if (printerQRCodePopup!!.isShowing) {
                printerQRCodePopup!!.dismiss()
            }
        }
        printerQRCodePopup = PrinterQRCodePopup(this)
        printerQRCodePopup!!.setListener(object : PrinterQrCodeListener {
            override fun scan() {
                startScanQrCode()
            }

        })
        printerQRCodePopup!!.showPopupWindow()
    }


    /**
     * 展示打印机状态弹窗
     */
    private fun showPrinterInfoPopup() {
        if (printerInfoPopup != null) {
            if (printerInfoPopup!!.isShowing) {
                printerInfoPopup!!.dismiss()
            }
        }
        printerInfoPopup = PrinterInfoPopup(this)
        printerInfoPopup!!.show()
    }

    /**
     * Prefers the nickname saved under printer_nickname and falls back to the model reported by
     * PrinterManager.getPrinterInfo when the saved value is empty.
     */
    private fun getNickname(): String?{
        val nickname = SpUtils.getString("printer_nickname","")
        if (TextUtils.isEmpty(nickname)){
            return PrinterManager.getPrinterInfo().model
        }else{
            return nickname
        }
    }

    override fun onResume() {
        super.onResume()
        isResume = true
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    /**
     * Delivered on the main thread. Types 1 to 4 open the alert popup. Type 7 closes a showing
     * search popup and applies the connected layout, and 8 applies the disconnected layout. Type 9
     * tells a showing search popup that the connection failed, and 10 refreshes the nickname
     * label. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(state: PrinterState) {
        when (state.type) {
            1, 2, 3, 4 -> {
                showPrinterAlertPopup(state.type)
            }
            7 -> {
                printerSearchPopup?.apply {
                    if(isShowing){
                        this.dismiss()
                    }
                }
                updatePrinterUIState(true)
            }
            8 -> {
                updatePrinterUIState(false)
            }
            9 -> {
                printerSearchPopup?.apply {
                    if(isShowing){
                        this.connectFailed()
                    }
                }
            }
            10 -> {
                getMBinding()!!.tvBluetooth.text = getNickname() ?: ""
            }
        }
    }


    /**
     * Shows the low battery banner with the reported percentage and hides it again after 5
     * seconds. The delay runs on IO, and the view change goes back to Main.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(battery: PrinterBatteryState) {
        getMBinding()!!.rlLowPower.visibility = View.VISIBLE
        getMBinding()!!.tvLowBattery.text ="电量过低！（${battery.battery}%）"
        this.lifecycleScope.launch(Dispatchers.IO){
            delay(5 * 1000L)
            withContext(Dispatchers.Main){
                getMBinding()!!.rlLowPower.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Skipped while the screen is not resumed, and when the popup already shows the same type. The
     * single instance is reused: it is dismissed if showing, given the new type and a listener
     * that starts a new scan when the user picks the disconnect action, then shown again.
     */
    private fun showPrinterAlertPopup(type: Int){
        if (!isResume) return
        printerAlertPopup?.apply {
            if (this.isShowing && this.currentState == type){
                return
            }
        }
        if (printerAlertPopup == null) {
            printerAlertPopup = PrinterAlertPopup(this)
        }else{
            if (printerAlertPopup!!.isShowing) {
                printerAlertPopup!!.dismiss()
            }
        }
        printerAlertPopup!!.updateContent(type)
        printerAlertPopup!!.setListener(object : PrinterActionListener {
            override fun onChange(type: Int) {
                if (type == PrinterAlertPopup.STATE_DISCONNECT) {
                    startScan()
                }
            }
        })
        printerAlertPopup!!.showPopupWindow()
    }

    /**
     * If QuinApi reports a connection, this only disconnects. Otherwise it needs both location
     * permissions and checkBluetooth before opening an empty search popup.
     */
    private fun startScan(){
        if(QuinApi.isConnected()){
            QuinApi.disconnect()
        }else{
            XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            PrinterManager.checkBluetooth(this@PrinterHomeActivity) {
                                showSearchPrinterPop()
                            }
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        XXPermissions.startPermissionActivity(BaseApp.application, permissions)
                    }
                })
        }
    }

    /**
     * Discovery is cancelled before the new popup is created. A non-null mac comes from a scanned
     * QR code, and the start flow passes null.
     */
    private fun showSearchPrinterPop(mac: String? = null){
        PrinterManager.cancelDiscovery()
        if (printerSearchPopup != null) {
            if (printerSearchPopup!!.isShowing) {
                printerSearchPopup!!.dismiss()
            }
        }
        printerSearchPopup = PrinterSearchPopup(this@PrinterHomeActivity,mac)
        printerSearchPopup!!.showPopupWindow()
    }

    /**
     * Cancels discovery so a search started from this screen does not keep running after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        PrinterManager.cancelDiscovery()
    }

}
