/*
 * Shows a student's weak knowledge points for one subject in two places: a chart page in a WebView
 * and a slide-out list in a PopupWindow. The subject id comes from the fragment arguments and can
 * later be changed by an EventBus event. Each change, and every onResume, asks the presenter for
 * data again. The presenter answers through the contract callbacks: setBoruoAdapter fills the list
 * and pushes the data into the page through the script function injectData, while showEmptyLayout
 * pushes empty point data and shows a prompt to practise. Because the page and the data arrive in
 * either order, injectData is also called once the page reaches full progress. Page scripts can
 * open a knowledge point's detail screen through the JsBridgeApp bridge.
 */
package com.nordeza.gkwxhd.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.AiBoRuoAdapter;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgeGraphBoruoContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.homeModular.KnowledgeGraphBoruoPresenter;
import com.nordeza.gkwxhd.ui.KnowledPointDetailActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.ClickUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.AiStudentKnowPointBoruoBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 知识图谱-薄弱知识点
 */
public class KnowledgeGraphBoruoFragment extends BaseFragment<KnowledgeGraphBoruoContract.presenter>
        implements KnowledgeGraphBoruoContract.View {
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_unuse_num)
    TextView tv_unuse_num;
    @BindView(R.id.tv_bad_num)
    TextView tv_bad_num;
    @BindView(R.id.tv_good_num)
    TextView tv_good_num;
    @BindView(R.id.tv_perfect_num)
    TextView tv_perfect_num;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.tv_start_learn)
    TextView tv_start_learn;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.rl_zhishi_tag)
    RelativeLayout rl_zhishi_tag;
    /**
     * Built once in initPopupWindow, whose content view also supplies the list, the close row and
     * its arrow icon.
     */
    PopupWindow popupWindowboruo;
    RecyclerView rv_left_boruo_content;
    RelativeLayout rl_zhishi;
    TextView tv_zhishi;
    ImageView iv_zhishi;
    private WebSettings webSettings;
    /**
     * Stays -1 if the fragment was created without arguments; it is passed as-is to the presenter
     * and to the page script.
     */
    private int subjectId = -1;
    /**
     * Filled in initWebView and reused by MyWebViewClient, which attaches it only to requests
     * going to the app's own hosts.
     */
    HashMap<String, String> headers;
    /**
     * The same list object the presenter delivered; it is sorted in place and shared with the
     * adapter, so a list position maps directly to an element here.
     */
    List<AiStudentKnowPointBoruoBean.Result.AiBoruoBean> aiBoruoBeans;
    AiStudentKnowPointBoruoBean.Result.MasterySetting masterySetting;

    /**
     * Last api name delivered by the presenter; showEmptyLayout reuses it, so an empty result
     * still sends the previous name to the page.
     */
    private String ApiName;
    AiBoRuoAdapter aiBoRuoAdapter;

    /**
     * Use this factory so the subject id survives fragment re-creation through the arguments
     * Bundle.
     */
    public static KnowledgeGraphBoruoFragment newInstance(int subjectId) {
        KnowledgeGraphBoruoFragment fragment = new KnowledgeGraphBoruoFragment();
        Bundle args = new Bundle();
        args.putInt("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getInt("subjectId");
        }
    }

    @Override
    protected void initData() {
        // Must run before setViewClickListener, which uses the RecyclerView and close row that are
        // only found inside the popup's content view.
        initPopupWindow();
        setViewClickListener();
        // The request is made before the WebView is configured; the page may still be loading when
        // data arrives, which onProgressChanged handles by injecting again.
        mPresenter.getStudentKnowPointBoruo(subjectId);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        initWebView();
        // The registration check stops a second register call, which EventBus rejects for an
        // already-registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Blanks the page and history, then detaches the view from its parent before destroy,
            // so the WebView no longer belongs to the layout when it is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            if ((ViewGroup) webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            // Nulling the field lets the WebViewClient and progress callbacks detect that the
            // fragment is gone.
            webView = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 这里接收选择了哪个科目刷新数据
    @Subscribe
    public void goBack(SendEvent event) {
        // Only this event type is handled; its web type carries the newly chosen subject id, which
        // replaces the current one before refetching.
        if (event.type == 11002) {
            subjectId = event.getWebType();
            mPresenter.getStudentKnowPointBoruo(subjectId);
            // 收起薄弱知识弹窗
            if (popupWindowboruo != null && popupWindowboruo.isShowing()) {
                popupWindowboruo.dismiss();
            }
        }
    }

    /**
     * 初始化webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Authorization is added only when logged in, while gchannel is always sent; both go only
        // to app hosts (see isAppHost).
        headers = new HashMap<String, String>();
        if (WeApplication.isLogin) {
            headers.put("Authorization", "App " + SPUtils.getInstance(WeApplication.getContext()).getAuth_token());
        }
        ClickUtils.onTouch(tv_start_learn);
        headers.put("gchannel", DateUtils.getChannel(WeApplication.getContext()));
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // The page is always fetched fresh rather than served from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //启用支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        webView.setBackgroundColor(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows a secure page to load some insecure subresources; the setting exists only on
            // Lollipop and later, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            // Before Jelly Bean the setter is not public API, so it is looked up by reflection;
            // any failure is printed and the default is kept.
            try {
                Method m = webView.getSettings().getClass().getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (m != null) {
                    m.invoke(webView.getSettings(), false);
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
            // Third-party cookies are accepted for this WebView; the call exists only from
            // Lollipop on.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // The default user agent is extended with app version, channel and auth token, so the page
        // can read them without headers; the pad flag in ApiConfig adds one extra segment.
        String ua = webSettings.getUserAgentString();
        if (ApiConfig.is_nordezaPad == 1) {
            webView.getSettings().setUserAgentString(ua +
                    " nordezaHD/" + DeviceUtils.getVersionName(mActivity)
                    +
                    " nordezaPAD" + '/' + DeviceUtils.getVersionName(mActivity) + " GKChannel" + '/' + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App "
                    + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        } else {
            webView.getSettings().setUserAgentString(ua +
                    " nordezaHD" + '/' + DeviceUtils.getVersionName(mActivity)
                    + " GKChannel" + '/' + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App "
                    + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        }
        // Exposes this fragment's @JavascriptInterface methods, here jumpToKnowlegePointDetail, to
        // page scripts under the name JsBridgeApp.
        webView.addJavascriptInterface(this, "JsBridgeApp");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应要加的代码
        // Remote debugging of web contents is switched on only when the app is built debuggable.
        ProgressWebView.setWebContentsDebuggingEnabled((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // The stored environment key picks the page: only "test" loads the test host, while
        // "release", "preview", any other value, or no key at all load the production page.
        if (SPUtils.getInstance(WeApplication.getContext()).contains("app_")) {
            String app_ = SPUtils.getInstance(WeApplication.getContext()).getString("app_");
            if ("release".equals(app_)) {
                webView.loadUrl(DateUtils.gotoWebviewUrl("https://www.nordeza.com/p-worktool/static/echart.html"), headers);
            } else if ("preview".equals(app_)) {
                webView.loadUrl(DateUtils.gotoWebviewUrl("https://www.nordeza.com/p-worktool/static/echart.html"), headers);
            } else if ("test".equals(app_)) {
                webView.loadUrl(DateUtils.gotoWebviewUrl("https://www.gankaotest2.com/p-worktool/static/echart.html"), headers);
            } else {
                webView.loadUrl(DateUtils.gotoWebviewUrl("https://www.nordeza.com/p-worktool/static/echart.html"), headers);
            }
        } else {
            webView.loadUrl(DateUtils.gotoWebviewUrl("https://www.nordeza.com/p-worktool/static/echart.html"), headers);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume refreshes the weak points after the student returns from
        // practice or detail screens.
        mPresenter.getStudentKnowPointBoruo(subjectId);
    }

    // 跳转到知识点详情
    Intent intent;

    @JavascriptInterface
    public void jumpToKnowlegePointDetail(String kid) {
        // Called from page script on a WebView background thread; repeated taps in quick
        // succession are dropped by isFastClick.
        if (isFastClick()) {
            return;
        }
        intent = new Intent(mActivity, KnowledPointDetailActivity.class);
        // A null or empty id only shows a toast, so the detail screen is never opened without a
        // point id.
        if (StringUtils.isNotEmpty(kid)) {
            intent.putExtra("kid", kid);
            startActivity(intent);
        } else {
            UiUtils.makeText("未拿到正确的知识点id", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 设置控件点击事件
     */
    public void setViewClickListener() {
        // The adapter is created with whatever the list field holds now; later results go in
        // through setNewData in setBoruoAdapter.
        aiBoRuoAdapter = new AiBoRuoAdapter(aiBoruoBeans);
        rv_left_boruo_content.setAdapter(aiBoRuoAdapter);
        rl_zhishi_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isopen records that the popup is open, so the close row's handler knows whether
                // to dismiss.
                isopen = true;
                iv_zhishi.setImageResource(R.mipmap.ai_shouqi);
                if (popupWindowboruo != null) {
                    // Shown at the top-left of the window with gravity 0, offset 95dp down, so it
                    // slides in below that strip rather than over it.
                    popupWindowboruo.showAtLocation(getActivity().getWindow().getDecorView(), 0, 0, DeviceUtils.dip2px(95.0f));
                    popupWindowboruo.setFocusable(true);
                    popupWindowboruo.update();
                }
            }
        });
        tv_start_learn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳到去学习
                Intent pad = new Intent(getActivity(), WebUrlActivity.class);
                Bundle bundle = new Bundle();
                // The channel becomes the subdomain, and the subject id goes into the query, so
                // the practice page opens on the current subject.
                bundle.putString("url", "https://" + DeviceUtils.getChannel(WeApplication.getContext())
                        + ".nordeza.com/p-work/students/selfexercise?skipToSelectChapterBySubject=" + subjectId + "&goWorkTabType=2");
                pad.putExtras(bundle);
                startActivity(pad);
            }
        });
        rl_zhishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts while open; it resets the flag and the arrow icon, then dismisses the
                // popup if it is still showing.
                if (isopen) {
                    isopen = !isopen;
                    iv_zhishi.setImageResource(R.mipmap.ai_zhankai);
                    if (popupWindowboruo != null && popupWindowboruo.isShowing()) {
                        popupWindowboruo.dismiss();
                    }
                }
            }
        });
    }

    /**
     * @param aiBoruoBeans 薄弱知识点list集合
     * @param masterySetting 进度点状态配置
     */
    @Override
    public void setBoruoAdapter(List<AiStudentKnowPointBoruoBean.Result.AiBoruoBean> aiBoruoBeans, String apiName,
                                AiStudentKnowPointBoruoBean.Result.MasterySetting masterySetting) {
        this.aiBoruoBeans = aiBoruoBeans;
        this.masterySetting = masterySetting;
        ApiName = apiName;
        //按照mastery的值进行排序
        aiBoruoBeans.sort(Comparator.comparing(AiStudentKnowPointBoruoBean.Result.AiBoruoBean::getMastery).reversed());
        //进行反转，升序
        Collections.reverse(aiBoruoBeans);
        // After sorting by mastery in descending order and then reversing, the list is ascending,
        // weakest first: masteries 0.8, 0.2, 0.5 become 0.8, 0.5, 0.2 and then 0.2, 0.5, 0.8.
        aiBoRuoAdapter.setNewData(aiBoruoBeans);
        // WebView calls must run on the main thread; the payload carries the point list as JSON,
        // the api name and mastery settings as quoted strings, then channel, grade phase and
        // subject id as separate arguments.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(
                        "javascript:injectData({pointData:" + GsonUtils.toJson(aiBoruoBeans) +
                                ",apiName:'" + apiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
            }
        });
        // A new listener replaces the old one on each delivery; position indexes the same sorted
        // list the adapter shows.
        aiBoRuoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // 视频解析
                    case R.id.tv_course:
                        intent = new Intent(mActivity, WebUrlActivity.class);
                        bundle = new Bundle();
                        bundle.putInt("type", 0);
                        // type 0 is passed to WebUrlActivity together with the point's video url.
                        bundle.putString("url", aiBoruoBeans.get(position).videourl);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    // 专项练习
                    case R.id.tv_prictice:
                        intent = new Intent(mActivity, WebUrlActivity.class);
                        bundle = new Bundle();
                        bundle.putInt("type", 0);
                        // 替换域名
                        bundle.putString("url", aiBoruoBeans.get(position).selfexerciseurl.replace("www", DeviceUtils.getChannel(getContext())));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so the layout's root parameters are not applied until the
        // base fragment attaches it.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_knowledge_graph_boruo_layout, null, false);
    }

    @Override
    public void showMessage(String msg) {
        UiUtils.makeText(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
    }

    // 展开收起的状态标示
    boolean isopen = false;

    @Override
    public void showEmptyLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }
        // Switches the shared views to the empty state and still calls injectData, with an empty
        // pointData string, so the chart is told there is nothing to draw.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_zhishi_tag.setVisibility(View.GONE);
                iv_empty.setImageResource(R.mipmap.ai_tupu_empty);
                tv_empty_text.setText("还没扫描到你的薄弱知识点，再多做几题吧～\n（*注：做满3题的知识点才统计覆盖）");
                tv_start_learn.setText("去练习");
                tv_start_learn.setClickable(true);
                // The start button becomes active only here; showSuccessLayout clears its text and
                // background and makes it unclickable again.
                tv_start_learn.setBackground(getResources().getDrawable(R.drawable.btn_start_bg));
                webView.evaluateJavascript(
                        "javascript:injectData({pointData:'',apiName:'" + ApiName + "',masterySetting:'"
                                + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
            }
        });
    }

    @Override
    public void showErrorLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(2);
        }
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) {
            // The empty-state views are reset only when the loading layout is bound; otherwise
            // this call changes nothing.
            loadingLayout.setStatus(0);
            // 正常显示的时候把样式设置成原来默认的
            rl_zhishi_tag.setVisibility(View.VISIBLE);
            webView.setVisibility(View.VISIBLE);
            // Resource 0 clears the image that showEmptyLayout placed.
            iv_empty.setImageResource(0);
            tv_empty_text.setText("");
            tv_start_learn.setText("");
            tv_start_learn.setClickable(false);
            tv_start_learn.setBackground(null);
        }
    }

    @Override
    public void launchActivity(Class activity, Bundle bundle, int enterAnim) {

    }

    /**
     * Runs once per fragment instance; the popup is 349dp wide and full height, and outside
     * touches do not dismiss it, so the close row or a subject event closes it.
     */
    private void initPopupWindow() {
        if (popupWindowboruo == null) {
            View contentV = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_boruo, null, false);
            popupWindowboruo = new PopupWindow(contentV, DeviceUtils.dip2px(349.0f),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowboruo.setOutsideTouchable(false);
            popupWindowboruo.setFocusable(true);
            rv_left_boruo_content = contentV.findViewById(R.id.rv_left_boruo_content);
            rl_zhishi = contentV.findViewById(R.id.rl_zhishi);
            tv_zhishi = contentV.findViewById(R.id.tv_zhishi);
            iv_zhishi = contentV.findViewById(R.id.iv_zhishi);
            // Gives the list a vertical LinearLayoutManager; the adapter is attached later in
            // setViewClickListener.
            UiUtils.configRecycleView(rv_left_boruo_content, new LinearLayoutManager(mActivity));
        }
    }


    @Override
    public KnowledgeGraphBoruoContract.presenter initPresenter() {
        return new KnowledgeGraphBoruoPresenter(this);
    }

    /**
     * Shared by the item click handlers, which replace it on each click.
     */
    Bundle bundle;

    // 获取学段
    public int getgradephase() {
        // A missing or empty gradeId counts as 0 and yields phase 1; a non-numeric stored value
        // makes parseInt throw.
        String gradeIdStr = SPUtils.getInstance(getContext()).getString("gradeId");
        int gradeid = TextUtils.isEmpty(gradeIdStr) ? 0 : Integer.parseInt(gradeIdStr);
        // 2初中，3高中
        int gradephase = 1;
        // Grades 7 to 9 give 2 and anything above 9 gives 3. Grade 6 gives 2 only when subjectId
        // is above 3 and not 28. For example, gradeId 6 with subject 5 gives 2, and with subject
        // 28 gives 1.
        if (gradeid > 6) {
            if (gradeid > 6 && gradeid <= 9) {
                gradephase = 2;
            } else {
                gradephase = 3;
            }
        } else if (gradeid == 6 && subjectId > 3 && subjectId != 28) {
            // 小升初
            gradephase = 2;
        }
        return gradephase;
    }

    /**
     * Keeps every navigation inside this WebView and decides per url whether the auth headers go
     * along.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            // Returning true after loading the url ourselves cancels the WebView's own load, so
            // each link goes through loadWithHeaders.
            loadWithHeaders(view, urls);
            return true;
        }

        private void loadWithHeaders(WebView view, String url) {
            // Headers, including the auth token when logged in, are added only for app hosts;
            // other hosts get a plain load.
            if (isAppHost(url)) {
                view.loadUrl(url, headers);
            } else {
                view.loadUrl(url);
            }
        }

        /**
         * A null url or a url without a host, such as a relative path, is never treated as an app
         * host.
         */
        private boolean isAppHost(String url) {
            if (url == null) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            if (host == null) {
                return false;
            }
            // Locale.ROOT keeps lowercasing independent of the device language, so the host
            // comparison stays case-insensitive everywhere.
            host = host.toLowerCase(Locale.ROOT);
            // An exact domain or any subdomain matches; the required dot stops a different host
            // that merely ends with the same letters from matching.
            return host.equals("nordeza.com") || host.endsWith(".nordeza.com")
                    || host.equals("gankaotest2.com") || host.endsWith(".gankaotest2.com");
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

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Below Lollipop the request's toString is used in place of its Uri.
            loadWithHeaders(view, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? request.getUrl().toString() : request.toString());
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Skips the base handling once onDestroy has released the WebView.
            if (webView == null) {
                return;
            }
            super.onPageFinished(view, url);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        public MyWebChromeClient() {
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Page requests for a new window get a child WebView nested inside the main one;
            // sending resultMsg hands that view back to the engine, which then loads the window's
            // content into it.
            WebView newWebView = new WebView(mActivity);
            webView.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame is returned while a video loads, so no default loading view
            // is shown.
            FrameLayout frameLayout = new FrameLayout(WeApplication.getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At full progress the bar is hidden, and if data has already arrived it is injected
            // now, which covers the case where data came before the page could accept it.
            if (newProgress == 100) {
                if (webView != null && webView.getProgressbar() != null) {
                    webView.getProgressbar().setVisibility(View.GONE);
                }
                // This check relies on StringUtils.isNotEmpty being called with the list, so the
                // injection is skipped before any data has arrived.
                if (StringUtils.isNotEmpty(aiBoruoBeans) && mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript(
                                    "javascript:injectData({pointData:" + GsonUtils.toJson(aiBoruoBeans) +
                                            ",apiName:'" + ApiName + "',masterySetting:'" + GsonUtils.toJson(masterySetting) + "'},'" + DeviceUtils.getChannel(getContext()) + "'," + getgradephase() + "," + subjectId + ")",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            LogUtilH.e(value);
                                        }
                                    });
                        }
                    });
                }
            } else {
                // Below full progress the bar is made visible again if hidden and updated, so each
                // new page load shows its own progress.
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
            if (TextUtils.isEmpty(title)) {
                String appName = WeApplication.appName;
            }
        }
    }
}
