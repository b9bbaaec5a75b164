/*
 * Shows the handheld printer's popups (print queue, print preview, Bluetooth search and a status
 * alert) on top of this activity and closes the activity once none of them is left. A sticky
 * PrintBean event carries a print request: getEvent stores its fields, forces the orientation to 1
 * or 2, picks a popup through showPopup and then removes the sticky event. PrinterState events
 * show alerts, finish the activity or react to Bluetooth connection results. The queue and preview
 * popups report their visibility through updatePrinterQueue, sending "0" when shown and "1" when
 * dismissed or when their countdown ends. Every dismiss path calls checkIsNeedFinish, which waits
 * 500 ms and finishes only if none of the four popups is showing.
 */
package com.nordeza.android.printer.ui

import android.content.Context
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.nordeza.android.printer.PrinterApp
import com.nordeza.android.printer.R
import com.nordeza.android.printer.databinding.ActivityPrinterQueueBinding
import com.nordeza.android.printer.entity.PrinterQueue
import com.nordeza.android.printer.entity.PrinterState
import com.nordeza.android.printer.interfaces.PrinterActionListener
import com.nordeza.android.printer.interfaces.PrinterStateListener
import com.nordeza.android.printer.popup.PrinterAlertPopup
import com.nordeza.android.printer.popup.PrinterPreviewPopup
import com.nordeza.android.printer.popup.PrinterQueuePopup
import com.nordeza.android.printer.popup.PrinterSearchPopup
import com.nordeza.android.printer.utils.PrinterManager
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.entity.PrintBean
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.ToastUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.SPUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

/**
 * The fields below hold the latest print request and are reused whenever a popup is rebuilt.
 */
class PrinterManagerActivity : BaseVmActivity<ActivityPrinterQueueBinding>(){

    private var printType = "text"  // 打印类型

    private var orientation: Int? = null // 横竖屏

    private var content: String? = null  // 打印内容

    /**
     * Passed unchanged to the preview popup's preview call.
     */
    private var isThreshBinary: Int? = null  // 阈值

    /**
     * Reset to 0 on each PrintBean and filled from its webView when one is present; both sizes go
     * to updateWebViewSize.
     */
    private var width: Int? = null  // WebView宽

    private var height: Int? = null // WebView高

    /**
     * Chooses the popup in showPopup; null or any unknown value falls back to the queue popup.
     */
    private var popupType: Int? = null

    /**
     * Gates showPrinterAlertPopup, so alerts that arrive while the activity is paused are dropped
     * rather than kept for later.
     */
    private var isResume = false // 判断页面是否在前台

    private var printerPreviewPopup: PrinterPreviewPopup? = null  // 预览提示框

    private var printerQueuePopup: PrinterQueuePopup? = null // 列表

    private var printerAlertPopup: PrinterAlertPopup? = null // 中间提示

    private var printerSearchPopup: PrinterSearchPopup? =null // 蓝牙搜索

    companion object {

        const val POPUP_TYPE_SEARCH_PRINTER = 1  // 蓝牙搜索

        const val POPUP_TYPE_PRINTER_PREVIEW = 2 // 打印预览

        const val POPUP_TYPE_PRINTER_QUEUE = 3 // 打印队列

        @JvmStatic
        fun start(context: Context?) {
            // Writing an empty tag means a launch through start() never opens the queue
            // automatically in initData.
            SPUtils.getInstance(context).put("printer_tag","")
            // Any exception from building or starting the intent is printed and swallowed.
            try {
                val intent = Intent(context, PrinterManagerActivity::class.java)
                context?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_printer_queue
    }

    override fun initData() {
        val printerTag = SPUtils.getInstance(PrinterApp.context).getString("printer_tag", "")
        // Only the exact tag "printer_queue" opens the queue popup; any other value leaves the
        // screen without a popup until an event arrives.
        if ("printer_queue" == printerTag){
            //打印列表
            showPrinterQueuePopup()
        }
    }

    private fun showPopup() {
        when(popupType){
            POPUP_TYPE_SEARCH_PRINTER ->{
                startScan()
            }
            POPUP_TYPE_PRINTER_PREVIEW->{

                // The non-null assertion holds because getEvent always sets orientation to 1 or 2
                // before calling showPopup.
                showPreview(printType,content,orientation!!)
            }
            POPUP_TYPE_PRINTER_QUEUE->{

                showPrinterQueuePopup()
            }
            else->{
                showPrinterQueuePopup()
            }
        }
    }

    /**
     * 打印队列
     */
    private fun showPrinterQueuePopup(){

        // Dismissing the old popup runs its dismiss listener, whose finish check fires 500 ms
        // later, finds the new popup showing and leaves the activity open.
        printerQueuePopup?.run {
            if (isShowing){
                dismiss()
            }
        }

        printerQueuePopup = PrinterQueuePopup(this)

        printerQueuePopup?.run {
            setListener(object : PrinterStateListener{
                override fun onCountDownEnd() {
                    // A countdown end sends the task to the background instead of finishing, so
                    // the activity and popup stay alive.
                    this@PrinterManagerActivity.moveTaskToBack(true )
                }
                override fun onOrientationChange(orientation: Int) {

                }

            })
            setOnDismissListener(object : BasePopupWindow.OnDismissListener(){
                override fun onDismiss() {
                    updatePrinterQueue("1")
                    // Closing the queue popup runs the delayed finish check.
                    checkIsNeedFinish()
                }
            })
            showPopupWindow()
            updatePrinterQueue("0")
        }
    }

    private fun updatePrinterQueue(isFinish:String){
        // The first field is always "visible"; only the flag changes. The object is serialized
        // with Gson and handed to BBBPenHelper as JSON.
        val queue = PrinterQueue("visible", isFinish)

        BBBPenHelper.updatePrinterQueue(GsonUtils.toJson(queue))
    }

    /**
     * 预览提示框
     */
    fun showPreview(printType: String, content: String?, orientation:Int) {

        // Closing the queue popup schedules a finish check, which the preview shown below keeps
        // from finishing the activity.
        printerQueuePopup?.run {
            if (isShowing){
                dismiss()
            }
        }

        printerPreviewPopup?.run {
            if (isShowing){
                dismiss()
            }
        }

        printerPreviewPopup = PrinterPreviewPopup(this,orientation)

        printerPreviewPopup?.run {
            setListener(object : PrinterStateListener{

                override fun onOrientationChange(orientation: Int) {
                    // An orientation change rebuilds the preview by calling this method again with
                    // the new orientation and the same captured type and content; that call
                    // dismisses this popup first.
                    showPreview(printType, content, orientation)
                }

                override fun onCountDownEnd() {
                    // The popup is not dismissed here, so "1" is sent explicitly before moving to
                    // the background.
                    updatePrinterQueue("1")
                    this@PrinterManagerActivity.moveTaskToBack(true )
                }
            })
            preview(printType, content,isThreshBinary)
            setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
                override fun onDismiss() {
                    updatePrinterQueue("1")
                    checkIsNeedFinish()
                }
            })
            // 更新WebView大小
            updateWebViewSize(this@PrinterManagerActivity.width,this@PrinterManagerActivity.height)

            showPopupWindow()
            updatePrinterQueue("0")
        }
    }

    /**
     * 状态提示框，在onResume状态才能显示
     */
    private fun showPrinterAlertPopup(state: Int) {
        if (!isResume) return
        printerAlertPopup?.let {
            // If the same state is already showing, nothing is redone.
            if (it.isShowing && it.currentState == state) return
        }
        // One alert instance is reused: if it exists, it is dismissed when showing; otherwise it
        // is created. Then its content is updated and it is shown again.
        printerAlertPopup?.let {
            if (it.isShowing) it.dismiss()
        } ?: run{
            printerAlertPopup = PrinterAlertPopup(this)
        }

        printerAlertPopup?.run {
            updateContent(state)
            setListener(object : PrinterActionListener{
                override fun onChange(type: Int) {
                    // Only the disconnect state restarts the Bluetooth scan; other action types
                    // are ignored.
                    if (type == PrinterAlertPopup.STATE_DISCONNECT){
                        // 重新联接
                        startScan()
                    }
                }
            })
            showPopupWindow()
        }

    }

    /**
     * 连接设备，蓝牙搜索
     */
    private fun startScan() {

        // Both location permissions must be granted before the Bluetooth check runs and the search
        // popup opens.
        XXPermissions.with(this)
            .permission(Permission.ACCESS_COARSE_LOCATION)//定位权限
            .permission(Permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        PrinterManager.checkBluetooth(this@PrinterManagerActivity) {
                            showSearchPrinterPop()
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // On denial, the permission settings page is opened from the application
                    // context.
                    XXPermissions.startPermissionActivity(BaseApp.application, permissions)
                }
            }
            )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 开启蓝牙的请求结果
        if (requestCode == 666) {
            // If Bluetooth was enabled, the search popup opens; otherwise a toast asks the user to
            // turn it on and the finish check runs.
            if (resultCode == RESULT_OK) {
                showSearchPrinterPop()
            } else {
                ToastUtil.show("掌上打印机需要使用蓝牙，请手动开启蓝牙")
                checkIsNeedFinish()
            }
        }
    }

    /**
     * 搜索弹框
     */
    internal fun showSearchPrinterPop(){
        // Any running discovery is cancelled before a fresh search popup replaces the old one.
        PrinterManager.cancelDiscovery()
        printerSearchPopup?.run {
            if (isShowing){
                dismiss()
            }
        }
        printerSearchPopup = PrinterSearchPopup(this@PrinterManagerActivity)
        printerSearchPopup?.run {
            setOnDismissListener(object : BasePopupWindow.OnDismissListener(){
                override fun onDismiss() {
                    checkIsNeedFinish()
                }
            })
            showPopupWindow()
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
     * Being sticky, a PrintBean posted before this subscriber registers is still delivered;
     * removing it at the end keeps it from being delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    fun getEvent(printBean: PrintBean) {
        printType = printBean.type
        content = printBean.content
        orientation = printBean.orientation
        isThreshBinary = printBean.isThreshBinary
        // Resetting first keeps a bean without a webView from inheriting the previous request's
        // size.
        height = 0
        width = 0

        printBean.webView?.let {
            width = it.width
            height = it.height
        }
        popupType = printBean.popupType

        // Any value other than 1 or 2, null included, becomes 1; for example null becomes 1 and 3
        // becomes 1.
        when(orientation){
            1,2->{}
            else -> {
                orientation = 1
            }
        }

        showPopup()

        EventBusUtils.removeStickyEvent(PrintBean::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(printerState: PrinterState) {
        // Types 1 to 4 become the alert state directly, 6 finishes at once, 9 marks a failed
        // connection on a showing search popup, 7 closes the search popup and checks, and 66 only
        // checks. Other types are ignored.
        when(printerState.type){
            1, 2, 3, 4 -> {
                showPrinterAlertPopup(printerState.type)
            }
            6 -> {
                finish()
            }

            // 蓝牙连接失败
            9 -> {
                printerSearchPopup?.apply {
                    if (isShowing) connectFailed()
                }
            }

            7 -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    printerSearchPopup?.dismiss()
                    checkIsNeedFinish()
                }
            }

            66 ->{

                checkIsNeedFinish()
            }
        }
    }


    private fun checkIsNeedFinish() {
        // The 500 ms wait lets a replacement popup, such as a preview replacing the queue, appear
        // before the check; the popup states are then read on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            lifecycleScope.launch(Dispatchers.Main) {
                printerSearchPopup?.let {
                    // Leaving the inner coroutine early keeps the activity open while any popup is
                    // visible.
                    if (it.isShowing) return@launch
                }
                printerPreviewPopup?.let {
                    if (it.isShowing) return@launch
                }
                printerQueuePopup?.let {
                    if (it.isShowing) return@launch
                }
                printerAlertPopup?.let {
                    if (it.isShowing) return@launch
                }
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition after every finish.
        overridePendingTransition(0, 0)
    }
}
