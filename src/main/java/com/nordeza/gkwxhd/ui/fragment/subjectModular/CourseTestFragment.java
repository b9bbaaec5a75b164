/*
 * Shows a section's test page in a WebView and uses a LoadingLayout to show loading, empty, error,
 * no-network and success states. The URL comes from the fragment arguments and the stored
 * "untesturl" preference, or from an EventBus event, and is handed to the presenter. The WebView
 * is then loaded from the presenter's URL. initWebView builds the request headers and a custom
 * user agent. MyWebViewClient handles every navigation itself. It sends the headers only to app
 * hosts, and it stops the login and create-account pages when the user is not logged in.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.Unbinder;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.subjectModular.CourseTestContract;
import com.nordeza.gkwxhd.presenter.subjectModular.CourseTestPresenter;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseTestFragment extends BaseFragment<CourseTestContract.presenter> implements CourseTestContract.View {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.loading)
    LoadingLayout loading;



    /**
     * Becomes the stored "untesturl" value during onCreate; a type 101 event or a reload passes it
     * to the presenter again.
     */
    private String testUrl;
    String area = "";
    boolean isSurpport = false;
    Unbinder unbinder;
    /**
     * Filled in by initWebView, then reused by MyWebViewClient for loads on app hosts; it is null
     * until initWebView runs.
     */
    HashMap<String,String> headers;
    /**
     * Set to true when a login or create-account page is stopped for a user who is not logged in.
     */
    private boolean flag = false;


    public static CourseTestFragment newInstance( String testUrl) {
        CourseTestFragment fragment = new CourseTestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("testUrl",testUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps re-creation
        // from crashing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            testUrl = getArguments().getString("testUrl");
            String untesturl = SPUtils.getInstance(mActivity).getString("untesturl");
            // Every branch leaves testUrl equal to the stored preference. A different argument is
            // replaced, an equal one is kept, and a null one is replaced, so the argument value
            // itself is never used.
            if(testUrl!=null){
                if(!testUrl.equals(untesturl)){
                    testUrl = untesturl;
                }
            }else {
                testUrl = untesturl;
            }

        }


    }

    /**
     * With the default thread mode this runs on whatever thread posted the event. Only events of
     * type 101 change the URL.
     */
    @Subscribe
    public void setTestUrls(SendEvent event){
        if(event.type == 101){
            testUrl = event.getTestUrl();
            mPresenter.setUrl(testUrl);
        }

    }

    @Override
    public void setData() {
        super.setData();

    }

    @Override
    public CourseTestContract.presenter initPresenter() {
        return new CourseTestPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_course_test, null, false);
    }

    @Override
    protected void initData() {
        // The error and empty states show the same "no test questions in this section" text. The
        // reload button's text and color are set here, and its action is set later in
        // showLoadingLayout.
        loading.setLoadingPage(R.layout.layout_loading)
                .setErrorText("本小节暂无测试题目")
                .setEmptyText("本小节暂无测试题目")
                .setNoNetworkText("你还没有连接到网络")
                .setReloadButtonText("点我重试").setReloadButtonTextSize(13)
                .setReloadButtonTextColor(R.color.c_0);
        mPresenter.setUrl(testUrl);


    }



    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activity, Bundle bundle, int code) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading(String message) {

    }


    @Override
    public void showLoadingLayout() {
        // In this class status 4 is loading, 1 empty, 2 error, 3 no network and 0 success. Retry
        // gives the same testUrl to the presenter again.
        loading.setStatus(4);
        loading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.setUrl(testUrl);
            }
        });
    }

    @Override
    public void showEmptyLayout() {
        // Skips the change when the bound view has already been cleared, for example when a
        // presenter callback arrives late.
        if (loading != null) {
            loading.setStatus(1);
        }
    }

    @Override
    public void showErrorLayout() {
        if (loading != null) {
            loading.setStatus(2);
        }
    }

    @Override
    public void showNoNetworkLayout() {
        if (loading != null) {
            loading.setStatus(3);
        }
    }

    @Override
    public void showSuccessLayout() {
        if (loading != null) {
            loading.setStatus(0);
        }
    }

    @Override
    public void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Rebuilt on every call, so a login that happens between calls is picked up the next time
        // the web view is set up.
        headers =new HashMap<>();
        if(WeApplication.isLogin){
            // The auth token is added only when logged in; the channel header is always sent.
            headers.put("Authorization", "App " + SPUtils.getInstance(WeApplication.getContext()).getAuth_token());
        }
        headers.put("gchannel", DateUtils.getChannel(WeApplication.getContext()));
        String defaultUserAgent = webView.getSettings().getUserAgentString();
        // The tokens are appended to the default agent. On a pad build with version 3.1 and
        // channel c1 this gives "<default> nordezaHD/3.1 nordezaPAD/3.1 GKChannel/c1 ", with a
        // trailing space.
        if(ApiConfig.is_nordezaPad==1){
            webView.getSettings().setUserAgentString(defaultUserAgent +" nordezaHD/"+ DeviceUtils.getVersionName(mActivity)+ " nordezaPAD/"+DeviceUtils.getVersionName(mActivity)+" GKChannel/"+ DeviceUtils.getChannel(mActivity)+" ");
        }else{
            webView.getSettings().setUserAgentString(defaultUserAgent +" nordezaHD/"+ DeviceUtils.getVersionName(mActivity)+ " GKChannel/"+ DeviceUtils.getChannel(mActivity)+" ");
        }
        // Exposes this fragment to page scripts under the name JsBridgeApp.
        webView.addJavascriptInterface(this, "JsBridgeApp");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.loadUrl(DateUtils.gotoWebviewUrl(mPresenter.getUrl()),headers);

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Decides whether the headers, including the auth token, may go to a URL. Hosts are compared
     * in lower case with Locale.ROOT. "m.nordeza.com" matches the suffix, "xnordeza.com" does not
     * because of the required dot, and otherwise the host must equal the start page's host. A URL
     * without a host returns false.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        if (host.equals("nordeza.com") || host.endsWith(".nordeza.com")) {
            return true;
        }
        String startHost = Uri.parse(DateUtils.gotoWebviewUrl(mPresenter.getUrl())).getHost();
        return startHost != null && host.equals(startHost.toLowerCase(Locale.ROOT));
    }
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {

            // A missing presenter or view, or an empty URL, is marked as handled without loading
            // anything.
            if(mPresenter == null || view == null || TextUtils.isEmpty(urls))
            {
                return true;
            }
            // Only app hosts get the headers; any other host is loaded with no extra headers.
            if (isAppHost(urls)) {
                view.loadUrl(urls,headers);
            } else {
                view.loadUrl(urls);
            }
            //如果需要登录的页面，进入相应页面stoploading
            if(urls.contains("nordeza.com")&&(urls.contains("/user/login")||//已有账号
                    urls.contains("/user/create"))){//创建账号
                //判断是否登录了，如果没登录，stoploading
                if(!WeApplication.isLogin){
                    // The load has already started above, so it is stopped right after. The login
                    // check is a substring match on the whole URL, not on the host.
                    view.stopLoading();
                    flag = true;
                }
            }
            // Always returning true means the WebView never navigates by itself; each navigation
            // goes through the loadUrl calls above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Switches to the success state after any page finishes, including pages on other
            // hosts.
            showSuccessLayout();
        }
    }
}
