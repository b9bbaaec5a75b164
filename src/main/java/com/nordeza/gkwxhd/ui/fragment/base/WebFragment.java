/*
 * Hosts a WebView page inside a fragment and bridges it to native features: the page calls the
 * public methods exposed under the JavaScript name JsBridgeApp, and native code answers by
 * evaluating JavaScript that calls function names the page passed in earlier and that are kept in
 * string fields. Setup runs initView, which registers for events, then initData, which reads
 * arguments and intent extras, creates the WeChat API and the camera file URI, and calls init,
 * initWebView and initWebUrl to pick and load the start URL with auth headers. Navigation goes
 * through MyWebViewClient, which sends app links (live rooms, login, course pages, archives, tel:)
 * to native screens and loads other links itself when the domain white list is unset or matches.
 * Results from payments, uploads, recording, pickers, printing and the ruler device come back as
 * bus events or onActivityResult codes and become JavaScript calls on the UI thread, while
 * killMyself and onDestroy tear the WebView down.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.nordeza.android.printer.entity.PrinterResult;
import com.nordeza.android.printer.ui.PrinterManagerActivity;
import com.nordeza.android.printer.utils.WebViewUtils;
import com.nordeza.common.entity.PrintBean;
import com.nordeza.common.web.StringWebUtils;
import com.nordeza.common.popup.SelectPrinterPopup;
import com.nordeza.common.support.GkDownHelper;
import com.nordeza.common.support.RulerEvents;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.common.utils.WxUploadUtil;
import com.nordeza.common.utils.scheme.SchemeUtils;
import com.nordeza.gkwxhd.AlipayUtil.PayInfo;
import com.nordeza.gkwxhd.AlipayUtil.PayResult;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.cclive.activity.PcLivePlayActivity;
import com.nordeza.gkwxhd.contract.WebContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.AudioInputBean;
import com.nordeza.gkwxhd.entity.InputFile;
import com.nordeza.gkwxhd.entity.InputVoice;
import com.nordeza.gkwxhd.entity.JsFileDownload;
import com.nordeza.gkwxhd.entity.JsShare;
import com.nordeza.gkwxhd.entity.KouyuEndBean;
import com.norvono.gkenglishhear.pojo.KouyuInitBean;
import com.nordeza.gkwxhd.entity.KouyuStartBean;
import com.nordeza.gkwxhd.entity.PlayAudio;
import com.nordeza.gkwxhd.entity.QQBean;
import com.nordeza.gkwxhd.entity.SetBackVadTime;
import com.nordeza.gkwxhd.entity.SetFrontVadTime;
import com.nordeza.gkwxhd.entity.SetOpenVad;
import com.nordeza.gkwxhd.entity.SetServerAPI;
import com.nordeza.gkwxhd.entity.SetTestServerAPI;
import com.nordeza.gkwxhd.entity.ShareBean;
import com.nordeza.gkwxhd.hongbilu.StringHblUtils;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.popup.ShareDialog;
import com.nordeza.gkwxhd.presenter.WebPresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.RecordActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.dowload.filedownload.DownloadFileManager;
import com.nordeza.gkwxhd.ui.fragment.weModular.UpWrongFragment;
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.AnimationUtil;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.MediaPlayerUtil;
import com.nordeza.gkwxhd.util.RequestFileQINiu;
import com.nordeza.gkwxhd.util.Share;
import com.nordeza.gkwxhd.util.TrayUtils;
import com.nordeza.gkwxhd.util.ViewUtil;
import com.nordeza.gkwxhd.util.WebViewBugUtils;
import com.nordeza.tingxie.bean.Events;
import com.google.gson.Gson;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.FileInfoBean;
import com.cytaren.base.entity.FileListBean;
import com.cytaren.base.entity.PadCheckBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.WeiXinPayBean;
import com.cytaren.base.http.GlobalEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.PermissionsUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.base.utils.UriUtils;
import com.cytaren.customview.LoadingLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import com.xs.utils.AiUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.ex.DbException;

/**
 * Acts as the view for WebPresenter, as the result listener for the engine held in mSingEngine,
 * and as the recorder status listener. JavaScript-interface methods and engine callbacks do not
 * run on the main thread, so the code that touches views or the WebView from them mostly posts
 * through mActivity.runOnUiThread first.
 */
public class WebFragment extends BaseFragment<WebContract.presenter> implements WebContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener {
    /**
     * Page-type codes, passed as the webtype argument or the intent's type extra; initWebUrl
     * switches on them to build the address. Types with no case there (WEB_LIVE_PUBLIC, WEB_ONE_2,
     * WEB_ONE_OR_ONE, WEB_QQ, WEB_SPACE) load the given url unchanged, and WEB_QQ is also exempt
     * from the logged-in rewrite at the end of initWebUrl.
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
    public static final int WEB_FOLDER = 11;   //缓存资料文件夹
    public static final int WEB_STUDYSTATISTIC = 12;
    public static final int WEB_AD = 13;  //广告
    public static final int WEB_SPACE = 14;  //学习空间
    public static final int WEB_MSG_CENTER = 15;  //消息中心
    public static final int WEB_PUB_LIVE = 17;  //公开课
    public static final int WEB_GOOD_LIVE = 18;  //公开课购买
    public static final int WEB_VIP_TO_GO = 19;  //购买vip
    public static final int WEB_DAOXUE = 20;  //直播课导学单
    public static final int WEB_NOTEBOOK = 21;
    /**
     * Match-parent params used by showCustomView twice: to place the fullscreen holder over the
     * decor view and to make the video view fill that holder.
     */
    protected final static FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Message.what tag the payment thread in startPay sets so mHandler knows the message object is
     * the Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Same number that gotoselfCamera uses as its request code, so onActivityResult separates the
     * two by result code: 4003 means a photo from TakePhotoActivity, while RESULT_OK or
     * RESULT_CANCELED means a return from the login screen.
     */
    private static final int REQUEST_CODE_LOGING_BACK = 103;
    /**
     * Static so that showLoading and hideLoading work on one shared dialog; hideLoading dismisses
     * it, sets it back to null and destroys the LoadingDialog instance.
     */
    public static Dialog progressDialog;
    private RxPermissions mRxPermissions;
    /**
     * ProgressWebView exposes the progress bar that onProgressChanged drives. onDestroy sets this
     * field to null, which is why many callbacks that may run late check it before use.
     */
    @BindView(R.id.webview)
    ProgressWebView webView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;
    @BindView(R.id.iv_rigth_1)
    ImageView ivRigth1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_mini_back)
    ImageView iv_mini_back;
    @BindView(R.id.iv_mini_close)
    ImageView iv_mini_close;
    @BindView(R.id.linear_mini)
    LinearLayout linear_mini;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.tv_rigth_1)
    TextView tv_rigth_1;
    @BindView(R.id.record_iv)
    ImageView record_iv;
    /**
     * Holds whichever chooser dialog was shown last, the file dialog from goToselectFiles or the
     * photo dialog from goToPhotos; the click handlers dismiss it through this field.
     */
    private EasyDialog easyDialog;
    @BindView(R.id.view)
    View view1;
    /**
     * Single-URI callback from the older openFileChooser path; uploadImgFromSysPhotos serves it
     * before mValueCallback and clears it after use.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * url starts as the caller's address and is rewritten by initWebUrl and refreshWebView; webUrl
     * keeps the address before the logged-in rewrite and later the last overridden link or the
     * gotoLogin target, for sharing and for reloading after login.
     */
    private String url, webTitle;
    /**
     * Defaults to WEB (0); initData replaces it with the intent's type extra only while it is
     * still 0.
     */
    private int TYPE = 0;
    private String webUrl;
    private String title;
    private String id;
    private boolean flag;
    private AudioRecoderUtils mRecoderUtils;
    /**
     * Shop-cart entries read in initWebUrl for WEB_SHOP_CART; setCart works with its own local map
     * of the same name.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Set by the type-107 event before a reload; doUpdateVisitedHistory clears the history once
     * the new page is recorded, so Back does not lead to pages from before the reload.
     */
    private boolean needClearHistory = false;
    /**
     * Multi-URI callback handed over by onShowFileChooser; every chooser path must eventually call
     * it, with URIs or with null, or the page's file input stays pending.
     */
    private ValueCallback<Uri[]> mValueCallback;
    /**
     * Becomes false when the showback argument is present at all, whatever its value. When false,
     * the close icon is hidden at every page start, the back bar is hidden on the VIP page, and
     * WebView debugging is not switched on.
     */
    boolean isShowBack = true;
    /**
     * customView is non-null exactly while a fullscreen video is shown; back handling checks it
     * first so Back leaves fullscreen before navigating.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Camera output target: temp.jpg under the SD card path, exposed through imageUri so the
     * camera app can write it and onActivityResult can read it.
     */
    private File file;
    private Uri imageUri;
    private String pushUrl;
    /**
     * Filled by onPageFinished from the page's getPageWXShareInfo result; shareUrl is also reset
     * to each starting page URL, and the share button falls back to webUrl and title when these
     * are empty.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImg;
    private IWXAPI api;
    /**
     * Kept in step with onResume and onPause; the ruler-device event handlers ignore events while
     * it is true.
     */
    private boolean isPause;
    /**
     * Names of page JavaScript functions, stored when the page calls a bridge method and later
     * concatenated into "javascript:" + name + "(…)" when the matching native result arrives. Each
     * is overwritten by the next bridge call of that kind, so only the latest caller receives
     * results.
     */
    String kouyuOnError;
    String playAudioSuccess;
    /**
     * Last event payloads, kept in fields because the Runnables that build the JavaScript read
     * them after the event handler has returned.
     */
    AudioInputBean audiobean;
    BaseFile processFile;
    KouyuInitBean kouyuInitBean;
    String voiceonSuccess;
    String voiceonError;
    String errormsg;
    String kouyuOnsuccuss;
    String payonResult;
    String payonError;
    String payResult;
    String fileonUploadComplete;
    String fileonSelected;
    String fileonError;
    String fileonUploading;
    String fileTypes;
    FileInfoBean filebean;
    int fileslimitNumber;
    private String onSuccess;
    private String onError;
    private VideoPop videoPop;
    /**
     * Scratch state for the white-list check: area receives the text between "//" and the next
     * "/", isSurpport the verdict. The check resets isSurpport to false after the load it allowed.
     */
    String area = "";
    boolean isSurpport = false;

    /**
     * Handed to MediaPlayerUtil by playAudio; when playback ends it calls the page function stored
     * in playAudioSuccess. The JavaScript is evaluated on the UI thread and only on SDK 20 and
     * later.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mActivity != null && webView != null && Build.VERSION.SDK_INT >= 20) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:" + playAudioSuccess, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                            }
                        });
                    }
                });
            }
        }
    };

    /**
     * Older WebView file-input path: keeps the single-URI callback and opens the same photo
     * chooser as the Lollipop path; acceptType is not used.
     */
    private void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        goToPhotos();
    }

    /**
     * Arguments are read back in onCreate; without the showback key isShowBack keeps its default
     * of true.
     */
    public static WebFragment newInstance(int type, String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("weburl", url);
        args.putInt("webtype", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any showback value, true or false, turns isShowBack off, because onCreate only tests whether
     * the key exists.
     */
    public static WebFragment newInstance(int type, String url, boolean showback) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("weburl", url);
        args.putInt("webtype", type);
        args.putBoolean("showback", showback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the view exists, so initData can still let intent extras
        // override url and a zero TYPE.
        if (getArguments() != null) {
            url = getArguments().getString("weburl");
            TYPE = getArguments().getInt("webtype");
            if (getArguments().containsKey("showback")) {
                isShowBack = false;
                LogUtilH.e("showshow===" + isShowBack);
            }
        }
        WebViewBugUtils.assistActivity(WeApplication.getActivity());
    }

    @Override
    public WebContract.presenter initPresenter() {
        return new WebPresenter(this);
    }

    /**
     * Registers with the greenrobot bus before the layout is inflated, so goBack and the ruler and
     * printer handlers can receive events from the start; onDestroy unregisters. Inflating with a
     * null parent drops the root's layout params.
     */
    @Override
    protected View initView() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_web, null, false);
    }

    @Override
    protected void initData() {
        // Label for the print button, which stays hidden until onPageFinished finds the print meta
        // on a page.
        tv_rigth_1.setText("打印");
        mRecoderUtils = new AudioRecoderUtils();
        // The back bar and close icon are hidden only for a VIP page opened with a showback
        // argument; every other combination shows both.
        if (!isShowBack && TYPE == WEB_VIP) {
            if (ll_back != null) {
                ll_back.setVisibility(View.GONE);
            }
            if (ivClose != null) {
                ivClose.setVisibility(View.GONE);
            }
        } else {
            if (ll_back != null) {
                ll_back.setVisibility(View.VISIBLE);
            }
            if (ivClose != null) {
                ivClose.setVisibility(View.VISIBLE);
            }
        }
        // The WeChat API object is created and registered here; startPay and setWeiXinPayBean send
        // their PayReq through it, so they depend on initData having run.
        api = WXAPIFactory.createWXAPI(getActivity(), WeApplication.WX_APP_ID);
        api.registerApp(WeApplication.WX_APP_ID);
        mRxPermissions = new RxPermissions(mActivity);
        // Initial share icon state follows the global ApiConfig.showShareButton switch;
        // onPageFinished and setUIOptions may change it per page only while that switch is 1.
        if (ApiConfig.showShareButton == 1) {
            if (ivRigth1 != null) {
                ivRigth1.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivRigth1 != null) {
                ivRigth1.setVisibility(View.GONE);
            }
        }
        if (ivRigth1 != null) {
            ivRigth1.setImageResource(R.mipmap.kcfenxiang_two);
        }
        // Registration with the org.simple bus happens only above SDK 21, the same condition
        // onDestroy uses to unregister; refreshList, which delivers Alipay, upload and recording
        // results, receives events only when registered.
        if (Build.VERSION.SDK_INT > 21) {
            EventBus.getDefault().register(this);
        }
        // Intent extras take precedence over fragment arguments: url is replaced whenever the
        // extra exists, while TYPE is replaced only when it is still 0.
        bundle = mActivity.getIntent().getExtras();
        if (bundle != null) {
            if (TYPE == 0 && bundle.containsKey("type"))
                TYPE = bundle.getInt("type");
            if (bundle.containsKey("url"))
                pushUrl = url = bundle.getString("url");
            if (bundle.containsKey("flag"))
                flag = bundle.getBoolean("flag");
            if (bundle.containsKey("id"))
                id = bundle.getString("id");
            if (bundle.containsKey("title"))
                title = bundle.getString("title");
        }
        // On SDK 24 and later the camera app needs a FileProvider content URI for the output file;
        // older versions pass a plain file URI.
        file = new File(DeviceUtils.getSDCardPath() + "/temp.jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(mActivity,
                    mActivity.getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // init must run after imageUri and the extras are set, because it ends in initWebUrl,
        // which loads the page at once.
        init();
        // The video prompt is shown before opening the camera when HdConfig reports the camera
        // busy; confirming leaves the video chat and opens the camera, cancelling delivers a null
        // result so the page's pending file input is released.
        videoPop = new VideoPop();
        videoPop.initPop(requireActivity(), new VideoPop.OnOkListener() {
            @Override
            public void onConfirm() {
                HdConfig.exitVideoChat(requireActivity());
                toCameraNext();
            }
        }, new VideoPop.OnCancelListener() {
            @Override
            public void onCancel() {
                uploadImgFromSysPhotos(null);
            }
        });

    }

    private void init() {
        // Long-pressing the mini close button shows the current page URL in a toast and copies it
        // to the clipboard.
        iv_mini_close.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ToastUtils.showShort(webView.getUrl());
                StringHblUtils.copyContentToClipboard(webView.getUrl(), getActivity());
                return true;
            }
        });
        ViewUtil.onTouchClick(iv_mini_back);
        ViewUtil.onTouchClick(iv_mini_close);
        // Everything below needs the bound WebView; initWebView later installs a second download
        // listener that replaces the one set here.
        if (webView == null) return;
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                System.out.println("url:" + url);
            }
        });
        initWebView();
    }

    /**
     * Called from the page with JSON for JsFileDownload. The suffix must start with "." and the
     * resulting path must stay inside GkHDFileDownload; for example a fileName of "../x" with
     * ".pdf" resolves outside the folder, so it is refused with a toast. An empty fileUrl does
     * nothing; otherwise the URL is decoded and queued with DownloadFileManager.
     */
    @JavascriptInterface
    public void fileDownload(String url) throws DbException {
        JsFileDownload fileBag = (JsFileDownload) GsonUtils.toObject(url, JsFileDownload.class);
        System.out.println("this is json:" + url);
        if (!fileBag.fileSuffixName.startsWith(".")) {
            UiUtils.makeText("文件后缀名称不规范！", Toast.LENGTH_SHORT);
            return;
        }
        if (!StringUtils.isEmpty(fileBag.fileUrl)) {
            String folder = DeviceUtils.getSDCardPath() + "GkHDFileDownload/";
            String filePath = folder + fileBag.fileName + fileBag.fileSuffixName;
            if (!isInsideFolder(folder, filePath)) {
                UiUtils.makeText("文件名称不规范！", Toast.LENGTH_SHORT);
                return;
            }
            UiUtils.makeText("文件已添加下载，请您至缓存中心查看下载详情！", Toast.LENGTH_SHORT);
            DownloadFileManager.getInstance().startDownload(Uri.decode(fileBag.fileUrl),
                    fileBag.fileName, fileBag.fileSize, fileBag.fileSuffixName, filePath, true, false, null);
        }
    }

    /**
     * Canonical paths resolve ".." segments and links before the prefix test, and appending the
     * separator keeps a sibling such as ".../GkHDFileDownloadX/a" from matching
     * ".../GkHDFileDownload". Any IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * tokenInfo is not used; any exception from the jump is caught, so a bad deep link only
     * results in no navigation.
     */
    @JavascriptInterface
    public void navigateToSchema(String deepLink, String tokenInfo) throws JSONException {
        //调用原生页面
        try {
            SchemeUtils.INSTANCE.jumpToPage(deepLink, getContext());
        } catch (Exception e) {
        }
    }

    /**
     * Expects a JSON object; when it has a url key, that value opens in a new WebUrlActivity,
     * otherwise nothing happens. Text that is not JSON throws JSONException from the constructor.
     */
    @JavascriptInterface
    public void navigateWebPage(String url) throws JSONException {
        JSONObject jsonObject = new JSONObject(url);
        System.out.println("当前url:: " + url);
        if (jsonObject.has("url")) {
            Bundle bundle = new Bundle();
            bundle.putString("url", jsonObject.get("url").toString());
            launchActivity(WebUrlActivity.class, bundle, 0);
        }
    }

    /**
     * Both keys must be present, and subjectId must be text that parses as an int, since
     * Integer.parseInt is applied to it before UpWrongFragment is started.
     */
    @JavascriptInterface
    public void jumpToAddWrong(String url) throws JSONException {
        JSONObject jsonObject = new JSONObject(url);
        System.out.println("当前wrongStr:: " + url);
        if (jsonObject.has("subjectId") && jsonObject.has("subjectName")) {
            start(UpWrongFragment.newInstance(0, Integer.parseInt(jsonObject.getString("subjectId")), jsonObject.getString("subjectName")));
        }
    }

    /**
     * Accepts a QQBean JSON; only status 200 with a data object whose code is the string "200"
     * counts as success. Then the token, user id and auth code go into both SPUtils and TrayUtils,
     * the global login flags are set, SendEvent(200) is posted and the page closes.
     */
    @JavascriptInterface
    public void setLoginInfo(String url) {
        LogUtilH.e("setLoginInfo===");
        QQBean qqBean = new Gson().fromJson(url, QQBean.class);
        if (qqBean != null) {
            if (qqBean.getStatus() == 200 && qqBean.getData() != null) {
                if ("200".equals(qqBean.getData().getCode())) {
                    SPUtils.getInstance(mActivity).putCode(qqBean.getData().getAuth_token(), qqBean.getData().getUser_id() + "", qqBean.getData().getAuth_code());
                    TrayUtils.getInstance(mActivity).putCode(qqBean.getData().getAuth_token(), qqBean.getData().getUser_id() + "", qqBean.getData().getAuth_code());
                    showMessage(getString(R.string.login_success));
                    WeApplication.isLogin = true;
                    TrayUtils.getInstance(mActivity).saveAidl("fmIsLogin", true);
                    SPUtils.getInstance(mActivity).put("is_login", true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SendEvent(200));
                    killMyself();
                }
            }
        }
    }

    /**
     * evaluateJavascript hands back the value JSON-encoded, for example "\"1\"" for content 1, or
     * "null" when the meta is missing and the catch swallows the error, so a contains("1") test is
     * used instead of equality.
     */
    private void onPrinterButtonClick() {
        //在这里进行判断是否使用自定义控件打印，这个标识使用的是meta标识
        webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_miniPrintable'].content}catch(e){}", s -> {
            //先判断这个值
            LogUtilH.d("meta [nordeza_miniPrintable] values===" + s);
            if (s != null && s.contains("1")) {
                //做弹窗选择，是使用自定义的方式打印，还是使用原始的方式打印
                showSelectPrinterPopup();
            } else {
                //不使用自定义打印方式，走原始打印流程
                createWebPrintJob(webView);
            }
        });
    }

    /**
     * Popup choice 1 prints the whole page through the system print service; any other choice asks
     * the page to prepare its own print content.
     */
    private void showSelectPrinterPopup() {
        //弹窗选择
        SelectPrinterPopup selectPrinterPopup = new SelectPrinterPopup(mActivity);
        selectPrinterPopup.setBtnClick(type -> {
            if (type == 1) {
                createWebPrintJob(webView);
            } else {
                //执行自定义打印方法
                onPagePrepareMiniPrintContent();
            }
        });
        selectPrinterPopup.showPopupWindow();
    }

    /**
     * Only triggers the page function; the returned value is logged and nothing else uses it.
     */
    private void onPagePrepareMiniPrintContent() {
        /*这里进行调用H5页面里面的方法进行获取数据*/
        webView.evaluateJavascript("try{onPagePrepareMiniPrintContent()}catch(e){}", s -> {
            LogUtilH.d("call method [onPagePrepareMiniPrintContent] value===" + s);
        });

    }

    /**
     * The job name is the app name plus " Document". Printing is tried only on Lollipop and later;
     * a missing PrintManager shows a toast instead.
     */
    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) mActivity.getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " Document";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
            if (printManager != null) {
                printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
            } else {
                ToastUtils.showShort("当前PAD系统暂不支持打印服务");
            }
        }
    }

    private void initWebView() {
        // Headers are built before the null check so every later loadUrl(url, headers) has them;
        // refreshWebView updates the Authorization entry after login.
        headers = new HashMap<>();
        headers.put("Authorization", "App " + SPUtils.getInstance(mActivity).getAuth_token());
        headers.put("gchannel", DeviceUtils.getChannel(mActivity));
        headers.put("macaddr", DeviceUtils.getMacAddress(mActivity));
        if (webView == null) return;
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // 设置缓存方式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 添加JS支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Remote debugging follows the app's debuggable flag and is only touched when isShowBack
        // is true; the setting is static and affects every WebView in the process.
        if (isShowBack) {
            ProgressWebView.setWebContentsDebuggingEnabled((mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Lets pages start audio or video without a tap, which the audio and recording features
        // rely on.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webView.requestFocus();
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // File URLs are denied universal access; below SDK 16 the same setter is reached through
        // reflection, and failures are only printed.
        if (Build.VERSION.SDK_INT >= 16) {
            this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method method = this.webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                if (method != null) {
                    method.invoke(this.webView.getSettings(), new Object[]{Boolean.valueOf(false)});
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
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Downloads started by the page are named with the fixed prefix and the current time, and
        // take the suffix from the URL's last dot: ".../report.pdf" gives ".pdf". The same
        // isInsideFolder check as fileDownload guards the target path before queuing.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String aContentDisposition, String aMimetype, long aContentLength) {
                LogUtilH.e("mmmmmm===" + url + "===" + aMimetype + "=====" + aContentDisposition);
                if (!StringUtils.isEmpty(url)) {
                    String fileName = "测评报告" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd hh:mm");
                    String appendName = url.substring(url.lastIndexOf("."));
                    String folder = DeviceUtils.getSDCardPath() + "GkHDFileDownload/";
                    String filePath = folder + fileName + appendName;
                    if (!isInsideFolder(folder, filePath)) {
                        return;
                    }
                    UiUtils.makeText("文件已添加下载，请您至个人中心我的缓存资料栏目查看下载详情！", Toast.LENGTH_SHORT);
                    try {
                        DownloadFileManager.getInstance().startDownload(Uri.decode(url), 0, fileName, DeviceUtils.formatSize(aContentLength), appendName, filePath, true, false, null);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The listener consumes every long press and long clicks are disabled, so no text
        // selection or context menu appears on the page.
        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // 保持长按没有反应
        webView.setLongClickable(false);
        // The page reads device and login data from the user agent: the stock string gets
        // nordezaHD/<version>, on pad builds also nordezaPAD/<version>, then GKChannel/<channel>
        // and GKAuthorization/App <token>, ending in " /".
        String ua = webSettings.getUserAgentString();
        if (ApiConfig.is_nordezaPad == 1) {
            /*设置UA分设备所用*/
            webView.getSettings().setUserAgentString(ua + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) +" nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity)
                    + " GKAuthorization/" + "App " +
                    SPUtils.getInstance(mActivity).getAuth_token() + " /");
        } else {
            /*设置UA分设备所用*/
            webView.getSettings().setUserAgentString(ua + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity)
                    + " GKAuthorization/" + "App " +
                    SPUtils.getInstance(mActivity).getAuth_token() + " /");
        }
        // Every public @JavascriptInterface method of this fragment becomes callable as
        // JsBridgeApp.<name> from the page.
        webView.addJavascriptInterface(this, "JsBridgeApp");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The first load happens only after settings, headers, user agent and bridge are in place.
        initWebUrl();
    }


    /**
     * Hands the raw login text to the fragment that started this one as result 100 under "qqinfo",
     * then closes; both steps run on the UI thread.
     */
    @JavascriptInterface
    public void setQQLoginInfo(final String url) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.debugInfo(TAG, "setQQLoginInfo");
                Bundle bundle = new Bundle();
                bundle.putString("qqinfo", url);
                setFragmentResult(100, bundle);
                killMyself();
            }
        });

    }

    /**
     * Three accepted shapes: course, section and recommend; course and section; or course alone.
     * JSON without courseID still launches the video screen, with an empty bundle.
     */
    @JavascriptInterface
    public void openCourseVideo(String url) throws JSONException {
        JSONObject jsonObject = new JSONObject(url);
        Bundle bundle = new Bundle();
        if (jsonObject.has("courseID") && jsonObject.has("sectionID") && jsonObject.has("recommend")) {
            bundle.putString("courseid", jsonObject.getString("courseID"));
            bundle.putString("sectionId", jsonObject.getString("sectionID"));
            bundle.putString("recommend", jsonObject.getString("recommend"));
        } else if (jsonObject.has("courseID") && jsonObject.has("sectionID")) {
            bundle.putString("courseid", jsonObject.getString("courseID"));
            bundle.putString("sectionId", jsonObject.getString("sectionID"));
        } else if (jsonObject.has("courseID") && !jsonObject.has("sectionID")) {
            bundle.putString("courseid", jsonObject.getString("courseID"));
        }
        launchActivity(CourseDetailJZVideoActivity.class, bundle, 0);
    }

    /**
     * Replaces the local cart: "{}" just clears it; any other JSON object clears it and adds each
     * key as an entry with false, ignoring the values.
     */
    @JavascriptInterface
    public void setCart(String url) {
        if ("{}".equals(url)) {
            SPUtils.getInstance(mActivity).clearShopCart(SPUtils.getInstance(mActivity).getUserId());
        } else {
            SPUtils.getInstance(mActivity).clearShopCart(SPUtils.getInstance(mActivity).getUserId());
            Map<String, String> map = SPUtils.getMapForJson(url);
            Set<String> key = map.keySet();
            for (String id : key) {
                SPUtils.getInstance(mActivity).putShopCart(SPUtils.getInstance(mActivity).getUserId(), id, false);
            }
        }
    }

    @JavascriptInterface
    public void share(String url, String title, String des, String imgUrl) {
        url = url + "?fxrefer=" + SPUtils.getInstance(mActivity).getUserId();
        new ShareDialog(mActivity, mActivity, url, title, des, imgUrl).showPopupWindow();
    }

    /**
     * Empty text is ignored; otherwise the JsShare fields open the same share dialog as share,
     * without adding fxrefer.
     */
    @JavascriptInterface
    public void webShare(String url) {
        if (!url.equals("")) {
            JsShare bean = GsonUtils.fromJson(url, JsShare.class);
            new ShareDialog(mActivity, mActivity, bean.url, bean.title, bean.des, bean.imageUrl).showPopupWindow();
        }

    }

    /**
     * Callback names are saved before paying so the result can reach the page later. Alipay's
     * payV2 blocks, so it runs on its own thread and hands the result to mHandler, which posts it
     * on the bus for refreshList; the WeChat request returns through SendEvent type 180 in goBack.
     * Any other payType, or missing type or params, does nothing.
     */
    @JavascriptInterface
    public void startPay(String url) {
        if (url.equals("")) {
            return;
        }
        PayInfo payInfo = GsonUtils.fromJson(url, PayInfo.class);
        if (payInfo.payType == null || payInfo.payParams == null) {
            return;
        }
        payonError = payInfo.onError;
        payonResult = payInfo.onResult;
        if (payInfo.payType.equals("Alipay")) {
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(payInfo.payParams.orderInfo, true);
                    Log.i("paymap", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            new Thread(payRunnable).start();
        } else if (payInfo.payType.equals("Weixin")) {
            PayReq payReq = new PayReq();
            payReq.appId = payInfo.payParams.appid;
            payReq.partnerId = payInfo.payParams.partnerid;
            payReq.prepayId = payInfo.payParams.prepayid;
            payReq.nonceStr = payInfo.payParams.noncestr;
            payReq.timeStamp = payInfo.payParams.timestamp;
            payReq.packageValue = payInfo.payParams.packageValue;
            payReq.sign = payInfo.payParams.sign;
            api.sendReq(payReq);
        }
    }

    /**
     * Packages whose name contains "test" refuse WeChat payment with a message; otherwise the
     * presenter fetches the order and answers through setWeiXinPayBean.
     */
    @JavascriptInterface
    public void wxPay(String orderId) {
        if (mActivity.getPackageName().contains("test")) {
            showMessage("内测版本微信相关功能无法使用");
            return;
        }
        if (!TextUtils.isEmpty(orderId)) {
            mPresenter.paymentWeixinNative(orderId);
        } else {
            showMessage("订单信息获取失败");
        }
    }

    /**
     * The parameters are stored before initEngine starts its thread, which reads them; once an
     * engine exists, later calls only replace the stored bean and do not reconfigure it.
     */
    @JavascriptInterface
    public void kouyuEvaluatingInitializeEngine(final String url) {
        LogUtilH.e("kouyuEvaluatingInitializeEngine==" + url);
        kouyuInitBean = (KouyuInitBean) GsonUtils.toObject(url, KouyuInitBean.class);
        if (mSingEngine == null)
            initEngine();
    }

    /**
     * join waits for a running initEngine thread so mSingEngine is built before start uses it;
     * this blocks the bridge thread meanwhile. After the microphone permission is granted,
     * recording starts, the callback names are stored and the engine starts with the JSON's
     * request object if there is one.
     */
    @JavascriptInterface
    public void kouyuEvaluatingStart(final String url) {
        if (mSingEngine == null)
            initEngine();
        try {
            if (mThread != null) {
                mThread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        CallPermissions.with(mActivity).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionListener() {
            @Override
            public void onPermissionResult(List<String> permissions, boolean isAll) {
                if (isAll) {
                    LogUtilH.e("KouyuStartBean==" + url);
                    KouyuStartBean bean = GsonUtils.fromJson(url, KouyuStartBean.class);
                    mRecoderUtils.startRecord();
                    kouyuOnError = bean.onError;
                    onUpdateVolume = bean.onUpdateVolume;
                    onBackVadTimeOut = bean.onBackVadTimeOut;
                    onFrontVadTimeOut = bean.onFrontVadTimeOut;
                    kouyuonResult = bean.onResult;
                    try {
                        JSONObject jsonObject = new JSONObject(url);
                        if (jsonObject.has("request"))
                            start(jsonObject.getJSONObject("request"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void errorPermission(List<String> permissions, boolean isNever) {
                UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName + "录音权限", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Name of the page function that onResult calls with the engine's raw JSON result.
     */
    String kouyuonResult;

    /**
     * Stops the recorder and the engine; the SendEvent 100101 with vipId "0" pairs with the "1"
     * posted by start, so listeners can tell the session has ended.
     */
    @JavascriptInterface
    public void kouyuEvaluatingEnd(String url) {
        LogUtilH.e("kouyuend==" + url);
        KouyuEndBean bean = GsonUtils.fromJson(url, KouyuEndBean.class);
        mRecoderUtils.stopRecord();
        SendEvent sendEvent = new SendEvent(100101);
        sendEvent.setVipId("0");
        org.greenrobot.eventbus.EventBus.getDefault().post(sendEvent);
        kouyuOnError = bean.onError;
        stop();
    }

    /**
     * Playback of the last recording; ignored until the engine exists.
     */
    @JavascriptInterface
    public void kouyuEvaluatingPlayBack(String url) {
        if (mSingEngine != null)
            mSingEngine.playback();
    }

    /**
     * The completion listener is registered before playing so the page's onSuccess function runs
     * when the clip ends.
     */
    @JavascriptInterface
    public void playAudio(String bean) {
        PlayAudio playAudio = (PlayAudio) GsonUtils.toObject(bean, PlayAudio.class);
        playAudioSuccess = playAudio.onSuccess;
        MediaPlayerUtil.getInstance(onCompletionListener);
        MediaPlayerUtil.playLocal(mActivity, playAudio.name, playAudio.uri);
        LogUtilH.e("mmmmmmmm==kouyuEvaluatingPlayText==" + bean);
    }

    @JavascriptInterface
    public void voidkouyuEvaluatingPlayStop(String url) {
        LogUtilH.e("mmmmmmmm==voidkouyuEvaluatingPlayStop==" + url);
        if (mSingEngine != null)
            mSingEngine.stopPlayBack();
    }

    /**
     * VAD on loads the bundled "vad.0.1.bin" model, off passes null. This and the setters below
     * act only once the engine exists.
     */
    @JavascriptInterface
    public void kouyuEvaluatingSetOpenVad(String url) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetOpenVad==" + url);
        SetOpenVad setOpenVad = (SetOpenVad) GsonUtils.toObject(url, SetOpenVad.class);
        if (mSingEngine != null) {
            LogUtilH.e("kouyu==kouyuEvaluatingSetOpenVad==");
            if (setOpenVad.vad)
                mSingEngine.setOpenVad(true, "vad.0.1.bin");
            else
                mSingEngine.setOpenVad(false, null);
        }
    }

    @JavascriptInterface
    public void kouyuEvaluatingSetFrontVadTime(String url) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetFrontVadTime==" + url);
        SetFrontVadTime setFrontVadTime = (SetFrontVadTime) GsonUtils.toObject(url, SetFrontVadTime.class);
        if (mSingEngine != null) {
            LogUtilH.e("kouyu==setFrontVadTime==");
            mSingEngine.setFrontVadTime(setFrontVadTime.frontVadTime);
        }
    }

    @JavascriptInterface
    public void kouyuEvaluatingSetBackVadTime(String url) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetBackVadTime==" + url);
        SetBackVadTime setBackVadTime = (SetBackVadTime) GsonUtils.toObject(url, SetBackVadTime.class);
        if (mSingEngine != null) {
            LogUtilH.e("kouyu==setBackVadTime==");
            mSingEngine.setBackVadTime(setBackVadTime.backVadTime);
        }
    }

    @JavascriptInterface
    public void kouyuEvaluatingCancelQuiet(String url) {
        if (mSingEngine != null) {
            mSingEngine.cancelQuiet();
        }
    }

    /**
     * killMyself already posts its WebView work to the UI thread, so this can call it straight
     * from the bridge thread.
     */
    @JavascriptInterface
    public void closeCurrentWebview() {
        Log.i("WebUrlActivity", "closeCurrentWebview====closecloseclose");
        killMyself();
    }

    @JavascriptInterface
    public void closePage() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                killMyself();
            }
        });
    }

    @JavascriptInterface
    public void kouyuEvaluatingSetServerAPI(String url) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + url);
        SetServerAPI setServerAPI = (SetServerAPI) GsonUtils.toObject(url, SetServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setServerAPI(setServerAPI.serverAPI);
        }

    }

    @JavascriptInterface
    public void kouyuEvaluatingSetTestServerAPI(String url) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + url);
        SetTestServerAPI testServerAPI = (SetTestServerAPI) GsonUtils.toObject(url, SetTestServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setTestServerAPI(testServerAPI.testServerAPI);
        }
    }

    /**
     * Picks the start address from TYPE; most cases pass it through DateUtils.gotoWebviewUrl,
     * while WEB_DAOXUE uses a fixed address unwrapped.
     */
    private void initWebUrl() {
        switch (TYPE) {
            case WEB:
            case WEB_AD:
            case WEB_MSG_CENTER:
            case WEB_PUB_LIVE:
            case WEB_GOOD_LIVE:
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_BANG:
                url = DateUtils.gotoWebviewUrl("studyboard");
                break;
            case WEB_NOTEBOOK:
                url = DateUtils.gotoWebviewUrl(ApiConfig.webCuotibenHome);
                break;
            case WEB_FOLDER:
                url = DateUtils.gotoWebviewUrl(ApiConfig.API_WEB + "home/ziliao");
                break;
            case WEB_VIP:
                url = DateUtils.gotoWebviewUrl(url = ApiConfig.API_WEB + "phoneapi/card");
                break;
            case WEB_VIP_TO_GO:
                url = DateUtils.gotoWebviewUrl(url = ApiConfig.API_WEB + "vip?buy=1");
                break;
            case WEB_STUDYSTATISTIC:
                url = DateUtils.gotoWebviewUrl("studyStatistic");
                break;
            // Cart ids are joined with commas, the trailing comma removed and the result
            // URL-encoded: ids 12 and 34 become "12,34" and then "12%2C34"; the order follows the
            // map's key iteration.
            case WEB_SHOP_CART:
                String ids = "";
                map = SPUtils.getInstance(mActivity).getAllShopCart(SPUtils.getInstance(mActivity).getUserId());
                if (map != null && map.size() > 0) {
                    Set<String> key = map.keySet();
                    for (String id : key) {
                        ids = ids + id + ",";
                    }
                    ids = ids.substring(0, ids.length() - 1);
                }
                try {
                    ids = URLEncoder.encode(ids, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
                url = ApiConfig.ORDER + "order/ordersettle?productOutID=" + ids + "&productTypeCode=Course&g_channel=" + DateUtils.getChannel(mActivity);
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_ORDER:
                url = ApiConfig.ORDER + "order/orderlist";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_DAOXUE:
                url = "https://yunying.example/daoXue/poster";
                break;
            case WEB_STUDY_GROUP:
                url = ApiConfig.API_WEB + "phoneapi/studygroup/my";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case WEB_ACTIVATION_CARD:
                url = ApiConfig.API_WEB + "phoneapi/card/activation";
                url = DateUtils.gotoWebviewUrl(url);
                break;
        }
        // webUrl keeps the address before the logged-in rewrite below; sharing and the 1280 login
        // return use it.
        webUrl = url;

        // When logged in, any address without "token" or "userId" in it is passed through
        // gotoWebviewUrl again; WEB_QQ pages are exempt.
        if (WeApplication.isLogin && TYPE != WEB_QQ) {
            if (url != null && !url.contains("token") && !url.contains("userId")) {
                url = DateUtils.gotoWebviewUrl(url);
            }
        }
        LogUtil.w("loadUrl=====" + url);
        webView.loadUrl(url, headers);
    }

    /**
     * Only WEB pages reload. When logged in, the given address is URL-encoded and wrapped; when
     * not, the current url is reloaded. The Authorization header is refreshed either way because
     * login may have changed the token.
     */
    private void refreshWebView(String urls) {
        if (TYPE == WEB) {
            if (WeApplication.isLogin) {
                try {
                    url = URLEncoder.encode(urls, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
                url = DateUtils.gotoWebviewUrl(url);
            }
            headers.put("Authorization", "App " + SPUtils.getInstance(mActivity).getAuth_token());
            webView.loadUrl(url, headers);
        }

    }

    /**
     * The presenter's order reply becomes a WeChat PayReq; packageValue is always "Sign=WXPay",
     * and the payment outcome arrives later as SendEvent type 170.
     */
    @Override
    public void setWeiXinPayBean(WeiXinPayBean bean) {
        if (bean != null && bean.getWxNotify() != null) {
            PayReq payReq = new PayReq();
            payReq.appId = bean.getWxNotify().getAppid();
            payReq.partnerId = bean.getWxNotify().getMch_id();
            payReq.nonceStr = bean.getWxNotify().getNonce_str();
            payReq.prepayId = bean.getWxNotify().getPrepay_id();
            payReq.packageValue = "Sign=WXPay";
            payReq.timeStamp = bean.getWxNotify().getTimestamp();
            payReq.sign = bean.getWxNotify().getSign();
            api.sendReq(payReq);
            LogUtilH.e("发起微信支付");
        } else {
            showMessage("订单信息获取失败");
        }
    }

    /**
     * Reports a WeChat payment code to the page's Pay.wxPayResult function through a javascript:
     * URL.
     */
    public void onWxPayCallBack(int type) {
        webView.loadUrl("javascript:Pay.wxPayResult(" + type + ")");
    }


    /**
     * Created with the default constructor while the fragment is built, so messages from the
     * payment thread are handled on that looper. Status "9000" counts as success; either way the
     * whole PayResult is sent as JSON on the org.simple bus, where refreshList picks it up.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unused")
            PayResult payResult;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    String resultDes = GsonUtils.toJson(payResult);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new EventCenter("post_alipay_succuss", resultDes));
                    } else {
                        EventBus.getDefault().post(new EventCenter("post_alipay_error", resultDes));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            LogUtil.e("onReceivedHttpError error:" + GsonUtils.toJson(errorResponse));
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            LogUtilH.e("webviewLoadResource==" + url);
        }

        /**
         * Order matters: the first branch that matches handles the link, and the method returns
         * true in every case, so the WebView never navigates on its own and allowed links are
         * reloaded with the auth headers.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String urlss;
            if (Build.VERSION.SDK_INT >= 21) {
                urlss = request.getUrl().toString();
            } else {
                urlss = request.toString();
            }
            LogUtilH.e("webActivity=====" + urlss);
            // The decoded link is parsed once here so the live-room branch can read its query
            // parameters.
            Uri mUri = Uri.parse(Uri.decode(urlss));
            // Live-room links stop loading; from Android M the microphone and camera must both be
            // granted first. Only serviceType "CC" is handled: the query's room_id, appId,
            // nick_name and token log into DWLive, and a successful login opens
            // PcLivePlayActivity.
            if (urlss.contains("nordeza://enterLiveRoom")) {
                view.stopLoading();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CallPermissions.with(mActivity).permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).request(new OnPermissionListener() {
                        @Override
                        public void onPermissionResult(List<String> permissions, boolean isAll) {
                            if (isAll) {
                                if (mUri.getQueryParameter("serviceType").equals("CC")) {
                                    LoginInfo loginInfo = new LoginInfo();
                                    loginInfo.setRoomId(mUri.getQueryParameter("room_id"));
                                    loginInfo.setUserId(mUri.getQueryParameter("appId"));
                                    loginInfo.setViewerName(mUri.getQueryParameter("nick_name"));
                                    loginInfo.setViewerToken(mUri.getQueryParameter("token"));
                                    DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                        @Override
                                        public void onLogin(TemplateInfo templateinfo, final Viewer viewer, final RoomInfo roomInfo, PublishInfo publishinfo) {
                                            Intent intent;
                                            intent = new Intent(mActivity, PcLivePlayActivity.class);
                                            startActivity(intent);

                                        }

                                        @Override
                                        public void onException(final DWLiveException exception) {
                                            UiUtils.makeText("登录失败，错误信息为" + exception.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }, loginInfo);
                                    DWLive.getInstance().startLogin();
                                }
                            } else {
                                UiUtils.makeText("请您在'设置-应用管理-" + WeApplication.appName + "'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void errorPermission(List<String> permissions, boolean isNever) {
                            if (isNever) {
                                UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-" + WeApplication.appName + "'授予权限", Toast.LENGTH_SHORT);
                                CallPermissions.gotoPermissionSettings(mActivity);
                            } else {
                                UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } else {
                    if (mUri.getQueryParameter("serviceType").equals("CC")) {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setRoomId(mUri.getQueryParameter("room_id"));
                        loginInfo.setUserId(mUri.getQueryParameter("appId"));
                        loginInfo.setViewerName(mUri.getQueryParameter("nick_name"));
                        loginInfo.setViewerToken(mUri.getQueryParameter("token"));
                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                            @Override
                            public void onLogin(TemplateInfo templateinfo, final Viewer viewer, final RoomInfo roomInfo, PublishInfo publishinfo) {
                                Intent intent;
                                intent = new Intent(mActivity, PcLivePlayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onException(final DWLiveException exception) {
                                UiUtils.makeText("登录失败，错误信息为" + exception.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }, loginInfo);
                        DWLive.getInstance().startLogin();
                    }
                }
                return true;
            }
            // Any other scheme is swallowed without loading, e.g. "about:blank" or "mailto:a".
            if (!urlss.startsWith("http://") && !urlss.startsWith("https://") && !urlss.startsWith("nordeza://")) {
                return true;
            }
            // isRefresh makes this login redirect fire once; the canceled login result in
            // onActivityResult clears it again.
            if (urlss.contains("www.app.example/user/login ") && !WeApplication.isLogin && !WeApplication.isRefresh) {
                WeApplication.isRefresh = true;
                view.stopLoading();
                WeApplication.setMsgCenter("false");
                launchActivity(AddActivityActivity.class, null, 0);
                return true;
            }
            // On the "colorful" channel, VIP links hand over to another installed app instead of
            // loading, or toast when it is missing.
            if (urlss.contains("app.example/vip") && "colorful".equalsIgnoreCase(DeviceUtils.getChannel(getContext()))) {
                if (isAppExist("com.info.sn")) {
                    jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                } else {
                    CustomToast.makeText(getContext(), "应用未安装", Toast.LENGTH_SHORT, 0, 0).show();
                }
                return true;
            }
            // Login and sign-up pages open the native login screen for result; onActivityResult
            // reloads the page after a successful login.
            if (urlss.contains("app.example") && (urlss.contains("/user/login") || urlss.contains("/user/create")) && !WeApplication.isLogin) {
                view.stopLoading();
                Intent intent = new Intent(mActivity, AddActivityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_LOGING_BACK);
                return true;
            }
            // Course links open the native video screen and close this page: ".../course/12/34"
            // gives course 12 and section 34, ".../course/12.html" gives course 12.
            if (urlss.startsWith("https://www.app.example/course/")) {
                String substring = urlss.replace("https://www.app.example/course/", "");
                if (substring.contains("/")) {
                    String[] split = substring.split("/");
                    String courseid = split[0];
                    String sectionId = split[1];
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", courseid);
                    bundle.putString("sectionId", sectionId);
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    killMyself();
                } else {
                    if (substring.contains(".")) {
                        substring = substring.substring(0, substring.indexOf("."));
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", substring);
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    killMyself();
                }
                return true;
            }
            // The exact wrong-topic home address is handled natively: logged-in users get a
            // WRONGTOPIC event, others the login screen, and this page closes either way.
            if (urlss.equals("https://cuotiben.app.example/")) {
                if (WeApplication.isLogin) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SendEvent(SendEvent.WRONGTOPIC));
                } else {
                    launchActivity(AddActivityActivity.class, null, 0);
                }
                view.stopLoading();
                killMyself();
                return true;
            }
            // Archives and APKs go to the system viewer; the URL is lowercased before parsing.
            if (urlss.endsWith(".zip") || urlss.endsWith(".rar") || urlss.endsWith(".apk")) {
                Uri uri = Uri.parse(urlss.toLowerCase());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            // LaunchUtils.jump returns true when it handled the link itself.
            if (LaunchUtils.jump(urlss)) {
                view.stopLoading();
                return true;
            }
            if (urlss.startsWith("tel:")) {
                view.stopLoading();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(urlss));
                startActivity(intent);
                return true;
            }
            // 域名白名单校验
            if (urlss.indexOf("//") != -1) {
                area = urlss.substring(urlss.indexOf("//") + 2);
                if (area.indexOf("/") != -1) {
                    area = area.substring(0, area.indexOf("/"));
                }
                if (ApiConfig.webviewDomainWhiteList != null) {
                    for (String domain : ApiConfig.webviewDomainWhiteList) {
                        if (isWhiteListDomain(area, domain)) {
                            isSurpport = true;
                            break;
                        }
                    }
                } else {
                    isSurpport = true;
                }
            }
            if (isSurpport) {
                view.loadUrl(urlss, headers);
                isSurpport = false;
            } else {
                UiUtils.makeText("跳转的目标网址不支持浏览(未授权)", Toast.LENGTH_SHORT);
                view.stopLoading();
            }
            return true;
        }

        /**
         * super cancels the load, so pages with certificate errors are not shown; the error is
         * only logged.
         */
        @Override
        public void onReceivedSslError(WebView v, SslErrorHandler h, SslError e) {
            super.onReceivedSslError(v, h, e);
            LogUtil.e("onReceivedError error:" + GsonUtils.toJson(e));
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.e("onReceivedError error:" + errorCode + " " + description + "  " + failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LogUtil.e("onReceivedError error:" + GsonUtils.toJson(error));
            super.onReceivedError(view, request, error);
        }

        /**
         * Older string-based callback; it runs the same chain as the request-based one, except
         * course links keep any dot suffix, the login branch also needs isRefresh clear and sets
         * it, live-room titles go into bundle, and webUrl is updated before the white-list check.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            LogUtilH.e("webActivity=====" + WebFragment.this.url);
            LogUtil.w("webActivity=====" + WebFragment.this.url);
            if (url.contains("nordeza://enterLiveRoom")) {
                view.stopLoading();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CallPermissions.with(mActivity).permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).request(new OnPermissionListener() {
                        @Override
                        public void onPermissionResult(List<String> permissions, boolean isAll) {
                            if (isAll) {
                                Uri liveRoomUri = Uri.parse(Uri.decode(url));
                                if (liveRoomUri.getQueryParameter("serviceType").equals("CC")) {
                                    bundle.putString("roomName", liveRoomUri.getQueryParameter("title"));

                                    LoginInfo loginInfo = new LoginInfo();
                                    loginInfo.setRoomId(liveRoomUri.getQueryParameter("room_id"));
                                    loginInfo.setUserId(liveRoomUri.getQueryParameter("appId"));
                                    loginInfo.setViewerName(liveRoomUri.getQueryParameter("nick_name"));
                                    loginInfo.setViewerToken(liveRoomUri.getQueryParameter("token"));
                                    DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                        @Override
                                        public void onLogin(TemplateInfo templateinfo, final Viewer viewer, final RoomInfo roomInfo, PublishInfo publishinfo) {
                                            Intent intent;
                                            intent = new Intent(mActivity, PcLivePlayActivity.class);
                                            startActivity(intent);

                                        }

                                        @Override
                                        public void onException(final DWLiveException exception) {
                                            UiUtils.makeText("登录失败，错误信息为" + exception.getMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }, loginInfo);
                                    DWLive.getInstance().startLogin();
                                }
                            } else {
                                UiUtils.makeText("请您在'设置-应用管理-" + WeApplication.appName + "'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void errorPermission(List<String> permissions, boolean isNever) {
                            if (isNever) {
                                UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-" + WeApplication.appName + "'授予权限", Toast.LENGTH_SHORT);
                                CallPermissions.gotoPermissionSettings(mActivity);
                            } else {
                                UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } else {
                    Uri liveRoomUri = Uri.parse(Uri.decode(url));
                    if (liveRoomUri.getQueryParameter("serviceType").equals("CC")) {
                        bundle.putString("roomName", liveRoomUri.getQueryParameter("title"));

                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setRoomId(liveRoomUri.getQueryParameter("room_id"));
                        loginInfo.setUserId(liveRoomUri.getQueryParameter("appId"));
                        loginInfo.setViewerName(liveRoomUri.getQueryParameter("nick_name"));
                        loginInfo.setViewerToken(liveRoomUri.getQueryParameter("token"));
                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                            @Override
                            public void onLogin(TemplateInfo templateinfo, final Viewer viewer, final RoomInfo roomInfo, PublishInfo publishinfo) {
                                Intent intent;
                                intent = new Intent(mActivity, PcLivePlayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onException(final DWLiveException exception) {
                                UiUtils.makeText("登录失败，错误信息为" + exception.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }, loginInfo);
                        DWLive.getInstance().startLogin();
                    }
                }
                return true;
            }
            if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("nordeza://")) {
                return true;
            }
            if (url.contains("www.app.example/user/login ") && !WeApplication.isLogin && !WeApplication.isRefresh) {
                WeApplication.isRefresh = true;
                view.stopLoading();
                WeApplication.setMsgCenter("false");
                launchActivity(AddActivityActivity.class, null, 0);
                return true;
            }
            if (url.contains("app.example/vip") && "colorful".equalsIgnoreCase(DeviceUtils.getChannel(getContext()))) {
                if (isAppExist("com.info.sn")) {
                    jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                } else {
                    CustomToast.makeText(getContext(), "应用未安装", Toast.LENGTH_SHORT, 0, 0).show();
                }
                return true;
            }
            if (url.contains("app.example") && (url.contains("/user/login") || url.contains("/user/create")) && !WeApplication.isLogin && !WeApplication.isRefresh) {
                WeApplication.isRefresh = true;
                view.stopLoading();
                Intent intent = new Intent(mActivity, AddActivityActivity.class);
                startActivityForResult(intent, REQUEST_CODE_LOGING_BACK);
                return true;
            }
            if (url.startsWith("https://www.app.example/course/")) {
                String substring = url.replace("https://www.app.example/course/", "");
                if (substring.contains("/")) {
                    String[] split = substring.split("/");
                    String courseid = split[0];
                    String sectionId = split[1];
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", courseid);
                    bundle.putString("sectionId", sectionId);
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    killMyself();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", substring);
                    Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    killMyself();
                }
                return true;
            }
            if (url.equals("https://cuotiben.app.example/")) {
                if (WeApplication.isLogin) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SendEvent(SendEvent.WRONGTOPIC));
                } else {
                    launchActivity(AddActivityActivity.class, null, 0);
                }
                view.stopLoading();
                killMyself();
                return true;
            }
            if (url.endsWith(".zip") || url.endsWith(".rar") || url.endsWith(".apk")) {
                Uri uri = Uri.parse(url.toLowerCase());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            }
            if (LaunchUtils.jump(url)) {
                view.stopLoading();
                return true;
            }
            if (url.startsWith("tel:")) {
                view.stopLoading();
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
                return true;
            }
            webUrl = url;
            LogUtilH.e("webActivity=====" + url);
            // 域名白名单校验
            if (url.indexOf("//") != -1) {
                area = url.substring(url.indexOf("//") + 2);
                if (area.indexOf("/") != -1) {
                    area = area.substring(0, area.indexOf("/"));
                }
                if (ApiConfig.webviewDomainWhiteList != null) {
                    for (String domain : ApiConfig.webviewDomainWhiteList) {
                        if (isWhiteListDomain(area, domain)) {
                            isSurpport = true;
                            break;
                        }
                    }
                } else {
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
            return true;
        }

        /**
         * After each page load the page's meta tags decide the share icon, the title bar and the
         * print button; the queries run only on SDK 20 and later.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webView == null) return;
            if (Build.VERSION.SDK_INT >= 20) {
                //判断web页面是否显示分享按钮
                if (ApiConfig.showShareButton == 1) {
                    // A page without the share meta yields '1', so the icon shows by default;
                    // statistics pages never show it, and any other content hides it.
                    webView.evaluateJavascript("!document.getElementsByTagName('meta')['nordeza_sharable'] ? '1' : document.getElementsByTagName('meta')['nordeza_sharable'].content",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    if (ivRigth1 == null) return;
                                    if (StringUtils.isEmpty(s)) {
                                        if (TYPE != WEB_STUDYSTATISTIC) {
                                            ivRigth1.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (s.contains("1")) {
                                            if (TYPE != WEB_STUDYSTATISTIC) {
                                                if (ivRigth1 != null)
                                                    ivRigth1.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            if (ivRigth1 != null)
                                                ivRigth1.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                }
                // Without try/catch a missing meta makes the script fail and the value comes back
                // as "null", which keeps the normal title bar; content 1 hides it and shows the
                // mini back and close buttons instead.
                webView.evaluateJavascript("document.getElementsByTagName('meta')['nordeza_hideTitleBar_showLeftNav'].content",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e("values=nordeza_hideTitleBar_showLeftNav==" + s);
                                if (s == null || !s.contains("1")) {
                                    if (rl_top_bar == null) return;
                                    rl_top_bar.setVisibility(View.VISIBLE);
                                    if (linear_mini.getVisibility() == View.VISIBLE) {
                                        AnimationUtil.hideView(linear_mini);
                                    }
                                } else {
                                    if (rl_top_bar == null) return;
                                    rl_top_bar.setVisibility(View.GONE);
                                    if (linear_mini.getVisibility() == View.GONE) {
                                        AnimationUtil.showView(linear_mini);
                                    }
                                }
                            }
                        });

                //获取webview页面是否显示打印按钮
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_showprintbutton'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        if (tv_rigth_1 == null) return;
                        if (values == null || !values.contains("1")) {
                            tv_rigth_1.setVisibility(View.GONE);
                        } else {
                            tv_rigth_1.setVisibility(View.VISIBLE);
                        }
                    }
                });
                if (Build.VERSION.SDK_INT >= 20) {
                    // The page's share info comes back as a JSON-encoded string; the code cuts
                    // from the first "{" to the first "}" and removes backslashes before parsing,
                    // e.g. "\"{\\\"title\\\":\\\"T\\\"}\"" becomes {"title":"T"}. Parse errors
                    // leave the previous share values.
                    webView.evaluateJavascript("try{javascript:getPageWXShareInfo()}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                                try {
                                    String substring = s.substring(s.indexOf("{"), s.indexOf("}") + 1);
                                    Gson gson = new Gson();
                                    ShareBean shareBean = gson.fromJson(substring.replaceAll("\\\\", ""), ShareBean.class);
                                    shareTitle = shareBean.getTitle();
                                    shareDesc = shareBean.getContent();
                                    shareImg = shareBean.getImgurl();
                                    shareUrl = shareBean.getLink();
                                } catch (Exception e) {

                                }

                            }
                        }

                    });
                }

                // Called after every page on SDK 20 and later, so printable pages get their height
                // data before a print request.
                WebViewUtils.INSTANCE.injectPrinterWebViewHeight(webView);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The share link follows each started page; onPageFinished may replace it with the
            // page's own share link.
            shareUrl = url;
            // For pages opened without showback the close icon is hidden on every navigation, and
            // the back bar only on the VIP home page.
            if (!isShowBack) {
                ivClose.setVisibility(View.GONE);
                if (url.equals(ApiConfig.API_WEB + "vip")) {
                    ll_back.setVisibility(View.GONE);
                } else {
                    ll_back.setVisibility(View.VISIBLE);
                }
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // Clearing here, after the new entry is recorded, leaves the reloaded page as the only
            // history entry.
            if (needClearHistory) {
                needClearHistory = false;
                view.clearHistory();
            }
        }
    }


    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Popups get a child WebView added inside the current one; it is handed back through
         * WebViewTransport, and its own links pass only the white-list check, sharing the area and
         * isSurpport fields.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(mActivity);
            view.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String urlss;
                    if (Build.VERSION.SDK_INT >= 21) {
                        urlss = request.getUrl().toString();
                    } else {
                        urlss = request.toString();
                    }
                    // Both callback variants funnel into the string variant, so the child applies
                    // one rule set on every version.
                    return shouldOverrideUrlLoading(view, urlss);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String urlss) {
                    LogUtilH.e("webactivity===" + urlss);
                    // 域名白名单校验
                    if (urlss.indexOf("//") != -1) {
                        area = urlss.substring(urlss.indexOf("//") + 2);
                        if (area.indexOf("/") != -1) {
                            area = area.substring(0, area.indexOf("/"));
                        }
                        if (ApiConfig.webviewDomainWhiteList != null) {
                            for (String domain : ApiConfig.webviewDomainWhiteList) {
                                if (isWhiteListDomain(area, domain)) {
                                    isSurpport = true;
                                    break;
                                }
                            }
                        } else {
                            isSurpport = true;
                        }
                    }
                    if (isSurpport) {
                        view.loadUrl(urlss, headers);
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
         * An empty full-size frame is shown while a video prepares.
         */
        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(mActivity);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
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

        /**
         * At 50 percent the content layout replaces the loading layout; at 100 the progress bar
         * hides and the title is set from webTitle. Below 50 the loading layout shows and the bar
         * tracks progress.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 50) {
                showSuccessLayout();
                if (newProgress == 100 && webView != null && webView.getProgressbar() != null) {
                    webView.getProgressbar().setVisibility(View.GONE);
                    tvTitle.setText(webTitle);
                }
            } else {
                showLoadingLayout();
                if (webView != null && webView.getProgressbar() != null) {
                    if (webView.getProgressbar().getVisibility() == View.GONE)
                        webView.getProgressbar().setVisibility(View.VISIBLE);
                    webView.getProgressbar().setProgress(newProgress);
                }
            }
        }

        /**
         * Empty titles change only the local variable to the app name, so the shown title stays as
         * it was. Titles containing "http" are blanked; a title equal to the payment-result text
         * posts a refreshCourse event. Outside the "lenovoyuzhuang" channel the sample wording is
         * replaced per channel and app name.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                title = WeApplication.appName;
            } else {
                if (title.contains("http")) {
                    title = "";
                }
                webTitle = title;
                if (title.equalsIgnoreCase("支付结果")) {
                    EventBus.getDefault().post(new EventCenter("success", "refreshCourse"));
                }
                if (tvTitle != null) {
                     if (!"lenovoyuzhuang".equals(DateUtils.getChannel(mActivity))) {
                         if ("aiteacher".equals(DateUtils.getChannel(mActivity))) {
                             webTitle = webTitle.replace("示例", "样例");
                         }
                        if (!WeApplication.appName.contains("示例")) {
                            webTitle = webTitle.replace("示例应用", WeApplication.appName);
                        }
                     }
                    tvTitle.setText(webTitle);
                }
            }
            if (ivClose != null && isShowBack)
                ivClose.setVisibility(View.VISIBLE);
        }

        /**
         * Hidden file-chooser entry points of older WebViews; all three end in
         * openFileChooserCallBack with a single-URI callback.
         */
        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserCallBack(uploadMsg, acceptType);
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            this.openFileChooser(uploadMsg, "");
        }

        @Override
        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            this.openFileChooser(uploadMsg, acceptType);
        }

        /**
         * Returning true promises the WebView that filePathCallback will be called;
         * uploadImgFromSysPhotos and the chooser dialog's dismiss and cancel paths do that.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * Only the fallUrl key leads to an action: it is loaded on the UI thread when the WebView
     * still exists and its host passes isWhiteListUrl.
     */
    @JavascriptInterface
    public void goToNativePage(String url) {
        try {

            JSONObject jsonObject = new JSONObject(url);
            if (jsonObject.has(" schema")&&jsonObject.getString("schema").length()>0) {
                jsonObject.getString("schema").contains("oralAssessment");
            }else if(jsonObject.has("fallUrl")){
                final String fallUrl = jsonObject.getString("fallUrl");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null && isWhiteListUrl(fallUrl)) {
                            webView.loadUrl(fallUrl);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread. Recognised keys: sharable (only while the global share switch is 1),
     * hiddenclosebutton and hiddenbackbutton; 1 hides the control, any other number shows it, a
     * missing key leaves it as is. Example {"hiddenbackbutton":1} hides only the back bar.
     */
    @JavascriptInterface
    public void setUIOptions(final String url) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    if (ApiConfig.showShareButton == 1) {
                        if (jsonObject.has("sharable")) {
                            if (jsonObject.getInt("sharable") == 1) {
                                ivRigth1.setVisibility(View.VISIBLE);
                            } else {
                                ivRigth1.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (jsonObject.has("hiddenclosebutton")) {
                        if (jsonObject.getInt("hiddenclosebutton") == 1) {
                            ivClose.setVisibility(View.GONE);
                        } else {
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    }
                    if (jsonObject.has("hiddenbackbutton")) {
                        if (jsonObject.getInt("hiddenbackbutton") == 1) {
                            ll_back.setVisibility(View.GONE);
                        } else {
                            ll_back.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Options without "machine" and machine "system" go to the system print service.
     * "bluetooth-J20" stores the page's callbacks, posts the PrintBean as a sticky event with
     * popup type 2 and opens PrinterManagerActivity; its result returns as a PrinterResult event.
     * Other machine values do nothing.
     */
    @JavascriptInterface
    public void sendPrintRequest(String options) {
        LogUtil.d(TAG, "sendPrintRequest(): " + options);
        if (options == null)
            return;
        if (!options.contains("machine")) {
            mActivity.runOnUiThread(() -> createWebPrintJob(webView));
            return;
        }
        PrintBean printBean = GsonUtils.fromJson(options, PrintBean.class);
        if ("system".equals(printBean.getMachine())) {
            mActivity.runOnUiThread(() -> createWebPrintJob(webView));
        } else if ("bluetooth-J20".equals(printBean.getMachine())) {
            onSuccess = printBean.getOnSuccess();
            onError = printBean.getOnError();
            printBean.setPopupType(2);
            EventBusUtils.INSTANCE.postStickyEvent(printBean);
            PrinterManagerActivity.start(mActivity);
        }


    }

    @JavascriptInterface
    public void inputVoice(String url) {
        LogUtilH.e("JavaScript callback===" + WebFragment.this.url);
        // Calls within 2000 ms of the previous one are dropped.
        if (isFastClick(2000)) return;
        InputVoice inputVoice = GsonUtils.fromJson(url, InputVoice.class);
        voiceonSuccess = inputVoice.onSuccess;
        voiceonError = inputVoice.onError;
        Intent intent = new Intent(mActivity, RecordActivity.class);
        intent.putExtra("voiceLengthLimit", inputVoice.voiceLengthLimit);
        // Non-empty upload bucket, domain and key from the page replace the global upload settings
        // that later uploads read.
        if (inputVoice.uploadbucket != null && !"".equals(inputVoice.uploadbucket)) {
            ApiConfig.TIKUUPLOADBUCKET = inputVoice.uploadbucket;
        }
        if (inputVoice.bucketdomain != null && !"".equals(inputVoice.bucketdomain)) {
            ApiConfig.TIKUBUCKETDOMAIN = inputVoice.bucketdomain;
        }
        if (inputVoice.bucketkey != null && !"".equals(inputVoice.bucketkey)) {
            ApiConfig.TIKUBUCKETKEY = inputVoice.bucketkey;
        }
        // The recorder starts once per cookie containing "student": its value is split on "%" and
        // at most three parts are joined with commas, e.g. "student=a%b%c%d" gives "a,b,c".
        // Without such a cookie RecordActivity is not opened; results return as post_record_f or
        // record_error events.
        String cookieStr = CookieManager.getInstance().getCookie(WebFragment.this.url);
        String[] cookies = cookieStr == null ? new String[0] : cookieStr.split(";");
        for (int i = 0; i < cookies.length; i++) {
            if (cookies[i].contains("student") && cookies[i].indexOf("=") >= 0) {
                cookies[i] = cookies[i].substring(cookies[i].indexOf("=") + 1);
                String[] studentInfo = cookies[i].split("%");
                intent.putExtra("cookie", TextUtils.join(",", Arrays.copyOf(studentInfo, Math.min(3, studentInfo.length))));
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the login screen when no one is logged in; nothing is reported back to the page.
     */
    @JavascriptInterface
    public void isLogined() {
        if (!WeApplication.isLogin) {
            startActivity(new Intent(mActivity, AddActivityActivity.class));
        }
    }

    /**
     * The target page is kept in webUrl so the 1280 result can reload it after login.
     */
    @JavascriptInterface
    public void gotoLogin(String url) {
        webUrl = url;
        Intent intent = new Intent(mActivity, AddActivityActivity.class);
        startActivityForResult(intent, 1280);
    }

    /**
     * Stores the callback names, type list and count limit that the pickers and onActivityResult
     * read, and applies any upload bucket settings. One category "file" or "photo" opens that
     * picker directly; two categories, or none, open the chooser dialog. Three or more, or one
     * unknown category, do nothing.
     */
    @JavascriptInterface
    public void inputFile(String url) {
        LogUtilH.e("fileJsonObject======" + url);
        InputFile inputFile = GsonUtils.fromJson(url, InputFile.class);
        fileonSelected = inputFile.onSelected;
        fileonUploading = inputFile.onUploading;
        fileonUploadComplete = inputFile.onUploadComplete;
        fileonError = inputFile.onError;
        fileTypes = inputFile.fileTypes;
        fileslimitNumber = inputFile.filesLimit;
        if (inputFile.uploadbucket != null && !"".equalsIgnoreCase(inputFile.uploadbucket)) {
            ApiConfig.TIKUUPLOADBUCKET = inputFile.uploadbucket;
        }
        if (inputFile.bucketdomain != null && !"".equalsIgnoreCase(inputFile.bucketdomain)) {
            ApiConfig.TIKUBUCKETDOMAIN = inputFile.bucketdomain;
        }
        if (inputFile.bucketkey != null && !"".equalsIgnoreCase(inputFile.bucketkey)) {
            ApiConfig.TIKUBUCKETKEY = inputFile.bucketkey;
        }
        if (inputFile.fileCategory != null && inputFile.fileCategory.size() > 0) {
            switch (inputFile.fileCategory.size()) {
                case 1:
                    if ("file".equals(inputFile.fileCategory.get(0))) {
                        getFilesFromSelector();
                    } else if ("photo".equals(inputFile.fileCategory.get(0))) {
                        getImageFromSelector();
                    }
                    break;
                case 2:
                    goToselectFiles();
                    break;

            }
        } else {
            goToselectFiles();
        }
    }

    /**
     * From Android M camera and storage permissions come first; both branches then build the same
     * dialog with four actions: import from WeChat, photos, files and cancel.
     */
    private void goToselectFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CallPermissions.with(mActivity)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).
                    request(new OnPermissionListener() {
                        @Override
                        public void onPermissionResult(List<String> permission, boolean isGrant) {
                            if (isGrant) {
                                View inflate = mActivity.getLayoutInflater().inflate(R.layout.layout_file_dialog, null);
                                easyDialog = new EasyDialog(mActivity).setLayout(inflate)
                                        .setVisibility(4)
                                        .setGravity(0)
                                        .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                                        .setLocationByAttachedView(view1)
                                        .setAnimationTranslationShow(1, 500, 1000, 0)
                                        .setAnimationTranslationDismiss(1, 500, 0, 1000)
                                        .setAnimationAlphaShow(500, 0.3f, 1.0f)
                                        .setTouchOutsideDismiss(true)
                                        .setMatchParent(true)
                                        .setMarginLeftAndRight(24, 24)
                                        .setOutsideColor(UiUtils.getColor(R.color.c_50))
                                        .show();
                                inflate.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                WxUploadUtil.showWxUploadPop(getActivity(), new WxUploadUtil.IRxNext() {
                                                    @Override
                                                    public void doNext(Object options) {
                                                        // Files picked through WeChat are already hosted, so
                                                        // loadingFileFromWx only reports them to the page
                                                        // instead of uploading.
                                                        loadingFileFromWx((String) options);
                                                    }
                                                });
                                            }
                                        });

                                        if (easyDialog != null) {
                                            easyDialog.dismiss();
                                        }
                                    }
                                });
                                inflate.findViewById(R.id.tv_photos).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getImageFromSelector();
                                        if (easyDialog != null) {
                                            easyDialog.dismiss();
                                        }
                                    }
                                });
                                inflate.findViewById(R.id.tv_files).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getFilesFromSelector();
                                        if (easyDialog != null) {
                                            easyDialog.dismiss();
                                        }
                                    }
                                });
                                inflate.findViewById(R.id.tv_cancel_file).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (easyDialog != null) {
                                            easyDialog.dismiss();
                                        }
                                    }
                                });
                            } else {
                                // Shown when the request completes without all permissions
                                // granted.
                                showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中打开所有所有权限!");
                            }
                        }

                        @Override
                        public void errorPermission(List<String> permission, boolean isAskAgain) {
                            showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中打开所有所有权限!");
                        }
                    });
        } else {
            View inflate = mActivity.getLayoutInflater().inflate(R.layout.layout_file_dialog, null);
            easyDialog = new EasyDialog(mActivity).setLayout(inflate)
                    .setVisibility(4)
                    .setGravity(0)
                    .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                    .setLocationByAttachedView(view1)
                    .setAnimationTranslationShow(1, 500, 1000, 0)
                    .setAnimationTranslationDismiss(1, 500, 0, 1000)
                    .setAnimationAlphaShow(500, 0.3f, 1.0f)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(true)
                    .setMarginLeftAndRight(24, 24)
                    .setOutsideColor(UiUtils.getColor(R.color.c_50))
                    .show();
            inflate.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WxUploadUtil.showWxUploadPop(getActivity(), new WxUploadUtil.IRxNext() {
                                @Override
                                public void doNext(Object options) {
                                    loadingFileFromWx((String) options);
                                }
                            });
                        }
                    });

                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
            inflate.findViewById(R.id.tv_photos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getImageFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
            inflate.findViewById(R.id.tv_files).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFilesFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
            inflate.findViewById(R.id.tv_cancel_file).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
        }

    }

    /**
     * Picker results come back under request code 256 with the "ResultPickImage" extra; MaxNumber
     * limits the selection to the page's filesLimit.
     */
    private void getImageFromSelector() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CallPermissions.with(mActivity)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                    request(new OnPermissionListener() {
                        @Override
                        public void onPermissionResult(List<String> permission, boolean isGrant) {
                            if (isGrant) {
                                Intent intent = new Intent(mActivity, ImagePickActivity.class);
                                intent.putExtra("IsNeedCamera", true);
                                intent.putExtra("MaxNumber", fileslimitNumber);
                                startActivityForResult(intent, 256);
                            } else {
                                Toast.makeText(mActivity, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void errorPermission(List<String> permission, boolean isAskAgain) {
                            if (isAskAgain) {
                                Toast.makeText(mActivity, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                                CallPermissions.gotoPermissionSettings(mActivity);
                            } else {
                                Toast.makeText(mActivity, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Intent intent = new Intent(mActivity, ImagePickActivity.class);
            intent.putExtra("IsNeedCamera", true);
            intent.putExtra("MaxNumber", fileslimitNumber);
            startActivityForResult(intent, 256);
        }
    }

    /**
     * Image types are stripped from the list before the file picker: "pdf,png,jpg,doc" becomes
     * "pdf,doc". Only entries followed by a comma are removed, so "pdf,png" stays unchanged, and
     * the field itself is modified, affecting later calls.
     */
    private void getFilesFromSelector() {
        Intent intent = new Intent(mActivity, NormalFilePickActivity.class);
        intent.putExtra("MaxNumber", fileslimitNumber);
        if (fileTypes.contains("png,")) {
            fileTypes = fileTypes.replace("png,", "");
        }
        if (fileTypes.contains("jpg,")) {
            fileTypes = fileTypes.replace("jpg,", "");
        }
        if (fileTypes.contains("jpeg,")) {
            fileTypes = fileTypes.replace("jpeg,", "");
        }
        if (fileTypes.contains("gif,")) {
            fileTypes = fileTypes.replace("gif,", "");
        }
        intent.putExtra("Suffix", fileTypes.split(","));
        // Results return under request code 1024 with the "ResultPickFILE" extra.
        startActivityForResult(intent, 1024);
    }

    @Override
    public void showLoading(final String content) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stored in the static field so hideLoading can dismiss it later from any
                // instance.
                progressDialog = LoadingDialog.getInstance().init(getActivity(), content, false);
                progressDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Safe to call when nothing is shown; it always clears the field and destroys the
        // LoadingDialog instance.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;
        LoadingDialog.destroyLoadingInstance();
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    /**
     * pid is not used; a null bundle starts the activity without extras.
     */
    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int pid) {
        Intent intent = new Intent(mActivity, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * The WebView is blanked, destroyed and the fragment popped on the UI thread, while engine and
     * recorder stop at once on the calling thread; the 100101 event with "0" tells listeners
     * recording has ended.
     */
    @Override
    public void killMyself() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:document.write('')");
                webView.destroy();
                pop();
            }
        });
        if (mSingEngine != null) {
            SendEvent sendEvent = new SendEvent(100101);
            sendEvent.setVipId("0");
            org.greenrobot.eventbus.EventBus.getDefault().post(sendEvent);
            mSingEngine.stop();
        }
        if (mRecoderUtils != null) {
            mRecoderUtils.stopRecord();
        }
    }

    @Override
    public void showLoadingLayout() {
        // Status 4 shows the loading state and 0 the content; onProgressChanged switches between
        // them.
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }
    }

    @Override
    public void showNoNetworkLayout() {
    }

    @Override
    public void showEmptyLayout() {
    }

    @Override
    public void showErrorLayout() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ruler-device handlers skip their events while paused, so a hidden page does not
        // react.
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and nulled before super so late callbacks see null and return.
        // The org.simple bus is unregistered, and Events.ShowBean posted, only above SDK 21,
        // matching registration in initData.
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (Build.VERSION.SDK_INT > 21) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new Events.ShowBean());
            EventBus.getDefault().unregister(this);
        }
        // Dismisses the video prompt so it does not outlive the fragment.
        if(videoPop != null) {
            videoPop.dismiss();
        }
    }


    /**
     * Greenrobot events by type: 107 reloads with a new address, 106 acts like Back, 170 carries a
     * WeChat payment code for the page, and 180 carries the WeChat SDK response for startPay.
     */
    @Subscribe
    public void goBack(SendEvent msgEvent) {
        if (msgEvent.type == 107) {
            url = msgEvent.getWebUrl();
            // With no address in the event, the event's type is used so initWebUrl can build the
            // address from it.
            if (url == null) {
                TYPE = msgEvent.getWebType();
            }
            needClearHistory = true;
            initWebUrl();
        }
        // Same order as the back button: leave fullscreen first, then go back in history, and
        // close when there is no history.
        if (msgEvent.type == 106) {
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
        // Code -1 is reported natively as an error; every other code goes to the page through
        // Pay.wxPayResult.
        if (msgEvent.type == 170) {
            if (msgEvent.getWxPayCode() == -1) {
                showMessage("调用微信支付出错");
                return;
            }
            onWxPayCallBack(msgEvent.getWxPayCode());
        }
        // Only pages that started a payment through startPay get an answer; errCode 0 calls the
        // saved result function and any other code the error function, each with the response JSON
        // in single quotes.
        if (msgEvent.type == 180) {
            if (payonResult == null || payonResult.equals("")) {
                return;
            }
            BaseResp baseResp = (BaseResp) msgEvent.getRespResult();
            final String resultDes = GsonUtils.toJson(baseResp);
            if (baseResp.errCode == 0) {
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + payonResult + "('" + resultDes + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                }
                            });
                        }
                    });
                }
            } else {
                if (Build.VERSION.SDK_INT >= 20) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + payonError + "('" + resultDes + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * org.simple bus events carrying payment, upload, recording and wrong-book results; each one
     * becomes a call to the page function saved for it.
     */
    @Subscriber
    public void refreshList(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "post_alipay_succuss": {
                payResult = eventCenter.getData().toString();
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + payonResult + "('" + payResult + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                }
                            });
                        }
                    });
                }

                break;
            }
            case "wrong_boook_refresh":
                // Loads the address given in the event without the auth headers.
                webView.loadUrl(eventCenter.getData().toString());
                break;
            case "post_alipay_error": {
                payResult = eventCenter.getData().toString();
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + payonError + "('" + payResult + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                }
                            });
                        }
                    });
                }

                break;
            }
            case "post_ihash": {
                // Upload complete: the page gets filename, fileurl and filesize as an object
                // literal, e.g. done({filename:'a.pdf',fileurl:'…',filesize:10}).
                filebean = (FileInfoBean) eventCenter.getData();
                LogUtilH.e("fileurl===" + filebean.getFileurl() + "==filename==" + filebean.getFilename());
                LogUtilH.e("动态跳转的方法名称 = javascript:" + fileonUploadComplete + "({filename:'" + filebean.getFilename() + "',fileurl:'" + filebean.getFileurl() + "',filesize:" + filebean.getFilesize() + "})");
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + fileonUploadComplete + "({filename:'" + filebean.getFilename() + "',fileurl:'" + filebean.getFileurl() + "',filesize:" + filebean.getFilesize() + "})",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            LogUtilH.e(s);
                                        }
                                    });
                        }
                    });
                }
                break;
            }
            // Upload progress: the file's getPercent value is multiplied by 100 before being
            // passed as proc.
            case "progress_tiku": {
                processFile = (BaseFile) eventCenter.getData();
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:'" + processFile.getName() + "',proc:" + processFile.getPercent() * 100 + "})",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            LogUtilH.e(s);
                                        }
                                    });

                        }
                    });
                }
                break;
            }
            // Upload and recording errors pass the message in single quotes to the matching page
            // error function.
            case "ierror": {
                errormsg = (String) eventCenter.getData();

                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + fileonError + "('" + errormsg + "')",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            LogUtilH.e(s);
                                        }
                                    });
                        }
                    });
                }
                break;
            }
            case "record_error": {
                errormsg = (String) eventCenter.getData();
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + voiceonError + "('" + errormsg + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                }
                            });
                        }
                    });
                }
                break;
            }
            // Recording finished: the page gets the uploaded key as voiceUrl and the recorded
            // length as voiceLength.
            case "post_record_f": {
                audiobean = (AudioInputBean) eventCenter.getData();

                LogUtilH.e("动态跳转的方法名称 = javascript:" + voiceonSuccess + "({voiceUrl:'" + audiobean.getKey() + "',voiceLength:" + audiobean.getTime() + "})");
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + voiceonSuccess + "({voiceUrl:'" + audiobean.getKey() + "',voiceLength:" + audiobean.getTime() + "})",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            LogUtilH.e(s);
                                        }
                                    });
                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Clicks closer together than the isFastClick interval are dropped. Both back controls share
     * the fullscreen, history, close order; the close controls destroy the page directly.
     */
    @OnClick({R.id.iv_close, R.id.ll_back, R.id.iv_rigth_1, R.id.tv_rigth_1, R.id.iv_mini_back, R.id.iv_mini_close})
    public void onViewClicked(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_close:
                killMyself();
                break;
            case R.id.iv_mini_back:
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
            case R.id.iv_mini_close:
                killMyself();
                break;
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
            case R.id.iv_rigth_1:
                // Share falls back step by step: title to the app name, description to the app
                // name, shareUrl to webUrl and shareTitle to title.
                title = TextUtils.isEmpty(title) ? WeApplication.appName : title;
                shareDesc = TextUtils.isEmpty(shareDesc) ? WeApplication.appName : shareDesc;
                Share.getShare().initDialog(mActivity, mActivity, mActivity.findViewById(R.id.view), TextUtils.isEmpty(shareUrl) ? webUrl : shareUrl,
                        TextUtils.isEmpty(shareTitle) ? title : shareTitle, shareDesc, shareImg);
                break;
            // The print button always opens the choice popup; the meta check in
            // onPrinterButtonClick is not used here.
            case R.id.tv_rigth_1:            //添加打印组件的相关逻辑
                showSelectPrinterPopup();
                break;
        }
    }

    /**
     * Black holder for fullscreen video; onTouchEvent consumes every touch so nothing reaches the
     * views underneath.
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
     * The app's own camera; a photo comes back with result code 4003 under request code 103.
     */
    private void gotoselfCamera() {
        Intent intent = new Intent(mActivity,
                TakePhotoActivity.class);
        intent.putExtra("formType", 5);
        startActivityForResult(intent, 103);
    }
    /**
     * The system camera writes to imageUri, so onActivityResult reads the photo from there rather
     * than from the returned intent.
     */
    private void getImageFromCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra("return-data", false);
        // 将拍照结果保存至imageUri
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        cameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cameraIntent.putExtra("noFaceDetection", true);//去除默认的人脸识别
        startActivityForResult(cameraIntent, 101);
    }

    /**
     * Shares request code 256 with ImagePickActivity; onActivityResult tells the system picker's
     * result apart by the missing "ResultPickImage" extra.
     */
    private void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, 256);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("回调返回：Fragment:requestCode:" + requestCode + " resultCode:" + resultCode);
        // Nothing runs once the WebView has been destroyed.
        if (webView == null) return;
        // 101: 系统拍照，103: 自定义拍照/登录返回
        if(requestCode == 101 || requestCode == REQUEST_CODE_LOGING_BACK) {
            // Both the camera and the login screen pause posture detection, so it restarts on
            // return from either.
            HdConfig.postureRestart(requireActivity());
        }
        // 相册请求码显示返回了
        if (requestCode == 256 && resultCode != Activity.RESULT_OK && mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
        }
        // 拍照请求码显示返回了
        if (requestCode == 101 && resultCode != Activity.RESULT_OK && mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
        }
        //相册信息
        if (requestCode == 102 && resultCode != Activity.RESULT_OK && mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
        }
        // Code 103 with any result other than 4003, which includes returns from the login screen,
        // also releases the page's file input.
        if (requestCode == 103 && resultCode != 4003 && mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
        }
        // 相册请求码
        if (requestCode == 256 && resultCode == Activity.RESULT_OK && (data == null || !data.hasExtra("ResultPickImage"))) {
            if (data == null || data.getData() == null) {
                showMessage("获取照片失败!请重试");
                return;
            }
            uploadImgFromSysPhotos(data.getData());
        }
        //相册请求码
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data == null || data.getData() == null) {
                showMessage("获取照片失败!请重试");
                return;
            }
            uploadImgFromSysPhotos(data.getData());
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            //拍照请求码
            if (imageUri == null) {
                showMessage("获取照片失败!请重试");
                return;
            }
            uploadImgFromSysPhotos(imageUri);
        } else if (requestCode == 103 && resultCode == 4003) {
            //自己的拍照请求码
            if (data == null || data.getData() == null) {
                showMessage("获取照片失败!请重试");
                return;
            }
            uploadImgFromSysPhotos(data.getData());
        } else if (requestCode == 1280 && resultCode == Activity.RESULT_OK) {
            refreshWebView(Uri.decode(webUrl));
        } else if (requestCode == REQUEST_CODE_LOGING_BACK && resultCode == Activity.RESULT_OK) {
            refreshWebView(webView.getOriginalUrl());
        } else if (requestCode == REQUEST_CODE_LOGING_BACK && resultCode == Activity.RESULT_CANCELED) {
            WeApplication.isRefresh = false;
        } else if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            String cookieStr = CookieManager.getInstance().getCookie(url);
            String studentInfo = "";
            String[] cookies = cookieStr.split(";");
            for (int i = 0; i < cookies.length; i++) {
                if (cookies[i].contains("student") && cookies[i].indexOf("=") >= 0) {
                    cookies[i] = cookies[i].substring(cookies[i].indexOf("=") + 1);
                    String[] split = cookies[i].split("%");
                    if (split.length == 1) {
                        studentInfo = split[0];
                    } else if (split.length == 2) {
                        studentInfo = split[0] + "," + split[1];
                    } else {
                        studentInfo = split[0] + "," + split[1] + "," + split[2];
                    }
                }
            }
            ArrayList<BaseFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (list == null || list.size() <= 0) return;
            // Builds "([{…},{…}])" so that appending it to the callback name forms a call; names
            // get the path's extension, e.g. name "IMG1" with path "/s/IMG1.jpg" becomes
            // "IMG1.jpg", and JSONObject.quote escapes them.
            StringBuilder fileInfos = new StringBuilder("([");
            for (int i = 0; i < list.size(); i++) {
                String ssss = list.get(i).getPath().substring(list.get(i).getPath().lastIndexOf("."));
                list.get(i).setName(list.get(i).getName() + ssss);
                if (i == list.size() - 1) {
                    fileInfos.append("{filename:" + JSONObject.quote(list.get(i).getName()) + ",filesize:" + list.get(i).getSize() + "}");
                } else {
                    fileInfos.append("{filename:" + JSONObject.quote(list.get(i).getName()) + ",filesize:" + list.get(i).getSize() + "},");
                }
            }
            fileInfos.append("])");
            //JavaScript callback
            if (Build.VERSION.SDK_INT >= 20) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:" + fileonSelected
                                        + fileInfos.toString(),
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                    }
                                });
                    }
                });
            }
            LogUtilH.e(fileInfos.toString());
            // Each file starts its upload through RequestFileQINiu and the page is told progress
            // 0; progress, completion and errors arrive later as bus events in refreshList.
            for (int i = 0; i < list.size(); i++) {
                long sizes = list.get(i).getSize();
                LogUtilH.e( "([{filename:'" + list.get(i).getName() + "',filesize:" + sizes + "}])");
                new RequestFileQINiu().getToken(list.get(i), studentInfo);
                //JavaScript callback
                if (Build.VERSION.SDK_INT >= 20) {
                    final int m = i;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:" + JSONObject.quote(list.get(m).getName()) + ",proc:0})",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            LogUtilH.e(s);
                                        }
                                    });
                        }
                    });

                }
            }
        } else if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            String cookieStr = CookieManager.getInstance().getCookie(url);
            String studentInfo = "";
            String[] cookies = cookieStr.split(";");
            for (int i = 0; i < cookies.length; i++) {
                if (cookies[i].contains("student") && cookies[i].indexOf("=") >= 0) {
                    cookies[i] = cookies[i].substring(cookies[i].indexOf("=") + 1);
                    String[] str = cookies[i].split("%");
                    if (str.length == 1) {
                        studentInfo = str[0];
                    } else if (str.length == 2) {
                        studentInfo = str[0] + "," + str[1];
                    } else {
                        studentInfo = str[0] + "," + str[1] + "," + str[2];
                    }
                }
            }
            ArrayList<BaseFile> filelist = data.getParcelableArrayListExtra("ResultPickFILE");
            StringBuilder fileInfos = new StringBuilder("([");
            for (int i = 0; i < filelist.size(); i++) {
                String ssss = filelist.get(i).getPath().substring(filelist.get(i).getPath().lastIndexOf("."));
                filelist.get(i).setName(filelist.get(i).getName() + ssss);
                if (i == filelist.size() - 1) {
                    fileInfos.append("{filename:'" + filelist.get(i).getName() + "',filesize:" + filelist.get(i).getSize() + "}");
                } else {
                    fileInfos.append("{filename:'" + filelist.get(i).getName() + "',filesize:" + filelist.get(i).getSize() + "},");
                }
            }
            fileInfos.append("])");
            //JavaScript callback
            if (Build.VERSION.SDK_INT >= 20) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:" + fileonSelected
                                        + fileInfos.toString(),
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                    }
                                });
                    }
                });
            }
            for (int i = 0; i < filelist.size(); i++) {
                new RequestFileQINiu().getToken(filelist.get(i), studentInfo);
                //JavaScript callback
                if (Build.VERSION.SDK_INT >= 20) {
                    final int connt = i;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + fileonUploading +
                                            "({filename:'" + filelist.get(connt).getName() + "',proc:0})",
                                    new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            LogUtilH.e(s);
                                        }
                                    });
                        }
                    });

                }
            }
        }
    }

    /**
     * 将选择的图片回传给网页的文件选择回调
     */
    private void uploadImgFromSysPhotos(Uri mUri) {
        // A null Uri releases both callbacks and clears them, so the steps below then find nothing
        // to deliver.
        if (mUri == null) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
        }
        // The single-URI callback takes precedence; it is cleared after delivery so a later result
        // cannot reach it twice.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(mUri);
            mUploadMessage = null;
            return;
        }
        if (mValueCallback != null) {
            Uri[] uris = new Uri[]{mUri};
            if (uris[0] != null) {
                mValueCallback.onReceiveValue(uris);
            }
            mValueCallback = null;
        }
    }

    /**
     * A second fullscreen request while one is shown is refused at once through its own callback.
     * Otherwise the video is put in a black holder over the decor view, the screen is forced to
     * landscape and the status bar hidden.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        View decorView = mActivity.getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(mActivity);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Keeps the Lollipop callback and opens the photo chooser; returning true tells the WebView a
     * result will follow.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mValueCallback = filePathCallback;
        goToPhotos();
        return true;
    }

    /**
     * Runs only after camera permission. The dialog offers camera, album (hidden on the "puxin"
     * channel), cancel and WeChat import; dismissing it any other way passes null so the page's
     * input is released.
     */
    private void goToPhotos() {
        PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(boolean need) {
                if (need) {
                    View inflate = mActivity.getLayoutInflater().inflate(R.layout.layout_icon_dialog, null);
                    easyDialog = new EasyDialog(mActivity).setLayout(inflate)
                            .setVisibility(4)
                            .setGravity(0)
                            .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                            .setLocationByAttachedView(view1)
                            .setTouchOutsideDismiss(true)
                            .setMatchParent(true)
                            .setMarginLeftAndRight(24, 24)
                            .setOutsideColor(UiUtils.getColor(R.color.c_50))
                            .show();
                    if ("puxin".equals(DeviceUtils.getChannel(mActivity))) {
                        inflate.findViewById(R.id.tv_two).setVisibility(View.GONE);
                    }
                    easyDialog.setOnDialogDismiss(new EasyDialog.onDialogDismiss() {
                        @Override
                        public void onDialogDismiss() {
                            if (mValueCallback != null) {
                                mValueCallback.onReceiveValue(null);
                            }
                        }
                    });
                    inflate.findViewById(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (easyDialog != null) {
                                dismissChooserDialog();
                            }
                            // When HdConfig reports the camera busy, the video prompt decides
                            // first; otherwise the camera opens directly.
                            if (HdConfig.isCameraFocus() && videoPop != null) {
                                videoPop.show();
                            } else {
                                toCameraNext();
                            }
                        }
                    });
                    inflate.findViewById(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getImageFromAlbum();
                            if (easyDialog != null) {
                                dismissChooserDialog();
                            }
                        }
                    });
                    inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (easyDialog != null) {
                                dismissChooserDialog();
                            }
                            mValueCallback.onReceiveValue(null);
                        }
                    });
                    inflate.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WxUploadUtil.showWxUploadPop(requireActivity(), new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object options) {
                                            loadingImgFromWx((String) options);
                                        }
                                    }, new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object options) {
                                            // If the WeChat import is abandoned, the second
                                            // handler releases the page's file input with a null
                                            // result.
                                            uploadImgFromSysPhotos(null);
                                        }
                                    });
                                }
                            });

                            if (easyDialog != null) {
                                dismissChooserDialog();
                            }
                        }
                    });
                } else {
                    showMessage("请您在设置-应用管理-示例应用中允许访问摄像头的权限!");
                }
            }
        }, mRxPermissions, this);
    }

    /**
     * Swaps in an empty dismiss listener before dismissing, so picking an option does not also
     * send the cancel result the default listener would send.
     */
    private void dismissChooserDialog() {
        easyDialog.setOnDialogDismiss(new EasyDialog.onDialogDismiss() {
            @Override
            public void onDialogDismiss() {
            }
        });
        easyDialog.dismiss();
    }

    /**
     * area is parsed as a host, which drops any port. "app.example" and ".app.example" both match
     * "app.example" and "m.app.example" but not "myapp.example", compared without case; an empty
     * domain never matches.
     */
    private static boolean isWhiteListDomain(String area, String domain) {
        String host = Uri.parse("http://" + area).getHost();
        if (host == null || TextUtils.isEmpty(domain)) {
            return false;
        }
        String d = (domain.startsWith(".") ? domain.substring(1) : domain).toLowerCase();
        host = host.toLowerCase();
        return host.equals(d) || host.endsWith("." + d);
    }

    /**
     * Takes a full URL; with no white list configured everything passes, and a URL without a host
     * is refused.
     */
    private boolean isWhiteListUrl(String u) {
        if (ApiConfig.webviewDomainWhiteList == null) return true;
        String host = Uri.parse(u).getHost();
        if (host == null) return false;
        for (String domain : ApiConfig.webviewDomainWhiteList) {
            if (isWhiteListDomain(host, domain)) return true;
        }
        return false;
    }

    /**
     * Reverses showCustomView: status bar back, holder removed, state cleared, then the WebView is
     * told the video left fullscreen; the forced landscape is kept.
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
    }

    /**
     * 设置是否显示状态栏（全屏）
     *
     * @param visible 是否显示状态栏
     */
    private void setStatusBarVisibility(boolean visible) {
        // setFlags with FLAG_FULLSCREEN as mask: passing 0 clears the flag and shows the status
        // bar, passing the flag hides it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * headers holds the Authorization, channel and MAC address values sent with every native
     * loadUrl; initWebView creates both fields.
     */
    private HashMap<String, String> headers;
    private WebSettings webSettings;

    /**
     * Posture detection pauses while the camera is open and restarts in onActivityResult; the
     * "fengxingpad" channel uses the app's own camera instead of the system one.
     */
    private void toCameraNext() {
        HdConfig.posturePause(requireActivity());
        if (!"fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(mActivity))) {
            getImageFromCamera();
        }else {
            gotoselfCamera();
        }
    }

    /**
     * An eventID from the page is forwarded as a GlobalBean event; other JSON is ignored and parse
     * errors are printed.
     */
    @JavascriptInterface
    public void showPointsMedal(String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            if(jsonObject.has("eventID")){
               String  eventID = jsonObject.getString("eventID");
                EventBusUtils.INSTANCE.postEvent(new GlobalEvent.GlobalBean(eventID));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * eventAction is required; eventProps, when present, is forwarded as its JSON text, otherwise
     * as null.
     */
    @JavascriptInterface
    public void preCheckPBL(String url) {
        try {
            int isGrayUser = ApiConfig.isGrayUser;
            JSONObject jsonObject = new JSONObject(url);
            if(jsonObject.has("eventAction")){
                String  eventAction = jsonObject.getString("eventAction");
                if(jsonObject.has("eventProps")){
                    String eventProps = jsonObject.getJSONObject("eventProps").toString();
                    EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CheckPLB(eventAction,eventProps));
                }else{
                    EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CheckPLB(eventAction,null));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * A wrongId key triggers SendEvent(143) on the UI thread; the id itself is not included in the
     * event.
     */
    @JavascriptInterface
    public void deleteWrongNotify(String url){
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(url);
                    if (jsonObject.has("wrongId")) {
                        String wrongId = jsonObject.getString("wrongId");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SendEvent(143));
                    }
                } catch (Exception e) {
                    LogUtils.debugInfo("deleteWrongNotify Exception : " + e.toString());
                }
            }
        });
    }

    /**
     * For each imported file the page gets the usual three calls in order (selected, progress 100,
     * complete) with a URL converted by gkWxFile; the last call is wrapped in try/catch.
     */
    private void loadingFileFromWx(String options) {
        FileListBean fileListBean = (FileListBean) GsonUtils.toObject(options, FileListBean.class);
        if (fileListBean != null && fileListBean.filelist != null && fileListBean.filelist.size() > 0) {
            for (FileInfoBean fileInfoBean : fileListBean.filelist) {
                String url = com.nordeza.common.utils.ViewUtil.INSTANCE.gkWxFile(fileInfoBean.getFileurl());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String fileinfo = "([{filename:'" + fileInfoBean.getFilename() + "',filesize:" + fileInfoBean.getFilesize() + "}])";
                        webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonSelected
                                        + fileinfo),
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                    }
                                });

                        webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonUploading + "({filename:'" + fileInfoBean.getFilename() + "',proc:100})"),
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                    }
                                });


                        webView.evaluateJavascript("try{javascript:" + fileonUploadComplete + "({filename:'" + fileInfoBean.getFilename() + "',fileurl:'" + url + "',filesize:" + fileInfoBean.getFilesize() + "})}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e("动态跳转的方法名称 = javascript:" + fileonUploadComplete + "({filename:'" + fileInfoBean.getFilename() + "',fileurl:'" + url + "',filesize:" + fileInfoBean.getFilesize() + "})");
                                        LogUtilH.e(s);
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Only the first file is used; it is downloaded and handed to the page's file input as an
     * image.
     */
    private void loadingImgFromWx(String options) {
        FileListBean fileListBean = (FileListBean) GsonUtils.toObject(options, FileListBean.class);
        if (fileListBean != null && fileListBean.filelist != null && fileListBean.filelist.size() > 0) {
            String url = fileListBean.filelist.get(0).getFileurl();
            wxFileDown(url);
        }
    }


    /**
     * Downloads into the app's "saveGallery" external folder; on completion the file becomes a
     * content URI, and if that fails the URI stays null, which cancels the file input.
     */
    private void wxFileDown(String url) {
        PadCheckBean.VideoUrlDTO data = new PadCheckBean.VideoUrlDTO();
        data.setResult(new PadCheckBean.VideoUrlDTO.VideoDTO());
        data.setUrl(url);

        new GkDownHelper().downFile(requireActivity().getExternalFilesDir("saveGallery").getAbsolutePath(),
                data, new GkDownHelper.GkDownListener() {
                    @Override
                    public void onProgress(long bytesRead, long contentLength) {

                    }

                    @Override
                    public void onComplete() {
                        Uri uri = null;
                        try {
                            uri = UriUtils.getUri(requireActivity(), "image/*", new File(data.getFilePath()));
                        } catch (Exception e) {
                            Log.e("wxFileDown", "Exception e:" + e.toString());
                        }
                        Log.e("wxFileDown", "uri:" + uri);
                        uploadImgFromSysPhotos(uri);
                    }

                    @Override
                    public void onTime(long time) {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Download errors release the page's file input with a null result.
                        uploadImgFromSysPhotos(null);
                    }
                });
    }

    /**
     * Recorder status callbacks needed by the listener interface; they do nothing here.
     */
    @Override
    public void onRecordingBuffer(byte[] buf, int channelCount) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onUpdate(double volume) {

    }

    /**
     * Only a non-zero code reaches the page: errorCode and errorMsg are sent as JSON in single
     * quotes to the saved error function; code 0 does nothing.
     */
    @Override
    public void onEnd(ResultBody resultBody) {
        LogUtilH.e("onEnd==i" + resultBody.getCode());
        if (resultBody.getCode() != 0) {
            final KouyuEndBean kouyuEndBean = new KouyuEndBean();
            kouyuEndBean.errorCode = resultBody.getCode();
            kouyuEndBean.errorMsg = resultBody.getMessage();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:" + kouyuOnError + "('" + GsonUtils.toJson(kouyuEndBean) + "')",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                }
                            });
                }
            });
        }
    }

    /**
     * The raw result JSON is inserted as an object literal, so the page function receives an
     * object rather than a string.
     */
    @Override
    public void onResult(final JSONObject rawData) {
        LogUtilH.e("kouyu==" + GsonUtils.toJson(rawData));
        if (mActivity == null || webView == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + kouyuonResult + "(" + rawData.toString() + ")",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                            }
                        });
            }
        });
    }

    /**
     * Page function names for the two timeout callbacks, set by kouyuEvaluatingStart.
     */
    String onBackVadTimeOut, onFrontVadTimeOut;

    /**
     * The page function receives a single space string as its argument.
     */
    @Override
    public void onFrontVadTimeOut() {
        LogUtilH.e("kouyu==onFrontVadTimeOut");
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript("javascript:" + onFrontVadTimeOut + "(' ')",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                }
                            });
                }
            }
        });
    }


    @Override
    public void onBackVadTimeOut() {
        LogUtilH.e("kouyu==onBackVadTimeOut");
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript("javascript:" + onBackVadTimeOut + "(' ')",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                }
                            });
                }
            }
        });
    }

    /**
     * onUpdateVolume names the page function for volume updates; playBackSuccess names the one
     * onPlayCompeleted calls.
     */
    String onUpdateVolume;
    String playBackSuccess;

    /**
     * Volume values are passed to the page function as a number.
     */
    @Override
    public void onUpdateVolume(final int volume) {
        if (mActivity == null) return;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript("javascript:" + onUpdateVolume + "(" + volume + ")",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                }
                            });

                }

            }
        });
    }

    @Override
    public void onPlayCompeleted() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + playBackSuccess,
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                            }
                        });
            }
        });
    }

    @Override
    public void onRecordStop() {
        LogUtilH.e("kouyu====onRecordStop");
    }

    @Override
    public void onRecordLengthOut() {

    }

    /**
     * Created on the thread started by initEngine; until then the bridge methods that use it check
     * for null and skip their work.
     */
    private SingEngine mSingEngine = null;

    /**
     * The last init thread; kouyuEvaluatingStart joins it so the engine is ready before start.
     */
    private Thread mThread;

    /**
     * synchronized together with the isAlive check keeps two init threads from running at once.
     * The thread sets cloud mode, the record path and the stored parameters, of which only
     * positive times and non-empty server addresses are applied, then builds the init config from
     * the app key and creates the engine; exceptions are printed only.
     */
    private synchronized void initEngine() {
        if (mThread != null && mThread.isAlive()) return;
        mThread = new Thread() {
            @Override
            public void run() {
                try {
                    mSingEngine = SingEngine.newInstance(mActivity);
                    mSingEngine.setListener(WebFragment.this);
                    // 设置服务类型（CLOUD/LOCAL/MIX）
                    mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                    // 设置录音保存路径
                    String wavPath = AiUtil.getFilesDir(mActivity.getApplicationContext()).getPath() + "/record_temp/";
                    mSingEngine.setWavPath(wavPath);
                    if (kouyuInitBean != null && kouyuInitBean.params != null) {
                        if (kouyuInitBean.params.isOpenVad()) {
                            mSingEngine.setOpenVad(true, "vad.0.1.bin");
                        } else {
                            mSingEngine.setOpenVad(false, null);
                        }
                        if (kouyuInitBean.params.serverAPI != null && !kouyuInitBean.params.serverAPI.equals("")) {
                            mSingEngine.setServerAPI(kouyuInitBean.params.serverAPI);
                        }
                        if (kouyuInitBean.params.testServerAPI != null && !kouyuInitBean.params.testServerAPI.equals("")) {
                            mSingEngine.setTestServerAPI(kouyuInitBean.params.testServerAPI);
                        }
                        if (kouyuInitBean.params.frontVadTime > 0) {
                            mSingEngine.setFrontVadTime(kouyuInitBean.params.frontVadTime);
                        }
                        if (kouyuInitBean.params.backVadTime > 0) {
                            mSingEngine.setBackVadTime(kouyuInitBean.params.backVadTime);
                        }
                        if (kouyuInitBean.params.serverTimeout > 0) {
                            mSingEngine.setServerTimeout(kouyuInitBean.params.serverTimeout);
                        }
                        if (kouyuInitBean.params.enableVolume) {
                            mSingEngine.enableVolume();
                        }
                    }
                    // 设置离线引擎类型
                    mSingEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN);
                    JSONObject initCfg = mSingEngine.buildInitJson(
                            ApiConfig.APPKEY, ApiConfig.SECERTKEY);
                    mSingEngine.setNewCfg(initCfg);
                    mSingEngine.createEngine();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        mThread.start();
    }

    /**
     * Announces recording with vipId "1" before starting; the start config combines the user id
     * with the page's request object.
     */
    private void start(JSONObject request) {
        SendEvent sendEvent = new SendEvent(100101);
        sendEvent.setVipId("1");
        org.greenrobot.eventbus.EventBus.getDefault().post(sendEvent);
        try {
            JSONObject startCfg = mSingEngine.buildStartJson(SPUtils.getInstance(mActivity).getUserId(),
                    request);
            mSingEngine.setStartCfg(startCfg);
            mSingEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call before the engine exists.
     */
    private void stop() {
        if (mSingEngine != null)
            mSingEngine.stop();
    }

    @Override
    public void onReady() {

    }

    /**
     * Ruler buttons 1 to 4 select options A to D, 5 and 6 move between questions, 7 submits, 8 and
     * 9 move between wrong questions. evaluateJavascript returns the value JSON-encoded, so only a
     * page function returning the number 1 gives "1"; anything else shows a hint to use the right
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.DoQuestionsBean event) {
        if (isPause) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.select) {
                    case 1: {
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"A\" })}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                        if (!"1".equals(s))
                                            com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                    }
                                });
                        break;
                    }
                    case 2: {
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"B\" })}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                        if (!"1".equals(s))
                                            com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                    }
                                });
                        break;
                    }
                    case 3: {
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"C\" })}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                        if (!"1".equals(s))
                                            com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                    }
                                });
                        break;
                    }
                    case 4: {
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"D\" })}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                        if (!"1".equals(s))
                                            com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                    }
                                });
                        break;
                    }
                    case 5: {
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('PreQuestion')}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                        if (!"1".equals(s))
                                            com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                    }
                                });
                        break;
                    }
                    case 6: {
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('NextQuestion')}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                        if (!"1".equals(s))
                                            com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                    }
                                });
                        break;
                    }
                    case 7: {
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SubmitExercise')}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                        if (!"1".equals(s))
                                            com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                    }
                                });
                        break;
                    }
                    case 8: {
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('PreWrongQuestion')}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                        if (!"1".equals(s))
                                            com.hjq.toast.ToastUtils.show("请在【错题复习或错题详情】中使用~");
                                    }
                                });
                        break;
                    }
                    case 9: {
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('NextWrongQuestion')}catch(e){}",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        LogUtilH.e(s);
                                        if (!"1".equals(s))
                                            com.hjq.toast.ToastUtils.show("请在【错题复习或错题详情】中使用~");
                                    }
                                });
                        break;
                    }
                }
            }
        });
    }

    /**
     * Review buttons: 1 sends status able, 2 unable and 3 the CollectWrong request; a page that
     * does not return 1 produces the hint toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.ReviewQuestionsBean event) {
        if (isPause) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.select == 1) {
                    webView.evaluateJavascript("try{javascript:aipen_rulerEvent('ErrorsReview',{ status:\"able\" })}catch(e){}",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                    if (!"1".equals(s))
                                        com.hjq.toast.ToastUtils.show("请在【错题详情和AI背单词】中使用~");
                                }
                            });
                } else if (event.select == 2) {
                    webView.evaluateJavascript("try{javascript:aipen_rulerEvent('ErrorsReview',{ status:\"unable\" })}catch(e){}",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                    if (!"1".equals(s))
                                        com.hjq.toast.ToastUtils.show("请在【错题详情和AI背单词】中使用~");
                                }
                            });
                } else if (event.select == 3) {
                    webView.evaluateJavascript("try{javascript:aipen_rulerEvent('ErrorsReview',{\"CollectWrong\" })}catch(e){}",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    LogUtilH.e(s);
                                    if (!"1".equals(s))
                                        com.hjq.toast.ToastUtils.show("请在【错题复习或错题详情】中使用~");
                                }
                            });
                }
            }
        });
    }

    /**
     * Printer results: type 1 reports success through WebViewUtils with the saved onSuccess name,
     * and any other type calls the function named in the result's text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(PrinterResult result) {
        if (result.getType() == 1) {
            mActivity.runOnUiThread(() -> {
                WebViewUtils.INSTANCE.onPrinterPreviewSuccess(webView, onSuccess);
            });
        } else {
            mActivity.runOnUiThread(() -> {
                webView.evaluateJavascript("try{javascript:" + result.getResult() + "()}catch(e){}", (value) -> {
                    LogUtilH.e("value:" + value);
                });
            });
        }
    }
}
