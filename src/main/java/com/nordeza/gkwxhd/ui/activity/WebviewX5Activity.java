/*
 * Hosts an X5 WebView page and serves as its native side. The page is chosen from the launch
 * extras or a deep-link query, and this activity is exposed to the page's script as JsBridgeApp.
 * Bridge calls arrive as JSON and store the names of page callback functions in fields. They then
 * start native work such as file and photo picking with upload, recording and spoken-language
 * scoring, Alipay or WeChat payment, printing, document capture and live-room login. Results come
 * back through activity results, engine listeners and two event buses, and they reach the page by
 * evaluating script that calls the stored names. A handwriting input panel keeps committed
 * syllables and recognition candidates, then sends each joined answer to the input block's
 * onResult.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.blankj.utilcode.util.ToastUtils;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.utils.scheme.SchemeUtils;
import com.nordeza.gkwxhd.AlipayUtil.PayResult;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.AudioInputBean;
import com.norvono.gkenglishhear.pojo.KouyuInitBean;
import com.nordeza.gkwxhd.handwritten.views.HandwritingView;
import com.nordeza.gkwxhd.hongbilu.StringHblUtils;
import com.nordeza.gkwxhd.shurufa.adapter.ParseColorAdapter;
import com.nordeza.gkwxhd.shurufa.adapter.ShurufaContentAdapter;
import com.nordeza.gkwxhd.shurufa.adapter.ShurufaInputAdapter;
import com.nordeza.gkwxhd.shurufa.bean.InputBlockBean;
import com.nordeza.gkwxhd.shurufa.view.DrawSRFView;
import com.nordeza.gkwxhd.ui.weigit.ColorPickerView;
import com.nordeza.gkwxhd.ui.weigit.WeightPickerView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.EasyDialog;
import com.nordeza.gkwxhd.util.SystemMemory;
import com.nordeza.gkwxhd.util.WebViewBugUtils;
import com.nordeza.gkwxhd.util.keyboard.GlobalLayoutListener;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.common.data.HdConfig;
import com.cytaren.base.common.dialog.CommonDialog;
import com.cytaren.base.common.dialog.VideoPop;
import com.cytaren.base.entity.Camera360Config;
import com.cytaren.base.entity.FileInfoBean;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.customview.LoadingLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.xs.SingEngine;
import com.xs.impl.ResultListener;
import com.xuliwen.zoom.ZoomShurufaLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import butterknife.OnClick;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.popup.SelectPrinterPopup;
import com.nordeza.common.support.GkFileHelper;
import com.nordeza.gkwxhd.bbbpen.util.AudioHDUtils;
import com.nordeza.gkwxhd.entity.JsFileDownload;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.dowload.filedownload.DownloadFileManager;
import com.nordeza.gkwxhd.ui.tackcamera.FileUtils;
import com.nordeza.gkwxhd.util.Share;
import com.nordeza.gkwxhd.util.TprUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import java.io.IOException;
import org.xutils.ex.DbException;
import android.content.pm.PackageManager;
import android.util.Log;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.constraint.ResultBody;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.entity.KouyuEndBean;
import com.nordeza.gkwxhd.handwritten.constant.ColorConstant;
import com.nordeza.gkwxhd.handwritten.constant.StrokeWidthConstant;
import com.nordeza.gkwxhd.presenter.WebUrlPresenter;
import com.nordeza.gkwxhd.util.ViewUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Iterator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;
import com.nordeza.common.utils.WxUploadUtil;
import com.nordeza.gkwxhd.entity.InputVoice;
import com.nordeza.gkwxhd.entity.JsShare;
import com.nordeza.gkwxhd.entity.QQBean;
import com.nordeza.gkwxhd.popup.ShareDialog;
import com.nordeza.gkwxhd.ui.CoursePlayDetailActivity;
import com.nordeza.gkwxhd.ui.fragment.weModular.UpWrongFragment;
import com.nordeza.gkwxhd.ui.tackcamera.TakePhotoActivity;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.nordeza.gkwxhd.util.LogUtil;
import com.nordeza.gkwxhd.util.TrayUtils;
import com.google.gson.Gson;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.PermissionsUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import android.Manifest;
import com.alipay.sdk.app.PayTask;
import com.nordeza.android.printer.ui.PrinterManagerActivity;
import com.nordeza.common.entity.PrintBean;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.gkwxhd.AlipayUtil.PayInfo;
import com.nordeza.gkwxhd.entity.InputFile;
import com.nordeza.gkwxhd.entity.KouyuStartBean;
import com.nordeza.gkwxhd.entity.PlayAudio;
import com.nordeza.gkwxhd.entity.SetOpenVad;
import com.nordeza.gkwxhd.util.MediaPlayerUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.nordeza.gkwxhd.entity.SetBackVadTime;
import com.nordeza.gkwxhd.entity.SetFrontVadTime;
import com.nordeza.gkwxhd.entity.SetServerAPI;
import com.nordeza.gkwxhd.entity.SetTestServerAPI;
import com.xs.utils.AiUtil;
import org.simple.eventbus.Subscriber;
import com.example.camera360.api.TakeDocActivity;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.nordeza.gkwxhd.util.RequestFileQINiu;
import com.norvono.gkenglishhear.EnglishHearApp;
import com.norvono.gkenglishhear.init.GKEnglishSdkListener;
import android.view.Gravity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.nordeza.common.network.rxjava.DesCallBack;
import com.nordeza.gkwxhd.requestNet.MainVM;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaBean;
import com.nordeza.gkwxhd.shurufa.bean.ShurufaResult;
import com.nordeza.gkwxhd.shurufa.popup.ShurufaContentItemPopup;
import com.nordeza.gkwxhd.shurufa.popup.ShurufaVowelItemPopup;
import com.cytaren.base.common.photoview.PhotoViewActivity;
import com.cytaren.base.entity.PhotoConfig;
import razerdp.basepopup.BasePopupWindow;
import com.nordeza.android.printer.entity.PrinterResult;
import com.nordeza.common.web.StringWebUtils;
import com.nordeza.common.support.RulerEvents;
import com.cytaren.base.entity.CameraConfig;
import com.cytaren.base.entity.FileListBean;
import com.cytaren.base.http.GlobalEvent;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.WebUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.BuildConfig;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.nordeza.common.support.GkDownHelper;
import com.nordeza.gkwxhd.cclive.activity.PcLivePlayActivity;
import com.cytaren.base.entity.PadCheckBean;
import com.cytaren.base.utils.UriUtils;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebViewClient;
import android.content.res.Configuration;
import com.nordeza.android.printer.utils.DensityUtils;
import com.nordeza.gkwxhd.entity.ShareBean;
import com.nordeza.gkwxhd.util.AnimationUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * 内嵌h5页面 WebviewX5Activity
 *
 * 使用x5内核
 *
 * Web wrapper Activity with bluetooth pen input
 *
 * Hosts the on-screen handwriting input panel driven from the page's JavaScript bridge.
 * shurufaContentList holds the committed syllables and always ends with one "" entry for the slot
 * being written.
 *
 * X5 WebView screen whose bars, buttons, orientation and sharing follow nordeza_* meta tags of the
 * loaded page.
 */
public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {


    /**
     * Built in initInfo rather than inflated, then added to the container layout. initWebView
     * configures it, and most callbacks check it for null before they evaluate script.
     */
    WebView webView;
    /**
     * Set to each page's own address in onPageStarted, and possibly replaced by the link from
     * getPageWXShareInfo once the page finishes. The share button uses it in preference to webUrl.
     */
    private String shareUrl;
    /**
     * Name of the page function stored by startPay together with payonError, taken from the page's
     * pay request.
     */
    String payonResult;
    /**
     * Name of the page function that refreshList calls, with the quoted result text, when a
     * "post_alipay_error" event arrives.
     */
    String payonError;

    /**
     * Holds the WebView that initInfo adds with match-parent width and height.
     */
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Root layout watched by GlobalLayoutListener, which calls onChange whenever the soft keyboard
     * appears or hides.
     */
    View rootView;
    /**
     * Anchor view used to place the chooser dialogs and to attach the share dialog.
     */
    @BindView(R.id.view)
    View view1;
    /**
     * Title bar, hidden when the page meta asks for the small left navigation instead.
     */
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    /**
     * Close icon. onReceivedTitle shows it after each title while isShowBack is set, and
     * setUIOptions and onPageStarted can hide it.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Share icon. Its visibility follows ApiConfig.showShareButton first, then setUIOptions and
     * the sharable meta of each finished page.
     */
    @BindView(R.id.iv_rigth_1)
    ImageView ivRigth1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Print text button. initInfo sets its label, and the print meta of each finished page decides
     * whether it shows.
     */
    @BindView(R.id.tv_rigth_1)
    TextView tv_rigth_1;
    @BindView(R.id.iv_back_off)
    ImageView iv_back_off;

    /**
     * Share fields filled from the page's getPageWXShareInfo result after each load. A parse
     * failure keeps the values from the previous page.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareImg;
    /**
     * Address handed to loadUrl. It comes from the extras or the deep-link query, is rewritten by
     * initWebUrl and refreshWebView, and is also the key for the cookie lookups in inputVoice,
     * checkParse and the upload results.
     */
    private String url;
    /**
     * Title from the extras. The share button uses it when the page gave no share title, and it
     * becomes the app name when empty.
     */
    private String title;
    /**
     * Holds either the joined and escaped text answer built by checkFillBlank or the uploaded
     * image address from the drawing canvas, depending on which answer path ran last.
     */
    private String textOrImgUrl;
    /**
     * Title after the renaming rules in onReceivedTitle. It is shown again when loading reaches
     * 100.
     */
    private String webTitle;
    /**
     * Page address used for sharing and for the reload after login. It is set by initWebUrl before
     * any login wrapping, by gotoLogin, and by the legacy URL router.
     */
    private String webUrl;
    /**
     * Read from the launching extras when present.
     */
    private String id;
    private boolean flag;
    /**
     * Student cookie from the deep-link query, taken from tokenuserCookie first and from
     * userCookie otherwise. jumpEnglishHear closes the screen when it is empty.
     */
    String cookie;
    /**
     * Extra request headers, sent only to hosts allowed by the domain whitelist.
     */
    HashMap<String, String> headers;
    /**
     * Page functions for the scoring engine's silence timeouts, stored by kouyuEvaluatingStart.
     * Each is called with a single-space string argument.
     */
    String onBackVadTimeOut;
    String onFrontVadTimeOut;
    /**
     * Printer callbacks stored by sendPrintRequest for the bluetooth printer.
     * onPrinterPreviewSuccess runs onSuccess.
     */
    private String onError;
    private String onSuccess;
    /**
     * Recording callbacks stored by inputVoice. refreshList calls voiceonSuccess on
     * "post_record_f" and voiceonError on "record_error".
     */
    String voiceonSuccess;
    String voiceonError;
    /**
     * Page function that receives the scoring volume level as a bare number.
     */
    String onUpdateVolume;

    /**
     * Upload callbacks from inputFile. The selected list, progress, completion and errors are
     * reported under these names, and checkParse(File) overwrites the first three with fixed names
     * for drawing answers.
     */
    String fileonSelected;//文件上传后调用的初始化
    String fileonUploading;
    String fileonUploadComplete;
    String fileonError;
    /**
     * Comma-separated suffix list from the page. getFilesFromSelector edits it in place, so image
     * suffixes removed there stay removed for later file picks.
     */
    String fileTypes;
    /**
     * Upper limit of picked items, passed to both pickers as MaxNumber.
     */
    int fileslimitNumber;
    /**
     * Upload result of the last "post_ihash" event, kept in a field so the UI-thread runnable can
     * read it.
     */
    FileInfoBean filebean;
    /**
     * Progress item of the last "progress_tiku" event, read later on the UI thread.
     */
    BaseFile processFile;
    String payResult;
    /**
     * Error text of the last recording or upload error event.
     */
    String errormsg;
    /**
     * Result and error callbacks for spoken scoring. kouyuEvaluatingEnd may replace kouyuOnError.
     */
    String kouyuonResult;
    String kouyuOnError;
    /**
     * Set by playAudio and run as a statement when local playback completes.
     */
    String playAudioSuccess;
    /**
     * Run as a statement in onPlayCompeleted, when the engine finishes playing back a recording.
     */
    String playBackSuccess;
    /**
     * Same value as the TYPE case in initWebUrl that loads the VIP purchase page.
     */
    public static final int WEB_VIP_TO_GO = 19;
    /**
     * Message code of the Alipay result. startPay sends the literal 1, which equals this constant.
     */
    private final static int SDK_PAY_FLAG = 1;
    /**
     * Settings for document capture: CameraConfig's default, replaced by page JSON that mentions
     * maxPaper and parses.
     */
    private Camera360Config camera360Config;

    /**
     * WeChat API object registered in initInfo. startPay sends its PayReq through it.
     */
    private IWXAPI api;

    /**
     * Shopping cart keyed by product id, read when TYPE is 6.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private boolean needClearHistory = false;//下次更新历史时清空页面堆栈
    /**
     * Extra key for TYPE. TYPE selects the page in initWebUrl and is 0 when the extra is missing,
     * and refreshWebView acts only when it is 0.
     */
    public static final String type = "type";
    /**
     * A value of 12 keeps the share icon hidden.
     */
    private int TYPE = 0;
    /**
     * Static, so one dialog reference is shared by every instance of this screen. hideLoading
     * dismisses it and sets it to null.
     */
    public static Dialog progressDialog;
    /**
     * Set on every resume. While it holds, onProgressChanged switches the loading layout, and
     * reaching 100 clears it, so later loads keep the content view.
     */
    private boolean firtLoad = true;
    /**
     * When false, onPageStarted hides close and shows or hides back by page, and onReceivedTitle
     * no longer shows close.
     */
    boolean isShowBack = true;
    /**
     * Created on a worker thread inside initEngine once recording permission is granted. Until
     * then each bridge setter that checks it for null does nothing.
     */
    private SingEngine mSingEngine = null;// 口语评测引擎
    /**
     * Payload of the last finished recording. Its key becomes voiceUrl and its time becomes
     * voiceLength for the page.
     */
    AudioInputBean audiobean;
    KouyuInitBean kouyuInitBean;//口语评测初始化参数
    /**
     * setStatus(4) shows the loading state and setStatus(0) shows the content.
     */
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    String successFuction = "onUploadComplete_v5IiQuAo80";
    String onErrorFunction = "onError_vyNPuberoP";

    String area = "";//当前链接的域名
    /**
     * Set when the current host passed the whitelist or no whitelist is configured.
     */
    boolean isSurpport = false;
    /**
     * Page zoom factor sent to the html element. It is only ever 1.0, 1.25 or 1.5 unless a
     * different value was stored earlier.
     */
    private double currentFontSize = 1.0;
    /**
     * True while the photo-source dialog is open, so its dismiss handler tells the page nothing
     * was chosen. Each option button clears it before dismissing, so a real choice does not also
     * send null.
     */
    public boolean isPermissionRequest = false;
    /**
     * Keeps gotoLogin from opening the login screen twice. gotoLogin clears it, and it is set
     * again on resume and on a successful 1280 login result.
     */
    private boolean isTrue = true;
    /**
     * When false, progress below 80 shows the content layout instead of the loading layout. The
     * second tap on the title sets it to false.
     */
    public boolean showloading = true;

    //文件选择
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request codes for camera, album and login return. The camera, album and own-camera paths
     * pass the same numbers 101, 102 and 103 as literals.
     */
    private final static int REQUEST_CODE_CAPTURE_CAMEIA = 101;
    private final static int REQUEST_CODE_PICK_IMAGE = 102;
    private final static int REQUEST_CODE_LOGING_BACK = 103;

    /**
     * Toggle for the input panel. Its visibility follows the input-panel meta and the start and
     * close bridge calls.
     */
    @BindView(R.id.tv_shurufa)
    View tv_shurufa;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;

    @BindView(R.id.iv_eraser)
    ImageView iv_eraser;

    @BindView(R.id.iv_adjustfont)
    ImageView iv_adjustfont;

    @BindView(R.id.iv_reset)
    ImageView iv_reset;

    @BindView(R.id.iv_save)
    ImageView iv_save;

    @BindView(R.id.iv_bluetooth_pen_web)
    ImageView iv_bluetooth_pen_web;


    /**
     * Draft board button. Its visibility depends on the build channel.
     */
    @BindView(R.id.iv_caogao)
    ImageView iv_caogao;

    @BindView(R.id.iv_closec)
    ImageView iv_closec;

    @BindView(R.id.iv_recovery)
    ImageView iv_recovery;

    /**
     * Color picker of the draft board. Each change updates the shared pen color constants and the
     * color shown by the width picker.
     */
    @BindView(R.id.picker)
    ColorPickerView pickerView;

    /**
     * Stroke-width picker of the draft board. The width it sets is half its progress value.
     */
    @BindView(R.id.weight_picker)
    WeightPickerView weightPickerView;

    /**
     * Decides whether drawing answers ask the page to move on. isParseEnd turns its state into
     * autoNextQuestion "1" or "0".
     */
    @BindView(R.id.checkAuto)
    CheckBox checkAuto;

    /**
     * Draft board canvas inside fl_caogao. The eraser, pen, undo, redo, reset and save buttons act
     * on it.
     */
    @BindView(R.id.dv_caogao)
    HandwritingView dv_caogao;

    @BindView(R.id.fl_caogao)
    FrameLayout fl_caogao;

    // 弹出提示框
    private CommonDialog mExitPopup;
    /**
     * Chooser dialog most recently shown. A new one replaces it each time a chooser opens.
     */
    private EasyDialog easyDialog;
    // 语音播放工具
    private AudioRecoderUtils mRecoderUtils;//播放录音文件
    // 视频对话框
    private VideoPop videoPop;
    // 权限申请Rx
    private RxPermissions mRxPermissions;
    private View mRoot;
    /**
     * Worker thread that creates and configures the scoring engine.
     */
    private Thread mThread;

    /**
     * Container of the whole input panel. startScreenIME and the toggle show it, and
     * closeScreenIME hides it.
     */
    @BindView(R.id.frame_shurufa)
    FrameLayout frame_shurufa;

    /**
     * Horizontal row that shows shurufaContentList, the committed syllables.
     */
    @BindView(R.id.recycler_shurufa_content)
    RecyclerView recycler_shurufa_content;

    /**
     * Candidate row that shows shurufaInputList.
     */
    @BindView(R.id.recycler_shurufa_input)
    RecyclerView recycler_shurufa_input;

    //删除
    @BindView(R.id.iv_shurufa_backspace)
    ImageView iv_shurufa_backspace;

    /**
     * Buttons that move to the previous or next input box. They are hidden when the block has a
     * single box.
     */
    @BindView(R.id.text_shurufa_next)
    TextView text_shurufa_next;

    @BindView(R.id.text_shurufa_last)
    TextView text_shurufa_last;
    @BindView(R.id.imageShuruClear)
    ImageView imageShuruClear;
    @BindView(R.id.imageParseClear)
    ImageView imageParseClear;
    @BindView(R.id.imageParseLast)
    ImageView imageParseLast;
    @BindView(R.id.recycler_parse_color)
    RecyclerView recycler_parse_color;
    @BindView(R.id.linear_mini)
    LinearLayout linear_mini;
    @BindView(R.id.iv_mini_back)
    ImageView iv_mini_back;
    @BindView(R.id.iv_mini_close)
    ImageView iv_mini_close;
    @BindView(R.id.iv_mini_adjustfont)
    TextView iv_mini_adjustfont;
    @BindView(R.id.rb_pen)
    Button rb_pen;
    @BindView(R.id.rb_hand)
    Button rb_hand;
    @BindView(R.id.rb_parse_pen)
    Button rb_parse_pen;

    @BindView(R.id.rb_parse_hand)
    Button rb_parse_hand;

    /**
     * Canvas for text answers. Types 1 and 2 are its two writing modes, each with its own
     * background.
     */
    @BindView(R.id.view_shurufa_draw)
    DrawSRFView view_shurufa_draw;

    /**
     * Canvas for drawn answers, which are uploaded as an image. Type 1 draws thin lines with
     * scrolling, and type 2 draws thicker strokes with scrolling off.
     */
    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;

    /**
     * Text-answer panel, shown when the first input box has type "text".
     */
    @BindView(R.id.recycler_shufa_content)
    RelativeLayout recycler_shufa_content;
    /**
     * Drawing-answer panel, shown for any other type of the first box.
     */
    @BindView(R.id.recycler_shufa_parse)
    LinearLayout recycler_shufa_parse;

    /**
     * Zoom container around the drawing canvas. The drawing mode switches its scrolling on or off.
     */
    @BindView(R.id.zoom_layout)
    ZoomShurufaLayout zoom_layout;

    //空的试题
    @BindView(R.id.recycler_shurufa_empty)
    RelativeLayout recycler_shurufa_empty;

    private ShurufaContentAdapter shurufaContentAdapter;
    private ShurufaInputAdapter shurufaInputAdapter;
    private ParseColorAdapter parseColorAdapter;
    /**
     * Input block parsed from startScreenIME JSON. It holds the boxes (inputIds), currentId and
     * the page functions onResult, onShiftFocus and onClosed. It is null until the first start,
     * and most panel actions read it.
     */
    private InputBlockBean inputBlockBean;

    //输入法id
    private String inputId;


    /**
     * Index into inputBlockBean.inputIds of the active input box; -1 until a currentId or shifted
     * id matches an entry.
     */
    private int currentInputBox = -1;

    /**
     * 1 means the next chosen candidate replaces the item at shurufaContentAdapter.pos instead of
     * being appended. -1 means append.
     */
    private int currentContentItemType = -1;//1修改
    /**
     * The adapter was built on this same list instance, so each change here is followed by a
     * notify or resume call on shurufaContentAdapter.
     */
    private List<String> shurufaContentList = new ArrayList<>();
    /**
     * Seven blank slots by default, or the candidates returned by requestShurufa. It is shared
     * with shurufaInputAdapter.
     */
    private List<String> shurufaInputList = new ArrayList<>();
    private List<String> parseColorList = new ArrayList<>();
    /**
     * True from the start to the end of a stroke on the text canvas. Recognition is skipped while
     * it is set.
     */
    private boolean isDraw = false;
    /**
     * Answer mode: -1 before any block starts, 0 for text and 1 for drawing. Mode 1 sends upload
     * results to isParseEnd instead of the page's file callbacks.
     */
    private int nowType = -1;

    private WebSettings webSettings;
    /**
     * Output address for the system camera, built in initInfo from the temp.jpg file.
     */
    private Uri imageUri;
    private File file;
    /**
     * Timer and task that refresh the free-memory readout in mTvTime2 once a second. onDestroy
     * cancels both.
     */
    private Timer mTimer2;
    private TimerTask mTask2;
    @BindView(R.id.tv_memory_log)
    TextView mTvTime2;
    /**
     * State of the fullscreen page video set up by showCustomView. A non-null customView means
     * fullscreen is active.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    private View customView;
    /**
     * Match-parent parameters for the fullscreen layer and the video view inside it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Callback of the newer chooser. Each path answers it with a result or with null.
     */
    private ValueCallback<Uri[]> mValueCallback;

    /**
     * Main-thread handler for two kinds of message: the Alipay result from the payment thread, and
     * the delayed recognition trigger posted when a stroke ends.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by payV2. The event it produces goes to the org.simple
            // bus that refreshList subscribes to.
            if (msg.what == SDK_PAY_FLAG) {
                // 支付宝支付结果
                PayResult result = new PayResult((Map) msg.obj);
                result.getResult();
                String resultStatus = result.getResultStatus();
                String s = GsonUtils.toJson(result);
                // Status "9000" is the success case here. Every other status, empty included, is
                // posted as an error event with the whole result serialized to JSON.
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new EventCenter("post_alipay_succuss", s));
                } else {
                    EventBus.getDefault().post(new EventCenter("post_alipay_error", s));
                }
            } else if (msg.what == 99) {
                // 笔迹点数在延时期间没有变化且已停笔时才进行识别
                if (((Integer) msg.obj).intValue() != view_shurufa_draw.getPoints().size()) {
                    // onDrawSuccess posts code 99 with a point count and a 400 ms delay. For
                    // example, a message carrying 40 points is dropped if the canvas now holds 55,
                    // because a later stroke ended and posted its own message. Only the final
                    // pause triggers recognition.
                    return;
                }
                // A stroke still in progress also blocks recognition; its end posts a new message.
                if (isDraw) {
                    return;
                }
                requestShurufa();
            }
        }
    };

    /**
     * Handed to MediaPlayerUtil in playAudio. When a local clip finishes, the page's
     * playAudioSuccess statement runs on the UI thread.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Below API 20 the page is not told that playback finished.
            if (Build.VERSION.SDK_INT >= 20) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.evaluateJavascript("javascript:" + playAudioSuccess, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    }
                });
            }
        }
    };

    /**
     * 判断是否为软键盘
     *
     * @param rootView
     * @return
     */
    private boolean isKeyboardShown(View rootView) {
        // The threshold is in dp and is scaled by density, so at density 2.0 the hidden part must
        // exceed 200 px to count as a keyboard.
        final int SOFT_KEYBOARD_MIN_HEIGHT = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        // 进行一个比例值的判断
        int heightDiff = rootView.getBottom() - r.bottom;
        // 具体的分辨率需要具体分析
        boolean hasKeyboard = heightDiff > SOFT_KEYBOARD_MIN_HEIGHT * metrics.density;
        return hasKeyboard;
    }
    /**
     * Either "1" or "0", sent with each answer. Only isParseEnd sets it, so text answers carry the
     * value left by the last drawing answer.
     */
    private String autoNextQuestion="0";

    /**
     * Marks the page lifecycle for launch tracing and applies the window setup helpers once per
     * creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchManager.onTracePage(this, "page_onCreate", true);
        WebViewBugUtils.assistActivity(this);
        setDisEnableHome();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", false);
    }

    /**
     * Hides the status bar and sets immersive sticky mode on this screen's window.
     */
    public void setFullScreen(Activity activity) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Builds the page through initInfo, then prepares the video prompt shown before camera use.
     * Confirming ends the video chat and continues to the camera, and cancelling tells the page no
     * file was picked.
     */
    @Override
    protected void initData() {
        LogUtilH.e("加载内核是否成功: isWebX5InitSuccess:" + String.valueOf(WeApplication.isWebX5InitSuccess.getValue()));
        initInfo();
        videoPop = new VideoPop();
        videoPop.initPop(this, new VideoPop.OnOkListener() {
            @Override
            public void onConfirm() {
                HdConfig.exitVideoChat(WebviewX5Activity.this);
                toCameraNext();
            }
        }, new VideoPop.OnCancelListener() {
            @Override
            public void onCancel() {
                if (mValueCallback != null) {
                    mValueCallback.onReceiveValue(null);
                }
            }
        });
    }

    private void initInfo() {
        // The WebView is built in code and must exist before init, initWebView and initWebUrl run
        // below.
        webView = new WebView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(container.getLayoutParams());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        container.addView(webView, params);

        rootView = findViewById(R.id.ll_root);
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        initClosePopup();
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutListener(rootView, this));

        // A long press on the small close button shows the current page address and copies it to
        // the clipboard.
        iv_mini_close.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.showShort("X5: " + webView.getUrl());
                StringHblUtils.copyContentToClipboard(webView.getUrl(), getApplicationContext());
                return true;
            }
        });
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        initClosePopup();
        tv_rigth_1.setText("打印");
        // The org.simple bus is registered only above API 21, and onDestroy unregisters it under
        // the same test, so the two conditions must stay equal.
        if (Build.VERSION.SDK_INT > 21) {
            EventBus.getDefault().register(this);
        }
        // Lets the window draw its own status bar background from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            //21以上支持状态栏颜色
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // The extras choose the page: type selects a fixed page and url gives a direct address.
        // fromValue is read later by deleteWrongNotify.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the extra is missing, which is the plain-address case in
            // initWebUrl.
            TYPE = bundle.getInt(type);
            if (bundle.containsKey("url")) {
                url = bundle.getString("url");
            }

            if (bundle.containsKey("flag")) {
                flag = bundle.getBoolean("flag");
            }

            if (bundle.containsKey("id")) {
                id = bundle.getString("id");
            }
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }

            if (bundle.containsKey("fromValue")) {
                fromValue = bundle.getString("fromValue");
            }
        }

        // 为了兼容7.0+拍照，改为文件储存
        file = new File(DeviceUtils.getSDCardPath() + "/temp.jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(mApplication, mActivity.getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        // Parses the deep link, sets both clients, configures the WebView and loads the page.
        init();
        // The app id is registered before any PayReq can be sent.
        api = WXAPIFactory.createWXAPI(this, WeApplication.WX_APP_ID);
        api.registerApp(WeApplication.WX_APP_ID);

        mRxPermissions = new RxPermissions(mActivity);

        // Global switch for the share icon. Pages can change it later through setUIOptions and the
        // sharable meta.
        if (ApiConfig.showShareButton == 1) {
            ivRigth1.setVisibility(View.VISIBLE);
        } else {
            ivRigth1.setVisibility(View.GONE);
        }
        ivRigth1.setImageResource(R.mipmap.kcfenxiang_two);

        // The draft board button depends on the build channel: one channel shows it, another hides
        // it, and others keep the layout default.
        if (("xiongmiao").equals(DateUtils.getChannel(this))) {
            //如果渠道是熊猫的增加草稿板
            iv_caogao.setVisibility(View.VISIBLE);
        }
        if (("puxin").equals(DateUtils.getChannel(this))) {
            //如果渠道是普信的隐藏草稿板
            iv_caogao.setVisibility(View.GONE);
        }
        // The guard makes this block run once per instance, so initShurufa, which sits inside it,
        // also runs only once.
        if (mTimer2 == null && mTask2 == null) {
            mTimer2 = new Timer();
            mTask2 = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTvTime2 != null) {
                                mTvTime2.setText("当前可用内存:" + SystemMemory.getAvailMemory(WeApplication.getContext()));
                            }
                        }
                    });
                }
            };
            // First run at once, then every 1000 ms until onDestroy cancels the timer.
            mTimer2.schedule(mTask2, 0, 1000);
            initShurufa();
        }
    }



    private String nextInputId2focus;
    private int mWindowHeight = 0;


    private String fromValue = "";
    private String show_screenIME_button =""; //页面meta中是否显示输入法按钮

    /**
     * 打开草稿板
     */
    @JavascriptInterface
    public   void openDraftPaper(){
        // Shows the draft board. Unlike the draft button, this call does not also call
        // setCanDraw(true).
        fl_caogao.setVisibility(View.VISIBLE);
    }
    /**
     * 跳转到scheme对应的页面
     *
     * @param scheme
     * @throws JSONException
     */
    @JavascriptInterface
    public void  navigateToSchema(String scheme,String tokenInfo) throws JSONException {
        // Any failure in the jump is swallowed, so the page gets no error back.
        try {
            //跳转到指定目标页面
            SchemeUtils.INSTANCE.jumpToPage(scheme,context);
        } catch (Exception e) {

        }
    }
    private int clickNum = 0;


    /**
     * Keys that are absent leave the matching views unchanged. For example, {"hiddenbackbutton":1}
     * hides only the back button. The "sharable" key is honored only while
     * ApiConfig.showShareButton is 1.
     */
    @JavascriptInterface
    public void setUIOptions(final String webUi) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject(webUi);
                    if (ApiConfig.showShareButton == 1) {
                        if (object.has("sharable")) {
                            if (object.getInt("sharable")==1) {
                                ivRigth1.setVisibility(View.VISIBLE);
                            }else {
                                ivRigth1.setVisibility(View.GONE);
                            }
                        }
                    }
                    if (object.has("hiddenclosebutton")) {
                        if (object.getInt("hiddenclosebutton")==1) {
                            ivClose.setVisibility(View.GONE);
                        }else {
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    }

                    if (object.has("hiddenbackbutton")) {
                        if (object.getInt("hiddenbackbutton")==1) {
                            ll_back.setVisibility(View.GONE);
                        }else {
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
     * Called from page JavaScript. Storage read and write permission must be granted before the
     * JSON download request is parsed and queued.
     */
    @JavascriptInterface
    public void fileDownload(final String fileStr) throws DbException {
        CallPermissions.with(mActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAll) {
                        if (isAll) {
                            JsFileDownload fileModel = (JsFileDownload) GsonUtils.toObject(fileStr, JsFileDownload.class);
                            System.out.println("this is json:" + fileStr);
                            // The suffix is joined straight onto the name, so it must carry its
                            // own dot. For example, name "notes" with suffix ".pdf" gives
                            // "notes.pdf".
                            if (!fileModel.fileSuffixName.startsWith(".")) {
                                UiUtils.makeText("文件后缀名称不规范！", Toast.LENGTH_SHORT);
                            } else {
                                String saveFolder = DeviceUtils.getSDCardPath() + "GkHDFileDownload/";
                                String saveFilePath = saveFolder + fileModel.fileName + fileModel.fileSuffixName;
                                // An empty URL or a path that escapes the folder ends here with no
                                // message to the user.
                                if (!StringUtils.isEmpty(fileModel.fileUrl) && isInsideFolder(saveFolder, saveFilePath)) {
                                    // The toast is shown only once startDownload has queued the
                                    // file; if queuing fails the user is told so instead.
                                    try {
                                        // The page sends the URL percent-encoded, so it is decoded
                                        // before being handed to the download manager.
                                        DownloadFileManager.getInstance().startDownload(Uri.decode(fileModel.fileUrl), fileModel.fileName, fileModel.fileSize, fileModel.fileSuffixName, saveFilePath, true, false, null);
                                        UiUtils.makeText("文件已添加下载，请您至个人中心我的缓存资料栏目查看下载详情！", Toast.LENGTH_SHORT);
                                    } catch (Exception e) {
                                        UiUtils.makeText("文件添加下载失败！", Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        } else {
                            // Shown when only some of the requested storage permissions were
                            // granted.
                            UiUtils.makeText("请您在'常规设置-应权限管理-" + WeApplication.appName + "'打开存储权限!", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void errorPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            // The "quick" denial opens the system permission settings as well as
                            // showing the hint.
                            UiUtils.makeText("请您在'常规设置-应权限管理-" + WeApplication.appName + "'打开存储权限!", Toast.LENGTH_SHORT);
                            CallPermissions.gotoPermissionSettings(mActivity);
                        } else {
                            UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                        }
                    }
                });

    }

    /**
     * Canonical paths resolve ".." and symlinks, so a fileName such as "../x" that would land
     * outside the download folder is refused. The trailing separator stops a sibling such as
     * "GkHDFileDownload2/a" from matching the folder as a prefix.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Example: folder ".../GkHDFileDownload/" with name "a" and suffix ".pdf" resolves to
            // ".../GkHDFileDownload/a.pdf", which begins with the base plus a separator. An
            // IOException while resolving refuses the path.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reports the location to the page's Callbacker.queryGeoLocation.
     */
    @JavascriptInterface
    public void queryGeoLocation() {
        // No cached location yet: start locating, otherwise hand the cached one back to the page
        if (!SPUtils.getInstance(mActivity).contains("Latitude") && !SPUtils.getInstance(mActivity).contains("Longitude")) {
            startLocation();
        } else {
            // Longitude is passed first, then latitude, as plain unquoted arguments to the page
            // callback.
            final String queryString = "javascript:Callbacker.queryGeoLocation(" + SPUtils.getInstance(mActivity).getString("Longitude") + "," + SPUtils.getInstance(mActivity).getString("Latitude") + ")";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A javascript: address run through loadUrl, with the request headers
                    // attached.
                    webView.loadUrl(queryString, headers);
                }
            });
        }
    }

    /**
     * ButterKnife routes every listed view id here, and the handler branches on the clicked view's
     * id.
     */
    @OnClick(value = {R.id.iv_shurufa_backspace, R.id.iv_close, R.id.imageParseLast, R.id.imageShuruClear,//
            R.id.imageParseClear, R.id.rb_hand, R.id.rb_pen, R.id.rb_parse_hand, R.id.iv_bluetooth_pen_web, //
            R.id.rb_parse_pen, R.id.iv_save, R.id.iv_rigth_1, R.id.iv_eraser, R.id.iv_edit, R.id.iv_reset, R.id.iv_recovery, //
            R.id.iv_closec, R.id.iv_caogao, R.id.iv_back_off, R.id.tv_shurufa, R.id.linear_auto_next, //
            R.id.ll_back, R.id.tv_rigth_1, R.id.iv_adjustfont, R.id.text_shurufa_last, R.id.text_shurufa_next, R.id.text_save_parse, //
            R.id.iv_mini_adjustfont, R.id.iv_mini_close, R.id.iv_mini_back, R.id.tv_title})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_shurufa_backspace) {
            // Backspace and undo-last use a 50 ms debounce, so quick repeated taps still register.
            // Every other button falls through to the default isFastClick() check below.
            if (isFastClick(50L)) return;
            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
            // The last list entry is never removed. Backspace deletes the one before it; for
            // example, with 3 entries, index 1 goes. With one entry left there is nothing to
            // delete.
            if (shurufaContentList.size() <= 1) {
                ToastUtils.showShort("没有内容了");
                return;
            }
            shurufaContentAdapter.remove(shurufaContentList.size() - 2);
            checkFillBlank();
            changeBackspace();
            return;
        } else if (view.getId() == R.id.imageParseLast) {
            if (isFastClick(50L)) return;
            view_shurufa_parse_draw.clearLast();
            return;
        } else if (isFastClick()) return;
        // Only ids listed in the annotation reach this switch; any other id falls to default.
        switch (view.getId()) {
            case R.id.linear_auto_next:
                // Flips the auto-next checkbox. isParseEnd reads its state when a drawing answer
                // is reported.
                if (checkAuto.isChecked()) {
                    checkAuto.setChecked(false);
                } else {
                    checkAuto.setChecked(true);
                }
                break;
            // Wipes the draft board.
            case R.id.iv_reset:
                dv_caogao.clear();
                break;
            case R.id.iv_mini_back:
            case R.id.ll_back:
                finishPage();
                break;
            case R.id.rb_pen:
                //单独设置,普通的填空题
                if (view_shurufa_draw.getType() == 1) {
                    return;
                }
                // Changing the writing mode discards the strokes and candidates on the text
                // canvas, and the background changes with the mode.
                view_shurufa_draw.setType(1);
                imageShuruClear.setVisibility(View.GONE);
                clearDrawAndInput();
                view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg);
                changeTiankongUI(1);
                break;
            case R.id.rb_hand:
                //单独设置,普通的填空题
                if (view_shurufa_draw.getType() == 2) {
                    return;
                }
                imageShuruClear.setVisibility(View.GONE);
                clearDrawAndInput();
                view_shurufa_draw.setType(2);
                view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg_px);
                changeTiankongUI(2);
                break;
            case R.id.rb_parse_hand:
                //解析手写
                if (view_shurufa_parse_draw.getType() == 2) {
                    return;
                }
                // Hand mode on the drawing canvas clears the drawing, uses width 2 and turns
                // scrolling off so strokes do not pan the zoom layout.
                view_shurufa_parse_draw.clearAll();
                view_shurufa_parse_draw.setType(2);
                view_shurufa_parse_draw.setStrokeWidth(2);
                zoom_layout.setScroll(false);
                view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EFFFEA"));
                changeParseUI(2);
                break;
            case R.id.rb_parse_pen:
                //解析画线
                if (view_shurufa_parse_draw.getType() == 1) {
                    return;
                }
                // Zoom is reset to 1.0 before line mode re-enables scrolling. Hand mode turns
                // scrolling off while strokes are drawn.
                zoom_layout.smoothScale(1.0F, 50, 50);
                view_shurufa_parse_draw.clearAll();
                view_shurufa_parse_draw.setType(1);
                view_shurufa_parse_draw.setStrokeWidth(1);
                view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EBF6FF"));
                zoom_layout.setScroll(true);
                changeParseUI(1);
                break;
            // When no pen is connected the pairing popup opens; otherwise the pen details show.
            case R.id.iv_bluetooth_pen_web:
                if (!BBBPenHelper.INSTANCE.getMDeviceConnected()) {
                    showStartPop();
                } else {
                    showPenInfo();
                }
                break;
            // Clears the text strokes and candidates. Committed syllables stay.
            case R.id.imageShuruClear:
                clearDrawAndInput();
                imageShuruClear.setVisibility(View.GONE);
                break;
            // Clears the drawing canvas. Its listener then hides the clear and undo-last buttons.
            case R.id.imageParseClear:
                view_shurufa_parse_draw.clearAll();
                break;
            case R.id.iv_eraser:
                dv_caogao.setDrawMode(3);//橡皮
                dv_caogao.setFilterFilger(true);  //过滤文字
                break;
            case R.id.iv_edit:
                dv_caogao.setFilterFilger(false);
                dv_caogao.setDrawMode(1);//画笔
                break;
            // Undo and redo act on the draft board's stroke history.
            case R.id.iv_back_off:
                dv_caogao.undo();//撤销
                break;
            case R.id.iv_recovery:
                dv_caogao.redo();//恢复
                break;
            case R.id.iv_closec:
                fl_caogao.setVisibility(View.GONE);
                break;
            // Opening the draft board from this button also enables drawing on it.
            case R.id.iv_caogao:
                fl_caogao.setVisibility(View.VISIBLE);
                dv_caogao.setCanDraw(true);
                break;
            case R.id.iv_save:
                // The time uses dots instead of colons, since colons are not valid in many file
                // names. kk is the 1–24 hour.
                String name = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString() + ".jpg";
                String absolutePath = TprUtil.getDir_html(GkFileHelper.INSTANCE.getMyphotos()) + name;
                // ImageUtils.save writes the draft bitmap as JPEG into the photos folder, and its
                // result decides the toast.
                Boolean bool = ImageUtils.save(dv_caogao.getBitmap(), absolutePath, Bitmap.CompressFormat.JPEG);
                try {
                    // A failure to add the image to the gallery is only logged. The toast depends
                    // only on whether the JPEG file was written.
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), TprUtil.getDir_html(GkFileHelper.INSTANCE.getMyphotos()) + name, name, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bool) {
                    UiUtils.makeText("笔迹已保存到系统图库", Toast.LENGTH_SHORT);
                }
                break;
            // Both font buttons step the zoom from 1.0 to 1.25, then 1.5, then back to 1.0.
            case R.id.iv_adjustfont:
            case R.id.iv_mini_adjustfont:
                setAdajustFont(1);
                break;
            // Both close buttons let the page decide whether to confirm, close or show its own
            // text.
            case R.id.iv_close:
            case R.id.iv_mini_close:
                showClosePopupWindow();
                break;
            // At least one point must be drawn. The drawing is then handed to the canvas's
            // getQiniuToken.
            case R.id.text_save_parse:
                if (view_shurufa_parse_draw.getPoints().size() < 1) {
                    ToastUtils.showShort("请先解答再提交哦");
                } else {
                    view_shurufa_parse_draw.getQiniuToken();
                }
                break;
            case R.id.tv_rigth_1:
                onPrinterButtonClick();
                break;
            // The share dialog needs a title and a description, so empty values are replaced
            // before it opens.
            case R.id.iv_rigth_1:
                // Empty title and description fall back to the app name, and these fields keep the
                // fallback afterwards. shareUrl is preferred over the page URL when it is set.
                title = TextUtils.isEmpty(title) ? WeApplication.appName : title;
                shareDesc = TextUtils.isEmpty(shareDesc) ? WeApplication.appName : shareDesc;
                if (!TextUtils.isEmpty(shareUrl)) {
                    Share.getShare().initDialog(mActivity, mActivity, mActivity.findViewById(R.id.view), shareUrl, TextUtils.isEmpty(shareTitle) ? title : shareTitle, shareDesc, shareImg);

                } else {
                    Share.getShare().initDialog(mActivity, mActivity, mActivity.findViewById(R.id.view), webUrl, TextUtils.isEmpty(shareTitle) ? title : shareTitle, shareDesc, shareImg);
                }
                break;
            // Moves to the previous or next input box of the block.
            case R.id.text_shurufa_last:
                lastInput();
                break;
            case R.id.text_shurufa_next:
                nextInput();
                break;
            case R.id.tv_shurufa:
                // Opening the panel requires an active fill-in/parse question (inputBlockBean).
                // Closing calls the page function whose name is held in onClosed. Opening calls
                // onRequestOpenScreenIME inside try, so pages without it do not fail.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (inputBlockBean == null) {
                            com.hjq.toast.ToastUtils.show("请先进入填空/解析题的答题界面哦");
                            return;
                        }
                        if (frame_shurufa.getVisibility() == View.VISIBLE) {
                            frame_shurufa.setVisibility(View.GONE);
                            tv_shurufa.setBackgroundResource(R.mipmap.icon_shurufa_show);
                            webView.evaluateJavascript("javascript:" + inputBlockBean.onClosed + "()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        } else {
                            tv_shurufa.setBackgroundResource(R.mipmap.icon_shurufa_hide);
                            frame_shurufa.setVisibility(View.VISIBLE);
                            webView.evaluateJavascript("try{onRequestOpenScreenIME()}catch(e){}", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }
                    }
                });

                break;
            case R.id.tv_title:
                // Taps on the title are counted. The 2nd tap shows the content layout and turns
                // off showloading. The 5th tap shows and copies the current URL and resets the
                // count, so a later 2nd tap shows the layout again.
                clickNum += 1;
                if (clickNum == 2) {
                    showSuccessLayout();
                    showloading = false;
                }
                if (clickNum == 5) {
                    clickNum = 0;
                    ToastUtils.showShort(webView.getUrl());
                    StringHblUtils.copyContentToClipboard(webView.getUrl(), this);
                }

                break;
            default:
                break;
        }
    }

    // type 1 steps the page zoom to the next size, type 2 restores the saved size
    private void setAdajustFont(int clickNum1) {
        // Type 2 reloads the saved factor, or 1.0 when none was saved, before the branches below
        // refresh the icons.
        if (clickNum1 == 2) {
            if (SPUtils.getInstance(this).contains("h5_fontsize")) {
                currentFontSize = Double.parseDouble(SPUtils.getInstance(this).getString("h5_fontsize"));
            } else {
                currentFontSize = 1.0;
            }
        }

        // Exact double comparison works because only the literals 1.0, 1.25 and 1.5 are ever
        // stored, and they round-trip unchanged through the string kept in SPUtils. Any other
        // stored value matches no branch, so the icons stay as they are, but the zoom is still
        // applied.
        if (currentFontSize == 1.0) {
            // Example: at 1.25, type 1 moves to 1.5 and shows the largest icon with "150%". Type 2
            // keeps 1.25 and only restores its icon and its "120%" label.
            if (clickNum1 == 1) {
                currentFontSize = 1.25;
                iv_adjustfont.setImageResource(R.mipmap.font_bigger);
                iv_mini_adjustfont.setText("Aa\n120%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_normal);
                iv_mini_adjustfont.setText("Aa\n100%");
            }
        } else if (currentFontSize == 1.25) {
            if (clickNum1 == 1) {
                currentFontSize = 1.5;
                iv_adjustfont.setImageResource(R.mipmap.font_bigest);
                iv_mini_adjustfont.setText("Aa\n150%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_bigger);
                iv_mini_adjustfont.setText("Aa\n120%");
            }
        } else if (currentFontSize == 1.5) {
            if (clickNum1 == 1) {
                currentFontSize = 1.0;
                iv_adjustfont.setImageResource(R.mipmap.font_normal);
                iv_mini_adjustfont.setText("Aa\n100%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_bigest);
                iv_mini_adjustfont.setText("Aa\n150%");
            }
        }
        // Stored as text, for example "1.25", and read back with Double.parseDouble when type 2 is
        // used.
        SPUtils.getInstance(this).put("h5_fontsize", currentFontSize + "");
        // The spaces around "=" are U+00A0. JavaScript treats them as whitespace, so the statement
        // still parses. The try/catch keeps pages without an html element from raising an error.
        webView.evaluateJavascript("try{document.getElementsByTagName('html')[0].style.zoom\u00a0=\u00a0" + currentFontSize + ";}catch(e){}", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }

    private void onPrinterButtonClick() {
        // evaluateJavascript hands back the JSON form of the result. A meta content of 1 arrives
        // as "\"1\"", and a missing meta arrives as "null". Any result containing the character 1
        // opens the printer chooser; everything else prints the page with the system print
        // service.
        webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_miniPrintable'].content}catch(e){}", s -> {
            LogUtilH.d("meta [nordeza_miniPrintable] values===" + s);
            if (s != null && s.contains("1")) {
                showSelectPrinterPopup();
            } else {
                createWebPrintJob(webView);
            }
        });
    }

    /**
     * Lets the user choose between the system print of the page and a print prepared by the page.
     */
    private void showSelectPrinterPopup(){
        // The popup reports the chosen option to this callback as an int.
        SelectPrinterPopup selectPrinterPopup = new SelectPrinterPopup(this);
        selectPrinterPopup.setBtnClick(value -> {
            // Choice 1 is the system print of the page. Any other choice asks the page to prepare
            // its own print content.
            if (value == 1) {
                createWebPrintJob(webView);
                return;
            }
            onPagePrepareMiniPrintContent();
        });
        selectPrinterPopup.showPopupWindow();
    }

    private void onPagePrepareMiniPrintContent() {
        // The try wrapper keeps pages without this function from raising an error. The page builds
        // its own print content.
        webView.evaluateJavascript("try{onPagePrepareMiniPrintContent()}catch(e){}", s -> LogUtilH.d("call method [onPagePrepareMiniPrintContent] value===" + s));
    }

    private void createWebPrintJob(WebView webView) {
        // The print manager is fetched on every version but used only from Lollipop on.
        PrintManager printManager = (PrintManager) this.getSystemService(PRINT_SERVICE);
        String jobName = this.getString(R.string.app_name) + " Document";
        // Below Lollipop nothing is printed at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The X5 WebView's adapter is cast to the framework PrintDocumentAdapter. The job name
            // is the app name followed by " Document".
            PrintDocumentAdapter printAdapter = (PrintDocumentAdapter) webView.createPrintDocumentAdapter(jobName);
            if (printManager != null) {
                printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
                // Deletion errors are ignored, so a missing or locked folder never blocks
                // printing.
                String tempPath = DeviceUtils.getSDCardPath() + "/Download/com.nordeza.gkwxhd";
                try {
                    FileUtils.DeleteFolder(tempPath);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Engine result callback. The JSON object is inserted as a literal argument, so with
     * kouyuonResult "onRes" a result {"score":80} runs "javascript:onRes({"score":80})".
     */
    @Override
    public void onResult(JSONObject jsonObject) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:" + kouyuonResult + "(" + jsonObject.toString() + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                    }

                }
            });

        }
    }

    @Override
    public void onEnd(final ResultBody resultBody) {
        // Code 0 sends nothing from here. A non-zero code sends errorCode and errorMsg as a JSON
        // string in single quotes to kouyuOnError.
        if (resultBody.getCode() != 0) {
            final KouyuEndBean kouyuEndBean = new KouyuEndBean();
            kouyuEndBean.errorCode = resultBody.getCode();
            kouyuEndBean.errorMsg = resultBody.getMessage();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.evaluateJavascript("javascript:" + kouyuOnError + "(" + "'" + GsonUtils.toJson(kouyuEndBean) + "'" + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }

                    }
                });

            }
        }
    }

    /**
     * The level is passed as a bare number. For example, with onUpdateVolume "vol" and level 37,
     * "javascript:vol(37)" runs.
     */
    @Override
    public void onUpdateVolume(final int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        webView.evaluateJavascript("javascript:" + onUpdateVolume + "(" + i + ")", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                    }

                }
            });

        }

    }

    /**
     * Silence before speech timed out. The page function receives a single-space string, and there
     * is no WebView null check on this path.
     */
    @Override
    public void onFrontVadTimeOut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:" + onFrontVadTimeOut + "(" + "'" + " " + "'" + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e(value);
                        }
                    });
                }
            });
        }
    }

    /**
     * Same call shape as the front timeout, for silence after speech.
     */
    @Override
    public void onBackVadTimeOut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:" + onBackVadTimeOut + "(" + "'" + " " + "'" + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e(value);
                        }
                    });
                }
            });
        }
    }

    /**
     * Playback of the recording finished, so playBackSuccess runs as a statement.
     */
    @Override
    public void onPlayCompeleted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:" + playBackSuccess, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e(value);
                        }
                    });
                }
            });

        }
    }

    @Override
    public void onRecordStop() {
        LogUtilH.e("kouyu====onRecordStop");
    }
    @Override
    protected int initView() {
        /**注册事件总线*/
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return R.layout.activity_web_x5;
    }

    @Override
    public WebUrlContract.presenter initPresenter() {
        return new WebUrlPresenter(this);
    }

    /**
     * Each resume resets the one-shot flags and reloads the page when a login redirect set
     * WeApplication.isRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);

        hideLoading();
        // Allows gotoLogin to open the login screen again.
        isTrue = true;
        firtLoad = true;
        // Clearing the flag before the reload keeps the reload from repeating on the next resume.
        if (WeApplication.isRefresh) {
            //响应回来重新加载网页
            WeApplication.isRefresh = false;
            init();
        }
        // Only the disconnected pen icon is set here; initShurufa sets the connected one.
        if (!BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            iv_bluetooth_pen_web.setImageResource(R.mipmap.iv_bluetooth_no);
        }
    }


    /**
     * Reads deep-link parameters, sets both web clients, configures and loads the page, then sets
     * up the draft board's color and width pickers.
     */
    private void init() {
        ViewUtil.onTouchClick(iv_mini_back);
        ViewUtil.onTouchClick(iv_mini_close);

        // Only deep links carry intent data, so a plain launch skips all the query parsing below.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            // Credentials are stored only when id, token and code are each present in either plain
            // or token-prefixed form. If userId exists, the three plain names are read; otherwise
            // the three token-prefixed names are read.
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null) &&
                    (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null) &&
                    (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                if (uri.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }
                //获取昵称
                if (uri.getQueryParameter("userName") != null) {
                    SPUtils.getInstance(this).put("USER_NAME", uri.getQueryParameter("userName"));
                    SpUtils.INSTANCE.put("SP_USER_NAME", uri.getQueryParameter("userName"));
                }
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;

            }
            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }

            // A url query parameter overrides the url from the extras.
            if (uri.getQueryParameter("url") != null) {
                url = uri.getQueryParameter("url");
                // One fixed page address is swapped for the same page with a route fragment added.
                if ("https://study.nordeza.com/bishun/index.html".equals(url)) {
                    url = "https://study.nordeza.com/bishun/index.html#/WordDetail?_k=s0vrqg";
                }
                // goWorkTabType is joined with "&", so the url is expected to carry a query string
                // already.
                if (uri.getQueryParameter("goWorkTabType") != null) {
                    url = url + "&goWorkTabType=" + uri.getQueryParameter("goWorkTabType");
                }
                LogUtilH.e("url===" + url);
            }
            if (uri.getQueryParameter("gradeId") != null) {
                SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
            }
            // Values that are not numbers leave the previous global settings unchanged.
            if (uri.getQueryParameter("showPLB") != null) {
                try { ApiConfig.showPLB = Integer.parseInt(uri.getQueryParameter("showPLB")); } catch (NumberFormatException ignored) { }
            }
            if (uri.getQueryParameter("isGrayUser") != null) {
                try { ApiConfig.isGrayUser = Integer.parseInt(uri.getQueryParameter("isGrayUser")); } catch (NumberFormatException ignored) { }
            }
            if (uri.getQueryParameter("showPLBUploadPic") != null) {
                try { ApiConfig.showPLBUploadPic = Integer.parseInt(uri.getQueryParameter("showPLBUploadPic")); } catch (NumberFormatException ignored) { }
            }

            // Without tokenuserCookie the value falls back to userCookie, and when both are absent
            // it is "".
            cookie = uri.getQueryParameter("tokenuserCookie") != null ? uri.getQueryParameter("tokenuserCookie") : "";
            if (StringUtils.isEmpty(cookie)) {
                cookie = uri.getQueryParameter("userCookie") != null ? uri.getQueryParameter("userCookie") : "";
            }
            // Spoken-English pages leave the WebView for the SDK module; type 1 closes this screen
            // once the module starts.
            if (url.contains("kouyu.nordeza") || url.contains("p-kouyu")) {
                jumpEnglishHear(cookie, 1);
            }
        }
        // Both clients are set before initWebView triggers the first load.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        initWebView();

        // Draft board color setup: a black indicator, a horizontal picker, and a fully transparent
        // clear color.
        pickerView.setIndicatorColor(Color.BLACK);
        ColorConstant.COLOR_NORMAL_CLEAR = "#00000000";
        pickerView.setOrientation(ColorPickerView.Orientation.HORIZONTAL);
        pickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                pickerView.setIndicatorColor(color);
                // %06X on the signed ARGB int keeps the alpha byte, so opaque red 0xFFFF0000
                // becomes "#FFFF0000", eight hex digits.
                ColorConstant.LAST_COLOR_PEN = String.format("#%06X", Integer.valueOf(color));
                ColorConstant.CURRENT_STROKE_COLOR = String.format("#%06X", Integer.valueOf(color));
                weightPickerView.setPressPaintColor(color);
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {

            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {

            }
        });

        weightPickerView.setBackgroundPaint(Color.WHITE);
        weightPickerView.setBackgroundColor(Color.TRANSPARENT);
        weightPickerView.setPressPaintColor(Color.DKGRAY);
        weightPickerView.setmPaintColor(Color.WHITE);

        // Initial progress 12, which maps to a width of 6.0 whenever the listener below runs.
        weightPickerView.setProgress(12);


        weightPickerView.setOnProgressChangedListener(new WeightPickerView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(WeightPickerView mySeekBar, int progress, boolean fromUser) {
                // The width is half the progress value; for example, progress 7 gives 3.5.
                StrokeWidthConstant.LAST_PEN_STROKE_SIZE = 0.5f * mySeekBar.getProgress();
            }

            @Override
            public void onStartTrackingTouch(WeightPickerView mySeekBar) {

            }

            @Override
            public void onStopTrackingTouch(WeightPickerView mySeekBar) {

            }
        });


    }

    //设置WebView
    private void initWebView() {
        // Extra headers sent only where loadUrl receives them: the auth token as "App <token>",
        // the channel and the MAC address.
        headers = new HashMap<>();
        headers.put("Authorization", "App " + SPUtils.getInstance(mActivity).getAuth_token());
        headers.put("gchannel", DeviceUtils.getChannel(mActivity));
        headers.put("macaddr", DeviceUtils.getMacAddress(mActivity));
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // Caching is off, so every load fetches fresh content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置支持 JavaScript的时候直接显示Webview
        webSettings.setJavaScriptEnabled(true);

        // 启用h5的本地存储
        webSettings.setDatabaseEnabled(true);

        // Remote debugging follows the app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // 支持多窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置是否需要用户手动播发视频
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // 获取焦点
        webView.requestFocus();

        // Pages loaded from files may not read other origins. Older versions lack the setter, so
        // it is reached by reflection, and any failure is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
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
            // Third-party cookies are accepted from Lollipop on.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Handles downloads started by the page. The file name is a fixed prefix plus a timestamp,
        // and it keeps the extension of the address.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                LogUtilH.e("mmmmmm===" + url + "===" + mimetype + "=====" + contentDisposition);
                if (!StringUtils.isEmpty(url)) {
                    String name = "测评报告" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd hh:mm:ss");
                    String lastSegment = Uri.parse(url).getLastPathSegment();
                    // The suffix is everything from the last dot of the last path segment, so
                    // "x/report.pdf" gives ".pdf". No segment or no dot gives "".
                    String suffix = lastSegment != null && lastSegment.lastIndexOf(".") != -1 ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";
                    String path = DeviceUtils.getSDCardPath() + "GkHDFileDownload/" + name + suffix;
                    // The toast appears before queueing. A database error while queueing is only
                    // logged.
                    ToastUtils.showShort("文件已添加下载，请您至个人中心我的缓存资料栏目查看下载详情！");
                    try {
                        DownloadFileManager.getInstance().startDownload(Uri.decode(url), 0, name, DeviceUtils.formatSize(contentLength), suffix, path, true, false, null);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Consuming long presses, together with setLongClickable(false), keeps the page's
        // long-press menu from opening.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);

        //检查并请求相机、录音权限
        int cameraGrant = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int audioGrant = ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO);
        ContextCompat.checkSelfPermission(this, android.Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // A request is made only when both camera and audio are missing; if either is already
        // granted, nothing is asked. The same set is requested under three request codes.
        if (cameraGrant != PackageManager.PERMISSION_GRANTED && audioGrant != PackageManager.PERMISSION_GRANTED) {
            String[] permission = {
                    android.Manifest.permission.CAMERA,                     //摄像头权限
                    android.Manifest.permission.RECORD_AUDIO,               //录音权限
                    android.Manifest.permission.MODIFY_AUDIO_SETTINGS       //修改音频设置权限
            };
            ActivityCompat.requestPermissions(this, permission, 1);
            ActivityCompat.requestPermissions(this, permission, 2);
            ActivityCompat.requestPermissions(this, permission, 3);
            Log.d("Granting Process", "Done");
        }

        // App version, channel and auth token are appended to the user agent so pages can read
        // them, and pads get one more version marker.
        String mAgent = webSettings.getUserAgentString();
        if (ApiConfig.is_nordezaPad == 1) {
            webView.getSettings().setUserAgentString(mAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity)
                    + " GKAuthorization/" + "App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        } else {
            webView.getSettings().setUserAgentString(mAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity)
                    + " GKAuthorization/" + "App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        }

        // Exposes every @JavascriptInterface method of this activity to the page under the name
        // JsBridgeApp.
        webView.addJavascriptInterface(this, "JsBridgeApp");

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The page is loaded last, after settings, clients and the bridge are in place.
        initWebUrl();
    }

    private void initWebUrl() {
        // TYPE picks a fixed page under ApiConfig.API_WEB or the order site. Types 0 and 13 keep
        // the given url, and unlisted values leave url unchanged. Most results pass through
        // DateUtils.gotoWebviewUrl.
        switch (TYPE) {
            case 1:
                url = ApiConfig.API_WEB + "phoneapi/card/activation";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 5://我的订单
                url = ApiConfig.API_WEB + "phoneapi/order/list";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 6://确认订单
                String productId = "";
                map = SPUtils.getInstance(mActivity).getAllShopCart(SPUtils.getInstance(mActivity).getUserId());
                // Cart keys are joined with commas and the last comma is removed. For example,
                // keys "12" and "34" give "12,34", which URL encoding turns into "12%2C34". An
                // empty cart gives "".
                if (map != null && map.size() > 0) {
                    for (String key : map.keySet()) {
                        productId += key + ",";
                    }
                    //去掉最后一个逗号
                    productId = productId.substring(0, productId.length() - 1);
                }
                try {
                    productId = URLEncoder.encode(productId, "utf-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                url = ApiConfig.ORDER + "order/ordersettle?productOutID=" + productId + "&productTypeCode=Course&g_channel=" + DateUtils.getChannel(mActivity);
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 7://我的圈子
                url = ApiConfig.API_WEB + "phoneapi/studygroup/my";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 8://激活卡
                url = ApiConfig.API_WEB + "phoneapi/card";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 10:
                url = DateUtils.gotoWebviewUrl("studyboard");
                break;
            case 11://资料库
                url = ApiConfig.API_WEB + "home/ziliao";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 12://学习统计
                url = DateUtils.gotoWebviewUrl("studyStatistic");
                break;
            case 0:
            case 13:
                LogUtilH.e("weburl==" + url);
                url = DateUtils.gotoWebviewUrl(url);
                LogUtilH.e("weburl==" + url);
                break;
            case 19:
                //VIP购买链接
                url = ApiConfig.API_WEB + "vip?buy=1";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            default:
        }
        // webUrl keeps this value even if the lines below wrap url again.
        webUrl = this.url;
        // A logged-in user whose url lacks token and userId gets it wrapped once more. TYPE 9 is
        // exempt.
        if (WeApplication.isLogin && TYPE != 9) {
            if (!url.contains("token") && !url.contains("userId")) {
                url = DateUtils.gotoWebviewUrl(url);
            }
        }
        // area becomes the host; for example, "a.b/c" after the "//" gives "a.b".
        if (url.indexOf("//") != -1) {
            area = url.substring(url.indexOf("//") + 2);
            if (area.indexOf("/") != -1) {
                area = area.substring(0, area.indexOf("/"));
            }
        }
        webView.loadUrl(url,headers);
    }

    /**
     * Called by GlobalLayoutListener. The page's onChangeKeyBoardState receives isUp and the
     * keyboard height in pixels, and the try wrapper keeps pages without it from raising an error.
     */
    @Override
    public void onChange(boolean isShow, int keyboardHeight, int screenWidth, int screenHeight) {
        Log.d(TAG, "键盘是否展开: " + isShow);
        Log.d(TAG, "键盘高度(px): " + keyboardHeight);
        Log.d(TAG, "屏幕宽度(px): " + screenWidth);
        Log.d(TAG, "屏幕可用高度(px): " + screenHeight);
        if(isShow){
            Toast.makeText(this, "键盘弹出", Toast.LENGTH_SHORT).show();
            webView.evaluateJavascript("try{javascript:onChangeKeyBoardState({\"isUp\":true, \"height\":"+keyboardHeight+"})}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtilH.e(s);
                }
            });
        }else {
            webView.evaluateJavascript("try{javascript:onChangeKeyBoardState({\"isUp\":false, \"height\":"+keyboardHeight+"})}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtilH.e(s);
                }
            });
        }
    }

    /**
     * Black fullscreen layer for page video. Consuming every touch keeps taps from reaching the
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
     * A second request while a video is already fullscreen is refused by telling the caller its
     * view is hidden.
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // Fullscreen video is always shown in landscape.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();

        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);

        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);

        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void setStatusBarVisibility(boolean visible) {
        // setFlags with the FULLSCREEN mask changes only that bit: visible clears it and hidden
        // sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Both subjectId and subjectName must be present, and subjectId must parse as an int, or the
     * exception propagates out of this bridge call.
     */
    @JavascriptInterface
    public void jumpToAddWrong(String wrongStr) throws JSONException {
        JSONObject object = new JSONObject(wrongStr);
        System.out.println("当前wrongStr:: " + wrongStr);
        if (object.has("subjectId") && object.has("subjectName")) {
            start(UpWrongFragment.newInstance(0, Integer.parseInt(object.getString("subjectId")), object.getString("subjectName")));
        }
    }

    /**
     * Reverses showCustomView: sensor landscape, status bar back, layer removed, then the page is
     * told the view is hidden.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Older chooser path: the callback is kept and the same photo-source dialog opens.
     */
    private void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMessage = uploadMsg;
        goToPhotos();
    }

    /**
     * Returning true tells the WebView that this screen will answer filePathCallback, with a value
     * or with null.
     */
    boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                            WebChromeClient.FileChooserParams fileChooserParams) {
        mValueCallback = filePathCallback;
        goToPhotos();
        return true;
    }


    /**
     * After camera permission, offers the photo sources: camera, album, cancel, or a file sent
     * through the WeChat upload helper. Denial shows a hint instead.
     */
    private void goToPhotos() {
        PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(boolean permissions) {
                if (permissions) {
                    View view = mActivity.getLayoutInflater().inflate(R.layout.layout_icon_dialog, null);
                    easyDialog = new EasyDialog(mActivity).setLayout(view)
                            .setVisibility(View.INVISIBLE) // 隐藏多出位置
                            .setGravity(0) // 设置动画Gravity
                            .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                            .setLocationByAttachedView(view1)
                            .setTouchOutsideDismiss(true)
                            .setMatchParent(true)
                            .setMarginLeftAndRight(24, 24)
                            .setOutsideColor(UiUtils.getColor(R.color.c_50))
                            .show();
                    // One channel hides the album option.
                    if ("puxin".equals(DeviceUtils.getChannel(WebviewX5Activity.this))) {
                        //隐藏从系统相册中选择图片
                        view.findViewById(R.id.tv_two).setVisibility(View.GONE);
                    }
                    // A dismissal that did not come from an option button tells the page nothing
                    // was picked.
                    easyDialog.setOnDialogDismiss(new EasyDialog.onDialogDismiss() {
                        @Override
                        public void onDialogDismiss() {
                            if (isPermissionRequest) {
                                try {
                                    if (mValueCallback != null) {
                                        mValueCallback.onReceiveValue(null);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                    // When the camera is held by a video chat, the prompt opens first; otherwise
                    // the camera opens directly.
                    view.findViewById(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isPermissionRequest = false;
                            if (easyDialog != null) {
                                easyDialog.dismiss();
                            }
                            if (HdConfig.isCameraFocus() && videoPop != null) {
                                videoPop.targetKey = "camera";
                                videoPop.show();
                                return;
                            }
                            if (null != videoPop) {
                                videoPop.targetKey = "camera";
                            }
                            toCameraNext();

                        }
                    });

                    // The album result arrives under request 102.
                    view.findViewById(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getImageFromAlbum();
                            isPermissionRequest = false;
                            if (easyDialog != null) {
                                easyDialog.dismiss();
                            }
                        }
                    });
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mValueCallback.onReceiveValue(null);
                            if (easyDialog != null) {
                                easyDialog.dismiss();
                            }
                        }
                    });
                    //从微信公众号选择图片
                    view.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The helper's first path downloads the chosen image and hands
                                    // it back; its second path answers the page with null.
                                    WxUploadUtil.showWxUploadPop(WebviewX5Activity.this, new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object o) {
                                            loadingImgFromWx((String) o);
                                        }
                                    }, new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object o) {
                                            uploadImgFromSysPhotos(null);
                                        }
                                    });
                                }
                            });
                            isPermissionRequest = false;
                            if (easyDialog != null) {
                                easyDialog.dismiss();
                            }
                        }
                    });
                    // Set after the dialog and its listeners are built. The dismiss handler reads
                    // it later.
                    isPermissionRequest = true;
                } else {
                    showMessage("请您在设置-应用管理-赶考状元中允许访问摄像头的权限!");
                }
            }
        }, mRxPermissions, this);
    }

    /**
     * A response counts only with status 200 and data code "200". Then the credentials go to both
     * stores, login is marked, SendEvent(200) is posted and the screen closes.
     */
    @JavascriptInterface
    public void setLoginInfo(String msg) {
        LogUtilH.e("info===" + msg);
        Gson gson = new Gson();
        QQBean bean = gson.fromJson(msg, QQBean.class);
        if (bean != null && bean.getStatus() == 200) {
            if (bean.getData() != null){
                if ("200".equals(bean.getData().getCode())) {
                    SPUtils.getInstance(this).putCode(bean.getData().getAuth_token(),
                            bean.getData().getUser_id() + "", bean.getData().getAuth_code());
                    TrayUtils.getInstance(WebviewX5Activity.this.mApplication).putCode(
                            bean.getData().getAuth_token(),
                            bean.getData().getUser_id() + "", bean.getData().getAuth_code());
                    showMessage(getString(R.string.login_success));
                    WeApplication.isLogin = true;
                    TrayUtils.getInstance(WebviewX5Activity.this.mApplication).saveAidl("fmIsLogin", true);
                    SPUtils.getInstance(WebviewX5Activity.this).put("is_login", true);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SendEvent(200));
                    killMyself();
                }
            }
        }
    }

    /**
     * The fast-click check drops a second call in quick succession. getString("url") runs before
     * the has("url") test, so a message without url throws a JSONException out of the bridge.
     */
    @JavascriptInterface
    public void navigateWebPage(String msg) throws JSONException {
        if (isFastClick()) {
            LogUtilH.e("navigateWebPage fastClick url: " + msg);
            return;
        }
        JSONObject object = new JSONObject(msg);
        System.out.println("当前url:: " + msg);
        String objectUrl = object.getString("url");
        LogUtil.e("navigateWebPage objectUrl:" + objectUrl);

        // The launcher helper gets the first chance to handle the address.
        if (LaunchUtils.jumpLauncher(this, objectUrl)) {
            return;
        }
        if (object.has("url")) {
            // VIP addresses open another app on one channel and do nothing on the others. Every
            // other address opens a new instance of this screen with only the url extra, so TYPE
            // there is 0.
            if (msg.contains("nordeza.com/vip")) {
                if ("colorful".equalsIgnoreCase(DeviceUtils.getChannel(WebviewX5Activity.this))) {
                    if (isAppExist("com.info.sn")) {
                        jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                    } else {
                        CustomToast.makeText(this, "应用未安装", Toast.LENGTH_SHORT, 0, 0).show();
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", object.get("url").toString());
                launchActivity(WebviewX5Activity.class, bundle, 0);
            }
        }
    }


    private void getImageFromCamera() {
        // The photo is written to imageUri, and onActivityResult hands that address to the chooser
        // callback.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra("return-data", false);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        openCameraIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        openCameraIntent.putExtra("noFaceDetection", true);
        startActivityForResult(openCameraIntent, 101);
    }

    private void gotoselfCamera() {
        // The app's own camera screen returns a picture under request 103 with result code 4003.
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("formType", 5);
        startActivityForResult(intent, 103);
    }

    @JavascriptInterface
    public void openCourseVideo(String url) throws JSONException {
        // The most complete key set present decides the extras: course, section and recommend;
        // course and section; or course alone. Without courseID the screen still opens, with empty
        // extras.
        LogUtilH.e("hhhhhhhh", url);
        JSONObject object = new JSONObject(url);
        Bundle bundle = new Bundle();
        if (object.has("courseID") && object.has("sectionID") && object.has("recommend")) {
            bundle.putString("courseid", object.getString("courseID"));
            bundle.putString("sectionId", object.getString("sectionID"));
            bundle.putString("recommend", object.getString("recommend"));
        } else if (object.has("courseID") && object.has("sectionID")) {
            bundle.putString("courseid", object.getString("courseID"));
            bundle.putString("sectionId", object.getString("sectionID"));
        } else if (object.has("courseID") && (!object.has("sectionID"))) {
            bundle.putString("courseid", object.getString("courseID"));
        }
        launchActivity(CourseDetailJZVideoActivity.class, bundle, 0);
    }

    @JavascriptInterface
    public void openSimpleCourseVideo(String url) throws JSONException {
        LogUtilH.e("hhhhhhhh", url);
        JSONObject object = new JSONObject(url);
        Bundle bundle = new Bundle();
        if (object.has("courseID") && object.has("sectionID")) {
            bundle.putString("courseid", object.getString("courseID"));
            bundle.putString("sectionId", object.getString("sectionID"));
        } else if (object.has("courseID") && (!object.has("sectionID"))) {
            bundle.putString("courseid", object.getString("courseID"));
        }
        launchActivity(CoursePlayDetailActivity.class, bundle, 0);
    }

    private void getImageFromAlbum() {
        // The album result arrives under request 102.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 102);
    }

    /**
     * Delivers a picked image to whichever chooser callback is waiting, then clears it so the same
     * callback is not answered twice. A null uri answers both callbacks with null.
     */
    private void uploadImgFromSysPhotos(Uri uri) {
        Log.e("web", "uploadImgFromSysPhotos uri: " + uri);
        // 分两种情况 1.相册选图 或者 相机拍照
        // 当uri为空时，则用户取消了获取或拍照，则做处理
        if (null == uri) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
        }

        // The older callback takes priority. The newer one gets a one-element array, and nothing
        // is sent to it when uri is null.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;

        } else if (mValueCallback != null) {
            Uri[] uris = new Uri[1];
            uris[0] = uri;
            if (uris[0] != null) {
                mValueCallback.onReceiveValue(uris);
            }

            mValueCallback = null;
        }
    }

    /**
     * Back is always consumed and goes through finishPage.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Order of checks: leave fullscreen video, else go back in history, else ask about closing.
     */
    private void finishPage() {
        if (customView != null) {
            hideCustomView();
        } else {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                showClosePopupWindow();
            }
        }
    }

    /**
     * A schema containing "kouyu" opens the spoken-English module without closing this screen
     * (type 2). Without a schema, fallUrl is loaded without the extra headers.
     */
    @JavascriptInterface
    public void goToNativePage(String options) {
        LogUtil.i("goToNativePage:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                JSONObject object;
                try {
                    object = new JSONObject(options);

                    if (object.has("schema") && object.getString("schema").length() > 0) {
                        if (object.getString("schema").contains("kouyu")) {
                            jumpEnglishHear(cookie, 2);
                        }
                    } else if (object.has("fallUrl")) {
                        webView.loadUrl(object.getString("fallUrl"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The user id is appended as a query; for example, url1 "p/a" and user 42 give
     * "p/a?fxrefer=42".
     */
    @JavascriptInterface
    public void share(String url1, String title, String des, String imgUrl) {
        String Url = url1 + "?fxrefer=" + SPUtils.getInstance(mActivity).getUserId();
        ShareDialog shareDialog = new ShareDialog(mActivity, mActivity, Url, title, des, imgUrl);
        shareDialog.showPopupWindow();
    }

    /**
     * An empty string does nothing. Otherwise the JSON fields url, title, des and imageUrl fill
     * the share dialog.
     */
    @JavascriptInterface
    public void webShare(String s) {
        if (!s.equals("")) {
            JsShare jsShare = GsonUtils.fromJson(s, JsShare.class);
            ShareDialog shareDialog = new ShareDialog(mActivity, mActivity, jsShare.url, jsShare.title, jsShare.des, jsShare.imageUrl);
            shareDialog.showPopupWindow();
        }
    }

    /**
     * A 2-second debounce drops repeated calls.
     */
    @JavascriptInterface
    public void inputVoice(String s) {
        LogUtilH.e("JavaScript callback===" + url);
        if (isFastClick(2000L)) {
            return;
        }
        InputVoice jsVoice = GsonUtils.fromJson(s, InputVoice.class);
        voiceonSuccess = jsVoice.onSuccess;
        voiceonError = jsVoice.onError;
        Intent intent = new Intent(mActivity, RecordActivity.class);
        intent.putExtra("voiceLengthLimit", jsVoice.voiceLengthLimit);
        // Non-empty bucket settings from the page replace the global upload settings, which stay
        // changed for later uploads too.
        if (jsVoice.uploadbucket != null && !"".equals(jsVoice.uploadbucket)) {
            ApiConfig.TIKUUPLOADBUCKET = jsVoice.uploadbucket;
        }
        if (jsVoice.bucketdomain != null && !"".equals(jsVoice.bucketdomain)) {
            ApiConfig.TIKUBUCKETDOMAIN = jsVoice.bucketdomain;
        }
        if (jsVoice.bucketkey != null && !"".equals(jsVoice.bucketkey)) {
            ApiConfig.TIKUBUCKETKEY = jsVoice.bucketkey;
        }
        // The recorder starts once for each cookie entry containing "student" and "=". The value
        // is split on "%" and up to its first three parts are joined with commas, so "a%b" gives
        // "a,b". With no such cookie nothing starts.
        String cookies = CookieManager.getInstance().getCookie(url);
        String[] cookieArray = cookies.split(";");
        for (int i = 0; i < cookieArray.length; i++) {
            if (cookieArray[i].contains("student") && cookieArray[i].indexOf("=") >= 0) {
                String[] cookieTokens = cookieArray[i].substring(cookieArray[i].indexOf("=") + 1).split("%");
                if (cookieTokens.length == 1) {
                    intent.putExtra("cookie", cookieTokens[0]);
                } else if (cookieTokens.length == 2) {
                    intent.putExtra("cookie", cookieTokens[0] + "," + cookieTokens[1]);
                } else {
                    intent.putExtra("cookie", cookieTokens[0] + "," + cookieTokens[1] + "," + cookieTokens[2]);
                }
                startActivity(intent);
            }
        }
    }

    @JavascriptInterface
    public void inputFile(String fileJsonObject) {
        LogUtilH.e("fileJsonObject======" + fileJsonObject);
        InputFile inputFile = GsonUtils.fromJson(fileJsonObject, InputFile.class);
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

        // One category picks its picker directly, "file" or "photo", and any other single value
        // does nothing. Two categories, or none at all, show the chooser, and three or more do
        // nothing.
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
     * From API 23, camera and storage must all be granted before the chooser shows. Below 23 the
     * chooser opens at once, slides in and out, and has no dismiss handler.
     */
    private void goToselectFiles() {
        if (Build.VERSION.SDK_INT >= 23) {
            CallPermissions.with(mActivity).permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ).request(new OnPermissionListener() {
                @Override
                public void onPermissionResult(List<String> grantedList, boolean isAll) {
                    if (isAll) {
                        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_file_dialog, null);
                        easyDialog = new EasyDialog(mActivity)
                                .setLayout(view)
                                .setVisibility(View.INVISIBLE)
                                .setGravity(0)
                                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                                .setLocationByAttachedView(view1)
                                .setAnimationAlphaShow(500, 0.3f, 1)
                                .setTouchOutsideDismiss(true)
                                .setMatchParent(true)
                                .setMarginLeftAndRight(24, 24)
                                .setOutsideColor(UiUtils.getColor(R.color.c_50))
                                .show();
                        // Dismissing tells a waiting newer chooser callback that nothing was
                        // picked.
                        easyDialog.setOnDialogDismiss(new EasyDialog.onDialogDismiss() {
                            @Override
                            public void onDialogDismiss() {
                                if (mValueCallback == null) {
                                    return;
                                }
                                mValueCallback.onReceiveValue(null);
                            }
                        });
                        View tv_fromWx = view.findViewById(R.id.tv_fromWx);
                        View tv_photos = view.findViewById(R.id.tv_photos);
                        View tv_files = view.findViewById(R.id.tv_files);
                        View tv_cancel_file = view.findViewById(R.id.tv_cancel_file);
                        tv_fromWx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WxUploadUtil.showWxUploadPop(WebviewX5Activity.this, new WxUploadUtil.IRxNext() {
                                            @Override
                                            public void doNext(Object filePath) {
                                                loadingFileFromWx((String) filePath);
                                            }
                                        });
                                    }
                                });
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });
                        tv_photos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getImageFromSelector();
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });
                        tv_files.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getFilesFromSelector();
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });
                        tv_cancel_file.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });
                    } else {
                        showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中打开所有所有权限!");
                    }
                }

                @Override
                public void errorPermission(List<String> deniedList, boolean isNoAskAgain) {
                    showMessage("请您在'设置-应用管理-" + WeApplication.appName + "'中打开所有所有权限!");
                }
            });
        } else {
            View view = mActivity.getLayoutInflater().inflate(R.layout.layout_file_dialog, null);
            easyDialog = new EasyDialog(mActivity)
                    .setLayout(view)
                    .setVisibility(View.INVISIBLE)
                    .setGravity(0)
                    .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                    .setLocationByAttachedView(view1)
                    .setAnimationTranslationShow(1, 500, 1000, 0)
                    .setAnimationTranslationDismiss(1, 500, 0, 1000)
                    .setAnimationAlphaShow(500, 0.3f, 1)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(true)
                    .setMarginLeftAndRight(24, 24)
                    .setOutsideColor(UiUtils.getColor(R.color.c_50))
                    .show();
            View tv_fromWx = view.findViewById(R.id.tv_fromWx);
            View tv_photos = view.findViewById(R.id.tv_photos);
            View tv_files = view.findViewById(R.id.tv_files);
            View tv_cancel_file = view.findViewById(R.id.tv_cancel_file);
            tv_fromWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WxUploadUtil.showWxUploadPop(WebviewX5Activity.this, new WxUploadUtil.IRxNext() {
                                @Override
                                public void doNext(Object filePath) {
                                    loadingFileFromWx((String) filePath);
                                }
                            });
                        }
                    });
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });

            tv_photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getImageFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
            tv_files.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getFilesFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
            tv_cancel_file.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });
        }
    }

    private void getImageFromSelector() {
        // Results return under request 256 with at most fileslimitNumber images.
        if (Build.VERSION.SDK_INT >= 23) {
            CallPermissions.with(mActivity).permission(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request(new OnPermissionListener() {
                @Override
                public void onPermissionResult(List<String> grantedList, boolean isAll) {
                    if (isAll) {
                        Intent intent = new Intent(mActivity, ImagePickActivity.class);
                        intent.putExtra("IsNeedCamera", true);
                        intent.putExtra("MaxNumber", fileslimitNumber);
                        startActivityForResult(intent, 256);
                    } else {
                        Toast.makeText(mActivity,
                                getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void errorPermission(List<String> deniedList, boolean isNoAskAgain) {
                    if (isNoAskAgain) {
                        Toast.makeText(mActivity,
                                getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                        CallPermissions.gotoPermissionSettings(mActivity);
                    } else {
                        Toast.makeText(mActivity,
                                getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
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

    private void getFilesFromSelector() {
        // Results return under request 1024.
        Intent intent = new Intent(mActivity, NormalFilePickActivity.class);
        intent.putExtra("MaxNumber", fileslimitNumber);
        // Image types are handled by the image picker, so drop them from the file filter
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
        // Image suffixes are removed only when a comma follows them, so "pdf,png,doc,jpg" becomes
        // "pdf,doc,jpg" and keeps the final "jpg". The rest is split on commas into the Suffix
        // array.
        intent.putExtra("Suffix", fileTypes.split(","));
        startActivityForResult(intent, 1024);
    }

    /**
     * Runs the page's before-close hook, then closes.
     */
    @JavascriptInterface
    public void closeCurrentWebview() {
        Log.i("WebNewActivity", "closeCurrentWebview====closecloseclose");
        killMyself();
    }

    /**
     * Opens the login screen without waiting for a result.
     */
    @JavascriptInterface
    public void isLogined() {
        if (!WeApplication.isLogin) {
            startActivity(new Intent(mActivity, AddActivityActivity.class));
        }
    }

    /**
     * The given url becomes webUrl, which the 1280 result decodes and reloads after login.
     */
    @JavascriptInterface
    public void gotoLogin(String url) {
        LogUtilH.e("mmmmm==" + url);
        webUrl = url;
        if (isTrue) {
            startActivityForResult(new Intent(mActivity, AddActivityActivity.class), 1280);
            isTrue = false;
        }
    }

    @JavascriptInterface
    public void startPay(String data) {
        // An empty string, a missing payType or missing payParams end the call. Pay types other
        // than Alipay and Weixin do nothing.
        if (data.equals("")) return;
        PayInfo payInfo = GsonUtils.fromJson(data, PayInfo.class);
        if (payInfo.payType == null || payInfo.payParams == null) {
            return;
        }
        payonError = payInfo.onError;
        payonResult = payInfo.onResult;
        if (payInfo.payType.equals("Alipay")) {
            // payV2 blocks until the user finishes, so it runs on its own thread and posts the
            // result map to mHandler.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(WebviewX5Activity.this);
                    Map<String, String> result = alipay.payV2(payInfo.payParams.orderInfo, true);
                    Log.i("paymap", result.toString());

                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if (payInfo.payType.equals("Weixin")) {
            // The WeChat pay request is built field by field from the page's params. Its result is
            // not handled in this class.
            PayReq req = new PayReq();
            req.appId = payInfo.payParams.appid;
            req.partnerId = payInfo.payParams.partnerid;
            req.prepayId = payInfo.payParams.prepayid;
            req.nonceStr = payInfo.payParams.noncestr;
            req.timeStamp = payInfo.payParams.timestamp;
            req.packageValue = payInfo.payParams.packageValue;
            req.sign = payInfo.payParams.sign;
            api.sendReq(req);
        }
    }

    @JavascriptInterface
    public void kouyuEvaluatingInitializeEngine(final String data) {
        LogUtilH.e("kouyuEvaluatingInitializeEngine=" + data);
        // A new recorder is made on every call, but the engine is created only while it is null.
        mRecoderUtils = new AudioRecoderUtils();

        kouyuInitBean = (KouyuInitBean) GsonUtils.toObject(data, KouyuInitBean.class);
        if (mSingEngine == null) initEngine();
    }

    @JavascriptInterface
    public void sendPrintRequest(String data) {
        LogUtil.d(TAG, "sendPrintRequest(): " + data);
        if (data == null)
            return;
        // A request without "machine" prints the page with the system service, and "system" does
        // the same. "bluetooth-J20" stores the callbacks and opens the printer screen with a
        // sticky PrintBean of popup type 2. Other machines do nothing.
        if (!data.contains("machine")) {
            mActivity.runOnUiThread(() -> createWebPrintJob(webView));
        } else {
            PrintBean printBean = GsonUtils.fromJson(data, PrintBean.class);
            if ("system".equals(printBean.getMachine())) {
                //system
                mActivity.runOnUiThread(() -> createWebPrintJob(webView));
            } else if ("bluetooth-J20".equals(printBean.getMachine())) {
                //J20Printer
                onSuccess = printBean.getOnSuccess();
                onError = printBean.getOnError();
                printBean.setPopupType(2);
                EventBusUtils.INSTANCE.postStickyEvent(printBean);
                PrinterManagerActivity.start(this);
            }
        }
    }

    /**
     * Runs the stored success function, with a try wrapper so a missing function raises no error.
     */
    private void onPrinterPreviewSuccess() {
        if (!TextUtils.isEmpty(onSuccess) && webView != null) {
            webView.evaluateJavascript("try{" + onSuccess + "()}catch(e){}",
                    s -> {
                    });
        }
    }

    // 评测接口
    @JavascriptInterface
    public void kouyuEvaluatingStart(final String data) {
        // Engine and recorder are created if missing, then recording permission is requested from
        // a new thread. After a grant the callbacks are stored, recording starts, and the engine
        // starts with the message's "request" object.
        LogUtilH.e("kouyuEvaluatingStart=" + data);
        if (mSingEngine == null) {
            mRecoderUtils = new AudioRecoderUtils();
            initEngine();
        }
        new Thread() {
            @Override
            public void run() {
                super.run();

                CallPermissions.with(mActivity).permission(
                        Manifest.permission.RECORD_AUDIO
                ).request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> grantedList, boolean isAll) {
                        if (isAll) {
                            LogUtilH.e("KouyuStartBean==" + data);
                            KouyuStartBean kouyuStartBean = GsonUtils.fromJson(data, KouyuStartBean.class);
                            mRecoderUtils.startRecord();
                            kouyuOnError = kouyuStartBean.onError;
                            onUpdateVolume = kouyuStartBean.onUpdateVolume;
                            onBackVadTimeOut = kouyuStartBean.onBackVadTimeOut;
                            onFrontVadTimeOut = kouyuStartBean.onFrontVadTimeOut;
                            kouyuonResult = kouyuStartBean.onResult;
                            try {
                                JSONObject object = new JSONObject(data);
                                if (object.has("request")) {
                                    startpingce(object.getJSONObject("request"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void errorPermission(List<String> deniedList, boolean isNoAskAgain) {
                        UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName + "录音权限", Toast.LENGTH_SHORT);
                    }
                });
            }
        }.start();
    }

    @JavascriptInterface
    public void kouyuEvaluatingEnd(String data) {
        // On a new thread: stores the error callback, stops the recorder, then stops the engine.
        new Thread() {
            @Override
            public void run() {
                super.run();
                KouyuEndBean kouyuEndBean = GsonUtils.fromJson(data, KouyuEndBean.class);
                mRecoderUtils.stopRecord();
                kouyuOnError = kouyuEndBean.onError;
                pingCeStop();
            }
        }.start();

    }


    @JavascriptInterface
    public void kouyuEvaluatingPlayBack(String data) {
        LogUtilH.e("mmmmmmmm==kouyuEvaluatingPlayBack==" + data);
        // Replays the last recording when the engine exists. Completion reaches onPlayCompeleted.
        if (mSingEngine != null)
            mSingEngine.playback();
    }

    @JavascriptInterface
    public void playAudio(String checkSupportLoginBean) {
        LogUtilH.e("playAudio=" + checkSupportLoginBean);
        // Plays the named local clip through MediaPlayerUtil with onCompletionListener, which
        // reports playAudioSuccess.
        PlayAudio playAudio = (PlayAudio) GsonUtils.toObject(checkSupportLoginBean, PlayAudio.class);
        playAudioSuccess = playAudio.onSuccess;
        MediaPlayerUtil.getInstance(onCompletionListener);
        MediaPlayerUtil.playLocal(mActivity, playAudio.name, playAudio.uri);

    }

    @JavascriptInterface
    public void voidkouyuEvaluatingPlayStop(String data) {
        LogUtilH.e("mmmmmmmm==voidkouyuEvaluatingPlayStop==" + data);
        if (mSingEngine != null)
            mSingEngine.stopPlayBack();
    }

    @JavascriptInterface
    public void kouyuEvaluatingSetOpenVad(String data) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetOpenVad==" + data);
        SetOpenVad setOpenVad = (SetOpenVad) GsonUtils.toObject(data, SetOpenVad.class);
        // true turns silence detection on with the "vad.0.1.bin" model, and false turns it off.
        // With no engine the setting is dropped.
        if (mSingEngine != null) {
            if (setOpenVad.vad) {
                mSingEngine.setOpenVad(true, "vad.0.1.bin");
            } else {
                mSingEngine.setOpenVad(false, null);
            }

        }
    }

    // 口语参数设置 设置前面的静音时间
    @JavascriptInterface
    public void kouyuEvaluatingSetFrontVadTime(String setFrontVadTimeStr) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetFrontVadTime==" + setFrontVadTimeStr);
        SetFrontVadTime setFrontVadTime = (SetFrontVadTime) GsonUtils.toObject(setFrontVadTimeStr, SetFrontVadTime.class);
        if (mSingEngine != null) {
            mSingEngine.setFrontVadTime(setFrontVadTime.frontVadTime);
        }
    }

    // 口语参数设置 设置后面的静音时间
    @JavascriptInterface
    public void kouyuEvaluatingSetBackVadTime(String setFrontBackTimeStr) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetBackVadTime==" + setFrontBackTimeStr);
        SetBackVadTime setBackVadTime = (SetBackVadTime) GsonUtils.toObject(setFrontBackTimeStr, SetBackVadTime.class);
        if (mSingEngine != null) {
            mSingEngine.setBackVadTime(setBackVadTime.backVadTime);
        }
    }

    //口语评测——取消静音
    @JavascriptInterface
    public void kouyuEvaluatingCancelQuiet(String cancelQuie) {
        if (mSingEngine != null) {
            mSingEngine.cancelQuiet();
        }
    }

    /**
     * Like the other engine setters, this applies only when the engine already exists; otherwise
     * the value is dropped.
     */
    @JavascriptInterface
    public void kouyuEvaluatingSetServerAPI(String setServerApiStr) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + setServerApiStr);
        SetServerAPI setServerApi = (SetServerAPI) GsonUtils.toObject(setServerApiStr, SetServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setServerAPI(setServerApi.serverAPI);
        }
    }

    @JavascriptInterface
    public void kouyuEvaluatingSetTestServerAPI(String setServerTestApiStr) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + setServerTestApiStr);
        SetTestServerAPI setTestServerAPI = (SetTestServerAPI) GsonUtils.toObject(setServerTestApiStr, SetTestServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setTestServerAPI(setTestServerAPI.testServerAPI);
        }
    }

    /**
     * Asks the side bar to reload through a greenrobot event with code 1212.
     */
    @JavascriptInterface
    public void reloadPadLeftBar() {
        SendEvent sendEvent = new SendEvent(1212);
        org.greenrobot.eventbus.EventBus.getDefault().post(sendEvent);
    }

    //初始化口语评测相关参数
    private void initEngine() {
        // After permission, the engine is created on a worker thread. Init parameters apply only
        // when present, and times only when positive. Then the offline source, the config built
        // from the app key pair, and createEngine follow. Any exception is only logged.
        CallPermissions.with(mActivity).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionListener() {
            @Override
            public void onPermissionResult(List<String> granted, boolean isAll) {
                if (isAll) {
                    mThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                mSingEngine = SingEngine.newInstance(mActivity);
                                mSingEngine.setListener(WebviewX5Activity.this);
                                // 云端评测
                                mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                                mSingEngine.setWavPath(AiUtil.getFilesDir(mActivity.getApplicationContext()).getPath() + "/record_temp/");
                                if (kouyuInitBean != null && kouyuInitBean.params != null) {
                                    //vad 静音检测开关 params.isOpenVad
                                    if (kouyuInitBean.params.isOpenVad()) {
                                        mSingEngine.setOpenVad(true, "vad.0.1.bin");
                                    } else {
                                        mSingEngine.setOpenVad(false, null);
                                    }
                                    //设置业务主机地址 params.serverAPI
                                    if (kouyuInitBean.params.serverAPI != null && !kouyuInitBean.params.serverAPI.equals("")) {
                                        mSingEngine.setServerAPI(kouyuInitBean.params.serverAPI);
                                    }

                                    //设置测试主机地址  params.testServerAPI
                                    if (kouyuInitBean.params.testServerAPI != null && !kouyuInitBean.params.testServerAPI.equals("")) {
                                        mSingEngine.setTestServerAPI(kouyuInitBean.params.testServerAPI);
                                    }

                                    // 前置静音时间
                                    if (kouyuInitBean.params.frontVadTime > 0) {
                                        mSingEngine.setFrontVadTime(kouyuInitBean.params.frontVadTime);
                                    }
                                    // 后置静音时长
                                    if (kouyuInitBean.params.backVadTime > 0) {
                                        mSingEngine.setBackVadTime(kouyuInitBean.params.backVadTime);
                                    }
                                    // 设置服务端超时时间
                                    if (kouyuInitBean.params.serverTimeout > 0) {
                                        mSingEngine.setServerTimeout(kouyuInitBean.params.serverTimeout);
                                    }

                                    // 是否开启音量回调
                                    if (kouyuInitBean.params.enableVolume)
                                        mSingEngine.enableVolume();
                                }
                                mSingEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN);
                                JSONObject initJson = mSingEngine.buildInitJson(ApiConfig.APPKEY, ApiConfig.SECERTKEY);
                                mSingEngine.setNewCfg(initJson);
                                mSingEngine.createEngine();
                            } catch (Exception e) {
                                LogUtilH.e("mmmm==" + e.getMessage());
                            }
                        }
                    };
                    mThread.start();
                }
            }

            @Override
            public void errorPermission(List<String> denied, boolean quick) {
                UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName + "录音权限", Toast.LENGTH_SHORT);
            }
        });
    }


    //口语评测开始录音
    private void startpingce(JSONObject extend) {
        // The start config combines the user id with the page's request object. Failures,
        // including an engine that is not created yet, are only printed.
        try {
            JSONObject startCfg = mSingEngine.buildStartJson(SPUtils.getInstance(mActivity).getUserId(), extend);
            mSingEngine.setStartCfg(startCfg);
            mSingEngine.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //口语评测关闭麦克风
    private void pingCeStop() {
        // With no engine there is nothing to stop.
        if (mSingEngine != null) {
            mSingEngine.stop();
        }
    }

    /**
     * Handler on the org.simple bus. Each case posts its page call to the UI thread, and only on
     * API 20 and above.
     */
    @Subscriber
    public void refreshList(EventCenter event) {
        switch (event.getEventCode()) {
            case "progress_tiku":
                // A String payload is ignored; only BaseFile progress is reported.
                if (event.getData() instanceof String) {
                    return;
                }
                processFile = (BaseFile) event.getData();
                LogUtil.e("eventCenter==" + processFile.getPercent());
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drawing answers (nowType 1) do not report progress to the page.
                            if (nowType == 1) {
                                return;
                            }
                            // proc is percent times 100, so 0.5 gives 50.0. The file name is
                            // quoted as a JS string.
                            webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:" + JSONObject.quote(processFile.getName()) + ",proc:" + processFile.getPercent() * 100.0 + "})", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
                break;
            case "post_ihash":
                // Upload finished. Drawing answers go to isParseEnd after the loading dialog
                // closes, and other uploads report name, address and size as quoted strings.
                filebean = (FileInfoBean) event.getData();
                LogUtilH.e("fileurl===" + filebean.getFileurl() + "==filename==" + filebean.getFilename());
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (nowType == 1) {
                                hideLoading();
                                isParseEnd(filebean);
                                return;
                            }
                            webView.evaluateJavascript("javascript:" + fileonUploadComplete + "({filename:" + JSONObject.quote(filebean.getFilename()) + ",fileurl:" + JSONObject.quote(filebean.getFileurl()) + ",filesize:" + JSONObject.quote(String.valueOf(filebean.getFilesize())) + "})", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e("动态跳转的方法名称 = javascript:" + fileonUploadComplete + "({filename:'" + filebean.getFilename() + "',fileurl:'" + filebean.getFileurl() + "',filesize:" + filebean.getFilesize() + "})");
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
                break;
            case "post_record_f":
                audiobean = (AudioInputBean) event.getData();
                // A recording of length 0 is ignored.
                if (audiobean.getTime() == 0) {
                    return;
                }
                LogUtilH.e("动态跳转的方法名称 = javascript:" + voiceonSuccess + "({voiceUrl:'" + audiobean.getKey() + "',voiceLength:" + audiobean.getTime() + "})");
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + voiceonSuccess + "({voiceUrl:" + JSONObject.quote(audiobean.getKey()) + ",voiceLength:" + audiobean.getTime() + "})", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
                break;
            case "record_error":
                errormsg = (String) event.getData();
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + voiceonError + "(" + JSONObject.quote(errormsg) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
                break;
            // Upload error. The loading dialog closes, and for drawing answers the error is only
            // logged.
            case "ierror":
                errormsg = (String) event.getData();
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            if (nowType == 1) {
                                LogUtil.w("errormsg:" + errormsg);
                                return;
                            }
                            webView.evaluateJavascript("javascript:" + fileonError + "(" + JSONObject.quote(errormsg) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
                break;
            // Alipay failures reach the page through payonError. Success events have no case here.
            case "post_alipay_error":
                payResult = event.getData().toString();
                if (Build.VERSION.SDK_INT >= 20) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + payonError + "(" + JSONObject.quote(payResult) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        }
                    });
                }
                break;

        }
    }

    /**
     * Shows the text as a short toast.
     */
    @Override
    public void showMessage(String s) {
        UiUtils.makeText(s, Toast.LENGTH_SHORT);
    }

    /**
     * Starts c with the bundle as extras, without waiting for a result.
     */
    @Override
    public void launchActivity(Class c, Bundle bundle, int type) {
        Intent intent = new Intent(mActivity, c);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Gives the page a chance to run onGKWindowBeforeClose. Closing continues from its callback,
     * and also after 500 ms in case the callback never comes. With no WebView it closes at once.
     */
    @Override
    public void killMyself() {
        if (webView == null) {
            realKillMyself();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.evaluateJavascript("try{javascript:onGKWindowBeforeClose()}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e("mmmmmmmmmmm", "mmmmmmm" + value);
                            realKillMyself();
                        }
                    });

                }
            }
        });
        if (null != webView) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    realKillMyself();
                }
            }, 500);
        }
    }

    /**
     * Blanks the document, stops the engine and the recorder, destroys the WebView, then finishes.
     */
    private void realKillMyself() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) webView.loadUrl("javascript:document.write('')");
            }
        });
        if (mSingEngine != null)
            mSingEngine.stop();
        if (mRecoderUtils != null)
            mRecoderUtils.stopRecord();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("WebNewActivity", "activity onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("WebNewActivity", "activity onStop");
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    /**
     * The WebView is destroyed before super.onDestroy. Both buses are unregistered, the memory
     * timer is cancelled and the video prompt is dismissed.
     */
    @Override
    public void onDestroy() {
        Log.i("WebNewActivity", "activity onDestroy");
        if (webView != null)
            webView.destroy();
        super.onDestroy();
        // Same API test as the registration in initInfo.
        if (Build.VERSION.SDK_INT > 21) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer2 != null) {
            mTimer2.cancel();
        }
        if (mTask2 != null) {
            mTask2.cancel();
        }
        mTimer2 = null;
        mTask2 = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (videoPop != null) {
            videoPop.dismiss();
        }
    }

    @Override
    public void showLoadingLayout() {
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

    /**
     * Results are matched by request code and result code, and nothing is done once the WebView is
     * gone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView == null) {
            return;
        }

        //相机取消
        if (requestCode == 101 && resultCode != RESULT_OK) {
            // A cancelled camera restores the floating ball and answers the newer chooser callback
            // with null.
            HdConfig.postureRestart(this);//重置悬浮球
            mValueCallback.onReceiveValue(null);
        }


        //相册取消
        if (requestCode == 102 && resultCode != RESULT_OK) {
            mValueCallback.onReceiveValue(null);
        }
        //相册选择图片
        if (requestCode == 102 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                uploadImgFromSysPhotos(data.getData());
            } else {
                showMessage("获取照片失败!请重试");
            }

            //网页跳转相机
        } else if (requestCode == 103 && resultCode == 4003) {
            if (data != null && data.getData() != null) {
                uploadImgFromSysPhotos(data.getData());
            } else {
                showMessage("获取照片失败!请重试");
            }
            //相机拍照
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            HdConfig.postureRestart(this);//重置悬浮球
            if (this.imageUri != null) {
                uploadImgFromSysPhotos(this.imageUri);
            } else {
                showMessage("获取照片失败!请重试");
            }
            //登录
        } else if (requestCode == 1280 && resultCode == RESULT_OK) {
            // A successful login started by gotoLogin reloads the decoded stored page.
            isTrue = true;
            String decode = Uri.decode(webUrl);
            LogUtilH.e("mmmmmm" + decode);
            refreshWebView(decode);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            refreshWebView(webView.getOriginalUrl());
        } else if (requestCode == 103 && resultCode == RESULT_CANCELED) {
            WeApplication.isRefresh = false;
            try {
                uploadImgFromSysPhotos(null);
            } catch (Exception e) {
            }
        }
        //web图片上传
        else if (requestCode == 256 && resultCode == RESULT_OK) {
            // Image picker result (256). The student cookie is reduced to studentId as in
            // inputVoice, and when several entries match, the last one wins.
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
            String[] split = CookieStr.split(";");
            String studentId = "";

            for (int i = 0; i < split.length; i++) {
                if (split[i].contains("student")) {
                    if (split[i].indexOf("=") >= 0) {
                        String substring = split[i].substring(split[i].indexOf("=") + 1);
                        String[] split1 = substring.split("%");
                        if (split1.length == 1) {
                            studentId = split1[0];
                        } else if (split1.length == 2) {
                            studentId = split1[0] + "," + split1[1];
                        } else {
                            studentId = split1[0] + "," + split1[1] + "," + split1[2];
                        }
                    }
                }
            }

            final ArrayList<BaseFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            // Builds the argument "([{filename:'a.jpg',filesize:10},...])" for fileonSelected,
            // first adding each file's extension to its name. For example, path ".../a.jpg" with
            // name "a" gives "a.jpg".
            final StringBuilder stng = new StringBuilder("([");
            for (int i = 0; i < list.size(); i++) {
                String fileFormat = list.get((int) i).getPath().substring(list.get((int) i).getPath().lastIndexOf("."));
                list.get((int) i).setName(list.get((int) i).getName() + fileFormat);
                if (i == list.size() - 1) {
                    stng.append("{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + list.get((int) i).getSize() + "}");
                } else {
                    stng.append("{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + list.get((int) i).getSize() + "}" + ",");
                }
            }
            stng.append("])");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:" + fileonSelected + stng.toString(), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                    }
                });
            }

            LogUtilH.e(stng.toString());
            // Each file starts its own upload with a token request, and the page is told its
            // progress is 0. Later progress arrives through refreshList.
            for (int i = 0; i < list.size(); i++) {
                long size = list.get(i).getSize();
                LogUtilH.e("([" + "{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + size + "}])");
                RequestFileQINiu requestFileQINiu = new RequestFileQINiu();
                requestFileQINiu.getToken(list.get(i), studentId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    final int index = i;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:" + "'" + list.get(index).getName() + "'" + ",proc:0" + "})", new ValueCallback<String>() {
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
        //web文件上传
        else if (requestCode == 1024 && resultCode == RESULT_OK) {
            // File picker result (1024), handled the same way as the image result.
            CookieManager cookieManager = CookieManager.getInstance();
            String CookieStr = cookieManager.getCookie(url);
            String[] split = CookieStr.split(";");
            String studentId = "";

            for (int i = 0; i < split.length; i++) {
                if (split[i].contains("student")) {
                    if (split[i].indexOf("=") > -1) {
                        String substring = split[i].substring(split[i].indexOf("=") + 1);
                        String[] split1 = substring.split("%");
                        if (split1.length == 1) {
                            studentId = split1[0];
                        } else if (split1.length == 2) {
                            studentId = split1[0] + "," + split1[1];
                        } else {
                            studentId = split1[0] + "," + split1[1] + "," + split1[2];
                        }
                    }
                }
            }

            final ArrayList<BaseFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            final StringBuilder stng = new StringBuilder("([");
            for (int i = 0; i < list.size(); i++) {
                String fileFormat = list.get((int) i).getPath().substring(list.get((int) i).getPath().lastIndexOf("."));
                list.get((int) i).setName(list.get((int) i).getName() + fileFormat);
                if (i == list.size() - 1) {
                    stng.append("{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + list.get((int) i).getSize() + "}");
                } else {
                    stng.append("{filename:" + "'" + list.get((int) i).getName() + "',filesize:" + list.get((int) i).getSize() + "}" + ",");
                }
            }
            stng.append("])");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:" + fileonSelected + stng.toString(), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                    }
                });
            }

            for (int i = 0; i < list.size(); i++) {
                RequestFileQINiu requestFileQINiu = new RequestFileQINiu();
                requestFileQINiu.getToken(list.get(i), studentId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    final int index = i;
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:" + "'" + list.get(index).getName() + "'" + ",proc:0" + "})", new ValueCallback<String>() {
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
        //web图片预览
        else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Preview result. The returned list is passed unchanged to onResultPreviewImage.
            if (data == null || data.getStringExtra("list") == null) {
                return;
            }
            String list = data.getStringExtra("list");
            final String jss = "try{javascript:onResultPreviewImage(" + list + ")}catch(e){}";
            webView.evaluateJavascript(jss, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtilH.e("onResultPreviewImage:" + value);
                }
            });
            //web图片拍照
        } else if (requestCode == TakeDocActivity.REQUEST_CODE) {
            // Document capture. The list goes to onCaptureDone, and the floating ball is restored
            // either way.
            if (resultCode == RESULT_OK && data != null && data.getStringExtra("list") != null) {
                final String list = data.getStringExtra("list");
                final String jss = "try{javascript:onCaptureDone(" + list + ")}catch(e){}";
                webView.evaluateJavascript(jss, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e("onCaptureDone:" + value);
                    }
                });
                HdConfig.postureRestart(this);
            } else {
                HdConfig.postureRestart(this);//重置悬浮球
            }
        }
    }

    //登录成功后刷新页面
    private void refreshWebView(String url) {
        // Only TYPE 0 pages reload. When logged in, the target is URL-encoded and wrapped in the
        // goto address with token and user id.
        if (TYPE == 0) {
            //拼接登录用户信息
            if (WeApplication.isLogin) {
                //这里需要对刷新的url再做一道转换
                try {
                    this.url = URLEncoder.encode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
                this.url = ApiConfig.API_WEB + "phoneapi/goto?token=" + SPUtils.getInstance(this).getAuth_token() + "&userId=" + SPUtils.getInstance(this).getUserId() + "&url=" + this.url;
            }
            LogUtilH.e("webActivity=====" + url);

            //这里对登录成功后刷新页面 url地址域名验证一层
            if (this.url.indexOf("//") != -1) {
                area = this.url.substring(this.url.indexOf("//") + 2);
                if (area.indexOf("/") != -1) {
                    area = area.substring(0, area.indexOf("/"));
                }
                // Unlike isWhiteListedHost, this test accepts any host that contains a whitelist
                // entry as a substring.
                if (ApiConfig.webviewDomainWhiteList != null) {
                    for (String whiteDomain : ApiConfig.webviewDomainWhiteList) {
                        if (area.contains(whiteDomain)) {
                            isSurpport = true;
                            break;
                        }
                    }
                } else {
                    isSurpport = true;
                }
            }

            //不支持的跳转不加载
            if (isSurpport) {
                // The header is refreshed with the current token, since login may have replaced
                // it.
                headers.put("Authorization", "App " + SPUtils.getInstance(mActivity).getAuth_token());
                webView.loadUrl(this.url, headers);
                isSurpport = false;
            } else {
                UiUtils.makeText("跳转的目标网址不支持浏览(未授权)", Toast.LENGTH_SHORT);
                isSurpport = false;
                webView.stopLoading();
            }
        }
    }

    /**
     * A new loading dialog is built on the UI thread and kept in the static progressDialog.
     */
    @Override
    public void showLoading(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = LoadingDialog.getInstance().init(WebviewX5Activity.this, msg, false);
                progressDialog.show();
            }
        });
    }

    /**
     * Also destroys the dialog's shared instance, so the next showLoading builds a fresh one.
     */
    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        LoadingDialog.destroyLoadingInstance();
    }

    /**
     * 跳转英语听说
     */
    private void jumpEnglishHear(String cookie, final int type) {
        // A null or empty cookie closes the screen after a toast.
        if (cookie == null || cookie.equals("")) {
            ToastUtils.showShort("当前用户信息cookie:" + cookie + "有误！");
            killMyself();
            return;
        }
        // setJumpUrl receives whether the stored app_ value equals "test".
        String app_type = SPUtils.getInstance(this).getString("app_");
        new EnglishHearApp.GKEnglishBuilder()
                .setJumpUrl(app_type.equals("test"))
                .setPartnerId(DeviceUtils.getChannel(this))
                .setMarkId("YOUR_MARK_ID")
                .setSecret("YOUR_SECRET")
                .setGradeId(1)
                .setSchoolSection(2)
                .setStudentCookie(cookie)
                .setToken(SPUtils.getInstance(this).getAuth_token())
                .setTitle("英语听说")
                .setSdkListener(new GKEnglishSdkListener() {
                    @Override
                    public void onSdkPayEvent(String payStatus) {
                    }
                }).builder(this)
                .start(new EnglishHearApp.GKEnglishCallback() {
            @Override
            public void initSuccess() {
                // Type 1 closes this screen after the module starts, and type 2 keeps it open.
                if (type == 1)
                    killMyself();
            }

            @Override
            public void initFailure(int errorCode, String error) {
            }
        });
    }

    /**
     * Sets up the panel once: zoom gestures, the pen button, the three adapters and the listeners
     * of both canvases.
     */
    private void initShurufa() {
        zoom_layout.setScroll(true);
        zoom_layout.setZoomLayoutGestureListener(new ZoomShurufaLayout.ZoomLayoutGestureListener() {
            @Override
            public void onDoubleTap() {
            }

            @Override
            public void onSingleTap() {
            }

            @Override
            public void onAnimationEnd(int currentAnimationState) {
            }

            @Override
            public void onFling(int velocity) {
            }

            @Override
            public void onScaleGestureBegin() {
            }

            @Override
            public void onScrollBegin() {
            }

            @Override
            public void onScrollXY(float x, float y) {

            }

            @Override
            public void onScrollEnd() {
                // While zoomed in, the drawing canvas skips its check; at zoom 1 or below it
                // checks again.
                if (zoom_layout.mCurrentZoom > 1) {
                    view_shurufa_parse_draw.isNeedCheck = false;
                } else {
                    view_shurufa_parse_draw.isNeedCheck = true;
                }
            }
        });
        iv_shurufa_backspace.setAlpha(0.5f);
        // The pen button is shown on one channel only.
        if (DeviceUtils.getChannel(this).toLowerCase().equals("nordezaAiPad".toLowerCase())) {
            iv_bluetooth_pen_web.setVisibility(View.VISIBLE);
        }
        if (BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            iv_bluetooth_pen_web.setImageResource(R.mipmap.iv_pen_course_connect);
        } else {
            iv_bluetooth_pen_web.setImageResource(R.mipmap.iv_bluetooth_no);
        }
        //题目输入法
        initShurufaContentAdapter();
        initShurufaInputAdapter();
        initParseColorAdapter();
        view_shurufa_draw.setOnDrawLineListener(new DrawSRFView.OnDrawLineListener() {
            // Starting a stroke collapses the candidate adapter and blocks recognition.
            @Override
            public void onDrawStart() {
                isDraw = true;
                shurufaInputAdapter.closeExe();
            }

            // Ending a stroke schedules recognition 400 ms later with the current point count,
            // which mHandler uses to drop it if more strokes follow.
            @Override
            public void onDrawSuccess() {
                isDraw = false;
                imageShuruClear.setVisibility(View.VISIBLE);
                Message message = new Message();
                message.what = 99;
                message.obj = view_shurufa_draw.getOldPoints().size();
                mHandler.sendMessageDelayed(message, 400);
            }

            @Override
            public void onClearAllSuccess() {
                imageShuruClear.setVisibility(View.GONE);
            }

            @Override
            public void onImgUploadSuccess(File file) {
            }

            @Override
            public void onImgUploadSuccess(String file, long imgSize) {

            }

            // The canvas can request a mode change, which runs the same steps as the two mode
            // buttons.
            @Override
            public void onChange2Pen(int type) {
                if (type == 1) {
                    view_shurufa_draw.setType(1);
                    imageShuruClear.setVisibility(View.GONE);
                    clearDrawAndInput();
                    view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg);
                    changeTiankongUI(1);
                } else {
                    imageShuruClear.setVisibility(View.GONE);
                    clearDrawAndInput();
                    view_shurufa_draw.setType(2);
                    view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg_px);
                    changeTiankongUI(2);
                }
            }
        });
        view_shurufa_parse_draw.setOnDrawLineListener(new DrawSRFView.OnDrawLineListener() {
            @Override
            public void onDrawStart() {
            }

            @Override
            public void onDrawSuccess() {
                imageParseLast.setVisibility(View.VISIBLE);
                imageParseClear.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClearAllSuccess() {
                imageParseLast.setVisibility(View.GONE);
                imageParseClear.setVisibility(View.GONE);
            }

            // The File form starts the upload path. The String form already has the address and
            // reports it to the page.
            @Override
            public void onImgUploadSuccess(File file) {
                checkParse(file);
            }

            @Override
            public void onImgUploadSuccess(final String file, final long imgSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textOrImgUrl = file;
                        checkParse(imgSize);
                    }
                });
            }

            //笔线型切换
            @Override
            public void onChange2Pen(int type) {
                if (type == 1) {
                    zoom_layout.smoothScale(1, 50, 50);
                    view_shurufa_parse_draw.clearAll();

                    view_shurufa_parse_draw.setType(1);
                    view_shurufa_parse_draw.setStrokeWidth(1);//宽度
                    changeParseUI(1);
                    view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EBF6FF"));
                    zoom_layout.setScroll(true);
                } else {
                    zoom_layout.smoothScale(1, 50, 50);
                    view_shurufa_parse_draw.clearAll();
                    view_shurufa_parse_draw.setType(2);
                    view_shurufa_parse_draw.setStrokeWidth(2);//宽度
                    zoom_layout.setScroll(false);
                    changeParseUI(2);
                    view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EFFFEA"));
                }
            }
        });
        // The drawing canvas starts in thin line mode.
        view_shurufa_parse_draw.setStrokeWidth(1);
    }


    /**
     * po == 1 highlights the left (pen) button in blue; any other value highlights the right
     * (hand) button.
     */
    private void changeParseUI(int po) {
        if (po == 1) {
            rb_parse_pen.setBackgroundResource(R.drawable.shape_shurufa_left_true);
            rb_parse_hand.setBackgroundResource(R.drawable.shape_shurufa_right_false);
            rb_parse_pen.setTextColor(Color.parseColor("#33A8FF"));
            rb_parse_hand.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            rb_parse_pen.setBackgroundResource(R.drawable.shape_shurufa_left_false);
            rb_parse_hand.setBackgroundResource(R.drawable.shape_shurufa_right_true);
            rb_parse_pen.setTextColor(Color.parseColor("#FFFFFF"));
            rb_parse_hand.setTextColor(Color.parseColor("#33A8FF"));
        }
    }

    /**
     * Same highlight rule as changeParseUI, applied to the text canvas buttons.
     */
    private void changeTiankongUI(int po) {
        if (po == 1) {
            rb_pen.setBackgroundResource(R.drawable.shape_shurufa_left_true);
            rb_hand.setBackgroundResource(R.drawable.shape_shurufa_right_false);
            rb_pen.setTextColor(Color.parseColor("#33A8FF"));
            rb_hand.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            rb_pen.setBackgroundResource(R.drawable.shape_shurufa_left_false);
            rb_hand.setBackgroundResource(R.drawable.shape_shurufa_right_true);
            rb_pen.setTextColor(Color.parseColor("#FFFFFF"));
            rb_hand.setTextColor(Color.parseColor("#33A8FF"));
        }
    }


    //初始化输入法上面一行的输入内容集合
    private void initShurufaContentAdapter() {

        // Seeds the trailing "" placeholder, so the list is never empty while the panel is in use.
        shurufaContentList.add("");
        shurufaContentAdapter = new ShurufaContentAdapter(shurufaContentList);
        // Without an item animator, the frequent notifyDataSetChanged calls redraw the row with no
        // change animations.
        recycler_shurufa_content.setItemAnimator(null);
        recycler_shurufa_content.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_shurufa_content.setAdapter(shurufaContentAdapter);
        changeBackspace();

        shurufaContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The last item is the empty placeholder, so it has no edit or delete popup.
            if (position == shurufaContentList.size() - 1) {
                return;
            }
            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
            showContentItemPopup(view, position);
        });
    }

    /**
     * More than one item means at least one committed syllable besides the placeholder. Only then
     * is backspace shown and the row scrolled to the placeholder.
     */
    final void changeBackspace() {
        if (shurufaContentList.size() > 1) {
            iv_shurufa_backspace.setVisibility(View.VISIBLE);
            recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
        } else {
            iv_shurufa_backspace.setVisibility(View.GONE);
        }
    }

    private void showContentItemPopup(View view, int position) {

        new ShurufaContentItemPopup(this).setBtnClick(i -> {
            // Choice 1 enters edit mode for this item, and the next candidate replaces it. Any
            // other choice deletes the item.
            if (i == 1) {
                currentContentItemType = 1;
                shurufaContentAdapter.changePos(position);
            } else {
                shurufaContentAdapter.remove(position);
                shurufaContentAdapter.resume();
                runOnUiThread(() -> {
                    changeBackspace();
                });
            }
        }).setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setBackgroundColor(Color.TRANSPARENT)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .showPopupWindow(view);
    }

    /**
     * 显示 选择 aoeiuü
     */
    private void showVowel(String str, View view, int po) {
        new ShurufaVowelItemPopup(this, str).setBtnClick(s -> {
            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
            // In edit mode the chosen text replaces the marked item in place and no new
            // placeholder is added. Edit mode ends after one replacement.
            if (currentContentItemType == 1) {
                shurufaContentList.set(shurufaContentAdapter.pos, s);
                currentContentItemType = -1;
                shurufaContentAdapter.resume();
            } else {
                // Writes into the trailing placeholder and appends a fresh one. For example,
                // ["ba", ""] plus "ma" becomes ["ba", "ma", ""].
                shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, s);
                shurufaContentList.add("");
                recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
                shurufaContentAdapter.notifyDataSetChanged();
            }
            // After any commit the strokes are wiped and the candidate row resets to blanks, ready
            // for the next syllable.
            clearDrawAndInput();
            runOnUiThread(() -> {
                changeBackspace();
                checkFillBlank();
            });

        }).setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .showPopupWindow(view);
    }

    /**
     * The candidate row always shows seven slots. Blank slots ignore taps.
     */
    private void initInputList() {
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
        shurufaInputList.add("");
    }

    //初始化输入法最下面一行集合
    private void initShurufaInputAdapter() {
        initInputList();
        shurufaInputAdapter = new ShurufaInputAdapter(shurufaInputList);
        recycler_shurufa_input.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_shurufa_input.setAdapter(shurufaInputAdapter);
        shurufaInputAdapter.setOnChangeSingleListener(new ShurufaInputAdapter.OnChangeSingleListener() {
            @Override
            public void change(String s) {
                // Only a value equal to the first candidate commits. Other values reported by the
                // adapter are ignored.
                if (shurufaInputList.get(0).equals(s)) {
                    //是点了单个音节
                    if (currentContentItemType == 1) {
                        shurufaContentList.set(shurufaContentAdapter.pos, s);
                        currentContentItemType = -1;
                        shurufaContentAdapter.resume();
                    } else {
                        shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, s);
                        shurufaContentList.add("");
                        recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
                        shurufaContentAdapter.notifyDataSetChanged();
                    }
                    clearDrawAndInput();
                    runOnUiThread(() -> {
                        changeBackspace();
                        checkFillBlank();
                    });

                }
            }
        });

        shurufaInputAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (shurufaInputList.get(position).equals("")) {
                return;
            }

            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");

            // A bare vowel is not committed directly. It opens the vowel popup, and the popup's
            // pick is what gets committed.
            if (shurufaInputList.get(position).equals("a") || shurufaInputList.get(position).equals("o") ||
                    shurufaInputList.get(position).equals("e") || shurufaInputList.get(position).equals("i") ||
                    shurufaInputList.get(position).equals("u") || shurufaInputList.get(position).equals("ü")
            ) {
                //判断选择 aoeiuü
                shurufaInputAdapter.closeExe();
                showVowel(shurufaInputList.get(position), view, position);
                return;
            }

            //音节 直接加入输入内容

            if (currentContentItemType == 1) {
                shurufaContentList.set(shurufaContentAdapter.pos, shurufaInputList.get(position));
                currentContentItemType = -1;
                shurufaContentAdapter.resume();
            } else {
                // Same commit rule as the other paths: fill the trailing placeholder, then append
                // a new "".
                shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, shurufaInputList.get(position));
                shurufaContentList.add("");
                shurufaContentAdapter.notifyDataSetChanged();
            }
            clearDrawAndInput();
            runOnUiThread(() -> {
                changeBackspace();
                checkFillBlank();
            });
        });
    }

    /**
     * Resets the committed syllables to just the placeholder, then clears strokes and candidates.
     */
    private void clearAll() {
        shurufaContentList.clear();
        shurufaContentList.add("");
        shurufaInputAdapter.notifyDataSetChanged();
        clearDrawAndInput();
        changeBackspace();
    }

    /**
     * Resets the candidates to seven blanks and clears the text canvas, then redraws both rows.
     * Committed syllables are kept.
     */
    private void clearDrawAndInput() {
        imageShuruClear.setVisibility(View.GONE);
        view_shurufa_draw.clearAll();
        shurufaInputList.clear();
        initInputList();
        shurufaInputAdapter.notifyDataSetChanged();

        shurufaContentAdapter.notifyDataSetChanged();
    }


    /**
     * Tapping a color marks it selected and sets the pen color of the drawing view. Index 0
     * (black) is listed first.
     */
    private void initParseColorAdapter() {
        parseColorList.add("#000000");
        parseColorList.add("#E6482C");
        parseColorList.add("#70ADF6");
        parseColorList.add("#7DD779");
        recycler_parse_color.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        parseColorAdapter = new ParseColorAdapter(parseColorList);
        recycler_parse_color.setAdapter(parseColorAdapter);

        parseColorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            parseColorAdapter.setSelectPos(position);
            view_shurufa_parse_draw.setColor(parseColorList.get(position));
        });
    }

    /**
     * Sends the strokes drawn so far and replaces the whole candidate row with the returned
     * candidates. A server error is shown as a toast. A response without candidates leaves the row
     * unchanged, and a network failure is ignored.
     */
    private void requestShurufa() {
        ShurufaBean shurufaBean = new ShurufaBean();
        shurufaBean.setCollections(view_shurufa_draw.getPoints());

        MainVM.INSTANCE.requestShurufaData(shurufaBean, new DesCallBack<ShurufaResult>() {
            @Override
            public void success(ShurufaResult shurufaResult) {
                if (shurufaResult.getErr() != null) {
                    ToastUtils.showShort(shurufaResult.getErr().toString());
                } else if (shurufaResult.getData() != null && shurufaResult.getData().getCand() != null) {
                    shurufaInputList.clear();
                    shurufaInputList.addAll(shurufaResult.getData().getCand());
                    shurufaInputAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(Throwable e) {

            }
        });
    }


    /**
     * JavaScript bridge methods run on a WebView background thread. That is why the UI work below
     * is posted with runOnUiThread.
     */
    @JavascriptInterface
    public boolean isScreenIMESupport() {
        // show_screenIME_button starts as "", so support is reported only once it contains "1".
        return show_screenIME_button.contains("1");
    }

    /**
     * 关闭输入法
     */
    @JavascriptInterface
    public void closeScreenIME() {
        // Hides the panel and its toggle and resets the syllables. inputBlockBean stays set, so
        // the toggle can reopen the same block.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frame_shurufa.setVisibility(View.GONE);
                tv_shurufa.setVisibility(View.GONE);
                clearAll();
            }
        });

    }


    @JavascriptInterface
    public void shiftIMECurrentInput(String options) {
        LogUtil.e("shiftIMECurrentInput", "options:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // inputId is updated even when no entry matches. In that case currentInputBox
                // keeps its old value and changeShurufa is not called.
                inputId = options;

                if (inputBlockBean != null && inputBlockBean.inputIds != null) {
                    for (int i = 0; i < inputBlockBean.inputIds.size(); i++) {
                        if (inputId.equals(inputBlockBean.inputIds.get(i).id)) {
                            currentInputBox = i;
                            changeShurufa();
                            break;
                        }
                    }
                }


            }
        });
    }


    /**
     * Shows the panel with the empty overlay over it and picks the text or drawing layout from the
     * first box, so inputIds must not be empty.
     */
    @JavascriptInterface
    public void stopScreenIME() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (inputBlockBean == null) {
                    return;
                }
                if (frame_shurufa.getVisibility() == View.GONE) {
                    frame_shurufa.setVisibility(View.VISIBLE);
                }

                // Only the first entry's type decides the layout. "text" shows the syllable panel, and
                // anything else shows the free drawing panel.
                if (inputBlockBean.inputIds.get(0).type.equals("text")) {
                    if (recycler_shufa_content.getVisibility() == View.GONE) {
                        recycler_shufa_content.setVisibility(View.VISIBLE);
                    }

                    if (recycler_shufa_parse.getVisibility() == View.VISIBLE) {
                        recycler_shufa_parse.setVisibility(View.GONE);
                    }
                } else {
                    if (recycler_shufa_content.getVisibility() == View.VISIBLE) {
                        recycler_shufa_content.setVisibility(View.GONE);
                    }

                    if (recycler_shufa_parse.getVisibility() == View.GONE) {
                        recycler_shufa_parse.setVisibility(View.VISIBLE);
                    }
                }

                if (recycler_shurufa_empty.getVisibility() == View.GONE) {
                    recycler_shurufa_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @JavascriptInterface
    public void startScreenIME(String options) {
        LogUtil.e("startScreenIME", "options:" + options);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The panel and toggle show even when options is null or does not parse.
                frame_shurufa.setVisibility(View.VISIBLE);
                tv_shurufa.setVisibility(View.VISIBLE);


                if (options != null) {
                    // options is JSON for InputBlockBean. A null result or an empty inputIds list
                    // leaves the panel visible but unconfigured.
                    inputBlockBean = GsonUtils.toObject(options, InputBlockBean.class);
                    if (inputBlockBean != null && inputBlockBean.inputIds != null && inputBlockBean.inputIds.size() >= 1) {

                        // With a single input box there is nothing to step to, so the last/next
                        // controls are hidden.
                        if (inputBlockBean.inputIds.size() == 1) {
                            text_shurufa_last.setVisibility(View.GONE);
                            text_shurufa_next.setVisibility(View.GONE);
                        } else {
                            text_shurufa_last.setVisibility(View.VISIBLE);
                            text_shurufa_next.setVisibility(View.VISIBLE);
                        }


                        if (inputBlockBean.inputIds.get(0).type.equals("text")) {
                            if (recycler_shufa_content.getVisibility() == View.GONE) {
                                recycler_shufa_content.setVisibility(View.VISIBLE);
                            }

                            if (recycler_shufa_parse.getVisibility() == View.VISIBLE) {
                                recycler_shufa_parse.setVisibility(View.GONE);
                            }
                            // nowType 0 is the text syllable mode and starts from an empty
                            // syllable list. nowType 1 is drawing mode and only clears the canvas.
                            nowType = 0;
                            clearAll();

                        } else {
                            if (recycler_shufa_content.getVisibility() == View.VISIBLE) {
                                recycler_shufa_content.setVisibility(View.GONE);
                            }

                            if (recycler_shufa_parse.getVisibility() == View.GONE) {
                                recycler_shufa_parse.setVisibility(View.VISIBLE);
                            }
                            nowType = 1;
                            view_shurufa_parse_draw.clearAll();
                        }


                        if (recycler_shurufa_empty.getVisibility() == View.VISIBLE) {
                            recycler_shurufa_empty.setVisibility(View.GONE);
                        }

                        // The box matching currentId becomes current. If none matches,
                        // currentInputBox keeps its previous value.
                        inputId = inputBlockBean.currentId;
                        for (int i = 0; i < inputBlockBean.inputIds.size(); i++) {
                            if (inputId.equals(inputBlockBean.inputIds.get(i).id)) {
                                currentInputBox = i;
                                changeShurufa();
                                break;
                            }
                        }
                    }
                }
            }
        });

    }


    @JavascriptInterface
    public void previewImagePro(String options) {
        LogUtil.i("previewImagePro:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from parsing options or opening the viewer is caught and only
                    // printed. A config with no urls shows a toast instead.
                    PhotoConfig photoConfig = GsonUtils.toObject(options, PhotoConfig.class);
                    if (photoConfig == null || photoConfig.getUrls() == null || photoConfig.getUrls().isEmpty()) {
                        ToastUtils.showShort("预览图片不能为空！");
                    } else {
                        PhotoViewActivity.Companion.newInstance(WebviewX5Activity.this, photoConfig);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Default capture settings are used unless the data mentions maxPaper and parses. The video
     * prompt or the camera then follows as in the photo chooser.
     */
    @JavascriptInterface
    public void captureDocument(String data) {
        LogUtil.i("captureDocument:" + data);
        WebviewX5Activity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    camera360Config = CameraConfig.INSTANCE.getDefault();
                    if (data != null && !data.isEmpty() && data.contains("maxPaper")) {
                        Camera360Config configOther = (Camera360Config) GsonUtils.toObject(data, Camera360Config.class);
                        if (configOther != null) {
                            camera360Config = configOther;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (HdConfig.isCameraFocus() && videoPop != null) {
                    videoPop.targetKey = "camera360";
                    videoPop.show();
                } else {
                    if (videoPop != null) {
                        videoPop.targetKey = "camera360";
                    }
                    toCameraNext();
                }
            }
        });

    }

    /**
     * Pauses the floating ball, which the result handlers restart. targetKey "camera360" opens
     * document capture; otherwise the system camera opens, or the app's own camera screen on one
     * channel.
     */
    private void toCameraNext() {
        HdConfig.posturePause(this);

        if (videoPop != null && videoPop.targetKey.equals("camera360")) {
            TakeDocActivity.newInstance(WebviewX5Activity.this, camera360Config);
        } else {
            if (!"fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                getImageFromCamera();
            } else {
                gotoselfCamera();
            }
        }
    }

    /**
     * At box 0 a toast ends the call. Otherwise the previous box's text is loaded and the page
     * moves focus through onShiftFocus.
     */
    private void lastInput() {
        if (currentInputBox == 0) {
            ToastUtils.showShort("已经是第一个填空格了哦！");
            return;
        }
        currentInputBox--;
        changeShurufa();//切换为输入法
        inputId = inputBlockBean.inputIds.get(currentInputBox).id;//切换编辑框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + inputBlockBean.onShiftFocus + "({inputId:'" + inputId + "'})", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e(value);
                    }
                });
            }
        });
    }

    /**
     * Example: with 3 boxes at index 2 the last-box toast shows; at index 1 it moves to 2 and
     * tells the page.
     */
    private void nextInput() {
        if (currentInputBox == inputBlockBean.inputIds.size() - 1) {
            ToastUtils.showShort("已经是最后一个填空格了哦！");
            return;
        }
        currentInputBox++;
        changeShurufa();//切换为输入法
        inputId = inputBlockBean.inputIds.get(currentInputBox).id;//切换编辑框
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + inputBlockBean.onShiftFocus + "({inputId:'" + inputId + "'})", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e(value);
                    }
                });
            }
        });
    }

    /**
     * Refills the committed list from the box's saved value, one character per entry, then adds
     * the placeholder and clears strokes and candidates.
     */
    private void changeShurufa() {
        shurufaContentList.clear();
        //切换内容
        String initValue = inputBlockBean.inputIds.get(currentInputBox).initValue;
        if (null != initValue) {
            // Undoes checkFillBlank's escaping, with the quotes restored before the double
            // backslashes. For example, a saved "a\'b" becomes "a'b", which gives the entries "a",
            // "'", "b" and "".
            if (initValue.contains("\\\'")) {
                initValue = initValue.replace("\\\'", "'");//替换掉\' -> '
            }
            if (initValue.contains("\\\"")) {
                initValue = initValue.replace("\\\"", "\"");//替换掉\" -> "
            }
            if (initValue.contains("\\\\")) {
                initValue = initValue.replace("\\\\", "\\");//替换掉\\ -> \
            }

            char[] chars = initValue.toCharArray();
            for (char aChar : chars) {
                shurufaContentList.add(String.valueOf(aChar));
            }
        }
        shurufaContentList.add("");
        shurufaContentAdapter.notifyDataSetChanged();
        clearDrawAndInput();
        changeBackspace();
    }

    /**
     * Joins the syllables, escapes them for a single-quoted JS string, and sends a text answer to
     * the block's onResult. The escaped form is then saved as the box's initValue, which
     * changeShurufa unescapes when the box is shown again.
     */
    final void checkFillBlank() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < shurufaContentList.size(); i++) {
            stringBuilder.append(shurufaContentList.get(i));
        }
        textOrImgUrl = stringBuilder.toString();

        LogUtil.w("checkFillBlank", textOrImgUrl);
        //判断是否有\ 和 \' \"列
        if (textOrImgUrl.contains("\\")) {
            // Backslashes are doubled first, so the backslashes added for quotes below are not
            // doubled again; for example, a'b becomes a\'b.
            textOrImgUrl = textOrImgUrl.replace("\\", "\\\\");//转换为\\
        }
        if (textOrImgUrl.contains("\'")) {
            textOrImgUrl = textOrImgUrl.replace("\'", "\\'");//转换为\'
        }

        if (textOrImgUrl.contains("\"")) {
            textOrImgUrl = textOrImgUrl.replace("\"", "\\\"");//转换为\"
        }
        LogUtil.w("checkFillBlank", textOrImgUrl);
        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'text',textOrImgUrl:'" + textOrImgUrl + "',autoNextQuestion:'" + autoNextQuestion + "',nextInputId2focus:'" + nextInputId2focus + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtilH.e(value);
            }
        });

        //答案发送出去后同步initValue
        inputBlockBean.inputIds.get(currentInputBox).initValue = textOrImgUrl;
    }

    //传图片的回调
    private void checkParse(long length) {
        // Reports the uploaded drawing's address as an image answer with a fixed file name, then
        // clears the canvas.
        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'image',textOrImgUrl:{filename:'答题纸.png',fileurl:'" + textOrImgUrl + "',filesize:'" + length + "'},autoNext:'" + autoNextQuestion + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtilH.e(value);
            }
        });

        view_shurufa_parse_draw.clearAll();
    }


    /**
     * Sets fixed callback names, then uploads the image with the student cookie reduced as in
     * inputVoice. The result returns as a "post_ihash" event, which nowType 1 sends to isParseEnd.
     */
    private void checkParse(File path) {
        //上传文件
        fileonSelected = "onSelected";
        fileonUploading = "onUploading";
        fileonUploadComplete = "onUploadComplete";


        BaseFile baseFile = new BaseFile();
        baseFile.setPath(path.getPath());
        baseFile.setName(path.getName());
        baseFile.setSize(path.length());

        String cookieStr = "";

        String cookie = CookieManager.getInstance().getCookie(url);
        String[] cookieSplitArr = cookie.split(";");

        for (int i = 0; i < cookieSplitArr.length; i++) {
            if (cookieSplitArr[i].contains("student") && cookieSplitArr[i].indexOf("=") >= 0) {
                String[] split = cookieSplitArr[i].substring(cookieSplitArr[i].indexOf("=") + 1).split("%");
                if (split.length == 1) {
                    cookieStr = split[0];
                } else if (split.length == 2) {
                    cookieStr = split[0] + "," + split[1];
                } else {
                    cookieStr = split[0] + "," + split[1] + "," + split[2];
                }
            }
        }

        showLoading("图片上传中");
        RequestFileQINiu uploadFile = new RequestFileQINiu();
        uploadFile.getToken(baseFile, cookieStr);

        view_shurufa_parse_draw.clearAll();
    }

    /**
     * Sends the upload result as an image answer, with name, address and size quoted by jsString.
     */
    private void isParseEnd(FileInfoBean fileInfoBean) {
        LogUtil.w("执行到了onResult");

        LogUtil.w("执行到了onResult:" + inputBlockBean.onResult);
        if (checkAuto.isChecked()) {
            autoNextQuestion = "1";
        } else {
            autoNextQuestion = "0";
        }
        LogUtil.w("autoNextQuestion:" + autoNextQuestion);

        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'image',textOrImgUrl:{filename:" + jsString(fileInfoBean.getFilename()) + ",fileurl:" + jsString(fileInfoBean.getFileurl()) + ",filesize:" + jsString(fileInfoBean.getFilesize()) + "},autoNext:'" + autoNextQuestion + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                LogUtilH.e(value);
            }
        });
    }


    //打印点击回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(PrinterResult event) {
        // Type 1 is a successful preview. Any other type runs the page function named in the
        // result.
        if (event.getType() == 1) {
            runOnUiThread(this::onPrinterPreviewSuccess);
        } else {
            runOnUiThread(() -> webView.evaluateJavascript("try{javascript:" + event.getResult() + "()}catch(e){}", s -> LogUtilH.e("value:" + s)));
        }
    }

    //点读笔
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.DoQuestionsBean event) {
        // Handled only when the top activity's simple name equals TAG.
        if (!WeApplication.getActivity().getClass().getSimpleName().equals(TAG)) {//只处理当前显示的页面
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values 1 to 4 choose options A to D; 5, 6 and 7 mean previous, next and submit.
                // Other values do nothing.
                switch (event.select) {
                    case 1:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SelectOption',{" + " value:\"" + "A" + "\" })") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 2:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SelectOption',{" + " value:\"" + "B" + "\" })") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 3:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SelectOption',{" + " value:\"" + "C" + "\" })") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 4:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SelectOption',{" + " value:\"" + "D" + "\" })") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 5:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('PreQuestion')") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 6:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('NextQuestion')") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                    case 7:
                        webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent" + "('SubmitExercise')") + "}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.ReviewQuestionsBean event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values 1 and 2 turn error review on and off, and 3 sends the collect action.
                // Other values do nothing.
                if (event.select == 1) {
                    webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent('ErrorsReview',{ status:\"able\" })") + "}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e(value);
                        }
                    });
                } else if (event.select == 2) {
                    webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent('ErrorsReview',{ status:\"unable\" })") + "}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e(value);
                        }
                    });
                } else if (event.select == 3) {
                    webView.evaluateJavascript("try{javascript:" + ("aipen_rulerEvent('ErrorsReview',{\"CollectWrong\" })") + "}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e(value);
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the confirmation popup for leaving; confirming runs killMyself.
     */
    private void initClosePopup() {
        mExitPopup = new CommonDialog(this);
        mExitPopup.setOutSideDismiss(true);
        mExitPopup.setBackPressEnable(true);
        mExitPopup.setContent("确定退出当前模块？");
        mExitPopup.setConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                killMyself();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shows the popup with custom text, which stays in place for later showings.
     */
    public void setExitContent(String content) {
        mExitPopup.setContent(content);
        mExitPopup.showPopupWindow();
    }


    public void showClosePopupWindow() {
        if (webView != null) {
            // The callback gets the JSON form of the function's return value, and a missing
            // function gives "null".
            webView.evaluateJavascript("try{javascript:onGKWindowWillClose()}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    if (!StringUtils.isEmpty(s)) {
                        if ("1".equals(s)) {//1时弹出确认框
                            mExitPopup.showPopupWindow();
                        } else {
                            if ("0".equals(s) || "null".equals(s)) {//退出
                                killMyself();
                            } else {
                                setExitContent(s);//其他值作为提示内容弹出
                            }
                        }
                    } else {
                        killMyself();
                    }
                    LogUtilH.e("mmmmmmmmmmm", "mmmmmmm" + s);
                }
            });
        } else {
            killMyself();
        }
    }

    /**
     * 显示勋章UI
     */
    @JavascriptInterface
    public void showPointsMedal(final String data) {
        // eventID is forwarded on the global event bus. Bad JSON is only printed.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("eventID")) {
                String eventID = jsonObject.getString("eventID");
                EventBusUtils.INSTANCE.postEvent(new GlobalEvent.GlobalBean(eventID));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * PBL测评&&了解会员功能 相关埋点
     */
    @JavascriptInterface
    public void preCheckPBL(final String data) {
        // eventAction is required. eventProps is forwarded as a JSON string, or null when absent.
        try {
            if (!BuildConfig.DEBUG) {
                int isGrayUser = ApiConfig.isGrayUser;
            }
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("eventAction")) {
                String eventAction = jsonObject.getString("eventAction");
                if (jsonObject.has("eventProps")) {
                    String eventProps = jsonObject.getJSONObject("eventProps").toString();
                    EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CheckPLB(eventAction, eventProps));
                } else {
                    EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CheckPLB(eventAction, null));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除错题，页面埋点
     */
    @JavascriptInterface
    public void deleteWrongNotify(final String data) {
        // Closes only when the screen was opened from the photo-search entry and the message has
        // wrongId.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("wrongId")) {
                        if (WebUtil.from_GKPhotoSearch.equals(fromValue)) {
                            jsonObject.getString("wrongId");
                            finish();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.debugInfo("deleteWrongNotify Exception : " + e.toString());
                }
            }
        });
    }

    /**
     * Each listed file is reported as already uploaded: selected, progress 100, then complete with
     * the address converted by gkWxFile.
     */
    private void loadingFileFromWx(String data) {

        FileListBean fileListBean = (FileListBean) GsonUtils.toObject(data, FileListBean.class);
        if (fileListBean != null && fileListBean.filelist != null && fileListBean.filelist.size() > 0) {

            for (FileInfoBean fileInfoBean : fileListBean.filelist) {

                String gkWxFile = com.nordeza.common.utils.ViewUtil.INSTANCE.gkWxFile(fileInfoBean.getFileurl());
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String filelistJs = "([{filename:" + jsString(fileInfoBean.getFilename()) + ",filesize:" + fileInfoBean.getFilesize() + "}])";
                        webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonSelected + filelistJs), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonUploading + "({filename:" + jsString(fileInfoBean.getFilename()) + ",proc:100})"), new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e(value);
                            }
                        });
                        webView.evaluateJavascript("try{javascript:" + fileonUploadComplete + "({filename:" + jsString(fileInfoBean.getFilename()) + ",fileurl:" + jsString(gkWxFile) + ",filesize:" + fileInfoBean.getFilesize() + "})}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e("动态跳转的方法名称 = javascript:" + fileonUploadComplete + "({filename:'" + fileInfoBean.getFilename() + "',fileurl:'" + gkWxFile + "',filesize:" + fileInfoBean.getFilesize() + "})");
                                LogUtilH.e(value);
                            }
                        });

                    }
                });
            }
        }


    }

    /**
     * Turns any value into a quoted JS string literal; a null value becomes the quoted text
     * "null".
     */
    private static String jsString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Chrome client handling new windows, fullscreen video, progress, titles, file choosers and
     * permission requests.
     */
    private class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A child WebView inside the main one receives the new window. Its links load there,
            // with headers only when isOriginAllowed accepts the host.
            WebView childView = new WebView(WebviewX5Activity.this);
            webView.addView(childView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(childView);
            resultMsg.sendToTarget();
            childView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.indexOf("//") != -1) {
                        area = url.substring(url.indexOf("//") + 2);
                        if (area.indexOf("/") != -1) {
                            area = area.substring(0, area.indexOf("/"));
                        }

                        if (ApiConfig.webviewDomainWhiteList != null) {

                            for (String domain : ApiConfig.webviewDomainWhiteList) {

                                if (area.contains(domain)) {
                                    isSurpport = true;
                                    break;
                                }

                            }

                        } else {
                            isSurpport = true;
                        }
                    }
                    if (isOriginAllowed(Uri.parse(url))) {
                        view.loadUrl(url, headers);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
            return true;
        }

        /**
         * An empty layer is shown while a video loads.
         */
        @Override
        public View getVideoLoadingProgressView() {
            FrameLayout frameLayout = new FrameLayout(mActivity);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        /**
         * At 80 or more, the content shows during the first load, and 100 also sets the title and
         * ends the first load. Below 80, showloading decides between loading and content.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 进度到达某一区间是显示
            if (newProgress >= 80) {
                if (firtLoad) {
                    showSuccessLayout();
                }
                if (newProgress == 100) {
                    tvTitle.setText(webTitle);
                    firtLoad = false;
                }
            } else {
                if (showloading) {
                    if (firtLoad) {
                        showLoadingLayout();
                    }
                } else {
                    if (firtLoad) {
                        showSuccessLayout();
                    }
                }
            }


        }

        /**
         * An empty title becomes the app name without being shown, and a title containing "http"
         * is blanked. Some fixed titles are renamed, and channel rules adjust the app name inside
         * titles.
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
                            webTitle = webTitle.replace("赶考", "看山");
                        }
                        if (!WeApplication.appName.contains("赶考")) {
                            webTitle = webTitle.replace("赶考状元", WeApplication.appName);
                        }
                    }

                    if ("口算卡".equals(webTitle)) {
                        webTitle = "同步口算";
                    }
                    if ("作文锦集".equals(webTitle)) {
                        webTitle = "作文集锦";
                    }
                    if ("笔顺书法".equals(webTitle)) {
                        webTitle = "同步笔顺书法";
                    }
                    if ("古诗文".equals(webTitle)) {
                        webTitle = "古诗词";
                    }
                    if ("自测".equals(webTitle)) {
                        webTitle = "在线做题";
                    }
                    tvTitle.setText(webTitle);

                }
            }
            if (ivClose != null && isShowBack) {
                ivClose.setVisibility(View.VISIBLE);
            }
        }

        /**
         * All the older chooser variants lead to openFileChooserCallBack.
         */
        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserCallBack(uploadMsg, acceptType);
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        @Override
        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }


        /**
         * The newer chooser path; it returns true.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }

        /**
         * Media permission requests are granted only for allowed origins, and are not answered
         * below Lollipop.
         */
        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isOriginAllowed(permissionRequest.getOrigin())) {
                    permissionRequest.grant(permissionRequest.getResources());
                } else {
                    permissionRequest.deny();
                }
            }
        }

        /**
         * Here a dotted entry matches only as a suffix, so ".a.com" accepts "m.a.com" but not
         * "a.com", while an entry "a.com" accepts both. A null whitelist allows everything.
         */
        private boolean isOriginAllowed(Uri origin) {
            if (ApiConfig.webviewDomainWhiteList == null) {
                return true;
            }
            String host = origin == null ? null : origin.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            host = host.toLowerCase();
            for (String domain : ApiConfig.webviewDomainWhiteList) {
                if (TextUtils.isEmpty(domain)) {
                    continue;
                }
                String d = domain.toLowerCase();
                if (host.equals(d) || host.endsWith(d.startsWith(".") ? d : "." + d)) {
                    return true;
                }
            }
            return false;
        }


    }

    /**
     * Routes in-page navigation to native screens, external apps or the live room, and reads page
     * meta after loading.
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Older string form of the URL router. After the launcher helper and the live-room case,
         * it checks login, VIP, archive, custom-jump and phone links, then loads other pages, with
         * headers for whitelisted hosts.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String urls) {
            LogUtilH.e("webActivity=====" + urls);


            if (LaunchUtils.jumpLauncher(WebviewX5Activity.this, urls)) {
                return true;
            }
            // Live-room links ask for permission from API 23, then log in to DWLive with room,
            // user, name and token from the decoded query. Success opens the live screen.
            if (urls.contains("nordeza://enterLiveRoom")) {
                view.stopLoading();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CallPermissions.with(mActivity)
                            .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .request(new OnPermissionListener() {
                                @Override
                                public void onPermissionResult(List<String> permissions, boolean isAll) {

                                    if (isAll) {
                                        Uri uri = Uri.parse(Uri.decode(urls));
                                        if (uri.getQueryParameter("serviceType").equals("CC")) {
                                            bundle.putString("roomName", uri.getQueryParameter("title"));
                                            // 设置登录参数
                                            LoginInfo loginInfo = new LoginInfo();
                                            //直播间id
                                            loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                                            //用户id
                                            loginInfo.setUserId(uri.getQueryParameter("appId"));
                                            //观看者名称
                                            loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                                            //观看者TOKEN
                                            loginInfo.setViewerToken(uri.getQueryParameter("token"));
                                            // 设置登录
                                            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                                @Override
                                                public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
                                                    // 登录成功，启动直播间页面
                                                    Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onException(final DWLiveException e) {
                                                    // 登录失败
                                                    UiUtils.makeText("登录失败，错误信息为" + e.getMessage(), Toast.LENGTH_SHORT);
                                                }
                                            }, loginInfo);
                                            DWLive.getInstance().startLogin();
                                        }
                                    } else {
                                        UiUtils.makeText("请您在'设置-应用管理-" + WeApplication.appName + "'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void errorPermission(List<String> permissions, boolean never) {
                                    if (never) {
                                        UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-" + WeApplication.appName + "'授予权限", Toast.LENGTH_SHORT);
                                        CallPermissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                } else {
                    Uri uri = Uri.parse(Uri.decode(urls));
                    if (uri.getQueryParameter("serviceType").equals("CC")) {
                        bundle.putString("roomName", uri.getQueryParameter("title"));
                        // 设置登录参数
                        LoginInfo loginInfo = new LoginInfo();
                        //直播间id
                        loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                        //用户id
                        loginInfo.setUserId(uri.getQueryParameter("appId"));
                        //观看者名称
                        loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                        //观看者TOKEN
                        loginInfo.setViewerToken(uri.getQueryParameter("token"));
                        // 设置登录
                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                            @Override
                            public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
                                // 登录成功，启动直播间页面
                                Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onException(final DWLiveException e) {
                                // 登录失败
                                UiUtils.makeText("登录失败，错误信息为" + e.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }, loginInfo);
                        DWLive.getInstance().startLogin();
                    }
                }

                return true;
            }

            // Schemes other than http, https and the app's own are swallowed.
            if (!urls.startsWith("http://") && !urls.startsWith("https://") && !urls.startsWith("nordeza://")) {
                return true;
            } else if (urls.contains("www.studyapp.example/user/login ") && !WeApplication.isLogin && !WeApplication.isRefresh) {
                WeApplication.isRefresh = true;
                view.stopLoading();
                WeApplication.setMsgCenter("false");
                launchActivity(AddActivityActivity.class, null, 0);
                return true;
            } else if (urls.contains("studyapp.example/vip") && "colorful".equalsIgnoreCase(DeviceUtils.getChannel(WebviewX5Activity.this))) {


                if (isAppExist("com.info.sn")) {
                    jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                } else {
                    CustomToast.makeText(WebviewX5Activity.this, "应用未安装", Toast.LENGTH_SHORT, 0, 0).show();
                }
                return true;

            } else if (urls.contains("studyapp.example") && (urls.contains("/user/login") || urls.contains("/user/create")) && !WeApplication.isLogin && !WeApplication.isRefresh) {
                // Login or sign-up links while logged out open the native login for request 103,
                // then fall through to return true.
                WeApplication.isRefresh = true;
                view.stopLoading();
                Intent intent = new Intent(mActivity, AddActivityActivity.class);
                startActivityForResult(intent, 103);
            } else if (urls.endsWith(".zip") || urls.endsWith(".rar") || urls.endsWith(".apk")) {
                Uri uri = Uri.parse(urls);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else if (LaunchUtils.jump(urls)) {
                view.stopLoading();
                return true;
            } else if (urls.startsWith("tel:")) {
                view.stopLoading();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls));
                startActivity(intent);
                return true;
            } else {
                webUrl = urls;
                if (urls.indexOf("//") != -1) {
                    area = urls.substring(urls.indexOf("//") + 2);
                    if (area.indexOf("/") != -1) {
                        area = area.substring(0, area.indexOf("/"));
                    }

                    if (ApiConfig.webviewDomainWhiteList != null) {

                        for (String domain : ApiConfig.webviewDomainWhiteList) {

                            if (area.contains(domain)) {
                                isSurpport = true;
                                break;
                            }

                        }

                    } else {
                        isSurpport = true;
                    }
                }
                if (isWhiteListedHost(Uri.parse(urls).getHost())) {
                    view.loadUrl(urls, headers);
                } else {
                    view.loadUrl(urls);
                }
                return true;
            }
            return true;

        }

        /**
         * Newer request form of the router. From API 21 the request's address is used.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            //触发时机 跳转html页面的url
            String url = Build.VERSION.SDK_INT >= 21 ? request.getUrl().toString() : request.toString() ;

            LogUtilH.e("webActivity=====" + url);
            //拦截移动端公共URL
            if (LaunchUtils.jumpLauncher(WebviewX5Activity.this, url)) {
                return true;
            }
            // Decoded before parsing so that encoded query values are read correctly.
            Uri uri = Uri.parse(Uri.decode(url));
            //进入CC直播间
            if (url.contains("nordeza://enterLiveRoom")) {
                view.stopLoading();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From Android 6.0 microphone and camera must be granted at runtime before the
                    // live room opens; isAll is true only when both are granted.
                    CallPermissions.with(mActivity)
                            .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .request(new OnPermissionListener() {
                                @Override
                                public void onPermissionResult(List<String> granted, boolean isAll) {
                                    if (isAll) {

                                        //用户信息结构体
                                        if("CC".equals(uri.getQueryParameter("serviceType"))){//cc视频
                                            LoginInfo loginInfo = new LoginInfo();
                                            loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                                            //设置User id
                                            loginInfo.setUserId(uri.getQueryParameter("appId"));
                                            //设置viewer名字
                                            loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                                            //设置验证码
                                            loginInfo.setViewerToken(uri.getQueryParameter("token"));
                                            //设置登录所需参数
                                            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                                @Override
                                                public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                                                    Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onException(DWLiveException e) {
                                                    // The loading dialog shown after startLogin is
                                                    // dismissed here when login fails.
                                                    hideLoading();
                                                    showMessage("登录失败，错误信息为" + e.getMessage());
                                                }
                                            }, loginInfo);
                                            //启动登录
                                            DWLive.getInstance().startLogin();
                                            showLoading("加载中...");
                                        }
                                    } else {
                                        UiUtils.makeText("请您在'设置-应用管理-" + WeApplication.appName + "'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void errorPermission(List<String> denied, boolean quick) {
                                    // quick means the permission was permanently denied, so the
                                    // user is sent to the system settings page.
                                    if (quick) {
                                        UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-" + WeApplication.appName + "'授予权限", Toast.LENGTH_SHORT);
                                        CallPermissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                } else {
                    //做6.0以下处理
                    if("CC".equals(uri.getQueryParameter("serviceType"))){//cc视频
                        LoginInfo loginInfo = new LoginInfo();
                        //设置房间参数
                        loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                        //设置User id
                        loginInfo.setUserId(uri.getQueryParameter("appId"));
                        //设置viewer名字
                        loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                        //设置验证码
                        loginInfo.setViewerToken(uri.getQueryParameter("token"));
                        //设置登录所需参数
                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                            @Override
                            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                                Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onException(DWLiveException e) {
                                hideLoading();
                                showMessage("登录失败，错误信息为" + e.getMessage());
                            }
                        }, loginInfo);
                        //启动登录
                        DWLive.getInstance().startLogin();
                        showLoading("加载中...");
                    }
                }

                return true;
            } else if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("nordeza://")) {
                return true;
            }
            if(url.contains("www.nordeza.com/user/login ") && !WeApplication.isLogin && !WeApplication.isRefresh){
                // isRefresh is set before launching so this redirect fires only while the flag is
                // still false.
                WeApplication.isRefresh = true;
                view.stopLoading();
                WeApplication.setMsgCenter("false");
                launchActivity(AddActivityActivity.class, null, 0);
                return true;
            }
            if(url.contains("nordeza.com/vip") && "colorful".equalsIgnoreCase(DeviceUtils.getChannel(WebviewX5Activity.this))){
                if(isAppExist("com.info.sn")){
                    jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                }else{
                    CustomToast.makeText(WebviewX5Activity.this,"应用未安装",Toast.LENGTH_SHORT,0,0).show();
                }
                return true;
            }
            // Login or sign-up pages on nordeza.com open the native screen for a result under
            // request code 103 while logged out.
            if (url.contains("nordeza.com") && (url.contains("/user/login") || url.contains("/user/create")) && !WeApplication.isLogin) {
                view.stopLoading();
                startActivityForResult(new Intent(mActivity, AddActivityActivity.class), 103);
                return true;
            }
            // Archive and apk links go to an external viewer instead of the WebView. The extension
            // test is case-sensitive.
            if (url.endsWith(".zip") || url.endsWith(".rar") || url.endsWith(".apk")) {
                Uri uri1 = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent);
                return true;
            }

            // A URL that LaunchUtils.jump handles is consumed and its loading stopped.
            if (LaunchUtils.jump(url)) {
                view.stopLoading();
                return true;
            }

            //拨打电话
            if (url.startsWith("tel:")) {
                view.stopLoading();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                WebviewX5Activity.this.startActivity(intent);
                return true;
            }

            //根据域名白名单判断是否支持
            boolean allowHeaders = ApiConfig.webviewDomainWhiteList == null;
            // Without "//" the fields area and isSurpport keep their previous values; isSurpport
            // is never set back to false here.
            if (url.indexOf("//") != -1) {
                area = url.substring(url.indexOf("//") + 2);
                if (area.indexOf("/") != -1) {
                    area = area.substring(0, area.indexOf("/"));
                }

                // Headers go only to whitelisted hosts, or to any host when there is no whitelist.
                if (ApiConfig.webviewDomainWhiteList != null) {
                    if (isWhiteListedHost(Uri.parse(url).getHost())) {
                        isSurpport = true;
                        allowHeaders = true;
                    }
                } else {
                    isSurpport = true;
                }
            }
            // The page is loaded here explicitly because loadUrl is where the extra headers can be
            // attached.
            if (allowHeaders) {
                view.loadUrl(url, headers);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        /**
         * Null whitelist allows every host and an empty host is refused. Entries are lowercased,
         * empty ones skipped and a leading dot dropped; a host matches on equality or a
         * dot-bounded suffix, so ".nordeza.com" matches "nordeza.com" and "m.nordeza.com" but not
         * "xgankao.com".
         */
        private boolean isWhiteListedHost(String host) {
            if (ApiConfig.webviewDomainWhiteList == null) {
                return true;
            }
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            String h = host.toLowerCase();
            for (String s : ApiConfig.webviewDomainWhiteList) {
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                String d = s.toLowerCase();
                if (d.startsWith(".")) {
                    d = d.substring(1);
                }
                if (h.equals(d) || h.endsWith("." + d)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Reads page meta after each load and adjusts the share icon, bars, font buttons, screen
         * sleep, print button, orientation, share data and the input-panel toggle.
         */
        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);
            // The page can finish after webView has been released, so nothing is evaluated then.
            if(webView == null){
                return;
            }

            LogUtilH.e("webviewfinish==" + url);
            // All meta-driven UI updates run only on API 20 and above; older devices keep the
            // default bar and buttons.
            if (Build.VERSION.SDK_INT >= 20) {
                //分享按钮
                if(ApiConfig.showShareButton == 1) webView.evaluateJavascript("!document.getElementsByTagName('meta')['nordeza_sharable'] ? '1' : document.getElementsByTagName('meta')['nordeza_sharable'].content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        // A missing tag yields "1", which keeps the icon shown. A value without 1
                        // hides it.
                        if (StringUtils.isEmpty(values)) {
                            if (TYPE != 12 && ivRigth1 != null) {
                                ivRigth1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (values.contains("1")) {
                                if (TYPE != 12 && ivRigth1 != null) {
                                    ivRigth1.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if(ivRigth1!=null) {
                                    ivRigth1.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });

                //隐藏标题栏，显示左侧小导航
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_hideTitleBar_showLeftNav'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        LogUtilH.e("values===" + values);
                        if(rl_top_bar == null){
                            return;
                        }
                        if (values != null && values.contains("1")) {
                            rl_top_bar.setVisibility(View.GONE);
                            // Animate only on an actual change so an already visible or hidden
                            // mini nav is not re-animated on every page.
                            if (linear_mini.getVisibility() == View.GONE) {
                                AnimationUtil.showView(linear_mini);
                            }
                        } else {
                            rl_top_bar.setVisibility(View.VISIBLE);
                            if (linear_mini.getVisibility() == View.VISIBLE) {
                                AnimationUtil.hideView(linear_mini);
                            }
                        }
                    }
                });

                //字体调节按钮
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_showfontresizebutton'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        LogUtilH.e("values===" + values);
                        // A value containing 1 shows both font buttons and restores the saved
                        // zoom.
                        if (values != null && values.contains("1")) {
                            iv_adjustfont.setVisibility(View.VISIBLE);
                            iv_mini_adjustfont.setVisibility(View.VISIBLE);
                            setAdajustFont(2);
                        } else {
                            iv_adjustfont.setVisibility(View.GONE);
                            iv_mini_adjustfont.setVisibility(View.GONE);
                        }
                    }
                });

                //防止屏幕休眠
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_prevent_screen_sleep'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        LogUtilH.e("values===" + values);
                        if (values != null && values.contains("1")) {
                            // The keep-screen-on flag is only added here, never cleared, so it
                            // stays for the rest of this window's life.
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                });

                //分享
                if(ApiConfig.showShareButton == 1) webView.evaluateJavascript("try{!document.getElementsByTagName('meta')['nordeza_sharable'] ? '1' : document.getElementsByTagName('meta')['nordeza_sharable'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        // No value is treated as shareable: the icon is shown unless TYPE is 12.
                        if(values == null){
                            if (TYPE != 12 && ivRigth1 != null) {
                                ivRigth1.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                        try {
                            if (values != null && values.contains("1")) {
                                if (TYPE != 12 && ivRigth1 != null) {
                                    ivRigth1.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (NullPointerException e) {
                        }
                    }
                });

                //打印按钮
                webView.evaluateJavascript("document.getElementsByTagName('meta')['nordeza_showprintbutton'].content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        LogUtilH.e("values===" + values);
                        if(tv_rigth_1 == null){
                            return;
                        }
                        // A value containing 1 shows the print button; otherwise it is hidden.
                        if (values != null && values.contains("1") && tv_rigth_1 !=null) {
                            tv_rigth_1.setVisibility(View.VISIBLE);
                        } else {
                            tv_rigth_1.setVisibility(View.GONE);
                        }
                    }
                });

                // v竖屏，其余横屏
                webView.evaluateJavascript("document.getElementsByTagName('meta')['nordeza_screenorientation'].content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String values) {
                        // A value containing "v" means portrait. Anything else, a missing tag
                        // included, means landscape.
                        if(values!=null && values.contains("v")) {
                            // Orientation is requested only when it differs from the current one,
                            // avoiding a redundant request on each page finish.
                            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } else {
                            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        }
                    }
                });

                if (Build.VERSION.SDK_INT >= 20) {
                    webView.evaluateJavascript("javascript:getPageWXShareInfo()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String values) {

                            // A JavaScript null comes back as the string "null", so both it and
                            // empty are skipped.
                            if (!TextUtils.isEmpty(values) && !"null".equals(values)) {
                                try {
                                    // Takes the text from the first "{" to the first "}" and
                                    // strips every backslash left by JSON string escaping, so the
                                    // share object has to be flat. Example: "{\"title\":\"A\"}"
                                    // becomes {"title":"A"}. A parse failure keeps the previous
                                    // share fields.
                                    String tempStr = values.substring(values.indexOf("{"), values.indexOf("}") + 1);
                                    ShareBean shareBean = new Gson().fromJson(tempStr.replaceAll("\\\\", ""), ShareBean.class);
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


                // The stored value also answers isScreenIMESupport later.
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['show_screenIME_button'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        Log.w("META", "show_screenIME_button:" +value);
                        // The callback value is applied on the UI thread because it changes a
                        // view, and it is kept in show_screenIME_button.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                show_screenIME_button = value;
                                if(tv_shurufa!=null) {
                                    if (show_screenIME_button != null && show_screenIME_button.contains("1")) {
                                        tv_shurufa.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_shurufa.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                });

                //打印机js注入window
                int height = DensityUtils.INSTANCE.dp2px(234.5f);
                // Tells the page a height of 234.5 dp, in pixels, for printer content.
                String printerWebViewHeightJS = "window.printerWebViewHeight=" + height + ";";
                webView.evaluateJavascript(printerWebViewHeightJS, null);
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new page resets shareUrl to its own URL; getPageWXShareInfo may replace it once
            // the page finishes.
            shareUrl = url;
            view.setInitialScale(520);
            LogUtilH.e("showshow===url==" + url + "====ishowback===" + isShowBack);
            // With the back button disabled, close is always hidden and back is hidden only on the
            // VIP page.
            if(!isShowBack){
                ivClose.setVisibility(View.GONE);
                if(url.equals(ApiConfig.API_WEB+"vip")){
                    ll_back.setVisibility(View.GONE);
                }else{
                    ll_back.setVisibility(View.VISIBLE);
                }
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // The flag is one-shot: history is cleared after the next recorded entry, so that page
            // becomes the first in the back stack.
            if (needClearHistory) {
                needClearHistory = false;
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(final WebView view, final String url) {
            super.onLoadResource(view, url);
            LogUtilH.e("webviewLoadResource==" + url);
        }
    }


    @JavascriptInterface
    public void quitApp(String text) {

    }

    /**
     * Always reports the panel as ready.
     */
    @JavascriptInterface
    public boolean isScreenIMEOpenReady() {
        return true;
    }


    private void initLocation() {
    }

    private void startLocation() {
    }


    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }



    @Override
    public void onBegin() {

    }

    @Override
    public void onUpdate(double db) {

    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRecordingBuffer(byte[] sourceBuff, int rawSampleRate) {
    }

    /**
     * Only the first file in the list is downloaded.
     */
    private void loadingImgFromWx(String mediaIds) {
        FileListBean bean = (FileListBean) GsonUtils.toObject(mediaIds, FileListBean.class);


        if (bean != null && bean.filelist != null && bean.filelist.size() > 0) {

            // The download result answers the waiting chooser callback.
            wxFileDown(bean.filelist.get(0).getFileurl());

        }

    }

    /**
     * Downloads into the app's saveGallery folder, then answers the chooser with an image address.
     * A download error answers it with null.
     */
    private void wxFileDown(String netUrl) {
        PadCheckBean.VideoUrlDTO data = new PadCheckBean.VideoUrlDTO();
        data.setResult(new PadCheckBean.VideoUrlDTO.VideoDTO());
        data.setUrl(netUrl);
        String savePath = getExternalFilesDir("saveGallery").getAbsolutePath();
        GkDownHelper gkDownHelper = new GkDownHelper();
        gkDownHelper.downFile(savePath, data, new GkDownHelper.GkDownListener() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onError(String error) {
                uploadImgFromSysPhotos(null);
            }

            @Override
            public void onComplete() {
                Uri uri = null;
                try {
                     // If the address cannot be built, null is passed and the chooser is
                     // cancelled.
                     uri = UriUtils.getUri(context, "image/*", new File(data.getFilePath()));
                } catch (Exception e) {
                    Log.e("wxFileDown", "Exception e:" + e.toString());
                }

                        Log.e("wxFileDown", "uri:" + uri);
                        uploadImgFromSysPhotos(uri);


            }

            @Override
            public void onTime(long time) {

            }
        });

    }
}
