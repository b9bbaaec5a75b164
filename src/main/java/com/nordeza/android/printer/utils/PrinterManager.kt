/*
 * Holds the single app-wide printer session on top of the QuinApi SDK. autoConnect starts
 * Bluetooth discovery when a MAC is saved under "printer_device_mac". The discovery listener
 * connects once that device is seen, and when a scan ends without a match it calls autoConnect
 * again, so scanning repeats while the printer is absent. On connection the state listener is
 * registered; its callbacks keep the cover, paper and power flags that checkStateBeforePrint
 * reads. Changes are announced as EventBus PrinterState events, voice prompts and JSON passed to
 * BBBPenHelper.
 */
package com.nordeza.android.printer.utils

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import com.nordeza.android.printer.PrinterApp
import com.nordeza.android.printer.entity.PrinterBatteryState
import com.nordeza.android.printer.entity.PrinterInfoEntity
import com.nordeza.android.printer.entity.PrinterQueue
import com.nordeza.android.printer.entity.PrinterState
import com.nordeza.android.printer.popup.PrinterAlertPopup
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.BitmapUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.cytaren.base.utils.GsonUtils
import com.landarix.printkit.QuinApi
import com.landarix.printkit.printer.Printer
import com.landarix.printkit.printer.Task
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PrinterManager {

    private const val TAG = "PrinterManager"

    /**
     * Request code for the enable-Bluetooth dialog started in checkBluetooth; the caller's
     * onActivityResult must match it.
     */
    const val REQUEST_ENABLE_BT = 666

    /**
     * Stops a second connect when onFound fires repeatedly during one scan, and is reset when a
     * scan starts.
     */
    private var isConnecting = false
    /**
     * Holds the last address passed to connect, even an empty one, and is sent with connect-state
     * updates.
     */
    private var mac: String? = null

    var printerCoverOpen = false
    /**
     * Starts false, so checkStateBeforePrint refuses to print until a paper callback has reported
     * true.
     */
    var printPaperReady = false //打印纸就绪
    /**
     * Tracks the last reported link state so that repeated connect or disconnect callbacks play
     * audio and post events only once per change.
     */
    private var connectState = false
    var isLowPower = false

    /**
     * 连接状态监听
     */
    private val connectStateChangeListener = object : Printer.ConnectStateChangeListener {
        override fun onConnected() {
            LogUtil.d(TAG, "onConnected()")
            // Registers the state listener and reports "1" only on a real change to connected.
            if (!connectState) {
                connectState = true
                //播放语音 已连接
                AudioUtils.openAssetWithAsync(PrinterApp.context, "printer_connected.mp3")
                EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_PRINTER_CONNECTED))
                setStateChangeListener()
                updatePrinterConnectState("1")
            }

        }

        override fun onDisconnected() {
            LogUtil.d(TAG, "onDisconnected()")
            if (connectState) {
                connectState = false
                //播放语音 连接断开
                AudioUtils.openAssetWithAsync(PrinterApp.context, "printer_disconnected.mp3")
                EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_PRINTER_DISCONNECTED))
                updatePrinterConnectState("0")
            }
        }

        override fun onConnectFailed() {
            LogUtil.d(TAG, "onConnectFailed()")
            EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_PRINTER_CONNECT_FAILED))
        }
    }

    /**
     * 打印机状态监听
     */
    private val stateChangeListener = object : Printer.StateChangeListener {
        override fun onCoverStateChange(open: Boolean) {
            LogUtil.d(TAG, "onCoverStateChange() -> b: $open")
            // Kept for checkStateBeforePrint; only the open case posts an alert.
            printerCoverOpen = open
            //打开代表开盖 关闭代表合盖
            if (open) {
                //提示关闭打印机盖子
                EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_COVER_OPEN))
            }
        }

        override fun onOverheaStatetChange(overHeat: Boolean) {
            LogUtil.d(TAG, "onOverHeaStateChange() -> b: $overHeat")
            if (overHeat) {
                //设备温度过高
                EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_TEMPERATURE_HIGH))
            }
        }

        override fun onPaperStateChange(paperReady: Boolean) {
            LogUtil.d(TAG, "onPaperStateChange() -> b: $paperReady")
            printPaperReady = paperReady
            if (!paperReady) {
                EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_NO_PAPER))
            }
        }

        override fun onCutterStateChange(open: Boolean) {
            LogUtil.d(TAG, "onCutterStateChange() -> b: $open")
            // Shows the toast on the main thread through GlobalScope, independent of any screen's
            // lifecycle.
            GlobalScope.launch(Dispatchers.Main) {
                if (open) {
                    ToastUtil.show("切刀按下")
                } else {
                    ToastUtil.show("切刀松开")
                }
            }
        }

        override fun onPrintComplete() {
            LogUtil.d(TAG, "onPrintComplete()")
            EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_PRINT_COMPLETE))
        }

        override fun onLowPower(battery: Int) {
            LogUtil.d(TAG, "onLowPower() -> battery: $battery")
            isLowPower = true
            //更新电池电量
            EventBusUtils.postEvent(PrinterBatteryState(battery))
        }
    }

    /**
     * 打印机扫描回调
     */
    private val printerDiscoveryListener = object : QuinApi.PrinterDiscoveryListener {
        override fun onStart() {
            // A new scan clears isConnecting so that a matching device can trigger a connect
            // again.
            LogUtil.d(TAG, "onStart()")
            //开始扫描
            isConnecting = false
        }

        override fun onFound(device: BluetoothDevice, rssi: Int, type: String) {
            LogUtil.d(TAG, "onFound()")
            val printerMac = SpUtils.getString("printer_device_mac", "")
            if (!TextUtils.isEmpty(printerMac)) {
                // Connects only to the saved address and only on its first sighting, stopping
                // discovery before connecting.
                if (printerMac == device.address && !isConnecting) {
                    isConnecting = true
                    //找到设备，开始自动连接
                    LogUtil.d(TAG, "找到设备了，开始自动连接...")
                    cancelDiscovery()
                    connect(printerMac)
                }
            }
        }

        override fun onFinished() {
            LogUtil.d(TAG, "onFinished()")
            //扫描结束仍未连接，重新扫描
            if (!isConnecting) {
                // The scan ended with no match. autoConnect starts another scan unless the printer
                // is already connected or no address is saved.
                autoConnect()
            }
        }
    }

    /**
     * Stores the address even when it is empty, then returns. When already connected the SDK call
     * is skipped, so the call only updates the stored address.
     */
    fun connect(mac: String?) {
        PrinterManager.mac = mac
        if (TextUtils.isEmpty(mac)) {
            return
        }
        //当前未连接状态才能调用该连接方法
        if (!QuinApi.isConnected()) {
            QuinApi.connect(mac, connectStateChangeListener)
        }
    }

    fun disconnect() {
        if (QuinApi.isConnected()) {
            QuinApi.disconnect()
        }
    }

    /**
     * 是否已连接
     */
    fun isConnected() = QuinApi.isConnected()

    fun getBattery(onResult: (battery: Int) -> Unit) {
        QuinApi.getPrinter().getBattery { onResult.invoke(it) }
    }

    /**
     * Submits one SDK Task for the bitmap with count printCount. Concentration defaults to 4 and
     * the print type is fixed at 1.
     */
    fun print(bitmap: Bitmap?, printCount: Int, concentration: Int = 4) {
        QuinApi.getPrinter().print(
            Task()
                .setBitmap(bitmap)
                .setPrintType(1)
                .setCount(printCount)
                .setConcentration(concentration)
        )
    }

    /**
     * 打印前检查状态
     */
    fun checkStateBeforePrint(): Boolean {
        //1、检查连接状态
        if (!isConnected()) {
            // The checks run in order: connection, then paper, then cover. The first failure posts
            // its alert and stops, so one call shows at most one alert.
            EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_DISCONNECT))
            return false
        }

        //2、检查打印纸是否就绪
        if (!printPaperReady) {
            //设备缺纸
            EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_NO_PAPER))
            return false
        }

        //3、检查打印机是否合盖
        if (printerCoverOpen) {
            //提示关闭打印机盖子
            EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_COVER_OPEN))
            return false
        }
        return true
    }

    fun getPrinterInfo(): PrinterInfoEntity {
        // Each field is read through a null-safe call, so a printer without info or spec yields
        // nulls instead of throwing.
        val sn = QuinApi.getPrinter().printerInfo?.sn
        val mac = QuinApi.getPrinter().printerInfo?.mac
        val version = QuinApi.getPrinter().printerInfo?.firmwareVersion
        val powerOffTime = QuinApi.getPrinter().printerInfo?.poweroffTime
        val modelInfo = QuinApi.getPrinter().printerSpec?.model
        return PrinterInfoEntity(sn, mac, version, modelInfo, powerOffTime)
    }

    private fun setStateChangeListener() {
        QuinApi.getPrinter().setStateChangeListener(stateChangeListener)
    }

    /**
     * 检查蓝牙状态
     */
    fun checkBluetooth(context: Context, opened: () -> Unit) {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Without an adapter only a toast is shown and opened is not called.
        if (adapter == null) {
            ToastUtil.show("该设备不支持蓝牙或没有蓝牙模块!")
            return
        }
        if (!adapter.isEnabled) {
            // When Bluetooth is off, opened is not called. The enable dialog starts only from an
            // Activity and its result returns with REQUEST_ENABLE_BT, where the caller must call
            // this again; from any other context nothing happens.
            val enable = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            if (context is Activity) {
                context.startActivityForResult(enable, REQUEST_ENABLE_BT)
            }
        } else {
            opened.invoke()
        }
    }

    /**
     * 未连接且已保存打印机地址时，开始扫描以自动连接
     */
    fun autoConnect() {
        if (isConnected()) {
            return
        }
        val mac = SpUtils.getString("printer_device_mac", "")
        if (!TextUtils.isEmpty(mac)) {
            QuinApi.startDiscovery(printerDiscoveryListener)
        }
    }

    fun cancelDiscovery() {
        // Checked first so that a cancel is requested only during an active scan.
        if (QuinApi.isDiscovering()) {
            QuinApi.cancelDisovery()
        }
    }

    private fun updatePrinterConnectState(state: String) {
        // Sends "state" with "1" or "0" and the last address passed to connect.
        val json = GsonUtils.toJson(PrinterQueue("state", state, mac))
        BBBPenHelper.updatePrinterQueue(json)
    }

    fun updatePrinterQueue() {
        val files = BitmapUtil.getPrinterQueue(PrinterApp.context)
        // Example: three queued files send PrinterQueue("update", "3"), and a null or empty list
        // sends "0".
        val count = if (files.isNullOrEmpty()) 0 else files.size
        val json = GsonUtils.toJson(PrinterQueue("update", count.toString()))
        BBBPenHelper.updatePrinterQueue(json)
    }

}
