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
import com.nordeza.gkwxhd.entity.KouyuInitBean;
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

public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View,
        ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {

    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.zoom_layout)
    ZoomShurufaLayout zoom_layout;
    @BindView(R.id.tv_memory_log)
    TextView mTvTime2;
    private IWXAPI api;
    @BindView(R.id.dv_caogao)
    HandwritingView dv_caogao;
    @BindView(R.id.iv_zhanwei)
    ImageView iv_zhanwei;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    @BindView(R.id.iv_adjustfont)
    ImageView iv_adjustfont;
    @BindView(R.id.iv_caogao)
    ImageView iv_caogao;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;
    @BindView(R.id.weight_picker)
    WeightPickerView weightPickerView;
    @BindView(R.id.picker)
    ColorPickerView pickerView;
    @BindView(R.id.fl_caogao)
    FrameLayout fl_caogao;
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
    @BindView(R.id.iv_closec)
    ImageView iv_closec;
    @BindView(R.id.rb_hand)
    Button rb_hand;
    @BindView(R.id.rb_pen)
    Button rb_pen;
    @BindView(R.id.text_shurufa_last)
    TextView text_shurufa_last;
    @BindView(R.id.text_shurufa_next)
    TextView text_shurufa_next;
    @BindView(R.id.imageShuruClear)
    ImageView imageShuruClear;
    @BindView(R.id.frame_shurufa)
    FrameLayout frame_shurufa;
    @BindView(R.id.tv_shurufa)
    View tv_shurufa;
    @BindView(R.id.view_shurufa_draw)
    DrawSRFView view_shurufa_draw;
    @BindView(R.id.recycler_shufa_content)
    RelativeLayout recycler_shufa_content;
    @BindView(R.id.recycler_shurufa_content)
    RecyclerView recycler_shurufa_content;
    @BindView(R.id.rb_parse_hand)
    Button rb_parse_hand;
    @BindView(R.id.rb_parse_pen)
    Button rb_parse_pen;
    @BindView(R.id.imageParseLast)
    ImageView imageParseLast;
    @BindView(R.id.iv_shurufa_backspace)
    ImageView iv_shurufa_backspace;
    @BindView(R.id.imageParseClear)
    ImageView imageParseClear;
    @BindView(R.id.view_shurufa_parse_draw)
    DrawSRFView view_shurufa_parse_draw;
    @BindView(R.id.tv_rigth_1)
    TextView tv_rigth_1;
    @BindView(R.id.recycler_shufa_parse)
    LinearLayout recycler_shufa_parse;
    @BindView(R.id.recycler_parse_color)
    RecyclerView recycler_parse_color;
    @BindView(R.id.iv_bluetooth_pen_web)
    ImageView iv_bluetooth_pen_web;
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.recycler_shurufa_input)
    RecyclerView recycler_shurufa_input;
    @BindView(R.id.recycler_shurufa_empty)
    RelativeLayout recycler_shurufa_empty;
    @BindView(R.id.iv_rigth_1)
    ImageView ivRigth1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_back_off)
    ImageView iv_back_off;
    private ShurufaContentAdapter shurufaContentAdapter;
    private ShurufaInputAdapter shurufaInputAdapter;
    private ParseColorAdapter parseColorAdapter;
    private String inputId;
    @BindView(R.id.checkAuto)
    CheckBox checkAuto;
    @BindView(R.id.webview)
    ProgressWebView webView;
    private WebSettings webSettings;
    private VideoPop videoPop;
    public static Dialog progressDialog;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    private CommonDialog mExitPopup;
    private EasyDialog easyDialog;
    private String textOrImgUrl;
    private String onError;
    private String onSuccess;
    private String nextInputId2focus;
    public static final String type = "type";
    private String title;
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    AudioInputBean audiobean;
    private Uri imageUri;
    private File file;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mValueCallback;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 101;
    private static final int REQUEST_CODE_LOGING_BACK = 103;
    private static final int REQUEST_CODE_PICK_IMAGE = 102;
    private String id;
    private String url;
    private Map<String, String> map = new HashMap<>();
    private boolean needClearHistory = false;
    private int TYPE = 0;
    public static final int WEB_VIP_TO_GO = 19;
    private boolean firtLoad = true;
    private boolean flag;
    private Camera360Config camera360Config;
    private RxPermissions mRxPermissions;
    private Timer mTimer2;
    private TimerTask mTask2;
    boolean isShowBack = true;
    private InputBlockBean inputBlockBean;
    private View mRoot;
    View rootView;
    private AudioRecoderUtils mRecoderUtils;
    private Thread mThread;
    String cookie;

    private SingEngine mSingEngine = null;

    KouyuInitBean kouyuInitBean;
    String kouyuOnError;
    String kouyuonResult;
    HashMap<String, String> headers;
    String successFuction = "onUploadComplete_v5IiQuAo80";
    String onErrorFunction = "onError_vyNPuberoP";
    String area = "";
    String errormsg;
    String fileonUploading;
    String fileonUploadComplete;
    String fileonError;
    String fileonSelected;
    String fileTypes;
    String voiceonError;
    String voiceonSuccess;
    String payonError;
    String payonResult;
    String payResult;
    String onUpdateVolume;
    String onFrontVadTimeOut;
    String onBackVadTimeOut;
    private String webUrl;
    private String webTitle;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImg;

    String playBackSuccess;
    String playAudioSuccess;
    int fileslimitNumber;
    FileInfoBean filebean;
    BaseFile processFile;
    boolean isSurpport = false;

    private double currentFontSize = 1.0;

    public boolean isPermissionRequest = false;// 是否正在请求权限；

    private int mWindowHeight = 0;//获取当前窗口高度；

    private String fromValue = "";
    private int clickNum = 0;

    // what == 1: Alipay result; what == 99: delayed handwriting recognition request
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != SDK_PAY_FLAG) {
                if (what == 99) {
                    // only recognize if no new points were drawn since the message was posted
                    if (((Integer) msg.obj).intValue() != view_shurufa_draw.getPoints().size()) {
                        return;
                    }
                    if (isDraw) {
                        return;
                    }
                    requestShurufa();
                }
            } else {
                PayResult result = new PayResult((Map) msg.obj);
                result.getResult();
                String resultStatus = result.getResultStatus();
                String s = GsonUtils.toJson(result);
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new EventCenter("post_alipay_succuss", s));
                } else {
                    EventBus.getDefault().post(new EventCenter("post_alipay_error", s));
                }
            }
        }
    };

    private boolean isTrue = true;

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

    public boolean showloading = true;
    private int currentInputBox = -1;
    private int currentContentItemType = -1;
    private List<String> shurufaContentList = new ArrayList<>();
    private List<String> shurufaInputList = new ArrayList<>();
    private List<String> parseColorList = new ArrayList<>();
    private boolean isDraw = false;
    private String autoNextQuestion = "0";
    private int nowType = -1;
    private String show_screenIME_button = "";

    // the keyboard counts as shown when more than 100dp of the root view is covered
    private boolean isKeyboardShown(View rootView) {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        DisplayMetrics displayMetrics = rootView.getResources().getDisplayMetrics();
        return rootView.getBottom() - rect.bottom > displayMetrics.density * 100.0F;
    }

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


    public void setFullScreen(Activity activity) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initData() {
        rootView = findViewById(R.id.ll_root);
        mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
        initClosePopup();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutListener(rootView, this));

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
        if (Build.VERSION.SDK_INT > 21) {
            EventBus.getDefault().register(this);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        bundle = getIntent().getExtras();
        if (bundle != null) {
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
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(mApplication, mActivity.getPackageName() + ".fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }


        init();

        api = WXAPIFactory.createWXAPI(this, WeApplication.WX_APP_ID);
        api.registerApp(WeApplication.WX_APP_ID);
        mRxPermissions = new RxPermissions(mActivity);
        if (ApiConfig.showShareButton == 1) {
            ivRigth1.setVisibility(View.VISIBLE);
        } else {
            ivRigth1.setVisibility(View.GONE);
        }
        ivRigth1.setImageResource(R.mipmap.kcfenxiang_two);
        if ("xiongmiao".equals(DateUtils.getChannel(this))) {
            iv_caogao.setVisibility(View.VISIBLE);
        }
        if ("puxin".equals(DateUtils.getChannel(this))) {
            iv_caogao.setVisibility(View.GONE);
        }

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
            mTimer2.schedule(mTask2, 0, 1000);

            initShurufa();
        }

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

    @JavascriptInterface
    public void openDraftPaper() {
        fl_caogao.setVisibility(View.VISIBLE);
    }

    @JavascriptInterface
    public void navigateToSchema(String scheme, String paramString) throws JSONException {
        try {
            SchemeUtils.INSTANCE.jumpToPage(scheme, context);
        } catch (Exception localException) {
        }
    }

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

}
