/*
 * Shows a web page inside a tab fragment, mainly for opening a membership online. The arguments
 * choose a page type and URL, and initData sets up the WebView, then loads the address that
 * initWebUrl builds, sending an Authorization header with it. Each link the page follows is routed
 * through shouldOverrideUrlLoading, which loads only hosts on the allow-list. Fullscreen video is
 * moved into a black holder placed over the window's decor view. EventBus events of type 107 and
 * 106 reload the page or step back, but only while tab 5 is selected. The clients, the event
 * handler and the click handler all share the url, TYPE, isSurpport and customView fields.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.WebContract;
import com.nordeza.gkwxhd.presenter.WebPresenter;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WeiXinPayBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebVipTabFragment extends BaseFragment<WebContract.presenter> implements WebContract.View {

    /**
     * Page types passed in as "webtype". initWebUrl builds a fixed address for several of them.
     * Types without a case, such as WEB_LIVE_PUBLIC, WEB_QQ or WEB_SPACE, keep the url that was
     * passed in.
     */
    public static final int WEB = 0;
    public static final int WEB_ACTIVATION_CARD = 1;
    public static final int WEB_LIVE_PUBLIC = 2;
    public static final int WEB_ONE_2 = 3;
    public static final int WEB_ONE_OR_ONE = 4;
    public static final int WEB_ORDER = 5;
    public static final int WEB_SHOP_CART = 6;
    public static final int WEB_STUDY_GROUP = 7;
    public static final int WEB_VIP = 8;
    public static final int WEB_QQ = 9;
    public static final int WEB_BANG = 10;
    public static final int WEB_FOLDER = 11;
    public static final int WEB_STUDYSTATISTIC = 12;
    public static final int WEB_AD = 13;
    public static final int WEB_SPACE = 14;

    private WebSettings webSettings;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    ProgressWebView webView;
    @BindView(R.id.ll_back)
    RelativeLayout llBack; //顶部返回
    /**
     * url is the address actually loaded, and initWebUrl rewrites it in place. webUrl holds the
     * address before the final login rewrite, and later each URL the page navigates to.
     */
    private String url;
    private String webUrl;
    /**
     * Shopping-cart entries for the current user. Only the keys are used, to build the
     * order-settle ids.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Built once in init and sent with every allow-listed load, so the server sees the user's auth
     * token on each request.
     */
    HashMap<String, String> headers;

    /**
     * Set by event 107 so the next history update wipes the back stack. After that, back from the
     * freshly loaded page closes the fragment instead of returning to the old page.
     */
    private boolean needClearHistory = false;
    private int TYPE = WEB;
    String area = "";
    boolean isSurpport = false;

    public WebVipTabFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the type and URL into the arguments, which onCreate reads back. Fragment arguments are
     * kept when the system recreates the fragment, unlike constructor fields.
     */
    public static WebVipTabFragment newInstance(int type, String url) {
        WebVipTabFragment fragment = new WebVipTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("weburl", url);
        bundle.putInt("webtype", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null and TYPE stays WEB.
        if (getArguments() != null) {
            url = getArguments().getString("weburl");
            TYPE = getArguments().getInt("webtype");
        }
    }

    @Override
    public WebContract.presenter initPresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_web, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // This fixed title is only a placeholder, because onReceivedTitle replaces it with the
        // page's own title.
        tvTitle.setText("在线开通会员");
        llBack.setVisibility(View.GONE);
        // The guard keeps a second initData call from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        file = new File(DeviceUtils.getSDCardPath() + "/temp.jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            imageUri = FileProvider.getUriForFile(mActivity, "com.nordeza.gkwxhd.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        init();
    }


    private void init() {
        headers = new HashMap<>();
        // Header value has the form "App <token>", using the token stored in SPUtils.
        headers.put("Authorization", "App " + SPUtils.getInstance(mActivity).getAuth_token());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setLoadWithOverviewMode is called twice, and the later call wins, so overview mode ends
        // up enabled.
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        // Lets page scripts call this fragment's @JavascriptInterface methods, such as
        // setQQLoginInfo, as window.JSWhitePadInterface.
        webView.addJavascriptInterface(this, "JSWhitePadInterface");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.requestFocus();
        // Both clients are installed before initWebUrl starts the first load, so that load's
        // navigation, progress and title go through them.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        initWebUrl();
    }


    /**
     * Alternative setup: turns caching off, allows zoom and appends version and channel tags to
     * the user agent. A pad tag is added when is_nordezaPad is 1. It then loads the page the same
     * way init does.
     */
    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setLoadWithOverviewMode(true); // 调整到适合webview大小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        webSettings.setJavaScriptEnabled(true);
        String userAgent = webSettings.getUserAgentString();
        if (ApiConfig.is_nordezaPad == 1) {
            webView.getSettings().setUserAgentString(userAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " "
                    + "nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " "
                    + "GKChannel/" + DeviceUtils.getChannel(mActivity) + " ");
        } else {
            webView.getSettings().setUserAgentString(userAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " "
                    + "GKChannel/" + DeviceUtils.getChannel(mActivity) + " ");
        }
        // Exposes the same bridge methods under a second name.
        webView.addJavascriptInterface(this, "JsBridgeApp");
        initWebUrl();
    }

    /**
     * Page scripts call this on a WebView background thread, so the work is posted to the UI
     * thread. The raw string is returned as a fragment result with request code 100, and then the
     * fragment closes.
     */
    @JavascriptInterface
    public void setQQLoginInfo(final String qqinfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo(TAG, qqinfo);
                Bundle bundle = new Bundle();
                bundle.putString("qqinfo", qqinfo);
                setFragmentResult(100, bundle);
                killMyself();
            }
        });
    }


    /**
     * Picks the base address by TYPE and passes it through DateUtils.gotoWebviewUrl. The final,
     * possibly rewritten, address is then loaded with the auth headers.
     */
    private void initWebUrl() {
        switch (TYPE) {
            case WEB:
                this.url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_ACTIVATION_CARD:
                this.url = ApiConfig.API_WEB + "phoneapi/card/activation";
                this.url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_STUDY_GROUP:
                this.url = ApiConfig.API_WEB + "phoneapi/studygroup/my";
                this.url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_VIP:
                this.url = ApiConfig.API_WEB + "phoneapi/card";
                this.url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_SHOP_CART:
                // Example: cart keys "12" and "34" give "12,34," and then "12,34", which encodes
                // to "12%2C34". HashMap iteration order decides the id order. An empty cart leaves
                // productOutID empty.
                String ids = "";
                map = SPUtils.getInstance(mActivity).getAllShopCart(SPUtils.getInstance(mActivity).getUserId());
                if (map != null && map.size() > 0) {
                    for (String key : map.keySet()) {
                        ids = ids + key + ",";
                    }
                    // Drops the trailing comma. This runs only inside the non-empty guard, so the
                    // substring end index is never negative.
                    ids = ids.substring(0, ids.length() - 1);
                }
                try {
                    ids = URLEncoder.encode(ids, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
                this.url = ApiConfig.ORDER + "order/ordersettle?productOutID=" + ids + "&productTypeCode=Course";
                this.url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_ORDER:
                this.url = ApiConfig.API_WEB + "phoneapi/order/list";
                this.url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_BANG:
                this.url = DateUtils.gotoWebviewUrl("studyboard");
                break;
            case WEB_FOLDER:
                this.url = DateUtils.gotoWebviewUrl(ApiConfig.API_WEB + "home/ziliao");
                break;
            case WEB_STUDYSTATISTIC:
                this.url = DateUtils.gotoWebviewUrl("studyStatistic");
                break;
            case WEB_AD:
                this.url = DateUtils.gotoWebviewUrl(this.url);
                break;
            default:
                break;
        }
        // webUrl keeps the address before the login pass below.
        webUrl = url;
        // Runs a second pass only for a logged-in user on a non-QQ page, and only when the address
        // contains neither "token" nor "userId" anywhere. url must be non-null here, because
        // contains is called on it.
        if (WeApplication.isLogin && TYPE != WEB_QQ && !url.contains("token") && !url.contains("userId")) {
            url = DateUtils.gotoWebviewUrl(url);
        }
        webView.loadUrl(url, headers);
    }

    /**
     * Acts only for WEB pages. When logged in, it encodes the target and embeds it with the token
     * and userId in a goto address. Otherwise it reloads the current url. Either way it loads
     * without the auth headers.
     */
    private void refreshWebView(String url) {
        if (TYPE == WEB) {
            if (WeApplication.isLogin) {
                try {
                    url = URLEncoder.encode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
                this.url = "weburl" + "phoneapi/goto?token=" + SPUtils.getInstance(mActivity).getAuth_token() + "&userId=" + SPUtils.getInstance(mActivity).getUserId() + "&url=" + url;
            }
            webView.loadUrl(this.url, null);
        }
    }

    /**
     * customView is non-null exactly while a fullscreen video is shown. originalOrientation is
     * restored when the video is hidden.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * Compares hosts case-insensitively and strips any leading dot from allow-list entries.
     * Example: entry ".example.com" matches "example.com" and "m.example.com", but not
     * "badexample.com", because the dot is required. URLs with no host, such as tel:, return
     * false.
     */
    private static boolean isWhiteDomain(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String white : ApiConfig.webviewDomainWhiteList) {
            String w = white.toLowerCase(Locale.ROOT);
            if (w.startsWith(".")) {
                w = w.substring(1);
            }
            if (host.equals(w) || host.endsWith("." + w)) {
                return true;
            }
        }
        return false;
    }
    /**
     * A single shared params instance is used for both addView calls in showCustomView.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Saves the current orientation so hideCustomView can restore it after forcing landscape.
        originalOrientation = mActivity.getRequestedOrientation();
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        mActivity.getWindow().getDecorView();

        // The holder is added to the decor view, so the video covers the whole window, including
        // the fragment's title bar.
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mActivity);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // The callback is kept so hideCustomView can tell the WebView when fullscreen ends.
        customViewCallback = callback;
    }

    /**
     * Black backdrop for fullscreen video.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes any touch the video leaves unhandled, so it never reaches views beneath the
            // holder.
            return true;
        }
    }


    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // FLAG_FULLSCREEN is the mask, so only that bit changes: passing 0 clears it and shows the
        // status bar, while passing the flag hides it.
        mActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reverses showCustomView in order: shows the status bar, removes the holder, clears the
     * references, notifies the WebView, shows the page again and restores the orientation. It does
     * nothing when no video is shown.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
        mActivity.setRequestedOrientation(originalOrientation);
    }

    private class MyWebChromeClient extends WebChromeClient {
        public MyWebChromeClient() {
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame, so nothing is drawn over the video while it buffers.
            FrameLayout frameLayout = new FrameLayout(mActivity);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {        // 设置页面加载进度
            // Hides the bar when loading completes. Otherwise it re-shows the bar if a previous
            // load hid it, then updates the value. The null checks guard a missing view or bar.
            if (newProgress == 100) {
                if (webView != null && webView.getProgressbar() != null) {
                    webView.getProgressbar().setVisibility(View.GONE);
                }
            } else {
                if (webView != null && webView.getProgressbar() != null) {
                    if (webView.getProgressbar().getVisibility() == View.GONE) {
                        webView.getProgressbar().setVisibility(View.VISIBLE);
                    }
                    webView.getProgressbar().setProgress(newProgress);
                }
            }
        }

        /**
         * Serves window.open, which init enables through setJavaScriptCanOpenWindowsAutomatically.
         * A child WebView is created inside webView and handed back through the transport.
         * Returning true tells WebView a window was created.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            WebView newWebView = new WebView(mActivity);

            webView.addView(newWebView);

            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

            transport.setWebView(newWebView);

            resultMsg.sendToTarget();

            // The child view gets its own client applying the same allow-list, since it does not
            // share MyWebViewClient.
            newWebView.setWebViewClient(new WebViewClient() { // 针对新webView设置监听，如果有需要的话

                @Override

                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String uriarea = "";
                    if (url.indexOf("//") != -1) {
                        area = url.substring(url.indexOf("//") + 2);
                        if (area.indexOf("/") != -1) {
                            uriarea = area.substring(0, area.indexOf("/"));
                            area = uriarea;
                        }
                        if (isWhiteDomain(url)) {
                            isSurpport = true;
                        }
                    }
                    if (isSurpport) {
                        view.loadUrl(url, headers);
                        isSurpport = false;
                    } else {
                        UiUtils.makeText("跳转的目标网址不支持浏览(未授权)", Toast.LENGTH_SHORT);
                        view.stopLoading();
                    }
                    // Returns true on both paths, so the WebView never navigates on its own and
                    // every load goes through the explicit loadUrl above.
                    return true;
                }

            });

            return true;

        }


        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);
            //设置标题
            if (TextUtils.isEmpty(title)) {
                title = WeApplication.appName;
            }
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
            if (ivClose != null) {
                // The close icon stays hidden once any page title arrives.
                ivClose.setVisibility(View.GONE);
            }
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Hands the file chooser request to the fragment.
            return WebVipTabFragment.this.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Delegates to the two-argument form with an empty accept type.
            openFileChooser(uploadMsg, "");
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }
    }

    boolean openFileChooserCallBackAndroid5(WebView webView
            , ValueCallback<Uri[]> filePathCallback,
                                            WebChromeClient.FileChooserParams fileChooserParams) {
        // Keeps the page's chooser callback. Returning true tells WebView that the app is handling
        // the request.
        mValueCallback = filePathCallback;
        return true;
    }

    private ValueCallback<Uri[]> mValueCallback;
    /**
     * A temporary image file at the SD card path, and its shareable Uri, are prepared in initData.
     */
    private File file;
    private Uri imageUri;

    private class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
        }

        /**
         * Records the URL and applies the allow-list first, then handles special cases. The method
         * returns true on every path, so each load is one issued here with the headers.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.debugInfo(TAG, url);
            String uriarea = "";
            webUrl = url;
            if (url.indexOf("//") != -1) {
                area = url.substring(url.indexOf("//") + 2);
                if (area.indexOf("/") != -1) {
                    uriarea = area.substring(0, area.indexOf("/"));
                    area = uriarea;
                }
                if (isWhiteDomain(url)) {
                    isSurpport = true;
                }
            }
            if (isSurpport) {
                view.loadUrl(url, headers);
                isSurpport = false;
            } else {
                UiUtils.makeText("跳转的目标网址不支持浏览(未授权)", Toast.LENGTH_SHORT);
                view.stopLoading();
            }
            // Login or sign-up pages reached while logged out are stopped. The isRefresh flag is
            // set and the original page is reloaded through refreshWebView.
            if (url.contains("nordeza.com") && (url.contains("/user/login") || url.contains("/user/create")) && !WeApplication.isLogin) {
                WeApplication.isRefresh = true;
                view.stopLoading();
                refreshWebView(view.getOriginalUrl());
                return true;
            }


            // Archive and APK links are handed to an outside app through ACTION_VIEW and are not
            // loaded in the page.
            if (url.endsWith(".zip") || url.endsWith(".rar") || url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }

            // tel: links open the dialer through ACTION_VIEW.
            if (url.startsWith("tel:")) {
                view.stopLoading();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webView == null) {
                return;
            }
            // evaluateJavascript is only called on versions at or above this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                // 读取页面 nordeza_sharable meta 标签的值，没有该标签时返回 '1'
                String TAG = "document.getElementsByTagName('meta')['nordeza_sharable']";
                // evaluateJavascript returns a JSON-encoded value, so "1" arrives wrapped in
                // quotes. That is why contains("1") is used below and not equals.
                webView.evaluateJavascript("!" + TAG + " ? '1' : " + TAG + ".content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        try {
                            if (value == null) {
                                switch (TYPE) {
                                    case WEB:
                                        break;
                                    default:
                                        break;
                                }
                            } else if (null != value && value.contains("1")) {
                                switch (TYPE) {
                                    case WEB:
                                        break;
                                    default:
                                        break;
                                }
                            }

                        } catch (NullPointerException np) {
                        }
                    }
                });
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clearing happens after the new page is recorded, so it becomes the only history
            // entry. The flag is reset first, so each event 107 clears only once.
            if (needClearHistory) {
                needClearHistory = false;
                view.clearHistory();
            }
        }
    }

    @Override
    public void killMyself() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Blanks the page by writing an empty document before the fragment is popped.
                webView.loadUrl("javascript:document.write('')");
            }
        });
        pop();
    }

    /**
     * These presenter view callbacks have no effect here. Load feedback comes from the progress
     * bar in onProgressChanged.
     */
    @Override
    public void showLoadingLayout() {
    }

    @Override
    public void showSuccessLayout() {
    }

    @Override
    public void showEmptyLayout() {
    }


    @Override
    public void showNoNetworkLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData, so events stop reaching the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void goBack(SendEvent bean) {
        // Events are ignored unless tab 5 is selected, so this fragment reacts only while its tab
        // is active.
        if (WeApplication.nowSelectTab != 5) {
            return;
        }
        if (bean.type == 107) {
            // Event 107 reloads the page. A null URL makes initWebUrl build the fixed page for the
            // event's type, while a non-null URL keeps the current TYPE.
            url = bean.getWebUrl();
            if (url == null) {
                TYPE = bean.getWebType();
            }
            needClearHistory = true;
            initWebUrl();
        }
        // Event 106 is a back press: it leaves fullscreen first, then steps back through page
        // history, and closes the fragment when there is none.
        if (bean.type == 106) {
            if (customView != null) {
                hideCustomView();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    killMyself();
                }
            }
        }

    }

    @OnClick({R.id.iv_close, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                killMyself();
                break;
            // The back bar follows the same order as event 106: leave fullscreen, then go back in
            // history, then close.
            case R.id.ll_back:
                if (customView != null) {
                    hideCustomView();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        killMyself();
                    }
                }
                break;
        }
    }

    @Override
    public void setWeiXinPayBean(WeiXinPayBean data) {

    }

}
