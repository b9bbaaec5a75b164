/*
 * Shows an upload web page inside a popup and returns the page's upload result to the caller. The
 * constructor builds the popup, wires the close button, builds the page URL from the stored user
 * id and an upload bucket, configures the WebView and loads it. The page reports completion by
 * calling inputFile_onUploadCompleteAsync through the JsBridgeApp bridge. That call arrives off
 * the UI thread, so it is posted to a Handler, checked against the current page's host and scheme,
 * and then handed to BtnClick before the popup dismisses itself.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.utils.LogUtil;
import com.nordeza.common.widget.ProgressWebView;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.WebUtil;

public class WxUploadPopup extends BaseGKPopupWindow {
    /**
     * Starts true and becomes false only in the completion path, just before the callback runs, so
     * after dismissal it tells a plain close apart from a delivered result.
     */
    public boolean isCancel = true;
    private ProgressWebView web_wx;
    private ImageView image_close;
    private BtnClick btnClick;
    private String url;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that built the
     * popup, normally the UI thread.
     */
    Handler handler = new Handler();


    public WxUploadPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        setOutSideDismiss(false);

        web_wx = findViewById(R.id.web_wx);
        image_close = findViewById(R.id.image_close);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        String userId = SPUtils.getInstance(getContext()).getUserId();
        // isUploadPage uses the host of this URL as its reference, so changing the host here also
        // changes which pages are allowed to report a result.
        url = "https://www.exam.example/p-miniapp/wechat-upload/code"
                + "?filepath=wechat-upload"
                + "&bucket=" + ApiConfig.TIKUUPLOADBUCKET
                + "&username=" + userId
                + "&ft=png,jpg,json,pdf,doc,ppt,jpeg";

        LogUtil.e("当前url:" + url);
        // Runs before loadUrl so the client, settings and bridge are already in place for the
        // first page.
        initWeb();
        web_wx.loadUrl(url);
    }

    private void initWeb() {
        web_wx.setWebViewClient(new MyWebViewClient());
        web_wx.setWebChromeClient(new WebChromeClient());
        WebSettings settings = web_wx.getSettings();
        // Keeps the WebView default user agent and appends the app's own suffix to it.
        settings.setUserAgentString(settings.getUserAgentString() + WebUtil.userAgent(getContext()));
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        // Exposes this popup's @JavascriptInterface methods to page scripts under the name
        // JsBridgeApp.
        web_wx.addJavascriptInterface(this, "JsBridgeApp");
        // The flag is static and process-wide, and it is true only when the app is built as
        // debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //自动新开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_wx_upload);
    }

    @JavascriptInterface
    public void inputFile_onUploadCompleteAsync(final String result) {
        if (btnClick != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the handler's thread because the callback may have been
                    // cleared or the page changed after the post, and getUrl must be read on the
                    // UI thread.
                    if (btnClick == null || !isUploadPage(web_wx.getUrl())) {
                        return;
                    }
                    isCancel = false;
                    btnClick.click(result);
                    dismiss();
                }
            });
        }
    }

    private boolean isUploadPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(page.getHost())
                && "https".equalsIgnoreCase(page.getScheme());
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Removes any queued completion runnable so the callback cannot fire after the popup is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public WxUploadPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(Object s);
    }

    /**
     * Declared static, so it holds no reference to the popup.
     */
    private static class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Keeps every link navigation inside this WebView instead of handing it to another
            // app.
            view.loadUrl(request.getUrl().toString());
            return false;
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Logs the failing request URL, the error code and the description for debugging.
            LogUtils.debugInfo("WxUploadPopup onReceivedError request:" + request.getUrl() + ", code: " + error.getErrorCode()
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
}
