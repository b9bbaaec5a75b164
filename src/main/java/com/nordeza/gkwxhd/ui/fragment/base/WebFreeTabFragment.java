/*
 * Shows web pages in a ProgressWebView, with the kind of page chosen by an integer type passed
 * through newInstance arguments. initData registers for EventBus events and prepares a camera file
 * URI. It then calls init, which configures the WebView and its clients, and init calls
 * initWebUrl, which builds the starting URL, adds the auth token and user id from SPUtils, and
 * loads it. Link clicks go through MyWebViewClient, which loads a link only if its host passes
 * isWhiteListedHost, and MyWebChromeClient handles progress, titles, fullscreen video and popup
 * windows. EventBus events and the two header buttons reuse the shared url, TYPE and fullscreen
 * fields to reload, step back or close.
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
import android.webkit.CookieManager;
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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter comes from initPresenter; the WebContract.View callbacks only matter for
 * killMyself, since the rest have empty bodies.
 */
public class WebFreeTabFragment extends BaseFragment<WebContract.presenter>  implements WebContract.View {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    ProgressWebView webView;
    /**
     * Assigned only inside initWebView; init uses its own local settings variable instead.
     */
    private WebSettings webSettings;
    /**
     * Current target URL, overwritten by initWebUrl, refreshWebView and event 107 in goBack.
     */
    private String url;
    /**
     * Holds the URL before initWebUrl appends the token, and later the last link passed to
     * shouldOverrideUrlLoading.
     */
    private String webUrl;


    /**
     * Default type; when logged in, initWebUrl wraps the given URL in the server's goto redirect.
     */
    public static final int WEB = 0;

    /**
     * Card activation page, built with only the token and user id.
     */
    public static final int WEB_ACTIVATION_CARD = 1;

    /**
     * Has no case in initWebUrl, so the URL passed in is loaded unchanged apart from the optional
     * token suffix.
     */
    public static final int WEB_LIVE_PUBLIC = 2;

    //    一对二加载网页
    public static final int WEB_ONE_2 = 3;

    //    一对一加载网页
    public static final int WEB_ONE_OR_ONE = 4;

    //    订单列表的网页
    public static final int WEB_ORDER = 5;

    //    购物车列表的网页
    public static final int WEB_SHOP_CART = 6;

    //    跳转小组活动
    public static final int WEB_STUDY_GROUP = 7;

    /**
     * VIP card page, built with the token and user id.
     */
    public static final int WEB_VIP = 8;

    //    qq操作网页
    public static final int WEB_QQ = 9;

    //    小黑板网页
    public static final int WEB_BANG = 10;

    //    资料网页
    public static final int WEB_FOLDER = 11;

    /**
     * Has no case in initWebUrl, so the given URL is kept as passed.
     */
    public static final int WEB_STUDYSTATISTIC = 12;

    //    广告的网页
    public static final int WEB_AD = 13;

    /**
     * Has no case in initWebUrl either, so only the optional token suffix may change it.
     */
    public static final int WEB_SPACE = 14;

    /**
     * Stays WEB when the fragment has no arguments; event 107 can switch it at runtime.
     */
    private int TYPE = WEB;

    /**
     * Set by event 107 and consumed once in doUpdateVisitedHistory, so history is wiped right
     * after the new page is recorded.
     */
    private boolean needClearHistory = false;

    /**
     * Shopping cart entries keyed by item, read from SPUtils for the current user when TYPE is
     * WEB_SHOP_CART.
     */
    private Map<String, String> map = new HashMap<>();

    // 当前跳转地址的域名及其是否在白名单内
    String area = "";
    /**
     * Set by the link filters when a host passes the whitelist, then reset to false right after
     * that link is loaded.
     */
    boolean isSurpport = false;

    /**
     * The bundle keys must match the ones read in onCreate.
     */
    public static WebFreeTabFragment newInstance(int type, String url) {
        WebFreeTabFragment fragment = new WebFreeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("weburl", url);
        bundle.putInt("webtype", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments, url stays null and TYPE stays WEB.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("weburl");
            TYPE = getArguments().getInt("webtype");
        }
    }

    @Override
    public WebContract.presenter initPresenter() {
        // Binds a WebPresenter to this view.
        return new WebPresenter(this);
    }

    @Override
    protected View initView() {
        // Inflated with no parent, so the layout's root params are not applied until BaseFragment
        // attaches it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_web, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // Placeholder title that onReceivedTitle replaces once the page reports its own.
        tvTitle.setText("一对一直播体验课");
        // The back row starts hidden, so back navigation normally arrives through event 106.
        llBack.setVisibility(View.GONE);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 获取SD卡路径
        file = new File(DeviceUtils.getSDCardPath() + "/temp.jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(mActivity, "com.nordeza.gkwxhd" + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // Runs only after the views are bound, because init touches webView.
        init();
    }

    /**
     * Configures the WebView, exposes this fragment to page scripts, attaches both clients, and
     * only then loads the first URL through initWebUrl.
     */
    private void init() {
        //启用javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // The later setLoadWithOverviewMode(true) overrides this call, so overview mode ends up
        // on.
        webSettings.setLoadWithOverviewMode(false);
        // Lets window.open reach onCreateWindow in MyWebChromeClient.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode(true);//适应屏幕大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Lets pages start video or audio without a tap, which the fullscreen video handling
        // relies on.
        webSettings.setMediaPlaybackRequiresUserGesture(false); //允许自动播放媒体
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setUseWideViewPort(true);
        //滚动条覆盖在内容外侧
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //水平不显示滚动条
        webView.setHorizontalScrollBarEnabled(false);

        // Page scripts can call the @JavascriptInterface method setQQLoginInfo through this name.
        webView.addJavascriptInterface(this, "JSWhitePadInterface");
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.requestFocus();
        // Both clients are attached before initWebUrl calls loadUrl, so the first page's progress,
        // title and link clicks pass through them.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());

        initWebUrl();
    }

    /**
     * An alternate setup with no cache, third-party cookies, a user agent suffix and the bridge
     * name JsBridgeApp; it also finishes by calling initWebUrl.
     */
    private void initWebView() {
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // On API 16 and up the setter is called directly; below that it is looked up by name
        // through reflection, and any lookup or call failure is only printed.
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            Method method = null;
            try {
                method = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webView.getSettings(), false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // setAcceptThirdPartyCookies exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        webSettings.setJavaScriptEnabled(true);
        String userAgent = webSettings.getUserAgentString();
        // For example, a user agent "Mozilla/5.0 ..." becomes "Mozilla/5.0 ...
        // nordeza/<versionName> ", so the server can recognise the app and its version.
        webSettings.setUserAgentString(userAgent + " nordeza/" + DeviceUtils.getVersionName(mActivity) + " ");
        webView.addJavascriptInterface(this, "JsBridgeApp");
        initWebUrl();
    }

    @JavascriptInterface
    public void setQQLoginInfo(final String loginInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo(TAG, "setQQLoginInfo received");
                Bundle bundle = new Bundle();
                bundle.putString("qqinfo", loginInfo);
                // Returns the login info under "qqinfo" with request code 100 to whoever started
                // this fragment.
                setFragmentResult(100, bundle);
                killMyself();
            }
        });
    }

    /**
     * Builds url for the current TYPE, then appends the token and user id when the conditions
     * below hold, and loads the result. Types with no case keep url as passed.
     */
    private void initWebUrl() {
        switch (TYPE) {
            case WEB:
                if (WeApplication.isLogin) {
                    try {
                        url = URLEncoder.encode(url, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                    url = ApiConfig.API_WEB + "phoneapi/goto?token=" + SPUtils.getInstance(mActivity).getAuth_token()
                            + "&userId=" + SPUtils.getInstance(mActivity).getUserId() + "&url=" + url;
                }
                break;
            case WEB_ACTIVATION_CARD:
                url = ApiConfig.API_WEB + "phoneapi/card/activation?token=" + SPUtils.getInstance(mActivity)
                        .getAuth_token() + "&userId=" + SPUtils
                        .getInstance(mActivity).getUserId();
                break;
            case WEB_ORDER:
                url = ApiConfig.API_WEB + "phoneapi/order/list?&token=" + SPUtils
                        .getInstance(mActivity)
                        .getAuth_token() + "&userId=" + SPUtils.getInstance(mActivity).getUserId();
                break;
            case WEB_SHOP_CART:
                // Builds the body of a JSON-like object: entries {"12"->"3", "15"->"1"} give
                // "12":3,"15":1. Values go in unquoted, and the braces are added outside the
                // encoded part.
                String goods = "";
                map = SPUtils.getInstance(mActivity).getAllShopCart(SPUtils.getInstance
                        (mActivity).getUserId());
                if (map != null && map.size() > 0) {
                    for (String str : map.keySet()) {
                        String s = map.get(str);
                        goods += "\"" + str + "\":" + s + ",";
                    }
                    // Removes the trailing comma; this runs only when the map had entries, so the
                    // length is at least one.
                    goods = goods.substring(0, goods.length() - 1);
                }
                // An empty cart stays "" and produces goods={}.
                try {
                    goods = URLEncoder.encode(goods, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
                url = ApiConfig.API_WEB + "phoneapi/cart?goods={" + goods + "}&token=" + SPUtils
                        .getInstance(mActivity).getAuth_token() + "&userId=" + SPUtils
                        .getInstance(mActivity).getUserId();
                break;
            case WEB_STUDY_GROUP:
                url = ApiConfig.API_WEB + "phoneapi/studygroup/my?&token=" + SPUtils
                        .getInstance(mActivity)
                        .getAuth_token() + "&userId=" + SPUtils.getInstance(mActivity).getUserId();
                break;
            case WEB_FOLDER:
                url = ApiConfig.API_WEB + "phoneapi/goto?&token=" + SPUtils
                        .getInstance(mActivity)
                        .getAuth_token() + "&userId=" + SPUtils.getInstance(mActivity).getUserId
                        () + "&url=" + ApiConfig.API_WEB +
                        "home/ziliao";
                break;
            case WEB_BANG:
                url = ApiConfig.API_WEB + "phoneapi/goto?&token=" + SPUtils
                        .getInstance(mActivity)
                        .getAuth_token() + "&userId=" + SPUtils.getInstance(mActivity).getUserId
                        () + "&url=" + "studyboard";
                break;
            case WEB_VIP:
                url = ApiConfig.API_WEB + "phoneapi/card?&token=" + SPUtils.getInstance(mActivity).getAuth_token() + "&userId=" + SPUtils.getInstance(mActivity).getUserId();
                break;
            // A QQ page keeps the given URL and is also excluded from the token suffix below.
            case WEB_QQ:
                break;

        }

        // Saved before the token suffix is added.
        webUrl = url;

//        1：除了QQ登陸以外 2：沒有包含 token
        if (WeApplication.isLogin && TYPE != WEB_QQ && !url.contains("token") && !url.contains("userId")
                && (ApiConfig.webviewDomainWhiteList == null || isWhiteListedHost(Uri.parse(url).getHost()))) {
            url += (url.contains("?") ? "&" : "?") + "token=" + SPUtils.getInstance(mActivity).getAuth_token() + "&userId=" + SPUtils
                    .getInstance(mActivity).getUserId();
        }

        webView.loadUrl(url, null);
    }

    /**
     * Holds the callback from onShowFileChooser.
     */
    private ValueCallback<Uri[]> mValueCallback;

    /**
     * Matching ignores case and a leading dot on the list entry. For example, the entry
     * ".example.org" accepts host "example.org" and "m.example.org", but not "badexample.org",
     * because a subdomain match needs the dot. An empty or null host returns false.
     */
    private boolean isWhiteListedHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        for (String s : ApiConfig.webviewDomainWhiteList) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            String domain = s.toLowerCase(Locale.US);
            if (domain.startsWith(".")) {
                domain = domain.substring(1);
            }
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only for WEB pages. When logged in it wraps the encoded _url in a goto path with the
     * token and user id; otherwise _url is ignored and the current url field is reloaded.
     */
    private void refreshWebView(String _url) {
        if (TYPE == WEB) {
            if (WeApplication.isLogin) {
                try {
                    url = URLEncoder.encode(_url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
                url = "weburlphoneapi/goto?token=" + SPUtils.getInstance(mActivity).getAuth_token()
                        + "&userId=" + SPUtils.getInstance(mActivity).getUserId() + "&url=" + url;
            }
            webView.loadUrl(url, null);
        }
    }

    /**
     * Non-null while a fullscreen video view is shown; both back paths check this before touching
     * history.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Saved in showCustomView and restored in hideCustomView.
     */
    private int originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * The only popup window kept; onCreateWindow removes and destroys the previous one before
     * making a new one.
     */
    private WebView childWebView;

    /**
     * Black backdrop for fullscreen video that consumes every touch, so taps never reach the page
     * underneath.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Shared by the holder and the video view so both fill the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new
            FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    );

    //    全屏显示视频
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

//        切换为横屏
        originalOrientation = mActivity.getRequestedOrientation();
        // Forces landscape for video; the previous request is saved first so hideCustomView can
        // restore it.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mActivity.getWindow().getDecorView();

        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mActivity);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // Adding the holder to the window's decor view puts it above the whole fragment layout.
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as the mask changes only that bit: false sets it to hide
        // the status bar, true clears it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns at once when nothing is fullscreen. Otherwise it undoes showCustomView in reverse
     * order and tells WebView last, after the holder is gone.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        mActivity.setRequestedOrientation(originalOrientation);
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    //	=========================================拍照==========================================================
    // 新建文件以存放拍下来的图像
    private File file;
    private Uri imageUri;

    /**
     * Keeps the callback and returns true, which tells WebView the app has taken charge of the
     * file chooser request.
     */
    boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mValueCallback = filePathCallback;
        return true;
    }

    @Override
    public void setWeiXinPayBean(WeiXinPayBean weiXinPayBean) {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void killMyself() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:document.write('')");
            }
        });
        pop();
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
    public void launchActivity(Class clazz, Bundle bundle, int requestCode) {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {
    }

    @Override
    public void showEmptyLayout() {

    }

    /**
     * Pairs with the EventBus registration in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void goBack(SendEvent event) {
        if (WeApplication.nowSelectTab != 6) {
            return;
        }
        if (event.type == 107) {
            url = event.getWebUrl();
            TYPE = event.getWebType();
            if (url == null && TYPE == WEB) {
                return;
            }
            needClearHistory = true;
            initWebUrl();
        } else if (event.type == 106) {
            if (customView != null) {
                hideCustomView();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                killMyself();
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                killMyself();
                break;
            case R.id.ll_back:
                if (customView != null) {
                    hideCustomView();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    killMyself();
                }
                break;
        }
    }

    /**
     * Routes fullscreen video to showCustomView and hideCustomView, drives the progress bar and
     * title, and hosts popup windows.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                if (webView != null && webView.getProgressbar() != null)
                    webView.getProgressbar().setVisibility(View.GONE);
            } else {
                if (webView != null && webView.getProgressbar() != null) {
                    if (webView.getProgressbar().getVisibility() == View.GONE)
                        webView.getProgressbar().setVisibility(View.VISIBLE);
                    webView.getProgressbar().setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title))
                title = WeApplication.appName;
            if (tvTitle != null)
                tvTitle.setText(title);
            if (ivClose != null)
                ivClose.setVisibility(View.GONE);
        }

        @Override
        public boolean onCreateWindow(WebView webview, boolean flag, boolean flag1, Message msg) {
            if (childWebView != null) {
                webView.removeView(childWebView);
                childWebView.destroy();
            }
            final WebView childView = new WebView(mActivity);
            childWebView = childView;
            webView.addView(childView);
            ((WebView.WebViewTransport) msg.obj).setWebView(childView);
            msg.sendToTarget();

            // The popup uses the same whitelist rule as the main client and always returns true,
            // so it loads only what the filter passes to loadUrl.
            childView.setWebViewClient(new WebViewClient() {
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    if (url.indexOf("//") != -1) {
                        area = url.substring(url.indexOf("//") + 2);
                        if (area.indexOf("/") != -1) {
                            area = area.substring(0, area.indexOf("/"));
                        }
                        if (isWhiteListedHost(Uri.parse(url).getHost())) {
                            isSurpport = true;
                        }
                    }
                    if (isSurpport) {
                        view.loadUrl(url);
                        isSurpport = false;
                    } else {
                        UiUtils.makeText("跳转的目标网址不支持浏览(未授权)", Toast.LENGTH_SHORT);
                        view.stopLoading();
                    }
                    return true;
                }
            });
            return true;
        }

        /**
         * Supplies an empty full-size frame that WebView shows while a video is buffering.
         */
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(mActivity);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        //        新建文件回调
        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
            return openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }
    }


    /**
     * Filters link clicks by host, hands archive, apk and tel: links to other apps, and clears
     * history after an event-driven reload.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String urls) {
            LogUtils.debugInfo(TAG, urls);
            webUrl = urls;
            if (urls.indexOf("//") != -1) {
                area = urls.substring(urls.indexOf("//") + 2);
                if (area.indexOf("/") != -1) {
                    area = area.substring(0, area.indexOf("/"));
                }
                if (isWhiteListedHost(Uri.parse(urls).getHost())) {
                    isSurpport = true;
                }
            }
            if (isSurpport) {
                view.loadUrl(urls);
                isSurpport = false;
            } else {
                UiUtils.makeText("跳转的目标网址不支持浏览(未授权)", Toast.LENGTH_SHORT);
                view.stopLoading();
            }
//            未登录时遇到登录或注册页面，重新加载原页面
            if (urls.contains("nordeza.com") && (urls.contains("/user/login") || urls.contains("/user/create")) && !WeApplication.isLogin) {
                WeApplication.isRefresh = true;
                view.stopLoading();
                refreshWebView(view.getOriginalUrl());
                return true;
            }


            // Archive and package links are opened with ACTION_VIEW, so another app handles the
            // download.
            if (urls.endsWith(".zip") || urls.endsWith(".rar") || urls.endsWith(".apk")) {
                Uri uri = Uri.parse(urls);
                Intent ectionIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(ectionIntent);
                return true;
            } else if (urls.startsWith("tel:")) {
//                网页拨号
                view.stopLoading();
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(urls));
                startActivity(intent);
                return true;
            } else {
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webView == null)
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                String js = "!document.getElementsByTagName('meta')['nordeza_sharable'] ? '1' : " +
                        "document.getElementsByTagName('meta')['nordeza_sharable'].content";
                webView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (value == null) {
                            return;
                        }
                    }
                });
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (needClearHistory) {
                needClearHistory = false;
                view.clearHistory();
            }
        }
    }
}
