package com.nordeza.gkwxhd.ui.activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.nordeza.android.printer.utils.WebViewUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.cclive.activity.PcLivePlayActivity;
import com.nordeza.gkwxhd.contract.WebUrlContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.ShareBean;
import com.nordeza.gkwxhd.permission.CallPermissions;
import com.nordeza.gkwxhd.permission.OnPermissionListener;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.util.AnimationUtil;
import com.nordeza.gkwxhd.util.AudioRecoderUtils;
import com.nordeza.gkwxhd.util.LaunchUtils;
import com.nordeza.gkwxhd.util.keyboard.OnKeyboardChangedListener;
import com.google.gson.Gson;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.CustomToast;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.xs.impl.ResultListener;
import java.util.HashMap;
import java.util.List;

public class WebNewActivity extends BaseNewActivity<WebUrlContract.presenter> implements WebUrlContract.View,
        ResultListener,
        AudioRecoderUtils.OnAudioStatusUpdateListener, OnKeyboardChangedListener {
    @BindView(R.id.iv_rigth_1)
    ImageView ivRigth1;
    @BindView(R.id.tv_rigth_1)
    TextView tv_rigth_1;
    @BindView(R.id.tv_shurufa)
    View tv_shurufa;

    @BindView(R.id.iv_adjustfont)
    ImageView iv_adjustfont;
    @BindView(R.id.iv_mini_adjustfont)
    TextView iv_mini_adjustfont;
    @BindView(R.id.linear_mini)
    LinearLayout linear_mini;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    @BindView(R.id.webview)
    ProgressWebView webView;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rl_top_bar;

    private String shareTitle;
    private String shareDesc;
    private String shareImg;
    private String shareUrl;



    private boolean needClearHistory = false;
    private int TYPE = 0;
    boolean isShowBack = true;
    private String url;
    HashMap<String, String> headers;
    String area = "";//校验域名白名单
    boolean isSurpport = false;

    private String show_screenIME_button = "";

    private static boolean matchesDomain(String host, String domain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
            return false;
        }
        String h = host.toLowerCase();
        String d = domain.toLowerCase();
        if (d.startsWith(".")) {
            return h.endsWith(d) || h.equals(d.substring(1));
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    /**
     * Routes URL loads (live room entry, login redirects, app jumps, downloads)
     * and toggles UI elements based on the loaded page's meta tags.
     */
    private class MyWebViewClient extends WebViewClient {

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
            if (LaunchUtils.jumpLauncher(WebNewActivity.this, WebNewActivity.this.url)) {
                return true;
            }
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
                        view.stopLoading();
                        startActivityForResult(new Intent(mActivity,AddActivityActivity.class),103);
                        return true;
                    }
                    //判断是否是文件下载
                    if (result.endsWith(".zip") || result.endsWith(".rar") || result.endsWith(".apk")) {
                        Uri uri = Uri.parse(result.toLowerCase());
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
                            String host = Uri.parse(result).getHost();
                            for (String domain : ApiConfig.webviewDomainWhiteList) {
                                if (matchesDomain(host, domain)) {
                                    isSurpport = true;
                                    break;
                                }
                            }
                        }
                    }
                    view.loadUrl(result, headers);
                    return false;
                }
            }
            return true;
        }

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
                if (ApiConfig.showShareButton == 1) {
                    webView.evaluateJavascript("try{!document.getElementsByTagName('meta')['nordeza_hideTitleBar_showLeftNav'] ? '1' : document.getElementsByTagName('meta')['nordeza_sharable'].content}catch(e){}", new ValueCallback<String>() {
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

                WebViewUtils.INSTANCE.injectPrinterWebViewHeight(webView);
            }
        }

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

}
