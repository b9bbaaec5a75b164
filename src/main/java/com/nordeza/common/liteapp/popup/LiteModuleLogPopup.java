/*
 * Shows a web page in a popup that slides in from the right and is closed by a single back button.
 * The constructor inflates the layout, wires the back button, configures the web view in initWeb
 * and only then loads the URL. That order makes the client, user agent and script settings apply
 * to the first request. When a LitePopup is passed, closing also starts that popup's onLeft2Right
 * animation, so both popups move together. Outside taps and the back key are disabled, so the back
 * image is the only way to close.
 */
package com.nordeza.common.liteapp.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.clickhelper.FastClickHelper;
import com.nordeza.common.utils.GkAnimUtilKt;
import com.nordeza.common.widget.ProgressWebView;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.WebUtil;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class LiteModuleLogPopup extends BaseGKPopupWindow {

    private BtnClick btnClick;

    private ImageView image_close;
    private ProgressWebView web_wx;

    /**
     * The content view must be set before either findViewById call, because the lookups search
     * that layout. A null litePopup only means no second animation runs.
     */
    public LiteModuleLogPopup(Context context, String url, LitePopup litePopup) {
        super(context);
        setContentView(R.layout.popup_lite_module_log);
        image_close = (ImageView) findViewById(R.id.back);
        web_wx = (ProgressWebView) findViewById(R.id.web_wx);
        FastClickHelper.clicks(image_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The other popup's animation is started before this popup's dismiss, so the two
                // transitions overlap instead of running one after the other.
                if(litePopup != null){
                    litePopup.getContentView().startAnimation(litePopup.onLeft2Right());
                }
                LiteModuleLogPopup.this.dismiss();
            }
        });
        initWeb();
        web_wx.loadUrl(url);
        setOutSideDismiss(false);
        setBackPressEnable(false);
    }

    public LiteModuleLogPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWeb() {
        web_wx.setWebViewClient(new MyWebViewClient());
        web_wx.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = web_wx.getSettings();
        // Appends the WebUtil suffix to the system default user agent instead of replacing it, so
        // the platform part stays in every request.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + WebUtil.userAgent(getContext()));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Page scripts reach this popup object under the name JsBridgeApp.
        web_wx.addJavascriptInterface(this, "JsBridgeApp");
        // Remote debugging of web contents follows the app's debuggable flag, so it is on for
        // debuggable builds and off otherwise. The call is static and affects every WebView in the
        // process.
        ProgressWebView.setWebContentsDebuggingEnabled(
                (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Lets page media start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Keeps navigation inside this web view: every link is loaded here, and returning true stops
     * the system from handling it elsewhere. Load errors are logged with URL, code and
     * description, and finished page loads are logged with their URL.
     */
    private static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.debugInfo("WxUploadPopup onReceivedError request:" + request.getUrl() +
                    ", code: " + error.getErrorCode()
                    + ", msg: " + error.getDescription());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.debugInfo("WxUploadPopup url: " + url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Dismissal slides the popup out to the right over 300 ms with the shared fast-then-slow
     * interpolator. onCreateShowAnimation mirrors this, sliding in from the right.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        Animation alphaAnimation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_RIGHT)
                .toDismiss();
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(GkAnimUtilKt.getCubicFastSlowInterpolator());
        return alphaAnimation;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        Animation alphaAnimation = AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_RIGHT)
                .toShow();
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(GkAnimUtilKt.getCubicFastSlowInterpolator());
        return alphaAnimation;
    }

    public interface BtnClick {
        void click();
    }

}
