/*
 * Loads a URL into a ProgressWebView with extra request headers and an extended user agent, waits
 * for the page to settle, then snapshots the view into a bitmap for a listener. load stores the
 * listener, URL and delay, configures the view in initWeb and starts a timeout at once. When the
 * WebViewClient reports a finished page, it waits one second and starts the capture timer.
 * Whichever timer fires first delivers a bitmap or null, cancels the other timer and clears the
 * listener, so each load gets at most one callback. destroy must be called to cancel both timers
 * before the view is torn down.
 */
package com.nordeza.gkwxhd.util.debugtools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.nordeza.gkwxhd.ui.weigit.ProgressWebView
import com.nordeza.gkwxhd.util.LogUtil
import com.cytaren.base.utils.WebUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit

class WebHelper(private val mContext: Context, private val web_view: ProgressWebView) {
    private lateinit var webSettings: WebSettings
    /**
     * Default WebView user agent, captured only on the first initWeb so later loads append the app
     * suffix to the original string rather than to an already extended one.
     */
    private var resourceUa = ""
    /**
     * Kept current by MyWebViewClient.onScaleChanged and used to stretch the capture height, e.g.
     * height 1000 at scale 1.5 gives a 1500-pixel bitmap.
     */
    private var mScale = 1.0f //当前缩放比例
    private var disposable: Disposable? = null
    private var outTimeDisposable: Disposable? = null
    private var headers: HashMap<String, String> = HashMap()
    private var url = ""
    private var listener: WebCallListener? = null
    /**
     * Delay in seconds: 5 means capture about 6 s after page finish (1 s post plus 5 s timer) and
     * a timeout 20 s after load.
     */
    private var timeFinish = 5L

    /**
     * Replaces any earlier listener and URL; the timeout starts here, not on page finish, so a
     * page that never finishes still yields a null result.
     */
    fun load(delayTime: Long, str: String, webCallListener: WebCallListener? = null) {
        listener = webCallListener
        url = str
        timeFinish = delayTime
        web_view.setBackgroundColor(Color.WHITE)
        initWeb()
        startOutTime()
    }

    //截取WebView的可见区域高度
    private fun captureWebView(): Bitmap? {
        return try {
            // Width is the raw view width while height is multiplied by the current scale; RGB_565
            // drops alpha. A zero width or height makes createBitmap throw, which the catch turns
            // into null.
            val bitmap = Bitmap.createBitmap(
                web_view.getWidth(),
                (web_view.getHeight() * mScale).toInt(),
                Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            web_view.draw(canvas)
            bitmap
        } catch (e: java.lang.Exception) {
            LogUtil.e("captureWebView Exception : $e")
            null
        }
    }

    /**
     * Timers are disposed first so neither can fire against a destroyed view.
     */
    fun destroy() {
        stopTime()
        stopOutTime()
        web_view.removeAllViews()
        web_view.destroy()
    }

    private fun initWeb() {
        // A fresh map each load; the same instance is handed to MyWebViewClient so in-page
        // navigations resend these headers.
        headers = HashMap()
        WebUtil.webHeader(headers, mContext)
        mScale = web_view.getScale()
        // The client gets this helper so it can update mScale and start the capture timer.
        web_view.setWebViewClient(MyWebViewClient(headers, this))
        web_view.setWebChromeClient(MyWebChromeClient(mContext, web_view))
        webSettings = web_view.getSettings()
        webSettings.setDomStorageEnabled(true) //设置适应Html5
        webSettings.useWideViewPort = true //加载进来的页面自适应手机屏幕
        webSettings.setAllowFileAccess(true) // 设置可以访问文件
        webSettings.setSupportZoom(true) //页面支持缩放
        webSettings.loadWithOverviewMode = true
        webSettings.blockNetworkImage = false // 设置是否加载网络图片
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptEnabled = true
        webSettings.databaseEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        web_view.requestFocus()
        if (Build.VERSION.SDK_INT >= 21) {
            // Blocks HTTP subresources on HTTPS pages.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        }
        if (Build.VERSION.SDK_INT >= 16) {
            web_view.settings.setAllowUniversalAccessFromFileURLs(false)
        } else {
            // Below API 16 the setter is looked up reflectively; any lookup or invoke failure is
            // only logged and loading continues.
            try {
                val setAllowUniversalAccessFromFileURLs =
                    web_view.settings.javaClass.getMethod(
                        "setAllowUniversalAccessFromFileURLs",
                        java.lang.Boolean.TYPE
                    )

                setAllowUniversalAccessFromFileURLs?.invoke(web_view.settings, false)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(web_view, true)
        }

        // Only the first call reads the default agent; a second load reuses it.
        if (resourceUa.isEmpty()) {
            val ua: String = webSettings.getUserAgentString()
            resourceUa = ua
        }
        web_view.getSettings().setUserAgentString(resourceUa + WebUtil.userAgent(mContext))
        LogUtil.d("UserAgent", "" + webSettings.getUserAgentString())
        // Registers this helper object for page scripts under the name JsBridgeApp.
        web_view.addJavascriptInterface(this, "JsBridgeApp")
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        // Loads with the headers built above.
        web_view.loadUrl(url,headers);
    }

    private fun startTime() {
        // Restarting means each further onPageFinished, e.g. after a redirect, pushes the capture
        // back by the full delay.
        stopTime()
        disposable =
            Observable.timer(timeFinish * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Clearing the listener and stopping the timeout ensures the timeout cannot
                    // send a second, null result.
                    listener?.callResult(captureWebView())
                    listener = null
                    stopOutTime()
                }
    }

    private fun stopTime() {
        disposable?.dispose()
        disposable = null
    }

    private class MyWebChromeClient(
        private val mContext: Context,
        private val web_view: ProgressWebView
    ) : WebChromeClient() {

        override fun getVideoLoadingProgressView(): View {//视频加载时进程loading
            val frameLayout =
                FrameLayout(mContext)
            frameLayout.layoutParams = FrameLayout.LayoutParams(-1, -1)
            return frameLayout
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // At 100 the bar hides; any lower value shows it again and sets its progress.
            if (newProgress == 100) {
                if (web_view.progressbar != null) {
                    web_view.progressbar.visibility = View.GONE
                }
            } else {
                if (web_view.progressbar != null) {
                    if (web_view.progressbar.visibility == View.GONE)
                        web_view.progressbar.visibility = View.VISIBLE
                    web_view.progressbar.progress = newProgress
                }
            }
        }

        override fun onReceivedTitle(view: WebView, name: String) {
            super.onReceivedTitle(view, name)
        }

        override fun onShowCustomView(
            view: View,
            callback: CustomViewCallback
        ) {//视频全屏播放按键
        }

        override fun onHideCustomView() {}
    }

    private class MyWebViewClient(
        private val headers: HashMap<String, String>,
        private val helper: WebHelper
    ) :
        WebViewClient() {
        override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            // Feeds the latest zoom back to the helper for captureWebView.
            helper.mScale = newScale
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Every navigation is reissued through loadUrl with the headers; returning true stops
            // the WebView from loading the original request itself.
            view.loadUrl(url,headers)
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url: String?
            url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                request.url.toString()
            } else {
                request.toString()
            }
            view.loadUrl(url,headers)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The extra second lets rendering catch up before the capture timer starts.
            view.postDelayed(
                {
                    LogUtil.e("RecordPop", "onPageFinished url: $url width:${view.width}, height:${view.height}")
                    helper.startTime()
                }, 1000
            )
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            LogUtil.e("RecordPop", "onReceivedSslError SslError: $error ")
            // The request with the certificate error is cancelled rather than proceeded.
            handler.cancel()
            super.onReceivedSslError(view, handler, error)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
        }
    }

    private fun startOutTime() {
        stopOutTime()
        // Timeout is four times the capture delay, so with normal timing the capture timer wins.
        outTimeDisposable =
            Observable.timer(timeFinish * 1000 * 4, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Cancels a pending capture and reports failure with null.
                    stopTime()
                    listener?.callResult(null)
                    listener = null
                }
    }

    private fun stopOutTime() {
        outTimeDisposable?.dispose()
        outTimeDisposable = null
    }

    /**
     * Receives the snapshot, or null on timeout or capture failure.
     */
    interface WebCallListener {
        fun callResult(bitmap: Bitmap?)
    }
}
