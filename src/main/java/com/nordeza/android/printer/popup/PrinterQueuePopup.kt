/*
 * Shows the stored print queue in a popup that slides up from the bottom, and prints the queue one
 * image at a time. Files from BitmapUtil fill mPrinterQueue, which backs the adapter. print()
 * loads the first entry's bitmap and sends it to PrinterManager. A type 5 PrinterState event then
 * starts a chain of LiveData observers: token, upload, print record, and on status 200 local
 * delete, queue advance and the next print(). currentPrintState blocks closing and double starts
 * while a job runs. onDestroy unregisters the bus, clears the view model store and cancels the
 * coroutine scope.
 */
package com.nordeza.android.printer.popup

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.android.printer.PrinterApp
import com.nordeza.android.printer.R
import com.nordeza.android.printer.adapter.PrinterQueueAdapter
import com.nordeza.android.printer.entity.PrinterQueue
import com.nordeza.android.printer.entity.PrinterQueueBean
import com.nordeza.android.printer.entity.PrinterState
import com.nordeza.android.printer.interfaces.PrinterConfirmListener
import com.nordeza.android.printer.interfaces.PrinterStateListener
import com.nordeza.android.printer.utils.PrinterManager
import com.nordeza.android.printer.viewmodel.PrinterViewModel
import com.nordeza.android.printer.widget.AddSubView
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.ktx.onThrottledClick
import com.nordeza.common.utils.BitmapUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.ToastUtils
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.UiUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 打印队列弹框
 * Depends: {[PrinterQueueAdapter], [AddSubView]}
 * */
class PrinterQueuePopup(context: Context) : BaseGKPopupWindow(context), CoroutineScope by MainScope() {

    /**
     * The PRINT_STATE values are compared against currentPrintState, which starts at -1 before any
     * print has begun.
     */
    companion object {
        private const val TAG = "PrinterQueuePopup"
        private const val PRINT_STATE_PROCESSING = 1
        private const val PRINT_STATE_COMPLETELY = 2
    }

    /**
     * The popup owns this ViewModelStore, so the view model lives only as long as the popup and is
     * cleared in onDestroy.
     */
    private lateinit var mViewModelStore: ViewModelStore
    private lateinit var mViewModel: PrinterViewModel
    private var ivClose: ImageView? = null
    private var tvStartPrint: TextView? = null
    private var tvPrintProcess: TextView? = null
    private var tvCountDown: TextView? = null
    private var avPrintNum: AddSubView? = null
    private var recyclerView: RecyclerView? = null
    private var tvDeleteAll: TextView? = null
    private var settingGroup: Group? = null
    private var ivPrinterState: ImageView? = null
    private var clQueueLayout: ConstraintLayout? = null
    /**
     * Bitmap of the entry now printing; its width and height go into the print record, and 0 is
     * sent for each while it is null.
     */
    private var bitmap: Bitmap? = null
    private var currentPrintState = -1  //当前打印状态
    /**
     * Set from AddSubView and passed to PrinterManager.print on each print() call, so it applies
     * to every later queue entry, not just the first.
     */
    private var printCount = 1  //单次待打印的份数

    internal val mPrinterQueue: MutableList<PrinterQueueBean> = mutableListOf()
    internal var adapter: PrinterQueueAdapter? = null
    /**
     * Absolute path of the entry now printing; the upload, getImageDirect and the post-upload
     * delete all read it, so it must stay fixed from print() until the record callback.
     */
    internal var tempFileName: String? = null
    internal var mListener: PrinterStateListener? = null
    private var printerConfirmPopup: PrinterConfirmPopup? = null
    private var countDownTipJob: Job? = null

    init {
        initView()
    }

    private fun initView() {
        // Registered before the views are built so getEvent can receive printer events; the
        // matching unregister is in onDestroy.
        EventBusUtils.register(this)
        mViewModelStore = ViewModelStore()
        mViewModel = ViewModelProvider(
            mViewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.getApplication())
        ).get(PrinterViewModel::class.java)
        setContentView(createPopupById(R.layout.popup_printer_queue))
        // If the hosting activity is already destroyed, the view fields stay null and no listener,
        // observer or adapter is set up.
        if (context.isDestroyed) return
        ivClose = findViewById(R.id.ivClose)
        tvStartPrint = findViewById(R.id.tvStartPrint)
        tvPrintProcess = findViewById(R.id.tvPrintProcess)
        tvCountDown = findViewById(R.id.tvCountDown)
        tvDeleteAll = findViewById(R.id.tvDeleteAll)
        avPrintNum = findViewById(R.id.avPrintNum)
        recyclerView = findViewById(R.id.recyclerView)
        settingGroup = findViewById(R.id.settingGroup)
        ivPrinterState = findViewById(R.id.ivPrinterState)
        clQueueLayout = findViewById(R.id.clQueueLayout)
        // Picks the icon from the current connection state; getEvent refreshes it on event types 7
        // and 8.
        updatePrinterConnectStateIndicator()
        initListener()
        setAdapter()
    }

    private fun updatePrinterConnectStateIndicator() {
        if (PrinterManager.isConnected()) {
            ivPrinterState!!.setImageResource(R.drawable.icon_printer_state_connected)
        } else {
            ivPrinterState!!.setImageResource(R.drawable.icon_printer_state_disconnected)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
    }

    private fun initListener() {
        // Closing is refused while a print is in PROCESSING state; otherwise the popup dismisses
        // and posts a close-popup PrinterState for other subscribers.
        ivClose!!.onThrottledClick {
            if (currentPrintState == PRINT_STATE_PROCESSING) {
                ToastUtils.toast(PrinterApp.getContext(), "请打印完成后再关闭哦～")
            } else {
                dismiss()
                EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_CLOSE_POPUP))
            }
        }

        tvDeleteAll!!.onThrottledClick {
            showPrinterConfirmPopup(PrinterConfirmPopup.PRINTER_QUEUE_DELETE_ALL)
        }

        avPrintNum!!.setOnAddSubClickListener(object : AddSubView.OnAddSubClickListener {
            override fun onNumberChange(value: Int) {
                printCount = value
            }

            override fun onMaxValue() {
                ToastUtils.toast(PrinterApp.getContext(), "已到最大打印份数")
            }

            override fun onMinValue() {
                ToastUtils.toast(PrinterApp.getContext(), "已到最小打印份数")
            }
        })

        // Not throttled; a second tap during a print is rejected inside print() by the state
        // check.
        tvStartPrint!!.setOnClickListener {
            print()
        }

        // When a token arrives, the file at tempFileName is uploaded; an empty token or a null
        // path ends the chain here and no record is saved.
        mViewModel.qiniuTokenLiveData.observeForever {
            val token = it.data?.uptoken
            LogUtil.d(TAG, "upload token received: ${!TextUtils.isEmpty(token)}")
            if (TextUtils.isEmpty(token)) return@observeForever
            if (tempFileName != null) {
                mViewModel.qiniuUpload(token!!, tempFileName!!)
            }
        }

        // A non-empty result string is used as the uploaded image's address and saved in the print
        // record.
        mViewModel.qiniuUploadLiveData.observeForever {
            if (!TextUtils.isEmpty(it)) {
                savePrintRecord(it!!)
            }
        }

        // Only status 200 advances the queue; any other status leaves the head entry in place and
        // starts no further print.
        mViewModel.printRecordLiveData.observeForever {
            if (it.status == 200) {
                LogUtil.d(TAG, "打印记录上传成功～")
                //上传成功后, 删除本地打印记录并打印下一次
                launch(Dispatchers.IO) {
                    BitmapUtil.deleteFromPrinterQueue(tempFileName)
                    PrinterManager.updatePrinterQueue()
                    launch(Dispatchers.Main) {
                        if (mPrinterQueue.isNotEmpty()) {
                            // Removes the head entry, since print() always takes index 0 and so
                            // this is the one just uploaded.
                            mPrinterQueue.removeFirst()
                            adapter?.notifyItemRemoved(1)
                        }
                        // Called even when the list is now empty; print() then shows the completed
                        // state and dismisses the popup.
                        print()
                    }
                }
            }
        }
    }

    /**
     * 保存打印记录
     * @param imgUrl 打印图片的云端地址
     * */
    private fun savePrintRecord(imgUrl: String) {
        // Missing mac or model values are sent as empty strings.
        val pi = PrinterManager.getPrinterInfo()
        val map = mutableMapOf<String, Any>()
        map["img"] = imgUrl
        map["direct"] = getImageDirect()
        map["width"] = bitmap?.width ?: 0
        map["height"] = bitmap?.height ?: 0
        map["printmac"] = pi.mac ?: ""
        map["model"] = pi.model ?: ""
        mViewModel.savePrintRecord(map)
    }

    /**
     * Returns "v" if the path contains a "v" anywhere, including in directory names, "h"
     * otherwise, and "v" when no path is set; for example "/q/img_h_01.png" gives "h" and
     * "/q/img_v_01.png" gives "v".
     */
    private fun getImageDirect(): String {
        return tempFileName?.let { path ->
            when {
                path.contains("v") -> "v"
                else -> "h"
            }
        } ?: "v"
    }

    fun setAdapter() {
        // On a null or empty stored queue this returns before the RecyclerView gets an adapter, so
        // adapter stays null.
        val queue = BitmapUtil.getPrinterQueue(PrinterApp.getContext())
        if (queue.isNullOrEmpty()) return
        for (file in queue) {
            mPrinterQueue.add(PrinterQueueBean(file.name, file.absolutePath))
        }
        if (mPrinterQueue.size > 1) {
            // The descending sort decides print order: for "b.png" and "a.png", "b.png" lands at
            // index 0 and prints first.
            mPrinterQueue.sortByDescending { it.fileName }
        }
        recyclerView!!.layoutManager = LinearLayoutManager(PrinterApp.getContext(), RecyclerView.VERTICAL, false)
        adapter = PrinterQueueAdapter(mPrinterQueue)
        adapter?.setListener(object : PrinterQueueAdapter.OnChangeListener {
            override fun onDelete(fileName: String, position: Int) {
                showPrinterConfirmPopup(PrinterConfirmPopup.PRINTER_QUEUE_DELETE_ITEM, fileName, position)
            }

            // After confirmation this only removes the row at position from the adapter; the
            // stored file is left in place.
            override fun nextPrint(fileName: String, position: Int) {
                showPrinterConfirmPopup(PrinterConfirmPopup.PRINTER_QUEUE_NEXT_PRINT, fileName, position)
            }

            // The adapter reports an empty list, and the popup closes.
            override fun onEmpty() {
                dismiss()
            }
        })
        // Header and footer are inflated without a parent and then handed to the adapter.
        val headerView = context.layoutInflater.inflate(R.layout.item_printer_queue_header, null)
        adapter?.addHeaderView(headerView)
        val footerView = context.layoutInflater.inflate(R.layout.item_printer_queue_footer, null)
        adapter?.addFooterView(footerView)
        recyclerView!!.adapter = adapter
    }

    //开始打印
    fun print() {
        // Checks run in order: printer state must pass, an empty queue means the run is finished,
        // and a job already in PROCESSING blocks a second start.
        if (!PrinterManager.checkStateBeforePrint()) return
        if (mPrinterQueue.isEmpty()) {
            updatePrintProcess(PRINT_STATE_COMPLETELY)
            clQueueLayout?.visibility = View.GONE
            dismiss()
            return
        }
        if (currentPrintState == PRINT_STATE_PROCESSING) {
            ToastUtils.toast(PrinterApp.getContext(), "打印中不要重复点击哦!")
            return
        }
        val fileName = mPrinterQueue[0].fileName
        tempFileName = mPrinterQueue[0].filePath
        LogUtil.d(TAG, "fileName: $fileName, tempFileName: $tempFileName")
        // The bitmap is loaded by file name while tempFileName holds the full path; if loading
        // fails, the state is left unchanged so the user can retry.
        this.bitmap = BitmapUtil.getBitmap(PrinterApp.getContext(), fileName)
        if (bitmap == null) return
        // PROCESSING is set before sending, so the close button and repeat taps stay blocked until
        // a type 5 event arrives.
        updatePrintProcess(PRINT_STATE_PROCESSING)
        PrinterManager.print(bitmap!!, printCount)
    }

    /**
     * Only PROCESSING and COMPLETELY change views; any other value only updates currentPrintState.
     */
    fun updatePrintProcess(state: Int) {
        currentPrintState = state
        when (state) {
            PRINT_STATE_PROCESSING -> {
                settingGroup!!.visibility = View.GONE
                tvPrintProcess!!.visibility = View.VISIBLE
                tvPrintProcess!!.text = "正在打印中..."
                val res = ResourcesCompat.getDrawable(
                    UiUtils.getResources(),
                    R.drawable.icon_print_processing,
                    null
                )
                // setCompoundDrawables draws nothing without bounds, so bounds are set to the
                // drawable's minimum size.
                res?.setBounds(
                    0, 0,
                    res.minimumWidth, res.minimumHeight
                )
                tvPrintProcess!!.setCompoundDrawables(null, res, null, null)
                setPrintingUIState()
                // Starts at 5 and is shown at once; after each second it drops on Main, showing 4,
                // 3, 2 and 1, and at 0 calls onCountDownEnd instead of updating the text, about
                // five seconds in all.
                var countDownNum = 5
                tvCountDown?.visibility = View.VISIBLE
                tvCountDown?.text = "($countDownNum)秒后为您关闭弹框"
                // A running countdown from an earlier print is cancelled first, so two jobs never
                // decrement the display together.
                if (countDownTipJob?.isActive == true) countDownTipJob?.cancel()
                // Runs on IO only for the delays; every change to countDownNum and the view
                // happens inside withContext(Main).
                countDownTipJob = launch(Dispatchers.IO) {
                    if (countDownNum <= 0) return@launch
                    delay(1000L)
                    while (true) {
                        withContext(Dispatchers.Main) {
                            countDownNum--
                            if (countDownNum <= 0) {
                                mListener?.onCountDownEnd()
                            } else {
                                tvCountDown?.text = "($countDownNum)秒后为您关闭弹框"
                            }
                        }
                        // The check comes after the Main block, so the loop ends only once
                        // onCountDownEnd has been called.
                        if (countDownNum <= 0) break else delay(1000L)
                    }
                }
            }
            PRINT_STATE_COMPLETELY -> {
                settingGroup!!.visibility = View.GONE
                tvPrintProcess!!.visibility = View.VISIBLE
                tvPrintProcess!!.text = "打印完成"
                val res = ResourcesCompat.getDrawable(
                    UiUtils.getResources(),
                    R.drawable.icon_print_complete,
                    null
                )
                res?.setBounds(
                    0, 0,
                    res.minimumWidth, res.minimumHeight
                )
                tvPrintProcess!!.setCompoundDrawables(null, res, null, null)
            }
        }
    }

    private fun setPrintingUIState() {
        tvDeleteAll?.visibility = View.INVISIBLE
        adapter?.setPrintingUIState()
    }

    private fun showPrinterConfirmPopup(
        type: Int,
        fileName: String? = null,
        position: Int = -1,
    ) {
        // Only one confirm popup exists at a time; fileName and position are captured by this
        // listener for the chosen action.
        if (printerConfirmPopup?.isShowing == true) printerConfirmPopup?.dismiss()
        printerConfirmPopup = PrinterConfirmPopup(context)
        printerConfirmPopup?.setListener(object: PrinterConfirmListener{
            override fun onConfirm(type: Int?) {
                when(type) {
                    PrinterConfirmPopup.PRINTER_QUEUE_DELETE_ITEM -> {
                        // The stored file is deleted on IO while the row is removed at once on the
                        // calling thread; neither waits for the other.
                        launch(Dispatchers.IO) {
                            fileName?.let {
                                BitmapUtil.deleteFromPrinterQueue(fileName)
                                PrinterManager.updatePrinterQueue()
                            }
                        }
                        adapter?.onDelete(position)
                    }
                    PrinterConfirmPopup.PRINTER_QUEUE_DELETE_ALL -> {
                        deleteAll()
                    }
                    PrinterConfirmPopup.PRINTER_QUEUE_NEXT_PRINT -> {
                        adapter?.onDelete(position)
                    }
                }
            }
        })
        printerConfirmPopup?.updateContent(type)
        printerConfirmPopup?.showPopupWindow()
    }

    /**
     * Deletes every stored file, re-reads the queue to report its remaining size (0 if null or
     * empty) as an "update" JSON to BBBPenHelper, then toasts and dismisses on Main.
     */
    private fun deleteAll() {
        launch(Dispatchers.IO) {
            BitmapUtil.deleteAllPrinterQueue(PrinterApp.getContext())
            val queue = BitmapUtil.getPrinterQueue(PrinterApp.getContext())
            val size = if (queue.isNullOrEmpty()) 0 else queue.size
            val json = GsonUtils.toJson(PrinterQueue("update", size.toString()))
            BBBPenHelper.updatePrinterQueue(json)
            launch(Dispatchers.Main) {
                ToastUtils.toast(PrinterApp.getContext(), "已全部删除")
                dismiss()
            }
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly; types other than 5, 7 and 8
     * are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(printerState: PrinterState) {
        LogUtil.d(TAG, "getEvent() -> printerState: $printerState")
        when (printerState.type) {
            5 -> {
                // State is set directly rather than through updatePrintProcess, so the printing
                // text stays shown while the upload chain runs, and the later print() call is no
                // longer blocked.
                currentPrintState = PRINT_STATE_COMPLETELY
                mViewModel.getQiniuToken()
            }
            7, 8 -> {
                updatePrinterConnectStateIndicator()
            }
        }
    }

    /**
     * The listener is told when the print countdown reaches zero.
     */
    fun setListener(mListener: PrinterStateListener?) {
        this.mListener = mListener
    }

    /**
     * cancel() ends the MainScope, which stops the countdown and any pending IO or Main work
     * started with launch here.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unRegister(this)
        mViewModelStore.clear()
        if (countDownTipJob?.isActive == true) countDownTipJob?.cancel()
        cancel()
    }

}
