/*
 * Shows a student's knowledge-point mastery chart for one subject inside a WebView and lets the
 * user choose which section or sub-point the chart displays. The presenter is asked for data on
 * init, on every resume and on a subject-change event. It answers through setXuduanAdapter, which
 * stores the list, picks the current item from the saved indexes and, if the page has already
 * finished loading, pushes that item to the page through the page's injectData function. If the
 * data arrives before the page finishes, the chrome client's 100% progress callback does the
 * injection instead; the isloaddata, isfinish and isfinishLoad flags coordinate the two paths. The
 * page calls back through the "JsBridgeApp" interface to open a point's detail screen and to fill
 * the four count labels, and a popup list rebuilt on each data load offers the sections and,
 * optionally, their nested points.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.BaseRecyclerAdapter;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgeGraphXueduanContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.homeModular.KnowledgeGraphXueduanPresenter;
import com.nordeza.gkwxhd.ui.KnowledPointDetailActivity;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.StudentKnowPointBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingTransLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the View side of the knowledge-graph contract; the presenter created in initPresenter
 * drives the data callbacks below, and every page update goes through evaluateJavascript on the UI
 * thread.
 */
public class KnowledgeGraphXueduanFragment extends BaseFragment<KnowledgeGraphXueduanContract.presenter> implements KnowledgeGraphXueduanContract.View {


    /**
     * Bound by ButterKnife and set to null in onDestroy, which is why the page callbacks check it
     * for null before touching it.
     */
    @BindView(R.id.webView)
    ProgressWebView webView;
    private WebSettings webSettings;

    /**
     * Extra request headers, built once in initWebView, sent only with loads whose host matches
     * pageHost; the Authorization entry is present only when the user was logged in at build time.
     */
    HashMap<String, String> headers;
    /**
     * Host of the last URL loaded through loadWithHeaders; isPageHost compares later navigations
     * against it to decide whether headers go along.
     */
    private String pageHost;
    Intent intent;
    Bundle bundle;
    @BindView(R.id.loading)
    LoadingTransLayout loadingLayout;
    @BindView(R.id.tv_section_know)
    TextView tv_section_know;
    @BindView(R.id.tv_perfect_num)
    TextView tv_perfect_num;
    @BindView(R.id.tv_good_num)
    TextView tv_good_num;
    @BindView(R.id.tv_bad_num)
    TextView tv_bad_num;
    @BindView(R.id.tv_unuse_num)
    TextView tv_unuse_num;
    PopupWindow popupWindowKnow;
    BaseRecyclerAdapter myKnowAdapter;
    /**
     * Second-level points of a section; set in setXuduanAdapter from the section at
     * firstSelectPostion and overwritten each time the section adapter binds a row that has
     * points.
     */
    List<StudentKnowPointBean.Result.SubKnow.SubKnowPoint> mSubKnowPoints;
    List<StudentKnowPointBean.Result.SubKnow> mSubKnows;
    /**
     * API name from the last setXuduanAdapter call, passed as apiName in injectData calls made
     * from this fragment.
     */
    private String ApiName;
    /**
     * Serialized to JSON and passed to the page inside single quotes, so the page receives it as a
     * string rather than an object.
     */
    StudentKnowPointBean.Result.MasterySetting masterySetting;


    public static String TAG = "KnowledgeGraphXueduanFragment";

    /**
     * Stores the subject id in the arguments bundle so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static KnowledgeGraphXueduanFragment newInstance(int subjectId) {
        KnowledgeGraphXueduanFragment fragment = new KnowledgeGraphXueduanFragment();
        Bundle args = new Bundle();
        args.putInt("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments subjectId keeps its field default of -1.
        if (getArguments() != null) {
            subjectId = getArguments().getInt("subjectId");
        }
    }


    /**
     * Installs the click listener, asks the presenter for data, installs both clients and then
     * starts the page load; the data request and the page load run independently, and whichever
     * finishes second performs the first injection.
     */
    @Override
    protected void initData() {
        setViewClickListener();
        mPresenter.getStudentKnowPointWeb(subjectId);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        initWebView();

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the data again on every resume, in addition to the requests from initData and
        // the subject-change event, so the chart refreshes when the user returns.
        mPresenter.getStudentKnowPointWeb(subjectId);

    }

    @Override
    public void onDestroy() {
        // Blanks the page and clears history first, then detaches the WebView from its parent
        // before destroying it, since a WebView should be out of the view tree when destroy is
        // called.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            // Nulling the field makes the page callbacks return early if they fire after
            // destruction.
            webView = null;
        }
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void goBack(SendEvent event) {
        // Handles events of type 11002 only: switches to the subject id carried by getWebType,
        // resets both selection indexes so the first section is chosen again, and refetches.
        if (event.type == 11002) {
            subjectId = event.getWebType();
            selectPostion=0;
            firstSelectPostion = 0;
            mPresenter.getStudentKnowPointWeb(subjectId);
        }

    }


    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoadingLayout() {
        if (null != loadingLayout) {
            loadingLayout.setStatus(4);
        }
    }

    @Override
    public void showEmptyLayout() {

        // evaluateJavascript has to run on the UI thread, so the call is posted through
        // runOnUiThread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sends an empty pointData together with the current apiName and settings; before
                // any data has arrived ApiName is null and is concatenated as the text null.
                webView.evaluateJavascript("javascript:injectData({pointData:'',apiName:'" + ApiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                        LogUtilH.e(value);
                    }
                });
            }
        });


        // Sets the same status value as showSuccessLayout.
        if (null != loadingLayout) {
            loadingLayout.setStatus(0);
        }
    }

    @Override
    public void showErrorLayout() {
        if (null != loadingLayout) {
            loadingLayout.setStatus(2);
        }
    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {
        if (null != loadingLayout) {
            loadingLayout.setStatus(0);
        }

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int time) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * 供网页调用，打开知识点详情页。
     */
    @JavascriptInterface
    public void jumpToKnowlegePointDetail(String kid) {
        // Returns early when isFastClick reports true, so rapid repeated calls from the page do
        // not open several detail screens.
        if (isFastClick()) return;
        intent = new Intent(mActivity, KnowledPointDetailActivity.class);
        // The id supplied by the page is forwarded unchanged as the "kid" extra.
        intent.putExtra("kid", kid);
        startActivity(intent);
    }

    /**
     * Called from the page's JavaScript; bridge methods run on a WebView background thread, so the
     * label updates are posted to the UI thread while the log line runs immediately on the bridge
     * thread.
     */
    @JavascriptInterface
    public void showKnowlegePointSum(final int excellent, final int good, final int poor, final int unPracticed) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each count gets the measure suffix appended, so an excellent count of 5 shows as
                // "5个".
                tv_perfect_num.setText(excellent + "个");
                tv_good_num.setText(good + "个");
                tv_bad_num.setText(poor + "个");
                tv_unuse_num.setText(unPracticed + "个");
            }
        });
        LogUtilH.e("mmmmm", "excellent:" + excellent + "@good:" + good + "@poor:" + poor + "@unPracticed" + unPracticed);
    }

    /**
     * Configures the WebView, its request headers and user agent, exposes the bridge, then loads
     * the chart page; it runs after both clients are installed in initData.
     */
    private void initWebView() {
        headers = new HashMap<>();
        if (WeApplication.isLogin) {
            // The header value is "App " followed by the stored auth token.
            headers.put("Authorization", "App " + SPUtils.getInstance(WeApplication.getContext()).getAuth_token());
        }
        // The channel header is added whether or not the user is logged in.
        headers.put("gchannel", DateUtils.getChannel(WeApplication.getContext()));
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true); // 打开本地存储，供JS调用
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes every load fetch the page fresh instead of reusing a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        // A colour value of 0 is fully transparent, letting the fragment background show behind
        // the page.
        webView.setBackgroundColor(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // From API 16 the setter is called directly; below that it is looked up by reflection, and
        // any lookup or invocation failure is only printed, leaving the WebView default in place.
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method mAllowUAFU = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (mAllowUAFU != null) {
                    mAllowUAFU.invoke(webView.getSettings(), false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 third-party cookies are off by default, so they are enabled explicitly
            // for this WebView.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Extends the default user agent with the app version, channel and auth token, ending in "
        // /"; when the pad flag in ApiConfig equals 1 an extra version marker is added. Unlike the
        // Authorization header, the token is appended whether or not the user is logged in.
        String useragent = webSettings.getUserAgentString();
        if (ApiConfig.is_nordezaPad == 1) {
            webView.getSettings().setUserAgentString(useragent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        } else {
            webView.getSettings().setUserAgentString(useragent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        }

        // Exposes this fragment to the page as "JsBridgeApp"; on API 17 and above only methods
        // annotated with @JavascriptInterface are callable from the page.
        webView.addJavascriptInterface(this, "JsBridgeApp");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Remote WebView debugging is enabled only when the app is built debuggable.
        ProgressWebView.setWebContentsDebuggingEnabled((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);


        // Only the stored environment value "test" selects the test host; "release", "preview",
        // any other value and a missing key all load the same production page. Each URL passes
        // through DateUtils.gotoWebviewUrl before loading.
        if (SPUtils.getInstance(WeApplication.getContext()).contains("app_")) {
            String env = SPUtils.getInstance(WeApplication.getContext()).getString("app_");
            if ("release".equals(env)) {
                loadWithHeaders(DateUtils.gotoWebviewUrl("https://www.learning-app.example/p-worktool/static/echart.html"));
            } else if ("preview".equals(env)) {
                loadWithHeaders(DateUtils.gotoWebviewUrl("https://www.learning-app.example/p-worktool/static/echart.html"));
            } else if ("test".equals(env)) {
                loadWithHeaders(DateUtils.gotoWebviewUrl("https://www.learning-app-test.example/p-worktool/static/echart.html"));
            } else {
                loadWithHeaders(DateUtils.gotoWebviewUrl("https://www.learning-app.example/p-worktool/static/echart.html"));
            }
        } else {
            loadWithHeaders(DateUtils.gotoWebviewUrl("https://www.learning-app.example/p-worktool/static/echart.html"));
        }
    }

    private void loadWithHeaders(String url) {
        // The host is recorded before loading so that navigations triggered by this page can be
        // matched against it in isPageHost.
        pageHost = Uri.parse(url).getHost();
        webView.loadUrl(url, headers);
    }

    /**
     * Compares hosts case-insensitively, so a URL whose host differs from pageHost only in letter
     * case matches; a null url, a null pageHost or a URL without a host gives false.
     */
    private boolean isPageHost(String url) {
        if (url == null || pageHost == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(pageHost);
    }

    /**
     * Keeps every navigation inside this WebView and re-attaches the custom headers only when the
     * target is on the same host as the page.
     */
    private class MyWebViewClient extends WebViewClient {


        /**
         * String overload, used by WebView versions that do not call the request-based overload
         * below.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            if (isPageHost(urls)) {
                view.loadUrl(urls, headers);
            } else {
                view.loadUrl(urls);
            }
            // Returning true after loading the URL manually tells the WebView the navigation has
            // been handled, preventing a second, header-less load.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LogUtilH.e(error);
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url;
            if (Build.VERSION.SDK_INT >= 21) {
                // From API 21 the target comes from the request's URL, which then goes through the
                // same host check as the string overload.
                url = request.getUrl().toString();
            } else
                url = request.toString();
            if (isPageHost(url)) {
                view.loadUrl(url, headers);
            } else {
                view.loadUrl(url);
            }
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {

            // The fragment may already have destroyed and nulled its WebView when this arrives, so
            // nothing else is done then.
            if (webView == null) {
                return;
            }
            super.onPageFinished(view, url);
        }


    }

    /**
     * Drives the progress bar, supplies windows the page opens, and performs the deferred first
     * injection once loading completes.
     */
    private class MyWebChromeClient extends WebChromeClient {


        public MyWebChromeClient() {
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The new WebView is added as a child of the main one and handed back through the
            // WebViewTransport; sendToTarget completes the handshake and returning true reports
            // that a window was created.
            WebView newWebView = new WebView(mActivity);
            webView.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Supplies an empty full-size frame to show while a video loads.
            FrameLayout frameLayout = new FrameLayout(WeApplication.getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100% the bar is hidden and isfinish is set, which lets setXuduanAdapter inject
            // directly from then on.
            if (newProgress == 100) {
                if (webView != null && webView.getProgressbar() != null) {
                    webView.getProgressbar().setVisibility(View.GONE);
                }
                isfinish = true;

                // 页面加载完成时若数据已就绪，补发一次数据注入
                if (isloaddata && !isfinishLoad && StringUtils.isNotEmpty(mSubKnows) && null != mActivity) {
                    // isfinishLoad is set only here and never reset, so this fallback injects at
                    // most once per fragment instance; later 100% events, for example after a
                    // reload, do not re-inject.
                    isfinishLoad = true;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the saved section index only when it lies inside the list; 0, a
                            // negative value or an index past the end falls back to 0, so a saved
                            // 3 with two sections sends section 0.
                            int first = firstSelectPostion > 0 && firstSelectPostion < mSubKnows.size() ? firstSelectPostion : 0;
                            Object pointData = mSubKnows.get(first);
                            List<StudentKnowPointBean.Result.SubKnow.SubKnowPoint> points = mSubKnows.get(first).subKnowPoint;
                            // With second-level display enabled and a non-empty point list, the
                            // selected point, clamped the same way, is sent instead of the whole
                            // section.
                            if (isshowSecondGrade && null != points && !points.isEmpty()) {
                                pointData = points.get(selectPostion > 0 && selectPostion < points.size() ? selectPostion : 0);
                            }
                            if (null != pointData) {
                                webView.evaluateJavascript("javascript:injectData({pointData:" + GsonUtils.toJson(pointData) + ",apiName:'" + ApiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {

                                        LogUtilH.e(value);
                                    }
                                });
                            }
                        }
                    });

                }

            } else {
                // Below 100% the bar is shown again if it was hidden, so a new load after
                // completion displays progress from the start.
                if (webView != null && webView.getProgressbar() != null) {
                    if (webView.getProgressbar().getVisibility() == View.GONE) {
                        webView.getProgressbar().setVisibility(View.VISIBLE);
                    }
                    webView.getProgressbar().setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                title = WeApplication.appName;
            }

        }

    }


    @Override
    protected View initView() {
        // Inflated without a parent, so the layout's root parameters are not applied here.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_knowledge_graph_xueduan_layout, null, false);
        return inflate;
    }


    @Override
    public KnowledgeGraphXueduanContract.presenter initPresenter() {
        return new KnowledgeGraphXueduanPresenter(this);
    }

    /**
     * Stays -1 until the arguments or a subject-change event set it; it goes to the presenter and
     * as the last argument of every injectData call.
     */
    int subjectId = -1;

    /**
     * Toggles the section popup from the section label; before the first data load popupWindowKnow
     * is still null and taps do nothing.
     */
    public void setViewClickListener() {
        tv_section_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != popupWindowKnow) {
                    if (popupWindowKnow.isShowing()) {
                        popupWindowKnow.dismiss();
                    } else {
                        // The offsets are in pixels: 20 to the right of the label and 10 up.
                        popupWindowKnow.showAsDropDown(tv_section_know, 20, -10);
                        popupWindowKnow.setFocusable(true);
                        popupWindowKnow.update();
                    }
                }

            }

        });
    }

    /**
     * Index of the chosen second-level point within the section at firstSelectPostion; both are
     * reset by the subject-change event and written by item clicks.
     */
    int selectPostion = 0;
    int firstSelectPostion = 0;
    /**
     * Set once the page has reached 100% progress; setXuduanAdapter injects immediately only when
     * this is true.
     */
    public boolean isfinish = false;
    /**
     * Set when data has arrived, so the page-finished callback knows there is something to inject.
     */
    public boolean isloaddata = false;
    public boolean isfinishLoad = false;
    public boolean isshowSecondGrade = false;
    /**
     * Kid of the highlighted item; both popup adapters compare it against each row to mark the
     * current selection.
     */
    public String currentKid = "";

    /**
     * Receives the presenter's result, stores it, chooses the current item, updates the label,
     * injects the item when the page is ready, and rebuilds the popup list.
     */
    @Override
    public void setXuduanAdapter(final List<StudentKnowPointBean.Result.SubKnow> subKnows, final String apiName, StudentKnowPointBean.Result.MasterySetting masterySetting, boolean isshowSecondGrade) {

        this.isshowSecondGrade = isshowSecondGrade;
        mSubKnows = subKnows;
        // Reads the section at firstSelectPostion before any range check, so subKnows must be
        // non-empty and the index in range or get throws.
        mSubKnowPoints = subKnows.get(firstSelectPostion).subKnowPoint;
        ApiName = apiName;
        this.masterySetting = masterySetting;
        isloaddata = true;
        // Four cases: second level with a valid saved point, second level falling back to point 0,
        // first level with a valid saved section, first level falling back to section 0. With
        // selectPostion 2 and five points, point 2 is chosen; selectPostion 0 takes the fallback
        // branch, which also yields point 0.
        if (isshowSecondGrade && null != mSubKnowPoints && !mSubKnowPoints.isEmpty()) {
            if (selectPostion > 0 && selectPostion < mSubKnowPoints.size() ) {

                currentKid = mSubKnowPoints.get(selectPostion).kid;
                tv_section_know.setText(mSubKnowPoints.get(selectPostion).name);
                // When the page is not yet loaded, nothing is sent here; the 100% progress
                // callback sends the item instead.
                if (isfinish) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:injectData({pointData:" + GsonUtils.toJson(mSubKnowPoints.get(selectPostion)) + ",apiName:'" + apiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });

                }
            } else {
                tv_section_know.setText(mSubKnowPoints.get(0).name);
                currentKid = mSubKnowPoints.get(0).kid;
                if (isfinish) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:injectData({pointData:" + GsonUtils.toJson(mSubKnowPoints.get(0)) + ",apiName:'" + apiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });

                        }
                    });
                }

            }

        } else {
            // subKnows and mSubKnows are the same list here, so the range check covers the lookups
            // that follow.
            if (firstSelectPostion > 0 && firstSelectPostion < subKnows.size() ) {
                tv_section_know.setText(mSubKnows.get(firstSelectPostion).name);
                currentKid = mSubKnows.get(firstSelectPostion).kid;
                if (isfinish) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:injectData({pointData:" + GsonUtils.toJson(mSubKnows.get(firstSelectPostion)) + ",apiName:'" + apiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
            } else {
                tv_section_know.setText(mSubKnows.get(0).name);
                currentKid = mSubKnows.get(0).kid;
                if (isfinish) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:injectData({pointData:" + GsonUtils.toJson(mSubKnows.get(0)) + ",apiName:'" + apiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
            }
        }


        // Builds the section list: each row shows its name, is highlighted when its kid equals
        // currentKid, handles its own click and optionally hosts a nested list of its points.
        myKnowAdapter = new BaseRecyclerAdapter<StudentKnowPointBean.Result.SubKnow>(subKnows) {
            @Override
            public void convert(BaseVH viewHolder, int viewType, final StudentKnowPointBean.Result.SubKnow data, final int position) {
                final RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.grade_second);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);

                TextView tv_knowlege = (TextView) viewHolder.getView(R.id.tv_knowlege);
                tv_knowlege.setText(data.name);
                ImageView iv_right = (ImageView) viewHolder.getView(R.id.iv_right);


                // The selected row shows the check icon and the highlight colour; every other row
                // is reset, which matters because row views are recycled.
                if (currentKid.equals(data.kid)) {
                    iv_right.setVisibility(View.VISIBLE);
                    tv_knowlege.setTextColor(getActivity().getColor(R.color.color_CE4));
                } else {
                    iv_right.setVisibility(View.GONE);
                    tv_knowlege.setTextColor(getActivity().getColor(R.color.c_333333));
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A section click records the section index, updates the label and
                        // currentKid, injects the whole section, refreshes the list to move the
                        // highlight and closes the popup; selectPostion is left unchanged.
                        firstSelectPostion = position;
                        tv_section_know.setText(data.name);
                        currentKid = data.kid;

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.evaluateJavascript("javascript:injectData({pointData:" + GsonUtils.toJson(data) + ",apiName:'" + apiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {
                                        LogUtilH.e(value);
                                    }
                                });
                            }
                        });
                        myKnowAdapter.notifyDataSetChanged();
                        popupWindowKnow.dismiss();
                    }
                });

                // The nested list appears only when second-level display is on and the section has
                // points; each binding creates a new KnowItemAdapter carrying this row's position
                // so its clicks can record the section index.
                if (isshowSecondGrade) {
                    if (null != data.subKnowPoint && data.subKnowPoint.size() > 0) {

                        // Overwrites the shared field with this row's points on every bind.
                        mSubKnowPoints = data.subKnowPoint;
                        KnowItemAdapter knowItemAdapter = new KnowItemAdapter(KnowledgeGraphXueduanFragment.this,mSubKnowPoints,position,apiName,masterySetting);
                        recyclerView.setAdapter(knowItemAdapter);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                }


            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.ai_second_xueduan_item;
            }
        };
        // The popup is recreated on each data load so it always wraps the adapter just built.
        initPopupWindow();
    }

    private void initPopupWindow() {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_popup_grade, null, false);
        // The width is 200 dp converted to pixels; the height wraps the list.
        popupWindowKnow = new PopupWindow(inflate, DeviceUtils.dip2px(200), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches dismiss the popup, and focus lets it take back-key and touch handling
        // from the fragment.
        popupWindowKnow.setOutsideTouchable(true);
        popupWindowKnow.setFocusable(true);
        RecyclerView grade_rv = inflate.findViewById(R.id.grade_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        grade_rv.setLayoutManager(linearLayoutManager);
        grade_rv.setAdapter(myKnowAdapter);

    }

    /**
     * 获取年级学段
     */
    public int getgradephase() {
        String gradeIdStr = SPUtils.getInstance(getContext()).getString("gradeId");
        // A missing or empty stored grade counts as 0; a non-numeric stored value makes parseInt
        // throw.
        int gradeId = TextUtils.isEmpty(gradeIdStr) ? 0 : Integer.parseInt(gradeIdStr);
        // Maps the grade to a phase: up to 6 (including 0) gives 1, 7 to 9 gives 2, above 9 gives
        // 3. Grade 6 gives 2 when subjectId is above 3 and not 28, so grade 6 with subject 5
        // yields 2, with subject 28 yields 1, and grade 11 yields 3.
        int res = 1;
        if (gradeId <= 6) {//小学
            res = 1;
            if (gradeId == 6 && subjectId > 3 && subjectId != 28) {
                res = 2;
            }
        } else if (gradeId > 6 && gradeId <= 9) {
            res = 2;
        } else {
            res = 3;
        }

        return res;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes an open popup so it does not stay on screen while the fragment is paused.
        if (null != popupWindowKnow && popupWindowKnow.isShowing()) {
            popupWindowKnow.dismiss();
        }
    }

    /**
     * Lists a section's second-level points; being static, it reaches the fragment only through
     * the explicit reference, and firstposition is the index of the section row that created it.
     */
    static class KnowItemAdapter extends BaseRecyclerAdapter<StudentKnowPointBean.Result.SubKnow.SubKnowPoint> {

        final KnowledgeGraphXueduanFragment fragment;
        final String apiName;
        final StudentKnowPointBean.Result.MasterySetting masterySetting;
        int firstposition = 0;

        public KnowItemAdapter(KnowledgeGraphXueduanFragment fragment, List dataList,int position,String apiName, StudentKnowPointBean.Result.MasterySetting masterySetting)  {
            super(dataList);
            this.fragment = fragment;
            this.apiName = apiName;
            this.masterySetting = masterySetting;
            this.firstposition = position;
        }

        @Override
        public void convert(BaseVH viewHolder, int viewType, final StudentKnowPointBean.Result.SubKnow.SubKnowPoint data, final int position) {
            TextView tv_subject = (TextView) viewHolder.getView(R.id.tv_subject);
            tv_subject.setText(data.name);

            ImageView iv_right = (ImageView) viewHolder.getView(R.id.iv_right);


            // Same highlight rule as the section rows, applied to each point.
            if (fragment.currentKid.equals(data.kid)) {
                iv_right.setVisibility(View.VISIBLE);
                tv_subject.setTextColor(fragment.getActivity().getColor(R.color.color_CE4));
            } else {
                iv_right.setVisibility(View.GONE);
                tv_subject.setTextColor(fragment.getActivity().getColor(R.color.c_333333));
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Records both the point and its section index so a later refetch, such as on
                    // resume, restores this point through setXuduanAdapter's range-checked branch;
                    // then updates the label and currentKid and injects the point.
                    fragment.selectPostion = position;
                    fragment.firstSelectPostion = firstposition;
                    fragment.tv_section_know.setText(data.name);
                    fragment.currentKid = data.kid;
                    fragment.mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fragment.webView.evaluateJavascript("javascript:injectData({pointData:" + GsonUtils.toJson(data) + ",apiName:'" + apiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(fragment.getContext()) + "'," + fragment.getgradephase() + "," + fragment.subjectId + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                    // Refreshing the outer section adapter rebinds every section row, which
                    // creates fresh nested adapters, so point highlights update too.
                    fragment.myKnowAdapter.notifyDataSetChanged();
                    fragment.popupWindowKnow.dismiss();
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.ai_subject_item;
        }

    }
}
