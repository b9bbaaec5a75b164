/*
 * Shows a textbook-linked knowledge-point chart in a WebView and lets the user pick an edition, a
 * book and a chapter from two popup windows. initData builds the popups, sets up the WebView and
 * asks the presenter for local editions. The presenter answers through setBooksData,
 * setBooksSectionsData and setBooksSectionsPointData, and chapter picks push the stored point data
 * into the page through its injectData JavaScript function. The page calls back through the
 * JsBridgeApp interface to open a point's detail screen or report counts per mastery level.
 * EventBus events switch the subject or reopen the book picker, and fields such as ischange,
 * isopen, aiSyncKownBeans and ApiName carry state between these paths.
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
import android.view.Gravity;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.AiBooksAdapter;
import com.nordeza.gkwxhd.adapter.AiSectionAdapter;
import com.nordeza.gkwxhd.adapter.AiVersionAdapter;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgeGraphSyncContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.homeModular.KnowledgeGraphSyncPresenter;
import com.nordeza.gkwxhd.ui.KnowledPointDetailActivity;
import com.nordeza.gkwxhd.ui.KnowledgeGraphActivity;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.AiStudentBooksBean;
import com.cytaren.base.entity.AiStudentBooksSectionsBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View side of KnowledgeGraphSyncContract; the presenter returned by initPresenter drives it
 * through the set* and show* callbacks below.
 */
public class KnowledgeGraphSyncFragment  extends BaseFragment<KnowledgeGraphSyncContract.presenter> implements KnowledgeGraphSyncContract.View {

    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_bad_num)
    TextView tv_bad_num;

    @BindView(R.id.tv_good_num)
    TextView tv_good_num;

    @BindView(R.id.tv_perfect_num)
    TextView tv_perfect_num;

    @BindView(R.id.tv_unuse_num)
    TextView tv_unuse_num;

    @BindView(R.id.rl_zhishi_tag)
    RelativeLayout rl_zhishi_tag;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;

    /**
     * Changes only the LoadingLayout inside the book-picker popup, and only once both it and the
     * popup exist; they are created by initPopupWindow, which setViewClickListener calls from
     * initData.
     */
    @Override
    public void showLoadingPopLayout() {
        if(popupWindowBooks!=null){
            if(loadingpopwindow!=null){
                loadingpopwindow.setStatus(LoadingLayout.Loading);
            }
        }

    }




    /**
     * Book-picker popup, 722 by 455 dp, built in initPopupWindow; every *PopLayout status method
     * checks it for null before touching loadingpopwindow.
     */
    private PopupWindow popupWindowBooks;

    RecyclerView rv_version;
    RecyclerView rv_book;
    ImageView iv_close;

    /**
     * Status layout inside the book-picker popup, found in initPopupWindow.
     */
    LoadingLayout loadingpopwindow;

    private WebSettings webSettings;

    /**
     * The subject id goes into the arguments Bundle so the platform can restore it if the fragment
     * is re-created; onCreate reads it back.
     */
    public static KnowledgeGraphSyncFragment newInstance(int subjectId) {
        KnowledgeGraphSyncFragment fragment = new KnowledgeGraphSyncFragment();
        Bundle args=new Bundle();
        args.putInt("subjectId",subjectId);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stays -1 until onCreate reads the argument or an 11002 event replaces it; subjectName is
     * derived from it in initData and also replaced by that event.
     */
    private int subjectId=-1;
    private String subjectName="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt yields 0 when the Bundle exists but has no "subjectId" key.
            subjectId=getArguments().getInt("subjectId");
        }

    }

    @Override
    protected View initView() {
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_knowledge_graph_sync_layout,null,false);
        return view;
    }


    @Override
    protected void initData() {

        subjectName= GradeUtil.getSubjectName(subjectId);
        // For these two subjects (Chinese and English) the chart is blanked at once with
        // showEmptyLayout; the edition query below still runs for them.
        if (subjectName.equals("语文")||subjectName.equals("英语")){
            if(loadingLayout!=null){
               showEmptyLayout();
            }

        }
        mPresenter.queryLocalEditionForBooks(subjectName);
        // Order matters: initSyncPopupWindow finds rv_left_sync_content, tv_exchange_book,
        // rl_zhishi, iv_zhishi and currect_book, which setViewClickListener then uses, and
        // setViewClickListener in turn builds the book popup whose iv_close it needs.
        initSyncPopupWindow();
        setViewClickListener();
        // The clients are set before initWebView loads the home page, so the first load already
        // passes through headersFor and the progress handling.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        //WebView加载web资源
        initWebView();
        // The guard matters because EventBus throws when the same subscriber registers twice, for
        // example if initData runs again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public void onDestroy() {
        // Loading blank content and clearing history before detaching and destroying drops the
        // page's state; nulling the field lets late client callbacks such as onPageFinished and
        // onProgressChanged see null and skip their work.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            if ((ViewGroup) webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }

            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set when event 11002 switches the subject; event 1100333 consumes it, so the book picker
     * reopens once per subject change, and never for Chinese or English.
     */
    private boolean  ischange=false;
    @Subscribe
    public void goBack(SendEvent event) {
        if (event.type == 11002) {
            subjectId = event.getWebType();
            subjectName = event.getWebUrl();
            mPresenter.queryLocalEditionForBooks(subjectName);
            ischange = true;
            if (popupWindowsync!=null &&popupWindowsync.isShowing() ){
                popupWindowsync.dismiss();
            }
        } else if (event.type == 1100333) {
            if (popupWindowBooks != null) {
                if (StringUtils.isNotEmpty(subjectName)) {
                    if (ischange){
                        if (subjectName.equals("语文")||subjectName.equals("英语")){
                        }else {
                            popupWindowBooks.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            popupWindowBooks.setFocusable(true);
                            popupWindowBooks.update();
                            ischange = false;
                        }
                    }


                }

            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When the fragment becomes visible and the chapter popup's book label still reads the "no
     * textbook selected yet" placeholder, opens the book picker if it is not already showing;
     * before initData has run currect_book is null, so early calls do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(currect_book!=null){
                if(currect_book.getText().equals("暂未选择教材")){
                    if (popupWindowBooks!=null &&!popupWindowBooks.isShowing() ){
                        popupWindowBooks.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        popupWindowBooks.setFocusable(true);
                        popupWindowBooks.update();
                        ischange = false;
                    }
                }
            }
        }


    }

    /**
     * Built once in initWebView: Authorization only when logged in, plus gchannel. It goes with
     * the home page load and with later loads that headersFor accepts.
     */
    HashMap<String, String> headers;
    private void initWebView() {
        headers = new HashMap<>();
        // Login state is read only here, so a later login does not add the Authorization header
        // until initWebView runs again.
        if (WeApplication.isLogin){
            headers.put("Authorization", "App " + SPUtils.getInstance(WeApplication.getContext()).getAuth_token());
        }
        headers.put("gchannel", DateUtils.getChannel(WeApplication.getContext()));
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setSupportZoom(false); //禁止缩放
        webSettings.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webSettings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes every load go to the network, so the chart always reflects the
        // server's current data.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存，只从网络获取数据
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        // 开启数据库存储
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setAppCacheEnabled(true);//设置是否开启应用缓存功能
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Together with onCreateWindow in MyWebChromeClient, this lets the page's window.open
        // calls produce a child WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus();
        webView.setBackgroundColor(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // From API 16 the setter is called directly; below that it is looked up by reflection, and
        // any failure only prints a stack trace, so the setting then stays at the platform
        // default.
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            Method m;
            try {
                m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);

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
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // The extended user agent carries the app version, channel and auth token, so the page can
        // read them on every request even where headersFor sends no headers; when
        // ApiConfig.is_nordezaPad is 1 a second version token is added.
        String oldAgent = webSettings.getUserAgentString();//获取本机的ua信息
        //以后的请求会在http头加上自己自定义的信息
        if (ApiConfig.is_nordezaPad == 1) {
            webView.getSettings().setUserAgentString(oldAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " nordezaPAD/" + DeviceUtils.getVersionName(mActivity)
                    + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        } else {
            webView.getSettings().setUserAgentString(oldAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) +

                    " GKChannel/" + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        }

        // Exposes this fragment's @JavascriptInterface methods, jumpToKnowlegePointDetail and
        // showKnowlegePointSum, to page scripts under the name JsBridgeApp.
        webView.addJavascriptInterface(this, "JsBridgeApp");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //开启调试
        ProgressWebView.setWebContentsDebuggingEnabled((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // The stored "app_" value picks the environment: only "test" chooses a different host,
        // while "release", "preview", any other value and a missing key all load the same page
        // through DateUtils.gotoWebviewUrl.
        if (SPUtils.getInstance(WeApplication.getContext()).contains("app_")) {
            String app_ = SPUtils.getInstance(WeApplication.getContext()).getString("app_");
            if ("release".equals(app_)) {
                loadHomeUrl(DateUtils.gotoWebviewUrl("https://www.learning-site.example/p-worktool/static/echart.html"));
            } else if ("preview".equals(app_)) {
                loadHomeUrl(DateUtils.gotoWebviewUrl("https://www.learning-site.example/p-worktool/static/echart.html"));

            } else if ("test".equals(app_)) {
                loadHomeUrl(DateUtils.gotoWebviewUrl("https://www.learning-site-test.example/p-worktool/static/echart.html"));

            } else {
                loadHomeUrl(DateUtils.gotoWebviewUrl("https://www.learning-site.example/p-worktool/static/echart.html"));

            }

        } else {
            loadHomeUrl(DateUtils.gotoWebviewUrl("https://www.learning-site.example/p-worktool/static/echart.html"));

        }
    }

    /**
     * Remembers the last home URL so headersFor can compare later navigations against its host.
     */
    private Uri homeUri;

    /**
     * homeUri is set before loading so that navigation callbacks fired by this load already see
     * the new host.
     */
    private void loadHomeUrl(String url) {
        homeUri = Uri.parse(url);
        webView.loadUrl(url, headers);
    }

    private HashMap<String, String> headersFor(String url) {
        if (url != null && homeUri != null && homeUri.getHost() != null) {
            Uri uri = Uri.parse(url);
            if (homeUri.getHost().equalsIgnoreCase(uri.getHost())
                    && "https".equalsIgnoreCase(uri.getScheme())) {
                return headers;
            }
        }
        return new HashMap<>();
    }
    Intent intent;

    /**
     * 查看学科知识点
     */
    @JavascriptInterface
    public void jumpToKnowlegePointDetail(String kid) {
        // isFastClick comes from the base fragment; when it reports a repeated call, no second
        // detail screen is started.
        if (isFastClick()) {//防止快速点击
            return;
        }
        // The point id from the page is passed unchanged as the "kid" extra to
        // KnowledPointDetailActivity.
        intent = new Intent(mActivity, KnowledPointDetailActivity.class);
        intent.putExtra("kid", kid);
        startActivity(intent);
    }

    /**
     * Called by page script; bridge calls arrive off the main thread, so all view updates are
     * posted with runOnUiThread. Example: (3, 2, 1, 0) sets the labels to "3个", "2个", "1个" and
     * "0个" and clears the empty image and text; (0, 0, 0, 0) shows the empty image and either a
     * pick-a-textbook prompt with the chapter popup opened, or a "no linked points" message.
     */
    @JavascriptInterface
    public void showKnowlegePointSum(final int excellent,final int good, final int poor,final int unPracticed) {
      mActivity.runOnUiThread(new Runnable() { @Override public void run() {
      tv_perfect_num.setText(excellent+"个");
      tv_good_num.setText(good+"个");
      tv_bad_num.setText(poor+"个");
      tv_unuse_num.setText(unPracticed+"个");

      if (excellent==0&&good==0&&poor==0&&unPracticed==0){
          // This already runs on the UI thread, so runOnUiThread executes the inner Runnable at
          // once instead of queueing it.
          mActivity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  iv_empty.setImageResource(R.mipmap.ai_tupu_empty);
              }
          });
          // The placeholder label means no book has been chosen yet, so the chapter popup is
          // opened at the top-left corner (NO_GRAVITY, 0, 0) to lead the user to pick one.
          if (currect_book != null && currect_book.getText().equals("暂未选择教材")) {

              tv_empty_text.setText("请先选择教材哦~");
              if (popupWindowsync!=null&&!popupWindowsync.isShowing()){
                  popupWindowsync.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
                  popupWindowsync.setFocusable(true);
                  popupWindowsync.update();
              }
          }else {
              tv_empty_text.setText("暂时还没有关联相关知识点~");
          }

    }else {
          tv_empty_text.setText("");
          mActivity.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                  // Resource id 0 clears the image, hiding the empty picture once there are counts
                  // to show.
                  iv_empty.setImageResource(0);
              }
          });

    }
      }});

    }


    RecyclerView rv_left_sync_content;
    RelativeLayout rl_zhishi;
    TextView tv_zhishi;
    ImageView iv_zhishi;
    TextView currect_book;
    TextView tv_exchange_book;
    /**
     * True after the tag opened the chapter popup; rl_zhishi closes the popup only while it is
     * true and then resets it and the arrow icon.
     */
    boolean isopen=false;
    /**
     * Besides wiring clicks, builds the book popup through initPopupWindow, which must come before
     * the iv_close listener because iv_close is found there.
     */
    public void setViewClickListener(){
       UiUtils.configRecycleView(rv_left_sync_content,new LinearLayoutManager(mActivity));
       initPopupWindow();
       // The switch button closes the chapter popup if it is open, then toggles the book picker:
       // it dismisses it when showing, otherwise shows it centred and focusable.
       tv_exchange_book.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (popupWindowsync!=null && popupWindowsync.isShowing()){
                   popupWindowsync.dismiss();
               }
               if (popupWindowBooks!=null){
                   if (popupWindowBooks.isShowing()){
                       popupWindowBooks.dismiss();

                   }else {
                       popupWindowBooks.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                       popupWindowBooks.setFocusable(true);
                       popupWindowBooks.update();
                   }
               }
           }
       });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (popupWindowBooks.isShowing()){
                        popupWindowBooks.dismiss();

                    }
            }
        });

        // Opens the chapter popup at the top-left and swaps the arrow icon to its collapse image.
        rl_zhishi_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isopen=true;
                iv_zhishi.setImageResource(R.mipmap.ai_shouqi);
                if (popupWindowsync!=null){
                    popupWindowsync.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
                    popupWindowsync.setFocusable(true);
                    popupWindowsync.update();

                }
            }
        });
       rl_zhishi.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (isopen){
                   isopen=!isopen;
                   iv_zhishi.setImageResource(R.mipmap.ai_zhankai);
                   if (popupWindowsync!=null&&popupWindowsync.isShowing() ){
                       popupWindowsync.dismiss();
                   }
               }
           }
       });
    }

    @Override
    public void setBooksData(AiStudentBooksBean.Result result) {
        if(popupWindowBooks!=null ){
            if (!popupWindowBooks.isShowing() && KnowledgeGraphActivity.currentTag.equals("aisync")){
                if ("英语".equals(subjectName)||"语文".equals(subjectName)){

                }else {  popupWindowBooks.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    popupWindowBooks.setFocusable(true);
                    popupWindowBooks.update();
                }

            }

        }
        AiVersionAdapter aiVersionAdapter=new AiVersionAdapter(result.localEditions);
        rv_version.setAdapter(aiVersionAdapter);
        aiVersionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                aiVersionAdapter.changePosition(position);
                if (position<aiVersionAdapter.getData().size()){
                    mPresenter.queryBookByK12Meta(subjectName,aiVersionAdapter.getData().get(position).name);
                }
            }
        });

    }

    @Override
    public void setBooksSectionsData(AiStudentBooksSectionsBean.Result result) {
              // The books of the chosen edition fill the grid on the right of the book picker.
              addRightData(result.books);
    }
    AiBooksAdapter aiBooksAdapter;
    AiSectionAdapter aiSectionAdapter;
    /**
     * Builds a new adapter on every call, with a 5-column grid. A book click renames the switch
     * button to "切换", asks the presenter for point data of that book's chapters, shows the book
     * name, rebuilds the chapter list and closes the book picker.
     */
    private void addRightData(List<AiStudentBooksSectionsBean.Result.BookBean> bookBeans){
       aiBooksAdapter=new AiBooksAdapter(bookBeans);
       GridLayoutManager manager=new GridLayoutManager(mActivity,5);
       rv_book.setLayoutManager(manager);
        rv_book.setAdapter(aiBooksAdapter);
        aiBooksAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
              tv_exchange_book.setText("切换");
              if(position>=0 && position<aiBooksAdapter.getData().size()){
              mPresenter.getChapterKnowPoints(aiBooksAdapter.getData().get(position).bookchapters);
              currect_book.setText(aiBooksAdapter.getData().get(position).name);
              aiSectionAdapter=new AiSectionAdapter(aiBooksAdapter.getData().get(position).bookchapters);
              rv_left_sync_content.setAdapter(aiSectionAdapter);
                  aiSectionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                      @Override
                      public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                          // A chapter click highlights it and closes the chapter popup; if point
                          // data has already arrived, the page is re-injected with this chapter's
                          // id, otherwise nothing else happens.
                          aiSectionAdapter.changePosition(position);
                          if (popupWindowsync!=null && popupWindowsync.isShowing()){
                              popupWindowsync.dismiss();
                          }
                          LogUtilH.e("mychapterId",aiSectionAdapter.getData().get(position).id);
                          if (StringUtils.isNotEmpty(aiSyncKownBeans)){
                              mActivity.runOnUiThread(new Runnable() {
                                  @Override
                                  public void run() {
                                      // Arguments for injectData: an object whose pointData is the
                                      // stored JSON text inserted unquoted, with chapterId and
                                      // apiName quoted, then the quoted channel, the grade phase
                                      // and subjectId. Example: chapter id c1, phase 2, subject 5
                                      // gives
                                      // injectData({pointData:[...],chapterId:'c1',apiName:'n'},'ch',2,5).
                                      webView.evaluateJavascript("javascript:injectData({pointData:" + aiSyncKownBeans + ",chapterId:'" + aiSectionAdapter.getData().get(position).id +"'"+ ",apiName:'" + ApiName +"'"+ "}," + "'" + DeviceUtils.getChannel(getContext()) + "'"+","+getgradephase()+","+subjectId+")", new ValueCallback<String>()
                                      {
                                          @Override
                                          public void onReceiveValue(String value)
                                          {
                                              LogUtilH.e(value);
                                          }
                                      });
                                  }
                              });
                          }

                      }
                  });
                  if (popupWindowBooks!=null&&popupWindowBooks.isShowing()){
                      popupWindowBooks.dismiss();
                  }


              }

            }
        });

    }
    /**
     * Last point-data JSON and its API name from the presenter; chapter clicks and the
     * finished-load callback in MyWebChromeClient re-inject them so a reloaded page or another
     * chapter shows the same data.
     */
    String aiSyncKownBeans;
    private String ApiName;


    @Override
    public void setBooksSectionsPointData(String strs, String apiName) {
        aiSyncKownBeans=strs;
        ApiName=apiName;
        if(StringUtils.isNotEmpty(strs)){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:injectData({pointData:" + aiSyncKownBeans + ",chapterId:'" + aiSectionAdapter.getData().get(0).id +"'"+ ",apiName:'" + apiName +"'"+ "}," + "'" + DeviceUtils.getChannel(getContext()) + "'"+","+getgradephase()+","+subjectId+")", new ValueCallback<String>()
                    {
                        @Override
                        public void onReceiveValue(String value)
                        {
                            LogUtilH.e(value);
                        }
                    });
                }
            });
        }

    }

    @Override
    public KnowledgeGraphSyncContract.presenter initPresenter() {
        // Gives the presenter this fragment as its View so its callbacks come back to the methods
        // here.
        return new KnowledgeGraphSyncPresenter(this);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {
        // Shows presenter messages as short toasts through UiUtils.
        UiUtils.makeText(message,Toast.LENGTH_SHORT);

    }

    @Override
    public void launchActivity(Class activityClass,  Bundle bundle, int requestCode) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Applies to the main layout's LoadingLayout; it is skipped when the view is not bound.
     */
    @Override
    public void showLoadingLayout() { if (loadingLayout != null) loadingLayout.setStatus(LoadingLayout.Loading);

    }

    /**
     * Sets the book picker's empty state with its own image and a "no textbooks" text.
     */
    @Override
    public void showEmptyPopLayout() {
        if(popupWindowBooks!=null){
            if(loadingpopwindow!=null){
                loadingpopwindow.setStatus(LoadingLayout.Empty);
                loadingpopwindow.setEmptyImage(R.mipmap.xzy_empty);
                loadingpopwindow.setEmptyText("暂无教材");
            }
        }
    }

    @Override
    public void showErrorPopLayout() {
        if(popupWindowBooks!=null) {
            if (loadingpopwindow != null) {
                loadingpopwindow.setStatus(LoadingLayout.Error);
            }
        }

    }

    @Override
    public void showSuccessPopLayout() {
        if(popupWindowBooks!=null) {
            if (loadingpopwindow != null) {
                loadingpopwindow.setStatus(LoadingLayout.Success);
            }
        }
    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showEmptyLayout() {
        // Injects an empty pointData and chapterId so the page shows its own empty state. If no
        // point data has arrived yet, ApiName is null and string concatenation writes
        // apiName:'null'.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:injectData({pointData:'',chapterId:'',apiName:'" + ApiName +"'" + "}," + "'" + DeviceUtils.getChannel(getContext()) + "'" + ","+getgradephase()+","+subjectId+")", new ValueCallback<String>()
                {
                    @Override
                    public void onReceiveValue(String value)
                    {
                        LogUtilH.e(value);
                    }
                });
            }
        });
    }

    @Override
    public void showErrorLayout() {
        // Unlike showEmptyLayout, the error and success states only change the native
        // LoadingLayout and leave the page alone.
        if (loadingLayout != null) loadingLayout.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) loadingLayout.setStatus(LoadingLayout.Success);

    }

    /**
     * Has no null guard, so each call creates a new book popup and rebinds rv_version, rv_book,
     * iv_close and loadingpopwindow to its views. It cannot be closed by touching outside, but
     * takes focus so its list can receive input.
     */
    private void initPopupWindow() {
        View view=LayoutInflater.from(mActivity).inflate(R.layout.layout_popup_aiknow_select_books,null,false);
        popupWindowBooks=new PopupWindow(view, DeviceUtils.dip2px(722),DeviceUtils.dip2px(455));
        popupWindowBooks.setOutsideTouchable(false);
        popupWindowBooks.setFocusable(true);
        loadingpopwindow=view.findViewById(R.id.loadingpopwindow);
        rv_version=view.findViewById(R.id.rv_version);
        rv_book=view.findViewById(R.id.rv_book);
        iv_close=view.findViewById(R.id.iv_close);

        LinearLayoutManager manager=new LinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_version.setLayoutManager(manager);

        // The grid of 5 columns matches the one addRightData sets again when books arrive.
        GridLayoutManager bookManager=new GridLayoutManager(mActivity,5);
        rv_book.setLayoutManager(bookManager);
    }

    /**
     * Builds the chapter popup only once, 290 dp wide with height -1 (MATCH_PARENT), and binds its
     * views to fields that setViewClickListener and the adapters use.
     */
    private void initSyncPopupWindow() {
      if (popupWindowsync==null){
          View view=LayoutInflater.from(getActivity()).inflate(R.layout.layout_popup_sync,null,false);
          popupWindowsync=new PopupWindow(view, DeviceUtils.dip2px(290),-1);
          popupWindowsync.setOutsideTouchable(false);
          popupWindowsync.setFocusable(true);
          rv_left_sync_content=view.findViewById(R.id.rv_left_sync_content);
          rl_zhishi=view.findViewById(R.id.rl_zhishi);
          tv_zhishi=view.findViewById(R.id.tv_zhishi);
          iv_zhishi=view.findViewById(R.id.iv_zhishi);
          currect_book=view.findViewById(R.id.currect_book);
          tv_exchange_book=view.findViewById(R.id.tv_exchange_book);
          UiUtils.configRecycleView(rv_left_sync_content,new LinearLayoutManager(mActivity));

      }

    }
    /**
     * Chapter popup built by initSyncPopupWindow; null until initData runs, which is why its
     * callers check it.
     */
    PopupWindow popupWindowsync;

    /**
     * 根据年级获取学段：年级6及以下为1（六年级部分学科为2），7到9为2，其余为3
     */
    public int getgradephase(){
        String gradeid = SPUtils.getInstance(getContext()).getString("gradeId");
        // A missing grade counts as 0. Examples: "" gives 0 and phase 1; "6" with subjectId 5
        // gives 2, with 28 or 3 gives 1; "8" gives 2; "10" gives 3. A non-numeric value makes
        // parseInt throw NumberFormatException.
        int gradeId=TextUtils.isEmpty(gradeid) ? 0 : Integer.parseInt(gradeid);
        if (gradeId<=6){
            if (gradeId==6 && subjectId>3 && subjectId!=28){
                return 2;
            }else {
                return 1;
            }
        }else if (gradeId>6&&gradeId<=9){
            return 2;
        }else {
            return 3;
        }
    }

    Bundle bundle;
    /**
     * Both shouldOverrideUrlLoading overloads reload the target in the same WebView with
     * headersFor, so the auth headers go only to https pages on the home host. Returning true
     * tells the WebView the app has handled the navigation itself.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            view.loadUrl(urls, headersFor(urls));
            return true;
        }
        //进入网页
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        //网页是否可以跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Builds the target string from the request's URL on API 21 and above, otherwise from
            // the request object itself, then loads it the same way as the String overload.
            String target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? request.getUrl().toString() : request.toString();
            view.loadUrl(target, headersFor(target));
            return true;
        }

        //网页加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            // The field is null after onDestroy, so a load that ends after teardown is ignored.
            if (webView == null) return;
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Load errors are only logged; the default handling then runs.
            LogUtilH.e(error);
            super.onReceivedError(view, request, error);
        }
    }
    /**
     * Handles new-window requests, the video loading view and the progress bar, and re-injects
     * stored data when a load completes.
     */
    private class MyWebChromeClient extends WebChromeClient {
        public MyWebChromeClient() {
            super();
        }


        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // The child WebView is added inside the main WebView and passed back through
            // WebViewTransport; sending resultMsg completes the page's window.open. No clients are
            // set on the child, so it uses default handling.
            WebView newWebView = new WebView(mActivity);
            webView.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size FrameLayout serves as the progress view while video loads.
            FrameLayout frameLayout = new FrameLayout(WeApplication.getActivity());
            frameLayout.setLayoutParams(
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            return frameLayout;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the progress bar is hidden and, if point data was already received, it is
            // injected again with the first chapter's id, so a page that reloads after the data
            // arrived still shows it.
            if (newProgress == 100) {
                if (webView != null && webView.getProgressbar() != null) {
                    webView.getProgressbar().setVisibility(View.GONE);
                }
                if (StringUtils.isNotEmpty(aiSyncKownBeans)){
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.evaluateJavascript("javascript:injectData({pointData:" + aiSyncKownBeans + ",chapterId:'" + aiSectionAdapter.getData().get(0).id +"'"+ ",apiName:'" + ApiName +"'"+ "}," + "'" + DeviceUtils.getChannel(getContext()) + "'"+","+getgradephase()+","+subjectId+")", new ValueCallback<String>()
                                {
                                    @Override
                                    public void onReceiveValue(String value)
                                    {
                                        LogUtilH.e(value);
                                    }
                                });
                            }
                        });
                    }
                }
            } else {
                // Below 100 the bar is made visible again if an earlier load hid it, then set to
                // the current percentage.
                if (webView != null && webView.getProgressbar() != null) {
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

                String title_name = WeApplication.appName;
            }

        }
    }


}
