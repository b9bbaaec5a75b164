/*
 * Runs one embedded web page and exposes the activity itself to page script under the name
 * JsBridgeApp. Page calls therefore arrive in the @JavascriptInterface methods on a WebView
 * background thread, and most of them hop to the UI thread before they touch views. Native results
 * flow back as JavaScript text built from callback names the page passed earlier and run through
 * evaluateJavascript. Those names live in String fields, so each new page request overwrites the
 * target of the previous one. initData reads the launch extras, init and initWebView configure the
 * WebView, and initWebUrl picks and loads the address, while two inner client classes route
 * navigation, new windows, full-screen video and file choosers. Two event buses bring upload,
 * recording, payment, printer and ruler events back to the page, and three drawing surfaces share
 * state with it: a scratch pad, a handwriting pad whose recognised characters fill the page's
 * blanks, and a free answer pad whose image is uploaded and reported.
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
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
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
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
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
import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.webkit.WebView;
import android.widget.Toast;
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
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.constraint.ResultBody;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.entity.KouyuEndBean;
import com.nordeza.gkwxhd.handwritten.constant.ColorConstant;
import com.nordeza.gkwxhd.handwritten.constant.StrokeWidthConstant;
import com.nordeza.gkwxhd.presenter.WebUrlPresenter;
import com.nordeza.gkwxhd.util.ViewUtil;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.nordeza.common.utils.WxUploadUtil;
import com.nordeza.gkwxhd.entity.InputFile;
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
import com.alipay.sdk.app.PayTask;
import com.nordeza.android.printer.ui.PrinterManagerActivity;
import com.nordeza.common.entity.PrintBean;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.gkwxhd.AlipayUtil.PayInfo;
import com.nordeza.gkwxhd.entity.KouyuStartBean;
import com.nordeza.gkwxhd.entity.PlayAudio;
import com.nordeza.gkwxhd.entity.SetBackVadTime;
import com.nordeza.gkwxhd.entity.SetFrontVadTime;
import com.nordeza.gkwxhd.entity.SetOpenVad;
import com.nordeza.gkwxhd.entity.SetServerAPI;
import com.nordeza.gkwxhd.entity.SetTestServerAPI;
import com.nordeza.gkwxhd.util.MediaPlayerUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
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
import com.cytaren.base.entity.CameraConfig;
import com.cytaren.base.entity.PhotoConfig;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.WebUtil;
import razerdp.basepopup.BasePopupWindow;
import com.nordeza.android.printer.entity.PrinterResult;
import com.nordeza.android.printer.utils.WebViewUtils;
import com.nordeza.common.web.StringWebUtils;
import com.nordeza.common.support.RulerEvents;
import com.cytaren.base.entity.FileListBean;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.webkit.PermissionRequest;
import android.webkit.WebViewClient;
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
import android.content.res.Configuration;
import android.webkit.WebResourceRequest;
import com.nordeza.gkwxhd.entity.ShareBean;
import com.nordeza.gkwxhd.util.AnimationUtil;

/**
 * Hosts a web page and serves its bridge calls: download, location and printing. It also provides
 * a scratch pad, a handwriting input pad, an answer-drawing pad and page font scaling.
 *
 * Hosts the web page and relays native results (recording, evaluation engine, file upload, payment
 * errors) to it by calling JavaScript callbacks whose names are held in the String fields below.
 *
 * Hosts the web page and links it to native input, image upload, camera, ruler buttons, printing
 * and the exit prompt. Page calls go through evaluateJavascript, using callback names the page
 * supplies.
 */
public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View,
        ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    /**
     * One match-parent layout object is shared by both views in showCustomView. The black holder
     * is added to the decor view with it, and the page's custom video view is added to that holder
     * with it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Anchor for every EasyDialog picker through setLocationByAttachedView. The share dialog looks
     * up the same id, R.id.view, as its anchor.
     */
    @BindView(R.id.view)
    View view1;
    /**
     * Pinch and scroll container around the answer pad. Pen mode scales it back to 1 and allows
     * scrolling, hand mode turns scrolling off, and its current zoom decides the pad's isNeedCheck
     * flag in onScrollEnd.
     */
    @BindView(R.id.zoom_layout)
    ZoomShurufaLayout zoom_layout;
    /**
     * Written once a second by the mTimer2 task with the current available-memory text. The task
     * checks for null, so a layout without this view just skips the update.
     */
    @BindView(R.id.tv_memory_log)
    TextView mTvTime2;
    /**
     * Created and registered with WeApplication.WX_APP_ID in initData. startPay sends its WeChat
     * PayReq through this handle, so a pay call made before initData would find it null.
     */
    private IWXAPI api;
    /**
     * Scratch-pad canvas inside fl_caogao. The toolbar cases in onViewClicked set its draw mode (1
     * with the pen, 3 with the eraser) and call undo, redo, clear, or getBitmap for saving.
     */
    @BindView(R.id.dv_caogao)
    HandwritingView dv_caogao;
    @BindView(R.id.iv_zhanwei)
    ImageView iv_zhanwei;
    /**
     * Receives the page title after onReceivedTitle has rewritten it, and again when loading
     * reaches 100 percent. Taps on it also drive the hidden counter in the tv_title case.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Back control of the full title bar. setUIOptions can hide it with hiddenbackbutton, and
     * onPageStarted switches it when isShowBack is false.
     */
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    /**
     * Font-scale button in the full title bar. It and iv_mini_adjustfont become visible only when
     * the page's font-resize meta contains 1, and both then show the scale that setAdajustFont
     * applied.
     */
    @BindView(R.id.iv_adjustfont)
    ImageView iv_adjustfont;
    /**
     * Opens the scratch pad. initData makes it visible for one channel value and hides it for
     * another, and every other channel keeps the layout default.
     */
    @BindView(R.id.iv_caogao)
    ImageView iv_caogao;
    /**
     * Full title bar. onPageFinished hides it and shows linear_mini instead when the page's
     * hide-title-bar meta contains 1, and shows it again for any other value.
     */
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;
    /**
     * Stroke-width slider of the scratch pad. Its progress times 0.5 becomes
     * StrokeWidthConstant.LAST_PEN_STROKE_SIZE, so the starting progress of 12 gives a width of
     * 6.0.
     */
    @BindView(R.id.weight_picker)
    WeightPickerView weightPickerView;
    /**
     * Colour slider of the scratch pad. Each change is copied into the pen colour constants as hex
     * text and also tints the width slider's dot.
     */
    @BindView(R.id.picker)
    ColorPickerView pickerView;
    /**
     * Container of the whole scratch pad. Opening and closing the pad only changes this view's
     * visibility, so the strokes drawn earlier survive a close and reopen.
     */
    @BindView(R.id.fl_caogao)
    FrameLayout fl_caogao;
    /**
     * Mini navigation column shown in place of the title bar. It carries its own back, close and
     * font buttons, handled by the same cases in onViewClicked.
     */
    @BindView(R.id.linear_mini)
    LinearLayout linear_mini;
    @BindView(R.id.iv_recovery)
    ImageView iv_recovery;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.iv_reset)
    ImageView iv_reset;
    @BindView(R.id.iv_eraser)
    ImageView iv_eraser;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_mini_back)
    ImageView iv_mini_back;
    @BindView(R.id.iv_mini_close)
    ImageView iv_mini_close;
    @BindView(R.id.iv_mini_adjustfont)
    TextView iv_mini_adjustfont;
    /**
     * Closes the scratch pad by hiding fl_caogao. The canvas content is kept.
     */
    @BindView(R.id.iv_closec)
    ImageView iv_closec;
    /**
     * Hand button of the fill-in pad. It and rb_pen pick view_shurufa_draw type 2 and 1, and
     * changeTiankongUI restyles them as a two-part switch.
     */
    @BindView(R.id.rb_hand)
    Button rb_hand;
    @BindView(R.id.rb_pen)
    Button rb_pen;
    /**
     * Previous and next blank buttons. startScreenIME hides both when the page sends only one
     * input and shows them for two or more.
     */
    @BindView(R.id.text_shurufa_last)
    TextView text_shurufa_last;
    @BindView(R.id.text_shurufa_next)
    TextView text_shurufa_next;
    /**
     * Clears the fill-in strokes and candidates. onDrawSuccess shows it after each finished stroke
     * and the clear paths hide it again.
     */
    @BindView(R.id.imageShuruClear)
    ImageView imageShuruClear;
    /**
     * Whole handwriting panel. The tv_shurufa toggle, startScreenIME, stopScreenIME and
     * closeScreenIME switch its visibility, and the toggle also calls the page's onClosed when it
     * hides the panel.
     */
    @BindView(R.id.frame_shurufa)
    FrameLayout frame_shurufa;
    /**
     * Floating toggle for the panel. onPageFinished shows it only when the page meta
     * show_screenIME_button contains 1, and closeScreenIME hides it.
     */
    @BindView(R.id.tv_shurufa)
    View tv_shurufa;
    /**
     * Fill-in handwriting canvas. Each finished stroke posts message 99 to mHandler, which asks
     * the server to recognise the strokes 400 ms later.
     */
    @BindView(R.id.view_shurufa_draw)
    DrawSRFView view_shurufa_draw;
    /**
     * Area shown for a text blank, holding the composed characters. It is hidden while
     * recycler_shufa_parse is shown for a drawing blank, and the reverse.
     */
    @BindView(R.id.recycler_shufa_content)
    RelativeLayout recycler_shufa_content;
    @BindView(R.id.recycler_shurufa_content)
    RecyclerView recycler_shurufa_content;
    /**
     * Hand and pen buttons of the answer pad. They select view_shurufa_parse_draw type 2 or 1 and
     * are restyled by changeParseUI.
     */
    @BindView(R.id.rb_parse_hand)
    Button rb_parse_hand;
    @BindView(R.id.rb_parse_pen)
    Button rb_parse_pen;
    /**
     * Removes the last stroke on the answer pad. Its case in onViewClicked uses the short 50
     * debounce so quick repeated taps still register.
     */
    @BindView(R.id.imageParseLast)
    ImageView imageParseLast;

  /**
   * Shown by changeBackspace only while the content list holds a real entry beside the trailing
   * placeholder.
   */
  @BindView(R.id.iv_shurufa_backspace)
  ImageView iv_shurufa_backspace;//删除自手绘
    @BindView(R.id.imageParseClear)
    ImageView imageParseClear;
    /**
     * Free-drawing answer pad used for drawing blanks, when nowType is 1. Its listener in
     * initShurufa passes the uploaded drawing to checkParse.
     */
    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;
    /**
     * Print button. initData sets its text, and onPageFinished shows it only when the print meta
     * of the loaded page contains 1.
     */
    @BindView(R.id.tv_rigth_1)
    TextView tv_rigth_1;
    @BindView(R.id.recycler_shufa_parse)
    LinearLayout recycler_shufa_parse;
    /**
     * Swatch row for the answer pad's four ink colours, filled in initParseColorAdapter.
     */
    @BindView(R.id.recycler_parse_color)
    RecyclerView recycler_parse_color;
    /**
     * Smart-pen status icon. It is made visible for a single channel value in initShurufa, and its
     * image follows the connection state there and in onResume.
     */
    @BindView(R.id.iv_bluetooth_pen_web)
    ImageView iv_bluetooth_pen_web;
    /**
     * mHandler treats this what value as an Alipay result. startPay posts the literal 1, so the
     * two must stay equal.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.recycler_shurufa_input)
    RecyclerView recycler_shurufa_input;
    /**
     * Empty-state layout of the panel. stopScreenIME shows it and startScreenIME hides it once the
     * page sends valid inputs.
     */
    @BindView(R.id.recycler_shurufa_empty)
    RelativeLayout recycler_shurufa_empty;
    /**
     * Share button. Its visibility follows the global share switch, setUIOptions and the page's
     * share meta, and a tap opens the share dialog with the fallbacks in the iv_rigth_1 case.
     */
    @BindView(R.id.iv_rigth_1)
    ImageView ivRigth1;
    /**
     * Close button. setUIOptions hides it with hiddenclosebutton, and onReceivedTitle shows it
     * again after each title while isShowBack is true.
     */
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_back_off)
    ImageView iv_back_off;
    private ShurufaContentAdapter shurufaContentAdapter;
    private ShurufaInputAdapter shurufaInputAdapter;
    private ParseColorAdapter parseColorAdapter;
    /**
     * Id of the blank the pad writes into. It is sent with each onResult and onShiftFocus call and
     * changes on startScreenIME, shiftIMECurrentInput and the previous and next buttons.
     */
    private String inputId;
    /**
     * Auto-next checkbox. Its row toggles it, and isParseEnd reads it at send time to build
     * autoNextQuestion.
     */
    @BindView(R.id.checkAuto)
    CheckBox checkAuto;
    /**
     * The only page view. onDestroy destroys it and sets it to null, which is why many callbacks
     * test it for null before use.
     */
    @BindView(R.id.webview)
    ProgressWebView webView;
    private WebSettings webSettings;
    /**
     * Prompt shown before any camera opens while camera focus is on. Its targetKey, "camera" or
     * "camera360", tells toCameraNext which camera to open after confirm.
     */
    private VideoPop videoPop;
    /**
     * Static, so one dialog reference is shared by every instance of this activity. showLoading
     * replaces it and hideLoading dismisses it and sets it to null.
     */
    public static Dialog progressDialog;
    /**
     * Whole-screen loading layout. showLoadingLayout and showSuccessLayout pass it status 4 and 0.
     */
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    /**
     * Exit confirmation built in initClosePopup. showClosePopupWindow and setExitContent show it.
     */
    private CommonDialog mExitPopup;
    /**
     * Most recently shown picker dialog. The option handlers dismiss this reference, so a newer
     * dialog replaces the older one as their target.
     */
    private EasyDialog easyDialog;
    /**
     * Holds the escaped text answer after checkFillBlank or the uploaded image URL after
     * onImgUploadSuccess. checkParse(long) sends whatever value was stored last as the image URL.
     */
    private String textOrImgUrl;


    /*******************
     * 测评模块       测评模块         测评模块
     **********************************************************************************************************************************/

    private String onError;
    /**
     * Printer callback names taken from a Bluetooth print request in sendPrintRequest. onSuccess
     * is handed to onPrinterPreviewSuccess when a PrinterResult of type 1 arrives.
     */
    private String onSuccess;
    private String nextInputId2focus;
    /**
     * Extra key holding the page type that initData reads into TYPE.
     */
    public static final String type = "type";
    /**
     * Launch title from the extras. The share tap falls back to the app name when it is empty and
     * writes that fallback back into this field.
     */
    private String title;
    /**
     * Non-null exactly while a full-screen custom view is on screen. Every back path checks it
     * first and closes the video before any history step.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    /**
     * Callback WebView supplied with the custom view. hideCustomView calls onCustomViewHidden on
     * it so the page leaves full screen as well.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    AudioInputBean audiobean;
    /**
     * Output URI handed to the system camera. From API 24 it is a FileProvider content URI for
     * file, and below that a plain file URI.
     */
    private Uri imageUri;
    /**
     * Capture target temp.jpg under the SD card path. Each capture overwrites the previous file.
     */
    private File file;
    /**
     * File chooser callback of the old openFileChooser path, holding a single URI.
     * uploadImgFromSysPhotos answers it once and sets it back to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * File chooser callback from onShowFileChooser. It receives an array of URIs or null, and the
     * answering paths set it to null after use.
     */
    private ValueCallback<Uri[]> mValueCallback;
    /**
     * getImageFromCamera, getImageFromAlbum and gotoselfCamera pass 101, 102 and 103 as literals,
     * and onActivityResult tests the literals too, so these constants must keep those values.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 101;
    private static final int REQUEST_CODE_LOGING_BACK = 103;
    private static final int REQUEST_CODE_PICK_IMAGE = 102;
    private String id;
    /**
     * Address actually loaded, after initWebUrl has applied its wrapping. Later cookie lookups in
     * inputVoice, onActivityResult and checkParse read the cookies stored for this address.
     */
    private String url;
    /**
     * Shopping-cart entries of the current user. Only case 6 of initWebUrl fills it, and their
     * keys become the productOutID list.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * When true, the next doUpdateVisitedHistory clears the back stack once and resets the flag.
     */
    private boolean needClearHistory = false;
    /**
     * Page kind from the type extra, 0 when the extra is missing. initWebUrl maps it to an
     * address, refreshWebView reloads only for 0, and the share meta never shows the button for
     * 12.
     */
    private int TYPE = 0;
    /**
     * Same value as the vip case, 19, in initWebUrl.
     */
    public static final int WEB_VIP_TO_GO = 19;
    /**
     * True until a load reaches 100 percent. While it is true, progress updates may switch the
     * whole-screen loading layout on and off, and onResume sets it again.
     */
    private boolean firtLoad = true;
    private boolean flag;
    private Camera360Config camera360Config;
    private RxPermissions mRxPermissions;
    /**
     * Timer and task for the memory readout. initData creates them only when both are null, and
     * onDestroy cancels both and clears them.
     */
    private Timer mTimer2;
    private TimerTask mTask2;
    /**
     * While true, every received title shows the close button and onPageStarted leaves the back
     * controls alone.
     */
    boolean isShowBack = true;
    /**
     * Options of the current startScreenIME call: the list of inputs with their ids, types and
     * stored values, the current id, and the page callback names onResult, onShiftFocus and
     * onClosed.
     */
    private InputBlockBean inputBlockBean;
    private View mRoot;
    View rootView;
    /**
     * Recorder for evaluation. The kouyu start and end bridge calls start and stop it, and
     * realKillMyself stops it.
     */
    private AudioRecoderUtils mRecoderUtils;
    private Thread mThread;
    /**
     * Student cookie taken from the launch URI in init. It is handed to the English listening SDK,
     * and goToNativePage reuses it.
     */
    String cookie;

    /**
     * Speech evaluation engine. initEngine assigns it on a worker thread, and the evaluation
     * bridge calls skip any step while it is still null.
     */
    private SingEngine mSingEngine = null;

    /**
     * Parameters from kouyuEvaluatingInitializeEngine. initEngine applies its params only when
     * they are present.
     */
    KouyuInitBean kouyuInitBean;
    String kouyuOnError;
    String kouyuonResult;
    /**
     * Extra request headers: the auth token, the channel and the MAC address. initWebUrl sends
     * them with the first load, and later navigations attach them only when the host passes the
     * whitelist check.
     */
    HashMap<String, String> headers;
    String successFuction = "onUploadComplete_v5IiQuAo80";
    String onErrorFunction = "onError_vyNPuberoP";
    //校验域名白名单
  String area = "";//判断是否是在范围内
    /**
     * Error text of the latest record_error or ierror event. The posted runnable reads the field
     * when it runs, not when the event arrived.
     */
    String errormsg;
    /**
     * Page callback names from inputFile, used by the upload events in refreshList and by the
     * picker results in onActivityResult. checkParse(File) overwrites three of them with fixed
     * names.
     */
    String fileonUploading;
    String fileonUploadComplete;
    String fileonError;
    String fileonSelected;

    //加载文件
    String fileTypes;
    /**
     * Voice callback names from inputVoice, used by the post_record_f and record_error events.
     */
    String voiceonError;
    String voiceonSuccess;


    /*******************
     * 支付模块
     **********************************************************************************************************************************/
    String payonError;
    /**
     * Success name stored by startPay. payonError is the one refreshList calls when a payment
     * error is posted.
     */
    String payonResult;
    String payResult;
    /**
     * Evaluation callback names stored by kouyuEvaluatingStart. The engine listener methods below
     * read them when they run.
     */
    String onUpdateVolume;
    String onFrontVadTimeOut;
    String onBackVadTimeOut;
    /**
     * Page address before the login wrapping. The share tap falls back to it, gotoLogin overwrites
     * it with the address to reload after login, and navigation in MyWebViewClient updates it.
     */
    private String webUrl;
    private String webTitle;
    /**
     * Share fields filled from getPageWXShareInfo after each load. onPageStarted resets shareUrl
     * to the new page address before that.
     */
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImg;

    String playBackSuccess;

    //播放音频
    String playAudioSuccess;
    /**
     * Maximum number of files from inputFile, passed as MaxNumber to both pickers.
     */
    int fileslimitNumber;
    FileInfoBean filebean;
    /**
     * Progress payload of the last progress_tiku event, read later by the posted runnable.
     */
    BaseFile processFile;
    /**
     * Whitelist result of the navigation being handled. It must be false before each check: the
     * success paths clear it after the load, while a failed check leaves it false anyway.
     */
    boolean isSurpport = false;

    /**
     * One of 1.0, 1.25 or 1.5 in normal use; see setAdajustFont.
     */
    private double currentFontSize = 1.0;

    /**
     * True while the photo picker dialog of goToPhotos is open. A dismissal in that state answers
     * the pending chooser with null, and each option clears it before dismissing.
     */
    public boolean isPermissionRequest = false;// 是否正在请求权限；

    private int mWindowHeight = 0;//获取当前窗口高度；

    /**
     * Launch extra naming the opener. deleteWrongNotify closes this page only when it equals
     * WebUtil.from_GKPhotoSearch.
     */
    private String fromValue = "";
    /**
     * Counts title taps; see the tv_title case.
     */
    private int clickNum = 0;

    // what == 1: Alipay result; what == 99: delayed handwriting recognition request
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // Any what value other than the pay flag and 99 is ignored.
            if (what != SDK_PAY_FLAG) {
                if (what == 99) {
                    // only recognize if no new points were drawn since the message was posted
                    if (((Integer) msg.obj).intValue() != view_shurufa_draw.getPoints().size()) {
                        return;
                    }
                    // While a stroke is being drawn no recognition is sent. The end of that stroke
                    // posts a new message 99 of its own.
                    if (isDraw) {
                        return;
                    }
                    requestShurufa();
                }
            } else {
                // msg.obj is the map returned by payV2, and PayResult reads the result status from
                // that map.
                PayResult result = new PayResult((Map) msg.obj);
                result.getResult();
                String resultStatus = result.getResultStatus();
                String s = GsonUtils.toJson(result);
                // Only status "9000" is posted as success. Every other status, a cancel included,
                // is posted as post_alipay_error with the whole result as JSON, which refreshList
                // passes to the page.
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new EventCenter("post_alipay_succuss", s));
                } else {
                    EventBus.getDefault().post(new EventCenter("post_alipay_error", s));
                }
            }
        }
    };

    /**
     * Guards gotoLogin so repeated page calls open a single login screen. onResume and a
     * successful 1280 result set it back to true.
     */
    private boolean isTrue = true;

    /**
     * Reports the end of playAudio playback by running the page text stored in playAudioSuccess.
     * Below API 20 nothing is reported.
     */
    MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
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
     * While true, early load progress may show the whole-screen loading layout. The second title
     * tap sets it to false so the page stays visible during later loads.
     */
    public boolean showloading = true;


    /**
     * Index into inputBlockBean.inputIds of the focused blank; -1 until one is chosen.
     */
    private int currentInputBox = -1;
    /**
     * 1 while a content entry is marked for replacement through its popup, -1 otherwise. Each
     * commit path tests it to decide between overwriting that entry and filling the placeholder.
     */
    private int currentContentItemType = -1;
    /**
     * Backspace always leaves at least one entry in this list.
     */
    private List<String> shurufaContentList = new ArrayList<>();
    /**
     * Candidate row of the fill-in pad. It holds seven blanks when idle and is replaced by the
     * recognised candidates.
     */
    private List<String> shurufaInputList = new ArrayList<>();
    private List<String> parseColorList = new ArrayList<>();
    /**
     * True from the start of a stroke to its end. Message 99 skips recognition while it is set.
     */
    private boolean isDraw = false;
    /**
     * Sent to the page as is: "1" moves on automatically, "0" does not.
     */
    private String autoNextQuestion = "0";
    /**
     * 0 for a text blank and 1 for a drawing blank, -1 before any startScreenIME. With 1, upload
     * events go to the answer pad instead of the page's file callbacks.
     */
    private int nowType = -1;
    /**
     * Raw meta value from onPageFinished, still JSON-encoded, e.g. "\"1\"". isScreenIMESupport
     * only checks it for a 1.
     */
    private String show_screenIME_button = "";

    // the keyboard counts as shown when more than 100dp of the root view is covered
    private boolean isKeyboardShown(View rootView) {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        DisplayMetrics displayMetrics = rootView.getResources().getDisplayMetrics();
        // Example: with density 2.0 the threshold is 200 px, so a root bottom 300 px below the
        // visible frame counts as a shown keyboard.
        return rootView.getBottom() - rect.bottom > displayMetrics.density * 100.0F;
    }

    /**
     * Traces the lifecycle steps with LaunchManager and applies WebViewBugUtils.assistActivity
     * after the base onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchManager.onTracePage(this, "page_onCreate", true);
        WebViewBugUtils.assistActivity(this);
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
     * Adds the full-screen flag and sticky immersive mode to this activity's own window.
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
     * Reads the launch extras before init runs, so type, url, flag, id, title and fromValue are in
     * place when initWebUrl picks the page. It also prepares the close popup, keyboard listener,
     * camera target, WeChat API, memory timer, pads and camera prompt.
     */
    @Override
    protected void initData() {
        rootView = findViewById(R.id.ll_root);
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        initClosePopup();

        // Keyboard changes reach onChange through this listener, which passes them on to the page.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(rootView, this));

        // A long press on the mini close button shows the current URL and copies it, like the
        // fifth tap on the title.
        iv_mini_close.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.showShort(webView.getUrl());
                StringHblUtils.copyContentToClipboard(webView.getUrl(), getApplicationContext());
                return true;
            }
        });

        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        initClosePopup();
        tv_rigth_1.setText("打印");
        // Registers this activity with the simple EventBus, which delivers refreshList. onDestroy
        // unregisters it under the same level test.
        if (Build.VERSION.SDK_INT > 21) {
            EventBus.getDefault().register(this);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the type extra is missing, and initWebUrl treats 0 as a plain
            // url.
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
        file = new File(DeviceUtils.getSDCardPath() + "/temp.jpg");
        // From API 24 a file URI cannot be handed to another app, so the camera receives a
        // FileProvider content URI instead.
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(mApplication, mActivity.getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }


        // init configures the WebView and starts the first load, using the url and TYPE read just
        // above.
        init();

        // Registers the app id so that startPay can send WeChat payment requests.
        api = WXAPIFactory.createWXAPI(this, WeApplication.WX_APP_ID);
        api.registerApp(WeApplication.WX_APP_ID);
        mRxPermissions = new RxPermissions(mActivity);
        // The share button starts from the global switch. setUIOptions and the page's share meta
        // may change it once the page loads.
        if (ApiConfig.showShareButton == 1) {
            ivRigth1.setVisibility(View.VISIBLE);
        } else {
            ivRigth1.setVisibility(View.GONE);
        }
        ivRigth1.setImageResource(R.mipmap.kcfenxiang_two);
        // Two channel values fix the scratch-pad button: one makes it visible and the other hides
        // it. Every other channel keeps the layout default.
        if ("xiongmiao".equals(DateUtils.getChannel(this))) {
            iv_caogao.setVisibility(View.VISIBLE);
        }
        if ("puxin".equals(DateUtils.getChannel(this))) {
            iv_caogao.setVisibility(View.GONE);
        }

        // Both timer fields start null, so this block runs once per activity. The handwriting pads
        // are set up inside it as well.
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
            // Fires at once and then every 1000 ms. Each tick posts the memory text to the UI
            // thread, and onDestroy cancels the task.
            mTimer2.schedule(mTask2, 0, 1000);

            initShurufa();
        }

        // Camera prompt. Confirm leaves any video chat and goes on to toCameraNext, and cancel
        // answers a pending chooser with null so the page is not left waiting.
        videoPop = new VideoPop();
        videoPop.initPop(WebNewActivity.this, new VideoPop.OnOkListener() {
            @Override
            public void onConfirm() {
                HdConfig.exitVideoChat(WebNewActivity.this);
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

    /**
     * Page call that shows the scratch pad. Unlike the toolbar button it does not call setCanDraw.
     */
    @JavascriptInterface
    public void openDraftPaper() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fl_caogao.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hands the scheme to SchemeUtils for an in-app jump. paramString is not used, and any failure
     * is swallowed, so the page gets no reply.
     */
    @JavascriptInterface
    public void navigateToSchema(String scheme, String paramString) throws JSONException {
        try {
            SchemeUtils.INSTANCE.jumpToPage(scheme, context);
        } catch (Exception localException) {
        }
    }

    /**
     * Applies up to three optional integer flags from the page JSON, each changing one control. An
     * absent key leaves its control as it was, and share visibility changes only while the global
     * share switch is 1. Example: {"hiddenclosebutton":1} hides only the close button.
     */
    @JavascriptInterface
    public void setUIOptions(final String webUi) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(webUi);
                    if (ApiConfig.showShareButton == 1) {
                        if (jsonObject.has("sharable")) {
                            int sharable = jsonObject.getInt("sharable");
                            if (sharable == 1) {
                                ivRigth1.setVisibility(View.VISIBLE);
                            } else {
                                ivRigth1.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (jsonObject.has("hiddenclosebutton")) {
                        int hiddenclosebutton = jsonObject.getInt("hiddenclosebutton");
                        if (hiddenclosebutton == 1) {
                            ivClose.setVisibility(View.GONE);
                        } else {
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    }

                    if (jsonObject.has("hiddenbackbutton")) {
                        int hiddenbackbutton = jsonObject.getInt("hiddenbackbutton");
                        if (hiddenbackbutton == 1) {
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
     * Called by page script through the JavaScript bridge. The download is only queued when every
     * requested storage permission is granted. Any exception from starting the download is
     * swallowed, so the page gets no error back.
     */
    @JavascriptInterface
    public void fileDownload(final String fileStr) throws DbException {
        // Asks for both storage permissions at once. isAll is true only when both are granted.
        CallPermissions.with(mActivity)
                .permission( Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermissionListener() {

                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAll) {
                        if(isAll){
                            // The page JSON gives the file name, suffix, size and URL of the
                            // download.
                            JsFileDownload jsFileDownload=(JsFileDownload) GsonUtils.toObject(fileStr ,JsFileDownload.class);
                            System.out.println("this is json:"+fileStr);
                            // The path is built as name plus suffix, e.g. "report" + ".pdf". A
                            // suffix without the leading dot would run into the name, so it is
                            // refused.
                            if(!jsFileDownload.fileSuffixName.startsWith(".")){
                                UiUtils.makeText("文件后缀名称不规范！",  Toast.LENGTH_SHORT);
                                return ;
                            }
                            // An empty URL ends without any toast or download.
                            if(!StringUtils.isEmpty(jsFileDownload.fileUrl)){
                                String folder = DeviceUtils.getSDCardPath() + "GkHDFileDownload/";
                                String path= folder+jsFileDownload.fileName+jsFileDownload.fileSuffixName;
                                // The file name and suffix come from the page. A name like "../x"
                                // resolves outside the download folder, so it is rejected here,
                                // before the "download added" toast and before any download
                                // starts.
                                if (!isInsideFolder(folder, path)) {
                                    UiUtils.makeText("文件名称不规范！",  Toast.LENGTH_SHORT);
                                    return ;
                                }
                                UiUtils.makeText("文件已添加下载，请您至个人中心我的缓存资料栏目查看下载详情！",  Toast.LENGTH_SHORT);
                                try {
                                    // Uri.decode undoes percent-encoding in the page URL before
                                    // the download manager receives it.
                                    DownloadFileManager.getInstance().startDownload(Uri.decode(jsFileDownload.fileUrl),jsFileDownload.fileName,jsFileDownload.fileSize,jsFileDownload.fileSuffixName,path,true,false,null);
                                } catch (Exception e) {

                                }
                            }
                        }else{
                            // A partial grant ends with a hint naming the permission settings of
                            // the app.
                            UiUtils.makeText("请您在'常规设置-应权限管理-" + WeApplication.appName + "'打开存储权限!",  Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void errorPermission(List<String> denied, boolean quick) {
                        // When quick is true the hint is followed by a jump to the app's
                        // permission settings. Otherwise only a short failure toast appears.
                        if (quick) {
                            UiUtils.makeText("请您在'常规设置-应权限管理-" + WeApplication.appName + "'打开存储权限!",  Toast.LENGTH_SHORT);
                            CallPermissions.gotoPermissionSettings(mActivity);
                        } else {
                            UiUtils.makeText("获取权限失败",  Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Resolves both paths to canonical form, so ".." segments and symbolic links are settled
     * before the prefix test. The separator appended to the base stops a sibling such as
     * "GkHDFileDownload2/x" from matching "GkHDFileDownload". An IOException counts as outside the
     * folder.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath() + File.separator;
            // Example: folder /sd/GkHDFileDownload/ with the name ../a gives /sd/a, which lacks
            // the base prefix, so the download is refused.
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Answers only from coordinates cached in preferences. When neither key is stored it calls
     * startLocation and sends no reply at this point.
     */
    @JavascriptInterface
    public void queryGeoLocation() {
            // Uses cached coordinates from preferences. Location is only started when neither key
            // is stored.
            if(!SPUtils.getInstance(mActivity).contains("Latitude")&&!SPUtils.getInstance(mActivity).contains("Longitude")){
                    startLocation();
            }else{
               // Longitude is passed first, then latitude, both unquoted, so they reach the page
               // as number literals. For example, "116.4" and "39.9" give
               // "javascript:Callbacker.queryGeoLocation(116.4,39.9)".
               final String queryString="javascript:Callbacker.queryGeoLocation(" +SPUtils.getInstance(mActivity).getString("Longitude")+","
                        +SPUtils.getInstance(mActivity).getString("Latitude")+")";
                     // Bridge methods are not called on the UI thread, while WebView calls must be
                     // made there.
                     runOnUiThread(new Runnable() {
                         @Override
                         public void run() {
                             webView.loadUrl(queryString, headers);
                         }
                     });
            }
    }


    private void onPrinterButtonClick() {
        // The try/catch makes a page without this meta return nothing instead of throwing. The
        // callback receives the result encoded as a JSON string, so a missing meta arrives as
        // "null" and leads to the plain system print.
        webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_miniPrintable'].content}catch(e){}",s -> {
            LogUtilH.d("meta [nordeza_miniPrintable] values===" + s);
            // contains is used instead of equals, so both 1 and "1" pass, as would any value with
            // a 1 in it.
            if (s != null && s.contains("1")) {
                showSelectPrinterPopup();
            } else {
                createWebPrintJob(webView);
            }
        });
    }

    /**
     * Shown only for pages whose print meta allows the mini print. Printing a choice goes through
     * the ordinal handler below.
     */
    private void showSelectPrinterPopup() {
        SelectPrinterPopup popup = new SelectPrinterPopup(this);
        popup.setBtnClick(ordinal -> {
            // Ordinal 1 is the system print. Every other choice asks the page to prepare its own
            // print content.
            if (ordinal == 1) {
                createWebPrintJob(webView);
            } else {
                onPagePrepareMiniPrintContent();
            }
        });
        popup.showPopupWindow();
    }

    /**
     * Asks the page to build its own print content. A page without that function fails inside the
     * try/catch, and the result is only logged.
     */
    private void onPagePrepareMiniPrintContent() {
        webView.evaluateJavascript("try{onPagePrepareMiniPrintContent()}catch(e){}", s -> LogUtilH.d("call method [onPagePrepareMiniPrintContent] value===" + s));
    }

    /**
     * Prints the WebView passed in under a job name built from the app name plus " Document".
     */
    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
        String jobName = getString(R.string.app_name) + " Document";
        // createPrintDocumentAdapter(String) exists only from API 21. Below that, tapping print
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
            if (printManager != null) {
                printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
                // After the job is queued, a download folder under the SD card path is deleted,
                // and any failure there is ignored.
                String path=DeviceUtils.getSDCardPath() + "/Download/com.nordeza.gkwxhd";
                try {
                    FileUtils.DeleteFolder(path);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Single handler for every bound click. Two ids return early with their own short debounce,
     * and every other id passes the general debounce before the switch.
     */
    @OnClick({R.id.tv_title, R.id.iv_back_off, R.id.iv_adjustfont,R.id.iv_closec,R.id.iv_caogao,R.id.tv_rigth_1,R.id.iv_edit, R.id.iv_eraser, R.id.iv_reset, R.id.iv_recovery, R.id.iv_save, R.id.iv_bluetooth_pen_web,R.id.iv_close, R.id.ll_back, R.id.tv_shurufa,R.id.iv_shurufa_backspace,R.id.iv_rigth_1,R.id.iv_mini_adjustfont,R.id.iv_mini_close,R.id.iv_mini_back,R.id.text_shurufa_last,R.id.text_shurufa_next,R.id.imageShuruClear,R.id.imageParseLast,R.id.linear_auto_next,R.id.rb_pen, R.id.rb_hand,R.id.rb_parse_pen, R.id.rb_parse_hand,R.id.imageParseClear,R.id.text_save_parse})
    public void onViewClicked(View view) {

        // Backspace and undo-last-stroke return before the general debounce and use a shorter
        // window of 50, so repeated taps still register.
        if(view.getId()==R.id.iv_shurufa_backspace){
            if (isFastClick(50)) {
                return;
            }
            AudioHDUtils.INSTANCE.openAssetMusics(this,"gkaibook_button_down.mp3");
            // The last list entry is never removed: the removal index is size-2. For example, with
            // size 3, index 1 goes. With one entry or none, only a toast is shown.
            if(shurufaContentList.size()<=1){
                ToastUtils.showShort("没有内容了");
                return;
            }
            // Example: ["a","b",""] becomes ["a",""]. checkFillBlank then sends the shorter text
            // to the page, and changeBackspace updates the button.
            shurufaContentAdapter.remove(shurufaContentList.size()-2);
            checkFillBlank();
            changeBackspace();
            return;
        } else if(view.getId()==R.id.imageParseLast){
            if (isFastClick(50)) {
                return;
            }
            view_shurufa_parse_draw.clearLast();
            return;
        }
        // Debounce for every other button in the switch below.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.imageParseClear:
                view_shurufa_parse_draw.clearAll();
                break;
            // Clears the strokes and candidates but keeps the composed characters.
            case R.id.imageShuruClear:
                clearDrawAndInput();
                imageShuruClear.setVisibility(View.GONE);
                break;
            case R.id.text_save_parse:
                // Upload needs at least one drawn point.
                if (view_shurufa_parse_draw.getPoints().size() < 1) {
                    ToastUtils.showShort("请先解答再提交哦");
                    return;
                }
                // Starts the upload of the drawing. The answer arrives through onImgUploadSuccess
                // in the answer pad's listener, which sends it to the page.
                view_shurufa_parse_draw.getQiniuToken();
                break;
            case R.id.iv_adjustfont:
            case R.id.iv_mini_adjustfont:
                // Argument 1 moves to the next scale step and applies it to the page.
                setAdajustFont(1);
                break;


            case R.id.iv_caogao:
                fl_caogao.setVisibility(View.VISIBLE);
                // The toolbar path also enables drawing, which openDraftPaper does not.
                dv_caogao.setCanDraw(true);
                break;
            case R.id.iv_closec:
                fl_caogao.setVisibility(View.GONE);
                break;
            case R.id.iv_back_off:
                dv_caogao.undo();
                break;
            case R.id.iv_edit:
                // Pen mode 1 pairs with setFilterFilger(false), and eraser mode 3 below pairs with
                // true.
                dv_caogao.setFilterFilger(false);
                dv_caogao.setDrawMode(1);
                break;
            case R.id.iv_eraser:
                dv_caogao.setDrawMode(3);
                dv_caogao.setFilterFilger(true);
                break;
            case R.id.iv_reset:
                dv_caogao.clear();
                break;
            case R.id.iv_recovery:
                dv_caogao.redo();
                break;
            case R.id.iv_save:
                // File name comes from the current time, with dots instead of colons in the time
                // part. In Android DateFormat, "kk" is the hour from 1 to 24.
                String date = DateFormat.format("yyyy-MM-dd kk.mm.ss", System.currentTimeMillis()).toString() + ".jpg";
                // ImageUtils.save returns whether the JPEG was written, and only that decides the
                // success toast.
                Boolean isSaved = ImageUtils.save(dv_caogao.getBitmap(), TprUtil.getDir_html(GkFileHelper.INSTANCE.getMyphotos()) + date, Bitmap.CompressFormat.JPEG);
                try {
                    // Registering the image in the gallery may fail independently. The toast
                    // depends only on whether the file was written.
                    MediaStore.Images.Media.insertImage(getContentResolver(), TprUtil.getDir_html(GkFileHelper.INSTANCE.getMyphotos()) + date, date, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isSaved) {
                    UiUtils.makeText("笔迹已保存到系统图库", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.linear_auto_next:
                // A tap on the row flips the checkbox, so the whole row acts as its label.
                if (checkAuto.isChecked()) {
                    checkAuto.setChecked(false);
                } else {
                    checkAuto.setChecked(true);
                }
                break;
            case R.id.iv_bluetooth_pen_web:
                // Without a connected pen this opens the connect popup, and with one it shows the
                // pen information.
                if (!BBBPenHelper.INSTANCE.getMDeviceConnected()) {
                    showStartPop();
                } else {
                    showPenInfo();
                }
                break;
            case R.id.iv_close:

                // Close goes through the page's will-close hook in showClosePopupWindow instead of
                // finishing directly.
                showClosePopupWindow();
                break;
            case R.id.iv_mini_close:
                showClosePopupWindow();
                break;
            case R.id.iv_mini_back:


                // Back order: leave full-screen custom view first, then step back in web history,
                // and only then ask to close.
                if (customView != null) {
                    hideCustomView();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        showClosePopupWindow();
                    }
                }
                break;
            case R.id.ll_back:


                if (customView != null) {
                    hideCustomView();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        showClosePopupWindow();
                    }
                }
                break;

            case R.id.rb_pen:
                // Tapping the mode that is already selected returns early, so the current input is
                // not cleared.
                if (view_shurufa_draw.getType() == 1) {
                    return;
                }
                // Here setType runs before the clear, while rb_hand clears first; both end with an
                // empty pad in the new mode and the buttons restyled.
                view_shurufa_draw.setType(1);
                imageShuruClear.setVisibility(View.GONE);

                clearDrawAndInput();
                view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg);
                changeTiankongUI(1);
                break;
            case R.id.rb_hand:
                if (view_shurufa_draw.getType() == 2) {
                    return;
                }
                imageShuruClear.setVisibility(View.GONE);
                clearDrawAndInput();
                view_shurufa_draw.setType(2);
                view_shurufa_draw.setBackgroundResource(R.mipmap.iv_shurufa_bg_px);
                changeTiankongUI(2);
                break;
            case R.id.rb_parse_pen:
                if (view_shurufa_parse_draw.getType() == 1) {
                    return;
                }
                // Pen mode resets zoom to scale 1, turns scrolling on and uses stroke width 1.
                // Hand mode turns scrolling off and uses stroke width 2. Both modes clear the
                // drawing.
                zoom_layout.smoothScale(1,50,50);
                view_shurufa_parse_draw.clearAll();
                view_shurufa_parse_draw.setType(1);
                view_shurufa_parse_draw.setStrokeWidth(1);
                view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EBF6FF"));
                zoom_layout.setScroll(true);
                changeParseUI(1);
                break;
            case R.id.rb_parse_hand:
                if (view_shurufa_parse_draw.getType() == 2) {
                    return;
                }
                view_shurufa_parse_draw.clearAll();
                view_shurufa_parse_draw.setType(2);
                view_shurufa_parse_draw.setStrokeWidth(2);
                zoom_layout.setScroll(false);
                view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EFFFEA"));
                changeParseUI(2);
                break;

            case R.id.text_shurufa_last:
                // Both move the focused blank and notify the page, and both stop with a toast at
                // the first or last blank.
                lastInput();
                break;
            case R.id.text_shurufa_next:
                nextInput();
                break;
            case R.id.tv_shurufa:
                // Click handlers already run on the UI thread, so this block runs at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // inputBlockBean is null until a fill-in or analysis question is opened.
                        // Without it there is no close callback to call.
                        if (inputBlockBean == null) {
                            com.hjq.toast.ToastUtils.show("请先进入填空/解析题的答题界面哦");
                            return;
                        }
                        if (frame_shurufa.getVisibility() == View.VISIBLE) {
                            frame_shurufa.setVisibility(View.GONE);
                            tv_shurufa.setBackgroundResource(R.mipmap.icon_shurufa_show);
                            // Calls the page function named by inputBlockBean.onClosed, with no
                            // arguments.
                            webView.evaluateJavascript("javascript:" + inputBlockBean.onClosed + "()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    LogUtilH.e(value);
                                }
                            });
                        } else {
                            tv_shurufa.setBackgroundResource(R.mipmap.icon_shurufa_hide);

                            frame_shurufa.setVisibility(View.VISIBLE);
                            // The try/catch keeps pages that lack this function from raising an
                            // error.
                            webView.evaluateJavascript("try{onRequestOpenScreenIME()}catch(e){}", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {

                                }
                            });
                        }
                    }
                });
                break;
            case R.id.iv_rigth_1:
                // Empty title and description fall back to the app name and are written back to
                // the fields. Share URL and share title fall back to the page URL and to title.
                title = TextUtils.isEmpty(title) ? WeApplication.appName : title;
                shareDesc = TextUtils.isEmpty(shareDesc) ? WeApplication.appName : shareDesc;
                Share.getShare().initDialog(mActivity, mActivity, mActivity.findViewById(R.id.view),
                        TextUtils.isEmpty(shareUrl) ? webUrl : shareUrl,
                        TextUtils.isEmpty(shareTitle) ? title : shareTitle, shareDesc, shareImg);
                break;
            case R.id.tv_rigth_1:
                // Printing first asks the page's meta which print flow to use, see
                // onPrinterButtonClick.
                onPrinterButtonClick();
                break;
            case R.id.tv_title:
                // The 2nd title tap shows the content and turns off the loading flag. The 5th tap
                // shows and copies the current URL, then resets the count, so the cycle repeats.
                if (++clickNum == 2) {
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

    /**
     * 调整界面字体的大小
     *
     * @param jumpSize 一个是初始化 一个是调整字体
     */

    private void setAdajustFont(int jumpSize) {

        //切换界面的时候 字体改变
        if (jumpSize == 2) {
            // jumpSize 2 reloads the saved scale, or 1.0 when none is saved. A stored value other
            // than the three steps matches no branch: the icons stay as they are, but the value is
            // still saved and applied.
            if (SPUtils.getInstance(this).contains("h5_fontsize")) {
                currentFontSize = Double.parseDouble(SPUtils.getInstance(this).getString("h5_fontsize"));

            } else {
                currentFontSize = 1.0;
            }
        }

        // Tapping (jumpSize 1) cycles 1.0 → 1.25 → 1.5 → 1.0. Any other jumpSize keeps the size
        // and only updates the icon and label. Exact == comparison works because these three
        // values are exact in binary and round-trip through their string form.
        if (currentFontSize == 1.0) {//正常
            if (jumpSize == 1) {
                currentFontSize = 1.25;//大一号

                iv_adjustfont.setImageResource(R.mipmap.font_bigger);

                iv_mini_adjustfont.setText("Aa\n120%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_normal);

                iv_mini_adjustfont.setText("Aa\n100%");
            }
        } else if (currentFontSize == 1.25) {//大一号
            if (jumpSize == 1) {
                currentFontSize = 1.5;
                iv_adjustfont.setImageResource(R.mipmap.font_bigest);

                iv_mini_adjustfont.setText("Aa\n150%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_bigger);

                iv_mini_adjustfont.setText("Aa\n120%");
            }

        } else if (currentFontSize == 1.5) {
            if (jumpSize == 1) {
                currentFontSize = 1.0;
                iv_adjustfont.setImageResource(R.mipmap.font_normal);
                iv_mini_adjustfont.setText("Aa\n100%");
            } else {
                iv_adjustfont.setImageResource(R.mipmap.font_bigest);

                iv_mini_adjustfont.setText("Aa\n150%");
            }
        }

        // Saved as a string, e.g. "1.25", and parsed back with Double.parseDouble on the next
        // load.
        SPUtils.getInstance(this).put("h5_fontsize", "" + currentFontSize);
        // Scales the whole page through CSS zoom on the html element, e.g. "style.zoom = 1.25".
        // The non-breaking spaces around "=" count as whitespace in JavaScript. The try/catch
        // hides errors on pages without an html element.
        webView.evaluateJavascript("try{document.getElementsByTagName('html')[0].style.zoom\u00a0=\u00a0" + currentFontSize + ";}catch(e){}", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }


    /**
     * Engine result. The JSON object is inserted as an object literal, e.g. name({"score":90}),
     * into the page function named in kouyuonResult. Below API 20 the result is dropped.
     */
    @Override
    public void onResult(final JSONObject jsonObject) {
        if (Build.VERSION.SDK_INT >= 20) {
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


    /**
     * Only a non-zero code is reported, and success reaches the page through onResult instead. The
     * error bean is serialized to JSON and wrapped in single quotes, so the page receives a
     * string, not an object.
     */
    @Override
    public void onEnd(ResultBody resultBody) {
        if (resultBody.getCode() != 0) {
            final KouyuEndBean kouyuEndBean = new KouyuEndBean();
            kouyuEndBean.errorCode = resultBody.getCode();
            kouyuEndBean.errorMsg = resultBody.getMessage();
            if (Build.VERSION.SDK_INT >= 20) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.evaluateJavascript("javascript:" + kouyuOnError + "('" + GsonUtils.toJson(kouyuEndBean) + "')", new ValueCallback<String>() {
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
     * Passes the volume as a bare number, e.g. 35 gives name(35). The field with the same name
     * holds the page callback.
     */
    @Override
    public void onUpdateVolume(final int i) {
        if (Build.VERSION.SDK_INT >= 20) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null)
                        webView.evaluateJavascript("javascript:" + onUpdateVolume + "(" + i + ")", new ValueCallback<String>() {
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
     * The char ' ' lands between two single quotes, so the call reads name(' ') with a one-space
     * string.
     */
    @Override
    public void onFrontVadTimeOut() {
        if (Build.VERSION.SDK_INT >= 20) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null)
                        webView.evaluateJavascript("javascript:" + onFrontVadTimeOut + "('" + ' ' + "')", new ValueCallback<String>() {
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
     * Same shape as the front timeout, with the name stored in onBackVadTimeOut.
     */
    @Override
    public void onBackVadTimeOut() {
        if (Build.VERSION.SDK_INT >= 20) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null)
                        webView.evaluateJavascript("javascript:" + onBackVadTimeOut + "('" + ' ' + "')", new ValueCallback<String>() {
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
     * Runs the text in playBackSuccess as it is, with no parentheses added, so the stored value
     * must already be a complete expression.
     */
    @Override
    public void onPlayCompeleted() {
        if (Build.VERSION.SDK_INT >= 20) {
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

    /**
     * Recorder stop callback, logged only.
     */
    @Override
    public void onRecordStop() {
        LogUtilH.e("kouyu====onRecordStop");
    }

    @Override
    protected int initView() {
        //请使用正确的注册方法进行注册，activty生命周期结束时要注销Register
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return R.layout.fragment_web;
    }

    @Override
    public WebUrlContract.presenter initPresenter() {
        return new WebUrlPresenter(this);
    }

    /**
     * firtLoad is set again so the next load may show the loading layout. WeApplication.isRefresh,
     * set when MyWebViewClient hands a login page to the native login screen, makes this resume
     * run init once and reload.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
        hideLoading();
        isTrue = true;

        firtLoad = true;
        if (WeApplication.isRefresh) {
            WeApplication.isRefresh = false;
            init();
        }

        if (!BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            iv_bluetooth_pen_web.setImageResource(R.mipmap.iv_bluetooth_no);
        }

    }

    /**
     * Reads login data and switches from the launch URI, then installs both web clients, runs
     * initWebView for the first load, and sets up the scratch pad's colour and width pickers.
     * onResume calls it again after a login interception.
     */
    @SuppressLint("SetTextI18n")
    private void init() {
        ViewUtil.onTouchClick(iv_mini_back);
        ViewUtil.onTouchClick(iv_mini_close);
        // A launch URI may carry login fields, a device number, a target url and feature switches.
        if (getIntent() != null &&
                getIntent().getData() != null &&
                getIntent().getData().toString() != null) {

            String mmm = getIntent().getData().toString();

            Uri uri = Uri.parse(mmm);

            LogUtilH.e("userusesruser", getIntent().getData().toString());

            // Credentials are stored only when an id, a token and a code are all present, each
            // under either its plain or its token-prefixed name. When userId is present the plain
            // names are read, otherwise the prefixed ones.
            if (uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null) {
                if (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null) {
                    if (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null) {

                        if (uri.getQueryParameter("userId") != null) {
                            SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                        } else {
                            SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                        }

                        if (uri.getQueryParameter("userName") != null) {
                            SPUtils.getInstance(this).put("USER_NAME", uri.getQueryParameter("userName"));
                            SpUtils.INSTANCE.put("SP_USER_NAME", uri.getQueryParameter("userName"));
                        }
                        WeApplication.isLogin = true;
                        WeApplication.isExitLoginBtn = false;
                    }
                }
            }

            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }

            // A url parameter overrides the url extra. goWorkTabType is appended with a leading &,
            // e.g. page?a=1 with type 2 becomes page?a=1&goWorkTabType=2.
            if (uri.getQueryParameter("url") != null) {
                url = uri.getQueryParameter("url");
                // One fixed address is widened to a deep link with a route fragment.
                if ( "https://study.nordeza.com/bishun/index.html".equals(url)) {
                    url = "https://study.nordeza.com/bishun/index.html#/WordDetail?_k=s0vrqg";
                }
                if (uri.getQueryParameter("goWorkTabType") != null) {
                    url += "&goWorkTabType="+uri.getQueryParameter("goWorkTabType");
                }
                LogUtilH.e("url===" + url);
            }

            if (uri.getQueryParameter("gradeId") != null) {
                SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));

            }

            if (uri.getQueryParameter("showPLB") != null) {
                // A value that does not parse as a number is ignored and leaves the previous
                // setting.
                try { ApiConfig.showPLB = Integer.parseInt(uri.getQueryParameter("showPLB")); } catch (NumberFormatException ignored) { }
            }

            if (uri.getQueryParameter("isGrayUser") != null) {
                try { ApiConfig.isGrayUser = Integer.parseInt(uri.getQueryParameter("isGrayUser")); } catch (NumberFormatException ignored) { }

            }

            if (uri.getQueryParameter("showPLBUploadPic") != null) {
                try { ApiConfig.showPLBUploadPic = Integer.parseInt(uri.getQueryParameter("showPLBUploadPic")); } catch (NumberFormatException ignored) { }

            }

            // tokenuserCookie wins. userCookie is used only when that is missing or empty, and the
            // result is never null.
            cookie = uri.getQueryParameter("tokenuserCookie") != null ? uri.getQueryParameter("tokenuserCookie") : "";
            if (StringUtils.isEmpty(cookie)){
                cookie = uri.getQueryParameter("userCookie") != null ? uri.getQueryParameter("userCookie") : "";
            }
            // Speaking-practice addresses are handed to the English SDK. Jump type 1 closes this
            // page once the SDK has started.
            if (url.contains("kouyu.nordeza")||url.contains("p-kouyu")){
                jumpEnglishHear(cookie,1);
            }
        }


        // The clients are set before initWebView so the first load already passes through them.
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        initWebView();

        // 调色板使用方法
        pickerView.setIndicatorColor(Color.BLACK);
        ColorConstant.COLOR_NORMAL_CLEAR = "#00000000";//这里设置清除笔迹的颜色
        pickerView.setOrientation(ColorPickerView.Orientation.HORIZONTAL);
        pickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                pickerView.setIndicatorColor(color);//调色板上的颜色选中器的颜色
                // %06X prints the whole int, so an opaque colour such as 0xFF112233 becomes
                // #FF112233, alpha included.
                ColorConstant.LAST_COLOR_PEN = String.format("#%06X", color);
                ColorConstant.CURRENT_STROKE_COLOR = String.format("#%06X", color);
                weightPickerView.setPressPaintColor(color);//绑定笔的颜色变化
            }

            @Override
            public void onStartTrackingTouch(ColorPickerView picker) {

            }

            @Override
            public void onStopTrackingTouch(ColorPickerView picker) {

            }
        });

        // 滑动条 记录笔尖圆点的颜色
        weightPickerView.setBackgroundPaint(Color.WHITE);
        // 滑动条 记录笔尖圆点的背景颜色
        weightPickerView.setBackgroundColor(0x00000000);
        // 滑动条 记录点点和文字颜色
        weightPickerView.setPressPaintColor(Color.DKGRAY);
        //滚动条线的默认颜色
        weightPickerView.setmPaintColor(Color.WHITE);
        //初始进度
        weightPickerView.setProgress(12);

        weightPickerView.setOnProgressChangedListener(new WeightPickerView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(WeightPickerView mySeekBar, int progress, boolean fromUser) {
                // Example: progress 12 gives a pen width of 6.0.
                StrokeWidthConstant.LAST_PEN_STROKE_SIZE = mySeekBar.getProgress() * 0.5f;
            }

            @Override
            public void onStartTrackingTouch(WeightPickerView mySeekBar) {

            }

            @Override
            public void onStopTrackingTouch(WeightPickerView mySeekBar) {

            }
        });


    }

    /**
     * Builds the header map, the settings, the download listener, the bridge and the user agent,
     * then starts the first load through initWebUrl as its last step.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        headers = new HashMap<>();
        // The stored auth token goes out as "App <token>". refreshWebView writes this entry again
        // before each reload, so a newer token is used there.
        headers.put("Authorization", "App " + SPUtils.getInstance(mActivity).getAuth_token());
        headers.put("gchannel", DeviceUtils.getChannel(mActivity));
        headers.put("macaddr", DeviceUtils.getMacAddress(mActivity));
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);//开启DOM storage API 功能
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setBlockNetworkImage(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Remote debugging of page content is enabled only for debuggable builds.
        ProgressWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Audio or video the page starts on its own plays without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);


        webView.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //只按兼容模式允许混合内容，不加载http脚本
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Below API 16 the setter is found by reflection, and a missing method is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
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
            // From API 21 this WebView accepts third-party cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        // Downloads the page triggers directly are saved under a report name with a timestamp and
        // the suffix after the URL's last dot. Example: a URL ending in /a/report.pdf gives the
        // type .pdf.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtilH.e("mmmmmm===" + url + "===" + mimetype + "=====" + contentDisposition);
                if (!StringUtils.isEmpty(url)) {
                    String fileName = "测评报告" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd hh:mm:ss");
                    String type = url.substring(url.lastIndexOf("."));
                    String saveFilePath = DeviceUtils.getSDCardPath() + "GkHDFileDownload/" + fileName + type;
                    ToastUtils.showShort("文件已添加下载，请您至个人中心我的缓存资料栏目查看下载详情！");
                    try {
                        DownloadFileManager.getInstance().startDownload(Uri.decode(url), 0, fileName, DeviceUtils.formatSize(contentLength), type, saveFilePath, true, false, null);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //禁用长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press. Together with setLongClickable(false)
                // this turns off the WebView's long-press menu.
                return true;
            }
        });
        webView.setLongClickable(false);

        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int recordAudioPromission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS);

        // Asks for camera and audio up front when either is missing, so later page media requests
        // can be granted. The load goes on without waiting for the answer.
        if (cameraPermission != PackageManager.PERMISSION_GRANTED || recordAudioPromission != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
            };
            ActivityCompat.requestPermissions(this, permissions, 1);
            Log.d("Granting Process", "Done");
        }

        // Appends app markers to the original agent: version, channel and the auth token. The pad
        // flag adds one more version marker, and pages can read all of them.
        String userAgent = webSettings.getUserAgentString();//获取原始的agent
        if (ApiConfig.is_nordezaPad ==1) {
            webView.getSettings().setUserAgentString(userAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");//设置自己的Agent
        } else {
            webView.getSettings().setUserAgentString(userAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");//设置自己的Agent
        }

        Log.i("mmmmmmmmm", webSettings.getUserAgentString());
        // Exposes this activity to page script as JsBridgeApp, which makes every
        // @JavascriptInterface method below callable from the page.
        webView.addJavascriptInterface(this, "JsBridgeApp");//增加一个webview和一个js交互的接口（安卓）

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        initWebUrl();
    }

    /**
     * Maps TYPE to the address, mostly through DateUtils.gotoWebviewUrl. It then records webUrl,
     * extracts the host into area and loads the page with the headers.
     */
    private void initWebUrl() {
        switch (TYPE) {
            // Types 0 and 13 wrap the url given in the extras. Type 9 and unknown types load it as
            // given.
            case 0:
            case 13:
                LogUtilH.e("weburl==" + url);
                url = DateUtils.gotoWebviewUrl(url);
                LogUtilH.e("weburl==" + url);
                break;
            case 1:
                url = ApiConfig.API_WEB + "phoneapi/card/activation";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 5:
                url = ApiConfig.API_WEB + "phoneapi/order/list";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 6:
                // Cart keys are joined with commas in the map's iteration order and URL-encoded.
                // Example: keys A and B give "A,B", sent as A%2CB.
                String str = "";
                map = SPUtils.getInstance(mActivity).getAllShopCart(SPUtils.getInstance(mActivity).getUserId());
                if (map != null && map.size() > 0) {
                    for (String key : map.keySet()) {
                        str += key + ",";
                    }
                    // Drops the trailing comma. It is skipped for an empty cart, which leaves an
                    // empty list.
                    str = str.substring(0, str.length() - 1);
                }
                try {
                    str = URLEncoder.encode(str, "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
                url = ApiConfig.ORDER + "order/ordersettle?productOutID=" + str + "&productTypeCode=Course&g_channel=" + DateUtils.getChannel(mActivity);
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 7:
                url = ApiConfig.API_WEB + "phoneapi/studygroup/my";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 8:
                url = ApiConfig.API_WEB + "phoneapi/card";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            case 9:
                break;
            case 10:
                url = DateUtils.gotoWebviewUrl("studyboard");
                break;
            case 11:
                url = DateUtils.gotoWebviewUrl(ApiConfig.API_WEB + "home/ziliao");
                break;
            case 12:
                url = DateUtils.gotoWebviewUrl("studyStatistic");
                break;
            case 19:
                url = ApiConfig.API_WEB + "vip?buy=1";
                url = DateUtils.gotoWebviewUrl(url);
                break;
            default:
                break;
        }
        webUrl = url;
        // A logged-in user gets one more wrap, unless the address already contains token or userId
        // or the type is 9.
        if (WeApplication.isLogin && TYPE != 9 && !url.contains("token") && !url.contains("userId")) {
            url = DateUtils.gotoWebviewUrl(url);
        }

        // 取出 URL 的主机部分
        if (url.indexOf("//") != -1) {
            area = url.substring(url.indexOf("//") + 2);
            if (area.indexOf("/") != -1) {
                area = area.substring(0, area.indexOf("/"));
            }
        }
        webView.loadUrl(url, headers);
    }

    /**
     * Forwards each keyboard change to the page's onChangeKeyBoardState with isUp and the height
     * in pixels. Inside the try block the javascript: text parses as a label, so the call still
     * runs. A toast also appears when the keyboard opens.
     */
    @Override
    public void onChange(boolean isShow, int keyboardHeight, int screenWidth, int screenHeight) {
        Log.d(TAG, "键盘是否展开: " + isShow);
        Log.d(TAG, "键盘高度(px): " + keyboardHeight);
        Log.d(TAG, "屏幕宽度(px): " + screenWidth);
        Log.d(TAG, "屏幕可用高度(px): " + screenHeight);
        if (isShow) {
           Toast.makeText(this, "键盘弹出", Toast.LENGTH_SHORT).show();
           webView.evaluateJavascript(  "try{javascript:onChangeKeyBoardState({\"isUp\":true, \"height\":" + keyboardHeight + "})}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtilH.e(s);
                }
            });


        } else {
            webView.evaluateJavascript( "try{javascript:onChangeKeyBoardState({\"isUp\":false, \"height\":" + keyboardHeight + "})}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtilH.e(s);
                }
            });
        }
    }


    /**
     * Full-screen video: the view goes into a black holder added to the decor view, the screen
     * turns to landscape and the status bar is hidden. The callback is kept so hideCustomView can
     * report the exit.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }


    /**
     * setFlags with FLAG_FULLSCREEN as mask sets or clears only that one flag.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Opens the wrong-question upload screen for one subject. subjectId arrives as text and is
     * parsed to int, and a payload without both keys does nothing.
     */
    @JavascriptInterface
    public void jumpToAddWrong(String wrongStr) throws JSONException {
        JSONObject objec = new JSONObject(wrongStr);
        System.out.println("当前wrongStr:: " + wrongStr);
        if (objec.has("subjectId") && objec.has("subjectName")) {
            start(UpWrongFragment.newInstance(0,Integer.parseInt(objec.getString("subjectId")),objec.getString("subjectName")));
        }
    }

    /**
     * Reverses showCustomView. It returns to sensor landscape rather than to the earlier
     * orientation, and the callback tells the page that the custom view is gone.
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
     * 非公开的  拍照
     *
     * @param uploadMsg
     * @param acceptType
     */
    private void openFileChooserCallBack(ValueCallback<Uri> uploadMsg,
                                         String acceptType) {
        // The old chooser path keeps the single-URI callback, and goToPhotos then offers camera,
        // album and WeChat.
        mUploadMessage = uploadMsg;
        goToPhotos();
    }

    /**
     * android 5之后的 拍照
     */

    @SuppressLint("NewApi")
    boolean openFileChooserCallBackAndroid5(
            WebView webView,
            final ValueCallback <Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells WebView that the app answers filePathCallback itself.
        mValueCallback = filePathCallback;
        goToPhotos();
        return true;
    }

    /**
     * After the camera permission, shows a picker anchored to view1. Each option answers the
     * pending chooser later through onActivityResult or uploadImgFromSysPhotos. Without the
     * permission only a toast appears.
     */
    private void goToPhotos() {
        PermissionsUtil.launchCamera(new PermissionsUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess(boolean flag) {
                if (flag) {
                    View view = mActivity.getLayoutInflater().inflate(R.layout.layout_icon_dialog, null);
                    easyDialog = new EasyDialog(mActivity)
                            .setLayout(view)
                            .setVisibility(View.INVISIBLE)
                            .setGravity(0)
                            .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                            .setLocationByAttachedView(view1)
                            .setTouchOutsideDismiss(true)
                            .setMatchParent(true)
                            .setMarginLeftAndRight(24, 24)
                            .setOutsideColor(UiUtils.getColor(R.color.c_50))
                            .show();
                    // One channel hides the album option.
                    if("puxin".equals(DeviceUtils.getChannel(WebNewActivity.this))){
                        view.findViewById(R.id.tv_two).setVisibility(View.GONE);
                    }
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
                    view.findViewById(R.id.tv_one).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cleared before the dismiss, so the dismiss handler does not answer
                            // null while the camera result is still to come.
                            isPermissionRequest = false;
                            if (easyDialog != null)
                                easyDialog.dismiss();

                            if (HdConfig.isCameraFocus() && videoPop != null) {
                                videoPop.targetKey = "camera";
                                videoPop.show();
                                return;
                            }
                            if (videoPop != null)
                                videoPop.targetKey = "camera";
                            toCameraNext();

                        }
                    });

                    view.findViewById(R.id.tv_two).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Album choice: the flag is cleared before dismissing for the same
                            // reason, and code 102 brings the picked image back.
                            getImageFromAlbum();
                            isPermissionRequest = false;
                            if (easyDialog != null)
                                easyDialog.dismiss();

                        }
                    });
                    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel answers the chooser with null right away.
                            mValueCallback.onReceiveValue(null);
                            if (easyDialog != null)
                                easyDialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    WxUploadUtil.showWxUploadPop(WebNewActivity.this, new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object object) {
                                            // The first callback gets the WeChat file list, whose
                                            // first image is downloaded and handed to the chooser.
                                            // The second callback answers the chooser with null.
                                            loadingImgFromWx((String) object);
                                        }
                                    }, new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object object) {
                                            uploadImgFromSysPhotos(null);
                                        }
                                    });
                                }
                            });

                            isPermissionRequest = false;
                            if (easyDialog != null)
                                easyDialog.dismiss();
                        }
                    });
                    // Set only after the dialog and its handlers are in place, so a dialog closed
                    // without a choice answers null.
                    isPermissionRequest = true;
                } else {
                    showMessage("请您在设置-应用管理-赶考状元中允许访问摄像头的权限!");
                }
            }
        }, mRxPermissions, this);
    }

    /**
     * QQ三方登录
     */
    @JavascriptInterface
    public void setLoginInfo(String info) {
        // Takes login data from the third-party login page. Status 200 with data code "200" saves
        // the credentials to preferences and the shared tray, marks the app logged in, posts
        // SendEvent 200 and closes through killMyself. Anything else is ignored.
        LogUtilH.e("setLoginInfo");
        QQBean qqBean = new Gson().fromJson(info, QQBean.class);
        if (null != qqBean && qqBean.getStatus() == 200) {
            if (null != qqBean.getData() && "200".equals(qqBean.getData().getCode())) {
                SPUtils.getInstance(this).putCode(qqBean.getData().getAuth_token(), qqBean.getData().getUser_id() + "", qqBean.getData().getAuth_code()); // 保存到Sp
                TrayUtils.getInstance(mApplication).putCode(qqBean.getData().getAuth_token(), qqBean.getData().getUser_id() + "", qqBean.getData().getAuth_code()); // 保存到aidl
                showMessage(getString(R.string.login_success));
                WeApplication.isLogin = true;
                TrayUtils.getInstance(mApplication).saveAidl("fmIsLogin", true);
                SPUtils.getInstance(this).put("is_login",true);
                org.greenrobot.eventbus.EventBus.getDefault().post(new SendEvent(200));
                killMyself();
            }
        }
    }

    @JavascriptInterface
    public void navigateWebPage(String url) throws JSONException {
        // Debounced. Launcher links are handled first, a vip address on one channel opens an
        // outside app, and any other url opens in a new instance of this activity.
        if (isFastClick()) {
            LogUtilH.e("navigateWebPage fastClick url: " + url);
            return;
        }
        JSONObject objec = new JSONObject(url);
        System.out.println("当前url:: " + url);
        String objectUrl = objec.getString("url");
        LogUtil.e("navigateWebPage objectUrl:" + objectUrl);
        if(LaunchUtils.jumpLauncher(this,objectUrl)) return;
        if (objec.has("url")) {
            // The vip test runs on the raw JSON text, not on the parsed url. On other channels a
            // vip address does nothing.
            if (url.contains("nordeza.com/vip")) {
                if ("colorful".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                    if (isAppExist("com.info.sn")) {
                        jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                    } else {
                        CustomToast.makeText(this, "应用未安装", Toast.LENGTH_SHORT, 0, 0).show();
                    }
                }
            } else {
                Bundle b = new Bundle();
                b.putString("url", objec.get("url").toString());
                launchActivity(WebNewActivity.class, b, 0);
            }
        }
    }

    /**
     * 启动相机
     */
    private void getImageFromCamera() {
        // The camera writes straight to imageUri and returns no data, so result 101 uploads that
        // URI.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("return-data", false);
        // 下面这句指定调用相机拍照后的照片存储的路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 101);
    }

    /**
     * 自带相机拍照
     */
    private void gotoselfCamera() {
        // In-app camera opened with formType 5. A photo comes back as code 103 with result 4003
        // and its URI in data.
        Intent intent = new Intent(this, TakePhotoActivity.class);
        intent.putExtra("formType", 5);
        startActivityForResult(intent, 103);
    }

    /**
     * Fills courseid, sectionId and recommend when they are present. courseID alone gives a
     * course-only bundle, and without courseID the player opens with an empty bundle.
     */
    @JavascriptInterface
    public void openCourseVideo(String courses) throws JSONException {
        LogUtilH.e("hhhhhhhh", courses);
        JSONObject objec = new JSONObject(courses);
        Bundle b = new Bundle();
        if (objec.has("courseID") && objec.has("sectionID") && objec.has("recommend")) {
            b.putString("courseid", objec.getString("courseID"));
            b.putString("sectionId", objec.getString("sectionID"));
            b.putString("recommend", objec.getString("recommend"));
        } else if (objec.has("courseID") && objec.has("sectionID")) {
            b.putString("courseid", objec.getString("courseID"));
            b.putString("sectionId", objec.getString("sectionID"));
        } else if (objec.has("courseID") && !objec.has("sectionID")) {
            b.putString("courseid", objec.getString("courseID"));
        }
        launchActivity(CourseDetailJZVideoActivity.class, b, 0);
    }

    /**
     * Same fields without recommend, opening the simpler player.
     */
    @JavascriptInterface
    public void openSimpleCourseVideo(String courses) throws JSONException {
        LogUtilH.e("hhhhhhhh", courses);
        JSONObject objec = new JSONObject(courses);
        Bundle b = new Bundle();
        if (objec.has("courseID") && objec.has("sectionID")) {
            b.putString("courseid", objec.getString("courseID"));
            b.putString("sectionId", objec.getString("sectionID"));
        } else if (objec.has("courseID") && !objec.has("sectionID")) {
            b.putString("courseid", objec.getString("courseID"));
        }
        launchActivity(CoursePlayDetailActivity.class, b, 0);
    }

    /**
     * 相册
     */
    private void getImageFromAlbum() {
        // The picked image returns as code 102.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 102);
    }

    /**
     * 上传照片
     */
    private void uploadImgFromSysPhotos(Uri uri) {
        // Delivers one URI to whichever chooser callback is pending and clears it. A null URI
        // first answers both with null, so the later checks find them cleared and do nothing.
        Log.e("web", "uploadImgFromSysPhotos uri: " + uri);
        if (uri == null) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (null != mValueCallback) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
        }
        if (null != mUploadMessage) {
            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;

        } else if (null != mValueCallback) {
            Uri[] results = new Uri[]{uri};

            if (results[0] != null) {
                mValueCallback.onReceiveValue(results);
            }
            mValueCallback = null;
        }
    }


    /**
     * Hardware back follows the same order as the back buttons: full-screen view first, then web
     * history, then the close prompt. The back key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
            } else if (webView.canGoBack()) {

                webView.goBack();// 返回前一个页面
            } else {
                showClosePopupWindow();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Black full-screen frame. It consumes every touch its child leaves unhandled, so nothing
     * reaches the views beneath it.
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
     * A non-empty schema that contains kouyu starts the English SDK with jump type 2, which keeps
     * this page open; another schema does nothing. Without a schema, a fallUrl is loaded in place
     * without the header map.
     */
    @JavascriptInterface
    public void goToNativePage(final String options) {
        LogUtil.i("goToNativePage:"+options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(options);
                    if (jsonObject.has("schema") && jsonObject.getString("schema").length()>0) {
                        // 根据schema判断跳转
                        if(jsonObject.getString("schema").contains("kouyu")){
                            jumpEnglishHear(cookie,2);
                        }
                    } else if (jsonObject.has("fallUrl")) {
                        webView.loadUrl(jsonObject.getString("fallUrl"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Appends the user id as fxrefer after a ?, e.g. share.html with user 7 becomes
     * share.html?fxrefer=7.
     */
    @JavascriptInterface
    public void share(String shareUrl,String title,String desc,String iconUrl){

        String url = shareUrl + "?fxrefer="+ SPUtils.getInstance(mActivity).getUserId();

        new ShareDialog(mActivity, mActivity,url,title,desc,iconUrl).showPopupWindow();
    }

    /**
     * 网页分享
     * @param shareJson
     */
    @JavascriptInterface
    public void webShare(String shareJson){

        if(!shareJson.equals("")) {
            JsShare jsShare = GsonUtils.fromJson(shareJson, JsShare.class);
            new ShareDialog(mActivity, mActivity, jsShare.url, jsShare.title, jsShare.des, jsShare.imageUrl).showPopupWindow();
        }
    }
    /**
     * Opens RecordActivity for a voice answer after a 2000 ms debounce. The callback names are
     * kept for refreshList, non-empty bucket settings overwrite the global upload settings, and
     * the activity starts from inside the cookie loop, once for each cookie entry that contains
     * student.
     */
    @JavascriptInterface
    public void inputVoice(String voiceJson) {
        LogUtilH.e("JavaScript callback===" + url);
        if(isFastClick(2000L)){
            return;
        }
        InputVoice inputVoice = GsonUtils.fromJson(voiceJson, InputVoice.class);
        voiceonSuccess = inputVoice.onSuccess;
        voiceonError = inputVoice.onError;
        Intent intent = new Intent(mActivity, RecordActivity.class);
        intent.putExtra("voiceLengthLimit", inputVoice.voiceLengthLimit);
        if(null!=inputVoice.uploadbucket&&!"".equals(inputVoice.uploadbucket)){
            ApiConfig.TIKUUPLOADBUCKET = inputVoice.uploadbucket;
        }
        if(null!=inputVoice.bucketdomain&&!"".equals(inputVoice.bucketdomain)){
            ApiConfig.TIKUBUCKETDOMAIN = inputVoice.bucketdomain;
        }
        if(null!=inputVoice.bucketkey&&!"".equals(inputVoice.bucketkey)){
            ApiConfig.TIKUBUCKETKEY = inputVoice.bucketkey;
        }
        CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        String cookies = cookieManager.getCookie(url);
        if (cookies == null) cookies = "";
        String[] cookieArray = cookies.split(";");
        for (int i = 0; i < cookieArray.length; i++) {
            if (cookieArray[i].contains("student") && cookieArray[i].indexOf("=") >= 0) {
                // Example: student=12%34 gives the extra "12,34". More than three pieces keep only
                // the first three.
                String cookieString = cookieArray[i].substring(cookieArray[i].indexOf("=") + 1);
                String[] cookieTokens = cookieString.split("%");
                if (cookieTokens.length == 1) {
                    intent.putExtra("cookie", cookieTokens[0]);
                }else if (cookieTokens.length == 2) {
                    intent.putExtra("cookie", cookieTokens[0] + "," + cookieTokens[1]);
                } else {
                    intent.putExtra("cookie", cookieTokens[0] + "," + cookieTokens[1] + "," + cookieTokens[2]);
                }
                startActivity(intent);
            }
        }
    }
    /**
     * Stores the callback names and the limit, then picks the picker from fileCategory. A single
     * file or photo entry opens that picker, two entries or none open the choice dialog, and a
     * single unknown entry or three or more entries open nothing.
     */
    @JavascriptInterface
    public void inputFile(String fileJsonObject){
        LogUtilH.e("fileJsonObject======"+fileJsonObject);
        InputFile inputFile = GsonUtils.fromJson(fileJsonObject, InputFile.class);
        fileonSelected = inputFile.onSelected;
        fileonUploading = inputFile.onUploading;
        fileonUploadComplete = inputFile.onUploadComplete;
        fileonError = inputFile.onError;
        fileTypes = inputFile.fileTypes;
        fileslimitNumber = inputFile.filesLimit;
        if(null!=inputFile.uploadbucket&&!"".equalsIgnoreCase(inputFile.uploadbucket)){
            ApiConfig.TIKUUPLOADBUCKET = inputFile.uploadbucket;
        }
        if(null!=inputFile.bucketdomain&&!"".equalsIgnoreCase(inputFile.bucketdomain)){
            ApiConfig.TIKUBUCKETDOMAIN = inputFile.bucketdomain;
        }
        if(null!=inputFile.bucketkey&&!"".equalsIgnoreCase(inputFile.bucketkey)){
            ApiConfig.TIKUBUCKETKEY = inputFile.bucketkey;
        }

        if(null!=inputFile.fileCategory && inputFile.fileCategory.size()>0) {
            switch (inputFile.fileCategory.size()){
                case 1:
                    if("file".equals(inputFile.fileCategory.get(0))){
                        getFilesFromSelector();
                    }else if("photo".equals(inputFile.fileCategory.get(0))){
                        getImageFromSelector();
                    }
                    break;
                case 2:
                    goToselectFiles();
                    break;
            }
        }else{
            goToselectFiles();
        }
    }


    /**
     * From API 23 the dialog appears only after camera and both storage permissions are granted.
     * Below that it opens at once and has no dismiss handler.
     */
    private void goToselectFiles() {
        if (Build.VERSION.SDK_INT >= 23) {

            CallPermissions.with(mActivity).permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionListener() {
                @Override
                public void onPermissionResult(List<String> granted, boolean isAll) {
                    if (isAll) {
                        View view = mActivity.getLayoutInflater().inflate(R.layout.layout_file_dialog, null);
                        easyDialog = new EasyDialog(mActivity)
                                .setLayout(view)
                                .setVisibility(View.INVISIBLE)
                                .setGravity(0)
                                .setBackgroundColor(UiUtils.getColor(R.color.c_00))
                                .setLocationByAttachedView(view1)
                                .setAnimationAlphaShow(500, 0.3f, 1.0f)
                                .setTouchOutsideDismiss(true)
                                .setMatchParent(true)
                                .setMarginLeftAndRight(24, 24)
                                .setOutsideColor(UiUtils.getColor(R.color.c_50))
                                .show();
                        // Any dismissal answers a pending chooser callback with null.
                        easyDialog.setOnDialogDismiss(new EasyDialog.onDialogDismiss() {
                            @Override
                            public void onDialogDismiss() {
                                if (mValueCallback == null) {
                                    return;
                                }
                                mValueCallback.onReceiveValue(null);
                            }
                        });
                        view.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WxUploadUtil.showWxUploadPop(WebNewActivity.this,
                                                new WxUploadUtil.IRxNext() {
                                                    @Override
                                                    public void doNext(Object obj) {

                                                        loadingFileFromWx((String) obj);
                                                    }
                                                });
                                    }
                                });
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });
                        view.findViewById(R.id.tv_photos).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getImageFromSelector();
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }

                            }
                        });
                        view.findViewById(R.id.tv_files).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getFilesFromSelector();
                                if (easyDialog != null) {
                                    easyDialog.dismiss();
                                }
                            }
                        });

                        view.findViewById(R.id.tv_cancel_file).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                public void errorPermission(List<String> denied, boolean quick) {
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
                    .setAnimationAlphaShow(500, 0.3f, 1.0f)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(true)
                    .setMarginLeftAndRight(24, 24)
                    .setOutsideColor(UiUtils.getColor(R.color.c_50))
                    .show();
            view.findViewById(R.id.tv_fromWx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WxUploadUtil.showWxUploadPop(WebNewActivity.this,
                                    new WxUploadUtil.IRxNext() {
                                        @Override
                                        public void doNext(Object obj) {
                                            loadingFileFromWx((String) obj);
                                        }
                                    });
                        }
                    });
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });

            view.findViewById(R.id.tv_photos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getImageFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }

                }
            });
            view.findViewById(R.id.tv_files).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFilesFromSelector();
                    if (easyDialog != null) {
                        easyDialog.dismiss();
                    }
                }
            });

            view.findViewById(R.id.tv_cancel_file).setOnClickListener(new View.OnClickListener() {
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
     * Opens the multi-image picker with its camera enabled and the limit from inputFile. The
     * result returns as code 256.
     */
    private void getImageFromSelector() {

        if (Build.VERSION.SDK_INT >= 23) {

            CallPermissions.with(mActivity).permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionListener() {
                        @Override
                        public void onPermissionResult(List<String> granted, boolean isAll) {
                            if (isAll) {
                                Intent intent = new Intent(mActivity, ImagePickActivity.class);
                                intent.putExtra("IsNeedCamera", true);
                                intent.putExtra("MaxNumber", fileslimitNumber);
                                startActivityForResult(intent, 256);
                            } else {
                                Toast.makeText(mActivity, getResources().getString(R.string.camera_denied), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void errorPermission(List<String> denied, boolean quick) {
                            if (quick) {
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
     * Removes image suffixes followed by a comma from the page's list and passes the rest as
     * Suffix. Example: "png,jpg,pdf,doc" becomes "pdf,doc", while a last entry without a comma,
     * like gif in "pdf,gif", stays.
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
        startActivityForResult(intent, 1024);
    }

    /**
     * 关闭h5页面的回调
     */
    @JavascriptInterface
    public void closeCurrentWebview() {
        Log.i("WebNewActivity", "closeCurrentWebview====closecloseclose");
        finish();
    }

    /**
     * 关闭h5页面
     */
    @JavascriptInterface
    public void closePage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    /**
     * Remembers the address to reload and opens the login screen once per isTrue cycle. Result
     * 1280 with OK then reloads webUrl through refreshWebView.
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


    /**
     * Opens the login screen when the user is not logged in, without waiting for a result.
     */
    @JavascriptInterface
    public void isLogined() {

        if (!WeApplication.isLogin) {
            startActivity(new Intent(mActivity, AddActivityActivity.class));

        }

    }


    /**
     * 支付：支付宝或微信
     */
    @JavascriptInterface
    public void startPay(String obj) {
        if (obj.equals("")) {
            return;
        }

        PayInfo pay = GsonUtils.fromJson(obj, PayInfo.class);
        if (pay.payType == null || pay.payParams == null) {
            return;

        }

        payonError = pay.onError;
        payonResult = pay.onResult;


        if (pay.payType.equals("Alipay")) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(WebNewActivity.this);
                    Map<String, String> result = alipay.payV2(pay.payParams.orderInfo, true);
                    Log.i("paymap", result.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else if (pay.payType.equals("Weixin")) {
            PayReq request = new PayReq();
            request.appId = pay.payParams.appid;
            request.partnerId = pay.payParams.partnerid;
            request.prepayId = pay.payParams.prepayid;
            request.nonceStr = pay.payParams.noncestr;
            request.timeStamp = pay.payParams.timestamp;
            request.packageValue = pay.payParams.packageValue;
            request.sign = pay.payParams.sign;
            api.sendReq(request);
        }


    }


    /**
     * Makes a new recorder and stores the init parameters. The engine is created only when none
     * exists, so a later call with new params does not rebuild it.
     */
    @JavascriptInterface
    public void kouyuEvaluatingInitializeEngine(final String str) {
        LogUtilH.e("kouyuEvaluatingInitializeEngine=" + str);
        mRecoderUtils = new AudioRecoderUtils();
        kouyuInitBean = (KouyuInitBean) GsonUtils.toObject(str, KouyuInitBean.class);
        if (mSingEngine == null) {
            initEngine();
        }

    }

    /**
     * 调用打印机
     */
    @JavascriptInterface
    public void sendPrintRequest(String option) {
        // Without the word machine in the text, or with the machine "system", the system print
        // dialog opens. The Bluetooth machine value stores the callbacks, posts the bean as a
        // sticky event with popup type 2 and opens the printer manager, and any other machine does
        // nothing.
        LogUtil.d(TAG, "sendPrintRequest(): " + option);
        if (option == null) {
            return;
        }
        if (!option.contains("machine")) {
            mActivity.runOnUiThread(() -> createWebPrintJob(webView));
            return;
        }

        PrintBean bean = GsonUtils.fromJson(option, PrintBean.class);
        if ("system".equals(bean.getMachine())) {
            mActivity.runOnUiThread(() -> createWebPrintJob(webView));
        } else if ("bluetooth-J20".equals(bean.getMachine())) {
            onSuccess = bean.getOnSuccess();
            onError = bean.getOnError();
            bean.setPopupType(2);
            EventBusUtils.INSTANCE.postStickyEvent(bean);
            PrinterManagerActivity.start(this);
        }
    }

    /**
     * Creates the engine when needed, then on a new thread asks for the microphone. Once it is
     * granted, recording starts, the five callback names are stored and evaluation begins with the
     * request object.
     */
    @JavascriptInterface
    public void kouyuEvaluatingStart(final String start) {
        LogUtilH.e("kouyuEvaluatingStart=" + start);
        if (mSingEngine == null) {
            mRecoderUtils = new AudioRecoderUtils();
            initEngine();
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                CallPermissions.with(mActivity).permission("android.permission.RECORD_AUDIO").request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAll) {
                        if (isAll) {
                            LogUtilH.e("KouyuStartBean==" + start);
                            KouyuStartBean kouyuStartBean = GsonUtils.fromJson(start, KouyuStartBean.class);
                            mRecoderUtils.startRecord();
                            kouyuOnError = kouyuStartBean.onError;
                            onUpdateVolume = kouyuStartBean.onUpdateVolume;
                            onBackVadTimeOut = kouyuStartBean.onBackVadTimeOut;
                            onFrontVadTimeOut = kouyuStartBean.onFrontVadTimeOut;
                            kouyuonResult = kouyuStartBean.onResult;
                            try {
                                JSONObject jsonObject = new JSONObject(start);
                                if (jsonObject.has("request")) {
                                    startpingce(jsonObject.getJSONObject("request"));
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void errorPermission(List<String> denied, boolean quick) {
                        UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName+"录音权限", Toast.LENGTH_SHORT);

                    }
                });

            }
        }.start();


    }


    /**
     * On a new thread, stops recording, replaces the error callback name with the one in the end
     * payload, and stops the engine.
     */
    @JavascriptInterface
    public void kouyuEvaluatingEnd(String end) {

        new Thread() {
            @Override
            public void run() {
                super.run();
                KouyuEndBean kouyuEndBean = GsonUtils.fromJson(end, KouyuEndBean.class);
                mRecoderUtils.stopRecord();
                kouyuOnError = kouyuEndBean.onError;


                pingCeStop();
            }
        }.start();


    }

    /**
     * Replays the last recording. The end is reported through onPlayCompeleted.
     */
    @JavascriptInterface
    //回放录音
    public void kouyuEvaluatingPlayBack(String str) {
        LogUtilH.e("mmmmmmmm==kouyuEvaluatingPlayBack==" + str);
        if (mSingEngine != null) {

            mSingEngine.playback();
        }

    }

    /**
     * Stores the success name, installs the completion listener and plays the named local audio.
     * onCompletionListener reports the end.
     */
    @JavascriptInterface
    public void playAudio(String str) {
        LogUtilH.e("playAudio=" + str);
        PlayAudio playAudio = (PlayAudio) GsonUtils.toObject(str, PlayAudio.class);
        playAudioSuccess = playAudio.onSuccess;
        MediaPlayerUtil.getInstance(onCompletionListener);
        MediaPlayerUtil.playLocal(mActivity, playAudio.name, playAudio.uri);

    }


    @JavascriptInterface
    //        3.4 停止播放
    public void voidkouyuEvaluatingPlayStop(String str) {
        LogUtilH.e("mmmmmmmm==voidkouyuEvaluatingPlayStop==" + str);
        // Stops engine playback. It is ignored while no engine exists.
        if (mSingEngine != null) {
            mSingEngine.stopPlayBack();
        }

    }

    @JavascriptInterface
//         3.5  设置是否开启VAD
    public void kouyuEvaluatingSetOpenVad(String str) {
        // vad true turns detection on with the bundled model file vad.0.1.bin, and false turns it
        // off.
        LogUtilH.e("kouyu==kouyuEvaluatingSetOpenVad==" + str);
        SetOpenVad setOpenVad = (SetOpenVad) GsonUtils.toObject(str, SetOpenVad.class);
        if (mSingEngine != null) {

            if (setOpenVad.vad) {
                mSingEngine.setOpenVad(true, "vad.0.1.bin");
            } else {
                mSingEngine.setOpenVad(false, null);
            }
        }

    }

    // 3.6 设置前VAD时长，单位毫秒，0 是取消静音检测
    @JavascriptInterface
    public void kouyuEvaluatingSetFrontVadTime(String str) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetFrontVadTime==" + str);
        SetFrontVadTime setFrontVadTime = (SetFrontVadTime) GsonUtils.toObject(str, SetFrontVadTime.class);
        // Like the other engine setters, the value is applied only once the engine exists and is
        // dropped before that.
        if (mSingEngine != null) {
            mSingEngine.setFrontVadTime(setFrontVadTime.frontVadTime);
        }

    }

    // 3.7 设置后VAD时长，单位毫秒，0 是取消静音检测
    @JavascriptInterface
    public void kouyuEvaluatingSetBackVadTime(String str) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetBackVadTime==" + str);
        SetBackVadTime setBackVadTime = (SetBackVadTime) GsonUtils.toObject(str, SetBackVadTime.class);
        if (mSingEngine != null) {
            mSingEngine.setBackVadTime(setBackVadTime.backVadTime);
        }

    }

    // 4.1 手动取消静音检测
    @JavascriptInterface
    public void kouyuEvaluatingCancelQuiet(String str) {

        // Ends the silence check by hand, and only when an engine exists.
        if (mSingEngine != null) {
            mSingEngine.cancelQuiet();
        }

    }

    // 5.2 设置服务器地址
    @JavascriptInterface
    public void kouyuEvaluatingSetServerAPI(String str) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + str);
        SetServerAPI setServerAPI = (SetServerAPI) GsonUtils.toObject(str, SetServerAPI.class);
        // Replaces the evaluation server of an engine that already exists.
        if (mSingEngine != null) {
            mSingEngine.setServerAPI(setServerAPI.serverAPI);
        }

    }

    // 5.3 设置测试服务器地址
    @JavascriptInterface
    public void kouyuEvaluatingSetTestServerAPI(String str) {
        LogUtilH.e("kouyu==kouyuEvaluatingSetServerAPI==" + str);
        SetTestServerAPI setTestServerAPI = (SetTestServerAPI) GsonUtils.toObject(str, SetTestServerAPI.class);
        if (mSingEngine != null) {
            mSingEngine.setTestServerAPI(setTestServerAPI.testServerAPI);
        }

    }

    /**
     * Called from page JavaScript, so it runs off the UI thread; it only posts SendEvent 1212 on
     * the greenrobot bus.
     */
    @JavascriptInterface
    public void reloadPadLeftBar() {
        SendEvent event = new SendEvent(1212);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);

    }

    /**
     * The engine is built only after RECORD_AUDIO is granted, on a new thread; if permission is
     * refused, mSingEngine stays null.
     */
    private void initEngine() {

        CallPermissions.with(mActivity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(new OnPermissionListener() {
                    @Override
                    public void onPermissionResult(List<String> permissions, boolean isAll) {
                        if (isAll) {
                            mThread = new Thread() {
                                @Override
                                public void run() {
                                    try {

                                        // mSingEngine is assigned before configuration and
                                        // createEngine finish, so another thread can see it
                                        // non-null before the engine exists.
                                        mSingEngine = SingEngine.newInstance(mActivity);
                                        mSingEngine.setListener(WebNewActivity.this);//设置结果回调
                                        mSingEngine.setServerType(CoreProvideTypeEnum.CLOUD);//设置服务器类型
                                        // Recordings are written to record_temp under the app's
                                        // files directory.
                                        mSingEngine.setWavPath((AiUtil.getFilesDir(mActivity.getApplicationContext()).getPath() + "/record_temp/"));

                                        // Without kouyuInitBean.params, the engine keeps its own
                                        // defaults; each value below is applied only when
                                        // non-empty or positive.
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
                                        mSingEngine.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN);
                                        // The init JSON is built from the app key and secret in
                                        // ApiConfig, then set as the engine's configuration before
                                        // it is created.
                                        JSONObject hmacJsonObject = mSingEngine.buildInitJson(ApiConfig.APPKEY, ApiConfig.SECERTKEY);//构建初始json
                                        mSingEngine.setNewCfg(hmacJsonObject);//设置配置
                                        mSingEngine.createEngine(); //创建引擎
                                    } catch (Exception e) {
                                        // Any setup failure is only logged, which can leave
                                        // mSingEngine set but never created.
                                        LogUtilH.e("mmmm==" + e.getMessage());
                                    }
                                }
                            };
                            mThread.start();
                        }
                    }

                    @Override
                    public void errorPermission(List<String> permissions, boolean isAll) {
                        UiUtils.makeText("权限获取失败，请您获取" + WeApplication.appName + "录音权限", Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * If the engine was never assigned, the resulting NullPointerException is caught here and only
     * printed.
     */
    private void startpingce(JSONObject hmacJsonObject) {

        try {

            // The start JSON combines the user id with the request object from the page.
            JSONObject hmacstartJsonObject = mSingEngine.buildStartJson(SPUtils.getInstance(mActivity).getUserId(), hmacJsonObject);
            mSingEngine.setStartCfg(hmacstartJsonObject);
            mSingEngine.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops evaluation when an engine exists.
     */
    private void pingCeStop() {

        if (mSingEngine != null)
            mSingEngine.stop();

    }


    /**
     * Each case stores the payload in a field and posts the JavaScript call to the UI thread, as
     * WebView requires. The runnable reads the field when it runs, so it sends whichever value was
     * stored last.
     */
    @Subscriber
    public void refreshList(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "post_record_f"://语音录制完成
                // The cast expects an AudioInputBean payload for post_record_f.
                audiobean = (AudioInputBean) eventCenter.getData();
                // A zero-length recording is dropped, so the page gets no success callback for it.
                if (audiobean.getTime() == 0) {
                    return;
                }
                LogUtilH.e("动态跳转的方法名称 = javascript:" + voiceonSuccess + "({voiceUrl:'" + audiobean.getKey() + "',voiceLength:" + audiobean.getTime() + "})");
                // Below API 20 the payload is stored but nothing is sent to the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The "javascript:" prefix parses as a statement label inside
                            // evaluateJavascript, so the callback call still runs.
                            // JSONObject.quote turns the key into an escaped, quoted JavaScript
                            // string literal.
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
            case "record_error"://语音录制出错
                // JSONObject.quote wraps the text and escapes it, so it's becomes "it's" inside
                // the call.
                errormsg = (String) eventCenter.getData();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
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
            case "ierror"://文件上传出错
                errormsg = (String) eventCenter.getData();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With nowType 1, upload errors are only logged and never reach the
                            // page.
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
            // The "ierror" case has no break and continues here.
            case "progress_tiku"://文件上传进度

                // A String payload, such as the error message that arrives from "ierror", returns
                // here before the BaseFile cast.
                if (eventCenter.getData() instanceof String) {
                    return;
                }
                // A non-String progress payload is cast to BaseFile, whose name and percent go to
                // the page.
                processFile = (BaseFile) eventCenter.getData();
                LogUtil.e("eventCenter==" + processFile.getPercent());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (nowType == 1) {

                                return;
                            }
                            // proc is getPercent() times 100.0; e.g. 0.5 is sent as 50.0.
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
            case "post_ihash"://文件上传成功
                // Upload success: filename and fileurl are quoted and filesize goes in as a
                // number.
                filebean = (FileInfoBean) eventCenter.getData();
                LogUtilH.e("fileurl===" + filebean.getFileurl() + "==filename==" + filebean.getFilename());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With nowType 1, a finished upload goes to isParseEnd instead of the
                            // page callback.
                            if (nowType == 1) {
                                hideLoading();
                                isParseEnd(filebean);
                                return;
                            }
                            webView.evaluateJavascript("javascript:" + fileonUploadComplete + "({filename:" + JSONObject.quote(filebean.getFilename()) + ",fileurl:" + JSONObject.quote(filebean.getFileurl()) + ",filesize:" + filebean.getFilesize() + "})", new ValueCallback<String>() {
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
            case "post_alipay_error"://支付回调
                // toString lets a non-String payload through; it is then quoted as a JavaScript
                // string.
                payResult = eventCenter.getData().toString();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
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
     * All messages of the view contract appear as short toasts.
     */
    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    /**
     * rc is not used. The activity starts without a result, with the bundle as extras when
     * present.
     */
    @Override
    public void launchActivity(Class clz, Bundle bundle, int rc) {
        Intent intent = new Intent(mActivity, clz);
        if (null != bundle) intent.putExtras(bundle);
        startActivity(intent);

    }


    /**
     * Gives the page a chance to run onGKWindowBeforeClose before closing. The try/catch keeps a
     * missing handler from throwing, and the callback then closes the activity.
     */
    @Override
    public void killMyself() {
        if (webView == null) {

            realKillMyself();

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView != null)
                        webView.evaluateJavascript("try{javascript:onGKWindowBeforeClose()}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                LogUtilH.e("mmmmmmmmmmm", "mmmmmmm" + value);
                                realKillMyself();
                            }
                        });
                }
            });
        }
        // Fallback after 500 ms so closing does not depend on the JavaScript callback.
        // realKillMyself can therefore run twice.
        if (webView != null)
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    realKillMyself();
                }
            }, 500);

    }

    /**
     * Clears the page, stops the engine and recorder, destroys the WebView, then finishes. On the
     * UI thread runOnUiThread runs its block at once, so the page is cleared before destroy.
     */
    private void realKillMyself() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null)
                    webView.loadUrl("javascript:document.write('')");//JS方式让webview卸载资源
            }
        });
        if (mSingEngine != null) {
            mSingEngine.stop();
        }
        if (mRecoderUtils != null) {
            mRecoderUtils.stopRecord();
        }
        // removeAllViews drops any child windows that onCreateWindow added before the WebView is
        // destroyed.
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
        // Traces the stop step with LaunchManager.
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    public void onDestroy() {
        Log.i("WebNewActivity", "activity onDestroy");
        // webView is set to null so that later close calls skip the WebView.
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
        // The simple EventBus, which delivers refreshList, is unregistered only above Lollipop.
        // The greenrobot bus below is always unregistered.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            EventBus.getDefault().unregister(this);
        }
        // Both timer and task are cancelled, so the memory ticks stop posting to this finished
        // activity.
        if (mTimer2 != null) mTimer2.cancel();
        if (mTask2 != null) mTask2.cancel();
        mTimer2 = null;
        mTask2 = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);//反注册EventBus
        // Dismisses the camera prompt so it does not outlive the activity.
        if (videoPop != null) videoPop.dismiss();
    }

    /**
     * showLoadingLayout and showSuccessLayout differ only in the status they pass, 4 and 0, and
     * both accept a missing layout.
     */
    @Override
    public void showLoadingLayout() {
        if (loadingLayout != null) loadingLayout.setStatus(4);
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) loadingLayout.setStatus(0);
    }


  /**
   * Routes results by request code: 101 system camera, 102 album, 103 in-app camera or login, 1280
   * login from gotoLogin, 256 images and 1024 files from inputFile, 1000 image preview, and the
   * document camera's code.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    //拍照和打开相册
    if (webView == null) return;
    // A cancelled system camera resumes posture checks and answers the chooser with null.
    if (requestCode == 101 && resultCode != Activity.RESULT_OK) {
      HdConfig.postureRestart(this);
      mValueCallback.onReceiveValue(null);
    }
    if (requestCode == 102 && resultCode != Activity.RESULT_OK) {
      mValueCallback.onReceiveValue(null);
    }
    if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
      if (data == null || data.getData() == null) {
        showMessage("获取照片失败!请重试");
        return;
      }
      uploadImgFromSysPhotos(data.getData());
    } else if (requestCode == 103 && resultCode == 4003) {
      if (data == null || data.getData() == null) {
        showMessage("获取照片失败!请重试");
        return;
      }
      uploadImgFromSysPhotos(data.getData());
    } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
      HdConfig.postureRestart(this);
      if (imageUri == null) {
        showMessage("获取照片失败!请重试");
        return;
      }
      uploadImgFromSysPhotos(imageUri);
    } else if (requestCode == 1280 && resultCode == RESULT_OK) {
      isTrue = true;
      LogUtilH.e("mmmmmm" + Uri.decode(webUrl));
      refreshWebView(Uri.decode(webUrl));
    } else if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
      refreshWebView(webView.getOriginalUrl());
    } else if (requestCode == 103 && resultCode == Activity.RESULT_CANCELED) {
      WeApplication.isRefresh = false;
      try {
        uploadImgFromSysPhotos(null);
      } catch (Exception e) {
      }
    } else if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
      //选择图片
      String[] s = CookieManager.getInstance().getCookie(url).split(";");
      String cookie = "";

      for (int i = 0; i < s.length; i++) {
        if (!s[i].contains("student") || s[i].indexOf("=") < 0) {
          continue;
        }
        String cook = s[i].substring(s[i].indexOf("=") + 1);

        String[] ss = cook.split("%");
        if (ss.length == 1) {
          cookie = ss[0];
        } else if (ss.length == 2) {
          cookie = ss[0] + "," + ss[1];
        } else {
          cookie = ss[0] + "," + ss[1] + "," + ss[2];
        }
      }

      // Picked images come back in the ResultPickImage list.
      ArrayList list = data.getParcelableArrayListExtra("ResultPickImage");


      StringBuilder fileinfo = new StringBuilder("([");

      // Each name gets the extension of its path appended, e.g. name photo with path /x/photo.jpg
      // becomes photo.jpg.
      for (int i = 0; i < list.size(); i++) {
        String substring = ((BaseFile) (list.get(i))).getPath().substring(((BaseFile) (list.get(i))).getPath().lastIndexOf("."));
        ((BaseFile) (list.get(i))).setName(((BaseFile) (list.get(i))).getName() + substring);
      }

      // Builds ([{filename:'a.jpg',filesize:10},{...}]) with a comma between items. Because the
      // text starts with (, appending it to the callback name reads as a call.
      for (int i = 0; i < list.size(); i++) {
        if (i == list.size() - 1) {
          fileinfo.append("{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + ((BaseFile) (list.get(i))).getSize() + "}");
        } else {
          fileinfo.append("{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + ((BaseFile) (list.get(i))).getSize() + "},");
        }
      }
      fileinfo.append("])");

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            webView.evaluateJavascript("javascript:" + fileonSelected + fileinfo.toString(), new android.webkit.ValueCallback<String>() {
              @Override
              public void onReceiveValue(String value) {
                LogUtilH.e(value);
              }
            });
          }
        });
      }

      LogUtilH.e(fileinfo.toString());

      // Each file starts its own upload, and the page is told 0 percent for it at once.
      for (int i = 0; i < list.size(); i++) {

        long size = ((BaseFile) (list.get(i))).getSize();
        LogUtilH.e("([{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + size + "}])");

        new RequestFileQINiu().getToken(((BaseFile) (list.get(i))), cookie);

        // finalI copies the loop index because the runnable needs an effectively final value.
        int finalI = i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:'" + ((BaseFile) (list.get(finalI))).getName() + "',proc:0})", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                  LogUtilH.e(value);
                }
              });
            }
          });
        }
      }
    } else if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
      //选择文件
      String[] s = CookieManager.getInstance().getCookie(url).split(";");
      String cookie = "";

      for (int i = 0; i < s.length; i++) {
        if (!s[i].contains("student") || s[i].indexOf("=") < 0) {
          continue;
        }
        String cook = s[i].substring(s[i].indexOf("=") + 1);

        String[] ss = cook.split("%");
        if (ss.length == 1) {
          cookie = ss[0];
        } else if (ss.length == 2) {
          cookie = ss[0] + "," + ss[1];
        } else {
          cookie = ss[0] + "," + ss[1] + "," + ss[2];
        }
      }

      // Same flow as the image branch, reading the ResultPickFILE list.
      ArrayList list = data.getParcelableArrayListExtra("ResultPickFILE");

      StringBuilder fileinfo = new StringBuilder("([");

      for (int i = 0; i < list.size(); i++) {
        String substring = ((BaseFile) (list.get(i))).getPath().substring(((BaseFile) (list.get(i))).getPath().lastIndexOf("."));
        ((BaseFile) (list.get(i))).setName(((BaseFile) (list.get(i))).getName() + substring);
      }

      for (int i = 0; i < list.size(); i++) {
        if (i == list.size() - 1) {
          fileinfo.append("{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + ((BaseFile) (list.get(i))).getSize() + "}");
        } else {
          fileinfo.append("{filename:'" + ((BaseFile) (list.get(i))).getName() + "',filesize:" + ((BaseFile) (list.get(i))).getSize() + "},");
        }
      }
      fileinfo.append("])");

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        mActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            webView.evaluateJavascript("javascript:" + fileonSelected + fileinfo.toString(), new android.webkit.ValueCallback<String>() {
              @Override
              public void onReceiveValue(String value) {
                LogUtilH.e(value);
              }
            });
          }
        });
      }

      for (int i = 0; i < list.size(); i++) {

        new RequestFileQINiu().getToken(((BaseFile) (list.get(i))), cookie);
        int finalI = i;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
          mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              webView.evaluateJavascript("javascript:" + fileonUploading + "({filename:'" + ((BaseFile) (list.get(finalI))).getName() + "',proc:0})", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                  LogUtilH.e(value);
                }
              });
            }
          });
        }
      }
    } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      // The list extra is inserted as it is, so it must already be a JavaScript expression such as
      // a JSON array.
      if (data == null || data.getStringExtra("list") == null) return;
      String list = data.getStringExtra("list");
      webView.evaluateJavascript("try{javascript:onResultPreviewImage(" + list + ")}catch(e){}", (com.tencent.smtt.sdk.ValueCallback<String>) value -> LogUtilH.e("onResultPreviewImage:" + value));
    } else if (requestCode == TakeDocActivity.REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("list") != null) {
        String list = data.getStringExtra("list");
        webView.evaluateJavascript("try{javascript:onCaptureDone(" + list + ")}catch(e){}", (com.tencent.smtt.sdk.ValueCallback<String>) value -> LogUtilH.e("onCaptureDone:" + value));
      }
      HdConfig.postureRestart(this);
    }
  }


  /**
   * Only TYPE 0 reloads. A logged-in user's target is URL-encoded into a goto address with token
   * and userId, the host is checked against the whitelist, and an allowed address loads with a
   * fresh Authorization header, while a refused one shows a toast and stops loading.
   */
  private void refreshWebView(String url) {
    if (TYPE == 0) {

      if (WeApplication.isLogin) {
        try {
          this.url = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        this.url = ApiConfig.API_WEB + "phoneapi/goto?token=" + SPUtils.getInstance(this).getAuth_token() + "&userId=" + SPUtils.getInstance(this).getUserId() + "&url=" + this.url;
      }

      // the wrapped url carries the auth token, so only the target page is logged
      LogUtilH.e("webActivity=====" + url);

      // An address without // leaves isSurpport false, so the reload is refused.
      if (this.url.indexOf("//") != -1) {
        area = this.url.substring(this.url.indexOf("//") + 2);
        if (area.indexOf("/") != -1) {
          area = area.substring(0, area.indexOf("/"));
        }
        if (ApiConfig.webviewDomainWhiteList != null) {
          for (String s : ApiConfig.webviewDomainWhiteList) {
            // matchesDomain compares whole labels: sub.host.org matches host.org, while xhost.org
            // does not.
            if (matchesDomain(area, s)) {
              isSurpport = true;
              break;
            }
          }
        } else {
          isSurpport = true;
        }
      }

      if (isSurpport) {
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

  private static boolean matchesDomain(String area, String domain) {
    if (area == null || domain == null || domain.isEmpty()) return false;
    String host = area.toLowerCase();
    int end = host.length();
    for (char c : new char[]{'?', '#', '\\'}) {
      int i = host.indexOf(c);
      if (i != -1 && i < end) end = i;
    }
    host = host.substring(0, end);
    host = host.substring(host.lastIndexOf('@') + 1);
    String d = domain.toLowerCase();
    if (d.startsWith(".")) d = d.substring(1);
    if (host.equals(d) || host.endsWith("." + d)) return true;
    int colon = host.lastIndexOf(':');
    if (colon == -1) return false;
    host = host.substring(0, colon);
    return host.equals(d) || host.endsWith("." + d);
  }

  /**
   * Creates the dialog on the UI thread. Each call replaces the static progressDialog reference.
   */
  @Override
  public void showLoading(String msg) {
    runOnUiThread(new Runnable() {

      @Override
      public void run() {
        progressDialog = LoadingDialog.getInstance().init(WebNewActivity.this, msg, false);
        progressDialog.show();
      }
    });
  }

  /**
   * Works with no dialog showing. It also calls destroyLoadingInstance, so the next showLoading
   * starts from a new instance.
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
   * 启动英语听说SDK，cookie无效时提示并关闭页面
   */
  private void jumpEnglishHear(String studentCookie, int jumpType) {

    if (studentCookie == null || studentCookie.equals("")) {
      ToastUtils.showShort("当前用户信息cookie:" + studentCookie + "有误！");
      killMyself();
      return;
    }

    // A stored app_ value equal to test points the SDK at its test address.
    String s = SPUtils.getInstance(this).getString("app_");
    new EnglishHearApp.GKEnglishBuilder()
        /** 是否是测试环境 */
        .setJumpUrl(s.equals("test"))
        /** 设置partnerId */
        .setPartnerId(DeviceUtils.getChannel(this))
        /** 设置markId */
        .setMarkId("p99998")
        /** 设置接入方密钥 */
        .setSecret("YOUR_PARTNER_SECRET")
        .setGradeId(1)
        .setSchoolSection(2)
        /** 设置studentCookie*/
        .setStudentCookie(studentCookie)
        /** 设置token*/
        .setToken(SPUtils.getInstance(this).getAuth_token())
        .setTitle("英语听说")
        .setSdkListener(
          new GKEnglishSdkListener() {
            @Override
            public void onSdkPayEvent(String orderInfo) {
            }
          })
        .builder(this)
        .start(new EnglishHearApp.GKEnglishCallback() {
          @Override
          public void initSuccess() {
            // Jump type 1 closes this page once the SDK has started, and type 2 keeps it.
            if (jumpType == 1) killMyself();
          }

          @Override
          public void initFailure(int errorCode, String errorMessage) {
          }
        });
  }


  /**
   * Wires the two pads: zoom and scroll for the answer pad, the pen icon state, the three
   * adapters, and stroke listeners that drive recognition on the fill-in pad and upload on the
   * answer pad.
   */
  private void initShurufa() {
    zoom_layout.setScroll(true);
    zoom_layout.setZoomLayoutGestureListener(new ZoomShurufaLayout.ZoomLayoutGestureListener() {
      @Override
      public void onSingleTap() {
      }

      @Override
      public void onScrollXY(float v, float v1) {
      }

      @Override
      public void onScrollBegin() {
      }


      @Override
      public void onScrollEnd() {
        // Beyond zoom 1.0 the answer pad's isNeedCheck is false, and at 1.0 or below it is true
        // again.
        if (zoom_layout.mCurrentZoom > 1.0f) view_shurufa_parse_draw.isNeedCheck = false;
        else view_shurufa_parse_draw.isNeedCheck = true;
      }

      @Override
      public void onScaleGestureBegin() {
      }

      @Override
      public void onFling(int i) {
      }

      @Override
      public void onDoubleTap() {
      }

      @Override
      public void onAnimationEnd(int i) {
      }
    });


    // Backspace starts half transparent.
    iv_shurufa_backspace.setAlpha(0.5f);
    // The pen icon is shown for one channel only, compared case-insensitively by lower-casing both
    // sides.
    if (DeviceUtils.getChannel(this).toLowerCase().equals("nordezaAiPad".toLowerCase())) {
      iv_bluetooth_pen_web.setVisibility(View.VISIBLE);
    }
    if (BBBPenHelper.INSTANCE.getMDeviceConnected()) {
      iv_bluetooth_pen_web.setImageResource(R.mipmap.iv_pen_course_connect);
    } else {
      iv_bluetooth_pen_web.setImageResource(R.mipmap.iv_bluetooth_no);
    }

    initShurufaContentAdapter();

    initShurufaInputAdapter();

    initParseColorAdapter();

    view_shurufa_draw.setOnDrawLineListener(new DrawSRFView.OnDrawLineListener() {
      @Override
      public void onDrawStart() {
        isDraw = true;
        // A new stroke closes the candidate adapter's expanded view.
        shurufaInputAdapter.closeExe();
      }

      @Override
      public void onDrawSuccess() {
        isDraw = false;
        imageShuruClear.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.what = 99;
        // Posts the size of getOldPoints as message 99 with a 400 ms delay. The handler recognises
        // only when getPoints().size() still equals that number and no stroke is in progress.
        msg.obj = view_shurufa_draw.getOldPoints().size();
        mHandler.sendMessageDelayed(msg, 400);

      }

      @Override
      public void onClearAllSuccess() {
        imageShuruClear.setVisibility(View.GONE);
      }

      @Override
      public void onChange2Pen(int colorType) {
        // The pad can switch modes by itself. colorType 1 repeats the rb_pen steps and any other
        // value repeats the rb_hand steps, without the early return for the current mode.
        if (colorType == 1) {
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

      @Override
      public void onImgUploadSuccess(String originUrl, long size) {

      }

      @Override
      public void onImgUploadSuccess(File file) {
      }
    });


    view_shurufa_parse_draw.setOnDrawLineListener(new DrawSRFView.OnDrawLineListener() {
      @Override
      public void onDrawStart() {

      }

      @Override
      public void onDrawSuccess() {
        // Undo and clear appear after the first finished stroke and hide again in
        // onClearAllSuccess.
        imageParseLast.setVisibility(View.VISIBLE);
        imageParseClear.setVisibility(View.VISIBLE);
      }

      @Override
      public void onClearAllSuccess() {
        imageParseLast.setVisibility(View.GONE);
        imageParseClear.setVisibility(View.GONE);
      }

      @Override
      public void onChange2Pen(int colorType) {
        if (colorType == 1) {
          zoom_layout.smoothScale(1f, 50, 50);
          view_shurufa_parse_draw.clearAll();
          view_shurufa_parse_draw.setType(1);
          view_shurufa_parse_draw.setStrokeWidth(1);
          changeParseUI(1);
          view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EBF6FF"));
          zoom_layout.setScroll(true);
        } else {
          zoom_layout.smoothScale(1f, 50, 50);
          view_shurufa_parse_draw.clearAll();
          view_shurufa_parse_draw.setType(2);
          view_shurufa_parse_draw.setStrokeWidth(2);
          zoom_layout.setScroll(false);
          changeParseUI(2);
          view_shurufa_parse_draw.setBackgroundColor(Color.parseColor("#EFFFEA"));
        }

      }

      @Override
      public void onImgUploadSuccess(String originUrl, long size) {
        // The URL is stored and checkParse runs on the UI thread, where WebView calls must be
        // made.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            textOrImgUrl = originUrl;
            checkParse(size);

          }
        });
      }

      @Override
      public void onImgUploadSuccess(File file) {
        // The file variant hands the drawn image to checkParse(File), which starts its upload.
        checkParse(file);
      }
    });
    view_shurufa_parse_draw.setStrokeWidth(1);

  }

    private void changeParseUI(int type) {
        // Type 1 highlights the pen (left) segment. Any other value highlights the hand (right)
        // segment.
        if (type == 1) {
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


    private void changeTiankongUI(int type) {
        // Same rule as changeParseUI, applied to the fill-in buttons: 1 selects pen and anything
        // else selects hand.
        if (type == 1) {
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

    /**
     * The content list always ends with one empty placeholder slot, where the next committed
     * character lands. This starts it with that slot. clearAll restores the same
     * single-placeholder state.
     */
    private void initShurufaContentAdapter() {
        shurufaContentList.add("");
        shurufaContentAdapter = new ShurufaContentAdapter(shurufaContentList);
        // No item animations run when entries are replaced, appended or removed.
        recycler_shurufa_content.setItemAnimator(null);
        recycler_shurufa_content.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_shurufa_content.setAdapter(shurufaContentAdapter);
        changeBackspace();
        shurufaContentAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // The last item is the empty placeholder, so tapping it does nothing. Tapping any real
            // entry plays the click sound and opens the edit/delete popup for that position.
            if (i == shurufaContentList.size() - 1) {

            } else {
                AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
                showContentItemPopup(view, i);
            }
        });
    }

    final void changeBackspace() {
        // Size 1 means only the placeholder is present, so backspace is hidden. With at least one
        // real entry it is shown, and the list scrolls so the placeholder stays visible.
        if (shurufaContentList.size() > 1) {
            iv_shurufa_backspace.setVisibility(View.VISIBLE);
            recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
        } else {
            iv_shurufa_backspace.setVisibility(View.GONE);
        }
    }

    private void showContentItemPopup(View view, int pos) {
        new ShurufaContentItemPopup(this).setBtnClick(i -> {
            // Choice 1 marks this position for replacement. currentContentItemType stays 1 until
            // the next committed character overwrites it instead of being appended. Any other
            // choice deletes the entry.
            if (i == 1) {
                currentContentItemType = 1;
                shurufaContentAdapter.changePos(pos);
            } else {
                shurufaContentAdapter.remove(pos);
                shurufaContentAdapter.resume();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeBackspace();
                        checkFillBlank();
                    }
                });

            }
        }).setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM).setBackgroundColor(Color.TRANSPARENT).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        }).showPopupWindow(view);
    }

    private void showVowel(String str, View view, int pos) {
        new ShurufaVowelItemPopup(this, str).setBtnClick(s -> {
            AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
            // With a position marked for replacement, the chosen form overwrites that entry and
            // the mark is cleared. Otherwise it fills the trailing placeholder and a fresh "" is
            // appended, keeping the one-placeholder rule.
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
            // After any commit, the canvas and candidate row are reset so the next character
            // starts from blank strokes.
            clearDrawAndInput();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    changeBackspace();
                    checkFillBlank();
                }
            });
        }).setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL | Gravity.TOP).setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        }).showPopupWindow(view);
    }

    /**
     * The candidate row always holds seven slots. Blank slots are placeholders that ignore taps,
     * see the click listener below.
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

    private void initShurufaInputAdapter() {
        initInputList();
        shurufaInputAdapter = new ShurufaInputAdapter(shurufaInputList);
        recycler_shurufa_input.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_shurufa_input.setAdapter(shurufaInputAdapter);
        shurufaInputAdapter.setOnChangeSingleListener(new ShurufaInputAdapter.OnChangeSingleListener() {
            @Override
            public void change(String str) {
                // Only a value equal to the first candidate is committed. Any other value reported
                // by the adapter is ignored. The commit steps mirror the tap path below.
                if (shurufaInputList.get(0).equals(str)) {
                    if (currentContentItemType == 1) {
                        shurufaContentList.set(shurufaContentAdapter.pos, str);
                        currentContentItemType = -1;
                        shurufaContentAdapter.resume();
                    } else {
                        shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, str);
                        shurufaContentList.add("");
                        recycler_shurufa_content.scrollToPosition(shurufaContentList.size() - 1);
                        shurufaContentAdapter.notifyDataSetChanged();
                    }
                    clearDrawAndInput();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeBackspace();
                            checkFillBlank();
                        }
                    });

                }
            }
        });
        shurufaInputAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // Empty candidate slots are padding and do nothing when tapped.
            if (shurufaInputList.get(i).equals("")) {

            } else {
                AudioHDUtils.INSTANCE.openAssetMusics(this, "gkaibook_button_down.mp3");
                // Single vowels are not committed directly. The adapter's expanded view is closed
                // and the vowel popup opens anchored on the key, and its choice is committed in
                // showVowel.
                if (shurufaInputList.get(i).equals("a") || shurufaInputList.get(i).equals("o") || shurufaInputList.get(i).equals("e") || shurufaInputList.get(i).equals("i") || shurufaInputList.get(i).equals("u") || shurufaInputList.get(i).equals("ü")) {
                    shurufaInputAdapter.closeExe();
                    showVowel(shurufaInputList.get(i), view, i);
                } else {
                    if (currentContentItemType == 1) {
                        shurufaContentList.set(shurufaContentAdapter.pos, shurufaInputList.get(i));
                        currentContentItemType = -1;
                        shurufaContentAdapter.resume();
                    } else {
                        shurufaContentList.set(shurufaContentList.size() > 0 ? shurufaContentList.size() - 1 : 0, shurufaInputList.get(i));
                        shurufaContentList.add("");
                        // Unlike the change listener, this path does not scroll. changeBackspace,
                        // run just after, scrolls to the placeholder.
                        shurufaContentAdapter.notifyDataSetChanged();
                    }
                    clearDrawAndInput();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changeBackspace();
                            checkFillBlank();
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns to a single placeholder, then clears strokes and candidates. clearDrawAndInput
     * refreshes the content adapter as well.
     */
    private void clearAll() {
        shurufaContentList.clear();
        shurufaContentList.add("");
        shurufaInputAdapter.notifyDataSetChanged();
        clearDrawAndInput();
        changeBackspace();
    }


    private void clearDrawAndInput() {
        imageShuruClear.setVisibility(View.GONE);
        // Resets the candidate row to seven blanks and refreshes both lists, since the content
        // list may have changed just before.
        view_shurufa_draw.clearAll();
        shurufaInputList.clear();
        initInputList();
        shurufaInputAdapter.notifyDataSetChanged();
        shurufaContentAdapter.notifyDataSetChanged();
    }

    private void initParseColorAdapter() {
        // Four fixed ink colours. The index tapped selects both the highlighted swatch and the
        // drawing colour.
        parseColorList.add("#000000");
        parseColorList.add("#E6482C");
        parseColorList.add("#70ADF6");
        parseColorList.add("#7DD779");
        recycler_parse_color.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        parseColorAdapter = new ParseColorAdapter(parseColorList);
        recycler_parse_color.setAdapter(parseColorAdapter);
        parseColorAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            parseColorAdapter.setSelectPos(i);
            view_shurufa_parse_draw.setColor(parseColorList.get(i));
        });
    }


    private void requestShurufa() {
        ShurufaBean shurufaBean = new ShurufaBean();
        // Sends the strokes currently on the canvas for recognition.
        shurufaBean.setCollections(view_shurufa_draw.getPoints());
        MainVM.INSTANCE.requestShurufaData(shurufaBean, new DesCallBack<ShurufaResult>() {
            @Override
            public void success(ShurufaResult shurufaResult) {
                // A server error is only shown as a toast and the existing candidates stay.
                if (shurufaResult.getErr() != null) {
                    ToastUtils.showShort(shurufaResult.getErr().toString());
                } else {
                    // On success the recognised candidates replace the seven blank slots, so the
                    // row length follows the result. A missing data or cand field leaves the row
                    // unchanged.
                    if (shurufaResult.getData() != null && shurufaResult.getData().getCand() != null) {
                        shurufaInputList.clear();

                        shurufaInputList.addAll(shurufaResult.getData().getCand());
                        shurufaInputAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Network failures are ignored and leave the candidate row as it was.
            @Override
            public void failed(Throwable e) {

            }
        });
    }

    //是否开启输入法状态
    @JavascriptInterface
    public boolean isScreenIMESupport() {
        // Reports support only when the flag string contains "1". With the default empty string
        // this returns false.
        return show_screenIME_button.contains("1");
    }

    //关闭输入法面板
    @JavascriptInterface
    public void closeScreenIME() {
        // JavascriptInterface methods are called on a WebView background thread, so view changes
        // are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the panel and its toggle and empties the composed content. inputBlockBean
                // stays as it was.
                frame_shurufa.setVisibility(View.GONE);
                tv_shurufa.setVisibility(View.GONE);
                clearAll();

            }
        });
    }

    //快速切换输入框的焦点
    @JavascriptInterface
    public void shiftIMECurrentInput(String inputNowId) {
        LogUtil.e("shiftIMECurrentInput", "options:" + inputNowId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The new id is stored even when it matches no input. In that case currentInputBox
                // keeps its previous index and changeShurufa is not called.
                inputId = inputNowId;
                if (inputBlockBean.inputIds == null) {
                    return;
                }
                for (int i = 0; i < inputBlockBean.inputIds.size(); i++) {
                    if (inputId.equals(inputBlockBean.inputIds.get(i).id)) {
                        currentInputBox = i;
                        changeShurufa();
                        return;
                    }
                }

            }
        });
    }

    @JavascriptInterface
    public void stopScreenIME() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
        // Shows the panel in its empty state, with the area matching the first input's type, as
        // startScreenIME does.
        if (frame_shurufa.getVisibility() == View.GONE) {
            frame_shurufa.setVisibility(View.VISIBLE);
        }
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
            // The empty-state layout is shown here and hidden again by startScreenIME.
            recycler_shurufa_empty.setVisibility(View.VISIBLE);
        }
            }
        });
    }


    //打开输入法键盘面板
    @JavascriptInterface
    public void startScreenIME(String options) {
        LogUtil.e("startScreenIME", "options:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The panel is shown before the options are parsed. Null, unparsable or empty
                // inputIds return early and leave it visible without changing the input state.
                frame_shurufa.setVisibility(View.VISIBLE);
                tv_shurufa.setVisibility(View.VISIBLE);
                if (options != null) {
                    // The new bean replaces the previous one, callback names included.
                    inputBlockBean = (InputBlockBean) GsonUtils.toObject(options, InputBlockBean.class);
                    if (inputBlockBean == null) {
                        return;
                    }
                    if (inputBlockBean.inputIds == null) {
                        return;
                    }
                    if (inputBlockBean.inputIds.size() < 1) {
                        return;
                    }
                    // Previous/next controls only make sense with more than one input box.
                    if (inputBlockBean.inputIds.size() == 1) {
                        text_shurufa_last.setVisibility(View.GONE);
                        text_shurufa_next.setVisibility(View.GONE);
                    } else {
                        text_shurufa_last.setVisibility(View.VISIBLE);
                        text_shurufa_next.setVisibility(View.VISIBLE);

                    }
                    // Only the first input's type decides the panel. "text" shows the
                    // character-composing area and resets its content, with nowType 0. Any other
                    // type shows the free drawing area and clears its canvas, with nowType 1.
                    if (inputBlockBean.inputIds.get(0).type.equals("text")) {
                        if (recycler_shufa_content.getVisibility() == View.GONE) {
                            recycler_shufa_content.setVisibility(View.VISIBLE);
                        }
                        if (recycler_shufa_parse.getVisibility() == View.VISIBLE) {
                            recycler_shufa_parse.setVisibility(View.GONE);
                        }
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
                    // Selects the box whose id equals currentId. If none matches, currentInputBox
                    // is left as it was and changeShurufa is not called.
                    inputId = inputBlockBean.currentId;
                    for (int i = 0; i < inputBlockBean.inputIds.size(); i++) {
                        if (inputId.equals(inputBlockBean.inputIds.get(i).id)) {
                            currentInputBox = i;
                            changeShurufa();
                            return;
                        }
                    }

                }
            }
        });

    }


    //图片预览
    @JavascriptInterface
    public void previewImagePro(String options) {
        LogUtil.i("previewImagePro:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    PhotoConfig photoConfig = (PhotoConfig) GsonUtils.toObject(options, PhotoConfig.class);
                    // A null config, null url list or empty url list shows a toast instead of
                    // opening the viewer. Parse exceptions are only printed.
                    if (photoConfig == null ||
                            photoConfig.getUrls() == null ||
                            photoConfig.getUrls().isEmpty()) {
                        ToastUtils.showShort("预览图片不能为空！");
                        return;
                    }
                    PhotoViewActivity.Companion.newInstance(WebNewActivity.this,photoConfig);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    //拍照
    @JavascriptInterface
    public void captureDocument(String options) {
        LogUtil.i("captureDocument:" + options);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every call starts from the default camera config, so settings from an
                    // earlier call never carry over.
                    camera360Config = CameraConfig.INSTANCE.getDefault();
                    // Options are parsed only when they mention "maxPaper". Otherwise, or if
                    // parsing throws or yields null, the default config is used.
                    if (options != null && !options.isEmpty() && options.contains("maxPaper")) {
                        // This local shadows the field, which is why the assignment below goes
                        // through WebNewActivity.this.
                        Camera360Config camera360Config = (Camera360Config) GsonUtils.toObject(options, Camera360Config.class);
                        if (camera360Config != null) {
                            // 根据配置重新赋值
                            WebNewActivity.this.camera360Config = camera360Config;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With camera focus enabled and the popup available, the popup is shown first.
                // Otherwise the camera opens directly. The popup's targetKey is set to "camera360"
                // on both paths whenever the popup exists.
                if (HdConfig.isCameraFocus() && videoPop != null) {
                    videoPop.targetKey = "camera360";
                    videoPop.show();
                } else {
                    if (videoPop != null) videoPop.targetKey = "camera360";
                    toCameraNext();
                }
            }
        });
    }

    //删除错题回调
    @JavascriptInterface
    public void deleteWrongNotify(String options) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(options);
                    // Closes this page only when the payload carries wrongId and the page was
                    // opened from photo search. Other senders or payloads are ignored. Malformed
                    // JSON is only logged.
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
     * Posture reminders are paused before any camera opens. A camera360 pop opens TakeDocActivity;
     * otherwise the fengxingpad channel uses gotoselfCamera and all other channels use
     * getImageFromCamera.
     */
    private void toCameraNext() {

        HdConfig.posturePause(this);
        if (videoPop != null && videoPop.targetKey.equals("camera360")) {
            TakeDocActivity.newInstance(this, camera360Config);
        } else {
            if (!"fengxingpad".equalsIgnoreCase(DeviceUtils.getChannel(this))) {
                getImageFromCamera();
            } else {
                gotoselfCamera();
            }
        }

    }



    /**
     * Moves focus to the previous blank, stopping at index 0, and tells the page through
     * onShiftFocus.
     */
    private void lastInput() {
        if (currentInputBox == 0) {
            ToastUtils.showShort("已经是第一个填空格了哦！");
            return;
        }
        // currentInputBox must change before changeShurufa, which loads the entry at that index.
        currentInputBox -= 1;
        changeShurufa();

        inputId = inputBlockBean.inputIds.get(currentInputBox).id;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: inputId b2 gives onShiftFocus({inputId:'b2'}) in the page.
                webView.evaluateJavascript("javascript:" + inputBlockBean.onShiftFocus + "({inputId:'" + inputId + "'})", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogUtilH.e(s);
                    }
                });
            }
        });

    }

    /**
     * Moves focus to the next blank, stopping at the last index, and tells the page through
     * onShiftFocus.
     */
    private void nextInput() {
        if (currentInputBox == inputBlockBean.inputIds.size() - 1) {
            ToastUtils.showShort("已经是最后一个填空格了哦！");
            return;
        }
        // currentInputBox must change before changeShurufa, which loads the entry at that index.
        currentInputBox += 1;
        changeShurufa();

        inputId = inputBlockBean.inputIds.get(currentInputBox).id;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + inputBlockBean.onShiftFocus + "({inputId:'" + inputId + "'})", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogUtilH.e(s);
                    }
                });
            }
        });
    }


    private void changeShurufa() {
        shurufaContentList.clear();
        String initValue = inputBlockBean.inputIds.get(currentInputBox).initValue;
        if (initValue != null) {
            // Reverses the quote and backslash escaping from checkFillBlank; e.g. a\'b becomes
            // a'b.
            if (initValue.contains("\\'")) {
                initValue = initValue.replace("\\'", "'");
            }
            if (initValue.contains("\\\"")) {
                initValue = initValue.replace("\\\"", "\"");
            }
            if (initValue.contains("\\\\")) {
                initValue = initValue.replace("\\\\", "\\");
            }
            char[] chars = initValue.toCharArray();
            for (char c : chars) {
                shurufaContentList.add(String.valueOf(c));
            }
        }
        // The list always ends with one empty entry, so a null initValue still gives one entry,
        // and joining adds nothing for it; e.g. "ab" becomes ["a","b",""].
        shurufaContentList.add("");
        shurufaContentAdapter.notifyDataSetChanged();
        clearDrawAndInput();
        changeBackspace();
    }


    /**
     * Joins the typed characters, escapes them for a single-quoted JavaScript string and sends
     * them to the page as a text answer.
     */
    final void checkFillBlank() {

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < shurufaContentList.size(); i++) {
            stringBuilder.append(shurufaContentList.get(i));
        }

        LogUtil.w("checkFillBlank", (textOrImgUrl = stringBuilder.toString()));
        // Backslashes are doubled first so the backslashes added for quotes below are not doubled
        // again; e.g. a\b'c becomes a\\b\'c.
        if (textOrImgUrl.contains("\\")) {
            textOrImgUrl = textOrImgUrl.replace("\\", "\\\\");
        }
        if (textOrImgUrl.contains("'")) {
            textOrImgUrl = textOrImgUrl.replace("'", "\\'");
        }
        if (textOrImgUrl.contains("\"")) {
            textOrImgUrl = textOrImgUrl.replace("\"", "\\\"");
        }
        LogUtil.w("checkFillBlank", textOrImgUrl);

        // Sends inputId, the escaped text, the auto-next flag and nextInputId2focus in one object
        // literal.
        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'text',textOrImgUrl:'" + textOrImgUrl + "',autoNextQuestion:'" + autoNextQuestion + "',nextInputId2focus:'" + nextInputId2focus + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtilH.e(s);
            }
        });
        // The stored initValue keeps this escaped form, and changeShurufa undoes the escaping when
        // the blank is revisited.
        inputBlockBean.inputIds.get(currentInputBox).initValue = textOrImgUrl;
    }

    private void checkParse(long filesize) {

        // This payload names the flag autoNext, while the text payload in checkFillBlank uses
        // autoNextQuestion. The filename is fixed and filesize is sent quoted, as a string.
        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'image',textOrImgUrl:{filename:'答题纸.png',fileurl:'" + textOrImgUrl + "',filesize:'" + filesize + "'},autoNext:'" + autoNextQuestion + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtilH.e(s);
            }
        });
        // The pad is cleared once the answer has been sent.
        view_shurufa_parse_draw.clearAll();
    }


    private void checkParse(File file) {
        // These callback names are assigned only here in this class, and loadingFileFromWx reads
        // them.
        fileonSelected = "onSelected";
        fileonUploading = "onUploading";
        fileonUploadComplete = "onUploadComplete";
        BaseFile baseFile = new BaseFile();
        baseFile.setPath(file.getPath());
        baseFile.setName(file.getName());
        baseFile.setSize(file.length());

        String cookie = CookieManager.getInstance().getCookie(url);
        String[] split = cookie.split(";");
        String student = "";
        for (int i = 0; i < split.length; i++) {
            if (split[i].contains("student")) {
                int index = split[i].indexOf("=");
                if (index >= 0) {
                    // Takes the text after the first "=" and joins at most its first three
                    // "%"-separated pieces with commas; e.g. student=12%34%56%78 gives "12,34,56".
                    // If several cookie entries contain "student", the last one wins.
                    String[] split1 = split[i].substring(split[i].indexOf("=") + 1).split("%");
                    if (split1.length == 1) {
                        student = split1[0];
                    } else if (split1.length == 2) {
                        student = split1[0] + "," + split1[1];
                    } else {
                        student = split1[0] + "," + split1[1] + "," + split1[2];
                    }
                }
            }
        }
        // The loading indicator is shown before the upload starts, and the drawing is cleared
        // right after it is requested.
        showLoading("图片上传中");
        new RequestFileQINiu().getToken(baseFile, student);
        view_shurufa_parse_draw.clearAll();
    }


    private void isParseEnd(FileInfoBean filebean) {
        LogUtil.w("执行到了onResult");
        LogUtil.w("执行到了onResult:" + inputBlockBean.onResult);
        // The flag is read from the checkbox at send time and sent as the string "1" or "0".
        if (checkAuto.isChecked()) {
            autoNextQuestion = "1";
        } else {
            autoNextQuestion = "0";
        }
        LogUtil.w("autoNextQuestion:" + autoNextQuestion);
        // Unlike checkParse(long), every value here passes through escapeJsString.
        webView.evaluateJavascript("javascript:" + inputBlockBean.onResult + "({inputId:'" + inputId + "',type:'image',textOrImgUrl:{filename:'" + escapeJsString(filebean.getFilename()) + "',fileurl:'" + escapeJsString(filebean.getFileurl()) + "',filesize:'" + escapeJsString(String.valueOf(filebean.getFilesize())) + "'},autoNext:'" + autoNextQuestion + "'})", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtilH.e(s);
            }
        });
    }


    /**
     * Confirm closes the activity and cancel does nothing. The dialog can also be dismissed by
     * tapping outside it or by back.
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
     * Needs initClosePopup to have run first, since mExitPopup is created there.
     */
    public void setExitContent(String content) {
        mExitPopup.setContent(content);
        mExitPopup.showPopupWindow();
    }


    public void showClosePopupWindow() {
        if (webView != null) {

            // evaluateJavascript returns the result JSON-encoded. A numeric 1 from the page
            // arrives as "1", and an undefined result, including one swallowed by the catch,
            // arrives as "null".
            webView.evaluateJavascript("try{javascript:onGKWindowWillClose()}catch(e){}", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                    if (StringUtils.isEmpty(s)) {

                        killMyself();

                    } else {

                        // Page answers: 1 shows the stock confirm dialog, 0 or no value closes at
                        // once, and any other value becomes the dialog text.
                        if ("1".equals(s)) {

                            mExitPopup.showPopupWindow();
                        } else if ("0".equals(s) || "null".equals(s)) {

                            killMyself();


                        } else {

                            // The result arrives JSON-encoded, so a page string such as "Save
                            // first?" reaches the dialog with its quotes.
                            setExitContent(s);
                        }
                    }

                    LogUtilH.e("mmmmmmmmmmm", "mmmmmmm" + s);

                }
            });

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(PrinterResult ruler) {

        // Type 1 is a finished print preview, reported to the page's onSuccess callback. Any other
        // type names a page function that is called with no arguments.
        if (ruler.getType()==1){

            runOnUiThread(() -> WebViewUtils.INSTANCE.onPrinterPreviewSuccess(webView, onSuccess));
        }else {
            // runOnUiThread runs the call at once here, since the subscriber already runs on the
            // main thread.
            runOnUiThread(() -> webView.evaluateJavascript("try{javascript:" + ruler.getResult() + "()}catch(e){}", s -> LogUtilH.e("value:" + s)));

        }
    }


    /*问题页 - 按钮事件*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.DoQuestionsBean doQuestionsBean) {

        // Ignores the event unless the foreground activity's simple class name equals TAG, so only
        // the activity in front forwards ruler buttons.
        if (!WeApplication.getActivity().getClass().getSimpleName().equals(TAG)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 1 to 4 pick options A to D, and 5 to 9 step through questions or wrong
                // questions; other values do nothing. The page returns 1 when it handled the
                // event, and any other result shows a hint.
                switch (doQuestionsBean.select) {
                    case 1:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"A\" })}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {

                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                }
                            }
                        });
                        break;
                    case 2:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"B\" })}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;
                    case 3:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"C\" })}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;
                    case 4:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SelectOption',{ value:\"D\" })}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;
                    case 5:
                        // Cases 5 to 7 send events without a value object.
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('PreQuestion')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");
                                }
                            }
                        });
                        break;

                    case 6:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('NextQuestion')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;
                    case 7:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('SubmitExercise')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【做题页面】中使用~");

                                }
                            }
                        });
                        break;

                    case 8:
                        // The wrong-question steps use a different hint text when the page does
                        // not handle them.
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('PreWrongQuestion')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【错题复习或错题详情】中使用~");

                                }
                            }
                        });
                        break;
                    case 9:
                        webView.evaluateJavascript("try{javascript:aipen_rulerEvent('NextWrongQuestion')}catch(e){}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                LogUtilH.e(s);
                                if (!"1".equals(s)) {
                                    com.hjq.toast.ToastUtils.show("请在【错题复习或错题详情】中使用~");

                                }
                            }
                        });
                        break;

                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RulerEvents.ReviewQuestionsBean reviewQuestionsBean) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 1 and 2 report review status and 3 sends CollectWrong; other values do nothing.
                // Unlike the question handler, this runs whichever activity is in front.
                if (reviewQuestionsBean.select == 1) {//可复习
                    webView.evaluateJavascript("try{javascript:aipen_rulerEvent('ErrorsReview',{ status:\"able\" })}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);
                            if (!"1".equals(s)) {
                                com.hjq.toast.ToastUtils.show("请在【错题详情和AI背单词】中使用~");
                            }
                        }
                    });

                } else if (reviewQuestionsBean.select == 2) {//不可复习

                    webView.evaluateJavascript("try{javascript:aipen_rulerEvent('ErrorsReview',{ status:\"unable\" })}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);
                            if (!"1".equals(s)) {
                                com.hjq.toast.ToastUtils.show("请在【错题详情和AI背单词】中使用~");
                            }
                        }
                    });
                } else if (reviewQuestionsBean.select == 3) {
                    webView.evaluateJavascript("try{javascript:aipen_rulerEvent('ErrorsReview',{\"CollectWrong\" })}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);
                            if (!"1".equals(s)) {
                                com.hjq.toast.ToastUtils.show("请在【错题复习或错题详情】中使用~");
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * A null result or an empty list does nothing.
     */
    private void loadingFileFromWx(String json) {
        FileListBean fileListBean = (FileListBean)GsonUtils.toObject(json, FileListBean.class);
        if (fileListBean == null || fileListBean.filelist == null || fileListBean.filelist.size() <= 0) {
            return;
        }
        for (FileInfoBean fileInfoBean : fileListBean.filelist) {
            // Each URL passes through gkWxFile before it is escaped.
            String url = com.nordeza.common.utils.ViewUtil.INSTANCE.gkWxFile(fileInfoBean.getFileurl());
            String jsFilename = escapeJsString(fileInfoBean.getFilename());
            String jsUrl = escapeJsString(url);

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each file is reported through the same three callbacks as a real upload, in
                    // order: selected, uploading at 100 percent, then complete. filesize goes in
                    // unquoted, as a number.
                    String format = "([{filename:'" + jsFilename + "',filesize:" + fileInfoBean.getFilesize() + "}])";
                    // wrapJs wraps the first two calls, while the third builds its own try/catch
                    // text.
                    webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonSelected + format), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);

                        }
                    });
                    webView.evaluateJavascript(StringWebUtils.wrapJs("javascript:" + fileonUploading + "({filename:'" + jsFilename + "',proc:100})"), new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            LogUtilH.e(s);
                        }
                    });
                    String format1 = "try{javascript:" + fileonUploadComplete + "({filename:'" + jsFilename + "',fileurl:'" + jsUrl + "',filesize:" + fileInfoBean.getFilesize() + "})}catch(e){}";
                    webView.evaluateJavascript(format1, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            LogUtilH.e("动态跳转的方法名称 = javascript:" + fileonUploadComplete + "({filename:'" + fileInfoBean.getFilename() + "',fileurl:'" + url + "',filesize:" + fileInfoBean.getFilesize() + "})");
                            LogUtilH.e(value);
                        }
                    });
                }
            });


        }
    }

    /**
     * Only the first file in the list is downloaded; a null result or an empty list does nothing.
     */
    private void loadingImgFromWx(String json) {
        FileListBean fileListBean = (FileListBean)GsonUtils.toObject(json, FileListBean.class);
        if (fileListBean == null || fileListBean.filelist == null || fileListBean.filelist.size() <= 0) {
            return;
        }
        wxFileDown(fileListBean.filelist.get(0).getFileurl());
    }

    /**
     * Escapes each character that could end a quoted JavaScript string literal, including U+2028
     * and U+2029, which older JavaScript treats as line breaks. Null comes back as null, and
     * string concatenation turns it into the text null.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                // Example: a'b followed by a newline becomes a\'b\n as text.
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Always reports the panel as ready.
     */
    @JavascriptInterface
    public boolean isScreenIMEOpenReady(){
    return true;
}

@JavascriptInterface
public void quitApp(String content){
}

    /**
     * Recorder callbacks with no action here.
     */
    @Override
    public void onUpdate(double db) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRecordingBuffer(byte[] audio, int readSize) {

    }

    @Override
    public void onRecordLengthOut() {

    }

    //视频播放全屏
    private class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient() {
        }

        /**
         * A page opening a new window gets a child WebView added inside the main one. The child's
         * navigations carry the header map only when area contains a whitelist entry, and the
         * method returns true to confirm the window.
         */
        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            final WebView childWebView = new WebView(WebNewActivity.this);
            webView.addView(childWebView);
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(childWebView);
            // sendToTarget hands the child to WebView, which then loads the new window into it.
            resultMsg.sendToTarget();
            childWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView v, String url) {
                    if (url.indexOf("//") != -1){
                        area = url.substring(url.indexOf("//") + 2);
                        if (area.indexOf("/") != -1) {
                            area = area.substring(0, area.indexOf("/"));
                        }
                        if (ApiConfig.webviewDomainWhiteList != null) {
                            for (String webWhite : ApiConfig.webviewDomainWhiteList) {
                                if (area.contains(webWhite))
                                {
                                    isSurpport=true;
                                    break;
                                }
                            }
                        }else {
                            isSurpport=true;
                        }
                    }
                    if (isSurpport) {
                        isSurpport = false;
                        v.loadUrl(url, headers);
                    } else {
                        v.loadUrl(url);
                    }

                    // Every navigation in the child is loaded by this code, so WebView never loads
                    // one by itself.
                    return true;

                }
            });
            return true;
        }
        /**
         * An empty frame serves as the video loading view, so nothing is drawn while the video
         * buffers.
         */
        @Override
        public View getVideoLoadingProgressView() {//
            //视频加载时进程loading
            FrameLayout frameLayout = new FrameLayout(mActivity);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {//视频全屏播放按键
            showCustomView(view, callback); //显示视频全屏
        }

        @Override
        public void onHideCustomView() {
            hideCustomView(); //隐藏视频全屏
        }

        /**
         * From 80 percent the first load counts as shown; at 100 the bar hides, the title is set
         * and firtLoad ends. Below 80 the loading layout appears during the first load only while
         * showloading is true, and the bar tracks the progress.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 80) {
                if (firtLoad)
                {
                    showSuccessLayout();
                }
                if (newProgress == 100) {
                    if(null != webView && null !=webView.getProgressbar() ){
                        webView.getProgressbar().setVisibility(View.GONE);
                        tvTitle.setText(webTitle);
                    }

                    firtLoad=false;
                }
            } else {
                if (showloading)
                {
                    if (firtLoad)
                    {
                        showLoadingLayout();
                    }
                }else
                {
                    if (firtLoad)
                    {
                        showSuccessLayout();
                    }
                }
                if(null != webView && null !=webView.getProgressbar()){
                    if (webView.getProgressbar().getVisibility() == View.GONE) {
                        webView.getProgressbar().setVisibility(View.VISIBLE);
                    }
                    webView.getProgressbar().setProgress(newProgress);
                }
            }
        }

        /**
         * A title that contains http is blanked. A payment-result title posts a course refresh,
         * channel rules replace fixed words, and a few titles are renamed to their displayed
         * names.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                String appName = WeApplication.appName;
            } else {
                if (title.contains("http")){
                    title="";
                }
                webTitle=title;
                if (webTitle.equalsIgnoreCase("支付结果")){
                    EventBus.getDefault().post(new EventCenter("success","refreshCourse"));
                }
                if(null != tvTitle ){
                    if (!"lenovoyuzhuang".equals(DateUtils.getChannel(mActivity)))
                    {
                        if ("aiteacher".equals( DateUtils.getChannel( mActivity )))
                        {
                            webTitle=webTitle.replace( "示例","样例" );
                        }
                        if (!WeApplication.appName.contains( "示例" ))
                        {
                            webTitle=webTitle.replace( "示例学堂",WeApplication.appName );
                        }
                    }

                    if ("口算卡".equals( webTitle ))
                    {
                        webTitle="同步口算";
                    }
                    if ("作文锦集".equals( webTitle ))
                    {
                        webTitle="作文集锦";
                    }
                    if ("笔顺书法".equals( webTitle ))
                    {
                        webTitle="同步笔顺书法";
                    }
                    if ("古诗文".equals( webTitle ))
                    {
                        webTitle="古诗词";
                    }
                    if ("自测".equals( webTitle ))
                    {
                        webTitle="在线做题";
                    }
                    tvTitle.setText(webTitle);
                }
            }
            if(null != ivClose){
                if (isShowBack){
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Older WebViews call these openFileChooser overloads by name. All three end in
         * openFileChooserCallBack.
         */
        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooserCallBack(uploadMsg, acceptType);
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        @Deprecated
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        /**
         * Newer WebViews use this chooser, answered through mValueCallback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            return openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
        }

        /**
         * Camera or microphone requests are granted in full only for a whitelisted origin host,
         * and denied otherwise.
         */
        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Uri origin = permissionRequest.getOrigin();
                if (origin != null && isWhiteListedHost(origin.getHost())) {
                    permissionRequest.grant(permissionRequest.getResources());//用于授权webview访问摄像头或麦克风
                } else {
                    permissionRequest.deny();
                }
            }
        }

        /**
         * Without a whitelist every host passes, while an empty host fails. Entries match exactly
         * or as a parent domain, case-insensitively and with a leading dot ignored, so
         * Cam.H.Example passes for .h.example.
         */
        private boolean isWhiteListedHost(String host) {
            if (ApiConfig.webviewDomainWhiteList == null) {
                return true;
            }
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            for (String webWhite : ApiConfig.webviewDomainWhiteList) {
                if (TextUtils.isEmpty(webWhite)) {
                    continue;
                }
                String domain = webWhite.startsWith(".") ? webWhite.substring(1) : webWhite;
                if (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain.toLowerCase())) {
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Decides every navigation of the main WebView, and after each load reads the page's meta tags
     * to set buttons, orientation, screen-on and share data.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * String form of the navigation callback. Every path returns true, so WebView never loads
         * by itself: native targets are handled here and other http(s) links load through
         * view.loadUrl, with headers when whitelisted.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String urls) {
            LogUtilH.e("webActivity====="+urls);
            if(LaunchUtils.jumpLauncher(WebNewActivity.this,urls) )return true;


            // Live-room links need microphone and camera. With serviceType CC the DWLive SDK logs
            // in and opens the live player on success.
            if (urls.contains("appscheme://enterLiveRoom")) {
                view.stopLoading();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CallPermissions.with(mActivity)
                            .permission(Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.CAMERA)
                            .request(new OnPermissionListener() {
                                @Override
                                public void onPermissionResult(List<String> permissions, boolean isGranted) {
                                    if (isGranted) {
                                        Uri uri = Uri.parse(Uri.decode(urls));
                                        if (uri.getQueryParameter("serviceType").equals("CC")){
                                            bundle.putString("roomName",uri.getQueryParameter("title"));
                                            LoginInfo loginInfo = new LoginInfo();
                                            loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                                            loginInfo.setUserId(uri.getQueryParameter("appId"));
                                            loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                                            loginInfo.setViewerToken(uri.getQueryParameter("token"));
                                            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

                                                @Override
                                                public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo,
                                                                    final PublishInfo publishInfo) {
                                                    Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onException(final DWLiveException e) {
                                                    UiUtils.makeText("登录失败，错误信息为" + e.getMessage(), Toast.LENGTH_SHORT);
                                                }

                                            }, loginInfo);
                                            DWLive.getInstance().startLogin();
                                        }
                                    } else {
                                        UiUtils.makeText("请您在'设置-应用管理-"+WeApplication.appName+"'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void errorPermission(List<String> permissions, boolean isNeverAskAgain) {
                                    if (isNeverAskAgain) {
                                        UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-"+WeApplication.appName+"'授予权限", Toast.LENGTH_SHORT);
                                        CallPermissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                                    }
                                }

                            });

                }  else {
                    Uri uri = Uri.parse(Uri.decode(urls));
                    if (uri.getQueryParameter("serviceType").equals("CC")){
                        bundle.putString("roomName",uri.getQueryParameter("title"));
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setRoomId(uri.getQueryParameter("room_id"));
                        loginInfo.setUserId(uri.getQueryParameter("appId"));
                        loginInfo.setViewerName(uri.getQueryParameter("nick_name"));
                        loginInfo.setViewerToken(uri.getQueryParameter("token"));
                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

                            @Override
                            public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo,
                                                final PublishInfo publishInfo) {
                                Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onException(final DWLiveException e) {
                                UiUtils.makeText("登录失败，错误信息为" + e.getMessage(), Toast.LENGTH_SHORT);
                            }

                        }, loginInfo);
                        DWLive.getInstance().startLogin();
                    }
                }
                return true;
            } else if (urls.startsWith("http://") || urls.startsWith("https://") || urls.startsWith("appscheme://")) {
                if (urls.contains("www.app.example/user/login ")&&
                        !WeApplication.isLogin&&!WeApplication.isRefresh
                )
                {
                    // isRefresh blocks further interceptions until onResume clears it and reloads.
                    WeApplication.isRefresh=true;
                    view.stopLoading();
                    WeApplication.setMsgCenter( "false" );
                    launchActivity(AddActivityActivity.class,null,0);
                    return true;

                }
                if (urls.contains("app.example/vip")&&"colorful".equalsIgnoreCase(DeviceUtils.getChannel(WebNewActivity.this))) {
                    if (isAppExist("com.info.sn")) {
                        jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                    } else {
                        CustomToast.makeText(WebNewActivity.this,  "应用未安装", Toast.LENGTH_SHORT, 0, 0).show();
                    }
                    return true;
                }
                if (urls.contains("app.example")&&(urls.contains("/user/login")|| urls.contains("/user/create"))&&!WeApplication.isLogin&&!WeApplication.isRefresh) {
                    WeApplication.isRefresh=true;
                    view.stopLoading();
                    startActivityForResult(new Intent(mActivity, AddActivityActivity.class),103);
                    return  true;
                }
                // Archives and packages open in an outside app through ACTION_VIEW.
                if (urls.endsWith(".zip")
                        || urls.endsWith(".rar")
                        || urls.endsWith(".apk")) {
                    Uri uri = Uri.parse(urls);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                    return true;
                } else if(LaunchUtils.jump(urls)) {
                    view.stopLoading();
                    return true;
                }else if (urls.startsWith("tel:")) {
                    view.stopLoading();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urls));
                    startActivity(intent);
                    return true;
                }
                // webUrl follows the latest http(s) navigation, which the share tap uses as a
                // fallback.
                webUrl = urls;
                if (urls.indexOf("//") != -1){
                    area = urls.substring(urls.indexOf("//") + 2);
                    if (area.indexOf("/") != -1) {
                        area = area.substring(0, area.indexOf("/"));
                    }
                    if (ApiConfig.webviewDomainWhiteList != null) {
                        for (String webWhite : ApiConfig.webviewDomainWhiteList) {
                            if (area.contains(webWhite))
                            {
                                isSurpport=true;
                                break;
                            }
                        }
                    }else {
                        isSurpport=true;
                    }
                }
                if (isSurpport) {
                    isSurpport = false;
                    view.loadUrl(urls, headers);
                } else {
                    view.loadUrl(urls);
                }
                return true;
            }
            // Links in any other scheme are consumed without loading.
            return true;
        }

        /**
         * Request form with the same routing, but the whitelist test uses matchesDomain on the
         * parsed host.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String result = null;
            if (Build.VERSION.SDK_INT >= 21) {
                Uri url = request.getUrl();
                result = url.toString();
            } else {
                result = request.toString();
            }
            LogUtilH.e("webActivity=====" + result);
            if (LaunchUtils.jumpLauncher(WebNewActivity.this, result)) {
                return true;
            }
            // The decoded URL is parsed once here and supplies the live-room parameters.
            final Uri url = Uri.parse(Uri.decode(result));
            if (result.contains("nordeza://enterLiveRoom")) {
                view.stopLoading();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0权限
                    CallPermissions.with(mActivity)
                            .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                            .request(new OnPermissionListener() {
                                @Override
                                public void onPermissionResult(List<String> permissions, boolean allGranted) {
                                    if (allGranted) {
                                        String vendor = url.getQueryParameter("serviceType");
                                        if ("CC".equals(vendor)) {
                                            final LoginInfo loginInfo = new LoginInfo();
                                            loginInfo.setRoomId(url.getQueryParameter("room_id"));
                                            loginInfo.setUserId(url.getQueryParameter("appId"));
                                            loginInfo.setViewerName(url.getQueryParameter("nick_name"));
                                            loginInfo.setViewerToken(url.getQueryParameter("token"));
                                            DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                                                @Override
                                                public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
                                                    Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void onException(final DWLiveException e) {
                                                    hideLoading();
                                                    showMessage("登录失败，错误信息为" + e.getMessage());
                                                }
                                            }, loginInfo);

                                            DWLive.getInstance().startLogin();
                                            // A loading dialog covers the live login, and an
                                            // exception hides it.
                                            showLoading("加载中...");
                                        }
                                    } else {
                                        UiUtils.makeText("请您在'设置-应用管理-" + WeApplication.appName + "'打开录音权限和相机权限!", Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void errorPermission(List<String> permissions, boolean isAlwaysDenied) {
                                    if (isAlwaysDenied) {
                                        UiUtils.makeText("被永久拒绝授权，请手动在'设置-应用管理-" + WeApplication.appName + "'授予权限", Toast.LENGTH_SHORT);
                                        CallPermissions.gotoPermissionSettings(mActivity);
                                    } else {
                                        UiUtils.makeText("获取权限失败", Toast.LENGTH_SHORT);
                                    }
                                }
                            });
                } else {
                    String vendor = url.getQueryParameter("serviceType");
                    if ("CC".equals(vendor)) {
                        final LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setRoomId(url.getQueryParameter("room_id"));
                        loginInfo.setUserId(url.getQueryParameter("appId"));
                        loginInfo.setViewerName(url.getQueryParameter("nick_name"));
                        loginInfo.setViewerToken(url.getQueryParameter("token"));
                        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
                            @Override
                            public void onLogin(TemplateInfo templateInfo, Viewer viewer, final RoomInfo roomInfo, PublishInfo publishInfo) {
                                Intent intent = new Intent(mActivity, PcLivePlayActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onException(final DWLiveException e) {
                                hideLoading();
                                showMessage("登录失败，错误信息为" + e.getMessage());
                            }
                        }, loginInfo);

                        DWLive.getInstance().startLogin();
                        showLoading("加载中...");
                    }
                }
                return true;
            }
            if (result.startsWith("http://") || result.startsWith("https://") || result.startsWith("nordeza://")) {
                if (result.contains("www.nordeza.com/user/login ") && !WeApplication.isLogin && !WeApplication.isRefresh) {
                    WeApplication.isRefresh  = true;
                    view.stopLoading();
                    WeApplication.setMsgCenter("false");
                    launchActivity(AddActivityActivity.class,null,0);
                    return true;
                } else {
                    if (result.contains("nordeza.com/vip")
                            && "colorful".equalsIgnoreCase(DeviceUtils.getChannel(WebNewActivity.this))) {
                        if (isAppExist("com.info.sn")) {
                            jumpApp("com.info.sn", "com.info.sn.activity.main.MainActivity");
                        } else {
                            CustomToast.makeText(WebNewActivity.this, "应用未安装", Toast.LENGTH_SHORT, 0, 0).show();
                        }
                        return true;
                    }
                    // 未登录时拦截登录/注册页，改为打开本地登录页
                    if (result.contains("nordeza.com") && (result.contains("/user/login") || result.contains("/user/create")) &&  !WeApplication.isLogin){
                        // Unlike the string form, this path neither checks nor sets isRefresh.
                        view.stopLoading();
                        startActivityForResult(new Intent(mActivity,AddActivityActivity.class),103);
                        return true;
                    }
                    //判断是否是文件下载
                    if (result.endsWith(".zip") || result.endsWith(".rar") || result.endsWith(".apk")) {
                        Uri uri = Uri.parse(result);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                    // 域名跳转
                    if (LaunchUtils.jump(result)) {
                        view.stopLoading();
                        return true;
                    } else if (result.startsWith("tel:")) {
                        view.stopLoading();
                        // 唤起拨号界面
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(result));
                        startActivity(intent);
                        return true;
                    }
                    if (result.indexOf("//") != -1) {
                        area = result.substring(result.indexOf("//") + 2);
                        if (area.indexOf("/") != -1) {
                            area = area.substring(0, area.indexOf("/"));
                        }
                        if (ApiConfig.webviewDomainWhiteList == null) {
                            isSurpport = true;
                        } else {
                            // Uri.getHost already strips the port and user info.
                            String host = Uri.parse(result).getHost();
                            for (String domain : ApiConfig.webviewDomainWhiteList) {
                                if (matchesDomain(host, domain)) {
                                    isSurpport = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (isSurpport) {
                        isSurpport = false;
                        view.loadUrl(result, headers);
                    } else {
                        view.loadUrl(result);
                    }
                    return true;
                }
            }
            return true;
        }

        /**
         * After each load, reads page meta tags through separate script calls and updates the
         * native UI from each answer. Below API 20 nothing is read.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (null == webView) {
                return;
            }
            LogUtilH.e("webviewfinish==" + url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                //是否有分享按键
                if (ApiConfig.showShareButton == 1) {
                    // A page without the share meta counts as sharable, because the script then
                    // yields '1'. Pages of TYPE 12 never show the button on this path.
                    webView.evaluateJavascript("!document.getElementsByTagName('meta')['nordeza_sharable'] ? '1' : document.getElementsByTagName('meta')['nordeza_sharable'].content", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (StringUtils.isEmpty(value)) {
                                if (TYPE != 12) {
                                    if (null != ivRigth1) {
                                        ivRigth1.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                if (value.contains("1")) {
                                    if (TYPE != 12) {
                                        if (null != ivRigth1) {
                                            ivRigth1.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    if (null != ivRigth1) {
                                        ivRigth1.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
                //设置标题栏是否隐藏、左侧迷你导航是否显示
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_hideTitleBar_showLeftNav'].content}catch(e){}", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e("values===" + value);
                        if (null == rl_top_bar) {
                            return;
                        }
                        // A value containing 1 hides the title bar and animates the mini
                        // navigation in. Anything else restores the bar.
                        if (value != null && value.contains("1")) {
                            rl_top_bar.setVisibility(View.GONE);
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
                //判断是否显示调整字体大小的按键
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_showfontresizebutton'].content}catch(e){}", new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e("values===" + value);
                        if (value != null && value.contains("1")) {
                            iv_adjustfont.setVisibility(View.VISIBLE);
                            iv_mini_adjustfont.setVisibility(View.VISIBLE);
                            // Argument 2 applies the saved scale to the new page.
                            setAdajustFont(2);
                        } else {
                            iv_adjustfont.setVisibility(View.GONE);
                            iv_mini_adjustfont.setVisibility(View.GONE);
                        }
                    }
                });

                //设置屏幕常亮
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['nordeza_prevent_screen_sleep'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e("values===" + value);
                        if (value != null && value.contains("1")) {
                            //设置屏幕常亮
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                });
                // A second share check, which can only show the button and never hides it.
                if (ApiConfig.showShareButton == 1) {
                    webView.evaluateJavascript("try{!document.getElementsByTagName('meta')['nordeza_sharable'] ? '1' : document.getElementsByTagName('meta')['nordeza_sharable'].content}catch(e){}", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (null == value) {
                                if (TYPE != 12) {
                                    if (null != ivRigth1)
                                        ivRigth1.setVisibility(View.VISIBLE);
                                }
                            } else {
                                try {
                                    if (value != null && value.contains("1")) {
                                        if (TYPE != 12) {
                                            if (null != ivRigth1)
                                                ivRigth1.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                        }
                    });
                }
                //判断是否有打印按钮
                webView.evaluateJavascript("document.getElementsByTagName('meta')['nordeza_showprintbutton'].content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtilH.e("values===" + value);
                        if (tv_rigth_1 == null) {
                            return;
                        }
                        // The button shows only for a value containing 1, and any other answer
                        // hides it.
                        if (value != null && value.contains("1")) {
                            if (null != tv_rigth_1) {
                                tv_rigth_1.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_rigth_1.setVisibility(View.GONE);
                        }
                    }
                });
                //屏幕横竖屏切换
                webView.evaluateJavascript("document.getElementsByTagName('meta')['nordeza_screenorientation'].content", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (value != null && value.contains("v")) {
                            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        } else {
                            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            }
                        }
                    }
                });

                //注入获取分享图片 标题等方法
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    // The result arrives as an escaped JSON string, so the object is cut from the
                    // first { to the first } and backslashes are removed before parsing. Any
                    // failure keeps the old share fields.
                    webView.evaluateJavascript("javascript:getPageWXShareInfo()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                                try {
                                    String shareInfo = value.substring(value.indexOf("{"), value.indexOf("}") + 1);
                                    Gson gson = new Gson();
                                    ShareBean shareInfo1 = gson.fromJson(shareInfo.replaceAll("\\\\", ""), ShareBean.class);
                                    shareTitle = shareInfo1.getTitle();
                                    shareDesc = shareInfo1.getContent();
                                    shareImg = shareInfo1.getImgurl();
                                    shareUrl = shareInfo1.getLink();
                                } catch (Exception e) {
                                }
                            }
                        }
                    });
                }

                // 屏幕输入法输入按钮是否显示
                webView.evaluateJavascript("try{document.getElementsByTagName('meta')['show_screenIME_button'].content}catch(e){}", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.w("META", "show_screenIME_button:" + value);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The raw value is kept for isScreenIMESupport.
                                show_screenIME_button = value;
                                if (tv_shurufa != null) {
                                    if (value != null && value.contains("1")) {
                                        tv_shurufa.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_shurufa.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                });

                // Adds the printer's height script to the loaded page.
                WebViewUtils.INSTANCE.injectPrinterWebViewHeight(webView);
            }
        }

        /**
         * shareUrl is reset to each new page address before share info is read again.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            shareUrl = url;
            view.setInitialScale(520);
            LogUtilH.e("showshow===url==" + url + "====ishowback===" + isShowBack);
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


        /**
         * Clears the back stack once after the flagged load.
         */
        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (needClearHistory) {
                needClearHistory = false;
                view.clearHistory();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            LogUtilH.e("webviewLoadResource==" + url);
        }

    }

    /**
     * The error, empty and no-network layouts have no action in this activity.
     */
    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    /**
     * Downloads one WeChat file into the app's saveGallery folder. The pending chooser receives
     * its content URI on completion, or null on error.
     */
    private void wxFileDown(String fileUrl){
        PadCheckBean.VideoUrlDTO data=new PadCheckBean.VideoUrlDTO();
        data.setResult(new PadCheckBean.VideoUrlDTO.VideoDTO());
        data.setUrl(fileUrl);
        GkDownHelper gkDownHelper=new GkDownHelper();
        gkDownHelper.downFile(getExternalFilesDir("saveGallery").getAbsolutePath(), data, new GkDownHelper.GkDownListener() {
            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onError(String fileUrl) {
                uploadImgFromSysPhotos(null);
            }

            @Override
            public void onTime(long time) {

            }

            @Override
            public void onComplete() {
                Uri uri = null;
                try {
                    // A failed URI lookup leaves uri null, so the chooser is answered with null.
                    uri = UriUtils.getUri(context,"image/*",new File(data.getFilePath()));
                }catch (Exception e){
                    Log.e("wxFileDown","Exception e:"+e.toString());
                }
                Log.e("wxFileDown","uri:"+uri);
                uploadImgFromSysPhotos(uri);
            }
        });

    }

    //定位

    private void startLocation() {
    }
    private void  initLocation(){


    }

}
