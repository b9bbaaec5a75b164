/*
 * Hosts one web page inside a fragment: the start address comes from the fragment arguments,
 * initWebView configures the WebView and loads that address with extra request headers, and the
 * client classes then decide what happens to each later navigation. Navigations that begin with
 * the start address are reloaded in place only when their host passes the domain whitelist check.
 * Other http, https or app-scheme navigations go to LaunchUtils.jump or to WebUrlActivity.
 * Script-opened popups get a child WebView that uses the same host check. All clients share the
 * headers map and the isSurpport flag, and headers only exists after initWebView has run.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * 趣玩首页 ----->  子类
 */

public class EnjoyChildFragment extends BaseFragment{

    /**
     * Set in initWebView and kept for later settings changes.
     */
    private WebSettings webSettings;
    /**
     * Bound from the layout; init skips all WebView setup when this is null.
     */
    @BindView(R.id.web_view)
    ProgressWebView webView;
    /**
     * Bundle key under which TYPE is passed to WebUrlActivity.
     */
    public static final String type="type";
    /**
     * Always WEB (0) here; it is only forwarded to WebUrlActivity.
     */
    private int TYPE=WEB;
    public static final int WEB = 0;
    /**
     * Start address from the arguments; each navigation is tested with startsWith against it to
     * decide whether it stays in this view.
     */
    private String url;
    /**
     * Host segment cut from the latest navigation URL; every client overwrites it.
     */
    String area="";
    /**
     * Shared pass flag: set true when a host passes the whitelist, and reset to false right after
     * the allowed load so the next check starts from false.
     */
    boolean isSurpport=false;
    /**
     * Built in initWebView and sent with every explicit loadUrl, including loads in popup windows.
     */
    HashMap<String ,String> headers;
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    private static boolean isAllowedHost(String url, String domain) {
        String host = Uri.parse(url).getHost();
        if (host == null || TextUtils.isEmpty(domain)) {
            return false;
        }
        // Lower-casing with Locale.ROOT keeps the comparison the same under any device locale.
        host = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        return host.equals(d) || host.endsWith("." + d);
    }

    /**
     * Stores the address under "url", which onCreate reads back.
     */
    public static EnjoyChildFragment newInstance(String url) {
        final EnjoyChildFragment fragment = new EnjoyChildFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
    }

    @Override
    protected View initView() {
        // Inflated without a parent; BaseFragment attaches the returned view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_safe, null, false);
    }

    @Override
    protected void initData() {
        init();
    }

    /**
     * The clients are attached after initWebView has already issued the first loadUrl.
     */
    private void init() {
        if (webView != null) {
            initWebView();
            webView.setWebChromeClient(new MyWebChromeClient());
            webView.setWebViewClient(new  MyWebViewClient());
        }
    }

    private void initWebView() {
        // Rebuilt on each call, so the login header reflects the state at that moment.
        headers =new HashMap<>();
        // The Authorization header is sent only while logged in, in the form "App <token>".
        if(WeApplication.isLogin){
            headers.put("Authorization","App " + SPUtils.getInstance(WeApplication.getContext()).getAuth_token());
        }
        headers.put("gchannel", DateUtils.getChannel(WeApplication.getContext()));
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // Pages are always fetched from the network, not from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        // Mixed-content mode and third-party cookies exist only on API 21 and above, hence the
        // version checks.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // older versions only expose the setter through reflection
        if(Build.VERSION.SDK_INT >= 16){
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }else{
            // The reflection path only prints exceptions, so a failure here does not stop the page
            // from loading.
            Class<?> clazz = webView.getSettings().getClass();
            Method method;
            try {
                method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if(method != null){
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
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
        }
        // App tokens are appended to the device's default user agent so the page can still see the
        // stock browser string.
        String defaultUA=webSettings.getUserAgentString();
        // When is_nordezaPad is 1, an extra pad token with the same version name is added.
        if (ApiConfig.is_nordezaPad == 1) {
            webView.getSettings().setUserAgentString(defaultUA+" nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " ");
        } else {
            webView.getSettings().setUserAgentString(defaultUA+" nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " ");
        }
        // Registers this fragment object under the name JsBridgeApp for scripts in the page.
        webView.addJavascriptInterface(this, "JsBridgeApp");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This static call switches off remote debugging for every WebView in the process.
        ProgressWebView.setWebContentsDebuggingEnabled(false);
        // The start address is passed through DateUtils.gotoWebviewUrl before loading, with the
        // headers attached.
        webView.loadUrl(DateUtils.gotoWebviewUrl(url),headers);
    }

    /**
     * Both shouldOverrideUrlLoading overloads apply the same rules and return true on every path,
     * so the WebView never navigates by itself; each allowed page is loaded through loadUrl with
     * the headers.
     */
    private class MyWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String urls) {
            // Links containing "refreshlogin" are rewritten through gotoWebviewUrl only while
            // logged in.
            if(urls.contains("refreshlogin")&&WeApplication.isLogin){
                urls= DateUtils.gotoWebviewUrl(urls);
            }
          // Any other scheme falls through to return true and is dropped without loading.
          if(urls.startsWith("http://")||urls.startsWith("https://")||urls.startsWith("nordeza://")){
              LogUtilH.e("urls====" + urls);
              if (urls.startsWith(url)) {
                  if (urls.indexOf("//") != -1) {
                      area = urls.substring(urls.indexOf("//") + 2);
                      if (area.indexOf("/") != -1) {
                          area = area.substring(0, area.indexOf("/"));
                      }
                      // A null whitelist accepts every host; an empty list accepts none, because
                      // the loop never sets the flag.
                      if (ApiConfig.webviewDomainWhiteList!=null){
                          for (String whiteDomain:ApiConfig.webviewDomainWhiteList) {
                              if (isAllowedHost(urls, whiteDomain)){
                                  isSurpport=true;
                                  break;
                              }
                          }
                      }else {
                          isSurpport=true;
                      }
                  }
                  if(isSurpport){
                      view.loadUrl(urls, headers);
                      isSurpport=false;
                  }else {
                      // Rejected hosts get a short toast and the current load is stopped.
                      UiUtils.makeText("\u8df3\u8f6c\u7684\u76ee\u6807\u7f51\u5740\u4e0d\u652f\u6301\u6d4f\u89c8(\u672a\u6388\u6743)", Toast.LENGTH_SHORT);
                      view.stopLoading();
                  }

              } else {
                  // If LaunchUtils.jump handles the URL, nothing else is opened; otherwise the URL
                  // opens in WebUrlActivity with TYPE.
                  if (LaunchUtils.jump(urls)) {
                      view.stopLoading();
                   return true;
                  } else {
                      webView.stopLoading();
                      Bundle bundle = new Bundle();
                      bundle.putInt(type, TYPE);
                      bundle.putString("url", urls);
                      Intent intent = new Intent(WeApplication.getActivity(), WebUrlActivity.class);
                      intent.putExtras(bundle);
                      UiUtils.startActivity(intent);
                      return true;
                  }

              }
              return true;
          }else {
              return true;
          }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors are only logged; the default handling still runs.
            LogUtilH.e(error);
            super.onReceivedError(view, request, error);
        }
        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // Newer overload, used from API 21; it repeats the legacy rules but starts
            // WebUrlActivity through the fragment.
            String urls=null;
            if (Build.VERSION.SDK_INT >= 21) {
                urls=request.getUrl().toString();
            }else{
                urls=request.toString();
            }
            if(urls.contains("refreshlogin")&&WeApplication.isLogin){
                urls= DateUtils.gotoWebviewUrl(urls);
            }
            if(urls.startsWith("http://")||urls.startsWith("https://")||urls.startsWith("nordeza://")){
                if (urls.startsWith(url)) {

                  if (urls.indexOf("//") != -1) {
                      area = urls.substring(urls.indexOf("//") + 2);
                      if (area.indexOf("/") != -1) {
                          area = area.substring(0, area.indexOf("/"));
                      }
                      if (ApiConfig.webviewDomainWhiteList!=null){
                          for (String whiteDomain:ApiConfig.webviewDomainWhiteList) {
                              if (isAllowedHost(urls, whiteDomain)){
                                  isSurpport=true;
                                  break;
                              }
                          }
                      }else {
                          isSurpport=true;
                      }
                  }
                    if(isSurpport){
                        view.loadUrl(urls, headers);
                        isSurpport=false;
                    }else {
                        UiUtils.makeText("\u8df3\u8f6c\u7684\u76ee\u6807\u7f51\u5740\u4e0d\u652f\u6301\u6d4f\u89c8(\u672a\u6388\u6743)", Toast.LENGTH_SHORT);
                        view.stopLoading();
                    }
                } else {
                    if (LaunchUtils.jump(urls)) {
                        view.stopLoading();
                        return true;
                    } else {
                        webView.stopLoading();
                        Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt(type, TYPE);
                        bundle.putString("url", urls);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return true;
                    }
                }
                return true;
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Skips the default handling once webView is gone.
            if (null == webView) {
                return;
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * Handles popup windows, the progress bar and title events for the main WebView.
     */
    private class MyWebChromeClient extends WebChromeClient {
        public MyWebChromeClient() {
            super();
        }


        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Puts a new child WebView inside the main one and returns it through the transport
            // message; sending the message makes the WebView load the popup into the child.
            // Returning true confirms that a window was created.
            WebView childView = new WebView(mActivity);
            webView.addView(childView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(childView);
            resultMsg.sendToTarget();

            childView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The child applies only the host whitelist: no scheme filter, no prefix test
                    // and no refreshlogin rewrite. It returns true, so every allowed URL is loaded
                    // with the headers.
                    if (url.indexOf("//") != -1) {
                        area = url.substring(url.indexOf("//") + 2);
                        if (area.indexOf("/") != -1) {
                            area = area.substring(0, area.indexOf("/"));
                        }
                        if (ApiConfig.webviewDomainWhiteList!=null){
                            for (String whiteDomain:ApiConfig.webviewDomainWhiteList) {
                                if (isAllowedHost(url, whiteDomain)){
                                    isSurpport=true;
                                    break;
                                }
                            }
                        }else {
                            isSurpport=true;
                        }
                    }
                    if(isSurpport){
                        view.loadUrl(url, headers);
                        isSurpport=false;
                    }else {
                        UiUtils.makeText("\u8df3\u8f6c\u7684\u76ee\u6807\u7f51\u5740\u4e0d\u652f\u6301\u6d4f\u89c8(\u672a\u6388\u6743)", Toast.LENGTH_SHORT);
                        view.stopLoading();
                    }
                    return true;
                }
            });
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is shown while video loads.
            final FrameLayout frameLayout = new FrameLayout(WeApplication.getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; otherwise it is made visible if hidden and set to the
            // value, so 40 shows the bar at 40.
            if (newProgress == 100) {
                if (null != webView && null != webView.getProgressbar()) {
                    webView.getProgressbar().setVisibility(View.GONE);
                }
            } else {
                if (null != webView && null != webView.getProgressbar()) {
                    if (webView.getProgressbar().getVisibility() == View.GONE) {
                        webView.getProgressbar().setVisibility(View.VISIBLE);
                    }
                    webView.getProgressbar().setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String name) {
            super.onReceivedTitle(view, name);
            if (TextUtils.isEmpty(name)) {
                String appName = WeApplication.appName;
            }
        }
    }
}
