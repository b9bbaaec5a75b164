/*
 * Shows a popup that previews content before printing and lets the user set copies, density, font
 * size, trailing blank margin and paper width, then print it or add it to the print queue.
 * preview() stores the type and content and routes url, html and text into the WebView, and
 * base64, image and printrecord into the zoomable image view. produceBitmap() later turns
 * whichever view is showing into the bitmap that print() hands to PrinterManager or that
 * addToPrinterQueue() stores. A type 5 PrinterState event from EventBus starts a chain of three
 * LiveData observers that get an upload token, upload a temp file and save the print record, then
 * dismiss the popup.
 */
package com.nordeza.android.printer.popup

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cv4j.core.binary.Threshold
import com.cv4j.core.datamodel.ByteProcessor
import com.cv4j.core.datamodel.CV4JImage
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.nordeza.android.printer.PrinterApp
import com.nordeza.android.printer.R
import com.nordeza.android.printer.entity.PrinterResult
import com.nordeza.android.printer.entity.PrinterState
import com.nordeza.android.printer.entity.QiniuTokenEntity
import com.nordeza.android.printer.interfaces.PrinterStateListener
import com.nordeza.android.printer.listener.MyAnimatorListener
import com.nordeza.android.printer.utils.BitmapUtils
import com.nordeza.android.printer.utils.CartEvaluator
import com.nordeza.android.printer.utils.DensityUtils
import com.nordeza.android.printer.utils.PrinterManager
import com.nordeza.android.printer.utils.WebViewUtils
import com.nordeza.android.printer.viewmodel.PrinterViewModel
import com.nordeza.android.printer.widget.AddSubView
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.ktx.formatChinese
import com.nordeza.common.ktx.onThrottledClick
import com.nordeza.common.utils.BitmapUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.ToastUtils
import com.cytaren.base.utils.UiUtils
import com.cytaren.customview.ScreenUtils
import com.landarix.printkit.QuinApi

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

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
import org.json.JSONObject

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * mOrientation is fixed for the life of the popup and selects the layout, the show and dismiss
 * animations, the WebView sizing, the bitmap rotation and the "v"/"h" tag sent with queued and
 * uploaded images. A tap on the other orientation button is only reported to mListener and never
 * applied here. Because CoroutineScope is delegated to MainScope(), a bare launch starts on the
 * main thread, and cancel() in onDestroy stops every coroutine started from this class.
 */
@SuppressLint("SetJavaScriptEnabled")
class PrinterPreviewPopup @JvmOverloads constructor(
    context: Context,
    private val mOrientation: Int = 1
) : BaseGKPopupWindow(context), CoroutineScope by MainScope() {

    /**
     * PRINTER_DEFAULT_WIDTH is the starting WebView width. IMAGE_ROTATE_DEGREE is the angle
     * produceBitmap uses to rotate a landscape bitmap before printing or queueing.
     */
    companion object {
        private const val TAG = "PrinterPreviewPopup"

        /** 打印方向：竖直打印 */
        const val ORIENTATION_PORTRAIT = 1

        /** 打印方向：水平打印 */
        const val ORIENTATION_LANDSCAPE = 2

        /** 图片旋转角度：图片向左旋转90度 */
        const val IMAGE_ROTATE_DEGREE = 270

        /** 打印机推荐宽度 */
        const val PRINTER_DEFAULT_WIDTH = 384

        /**
         * currentPrintState starts at -1, which matches neither value. PROCESSING makes the close
         * button and print() refuse to act, and COMPLETELY only changes what the progress area
         * shows.
         */
        private const val PRINT_STATE_PROCESSING = 1
        private const val PRINT_STATE_COMPLETELY = 2

        /**
         * preview() matches its printType argument against these strings exactly. Any other value
         * only logs an error and leaves both preview views empty.
         */
        const val PRINT_TYPE_URL = "url"
        const val PRINT_TYPE_HTML = "html"
        const val PRINT_TYPE_BASE64 = "base64"
        const val PRINT_TYPE_IMAGE = "image"
        const val PRINT_TYPE_TEXT = "text"
        const val PRINT_TYPE_PRINT_RECORD = "printrecord"
        const val PRINT_TYPE_CURRENT_PAGE = "currentpage"
        const val PRINT_TYPE_PDF = "pdf"

        // 打印浓淡颜色
        private const val PRINT_COLOR_PALE = 1
        /**
         * These values, and PRINT_COLOR_PALE, are passed unchanged as the density argument of
         * PrinterManager.print. changePrintColor compares them only for equality, so their 1, 2, 4
         * spacing is not used as bit flags in this class.
         */
        private const val PRINT_COLOR_MID = 2
        private const val PRINT_COLOR_HIGH = 4

        /**
         * Each of these letters is both the selection key in changeTextSize and the literal
         * argument placed inside the onSetPrintFontSize JavaScript call.
         */
        private const val TEXT_SIZE_SMALL = "S"
        private const val TEXT_SIZE_MID = "M"
        private const val TEXT_SIZE_LARGE = "L"
    }

    /**
     * The ViewModel comes from a private ViewModelStore created in initView and cleared in
     * onDestroy. Its lifetime is therefore bound to this popup and not to any activity.
     */
    private lateinit var mViewModel: PrinterViewModel
    private lateinit var mViewModelStore: ViewModelStore

    private var clSettingLayout: ConstraintLayout? = null
    private var clPreviewContainer: ConstraintLayout? = null
    private var ivClose: ImageView? = null
    private var ivPagerReduce: ImageView? = null
    private var ivPagerAdd: ImageView? = null
    internal var tvCountDown: TextView? = null
    private var tvStartPrint: TextView? = null
    private var ivPrinterState: ImageView? = null

    private var recordLayout: ConstraintLayout? = null
    private var tvRecordPrint: TextView? = null
    private var ivRecordClose: ImageView? = null
    private var tvAddToList: TextView? = null
    private var ivSmallTips: ImageView? = null
    private var avPrintNum2: AddSubView? = null
    private var tvTextSmall: TextView? = null
    private var tvTextBig: TextView? = null
    private var tvTextMid: TextView? = null

    // 竖屏打印界面
    private var imageGroup: Group? = null
    private var ivVertical: ImageView? = null
    private var ivHorizontal: ImageView? = null
    private var tvPale: TextView? = null
    private var tvMid: TextView? = null
    private var tvHigh: TextView? = null
    private var avPrintNum: AddSubView? = null
    private var avSpace: AddSubView? = null

    private var settingGroup: Group? = null
    private var tvPrintProcess: TextView? = null
    private var scrollView: FrameLayout? = null
    private var flSpaceWhite: FrameLayout? = null
    private var ivPreview: SubsamplingScaleImageView? = null
    private var webView: WebView? = null

    /**
     * Shared bitmap slot. It is written by the base64 decode, the loadImage callback,
     * produceBitmap and the landscape branch of saveTempFile. It is read by print, the paper
     * length estimate, the queue and savePrintRecord, so its contents depend on which of these ran
     * last.
     */
    internal var bitmap: Bitmap? = null

    /**
     * Also set by updatePrintProcess and never reset in this class, so after a completed print the
     * close button works again.
     */
    private var currentPrintState = -1
    /**
     * whiteSpace only changes through the avSpace stepper. whiteSpacePixel stays 0 until
     * updateSpaceLength runs, so without a stepper change produceBitmap adds a margin of 0 px.
     */
    private var whiteSpace = 0 // 留白距离，单位cm
    private var whiteSpacePixel = 0 // 将白间距单位cm转换为px
    private var printCount = 1 // 打印张数
    private var printColor = PRINT_COLOR_MID // 打印浓淡度

    /**
     * Last WebView zoom factor reported by onScaleChanged. It starts at 1 and is passed to
     * BitmapUtils.h5AsBitmap when the page is captured.
     */
    private var scale: Float = 1f

    /**
     * Bounds used for the landscape WebView width. The minimum applies to the arrow buttons and
     * text sizing, and the screen width is read lazily on first use.
     */
    private val minPrinterWidth = 384
    private val maxPrinterWidth by lazy {
        ScreenUtils.getScreenWidth(PrinterApp.context)
    }
    /**
     * Changed by setWebViewLayoutParams, updateWebViewSize and the arrow buttons in steps of 60
     * px. updateWebViewWidth never lets it drop below minPrinterWidth.
     */
    private var mCurrentWebViewWidth = PRINTER_DEFAULT_WIDTH
    /**
     * Estimated paper length in cm, rounded to one decimal by calculatePreprintPaperLength. In
     * this class it is only written to the log.
     */
    private var printLength = 0f //预计纸张打印长度

    private var mPrintType: String? = null // 打印类型
    private var mContent: String? = null // 打印时web/image的地址或者文本内容
    /**
     * Only the value 1 makes produceBitmap run imageThreshBinary. Null, 0 and any other value skip
     * it.
     */
    private var isThreshBinary: Int? = null // 是否显色

    /**
     * Set by saveTempFile. After the print record upload returns status 200, the file with this
     * name is deleted from the printer queue storage.
     */
    private var tempFileName: String? = null
    private var whiteSpacePopup: PrinterWhiteSpacePopup? = null

    /**
     * initView runs during construction, so all view fields, listeners and LiveData observers
     * exist before any public method such as preview() is called.
     */
    init {
        initView()
    }

    private fun initView() {
        // EventBus registration happens before the context check below, so the popup receives
        // printer events even if the early return leaves the views unbound. onDestroy unregisters
        // it.
        EventBusUtils.register(this) // 注册EventBus，接收调用打印Api方法之后的打印结果。

        mViewModelStore = ViewModelStore()
        // The AndroidViewModelFactory uses the application object, so PrinterViewModel does not
        // depend on the activity that shows the popup.
        mViewModel = ViewModelProvider(
            mViewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.application)
        ).get(PrinterViewModel::class.java)

        setContentView(
            if (mOrientation == ORIENTATION_PORTRAIT)
                createPopupById(R.layout.popup_printer_preview)
            else
                createPopupById(R.layout.popup_printer_preview_land)
        )

        // If the host is already destroyed, the early return leaves every view field null and
        // attaches no listeners.
        if (context.isDestroyed) return

        ivClose = findViewById(R.id.ivClose)
        clSettingLayout = findViewById(R.id.clSettingLayout)
        clPreviewContainer = findViewById(R.id.clPreviewContainer)
        recordLayout = findViewById(R.id.recordLayout) // 打印记录提示语
        tvStartPrint = findViewById(R.id.tvStartPrint)
        tvCountDown = findViewById(R.id.tvCountDown)

        tvRecordPrint = findViewById(R.id.tvRecordPrint)
        ivRecordClose = findViewById(R.id.ivRecordClose)
        avPrintNum2 = findViewById(R.id.avPrintNum2) // 历史打印记录中的配套数加减器
        tvAddToList = findViewById(R.id.tvAddToList) // 加入打印列表按钮
        ivSmallTips = findViewById(R.id.ivSmallTips) // 留白使用小贴士

        ivHorizontal = findViewById(R.id.ivHorizontal)
        ivVertical = findViewById(R.id.ivVertical)
        tvPale = findViewById(R.id.tvPale)
        tvMid = findViewById(R.id.tvMid)
        tvHigh = findViewById(R.id.tvHigh)
        tvTextSmall = findViewById(R.id.tvTextSmall)
        tvTextMid = findViewById(R.id.tvTextMid)
        tvTextBig = findViewById(R.id.tvTextBig)
        avPrintNum = findViewById(R.id.avPrintNum)
        avSpace = findViewById(R.id.avSpace)
        tvPrintProcess = findViewById(R.id.tvPrintProcess)
        imageGroup = findViewById(R.id.imageGroup)
        settingGroup = findViewById(R.id.settingGroup)
        scrollView = findViewById(R.id.scrollView)
        flSpaceWhite = findViewById(R.id.flSpaceWhite)
        ivPreview = findViewById(R.id.ivPreview)

        ivPagerReduce = findViewById(R.id.ivPagerReduce) // 左箭头
        ivPagerAdd = findViewById(R.id.ivPagerAdd) // 右箭头
        ivPrinterState = findViewById(R.id.ivPrinterState)
        webView = findViewById(R.id.webView)

        // The connection icon is set before the listeners are attached. It is refreshed later only
        // by PrinterState events of type 7 or 8.
        updatePrinterConnectStateIndicator()
        initListener()
    }

    /** 更新蓝牙连接状态标识 */
    private fun updatePrinterConnectStateIndicator() {
        // QuinApi.isConnected() is read only at construction and on those events, so the icon can
        // fall behind between them.
        val indicator = if (QuinApi.isConnected()) {
            R.drawable.icon_printer_state_connected
        } else {
            R.drawable.icon_printer_state_disconnected
        }
        ivPrinterState!!.setImageResource(indicator)
    }

    /**
     * In portrait the popup slides in from the right, and in landscape it slides in from the
     * bottom.
     */
    override fun onCreateShowAnimation(): Animation {
        return if (mOrientation == ORIENTATION_PORTRAIT) {
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_RIGHT).toShow()
        } else {
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
        }
    }

    /**
     * In portrait the popup leaves toward the right, and in landscape toward the bottom, mirroring
     * onCreateShowAnimation.
     */
    override fun onCreateDismissAnimation(): Animation {
        return if (mOrientation == ORIENTATION_PORTRAIT) {
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_RIGHT).toShow()
        } else {
            AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()
        }
    }

    /**
     * Called only from preview() for url, html and text, so mPrintType and mContent must already
     * be set. The layout params are applied before any content is loaded, so the first layout
     * already uses the chosen width.
     */
    private fun initWebView() {
        setWebViewLayoutParams()
        webView!!.webViewClient = MyWebViewClient()
        webView!!.webChromeClient = MyWebChromeClient()
        val websSettings = webView!!.settings
        websSettings.domStorageEnabled = true
        websSettings.useWideViewPort = true
        websSettings.allowFileAccess = true //设置可以访问文件
        websSettings.setSupportZoom(true)
        // Fixing textZoom at 100 keeps the system font scale from changing the rendered text size,
        // and so the measured paper length.
        websSettings.textZoom = 100
        websSettings.loadWithOverviewMode = true
        websSettings.blockNetworkImage = false // 解决图片不显示
        // LOAD_NO_CACHE makes every preview fetch the page again instead of reusing a cached copy.
        websSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        websSettings.javaScriptEnabled = true // 支持js功能
        websSettings.databaseEnabled = true

        // debug
        WebView.setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        websSettings.javaScriptCanOpenWindowsAutomatically = true
        websSettings.mediaPlaybackRequiresUserGesture = false
        websSettings.defaultTextEncodingName = "utf-8"
        webView!!.requestFocus()
        websSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        websSettings.allowUniversalAccessFromFileURLs = false
        // Third-party cookies are accepted for this WebView so that pages loaded by URL can use
        // cookies from other domains.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // JsBridgeApp为内部对象名，可修改
        webView!!.addJavascriptInterface(this, "JsBridgeApp")
        // The bridge registered just above exposes the popup itself as JsBridgeApp, so page
        // scripts can call only its @JavascriptInterface methods. onDestroy removes it under the
        // same name.
        websSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // This is a static switch that affects WebView drawing process-wide, not just this
        // instance.
        WebView.enableSlowWholeDocumentDraw() // 绘制完整页面，以便生成整页截图

        // url loads only non-empty content. html is loaded with a null base URL, so relative links
        // in it are not resolved against any site. text loads a bundled template, and its content
        // is injected later by setTextContent in onPageFinished. Other types load nothing.
        when (mPrintType) {
            PRINT_TYPE_URL -> if (!TextUtils.isEmpty(mContent)) {
                webView!!.loadUrl(mContent!!)
            }
            PRINT_TYPE_HTML -> if (mContent != null) {
                webView!!.loadDataWithBaseURL(null, mContent, "text/html", "utf-8", null)
            }
            PRINT_TYPE_TEXT -> {
                webView!!.loadUrl("file:///android_asset/pure_text_preview.html")
            }
        }
    }

    /**
     * 横屏预览时根据传入的宽度更新WebView宽度
     */
    fun updateWebViewSize(width: Int?, height: Int?) {
        // Null or non-positive widths are ignored, and portrait popups ignore every call. Unlike
        // updateWebViewWidth, this neither clamps to minPrinterWidth nor recomputes the paper
        // length.
        if (width == null || width <= 0) return
        if (mOrientation == ORIENTATION_LANDSCAPE) {
            val layoutParams = webView!!.layoutParams
            layoutParams.width = width
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            webView!!.layoutParams = layoutParams
            mCurrentWebViewWidth = width
        }
    }

    /**
     * In landscape, getWebViewWidthOnLandscape can return WRAP_CONTENT, which is negative. The
     * width > 0 test then keeps the previous mCurrentWebViewWidth, for example 384, while the view
     * itself wraps its content.
     */
    private fun setWebViewLayoutParams() {
        val layoutParams: ViewGroup.LayoutParams = webView!!.layoutParams
        if (mOrientation == ORIENTATION_PORTRAIT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // 横屏预览界面根据文字数量调整宽度
            val width = getWebViewWidthOnLandscape()
            if (width > 0) {
                mCurrentWebViewWidth = width
            }
            layoutParams.width = width
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        webView!!.layoutParams = layoutParams
    }

    /** WebView更新完宽度之后，需要更新纸长 */
    private fun updateWebViewWidth() {
        // Only the lower bound is applied here. For example, 404 - 60 = 344 is raised back to 384.
        // The recomputed paper length follows one second later through updatePaperLength.
        if (mCurrentWebViewWidth < minPrinterWidth) {
            mCurrentWebViewWidth = minPrinterWidth
        }
        val layoutParams = webView!!.layoutParams
        layoutParams.width = mCurrentWebViewWidth
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = layoutParams
        // 调整纸长后重新预计算预计纸长
        updatePaperLength()
    }

    /**
     * Converts the cm margin to px with the factor 68.68 and sizes the spacer along the print
     * direction: its height in portrait and its width in landscape. For example, 2 cm gives
     * 137.36, which is truncated to 137 px. That value is also stored in whiteSpacePixel for
     * produceBitmap.
     */
    private fun updateSpaceLength() {
        val layoutParams = flSpaceWhite!!.layoutParams
        whiteSpacePixel = (whiteSpace * 68.68).toInt()
        val length = whiteSpacePixel
        if (mOrientation == ORIENTATION_PORTRAIT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = length
        } else {
            layoutParams.width = length
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        flSpaceWhite!!.layoutParams = layoutParams
        // 必须手动滚动到末尾，才能实时的看到留白以及后部区域
        if (mOrientation == ORIENTATION_PORTRAIT) {
            // The scroll offset is set to the spacer length. The scroll container clamps it to its
            // real range, so this shows the end of the content.
            scrollView!!.scrollY = length
        } else {
            scrollView!!.scrollX = length
        }

        // printLength here is whatever the last calculatePreprintPaperLength call produced. The
        // logged total may not include a recent width or font change until that one-second delayed
        // run finishes.
        LogUtil.d(TAG, "预计纸长：${printLength + whiteSpace}cm（宽5.3cm）")
    }

    /**
     * 横屏展示下计算H5容器的宽度。
     */
    private fun getWebViewWidthOnLandscape(): Int {
        // Only text content is sized by character count; every other type wraps its content. With
        // a 1080 px screen, 350 characters give 1080, 200 give 540, 120 give 360, and 100 or fewer
        // give 384. In the smallest case the reduce arrow is also switched to its dark icon, since
        // it cannot shrink further.
        if (mPrintType == PRINT_TYPE_TEXT) {
            val textCount = mContent?.formatChinese()?.length ?: 0 // 文本字符数
            LogUtil.d(TAG, "textCount: $textCount")
            return when {
                textCount > 320 -> {
                    // 最大宽度
                    maxPrinterWidth
                }
                textCount > 150 -> {
                    // 一半宽度
                    maxPrinterWidth / 2
                }
                textCount > 100 -> {
                    // 三分之一宽度
                    maxPrinterWidth / 3
                }
                else -> {
                    // 最小宽度
                    ivPagerReduce?.setImageResource(R.drawable.icon_printer_paper_reduce_dark)
                    minPrinterWidth
                }
            }
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun getContentHeight() {
        webView!!.evaluateJavascript("try{getContentHeight()}catch(e){}") { value ->
            LogUtil.d(TAG, "[getContentHeight] value===$value")
        }
    }

    /**
     * Sends 1 or 2 to the page. The try/catch inside the script means a page without this function
     * fails silently, and the callback just logs the result.
     */
    private fun onSetOrientation() {
        val methodName = "onSetOrientation"
        val js = "try{$methodName($mOrientation)}catch(e){}"

        webView!!.evaluateJavascript(js) { value ->
            LogUtil.d(TAG, "[${methodName}] value===$value")
        }
    }

    /**
     * @param textSize S M L
     */
    private fun setPrintFontSize(textSize: String) {
        // The paper length is recomputed inside the callback. This way the estimate is only
        // scheduled after the page has handled the new size.
        val methodName = "onSetPrintFontSize"
        val js = "try{$methodName('$textSize')}catch(e){}"
        webView!!.evaluateJavascript(js) { value ->
            LogUtil.d(TAG, "[${methodName}] value===$value")
            updatePaperLength()
        }
    }

    private fun setTextContent() {
        val methodName = "setTextContent"
        // 文本作为转义后的JS字符串传入，避免内容被当作脚本执行
        val js = "try{$methodName(${JSONObject.quote(mContent.toString())})}catch(e){}"
        webView!!.evaluateJavascript(js) { value ->
            LogUtil.d(TAG, "[${methodName}] value===$value")
        }
    }

    /**
     * Both close buttons post a "cancel" PrinterResult and a STATE_CLOSE_POPUP state after
     * dismissing. Only the main close button refuses while a print is processing.
     */
    private fun initListener() {
        // 关闭按钮
        ivClose!!.onThrottledClick {
            if (currentPrintState == PRINT_STATE_PROCESSING) {
                ToastUtils.toast(PrinterApp.context, "请打印完成后再关闭哦～")
            } else {
                dismiss()
                EventBusUtils.postEvent(PrinterResult(result = "cancel"))
                EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_CLOSE_POPUP))
            }
        }

        // 关闭按钮
        ivRecordClose!!.onThrottledClick {
            // The print record layout has no processing check, because print() hides that layout
            // before starting a print.
            dismiss()
            EventBusUtils.postEvent(PrinterResult(result = "cancel"))
            EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_CLOSE_POPUP))
        }

        // 留白小贴士提示弹窗
        ivSmallTips!!.onThrottledClick {
            showPrinterInfoPopup()
        }

        // Both copy-count steppers write the same printCount. Whichever stepper changed last
        // decides the number of copies for print() and for the queue.
        avPrintNum!!.setOnAddSubClickListener(object : AddSubView.OnAddSubClickListener {
            override fun onNumberChange(value: Int) {
                printCount = value
            }

            override fun onMaxValue() {
                ToastUtils.toast(PrinterApp.context, "已到最大打印份数")
            }

            override fun onMinValue() {
                ToastUtils.toast(PrinterApp.context, "已到最小打印份数")
            }
        })

        avPrintNum2!!.setOnAddSubClickListener(object : AddSubView.OnAddSubClickListener {
            override fun onNumberChange(value: Int) {
                printCount = value
            }

            override fun onMaxValue() {
                ToastUtils.toast(PrinterApp.context, "已到最大打印份数")
            }

            override fun onMinValue() {
                ToastUtils.toast(PrinterApp.context, "已到最小打印份数")
            }
        })

        avSpace!!.setOnAddSubClickListener(object : AddSubView.OnAddSubClickListener {
            override fun onNumberChange(value: Int) {
                // Each step immediately resizes the spacer and scrolls, so the preview shows the
                // new trailing margin right away.
                whiteSpace = value
                updateSpaceLength()
            }

            override fun onMaxValue() {
                ToastUtils.toast(PrinterApp.context, "已到最大留白距离")
            }

            override fun onMinValue() {
                ToastUtils.toast(PrinterApp.context, "已到最小留白距离")
            }
        })

        // 浅色
        tvPale!!.onThrottledClick {
            changePrintColor(PRINT_COLOR_PALE)
        }

        // 中色
        tvMid!!.onThrottledClick {
            changePrintColor(PRINT_COLOR_MID)
        }

        // 深色
        tvHigh!!.onThrottledClick {
            changePrintColor(PRINT_COLOR_HIGH)
        }

        // 小号字体
        tvTextSmall!!.onThrottledClick {
            changeTextSize(TEXT_SIZE_SMALL)
        }

        // 中号字体
        tvTextMid!!.onThrottledClick {
            changeTextSize(TEXT_SIZE_MID)
        }

        // 大号字体
        tvTextBig!!.onThrottledClick {
            changeTextSize(TEXT_SIZE_LARGE)
        }

        tvStartPrint!!.onThrottledClick { print() } // 开始打印按钮点击事件

        tvRecordPrint!!.onThrottledClick { print() } // 打印记录开始打印按钮点击事件

        tvAddToList!!.onThrottledClick { addToPrinterQueue() }

        // 水平预览
        ivHorizontal!!.onThrottledClick {
            // Landscape preview is refused above 400 counted characters. Otherwise the request
            // only goes to mListener, and nothing is sent when the popup is already landscape or
            // no listener is set.
            val textCount = mContent?.formatChinese()?.length ?: 0 // 文本字符数
            LogUtil.d(TAG, "textCount: $textCount")
            if (textCount > 400) {
                ToastUtil.show("当前字数较多，为了更好的体验，不可切换横向预览哦～")
            } else if (mOrientation != ORIENTATION_LANDSCAPE && mListener != null) {
                mListener?.onOrientationChange(ORIENTATION_LANDSCAPE)
            }
        }

        // 纵向预览
        ivVertical!!.onThrottledClick {
            if (mOrientation != ORIENTATION_PORTRAIT && mListener != null) {
                mListener?.onOrientationChange(ORIENTATION_PORTRAIT)
            }
        }

        // The arrows exist only in some layouts, hence the safe calls. A tap at 444 px gives 384
        // and keeps the light icon. A tap at 384 px only switches to the dark icon, without
        // changing the width.
        ivPagerReduce?.setOnClickListener {
            // 纸张宽度最小为384
            if (mCurrentWebViewWidth > minPrinterWidth) {
                mCurrentWebViewWidth -= 60
                updateWebViewWidth()
                ivPagerReduce?.setImageResource(R.drawable.icon_printer_paper_reduce)
                ivPagerAdd?.setImageResource(R.drawable.icon_printer_paper_add)
            } else {
                ivPagerReduce?.setImageResource(R.drawable.icon_printer_paper_reduce_dark)
            }
        }

        ivPagerAdd?.setOnClickListener {
            // Widening has no upper check here, so repeated taps can go past maxPrinterWidth.
            mCurrentWebViewWidth += 60
            updateWebViewWidth()
            ivPagerAdd?.setImageResource(R.drawable.icon_printer_paper_add)
            ivPagerReduce?.setImageResource(R.drawable.icon_printer_paper_reduce)
        }

        // 获取到七牛云token凭证后，保存临时文件并进行七牛云文件上传
        mViewModel.qiniuTokenLiveData.observeForever { entity ->
            val data = entity.data as QiniuTokenEntity?
            val uploadToken = data?.uptoken
            LogUtil.d(TAG, "upload token: $uploadToken")
            // This is the first step of the upload chain started by a type 5 event. A null or
            // empty token stops the chain, so no file is saved and nothing is uploaded.
            if (!TextUtils.isEmpty(uploadToken)) {
                // 保存临时文件才能进行下一步七牛云文件上传流程。
                saveTempFile(uploadToken)
            }
        }

        // 上传至七牛云成功之后才能保存打印记录。
        mViewModel.qiniuUploadLiveData.observeForever {
            // The second step receives the uploaded file's identifier as a string. Only a
            // non-empty value goes on to savePrintRecord.
            if (!TextUtils.isEmpty(it)) {
                savePrintRecord(it)
            }
        }

        // 服务器数据上传完成后... 做相关的清理工作
        mViewModel.printRecordLiveData.observeForever { entity ->
            if (entity.status == 200) {
                // The third step: only status 200 deletes the temp file and dismisses the popup.
                // Any other status leaves the popup open with the file kept.
                LogUtil.d(TAG, "打印记录上传成功～")
                tempFileName?.let {
                    // 删除临时文件，避免堆积
                    BitmapUtil.deleteFromPrinterQueue(it)
                }
                dismiss()
            }
        }
    }

    /**
     * 显示白间距开关小提示的弹窗。
     */
    private fun showPrinterInfoPopup() {
        // Any tips popup still on screen is dismissed before a new one is created, so at most one
        // shows. It is anchored at the start side of the tips icon, vertically centred.
        whiteSpacePopup?.let {
            if (it.isShowing)
                it.dismiss()
        }
        val popup = PrinterWhiteSpacePopup(context)
        whiteSpacePopup = popup
        popup.setPopupGravity(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.START or Gravity.CENTER_VERTICAL
        )
        popup.showPopupWindow(ivSmallTips)
    }

    private fun savePrintRecord(qiniuUploadId: String) {
        // width and height come from bitmap at the moment the upload result arrives. In landscape,
        // saveTempFile has already replaced it with the rotated upload bitmap, so these are the
        // dimensions after rotation.
        val printerEntity = PrinterManager.getPrinterInfo()
        val params = LinkedHashMap<String, Any>().apply {
            put("img", qiniuUploadId)
            put("direct", if (mOrientation == ORIENTATION_PORTRAIT) "v" else "h")
            put("width", bitmap?.width ?: 0)
            put("height", bitmap?.height ?: 0)
            put("printmac", printerEntity.mac ?: "")
            put("model", printerEntity.model ?: "")
        }
        mViewModel.savePrintRecord(params)
    }

    private fun changePrintColor(color: Int) {
        // The value is stored before the switch. An unknown value would still be sent to the
        // printer, but it would leave the buttons unchanged.
        printColor = color
        when (color) {
            PRINT_COLOR_PALE -> {
                tvPale!!.setBackgroundResource(R.drawable.printer_color_select_left_shape)
                tvMid!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
                tvHigh!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
            }
            PRINT_COLOR_MID -> {
                tvPale!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
                tvMid!!.setBackgroundResource(R.drawable.printer_color_select_shape)
                tvHigh!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
            }
            PRINT_COLOR_HIGH -> {
                tvPale!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
                tvMid!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
                tvHigh!!.setBackgroundResource(R.drawable.printer_color_select_right_shape)
            }
        }
    }

    private fun changeTextSize(textSize: String) {
        // The chosen size is not stored in a field. It only changes the button highlight and is
        // then sent to the page, where the page keeps the state.
        when (textSize) {
            TEXT_SIZE_SMALL -> {
                tvTextSmall!!.setBackgroundResource(R.drawable.printer_color_select_left_shape)
                tvTextMid!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
                tvTextBig!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
            }
            TEXT_SIZE_MID -> {
                tvTextSmall!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
                tvTextMid!!.setBackgroundResource(R.drawable.printer_color_select_shape)
                tvTextBig!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
            }
            TEXT_SIZE_LARGE -> {
                tvTextSmall!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
                tvTextMid!!.setBackgroundResource(R.drawable.printer_color_unselect_shape)
                tvTextBig!!.setBackgroundResource(R.drawable.printer_color_select_right_shape)
            }
        }

        setPrintFontSize(textSize)
    }

    private fun updatePrintProcess(printState: Int) {
        // PROCESSING hides the settings, shows the printing label and restarts a five-second
        // countdown. Any previous countdown job is cancelled first, so a repeated call starts
        // again from 5.
        currentPrintState = printState
        when (printState) {
            PRINT_STATE_PROCESSING -> {
                settingGroup!!.visibility = View.INVISIBLE
                tvPrintProcess!!.visibility = View.VISIBLE
                tvPrintProcess!!.text = "正在打印中..."
                val drawable = ResourcesCompat.getDrawable(
                    UiUtils.getResources(),
                    R.drawable.icon_print_processing,
                    null
                )
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvPrintProcess!!.setCompoundDrawables(null, drawable, null, null)

                // 倒计时提示
                val counter = Ref.IntRef()
                // The counter lives in a Ref.IntRef so the coroutine can change it. The label goes
                // 5, 4, 3, 2, 1 once per second and is hidden when the count reaches 0, about five
                // seconds after the start.
                counter.element = 5
                tvCountDown?.visibility = View.VISIBLE
                tvCountDown?.text = "(5)秒后为您关闭弹框"
                if (countDownTipJob != null) {
                    if (countDownTipJob!!.isActive) countDownTipJob!!.cancel()
                }
                // The delay runs on the IO dispatcher, and every view change is switched back to
                // Main. The job is kept in countDownTipJob so that a new print or onDestroy can
                // cancel it.
                countDownTipJob = launch(Dispatchers.IO) {
                    while (counter.element > 0) {
                        delay(1000)
                        counter.element--
                        if (counter.element > 0) {
                            withContext(Dispatchers.Main) {
                                tvCountDown?.text = "(${counter.element})秒后为您关闭弹框"
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                tvCountDown?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            // COMPLETELY only swaps the text and icon. It does not touch a countdown that is still
            // running.
            PRINT_STATE_COMPLETELY -> {
                settingGroup!!.visibility = View.INVISIBLE
                tvPrintProcess!!.visibility = View.VISIBLE
                tvPrintProcess!!.text = "打印完成"
                val drawable = ResourcesCompat.getDrawable(
                    UiUtils.getResources(),
                    R.drawable.icon_print_complete,
                    null
                )
                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvPrintProcess!!.setCompoundDrawables(null, drawable, null, null)
            }
        }
    }

    /**
     * 预览展示：webView、图片、H5网址
     *
     * @param printType   打印类型（枚举：URL/HTML/IMAGE/BASE64/TEXT/PRINTRECORD）
     * @param content 二进制图片内容（base64或图片url）或web view内容（html或url）
     * @param isThreshBinary 二进制图片是否需要显色处理 0 不显色 1 显色
     */
    fun preview(printType: String? = "text", content: String?, isThreshBinary: Int?) {
        // The fields are stored before branching because initWebView, the paper length estimate
        // and produceBitmap all read them later. The PrinterResult(1, "") at the end is posted for
        // every type, including unknown ones.
        mPrintType = printType
        mContent = content
        this.isThreshBinary = isThreshBinary
        when (mPrintType) {
            // A print record shows the stored image with the simplified record controls. print()
            // switches back to the full settings layout when printing starts.
            PRINT_TYPE_PRINT_RECORD -> {
                ivPagerAdd?.visibility = View.GONE
                ivPagerReduce?.visibility = View.GONE
                // 打印记录出现的图片预览
                webView!!.visibility = View.GONE
                ivPreview!!.visibility = View.VISIBLE
                clSettingLayout!!.visibility = View.GONE
                recordLayout!!.visibility = View.VISIBLE
                loadImage()
            }
            PRINT_TYPE_BASE64 -> {
                ivPagerAdd?.visibility = View.GONE
                ivPagerReduce?.visibility = View.GONE
                webView!!.visibility = View.GONE
                ivPreview!!.visibility = View.VISIBLE
                // The base64 path decodes synchronously, so bitmap is set before preview()
                // returns. The catch only covers handing that bitmap to the image view.
                mContent?.let { base64 ->
                    bitmap = BitmapUtils.convert(base64)
                    bitmap?.let { bmp ->
                        try {
                            val source = ImageSource.bitmap(bmp)
                            ivPreview!!.setImage(source)
                        } catch (e: Exception) {
                            LogUtil.e(TAG, "Exception:$e")
                        }
                    }
                }
            }
            PRINT_TYPE_IMAGE -> {
                ivPagerAdd?.visibility = View.GONE
                ivPagerReduce?.visibility = View.GONE
                webView!!.visibility = View.GONE
                ivPreview!!.visibility = View.VISIBLE
                // Plain images also hide imageGroup. The bitmap arrives later through loadImage,
                // so until then bitmap keeps whatever value it had.
                imageGroup?.visibility = View.GONE
                loadImage()
            }
            PRINT_TYPE_HTML, PRINT_TYPE_URL, PRINT_TYPE_TEXT -> {
                initWebView()
            }
            else -> LogUtil.e(TAG, "unknown printType!!!")
        }

        EventBusUtils.postEvent(PrinterResult(1, ""))
    }

    /**
     * 使用glide获取图片文件，然后由SubsamplingScaleImageView加载该路径
     */
    private fun loadImage() {
        // Glide downloads the image to a file, and BitmapUtils.loadLargeImage shows that path in
        // ivPreview and reports a Bitmap back through the lambda. onLoadCleared is left empty
        // because a File target holds nothing that the view must release.
        Glide.with(PrinterApp.context)
            .asFile()
            .load(mContent)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(file: File, transition: Transition<in File>?) {
                    BitmapUtils.loadLargeImage(
                        ivPreview,
                        file.absolutePath
                    ) { bmp ->
                        bitmap = bmp
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * 调整纸长后重新预计算预计纸长
     */
    private fun updatePaperLength() {
        // A one-second delay on the IO dispatcher gives the WebView or image time to lay out
        // before it is measured. Each call schedules its own run, so quick repeated changes
        // produce several estimates.
        launch(Dispatchers.IO) {
            // 延迟1秒后再预计算纸长
            delay(1000)
            calculatePreprintPaperLength()
        }
    }

    /**
     * 预计算纸张长度
     */
    internal fun calculatePreprintPaperLength() {
        // Measures along the print direction: height in portrait and width in landscape. For
        // example, a 1374 px tall page gives 1374 / 68.7 = 20.0 cm. Image types use the bitmap,
        // and plain images are divided by 15 first, so 3000 px gives 200 / 68.7 = 2.91, rounded
        // HALF_UP to 2.9. Unknown types give 0.
        LogUtil.d(TAG, "threadName: ${Thread.currentThread().name}")
        var lengthInPx = 0
        when (mPrintType) {
            PRINT_TYPE_URL, PRINT_TYPE_HTML, PRINT_TYPE_TEXT -> {
                // 单位：px
                lengthInPx =
                    if (mOrientation == ORIENTATION_PORTRAIT) webView!!.height else webView!!.width
            }
            PRINT_TYPE_BASE64, PRINT_TYPE_PRINT_RECORD -> {
                lengthInPx =
                    if (mOrientation == ORIENTATION_PORTRAIT) bitmap?.height ?: 0 else bitmap?.width
                        ?: 0
            }
            PRINT_TYPE_IMAGE -> {
                lengthInPx =
                    if (mOrientation == ORIENTATION_PORTRAIT) bitmap?.height ?: 0 else bitmap?.width
                        ?: 0
                lengthInPx /= 15
            }
            else -> {
            }
        }
        // 换算成cm
        printLength =
            BigDecimal(lengthInPx.toFloat() / 68.7).setScale(1, RoundingMode.HALF_UP).toFloat()
        LogUtil.d(TAG, "预计纸长：${printLength + whiteSpace}cm（宽5.3cm）")
    }

    private fun print() {
        // The printer check comes first. Then the bitmap is built, so a failed build stops before
        // any state changes. The repeated-tap check runs only after produceBitmap, so a second tap
        // during printing still rebuilds bitmap before it is rejected.
        if (!PrinterManager.checkStateBeforePrint()) {
            return
        }
        produceBitmap()
        if (bitmap == null) {
            return
        }

        if (currentPrintState == PRINT_STATE_PROCESSING) {
            ToastUtils.toast(PrinterApp.context, "打印中不要重复点击哦!")
            return
        }
        if (mPrintType == PRINT_TYPE_PRINT_RECORD) {
            clSettingLayout!!.visibility = View.VISIBLE
            recordLayout!!.visibility = View.GONE
        }

        updatePrintProcess(PRINT_STATE_PROCESSING)
        // "done" is posted right after the bitmap is handed to PrinterManager. Completion is
        // reported later and separately, as a type 5 PrinterState.
        PrinterManager.print(bitmap, printCount, printColor)
        EventBusUtils.postEvent(PrinterResult(result = "done"))
    }

    /**
     * 生成包含空白前缀的bitmap
     */
    private fun produceBitmap() {
        // Captures the visible preview: base64 and print records draw ivPreview, plain images are
        // drawn onto a white background, and web content goes through h5AsBitmap with the current
        // zoom. The result is then thresholded if requested, rotated in landscape, fitted to width
        // and given the trailing margin, in that order, with each step replacing bitmap.
        when (mPrintType) {
            PRINT_TYPE_BASE64 -> {
                bitmap = ivPreview!!.drawToBitmap()
            }
            PRINT_TYPE_URL, PRINT_TYPE_HTML, PRINT_TYPE_TEXT -> {
                bitmap = webView?.let { BitmapUtils.h5AsBitmap(it, scale) }
            }
            PRINT_TYPE_IMAGE -> {
                val origin = ivPreview!!.drawToBitmap()
                bitmap = BitmapUtils.drawWhiteBg(origin)
            }
            PRINT_TYPE_PRINT_RECORD -> {
                bitmap = ivPreview!!.drawToBitmap()
            }
        }

        if (isThreshBinary == 1) {
            imageThreshBinary()
        }

        // 竖屏预览时变横屏打印时，需要将图片向左旋转90度
        if (mOrientation == ORIENTATION_LANDSCAPE) {
            // The rotation happens before the width fit and margin, so the margin is added to the
            // rotated image using the same orientation value.
            bitmap = BitmapUtil.rotation(bitmap, IMAGE_ROTATE_DEGREE)
        }
        // 内容过短简单铺满功能
        bitmap = BitmapUtils.adjustBitmapToSpecificWidth(bitmap)
        // 创造距离
        bitmap = BitmapUtils.addWhiteSpace(bitmap, whiteSpacePixel, mOrientation)
    }

    /**
     * 图片二值化处理，增强显色
     */
    private fun imageThreshBinary() {
        // Converts to grey, runs cv4j adaptive thresholding in place on the grey processor with
        // the fixed arguments below, and replaces bitmap with an ARGB_8888 copy of the result.
        // Null bitmaps are skipped.
        bitmap?.let { bmp ->
            val cv4jImage = CV4JImage(bmp)
            val threshold = Threshold()
            (cv4jImage.convert2Gray().getProcessor() as ByteProcessor).let {
                threshold.adaptiveThresh(
                    it,
                    5,
                    12,
                    10,
                    0
                )
            }
            bitmap = cv4jImage.processor.image.toBitmap(Bitmap.Config.ARGB_8888)
        }
    }

    // 添加到打印队列
    private fun addToPrinterQueue() {
        // produceBitmap draws views, so it is run on Main and awaited before the IO work. The
        // queue holds at most 10 entries: with 8 queued and 3 copies, 8 + 3 = 11 is refused with a
        // toast. Otherwise the same bitmap is added once per copy, and only then does the
        // animation start.
        launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { produceBitmap() }
            if (bitmap == null) {
                LogUtil.e(TAG, "addToPrinterQueue() -> bitmap is null!")
                return@launch
            }
            val currentCount = BitmapUtil.getPrinterQueue(PrinterApp.context)?.size ?: 0 // 当前队列中数据
            // 保证队列最多保存10条数据
            if (currentCount + printCount > 10) {
                launch(Dispatchers.Main) {
                    ToastUtils.toast(PrinterApp.context, "打印列表最多只能添加10条哦～")
                }
                return@launch
            }
            val orientation = if (mOrientation == ORIENTATION_PORTRAIT) "v" else "h"
            repeat(printCount) {
                BitmapUtil.addToPrinterQueue(PrinterApp.context, bitmap, orientation)
            }

            launch(Dispatchers.Main) {
                startAnimation()
            }
        }
    }

    /**
     * Called when the fly-to-queue animation ends. It refreshes the queue through PrinterManager,
     * posts "intask" and the close state, and dismisses on the main thread.
     */
    internal fun getPrinterQueue() {
        PrinterManager.updatePrinterQueue()
        EventBusUtils.postEvent(PrinterResult(result = "intask"))
        launch(Dispatchers.Main) {
            dismiss()
        }
        EventBusUtils.postEvent(PrinterState(PrinterAlertPopup.STATE_CLOSE_POPUP))
    }

    /**
     * 保存临时文件以供上传操作
     */
    private fun saveTempFile(token: String?) {
        if (bitmap == null) {
            LogUtil.e(TAG, "saveTempFile() -> bitmap is null!")
            return
        }
        // The bitmap is captured before the coroutine starts. In landscape it is rotated a further
        // 90 degrees, and that rotated image replaces bitmap on Main, which savePrintRecord later
        // reads. A null file name stops the upload.
        val source = bitmap
        launch(Dispatchers.IO) {
            var uploadBitmap = source
            // 横向打印时将图片旋转90度
            if (mOrientation == ORIENTATION_LANDSCAPE) {
                uploadBitmap = BitmapUtil.rotation(uploadBitmap, 90)
                withContext(Dispatchers.Main) { bitmap = uploadBitmap }
            }
            val orientation = if (mOrientation == ORIENTATION_PORTRAIT) "v" else "h"
            tempFileName = BitmapUtil.saveTempFile(uploadBitmap, PrinterApp.context, orientation)
            if (tempFileName != null) {
                mViewModel.qiniuUpload(token, tempFileName)
            }
        }
    }

    /**
     * The settings panel slides out sideways in portrait and downward in landscape. At the same
     * time the preview shrinks to a tenth of its size over 400 ms, then flies toward the queue
     * icon through the listener callback.
     */
    internal fun startAnimation() {
        if (mOrientation == ORIENTATION_PORTRAIT) {
            clSettingLayout?.let { v ->
                val translateAnimator =
                    ObjectAnimator.ofFloat(v, "translationX", 0f, v.width.toFloat()).apply {
                        duration = 400
                    }
                translateAnimator.start() // 设置界面缩小消失动画
            }
        } else {
            ivPagerAdd?.visibility = View.GONE
            ivPagerReduce?.visibility = View.GONE

            clSettingLayout?.let { v ->
                val translateAnimator =
                    ObjectAnimator.ofFloat(v, "translationY", 0f, v.height.toFloat()).apply {
                        duration = 400
                    }
                translateAnimator.start() // 设置界面缩小消失动画
            }
        }

        val animatorSet = AnimatorSet()
        val scaleXAnimator = ObjectAnimator.ofFloat(clPreviewContainer!!, "scaleX", 1f, 0.1f)
        val scaleYAnimator = ObjectAnimator.ofFloat(clPreviewContainer!!, "scaleY", 1f, 0.1f)
        animatorSet.play(scaleXAnimator).with(scaleYAnimator)
        animatorSet.duration = 400
        animatorSet.addListener(
            MyAnimatorListener {
                playAddToPrinterQueueAnimation(clPreviewContainer!!)
            }
        )

        animatorSet.start()
    }

    // 执行加入打印队列动画
    private fun playAddToPrinterQueueAnimation(view: View) {
        // The target is read from BBBPenHelper as an "x|y" string. If it is empty or "0.0|0.0",
        // the bottom-right fallback is used instead. For example, on a 1080 px wide screen at
        // density 2, targetX = 1080 - 36 - 93 = 951.
        val imageWidth = DensityUtils.dp2px(46.5f)
        val imageHeight = DensityUtils.dp2px(47f)
        val printerQueueLocation = BBBPenHelper.getPrinterQueueLocation()
        LogUtil.d(TAG, "printerQueueLocation: $printerQueueLocation")
        val targetX: Int
        val targetY: Int
        if (!TextUtils.isEmpty(printerQueueLocation) && printerQueueLocation != "0.0|0.0") {
            val location = printerQueueLocation!!.split("|")
            targetX = location[0].toFloat().toInt()
            targetY = location[1].toFloat().toInt()
        } else {
            val defaultPrinterQueueMarginRight = DensityUtils.dp2px(18f)
            val defaultPrinterQueueMarginBottom = DensityUtils.dp2px(76f)
            targetX =
                ScreenUtils.getScreenWidth(PrinterApp.context) - defaultPrinterQueueMarginRight - imageWidth
            targetY =
                ScreenUtils.getScreenHeight(PrinterApp.context) - defaultPrinterQueueMarginBottom - imageHeight
        }
        val mViewLocation = IntArray(2)
        val mTargetLocation = intArrayOf(targetX, targetY)
        view.getLocationOnScreen(mViewLocation)

        val startPoint = PointF()
        val endPoint = PointF()
        val middlePoint = PointF()
        // The start point is the view's screen position shifted up and left by half its size. The
        // end point centres the view on the queue icon. The sizes are halved with integer division
        // before conversion.
        startPoint.x =
            (mViewLocation[0].toFloat() - view.width / 2).toFloat() // 根据View的宽高，以中心点开始动画
        startPoint.y = (mViewLocation[1].toFloat() - view.height / 2).toFloat()
        endPoint.x =
            (mTargetLocation[0] + imageWidth / 2 - view.width / 2).toFloat() // 加上图片一半的宽度，对齐中心点
        endPoint.y =
            (mTargetLocation[1] + imageHeight / 2 - view.height / 2).toFloat() // 加上图片一半的高度，对齐中心点

        // 使用PointF对象封装动画中间点的x、y值，转折向上
        middlePoint.x = endPoint.x
        // The bend point takes the end's x and the start's y and is given to CartEvaluator along
        // with the start and end points.
        middlePoint.y = startPoint.y

        // 根据属性动画生成器ValueAnimator中所设置的起始值（startPoint），
        // 结束值（endPoint）生成一系列的坐标值
        val valueAnimator = ValueAnimator.ofObject(
            CartEvaluator(middlePoint),
            startPoint,
            endPoint
        )

        // 监听属性动画生成的坐标值实时更新View的坐标
        valueAnimator.addUpdateListener { animator: ValueAnimator ->
            val point = animator.animatedValue as PointF
            view.x = point.x
            view.y = point.y
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // When the animation ends, the view is hidden and getPrinterQueue runs, which
            // dismisses the popup. A cancelled animation does neither.
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                getPrinterQueue()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator.duration = 400
        valueAnimator.start()
    }

    /**
     * Receives only orientation change requests from the two orientation buttons. When it is null,
     * those taps do nothing.
     */
    internal var mListener: PrinterStateListener? = null
    fun setListener(listener: PrinterStateListener?) {
        mListener = listener
    }

    /**
     * Delivered on the main thread because the handler touches views. Type 5 shows the completed
     * state and requests the upload token. Types 7 and 8 only refresh the connection icon, and
     * other types are logged only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) // 默认threadMode = ThreadMode.POSTING
    fun getEvent(printerState: PrinterState) {
        LogUtil.d(TAG, "getEvent() -> printerState: $printerState")
        when (printerState.type) {
            5 -> {
                updatePrintProcess(PRINT_STATE_COMPLETELY)
                // 七牛云图片上传流程
                mViewModel.getQiniuToken()
            }
            7, 8 -> {
                updatePrinterConnectStateIndicator()
            }
        }
    }

    override fun onDestroy() {
        // Unregisters from EventBus, clears the ViewModel store, stops the countdown and every
        // scope coroutine, then detaches the bridge and destroys the WebView. The field is set to
        // null afterwards so no later safe call reaches the destroyed view.
        super.onDestroy()
        EventBusUtils.unRegister(this)
        mViewModelStore.clear()
        if (countDownTipJob != null) {
            if (countDownTipJob!!.isActive) countDownTipJob?.cancel()
        }
        cancel()
        webView?.run {
            removeJavascriptInterface("JsBridgeApp")
            removeAllViews()
            destroy()
        }
        // clear memory about webview
        webView = null
    }

    /**
     * Holds the latest countdown coroutine started by updatePrintProcess so it can be cancelled.
     */
    private var countDownTipJob: Job? = null

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Text content is injected first. Then the height script and the orientation are sent to
         * the page, and the paper length is re-estimated one second later, after the page has had
         * time to lay out.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (mPrintType == PRINT_TYPE_TEXT) {
                setTextContent()
            }
            WebViewUtils.injectPrinterWebViewHeight(webView)
            onSetOrientation()
            updatePaperLength()
        }

        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            // Kept so that produceBitmap can capture the page at the zoom level the user sees.
            scale = newScale
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning the default lets links open inside this WebView instead of leaving the
            // app.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                LogUtil.d(TAG, "newProgress: $newProgress")
            }
        }
    }

    @JavascriptInterface
    fun onSizeChanged(json: String?) {
    }

}
