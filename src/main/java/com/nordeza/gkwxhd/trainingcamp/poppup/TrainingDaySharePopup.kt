/*
 * A centred share popup that shows a score, a page loaded from url in one WebView, and a QR code
 * loaded into a second WebView from a link fetched by TrainingShareUtils.getShareQRCode for
 * shareTaskId. onViewCreated binds the layout, sets up both WebViews, loads the page and requests
 * the QR link. The mask view clQrcodeMask covers the QR area when that request fails or after a
 * scan, and tapping it requests the link again. The QR WebView exposes this popup to page
 * JavaScript as JsBridgeApp, so the page can report a scan through on7DayShareQrScaned.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingDayShareBinding
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingShareUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 训练营分享二维码弹窗
 */
class TrainingDaySharePopup(
    context: Context,
    var url: String,
    var score: Int,
    var shareTaskId: Int
): BasePopupWindow(context) {

    /**
     * Bound only in onViewCreated, so getQRCode and the JavaScript callback both rely on
     * onViewCreated having run first.
     */
    private lateinit var binding: PopupTrainingDayShareBinding

    init {
        setContentView(com.nordeza.gkwxhd.trainingcamp.R.layout.popup_training_day_share)
    }

    public override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingDayShareBinding.bind(contentView)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.CENTER)
        setBlurBackgroundEnable(true)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // The score is shown as given, with the points suffix, so 120 becomes "120积分".
        binding.tvQrcodeScore.text = "${score}积分"

        val web: WebSettings = binding.webView.getSettings()
        //不支持缩放
        web.setSupportZoom(false)
        //支持JS代码
        web.setJavaScriptEnabled(true)
        //自适应屏幕
        web.setUseWideViewPort(true)
        //隐藏缩放按钮
        web.setDisplayZoomControls(false)
        //隐藏缩放按钮
        web.setBuiltInZoomControls(false)
        //允许访问文件
        web.setAllowFileAccess(true)
        //禁止多个窗口
        web.setSupportMultipleWindows(false)
        //启用DOM存储
        web.setDomStorageEnabled(true)
        //使用缓存
        web.setCacheMode(WebSettings.LOAD_DEFAULT)
        web.setAppCacheEnabled(true)
        web.setLoadWithOverviewMode(true)
        //加载图片资源
        web.setLoadsImagesAutomatically(true)
        //背景透明
        setBackgroundColor(0)

        // 二维码
        val settings = binding.qrcodeWeb.settings

        settings.setSupportZoom(false)
        settings.javaScriptEnabled = true
        // Page scripts can call this popup's @JavascriptInterface methods under the name
        // JsBridgeApp. Here that means on7DayShareQrScaned.
        binding.qrcodeWeb.addJavascriptInterface(this, "JsBridgeApp")
        settings.useWideViewPort = true
        // 隐藏缩放按钮
        settings.displayZoomControls = false
        // 隐藏缩放按钮
        settings.builtInZoomControls = false
        // 允许访问文件
        settings.allowFileAccess = true
        // 禁止多个窗口
        settings.setSupportMultipleWindows(false)
        // 启用DOM存储
        settings.domStorageEnabled = true
        // 使用缓存
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.setAppCacheEnabled(true)
        settings.loadWithOverviewMode = true
        // 加载图片资源
        settings.loadsImagesAutomatically = true
        // 背景透明
        setBackgroundColor(0)


        // Both WebViews use MyWebViewClient, so links open inside the same view instead of leaving
        // the popup.
        binding.qrcodeWeb.setWebViewClient(MyWebViewClient())
        binding.webView.setWebViewClient(MyWebViewClient())
        binding.webView.loadUrl(url)

        // The first QR request starts as soon as the view is created. Later requests come only
        // from taps on the mask.
        getQRCode()

        binding.clQrcodeMask.setOnClickListener {
            getQRCode()
        }

    }

    @JavascriptInterface
    fun on7DayShareQrScaned() {
        // JavaScript interface calls arrive off the UI thread, so view changes are posted to the
        // main thread.
        binding.root.post {
            // 手机扫码
            binding.tvScanResult.text = "手机已扫码，请稍等"
            binding.clQrcodeMask.isVisible = true
            // The refresh icon is hidden, but the mask's click listener is still set, so tapping
            // it still calls getQRCode.
            binding.ivRefresh.isGone = true

            setOutSideDismiss(false)
            setOutSideTouchable(false)
            // After a scan, back press no longer closes the popup. ivClose stays the way out.
            setBackPressEnable(false)
        }
    }

    private fun getQRCode() {
        // On success, the returned string is loaded into qrcodeWeb and the mask is hidden. On
        // failure, ivQrcode shows the placeholder and the mask is shown so the user can tap to
        // retry.
        TrainingShareUtils.getShareQRCode(shareTaskId, {
            binding.qrcodeWeb.loadUrl(it)
            binding.clQrcodeMask.isVisible = false
        }, {
            // 错误
            binding.ivQrcode.setImageResource(com.nordeza.gkwxhd.trainingcamp.R.drawable.gk_qrcode_placeholder)
            binding.clQrcodeMask.isVisible = true
        })
    }

    override fun showPopupWindow() {
        super.showPopupWindow()

    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER)
            .toShow()
    }


    /**
     * Every requested URL is loaded into the same WebView and reported as handled. A null URL is
     * loaded as an empty string.
     */
    class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            view?.loadUrl(url ?: "")
            return true
        }
    }

}
