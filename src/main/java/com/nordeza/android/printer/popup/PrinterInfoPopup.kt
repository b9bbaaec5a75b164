/*
 * Shows a centered popup with the connected printer's name, firmware, serial number, MAC and
 * battery level. It lets the user rename the printer, turn auto-connect on or off and pick an auto
 * power-off period. Construction creates a private ViewModel, binds the views, wires the
 * listeners, fills the fields from PrinterManager and asks the ViewModel for the printer list.
 * Renaming and auto-connect both go through printerSettingRequest; its result observer then shows
 * and saves the nickname and posts an update event. The seven power-off boxes act as one radio
 * group indexed 0–6, and each choice is turned into a device code and sent straight to the printer
 * through QuinApi.
 */
package com.nordeza.android.printer.popup

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.android.printer.R
import com.nordeza.android.printer.entity.PrinterState
import com.nordeza.android.printer.utils.PrinterManager
import com.nordeza.android.printer.viewmodel.PrinterViewModel
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.ktx.onThrottledClick
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SizeUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.landarix.printkit.QuinApi

class PrinterInfoPopup(context: Context) : BaseGKPopupWindow(context) {

    private var ivClose: ImageView? = null
    private var tvEdit: TextView? = null
    private var tvName: TextView? = null
    private var tvFirmware: TextView? = null
    private var tvSN: TextView? = null
    private var tvMacAddress: TextView? = null
    private var tv10Min: TextView? = null
    private var tv30Min: TextView? = null
    private var tv1Hour: TextView? = null
    private var tv3Hour: TextView? = null
    private var tv5Hour: TextView? = null
    private var tv10Hour: TextView? = null
    private var tvNever: TextView? = null
    private var cbAutoConnect: CheckBox? = null
    private var cb10Min: CheckBox? = null
    private var cb30Min: CheckBox? = null
    private var cb1Hour: CheckBox? = null
    private var cb3Hour: CheckBox? = null
    private var cb5Hour: CheckBox? = null
    private var cb10Hour: CheckBox? = null
    private var cbNever: CheckBox? = null
    private var tvBattery: TextView? = null
    private var tvDisconnect: TextView? = null
    private var tvBindText: TextView? = null
    private var etName: EditText? = null

    // ViewModel
    private var mViewModelStore: ViewModelStore? = null
    /**
     * Created from this popup's own ViewModelStore with the application-scoped AndroidViewModel
     * factory, so each popup gets its own instance.
     */
    private lateinit var mViewModel: PrinterViewModel

    /**
     * Filled by updateInfo from the connected printer. Both stay empty if no printer was connected
     * at construction, and both are sent with every setting request.
     */
    private var mac = ""
    private var model = ""
    /**
     * Cached display name. It is set by a validated edit or lazily by getNickname, and stays null
     * until one of those runs.
     */
    private var nickname: String? = null

    /**
     * Parallel lists in the order 10 min to never, so an index here equals the type code passed to
     * settingPrinterPowerOff (0–6).
     */
    private val checkBoxList = mutableListOf<CheckBox?>()
    private val checkBoxTextList = mutableListOf<TextView?>()

    init {
        initView()
    }

    private fun initView() {
        mViewModelStore = ViewModelStore()
        mViewModel = ViewModelProvider(
                mViewModelStore!!, ViewModelProvider.AndroidViewModelFactory.getInstance(
                BaseApp.application
        )
        )[PrinterViewModel::class.java]

        setContentView(createPopupById(R.layout.popup_printer_info))
        tvName = findViewById(R.id.tvName)
        tvFirmware = findViewById(R.id.tvFirmware)
        tvSN = findViewById(R.id.tvSN)
        tvMacAddress = findViewById(R.id.tvMacAddress)
        cbAutoConnect = findViewById(R.id.cbAutoConnect)
        cb10Min = findViewById(R.id.cb10Min)
        cb30Min = findViewById(R.id.cb30Min)
        cb1Hour = findViewById(R.id.cb1Hour)
        cb3Hour = findViewById(R.id.cb3Hour)
        cb5Hour = findViewById(R.id.cb5Hour)
        cb10Hour = findViewById(R.id.cb10Hour)
        cbNever = findViewById(R.id.cbNever)
        ivClose = findViewById(R.id.ivClose)
        tvEdit = findViewById(R.id.tvEdit)
        tv10Min = findViewById(R.id.tv10Min)
        tv30Min = findViewById(R.id.tv30Min)
        tv1Hour = findViewById(R.id.tv1Hour)
        tv3Hour = findViewById(R.id.tv3Hour)
        tv5Hour = findViewById(R.id.tv5Hour)
        tv10Hour = findViewById(R.id.tv10Hour)
        tvNever = findViewById(R.id.tvNever)
        tvBattery = findViewById(R.id.tvBattery)
        tvDisconnect = findViewById(R.id.tvDisconnect)
        tvBindText = findViewById(R.id.tvBindText)
        etName = findViewById(R.id.etName)

        // If the host context is already destroyed, construction stops here, with no listeners, no
        // data load and no request.
        if (context.isDestroyed) return

        checkBoxList.add(cb10Min)
        checkBoxList.add(cb30Min)
        checkBoxList.add(cb1Hour)
        checkBoxList.add(cb3Hour)
        checkBoxList.add(cb5Hour)
        checkBoxList.add(cb10Hour)
        checkBoxList.add(cbNever)
        checkBoxTextList.add(tv10Min)
        checkBoxTextList.add(tv30Min)
        checkBoxTextList.add(tv1Hour)
        checkBoxTextList.add(tv3Hour)
        checkBoxTextList.add(tv5Hour)
        checkBoxTextList.add(tv10Hour)
        checkBoxTextList.add(tvNever)

        ivClose?.onThrottledClick {
            dismiss()
        }
        tvEdit?.onThrottledClick {
            // The visibility of etName decides what a click means: if it is hidden, the click
            // enters edit mode; otherwise it confirms the typed name.
            if (etName?.visibility == View.GONE) {
                tvName?.visibility = View.GONE
                etName?.visibility = View.VISIBLE
                tvEdit?.text = "确定"
            } else {
                // nickname is assigned only after validation. Only 1 to 3 characters after trimming
                // close the editor and send the request.
                val input = etName?.text.toString().trim()
                // Example: "  ab " trims to "ab" and passes. "abcd", or input of only spaces,
                // shows the toast and keeps the editor open.
                if (!TextUtils.isEmpty(input) && input.length <= 3) {
                    nickname = input
                    tvName?.visibility = View.VISIBLE
                    etName?.setText("")
                    etName?.visibility = View.GONE
                    tvEdit?.text = "修改"

                    // tvName is not changed here; the printerSettingLiveData observer sets it only
                    // after the result reports success.
                    printerSettingRequest()
                } else {
                    ToastUtil.show("不能超过3个字哦～")
                }
            }
        }

        // Raises the popup 100 px above its centered position while the name field has focus, and
        // re-centers it when focus leaves, using the same centering math as show().
        etName?.setOnFocusChangeListener { v, hasFocus ->
            val xPosition = SizeUtil.getScreenWidth(context)
            val yPosition = SizeUtil.getScreenHeight(context)

            if (hasFocus) {
                update(
                        (xPosition - SizeUtils.dp2px(498f)) / 2,
                        (yPosition - SizeUtils.dp2px(536f)) / 2 - 100
                )
            } else {
                update(
                        (xPosition - SizeUtils.dp2px(498f)) / 2,
                        (yPosition - SizeUtils.dp2px(536f)) / 2
                )
            }
        }

        tvDisconnect?.onThrottledClick {
            PrinterManager.disconnect()
            dismiss()
        }

        // Checked before initListener attaches the listener, so restoring this state sends no
        // setting request.
        if (!TextUtils.isEmpty(SpUtils.getString("printer_device_mac", ""))) {
            cbAutoConnect?.isChecked = true
        }

        // Order matters: listeners are attached before updateInfo. The box that setPowerOffTime
        // checks therefore fires its listener, re-sends that code to the printer and styles the
        // group.
        initListener()
        initLiveDataListener()
        updateInfo()

        val params = mutableMapOf<String, Any?>()
        // Requests the printer list with no parameters; the myPrinterLiveData observer only logs
        // the result.
        mViewModel.getMyPrinter(params)
    }

    private fun initListener() {
        // Saving the current mac marks this printer for auto-connect, and saving an empty string
        // clears it. Construction uses the same empty-string test to decide whether to pre-check
        // the box.
        cbAutoConnect?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                SpUtils.put("printer_device_mac", mac)
            } else {
                SpUtils.put("printer_device_mac", "")
            }

            printerSettingRequest()
        }

        // Only the checked transition acts. Unchecking does nothing, including the unchecks
        // settingPrinterPowerOff applies to the other boxes.
        cb10Min?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                settingPrinterPowerOff(0)
            }
        }

        cb30Min?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                settingPrinterPowerOff(1)
            }
        }

        cb1Hour?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                settingPrinterPowerOff(2)
            }
        }

        cb3Hour?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                settingPrinterPowerOff(3)
            }
        }

        cb5Hour?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                settingPrinterPowerOff(4)
            }
        }

        cb10Hour?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                settingPrinterPowerOff(5)
            }
        }

        cbNever?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                settingPrinterPowerOff(6)
            }
        }
    }

    private fun initLiveDataListener() {
        mViewModel.run {
            // observeForever needs no lifecycle owner, so results arrive without the popup being
            // tied to a screen's lifecycle.
            printerSettingLiveData.observeForever {
                val result = it.data
                if (result?.success == true) {
                    // This is the value that was sent with the request. After an auto-connect
                    // toggle it is whatever getNickname cached, which may be the model.
                    tvName?.text = nickname
                    nickname?.let { nickname -> SpUtils.put("printer_nickname", nickname) }
                    EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_PRINTER_UPDATE_NICKNAME))
                } else {
                    ToastUtil.show("设置失败！")
                }
            }
            myPrinterLiveData.observeForever {
                val data = it.data
                if (!data?.list.isNullOrEmpty()) {
                    data?.list?.forEach { item ->
                        LogUtil.d("PrinterInfoPopup", "printer:$item")
                    }
                }
            }
        }
    }

    /**
     * 更新打印机信息
     */
    private fun updateInfo() {
        // When no printer is connected, nothing is filled and mac and model stay empty.
        if (!PrinterManager.isConnected()) return
        val printerInfoEntity = PrinterManager.getPrinterInfo()
        val sn = printerInfoEntity.sn ?: ""
        mac = printerInfoEntity.mac ?: ""
        val firmware = printerInfoEntity.firmware ?: ""
        model = printerInfoEntity.model ?: ""
        val powerOffTime = printerInfoEntity.powerOffTime ?: 0

        // 更新界面
        tvSN?.text = sn
        // getNickname falls back to model, so model must already be set above this call.
        tvName?.text = getNickname() ?: model
        tvMacAddress?.text = mac
        tvFirmware?.text = firmware

        // The battery level arrives through a callback, and posting to tvBattery sets the text on
        // the UI thread. Example: 85 is shown as 85%.
        PrinterManager.getBattery {
            tvBattery?.post {
                tvBattery?.text = "$it%"
            }
        }

        setPowerOffTime(powerOffTime)
    }

    /**
     * Maps a device code back to its box: 2 to 10 min, 6 to 30 min, 12 to 1 h, 36 to 3 h, 60 to 5
     * h and 120 to 10 h. Any other code, including 0, checks never.
     */
    private fun setPowerOffTime(powerOffTime: Int) {
        LogUtil.d("PrinterInfoPopup", "powerOffTime: $powerOffTime")
        when (powerOffTime) {
            2 -> {
                cb10Min?.isChecked = true
            }

            6 -> {
                cb30Min?.isChecked = true
            }

            12 -> {
                cb1Hour?.isChecked = true
            }

            36 -> {
                cb3Hour?.isChecked = true
            }

            60 -> {
                cb5Hour?.isChecked = true
            }

            120 -> {
                cb10Hour?.isChecked = true
            }

            else -> {
                cbNever?.isChecked = true
            }
        }
    }

    /**
     * autoconnect is sent as 1 or 0 from the box's current state, so this must run after the box
     * change it reports.
     */
    private fun printerSettingRequest() {
        val params = mutableMapOf<String, Any?>().apply {
            this["printmac"] = mac
            this["model"] = model
            this["autoconnect"] = if (cbAutoConnect?.isChecked == true) 1 else 0
            this["nickname"] = getNickname()
        }
        mViewModel.printerSetting(params)
    }

    /**
     * Returns the cached nickname if it is non-empty. Otherwise it loads the saved name, falls
     * back to model when none is saved, and caches the result so later calls skip storage.
     */
    private fun getNickname(): String? {
        if (!TextUtils.isEmpty(nickname)) {
            return nickname
        }

        nickname = SpUtils.getString("printer_nickname", "").let {
            if (it.isNullOrEmpty()) {
                model
            } else it
        }
        return nickname
    }

    /**
     * Centers a 498×536 dp popup. Example: a 1920 px wide screen where 498 dp is 996 px gives x =
     * (1920 − 996) / 2 = 462.
     */
    fun show() {
        val xPosition = SizeUtil.getScreenWidth(context)
        val yPosition = SizeUtil.getScreenHeight(context)

        showPopupWindow(
                (xPosition - SizeUtils.dp2px(498f)) / 2,
                (yPosition - SizeUtils.dp2px(536f)) / 2
        )
    }

    /**
     * Inverse of setPowerOffTime: type 0–6 is the index in checkBoxList and maps to the device
     * codes 2, 6, 12, 36, 60, 120 and 0.
     */
    private fun settingPrinterPowerOff(type: Int) {
        when (type) {
            0 -> {
                setPowerOff(2)
            }
            1 -> {
                setPowerOff(6)
            }
            2 -> {
                setPowerOff(12)
            }
            3 -> {
                setPowerOff(36)
            }
            4 -> {
                setPowerOff(60)
            }
            5 -> {
                setPowerOff(120)
            }
            6 -> {
                setPowerOff(0)
            }
        }

        // Makes the boxes act as a radio group. Setting the already-checked box to true does not
        // call its listener again, because CompoundButton notifies only on a change, so this
        // cannot loop.
        checkBoxList.forEachIndexed { index, checkBox ->
            checkBox?.isChecked = index == type
        }

        // The selected row's label gets one colour and every other label the second, keeping the
        // text in step with the boxes.
        checkBoxTextList.forEachIndexed { index, textView ->
            if (index == type) {
                textView?.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                textView?.setTextColor(Color.parseColor("#D9BEFF"))
            }
        }
    }

    /**
     * 设置打印机关机时长
     */
    private fun setPowerOff(time: Int) {
        // With no printer connected nothing is sent, but the caller still updates the boxes and
        // colours.
        if (!PrinterManager.isConnected()) return
        QuinApi.getPrinter().setPoweroffTime(time)
    }
}
