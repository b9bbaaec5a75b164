package com.nordeza.gkwxhd.ui.activity;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.constraint.ResultBody;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.KouyuEndBean;
import com.nordeza.gkwxhd.handwritten.constant.ColorConstant;
import com.nordeza.gkwxhd.handwritten.constant.StrokeWidthConstant;
import com.nordeza.gkwxhd.presenter.WebUrlPresenter;
import com.nordeza.gkwxhd.ui.dowload.filedownload.DownloadFileManager;
import com.nordeza.gkwxhd.ui.weigit.ColorPickerView;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.ui.weigit.WeightPickerView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.ViewUtil;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.xs.impl.ResultListener;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View, ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener,OnKeyboardChangedListener {

    HashMap<String, String> headers;
    @BindView(R.id.picker)
    ColorPickerView pickerView;
    @BindView(R.id.weight_picker)
    WeightPickerView weightPickerView;
    String onFrontVadTimeOut;
    String onBackVadTimeOut;
    String playBackSuccess;
    @BindView(R.id.iv_mini_back)
    ImageView iv_mini_back;
    String onUpdateVolume;
    @BindView(R.id.iv_mini_close)
    ImageView iv_mini_close;
    @BindView(R.id.webview)
    ProgressWebView webView;
    @BindView(R.id.iv_bluetooth_pen_web)
    ImageView iv_bluetooth_pen_web;
    String kouyuonResult;
    String kouyuOnError;
    String cookie;

    private String url;
    private String webUrl;
    private WebSettings webSettings;

    private Map<String, String> map = new HashMap<>();
    private int TYPE = 0;
    private boolean firtLoad = true;
    String area = "";
    private boolean isTrue = true;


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

    @Override
    public void onFrontVadTimeOut() {
        if (Build.VERSION.SDK_INT >= 20) {
            webView.evaluateJavascript("javascript:" + onFrontVadTimeOut + "('" + ' ' + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtilH.e(value);
                }

            });
        }
    }

    @Override
    public void onBackVadTimeOut() {
        if (Build.VERSION.SDK_INT >= 20) {
            webView.evaluateJavascript("javascript:" + onBackVadTimeOut + "('" + ' ' + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtilH.e(value);
                }

            });
        }
    }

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

    @SuppressLint("SetTextI18n")
    private void init() {
        ViewUtil.onTouchClick(iv_mini_back);
        ViewUtil.onTouchClick(iv_mini_close);
        if (getIntent() != null &&
                getIntent().getData() != null &&
                getIntent().getData().toString() != null) {

            String mmm = getIntent().getData().toString();

            Uri uri = Uri.parse(mmm);

            LogUtilH.e("userusesruser", getIntent().getData().toString());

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

            if (uri.getQueryParameter("url") != null) {
                url = uri.getQueryParameter("url");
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
                ApiConfig.showPLB = Integer.parseInt(uri.getQueryParameter("showPLB"));
            }

            if (uri.getQueryParameter("isGrayUser") != null) {
                ApiConfig.isGrayUser = Integer.parseInt(uri.getQueryParameter("isGrayUser"));

            }

            if (uri.getQueryParameter("showPLBUploadPic") != null) {
                ApiConfig.showPLBUploadPic = Integer.parseInt(uri.getQueryParameter("showPLBUploadPic"));

            }

            cookie = uri.getQueryParameter("tokenuserCookie") != null ? uri.getQueryParameter("tokenuserCookie") : "";
            if (StringUtils.isEmpty(cookie)){
                cookie = uri.getQueryParameter("userCookie") != null ? uri.getQueryParameter("userCookie") : "";
            }
            if (url.contains("kouyu.nordeza")||url.contains("p-kouyu")){
                jumpEnglishHear(cookie,1);
            }
        }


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

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        headers = new HashMap<>();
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

        ProgressWebView.setWebContentsDebuggingEnabled(true);

        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);


        webView.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容
            webSettings.setMixedContentMode(0);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        } else {
            try {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE});
                if (m != null) {
                    m.invoke(webView.getSettings(), true);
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
                return true;
            }
        });
        webView.setLongClickable(false);

        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int recordAudioPromission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS);

        if (cameraPermission != PackageManager.PERMISSION_GRANTED && recordAudioPromission != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
            };
            ActivityCompat.requestPermissions(this, permissions, 1);
            ActivityCompat.requestPermissions(this, permissions, 2);
            ActivityCompat.requestPermissions(this, permissions, 3);
            Log.d("Granting Process", "Done");
        }

        String userAgent = webSettings.getUserAgentString();//获取原始的agent
        if (ApiConfig.is_nordezaPad ==1) {
            webView.getSettings().setUserAgentString(userAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");//设置自己的Agent
        } else {
            webView.getSettings().setUserAgentString(userAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity) + " GKAuthorization/App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");//设置自己的Agent
        }

        Log.i("mmmmmmmmm", webSettings.getUserAgentString());
        webView.addJavascriptInterface(this, "JsBridgeApp");//增加一个webview和一个js交互的接口（安卓）

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        initWebUrl();
    }

    private void initWebUrl() {
        switch (TYPE) {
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
                String str = "";
                map = SPUtils.getInstance(mActivity).getAllShopCart(SPUtils.getInstance(mActivity).getUserId());
                if (map != null && map.size() > 0) {
                    for (String key : map.keySet()) {
                        str += key + ",";
                    }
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

}
