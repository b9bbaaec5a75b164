package com.nordeza.gkwxhd.ui.activity;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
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
import com.nordeza.gkwxhd.ui.weigit.WeightPickerView;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.ViewUtil;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.xs.impl.ResultListener;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.ex.DbException;

public class WebviewX5Activity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View,
        ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {


    String kouyuonResult;
    String kouyuOnError;
    String onUpdateVolume;
    String onFrontVadTimeOut;
    String onBackVadTimeOut;
    String playBackSuccess;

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

    @Override
    public void onFrontVadTimeOut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            webView.evaluateJavascript("javascript:" + onFrontVadTimeOut + "(" + "'" + " " + "'" + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtilH.e(value);
                }
            });
        }
    }

    @Override
    public void onBackVadTimeOut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            webView.evaluateJavascript("javascript:" + onBackVadTimeOut + "(" + "'" + " " + "'" + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtilH.e(value);
                }
            });
        }
    }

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

    @BindView(R.id.iv_mini_back)
    ImageView iv_mini_back;
    @BindView(R.id.iv_mini_close)
    ImageView iv_mini_close;
    @BindView(R.id.iv_bluetooth_pen_web)
    ImageView iv_bluetooth_pen_web;
    @BindView(R.id.picker)
    com.nordeza.gkwxhd.ui.weigit.ColorPickerView pickerView;
    @BindView(R.id.weight_picker)
    WeightPickerView weightPickerView;

    private String url;
    private WebSettings webSettings;
    private String webUrl;
    WebView webView;
    private Map<String, String> map = new HashMap<>();
    private int TYPE = 0;
    HashMap<String, String> headers;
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

    private boolean firtLoad = true;

    String area = "";
    String cookie;

    private boolean isTrue = true;

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);

        hideLoading();
        isTrue = true;
        firtLoad = true;
        if (WeApplication.isRefresh) {
            //响应回来重新加载网页
            WeApplication.isRefresh = false;
            init();
        }
        if (!BBBPenHelper.INSTANCE.getMDeviceConnected()) {
            iv_bluetooth_pen_web.setImageResource(R.mipmap.iv_bluetooth_no);
        }
    }


    private void init() {
        ViewUtil.onTouchClick(iv_mini_back);
        ViewUtil.onTouchClick(iv_mini_close);

        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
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

            if (uri.getQueryParameter("url") != null) {
                url = uri.getQueryParameter("url");
                if ("https://study.nordeza.com/bishun/index.html".equals(url)) {
                    url = "https://study.nordeza.com/bishun/index.html#/WordDetail?_k=s0vrqg";
                }
                if (uri.getQueryParameter("goWorkTabType") != null) {
                    url = url + "&goWorkTabType=" + uri.getQueryParameter("goWorkTabType");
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
            if (StringUtils.isEmpty(cookie)) {
                cookie = uri.getQueryParameter("userCookie") != null ? uri.getQueryParameter("userCookie") : "";
            }
            if (url.contains("kouyu.nordeza") || url.contains("p-kouyu")) {
                jumpEnglishHear(cookie, 1);
            }
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        initWebView();

        pickerView.setIndicatorColor(Color.BLACK);
        ColorConstant.COLOR_NORMAL_CLEAR = "#00000000";
        pickerView.setOrientation(ColorPickerView.Orientation.HORIZONTAL);
        pickerView.setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                pickerView.setIndicatorColor(color);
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

        weightPickerView.setProgress(12);


        weightPickerView.setOnProgressChangedListener(new WeightPickerView.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(WeightPickerView mySeekBar, int progress, boolean fromUser) {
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
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置支持 JavaScript的时候直接显示Webview
        webSettings.setJavaScriptEnabled(true);

        // 启用h5的本地存储
        webSettings.setDatabaseEnabled(true);

        WebView.setWebContentsDebuggingEnabled(true);

        // 支持多窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 设置是否需要用户手动播发视频
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // 获取焦点
        webView.requestFocus();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        } else {
            try {
                Method m = webView.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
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
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                LogUtilH.e("mmmmmm===" + url + "===" + mimetype + "=====" + contentDisposition);
                if (!StringUtils.isEmpty(url)) {
                    String name = "测评报告" + DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd hh:mm:ss");
                    String suffix = url.substring(url.lastIndexOf("."));
                    String path = DeviceUtils.getSDCardPath() + "GkHDFileDownload/" + name + suffix;
                    ToastUtils.showShort("文件已添加下载，请您至个人中心我的缓存资料栏目查看下载详情！");
                    try {
                        DownloadFileManager.getInstance().startDownload(Uri.decode(url), 0, name, DeviceUtils.formatSize(contentLength), suffix, path, true, false, null);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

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

        String mAgent = webSettings.getUserAgentString();
        if (ApiConfig.is_nordezaPad == 1) {
            webView.getSettings().setUserAgentString(mAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " nordezaPAD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity)
                    + " GKAuthorization/" + "App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        } else {
            webView.getSettings().setUserAgentString(mAgent + " nordezaHD/" + DeviceUtils.getVersionName(mActivity) + " GKChannel/" + DeviceUtils.getChannel(mActivity)
                    + " GKAuthorization/" + "App " + SPUtils.getInstance(mActivity).getAuth_token() + " /");
        }

        webView.addJavascriptInterface(this, "JsBridgeApp");

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        initWebUrl();
    }

    private void initWebUrl() {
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
        webUrl = this.url;
        if (WeApplication.isLogin && TYPE != 9) {
            if (!url.contains("token") && !url.contains("userId")) {
                url = DateUtils.gotoWebviewUrl(url);
            }
        }
        if (url.indexOf("//") != -1) {
            area = url.substring(url.indexOf("//") + 2);
            if (area.indexOf("/") != -1) {
                area = area.substring(0, area.indexOf("/"));
            }
        }
        webView.loadUrl(url,headers);
    }

}
