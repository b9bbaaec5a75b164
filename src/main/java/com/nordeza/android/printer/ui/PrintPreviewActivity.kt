/*
 * Shows a preview of what will be printed and prints it when the print button is tapped. The
 * print_type extra picks the mode: 1 draws the fixed content text into a bitmap shown in the image
 * view, 4 loads a page URL into the WebView and 5 loads HTML from the content extra. In modes 4
 * and 5, print() captures the WebView when tapped, using the zoom last reported by
 * MyWebViewClient; mode 1 reuses the bitmap made in initData().
 */
package com.nordeza.android.printer.ui

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.nordeza.android.printer.R
import com.nordeza.android.printer.databinding.ActivityPrintPreviewBinding
import com.nordeza.android.printer.entity.PrinterBitmapConfig
import com.nordeza.android.printer.utils.BitmapUtils
import com.nordeza.android.printer.utils.PrinterManager
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.utils.ToastUtil
import com.landarix.printkit.QuinApi

class PrintPreviewActivity : BaseVmActivity<ActivityPrintPreviewBinding>() {

    /**
     * Set once in initData() for mode 1 and replaced on each tap for modes 4 and 5. For any other
     * print_type it stays null, so print() returns without printing.
     */
    private var bitmap: Bitmap? = null
    val content =
        "示例学习宝，示例学习宝牛逼！孩子学习没兴趣？用示例学习宝啊，学习像玩游戏一样好玩，示例学习宝你值得拥有！示例学习宝，示例学习宝牛逼！\n"

    override fun getLayoutId() = R.layout.activity_print_preview

    override fun initData() {
        val ivPreview = findViewById<ImageView>(R.id.ivPreview)
        webView = findViewById(R.id.webView)
        val svText = findViewById<ScrollView>(R.id.scrollView)

        // Defaults to -1 when the extra is missing. That value matches no branch, so nothing is
        // shown and printing stops early.
        printType = intent.getIntExtra("print_type", -1)
        when (printType) {
            1 -> {
                //打印文字
                val config = PrinterBitmapConfig(text = content, textSize = 32f)
                bitmap = BitmapUtils.textAsBitmap(config)
                ivPreview.setBackgroundColor(Color.parseColor("#FFFFFF"))
                ivPreview.setImageBitmap(bitmap)
            }

            4 -> {
                //打印H5
                svText.visibility = View.GONE
                webView.visibility = View.VISIBLE
                val url = intent.getStringExtra("url")
                // url may be null; initWebView() then loads the bundled asset page instead.
                initWebView(url)
            }
            5 -> {
                //打印HTML
                svText.visibility = View.GONE
                webView.visibility = View.VISIBLE
                // Stored in a field because initWebView() reads htmlSourceCode rather than taking
                // it as a parameter. If the extra is absent, nothing is loaded.
                htmlSourceCode = intent.getStringExtra("content")
                initWebView()
            }
        }

        findViewById<TextView>(R.id.tvPrint).setOnClickListener {
            print()
        }
    }


    private lateinit var webView: WebView // 声明一个webview
    /**
     * Starts at 1 and follows onScaleChanged. It is passed with the WebView to
     * BitmapUtils.h5AsBitmap.
     */
    private var scale: Float = 1f
    private var htmlSourceCode: String? = null
    private var printType = -1

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(url: String? = null) {
        webView.webViewClient = MyWebViewClient()
        webView.webChromeClient = MyWebChromeClient()
        val settings = webView.settings
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.allowFileAccess = true
        settings.setSupportZoom(true)
        settings.loadWithOverviewMode = true
        settings.blockNetworkImage = false
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true // 让WebView能执行javascript 非常重要
        settings.databaseEnabled = true
        // Turns on remote debugging of web contents only when the FLAG_DEBUGGABLE bit is set in
        // the app flags.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.defaultTextEncodingName = "utf-8"

        webView.requestFocus()  // 触摸焦点起作用

        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.allowFileAccessFromFileURLs = false

        //启用第三方Cookie
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(webView, true)


        // Exposes this activity to page scripts as JsBridgeApp. Only methods annotated with
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(this, "JsBridgeApp")
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // A process-wide switch that makes the WebView draw the whole document rather than only
        // the visible area, which matters for the capture in print().
        WebView.enableSlowWholeDocumentDraw()
        when (printType) {
            5 -> {
                htmlSourceCode?.let {
                    // With a null base URL, relative links in the HTML have no base to resolve
                    // against.
                    webView.loadDataWithBaseURL(
                        null, htmlSourceCode!!, "text/html", "utf-8",
                        null
                    )
                }
            }
            4 -> {
                // A null or empty url falls back to print.html in the app assets.
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url!!)
                } else {
                    webView.loadUrl("file:///android_asset/print.html")
                }
            }
        }

    }

    inner class MyWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = super.shouldOverrideUrlLoading(view, url)

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            // Keeps the current zoom so a later capture uses it.
            scale = newScale
        }

    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }


    private fun print() {
        // Checked before any capture, so a disconnected printer only shows a toast.
        if (!QuinApi.isConnected()) {
            ToastUtil.show("打印机未连接")
            return
        }
        // Web modes capture on every tap, so the bitmap follows the page as it is currently loaded
        // and zoomed.
        if (printType == 4 || printType == 5) {
            //H5 网页截图
            bitmap = BitmapUtils.h5AsBitmap(webView, scale)
        }
        if (bitmap == null) {
            return
        }
        PrinterManager.print(bitmap!!, 1)
    }
}
