/*
 * Scans for Bluetooth printers through QuinApi and either connects straight to a given address or
 * lists the devices found so the user can pick one. When mac is set, each found device is compared
 * with it and the first match is connected through PrinterManager. Otherwise found devices fill
 * the adapter, and a tap connects after a one-second delay while saving or clearing the remembered
 * address. isConnecting is shared by the scan callbacks and the tap handler so that one scan
 * starts one connect, and startScan clears it again in onStart. If a scan ends with no devices
 * while nothing is connecting or closed, the empty view and a sound are shown.
 */
package com.nordeza.android.printer.popup

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.nordeza.android.printer.PrinterApp
import com.nordeza.android.printer.R
import com.nordeza.android.printer.adapter.PrinterSearchAdapter
import com.nordeza.android.printer.entity.PrinterState
import com.nordeza.android.printer.utils.PrinterManager
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.ktx.onThrottledClick
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.landarix.printkit.QuinApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A non-empty mac switches the popup from listing devices to connecting on its own to the device
 * with exactly that address. The popup is its own main-thread coroutine scope, which is cancelled
 * in onDestroy.
 */
class PrinterSearchPopup @JvmOverloads constructor(
    context: Context,
    val mac: String? = null
) : BaseGKPopupWindow(context), CoroutineScope by MainScope() {

    /**
     * Set when a connect starts, from either a tap or an address match. While it is true, onFound
     * lists nothing, further taps start no connect, and onScanFinish shows no empty view.
     */
    private var isConnecting = false
    /**
     * Set only by the close icon, so a discovery finish that arrives after closing does not switch
     * to the empty view.
     */
    private var isCancelScanning = false
    /**
     * Time in ms of the last tap that isFastClick accepted.
     */
    private var lastClickTime: Long = 0
    private var tvTips: TextView? = null
    private var tvNotFound: TextView? = null

    private var recyclerDevices: RecyclerView? = null
    private var linearSearch: LinearLayout? = null
    private var linearEmpty: LinearLayout? = null

    private var mAdapter: PrinterSearchAdapter? = null

    init {
        initView()
    }

    companion object {
        private const val TAG = "PrinterSearchPopup"
    }

    private fun initView() {

        // 弹面内容视图
        setContentView(createPopupById(R.layout.popup_search_printer))

        // 关闭按钮
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        // 设备列表
        recyclerDevices = findViewById(R.id.recycler_devices)
        // 解决刷新列表时会闪烁问题
        val itemAnimator = recyclerDevices!!.itemAnimator as SimpleItemAnimator?
        itemAnimator!!.supportsChangeAnimations = false

        // 正在搜索
        linearSearch = findViewById(R.id.linear_search)
        // 未找到
        linearEmpty = findViewById(R.id.linear_empty)
        // 取消按钮
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        // 重新搜索
        val tvRescan = findViewById<TextView>(R.id.tvRescan)
        // 提示
        tvTips = findViewById(R.id.tvTips)
        // 连接失败提示
        tvNotFound = findViewById(R.id.tvNotFound)

        // 避免界面销毁异常
        if (context.isDestroyed) return

        // The close icon marks the scan as cancelled before stopping discovery, then posts a
        // close-state PrinterState event.
        ivClose.onThrottledClick {
            isCancelScanning = true
            PrinterManager.cancelDiscovery()
            dismiss()
            EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_CLOSE_POPUP))
        }

        // Does the same stop, dismiss and event as the close icon, but leaves isCancelScanning
        // false.
        tvCancel.onThrottledClick {
            PrinterManager.cancelDiscovery()
            dismiss()
            EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_CLOSE_POPUP))
        }

        // Clears the list and restarts discovery, then switches from the empty view back to the
        // searching view.
        tvRescan.onThrottledClick {
            startScan()
            linearSearch!!.visibility = View.VISIBLE
            linearEmpty!!.visibility = View.GONE
        }

        setOverlayMask(true) // 启用遮罩模式

        // 设置打印机列表
        initAdapter()

        // 开启设备搜索
        startScan()
    }

    private fun initAdapter() {
        recyclerDevices!!.layoutManager = LinearLayoutManager(PrinterApp.context)
        mAdapter = PrinterSearchAdapter(context)
        recyclerDevices!!.adapter = mAdapter

        // 连接设备
        mAdapter!!.setOnItemClickListener(object : PrinterSearchAdapter.OnItemClickListener {
            override fun onItemClick(device: BluetoothDevice, pos: Int, isAutoConnect: Boolean) {
                // Taps that come within 500 ms of the last accepted one are dropped.
                if (isFastClick()) return
                // On the first tap, the list is swapped for the searching view with a connecting
                // tip.
                if (linearSearch!!.visibility == View.GONE) {
                    linearSearch!!.visibility = View.VISIBLE
                    tvTips!!.text = "正在连接..."
                    recyclerDevices!!.visibility = View.GONE
                }
                if (!isConnecting) {
                    isConnecting = true
                    // Runs in the main scope, so the delay and the connect are dropped if the
                    // popup is destroyed first. With isAutoConnect the address is stored under the
                    // printer_device_mac key; otherwise an empty string is stored there.
                    launch {
                        delay(1000)
                        if (isAutoConnect) {
                            SpUtils.put("printer_device_mac", device?.address)
                        } else {
                            SpUtils.put("printer_device_mac", "")
                        }
                        PrinterManager.connect(device?.address)
                    }
                }
            }
        })
    }

    private fun startScan() {
        mAdapter?.clear()
        QuinApi.startDiscovery(object : QuinApi.PrinterDiscoveryListener {
            override fun onStart() {
                LogUtil.d(TAG, "onStart()")
                tvTips!!.text = "正在搜索打印机..."
                // Each new scan clears the connecting flag, so a connect from an earlier scan does
                // not block this one.
                isConnecting = false
            }

            override
            fun onFound(bluetoothDevice: BluetoothDevice, rssi: Int, model: String) {
                LogUtil.d(TAG, "onFound() -> model: $model")
                // Target mode: nothing is listed, and only the first device that matches mac
                // starts a connect.
                if (!TextUtils.isEmpty(mac)) {
                    if (mac == bluetoothDevice.address) {
                        LogUtil.d(TAG, "找到了需要连接的打印机")
                        if (!isConnecting) {
                            isConnecting = true
                            tvTips!!.text = "正在连接..."

                            // 连接设备
                            LogUtil.d(TAG, "开始连接打印机...")
                            PrinterManager.connect(mac)
                        }
                    }
                } else {
                    // List mode: the first device found replaces the searching view with the list.
                    // No device is added once a connect has begun.
                    if (!isConnecting) {
                        if (linearSearch!!.visibility == View.VISIBLE) {
                            linearSearch!!.visibility = View.GONE
                            recyclerDevices!!.visibility = View.VISIBLE
                        }
                        mAdapter!!.addDevice(bluetoothDevice)
                    }
                }
            }

            override fun onFinished() {
                LogUtil.d(TAG, "onFinished()")
                onScanFinish()
            }
        })
    }

    /**
     * In target mode the list stays empty, so a scan that never matched mac also ends in the empty
     * view.
     */
    private fun onScanFinish() {
        if (isConnecting)
            return
        if (isCancelScanning)
            return

        mAdapter?.let {
            if (it.devices.isEmpty()) {
                linearSearch!!.visibility = View.GONE
                linearEmpty!!.visibility = View.VISIBLE
                if (null != context && !context.isDestroyed) {
                    AudioUtils.openAssetWithAsync(context, "printer_not_found.mp3")
                }
            }
        }
    }

    /**
     * Swaps the searching view for the empty view with a connection-failed message; isConnecting
     * stays true until the next scan's onStart.
     */
    fun connectFailed() {
        linearSearch!!.visibility = View.GONE
        linearEmpty!!.visibility = View.VISIBLE
        tvNotFound!!.text = "连接失败！请确保打印机开机且在 3 米范围内"
    }

    /**
     * Cancelling the scope also drops any delayed connect still waiting.
     */
    override fun onDestroy() {
        super.onDestroy()
        PrinterManager.cancelDiscovery()
        cancel()
    }

    /**
     * 是否快速点击
     */
    fun isFastClick(): Boolean {
        // Example: accepted tap at 1000 ms, next at 1300 gives 300 < 500, so it counts as fast and
        // lastClickTime stays 1000. A tap at 1600 gives 600 and is accepted.
        val current = System.currentTimeMillis()
        val timeDiff = current - lastClickTime
        return if (timeDiff < 500) {
            true
        } else {
            lastClickTime = current
            false
        }
    }
}
